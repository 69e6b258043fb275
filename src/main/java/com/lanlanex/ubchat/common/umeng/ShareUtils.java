/*
 * Forwards sharing and activity results to ShareHelper unchanged, so this class and ShareHelper
 * behave the same. onActivityResult must be called from the hosting activity's own
 * onActivityResult.
 */
package com.lanlanex.ubchat.common.umeng;

import android.app.Activity;
import android.content.Intent;

/**
 * Share calls under the name the task list uses; ShareHelper does the work.
 */
public class ShareUtils {

    public static void share(Activity activity, ShareEntity entity, Platform platform, String resultEventKey) {
        ShareHelper.share(activity, entity, platform, resultEventKey);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ShareHelper.handleResult(activity, requestCode, resultCode, data);
    }
}
