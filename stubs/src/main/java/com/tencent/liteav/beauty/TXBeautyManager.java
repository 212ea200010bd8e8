/*
 * Stand-in for the LiteAV SDK's TXBeautyManager (beauty filter of the local camera). Plain
 * stand-in: there is no camera picture to filter, the settings are accepted.
 */
package com.tencent.liteav.beauty;

public class TXBeautyManager {

    public static final int TXBeautyStyleNature = 1;

    public void setBeautyStyle(int style) {
    }

    public void setBeautyLevel(float level) {
    }

    public void setWhitenessLevel(float level) {
    }
}
