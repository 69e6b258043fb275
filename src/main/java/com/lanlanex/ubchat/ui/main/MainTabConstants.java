/*
 * Declares only a private TAG string; it exposes no members.
 */
package com.lanlanex.ubchat.ui.main;

public final class MainTabConstants {
    private static final String TAG = "MainTabActivity";
}
