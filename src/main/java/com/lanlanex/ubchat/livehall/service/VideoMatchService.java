/*
 * Runs one round of video fast matching. onCreate subscribes to two bus keys, then initAgain joins
 * the match. A join code of 200 starts the check request, which repeats every 2 seconds while the
 * server answers 201; a 200 answer starts the call and stops the service, and anything else marks
 * failure. The choose-again prompt is hidden after a successful join and shown on failure. Bound
 * clients read the status through LocalBinder, and other code reaches the live instance through
 * getInstance.
 */
package com.lanlanex.ubchat.livehall.service;

import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.lifecycle.LifecycleService;

import com.lanlanex.ubchat.arch.mvvm.event.EventKeys;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.utils.action.AppActions;
import com.lanlanex.ubchat.livehall.data.model.FastMatchCheckEntity;
import com.lanlanex.ubchat.livehall.data.repository.HallRepository;
import com.lanlanex.ubchat.livehall.ui.view.VideoMatchFloatingView;

import java.util.HashMap;

/**
 * 视频匹配服务: joins the video fast match (type 2), polls for a partner and starts the video call;
 * the floating view shows while it runs.
 */
public class VideoMatchService extends LifecycleService {

    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no service is
     * running.
     */
    private static VideoMatchService videoMatchService;
    private final HallRepository hallRepository = new HallRepository();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Fresh keys for each instance keep this service's join and check results apart from any other
     * subscriber's.
     */
    private final String joinKey = EventKeys.newKey();
    private final String checkKey = EventKeys.newKey();
    private VideoMatchFloatingView floatingView;
    /** 0 starting, 200 joined, 401 failed */
    private int status = 0;

    public static VideoMatchService getInstance() {
        return videoMatchService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        videoMatchService = this;
        floatingView = new VideoMatchFloatingView(getApplication());
        LiveBus.getDefault().subscribe(joinKey, Integer.class).observe(this, code -> {
            // A null code or any code other than 200 counts as failure; for example, 500 sets
            // status to 401.
            status = code != null && code == 200 ? 200 : 401;
            LiveBus.getDefault().postEvent(status == 200 ? com.lanlanex.ubchat.common.utils.event.EventKeys.HIDE_CHOOSE_AGAIN
                    : com.lanlanex.ubchat.common.utils.event.EventKeys.SHOW_CHOOSE_AGAIN, true);
            if (status == 200) {
                hallRepository.checkFastMatching(checkKey, params());
            }
        });
        LiveBus.getDefault().subscribe(checkKey, BaseResponse.class).observe(this, response -> {
            if (response != null && response.getCode() == 200) {
                // The data is cast to FastMatchCheckEntity, so a 200 answer must carry one; type 2
                // and the empty strings are passed as they are.
                AppActions.startCall(((FastMatchCheckEntity) response.getData()).getUid(), 2, "", "", "");
                stopSelf();
            } else if (response != null && response.getCode() == 201) {
                // 201 means no partner yet. The retry is posted on the handler so that onDestroy
                // can cancel it.
                handler.postDelayed(() -> hallRepository.checkFastMatching(checkKey, params()), 2000L);
            } else {
                status = 401;
                LiveBus.getDefault().postEvent(com.lanlanex.ubchat.common.utils.event.EventKeys.SHOW_CHOOSE_AGAIN, true);
            }
        });
        // Both observers are in place before the first join request goes out, so its answer is
        // observed.
        initAgain();
    }

    private HashMap<String, String> params() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        return map;
    }

    /** 重新匹配 */
    public void initAgain() {
        // Resetting to 0 lets bound clients tell a fresh attempt apart from the previous failure.
        status = 0;
        floatingView.attach();
        hallRepository.joinFastMatch(joinKey, params());
    }

    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        return new LocalBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoMatchService = null;
        // Drops any pending 2-second check so that it does not run after the service is gone.
        handler.removeCallbacksAndMessages(null);
        // The leave request posts under a new key that nothing here observes, so its result is not
        // used.
        hallRepository.leaveFastMatching(EventKeys.newKey(), params());
        floatingView.detach();
    }

    public class LocalBinder extends Binder {
        public VideoMatchService getService() {
            return VideoMatchService.this;
        }

        public int getStatus() {
            return status;
        }
    }
}
