// Stand-in for AlphaPlayer (ByteDance, not served): plays the data source's video on a TextureView
// (without alpha mixing) and reports start, size, end and the result to the action and monitor.
package com.ss.ugc.android.alpha_player.controller;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.DataSource;
import com.ss.ugc.android.alpha_player.model.ScaleType;
import com.ss.ugc.android.alpha_player.model.a_2;
import com.ss.ugc.android.alpha_player.player.IMediaPlayer;

public class PlayerController implements IPlayerController {
    public static final Companion k = new Companion();

    private final IMediaPlayer player;
    private final TextureView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private IPlayerAction action;
    private IMonitor monitor;
    private ScaleType scaleType = ScaleType.ScaleToFill;

    public static final class Companion {
        private Companion() {
        }

        /** get(configuration, player) */
        public PlayerController a(a_2 configuration, IMediaPlayer player) {
            return new PlayerController(configuration, player);
        }
    }

    /**
     * The configuration's lifecycle owner is never observed, so playback does not pause or release
     * with the host's lifecycle as it does in the library.
     */
    private PlayerController(a_2 configuration, IMediaPlayer player) {
        this.player = player;
        // Always a TextureView showing the whole decoded frame: the configuration's view type is
        // ignored and no alpha mask is applied, unlike the library, which renders through OpenGL.
        view = new TextureView(configuration.context);
        view.setOpaque(false);
        view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                player.setSurface(new Surface(texture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        player.setOnPreparedListener((width, height) -> main.post(() -> {
            player.start();
            if (action != null) {
                action.a(width, height, scaleType);
                action.a();
            }
        }));
        player.setOnCompletionListener(() -> main.post(() -> {
            report(true, 0, 0, "");
            if (action != null) {
                action.b();
            }
        }));
        player.setOnErrorListener((what, extra, desc) -> main.post(() -> fail(what, extra, desc)));
    }

    private void report(boolean state, int what, int extra, String info) {
        if (monitor != null) {
            monitor.a(state, "system", what, extra, info);
        }
    }

    private void fail(int what, int extra, String info) {
        report(false, what, extra, info);
        if (action != null) {
            action.b();
        }
    }

    @Override
    public void a(IPlayerAction action) {
        this.action = action;
    }

    @Override
    public void a(IMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void a(ViewGroup parent) {
        if (view.getParent() == null) {
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void b(ViewGroup parent) {
        parent.removeView(view);
    }

    @Override
    public void a(DataSource dataSource) {
        // The portrait file wins whenever it is set; the library picks between the two paths by
        // the current screen orientation.
        String path = dataSource.portraitPath != null ? dataSource.portraitPath : dataSource.landscapePath;
        scaleType = dataSource.portraitPath != null ? dataSource.portraitScaleType : dataSource.landscapeScaleType;
        try {
            player.reset();
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            fail(-1, 0, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void c() {
        player.stop();
    }

    @Override
    public void d() {
        player.reset();
    }

    @Override
    public void e() {
        player.release();
    }
}
