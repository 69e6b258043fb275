// Stand-in for MSA OAID SDK com.bun.miitmdid.core.JLibrary: loads the SDK's native library on a device; there is
// nothing to load here.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
