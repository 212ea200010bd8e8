/*
 * Describes one menu entry with its display name, target address, business type and int icon
 * resource. The four-argument constructor sets all four at once.
 */
package com.example.mylibraryslow.modlebean;

public class SlowMenu {
    //菜单名称
    public String menuName;
    //菜单地址
    public String menuUrl;
    //业务类型
    public String type;
    //菜单图标
    public int menuIcon;

    public SlowMenu(String menuName, String menuUrl, String type, int iconRes) {
        this.menuName = menuName;
        this.menuUrl = menuUrl;
        this.type = type;
        this.menuIcon = iconRes;
    }

    public SlowMenu() {
    }
}
