/*
 * Describes a gift wall: totals for the gifts held, lit and overall, all kept as strings, and the
 * gifts as ListBean rows. setList replaces the row list as a whole.
 */
package com.lanlanex.ubchat.user.data.model;

import java.util.List;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class UserGiftWallNewEntity {
    private String have_gift_num;
    private String light_num;
    private String gift_num;
    private List<ListBean> list;

    public String getHave_gift_num() {
        return have_gift_num;
    }

    public String getGift_num() {
        return gift_num;
    }

    public String getLight_num() {
        return light_num;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One gift on the wall. is_lighting and num are ints that read 0 when unset, and name and num
     * can be rewritten in place.
     */
    public static class ListBean {
        private String img_url;
        private int is_lighting;
        private String name;
        private int num;

        public String getImg_url() {
            return img_url;
        }

        public int getIs_lighting() {
            return is_lighting;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
