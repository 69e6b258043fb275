/*
 * Keeps one lazily created PlayVideoView and moves it into whatever FrameLayout a caller passes to
 * show. show detaches the view from its previous parent, clears the target container, attaches the
 * view there and starts playback. hide detaches the view and stops it. Because the same view
 * instance is reused on every call, playback started here always lives in the most recently shown
 * container.
 */
package com.lanlanex.ubchat.user.utils.video;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.user.data.model.DynamicNewEntity;

/**
 * @ClassName PlayVideoManager
 */
public class PlayVideoManager {
    private PlayVideoView playVideoView;


    /**
     * Created on the first getInstance call. The second null check inside the synchronized block
     * keeps two threads racing on that first call from each building their own manager.
     */
    private static PlayVideoManager instance;

    private PlayVideoManager() {

    }

    public static PlayVideoManager getInstance() {
        if (instance == null) {
            synchronized (PlayVideoManager.class) {
                if (instance == null) {
                    instance = new PlayVideoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Same as the four-argument form with isBanner set to false.
     */
    public void show(DynamicNewEntity.VideoBean videoBean, FrameLayout videoContent, Drawable drawable) {
        show(videoBean, videoContent, drawable, false);
    }

    public void show(DynamicNewEntity.VideoBean videoBean, FrameLayout videoContent, Drawable drawable, boolean isBanner) {
        // If the container already holds a PlayVideoView that reports playing, which includes the
        // loading phase, the call returns without restarting it. A first child of another type
        // throws ClassCastException, which is caught, so the container is then cleared and reused.
        if (videoContent.getChildCount() > 0) {
            //证明有
            AppLogger.logError("zhongp", "666666666666666");
            try {
                PlayVideoView videoView = (PlayVideoView) videoContent.getChildAt(0);
                if (videoView.isPlaying()) {
                    AppLogger.logError("zhongp", "5555555555");
                    //正在播放 不再执行播放
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        videoContent.removeAllViews();
        // The view is built with the application context, so it can be moved between screens
        // without holding on to one of them.
        if (playVideoView == null) {
            playVideoView = new PlayVideoView(AppMemContext.appContext);
        }

        // A view may have only one parent, and addView throws IllegalStateException if the view is
        // still attached elsewhere, so it is detached first.
        if (playVideoView.getParent() != null) {
            if (playVideoView.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) playVideoView.getParent();
                parent.removeView(playVideoView);
            }
        }
        videoContent.setVisibility(View.VISIBLE);
        videoContent.addView(playVideoView);
        AppLogger.logError("zhongp", "111111111111111");
        playVideoView.play(videoBean.getVideourl(), videoBean.getImageurl(), drawable);
    }


    /**
     * Does nothing before the first show, since no view exists yet.
     */
    public void hide() {
        if (playVideoView == null) {
            return;
        }
        if (playVideoView.getParent() != null) {
            if (playVideoView.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) playVideoView.getParent();
                parent.removeView(playVideoView);
            }
        }
        playVideoView.stop();
    }
}
