/*
 * Result handed back to callers, built empty or with status and message, filled through setters
 * and turned into JSON by toJson, where each field name becomes a key.
 */
package cn.org.bjca.sdk.core.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 回调给业务方的结果：status 为 "0" 时成功
 */
public class ResultBean implements Serializable {

    private String status;
    private String message;
    private String stampPic;
    /**
     * Both lists are kept by reference exactly as set; an unset list stays null.
     */
    private List<String> uniqueIds;
    private List<String> failUniqueIds;

    public ResultBean() {
    }

    public ResultBean(String status, String message) {
        this.status = status;
        this.message = message;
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

    public String getStampPic() {
        return stampPic;
    }

    public void setStampPic(String stampPic) {
        this.stampPic = stampPic;
    }

    public List<String> getUniqueIds() {
        return uniqueIds;
    }

    public void setUniqueIds(List<String> uniqueIds) {
        this.uniqueIds = uniqueIds;
    }

    public List<String> getFailUniqueIds() {
        return failUniqueIds;
    }

    public void setFailUniqueIds(List<String> failUniqueIds) {
        this.failUniqueIds = failUniqueIds;
    }

    /**
     * A new default Gson is made on each call; by Gson's default settings, null fields such as an
     * unset stampPic or list are left out of the output.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
