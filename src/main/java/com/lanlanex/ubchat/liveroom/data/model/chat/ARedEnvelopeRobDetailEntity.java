/*
 * Models a response as three levels of plain beans: the outer class with a code, a message and a
 * data object, the static DataBean, and its static GrabInfoBean list entries. No method parses or
 * checks anything, so data, grab_info and every string stay null until set. Unlike the message
 * bodies beside it, this class extends nothing and has no objectFromData method.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import java.util.List;

public class ARedEnvelopeRobDetailEntity {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so instances need no enclosing outer object.
     */
    public static class DataBean {

        private String send_nickname;
        private String send_headimage;
        /**
         * total_num and grab_num are independent ints; nothing keeps grab_num within total_num or
         * equal to the size of grab_info.
         */
        private int total_num;
        private int grab_num;
        private List<GrabInfoBean> grab_info;

        public String getSend_nickname() {
            return send_nickname;
        }

        public void setSend_nickname(String send_nickname) {
            this.send_nickname = send_nickname;
        }

        public String getSend_headimage() {
            return send_headimage;
        }

        public void setSend_headimage(String send_headimage) {
            this.send_headimage = send_headimage;
        }

        public int getTotal_num() {
            return total_num;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        public int getGrab_num() {
            return grab_num;
        }

        public void setGrab_num(int grab_num) {
            this.grab_num = grab_num;
        }

        public List<GrabInfoBean> getGrab_info() {
            return grab_info;
        }

        public void setGrab_info(List<GrabInfoBean> grab_info) {
            this.grab_info = grab_info;
        }

        public static class GrabInfoBean {

            private String grab_headimage;
            private String grab_nickname;
            /**
             * grab_time and price are strings, so sorting or summing them needs a parse first; as
             * text, "10" sorts before "9".
             */
            private String grab_time;
            private String price;
            /**
             * is_luck_king is an int flag, and nothing here stops more than one entry in a list
             * from carrying it.
             */
            private int is_luck_king;

            public int getIs_luck_king() {
                return is_luck_king;
            }

            public void setIs_luck_king(int is_luck_king) {
                this.is_luck_king = is_luck_king;
            }

            public String getGrab_headimage() {
                return grab_headimage;
            }

            public void setGrab_headimage(String grab_headimage) {
                this.grab_headimage = grab_headimage;
            }

            public String getGrab_nickname() {
                return grab_nickname;
            }

            public void setGrab_nickname(String grab_nickname) {
                this.grab_nickname = grab_nickname;
            }

            public String getGrab_time() {
                return grab_time;
            }

            public void setGrab_time(String grab_time) {
                this.grab_time = grab_time;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
