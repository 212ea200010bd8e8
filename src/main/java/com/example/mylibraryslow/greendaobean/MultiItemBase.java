/*
 * Base for list entries that carry their own view type. The multi-type list adapter reads that
 * type through getItemType to choose a layout.
 */
package com.example.mylibraryslow.greendaobean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 多类型列表项的基类: type 即列表的条目类型
 */
public class MultiItemBase implements MultiItemEntity {
    /**
     * The type stays 0 until it is set, so every entry needs a type matching a registered layout.
     */
    public int type;

    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
