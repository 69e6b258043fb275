/*
 * Static facade that hands every check and table to RoomUtils. Both noble arrays hold the same
 * array objects as the RoomUtils fields, since only the reference is assigned, so writing one
 * element changes it on both sides.
 */
package com.lanlanex.ubchat.liveroom.util;

import android.text.TextUtils;

/**
 * 用户卡片用到的身份与贵族显示：管理身份判断、贵族名称和挂件特效，以及数值缩写。
 */
public final class NumberFormatter {

    /** 贵族名称，下标为 noble_id - 1 */
    public static final String[] NOBLE_NAMES = RoomUtils.NOBLE_TITLES;
    /** 高等级贵族（noble_id 5 起）的挂件特效 */
    public static final String[] NOBLE_SVGA_NAMES = RoomUtils.NOBLE_PENDANT_FILES;

    private NumberFormatter() {
    }

    /** 当前用户是否为超级管理（身份 4） */
    public static boolean isSuperManager() {
        return RoomUtils.isIdentityFour();
    }

    /** 当前用户是否为官方管理（身份 3） */
    public static boolean isOfficialManager() {
        return RoomUtils.isIdentityThree();
    }

    /** 身份 3 / 4 为官方 */
    public static boolean isOfficial(String identity) {
        return RoomUtils.isSpecialType(identity);
    }

    /** 普通用户：非官方、非身份 2 */
    public static boolean isNormalIdentity(String identity) {
        // TextUtils.isEmpty is true for null as well as "", so a missing identity counts as normal
        // before RoomUtils is consulted at all.
        return TextUtils.isEmpty(identity) || (!RoomUtils.isSpecialType(identity) && !RoomUtils.isType2(identity));
    }

    /**
     * Returns the same result as NumberFormatUtils.formatCount, since both call
     * RoomUtils.formatCountWan.
     */
    public static String format(long count) {
        return RoomUtils.formatCountWan(count);
    }
}
