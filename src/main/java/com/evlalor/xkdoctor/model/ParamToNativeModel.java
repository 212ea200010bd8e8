/*
 * Holds the common message the web page sends to the native side: a business type plus a nested
 * parameter object carrying the action.
 */
package com.evlalor.xkdoctor.model;

/**
 * H5通知原生的通用参数（parametersToNative）：type 业务类型，如 "D-D-VIDEO"；parameter.action 动作，如 "hangup"
 */
public class ParamToNativeModel {

    private String type;
    private ParameterBean parameter;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ParameterBean getParameter() {
        return parameter;
    }

    public void setParameter(ParameterBean parameter) {
        this.parameter = parameter;
    }

    /**
     * Nested object for the parameter field. It carries only action, so any other keys sent are
     * not kept.
     */
    public static class ParameterBean {
        private String action;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }
    }
}
