/*
 * Plays a post's voice clip from its path, with one MediaPlayer at a time. A tap on the play
 * button goes to togglePlay, which either starts a player or calls stop. stop releases the player
 * and refreshes the label. setData, delete, playback completion and detach all go through stop, so
 * no player outlives the clip or the view. The label shows a square while playing and a triangle
 * otherwise, followed by the clip's duration and a double-quote mark.
 */
package com.lanlanex.ubchat.user.widget.dynamic;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlanex.ubchat.user.data.model.DynamicVoiceEntity;

import java.io.IOException;

/**
 * A voice clip of a post: a play/stop button with the clip's length, and a delete button that drops
 * the clip and tells the VoiceDeleteListener.
 */
public class DynamicVoiceView extends LinearLayout {
    private TextView playView;
    private TextView deleteView;
    private DynamicVoiceEntity data;
    /**
     * Non-null from the start of a play attempt until stop or a failed start; it alone decides the
     * label mark and what a tap does.
     */
    private MediaPlayer player;
    private VoiceDeleteListener voiceDeleteListener;

    public DynamicVoiceView(Context context) {
        this(context, null);
    }

    public DynamicVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The buttons are built before any setData call, which needs playView.
        init();
    }

    /** Builds the buttons; calling it again keeps the ones already built. */
    public void init() {
        // A second call returns here instead of adding duplicate buttons.
        if (playView != null) {
            return;
        }
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        playView = new TextView(getContext());
        playView.setOnClickListener(v -> togglePlay());
        addView(playView);
        deleteView = new TextView(getContext());
        deleteView.setText("删除");
        deleteView.setOnClickListener(v -> {
            stop();
            // Delete drops the clip and hides the whole view. setData does not make the view
            // visible again.
            data = null;
            setVisibility(GONE);
            if (voiceDeleteListener != null) {
                voiceDeleteListener.onVoiceDelete();
            }
        });
        addView(deleteView);
    }

    public void setData(DynamicVoiceEntity data) {
        stop();
        this.data = data;
        showLength();
    }

    public void setVoiceDeleteListener(VoiceDeleteListener voiceDeleteListener) {
        this.voiceDeleteListener = voiceDeleteListener;
    }

    private void showLength() {
        // Before any setData, or after a delete, the duration shows as 0.
        playView.setText((player != null ? "■ " : "▶ ") + (data == null ? 0 : data.getDuration()) + "\"");
    }

    private void togglePlay() {
        if (player != null) {
            stop();
            return;
        }
        // With no clip or no path, a tap does nothing and the label is not refreshed.
        if (data == null || data.getPath() == null) {
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(data.getPath());
            // When the clip ends, the player is released and the label returns to the play mark.
            player.setOnCompletionListener(mp -> stop());
            // prepare is synchronous, so it blocks the calling thread until the source is ready.
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            player.release();
            player = null;
        }
        // Refreshes the label for whichever state resulted: playing, or idle after a failure.
        showLength();
    }

    private void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (playView != null) {
            showLength();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releasing on detach frees the player when the view leaves the window, for example in a
        // recycled list row.
        stop();
        super.onDetachedFromWindow();
    }

    public interface VoiceDeleteListener {
        void onVoiceDelete();
    }
}
