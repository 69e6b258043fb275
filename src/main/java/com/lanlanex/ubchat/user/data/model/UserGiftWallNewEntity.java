package com.lanlanex.ubchat.user.data.model;

import java.util.List;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class UserGiftWallNewEntity {
    private String have_gift_num;
    private String light_num;
    private List<ListBean> list;

    public String getHave_gift_num() {
        return have_gift_num;
    }

    public void setHave_gift_num(String have_gift_num) {
        this.have_gift_num = have_gift_num;
    }

    public String getLight_num() {
        return light_num;
    }

    public void setLight_num(String light_num) {
        this.light_num = light_num;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String img_url;
        private int is_lighting;
        private String name;
        private int num;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public int getIs_lighting() {
            return is_lighting;
        }

        public void setIs_lighting(int is_lighting) {
            this.is_lighting = is_lighting;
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
