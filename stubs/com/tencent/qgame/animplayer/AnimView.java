// Stand-in for VAP (Tencent animplayer, not served): plays the gift mp4 once through MediaPlayer on a
// TextureView (without VAP's alpha channel mixing) and reports the end to its listener.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;

import java.io.File;

/**
 * The surface and the player can arrive in either order: a player started before the surface
 * exists gets it in onSurfaceTextureAvailable, and one started later gets it in startPlay.
 * startPlay releases any earlier player first; stopPlay releases without telling the listener. A
 * failure before preparing reports -1.
 */
public class AnimView extends FrameLayout {
    private final TextureView textureView;
    private MediaPlayer player;
    private Surface surface;
    private IAnimListener animListener;

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setOpaque(false);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (player != null) {
                    player.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    public void setAnimListener(IAnimListener listener) {
        animListener = listener;
    }

    public void startPlay(File file) {
        stopPlay();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(MediaPlayer::start);
        mp.setOnCompletionListener(done -> {
            if (animListener != null) {
                animListener.onVideoComplete();
            }
        });
        mp.setOnErrorListener((failed, what, extra) -> {
            if (animListener != null) {
                animListener.onFailed(what, "media error " + extra);
            }
            return true;
        });
        try {
            mp.setDataSource(file.getAbsolutePath());
            if (surface != null) {
                mp.setSurface(surface);
            }
            mp.prepareAsync();
        } catch (Exception e) {
            if (animListener != null) {
                animListener.onFailed(-1, String.valueOf(e.getMessage()));
            }
        }
    }

    public void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
