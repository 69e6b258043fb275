/*
 * Package-private singleton that runs a start countdown and an end countdown and broadcasts each
 * one's completion to registered listeners. Each schedule call cancels its own timer before
 * starting it again. When a countdown fires, its timestamp is stored in a field and then passed to
 * every listener in the order they were added.
 */
package com.lanlanex.ubchat.liveroom.ui.redpack;

import com.lanlanex.ubchat.common.utils.CountdownTimer;

import java.util.ArrayList;
import java.util.List;

class RedPackTimerManager {

    public interface TimeListener {

        void onStartTime(long timeStamp);

        void onEndTime(long timeStamp);
    }

    private static final RedPackTimerManager INSTANCE = new RedPackTimerManager();
    /**
     * Null listeners are ignored. This class has no method that removes a listener, so listeners
     * stay for the life of the singleton.
     */
    private final List<TimeListener> listeners = new ArrayList<>();
    private final CountdownTimer startTimer = new CountdownTimer();
    private final CountdownTimer endTimer = new CountdownTimer();
    private long startTime;
    private long endTime;

    static RedPackTimerManager getInstance() {
        return INSTANCE;
    }

    private RedPackTimerManager() {
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void scheduleStartCountdown(long timestamp) {

        startTimer.cancel();
        startTimer.start(timestamp, this::notifyStartTime);

    }

    private void notifyStartTime(long timestamp) {

        // The start callback stores its timestamp in endTime, which getEndTime() then returns.
        endTime = timestamp;
        for (TimeListener listener : listeners) {
            listener.onStartTime(endTime);
        }

    }

    public void scheduleEndCountdown(long timestamp) {

        endTimer.cancel();
        endTimer.start(timestamp, this::notifyEndTime);

    }

    private void notifyEndTime(long timestamp) {

        // The end callback stores its timestamp in startTime, which getStartTime() then returns.
        startTime = timestamp;
        for (TimeListener listener : listeners) {
            listener.onEndTime(startTime);
        }

    }

    public void addListener(TimeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

}
