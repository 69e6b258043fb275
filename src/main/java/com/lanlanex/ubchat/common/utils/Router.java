/*
 * AppActions adds startUserHome, which passes uid and isIm unchanged to the inherited
 * startUserDetails.
 */
package com.lanlanex.ubchat.common.utils;

/**
 * Page routes of the dynamic pages (Router.AppActions).
 */
public class Router {

    public static class AppActions extends com.lanlanex.ubchat.common.utils.router.AppActions {

        public static void startUserHome(String uid, int isIm) {
            startUserDetails(uid, isIm);
        }
    }
}
