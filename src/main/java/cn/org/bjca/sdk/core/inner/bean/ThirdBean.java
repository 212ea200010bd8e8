/*
 * Serializable holder for display strings: a status bar colour, its text colour, a title text
 * colour, an action bar background colour and two title texts, each with a plain getter and
 * setter. The constructor is private, so objects are created only inside this class, through
 * getInstance.
 */
package cn.org.bjca.sdk.core.inner.bean;

import java.io.Serializable;

public class ThirdBean implements Serializable {

    private String statusBarColor;
    private String statusBarTextColor;
    private String titleTextColor;
    private String actionbarBackgroundColor;
    private String titleCertText;
    private String titleStampText;

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public void setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public String getStatusBarTextColor() {
        return statusBarTextColor;
    }

    public void setStatusBarTextColor(String statusBarTextColor) {
        this.statusBarTextColor = statusBarTextColor;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(String titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public String getActionbarBackgroundColor() {
        return actionbarBackgroundColor;
    }

    public void setActionbarBackgroundColor(String actionbarBackgroundColor) {
        this.actionbarBackgroundColor = actionbarBackgroundColor;
    }

    public String getTitleCertText() {
        return titleCertText;
    }

    public void setTitleCertText(String titleCertText) {
        this.titleCertText = titleCertText;
    }

    public String getTitleStampText() {
        return titleStampText;
    }

    public void setTitleStampText(String titleStampText) {
        this.titleStampText = titleStampText;
    }

    private ThirdBean(){}
    private ThirdBean mThirdBean;

    /**
     * This is an instance method. The object it builds on demand is kept in the mThirdBean field
     * of the ThirdBean it is called on, behind double-checked locking on the class lock. Repeated
     * calls on one object return the same child, and calls on different objects return different
     * children.
     */
    public ThirdBean getInstance(){
        if(mThirdBean == null){
            synchronized (ThirdBean.class){
                if(mThirdBean == null){
                    mThirdBean = new ThirdBean();
                }
            }
        }
        return mThirdBean;
    }
}
