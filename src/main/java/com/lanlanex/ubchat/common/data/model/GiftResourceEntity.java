/*
 * Gift animation list reply: a version number, two base urls and one GiftListBean per gift with
 * its gid and restype. Plain fields with no logic; the list stays null when absent.
 */
package com.lanlanex.ubchat.common.data.model;

import java.util.List;

/**
 * Versioned list of gift animations with the base urls of their svga and mp4 files.
 */
public class GiftResourceEntity extends BaseEntity {
    /**
     * version is an int and stays 0 when it is missing from the reply.
     */
    private int version;
    /**
     * Only the base urls are held; nothing here joins them with a gift's gid to form a file
     * address.
     */
    private String svgBaseUrl;
    private String mp4BaseUrl;
    private List<GiftListBean> giftList;
    public static class GiftListBean {
        private int gid;
        /**
         * restype is a String; which base url a caller pairs with it is not decided here.
         */
        private String restype;

        public int getGid() {
            return gid;
        }
        public void setGid(int gid) {
            this.gid = gid;
        }

        public String getRestype() {
            return restype;
        }
        public void setRestype(String restype) {
            this.restype = restype;
        }
    }

    public int getVersion() {
        return version;
    }
    public void setVersion(int version) {
        this.version = version;
    }

    public String getSvgBaseUrl() {
        return svgBaseUrl;
    }
    public void setSvgBaseUrl(String svgBaseUrl) {
        this.svgBaseUrl = svgBaseUrl;
    }

    public String getMp4BaseUrl() {
        return mp4BaseUrl;
    }
    public void setMp4BaseUrl(String mp4BaseUrl) {
        this.mp4BaseUrl = mp4BaseUrl;
    }

    public List<GiftListBean> getGiftList() {
        return giftList;
    }
    public void setGiftList(List<GiftListBean> giftList) {
        this.giftList = giftList;
    }
}
