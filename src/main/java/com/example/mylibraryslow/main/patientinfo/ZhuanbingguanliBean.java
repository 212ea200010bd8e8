/*
 * Holds content text and a list of plan beans, with an expand flag that starts true.
 */
package com.example.mylibraryslow.main.patientinfo;

import java.util.List;

/**
 * 专病管理bean
 */
public class ZhuanbingguanliBean {

    public boolean iszhankai = true;
    public String content;
    public List<ZhuanbingjihuaBean> mZhuanbingjihuaBeans;
}
