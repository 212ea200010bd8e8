/*
 * Pairs the name of a callback with a DictParametersModel to form one picker request;
 * setParameters keeps the given object by reference, so later edits to it show through here.
 */
package com.evlalor.xkdoctor.web;

/**
 * 调用字典pickview model
 */
public class DictPickviewModel {

    /***
     * 返回的回调函数名称
     */
    private String callbacks;
    /**
     * 参数，字典名称、字典数据、标题
     */
    private DictParametersModel parameters;

    public String getCallbacks() {
        return callbacks;
    }

    public void setCallbacks(String callbacks) {
        this.callbacks = callbacks;
    }

    public DictParametersModel getParameters() {
        return parameters;
    }

    public void setParameters(DictParametersModel parameters) {
        this.parameters = parameters;
    }
}
