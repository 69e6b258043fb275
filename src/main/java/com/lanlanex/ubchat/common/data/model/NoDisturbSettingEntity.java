/*
 * Combines an int friendship flag with a nested ConfinfoBean of string settings, all plain
 * accessors with no logic. is_friend reads 0 when unset, and confinfo is null until set, so
 * callers must check it before reading its fields.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * Chat settings toward a user: whether both are friends and the other's privacy config.
 */
public class NoDisturbSettingEntity extends BaseEntity {
    private int is_friend;
    private ConfinfoBean confinfo;
    public static class ConfinfoBean {
        private String refuse_stranger_chat;
        /**
         * allow_followed_into_room has a getter but no setter, unlike refuse_stranger_chat, so
         * code here can only read it.
         */
        private String allow_followed_into_room;

        public String getAllow_followed_into_room() {
            return allow_followed_into_room;
        }

        public String getRefuse_stranger_chat() {
            return refuse_stranger_chat;
        }
        public void setRefuse_stranger_chat(String refuse_stranger_chat) {
            this.refuse_stranger_chat = refuse_stranger_chat;
        }
    }

    public int getIs_friend() {
        return is_friend;
    }
    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public ConfinfoBean getConfinfo() {
        return confinfo;
    }
    public void setConfinfo(ConfinfoBean confinfo) {
        this.confinfo = confinfo;
    }
}
