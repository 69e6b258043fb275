/*
 * Queries the vendor's open id content provider for the OAID on the calling thread and reports it
 * to OaidHelper's callback; a lazily created singleton keeps the first Context it was given.
 */
package com.lanlanex.ubchat.common.utils.oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.lanlanex.ubchat.common.utils.OaidHelper;

/**
 * Reads the OAID from the Flyme open id content provider.
 */
public class MeizuOaidSupplier {
    private static final Uri URI = Uri.parse("content://com.meizu.flyme.openidsdk/");
    /**
     * Later getInstance calls return this object and ignore their Context argument.
     */
    private static MeizuOaidSupplier instance;
    private final Context context;

    private MeizuOaidSupplier(Context context) {
        this.context = context;
    }

    public static MeizuOaidSupplier getInstance(Context context) {
        if (instance == null) {
            instance = new MeizuOaidSupplier(context);
        }
        return instance;
    }

    /**
     * The callback is told only when the provider answered.
     */
    public void requestOaid(OaidHelper.OaidCallback callback) {
        // The selection arguments carry the key "oaid"; try-with-resources closes the cursor on
        // every path.
        try (Cursor cursor = context.getContentResolver().query(URI, null, null, new String[]{"oaid"}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("value");
                String oaid = index >= 0 ? cursor.getString(index) : null;
                if (callback != null) {
                    // Reports success only for a non-empty id; a missing value column yields null
                    // and false.
                    callback.OnIdsAvalid(!TextUtils.isEmpty(oaid), oaid);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
