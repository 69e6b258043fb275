/*
 * Renders the host microphone seat of a live room: the host's avatar, frame, name, heat count,
 * mute badge and speaking ripple when the seat is taken, and a placeholder when it is not. Most
 * state comes from the shared MicStatusManager host status, which the widget both reads and writes
 * (on-mic, mute and speak flags, heat values). Clicks and LiveBus events lead to
 * RoomViewModel.requestMic calls, and replies sent on this instance's actionKey are handled by one
 * of its observers. onAudioVolume belongs to the listener interface this view registers with
 * RoomContentManager in its constructor, and it drives the ripple animation. setRoomViewModel must
 * be called before any click or event reaches requestMic.
 */
package com.lanlanex.ubchat.liveroom.ui.roomcontent;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ConvertUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.agora.AgoraRtcManager;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.utils.ClickUtils;
import com.lanlanex.ubchat.common.utils.LevelBadgeUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.CommonKeys;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.P2RoomMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.SpeakMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;
import com.lanlanex.ubchat.liveroom.ui.headview.ILiveRoomHeadViewListener;
import com.lanlanex.ubchat.liveroom.ui.headview.LiveRoomHelper;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;
import com.lanlanex.ubchat.liveroom.widget.svga.EmojSVGAView;
import com.lanlanex.ubchat.liveroom.widget.svga.PlayCallback;
import com.lanlanex.ubchat.nschat.lib.codec.LogSettings;

import io.agora.rtc.IRtcEngineEventHandler;

import pub.devrel.easypermissions.EasyPermissions;

public class AnchorViewWidget extends FrameLayout implements View.OnClickListener, ILiveRoomHeadViewListener {

    /**
     * Request code passed with each RECORD_AUDIO permission request made from this widget, on both
     * the click path and the hostRequestMic path.
     */
    private static final int PERMISSION_REQUEST_CODE = 10002;

    /**
     * True when the last volume report for the host was above 30. It lets updateSpeaking start the
     * ripple even while the host is marked muted.
     */
    private boolean isLoudSpeaking = false;

    public ImageView headImage;
    private ConstraintLayout moneyLayout;
    private ImageView borderImage;
    private TextView tipText;
    private ImageView muteIcon;
    private ImageView muteTrueIcon;
    private EmojSVGAView svgaEmoji;

    private SVGAImageView avatarFrameView;
    private SVGAImageView speechRippleView;
    private SVGAImageView matchSvgaView;
    private TextView sexText;

    private TextView sexText2;
    private ImageView defaultHostImage;

    private TextView moneyText;

    /**
     * Stealth value of the last model given to updateHost. onClick uses it to choose between
     * leaving the mic directly and posting hostMicAction.
     */
    private int stealth;
    private RoomViewModel roomViewModel;
    private OnlineMicEntity hostOnlineEntity;
    private RoomInfoEntity roomInfo;


    /**
     * Unique per-instance event key from IdGenerator. It is passed to requestMic and also observed
     * by this widget, so the reply is seen by this instance's actionKey observer.
     */
    private final String actionKey;

    /**
     * Whether the ripple was started on the previous updateSpeaking pass, so the ripple is not
     * restarted on every report.
     */
    private boolean isSpeaking;


    public AnchorViewWidget(Context context) {
        this(context, null);
    }

    public AnchorViewWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Order matters here: the layout is inflated first, and actionKey is assigned before
     * observeLiveBus because one of its observers subscribes to that key.
     */
    public AnchorViewWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RoomContentManager.getInstance().setHeadViewListener( this);
        initViews();
        actionKey = IdGenerator.generateId("action");
        observeLiveBus();

    }

    /**
     * Registers three LiveBus observers tied to the context's lifecycle owner. If the context is
     * not a LifecycleOwner, nothing is registered and this view never handles mic events.
     */
    private void observeLiveBus() {
        LifecycleOwner owner = AppUtils.asLifecycleOwner(getContext());
        if (owner != null) {
            //上下麦请求观察者
            LiveBus.getInstance()
                    .getEvent(LiveEventKeys.micToggle)
                    .observe(owner, new Observer<Object>() {
                        @Override
                        public void onChanged(Object o) {
                            // The payload must be a Boolean. Another type throws
                            // ClassCastException, and null fails when it is unboxed in the if.
                            handleBoolean((Boolean) o);
                        }

                        public void handleBoolean(Boolean o) {
                            AppLogger.logError("micdebug", "onChanged: ---------------44444----------------------");
                            // Only a true value acts. With the host seat free, this widget
                            // requests with 0 on its own actionKey. With the seat taken, the
                            // request uses -1 on micActionRequest, so the actionKey observer below
                            // does not see its reply.
                            if (o) {
                                if (!MicStatusManager.getInstance().getHostStatus().isHostOnMic()) {
                                    roomViewModel.requestMic(actionKey, roomInfo.getRid(), 0);
                                } else {
                                    roomViewModel.requestMic(LiveEventKeys.micActionRequest, roomInfo.getRid(), -1);
                                }
                            }
                        }
                    });
            //主播上麦事件
            LiveBus.getInstance()
                    .getEvent(actionKey)
                    .observe(owner, new Observer<Object>() {
                        @Override
                        public void onChanged(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse response) {
                            // Any non-null response is treated as success. The host sends
                            // setMicMuteAll; others switch the RTC client role to broadcaster.
                            if (response != null) {
                                AppLogger.logDebug("SSSSSSSSSSSSSS","主播申请上麦成功");
                                AppLogger.logError("申请上麦成功");
                                if (PrefsManager.getInstance().isCurrentUserHost()) {
                                    roomViewModel.setMicMuteAll(roomInfo.getRid(), 1);
                                } else {
                                    AgoraRtcManager.getInstance().switchClientRole(true);
                                }
                            }
                        }
                    });

            //主播上麦发言权限事件
            LiveBus.getInstance()
                    .getEvent(CommonKeys.hostRequestMic)
                    .observe(owner, new Observer<Object>() {
                        @Override
                        public void onChanged(Object o) {
                            handlePermission((Boolean) o);
                        }

                        public void handlePermission(Boolean o) {
                            // Acts only on true and only for the room owner or host. Without
                            // RECORD_AUDIO it asks for permission instead of requesting the mic,
                            // which requires the context to be an Activity.
                            if (o) {
                                if (MicStatusManager.getInstance().getHostStatus().getIsRoomOwnerOrHost()) {
                                    if (EasyPermissions.hasPermissions(getContext(), getPerList())) {
                                        roomViewModel.requestMic(actionKey, roomInfo.getRid(), 0);
                                    } else {
                                        AppLogger.logError("micdebug", "onChanged: ---------------111----------------------");
                                        EasyPermissions.requestPermissions((Activity) getContext(), "申请麦克风权限", PERMISSION_REQUEST_CODE, getPerList());
                                    }
                                    // Mic mode is reset to 0 whether or not permission was already
                                    // granted.
                                    PrefsManager.getInstance().setMicMode(0);
                                }
                            }

                        }
                    });

        }
    }


    private void initViews() {
        // Inflates with this FrameLayout as root and attaches the result, so the findViewById
        // calls below search the inflated layout.
        LayoutInflater.from(getContext()).inflate(R.layout.live_room_host_view_layout, this);
        headImage = findViewById(R.id.civ_head);
        muteIcon = findViewById(R.id.iv_mute);
        svgaEmoji = findViewById(R.id.svga);
        tipText = findViewById(R.id.tv_tip);
        sexText2 = findViewById(R.id.iv_sex2);
        sexText = findViewById(R.id.iv_sex);
        defaultHostImage = findViewById(R.id.iv_default_host);
        moneyText = findViewById(R.id.tv_money_num);
        borderImage = findViewById(R.id.iv_border);
        avatarFrameView = (SVGAImageView) findViewById(R.id.iv_avatar_frame);
        matchSvgaView = (SVGAImageView) findViewById(R.id.svag_match);
        muteTrueIcon = findViewById(R.id.iv_mute_true);
        speechRippleView = findViewById(R.id.speech_water_ripple);
        moneyLayout = findViewById(R.id.cl_money_num);
        defaultHostImage = findViewById(R.id.iv_default_host);
        // The whole widget is the click target, and taps go to onClick.
        setOnClickListener(this);
    }

    /**
     * Must be called before any path that uses roomViewModel. It also seeds roomInfo from the
     * shared host status, and bindRoomInfo later replaces that value.
     */
    public void setRoomViewModel(RoomViewModel roomViewModel) {
        this.roomViewModel = roomViewModel;
        roomInfo = MicStatusManager.getInstance().getHostStatus().getmRoomInfo();
    }

    //申请麦克风权限数组
    public String[] getPerList() {
        // Builds a fresh array on each call, holding only RECORD_AUDIO.
        return new String[]{
                android.Manifest.permission.RECORD_AUDIO,

        };
    }


    @Override
    public void onClick(View v) {
        // Taps within 1000 ms of the previous tap on this view are ignored.
        if (ClickUtils.isFastClick(v, 1000)) {
            return;
        }
        // When LogSettings.verboseEnabled is false, only a toast is shown and the click does
        // nothing else.
        if (!LogSettings.verboseEnabled) {
            ToastHelper.showText("连接中，请稍后再试");
            return;
        }

        // Seat taken: a user on neither the host mic nor a normal mic posts hostMicAction with the
        // host id. A user who is on a mic leaves directly through leaveMicEvent in stealth mode
        // one; otherwise they also post hostMicAction.
        if (MicStatusManager.getInstance().getHostStatus().isHostOnMic()) {
            if (!MicStatusManager.getInstance().getHostStatus().isSelfOnHostMic() && !MicStatusManager.getInstance().getHostStatus().isSelfOnNormalMic()) {
                LiveBus.getInstance().postEvent(LiveEventKeys.hostMicAction, MicStatusManager.getInstance().getHostStatus().getHostId());
            } else { //显示下麦的点击
                if (RoomUtils.isModeOne(stealth)) {
                    LiveBus.getInstance().postValue(LiveEventKeys.leaveMicEvent, true);
                } else {
                    LiveBus.getInstance().postEvent(LiveEventKeys.hostMicAction, MicStatusManager.getInstance().getHostStatus().getHostId());
                }
            }
        } else {
            // Seat empty: only the room owner or host may take it, and only once RECORD_AUDIO is
            // granted. A null roomInfo makes the tap do nothing, and everyone else gets a toast.
            if (MicStatusManager.getInstance().getHostStatus().getIsRoomOwnerOrHost() || MicStatusManager.getInstance().getHostStatus().isRoomHost()) {
                if (EasyPermissions.hasPermissions(getContext(), getPerList())) {
                    if (roomInfo != null) {
                        AppLogger.logDebug("SSSSSSSSSSSSSS","主播申请上麦");
                        roomViewModel.requestMic(actionKey, roomInfo.getRid(), 0);
                    }
                } else {
                    EasyPermissions.requestPermissions((Activity) getContext(), "申请麦克风权限", PERMISSION_REQUEST_CODE, getPerList());
                }
                PrefsManager.getInstance().setMicMode(0);
            } else {
                ToastHelper.showText("您不是主持人无法上麦");
            }
        }
    }

    /**
     * Draws the seat from a room message. A null model returns at once without touching any view.
     * In stealth mode one, the mystery avatar is shown and the avatar frame is left as it was.
     */
    public void updateHost(P2RoomMsgBodyEntity model, boolean isOnMic) {
        if (model == null) {
            return;
        }
        stealth = model.getStealth();
        if (isOnMic) {
            moneyLayout.setVisibility(VISIBLE);
            headImage.setVisibility(VISIBLE);
            if (RoomUtils.isModeOne(model.getStealth())) {//神秘人模式
                headImage.setImageResource(R.mipmap.icon_head_image_shenmiren);
            } else {
                ImageLoaderManager.getInstance().loadImageWithPlaceholderRes(getContext(), model.getHeadimage(), headImage, ConvertUtils.dp2px(53.0F));
                if (!TextUtils.isEmpty(model.getAvatarframe())) {
                    avatarFrameView.setVisibility(VISIBLE);
                    AvatarFrameLoader.loadAvatarFrame(this.getContext(),
                            model.getAvatarframe(),
                            avatarFrameView,
                            avatarFrameView.getLayoutParams().height,
                            model.getFrame_ratio());
                }
            }
            // Copies the heat values into the shared host status, so later redraws from
            // getHostOnline show the same number.
            MicStatusManager.getInstance().getHostStatus().getHostOnline().setHotprice(model.getHotprice());
            MicStatusManager.getInstance().getHostStatus().getHostOnline().setHotprice_new(model.getHotprice_new());

            tipText.setText(model.getNickname());
            // Prefers hotprice_new and falls back to the numeric hotprice when it is empty. For
            // example, hotprice_new "" with hotprice 120 displays "120".
            moneyText.setText(TextUtils.isEmpty(model.getHotprice_new()) ? String.valueOf(model.getHotprice()) : model.getHotprice_new());
            muteIcon.setVisibility(GONE);
            borderImage.setVisibility(GONE);
            applyNobleTextStyle(tipText, model.getNoble_id(), model.getStealth());

        } else {
            LevelBadgeUtils.clearGradient(tipText);
            headImage.setVisibility(GONE);
            avatarFrameView.setVisibility(GONE);
            tipText.setText("点击上麦");
            muteIcon.setVisibility(VISIBLE);
            borderImage.setVisibility(VISIBLE);
            muteTrueIcon.setVisibility(GONE);
            muteIcon.setBackgroundResource(R.mipmap.ic_live_room_no_mute);
            tipText.setTextColor(Color.WHITE);
            moneyLayout.setVisibility(GONE);
        }

        // Runs last, so its settings win. On mic, borderImage ends VISIBLE although it was set
        // GONE above. Off mic, muteIcon ends GONE and borderImage ends INVISIBLE.
        setViewsVisible(isOnMic);
    }

    public void resetMoneyText() {
        moneyText.setText("0");
    }

    /**
     * Redraws from the shared host online entity, which must be non-null. It also pushes that
     * entity's mute flag into the shared status and may play a match animation.
     */
    public void showHostOnline() {

        hostOnlineEntity = MicStatusManager.getInstance().getHostStatus().getHostOnline();
        headImage.setVisibility(VISIBLE);

        if (RoomUtils.isModeOne(hostOnlineEntity.getStealth())) {
            headImage.setImageResource(R.mipmap.icon_head_image_shenmiren);
            avatarFrameView.setVisibility(GONE);
        } else {
            // The frame view is made visible even when no frame URL is set.
            avatarFrameView.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(hostOnlineEntity.getAvatarframe())) {
                avatarFrameView.setVisibility(VISIBLE);

                AvatarFrameLoader.loadAvatarFrame(this.getContext(),
                        hostOnlineEntity.getAvatarframe(),
                        avatarFrameView,
                        ConvertUtils.dp2px(70.0F),
                        hostOnlineEntity.getFrame_ratio());
            }
            ImageLoaderManager.getInstance().loadImageWithPlaceholderRes(getContext(), hostOnlineEntity.getHeadimage(), headImage, 150);
        }

        tipText.setText(hostOnlineEntity.getNickname());
        moneyText.setText(TextUtils.isEmpty(hostOnlineEntity.getHotprice_new())?String.valueOf(hostOnlineEntity.getHotprice()):hostOnlineEntity.getHotprice_new());
        muteIcon.setVisibility(GONE);
        borderImage.setVisibility(GONE);
        // An isMute value of 1 means muted. Any other value hides the badge and clears the shared
        // mute flag.
        updateMuteState(hostOnlineEntity.getIsMute() == 1);

        applyNobleTextStyle(tipText, hostOnlineEntity.getNoble_id(), hostOnlineEntity.getStealth());

        // The match animation plays only when orderNo is non-empty and equals the host uid. When
        // the callback's b() runs, orderNo is cleared and the view hidden, so the animation is not
        // repeated for the same order.
        if (!TextUtils.isEmpty(AppMemContext.orderNo) && TextUtils.equals(hostOnlineEntity.getUid(), AppMemContext.orderNo)) {
            matchSvgaView.setVisibility(View.VISIBLE);
            AvatarFrameLoader.loadSvgaAsset("alert_match.svga", matchSvgaView, false);
            matchSvgaView.setCallback(new SVGACallback() {
                @Override
                public void a() {

                }

                @Override
                public void onStep(int i, double v) {

                }

                @Override
                public void c() {

                }

                @Override
                public void b() {
                    AppMemContext.orderNo = "";
                    matchSvgaView.setVisibility(View.GONE);
                }
            });
        } else {
            matchSvgaView.setVisibility(View.GONE);
        }

        // Makes borderImage VISIBLE again after it was set GONE above.
        setViewsVisible(true);
    }

    /**
     * Writes the shared mute flag as well as the badge. updateSpeaking reads that flag when
     * deciding on the ripple.
     */
    public void updateMuteState(boolean isMute) {
        MicStatusManager.getInstance().getHostStatus().setHostMute(isMute);
        if (isMute) {
            muteTrueIcon.setVisibility(VISIBLE);
        } else {
            muteTrueIcon.setVisibility(GONE);
        }
    }

    /**
     * Handles one Agora volume report. An entry with uid 0 is the local user. Other entries are
     * matched to the host by comparing the host uid string with the numeric uid, for example
     * "12345" against 12345. Each matching entry updates the host's speak flag and then calls
     * updateSpeaking.
     */
    @Override
    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] infos) {
        if (MicStatusManager.getInstance().getHostStatus() == null) {
            return;
        }
        OnlineMicEntity hostOnlineEntity = MicStatusManager.getInstance().getHostStatus().getHostOnline();

        if (MicStatusManager.getInstance().getHostStatus().isHostOnMic()) {
            if (infos.length > 0) {
                for (int i = 0; i < infos.length; i++) {
                    if (infos[i].uid == 0) {
                        // Local voice activity (vad > 0) marks the host as speaking only when the
                        // host's mic number is "0" and the local user is the host. isLoudSpeaking
                        // is left unchanged in this case.
                        if (infos[i].vad > 0) {
                            if (hostOnlineEntity != null && TextUtils.equals(hostOnlineEntity.getMicNum(), "0")) {
                                if (TextUtils.equals(AppMemContext.getUserEntity().getUid(), hostOnlineEntity.getUid())) {
                                    hostOnlineEntity.setSpeak(true);
                                }
                            }
                        } else if (hostOnlineEntity != null && AppMemContext.getUserEntity() != null
                                && TextUtils.equals(AppMemContext.getUserEntity().getUid(), hostOnlineEntity.getUid())) {
                            // Without voice activity the volume decides, with anything above 30
                            // counting as speaking and loud. A volume of 31 sets both flags true,
                            // and 30 sets both false.
                            hostOnlineEntity.setSpeak(infos[i].volume > 30 ? true : false);
                            if (infos[i].volume > 30) {
                                isLoudSpeaking = true;
                            } else {
                                isLoudSpeaking = false;
                            }
                        } else {
                            // Otherwise the host is marked as not speaking when an entity is
                            // present.
                            if (hostOnlineEntity != null) {
                                hostOnlineEntity.setSpeak(false);
                            }
                            isLoudSpeaking = false;
                        }

                        updateSpeaking(hostOnlineEntity);

                    } else {
                        // Remote entry: only the one whose uid equals the host uid changes state,
                        // and all others are skipped.
                        if (TextUtils.equals(hostOnlineEntity.getUid(), infos[i].uid + "")) {
                            hostOnlineEntity.setSpeak(infos[i].volume > 30 ? true : false);
                            if (infos[i].volume > 30) {
                                isLoudSpeaking = true;
                            } else {
                                isLoudSpeaking = false;
                            }
                            updateSpeaking(hostOnlineEntity);
                        }
                    }
                }
            } else {
                // An empty report means nobody is audible, so the host is marked silent.
                if (hostOnlineEntity == null) {
                    return;
                }
                hostOnlineEntity.setSpeak(false);
                isLoudSpeaking = false;
                updateSpeaking(hostOnlineEntity);

            }
        } else {
            // With the seat free, any leftover host entity is marked silent so the ripple state
            // resets.
            if (hostOnlineEntity != null) {
                hostOnlineEntity.setSpeak(false);
                isLoudSpeaking = false;
                updateSpeaking(hostOnlineEntity);
            }
        }
    }



    /**
     * Runs through runOnUiThread, so the context must be an Activity. The ripple starts only when
     * speak is true and isSpeaking is false, and either the host is not muted or isLoudSpeaking is
     * set. Every other case, including two speaking reports in a row, sets isSpeaking to false.
     * The next speaking report can then start the ripple again if speechRippleView.a() returns
     * false.
     */
    private void updateSpeaking(OnlineMicEntity hostOnlineEntity) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (hostOnlineEntity == null || TextUtils.isEmpty(hostOnlineEntity.getUid())) {
                    return;
                }
                if (hostOnlineEntity.isSpeak() && !isSpeaking && !MicStatusManager.getInstance().getHostStatus().isHostMute()) {
                    //播放扩散动画
                    if (!speechRippleView.a()) {
                        playRipple(speechRippleView, hostOnlineEntity.getSex());
                    }
                    isSpeaking = true;
                } else if (hostOnlineEntity.isSpeak() && !isSpeaking && isLoudSpeaking) {
                    if (!speechRippleView.a()) {
                        playRipple(speechRippleView, hostOnlineEntity.getSex());
                    }
                    isSpeaking = true;
                } else {
                    isSpeaking = false;
                }
            }
        });
    }


    public void playRipple(SVGAImageView svgaImageView, int sex) {
        // Plays the ripple asset into speechRippleView only when the given view's a() returns
        // false.
        if (!svgaImageView.a()) {
            AvatarFrameLoader.playSvgaAsset("speech_water_ripple.svga", speechRippleView, false);
        }
    }


    /**
     * The callback is set before playUrl, so it is in place when this playback ends.
     */
    public void playEmoji(final SpeakMsgBodyEntity speakMsg) {// 设置回调
        svgaEmoji.setSvgaPlayCallback(new PlayCallback() {
            @Override
            public void onPlayEnd() {
                // For type 1, the id picks a result image from LiveRoomHelper. Ids other than 12,
                // 2 and 31 set no image but still post the result.
                if (speakMsg.emoj.getType() == 1) {//如果是道具
                    if (speakMsg.emoj.getId() == 12) {  //如果是骰子游戏
                        svgaEmoji.setBackgroundResource(LiveRoomHelper.getDiceResult(getContext(), speakMsg.emoj.getResult()));
                    }
                    if (speakMsg.emoj.getId() == 2) {  //如果是石头剪刀布
                        svgaEmoji.setBackgroundResource(LiveRoomHelper.getCaiquanResult(getContext(), speakMsg.emoj.getResult()));
                    }
                    if (speakMsg.emoj.getId() == 31) {  //足球接口图片
                        svgaEmoji.setBackgroundResource(LiveRoomHelper.getBallResult(getContext(), speakMsg.emoj.getResult()));
                    }
                    OnlineMicEntity onlineMicEntity = new OnlineMicEntity();
                    onlineMicEntity.setUid(speakMsg.sender.getUid());
                    onlineMicEntity.setResult(speakMsg.emoj.getResult());
                    onlineMicEntity.setType(speakMsg.emoj.getType());
                    //发送用户身边的emoj的接口
                    LiveBus.getInstance().postEvent(LiveEventKeys.emojiResult, onlineMicEntity);
                    // new Handler() uses the looper of the thread running onPlayEnd. The
                    // background is cleared 1000 ms after the animation ends.
                    new Handler().postDelayed(new Runnable() {//动画播放完成一秒后清掉背景
                        public void run() {
                            svgaEmoji.setBackgroundResource(0);
                        }
                    }, 1000);
                } else {
                    svgaEmoji.setBackgroundResource(0);
                }
            }

            // On error nothing is reset, so any background already set stays in place.
            @Override
            public void onPlayError() {

            }
        });
        svgaEmoji.playUrl(speakMsg.emoj.getSource_url());

    }

    /**
     * Stores the room and redraws from the shared host status. When the host is the local user,
     * the host's nickname is replaced with the local user's nickname. When the seat is free, only
     * setViewsVisible(false) takes effect, because updateHost returns at once for a null model.
     */
    public void bindRoomInfo(RoomInfoEntity roomInfoEntity) {
        roomInfo = roomInfoEntity;
        if (MicStatusManager.getInstance().getHostStatus().isHostOnMic()) {

            setViewsVisible(true);

            hostOnlineEntity = MicStatusManager.getInstance().getHostStatus().getHostOnline();

            if (TextUtils.equals(hostOnlineEntity.getUid(), AppMemContext.getUserEntity().getUid())) {
                hostOnlineEntity.setNickname(AppMemContext.getUserEntity().getNickname());
            }

            headImage.setVisibility(VISIBLE);
            ImageLoaderManager.getInstance().loadImageWithPlaceholderRes(getContext(), hostOnlineEntity.getHeadimage(), headImage, 150);
            // Unlike in showHostOnline, the frame view's visibility is not changed here.
            if (!TextUtils.isEmpty(hostOnlineEntity.getAvatarframe())) {
                AvatarFrameLoader.loadAvatarFrame(this.getContext(),
                        hostOnlineEntity.getAvatarframe(),
                        avatarFrameView,
                        ConvertUtils.dp2px(70.0F),
                        hostOnlineEntity.getFrame_ratio());
            }
            tipText.setText(hostOnlineEntity.getNickname());
            moneyText.setText(TextUtils.isEmpty(hostOnlineEntity.getHotprice_new()) ? String.valueOf(hostOnlineEntity.getHotprice()) : hostOnlineEntity.getHotprice_new());
            muteIcon.setVisibility(GONE);
            borderImage.setVisibility(GONE);

            // The badge mirrors the shared mute flag without writing it, unlike updateMuteState.
            if (MicStatusManager.getInstance().getHostStatus().isHostMute()) {
                muteTrueIcon.setVisibility(VISIBLE);
            } else {
                muteTrueIcon.setVisibility(GONE);
            }

            applyNobleTextStyle(tipText, hostOnlineEntity.getNoble_id(), hostOnlineEntity.getStealth());
        } else {
            setViewsVisible(false);
            updateHost(null, false);
        }
    }



    /**
     * Styles a name by noble level only when stealth is 0. Levels 6 and 7 get their colour from
     * LevelBadgeUtils, 8 and above get a gold gradient, and levels below 6 get nothing. Any
     * non-zero stealth returns early, so colours from an earlier call stay.
     */
    public void applyNobleTextStyle(TextView tView, int noble, int stealth) {

        if (stealth != 0) return;

        if (noble >= 6) {

            if (noble == 6 || noble == 7) {

                tView.setTextColor(getContext().getResources().getColor(LevelBadgeUtils.getNobleNameColor(noble)));

            } else
                LevelBadgeUtils.applyGoldGradient(tView);
        }
    }

    /**
     * Empties the seat. The local RTC client role is switched back only when self is true, and the
     * shared on-mic flag is cleared either way. setViewsVisible(false) runs last, so muteIcon ends
     * GONE and borderImage ends INVISIBLE.
     */
    public void leaveMic(boolean self) {
        if (self)
            AgoraRtcManager.getInstance().switchClientRole(false);
        MicStatusManager.getInstance().getHostStatus().setHostOnMic(false);
        LevelBadgeUtils.clearGradient(tipText);
        headImage.setVisibility(GONE);
        avatarFrameView.setVisibility(GONE);
        tipText.setText("点击上麦");
        muteIcon.setVisibility(VISIBLE);
        borderImage.setVisibility(VISIBLE);
        muteTrueIcon.setVisibility(GONE);
        muteIcon.setBackgroundResource(R.mipmap.ic_live_room_no_mute);
        tipText.setTextColor(Color.WHITE);
        setViewsVisible(false);
    }

    /**
     * Same reset as leaveMic but without the RTC role switch or setViewsVisible. As a result,
     * muteIcon and borderImage stay VISIBLE and moneyLayout is left as it was.
     */
    public void resetHostView() {
        MicStatusManager.getInstance().getHostStatus().setHostOnMic(false);
        LevelBadgeUtils.clearGradient(tipText);
        headImage.setVisibility(GONE);
        avatarFrameView.setVisibility(GONE);
        tipText.setText("点击上麦");
        muteIcon.setVisibility(VISIBLE);
        borderImage.setVisibility(VISIBLE);
        muteTrueIcon.setVisibility(GONE);
        muteIcon.setBackgroundResource(R.mipmap.ic_live_room_no_mute);
        tipText.setTextColor(Color.WHITE);
    }

    /**
     * Clears the shared orderNo, so the match animation is not shown for that order once this view
     * is detached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppMemContext.orderNo = "";
    }


    /**
     * Switches between the occupied and empty layouts. muteIcon is hidden in both, and sexText and
     * sexText2 swap visibility.
     */
    private void setViewsVisible(boolean onMic) {
        muteIcon.setVisibility(GONE);
        if (onMic) {
            borderImage.setVisibility(VISIBLE);
            sexText.setVisibility(VISIBLE);
            tipText.setVisibility(VISIBLE);
            sexText2.setVisibility(INVISIBLE);
            defaultHostImage.setVisibility(INVISIBLE);
            moneyLayout.setVisibility(VISIBLE);
        } else {
            sexText.setVisibility(INVISIBLE);
            tipText.setVisibility(INVISIBLE);
            sexText2.setVisibility(VISIBLE);
            defaultHostImage.setVisibility(VISIBLE);
            borderImage.setVisibility(INVISIBLE);
            moneyLayout.setVisibility(GONE);
        }
    }

}
