/*
 * Pairs one staff record with one paged document list in a single object; both start null, and
 * each setter keeps the caller's reference rather than a copy.
 */
package com.evlalor.xkdoctor.model.home;

import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.me.StaffModel;

public class HomePageOutBean {

    private StaffModel staff;
    private CommonOutPageModel docList;

    public StaffModel getStaff() {
        return staff;
    }

    public void setStaff(StaffModel staff) {
        this.staff = staff;
    }

    public CommonOutPageModel getDocList() {
        return docList;
    }

    public void setDocList(CommonOutPageModel docList) {
        this.docList = docList;
    }
}
