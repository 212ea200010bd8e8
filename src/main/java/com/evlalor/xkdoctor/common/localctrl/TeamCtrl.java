/*
 * Posts staff-team requests: listing teams, creating a team, reading a team by id, removing or
 * moving a doctor between teams, and searching doctors. Each static method copies its string
 * arguments into a fresh map under matching key names and posts it to SConstant.Internet_HOST plus
 * a path; the team calls go under zjjk-ih, while the doctor search uses zjjk-base. Results come
 * back only through the callback. Paging values are passed through as strings unchanged, so the
 * caller owns page counting.
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.constant.SConstant;

import java.util.HashMap;
import java.util.Map;

public class TeamCtrl {
    /**
     *
     * @param pageIndex 获取第n页
     * @param pageSize  每页获取条数
     * @param teamName  团队名称
     * @param deptId    所属科室id
     * @param callback
     */
    public static void getList(String pageIndex, String pageSize, String teamName, String deptId, BaseApiCallback callback) {
        // Values are put as given, so a null teamName or deptId still appears as a key with a null
        // value; how that is serialised is left to ApiRequest.
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("pageIndex", pageIndex);
        parameters.put("pageSize", pageSize);
        parameters.put("teamName", teamName);
        parameters.put("deptId", deptId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/ih/api/inquiry/staffteamdict/getList", parameters, callback);
    }

    /**
     *
     * @param staffIds  医生ids
     * @param deptId    所属科室id
     * @param teamName  团队名称
     * @param id        团队id
     * @param callback
     */
    public static void createTeam(String staffIds, String deptId, String teamName, String id, BaseApiCallback callback)
    {
        Map<String, Object> parameters = new HashMap<String, Object>();
        // Only createTeam, getDoctorList and selectTeam add orgCode in this class; getList,
        // getDoctorDetailList, deleteByTeamIdAndStaffId and staffMoveToTeam send none.
        parameters.put("orgCode", SConstant.getOrgCode());
        parameters.put("staffIds", staffIds);
        parameters.put("deptId", deptId);
        parameters.put("teamName", teamName);
        // id is put alongside the team fields without any check, even when it is null.
        parameters.put("id", id);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/ih/api/inquiry/staffteamdict/create", parameters, callback);
    }

    /**
     *
     * @param id    团队id
     * @param callback
     */
    public static void getDoctorDetailList(String id,BaseApiCallback callback)
    {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("id", id);
        // Only the team id is sent, with no paging keys.
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/ih/api/inquiry/staffteamdict/getById", parameters, callback);
    }

    /**
     *
     * @param staffId   医生id
     * @param teamId    所属团队id
     * @param callback
     */
    public static void deleteByTeamIdAndStaffId(String staffId, String teamId, BaseApiCallback callback)
    {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("staffId", staffId);
        // Both ids are sent together so the request names one doctor within one team.
        parameters.put("teamId", teamId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/ih/api/inquiry/staffteamrlat/deleteByTeamIdAndStaffId", parameters, callback);
    }

    /**
     *
     * @param staffName 姓名
     * @param pageIndex 获取第n页
     * @param pageSize  每页获取条数
     * @param deptId    所属科室id
     * @param callback
     */
    public static void getDoctorList(String staffName, String pageIndex, String pageSize, String deptId, BaseApiCallback callback)
    {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("orgCode", SConstant.getOrgCode());
        parameters.put("pageIndex", pageIndex);
        parameters.put("pageSize", pageSize);
        parameters.put("deptId", deptId);
        parameters.put("staffName", staffName);
        // status and type are fixed at "1" on every search; callers cannot change them, so
        // widening this doctor filter needs a change here.
        parameters.put("status", "1");
        parameters.put("type", "1");
        // This path sits under zjjk-base rather than zjjk-ih, unlike every other method in this
        // class.
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-base/ih/staff/getList", parameters, callback);
    }

    /**
     *
     * @param pageIndex 获取第n页
     * @param pageSize  每页获取条数
     * @param staffId   医生id
     * @param deptId    所属科室id
     * @param callback
     */
    public static void selectTeam(String pageIndex, String pageSize, String staffId, String deptId, BaseApiCallback callback){
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("pageIndex", pageIndex);
        parameters.put("pageSize", pageSize);
        parameters.put("staffId", staffId);
        parameters.put("deptId", deptId);
        // orgCode is added last, but HashMap order does not matter for the keys sent.
        parameters.put("orgCode",SConstant.getOrgCode());
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/ih/api/inquiry/staffteamdict/selectTeam", parameters, callback);
    }

    /**
     *
     * @param currentTeamId 当前选项卡对应团队id
     * @param newTeamIds    新团队ids
     * @param staffId       所属医生id
     * @param callback
     */
    public static void staffMoveToTeam(String currentTeamId, String newTeamIds, String staffId, BaseApiCallback callback){
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("staffId", staffId);
        parameters.put("currentTeamId", currentTeamId);
        // newTeamIds is one string sent as given, so several target team ids must already be
        // joined by the caller; currentTeamId travels beside it so the request carries both the
        // current tab's team and the targets.
        parameters.put("newTeamIds", newTeamIds);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/ih/api/inquiry/staffteamrlat/staffMoveToTeam", parameters, callback);
    }
}
