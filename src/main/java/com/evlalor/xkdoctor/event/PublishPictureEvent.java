/*
 * Pairs a picture list with an action flag; the list field keeps the caller's reference, so later
 * edits to it show through.
 */
package com.evlalor.xkdoctor.event;

import com.evlalor.xkdoctor.widget.album.PictureModel;

import java.util.ArrayList;

/**
 * @Description: 成功发布图文动态（专属问诊发布、社区发布）
 */
public class PublishPictureEvent {

    public ArrayList<PictureModel> pictureList;
    public String                  mActionFlag = "";

    public PublishPictureEvent(ArrayList<PictureModel> mPictureList, String action) {
        mActionFlag = action;
        pictureList = mPictureList;
    }
}
