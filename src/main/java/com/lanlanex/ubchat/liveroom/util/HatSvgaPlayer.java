/*
 * Plays SVGA effects one after another in an SVGAImageView. play enqueues an effect and starts it
 * only when nothing is playing. Each finish or parse error clears playing and pulls the next
 * effect, so the queue drains itself. init must run first: until it sets the parser, playNext
 * discards whatever it polls. clear empties the queue and stops the view.
 */
package com.lanlanex.ubchat.liveroom.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.lanlanex.ubchat.liveroom.data.model.chat.GrabHatInfoBodyEntity;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.LinkedList;

/**
 * 抢帽子 / 心动结果的 SVGA 特效播放器：按顺序播放 assets 中的特效，并把得主昵称写到特效里。
 */
public class HatSvgaPlayer {

    private final Context context;
    private final SVGAImageView svgaView;
    private final LinkedList<GrabHatInfoBodyEntity> queue = new LinkedList<>();
    private SVGAParser parser;
    /**
     * True from the moment parsing starts until the effect finishes or fails. While true, play
     * only enqueues.
     */
    private boolean playing;

    public HatSvgaPlayer(Context context, SVGAImageView svgaView) {
        this.context = context;
        this.svgaView = svgaView;
    }

    public void init() {
        parser = SVGAParser.Companion.shareParser();
        // One loop, so onFinished fires after a single pass and moves the queue along.
        // setClearsAfterStop removes the last frame from the view.
        svgaView.setLoops(1);
        svgaView.setClearsAfterStop(true);
        svgaView.setCallback(new com.opensource.svgaplayer.SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                playing = false;
                svgaView.setVisibility(View.GONE);
                playNext();
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
    }

    public void play(GrabHatInfoBodyEntity effect) {
        // Effects without an SVGA source are dropped before they reach the queue.
        if (effect == null || TextUtils.isEmpty(effect.getSvga())) {
            return;
        }
        queue.add(effect);
        if (!playing) {
            playNext();
        }
    }

    private void playNext() {
        final GrabHatInfoBodyEntity effect = queue.poll();
        if (effect == null || parser == null) {
            return;
        }
        playing = true;
        parser.parse(effect.getSvga(), new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADynamicEntity dynamic = new SVGADynamicEntity();
                TextPaint paint = new TextPaint();
                paint.setColor(Color.WHITE);
                paint.setTextSize(24f);
                // The first non-empty nickname wins, in the order max, up, down. For example, an
                // empty max and an "A" up nickname give "A". Even an empty down nickname is
                // written.
                String name = !TextUtils.isEmpty(effect.getMaxNickname()) ? effect.getMaxNickname()
                        : !TextUtils.isEmpty(effect.getUpMaxNickname()) ? effect.getUpMaxNickname() : effect.getDownMaxNickname();
                if (name != null) {
                    // "name" is the layer key the text replaces inside the SVGA file. Text size 24
                    // is in pixels.
                    dynamic.setDynamicText(name, paint, "name");
                }
                svgaView.setVisibility(View.VISIBLE);
                svgaView.setImageDrawable(new SVGADrawable(videoItem, dynamic));
                svgaView.startAnimation();
            }

            @Override
            public void onError() {
                // A failed parse skips straight to the next queued effect, so one bad file does
                // not stall the rest.
                playing = false;
                playNext();
            }
        });
    }

    public void clear() {
        queue.clear();
        playing = false;
        svgaView.stopAnimation();
        svgaView.setVisibility(View.GONE);
    }
}
