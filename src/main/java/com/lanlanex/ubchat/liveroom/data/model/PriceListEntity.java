/*
 * Describes one price option for a room background: its own id, the back_id it belongs to, the
 * price, the validity and the time it was added. All five values are Strings with plain accessors
 * and no logic.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class PriceListEntity extends BaseEntity {
    private String add_time;
    /**
     * Named like MyUserRoomBgEntity.ListBean.back_id; each ListBean holds a list of these entries
     * in priceList.
     */
    private String back_id;
    /**
     * Price and validity are both text with no format fixed here, so they must be parsed before
     * any arithmetic or comparison.
     */
    private String back_price;
    private String back_validity;
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBack_id() {
        return back_id;
    }

    public void setBack_id(String back_id) {
        this.back_id = back_id;
    }

    public String getBack_price() {
        return back_price;
    }

    public void setBack_price(String back_price) {
        this.back_price = back_price;
    }

    public String getBack_validity() {
        return back_validity;
    }

    public void setBack_validity(String back_validity) {
        this.back_validity = back_validity;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
