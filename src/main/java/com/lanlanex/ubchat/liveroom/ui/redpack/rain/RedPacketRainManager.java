/*
 * Shows a red pack rain overlay inside a given FrameLayout. The rain can start with a 3-second
 * countdown of images before RedPacketRainView runs for the given number of seconds, after which
 * everything is torn down. The overlay is inflated and its views bound lazily on the first call.
 * One CountDownTimer field serves both phases, and each phase cancels the previous timer before
 * starting. release() detaches the overlay, releases the rain view and clears the singleton, so
 * the next getInstance builds a fresh manager.
 */
package com.lanlanex.ubchat.liveroom.ui.redpack.rain;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.liveroom.R;

/**
 * 红包雨管理类
 */
public class RedPacketRainManager {

    private Context context;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile RedPacketRainManager INSTANCE;

    private FrameLayout container;
    private View overlayView;

    private CountDownTimer countDownTimer;


    /**
     * The context is used only when an instance is created; later calls ignore their argument
     * until release() clears INSTANCE.
     */
    public static RedPacketRainManager getInstance(Context context) {

        if (INSTANCE == null) {
            synchronized (RedPacketRainView.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RedPacketRainManager(context);
                }
            }
        }
        return INSTANCE;
    }

    private ConstraintLayout startLayout;
    private ImageView startTimeView;
    private RedPacketRainView redPacketRainView;

    public RedPacketRainManager(Context context) {
        this.context = context;

    }

    /**
     * 显示3秒倒计时，结束后开始红包雨
     */
    public void showCountdownThenRain(FrameLayout container, int duration, RedPacketRainView.OnRedPacketClickListener listener) {
        this.container = container;
        if (overlayView == null) {
            // The overlay is inflated with no parent and added manually. If the container is null,
            // the views are still bound but nothing is shown on screen.
            overlayView = LayoutInflater.from(context).inflate(R.layout.live_room_red_pack_rain, null);
            if (this.container != null) {
                this.container.addView(overlayView);
            }
            bindViews();
        }

        startLayout.setVisibility(View.VISIBLE);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Integer division turns the remaining time into whole seconds: about 2990 ms gives 2 and
        // shows start_3, 1990 gives 1 and shows start_2, and 990 gives 0 and shows start_1. Any
        // other value leaves the image unchanged.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


                int totalSecond = (int) millisUntilFinished / 1000;

                switch (totalSecond) {
                    case 0:
                        ImageLoaderManager.getInstance().loadResImageNoPlaceholder(context, R.mipmap.live_room_red_pack_rain_start_1, startTimeView);
                        break;
                    case 1:
                        ImageLoaderManager.getInstance().loadResImageNoPlaceholder(context, R.mipmap.live_room_red_pack_rain_start_2, startTimeView);
                        break;
                    case 2:
                        ImageLoaderManager.getInstance().loadResImageNoPlaceholder(context, R.mipmap.live_room_red_pack_rain_start_3, startTimeView);
                        break;
                    default:
                        break;

                }

            }

            @Override
            public void onFinish() {
                startLayout.setVisibility(View.GONE);
                // The container field is used here because only the field is in scope inside the
                // timer.
                startRain(RedPacketRainManager.this.container, duration, listener);
            }
        };
        countDownTimer.start();

    }

    public void startRain(FrameLayout container, int duration, RedPacketRainView.OnRedPacketClickListener listener) {
        this.container = container;
        if (overlayView == null) {
            overlayView = LayoutInflater.from(context).inflate(R.layout.live_room_red_pack_rain, null);
            if (this.container != null) {
                this.container.addView(overlayView);
            }
            bindViews();
        }

        // The countdown layout is hidden in case startRain is called directly without
        // showCountdownThenRain.
        startLayout.setVisibility(View.GONE);

        redPacketRainView.start();
        redPacketRainView.setOnRedPacketClickListener(listener);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Duration is given in seconds, e.g. 10 becomes 10000 ms. Ticks do nothing; only onFinish
        // matters.
        countDownTimer = new CountDownTimer(duration * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                RedPacketRainManager.this.release();
            }
        };
        countDownTimer.start();

    }

    private void bindViews() {

        if (overlayView != null) {
            startLayout = overlayView.findViewById(R.id.cl_start);
            startTimeView = overlayView.findViewById(R.id.iv_start_time);
            redPacketRainView = overlayView.findViewById(R.id.red_packet_rain);

            // The close button runs the same full teardown as when the rain ends normally.
            overlayView.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        }


    }

    private void onCloseClick(View view) {
        release();
    }

    /**
     * The timer is cancelled first so its onFinish cannot run release again or start the rain
     * after teardown. Nulling the overlay fields makes the next call inflate and attach a new
     * overlay.
     */
    public void release() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (container != null && overlayView != null) {
            container.removeView(overlayView);
        }
        if (container != null) {
            container = null;
        }

        if (overlayView != null) {
            overlayView = null;
        }

        if (redPacketRainView != null) {
            redPacketRainView.release();
            redPacketRainView = null;
        }

        // After this, getInstance creates a new manager. A caller still holding the old reference
        // has a detached instance with no views.
        if (INSTANCE != null) {
            INSTANCE = null;
        }
    }

}
