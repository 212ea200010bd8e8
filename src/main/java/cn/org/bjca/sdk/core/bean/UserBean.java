/*
 * Turns a NetBean server reply into the user-info result: setValues copies status and message, and
 * when the reply passes NetBean.check the status is rewritten to "0" and the user fields come from
 * the parsed data.
 */
package cn.org.bjca.sdk.core.bean;

import cn.org.bjca.sdk.core.inner.bean.DataBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 用户信息结果：服务端返回成功时 status 为 "0" 并带用户信息
 */
public class UserBean implements Serializable {

    private String status;
    private String message;
    private String userId;
    private String userName;
    private String phoneNum;

    public void setValues(NetBean netBean) {
        status = netBean.getStatus();
        message = netBean.getMessage();
        // A failed reply, for example status "500", keeps that status and message and leaves the
        // three user fields null.
        if (netBean.check()) {
            status = "0";
            DataBean dataBean = netBean.getDataBean();
            if (dataBean != null) {
                userId = dataBean.getUserId();
                userName = dataBean.getUserName();
                phoneNum = dataBean.getPhoneNum();
            }
        }
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
