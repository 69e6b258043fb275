/*
 * Implements the image-loading contract with Glide. Every method builds one request from the given
 * context or fragment and sets a URL or resource ID as the source. It then adds cropping,
 * rounding, sizing and placeholder options. The result goes into the ImageView, to a hand-written
 * target, into the cache only, or into a returned future. The class holds no fields, so one
 * instance can serve every caller. No method checks whether the context is still usable. Some
 * methods take radii in px and others convert them from dp, as noted for each method.
 */
package com.lanlanex.ubchat.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.utils.MyGlideRoundedCornersTransformation;
import com.lanlanex.ubchat.common.utils.ToastHelper;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /**
     * dontAnimate drops the transition, so a GIF appears without a cross-fade. Whether it plays as
     * an animation depends on what the URL decodes to.
     */
    @Override
    public void loadGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    @Override
    public void loadImageWithSize(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int widthAndHeight) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /**
     * The size override is a square of widthAndHeight px. radius is in dp: for example, 8 on a
     * density-2 screen gives RoundedCorners(16). CenterCrop runs first, so the corners are cut on
     * the cropped image.
     */
    @Override
    public void loadRoundedImageWithSize(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int widthAndHeight, float radius) {
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(radius))).override(widthAndHeight).into(imageView);
    }

    /**
     * The room background is set only as the error image, so nothing shows while the load is
     * running.
     */
    @Override
    public void loadImageWithPlaceholder(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).centerCrop().error(R.mipmap.live_room_bg_home2).into(imageView);
    }

    /**
     * Glide.with(fragment) ties the request to that fragment's lifecycle rather than to its
     * activity's.
     */
    @Override
    public void loadImageForFragment(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(fragment).load(url).into(imageView);
    }

    /**
     * radius is used as px without conversion. The MultiTransformation crops before rounding, so
     * the corners fall on the cropped image that fills the view.
     */
    @Override
    public void loadImageWithRadius(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int radius) {
        MultiTransformation<Bitmap> bitmapBitmapTransformation = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius));
        Glide.with(context)
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.bg_default_planceholder)
                .apply(RequestOptions.bitmapTransform(bitmapBitmapTransformation))
                .into(imageView);
    }

    /**
     * Resource version with the radius in px, cropped and rounded, with the default placeholder.
     */
    @Override
    public void loadResRoundedCornersPx(@NonNull Context context, int resId, @NonNull ImageView imageView, int radius) {
        RoundedCorners roundedCorners = new RoundedCorners(radius);
        Glide.with(context)
                .load(resId)
                .centerCrop()
                .placeholder(R.drawable.bg_default_planceholder)
                .apply(RequestOptions.bitmapTransform(roundedCorners))
                .into(imageView);
    }

    /**
     * radius is a px corner radius. The same placeholder resource shows while loading and again if
     * the load fails.
     */
    @Override
    public void loadImageWithSizeAndPlaceholder(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int radius, int placeholder) {
        RoundedCorners roundedCorners = new RoundedCorners(radius);
        Glide.with(context)
                .load(url)
                .centerCrop()
                .placeholder(placeholder).error(placeholder).apply(RequestOptions.bitmapTransform(roundedCorners))
                .into(imageView);
    }

    @Override
    public void loadListImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        //默认背景
        RequestOptions options = RequestOptions.circleCropTransform();
        //加载图片
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.bg_room_list_pklaceholder)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadResCircle(@NonNull Context context, int resId, @NonNull ImageView imageView) {
        //默认背景
        RequestOptions options = RequestOptions.circleCropTransform();
        //加载图片
        Glide.with(context)
                .load(resId)
                .placeholder(R.drawable.bg_default_planceholder_circle)
                .apply(options)
                .into(imageView);
    }

    /**
     * radius is converted from dp. No crop is added, so only the corners change.
     */
    @Override
    public void loadResImageCropped(@NonNull Context context, int resId, @NonNull ImageView imageView, int radius) {
        RequestOptions requestOpts = new RequestOptions().transform(new RoundedCorners(ConvertUtils.dp2px((float) radius)));
        //加载图片
        Glide.with(context)
                .load(resId)
                .apply(requestOpts)
                .into(imageView);
    }

    @Override
    public void loadResImage(@NonNull Context context, int resId, @NonNull ImageView imageView) {
        //加载图片
        Glide.with(context)
                .load(resId)
                .into(imageView);
    }

    /**
     * PREFER_RGB_565 asks for 2 bytes per pixel instead of 4 where the image allows it.
     * DiskCacheStrategy.ALL keeps both the downloaded data and the transformed result on disk. The
     * drawable goes to an anonymous SimpleTarget, whose default size requests the original
     * dimensions, and is set on the view by hand.
     */
    @Override
    public void loadDrawableImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        RequestOptions option = new RequestOptions().format(DecodeFormat.PREFER_RGB_565);
        //加载图片
        Glide.with(context)
                .load(url)
                .dontAnimate().centerCrop()
                .apply(option)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (resource != null) {
                            //绑定
                            imageView.setImageDrawable(resource);
                        }
                    }
                });
    }

    /**
     * radius is converted from dp to px and applied to all four corners after a centre crop. The
     * placeholder shows while loading.
     */
    @Override
    public void loadRoundedImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, float radius) {
        MyGlideRoundedCornersTransformation roundedCorners = new MyGlideRoundedCornersTransformation(ConvertUtils.dp2px(radius), 0, MyGlideRoundedCornersTransformation.CornerType.ALL);
        //创建一个变化形状
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.bg_default_planceholder)
                .transform(new CenterCrop(), roundedCorners)
                .into(imageView);
    }

    /**
     * resId carries either a placeholder resource or a square size in px, and the two are told
     * apart by the top byte. An app resource ID has a non-zero package byte, for example
     * 0x7f080123 >>> 24 = 0x7f, so it becomes the placeholder. A size such as 150 gives 150 >>> 24
     * = 0, so the request is overridden to 150 x 150. Either way the image is circle-cropped.
     */
    @Override
    public void loadImageWithPlaceholderRes(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int resId) {
        //默认背景
        RequestOptions options = RequestOptions.circleCropTransform();
        // callers pass a placeholder resource or a size in px (150, dp2px(30)): a size sizes the request
        options = (resId >>> 24) != 0 ? options.placeholder(resId) : options.override(resId);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * corner is in dp. Only the corners named by cornerType are rounded, after the centre crop.
     */
    @Override
    public void loadCornerImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, MyGlideRoundedCornersTransformation.CornerType cornerType, int corner) {
        MultiTransformation<Bitmap> bitmapBitmapTransformation =
                new MultiTransformation<>(new CenterCrop(),
                        new MyGlideRoundedCornersTransformation(ConvertUtils.dp2px((float) corner), 0, cornerType));
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(bitmapBitmapTransformation)).placeholder(R.drawable.bg_default_planceholder).into(imageView);


    }

    /**
     * Downloads and decodes the URL into Glide's caches without any view, so a later load of the
     * same URL with matching options can be served from cache. Both listener callbacks return
     * false, so the toast is extra and Glide still handles the result as usual.
     */
    @Override
    public void preloadImage(@NonNull Context context, @NonNull String url) {
        //预加载
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        //预加载失败
                        ToastHelper.showText("加载失败，下个页面从网络取");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        //预加载成功
                        ToastHelper.showText("加载成功，下个页面从缓存中取");
                        return false;
                    }
                }).preload();
    }

    /**
     * Circle-cropped at width x height px, with the default head picture while loading.
     */
    @Override
    public void loadImageResized(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int width, int height) {
        //默认背景
        RequestOptions options = RequestOptions.circleCropTransform().override(width, height);
        //加载图片
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.find_friend_default_head_image)
                .apply(options)
                .into(imageView);
    }

    /**
     * Sized to width x height px, then centre-cropped, with the default placeholder.
     */
    @Override
    public void loadImageWithSizeOverride(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int width, int height) {
        RequestOptions requestOptions = new RequestOptions()
                .override(width, height);

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .centerCrop()
                .placeholder(R.drawable.bg_default_planceholder)
                .into(imageView);
    }

    /**
     * Builds the same request as loadImageResized.
     */
    @Override
    public void loadHeadImage(@NonNull Context context, @NonNull String imgUrl, @NonNull ImageView img, int width, int height) {
        //默认背景
        RequestOptions options = RequestOptions.circleCropTransform().override(width, height);
        //加载图片
        Glide.with(context)
                .load(imgUrl)
                .placeholder(R.mipmap.find_friend_default_head_image)
                .apply(options)
                .into(img);
    }

    /**
     * The image is decoded as a Bitmap at its original size, and a CustomTarget sets it on the
     * view when ready.
     */
    @Override
    public void loadBitmapImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }


    /**
     * Starts a bitmap load at original size and returns at once. The caller's get() on the future
     * blocks until the load is done and must not run on the main thread.
     */
    @Override
    public FutureTarget<Bitmap> buildBitmapRequest(@NonNull Context context, @NonNull String url) {
        return Glide.with(context).asBitmap().load(url).submit();
    }

    /**
     * Resource version of loadRoundedImage: the radius is in dp and applied to all corners after a
     * centre crop.
     */
    @Override
    public void loadResRoundedCorners(@NonNull Context context, int resId, @NonNull ImageView imageView, float radius) {
        MyGlideRoundedCornersTransformation roundedCorners = new MyGlideRoundedCornersTransformation(ConvertUtils.dp2px(radius), 0, MyGlideRoundedCornersTransformation.CornerType.ALL);
        //创建一个变化形状
        Glide.with(context)
                .load(resId)
                .placeholder(R.drawable.bg_default_planceholder)
                .transform(new CenterCrop(), roundedCorners)
                .into(imageView);

    }
}
