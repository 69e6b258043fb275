/*
 * Models one popular anchor card. The top level holds the anchor's profile and counters,
 * label_list holds label names, and user_photos wraps a list of image pairs. Only chat_rag_num has
 * a setter, so it can be updated locally after parsing while the other fields stay as parsed.
 * Fields missing from the JSON stay null or 0.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import java.util.List;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class PopularAnchorListsEntoty {

    /**
     * One label entry. Only label_name is mapped, so any other keys in the label object are
     * ignored.
     */
    public static class LabelListBean {
    
        public String label_name;

        public String getLabel_name() {
            return label_name;
        }
    }

    /**
     * Adds one level of nesting around the photo list, matching an object with a list key in the
     * JSON. Read photos through getUser_photos().getList(), and check both levels for null.
     */
    public static class UserPhotosBean {
    
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * This ListBean is nested inside UserPhotosBean. It is a separate class from the other
         * ListBean types in this package.
         */
        public static class ListBean {
        
        public String baseimg_url;

        public String getBaseimg_url() {
            return baseimg_url;
        }

        public String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
    }

    /**
     * An int status taken directly from the JSON. Its value codes are defined by the response, not
     * by this class.
     */
    public int user_room_status;

    public int getUser_room_status() {
        return user_room_status;
    }

    public String user_track_rid;

    public String getUser_track_rid() {
        return user_track_rid;
    }

    public String uid;

    public String getUid() {
        return uid;
    }

    public int dynamic_count;

    public int getDynamic_count() {
        return dynamic_count;
    }

    public String chat_rag;

    public String getChat_rag() {
        return chat_rag;
    }

    /**
     * The only counter with a setter (below), so the client can adjust it without reparsing.
     */
    public int chat_rag_num;

    public int getChat_rag_num() {
        return chat_rag_num;
    }

    public int chat_number;

    public int getChat_number() {
        return chat_number;
    }

    public String nickname;

    public String getNickname() {
        return nickname;
    }

    /**
     * An int code read as given. This class defines no mapping for its values.
     */
    public int sex;

    public int getSex() {
        return sex;
    }

    public int age;

    public int getAge() {
        return age;
    }

    public String province;

    public String getProvince() {
        return province;
    }

    public String signature;

    public String getSignature() {
        return signature;
    }

    public List<PopularAnchorListsEntoty.LabelListBean> label_list;

    public List<PopularAnchorListsEntoty.LabelListBean> getLabel_list() {
        return label_list;
    }

    public String headimage;

    public String getHeadimage() {
        return headimage;
    }

    public String avatar_frame;

    public String getAvatar_frame() {
        return avatar_frame;
    }

    /**
     * Stays null when the key is absent, so guard it before calling getList.
     */
    public UserPhotosBean user_photos;

    public UserPhotosBean getUser_photos() {
        return user_photos;
    }

    public void setChat_rag_num(int chat_rag_num) {
        this.chat_rag_num = chat_rag_num;
    }
}
