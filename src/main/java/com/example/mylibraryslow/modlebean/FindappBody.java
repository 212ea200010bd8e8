/*
 * Carries six string properties: identity type and its name, good-at field, introduction,
 * organisation name and name. Each sits behind a getter and setter, with no defaults or checks.
 */
package com.example.mylibraryslow.modlebean;

import java.util.List;

/**
 * FindappBody
 */
public class FindappBody {
    /**
     * The type and the name in userIdentityTypeName are separate fields, so setting one never
     * updates the other.
     */
    private String userIdentityType;

    public String getUserIdentityType() {
        return userIdentityType;
    }

    public void setUserIdentityType(String userIdentityType) {
        this.userIdentityType = userIdentityType;
    }

    private String goodAtField;

    public String getGoodAtField() {
        return goodAtField;
    }

    public void setGoodAtField(String goodAtField) {
        this.goodAtField = goodAtField;
    }

    /**
     * Stored as given; any trimming or length limit must happen before setIntroduction.
     */
    private String introduction;

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    private String orgName;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    private String userIdentityTypeName;

    public String getUserIdentityTypeName() {
        return userIdentityTypeName;
    }

    public void setUserIdentityTypeName(String userIdentityTypeName) {
        this.userIdentityTypeName = userIdentityTypeName;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
