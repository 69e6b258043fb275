/*
 * Lists users who can be invited as room managers. Each entry carries an is_invite int that the
 * client can overwrite after an action.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import java.util.List;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class RoomManagerInvateEntity {

    public static class ListBean {
    
        public String uid;

        public String getUid() {
            return uid;
        }

        public String headimage;

        public String getHeadimage() {
            return headimage;
        }

        public String nickname;

        public String getNickname() {
            return nickname;
        }

        /**
         * The only field with a setter, so the entry's state can change in place without a new
         * request.
         */
        public int is_invite;

        public int getIs_invite() {
            return is_invite;
        }

        public void setIs_invite(int is_invite) {
            this.is_invite = is_invite;
        }
    }

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }
}
