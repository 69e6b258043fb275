/*
 * Converts objects to and from JSON through one shared Gson instance and reads text assets. Parse
 * failures are printed and returned as null, so callers must check for null.
 */
package com.lanlanex.ubchat.common.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Gson conversion with one shared Gson instance; a parse failure gives null.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Same as toJson (object to string).
     */
    public static String a2s(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Gson also returns null for null or empty json, so null means either no input or bad input.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * For generic targets such as lists, pass the getType() of a Gson TypeToken.
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Whole text of an asset file, or "" when it cannot be read.
     */
    public static String readAssetFile(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            // readLine strips each line ending, CR LF included, so a newline is appended after
            // every line, the last one too: text "a" CR LF "b" comes back as "a" LF "b" LF.
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A read failure partway through returns the text read so far.
        return sb.toString();
    }
}
