/*
 * Store listing reply: one page of items as ListBean rows plus two StoreRecommendEntity groups,
 * with prices reused from GetPropInfoEntity so a row and the item's detail share one price shape.
 * Plain fields with no logic; lists and nested objects stay null when the reply leaves them out.
 */
package com.lanlanex.ubchat.common.data.model;

import java.util.List;

/**
 * A page of store items, and the recommended items by category.
 */
public class DressStockListEntity extends BaseEntity {
    /**
     * Unlike gold, this field has a setter, so code can fill it after parsing.
     */
    private StoreRecommendEntity recommendEntityList;
    /** The gold-coin store page: its items by category. */
    private StoreRecommendEntity gold;
    private List<ListBean> list;
    /**
     * Shares name, stock_type, is_gold_coin, img_url, car_resource_type and price_list with
     * GetPropInfoEntity, and adds id, type, source, link, expired and check.
     */
    public static class ListBean {
        private String id;
        private String name;
        private String type;
        private String source;
        private String link;
        private String img_url;
        private String car_resource_type;
        /**
         * The three int fields stay 0 when the reply omits them.
         */
        private int stock_type;
        private int expired;
        private int is_gold_coin;
        /**
         * A plain boolean read through isCheck, false until set.
         */
        private boolean check;
        /**
         * Each price entry is a day count with a price string, for example day 30 with price
         * "100"; the list is null if absent.
         */
        private List<GetPropInfoEntity.PriceListBean> price_list;

        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
        }

        public String getSource() {
            return source;
        }
        public void setSource(String source) {
            this.source = source;
        }

        public String getLink() {
            return link;
        }
        public void setLink(String link) {
            this.link = link;
        }

        public String getImg_url() {
            return img_url;
        }
        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getCar_resource_type() {
            return car_resource_type;
        }
        public void setCar_resource_type(String car_resource_type) {
            this.car_resource_type = car_resource_type;
        }

        public int getStock_type() {
            return stock_type;
        }
        public void setStock_type(int stock_type) {
            this.stock_type = stock_type;
        }

        public int getExpired() {
            return expired;
        }
        public void setExpired(int expired) {
            this.expired = expired;
        }

        public int getIs_gold_coin() {
            return is_gold_coin;
        }
        public void setIs_gold_coin(int is_gold_coin) {
            this.is_gold_coin = is_gold_coin;
        }

        public boolean isCheck() {
            return check;
        }
        public void setCheck(boolean check) {
            this.check = check;
        }

        public List<GetPropInfoEntity.PriceListBean> getPrice_list() {
            return price_list;
        }
        public void setPrice_list(List<GetPropInfoEntity.PriceListBean> price_list) {
            this.price_list = price_list;
        }
    }

    /**
     * gold has no setter, so outside code can only read it; it stays null unless filled when the
     * object is built from a reply.
     */
    public StoreRecommendEntity getGold() {
        return gold;
    }

    public StoreRecommendEntity getRecommendEntityList() {
        return recommendEntityList;
    }
    public void setRecommendEntityList(StoreRecommendEntity recommendEntityList) {
        this.recommendEntityList = recommendEntityList;
    }

    public List<ListBean> getList() {
        return list;
    }
    public void setList(List<ListBean> list) {
        this.list = list;
    }
}
