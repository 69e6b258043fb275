/*
 * Forwards two refresh requests to CcProxy: refresh calls updateUserInfo and resetCharge calls
 * updateMeal.
 */
package com.lanlanex.ubchat.common.utils.charge;

import com.lanlanex.ubchat.common.utils.activity.CcProxy;

/**
 * Refreshes the balance and charge packages shown on the hall page.
 */
public class ChargeHelper {

    public static void refresh() {
        CcProxy.updateUserInfo();
    }

    public static void resetCharge() {
        CcProxy.updateMeal();
    }
}
