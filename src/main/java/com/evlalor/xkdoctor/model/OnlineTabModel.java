/*
 * Holds an id, a mediaClassify and a paired mediaClassifyValue on top of whatever SelectedBean
 * carries. The three Strings are set independently and nothing here checks them. OnlineListModel
 * has a field of the same name, mediaClassify.
 */
package com.evlalor.xkdoctor.model;

import com.evlalor.xkdoctor.model.base.SelectedBean;

public class OnlineTabModel extends SelectedBean{

    private String id;
    private String mediaClassify;
    private String mediaClassifyValue;

    public String getMediaClassifyValue() {
        return mediaClassifyValue;
    }

    public void setMediaClassifyValue(String mediaClassifyValue) {
        this.mediaClassifyValue = mediaClassifyValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMediaClassify() {
        return mediaClassify;
    }

    public void setMediaClassify(String mediaClassify) {
        this.mediaClassify = mediaClassify;
    }
}
