// Stand-in for EasyPhotos (not served): obfuscated name of EasyPhotos.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class b_2 {
    /** createAlbum */
    public static AlbumBuilder a(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return EasyPhotos.createAlbum(activity, isShowCamera, useWidth, imageEngine);
    }
}
