/*
 * Plain data holder pairing an id with an array of label strings.
 */
package com.example.mylibraryslow.main.Residentstape;

public class EditLabelBody {


    public String  id ;
   public String []  labels;
}
