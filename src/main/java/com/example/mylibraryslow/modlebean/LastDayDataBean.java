/*
 * Groups six nested classes, from BloodFatBean to WeightBean. None of them, and not the outer
 * class either, declares any field or method.
 */
package com.example.mylibraryslow.modlebean;

import java.util.List;

/**
 * LastDayDataBean
 */
public class LastDayDataBean {

    public static class BloodFatBean {
    }

    public static class PressureBean {
    }

    public static class SugarBean {
    }

    public static class UricAcidBean {
    }

    public static class WaistHipBean {
    }

    public static class WeightBean {
    }
}
