/*
 * Carries one package-private dictName, preset to "DOCTOR_SLIDESHOW".
 */
package com.example.mylibraryslow.modlebean;

public class FindByDictNameBySortBody {
    String dictName = "DOCTOR_SLIDESHOW";
}
