/*
 * Decodes, with Gson, a box-gift message body: sender and getter as UserEntity, one gift as the
 * nested BoxGiftEntity, a list of such gifts in gift_arr, and flat fields for the target mic,
 * nicknames, text, id, name, end flag, remaining count and hot price. BoxGiftEntity is both the
 * type of gift and the element type of gift_arr, and adds isEnd to test its own end flag. The
 * outer is_end has no such helper and is read as a raw int.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;
import com.lanlanex.ubchat.common.data.model.BaseEntity;
import com.lanlanex.ubchat.common.data.model.UserEntity;

import java.util.List;

public class GiftMsgBoxBodyEntity extends BaseMsgBodyEntity {
    /**
     * sender : {"level":1,"authentication":"","wealth":545432,"micnum":0,"headimage":"","type":1,"vip":0}
     * getter : {"level":1,"authentication":"","wealth":0,"micnum":7,"headimage":"","type":1,"vip":0}
     * gift : {"giftcount":1,"gid":25,"giftname":"百万礼物","restype":1,"is_end":0}
     * dst_micnum : 7
     * gid : 8-25
     * giftname : 冲上云霄
     * is_end : 1
     * box_count : 23
     */

    private UserEntity sender;
    private UserEntity getter;
    private BoxGiftEntity gift;
    private int dst_micnum;
    /**
     * src_nick, dst_nick and gift_content are not in the sample above; absent keys leave them
     * null.
     */
    private String src_nick;
    private String dst_nick;
    private String gift_content;
    /**
     * A String because the sample value 8-25 is not a number; BoxGiftEntity keeps its own gid as
     * an int.
     */
    private String gid;
    private String giftname;
    /**
     * Outer end flag, separate from the is_end inside each BoxGiftEntity; Gson fills each from its
     * own JSON object.
     */
    private int is_end;

    private int box_count; //1：当前礼盒礼物剩余个数 0:全麦领取完毕
    /**
     * Public but also exposed through accessors; Gson reads it from the hotprice key and stores a
     * JSON number as its text.
     */
    public String hotprice; //中奖倍数

    public String getHotprice() {
        return hotprice;
    }

    public void setHotprice(String hotprice) {
        this.hotprice = hotprice;
    }

    /**
     * Malformed JSON throws; null input gives null.
     */
    public static GiftMsgBoxBodyEntity objectFromData(String str) {

        return new Gson().fromJson(str, GiftMsgBoxBodyEntity.class);
    }

    public int getBox_count() {
        return box_count;
    }

    public void setBox_count(int box_count) {
        this.box_count = box_count;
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

    public BoxGiftEntity getGift() {
        return gift;
    }

    public void setGift(BoxGiftEntity gift) {
        this.gift = gift;
    }

    /* 多礼物宝箱专属 */
    private List<BoxGiftEntity> gift_arr;

    public List<BoxGiftEntity> getGift_arr() {
        return gift_arr;
    }

    public void setGift_arr(List<BoxGiftEntity> gift_arr) {
        this.gift_arr = gift_arr;
    }

    public int getDst_micnum() {
        return dst_micnum;
    }

    public void setDst_micnum(int dst_micnum) {
        this.dst_micnum = dst_micnum;
    }

    public String getSrc_nick() {
        return src_nick;
    }

    public void setSrc_nick(String src_nick) {
        this.src_nick = src_nick;
    }

    public String getDst_nick() {
        return dst_nick;
    }

    public void setDst_nick(String dst_nick) {
        this.dst_nick = dst_nick;
    }

    public String getGift_content() {
        return gift_content;
    }

    public void setGift_content(String gift_content) {
        this.gift_content = gift_content;
    }


    public int getIs_end() {
        return is_end;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    /**
     * Every field of this class appears, with gift_arr printed through the list's own text, which
     * shows each element's toString.
     */
    @Override
    public String toString() {
        return "GiftMsgBoxBodyEntity{" +
                "sender=" + sender +
                ", getter=" + getter +
                ", gift=" + gift +
                ", dst_micnum=" + dst_micnum +
                ", src_nick='" + src_nick + '\'' +
                ", dst_nick='" + dst_nick + '\'' +
                ", gift_content='" + gift_content + '\'' +
                ", gid='" + gid + '\'' +
                ", giftname='" + giftname + '\'' +
                ", is_end=" + is_end +
                ", gift_arr=" + gift_arr +
                ", box_count=" + box_count +
                ", hotprice='" + hotprice + '\'' +
                '}';
    }

    /**
     * Static nested type used for both the single gift and the gift_arr elements; its fields
     * without access modifiers are still filled by Gson, which maps fields regardless of access.
     */
    public static class BoxGiftEntity extends BaseEntity {
        /**
         * giftname : 宝石
         * giftcount : 3
         * gid : 4
         * restype : 1
         * is_end : 1
         * hotprice : 1
         */

        String giftname;
        int giftcount;
        int gid;
        int restype;
        int is_end;
        /**
         * Text form of the price; a JSON number such as 1 is stored as "1".
         */
        String hotprice;
        /**
         * Gson fills it only from a key named isBaoji; otherwise it stays false until setBaoji is
         * called.
         */
        private boolean isBaoji;

        public String getHotprice() {
            return hotprice;
        }

        public void setHotprice(String hotprice) {
            this.hotprice = hotprice;
        }

        public boolean isBaoji() {
            return isBaoji;
        }

        public void setBaoji(boolean baoji) {
            isBaoji = baoji;
        }

        public String getGiftname() {
            return giftname;
        }

        public void setGiftname(String giftname) {
            this.giftname = giftname;
        }

        public int getGiftcount() {
            return giftcount;
        }

        public void setGiftcount(int giftcount) {
            this.giftcount = giftcount;
        }

        public int getGid() {
            return gid;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public int getRestype() {
            return restype;
        }

        public void setRestype(int restype) {
            this.restype = restype;
        }

        public int getIs_end() {
            return is_end;
        }

        public void setIs_end(int is_end) {
            this.is_end = is_end;
        }

        /**
         * 0表示未结束
         * 1表示是进房直接集齐礼物 直接霸麦
         */
        public boolean isEnd() {
            // Only the exact value 1 counts as ended; 0 and any other number give false.
            return is_end == 1;
        }

        /**
         * Prints all seven fields, including isBaoji.
         */
        @Override
        public String toString() {
            return "BoxGiftEntity{" +
                    "giftname='" + giftname + '\'' +
                    ", giftcount=" + giftcount +
                    ", gid=" + gid +
                    ", restype=" + restype +
                    ", is_end=" + is_end +
                    ", hotprice='" + hotprice + '\'' +
                    ", isBaoji=" + isBaoji +
                    '}';
        }
    }

}
