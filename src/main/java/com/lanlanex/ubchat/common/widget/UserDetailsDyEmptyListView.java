/*
 * Adds only constructors to EmptyListView. As in the parent, the tap action still needs
 * setEmptyText with actionEnabled true and a registered listener.
 */
package com.lanlanex.ubchat.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Empty placeholder of a user's dynamics list; on one's own profile a tap opens publishing.
 */
public class UserDetailsDyEmptyListView extends EmptyListView {

    public UserDetailsDyEmptyListView(Context context) {
        super(context);
    }

    public UserDetailsDyEmptyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
