/*
 * Runs two separate animations. One is a looping scale pulse on the fate-call button, controlled
 * by start and stop. The other is a queue of on-TV messages shown one at a time on a bound view,
 * using delays on the main thread. Views must be bound before use, and release cancels both
 * animations and empties the queue.
 */
package com.lanlanex.ubchat.livehall.ui.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lanlanex.ubchat.livehall.data.OnTvBean;

import java.util.LinkedList;

/**
 * 首页缘分呼叫按钮与上电视动画: the fate-call button pulses while start() is in force, and each
 * on-TV message shows the on-TV view for its seconds (3 by default), one after another.
 */
public class HallAnimHelper {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedList<OnTvBean> tvMessages = new LinkedList<>();
    private ObjectAnimator fateCallAnimator;
    private View onTvView;
    private boolean showingTv;

    public HallAnimHelper(Activity activity) {
    }

    public void bindFateCallView(ImageView view) {
        if (view == null) {
            return;
        }
        // Each cycle grows the button to 110% and back within one second.
        fateCallAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f, 1f));
        fateCallAnimator.setDuration(1000L);
        fateCallAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    public void bindOnTvView(View view) {
        onTvView = view;
    }

    public void start() {
        // Skipped while the pulse is running, so repeated start calls do not restart it.
        if (fateCallAnimator != null && !fateCallAnimator.isRunning()) {
            fateCallAnimator.start();
        }
    }

    public void stop() {
        if (fateCallAnimator != null) {
            fateCallAnimator.cancel();
        }
    }

    public void addTvMessage(OnTvBean bean) {
        tvMessages.add(bean);
        showNextTv();
    }

    private void showNextTv() {
        // Messages queued before a view is bound wait for the next addTvMessage call, because
        // binding does not trigger a show.
        if (showingTv || onTvView == null || tvMessages.isEmpty()) {
            return;
        }
        OnTvBean bean = tvMessages.poll();
        showingTv = true;
        onTvView.setVisibility(View.VISIBLE);
        handler.postDelayed(() -> {
            showingTv = false;
            onTvView.setVisibility(View.GONE);
            showNextTv();
        }, (bean.getSeconds() > 0 ? bean.getSeconds() : 3) * 1000L);
    }

    public void release() {
        stop();
        // Cancelling the pending callbacks stops queued messages from being shown after release.
        handler.removeCallbacksAndMessages(null);
        tvMessages.clear();
    }
}
