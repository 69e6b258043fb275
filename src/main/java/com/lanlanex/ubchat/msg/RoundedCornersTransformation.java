/*
 * Glide BitmapTransformation that paints the source through a BitmapShader into a pooled ARGB_8888
 * bitmap of the same size. Only a path inset by margin on every side and rounded at the chosen top
 * corner is filled. equals, hashCode and updateDiskCacheKey all derive from radius, margin and
 * cornerType, so Glide treats any two instances with those three values as the same transformation
 * in both memory and disk caches.
 */
package com.lanlanex.ubchat.msg;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds one corner of the image (radius px, inset by margin px).
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        TOP_LEFT, TOP_RIGHT
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Needed because the area outside the path is left transparent.
        bitmap.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = radius;
        // radii holds x,y pairs clockwise from the top-left corner. Only the first pair (TOP_LEFT)
        // or the second pair (TOP_RIGHT) is r; the other corners stay square.
        float[] radii = cornerType == CornerType.TOP_LEFT
                ? new float[]{r, r, 0, 0, 0, 0, 0, 0}
                : new float[]{0, 0, r, r, 0, 0, 0, 0};
        Path path = new Path();
        // Example: a 100x80 source with margin 4 gives a path from 4 to 96 across and 4 to 76
        // down, leaving a 4 px transparent border.
        path.addRoundRect(new RectF(margin, margin, width - margin, height - margin), radii, Path.Direction.CW);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin
                && ((RoundedCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Hashing the same key string that equals compares by keeps hashCode consistent with
        // equals, which Glide's caches rely on.
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }

    private String key() {
        // Changing this string changes every disk cache key, so results cached earlier will no
        // longer match.
        return "msg.RoundedCornersTransformation(" + radius + "," + margin + "," + cornerType + ")";
    }
}
