/*
 * Holds one on-screen notice: a message type, flags and counts as ints, a user id and avatar, and
 * a list of ContentListBean segments. Each segment has text, a jump type and an InfoBean carrying
 * ids and an h5_type. Unlike the common models, this class does not extend BaseEntity.
 */
package com.lanlanex.ubchat.livehall.data;

import java.util.List;

public class OnTvBean {


    private String message_type;
    /**
     * on_tv, lock_screen, sub_type and seconds are primitive ints, so each reads 0 when no value
     * was set.
     */
    private int on_tv;
    private String uid;
    private int lock_screen;
    private int sub_type;
    private int seconds;
    private String headimage;
    /**
     * Returned as stored with no default, so the list is null until setContent_list is called.
     */
    private List<ContentListBean> content_list;

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getOn_tv() {
        return on_tv;
    }

    public void setOn_tv(int on_tv) {
        this.on_tv = on_tv;
    }

    public int getLock_screen() {
        return lock_screen;
    }

    public void setLock_screen(int lock_screen) {
        this.lock_screen = lock_screen;
    }

    public List<ContentListBean> getContent_list() {
        return content_list;
    }

    public void setContent_list(List<ContentListBean> content_list) {
        this.content_list = content_list;
    }

    public int getSub_type() {
        return sub_type;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    /**
     * This is a non-static inner class, so code outside OnTvBean must create it through an
     * existing OnTvBean instance, as in outer.new ContentListBean().
     */
    public class ContentListBean {

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * The field is declared after its accessors; order does not matter in Java, and it is null
         * until setInfo is called.
         */
        private InfoBean info;
        private String text;
        private int jump_type;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getJump_type() {
            return jump_type;
        }

        public void setJump_type(int jump_type) {
            this.jump_type = jump_type;
        }
    }

    /**
     * Also non-static, so each InfoBean is tied to an enclosing OnTvBean instance even though it
     * is referenced from ContentListBean.
     */
    public class InfoBean {

        private String uid;
        private String dynamic_id;
        /**
         * A primitive int, so it is 0 when unset, alongside the two String ids, which stay null.
         */
        private int h5_type;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getDynamic_id() {
            return dynamic_id;
        }

        public void setDynamic_id(String dynamic_id) {
            this.dynamic_id = dynamic_id;
        }

        public int getH5_type() {
            return h5_type;
        }

        public void setH5_type(int h5_type) {
            this.h5_type = h5_type;
        }
    }
}
