/*
 * Serializable menu tree for a role: each MenuByRoleBean is a top-level menu, and childMenuList
 * holds its children as ChildMenuListBean. Only the child class has accessors, and they wrap the
 * same public fields, so a value set through either path reads back the same. The two levels
 * declare some fields with different types, noted below.
 */
package com.example.mylibraryslow.modlebean;

import java.io.Serializable;
import java.util.List;

public class MenuByRoleBean implements Serializable {

    public String id;
    public String createUser;
    public String createTime;
    public String updateUser;
    public String updateTime;
    public String remark;
    public Object createBy;
    public Object updateBy;
    public String orgCode;
    public String prodCode;
    public String appCode;
    public String menuParent;
    public String menuGroup;
    public Object tableName;
    public String menuCode;
    public String menuName;
    public String menuUrl;
    public String menuType;
    public String menuExtend;
    /**
     * menuSort is a primitive int, so an entry that never receives it sorts as 0.
     */
    public int menuSort;
    public String menuIcon;
    public Object menuIcon2;
    public Object menuIcon3;
    public int appVersion;
    public String enabledFlag;
    /**
     * Null until filled, so callers iterating it should handle null as well as an empty list.
     */
    public List<ChildMenuListBean> childMenuList;

    /**
     * Child entries are Serializable like the parent, which Java serialization needs for the whole
     * tree to serialize.
     */
    public static class ChildMenuListBean implements Serializable {


        public Object updateBy;
        public Object createBy;
        public String id;
        public String createUser;
        public String createTime;
        public String remark;
        public String updateUser;
        public String updateTime;
        public String prodCode;
        public String orgCode;
        public String appCode;
        public String menuParent;
        public String menuGroup;
        public Object menuIcon2;
        public Object menuIcon3;
        public Object tableName;
        public String menuCode;
        public String menuName;
        public String menuUrl;
        public String menuType;
        public int menuSort;
        public int appVersion;
        public String enabledFlag;
        public String menuExtend;
        /**
         * Typed Object here, so nesting below this level is not modeled as a typed list.
         */
        public Object childMenuList;
        /**
         * menuIcon is an int here but a String in the parent, so icon values do not carry between
         * levels without conversion.
         */
        public int menuIcon;
        /**
         * needRed defaults to false when never set.
         */
        public boolean needRed;
        /**
         * available starts as "1" unless overwritten.
         */
        public String available = "1";


        public String getMenuCode() {
            return menuCode;
        }

        public void setMenuCode(String menuCode) {
            this.menuCode = menuCode;
        }

        public int getmenuIcon() {
            return menuIcon;
        }

        public void setmenuIcon(int menuIcon) {
            this.menuIcon = menuIcon;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public boolean getNeedRed() {
            return needRed;
        }

        public void setNeedRed(boolean needRed) {
            this.needRed = needRed;
        }

        public String getMenuUrl() {
            return menuUrl;
        }

        public void setMenuUrl(String menuUrl) {
            this.menuUrl = menuUrl;
        }

    }
}
