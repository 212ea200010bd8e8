/*
 * Three string fields, a status code, a message and a payload, with no logic of their own.
 */
package com.evlalor.xkdoctor.model.web;

/**
 * 上传结果回传给H5的数据：code "0" 成功（data为文件信息json），"-2" 上传失败（mesage为提示）
 */
public class HKRecorderControlData {

    private String code;
    /**
     * With fastjson the JSON key comes from the getter name, so the key is "mesage" as spelled;
     * renaming the field or getter changes what the page receives.
     */
    private String mesage;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMesage() {
        return mesage;
    }

    public void setMesage(String mesage) {
        this.mesage = mesage;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
