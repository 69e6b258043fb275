// Stand-in for BadgeView (q.rorbin, not served): obfuscated name of DisplayUtil.
package q.rorbin.badgeview;

import android.content.Context;

public class d {
    /** dp2px */
    public static int a(Context context, float dp) {
        return DisplayUtil.dp2px(context, dp);
    }
}
