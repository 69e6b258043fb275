/*
 * Three static routes forwarding to CcProxy: the wallet page, a web page from a Bundle, and
 * recharge with uid and type passed through.
 */
package com.lanlanex.ubchat.common.utils.navigation;

import android.os.Bundle;

import com.lanlanex.ubchat.common.utils.activity.CcProxy;

/**
 * Wallet and web routes of the recharge and true-love pages; each hands on to CcProxy.
 */
public class AppActions extends CcProxy {

    public static void openMyWallet() {
        CcProxy.startUserWallet();
    }

    public static void openWebPage(Bundle bundle) {
        CcProxy.openAdvertisement(bundle);
    }

    public static void open(String uid, int type) {
        CcProxy.startRecharge(uid, type);
    }
}
