/*
 * Holds two VersionModel values, client and latest, and carries them across an Android Parcel.
 * writeToParcel writes client then latest, the protected constructor reads them back in that same
 * order, and CREATOR hands that constructor to the framework.
 */
package com.evlalor.xkdoctor.model.welcome;

import android.os.Parcel;
import android.os.Parcelable;

public class AppUpdateModel implements Parcelable {

    VersionModel client;
    VersionModel latest;

    public VersionModel getClient() {
        return client;
    }

    public void setClient(VersionModel client) {
        this.client = client;
    }

    public VersionModel getLatest() {
        return latest;
    }

    public void setLatest(VersionModel latest) {
        this.latest = latest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor; swapping either
        // side would load client into latest and latest into client.
        dest.writeParcelable(this.client, flags);
        dest.writeParcelable(this.latest, flags);
    }

    public AppUpdateModel() {
    }

    protected AppUpdateModel(Parcel in) {
        this.client = in.readParcelable(VersionModel.class.getClassLoader());
        this.latest = in.readParcelable(VersionModel.class.getClassLoader());
    }

    public static final Creator<AppUpdateModel> CREATOR = new Creator<AppUpdateModel>() {
        @Override
        public AppUpdateModel createFromParcel(Parcel source) {
            return new AppUpdateModel(source);
        }

        @Override
        public AppUpdateModel[] newArray(int size) {
            return new AppUpdateModel[size];
        }
    };

}
