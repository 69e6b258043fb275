/*
 * Wraps one process-wide RTC engine: init creates it with the private event handler, and the other
 * methods pass channel, role, audio, video, effect and publishing calls to it, many returning
 * silently when no engine exists. Engine callbacks are turned into calls on one RtcEventListener,
 * which also receives integer failure codes through its onUserJoined method. A role change ends in
 * one of two ways: the immediate setClientRole result or the later onClientRoleChanged callback.
 * Either outcome goes to a pending ClientRoleListener if one is registered, otherwise to the event
 * listener. init must run before any engine call, and release drops the engine and listener and
 * destroys the engine in the background.
 */
package com.lanlanex.ubchat.common.agora;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.CommonKeys;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;

import io.agora.rtc.Constants;
import io.agora.rtc.IAudioEffectManager;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;

public class AgoraRtcManager {

    public static final String TAG = "AgoraManager";
    /**
     * Created lazily by getInstance and never cleared in this class, so after release the same
     * manager is reused by a later init.
     */
    private static AgoraRtcManager instance;
    /**
     * Set by init and nulled by release; methods without a null check need init to have run first.
     */
    private RtcEngine rtcEngine;
    /**
     * Single receiver for translated engine events and for the manager's own failure codes, all
     * sent through onUserJoined: 1 init, 2 join or switch, 3 role, 4 recording volume, 10
     * connection reason 3.
     */
    private RtcEventListener eventListener;
    /*音效*/
    private IAudioEffectManager audioEffectManager;
    /**
     * Every preload, play and stop call uses this one id, so stopEffect targets that id whatever
     * path was played last.
     */
    private int effectId = 1234;
    /**
     * Follows the engine's network type callback: true when the reported type is zero or negative.
     */
    private boolean networkDown = false;
    /**
     * Holds at most one listener waiting for a role result. setClientRole replaces the contents
     * when given a listener, and each delivered result or leaveChannel empties it.
     */
    private final ArrayList<ClientRoleListener> pendingRoleListeners = new ArrayList<>();
    // 转码器
    private LiveTranscoding liveTranscoding;
    /**
     * 混流用户
     */
    private final ArrayList<LiveTranscoding.TranscodingUser> transcodingUsers = new ArrayList<>(1);

    private AudioMixingListener audioMixingListener;

    /**
     * Kept until replaced; removePublishUrl asks the engine to remove it but leaves the field set.
     */
    private String publishUrl;

    // 是否离开过频道
    private boolean leftChannel = false;

    public static AgoraRtcManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from creating two managers.
        if (instance == null) {
            synchronized (AgoraRtcManager.class) {
                if (instance == null) {
                    instance = new AgoraRtcManager();

                }
            }

        }
        return instance;
    }

    public void setEventListener(RtcEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setAudioMixingListener(AudioMixingListener audioMixingListener) {
        this.audioMixingListener = audioMixingListener;
    }


    /**
     * 初始化
     */
    public void init(Context context) {
        try {
            // The engineEventHandler field is assigned when the manager is constructed, before
            // init can run, so the engine is always created with the handler defined below.
            String appId = context.getResources().getString(R.string.private_app_id);
            // 创建rtcEngine实例
            rtcEngine = RtcEngine.create(context.getApplicationContext(), appId, engineEventHandler);

            // 指定日志文件
            String logFilePath = AgoraLogPaths.getLogFilePath(context);
            AppLogger.logError(TAG, "Agora logFilePath  = " + logFilePath);
            rtcEngine.setLogFile(logFilePath);
            // Concatenating the boolean builds a JSON object that sets the engine parameter
            // che.audio.opensl to false.
            rtcEngine.setParameters("{\"che.audio.opensl\":" + false + "}");
            AppLogger.logError(TAG, "Agora init success");
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logError(TAG, "Agora init fail " + e.getMessage());
            // A listener set before init hears of the failure as code 1; the caller still gets a
            // RuntimeException carrying the stack trace.
            if (eventListener != null) {
                eventListener.onUserJoined(1);
            }

            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    //关闭本地视频
    public void muteLocalVideo(boolean muted) {
        // Like the other calls here without a null check, this needs init to have run first.
        rtcEngine.muteLocalVideoStream(muted);
    }

    //开启本地视频
    public void enableLocalVideo(boolean enabled) {
        rtcEngine.enableLocalVideo(enabled);
    }

    public void initAudioEffectManager() {
        // Must run after init and before preloadEffect, playEffect or stopEffect, which use this
        // manager without a null check.
        audioEffectManager = rtcEngine.getAudioEffectManager();
    }

    //预加载
    public void preloadEffect(String path) {
        audioEffectManager.preloadEffect(effectId, path);
    }

    //播放
    public void playEffect(String path) {
        // Arguments after the path: loop count -1 (repeat until stopped), pitch (double) 1 / 1
        // which is 1.0, pan 0.0, gain 100, not published, start position 0.
        audioEffectManager.playEffect(effectId, path, -1, (double) 1 / 1, 0.0, 100, false, 0);
    }

    //停止播放
    public void stopEffect() {
        audioEffectManager.stopEffect(effectId);
    }

    /**
     * 获取AgoraEngine
     *
     * @return AgoraEngine
     */
    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    /**
     * 加入频道
     *
     * @param token       token to join the channel.
     * @param channelName The channel name.
     * @param optionalUid the uid to join with
     */
    public void joinChannel(String token, String channelName, int optionalUid) {
        if (rtcEngine == null) {
            return;
        }
        // Only whether a token exists is logged: a non-empty token appears as three asterisks.
        AppLogger.logDebug(TAG, "Agora JoinChannel Token = " + (TextUtils.isEmpty(token) ? "" : "***"));
        String accessToken = token;
        // The third argument is an extra info string for the engine. A negative return is an
        // immediate failure, reported as code 2; success arrives later through
        // onJoinChannelSuccess.
        int error = rtcEngine.joinChannel(accessToken, channelName, "agorn", optionalUid);
        AppLogger.logDebug(TAG, "joinChannel:error= " + error);
        if (error < 0) {
            if (eventListener != null) {
                eventListener.onUserJoined(2);
            }
        }
    }

    /**
     * 切换频道
     *
     * @param token       一条token
     * @param channelName 频道名
     */
    public void switchChannel(String token, String channelName) {
        if (rtcEngine == null) {
            return;
        }
        AppLogger.logDebug(TAG, "切换用户房间,当用户在房间中时切换房间调用方法 SwitchChannel Token = " + (TextUtils.isEmpty(token) ? "" : "***"));
        // A failed switch reports the same code 2 as a failed join.
        int errorSwitch = rtcEngine.switchChannel(token, channelName);
        if (errorSwitch < 0) {
            if (eventListener != null) {
                eventListener.onUserJoined(2);
            }
        }
    }

    public void startPreview() {
        rtcEngine.startPreview();
    }

    public void stopPreview() {
        rtcEngine.stopPreview();
    }

    /**
     * 本地视频逻辑
     */
    public void setupLocalVideo(SurfaceView view) {
        //第二个参数renderMode表示The rendering mode of the video view.
        VideoCanvas videoCanvas = new VideoCanvas(view, 1, 0);
        /*本地显示实现*/
        rtcEngine.setupLocalVideo(videoCanvas);
    }

    /**
     * 开启频道内视频功能
     */
    public void enableVideo() {
        if (rtcEngine == null) {
            return;
        }
        rtcEngine.enableVideo();
    }

    public void setVideoProfile() {
        if (rtcEngine == null) {
            return;
        }

        // 视频参数设置
        rtcEngine.setVideoProfile(30, false);
    }

    /**
     * 远程视频逻辑
     */
    public void setupRemoteVideo(SurfaceView surfaceViewRemote, int remoteUid) {

        if (rtcEngine == null) {
            return;
        }
        // Binds the view to the given remote uid with the same mode value 1 used for the local
        // canvas.
        rtcEngine.setupRemoteVideo(new VideoCanvas(surfaceViewRemote, 1, remoteUid));
    }


    /**
     * 设置频道模式为直播模式
     */
    public void setLiveChannelProfile() {
        if (rtcEngine == null) {
            return;
        }

        rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
    }

    /**
     * 设置频道模式为通信模式
     */
    public void setCommunicationChannelProfile() {
        if (rtcEngine == null) {
            return;
        }

        rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
    }

    /**
     * 设置当前用户身份是主播还是观众
     *
     * @param bo true 主播 false 观众
     */
    public void switchClientRole(boolean bo) {
        //直播频道中切换用户身份
        setClientRole(bo, null);
    }

    /**
     * 切换摄像头 前后
     */
    public void switchCamera() {
        if (rtcEngine == null) {
            return;
        }
        rtcEngine.switchCamera();
    }

    /**
     * 设置当前用户身份是主播还是观众
     *
     * @param bo       true 主播 false 观众
     * @param listener 操作结果监听对象
     */
    public void setClientRole(boolean bo, ClientRoleListener listener) {

        AppLogger.logError(TAG, "setClientRole: bo======" + bo);
        AppLogger.logDebug("SSSSSSSSSSSSSS", "设置聊天角色 : bo======" + bo);
        // With a listener, the pending list is reset to hold only it. With null, as from
        // switchClientRole, an earlier listener still pending stays and receives this call's
        // outcome.
        if (listener != null) {
            pendingRoleListeners.clear();
            pendingRoleListeners.add(listener);
        }
        // true selects broadcaster and false audience; both helpers report through the pending
        // list rather than through the listener argument.
        if (bo) {
            setBroadcasterRole(listener);
        } else {
            setAudienceRoleWithCallback(listener);
        }
    }


    /**
     * 设置为观众
     */
    public void setAudienceRole() {
        // Unlike setAudienceRoleWithCallback, this has no null check, no failure routing and no
        // update of the stored broadcaster flag.
        rtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
    }

    /**
     * 设置音频参数
     */
    public void setAudioProfile() {
        // Sets the music standard stereo profile with the game streaming scenario; there is no
        // null check, so the engine must exist.
        rtcEngine.setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_STANDARD_STEREO, Constants.AUDIO_SCENARIO_GAME_STREAMING);
    }

    /**
     * 设置为主播
     */
    private void setBroadcasterRole(final ClientRoleListener listener) {
        if (rtcEngine == null) {
            return;
        }
        // A negative return is an immediate failure; a non-negative one means the request was
        // accepted, and its final result comes through onClientRoleChanged.
        int errorBroadcaster = rtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);

        if (errorBroadcaster < 0) {
            // The error goes to the pending listeners, which are then cleared, or to the event
            // listener as code 3 when none are pending.
            if (!pendingRoleListeners.isEmpty()) {
                for (ClientRoleListener item : pendingRoleListeners) {
                    item.onClientRoleError(errorBroadcaster);
                }
                pendingRoleListeners.clear();
            } else {
                if (eventListener != null) {
                    eventListener.onUserJoined(3);
                }
            }
        } else {
            AppLogger.logDebug("SSSSSSSSSSSSSS", "设置主播角色成功");
            // Records the broadcaster role in preferences and sets remote playback volume to 100,
            // logging the engine's return value for that call.
            PrefsManager.getInstance().setBroadcaster(true);
            AppLogger.logError("hahaha", "设置远程用户播放量为100：" + rtcEngine.adjustPlaybackSignalVolume(100));
        }
    }

    /**
     * 设置为听众
     */
    private void setAudienceRoleWithCallback(final ClientRoleListener listener) {

        if (rtcEngine == null) {
            return;
        }
        // Same error routing as setBroadcasterRole; success clears the stored broadcaster flag but
        // leaves playback volume unchanged.
        int error = rtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
        if (error < 0) {
            if (!pendingRoleListeners.isEmpty()) {
                for (ClientRoleListener item : pendingRoleListeners) {
                    item.onClientRoleError(error);
                }
                pendingRoleListeners.clear();
            } else {
                if (eventListener != null) {
                    eventListener.onUserJoined(3);
                }
            }
        } else {
            PrefsManager.getInstance().setBroadcaster(false);
        }
    }

    /**
     * 更改美颜参数
     *
     * @param setBeautyOption 是否设置美颜参数
     * @param contrast        对比度
     * @param lightening      亮度
     * @param smoothness      平滑度
     * @param redness         红润度
     * @param sharpness       锐利度
     */
    public void setBeautyEffect(boolean setBeautyOption, int contrast, float lightening, float smoothness, float redness, float sharpness) {
        if (rtcEngine != null) {
            // Skipped silently without an engine; the flag turns the effect on or off using these
            // five values.
            rtcEngine.setBeautyEffectOptions(setBeautyOption, new BeautyOptions(contrast, lightening, smoothness, redness, sharpness));
        }
    }

    /**
     * 离开频道
     */
    public void leaveChannel() {
        // Clearing first means a role callback that arrives after leaving goes to the event
        // listener, not to an old pending listener.
        pendingRoleListeners.clear();
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            // Set only after the engine call, so calling this without an engine leaves the flag as
            // it was.
            leftChannel = true;
        }
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
        AppLogger.logError("startPush", publishUrl);
    }

    public void removePublishUrl() {
        if (rtcEngine == null) {
            return;
        }
        // Nothing is sent for a null or empty URL.
        if (!TextUtils.isEmpty(publishUrl)) {
            rtcEngine.removePublishStreamUrl(publishUrl);
        }
    }

    /**
     * 开启音量提示
     */
    public void enableAudioVolumeIndication() {
        if (rtcEngine == null) {
            return;
        }
        // Asks for volume reports every 600 ms with smoothing 3 and voice activity detection; they
        // arrive in onAudioVolumeIndication below.
        rtcEngine.enableAudioVolumeIndication(600, 3, true);
    }

    /**
     * 开启音频模块
     */
    public void enableAudio() {
        if (rtcEngine == null) {
            return;
        }
        rtcEngine.enableAudio();
    }

    public void disableAudio() {
        if (rtcEngine == null) {
            return;
        }
        rtcEngine.disableAudio();
    }

    /**
     * 直播推流逻辑
     */

    public LiveTranscoding getTranscodingConfig() {
        // Created once with small defaults: 16 by 16, video bitrate 1 and one audio channel. Later
        // calls return the same object, so changes callers make to it persist.
        if (liveTranscoding == null) {

            liveTranscoding = new LiveTranscoding();
            // 自定义您的转码配置 // 默认流属性值

            liveTranscoding.width = 16;
            liveTranscoding.height = 16;
            liveTranscoding.videoBitrate = 1;
            liveTranscoding.audioChannels = 1;
        }

        return liveTranscoding;
    }

    public void addTranscodingUser(int uid) {
        // Each call appends a new entry at the origin, sized 16 by 16, with alpha 1, z-order 0 and
        // audio channel 0. The uid is not checked, so adding one uid twice gives two entries.
        LiveTranscoding.TranscodingUser mTranscodingUser = new LiveTranscoding.TranscodingUser();
        // 为视频流分配uid
        mTranscodingUser.uid = uid;

        mTranscodingUser.alpha = 1;
        mTranscodingUser.zOrder = 0;
        mTranscodingUser.audioChannel = 0;
        mTranscodingUser.x = 0;
        mTranscodingUser.y = 0;
        mTranscodingUser.width = 16;
        mTranscodingUser.height = 16;

        transcodingUsers.add(mTranscodingUser);
    }

    public ArrayList<LiveTranscoding.TranscodingUser> getTranscodingUsers() {
        return transcodingUsers;
    }


    /**
     * Engine callbacks land here and are mostly renamed onto RtcEventListener methods; every call
     * to the event listener is skipped when none is set.
     */
    private final IRtcEngineEventHandler engineEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            AppLogger.logError(TAG, "onUserJoined: ");
            if (eventListener != null) {
                // A remote user joining is passed on as onNetworkQuality with the uid and elapsed
                // time.
                eventListener.onNetworkQuality(uid, elapsed);
            }
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
            AppLogger.logError(TAG, "onRemoteVideoStateChanged: ");
            if (eventListener != null) {
                // Remote video state changes are passed on as onLocalVideoSize with all four
                // values.
                eventListener.onLocalVideoSize(uid, state, reason, elapsed);
            }
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            AppLogger.logDebug(TAG, "OnConnectionStateChanged:" + "state = " + state + "  reason = " + reason);
            // 网络连接中断
            if (reason == 2) {
                ToastHelper.showText("网络连接中断");
            }
            // The three checks are independent: an event with state 3 and reason 3 calls
            // onUserLeft(3) and onUserJoined(10), shows the banned toast, then reaches
            // onConnectionState.
            if (state == 3 && eventListener != null) {
                eventListener.onUserLeft(3);
            }
            //当前用户uid 已被禁止
            if (reason == 3) {

                if (eventListener != null) {
                    eventListener.onUserJoined(10);
                }
                ToastHelper.showText("操作失败,用户被禁止");

            }

            if (eventListener != null) {
                // Every connection change reaches onConnectionState after any special handling
                // above.
                eventListener.onConnectionState(state, reason);
            }

        }

        /**
         * 加入频道成功
         */
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            AppLogger.logError(TAG, "onJoinChannelSuccess: ");
            if (eventListener != null) {
                // The join is forwarded, and counted in statistics with the uid, only when an
                // event listener is set.
                eventListener.onJoinChannel(channel, uid, elapsed);
                StatisticsUtils.trackEvent("Agora_onJoinChannelSuccess", "加入频道uid", "" + uid);
            }

        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            super.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            AppLogger.logError(TAG, "onFirstRemoteVideoDecoded: ");
            if (eventListener != null) {
                // The first decoded frame's size is passed on as onVideoSizeChanged.
                eventListener.onVideoSizeChanged(uid, width, height, elapsed);
            }

        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);

            AppLogger.logError("SSSSSSSSSS", "connectServer: 2021/8/3=====>重连发送同步请求");
            // Posts true under the rejoin key on LiveBus so observers elsewhere learn of the
            // automatic reconnect; no listener method is called.
            LiveBus.getInstance().postEvent(CommonKeys.RTC_REJOIN_SUCCESS, true);
            AppLogger.logError(TAG, "onRejoinChannelSuccess: ");
        }

        @Override
        public void onNetworkTypeChanged(int type) {
            super.onNetworkTypeChanged(type);
            AppLogger.logError("NONet", "NONet type = " + type);
            // Any positive network type clears networkDown; zero or a negative type sets it.
            if (type > 0) {
                networkDown = false;
            } else {
                networkDown = true;
                AppLogger.logDebug(TAG, "网络已断开，需要重新连接");
            }
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            super.onAudioRouteChanged(routing);
            AppLogger.logError(TAG, "onAudioRouteChanged: ");
            if (eventListener != null) {
                // Audio route changes go to the generic onEvent with event id 18 and the route
                // wrapped in a one-element array.
                eventListener.onEvent(18, new Object[]{routing});

            }
        }

        @Override
        public void onRequestToken() {
            super.onRequestToken();
            AppLogger.logDebug(TAG, "OnRequestToken Token 已过期回调");

        }

        @Override
        public void onUserEnableVideo(int uid, boolean enabled) {
            super.onUserEnableVideo(uid, enabled);
            AppLogger.logError(TAG, "onUserEnableVideo: ");
            if (eventListener != null) {
                // A remote user's video enable flag is passed on as onAudioMuted(uid, enabled).
                eventListener.onAudioMuted(uid, enabled);
            }
        }


        @Override
        public void onUserOffline(int uid, int reason) {
            super.onUserOffline(uid, reason);
            /**
             * 用户离线原因:
             * Reason why the user is offline:
             *
             * 用户正常退出房间
             * #define USER_OFFLINE_QUIT (0)
             * 用户长时间掉线，超时
             * #define USER_OFFLINE_DROPPED (1)
             * 用户角色从主播切换为观众
             * #define USER_OFFLINE_BECOME_AUDIENCE (2)
             */
            if (eventListener != null) {
                // Dropped users are counted under one statistics event and every other reason
                // under another. Both are recorded only when a listener is set, before
                // onRemoteVideoState receives the uid and reason.
                if (reason == Constants.USER_OFFLINE_DROPPED) {
                    StatisticsUtils.trackEvent("Agora_onUserOffline_1", "用户异常离线下麦uid", "" + uid);
                } else {
                    StatisticsUtils.trackEvent("Agora_onUserOffline_0", "用户正常离线下麦uid", "" + uid);
                }

                //用户离开频道
                eventListener.onRemoteVideoState(uid, reason);

            }


        }

        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
            super.onUserMuteVideo(uid, muted);
            if (eventListener != null) {
                eventListener.onVideoMuted(uid, muted);
            }
        }

        /**
         * 离开频道
         */
        @Override
        public void onLeaveChannel(RtcStats stats) {
            AppLogger.logError(TAG, "onLeaveChannel:");
            if (eventListener != null) {
                // Final session stats go to the listener's onRtcStats, and the leave is counted in
                // statistics.
                eventListener.onRtcStats(stats);
                StatisticsUtils.trackSimpleEvent("Agora_onLeaveChannel");
            }
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            super.onUserMuteAudio(uid, muted);
            AppLogger.logError(TAG, "onUserMuteAudio" + muted);
            if (eventListener != null) {
                // Remote audio mute is passed on as onUserMuted.
                eventListener.onUserMuted(uid, muted);
            }
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            super.onClientRoleChanged(oldRole, newRole);
            AppLogger.logDebug("SSSSSSSSSSSSSS", "声网角色切换回调接口回调 onClientRoleChanged  oldRole" + oldRole + "newRole==" + newRole);
            // Second step of setClientRole: pending listeners receive the change and are cleared.
            // With none pending, the old and new roles go to the event listener's onStreamError.
            if (!pendingRoleListeners.isEmpty()) {
                for (ClientRoleListener listener : pendingRoleListeners) {
                    listener.onClientRoleChanged(oldRole, newRole);
                }
                pendingRoleListeners.clear();
            } else {
                if (eventListener != null) {
                    eventListener.onStreamError(oldRole, newRole);
                }
            }
        }

        // 收到转码更新完成的回调
        @Override
        public void onTranscodingUpdated() {
            super.onTranscodingUpdated();
            LogUtils.e(new Object[]{TAG, "onTranscodingUpdated"});

        }

        // 流推送状态更新的回调
        @Override
        public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
            super.onRtmpStreamingStateChanged(url, state, errCode);
            LogUtils.e(new Object[]{TAG, "onRtmpStreamingStateChanged===state===" + state});
        }

        // Left empty, so periodic call statistics reach no listener.
        @Override
        public void onRtcStats(RtcStats stats) {

        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
            if (eventListener != null) {
                // Reports turned on by enableAudioVolumeIndication are forwarded unchanged.
                eventListener.onAudioVolume(speakers, totalVolume);
            }
        }


        /**
         * 说话人回调
         */
        @Override
        public void onActiveSpeaker(int uid) {
            super.onActiveSpeaker(uid);
            AppLogger.logError("rtcdev", "onActiveSpeaker: ====>" + uid);
        }


        @Override
        public void onError(int err) {
            super.onError(err);
            if (eventListener != null) {
                // Engine error codes share the onUserJoined channel with the manager's own codes 1
                // to 4 and 10.
                eventListener.onUserJoined(err);
            }
            AppLogger.logError(TAG, "onError: =====>" + err);
        }

        /**
         * 混音状态改变
         */
        @Override
        public void onAudioMixingStateChanged(int state, int errorCode) {
            super.onAudioMixingStateChanged(state, errorCode);

            if (audioMixingListener != null) {
                // Mixing state goes to the separate AudioMixingListener, not the event listener.
                audioMixingListener.onAudioMixingStateChanged(state, errorCode);
            }
        }

        /**
         * token 服务即将过期回调
         */
        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            super.onTokenPrivilegeWillExpire(token);
            // Only logs, with the token masked; no renewal happens here.
            AppLogger.logDebug(TAG, "Token 服务即将过期回调。OnTokenPrivilegeWillExpire Token = " + (TextUtils.isEmpty(token) ? "" : "***"));
        }
    };

    /**
     * 开启本地静音,对静音状态的改变作出反应
     *
     * @param isOpen true 采集音量设为0, false 采集音量设为100
     */
    public void adjustRecordingVolume(boolean isOpen) {
        int audioRecordedVolume = 0;
        AppLogger.logError("http", "开闭麦===》" + isOpen);
        // true mutes capture by setting recording volume to 0, and false restores 100. A negative
        // engine return reports onAudioState(isOpen, false) and then code 4.
        if (isOpen) {
            audioRecordedVolume = rtcEngine.adjustRecordingSignalVolume(0);
        } else {
            audioRecordedVolume = rtcEngine.adjustRecordingSignalVolume(100);
        }
        if (audioRecordedVolume < 0) {
            if (eventListener != null) {
                eventListener.onAudioState(isOpen, false);
                eventListener.onUserJoined(4);
            }
        } else {
            // This branch calls the event listener without a null check, so one must be set before
            // a successful adjustment.
            eventListener.onAudioState(isOpen, true);
        }
    }

    /**
     * Both notify methods report a successful audio state without touching the engine and need an
     * event listener to be set.
     */
    public void notifyAudioOff() {
        eventListener.onAudioState(false, true);
    }

    public void notifyAudioOn() {
        eventListener.onAudioState(true, true);
    }

    public void setSpeakerphone(boolean isOpen) {
        if (rtcEngine == null) {
            return;
        }
        rtcEngine.setEnableSpeakerphone(isOpen);
    }


    public boolean isLeftChannel() {
        return leftChannel;
    }

    /**
     * 销毁释放 AgoraEngine
     */
    public void release() {

        // After this, the null-checked methods do nothing and the others need a new init before
        // they can be used.
        if (rtcEngine != null) {
            rtcEngine = null;
        }

        if (eventListener != null) {
            eventListener = null;
        }

        // RtcEngine.destroy is static and runs on a pooled background thread, so release returns
        // before the engine is torn down.
        ThreadUtils.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                RtcEngine.destroy();
            }
        });

    }
}
