/*
 * Contract for the panel's three send actions. Flags are plain ints passed through unchanged, and
 * red packs carry a type string and a price instead of a gift id.
 */
package com.lanlanex.ubchat.liveroom.ui.gift;

/**
 * How the gift panel sends: to one user, to several (uids joined by commas), or a red pack.
 * isStock is the page type (1 backpack, 2 gift list); isAll is 1 when every mic user is chosen.
 */
public interface GiftSender {

    void sendSingleGift(int rid, String uid, int gid, int count, int isStock, int os, int isRunway, int isAll);

    void sendMultiGift(int rid, String uids, int gid, int count, int isStock, int os, int isRunway, int isAll);

    void sendRedPack(String uids, int rid, String type, int count, int os, int price, int isAll);
}
