/*
 * Reply of the message-package offer: top-level flags and a remaining time, then a list of
 * packages, each with a purchase flag and goods info holding an id, a title and the current and
 * original prices. Plain fields; all have getters and setters except time, which has only a
 * getter. Numbers stay 0, booleans false and objects null when the reply omits them.
 */
package com.lanlanex.ubchat.common.data.model;

import java.util.List;

/**
 * First-pay offer of message packages: whether to show it and the packages on sale.
 */
public class FlowInfoBean extends BaseEntity {
    /**
     * uid is a String here, while type, first and gid are ints.
     */
    private String uid;
    private int type;
    private int first;
    private int gid;
    /**
     * The getter is named isIs_show because the field name already starts with is_.
     */
    private boolean is_show;
    /** Seconds of message traffic left. */
    private long time;
    private List<PackageListDTO> package_list;
    public static class PackageListDTO {
        private boolean is_purchase;
        /**
         * Null when a package has no goods_info, so callers check it before reading a price.
         */
        private GoodsInfoDTO goods_info;
        public static class GoodsInfoDTO {
            private int id;
            private String title;
            /**
             * price and original_price are ints, unlike the String prices in GetPropInfoEntity.
             */
            private int price;
            private int original_price;

            public int getId() {
                return id;
            }
            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }
            public void setTitle(String title) {
                this.title = title;
            }

            public int getPrice() {
                return price;
            }
            public void setPrice(int price) {
                this.price = price;
            }

            public int getOriginal_price() {
                return original_price;
            }
            public void setOriginal_price(int original_price) {
                this.original_price = original_price;
            }
        }

        public boolean isIs_purchase() {
            return is_purchase;
        }
        public void setIs_purchase(boolean is_purchase) {
            this.is_purchase = is_purchase;
        }

        public GoodsInfoDTO getGoods_info() {
            return goods_info;
        }
        public void setGoods_info(GoodsInfoDTO goods_info) {
            this.goods_info = goods_info;
        }
    }

    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }

    public int getFirst() {
        return first;
    }
    public void setFirst(int first) {
        this.first = first;
    }

    public int getGid() {
        return gid;
    }
    public void setGid(int gid) {
        this.gid = gid;
    }

    public boolean isIs_show() {
        return is_show;
    }
    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }

    public List<PackageListDTO> getPackage_list() {
        return package_list;
    }
    public void setPackage_list(List<PackageListDTO> package_list) {
        this.package_list = package_list;
    }

    /**
     * No setter, so time is read-only to callers.
     */
    public long getTime() {
        return time;
    }
}
