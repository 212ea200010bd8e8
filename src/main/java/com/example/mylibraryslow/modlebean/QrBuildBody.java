/*
 * Groups a nested SceneJsonBean, which holds platform and doctorId, with six strings: org code,
 * product code, action name, type, scene id and scene. Every field is plain data behind a getter
 * and setter, and none is filled in or checked here.
 */
package com.example.mylibraryslow.modlebean;

import java.util.List;

/**
 * QrBuildBody
 */
public class QrBuildBody {
    /**
     * An object, unlike the string scene and sceneId below, so it stays null until a SceneJsonBean
     * is set, and that bean's two fields are filled separately.
     */
    private SceneJsonBean sceneJson;

    public SceneJsonBean getSceneJson() {
        return sceneJson;
    }

    public void setSceneJson(SceneJsonBean sceneJson) {
        this.sceneJson = sceneJson;
    }

    private String orgCode;

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    private String prodCode;

    public String getProdCode() {
        return prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    private String actionName;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    /**
     * type is free text; no allowed values are enforced.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String sceneId;

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    private String scene;

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }


    /**
     * Carries the two strings platform and doctorId; each is null until its setter runs.
     */
    public static class SceneJsonBean {
        private String platform;

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        private String doctorId;

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

    }
}
