/*
 * A list page's banner reply: a list of beans, each an image url with a jump type and a link, held
 * without logic.
 */
package com.lanlanex.ubchat.common.data.model;

import java.util.List;

/**
 * Banners of a list page; jump_type "1" opens link as a web page.
 */
public class BannerEntity extends BaseEntity {
    /**
     * Null when the reply has no banner_list, so a caller must check it before iterating.
     */
    private List<BannerBean> banner_list;
    /**
     * Static, so it can be created without an enclosing BannerEntity, as reply parsing needs.
     */
    public static class BannerBean {
        private String img_url;
        private String jump_type;
        private String link;

        public String getImg_url() {
            return img_url;
        }
        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getJump_type() {
            return jump_type;
        }
        public void setJump_type(String jump_type) {
            this.jump_type = jump_type;
        }

        public String getLink() {
            return link;
        }
        public void setLink(String link) {
            this.link = link;
        }
    }

    public List<BannerBean> getBanner_list() {
        return banner_list;
    }
    public void setBanner_list(List<BannerBean> banner_list) {
        this.banner_list = banner_list;
    }
}
