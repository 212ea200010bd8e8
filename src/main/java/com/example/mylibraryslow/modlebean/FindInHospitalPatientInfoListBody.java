/*
 * Request filter for the in-hospital patient list: int paging values plus string filters for
 * dates, ages, department, discharge state and authentication state. Ages and dates are strings,
 * so no range or format check happens here.
 */
package com.example.mylibraryslow.modlebean;

public class FindInHospitalPatientInfoListBody {

    public int pageSize;
    public int pageIndex;
    public String startDate;
    public String endDate;
    public String idCardNoOrNameOrPhone;
    public String dept;
    public String orgCode;
    public String startAge;
    public String endAge;
    public String realNameAuthentication;//否  是否实人认证：0-待认证，1-已认证
    public String paadmAdmitDocDesc;
    public String outStartDate; //  出院开始时间
    public String outEndDate; //出院结束时间
    public String managePathName;
    public String leaveHospitalFlag; //否  Y-是，出院患者；N-否，在院患者
    public String outPadDiagDesc; //否  出院诊断名称
    public String reportDoctor;//否  上报医生
    public String deptCode;
}
