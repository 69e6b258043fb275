/*
 * Runs a picture through the system crop screen. A caller gets an output uri from createOutputUri,
 * builds the intent with createCropIntent and starts it. After the crop, it calls resolveFileUri
 * to copy the MediaStore result into its own file. Before Android Q there is no output uri, and
 * the crop writes straight to the caller's file uri. copyThen and resolveFileUri share the same
 * stream copier.
 */
package com.lanlanex.ubchat.user.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picture cropping through the system crop screen: builds the crop intent, gives it somewhere to
 * write (a MediaStore entry from Android Q on, else the caller's file), and copies the result back
 * to a file the app owns.
 */
public class ImageCropper {
    /**
     * One eager instance; the class keeps no fields, so sharing it carries nothing from one call
     * to the next.
     */
    private static final ImageCropper INSTANCE = new ImageCropper();

    public static ImageCropper getInstance() {
        return INSTANCE;
    }

    /** Copies the picked picture into the cache directory, then runs next on the caller's thread. */
    public static void copyThen(Activity activity, Uri uri, Runnable next) {
        // A null uri skips the copy but next still runs.
        if (uri != null) {
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                if (in != null) {
                    // The cached copy is not handed to next; the time-stamped name keeps separate
                    // picks from overwriting each other.
                    copy(in, new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg"));
                }
            } catch (IOException ignored) {
                // the crop screen still reads the original uri
            }
        }
        // next runs in every case: after a copy, after a skipped copy, or after a read failure.
        next.run();
    }

    /** Where the crop screen writes on Android Q and later; null before Q, where the file uri is used. */
    public Uri createOutputUri(Activity activity) {
        // Returning null here makes createCropIntent fall back to the caller's file uri.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "crop_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        // insert may return null; createCropIntent then also falls back to fileUri.
        return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** The system crop intent for source, writing to outputUri (Q and later) or fileUri; null without a source. */
    public Intent createCropIntent(Uri source, Activity activity, Uri fileUri, Uri outputUri) {
        if (source == null) {
            return null;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // With return-data false the crop result is written to EXTRA_OUTPUT instead of coming back
        // as a bitmap extra.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        // On Q and later with an output uri, the crop writes to the MediaStore entry. Otherwise,
        // including when insert gave null, it writes to fileUri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && outputUri != null ? outputUri : fileUri);
        // The grants let the crop app read the source and write to the output uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /** Copies the crop result from outputUri into fileUri's file and returns fileUri. */
    public Uri resolveFileUri(Activity activity, Uri outputUri, Uri fileUri) throws IOException {
        // outputUri must be the uri createOutputUri returned and the crop wrote to.
        try (InputStream in = activity.getContentResolver().openInputStream(outputUri)) {
            if (in == null) {
                throw new IOException("no crop result at " + outputUri);
            }
            // fileUri must be a file uri whose path is writable; any existing file there is
            // overwritten.
            copy(in, new File(fileUri.getPath()));
        }
        return fileUri;
    }

    private static void copy(InputStream in, File target) throws IOException {
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports no more bytes. Only the output stream is
            // closed here; the caller owns in.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
