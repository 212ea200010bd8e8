/*
 * Request for a doctor's recipe count; all three fields are strings that start null.
 */
package com.example.mylibraryslow.modlebean;

public class GetRecipeCountByDoctorIdBody {
     public String doctorId; //是 医生Id
    public String recipeTime; // 否 处方时间(天）未传为所有，1：24小时，2：近3天（不包含今天），3：近一个月
    public String token;

}
