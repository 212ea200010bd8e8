/*
 * Holds caller-chosen styling for the SDK's page header as a plain serializable bean; nothing here
 * checks the color strings or the title, so any format rule is left to the code that applies them.
 */
package cn.org.bjca.sdk.core.bean;

import java.io.Serializable;

/**
 * SDK 页面标题栏的样式（颜色为 #RRGGBB）
 */
public class ActionbarBean implements Serializable {

    private String actionBarColor;
    private String title;
    private String titleColor;
    /**
     * Stored as an int; when the setter is never called it stays 0.
     */
    private int backIcon;

    public String getActionBarColor() {
        return actionBarColor;
    }

    public void setActionBarColor(String actionBarColor) {
        this.actionBarColor = actionBarColor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public int getBackIcon() {
        return backIcon;
    }

    public void setBackIcon(int backIcon) {
        this.backIcon = backIcon;
    }
}
