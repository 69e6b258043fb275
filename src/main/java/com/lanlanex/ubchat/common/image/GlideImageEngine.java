/*
 * Adapts Glide to the EasyPhotos ImageEngine interface so the picker library loads its pictures
 * through Glide, and adds a circle-cropped load from a path. One shared instance comes from
 * getInstance. Each method builds its own Glide request from the given context, so nothing is kept
 * between calls beyond that instance.
 */
package com.lanlanex.ubchat.common.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class GlideImageEngine implements ImageEngine {

    private GlideImageEngine() {
    }

    private static GlideImageEngine instance = null;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static GlideImageEngine getInstance() {
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void a(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * asBitmap decodes a still image, so an animated GIF shows only its first frame here, unlike
     * c, which keeps the animation.
     */
    @Override
    public void b(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).asBitmap().load(uri).into(imageView);
    }

    @Override
    public void c(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).asGif().load(uri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * Blocks until Glide has decoded the image at width x height px and rethrows any load failure
     * from get(), so it must run off the main thread.
     */
    @Override
    public Bitmap getCacheBitmap(Context context, Uri uri, int width, int height) throws Exception {
        return Glide.with(context).asBitmap().load(uri).submit(width, height).get();
    }



    public void loadImageFromPath (final Context context, String imagePath, ImageView mImageView) {
        // A null context or a finishing Activity ends the call before any request is built.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        RequestOptions options = RequestOptions.circleCropTransform();
        Glide.with(context)
                .load(imagePath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(mImageView);
    }
}
