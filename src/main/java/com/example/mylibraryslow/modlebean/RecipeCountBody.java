package com.example.mylibraryslow.modlebean;

/**
 * Body for a recipe count; every field is a string and the caller sets them all.
 */
public class RecipeCountBody {

    public String doctorId;//医生id
    public String token;//校验
    public String recipeTime;//时间戳
    public String orgCode;//机构编码
}
