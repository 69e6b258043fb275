/*
 * Converts text to toneless lowercase pinyin through pinyin4j with one lazily built shared format,
 * and draws random integers from a half-open range.
 */
package com.lanlanex.ubchat.user.ui.dynamic.utils;

import android.text.TextUtils;

import java.util.Random;

public class PinyinHelper {
    private static net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat formatter;

    /**
     * Returns "" for null or empty input, and returns the input unchanged if conversion throws;
     * readings are joined with no separator.
     */
    public static String toPinyin(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                if (formatter == null) {
                    formatter = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
                    formatter.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
                    formatter.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
                    formatter.setVCharType(net.sourceforge.pinyin4j.format.HanyuPinyinVCharType.WITH_V);
                }
                return net.sourceforge.pinyin4j.PinyinHelper.toHanYuPinyinString(str, formatter, "", true);
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * The result lies in [min, max): randomInt(3, 7) yields 3 to 6. When max is not above min, 0
     * is returned.
     */
    public static int randomInt(int min, int max) {
        if (max > min) {
            return new Random().nextInt(max - min) + min;
        }
        return 0;
    }
}
