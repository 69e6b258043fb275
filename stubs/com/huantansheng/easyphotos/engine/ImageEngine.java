// Stand-in for EasyPhotos (not served): the image loader the album uses, implemented by the app.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    /** loadPhoto */
    void a(Context context, Uri uri, ImageView imageView);

    /** loadGifAsBitmap */
    void b(Context context, Uri uri, ImageView imageView);

    /** loadGif */
    void c(Context context, Uri uri, ImageView imageView);

    Bitmap getCacheBitmap(Context context, Uri uri, int width, int height) throws Exception;
}
