/*
 * Both nested classes add nothing to their storage parents, so they behave exactly like them and
 * inherit their static members.
 */
package com.lanlanex.ubchat.common.utils;

/**
 * Hall filter settings (ConfigHolder) and drafts (DraftStore) under the names the hall pages import.
 */
public class MicUtils {

    public static class ConfigHolder extends com.lanlanex.ubchat.common.utils.storage.ConfigHolder {
    }

    public static class DraftStore extends com.lanlanex.ubchat.common.utils.storage.DraftStore {
    }
}
