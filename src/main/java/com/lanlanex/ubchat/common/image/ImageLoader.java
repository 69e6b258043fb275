/*
 * Declares the operations the app uses to put remote or resource images into views, plus cache
 * warming and a bitmap future. This lets the loading library behind them be swapped. Most methods
 * take a context, a source and a target ImageView, and return nothing. The Glide implementation
 * starts each load and returns before it finishes.
 */
package com.lanlanex.ubchat.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.FutureTarget;
import com.lanlanex.ubchat.common.utils.MyGlideRoundedCornersTransformation;

/**
 * description 图片加载器接口。
 */

public interface ImageLoader {


    void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    void loadGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    /**
     * 加载图片接口
     *
     * @param context
     * @param url
     * @param imageView
     * @param sizeValue
     */
    void loadImageWithSize(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int sizeValue);

    /**
     * sizeValue is a square size in px. In GlideImageLoader, radius is in dp.
     */
    void loadRoundedImageWithSize(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int sizeValue, float radius);

    void loadImageWithPlaceholder(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    void loadImageForFragment(@NonNull Fragment context, @NonNull String url, @NonNull ImageView imageView);

    /**
     * radius is in px.
     */
    void loadImageWithRadius(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int radius);

    void loadResRoundedCornersPx(@NonNull Context context, int resId, @NonNull ImageView imageView, int radius);

    /**
     * radius is a px corner radius. placeholder is a drawable resource shown while loading and on
     * failure.
     */
    void loadImageWithSizeAndPlaceholder(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int radius, int placeholder);

    void loadListImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    /**
     * resId加载圆形图片
     *
     * @param resId
     * @param imageView
     */
    void loadResCircle(@NonNull Context context, int resId, @NonNull ImageView imageView);

    void loadResImageCropped(@NonNull Context context, int resId, @NonNull ImageView imageView, int radius);

    void loadResImage(@NonNull Context context, int resId, @NonNull ImageView imageView);

    void loadDrawableImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    void loadRoundedImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, float radius);

    /**
     * resId is either a placeholder resource or a size in px. GlideImageLoader tells the two apart
     * by the value's top byte.
     */
    void loadImageWithPlaceholderRes(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int resId);

    /**
     * radius is in dp, and only the corners in type are rounded.
     */
    void loadCornerImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, MyGlideRoundedCornersTransformation.CornerType type, int radius);

    /**
     * Fills the cache only; nothing is displayed.
     */
    void preloadImage(@NonNull Context context, @NonNull String url);

    void loadImageResized(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int width, int height);

    void loadImageWithSizeOverride(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int width, int height);

    void loadHeadImage(@NonNull Context context, @NonNull String imgUrl, @NonNull ImageView img, int width, int height);

    void loadBitmapImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    /**
     * Returns a future whose get() blocks until the bitmap is ready.
     */
    FutureTarget<Bitmap> buildBitmapRequest(@NonNull Context context, @NonNull String url);

    /**
     * radius is in dp.
     */
    void loadResRoundedCorners(@NonNull Context context, int resId, @NonNull ImageView imageView, float radius);
}
