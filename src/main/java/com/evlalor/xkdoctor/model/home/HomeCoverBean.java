/*
 * Holds the image list that a document's cover JSON describes, mapped to ImageBean items; the list
 * stays null until setImage runs.
 */
package com.evlalor.xkdoctor.model.home;

import com.evlalor.xkdoctor.model.ImageBean;

import java.util.List;

/**
 * 资讯封面
 */
public class HomeCoverBean {

    private List<ImageBean> image;

    public List<ImageBean> getImage() {
        return image;
    }

    public void setImage(List<ImageBean> image) {
        this.image = image;
    }
}
