/*
 * Turns separated key=value text into a JSONObject of string values; separator goes to
 * String.split, so it is read as a regular expression.
 */
package com.lanlanex.ubchat.common.utils.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses "key=value" pairs joined by a separator (e.g. an Alipay result string) into a JSON object.
 */
public class ParamParser {

    /**
     * Each item is split at its first '='; items without '=' are skipped.
     */
    public static JSONObject parse(String content, String separator) throws JSONException {
        JSONObject json = new JSONObject();
        for (String item : content.split(separator)) {
            int index = item.indexOf('=');
            // index > 0 also drops items that start with '=', since the key would be empty; for
            // "a=1=2" the key is "a" and the value is "1=2". Keys are trimmed but values are not,
            // and a repeated key keeps its last value.
            if (index > 0) {
                json.put(item.substring(0, index).trim(), item.substring(index + 1));
            }
        }
        return json;
    }
}
