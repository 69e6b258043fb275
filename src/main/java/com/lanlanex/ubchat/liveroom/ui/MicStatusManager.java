/*
 * Holds the current live room's microphone and host state in one HostStatusEntity owned by a
 * lazily created singleton. Room messages enter through dispatchMicMsg, which sends up-mic and
 * down-mic events to handlers that update host fields. When the event concerns the logged-in user,
 * those handlers also update the user's own mic flags and AppMemContext audio state. The manager
 * observes USER_INFO_UPDATED forever from construction so that mic-list nicknames follow profile
 * changes, until release removes the observer and drops the instance.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.EventKeys;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.liveroom.data.model.HostStatusEntity;
import com.lanlanex.ubchat.liveroom.data.model.LiveStatusEnum;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.NotifyMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.P2RoomMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The raw Observer casts every value to UserEntity, so it must only be registered on events
 * carrying UserEntity.
 */
public class MicStatusManager implements Observer {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed manager
     * to other threads.
     */
    private volatile static MicStatusManager instance;

    /**
     * roomInfoList and micPosition are only stored and returned here; this class never reads them
     * itself.
     */
    private ArrayList<RoomInfoEntity> roomInfoList;
    private int micPosition;

    /**
     * Shared by every handler, and most methods dereference it without a null check, so it must be
     * non-null before they run.
     */
    private HostStatusEntity hostStatus;

    @Override
    public void onChanged(Object o) {
        UserEntity userEntity = (UserEntity) o;
        updateNickname(userEntity);
    }

    /**
     * The unlocked first check skips the lock once created; the second check inside the lock stops
     * two threads from both constructing.
     */
    public static MicStatusManager getInstance() {
        if (instance == null) {
            synchronized (MicStatusManager.class) {
                if (instance == null) {
                    instance = new MicStatusManager();
                }
            }
        }

        return instance;
    }

    private MicStatusManager() {
        init();
    }

    /**
     * The observer is registered in the same guarded block that creates hostStatus. reset and
     * setHostStatus install new entities without registering it again.
     */
    public void init() {
        if (hostStatus == null) {
            synchronized (MicStatusManager.class) {
                if (hostStatus == null) {
                    hostStatus = new HostStatusEntity();
                    LiveBus.getInstance().getEvent(EventKeys.USER_INFO_UPDATED, UserEntity.class).observeForever(this);
                }
            }
        }
    }

    public void setRoomInfoList(ArrayList<RoomInfoEntity> roomInfoList) {
        this.roomInfoList = roomInfoList;
    }

    public void setMicPosition(int micPosition) {
        this.micPosition = micPosition;
    }

    public ArrayList<RoomInfoEntity> getRoomInfoList() {
        return roomInfoList;
    }

    public int getMicPosition() {
        return micPosition;
    }

    public void setHostStatus(HostStatusEntity hostStatus) {
        this.hostStatus = hostStatus;
    }

    public HostStatusEntity getHostStatus() {
        return hostStatus;
    }

    /**
     * True only when the user is playing music, the notify type is 1, a user is logged in, and the
     * message's uid differs from the user's. The null check stops the final comparison from
     * throwing.
     */
    public boolean shouldNotifyMusic(NotifyMsgBodyEntity msg) {
        return hostStatus.isSelfPlayingMusic() && msg.getNotifyType() == 1
                && AppMemContext.getUserEntity() != null && !TextUtils.equals(msg.getUid(), AppMemContext.getUserEntity().getUid());
    }

    /**
     * 102 means someone went up a mic and 103 means someone went down; any other type is ignored.
     */
    public void dispatchMicMsg(int type, P2RoomMsgBodyEntity detail) {
        switch (type) {
            case 102:
                handleUpMic(detail);
                break;

            case 103:
                handleDownMic(detail);
                break;
        }
    }

    /**
     * Site "0" is the host mic and any other site is a normal seat. A logged-in user is required,
     * since getUserEntity() is dereferenced unchecked. When another user leaves seat 0, only the
     * host fields are cleared and the user's own flags stay.
     */
    private void handleDownMic(P2RoomMsgBodyEntity detail) {
        if (TextUtils.equals(detail.getUid(), AppMemContext.getUserEntity().getUid())) {
            // 下麦的是自己
            AppMemContext.setAudioBusy(false);
            if (TextUtils.equals(detail.getMicSite(), "0")) {
                // 下房主麦
                hostStatus.setHostId(null);
                hostStatus.setHostOnMic(false);
                hostStatus.setSelfOnHostMic(false);
                hostStatus.setHostOnline(null);
                hostStatus.setSelfOnNormalMic(false);
                getInstance().getHostStatus().setSelfOnNormalMic(false);
                // Posted, with false, only when the user leaves seat 0; leaving a normal seat
                // posts nothing.
                LiveBus.getInstance().postEvent(LiveEventKeys.SELF_HOST_MIC_CHANGED, false);

            } else {
                hostStatus.setSelfOnNormalMic(false);
            }
        } else {
            if (TextUtils.equals(detail.getMicSite(), "0")) {
                hostStatus.setHostId(null);
                hostStatus.setHostOnMic(false);
                hostStatus.setHostOnline(null);

            }
        }
    }

    /**
     * Mirrors handleDownMic: the user's own seat changes audio-busy and the self flags, and anyone
     * taking seat 0 becomes the host entry.
     */
    private void handleUpMic(P2RoomMsgBodyEntity detail) {

        if (TextUtils.equals(detail.getUid(), AppMemContext.getUserEntity().getUid())) {
            // 上麦的是自己
            AppMemContext.setAudioBusy(true);
            if (TextUtils.equals(detail.getMicSite(), "0")) {
                // 上房主麦
                hostStatus.setHostId(detail.getUid());
                hostStatus.setHostOnMic(true);
                hostStatus.setSelfOnHostMic(true);
                hostStatus.setHostOnline(RoomUtils.toOnlineMic(detail));
                // A newly seated host starts as not speaking with isMute 1 until later updates
                // such as updateHostOnline change it.
                hostStatus.getHostOnline().setSpeak(false);
                hostStatus.getHostOnline().setIsMute(1);
                LiveBus.getInstance().postEvent(LiveEventKeys.SELF_HOST_MIC_CHANGED, true);
            } else {
                AppLogger.logError("MicStatusManager", "dealUpMic: 2020/2/17 我的麦位位置====" + detail.getMicSite());

                // parseInt throws NumberFormatException for a non-numeric site; site "3" stores
                // position 3.
                hostStatus.setMicSelfPosition(Integer.parseInt(detail.getMicSite()));
                hostStatus.setSelfOnNormalMic(true);
            }
        } else {
            if (TextUtils.equals(detail.getMicSite(), "0")) {
                hostStatus.setHostId(detail.getUid());
                hostStatus.setHostOnMic(true);
                hostStatus.setHostOnline(RoomUtils.toOnlineMic(detail));
                hostStatus.getHostOnline().setSpeak(false);
                hostStatus.getHostOnline().setIsMute(1);
            }
        }
    }

    /**
     * A null entity or an empty uid only clears hostOnline and leaves hostOnMic, hostId and mute
     * as they were. A valid entity sets mute when isMute is 1. selfOnHostMic is set true on a uid
     * match but never set false here.
     */
    public void updateHostOnline(OnlineMicEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.getUid())) {
            hostStatus.setHostOnline(null);
            return;
        }

        hostStatus.setHostOnline(entity);
        hostStatus.setHostOnMic(true);
        hostStatus.setHostId(entity.getUid());
        hostStatus.setHostMute(entity.getIsMute() == 1);

        if (TextUtils.equals(entity.getUid(), AppMemContext.getUserEntity().getUid())) {
            hostStatus.setSelfOnHostMic(true);
        }
    }

    /**
     * Replaces the host entry with one holding only nickname and head image, so any uid or mute
     * data on the previous entry is gone.
     */
    public void setHostOnlineInfo(String nickname, String headimage) {
        OnlineMicEntity host = new OnlineMicEntity();
        host.setNickname(nickname);
        host.setHeadimage(headimage);
        hostStatus.setHostOnline(host);
    }

    /**
     * 0, 1 and 2 map to NONE, LIVE and LIVE_END; any other value leaves the status unchanged.
     */
    public void setLiveStatus(int status) {
        AppLogger.logError("headviewheadview", "STATATATATA--------" + status);
        if (status == 0) {
            hostStatus.setStatusEnum(LiveStatusEnum.NONE);
        } else if (status == 1) {
            hostStatus.setStatusEnum(LiveStatusEnum.LIVE);
        } else if (status == 2) {
            hostStatus.setStatusEnum(LiveStatusEnum.LIVE_END);
        }
    }

    public void setIdentity(String identity) {
        hostStatus.setIdentity(identity);
    }

    /**
     * Installs a brand-new HostStatusEntity so every field returns to its default, and resets the
     * call status. Audio-busy is left alone, unlike in clearState.
     */
    public void reset() {
        hostStatus = null;
        AppMemContext.setCallStatus(0);
        setHostStatus(new HostStatusEntity());
    }

    /**
     * Resets fields in place, so anything still holding this HostStatusEntity sees the cleared
     * values. The mic list and identity are not touched.
     */
    public void clearState() {
        hostStatus.setStatusEnum(LiveStatusEnum.NONE);
        hostStatus.setHostMute(false);
        hostStatus.setHotPrice("0");
        hostStatus.setSelfMute(false);
        hostStatus.setHostOnline(null);
        hostStatus.setHostOnMic(false);
        hostStatus.setSelfOnNormalMic(false);
        hostStatus.setSelfOnHostMic(false);
        hostStatus.setHostId("");
        hostStatus.setSelfPlayingMusic(false);
        AppMemContext.setCallStatus(0);
        AppMemContext.setAudioBusy(false);
    }


    /**
     * After this, the next getInstance builds a new manager with a new HostStatusEntity and a new
     * observer registration.
     */
    public void release() {
        AppMemContext.setCallStatus(0);
        LiveBus.getInstance().getEvent(EventKeys.USER_INFO_UPDATED, UserEntity.class).removeObserver(this);
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Renames only the first entry with a matching uid and then stops; the mic list must be
     * non-null.
     */
    public void updateNickname(UserEntity user) {
        List<OnlineMicEntity> onlineMicList = hostStatus.getmMicList();
        for (OnlineMicEntity m : onlineMicList) {
            if (TextUtils.equals(m.getUid(), user.getUid())) {
                m.setNickname(user.getNickname());
                break;
            }
        }
    }
}
