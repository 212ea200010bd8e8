/*
 * Stores one member of a dialogue as a greenDAO row: the member's name, icon and identity type
 * within that dialogue. The String key id is not derived anywhere in this class. Whoever builds
 * the bean must fill it, and saving a bean whose id is already stored targets that same row.
 */
package com.example.myim.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 会话成员 (DIALOGUE_USER_BEAN): one member of a dialogue; id is dialogueId + userIndexId + prodCode.
 */
@Entity
public class DialogueUserBean {
    /**
     * The key is set by the caller; nothing here generates it.
     */
    @Id
    private String id;
    private String dialogueId;
    private String userIndexId;
    private String prodCode;
    private String name;
    private String icon;
    private String identityType;

    /**
     * Stores each argument as given; nothing here builds id from dialogueId, userIndexId and
     * prodCode, so callers compose it before calling.
     */
    public DialogueUserBean(String id, String dialogueId, String userIndexId, String prodCode,
            String name, String icon, String identityType) {
        this.id = id;
        this.dialogueId = dialogueId;
        this.userIndexId = userIndexId;
        this.prodCode = prodCode;
        this.name = name;
        this.icon = icon;
        this.identityType = identityType;
    }

    public DialogueUserBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDialogueId() {
        return dialogueId;
    }

    public void setDialogueId(String dialogueId) {
        this.dialogueId = dialogueId;
    }

    public String getUserIndexId() {
        return userIndexId;
    }

    public void setUserIndexId(String userIndexId) {
        this.userIndexId = userIndexId;
    }

    public String getProdCode() {
        return prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }
}
