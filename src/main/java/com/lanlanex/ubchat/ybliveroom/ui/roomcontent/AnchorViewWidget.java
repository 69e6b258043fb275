/*
 * Renders the room's host seat. When the host mic is taken it shows the host's avatar, frame,
 * name, hot price and mute badge. Otherwise it shows a "点击上麦" placeholder. Clicks and three
 * LiveBus events drive the mic flow through RoomViewModel.requestMic, and the response posted on
 * actionKey then either updates the server mic state or enables local audio. State is shared
 * through RoomManager's room state (host entity, host-on-mic and mute flags), which the refresh
 * methods read and partly write. Volume callbacks from AudioVolumeDispatcher set the host entity's
 * speaking flag and toggle the wave on the UI thread. setRoomViewModel must run before any mic
 * request, since roomViewModel and roomInfo start out null.
 */
package com.lanlanex.ubchat.ybliveroom.ui.roomcontent;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.u;
import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.arch.mvvm.event.EventKeys;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.rtc.engine.RtcEngineManager;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.utils.FastClickUtils;
import com.lanlanex.ubchat.common.utils.LevelUtils;
import com.lanlanex.ubchat.common.utils.LifecycleUtils;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.events.CommonEventKeys;
import com.lanlanex.ubchat.common.utils.mic.ConfigHolder;
import com.lanlanex.ubchat.common.widget.SpeechInputWaveView;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.OnlineMicEntity;
import com.lanlanex.ubchat.ybliveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.ybliveroom.data.model.chat.P2RoomMsgBodyEntity;
import com.lanlanex.ubchat.ybliveroom.data.model.chat.SpeakMsgBodyEntity;
import com.lanlanex.ubchat.ybliveroom.ui.RoomViewModel;
import com.lanlanex.ubchat.ybliveroom.ui.RoomManager;
import com.lanlanex.ubchat.ybliveroom.ui.headview.AudioVolumeListener;
import com.lanlanex.ubchat.ybliveroom.ui.headview.HeadViewUtils;
import com.lanlanex.ubchat.ybliveroom.util.LiveBusKeys;
import com.lanlanex.ubchat.ybliveroom.util.RoomUtils;
import com.lanlanex.ubchat.ybliveroom.widget.svga.EmojSVGAView;
import com.lanlanex.ubchat.ybliveroom.widget.svga.EmojiSvgaCallback;

import io.agora.rtc.IRtcEngineEventHandler;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主持人组件
 */
public class AnchorViewWidget extends FrameLayout implements View.OnClickListener, AudioVolumeListener {
    public ImageView headView;
    private SVGAImageView avatarFrameView;
    private TextView nameView;
    private TextView moneyView;
    private EmojSVGAView emojiSvgaView;
    private ImageView muteIcon;
    private ImageView muteTrueView;
    private ImageView borderView;
    private SpeechInputWaveView waveView;
    /**
     * Local copy of the room state's host entity, re-read by refreshHostOnline and setRoomInfo
     * each time they run.
     */
    private OnlineMicEntity hostOnline;
    private SVGAImageView matchSvgaView;
    private RoomViewModel roomViewModel;
    /**
     * Taken from room state by setRoomViewModel and replaced by setRoomInfo; its rid goes into
     * every mic request made here.
     */
    private RoomInfoEntity roomInfo;
    /**
     * Bus key passed to requestMic for up-mic requests, so that the response reaches the observer
     * registered on the same key in observeLiveBus.
     */
    private final String actionKey;
    private boolean isWaveShowing;
    /**
     * 神秘人状态
     */
    private int stealth;
    /**
     * 定义一个请求码
     */
    private static final int PERMISSION_REQUEST_CODE = 10002;

    public AnchorViewWidget(Context context) {
        this(context, null);
    }

    public AnchorViewWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorViewWidget(Context context, AttributeSet attrs, int defStyle) {
        // Registers with the shared volume dispatcher before the child views exist, so a volume
        // callback may arrive early; onDetachedFromWindow unregisters it.
        super(context, attrs, defStyle);
        //注册音量监听
        AudioVolumeDispatcher.getInstance().register(this);
        // Must come before anything that touches the child views, because the fields are only
        // filled once the layout is inflated.
        initViews();
        //Live事件总线key
        actionKey = EventKeys.createKey("action");
        //注册LiveBus事件监听
        observeLiveBus();
    }

    /**
     * 初始化LiveBus
     */
    private void observeLiveBus() {
        // Observers are bound to the owner found from the context, so they stop with its
        // lifecycle; when no owner is found, none of the three bus events is handled by this
        // widget.
        LifecycleOwner lifecycleOwner = LifecycleUtils.getLifecycleOwner(getContext());
        if (lifecycleOwner != null) {
            // A true HOST_MIC_SWITCH acts as a toggle: off mic it requests position 0 with the
            // response on actionKey; on mic it requests -1 with the response on HOST_DOWN_MIC.
            LiveBus.getInstance()
                    .with(LiveBusKeys.HOST_MIC_SWITCH, Boolean.class)
                    .observe(lifecycleOwner, new Observer<Boolean>() {
                        @Override
                        public void onChanged(@Nullable Boolean aBoolean) {
                            handleHostMicRequest(aBoolean);
                        }

                        public void handleHostMicRequest(Boolean showDialog) {
                            LogUtils.debug("zhongp","onChanged: ---------------44444----------------------");
                            if (showDialog) {
                                if (!RoomManager.getInstance().getRoomState().isHostOnMic()) {
                                    //不在麦上,申请上麦
                                    roomViewModel.requestMic(actionKey, roomInfo.getRid(), 0);
                                } else {
                                    //在麦上,下麦
                                    roomViewModel.requestMic(LiveBusKeys.HOST_DOWN_MIC, roomInfo.getRid(), -1);
                                }
                            }
                        }
                    });

            // Any non-null response on actionKey counts as success. When ConfigHolder is enabled,
            // the server mic state is set to 1; otherwise the RTC engine's local audio is turned
            // on directly.
            LiveBus.getInstance()
                    .with(actionKey, BaseResponse.class)
                    .observe(lifecycleOwner, new Observer<BaseResponse>() {
                        @Override
                        public void onChanged(@Nullable BaseResponse baseResponse) {
                            //申请上麦成功
                            handleApplySuccess(baseResponse);
                        }

                        public void handleApplySuccess(BaseResponse baseResponse) {
                            if (baseResponse != null) {
                                LogUtils.info("SSSSSSSSSSSSSS", "主播申请上麦成功");
                                LogUtils.debug("申请上麦成功");
                                if (ConfigHolder.getInstance().isEnabled()) {
                                    roomViewModel.updateMicState(roomInfo.getRid(), 1);
                                } else {
                                    RtcEngineManager.getInstance().enableLocalAudio(true);
                                }
                            }
                        }
                    });

            // A true HOST_APPLY_MIC does nothing unless the user is room owner or host. In that
            // case it asks for the microphone permission if it is missing, otherwise it requests
            // the mic, and in both cases it resets ConfigHolder status to 0.
            LiveBus.getInstance()
                    .with(CommonEventKeys.HOST_APPLY_MIC, Boolean.class)
                    .observe(lifecycleOwner, new Observer<Boolean>() {
                        @Override
                        public void onChanged(@Nullable Boolean showPermission) {
                            handleMicPermissionRequest(showPermission);
                        }

                        public void handleMicPermissionRequest(Boolean showPermission) {
                            if (showPermission) {
                                if (RoomManager.getInstance().getRoomState().getIsRoomOwnerOrHost()) {
                                    /** 没有权限去动态申请权限 */
                                    if (!EasyPermissions.hasPermissions(getContext(), getPerList())) {
                                        LogUtils.debug("zhongp","onChanged: ---------------111----------------------");
                                        // Casts the context to Activity, so this widget must live
                                        // in an Activity-based context for the permission prompt.
                                        EasyPermissions.requestPermissions((Activity) getContext(), "申请麦克风权限",
                                                PERMISSION_REQUEST_CODE, getPerList());
                                    } else {
                                        roomViewModel.requestMic(actionKey, roomInfo.getRid(), 0);
                                    }

                                    ConfigHolder.getInstance().setStatus(0);

                                }
                            }
                        }
                    });

        }
    }


    /**
     * 初始化组件
     */
    private void initViews() {
        // Inflating with this as root attaches the layout's views directly under the widget, which
        // is why the findViewById calls below resolve.
        LayoutInflater.from(getContext()).inflate(R.layout.live_room_host_view_layout, this);
        headView = findViewById(R.id.civ_head);
        muteIcon = findViewById(R.id.iv_mute);
        emojiSvgaView = findViewById(R.id.svga);
        nameView = findViewById(R.id.tv_tip);
        moneyView = findViewById(R.id.tv_money_num);
        borderView = findViewById(R.id.iv_border);
        avatarFrameView = findViewById(R.id.iv_avatar_frame);
        matchSvgaView = findViewById(R.id.svag_match);
        muteTrueView = findViewById(R.id.iv_mute_true);
        waveView = findViewById(R.id.speech_water_ripple);
        // The whole widget is the click target, not only the avatar.
        setOnClickListener(this);
    }

    public void setRoomViewModel(RoomViewModel roomViewModel) {
        this.roomViewModel = roomViewModel;
        // Captures the room info present in room state at this call; a later setRoomInfo replaces
        // it.
        roomInfo = RoomManager.getInstance().getRoomState().getmRoomInfo();
    }

    /**
     * 定义Activity需要的权限
     *
     * @return
     */
    public String[] getPerList() {
        // One list, RECORD_AUDIO only, serves both the permission checks and the requests, so the
        // two stay in step.
        String[] permissionList = new String[]{
                Manifest.permission.RECORD_AUDIO
        };
        return permissionList;
    }


    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

        //处理快速点击
        if (FastClickUtils.isFastClick(v, 1000L)) return;

        // Host on mic: a listener who is on neither mic gets the host avatar event with the full
        // host entity. A user on a mic gets either the stealth event or the host-id event, chosen
        // by the stealth value last stored by updateHost.
        if (RoomManager.getInstance().getRoomState().isHostOnMic()) {

            if ((!RoomManager.getInstance().getRoomState().isSelfOnHostMic()) && (!RoomManager.getInstance().getRoomState().isSelfOnNormalMic())) {
                LiveBus.getInstance().post((Object) LiveBusKeys.HOST_AVATAR_CLICK, (Object) RoomManager.getInstance().getRoomState().getHostOnline());
            } else {
                //是神秘人
                if (RoomUtils.isStealth(stealth)) {
                    LiveBus.getInstance().post((Object) LiveBusKeys.STEALTH_HOST_CLICK, (Object) true);
                } else {
                    LiveBus.getInstance().post(LiveBusKeys.HOST_ID_CLICK, (Object) RoomManager.getInstance().getRoomState().getHostId());
                }
            }

        } else {

            // With the host seat empty, only the room owner or host, or a user RoomUtils allows,
            // may go on; everyone else sees a toast and nothing is sent.
            if (!RoomManager.getInstance().getRoomState().getIsRoomOwnerOrHost() && !RoomUtils.canTakeHostMic()) {
                ToastUtils.show("您不是主持人无法上麦");
                return;
            }
            if (EasyPermissions.hasPermissions(this.getContext(), getPerList())) {
                //有权限,申请上麦
                if (roomInfo != null) {
                    LogUtils.info("SSSSSSSSSSSSSS", "主播申请上麦");
                    roomViewModel.requestMic(actionKey, roomInfo.getRid(), 0);
                }
            } else {
                /** 没有权限去动态申请权限 */
                EasyPermissions.requestPermissions((Activity) getContext(), "申请麦克风权限", PERMISSION_REQUEST_CODE, getPerList());
            }

            // Runs after either path, including when only the permission prompt was shown.
            ConfigHolder.getInstance().setStatus(0);
        }
    }

    /**
     * change true fills the seat from the message; change false switches it to the empty
     * placeholder.
     */
    public void updateHost(P2RoomMsgBodyEntity msg, boolean change) {
        // A null message returns before stealth or any view is touched, whatever change is.
        if (msg == null) {
            return;
        }

        // Stored before branching so onClick sees it on both paths.
        this.stealth = msg.getStealth();

        if (change) {
            headView.setVisibility(View.VISIBLE);
            if (RoomUtils.isStealth(msg.getStealth())) {
                //神秘人头像
                headView.setImageResource(R.mipmap.icon_head_image_shenmiren);
            } else {
                ImageLoader.getInstance().loadHead(getContext(), msg.getHeadimage(), headView, 150);
                // The frame is loaded and shown only when a frame URL is present; otherwise its
                // visibility is left as it was.
                if (!TextUtils.isEmpty(msg.getAvatarframe())) {
                    avatarFrameView.setVisibility(View.VISIBLE);
                    AvatarFrameLoader.loadAvatarFrame(getContext(), msg.getAvatarframe(), avatarFrameView, u.a(70.0F), msg.getFrame_ratio());
                }
            }

            // Writes the hot prices into the shared host entity, so refreshHostOnline and
            // setRoomInfo later show the same values.
            RoomManager.getInstance().getRoomState().getHostOnline().setHotprice(msg.getHotprice());
            RoomManager.getInstance().getRoomState().getHostOnline().setHotprice_new(msg.getHotprice_new());
            nameView.setText(msg.getNickname());

            // The hotprice_new string wins when non-empty; otherwise hotprice is turned into text.
            // For example, an empty new value with hotprice 120 shows "120".
            moneyView.setText(TextUtils.isEmpty(msg.getHotprice_new()) ? msg.getHotprice() + "" : msg.getHotprice_new());
            muteIcon.setVisibility(View.GONE);
            borderView.setVisibility(View.GONE);

            applyNobleColor(nameView, msg.getNoble_id(), msg.getStealth());
        } else {

            // Clears any noble style before the text and colour are reset; white at the end undoes
            // a colour set by applyNobleColor.
            LevelUtils.clearNobleStyle(nameView);

            headView.setVisibility(View.GONE);
            avatarFrameView.setVisibility(View.GONE);
            nameView.setText("点击上麦");
            muteIcon.setVisibility(View.VISIBLE);
            borderView.setVisibility(View.VISIBLE);
            muteTrueView.setVisibility(View.GONE);
            muteIcon.setBackgroundResource(R.mipmap.ic_live_room_no_mute);

            hideWave(waveView);
            nameView.setTextColor(0xffffffff);

        }
    }

    public void resetMoney() {
        moneyView.setText("0");
    }

    /**
     * Reads the host entity from room state, which must be non-null here.
     */
    public void refreshHostOnline() {
        hostOnline = RoomManager.getInstance().getRoomState().getHostOnline();
        headView.setVisibility(View.VISIBLE);
        if (RoomUtils.isStealth(hostOnline.getStealth())) {
            headView.setImageResource(R.mipmap.icon_head_image_shenmiren);
            avatarFrameView.setVisibility(View.GONE);
        } else {
            avatarFrameView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(hostOnline.getAvatarframe())) {
                avatarFrameView.setVisibility(View.VISIBLE);
                AvatarFrameLoader.loadAvatarFrame(getContext(), hostOnline.getAvatarframe(), avatarFrameView, u.a(70.0F), hostOnline.getFrame_ratio());
            }
            ImageLoader.getInstance().loadHead(getContext(), hostOnline.getHeadimage(), headView, 150);
        }
        nameView.setText(hostOnline.getNickname());

        moneyView.setText(TextUtils.isEmpty(hostOnline.getHotprice_new()) ? hostOnline.getHotprice() + "" : hostOnline.getHotprice_new());
        muteIcon.setVisibility(View.GONE);
        borderView.setVisibility(View.GONE);
        // Only isMute 1 means muted; any other value unmutes. This also writes the shared mute
        // flag through setHostMute.
        setHostMute(hostOnline.getIsMute() == 1 ? true : false);

        applyNobleColor(nameView, hostOnline.getNoble_id(), hostOnline.getStealth());
        // The match animation plays only when matchUid is set and equals the current host's uid;
        // otherwise it stays hidden.
        if (!TextUtils.isEmpty(UserManager.matchUid) && TextUtils.equals(hostOnline.getUid(), UserManager.matchUid)) {
            matchSvgaView.setVisibility(View.VISIBLE);
            AvatarFrameLoader.playAsset("alert_match.svga", matchSvgaView, false);
            matchSvgaView.setCallback(new com.opensource.svgaplayer.c_2() {
                @Override
                public void a() {

                }

                // Clearing matchUid here makes the check above fail on later refreshes, so the
                // animation is not shown again for the same host.
                @Override
                public void b() {
                    UserManager.matchUid = "";
                    matchSvgaView.setVisibility(View.GONE);
                }

                @Override
                public void a(int i, double v) {

                }

                @Override
                public void c() {

                }
            });
        } else {
            matchSvgaView.setVisibility(View.GONE);
        }
    }

    public void setHostMute(boolean mute) {
        // The shared flag is what updateWave checks, so muting also hides the wave on the next
        // volume callback.
        RoomManager.getInstance().getRoomState().setHostMute(mute);
        if (mute) {
            muteTrueView.setVisibility(View.VISIBLE);
        } else {
            muteTrueView.setVisibility(View.GONE);
        }
    }

    /**
     * io.agora.rtc.IRtcEngineEventHandler.AudioVolumeInfo信息解析出来的  说话人声音发射源UID以及对应的取值大小
     *
     * @param speakerInfos
     */
    @Override
    public void onAudioVolumeChanged(IRtcEngineEventHandler.AudioVolumeInfo[] speakerInfos) {

        OnlineMicEntity entity = RoomManager.getInstance().getRoomState().getHostOnline();
        // Volume reports are ignored while the host seat is empty. The host entity is read once
        // per callback and used for all entries.
        if (RoomManager.getInstance().getRoomState().isHostOnMic()) {
            if (speakerInfos.length > 0) {
                for (int i = 0; i < speakerInfos.length; i++) {
                    IRtcEngineEventHandler.AudioVolumeInfo audioVolumeInfo = speakerInfos[i];
                    // uid 0 stands for the local user in Agora volume reports, and only the local
                    // user carries voice activity (vad). Speaking is set only when the local user
                    // is the host on mic "0", and cleared whenever a host entity is present.
                    if (audioVolumeInfo.uid == 0) {
                        if (audioVolumeInfo.vad > 0) {
                            if (entity != null && entity.getMicNum().equals("0") && UserManager.getUser().getUid().equals(entity.getUid())) {
                                entity.setSpeak(true);
                            }
                        } else if (entity != null) {
                            entity.setSpeak(false);
                        }
                        updateWave(entity);
                    } else if (entity.getUid().equals("" + audioVolumeInfo.uid)) {
                        entity.setSpeak(audioVolumeInfo.volume <= 30 ? false : true);
                        updateWave(entity);
                    }
                }
            } else {
                // An empty report means nobody is speaking, so the host's flag is cleared.
                entity.setSpeak(false);
                updateWave(entity);
            }
        }
    }

    private void updateWave(final OnlineMicEntity micEntity) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (micEntity != null && !TextUtils.isEmpty(micEntity.getUid())) {
                    // The running check stops the wave from restarting on every volume callback. A
                    // muted host never shows a wave, even when speaking.
                    if (micEntity.isSpeak() && !RoomManager.getInstance().getRoomState().isHostMute()) {
                        if (!waveView.isRunning()) {
                            showWave(waveView, micEntity.getSex());
                        }
                        isWaveShowing = true;
                    } else {
                        hideWave(waveView);
                        isWaveShowing = false;
                    }
                }
            }
        });
    }

    public void showWave(SpeechInputWaveView waveView, int sex) {
        // The wave colour is always white, whatever sex is passed.
        waveView.setColor(Color.parseColor("#ffffff"));

        waveView.setVisibility(VISIBLE);
        waveView.start();
    }

    public void hideWave(SpeechInputWaveView waveView) {
        // INVISIBLE rather than GONE keeps the wave's layout space, so hiding it does not shift
        // the seat.
        waveView.setVisibility(INVISIBLE);
        waveView.stop();
    }

    public void playEmoji(SpeakMsgBodyEntity msg) {
        // The callback is set before play so onStart sees this message.
        emojiSvgaView.setSvgaPlayCallback(new EmojiSvgaCallback() {
            @Override
            public void onStart() {
                // For type 1 emojis, ids 12, 2 and 31 pick a result image as background; other ids
                // keep it. The result is posted on EMOJI_RESULT as an entity with sender uid,
                // result and type, and the background is cleared 1000 ms later.
                if (msg.emoj.getType() == 1) {

                    if (msg.emoj.getId() == 12) {
                        emojiSvgaView.setBackgroundResource(HeadViewUtils.getResultResForEmoji12(getContext(), msg.emoj.getResult()));
                    }
                    if (msg.emoj.getId() == 2) {
                        emojiSvgaView.setBackgroundResource(HeadViewUtils.getResultResForEmoji2(getContext(), msg.emoj.getResult()));
                    }
                    if (msg.emoj.getId() == 31) {
                        emojiSvgaView.setBackgroundResource(HeadViewUtils.getResultResForEmoji31(getContext(), msg.emoj.getResult()));
                    }

                    OnlineMicEntity entity = new OnlineMicEntity();
                    entity.setUid(msg.sender.getUid());
                    entity.setResult(msg.emoj.getResult());
                    entity.setType(msg.emoj.getType());
                    LiveBus.getInstance().post(LiveBusKeys.EMOJI_RESULT, entity);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            emojiSvgaView.setBackgroundResource(0);
                        }
                    }, 1000L);
                } else {
                    // Non-result emojis clear any background left from an earlier result emoji.
                    emojiSvgaView.setBackgroundResource(0);
                }
            }

            @Override
            public void onEnd() {

            }
        });
        emojiSvgaView.play(msg.emoj.getSource_url());
    }


    /**
     * Redraws the seat from room state after replacing roomInfo.
     */
    public void setRoomInfo(RoomInfoEntity info) {

        this.roomInfo = info;

        if (RoomManager.getInstance().getRoomState().isHostOnMic()) {
            hostOnline = RoomManager.getInstance().getRoomState().getHostOnline();
            headView.setVisibility(View.VISIBLE);
            if (RoomUtils.isStealth(hostOnline.getStealth())) {
                headView.setImageResource(R.mipmap.icon_head_image_shenmiren);
                avatarFrameView.setVisibility(View.GONE);
            } else {
                ImageLoader.getInstance().loadHead(getContext(), hostOnline.getHeadimage(), headView, 150);
                if (!TextUtils.isEmpty(hostOnline.getAvatarframe())) {
                    avatarFrameView.setVisibility(View.VISIBLE);
                    AvatarFrameLoader.loadAvatarFrame(getContext(), hostOnline.getAvatarframe(), avatarFrameView, u.a(70.0F), hostOnline.getFrame_ratio());
                }
            }

            nameView.setText(hostOnline.getNickname());

            moneyView.setText(TextUtils.isEmpty(hostOnline.getHotprice_new()) ? hostOnline.getHotprice() + "" : hostOnline.getHotprice_new());
            muteIcon.setVisibility(View.GONE);
            borderView.setVisibility(View.GONE);
            // The mute badge follows the shared room-state flag here, not the entity's isMute as
            // in refreshHostOnline.
            if (RoomManager.getInstance().getRoomState().isHostMute()) {
                muteTrueView.setVisibility(View.VISIBLE);
            } else {
                muteTrueView.setVisibility(View.GONE);
            }
            //名字颜色
            applyNobleColor(nameView, hostOnline.getNoble_id(), hostOnline.getStealth());
        } else {
            updateHost(null, false);
        }
    }

    /**
     * Applies only when stealth is 0. Noble ids 6 and 7 get a colour resource and ids above 7 get
     * LevelUtils' noble style; for example, 8 gets the style. Ids below 6 change nothing, so the
     * current colour stays.
     */
    public void applyNobleColor(TextView idView, int nobleId, int stealth) {
        if (stealth == 0) {
            if (nobleId >= 6) {
                if (nobleId == 6 || nobleId == 7) {
                    idView.setTextColor(getContext().getResources().getColor(LevelUtils.getNobleColorRes(nobleId)));
                } else {
                    LevelUtils.applyNobleStyle(idView);
                }
            }
        }
    }

    /****
     * 下麦就是重置用户麦位的视图和本地状态
     */
    public void stopMicAndReset() {
        // Turns off local audio and clears host-on-mic before resetting the views; resetMicView
        // does the same reset without touching audio.
        RtcEngineManager.getInstance().enableLocalAudio(false);
        RoomManager.getInstance().getRoomState().setHostOnMic(false);
        LevelUtils.clearNobleStyle(nameView);
        headView.setVisibility(View.GONE);
        avatarFrameView.setVisibility(View.GONE);
        nameView.setText("点击上麦");
        muteIcon.setVisibility(View.VISIBLE);
        borderView.setVisibility(View.VISIBLE);
        muteTrueView.setVisibility(View.GONE);
        muteIcon.setBackgroundResource(R.mipmap.ic_live_room_no_mute);

        hideWave(waveView);
        nameView.setTextColor(0xffffffff);
    }

    /****
     *
     * 重置xml中的视图数据 麦位用户信息
     */
    public void resetMicView() {
        RoomManager.getInstance().getRoomState().setHostOnMic(false);
        LevelUtils.clearNobleStyle(nameView);
        headView.setVisibility(View.GONE);
        avatarFrameView.setVisibility(View.GONE);
        nameView.setText("点击上麦");
        muteIcon.setVisibility(View.VISIBLE);
        borderView.setVisibility(View.VISIBLE);
        muteTrueView.setVisibility(View.GONE);
        muteIcon.setBackgroundResource(R.mipmap.ic_live_room_no_mute);

        hideWave(waveView);
        nameView.setTextColor(0xffffffff);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops volume callbacks for a detached view and clears matchUid so a pending match
        // animation is not shown later.
        AudioVolumeDispatcher.getInstance().unregister(this);
        UserManager.matchUid = "";
    }
}
