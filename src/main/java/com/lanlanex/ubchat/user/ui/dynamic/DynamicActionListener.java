package com.lanlanex.ubchat.user.ui.dynamic;

/**
 * Actions on a post in a feed list (like popup, like by id, like operation, delete) and a reload of the
 * list, implemented by the square's feed fragments.
 */
public interface DynamicActionListener {

    /** Places (type 0) or removes the like popup of a post at the given screen location. */
    void layoutPopupAt(int type, long pid, int position, int[] locations, int popupWidth, int popupHeight);

    /** Follows (type 0) or unfollows the user of the post at position. */
    void onDynamicAction(int type, String pid, int position);

    /** Confirms (type 0) or cancels an operation on the post. */
    void onDynamicOperation(int type, long dynamicId);

    /** Deletes the post at position. */
    void onDeleteDynamic(int position, long dynamicId);

    /** Loads the list again from its first page; lists without a reload of their own ignore it. */
    default void pageReload() {
    }
}
