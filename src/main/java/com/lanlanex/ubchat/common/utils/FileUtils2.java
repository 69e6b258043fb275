/*
 * Gives the on-device folder of cached SVGA files and small helpers for file names and streams.
 * The stream helpers return null instead of throwing, and the caller must close any stream it
 * gets.
 */
package com.lanlanex.ubchat.common.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * The SVGA resource cache folder and plain file helpers.
 */
public class FileUtils2 {

    /**
     * "<external Movies>/u_cache/svga/", created when missing.
     */
    public static String getCachePath(Context context) {
        // The folder is inside the app's external files area, so no storage permission is needed,
        // and it is removed when the app is uninstalled.
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "u_cache/svga");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing slash lets callers append a file name directly.
        return dir.getAbsolutePath() + "/";
    }

    public static File getSvgaDir(Context context) {
        return new File(getCachePath(context));
    }

    /**
     * Last path segment of an address or path, "" for none.
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // For example, "a/b/c.svga" gives "c.svga". Text without a slash comes back whole, and a
        // trailing slash gives "".
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * Stream of a local file, or null when it cannot be opened.
     */
    public static InputStream getInputStream(String path) {
        try {
            return new FileInputStream(path);
        } catch (Exception e) {
            // A missing or unreadable file gives null, which callers treat as "not present".
            return null;
        }
    }

    /**
     * Same as getInputStream(path), using the file's absolute path.
     */
    public static InputStream getInputStream(File file) {
        return getInputStream(file.getAbsolutePath());
    }

    public static InputStream openStream(String path) {
        return getInputStream(path);
    }
}
