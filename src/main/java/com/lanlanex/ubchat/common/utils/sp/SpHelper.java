package com.lanlanex.ubchat.common.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lanlanex.ubchat.common.utils.CommUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Thin wrapper over one SharedPreferences file, with one cached instance per file name.
 */
public final class SpHelper {

    /**
     * Cache keyed by file name, so repeated getNamed calls for one name return the same wrapper.
     */
    private static final SimpleArrayMap<String, SpHelper> INSTANCES = new SimpleArrayMap<>();

    private final SharedPreferences preferences;

    /**
     * Retrieve an instance of SpHelper to interact with the default SharedPreferences.
     *
     * @return An instance of SharedPreferences.
     */
    public static SpHelper getDefault() {
        return getNamed("");
    }

    public static SpHelper getInstance() {
        return getDefault();
    }

    public static SpHelper of(String name) {
        return getNamed(name);
    }

    /**
     * Retrieve an instance of SpHelper for the SharedPreferences with the given name.
     *
     * @param name The name of the preferences
     * @return The preferences with the given name.
     */
    public static SpHelper getNamed(String name) {
        // Null, empty or whitespace-only names all map to "sharedPreferencesUtils", so
        // getDefault() and getNamed("  ") share one file.
        name = isBlank(name) ? "sharedPreferencesUtils" : name;
        SpHelper named = INSTANCES.get(name);
        if (named == null) {
            named = new SpHelper(name);
            INSTANCES.put(name, named);
        }
        return named;
    }

    private SpHelper(String name) {
        // Requires CommUtils.getContext() to be available. MODE_PRIVATE keeps the file private to
        // this app.
        preferences =
                CommUtils.getContext().getSharedPreferences(
                        name, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String to the given key using apply().
     */
    public void putString(String key, String value) {
        putString(key, value, false);
    }

    public void put(String key, String value) {
        putString(key, value, false);
    }

    /**
     * Stored a String to the given key.
     *
     * @param useCommit Set to true if your want the save to happen in synchronous.
     */
    public void putString(String key, String value, boolean useCommit) {
        // commit() blocks until the value is written to disk. apply() updates memory at once and
        // writes in the background.
        if (useCommit) {
            preferences.edit().putString(key, value).commit();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    /**
     * Return an empty string when the value is missing for the given key.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * Retrieve a String value from the preferences for the given key.
     */
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * Stores an int to the given key using apply().
     */
    public void putInt(String key, int value) {
        putInt(key, value, false);
    }

    /**
     * Stored an int to the given key.
     *
     * @param useCommit Set to true if your want the save to happen in synchronous.
     */
    public void putInt(String key, int value, boolean useCommit) {
        // Same commit/apply choice as putString.
        if (useCommit) {
            preferences.edit().putInt(key, value).commit();
        } else {
            preferences.edit().putInt(key, value).apply();
        }
    }

    /**
     * Return -1 when the value is missing for the given key.
     */
    public int getIntOrNegative(String key) {
        // -1 marks a missing value, so a stored -1 cannot be told apart from an absent key.
        return getInt(key, -1);
    }

    /**
     * Retrieve an Int value from the preferences for the given key.
     */
    public int getInt(String key, int defaultValue) {
        // Throws ClassCastException if the key holds a non-int value, e.g. one written with
        // putLong.
        return preferences.getInt(key, defaultValue);
    }

    /**
     * Stores a long to the given key using apply().
     */
    public void putLong(String key, long value) {
        putLong(key, value, false);
    }

    /**
     * Stored a long to the given key.
     *
     * @param useCommit Set to true if your want the save to happen in synchronous.
     */
    public void putLong(String key, long value, boolean useCommit) {
        if (useCommit) {
            preferences.edit().putLong(key, value).commit();
        } else {
            preferences.edit().putLong(key, value).apply();
        }
    }

    /**
     * Return -1 when the value is missing for the given key.
     */
    public long getLongOrNegative(String key) {
        return getLong(key, -1);
    }

    /**
     * Retrieve an long value from the preferences for the given key.
     */
    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    /**
     * Stores a float to the given key using apply().
     */
    public void putFloat(String key, float value) {
        putFloat(key, value, false);
    }

    /**
     * Stored a float to the given key.
     *
     * @param useCommit Set to true if your want the save to happen in synchronous.
     */
    public void putFloat(String key, float value, boolean useCommit) {
        if (useCommit) {
            preferences.edit().putFloat(key, value).commit();
        } else {
            preferences.edit().putFloat(key, value).apply();
        }
    }

    /**
     * Return -1 when the value is missing for the given key.
     */
    public float getFloatOrNegative(String key) {
        return getFloat(key, -1F);
    }

    /**
     * Retrieve an float value from the preferences for the given key.
     */
    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    /**
     * Stores a boolean to the given key using apply().
     */
    public void putBoolean(String key, boolean value) {
        putBoolean(key, value, false);
    }

    /**
     * Stored a boolean to the given key.
     *
     * @param useCommit Set to true if your want the save to happen in synchronous.
     */
    public void putBoolean(String key, boolean value, boolean useCommit) {
        if (useCommit) {
            preferences.edit().putBoolean(key, value).commit();
        } else {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * Return false when the value is missing for the given key.
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * Retrieve an boolean value from the preferences for the given key.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * Stores a {@code Set} of Strings to the given key using apply().
     */
    public void putStringSet(String key, Set<String> value) {
        putStringSet(key, value, false);
    }

    /**
     * Stored a {@code Set} of Strings to the given key.
     *
     * @param useCommit Set to true if your want the save to happen in synchronous.
     */
    public void putStringSet(String key, Set<String> value, boolean useCommit) {
        if (useCommit) {
            preferences.edit().putStringSet(key, value).commit();
        } else {
            preferences.edit().putStringSet(key, value).apply();
        }
    }

    /**
     * Return an empty {@code Set} of Strings when the value is missing for the given key.
     */
    public Set<String> getStringSetOrEmpty(String key) {
        return getStringSet(key, Collections.<String>emptySet());
    }

    /**
     * Retrieve a {@code Set} of Strings value from the preferences for the given key.
     */
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        // Callers must not modify the returned set, because SharedPreferences hands back its own
        // instance.
        return preferences.getStringSet(key, defaultValue);
    }

    /**
     * Retrieve a {@code Map} of all keys and values for the preferences.
     */
    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    /**
     * @param key The key of the value to check.
     * @return {@code true} if the SharedPreferences contains the given key.
     */
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    /**
     * Remove the value associated with the given key using apply().
     */
    public void remove(String key) {
        remove(key, false);
    }

    /**
     * Remove the value associated with the given key.
     */
    public void remove(String key, boolean useCommit) {
        if (useCommit) {
            preferences.edit().remove(key).commit();
        } else {
            preferences.edit().remove(key).apply();
        }
    }

    /**
     * Clear the SharedPreferences using apply().
     */
    public void clearAll() {
        clear(false);
    }

    /**
     * Clear the SharedPreferences.
     */
    public void clear(boolean useCommit) {
        if (useCommit) {
            preferences.edit().clear().commit();
        } else {
            // Removes every key in this file. For the default file, that includes all PrefsManager
            // and AccountManager entries.
            preferences.edit().clear().apply();
        }
    }

    /**
     * True for null, "" and strings made only of whitespace, e.g. " \t".
     */
    private static boolean isBlank(String s) {
        if (s == null) {
            return true;
        }
        int l = s.length();
        for (int i = 0; i < l; i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public void putObjectList(String key, List list) {
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(list);
        // Always commits synchronously, unlike the other put methods. A null list is stored as the
        // text "null".
        preferences.edit().putString(key, strJson).commit();
    }

    public ArrayList<String> getStringList(String key) {
        Gson gson = new Gson();
        //拿到保存的数据
        String str = preferences.getString(key, "");
        // A missing or empty value yields a new empty list.
        if (TextUtils.isEmpty(str)) {
            return new ArrayList<>();
        }
        // Elements must be strings. Malformed JSON throws JsonSyntaxException out of this method.
        ArrayList<String> list = gson.fromJson(str, new TypeToken<List<String>>() {
        }.getType());
        // Stored text "null" (from putObjectList(key, null)) parses to null and is mapped to an
        // empty list.
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    //解析json
    public static <T> List<T> parseList(String json, Class<T> t) {
        List<T> mlist = new ArrayList<>();
        Gson gson = new Gson();
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (final JsonElement elem : array) {
            mlist.add(gson.fromJson(elem, t));
        }
        return mlist;
    }

    public String getImUserId(String key) {
        return getString(key);
    }

    public Set<String> getSet(String key, Set<String> defaultValue) {
        return getStringSet(key, defaultValue);
    }
}
