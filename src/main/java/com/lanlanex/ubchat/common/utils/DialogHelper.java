/*
 * Shows the recharge prompt by passing uid and type straight to ChargeHelper.
 */
package com.lanlanex.ubchat.common.utils;

import android.content.Context;

/**
 * Shows the recharge prompt for a call type (3 voice, 4 video).
 */
public class DialogHelper {

    public static void showChangeDialog(Context context, String uid, int type) {
        ChargeHelper.showRechargeDialog(context, uid, type);
    }
}
