/*
 * Wraps the list of BeckoningRankEntity rows; list is null when the key is missing.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import java.util.List;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class BeckoningListEntity {

    public List<BeckoningRankEntity> list;

    public List<BeckoningRankEntity> getList() {
        return list;
    }
}
