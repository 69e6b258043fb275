/*
 * Copies one asset's bytes into memory and decodes them as UTF-8, printing rather than throwing
 * any IOException.
 */
package com.lanlanex.ubchat.livehall.ui.widget;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a JSON file from the app's assets as text; an unreadable file gives "".
 */
public class AssetJsonReader {
    public static String readJson(Context context, String fileName) {
        // The try-with-resources closes the asset stream on both the return path and the catch
        // path.
        try (InputStream in = context.getAssets().open(fileName)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // Decoding once after the loop keeps intact a multi-byte character that straddles two
            // 4096-byte reads.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

}
