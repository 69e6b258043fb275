/*
 * Answers whether the signed-in user owns a usable call pack, and sends every recharge request to
 * one place. The pack checks scan AppMemContext.userMealList, which is shared in-memory state
 * filled elsewhere, so they reflect whatever that list holds at the time of the call. Every
 * showRecharge variant ends in CcProxy.startRecharge, so the context argument is only passed
 * along.
 */
package com.lanlanex.ubchat.common.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

/**
 * Recharge entry points and the checks for free-call packs the user owns (type 3 voice call,
 * 4 video call), read from AppMemContext.userMealList.
 */
public class ChargeHelper {

    /**
     * One shared Gson turns each pack entry into a JSON tree, so fields are read by key whatever
     * class the list holds.
     */
    private static final Gson GSON = new Gson();

    /**
     * True when a pack of the given type with uses left ("num" > 0, or no count given) is owned.
     */
    public static boolean hasFreeCall(int type) {
        for (Object meal : AppMemContext.userMealList) {
            JsonElement tree = GSON.toJsonTree(meal);
            // Entries that serialize to something other than an object, such as a primitive or an
            // array, cannot carry a type, so they are skipped.
            if (!tree.isJsonObject()) {
                continue;
            }
            JsonObject o = tree.getAsJsonObject();
            // A pack matches only on an exact type, and a missing "num" counts as unlimited. For
            // example, with type 3, {type:3,num:0} is rejected, {type:3,num:2} matches, and
            // {type:3} matches.
            if (o.has("type") && o.get("type").getAsInt() == type
                    && (!o.has("num") || o.get("num").getAsInt() > 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same check as hasFreeCall, under another name.
     */
    public static boolean hasFuelPack(int type) {
        return hasFreeCall(type);
    }

    /**
     * Opens the recharge page for the current user.
     */
    public static void openRecharge(Context context) {
        showRecharge(context, "", 0);
    }

    public static void showRecharge(Context context) {
        showRecharge(context, "", 0);
    }

    /**
     * uid: the user the recharge is for ("" for oneself); type: where it was triggered.
     */
    public static void showRecharge(Context context, String uid, int type) {
        // A null uid is turned into "", the value that means "for oneself".
        CcProxy.startRecharge(uid == null ? "" : uid, type);
    }

    public static void showRechargeDialog(Context context, String uid, int type) {
        showRecharge(context, uid, type);
    }
}
