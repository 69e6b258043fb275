/*
 * Item detail reply: the item's name, kinds and look urls, the user's gold-coin and money
 * balances, and a list of day-and-price entries. Plain fields with getters and setters; strings
 * and lists stay null and ints 0 when the reply omits them. PriceListBean is also the price type
 * of the rows in DressStockListEntity, so changing it changes both.
 */
package com.lanlanex.ubchat.common.data.model;

import java.util.List;

/**
 * A store item with its look (image, frame, bubble corners, font colour), the user's balances and its prices by duration.
 */
public class GetPropInfoEntity extends BaseEntity {
    private String name;
    /**
     * stock_type and is_gold_coin are ints; nothing here defines their values.
     */
    private int stock_type;
    private int is_gold_coin;
    /**
     * goldcoin is a String here but a Long in BuyPropEntity, so a caller copying one into the
     * other must convert it.
     */
    private String goldcoin;
    private String money;
    private String img_url;
    /**
     * resources_url is separate from img_url; both are plain strings.
     */
    private String resources_url;
    private String car_resource_type;
    /**
     * The four corner urls end in ld, lo, rd and ro, the same endings as the qpLd, qpLo, qpRd and
     * qpRo fields of UserManager.
     */
    private String icon_url_ld;
    private String icon_url_lo;
    private String icon_url_rd;
    private String icon_url_ro;
    private String icon_url_backage;
    /**
     * font_color is kept as text, with no parsing here.
     */
    private String font_color;
    private List<PriceListBean> price_list;
    /**
     * Static, so it can be built without a GetPropInfoEntity, as the price_list of
     * DressStockListEntity.ListBean needs.
     */
    public static class PriceListBean {
        /**
         * day is an int count and price a String, so a 7-day entry might read day 7 with price
         * "50".
         */
        private int day;
        private String price;

        public int getDay() {
            return day;
        }
        public void setDay(int day) {
            this.day = day;
        }

        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public int getStock_type() {
        return stock_type;
    }
    public void setStock_type(int stock_type) {
        this.stock_type = stock_type;
    }

    public int getIs_gold_coin() {
        return is_gold_coin;
    }
    public void setIs_gold_coin(int is_gold_coin) {
        this.is_gold_coin = is_gold_coin;
    }

    public String getGoldcoin() {
        return goldcoin;
    }
    public void setGoldcoin(String goldcoin) {
        this.goldcoin = goldcoin;
    }

    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }

    public String getImg_url() {
        return img_url;
    }
    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getResources_url() {
        return resources_url;
    }
    public void setResources_url(String resources_url) {
        this.resources_url = resources_url;
    }

    public String getCar_resource_type() {
        return car_resource_type;
    }
    public void setCar_resource_type(String car_resource_type) {
        this.car_resource_type = car_resource_type;
    }

    public String getIcon_url_ld() {
        return icon_url_ld;
    }
    public void setIcon_url_ld(String icon_url_ld) {
        this.icon_url_ld = icon_url_ld;
    }

    public String getIcon_url_lo() {
        return icon_url_lo;
    }
    public void setIcon_url_lo(String icon_url_lo) {
        this.icon_url_lo = icon_url_lo;
    }

    public String getIcon_url_rd() {
        return icon_url_rd;
    }
    public void setIcon_url_rd(String icon_url_rd) {
        this.icon_url_rd = icon_url_rd;
    }

    public String getIcon_url_ro() {
        return icon_url_ro;
    }
    public void setIcon_url_ro(String icon_url_ro) {
        this.icon_url_ro = icon_url_ro;
    }

    public String getIcon_url_backage() {
        return icon_url_backage;
    }
    public void setIcon_url_backage(String icon_url_backage) {
        this.icon_url_backage = icon_url_backage;
    }

    public String getFont_color() {
        return font_color;
    }
    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public List<PriceListBean> getPrice_list() {
        return price_list;
    }
    public void setPrice_list(List<PriceListBean> price_list) {
        this.price_list = price_list;
    }
}
