/*
 * Two helpers: one builds a time-stamped file name, the other creates a file on disk together with
 * its folders.
 */
package com.lanlanex.ubchat.common.photopicker;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names and creates files for picked or cropped photos.
 */
public class FileUtils2 {

    /**
     * "IMG_yyyyMMdd_HHmmss.<extension>"
     */
    public static String generateFileName(String extension) {
        // Locale.US keeps the digits ASCII on any device, and names repeat within the same second.
        // Pass the extension without a dot, e.g. "jpg".
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "." + extension;
    }

    /**
     * Creates the file (and its folders); returns null when that fails.
     */
    public static File createFile(String path) {
        File file = new File(path);
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            // An existing file is returned untouched, not emptied.
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
