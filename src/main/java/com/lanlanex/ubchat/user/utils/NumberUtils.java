/*
 * Formats counts for display, holds two global on/off flags, and packs a two-bit type into the top
 * bits of an int beside a 30-bit value.
 */
package com.lanlanex.ubchat.user.utils;

import java.math.BigDecimal;

/**
 * @功能: 数字转换
 */
public class NumberUtils {

    //格式化显示为xxw的格式
    public static String formatCount(long num) {
        if (num < 9999) {
            return String.valueOf(num);
        }

        // The quotient is rounded HALF_DOWN to two places, then doubleValue drops trailing zeros:
        // 12345 gives "1.23w", 20000 gives "2.0w", and 9999 rounds up to "1.0w".
        return new BigDecimal(num).divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_DOWN).setScale(
                2, BigDecimal.ROUND_HALF_DOWN).doubleValue() + "w";
    }

    public static boolean enabledFlag;
    public static boolean visibleFlag;

    public static boolean isEnabled() {
        return enabledFlag;
    }

    public static void setEnabled(boolean enabledFlag) {
        NumberUtils.enabledFlag = enabledFlag;
    }

    public static boolean isVisible() {
        return visibleFlag;
    }

    public static void setVisible(boolean visibleFlag) {
        NumberUtils.visibleFlag = visibleFlag;
    }

    // int类型高两位用来描述value类型,
    // 低30位表示实际的数值
    public static final int VALUE_BITS = 30;
    public static final int TYPE_MASK = 0b11 << VALUE_BITS;

    public static int getTypeBits(int value) {
        return value & TYPE_MASK;
    }

    public static int mergeTypeBits(int value, int type) {
        int numberType = value;
        numberType &= (1L << VALUE_BITS) - 1;
        // type must already sit in bits 30 and 31, as getTypeBits returns it; merging type 1 << 30
        // with value 5 gives (1 << 30) | 5.
        numberType |= ((type & (0b11 << VALUE_BITS)) >> VALUE_BITS << VALUE_BITS);
        return numberType;
    }

    public static int getValueBits(int value) {
        return value & ((1 << VALUE_BITS) - 1);
    }
}
