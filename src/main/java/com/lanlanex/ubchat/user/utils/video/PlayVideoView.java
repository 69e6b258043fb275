/*
 * Layers an IjkVideoView under a cover image and a spinning loading image. play shows both
 * overlays and starts playback muted once the player is prepared. When the first frame renders, it
 * hides the overlays. On completion, playback restarts, so videos loop. On error, stop restores
 * the cover and hides the video. isPlaying counts a visible spinner as playing, and
 * PlayVideoManager relies on this to avoid restarting a video that is still loading.
 */
package com.lanlanex.ubchat.user.utils.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ijkplayer.widget.media.IjkVideoView;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.user.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * @ClassName PlayVideoView
 */
public class PlayVideoView extends RelativeLayout {

    private ImageView animImage;
    private IjkVideoView videoView;
    private ImageView coverImage;
    private MediaPlayer mediaPlayer;
    private Handler handler = new Handler();
    /**
     * Holds the URL of the current play call; stop resets it to an empty string.
     */
    public String videoPath = "";
    private Context context;

    public PlayVideoView(Context context) {
        this(context, null);
    }

    public PlayVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflates with this view as the root, so the three children looked up below must exist in
        // that layout.
        LayoutInflater.from(context).inflate(R.layout.vv_user_view_play_video, this);
        animImage = findViewById(R.id.iv_anim);
        videoView = findViewById(R.id.videoView);
        coverImage = findViewById(R.id.iv_cover);

    }

    public void play(String url, String image, Drawable drawable) {
        videoPath = url;
        PlayVideoView view = this;
        AppLogger.logError("zhongp", "22222222222222222");
        animImage.setVisibility(VISIBLE);
        coverImage.setVisibility(VISIBLE);
        videoView.setVisibility(VISIBLE);
        videoView.setBackgroundColor(Color.WHITE);
        // Spins the loading image around its centre, one turn every 1800 ms, repeating until
        // cleared on the first rendered frame or by stop.
        RotateAnimation rotate = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1800);
        rotate.setRepeatCount(Animation.INFINITE);
        animImage.startAnimation(rotate);
        coverImage.setImageDrawable(drawable);
        // These listeners are set again on every play call, before setVideoPath starts preparing
        // the new URL.
        videoView.setOnErrorListener((_mp, _what, _extra) -> view.onError(_mp, _what, _extra));
        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mediaPlayer) {
                // Playback always starts muted; setVoide(false) turns the sound back on.
                videoView.getIMediaPlayer().setVolume(0, 0);
                videoView.getIMediaPlayer().setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(IMediaPlayer iMediaPlayer, int arg1, int arg2) {
                        // The cover and spinner stay visible until the first video frame is
                        // actually drawn, then the white background is made transparent.
                        if (IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == arg1) {
                            animImage.clearAnimation();
                            animImage.setVisibility(GONE);
                            coverImage.setVisibility(GONE);
                            videoView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        return true;
                    }
                });
                // Here mediaPlayer is the callback parameter, not the field, so it starts the
                // player that has just been prepared.
                mediaPlayer.start();
            }
        });
        videoView.setOnCompletionListener(_mp -> view.onCompletion(_mp));
        videoView.setVideoPath(url);
    }


    private boolean onError(IMediaPlayer mp, int what, int extra) {
        AppLogger.logError("zhongp", "333333333333");
        stop();
        return false;
    }

    /**
     * Restarting on completion makes every video loop until stop is called.
     */
    private void onCompletion(IMediaPlayer mp) {
        if (videoView != null) {
            videoView.start();
        }
    }

    /**
     * true mutes (volume 0) and false sets full volume (1). This relies on getIMediaPlayer
     * returning a player, so it is meant to be called after play.
     */
    public void setVoide(boolean voide) {
        if (!voide) {
            videoView.getIMediaPlayer().setVolume(1, 1);
        } else {
            videoView.getIMediaPlayer().setVolume(0, 0);
        }
    }

    public boolean isPlaying() {
        // Covers the gap between play and the first rendered frame: the spinner is visible then,
        // even though videoView may not yet report playing.
        if ((videoView != null && videoView.isPlaying()) || (animImage != null && animImage.getVisibility() == VISIBLE)) {
            return true;
        }
        return false;
    }

    /**
     * Resets the overlays first. The exception from the guarded call is only printed, so release
     * and hiding the video still run.
     */
    public void stop() {
        videoPath = "";
        animImage.clearAnimation();
        animImage.setVisibility(GONE);
        videoView.setBackgroundColor(Color.WHITE);
        coverImage.setVisibility(VISIBLE);

        try {
            videoView.a();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        release();
        videoView.setVisibility(GONE);
    }

    /**
     * 释放
     */
    private void release() {
        videoView.a();
        videoView.a(true);
        videoView.j();
    }

    public interface OnVideoEventListener {
        public void onVideoEvent();
    }

    public void setOnVideoEventListener(OnVideoEventListener listener) {
    }
}
