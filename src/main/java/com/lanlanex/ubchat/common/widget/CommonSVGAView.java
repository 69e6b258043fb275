/*
 * Wraps an SVGA player view inflated from a layout and plays one animation, loaded either from an
 * asset name or from a URL. loadSource picks the parser input by ResourcesType. A successful parse
 * hands the entity to the inner image view and calls its b(), and a parse error goes to the
 * registered SvgaPlayCallback's onError2. The image view's own SVGACallback forwards its b() event
 * as onFinished. Both paths read the same callback field, which setSvgaPlayCallback replaces.
 */
package com.lanlanex.ubchat.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lanlanex.ubchat.common.R;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 通用 SVGA 显示封装
 */
public class CommonSVGAView extends FrameLayout {

    private static final String TAG = "CommonSVGAView";
    /**
     * Inner image view looked up by id in initView; loadSource and stop both dereference it, so it
     * must come from the inflated layout.
     */
    SVGAImageView svgaImageView = null;
    private SvgaPlayCallback callback;

    public CommonSVGAView(@NonNull Context context) {
        this(context, null);
    }

    public CommonSVGAView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSVGAView(@NonNull Context context,
                          @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_svga_layout, this, true);
        svgaImageView = findViewById(R.id.svga_iv);
        // One loop, and clearing after stop, are set once here and apply to every source loaded
        // later.
        svgaImageView.setLoops(1);
        svgaImageView.setClearsAfterStop(true);
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void a() {

            }

            @Override
            public void b() {
                // After a(true) on the image view, the listener is told onFinished; with no
                // listener set the event is dropped.
                svgaImageView.a(true);
                if (callback != null) {
                    callback.onFinished();
                }
            }

            @Override
            public void a(int i, double v) {


            }

            @Override
            public void c() {

            }
        });
    }

    public void loadSource(String source, ResourcesType type) {
        // The same ParseCallback serves both source types, so success and failure are handled
        // identically for assets and URLs.
        SVGAParser parser = SVGAParser.a.b();
        SVGAParser.ParseCallback parseCallback = new SVGAParser.ParseCallback() {
            @Override
            public void onError() {
                if (callback != null) {
                    // onError2 carries no details, and it is only forwarded when a listener is
                    // registered.
                    callback.onError2();
                }
            }

            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull SVGAVideoEntity videoItem) {
                // The parsed entity must be set on the view before b() is called on it.
                svgaImageView.setVideoItem(videoItem);
                svgaImageView.b();
            }
        };
        // ASSETS passes the string unchanged, while HTTP first builds a URL. A
        // MalformedURLException is printed and neither callback method fires, so the listener
        // hears nothing for a bad URL.
        switch (type) {
            case ASSETS:
                parser.a(source, parseCallback);
                break;
            case HTTP:
                try {
                    parser.a(new URL(source), parseCallback);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void stop() {
        svgaImageView.e();
    }

    public void setSvgaPlayCallback(SvgaPlayCallback callback) {
        this.callback = callback;
    }

    /**
     * onFinished comes from the image view callback's b(), and onError2 from a failed parse in
     * loadSource.
     */
    public interface SvgaPlayCallback {
        void onFinished();

        void onError2();
    }


    /**
     * Chooses how loadSource reads its string: HTTP as a URL, ASSETS as an asset name handed to
     * the parser.
     */
    public enum ResourcesType {
        HTTP, ASSETS
    }
}
