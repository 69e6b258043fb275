/*
 * Turns Chinese text into pinyin strings for display and search keys using pinyin4j. toPinyin and
 * toInitials map each character to its first reading. toSearchKeys and toPinyinCombinations keep
 * every reading instead: they write a comma list per character with a space after each character,
 * and pass that string to toCountMaps, which builds one map of distinct options per character.
 * joinCombinations then multiplies those maps into every combination. Each public method builds
 * its own output format, so calls share no state.
 */
package com.lanlanex.ubchat.user.ui.dynamic.utils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    /**
     * Trims the input first, so null throws. Only characters in U+4E00 to U+9FA5 are converted,
     * each to its first reading; everything else is copied as is. If pinyin4j throws, the loop
     * stops and the text built so far is returned.
     */
    public static String toPinyin(String str) {
        net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat format = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
        format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(net.sourceforge.pinyin4j.format.HanyuPinyinVCharType.WITH_V);
        char[] charArr = str.trim().toCharArray();
        String results = "";
        try {
            for (char c : charArr) {
                String[] readings = Character.toString(c).matches("[\\u4E00-\\u9FA5]+")
                        ? net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format) : null;
                if (readings != null) {
                    results += readings[0];
                } else
                    results += Character.toString(c);
            }
        } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
            badHanyuPinyinOutputFormatCombination.printStackTrace();
        }
        return results;
    }

    /**
     * Each char above 128 becomes the first letter of its first reading, or is dropped when
     * pinyin4j has none; chars up to 128 are kept. The final \W strip then removes spaces and
     * punctuation, so a trailing "Tom!" keeps "Tom" but loses the "!".
     */
    public static String toInitials(String chinesesString) {
        StringBuffer pinyinName = new StringBuffer();
        char[] nameChar = chinesesString.toCharArray();
        net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat defaultFormat = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++) {
            if (nameChar[i] > 128) {
                try {
                    String[] temp = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat);
                    if (temp != null) {
                        pinyinName.append(temp[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pinyinName.append(nameChar[i]);
            }
        }
        return pinyinName.toString().replaceAll("\\W", "").trim();
    }

    /**
     * Example: a first character with readings chang and zhang and a second with only an give the
     * group string "c,z a ". That string becomes the maps {c,z} and {a}, and the result is "ca,za"
     * in Hashtable order.
     */
    public static String toSearchKeys(String chinesesString) {
        StringBuffer pinyinName = new StringBuffer();
        char[] nameChar = chinesesString.toCharArray();
        net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat defaultFormat = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++) {
            if (nameChar[i] > 128) {
                try {
                    String[] temp = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat);
                    if (temp != null) {
                        for (int j = 0; j < temp.length; j++) {
                            pinyinName.append(temp[j].charAt(0));
                            if (j != temp.length - 1) {
                                pinyinName.append(",");
                            }
                        }
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pinyinName.append(nameChar[i]);
            }
            // The space closes this character's group, so toCountMaps gets one group per
            // character. A character with no reading leaves an empty group.
            pinyinName.append(" ");
        }
        return joinCombinations(toCountMaps(pinyinName.toString()));
    }

    /**
     * Same as toSearchKeys but keeps whole readings, so the same example yields "changan,zhangan"
     * in some order.
     */
    public static String toPinyinCombinations(String chinesesString) {
        StringBuffer pinyinName = new StringBuffer();
        char[] nameChar = chinesesString.toCharArray();
        net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat defaultFormat = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++) {
            if (nameChar[i] > 128) {
                try {
                    String[] temp = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat);
                    if (temp != null) {
                        for (int j = 0; j < temp.length; j++) {
                            pinyinName.append(temp[j]);
                            if (j != temp.length - 1) {
                                pinyinName.append(",");
                            }
                        }
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pinyinName.append(nameChar[i]);
            }
            pinyinName.append(" ");
        }
        return joinCombinations(toCountMaps(pinyinName.toString()));
    }

    /**
     * Splits on spaces into groups and on commas into options, counting repeats per group, so
     * duplicate readings collapse into one key. Trailing empty groups vanish through split; an
     * empty group inside the string becomes a single "" key, which joins as nothing.
     */
    private static List<Map<String, Integer>> toCountMaps(String pinyinsStr) {
        List<Map<String, Integer>> countMap = new ArrayList<Map<String, Integer>>();
        String[] pinyinArray = pinyinsStr.split(" ");
        for (String pinyins : pinyinArray) {
            Map<String, Integer> countMapLite = new Hashtable<String, Integer>();
            for (String pinyin : pinyins.split(",")) {
                Integer count = countMapLite.get(pinyin);
                if (count == null) {
                    countMapLite.put(pinyin, new Integer(1));
                } else {
                    countMapLite.remove(pinyin);
                    countMapLite.put(pinyin, count + 1);
                }
            }
            countMap.add(countMapLite);
        }
        return countMap;
    }

    /**
     * Builds the Cartesian product of the maps' keys left to right by concatenation, reading only
     * keys. The result size is the product of option counts: ten characters with two readings each
     * give 1024 keys. Key order follows Hashtable iteration, not input order.
     */
    private static String joinCombinations(List<Map<String, Integer>> list) {
        Map<String, Integer> last = null;
        for (int i = 0; i < list.size(); i++) {
            Map<String, Integer> temp = new Hashtable<String, Integer>();
            if (last != null) {
                for (String l_key : last.keySet()) {
                    for (String t_key : list.get(i).keySet()) {
                        temp.put(l_key + t_key, 1);
                    }
                }
                if (temp.size() > 0) last.clear();
            } else {
                for (String t_key : list.get(i).keySet()) {
                    temp.put(t_key, 1);
                }
            }
            if (temp.size() > 0) last = temp;
        }
        String result = "";
        if (last != null)
            for (String key : last.keySet()) {
                result += key + ",";
            }
        // Drops the trailing comma; a lone "" key gives "," and so ends as "".
        if (result.length() > 0) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }
}
