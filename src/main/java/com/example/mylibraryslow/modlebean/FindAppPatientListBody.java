/*
 * Paged, searchable patient list request filtered by crowdTypes and diseases arrays, both null
 * unless set.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

public class FindAppPatientListBody {

    public String searchText;
    public String appCode = SlowSingleBean.getInstance().APP_CODE;

    public String [] crowdTypes;//患者类型

    public String [] diseases;

    public int pageIndex;  public int pageSize; public String token;
}
