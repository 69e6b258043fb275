/*
 * Starts the system picker for images when first created, then streams the chosen content into a
 * new file in the cache directory and finishes with that file's path. onCreate only launches the
 * request. onActivityResult turns every outcome into a result and always finishes, so the activity
 * never stays on screen once the picker returns.
 */
package com.lanlanex.ubchat.common.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick one picture with the system picker, copies it into the app cache and returns
 * its path as the "img_path" extra (RESULT_OK), or RESULT_CANCELED when nothing was picked.
 */
public class PhotoPickerActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker is launched only on a fresh start: after a recreation the request is already
        // pending, and launching again would open a second picker.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = data == null ? null : data.getData();
        // A cancel, a missing result intent or an intent without a data URI all leave path null,
        // and so end as RESULT_CANCELED.
        String path = resultCode == RESULT_OK && uri != null ? copyToCache(uri) : null;
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("img_path", path));
        }
        finish();
    }

    /**
     * Returns the absolute path of the copy, or null when the file can't be created, the stream
     * can't be opened, or any read or write throws.
     */
    private String copyToCache(Uri uri) {
        File file = FileUtils2.createFile(new File(getCacheDir(), FileUtils2.generateFileName("jpg")).getAbsolutePath());
        if (file == null) {
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
