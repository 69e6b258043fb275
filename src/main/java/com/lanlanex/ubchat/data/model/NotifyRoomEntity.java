/*
 * Room record that is handed between Android components as a Parcelable and compared by rid. Most
 * members are plain getters and setters. The Parcel constructor and writeToParcel must handle the
 * same fields in the same order, because a Parcel is read by position and not by name. Camel-case
 * and snake_case copies of the poster, the title, the room type and the hot value sit in separate
 * fields, and no code here keeps them in step.
 */
package com.lanlanex.ubchat.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class NotifyRoomEntity extends BaseEntity implements Parcelable {

    private String rid;
    private String uid;
    private String nickname;
    private String headimage;
    private String headimage150;
    private String phonehallposter;
    private String mobilelivetitle;
    private String recommend;
    private String status;
    private String sort;
    private String artist_uid;
    /**
     * Separate from room_type; only this camel-case field goes through the Parcel.
     */
    private String roomType;
    private String phone_hall_poster;
    private String mobile_live_title;
    private String room_type;
    /**
     * String form, kept apart from the int hotValue; a setter on one leaves the other unchanged.
     */
    private String hot_value;
    private String video_domain;
    private String video_flow;
    private String video_line;
    private int usercount;
    private int fanscount;
    /**
     * Int form, carried in the Parcel; hot_value is not.
     */
    private int hotValue;
    private int tag;

    /**
     * Leaves every string null and every int 0 until the setters fill them.
     */
    public NotifyRoomEntity() {
    }

    /**
     * Reads 11 strings (rid through roomType), then 4 ints (usercount, fanscount, hotValue, tag),
     * then 6 strings (video_domain through mobile_live_title). This is the order writeToParcel
     * writes them in. If a field is added to only one side, every later read shifts. For example,
     * an extra string written before usercount would make readInt consume string data.
     */
    protected NotifyRoomEntity(Parcel in) {
        rid = in.readString();
        uid = in.readString();
        nickname = in.readString();
        headimage = in.readString();
        headimage150 = in.readString();
        phonehallposter = in.readString();
        mobilelivetitle = in.readString();
        recommend = in.readString();
        status = in.readString();
        sort = in.readString();
        roomType = in.readString();
        usercount = in.readInt();
        fanscount = in.readInt();
        hotValue = in.readInt();
        tag = in.readInt();
        video_domain = in.readString();
        video_flow = in.readString();
        video_line = in.readString();
        artist_uid = in.readString();
        phone_hall_poster = in.readString();
        mobile_live_title = in.readString();
    }

    /**
     * The Parcelable machinery uses this to rebuild instances through the Parcel constructor, and
     * to allocate typed arrays through newArray.
     */
    public static final Creator<NotifyRoomEntity> CREATOR = new Creator<NotifyRoomEntity>() {
        @Override
        public NotifyRoomEntity createFromParcel(Parcel in) {
            return new NotifyRoomEntity(in);
        }

        @Override
        public NotifyRoomEntity[] newArray(int size) {
            return new NotifyRoomEntity[size];
        }
    };

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getHeadimage150() {
        return headimage150;
    }

    public void setHeadimage150(String headimage150) {
        this.headimage150 = headimage150;
    }

    public String getPhonehallposter() {
        return phonehallposter;
    }

    public void setPhonehallposter(String phonehallposter) {
        this.phonehallposter = phonehallposter;
    }

    public String getMobilelivetitle() {
        return mobilelivetitle;
    }

    public void setMobilelivetitle(String mobilelivetitle) {
        this.mobilelivetitle = mobilelivetitle;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public int getUsercount() {
        return usercount;
    }

    public void setUsercount(int usercount) {
        this.usercount = usercount;
    }

    public int getFanscount() {
        return fanscount;
    }

    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
    }

    public int getHotValue() {
        return hotValue;
    }

    public void setHotValue(int hotValue) {
        this.hotValue = hotValue;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }


    public String getVideo_domain() {
        return video_domain;
    }

    public void setVideo_domain(String video_domain) {
        this.video_domain = video_domain;
    }

    public String getVideo_flow() {
        return video_flow;
    }

    public void setVideo_flow(String video_flow) {
        this.video_flow = video_flow;
    }

    public String getVideo_line() {
        return video_line;
    }

    public void setVideo_line(String video_line) {
        this.video_line = video_line;
    }

    public String getArtist_uid() {
        return artist_uid;
    }

    public void setArtist_uid(String artist_uid) {
        this.artist_uid = artist_uid;
    }

    public String getPhone_hall_poster() {
        return phone_hall_poster;
    }

    public void setPhone_hall_poster(String phone_hall_poster) {
        this.phone_hall_poster = phone_hall_poster;
    }

    public String getMobile_live_title() {
        return mobile_live_title;
    }

    public void setMobile_live_title(String mobile_live_title) {
        this.mobile_live_title = mobile_live_title;
    }

    /**
     * Returns 0 because the fields are only strings and ints, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rid);
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(headimage);
        dest.writeString(headimage150);
        dest.writeString(phonehallposter);
        dest.writeString(mobilelivetitle);
        dest.writeString(recommend);
        dest.writeString(status);
        dest.writeString(sort);
        dest.writeString(roomType);
        dest.writeInt(usercount);
        dest.writeInt(fanscount);
        dest.writeInt(hotValue);
        dest.writeInt(tag);
        dest.writeString(video_domain);
        dest.writeString(video_flow);
        dest.writeString(video_line);
        dest.writeString(artist_uid);
        dest.writeString(phone_hall_poster);
        dest.writeString(mobile_live_title);
    }

    @Override
    public boolean equals(Object obj) {
        if (null != obj) {
            NotifyRoomEntity entity = (NotifyRoomEntity) obj;
            return (TextUtils.equals(this.rid, entity.rid));
        }
        return false;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getHot_value() {
        return hot_value;
    }

    public void setHot_value(String hot_value) {
        this.hot_value = hot_value;
    }


}
