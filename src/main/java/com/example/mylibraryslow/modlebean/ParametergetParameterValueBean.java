/*
 * Wraps a single parameterValue string behind a getter and setter; it is null until set and never
 * parsed here.
 */
package com.example.mylibraryslow.modlebean;

import java.util.List;

/**
 * ParametergetParameterValueBean
 */
public class ParametergetParameterValueBean {
    private String parameterValue;

    public String getParameterValue() {
        return parameterValue;
    }

    public void setParameterValue(String parameterValue) {
        this.parameterValue = parameterValue;
    }

}
