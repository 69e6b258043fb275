/*
 * Lists the available room backgrounds and the current one. Each entry's select flag can be set by
 * the client, and currid names the current background as a string.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import java.util.List;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class RoomBgEntity {

    public static class ListBean {
    
        /**
         * A client-side flag with a setter. Gson leaves it false unless the JSON contains it.
         */
        public boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int id;

        public int getId() {
            return id;
        }

        public String img_extend;

        public String getImg_extend() {
            return img_extend;
        }

        public String img_url;

        public String getImg_url() {
            return img_url;
        }
    
        public String backimg;

        public String getBackimg() {
            return backimg;
        }
    }

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A String, while ListBean.id is an int. Convert one of them before comparing, or the match
     * never succeeds.
     */
    public String currid;

    public String getCurrid() {
        return currid;
    }
}
