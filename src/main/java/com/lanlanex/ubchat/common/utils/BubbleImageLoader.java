/*
 * loadBackground asks Glide for the picture as a bitmap. When it arrives, toDrawable wraps it
 * either as a NinePatchDrawable, so the bubble stretches only in its marked areas, or as a plain
 * BitmapDrawable. The result replaces the view's background, and a failed load leaves the old
 * background in place.
 */
package com.lanlanex.ubchat.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Chat bubble pictures: downloaded as bitmaps and set as the view's background, stretched as a
 * nine-patch when the picture carries a nine-patch chunk.
 */
public class BubbleImageLoader {

    public static void loadBackground(final Context context, final View view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Nothing is done on clear, so the background already set stays when Glide clears the
        // request.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                view.setBackground(toDrawable(context, resource));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public static void load(Context context, View view, String url) {
        loadBackground(context, view, url);
    }

    private static Drawable toDrawable(Context context, Bitmap bitmap) {
        byte[] chunk = bitmap.getNinePatchChunk();
        // Both checks are needed: a plain picture has no chunk, and a chunk that fails
        // isNinePatchChunk is not a valid nine-patch.
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            NinePatchChunk parsed = NinePatchChunk.parse(chunk);
            return new NinePatchDrawable(context.getResources(), bitmap, chunk,
                    parsed == null ? new android.graphics.Rect() : parsed.padding, null);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
