/*
 * Stores a notice category and its time as two strings in SpHelper under fixed keys, through one
 * shared instance. Reading treats an empty stored value the same as nothing stored.
 */
package com.lanlanex.ubchat.msg.helper;

import com.lanlanex.ubchat.common.utils.sp.SpHelper;

/**
 * Remembers which notice category was shown last and when (milliseconds, as text).
 */
public class MsgCacheHelper {
    public static final MsgCacheHelper instance = new MsgCacheHelper();

    private static final String KEY_CATEGORY = "msg_last_notice_category";
    private static final String KEY_CATEGORY_TIME = "msg_last_notice_category_time";

    /** The last saved category, or null when none was saved. */
    public String getLastCategory() {
        String category = SpHelper.getInstance().getString(KEY_CATEGORY);
        return category == null || category.isEmpty() ? null : category;
    }

    /**
     * Both keys are written together, so the saved time always goes with the saved category.
     */
    public void saveCategory(String category, String time) {
        SpHelper.getInstance().putString(KEY_CATEGORY, category);
        SpHelper.getInstance().putString(KEY_CATEGORY_TIME, time);
    }
}
