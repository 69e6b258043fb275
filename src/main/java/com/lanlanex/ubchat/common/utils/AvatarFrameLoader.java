/*
 * Every frame method leads into loadAvatarFrame, which sizes the view and then either decodes an
 * SVGA animation from the network or hands the address to ImageLoaderManager. The alias methods
 * differ only in defaults: a missing ratio means 1, and a string ratio is parsed first. The asset
 * methods all reach playSvga, which parses a file bundled in the app's assets. The bitmap helpers
 * at the end do not depend on the frame loading.
 */
package com.lanlanex.ubchat.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;

/**
 * Avatar frames and other decorations: an ".svga" address is parsed and played on the
 * SVGAImageView, any other address is loaded as a picture. Also plays bundled SVGA assets and
 * offers small bitmap helpers.
 */
public class AvatarFrameLoader {

    /**
     * Sizes the view to size * ratio (ratio <= 0 counts as 1) and shows the frame in it.
     */
    public static void loadAvatarFrame(Context context, String url, ImageView view, int size, float ratio) {
        if (view == null) {
            return;
        }
        // A ratio of 0 or less counts as 1, and the cast truncates: size 100 with ratio 1.2 gives
        // 120, with ratio 0 gives 100, and size 99 with ratio 1.1 gives 108.
        int side = (int) (size * (ratio > 0 ? ratio : 1f));
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view with no LayoutParams yet keeps its size, but the frame still loads.
        if (lp != null && side > 0) {
            lp.width = side;
            lp.height = side;
            view.setLayoutParams(lp);
        }
        // Clearing the drawable removes any earlier frame, so an empty address shows nothing.
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        // Only an SVGAImageView can play the animation; an .svga address on a plain ImageView goes
        // to ImageLoaderManager like any picture. The match ignores case and can be anywhere in
        // the address, so an address with a query string after .svga still counts.
        if (url.toLowerCase().contains(".svga") && view instanceof SVGAImageView) {
            final SVGAImageView svgaView = (SVGAImageView) view;
            try {
                // Decoding runs in the background and the animation starts in onComplete; a parse
                // failure leaves the view showing whatever it had.
                new SVGAParser(context).decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        svgaView.setVideoItem(videoItem);
                        svgaView.startAnimation();
                    }

                    @Override
                    public void onError() {
                    }
                });
            } catch (Exception e) {
                // new URL throws for a malformed address; the error is logged and the view stays
                // as it is.
                e.printStackTrace();
            }
        } else {
            ImageLoaderManager.getInstance().loadImage(context, url, view);
        }
    }

    public static void loadAvatarFrame(Context context, String url, ImageView view, int size) {
        loadAvatarFrame(context, url, view, size, 1f);
    }

    public static void load(Context context, String url, ImageView view, int size, float ratio) {
        loadAvatarFrame(context, url, view, size, ratio);
    }

    public static void load(Context context, String url, ImageView view, int size) {
        loadAvatarFrame(context, url, view, size, 1f);
    }

    public static void loadFrame(Context context, String url, ImageView view, int size, float ratio) {
        loadAvatarFrame(context, url, view, size, ratio);
    }

    public static void loadFrame(Context context, String url, ImageView view, int size) {
        loadAvatarFrame(context, url, view, size, 1f);
    }

    /**
     * The dress lists' form: the ratio as the server sends it (a number string, empty or bad means 1); the
     * last flag is the lists' animate choice, and frames here always animate.
     */
    public static void loadFrame(Context context, String url, ImageView view, int size, String ratio, boolean animate) {
        // Example: "1.5" gives 1.5; "" or "abc" gives 1; "-2" passes through here and
        // loadAvatarFrame then treats it as 1.
        float value;
        try {
            value = TextUtils.isEmpty(ratio) ? 1f : Float.parseFloat(ratio);
        } catch (NumberFormatException e) {
            value = 1f;
        }
        loadAvatarFrame(context, url, view, size, value);
    }

    public static void load(Context context, String url, ImageView view, int size, String ratio, boolean animate) {
        loadFrame(context, url, view, size, ratio, animate);
    }

    public static void loadFrameWithRatio(Context context, String url, ImageView view, int size, float ratio) {
        loadAvatarFrame(context, url, view, size, ratio);
    }

    public static void loadSvga(Context context, String url, ImageView view, int size, float ratio) {
        loadAvatarFrame(context, url, view, size, ratio);
    }

    public static void loadSvgaFrame(Context context, String url, ImageView view, int size) {
        loadAvatarFrame(context, url, view, size, 1f);
    }

    /**
     * Rounded picture sized size * ratio.
     */
    public static void loadRoundedImageWithSize(Context context, String url, ImageView view, int size, float ratio) {
        // The side is size * ratio with no guard on ratio, and the corner radius is an eighth of
        // size: size 80 with ratio 1.5 gives a 120 px side and a 10 px radius.
        ImageLoaderManager.getInstance().loadRoundedImageWithSize(context, url, view, (int) (size * ratio), size / 8f);
    }

    /**
     * Plays a bundled SVGA asset; loop false plays it once.
     */
    public static void playSvga(String assetName, final SVGAImageView view, final boolean loop) {
        if (view == null) {
            return;
        }
        new SVGAParser(view.getContext()).parse(assetName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // In SVGAImageView, 0 loops repeats forever and 1 plays once.
                view.setLoops(loop ? 0 : 1);
                view.setVideoItem(videoItem);
                view.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }

    public static void playAsset(String assetName, SVGAImageView view, boolean loop) {
        playSvga(assetName, view, loop);
    }

    public static void loadSvgaAsset(String assetName, SVGAImageView view, boolean loop) {
        playSvga(assetName, view, loop);
    }

    public static void startAsset(String assetName, SVGAImageView view, boolean loop) {
        playSvga(assetName, view, loop);
    }

    public static void playSvgaAsset(String assetName, SVGAImageView view, boolean loop) {
        playSvga(assetName, view, loop);
    }

    public static void showAsset(String assetName, SVGAImageView view) {
        playSvga(assetName, view, true);
    }

    /**
     * Plays the asset in a loop and stops it after durationMs.
     */
    public static void playSvgaAsset(String assetName, final SVGAImageView view, long durationMs) {
        // The delay counts from this call, not from the moment the parsed animation starts.
        playSvga(assetName, view, true);
        if (view != null) {
            view.postDelayed(view::stopAnimation, durationMs);
        }
    }

    public static void playSvgaTimed(String assetName, SVGAImageView view, long durationMs) {
        playSvgaAsset(assetName, view, durationMs);
    }

    /**
     * Image address with a resize suffix, e.g. url + "?imageView2/0/h/" + height; with no height
     * the address is returned as it is.
     */
    public static String buildImageUrl(String url, int width, int height, String suffix) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Height wins over width, and both use the same suffix. With url "a.jpg" and suffix
        // "?imageView2/0/h/", height 200 gives "a.jpg?imageView2/0/h/200", and height 0 with width
        // 300 gives "a.jpg?imageView2/0/h/300". An empty or null url gives "".
        if (height > 0) {
            return url + suffix + height;
        }
        if (width > 0) {
            return url + suffix + width;
        }
        return url;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        if (bitmap == null) {
            return null;
        }
        // A 200x100 bitmap at scale 0.5 becomes 100x50; the final true turns on filtering, so the
        // result is smoothed.
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Lays the (possibly not attached) view out at width x height px and draws it into a bitmap.
     */
    public static Bitmap createBitmapFromView(View view, int width, int height) {
        if (view == null || width <= 0 || height <= 0) {
            return null;
        }
        // A detached view has zero size until it is measured and laid out; EXACTLY forces width x
        // height whatever its layout params say.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void saveBitmapToAlbum(Activity activity, Bitmap bitmap) {
        // The title is "ubchat_" plus the current time in ms and the description is empty; the
        // returned address of the stored picture is not used.
        MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "ubchat_" + System.currentTimeMillis(), "");
    }
}
