/*
 * An empty type with no fields or methods, so its instances carry no data.
 */
package com.example.mylibraryslow.modlebean;

public class UpdateAppUserInfoBean {
}
