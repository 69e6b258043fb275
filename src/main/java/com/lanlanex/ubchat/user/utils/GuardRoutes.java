/*
 * Holds one path-style route string as a compile-time constant.
 */
package com.lanlanex.ubchat.user.utils;

public class GuardRoutes {
    public static final String needMoneyRoute = "/ucenter/guard/needMoney";
}
