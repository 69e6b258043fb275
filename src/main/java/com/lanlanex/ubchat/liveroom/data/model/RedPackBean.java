/*
 * Holds a room's red-pack snapshot: a top-level type and time plus a list of DataBean records.
 * Each record describes one pack's sender, receiver, amount, counts, claim status and countdown.
 * The outer object only stores and returns its list. Apart from toString, the one accessor that
 * changes a value on the way out is isIs_super, which turns an int into a boolean. Both toString
 * methods chain, so printing the outer object prints every DataBean in the list.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

import java.util.List;

public class RedPackBean extends BaseEntity {
        private int type;
        private int time;
        private List<DataBean> data;//当前房间的红包信息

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

        /**
         * Returns the stored reference itself, not a copy, so changes a caller makes to the
         * returned list show up in this object. It is null when setData was never called.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One red pack. Most fields are plain values read and written as given. red_status starts
         * at its own default, and is_super is exposed only as a boolean.
         */
        public static class DataBean {

            private int rid;
            private int srcUid;         // 赠送方 uid
            private int dstUid;         //接收方 uid
            private int price;          //总金额
            private int gid;
            private int count;          //红包个数,普通红包带此参数
            private int userCount;      //已经领取过的人数
            private int sendTime;       //发送红包时间
            private int handletime;
            private String src_nickname;     //赠送方昵称
            private String src_headimage;    //赠送方头像
            private String dst_nickname;     //接收方昵称
            private String dst_headimage;    //接收方头像
            /**
             * Stored as an int but read through isIs_super, which collapses it to true or false,
             * so the original number cannot be read back through the getter.
             */
            private int is_super;           //是否为谁最牛B

            private String red_id;              //红包ID
            /**
             * A new instance starts at -1, which is outside the 0, 1 and 2 listed beside it. A
             * status never assigned can therefore be told apart from the listed values, and code
             * checking for 0 must not treat -1 as 0.
             */
            private int red_status = -1;            //红包领取状态,0:没有权限，1:1.已领取,2.已抢光
            private int down_time;           //剩余时间
            /**
             * A long kept next to the int down_time. The two are independent fields that nothing
             * here keeps in step, and only down_time appears in toString.
             */
            private long current_down_time;


            /**
             * True only when is_super equals exactly 1, so 0, -1, 2 or any other value reads as
             * false. The setter takes the raw int, so setIs_super(2) followed by isIs_super()
             * returns false.
             */
            public boolean isIs_super() {
                return is_super == 1;
            }

            public void setIs_super(int is_super) {
                this.is_super = is_super;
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

            public int getHandletime() {
                return handletime;
            }

            public void setHandletime(int handletime) {
                this.handletime = handletime;
            }

            public String getSrc_nickname() {
                return src_nickname;
            }

            public void setSrc_nickname(String src_nickname) {
                this.src_nickname = src_nickname;
            }

            public String getSrc_headimage() {
                return src_headimage;
            }

            public void setSrc_headimage(String src_headimage) {
                this.src_headimage = src_headimage;
            }

            public String getDst_nickname() {
                return dst_nickname;
            }

            public void setDst_nickname(String dst_nickname) {
                this.dst_nickname = dst_nickname;
            }

            public String getDst_headimage() {
                return dst_headimage;
            }

            public void setDst_headimage(String dst_headimage) {
                this.dst_headimage = dst_headimage;
            }

            public String getRed_id() {
                return red_id;
            }

            public void setRed_id(String red_id) {
                this.red_id = red_id;
            }

            public int getRed_status() {
                return red_status;
            }

            public void setRed_status(int red_status) {
                this.red_status = red_status;
            }

            public int getDown_time() {
                return down_time;
            }

            public void setDown_time(int down_time) {
                this.down_time = down_time;
            }

            public long getCurrent_down_time() {
                return current_down_time;
            }

            public void setCurrent_down_time(long current_down_time) {
                this.current_down_time = current_down_time;
            }

            @Override
            public String toString() {
                // Lists every field except current_down_time. is_super and red_status are printed
                // inside single quotes although they are ints, so an untouched pack shows
                // red_status='-1'.
                return "DataBean{" +
                        "rid=" + rid +
                        ", srcUid=" + srcUid +
                        ", dstUid=" + dstUid +
                        ", price=" + price +
                        ", gid=" + gid +
                        ", count=" + count +
                        ", userCount=" + userCount +
                        ", sendTime=" + sendTime +
                        ", handletime=" + handletime +
                        ", src_nickname='" + src_nickname + '\'' +
                        ", src_headimage='" + src_headimage + '\'' +
                        ", dst_nickname='" + dst_nickname + '\'' +
                        ", dst_headimage='" + dst_headimage + '\'' +
                        ", is_super='" + is_super + '\'' +
                        ", red_id='" + red_id + '\'' +
                        ", red_status='" + red_status + '\'' +
                        ", down_time=" + down_time +
                        '}';
            }
        }

        @Override
        public String toString() {
            // The data part goes through the list's own toString, which prints each DataBean
            // through DataBean.toString, or prints null when no list is set.
            return "RedPackBean{" +
                    "type=" + type +
                    ", time=" + time +
                    ", data=" + data +
                    '}';
        }
    }
