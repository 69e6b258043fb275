/*
 * Rounds chosen corners of an image as a Glide transformation. The source is painted through a
 * BitmapShader into a rounded rectangle inset by margin. Corners that should stay square are then
 * painted over with plain squares whose side is radius. equals, hashCode and the disk cache key
 * are all built from radius, margin and corner type, so Glide treats equal settings as one cached
 * result.
 */
package com.lanlanex.ubchat.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the chosen corners of a bitmap (radius and margin in px).
 */
public class MyGlideRoundedCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        ALL, TOP, LEFT, RIGHT, TOP_RIGHT, BOTTOM_RIGHT
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public MyGlideRoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // ARGB_8888 with alpha switched on keeps the cut-off corners and margin transparent
        // instead of black.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // right and bottom are inset by margin: for example, width 100 with margin 5 gives a
        // rectangle from 5 to 95.
        float right = width - margin;
        float bottom = height - margin;
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        // square off the corners that stay sharp
        boolean tl = cornerType == CornerType.ALL || cornerType == CornerType.TOP || cornerType == CornerType.LEFT;
        boolean tr = cornerType == CornerType.ALL || cornerType == CornerType.TOP || cornerType == CornerType.RIGHT || cornerType == CornerType.TOP_RIGHT;
        boolean bl = cornerType == CornerType.ALL || cornerType == CornerType.LEFT;
        boolean br = cornerType == CornerType.ALL || cornerType == CornerType.RIGHT || cornerType == CornerType.BOTTOM_RIGHT;
        // Each square uses the same shader, so it redraws the original pixels over that corner's
        // curve. For example, TOP leaves bl and br false, so only the bottom two corners are
        // squared.
        if (!tl) canvas.drawRect(margin, margin, margin + radius, margin + radius, paint);
        if (!tr) canvas.drawRect(right - radius, margin, right, margin + radius, paint);
        if (!bl) canvas.drawRect(margin, bottom - radius, margin + radius, bottom, paint);
        if (!br) canvas.drawRect(right - radius, bottom - radius, right, bottom, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        // Any new field must be added to both equals and getKey together, or cached bitmaps with
        // different settings get mixed up.
        return o instanceof MyGlideRoundedCornersTransformation
                && ((MyGlideRoundedCornersTransformation) o).radius == radius
                && ((MyGlideRoundedCornersTransformation) o).margin == margin
                && ((MyGlideRoundedCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    private String getKey() {
        return "MyGlideRoundedCornersTransformation(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Glide hashes this into its disk cache key, so the string must change whenever the
        // rendered output would.
        messageDigest.update(getKey().getBytes(Charset.forName("UTF-8")));
    }
}
