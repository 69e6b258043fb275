/*
 * Eager singleton over one shared, unsynchronized HashMap that callers mutate directly. The keys
 * and value types are set only by the code using it.
 */
package com.lanlanex.ubchat.liveroom.ui.gift.state;

import java.util.HashMap;
import java.util.Map;

/**
 * 礼物面板的进程内状态（选中的礼物、数量、送礼对象等），面板重建时据此恢复。
 */
public final class GiftStateHolder {

    public static final GiftStateHolder INSTANCE = new GiftStateHolder();

    private final Map<String, Object> state = new HashMap<>();

    private GiftStateHolder() {
    }

    public Map<String, Object> getState() {
        return state;
    }
}
