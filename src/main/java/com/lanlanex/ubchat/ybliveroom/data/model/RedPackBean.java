/*
 * Carries a list of red packets: a type, a time value and a list of RedPackItem entries. Each
 * entry describes one packet with sender and receiver ids, nicknames and head images, price,
 * counts, send and handle times, a super flag, an id string, a status and two timing values.
 * RedPackDetail reuses RedPackItem as its info. A new RedPackItem starts with redStatus -1; apart
 * from that and the int-to-boolean reading of isSuper, every member is a plain accessor.
 */
package com.lanlanex.ubchat.ybliveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

import java.util.List;

/**
 * 红包列表
 */
public class RedPackBean extends BaseEntity {
    private int type;
    private int time;
    /**
     * Null until set. The getter hands out the stored list itself, not a copy.
     */
    private List<RedPackItem> data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public List<RedPackItem> getData() {
        return data;
    }

    public void setData(List<RedPackItem> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RedPackBean{" +
                "type=" + type +
                ", time=" + time +
                ", data=" + data +
                '}';
    }

    /**
     * A static nested class, so items can be built on their own, for example as RedPackDetail's
     * info, without a RedPackBean instance.
     */
    public static class RedPackItem {

        private int rid;
        private int count;
        private int dstUid;
        private String srcNickname;
        private String srcHeadimage;
        private int price;
        private int sendTime;
        private int handleTime;
        private int userCount;
        private int gid;
        private String dstNickname;
        private String dstHeadimage;
        private int srcUid;
        /**
         * Stored as an int but exposed as a boolean by isSuper(), while setSuper takes the raw
         * int. There is no int getter for it.
         */
        private int isSuper;
        private String redId;
        private int redStatus;

        /**
         * True only when the stored value is exactly 1, so 0, 2 and -1 all read as false.
         */
        public boolean isSuper() {
            return isSuper == 1;
        }

        public void setSuper(int aSuper) {
            isSuper = aSuper;
        }

        private int downTime;//放到全局剩余时间
        private long time;//当前时间

        /**
         * Sets redStatus to -1 so an item never given a status differs from one whose status is 0.
         * The other int fields start at 0 and the Strings at null.
         */
        public RedPackItem() {
            this.redStatus = -1;
        }

        public int getRid() {
            return rid;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public int getSrcUid() {
            return srcUid;
        }

        public void setSrcUid(int srcUid) {
            this.srcUid = srcUid;
        }

        public int getDstUid() {
            return dstUid;
        }

        public void setDstUid(int dstUid) {
            this.dstUid = dstUid;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getGid() {
            return gid;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        public int getSendTime() {
            return sendTime;
        }

        public void setSendTime(int sendTime) {
            this.sendTime = sendTime;
        }

        public int getHandleTime() {
            return handleTime;
        }

        public void setHandleTime(int handleTime) {
            this.handleTime = handleTime;
        }

        public String getSrcNickname() {
            return srcNickname;
        }

        public void setSrcNickname(String srcNickname) {
            this.srcNickname = srcNickname;
        }

        public String getSrcHeadimage() {
            return srcHeadimage;
        }

        public void setSrcHeadimage(String srcHeadimage) {
            this.srcHeadimage = srcHeadimage;
        }

        public String getDstNickname() {
            return dstNickname;
        }

        public void setDstNickname(String dstNickname) {
            this.dstNickname = dstNickname;
        }

        public String getDstHeadimage() {
            return dstHeadimage;
        }

        public void setDstHeadimage(String dstHeadimage) {
            this.dstHeadimage = dstHeadimage;
        }

        public String getRedId() {
            return redId;
        }

        public void setRedId(String redId) {
            this.redId = redId;
        }

        public int getRedStatus() {
            return redStatus;
        }

        public void setRedStatus(int redStatus) {
            this.redStatus = redStatus;
        }

        public int getDownTime() {
            return downTime;
        }

        public void setDownTime(int downTime) {
            this.downTime = downTime;
        }

        /**
         * Read and write the field time under the names getTime2 and setTime2. This class has no
         * getTime, unlike RedPackDetail.
         */
        public long getTime2() {
            return time;
        }

        public void setTime2(long time) {
            this.time = time;
        }

        @Override
        public String toString() {
            // Labels differ from the field names, for example handletime, src_nickname and
            // red_status. isSuper and redStatus are printed inside quotes even though they are
            // ints, and the time field is not printed.
            return "DataBean{" +
                    "rid=" + rid +
                    ", srcUid=" + srcUid +
                    ", dstUid=" + dstUid +
                    ", price=" + price +
                    ", gid=" + gid +
                    ", count=" + count +
                    ", userCount=" + userCount +
                    ", sendTime=" + sendTime +
                    ", handletime=" + handleTime +
                    ", src_nickname='" + srcNickname + '\'' +
                    ", src_headimage='" + srcHeadimage + '\'' +
                    ", dst_nickname='" + dstNickname + '\'' +
                    ", dst_headimage='" + dstHeadimage + '\'' +
                    ", is_super='" + isSuper + '\'' +
                    ", red_id='" + redId + '\'' +
                    ", red_status='" + redStatus + '\'' +
                    ", down_time=" + downTime +
                    '}';
        }

    }
}
