/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.example.mylibraryslow.main.Residentstape;

public class GuanZhuBean {
}
