/*
 * Private-chat gift list reply: one recommended gift and a list of common gifts, each with gid,
 * name, price and intimacy as strings. Plain fields with getters and setters; either part stays
 * null when the reply omits it.
 */
package com.lanlanex.ubchat.common.data.model;

import java.util.List;

/**
 * Gifts of the private-chat gift shop: the recommended one and the common ones.
 */
public class GiftYPEntity extends BaseEntity {
    /**
     * A single bean rather than a list, so only one recommended gift is kept.
     */
    private RecommendGiftBean recommendGiftBean;
    private List<CommonsBean> commons;
    /**
     * Has the same four fields as CommonsBean but is a separate class, so one cannot be passed
     * where the other is expected without copying.
     */
    public static class RecommendGiftBean {
        private String gid;
        private String name;
        /**
         * price and intimacy are Strings, so a caller computing totals must parse them first.
         */
        private String price;
        private String intimacy;

        public String getGid() {
            return gid;
        }
        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }

        public String getIntimacy() {
            return intimacy;
        }
        public void setIntimacy(String intimacy) {
            this.intimacy = intimacy;
        }
    }
    /**
     * A static nested class, so instances exist without a GiftYPEntity, as list parsing needs.
     */
    public static class CommonsBean {
        private String gid;
        private String name;
        private String price;
        private String intimacy;

        public String getGid() {
            return gid;
        }
        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }

        public String getIntimacy() {
            return intimacy;
        }
        public void setIntimacy(String intimacy) {
            this.intimacy = intimacy;
        }
    }

    public RecommendGiftBean getRecommendGiftBean() {
        return recommendGiftBean;
    }
    public void setRecommendGiftBean(RecommendGiftBean recommendGiftBean) {
        this.recommendGiftBean = recommendGiftBean;
    }

    public List<CommonsBean> getCommons() {
        return commons;
    }
    public void setCommons(List<CommonsBean> commons) {
        this.commons = commons;
    }
}
