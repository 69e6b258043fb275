/*
 * Adds no routes: both AppRouter and its nested CcProxy inherit everything from activity.CcProxy.
 */
package com.lanlanex.ubchat.common.utils;

/**
 * The page router under the name most pages use; all routes live in activity.CcProxy.
 */
public class AppRouter extends com.lanlanex.ubchat.common.utils.activity.CcProxy {

    public static class CcProxy extends com.lanlanex.ubchat.common.utils.activity.CcProxy {
    }
}
