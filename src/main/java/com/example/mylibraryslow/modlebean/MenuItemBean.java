/*
 * Menu item holding an int icon value, a label and an item type, all set by the one constructor
 * and changeable later through setters.
 */
package com.example.mylibraryslow.modlebean;

public class MenuItemBean {

    /**
     * iconUrl holds an int, not a string.
     */
    private int iconUrl;
    private String menuStr;
    private String itemType;


    /**
     * All three values must be passed at construction; menuStr and itemType may still be null if
     * null is passed.
     */
    public MenuItemBean(int iconUrl, String menuStr, String itemType) {
        this.iconUrl = iconUrl;
        this.menuStr = menuStr;
        this.itemType = itemType;
    }

    public int getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(int iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getMenuStr() {
        return menuStr;
    }

    public void setMenuStr(String menuStr) {
        this.menuStr = menuStr;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }
}
