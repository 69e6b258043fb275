/*
 * Every folder helper goes through getCacheDir, which prefers the external cache, falls back to
 * the internal one when there is none, and creates the folder if needed. The no-argument forms use
 * the context from CommUtils. The file helpers and copyStream work on plain paths and streams, and
 * getUserDataMap builds the key-value data that getHtmlUserInfo turns into an HtmlUserInfoEntiry
 * for web pages.
 */
package com.lanlanex.ubchat.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.HtmlUserInfoEntiry;
import com.lanlanex.ubchat.common.data.model.UserEntity;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * App cache folders (external cache when present, else internal), file helpers and the user data
 * handed to web pages.
 */
public class CacheDirUtils {

    public interface CopyCallback {
        void onProgress(int progress);

        void onComplete(boolean result);
    }

    public static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // The result of mkdirs is not checked; the File is returned either way.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getCacheDir() {
        return getCacheDir(CommUtils.getContext());
    }

    public static File getCacheDirectory(Context context) {
        return getCacheDir(context);
    }

    public static File getDir() {
        return getCacheDir();
    }

    /**
     * Used for the images and gift folders; each call checks again and creates the subfolder if it
     * is missing.
     */
    private static File subDir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getImageCacheDir() {
        return subDir(getCacheDir(), "images");
    }

    public static File getGiftDir(Context context) {
        return subDir(getCacheDir(context), "gift");
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            delete(new File(path));
        }
    }

    private static void delete(File file) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        // Children are deleted first because File.delete only removes an empty folder.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Extension without the dot, "" when the name has none.
     */
    public static String getFileExtension(File file) {
        String name = file == null ? "" : file.getName();
        // Uses the last dot: "a.tar.gz" gives "gz", ".nomedia" gives "nomedia", and "name." gives
        // "".
        int index = name.lastIndexOf('.');
        return index < 0 ? "" : name.substring(index + 1);
    }

    /**
     * Copies in to out, reporting the bytes copied so far, and closes both streams.
     */
    public static void copyStream(InputStream in, OutputStream out, CopyCallback callback) {
        boolean result = false;
        try {
            byte[] buffer = new byte[8192];
            int total = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                total += len;
                if (callback != null) {
                    // progress is the running byte count, not a percentage: a 20000-byte stream
                    // reports 8192, 16384 and 20000.
                    callback.onProgress(total);
                }
            }
            out.flush();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
                out.close();
            } catch (Exception ignored) {
            }
        }
        // onComplete runs after both streams are closed, with false when reading or writing threw.
        if (callback != null) {
            callback.onComplete(result);
        }
    }

    /**
     * Signed-in user's data for web pages; rid is the room id the page belongs to ("" for none).
     */
    public static HashMap<String, Object> getUserDataMap(String rid) {
        HashMap<String, Object> map = new HashMap<>();
        UserEntity user = AppMemContext.getUserEntity();
        // token and rid are always put, even when null; the user fields are put only when a user
        // is signed in.
        map.put("token", AppMemContext.getToken());
        map.put("rid", rid);
        if (user != null) {
            map.put("uid", user.getUid());
            map.put("nickname", user.getNickname());
            map.put("headimage", user.getHeadimage());
            map.put("sex", user.getSex());
        }
        return map;
    }

    public static HtmlUserInfoEntiry getHtmlUserInfo(String rid) {
        Gson gson = new Gson();
        // The map goes through JSON so its keys fill the HtmlUserInfoEntiry fields with the same
        // serialized names; keys with no matching field are dropped.
        return gson.fromJson(gson.toJson(getUserDataMap(rid)), HtmlUserInfoEntiry.class);
    }
}
