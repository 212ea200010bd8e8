/*
 * Carries one team with its department id, name and member list; it is a plain holder with no
 * logic of its own.
 */
package com.evlalor.xkdoctor.model.team;

import com.evlalor.xkdoctor.model.ChkDoctorModel;

import java.util.List;

/**
 * 团队详情及成员
 */
public class TeamDoctorDetailModel {

    private String id;
    private String deptId;
    private String teamName;
    /**
     * Team members; the setter keeps the passed list reference, so later changes to that list show
     * here, and the field is null until set.
     */
    private List<ChkDoctorModel> staffTeamRlatList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public List<ChkDoctorModel> getStaffTeamRlatList() {
        return staffTeamRlatList;
    }

    public void setStaffTeamRlatList(List<ChkDoctorModel> staffTeamRlatList) {
        this.staffTeamRlatList = staffTeamRlatList;
    }
}
