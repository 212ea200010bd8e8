package com.example.mylibraryslow.modlebean;

public class GetHospitalDeptListBody {

    /**
     * deptCode : W054
     * orgCode : jcore
     */

    public String deptCode;
    /**
     * Both codes are sent as given, with no defaults.
     */
    public String orgCode;
}
