/*
 * Process-wide hub that passes room events from the RTC layer to UI parts: audio volume goes to
 * one ContentCallback and one head-view listener, and room info goes to every registered RoomView.
 * The single instance is created lazily with double-checked locking on a volatile field. The
 * RoomView list is guarded by its own lock, while the two single callbacks are plain fields.
 * release clears all of them and drops the instance, so the next getInstance starts from empty
 * state.
 */
package com.lanlanex.ubchat.liveroom.ui.roomcontent;

import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.ui.callback.RoomView;
import com.lanlanex.ubchat.liveroom.ui.headview.ILiveRoomHeadViewListener;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

public class RoomContentManager {
    private static volatile RoomContentManager instance;
    private ContentCallback contentCallback;
    private ILiveRoomHeadViewListener headViewListener;
    private final List<RoomView> listeners = new ArrayList<>();

    private RoomContentManager() {
        // for singleton
    }

    public static RoomContentManager getInstance(){
        if (instance == null){
            synchronized (RoomContentManager.class){
                if (instance == null){
                    instance = new RoomContentManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加回调
     * @param listener  监听
     */
    public void addListener(RoomView listener){
        synchronized (listeners){
            // A listener that is already registered is not added twice, so it gets each room-info
            // update only once.
            if (!listeners.contains(listener)){
                listeners.add(listener);
            }
        }
    }

    /**
     * 移除回调
     * @param listener  监听
     */
    public void removeListener(RoomView listener){
        synchronized (listeners){
            listeners.remove(listener);
        }
    }

    /**
     * 通知监听器分发音量统计
     */
    public void dispatchAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] infos){
        // The head-view listener is reached only after the content callback, so with no content
        // callback set it receives no volume updates either.
        if (contentCallback == null){
            return;
        }
        contentCallback.onAudioVolume(infos);

        if (headViewListener == null){
            return;
        }

        headViewListener.onAudioVolume(infos);
    }

    /**
     * 通知房间信息
     * @param roomInfo  房间
     * @param onMic     己方是否在麦上
     */
    public void dispatchRoomInfo(RoomInfoEntity roomInfo, boolean onMic){
        // Listeners are called while the lock is held, in registration order.
        synchronized (listeners){
            for (RoomView listener : listeners) {
                listener.updateRoomInfo(roomInfo, onMic);
            }
        }
    }

    /**
     * 设置内容
     * @param callback ContentCallback
     */
    public void setContentCallback(ContentCallback callback){
        contentCallback = callback;
    }

    public void setHeadViewListener(ILiveRoomHeadViewListener headViewListener) {
        this.headViewListener = headViewListener;
    }

    public void release(){
        if (contentCallback != null){
            contentCallback = null;
        }

        if (headViewListener != null) {
            headViewListener = null;
        }

        listeners.clear();
        // Dropping the instance means the next getInstance builds a new manager, and listeners
        // registered before release are no longer called.
        instance = null;
    }
}
