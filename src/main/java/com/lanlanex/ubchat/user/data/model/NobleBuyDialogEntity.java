/*
 * Holds what a noble purchase needs: the user id, the noble id, the balance as text, and a list of
 * price options. Each PriceListBean gives a price, a period in days, gifted balloons and score, a
 * discount, a divide value, and a checked flag for the option picked.
 */
package com.lanlanex.ubchat.user.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

import java.util.List;

/**
 * 贵族信息
 */
public class NobleBuyDialogEntity extends BaseEntity {
    private int uid; //用户id
    private int nobleId; //贵族id
    /**
     * The balance is a String, so any arithmetic against the int prices needs it parsed first.
     */
    private String money; //用户余币
    private List<PriceListBean> priceList; // 贵族信息列表（类型-》价格）

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getNobleId() {
        return nobleId;
    }

    public void setNobleId(int nobleId) {
        this.nobleId = nobleId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<PriceListBean> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<PriceListBean> priceList) {
        this.priceList = priceList;
    }

    /**
     * A static nested class, so instances exist without an outer entity and can be held in the
     * list on their own.
     */
    public static class PriceListBean {
        private int nobleid; // 贵族id
        private int price; //价格
        /**
         * Per the existing comment, day 30 marks a monthly option and day 365 a yearly one;
         * nothing here checks the value.
         */
        private int day; //周期（30:月，365:年）
        private int giveAway;//赠送告白气球数
        private int giveScore;//赠送分数
        /**
         * deduce and divide are doubles while price is an int, and no method here combines them.
         */
        private double deduce;    //贵族vip折扣
        private double divide;
        /**
         * setChecked writes this field, dropping the is prefix from its name.
         */
        private boolean isChecked;//是否选中

        public double getDivide() {
            return divide;
        }

        public void setDivide(double divide) {
            this.divide = divide;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public int getNobleid() {
            return nobleid;
        }

        public void setNobleid(int nobleid) {
            this.nobleid = nobleid;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getGiveAway() {
            return giveAway;
        }

        public void setGiveAway(int giveAway) {
            this.giveAway = giveAway;
        }

        public int getGiveScore() {
            return giveScore;
        }

        public void setGiveScore(int giveScore) {
            this.giveScore = giveScore;
        }

        public double getDeduce() {
            return deduce;
        }

        public void setDeduce(double deduce) {
            this.deduce = deduce;
        }

        /**
         * Leaves out divide and isChecked, so two options that differ only in those fields print
         * the same.
         */
        @Override
        public String toString() {
            return "PriceListBean{" +
                    "nobleid=" + nobleid +
                    ", price=" + price +
                    ", day=" + day +
                    ", giveAway=" + giveAway +
                    ", giveScore=" + giveScore +
                    ", deduce=" + deduce +
                    '}';
        }
    }
}
