/*
 * Formats noble-screen numbers: it rounds half-up to two decimals, drops trailing zeros and prints
 * without exponent notation.
 */
package com.lanlanex.ubchat.user.utils;

import java.math.BigDecimal;

/**
 * Helpers of the noble screens: numbers (scores, diamonds in thousands) shown without trailing zeros.
 */
public class NobleUtils {
    private static final NobleUtils INSTANCE = new NobleUtils();

    public static NobleUtils getInstance() {
        return INSTANCE;
    }

    /** 2.0 gives "2", 1.50 gives "1.5", at most two decimals. */
    public String formatNumber(double number) {
        // toPlainString matters after stripTrailingZeros: 100.0 strips to 1E+2 but prints as
        // "100", and 3.14159 gives "3.14".
        return BigDecimal.valueOf(number).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
