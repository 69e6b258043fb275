/*
 * Holds one anchor hitchhike rule record as five string fields with matching getters and setters
 * and no other logic; it extends BaseEntity, so it can be passed wherever that base type is
 * expected.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

/**
 * Description : 主播顺风车
 */
public class AnchorHikeEntity extends BaseEntity {
    /**
     * All five fields, including the ID and both times, are kept as strings, so callers must parse
     * them before comparing or doing arithmetic.
     */
    private String hitchhike_id	;//顺风车规则ID
    private String uid;//主播UID
    private String hitchhike;//顺风车程
    private String add_time;//添加时间
    private String update_time;//修改时间

    public String getHitchhike_id() {
        return hitchhike_id;
    }

    public void setHitchhike_id(String hitchhike_id) {
        this.hitchhike_id = hitchhike_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHitchhike() {
        return hitchhike;
    }

    public void setHitchhike(String hitchhike) {
        this.hitchhike = hitchhike;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
