/*
 * Contract the gift panel calls to request its data. Results come back to the panel
 * asynchronously, not as return values.
 */
package com.lanlanex.ubchat.liveroom.ui.gift;

/**
 * What the gift panel asks its room for: the gift categories, the backpack (stock) gifts and the
 * fan-club gifts. The room answers by calling the panel's build/update methods.
 */
public interface GiftLoader {

    void loadGiftList(int type);

    void loadStockGift(String token);

    void loadSpecialGift();
}
