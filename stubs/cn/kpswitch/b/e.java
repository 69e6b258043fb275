// Stand-in for JKeyboardPanelSwitch (obfuscated cn.kpswitch.b.e = StatusBarHeightUtil).
package cn.kpswitch.b;

import android.content.Context;

public class e {
    /** getStatusBarHeight */
    public static int a(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
