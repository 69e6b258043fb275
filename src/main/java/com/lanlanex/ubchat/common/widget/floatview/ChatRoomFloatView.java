/*
 * Floating, draggable badge drawn over a room screen, built on DragViewLayout. showImage() and
 * showSvga() each inflate the given layout, register the tap listener, add the inflated view at a
 * size given in dp, and load a GIF or an SVGA into it. On the first show this view is placed
 * inside a full-screen RelativeLayout container added to the activity's content, and the attached
 * flag stops later shows from adding it again. dismiss() clears the listener, removes the children
 * and hides the view while it stays attached; the next show makes it visible again.
 */
package com.lanlanex.ubchat.common.widget.floatview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;

/**
 * Describe: 绘制在房间内的悬浮窗
 */
public class ChatRoomFloatView extends DragViewLayout {

    private RelativeLayout container;
    /**
     * Set on the first show and never cleared, so this view and its container are added to an
     * activity's content only once.
     */
    private boolean attached = false;

    public ChatRoomFloatView(Context context) {
        super(context);
        setClickable(true);
    }

    public ChatRoomFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public ChatRoomFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void showImage(Activity activity, int resid, float width, float height, String url,
                          DragClickListener dragClickListener) {
        // Children accumulate: a show without dismiss() in between adds another inflated view
        // beside the one already present.
        View view = inflate(activity, resid, null);
        setOnClickListener(dragClickListener);
        ImageView imgBg = (ImageView) view.findViewById(R.id.img_bg);
        ImageLoaderManager.getInstance().loadGifImage(activity, url, imgBg);

        // width and height are in dp and are converted to pixels for the current screen density.
        LayoutParams layoutParams1 = new LayoutParams(SizeUtils.dp2px(width), SizeUtils.dp2px(height));
        addView(view, layoutParams1);
        if (!attached) {
            FrameLayout.LayoutParams containerParam =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            if (container == null) {
                container = new RelativeLayout(activity);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Starts at half screen height, inset from the right by SizeUtils.dp2px(60).
            layoutParams.setMargins(screenWidth - SizeUtils.dp2px(60), (int) (screenHeight * 0.5), 0, 0);
            container.addView(this, layoutParams);
            activity.addContentView(container, containerParam);
            attached = true;
        }

        // A dismissed view stays attached but GONE; this is what brings it back.
        if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
    }

    public void showSvga(Activity activity, int resid, float width, float height, String url, int duration,
                         ChatRoomFloatView.DragClickListener dragClickListener) {
        View view = inflate(activity, resid, null);
        setOnClickListener(dragClickListener);

        LayoutParams layoutParams1 = new LayoutParams(SizeUtils.dp2px(width), SizeUtils.dp2px(height));
        addView(view, layoutParams1);

        // The layout must contain an SVGAImageView with id svg_cupid. Its layout height from the
        // XML is passed as the size to load at.
        SVGAImageView loadSvgImg = (SVGAImageView) view.findViewById(R.id.svg_cupid);
        AvatarFrameLoader.loadSvga(this.getContext(), url, loadSvgImg, loadSvgImg.getLayoutParams().height, 1.0f);

        if (!attached) {
            FrameLayout.LayoutParams containerParam =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            if (container == null) {
                container = new RelativeLayout(activity);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Unlike showImage(), this starts at the left edge, halfway down the screen.
            layoutParams.setMargins(0, (int) (screenHeight * 0.5), 0, 0);
            container.addView(this, layoutParams);
            activity.addContentView(container, containerParam);
            attached = true;
        }

        if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
    }

    public void dismiss() {
        clearClickListener();
        removeAllViews();
        setVisibility(View.GONE);
    }
}
