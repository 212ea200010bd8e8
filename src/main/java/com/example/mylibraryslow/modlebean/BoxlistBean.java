/*
 * Box entry with code, name, icon, a count and a flag, style data and its BoxlistBean_ItemList
 * items; all public fields, no logic.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.greendaobean.BoxlistBean_ItemList;
import com.example.mylibraryslow.greendaobean.NewChatbean;

import java.util.List;

public class BoxlistBean {

    public String id;
    public String code;
    public String name;
    public String boxIcon;
    /**
     * weidunum and hasweidu are set independently; nothing here derives one from the other.
     */
    public int weidunum;
    public String noticeType;
    public boolean hasweidu;

    public String viewType;

    public String app;

    public NewChatbean.StyleJoBean styleJo;

    public String styleConfig;
    public List<BoxlistBean_ItemList> boxlistBean_itemLists;
}
