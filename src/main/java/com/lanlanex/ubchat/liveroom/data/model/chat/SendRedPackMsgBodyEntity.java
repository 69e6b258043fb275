/*
 * Red-packet send notice built from four nested JSON objects: the sender, the red packet, a zsb
 * part and the room. Gson creates each static nested class by matching its field names to the
 * nested keys, and leaves a part null when its object is missing.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

public class SendRedPackMsgBodyEntity extends BaseMsgBodyEntity {

    /**
     * Each part is null when its object is missing, so check it before chaining calls such as
     * getSender().getNickname().
     */
    private SenderBean sender;
    private RedpackBean redpack;
    private ZsbBean zsb;
    private RoomBean room;

    public static SendRedPackMsgBodyEntity objectFromData(String str) {

        return new Gson().fromJson(str, SendRedPackMsgBodyEntity.class);
    }

    public SenderBean getSender() {
        return sender;
    }

    public void setSender(SenderBean sender) {
        this.sender = sender;
    }

    public RedpackBean getRedpack() {
        return redpack;
    }

    public void setRedpack(RedpackBean redpack) {
        this.redpack = redpack;
    }

    public ZsbBean getZsb() {
        return zsb;
    }

    public void setZsb(ZsbBean zsb) {
        this.zsb = zsb;
    }

    public RoomBean getRoom() {
        return room;
    }

    public void setRoom(RoomBean room) {
        this.room = room;
    }

    /**
     * Unlike the other body types, these nested beans do not extend BaseEntity, and their ids and
     * names are all Strings.
     */
    public static class SenderBean {

        private String uid;
        private String nickname;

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
    }

    /**
     * price arrives as a String, so totals or comparisons need parsing. redtype is also a String,
     * not an int code.
     */
    public static class RedpackBean {

        private String price;
        private String redtype;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRedtype() {
            return redtype;
        }

        public void setRedtype(String redtype) {
            this.redtype = redtype;
        }
    }

    /**
     * Same shape as RedpackBean, but its type key is zsbtype, so JSON meant for one does not fill
     * the other.
     */
    public static class ZsbBean {

        private String price;
        private String zsbtype;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getZsbtype() {
            return zsbtype;
        }

        public void setZsbtype(String zsbtype) {
            this.zsbtype = zsbtype;
        }
    }

    /**
     * rid is a String here, while other bodies in this package hold it as an int.
     */
    public static class RoomBean {

        private String rid;
        private String room_name;

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }
    }
}
