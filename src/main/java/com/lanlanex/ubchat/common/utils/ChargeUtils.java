package com.lanlanex.ubchat.common.utils;

import android.content.Context;

/**
 * Opens the recharge page; ChargeHelper does the work.
 */
public class ChargeUtils {

    /**
     * Opens the recharge page through ChargeHelper.openRecharge.
     */
    public static void openCharge(Context context) {
        ChargeHelper.openRecharge(context);
    }
}
