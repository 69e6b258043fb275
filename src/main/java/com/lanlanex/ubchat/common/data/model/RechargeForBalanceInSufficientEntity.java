/*
 * A list of RechargeListBean offers, each with an int gold amount, an optional bonus, an int hot
 * value and a money string. The list itself is null until set, and nothing here orders or filters
 * it.
 */
package com.lanlanex.ubchat.common.data.model;

import java.util.List;

/**
 * Recharge offers shown when the balance is too low; give_gold is an Integer, so it may be absent.
 */
public class RechargeForBalanceInSufficientEntity extends BaseEntity {
    private List<RechargeListBean> recharge_list;
    public static class RechargeListBean {
        private int gold;
        /**
         * Unboxing a null give_gold into an int throws NullPointerException, so callers must
         * null-check it; gold and hot are plain ints and read 0 when absent.
         */
        private Integer give_gold;
        private int hot;
        /**
         * money is kept as text, so showing it needs no number formatting, while any arithmetic
         * needs a parse first.
         */
        private String money;

        public int getGold() {
            return gold;
        }
        public void setGold(int gold) {
            this.gold = gold;
        }

        public Integer getGive_gold() {
            return give_gold;
        }
        public void setGive_gold(Integer give_gold) {
            this.give_gold = give_gold;
        }

        public int getHot() {
            return hot;
        }
        public void setHot(int hot) {
            this.hot = hot;
        }

        public String getMoney() {
            return money;
        }
        public void setMoney(String money) {
            this.money = money;
        }
    }

    public List<RechargeListBean> getRecharge_list() {
        return recharge_list;
    }
    public void setRecharge_list(List<RechargeListBean> recharge_list) {
        this.recharge_list = recharge_list;
    }
}
