/*
 * Keeps the load calls of the photo lists and dialogs in one place: the nested singleton holds no
 * state and passes every argument unchanged to
 * com.lanlanex.ubchat.common.image.ImageLoaderManager, so how an image is loaded is decided there.
 */
package com.lanlanex.ubchat.common.compress;

import android.content.Context;
import android.widget.ImageView;

import com.lanlanex.ubchat.common.utils.MyGlideRoundedCornersTransformation;

/**
 * Image loading calls used by the photo lists and dialogs; ImageLoaderManager hands each one on to
 * the app's common ImageLoaderManager.
 */
public class ImageLoader {

    public static class ImageLoaderManager {

        /**
         * Created when the class loads; since it holds no state, one instance serves every caller.
         */
        private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

        public static ImageLoaderManager getInstance() {
            return INSTANCE;
        }

        /**
         * Looked up on every call rather than stored, so each load uses whatever instance
         * getInstance returns at that moment.
         */
        private com.lanlanex.ubchat.common.image.ImageLoaderManager manager() {
            return com.lanlanex.ubchat.common.image.ImageLoaderManager.getInstance();
        }

        public void loadImage(Context context, String url, ImageView imageView) {
            manager().loadImage(context, url, imageView);
        }

        public void loadListImage(Context context, String url, ImageView imageView) {
            manager().loadListImage(context, url, imageView);
        }

        public void loadCornerImage(Context context, String url, ImageView imageView, MyGlideRoundedCornersTransformation.CornerType cornerType, int radius) {
            manager().loadCornerImage(context, url, imageView, cornerType, radius);
        }

        /**
         * radius in px
         */
        public void loadRoundedImage(Context context, String url, ImageView imageView, int radius) {
            // This and loadRoundedImageWithRadius make the identical call, so either name gives
            // the same result.
            manager().loadImageWithRadius(context, url, imageView, radius);
        }

        public void loadRoundedImageWithRadius(Context context, String url, ImageView imageView, int radius) {
            manager().loadImageWithRadius(context, url, imageView, radius);
        }

        public void loadResource(Context context, int resId, ImageView imageView) {
            // Takes a drawable resource id where the other methods take a url.
            manager().loadResImage(context, resId, imageView);
        }

        /**
         * Round avatar; size is the side length in px.
         */
        public void loadAvatar(Context context, String url, ImageView imageView, int size) {
            // size is passed on as the single dimension argument of loadResizedImage.
            manager().loadResizedImage(context, url, imageView, size);
        }
    }
}
