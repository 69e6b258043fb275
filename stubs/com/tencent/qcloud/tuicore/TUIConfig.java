// Stand-in for Tencent TUICore's TUIConfig: the app-side folders for chat media.
package com.tencent.qcloud.tuicore;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class TUIConfig {
    private static final String[] MEDIA_DIRS = {"image", "record", "video", "file"};

    /** Creates files/tuikit/{image,record,video,file} in the app's private storage. */
    public static void initPath() {
        for (String dir : MEDIA_DIRS) {
            new File(getMediaDir(), dir).mkdirs();
        }
    }

    public static File getMediaDir() {
        return new File(Utils.getApp().getFilesDir(), "tuikit");
    }
}
