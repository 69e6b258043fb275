/*
 * Stateless facade: one eagerly created instance, reached by getInstance or instance, forwards
 * every call to ImageLoaderManager.getInstance(), which is fetched again on each call. Many names
 * share a target: the plain loads go to loadImage, the avatar, circle and head names all go to
 * loadCircleImage, and the resource names all go to loadResImage. Only the rounding calls differ,
 * in unit and corner handling.
 */
package com.lanlanex.ubchat.common.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.MyGlideRoundedCornersTransformation;

/**
 * Short-named image loading calls for pages and adapters; each hands on to ImageLoaderManager.
 */
public class ImageLoader {

    /**
     * Built when the class loads, so both getters return the same object without any locking.
     */
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public static ImageLoader instance() {
        return INSTANCE;
    }

    private ImageLoaderManager manager() {
        return ImageLoaderManager.getInstance();
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        manager().loadImage(context, url, imageView);
    }

    public void loadImage(Context context, String url, ImageView imageView, int size) {
        manager().loadImageWithSize(context, url, imageView, size);
    }

    /**
     * This is the same call as loadImage, display and displayImage with three arguments, so these
     * names cannot behave differently.
     */
    public void load(Context context, String url, ImageView imageView) {
        manager().loadImage(context, url, imageView);
    }

    /**
     * placeholder is a resource id and is passed on unchanged.
     */
    public void load(Context context, String url, ImageView imageView, int placeholder) {
        manager().loadImageWithPlaceholderRes(context, url, imageView, placeholder);
    }

    public void display(Context context, String url, ImageView imageView) {
        manager().loadImage(context, url, imageView);
    }

    public void displayImage(Context context, String url, ImageView imageView) {
        manager().loadImage(context, url, imageView);
    }

    public void displayAvatar(Context context, String url, ImageView imageView) {
        manager().loadCircleImage(context, url, imageView);
    }

    public void loadAvatar(Context context, String url, ImageView imageView) {
        manager().loadCircleImage(context, url, imageView);
    }

    public void loadCircle(Context context, String url, ImageView imageView) {
        manager().loadCircleImage(context, url, imageView);
    }

    public void loadHeadImage(Context context, String url, ImageView imageView) {
        manager().loadCircleImage(context, url, imageView);
    }

    public void loadResource(Context context, int resId, ImageView imageView) {
        manager().loadResImage(context, resId, imageView);
    }

    /**
     * radius in px
     */
    public void loadRounded(Context context, String url, ImageView imageView, int radius) {
        manager().loadImageWithRadius(context, url, imageView, radius);
    }

    /**
     * Same target as loadRounded, so radius here is in px as well, unlike the float overload
     * below, which takes dp.
     */
    public void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        manager().loadImageWithRadius(context, url, imageView, radius);
    }

    /**
     * radius in dp
     */
    public void loadRoundImage(Context context, String url, ImageView imageView, MyGlideRoundedCornersTransformation.CornerType cornerType, int radius) {
        manager().loadCornerImage(context, url, imageView, cornerType, radius);
    }

    public void loadRoundedImage(Context context, String url, ImageView imageView, MyGlideRoundedCornersTransformation.CornerType cornerType, int radius) {
        manager().loadCornerImage(context, url, imageView, cornerType, radius);
    }

    /**
     * radius in dp
     */
    public void loadRoundImage(Context context, String url, ImageView imageView, float radius) {
        // Java picks the overload by argument type: loadRoundImage(c, url, iv, 8) goes to
        // loadImageWithRadius in px, while 8f comes here and is read as dp.
        manager().loadRoundedImage(context, url, imageView, radius);
    }

    public void loadAvatarRes(Context context, int resId, ImageView imageView) {
        manager().loadResImage(context, resId, imageView);
    }

    public void loadBanner(Context context, int resId, ImageView imageView) {
        manager().loadResImage(context, resId, imageView);
    }
}
