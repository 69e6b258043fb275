/*
 * Message body that holds one list, ct_sg_rank, read from JSON by objectFromData with a default
 * Gson. The list is null when the key is absent, and the getter returns the list itself rather
 * than a copy.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.google.gson.Gson;
import com.lanlanex.ubchat.common.data.model.GiftRankEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.BaseMsgBodyEntity;

import java.util.List;

/**
 * 大R上线
 */
public class WealthRankMsgBodyEntity extends BaseMsgBodyEntity {


    private List<GiftRankEntity> ct_sg_rank;

    public static WealthRankMsgBodyEntity objectFromData(String str) {

        return new Gson().fromJson(str, WealthRankMsgBodyEntity.class);
    }

    public List<GiftRankEntity> getCt_sg_rank() {
        return ct_sg_rank;
    }

    public void setCt_sg_rank(List<GiftRankEntity> ct_sg_rank) {
        this.ct_sg_rank = ct_sg_rank;
    }
}
