/*
 * Holds one menu entry's display, link and unread-badge data, and lets Android pass it between
 * components as a Parcelable. writeToParcel writes the nine strings, then the six ints, then the
 * nested ParametersBean, then tipMessage. The Parcel constructor reads them back in that same
 * order, and the platform reaches that constructor through CREATOR. Setters store values without
 * any checks, so strings may stay null and ints default to 0. ParametersBean is parcelled as a
 * nested Parcelable that has no fields of its own.
 */
package com.evlalor.xkdoctor.model.menu;

import android.os.Parcel;
import android.os.Parcelable;

public class MenuModel implements Parcelable {
    private String id;
    private String remoteIconUrl;
    private String localIconName;
    private String webUrl;
    private String nativeVC;
    private String unreadKey;
    private String title;
    private String valueKey;
    private String key;
    private int sortNo;
    private int classify;
    private int enableFlag;
    private int unReadCount;
    private int unReadTag;
    private int visibleFlag;
    private ParametersBean parameters;
    private String tipMessage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemoteIconUrl() {
        return remoteIconUrl;
    }

    public void setRemoteIconUrl(String remoteIconUrl) {
        this.remoteIconUrl = remoteIconUrl;
    }

    public String getLocalIconName() {
        return localIconName;
    }

    public void setLocalIconName(String localIconName) {
        this.localIconName = localIconName;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getNativeVC() {
        return nativeVC;
    }

    public void setNativeVC(String nativeVC) {
        this.nativeVC = nativeVC;
    }

    public String getUnreadKey() {
        return unreadKey;
    }

    public void setUnreadKey(String unreadKey) {
        this.unreadKey = unreadKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValueKey() {
        return valueKey;
    }

    public void setValueKey(String valueKey) {
        this.valueKey = valueKey;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public int getEnableFlag() {
        return enableFlag;
    }

    public void setEnableFlag(int enableFlag) {
        this.enableFlag = enableFlag;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getUnReadTag() {
        return unReadTag;
    }

    public void setUnReadTag(int unReadTag) {
        this.unReadTag = unReadTag;
    }

    public int getVisibleFlag() {
        return visibleFlag;
    }

    public void setVisibleFlag(int visibleFlag) {
        this.visibleFlag = visibleFlag;
    }

    public ParametersBean getParameters() {
        return parameters;
    }

    public void setParameters(ParametersBean parameters) {
        this.parameters = parameters;
    }

    public String getTipMessage() {
        return tipMessage;
    }

    public void setTipMessage(String tipMessage) {
        this.tipMessage = tipMessage;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout. Each write must line up with the read at
        // the same position in MenuModel(Parcel). A new field has to go into the same slot on both
        // sides, or every later field reads the wrong bytes.
        dest.writeString(this.id);
        dest.writeString(this.remoteIconUrl);
        dest.writeString(this.localIconName);
        dest.writeString(this.webUrl);
        dest.writeString(this.nativeVC);
        dest.writeString(this.unreadKey);
        dest.writeString(this.title);
        dest.writeString(this.valueKey);
        dest.writeString(this.key);
        dest.writeInt(this.sortNo);
        dest.writeInt(this.classify);
        dest.writeInt(this.enableFlag);
        dest.writeInt(this.unReadCount);
        dest.writeInt(this.unReadTag);
        dest.writeInt(this.visibleFlag);
        // writeParcelable records the class name ahead of the contents so the reader can find
        // ParametersBean's CREATOR. A null parameters value is written as a null marker and comes
        // back as null.
        dest.writeParcelable(this.parameters, flags);
        dest.writeString(this.tipMessage);
    }

    /**
     * Leaves every string null and every int 0 until the setters run.
     */
    public MenuModel() {
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel, reached through CREATOR below.
     */
    protected MenuModel(Parcel in) {
        this.id = in.readString();
        this.remoteIconUrl = in.readString();
        this.localIconName = in.readString();
        this.webUrl = in.readString();
        this.nativeVC = in.readString();
        this.unreadKey = in.readString();
        this.title = in.readString();
        this.valueKey = in.readString();
        this.key = in.readString();
        this.sortNo = in.readInt();
        this.classify = in.readInt();
        this.enableFlag = in.readInt();
        this.unReadCount = in.readInt();
        this.unReadTag = in.readInt();
        this.visibleFlag = in.readInt();
        // The ParametersBean class loader is passed so the class name stored by writeParcelable
        // can be resolved. With a loader that cannot see ParametersBean, the read could not find
        // its CREATOR.
        this.parameters = in.readParcelable(ParametersBean.class.getClassLoader());
        this.tipMessage = in.readString();
    }

    /**
     * Android's Parcelable machinery looks this field up by the name CREATOR. newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<MenuModel> CREATOR = new Creator<MenuModel>() {
        @Override
        public MenuModel createFromParcel(Parcel source) {
            return new MenuModel(source);
        }

        @Override
        public MenuModel[] newArray(int size) {
            return new MenuModel[size];
        }
    };

    /**
     * Empty placeholder Parcelable: writeToParcel writes nothing and the Parcel constructor reads
     * nothing, so a round trip yields a fresh empty instance. Any field added here needs a
     * matching write and read line, in the same order.
     */
    public static class ParametersBean implements Parcelable {

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        public ParametersBean() {
        }

        protected ParametersBean(Parcel in) {
        }

        public static final Creator<ParametersBean> CREATOR = new Creator<ParametersBean>() {
            @Override
            public ParametersBean createFromParcel(Parcel source) {
                return new ParametersBean(source);
            }

            @Override
            public ParametersBean[] newArray(int size) {
                return new ParametersBean[size];
            }
        };
    }
}
