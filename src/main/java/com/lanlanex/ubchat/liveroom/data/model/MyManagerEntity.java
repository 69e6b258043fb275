/*
 * Carries one room manager or host across a Parcel. writeToParcel and the Parcel constructor,
 * reached through CREATOR, must handle uid, nickname and headimage in the same order, because the
 * Parcel stores bare values without keys.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房间的一位管理员或主持：由房间管理页打包传给列表页。
 */
public class MyManagerEntity implements Parcelable {

    public String uid;
    public String nickname;
    public String headimage;

    public MyManagerEntity() {
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them. A field added to only
     * one side, or reordered, shifts every later value into the wrong field without raising an
     * error.
     */
    protected MyManagerEntity(Parcel in) {
        uid = in.readString();
        nickname = in.readString();
        headimage = in.readString();
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(headimage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when it unparcels the type. newArray
     * supplies correctly typed arrays for reads of Parcelable arrays.
     */
    public static final Creator<MyManagerEntity> CREATOR = new Creator<MyManagerEntity>() {
        @Override
        public MyManagerEntity createFromParcel(Parcel in) {
            return new MyManagerEntity(in);
        }

        @Override
        public MyManagerEntity[] newArray(int size) {
            return new MyManagerEntity[size];
        }
    };
}
