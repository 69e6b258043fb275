/*
 * Eager singleton exposing one shared, unsynchronized HashMap. Callers read and write it directly,
 * so the keys and value types are purely their convention.
 */
package com.lanlanex.ubchat.liveroom.ui.gift.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * 表情 / 礼物面板在进程内共享的数据（按面板页签缓存）。
 */
public final class GiftDataManager {

    public static final GiftDataManager INSTANCE = new GiftDataManager();

    private final Map<String, Object> data = new HashMap<>();

    private GiftDataManager() {
    }

    public Map<String, Object> getData() {
        return data;
    }
}
