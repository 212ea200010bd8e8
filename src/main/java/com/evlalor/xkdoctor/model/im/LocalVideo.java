/*
 * Describes one local video file by id, title, path, size, duration and thumbnail path, and makes
 * it Parcelable so it can be passed between components. The full constructor fills every field at
 * once. writeToParcel and the Parcel constructor copy the same six fields in the same order, and
 * CREATOR lets Android rebuild instances from that stream.
 */
package com.evlalor.xkdoctor.model.im;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地视频：相册中的视频（VideoProvider）或录制的小视频
 */
public class LocalVideo implements Parcelable {

    private int id;
    private String title;
    /**
     * 本地全路径
     */
    private String path;
    /**
     * 字节
     */
    private long size;
    /**
     * 时长（毫秒）
     */
    private long duration;
    /**
     * 缩略图路径
     */
    private String thumbnail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is int, String, String, long, long, String. The Parcel constructor must
        // read in exactly this order, or size and duration will be swapped or misread.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.path);
        dest.writeLong(this.size);
        dest.writeLong(this.duration);
        dest.writeString(this.thumbnail);
    }

    public LocalVideo() {
    }

    /**
     * Argument order matters because size and duration are both long, so passing them swapped
     * still compiles. A 90-second clip of 5 MB would then get duration 5242880 and size 90000.
     */
    public LocalVideo(int id, String title, String path, long size, long duration, String thumbnail) {
        this.id = id;
        this.title = title;
        this.path = path;
        this.size = size;
        this.duration = duration;
        this.thumbnail = thumbnail;
    }

    protected LocalVideo(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.path = in.readString();
        this.size = in.readLong();
        this.duration = in.readLong();
        this.thumbnail = in.readString();
    }

    public static final Creator<LocalVideo> CREATOR = new Creator<LocalVideo>() {
        @Override
        public LocalVideo createFromParcel(Parcel source) {
            return new LocalVideo(source);
        }

        @Override
        public LocalVideo[] newArray(int size) {
            return new LocalVideo[size];
        }
    };
}
