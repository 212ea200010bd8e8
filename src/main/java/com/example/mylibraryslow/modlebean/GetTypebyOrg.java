/*
 * Maps a platform string to an int flag for three bean types, returning 1 only for "hbsxk_coop"
 * and 0 otherwise. The three overloads run the same checks, each reading getPlatform from its own
 * bean type.
 */
package com.example.mylibraryslow.modlebean;

import android.text.TextUtils;

import com.example.mylibraryslow.greendaobean.paramJoBean;

public class GetTypebyOrg {
    /**
     * TextUtils.isEmpty treats null and "" alike, so both give 0; a platform of "hbsxk_coop" gives
     * 1 and "other" gives 0. The match is exact and case-sensitive, so "HBSXK_COOP" also gives 0.
     */
    public static int getorgtype(FindExceptOrgCodeBean.ListBean listBean){
        int isthirdpar = 0;
        boolean hbsxkisnull1 = TextUtils.isEmpty(listBean.getPlatform());
        if (hbsxkisnull1){
            isthirdpar = 0;
        }else {//hbsxk_coop
            boolean hbsxkisnull2 = TextUtils.isEmpty(listBean.getPlatform());
            if (hbsxkisnull2){
                isthirdpar = 0;
            }else {
                if (listBean.getPlatform().equals("hbsxk_coop")){
                    isthirdpar = 1;
                }
            }
        }
        return isthirdpar;
    }
    /**
     * Same result rule as the FindExceptOrgCodeBean overload; a null paramJoBean throws
     * NullPointerException at the first getPlatform call.
     */
    public static int getorgtype(paramJoBean paramJoBean){
        int isthirdpar = 0;
        boolean hbsxkisnull1 = TextUtils.isEmpty(paramJoBean.getPlatform());
        if (hbsxkisnull1){
            isthirdpar = 0;
        }else {//hbsxk_coop
            boolean hbsxkisnull2 = TextUtils.isEmpty(paramJoBean.getPlatform());
            if (hbsxkisnull2){
                isthirdpar = 0;
            }else {
                if (paramJoBean.getPlatform().equals("hbsxk_coop")){
                    isthirdpar = 1;
                }
            }
        }
        return isthirdpar;
    }
    /**
     * Same rule again for CoopEventRecBean rows, so a change to the matched platform value has to
     * be made in all three overloads.
     */
    public static int getorgtype(CoopEventRecBean.ListBean listBean){
        int isthirdpar = 0;
        boolean hbsxkisnull1 = TextUtils.isEmpty(listBean.getPlatform());
        if (hbsxkisnull1){
            isthirdpar = 0;
        }else {//hbsxk_coop
            boolean hbsxkisnull2 = TextUtils.isEmpty(listBean.getPlatform());
            if (hbsxkisnull2){
                isthirdpar = 0;
            }else {
                if (listBean.getPlatform().equals("hbsxk_coop")){
                    isthirdpar = 1;
                }
            }
        }
        return isthirdpar;
    }
}
