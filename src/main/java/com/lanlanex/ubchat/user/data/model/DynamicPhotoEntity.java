/*
 * Carries a post photo's big and thumbnail addresses and implements Parcelable, so it can travel
 * in an Intent or Bundle between screens. The Creator reads the two strings back in exactly the
 * order writeToParcel writes them.
 */
package com.lanlanex.ubchat.user.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class DynamicPhotoEntity implements Parcelable {
    /**
     * Rebuilds an instance field by field. The read order must stay big URL then thumb URL to
     * match writeToParcel, or the two values swap.
     */
    public static final Creator<DynamicPhotoEntity> CREATOR = new Creator<DynamicPhotoEntity>() {
        @Override
        public DynamicPhotoEntity createFromParcel(Parcel in) {
            DynamicPhotoEntity photo = new DynamicPhotoEntity();
            photo.photobigurl = in.readString();
            photo.photothumburl = in.readString();
            return photo;
        }

        @Override
        public DynamicPhotoEntity[] newArray(int size) {
            // Used for arrays of parcelled photos; every slot starts null.
            return new DynamicPhotoEntity[size];
        }
    };

    private String photobigurl;
    private String photothumburl;

    public String getPhotobigurl() {
        return photobigurl;
    }

    public void setPhotobigurl(String photobigurl) {
        this.photobigurl = photobigurl;
    }

    public String getPhotothumburl() {
        return photothumburl;
    }

    public void setPhotothumburl(String photothumburl) {
        this.photothumburl = photothumburl;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the order the Creator reads back. A null string is written as null and
        // reads back as null.
        dest.writeString(photobigurl);
        dest.writeString(photothumburl);
    }
}
