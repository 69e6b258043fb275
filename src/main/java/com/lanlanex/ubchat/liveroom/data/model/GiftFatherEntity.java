/*
 * One gift category: a name and its gifts, held in private fields that Gson sets by reflection and
 * exposed through getters only.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import java.util.List;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class GiftFatherEntity {
    private String name;            // 分类名称
    private List<GiftEntity> list;  // 分类下的礼物

    public String getName() {
        return name;
    }

    public List<GiftEntity> getList() {
        return list;
    }
}
