/*
 * Holds a headline or runway broadcast body parsed by objectFromData from JSON. It carries the
 * sending and receiving users, the room, the gift, a time value, an optional game name and content
 * text, runway data and a number-display mode. The static int constants name the type codes such
 * broadcasts use; because they are static, Gson neither reads nor writes them.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.liveroom.data.model.GiftEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;

public class HeadLineMsgBodyEntity extends BaseHeadLineMsgBodyEntity {
    /* 左右移动静态参数 */
    public static final int MESSAGE_VALENTINE_BOX = 16002;
    /**
     * All type codes in this class are different from each other. A new code must not reuse any of
     * them, or two cases would match the same value.
     */
    public static final int MESSAGE_NEW_RED_PACK_TO_TRACK = 1006;

    /* 上下移动静态参数 */
    //横幅
    public static final int RUN_WAY_TYPE_GAME_CURRENCY = 100;

    /**
     * 通用门户，包含gamename
     */
    public static final int TYPE_ACTIVITY = 32;

    /**
     * 小游戏
     */
    public static final int TYPE_ACTIVITY_ALL = 33;

    /**
     * 春节扭蛋
     */
    public static final int TYPE_ACTIVITY_NEW_YEAR = 34;

    public static final int TYPE_UP_WALL = 35; //上墙

    /**
     * 彩蛋门户
     */
    public static final int TYPE_AWARD_EGG = 2;
    public static final int TYPE_AWARD_DARTS = 3;
    public static final int TYPE_AWARD_CIRCLE = 4;
    public static final int TYPE_AWARD_BIG_CRYSTAL = 40;
    public static final int TYPE_AWARD_LUCK_FOOTBALL = 19; //幸运足球彩蛋门户

    public static final int TYPE_AWARD_BIG_SAILING = 26;
    public static final int TYPE_BUY_NOBLE = 31;
    public static final int TYPE_SEND_GIFT_ABOVE_500 = 18;//彩蛋门户
    public static final int TYPE_GIFT_MORE = 30;//扭蛋、倍率

    public static final int TYPE_SEND_GIFT_AWARD_500_BETS = 17;//超过500的倍数彩蛋

    private String gamename;

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public static HeadLineMsgBodyEntity objectFromData(String str) {

        // Gson fills fields by their exact names, such as gamename, roominfo, runwayNew and
        // show_type, so the JSON keys must match them. A null string returns null.
        return new Gson().fromJson(str, HeadLineMsgBodyEntity.class);
    }

    public UserEntity getSender() {
        return sender;
    }

    public void setSender(UserEntity sender) {
        this.sender = sender;
    }

    public UserEntity getGetter() {
        return getter;
    }

    public void setGetter(UserEntity getter) {
        this.getter = getter;
    }

    public RoomInfoEntity getRoominfo() {
        return roominfo;
    }

    public void setRoominfo(RoomInfoEntity roominfo) {
        this.roominfo = roominfo;
    }

    public GiftEntity getGift() {
        return gift;
    }

    public void setGift(GiftEntity gift) {
        this.gift = gift;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    private UserEntity sender;

    private UserEntity getter;

    private RoomInfoEntity roominfo;

    private GiftEntity gift;

    private long time;

    /**
     * This field has a getter but no setter, so it is set only through deserialization.
     */
    private ActivityRunway runwayNew;

    public ActivityRunway getRunwayNew() {
        return runwayNew;
    }

    /**
     * A missing key gives 0, which matches none of the three display modes listed.
     */
    private int show_type;//1=小数点两位显示,2=整数显示, 3=K显示

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    @Override
    public String toString() {
        // Prints only sender, getter, roominfo, gift and time. gamename, content, runwayNew and
        // show_type do not appear in the text.
        return "HeadLineMsgBodyEntity{" +
                "sender=" + sender +
                ", getter=" + getter +
                ", roominfo=" + roominfo +
                ", gift=" + gift +
                ", time=" + time +
                '}';
    }
}
