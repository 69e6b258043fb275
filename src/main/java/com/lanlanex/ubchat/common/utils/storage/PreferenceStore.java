package com.lanlanex.ubchat.common.utils.storage;

/**
 * Same store as DraftStore, under the name the video match page imports.
 */
public class PreferenceStore extends DraftStore {
}
