/*
 * Pairs a picture list with an action flag; the field keeps the caller's list reference, so later
 * edits to that list show through.
 */
package com.evlalor.xkdoctor.event;

import com.evlalor.xkdoctor.widget.album.PictureModel;

import java.util.ArrayList;

public class IMSendSelectPictureEvent {

    public ArrayList<PictureModel> pictureList;
    public String             mActionFlag;

    public IMSendSelectPictureEvent(ArrayList<PictureModel> pictures, String actionFlag) {
        pictureList = pictures;
        mActionFlag = actionFlag;
    }
}
