/*
 * Has the same single string field and accessors as NeedMoneyEntity, but as a separate type the
 * two are not interchangeable.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * Price in diamonds of the asked action.
 */
public class NeedMoneyEntity2 extends BaseEntity {
    private String needmoney;

    public String getNeedmoney() {
        return needmoney;
    }
    public void setNeedmoney(String needmoney) {
        this.needmoney = needmoney;
    }
}
