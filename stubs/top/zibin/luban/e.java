// Stand-in for Luban (not served): obfuscated name of Luban.
package top.zibin.luban;

import android.content.Context;

public class e {
    /** with */
    public static Luban.Builder a(Context context) {
        return Luban.with(context);
    }
}
