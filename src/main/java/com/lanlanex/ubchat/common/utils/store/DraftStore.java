package com.lanlanex.ubchat.common.utils.store;

/**
 * Same store as storage.DraftStore, under the name the video fate page imports.
 */
public class DraftStore extends com.lanlanex.ubchat.common.utils.storage.DraftStore {
}
