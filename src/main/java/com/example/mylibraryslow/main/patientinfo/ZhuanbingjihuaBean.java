/*
 * Plain holder: one content string plus a list of content beans.
 */
package com.example.mylibraryslow.main.patientinfo;

import java.util.List;

public class ZhuanbingjihuaBean {
    public String content;
    public List<ZhuanbingjihuacontentBean> mZhuanbingjihuacontentBeans;
}
