// Stand-in for a Xiaomi MiPush internal (obfuscated com.xiaomi.push.dr), named only by the orphan
// com/xiaomi/mipush/sdk/MiPushClient$6.java. There is no Xiaomi push service here, so b(Context) does nothing.
package com.xiaomi.push;

import android.content.Context;

public class dr {
    public static void b(Context context) {
    }
}
