/*
 * Carries the user's gold balance and a list of recharge options, each option a nested
 * serializable bean. Every number is a boxed Integer, so any of them can be null when not set, and
 * unboxing such a null into an int throws NullPointerException. The setter stores the list
 * reference as given, and the getter returns that same reference.
 */
package com.lanlanex.ubchat.common.data.model;

import java.io.Serializable;
import java.util.List;

public class UserRechargeEntity extends BaseEntity {

    private Integer gold_balance;
    /**
     * recharge_list may be null as well as empty, so check it before iterating.
     */
    private List<RechargeListBean> recharge_list;

    public Integer getGold_balance() {
        return gold_balance;
    }

    public void setGold_balance(Integer gold_balance) {
        this.gold_balance = gold_balance;
    }

    public List<RechargeListBean> getRecharge_list() {
        return recharge_list;
    }

    public void setRecharge_list(List<RechargeListBean> recharge_list) {
        this.recharge_list = recharge_list;
    }

    /**
     * Static nested, so it can be created without an outer UserRechargeEntity, and it is
     * serializable on its own.
     */
    public static class RechargeListBean implements Serializable {
        /**
         * 额度w的存储方式为字符串
         */
        private String call_arrears;

        public String getCall_arrears() {
            return call_arrears;
        }

        public void setCall_arrears(String call_arrears) {
            this.call_arrears = call_arrears;
        }

        private Integer quota;// 额度w

        /**
         * money, gold, give_gold and discount are separate values; the class computes no total
         * such as gold plus give_gold.
         */
        private Integer money;
        private Integer gold;
        private Integer give_gold;
        private Integer discount;
        /**
         * hot and last_purchase are Integer markers, so null and 0 are distinct states.
         */
        private Integer hot;
        private Integer last_purchase; // 标识此项为上次购买项

        public Integer getQuota() {
            return quota;
        }

        public void setQuota(Integer quota) {
            this.quota = quota;
        }

        public Integer getMoney() {
            return money;
        }

        public void setMoney(Integer money) {
            this.money = money;
        }

        public Integer getGold() {
            return gold;
        }

        public void setGold(Integer gold) {
            this.gold = gold;
        }

        public Integer getGive_gold() {
            return give_gold;
        }

        public void setGive_gold(Integer give_gold) {
            this.give_gold = give_gold;
        }

        public Integer getDiscount() {
            return discount;
        }

        public void setDiscount(Integer discount) {
            this.discount = discount;
        }

        public Integer getHot() {
            return hot;
        }

        public void setHot(Integer hot) {
            this.hot = hot;
        }

        public Integer getLast_purchase() {
            return last_purchase;
        }

        public void setLast_purchase(Integer last_purchase) {
            this.last_purchase = last_purchase;
        }
    }
}
