/*
 * Describes one department's inquiry services and lets Android pass it as a Parcelable, nested
 * three levels deep. ServeManageBean holds department fields and a list of InquiryListBean. Each
 * InquiryListBean holds price, counts, an active flag and a list of TemplateWeekListBean weekly
 * slots. Each level writes its fields in a fixed order and its Parcel constructor reads them back
 * in that order. Lists go through writeTypedList and come back through createTypedArrayList with
 * the child's CREATOR. TemplateWeekListBean keeps its time ranges as one unparsed string, so
 * nothing here splits or checks start and end times.
 */
package com.evlalor.xkdoctor.model.setting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 问诊服务 子项
 */
public class ServeManageBean implements Parcelable {

    /**
     * enabledFlag : 1
     * orgCode : dfg
     * deptClass : 11
     * inquiryList : [{"buyCount":1,"orgCode":"dfg","price":13,"inquiryName":"图文","id":"fgd","active":false}]
     * id : dfg
     * deptName : 内科
     */

    private int enabledFlag;
    /**
     * Each InquiryListBean also carries its own orgCode; nothing here checks that the two agree.
     */
    private String orgCode;
    private String deptClass;
    private String id;
    private String deptName;
    /**
     * writeTypedList writes the list size and then each element inline, without class names. A
     * null list is written as a -1 size and read back as null rather than as an empty list.
     */
    private List<InquiryListBean> inquiryList;

    public int getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getDeptClass() {
        return deptClass;
    }

    public void setDeptClass(String deptClass) {
        this.deptClass = deptClass;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public List<InquiryListBean> getInquiryList() {
        return inquiryList;
    }

    public void setInquiryList(List<InquiryListBean> inquiryList) {
        this.inquiryList = inquiryList;
    }

    /**
     * Returns 0 because nothing in this tree holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write pairs with the read at the same position in ServeManageBean(Parcel).
        // Reordering either side shifts every later field.
        dest.writeInt(this.enabledFlag);
        dest.writeString(this.orgCode);
        dest.writeString(this.deptClass);
        dest.writeString(this.id);
        dest.writeString(this.deptName);
        dest.writeTypedList(this.inquiryList);
    }

    public ServeManageBean() {
    }

    protected ServeManageBean(Parcel in) {
        this.enabledFlag = in.readInt();
        this.orgCode = in.readString();
        this.deptClass = in.readString();
        this.id = in.readString();
        this.deptName = in.readString();
        // writeTypedList stores no class name, so the reader must be handed
        // InquiryListBean.CREATOR explicitly. The call returns a new ArrayList, or null when a
        // null list was written.
        this.inquiryList = in.createTypedArrayList(InquiryListBean.CREATOR);
    }

    public static final Creator<ServeManageBean> CREATOR = new Creator<ServeManageBean>() {
        @Override
        public ServeManageBean createFromParcel(Parcel source) {
            return new ServeManageBean(source);
        }

        @Override
        public ServeManageBean[] newArray(int size) {
            return new ServeManageBean[size];
        }
    };

    /**
     * One priced inquiry service. It is parcelled element by element inside the parent's
     * inquiryList, so its write and read order sets the layout of every element in that list.
     */
    public static class InquiryListBean implements Parcelable {
        /**
         * buyCount : 1
         * orgCode : dfg
         * price : 13
         * inquiryName : 图文
         * id : fgd
         * active : false
         */
        private int buyCount;  //已购买次数
        private String orgCode;//机构编码
        /**
         * Held as a whole int, with no conversion or formatting here.
         */
        private int price;//问诊售价
        private String inquiryName;//问诊名称
        private String id;//问诊服务id
        private boolean active;//是否激活
        /**
         * id : dfg2
         * orgCode : dfg
         * inquiryName : 图文
         * price : 13
         * timeInterval : 15
         * serviceCount : 20
         * active : false
         * templateWeekList : [{"timeList":"[{\"startTime\":\"12:00\",\"endTime\":\"13:00\"},{\"startTime\":\"13:00\",\"endTime\":\"14:00\"},{\"startTime\":\"16:00\",\"endTime\":\"18:00\"},{\"startTime\":\"7:00\",\"endTime\":\"18:00\"}]","weekName":"周天"},{"timeList":"[{\"startTime\":\"8:00\",\"endTime\":\"12:00\"}]","weekName":"周六"}]
         */
        private int timeInterval;//每次时长
        /**
         * timeInterval and serviceCount are plain ints with no range check; a value that was never
         * set reads as 0.
         */
        private int serviceCount;//服务次数
        private List<TemplateWeekListBean> templateWeekList;

        public int getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getInquiryName() {
            return inquiryName;
        }

        public void setInquiryName(String inquiryName) {
            this.inquiryName = inquiryName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public int getTimeInterval() {
            return timeInterval;
        }

        public void setTimeInterval(int timeInterval) {
            this.timeInterval = timeInterval;
        }

        public int getServiceCount() {
            return serviceCount;
        }

        public void setServiceCount(int serviceCount) {
            this.serviceCount = serviceCount;
        }

        public List<TemplateWeekListBean> getTemplateWeekList() {
            return templateWeekList;
        }

        public void setTemplateWeekList(List<TemplateWeekListBean> templateWeekList) {
            this.templateWeekList = templateWeekList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.buyCount);
            dest.writeString(this.orgCode);
            dest.writeInt(this.price);
            dest.writeString(this.inquiryName);
            dest.writeString(this.id);
            // Parcel has no boolean write in this code, so active travels as one byte, 1 for true
            // and 0 for false. The reader treats any nonzero byte as true, so true goes out as 1
            // and comes back as true.
            dest.writeByte(this.active ? (byte) 1 : (byte) 0);
            dest.writeInt(this.timeInterval);
            dest.writeInt(this.serviceCount);
            // The weekly templates go last, matching the last read in InquiryListBean(Parcel); a
            // null list round-trips as null.
            dest.writeTypedList(this.templateWeekList);
        }

        public InquiryListBean() {
        }

        protected InquiryListBean(Parcel in) {
            this.buyCount = in.readInt();
            this.orgCode = in.readString();
            this.price = in.readInt();
            this.inquiryName = in.readString();
            this.id = in.readString();
            this.active = in.readByte() != 0;
            this.timeInterval = in.readInt();
            this.serviceCount = in.readInt();
            // TemplateWeekListBean.CREATOR builds each element, because the typed list carries no
            // class names.
            this.templateWeekList = in.createTypedArrayList(TemplateWeekListBean.CREATOR);
        }

        /**
         * Used by the parent's createTypedArrayList as well as by Android wherever an
         * InquiryListBean is parcelled on its own.
         */
        public static final Creator<InquiryListBean> CREATOR = new Creator<InquiryListBean>() {
            @Override
            public InquiryListBean createFromParcel(Parcel source) {
                return new InquiryListBean(source);
            }

            @Override
            public InquiryListBean[] newArray(int size) {
                return new InquiryListBean[size];
            }
        };

        /**
         * One weekday's schedule. timeList holds the JSON array as text, as the escaped quotes in
         * the example above show, so callers must parse it to get start and end times.
         */
        public static class TemplateWeekListBean implements Parcelable {
            /**
             * timeList : [{"startTime":"12:00","endTime":"13:00"},{"startTime":"13:00","endTime":"14:00"},{"startTime":"16:00","endTime":"18:00"},{"startTime":"7:00","endTime":"18:00"}]
             * weekName : 周天
             */

            private String timeList;//排班时间段
            private String weekName;//星期

            public String getTimeList() {
                return timeList;
            }

            public void setTimeList(String timeList) {
                this.timeList = timeList;
            }

            public String getWeekName() {
                return weekName;
            }

            public void setWeekName(String weekName) {
                this.weekName = weekName;
            }

            /**
             * Writes timeList then weekName; the Parcel constructor reads them in the same order,
             * two strings per element.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.timeList);
                dest.writeString(this.weekName);
            }

            public TemplateWeekListBean() {
            }

            protected TemplateWeekListBean(Parcel in) {
                this.timeList = in.readString();
                this.weekName = in.readString();
            }

            /**
             * Passed by InquiryListBean to createTypedArrayList to build each weekly entry from
             * its two strings.
             */
            public static final Creator<TemplateWeekListBean> CREATOR = new Creator<TemplateWeekListBean>() {
                @Override
                public TemplateWeekListBean createFromParcel(Parcel source) {
                    return new TemplateWeekListBean(source);
                }

                @Override
                public TemplateWeekListBean[] newArray(int size) {
                    return new TemplateWeekListBean[size];
                }
            };

            /**
             * Returns 0 because both fields are strings, with no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
