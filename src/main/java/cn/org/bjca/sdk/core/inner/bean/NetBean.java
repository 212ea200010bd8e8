/*
 * Models a server reply whose data is kept untyped and reshaped on demand: getDataBean round-trips
 * it through Gson into a DataBean, and getDataList copies it into a new list. check is the success
 * test, and UserBean relies on it.
 */
package cn.org.bjca.sdk.core.inner.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务端应答 {status, message, data}；status 为 "200" 时成功
 */
public class NetBean implements Serializable {

    private static final String STATUS_SUCCESS = "200";

    private String status;
    private String message;
    /**
     * Declared as Object so Gson can hold either a JSON object or an array here, usually as a map
     * or a list.
     */
    private Object data;

    public NetBean() {
    }

    public NetBean(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public boolean check() {
        // Calling equals on the constant means a null status returns false instead of throwing.
        return STATUS_SUCCESS.equals(status);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * data 按对象解析；无 data 时为空对象
     */
    public DataBean getDataBean() {
        if (data == null) {
            return new DataBean();
        }
        Gson gson = new Gson();
        // Serializing and then parsing turns a generic map into typed fields; each call parses
        // again and returns a new object.
        return gson.fromJson(gson.toJson(data), DataBean.class);
    }

    /**
     * data 按列表解析；data 不是列表时为空列表
     */
    public List<Object> getDataList() {
        List<Object> list = new ArrayList<>();
        if (data instanceof List) {
            list.addAll((List<?>) data);
        }
        return list;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static class DataBean extends cn.org.bjca.sdk.core.inner.bean.DataBean {
    }
}
