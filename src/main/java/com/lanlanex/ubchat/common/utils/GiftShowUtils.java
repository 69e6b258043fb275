/*
 * Plays a gift effect by adding a full-size SVGAImageView overlay to the activity's content root.
 * A single completion callback removes that overlay when the animation ends or decoding fails. An
 * SVGA comes from the gift cache or from a remote address, and any other address is shown as a
 * plain picture and removed after a fixed delay. The overlay is added before loading starts, so
 * every path must end in removeOverlay.
 */
package com.lanlanex.ubchat.common.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.config.GiftCache;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * Plays a gift effect once over the whole activity: a downloaded gift SVGA (by gift id), an SVGA
 * address, or a plain picture shown for three seconds. The overlay removes itself when done.
 */
public class GiftShowUtils {

    /**
     * Plays the cached "<gid>.svga"; nothing happens while the gift has not been downloaded.
     */
    public static void showGift(int gid, boolean fullScreen, Activity activity) {
        // A finishing activity is skipped so no view is added to a window that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The cached file is "<gid>.svga" in the GiftCache folder, for example 12 gives "12.svga".
        File file = new File(GiftCache.getGiftCacheDir(activity), gid + ".svga");
        InputStream in = FileUtils2.getInputStream(file);
        // If the stream is null, the gift has not been downloaded, and it returns before any
        // overlay is added.
        if (in == null) {
            return;
        }
        SVGAImageView view = addOverlay(activity);
        // The overlay and its completion go along with the stream, so the view is removed after
        // one play or on error.
        new SVGAParser(activity).a(in, file.getName(), completion(activity, view), true);
    }

    public static void showGift(String url, boolean fullScreen, Activity activity) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(url)) {
            return;
        }
        final SVGAImageView view = addOverlay(activity);
        // The choice is a case-insensitive substring test, so "x/gift.SVGA?v" goes down the SVGA
        // path.
        if (url.toLowerCase().contains(".svga")) {
            try {
                new SVGAParser(activity).decodeFromURL(new URL(url), completion(activity, view));
            } catch (Exception e) {
                // A malformed address throws here, and the overlay that was just added is removed.
                removeOverlay(view);
            }
        } else {
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ImageLoaderManager.getInstance().loadImage(activity, url, view);
            // A picture has no end event, so the overlay is removed 3000 ms after it is shown.
            view.postDelayed(() -> removeOverlay(view), 3000);
        }
    }

    private static SVGAImageView addOverlay(Activity activity) {
        SVGAImageView view = new SVGAImageView(activity);
        // A single loop makes the callback's onFinished fire once, which removes the view.
        view.setLoops(1);
        // android.R.id.content is a FrameLayout, which is why FrameLayout parameters are used.
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private static void removeOverlay(SVGAImageView view) {
        // Checking the parent makes a second removal, or removal of a detached view, do nothing.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static SVGAParser.ParseCompletion completion(Activity activity, final SVGAImageView view) {
        return new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // The finish callback is set before playback starts, so the end of the single loop
                // is always seen.
                view.setCallback(new SVGACallback() {
                    @Override
                    public void onFinished() {
                        removeOverlay(view);
                    }
                });
                view.setVideoItem(videoItem);
                view.startAnimation();
            }

            @Override
            public void onError() {
                // A decode failure removes the overlay so an empty view is not left covering the
                // activity.
                removeOverlay(view);
            }
        };
    }
}
