/*
 * Holds shared preference key strings and one int fallback as constants, so callers use the same
 * names when they read and write these entries.
 */
package com.lanlanex.ubchat.common.utils.sp;

public class SpKeys {

    // 是否 显示过今日命格
    public final static String KEY_IS_SHOWED_TODAY_FATE = "is_showed_todayfate";
    // 是否 显示过撤回
    public final static String KEY_IS_SHOWED_REVOKE = "is_showed_revoke";
    //至少显示过签到一次
    public static final String KEY_LAST_SHOW_SIGNIN = "lastshow_signin";
    // 广场发布动态缓存
    public static final String KEY_SQUARE_PUBLISH_DRAFT = "square_publish_draft";
    //阅后即焚
    public static final String KEY_READ_AFTER_BURN = "read_after_burn";
    //阅后即焚：发送方
    public static final String KEY_READ_AFTER_BURN_SENDER = "read_after_burn_sender";

    /**
     * An int constant of 0, equal to the 0 fallback most PrefsManager int getters pass.
     */
    public static final int DEFAULT_INT = 0;
    //业务助手uid key
    public static final String KEY_ASSISTANT_UID = "assistant_uid";
    public static final String KEY_ACTIVITY_CENTER_UID = "activity_center_uid";
    //存储额外礼物资源
    public static final String KEY_GIFT_RESOURCE = "gift_resource";
    /* 礼物图层版本号 */
    public static final String KEY_GIFT_IMG_VERSION = "gift_img_version";

    public static final String KEY_WECHAT_CODE_SAVE = "wechat_code_save";
    /**
     * Unlike the snake_case keys above, this one is camelCase; callers must use this exact
     * spelling.
     */
    public static final String KEY_CHATTED_IDS = "chattedIds";
}
