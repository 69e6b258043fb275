package com.lanlanex.ubchat.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

@kotlin.Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u001a\u0010\b\u001a\u0004\u0018\u00010\t2\b\u0010\n\u001a\u0004\u0018\u00010\u000b2\u0006\u0010\f\u001a\u00020\u0004J\u001a\u0010\r\u001a\u0004\u0018\u00010\u000e2\b\u0010\n\u001a\u0004\u0018\u00010\u000b2\u0006\u0010\f\u001a\u00020\u0004R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u000f", d2 = {"Lcom/lanlanex/ubchat/common/utils/TryLoadBitmap;", "", "()V", "MAX_ATTEMPTS", "", "attempts", "mOption", "Landroid/graphics/BitmapFactory$Options;", "tryLoadBitmap", "Landroid/graphics/Bitmap;", "context", "Landroid/content/Context;", "res", "tryLoadBitmapDrawable", "Landroid/graphics/drawable/Drawable;", "l_common_release"}, xi = 48)
public final class TryLoadBitmap {
    private static final int MAX_ATTEMPTS = 3;
    private static int attempts;
    public static final TryLoadBitmap INSTANCE = new TryLoadBitmap();
    private static BitmapFactory.Options mOption = new BitmapFactory.Options();

    static {
        mOption.inPreferredConfig = Bitmap.Config.RGB_565;
        mOption.inSampleSize = 1;
    }

    private TryLoadBitmap() {
    }

    public final Bitmap tryLoadBitmap(Context context, int res) {
        Resources resources;
        try {
            if (context != null) {
                resources = context.getResources();
            } else {
                resources = null;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(resources, res, mOption);
            mOption.inSampleSize = 1;
            attempts = 0;
            return bitmap;
        } catch (OutOfMemoryError oome) {
            if (attempts >= 3) {
                mOption.inSampleSize = 1;
                attempts = 0;
                return null;
            }
            mOption.inSampleSize *= 2;
            attempts++;
            return tryLoadBitmap(context, res);
        }
    }

    public final Drawable tryLoadBitmapDrawable(Context context, int res) {
        try {
            Resources resources;
            Resources resources2;
            if (context != null) {
                resources = context.getResources();
            } else {
                resources = null;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(resources, res, mOption);
            if (context != null) {
                resources2 = context.getResources();
            } else {
                resources2 = null;
            }
            mOption.inSampleSize = 1;
            attempts = 0;
            return new BitmapDrawable(resources2, bitmap);
        } catch (OutOfMemoryError oome) {
            if (attempts >= 3) {
                mOption.inSampleSize = 1;
                attempts = 0;
                return null;
            }
            mOption.inSampleSize *= 2;
            attempts++;
            return tryLoadBitmapDrawable(context, res);
        }
    }
}
