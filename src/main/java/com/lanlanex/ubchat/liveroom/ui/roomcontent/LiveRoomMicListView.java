/*
 * Drives a voice room's seat panel: a host head widget, a four-column grid of listener seats,
 * team-PK and heart-game overlays, a danmaku layer and a topic popup. Seat state lives in
 * onlineMicList, which excludes the host and is kept in display order, alongside parallel lock and
 * mute lists. That state is filled by full snapshots (setMicData, resetMicData) and updated by
 * socket messages routed through dispatchMicMsg. LiveBus observers registered in the constructor
 * react to topic, follow, PK-time and mic-request events. Seat taps go through onItemClick, and
 * MicStatusManager's host status is shared with other room code as the record of who sits where.
 */
package com.lanlanex.ubchat.liveroom.ui.roomcontent;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.FollowStateEntity;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.agora.AgoraRtcManager;
import com.lanlanex.ubchat.common.agora.ClientRoleListener;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.ClickUtils;
import com.lanlanex.ubchat.common.utils.CountdownTimer;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.config.UrlConfig;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.ApplyMicEntity;
import com.lanlanex.ubchat.liveroom.data.model.HeartResultSvgaEntity;
import com.lanlanex.ubchat.liveroom.data.model.MicListEntity;
import com.lanlanex.ubchat.liveroom.data.model.MicLockStatusEntity;
import com.lanlanex.ubchat.liveroom.data.model.MicMuteStatusEntity;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity;
import com.lanlanex.ubchat.liveroom.data.model.PublicChatEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.TopicEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ChatMsgEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.DrawCardEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GrabHatInfoBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.MicLockBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.MicMuteBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.P2RoomMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.SpeakMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;
import com.lanlanex.ubchat.liveroom.ui.callback.RoomView;
import com.lanlanex.ubchat.liveroom.ui.danmu.DanMuView;
import com.lanlanex.ubchat.liveroom.ui.danmu.DanmuController;
import com.lanlanex.ubchat.liveroom.ui.danmu.model.DanmakuEntity;
import com.lanlanex.ubchat.liveroom.ui.micmanager.HostManagerDialogs;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.adapter.LiveRoomMicAdapter;
import com.lanlanex.ubchat.liveroom.ui.teampk.TeamPkTimer;
import com.lanlanex.ubchat.liveroom.ui.teampk.TeamPkView;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;
import com.lanlanex.ubchat.liveroom.widget.RoomMicRecycleView;
import com.lanlanex.ubchat.nschat.lib.codec.LogSettings;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 直播间麦位列表以及host head面板
 */
public class LiveRoomMicListView extends ConstraintLayout implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, RoomView, ContentCallback {

    private static final String TAG = "LiveRoomMicListView";
    /**
     * Request code handed to EasyPermissions by every path here that asks for RECORD_AUDIO: the
     * permission-checked hold-to-talk observer and both branches of handleMicClick.
     */
    private static final int REQUEST_CODE_RECORD_AUDIO = 10003;
    /**
     * Window coordinates of the seat avatars, filled by updateGlobalLayoutListener. Row 0 is the
     * host head and rows 1 to 8 are the grid heads in adapter order, each stored as {x, y}. The
     * array is static, so every instance of this view writes into the same table. A zero in either
     * coordinate marks a row as not yet measured.
     */
    public static int[][] positions = new int[9][2];
    private LiveRoomMicAdapter micAdapter;
    private TextView tvState;
    private TextView tvTeamPkLeft;
    private TextView tvTeamPkRight;
    private TextView tvTime;
    private TextView tvGiftNum;
    private ImageView ivGift;
    private TeamPkView teamPkView;
    private ImageView ivBlue;
    private ImageView ivRed;
    private ImageView ivBgScuffle;
    private ImageView ivNotice;
    private ImageView ivMusic;
    private ImageView ivZA;
    private ImageView ivTeamPk;
    private ImageView ivArrow;
    private LinearLayout llBg;
    private LinearLayout llState;
    private RoomMicRecycleView rvMicList;
    private FrameLayout flMicContent;
    private RoomViewModel roomViewModel;
    private FrameLayout flContainer;
    private FrameLayout flVoiceMarry;

    private List<OnlineMicEntity> onlineMicList = new ArrayList<>();
    private List<MicLockStatusEntity> lockStatusList = new ArrayList<>();
    private List<MicMuteStatusEntity> muteStatusList = new ArrayList<>();
    private MicManagerDialog.Builder micManagerBuilder;
    private HostManagerDialogs.HostManagerDialog micManagerDialog;
    private AnchorViewWidget anchorWidget;
    /**
     * Layout mode kept by setUiState. The heart-game path writes 1, and the team-PK path writes 1
     * when the PK is off and 2 while it runs.
     */
    private int uiState;

    private DanmuController danmuController;
    private List<ChatMsgEntity> chatDataList;
    private List<ChatMsgEntity> trimmedChatList;
    private List<ChatMsgEntity> chatCachesDataList;
    private ImageView ivNextHeart;
    private Group pkGroup;
    private CountdownTimer timerPk, timerMic, timerRefresh;

    /**
     * 心动游戏的最新状态
     */
    private int gameStatus;
    /**
     * Game variant set by the team-PK entry points. Value 2 enables MVP data in the adapter. Value
     * 3 changes the team labels, the end-of-countdown text, the honor-list button and the
     * next-heart button.
     */
    public int gameType;
    /**
     * Latest team-PK status from the server. The code treats 0 as the normal layout, 1 as in
     * progress and 3 as showing the result.
     */
    private int teamPkStatus;
    /**
     * Grid position of the last accepted seat tap. The UP_MIC_REQUEST and APPLY_MIC_REQUEST
     * observers fire later and map this value to a seat number for their request, so those events
     * only make sense after a tap.
     */
    private int clickedPosition;
    private ConstraintLayout clNoData;
    private ScrollView topicScroll;
    private TextView tvTopicTitle, tvTopicContent;
    private PopupWindow topicPopup;
    /**
     * Topic popup placement. notchHeight comes from setNotchScreenHeight and popupY is the notice
     * icon's Y, captured in setMicData.
     */
    private int notchHeight, popupCenterX, popupY, micViewWidth, micViewX;
    private CountdownTimer timerTopic;
    /**
     * Copy of the last full seat list with the host entry still at index 0. The follow-state
     * observer searches it for a matched seat.
     */
    private List<OnlineMicEntity> allMicList = new ArrayList<>();
    private TopicEntity topicEntity;
    private RoomInfoEntity roomInfo;
    /**
     * Seconds left in the team PK. It is read from TeamPkTimer before the PK UI is redrawn and set
     * back to 0 when the PK timer is cancelled.
     */
    private int teamPkCurrTime;

    public LiveRoomMicListView(Context context) {
        this(context, null);
    }

    public LiveRoomMicListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Registers with RoomContentManager, then inflates and wires the views, then subscribes the
     * LiveBus observers. The observers use micAdapter and the view fields, so initViews has to run
     * before observeLiveBus.
     */
    public LiveRoomMicListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RoomContentManager.getInstance().setContentCallback(this);
        initViews();
        observeLiveBus();
    }

    /**
     * Per-instance event key used only for direct seat requests. Java runs field initializers
     * right after super(), so this key already exists when the constructor body calls
     * observeLiveBus and registers an observer on it.
     */
    private final String actionKey = IdGenerator.generateShortId("action");

    public void refreshMicAdapter() {
        micAdapter.refreshAll();
    }

    /**
     * Each observer is bound to the room's lifecycle owner, so callbacks stop when that owner is
     * destroyed. If the context cannot act as a lifecycle owner, nothing is observed and the panel
     * changes only through direct method calls.
     */
    private void observeLiveBus() {

        LifecycleOwner roomOwner = AppUtils.asLifecycleOwner(getContext());
        if (roomOwner == null) {
            return;
        }

        LiveBus.getInstance().getEvent(LiveEventKeys.TOPIC_INFO, TopicEntity.class)
                .observe(roomOwner, new Observer<TopicEntity>() {
                    @Override
                    public void onChanged(@Nullable TopicEntity response) {
                        handleTopic(response);
                    }

                    // Stores the latest topic for setMicData and the notice button. It also copies
                    // the topic content into host status under the topic-title setter, and
                    // refreshTopicContent reads the text back from there.
                    public void handleTopic(TopicEntity topic) {
                        if (topic == null) {
                            return;
                        }
                        topicEntity = topic;
                        MicStatusManager.getInstance().getHostStatus().setTopicTilte(topicEntity.getTopic_content());
                    }
                });

        //刷新麦上列表
        LiveBus.getInstance().getEvent(LiveEventKeys.SHOW_MIC_MANAGER, Boolean.class)
                .observe(roomOwner, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean response) {
                        handleRefreshMic(response);
                    }

                    // Dialogs are skipped while the view is detached. A true payload, or identity
                    // three from RoomUtils, opens the seat manager. Otherwise the user is asked
                    // whether to cancel a pending application.
                    public void handleRefreshMic(Boolean manager) {
                        if (!isAttachedToWindow()) {
                            return;
                        }
                        if (manager || RoomUtils.isIdentityThree()) {
                            showMicManagerDialog();
                        } else {
                            showCancelApplyDialog(-1);
                        }
                    }
                });

        //关注状态
        LiveBus.getInstance().getEvent(LiveEventKeys.FOLLOW_STATE, FollowStateEntity.class)
                .observe(roomOwner, new Observer<FollowStateEntity>() {
                    @Override
                    public void onChanged(@Nullable FollowStateEntity response) {
                        handleFollowState(response);
                    }

                    // When the follow flag is anything other than 1, re-posts the matched seat
                    // found in allMicList. That list still includes the host entry, so a matched
                    // host can also be found.
                    public void handleFollowState(FollowStateEntity response) {
                        AppLogger.logError(TAG, "onChanged: 2021/3/24===>" + response.getIsFollow());
                        if (response.getIsFollow() != 1) {
                            LiveBus.getInstance().postEvent(LiveEventKeys.MATCHED_MIC_USER, RoomUtils.findMatchedMic(allMicList));
                        }
                    }
                });

        //切换麦位
        LiveBus.getInstance().getLiveData(LiveEventKeys.CHANGE_MIC_RESULT, BaseResponse.class)
                .observe(roomOwner, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(@Nullable BaseResponse res) {
                        handleChangeMicResult(res);
                    }

                    // Only a non-200 code produces feedback, as a toast. A successful change needs
                    // nothing here, because the seat swap itself arrives as a socket message
                    // handled by onChangeMicPos.
                    public void handleChangeMicResult(BaseResponse response) {
                        if (response.getCode() != 200) {
                            ToastHelper.showText(getContext().getString(R.string.room_live_change_mic_error));
                        }
                    }
                });
        /*
         * 接收团战时间
         */
        LiveBus.getInstance().getEvent(LiveEventKeys.TEAM_PK_TIME, Long.class).observe(roomOwner, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long response) {
                handleTeamPkTime(response);
            }

            // Values above 1 are formatted for tvTime, and the formatted text is re-posted under a
            // plain string key for other listeners. A value of 1 or less ends the display:
            // gameType 3 shows the settlement label and every other type shows the end-of-PK
            // label.
            public void handleTeamPkTime(Long time) {
                AppLogger.logError(TAG, "onChanged: 2021/5/12 团战时间===" + time);
                if (time > 1L) {
                    tvTime.setText(TeamPkTimer.formatCountdown(time.intValue()));
                    LiveBus.getInstance().postEvent("key_event_send_time", tvTime.getText().toString());
                } else {
                    if (gameType != 3) {
                        tvTime.setText("团战结束");
                    } else {
                        tvTime.setText("结算时间");
                    }
                }
            }
        });

        //服务端上麦成功后，再切换角色
        LiveBus.getInstance().getEvent(actionKey, BaseResponse.class).observe(roomOwner, new Observer<BaseResponse>() {
            @Override
            public void onChanged(@Nullable BaseResponse response) {
                handleUpMicResponse(response);
            }

            // Receives responses only for requests sent with actionKey, which are direct seat
            // takes. The RTC role switches only after the server has answered with a non-null
            // response; a null payload leaves the role as it was.
            public void handleUpMicResponse(BaseResponse response) {
                if (response != null) {
                    AppLogger.logError("上麦成功");
                    AgoraRtcManager.getInstance().switchClientRole(true);
                }
            }
        });

        //服务端上麦
        LiveBus.getInstance().getEvent(LiveEventKeys.UP_MIC_REQUEST, Boolean.class).observe(roomOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean response) {
                handleMicApply(response);
            }

            // Uses clickedPosition from an earlier seat tap. The request goes out under actionKey,
            // so its response also reaches the role-switch observer registered above.
            public void handleMicApply(Boolean full) {
                AppLogger.logError("zhongp", "onChanged: ---------------44444----------------------");
                if (full) {
                    roomViewModel.requestMic(actionKey, roomInfo.getRid(), RoomUtils.mapMicSiteToIndex(clickedPosition));
                }
            }
        });
        //按住说话
        LiveBus.getInstance().getEvent(LiveEventKeys.BAO_MIC_WITH_PERMISSION, Boolean.class).observe(roomOwner, new Observer<Boolean>() {

            @Override
            public void onChanged(@Nullable Boolean response) {
                handleMicPermission(response);
            }

            // With RECORD_AUDIO already granted, marks the user certified, switches to the on-mic
            // role and sets the hold-to-talk flag in host status. Otherwise it asks for the
            // permission and stores request type 3. That value differs from the 2 and 1 stored by
            // handleMicClick, so the three permission requests can be told apart.
            public void handleMicPermission(Boolean full) {
                if (full) {
                    if (EasyPermissions.hasPermissions(getContext(), getPerList())) {
                        AppMemContext.isCertified = true;
                        AgoraRtcManager.getInstance().switchClientRole(true);
                        MicStatusManager.getInstance().getHostStatus().setBaoMic(true);
                    } else {
                        EasyPermissions.requestPermissions(((Activity) getContext()), "申请麦克风权限", REQUEST_CODE_RECORD_AUDIO, getPerList());
                        PrefsManager.getInstance().setMicRequestType(3);
                    }
                }
            }
        });

        //按住说话
        LiveBus.getInstance().getEvent(LiveEventKeys.BAO_MIC, Boolean.class).observe(roomOwner, new Observer<Boolean>() {

            @Override
            public void onChanged(@Nullable Boolean response) {
                handleBaoMic(response);
            }

            // Performs the same role switch and flag as the permission-checked observer above, but
            // without checking RECORD_AUDIO first.
            public void handleBaoMic(Boolean full) {
                AppLogger.logError("zhongp", "onChanged: --------------- 5555555555----------------------");
                if (full) {
                    AgoraRtcManager.getInstance().switchClientRole(true);
                    MicStatusManager.getInstance().getHostStatus().setBaoMic(true);
                }
            }
        });

        LiveBus.getInstance().getEvent("/common/appResource/getAnimation", HeartResultSvgaEntity.class)
                .observe(roomOwner, new Observer<HeartResultSvgaEntity>() {
                    @Override
                    public void onChanged(@Nullable HeartResultSvgaEntity response) {
                        handleHeartSvga(response);
                    }

                    // Caches the heart animation on the adapter. When stage 3 arrives,
                    // updateHallBattle calls fetchAnimation only if this cache is still empty.
                    public void handleHeartSvga(HeartResultSvgaEntity response) {
                        if (response != null) {
                            micAdapter.setHeartSvgaEntity(response);
                        }
                    }
                });

        LiveBus.getInstance().getEvent(LiveEventKeys.APPLY_MIC_REQUEST, boolean.class).observe(roomOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean response) {
                handleUserUpMic(response);
            }

            // Sends an application rather than a direct take. It uses the APPLY_MIC key instead of
            // actionKey, so the response never reaches the role-switch observer and the user stays
            // in the audience role.
            public void handleUserUpMic(Boolean itemValues) {
                AppLogger.logError("Builder", "onChanged: 2019/11/29 用户上麦");
                if (itemValues) {
                    roomViewModel.requestMic(LiveEventKeys.APPLY_MIC, roomInfo.getRid(), RoomUtils.mapMicSiteToIndex(clickedPosition));
                }
            }
        });

        LiveBus.getInstance().getEvent(LiveEventKeys.PUBLIC_CHAT, PublicChatEntity.class)
                .observe(roomOwner, new Observer<PublicChatEntity>() {
                    @Override
                    public void onChanged(@Nullable PublicChatEntity response) {
                        handlePublicNotice(response);
                    }

                    // Only a non-null entity with a non-empty notice overwrites the stored notice.
                    // An empty notice leaves the previous text in host status.
                    public void handlePublicNotice(PublicChatEntity publicChatEntity) {
                        if (publicChatEntity != null && !TextUtils.isEmpty(publicChatEntity.getPub_notice())) {
                            AppLogger.logError("LiveRoomMicListViewEntiry", "进房状态11111----------");
                            MicStatusManager.getInstance().getHostStatus().setPub_notice(publicChatEntity.getPub_notice());
                        }
                    }
                });
    }

    public void updateMicCount(int mMicOccupyNum) {
        // Passes the stored heart-game status along with the occupied-seat count, so the adapter
        // judges the count against the current stage.
        micAdapter.setHeartCount(gameStatus, mMicOccupyNum);
    }

    private void initMicRecycler() {
        // Four columns that never scroll vertically, so every seat must fit on screen at once.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvMicList.setLayoutManager(layoutManager);
        rvMicList.setHasFixedSize(true);
        ((SimpleItemAnimator) rvMicList.getItemAnimator()).setSupportsChangeAnimations(false);
        /*用来屏蔽默认动画*/
        rvMicList.setAnimation(null);
        micAdapter = new LiveRoomMicAdapter(getContext());
        rvMicList.setAdapter(micAdapter);
        micAdapter.setOnItemClickListener(this);
        // bindToRecyclerView lets getViewByPosition find seat head views.
        // updateGlobalLayoutListener then reads anchorWidget.headImage, which is why initViews
        // calls initAnchorWidget before this method.
        micAdapter.bindToRecyclerView(rvMicList);
        updateGlobalLayoutListener();
    }

    private void initAnchorWidget() {
        // Centers the host widget inside flContainer and moves the seat area down by 10 dp,
        // converted to pixels by ConvertUtils.
        anchorWidget = new AnchorViewWidget(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        flContainer.addView(anchorWidget, lp);
        LayoutParams lp1 = (LayoutParams) flMicContent.getLayoutParams();
        lp1.topMargin = ConvertUtils.dp2px(10.0F);
        flMicContent.setLayoutParams(lp1);
    }

    /**
     * 设置麦位UI状态
     *
     * @param state
     */
    private void setUiState(int state) {
        if (uiState == state) return;
        uiState = state;
    }

    @Override
    public void setViewModel(AbsViewModel viewModel) {
        AppLogger.logError(TAG, "setviewmodel");
        // The cast throws ClassCastException for any model that is not a RoomViewModel. This must
        // run after construction, because anchorWidget and micManagerBuilder receive the model
        // here. roomInfo is read from host status now and replaced later by setRoomInfo.
        this.roomViewModel = (RoomViewModel) viewModel;
        anchorWidget.setRoomViewModel(roomViewModel);
        micManagerBuilder.setViewModel(roomViewModel);

        roomInfo = MicStatusManager.getInstance().getHostStatus().getmRoomInfo();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void updateRoomInfo(RoomInfoEntity roomInfo, boolean isRefresh) {

    }

    @Override
    public void resetRoomType(int roomType) {

    }

    private void initViews() {
        chatDataList = new ArrayList<>();
        trimmedChatList = new ArrayList<>();
        chatCachesDataList = new ArrayList<>();
        LayoutInflater.from(getContext()).inflate(R.layout.live_room_mic_list_layout, this);
        flContainer = (FrameLayout) findViewById(R.id.fl_container);
        ivNextHeart = (ImageView) findViewById(R.id.img_next_heart);
        ivNextHeart.setOnClickListener(this);
        flMicContent = (FrameLayout) findViewById(R.id.fl_mic_content);
        rvMicList = (RoomMicRecycleView) findViewById(R.id.rv_list);
        tvState = (TextView) findViewById(R.id.tv_state);
        ivNotice = (ImageView) findViewById(R.id.ivNotice);
        ivMusic = (ImageView) findViewById(R.id.ivMusic);
        // Both dialog helpers cast getContext() to FragmentActivity, so the view can only be
        // inflated inside such an activity.
        micManagerBuilder = new MicManagerDialog.Builder((FragmentActivity) getContext());
        micManagerDialog = new HostManagerDialogs.HostManagerDialog((FragmentActivity) getContext());

        flVoiceMarry = findViewById(R.id.fl_voice_marry);
        ivZA = findViewById(R.id.ivZA);
        ivZA.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads roomInfo when the click happens, so the wall can only open after
                // setViewModel or setRoomInfo has supplied a room.
                ShowWebActivity.start(getContext(), roomInfo.getRid(), UrlConfig.CONFESSION_WALL_URL, false);
            }
        });

        llState = (LinearLayout) findViewById(R.id.ll_state);
        tvState = (TextView) findViewById(R.id.tv_state);
        ivArrow = (ImageView) findViewById(R.id.iv_arrow);
        tvTeamPkLeft = findViewById(R.id.tv_team_pk_lift);
        tvTeamPkRight = findViewById(R.id.tv_team_pk_right);
        ivGift = findViewById(R.id.iv_gift);
        tvGiftNum = findViewById(R.id.tv_gift_num);
        ivBlue = findViewById(R.id.iv_blue);
        ivRed = findViewById(R.id.iv_red);
        ivBgScuffle = findViewById(R.id.iv_bg_scuffle);
        llBg = findViewById(R.id.ll_bg);

        flVoiceMarry.setOnClickListener(this);
        teamPkView = findViewById(R.id.team_pk_view);
        tvTime = findViewById(R.id.tv_time);
        tvTime.setOnClickListener(this);
        ivTeamPk = findViewById(R.id.iv_team_pk);
        pkGroup = findViewById(R.id.gamePkGroup);
        ivNotice.setOnClickListener(this);
        ivMusic.setOnClickListener(this);
        ivTeamPk.setOnClickListener(this);

        // The order matters: initAnchorWidget creates the host widget that initMicRecycler's
        // position listener reads, and initDanmu needs the inflated danmaku container.
        initAnchorWidget();
        initMicRecycler();
        initDanmu();
    }

    private void initDanmu() {
        // The danmaku view is prepared before it is attached to the controller.
        // onDetachedFromWindow releases the controller.
        danmuController = new DanmuController(getContext());
        danMuView = (DanMuView) findViewById(R.id.danmu_container_room);
        danMuView.prepare();
        danmuController.attachView(danMuView);
    }

    DanMuView danMuView;

    /**
     * 展示弹幕
     */
    public void showDanmu(DanmakuEntity danmakuEntity) {
        if (danmuController != null) {
            // The second argument of addDanmaku is always false here. Calls made before initDanmu
            // are ignored by the null check.
            danmuController.addDanmaku(danmakuEntity, false);
        }
    }

    /**
     * 设置音乐按钮是否显示
     */
    public void setMusicType(boolean tag) {
        if (tag) {
            ivMusic.setVisibility(VISIBLE);
        } else {
            ivMusic.setVisibility(GONE);
        }
    }

    /**
     * Adds the applicant to the manager's list, then publishes the applicant count sent by the
     * server rather than a locally counted one.
     */
    private void onApplyMicMsg(P2RoomMsgBodyEntity msg) {
        // 1.刷新上麦申请列表
        ApplyMicEntity.ListBean applyMic = RoomUtils.toApplyMicBean(msg);
        micManagerBuilder.addApplyItem(applyMic);
        updateApplyNum(msg.getApplyNum());
    }

    /**
     * Handles a server-side reset. The local user is dropped to the audience role, and if the role
     * change reports a negative error code the activity is closed with a toast. The host head, the
     * applicant list and the seats are then reset. Setting room status to 0 makes onItemClick
     * refuse taps until an up-mic message sets it back to 1.
     */
    private void onResetMicMsg(P2RoomMsgBodyEntity msg) {
        // 1.角色切换 观众
        AgoraRtcManager.getInstance().setClientRole(false, new ClientRoleListener() {
            @Override
            public void onClientRoleChanged(int oldRole, int newRole) {

            }

            @Override
            public void onClientRoleError(int error) {
                if (error < 0) {
                    ToastHelper.showText("房间状态异常,请重新进房");
                    ((Activity) getContext()).finish();
                }
            }
        });
        // 2.更新主持人头像
        anchorWidget.updateHost(msg, false);
        // 3.初始化上麦管理列表
        micManagerBuilder.clearAll();
        // 4.初始化麦位
        onlineMicList.clear();
        // The old list is cleared and then replaced by a new object. Callers that kept the old
        // list from getmOnlineMicList see it empty, not the eight new empty seats.
        onlineMicList = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            onlineMicList.add(new OnlineMicEntity());
        }
        micAdapter.setNewData(onlineMicList);
        roomInfo.setStatus(0);
    }

    /**
     * Routes socket messages by their sequence number. Codes 104 and 105 share onMuteMsg with mute
     * on and off, 110 and 152 both cancel an application, and any unlisted value is ignored.
     */
    public void dispatchMicMsg(P2RoomMsgBodyEntity msg, int sequence) {
        switch (sequence) {
            case 102: // 上麦
                onUpMicMsg(msg);
                break;
            case 103: // 下麦
                onDownMicMsg(msg);
                break;
            case 104:
                onMuteMsg(msg, true);
                break;
            case 105:
                onMuteMsg(msg, false);
                break;
            case 106: //申请上麦
                onApplyMicMsg(msg);
                break;
            case 110:
            case 152: // 取消申请上麦
                onCancelApplyMsg(msg);
                break;
            case 156: // 清空申请列表
                onClearMicMsg();
                break;
            case 112:
                onResetMicMsg(msg);
                break;
            case 109:
                onChangeMicPos(msg);
                break;
            case 111:              //热度值
                onHotPriceMsg(msg);
                break;
            default:
                break;
        }
    }

    private void onClearMicMsg() {
        // Empties the manager's applicant list and publishes a count of zero, so the badges match
        // the empty list.
        micManagerBuilder.clearApplyList();
        updateApplyNum(0);
    }

    /**
     * 换麦
     *
     * @param msg
     */
    private void onChangeMicPos(P2RoomMsgBodyEntity msg) {
        AppLogger.logError(TAG, "changeMicPos: 2020/4/22------777777777777777");

        // For the local user, recording volume goes back to 100 only when neither the user mute
        // flag nor the host-imposed mute flag is set. Either flag sets the volume to 0, which
        // silences the microphone without leaving the channel.
        if (TextUtils.equals(msg.getUid(), AppMemContext.getUserEntity().getUid())) {
            if (msg.getIsAnchorMute() == 0 && msg.getIsMute() == 0) {
                AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(100);
            } else {
                AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(0);
            }
        }
        // Finds the mover at grid index i and swaps: the entity at the target index ind moves to
        // i, and a fresh entity built from msg takes ind. For example, a user at index 1 moving to
        // a seat that maps to index 6 leaves the former index-6 entry at index 1. Speaking flags
        // are cleared on both entries so no speaking ring carries over.
        for (int i = 0; i < onlineMicList.size(); i++) {
            OnlineMicEntity t = onlineMicList.get(i);
            if (t.getUid() != null && TextUtils.equals(t.getUid(), msg.getUid())) {
                int ind = RoomUtils.mapIndexToMicSite(Integer.valueOf(msg.getMicSite()));
                if (TextUtils.equals(AppMemContext.getUserEntity().getUid(), msg.getUid())) {
                    MicStatusManager.getInstance().getHostStatus().setMicSelfPosition(Integer.parseInt(msg.getMicSite()));
                }
                micAdapter.notifyItemChanged(i, 1);
                int oldSite = RoomUtils.mapMicSiteToIndex(i);
                micAdapter.updateHatOnMicChange(oldSite, Integer.parseInt(msg.getMicSite()), msg.getUid());
                OnlineMicEntity oldMic = onlineMicList.get(ind); //原来坐麦位的人
                OnlineMicEntity newMic = RoomUtils.toOnlineMic(msg); //现在坐麦位的人
                newMic.setSpeak(false);
                oldMic.setSpeak(false);
                onlineMicList.set(i, oldMic);
                onlineMicList.set(ind, newMic);
                micAdapter.notifyItemChanged(i, 100);
                micAdapter.notifyItemChanged(ind, 100);
            }
        }
        // Lock and mute lists are pushed to the adapter again so the seat icons follow the new
        // arrangement.
        setmLockStatusList(lockStatusList);
        setMuteStatusList(muteStatusList);
        micManagerBuilder.handleMicEvent(msg, 5);
    }

    /**
     * 下麦
     *
     * @param msg
     */
    private void onDownMicMsg(P2RoomMsgBodyEntity msg) {
        //下麦的麦位如果加锁，将麦位设置为没加锁的状态
        int micSite = Integer.parseInt(msg.getMicSite());
        // Seat 0 is the host and has no lock entry. Other seats index the lock list at seat number
        // minus one, so seat 3 clears lockStatusList index 2. A non-numeric site string throws
        // NumberFormatException in the parse above.
        if (micSite != 0) {
            if (lockStatusList.get(micSite - 1).getLock_status() == 1) {
                AppLogger.logError(TAG, "dealWithUp: 2020/4/11 上麦socket2222");
                lockStatusList.get(micSite - 1).setLock_status(0);
            }
        }
        setmLockStatusList(lockStatusList);
        setMuteStatusList(muteStatusList);
        micManagerBuilder.handleMicEvent(msg, 3);
        // For the local user the heart count is reset. Leaving the host seat also clears the host
        // mute flag, restores full recording volume and zeroes the applicant badge, and then
        // execution falls through to the seat scan. For another user leaving the host seat, only
        // the host widget and mute flag change before the early return.
        if (TextUtils.equals(msg.getUid(), AppMemContext.getUserEntity().getUid())) {
            micAdapter.resetHeartCount();
            if (TextUtils.equals(msg.getMicSite(), "0")) {   //主持人下麦逻辑
                anchorWidget.updateHost(msg, false);
                MicStatusManager.getInstance().getHostStatus().setHostMute(false);
                //房主下麦也应该取消静音
                AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(100);
                LiveBus.getInstance().postEvent(LiveEventKeys.APPLY_NUM, 0);
            }
        } else {
            if (TextUtils.equals(msg.getMicSite(), "0")) {//主持人下麦逻辑
                anchorWidget.updateHost(msg, false);
                MicStatusManager.getInstance().getHostStatus().setHostMute(false);
                return;
            }
        }
        // 其他用户下麦更新麦位状态列表
        for (OnlineMicEntity item : onlineMicList) {
            if (TextUtils.isEmpty(item.getUid())) {
                continue;
            }
            if (TextUtils.equals(item.getUid(), msg.getUid())) {
                micAdapter.resetMicDst(Integer.parseInt(item.getMicNum()));
                item.setUid(null);
                item.setHeadimage(null);
                item.setHotprice(0L);
                item.setId(0);
                item.setIsMute(0);
                item.setNickname(null);
                item.setIsMute(0);
                item.setSpeak(false);
                micAdapter.setNewData(onlineMicList);
                break;
            }
        }
    }

    /**
     * 设置用户对应麦位的禁言状态
     *
     * @param msg
     * @param isMute
     */
    private void onMuteMsg(P2RoomMsgBodyEntity msg, boolean isMute) {
        // Tells the manager first, with 1 for mute and 2 for unmute. Seat 0 then updates the host
        // widget, and if the local user holds the host seat it also sets the recording volume. Any
        // other seat stores the local user's flags when the message is about them and redraws that
        // one seat's mic icon with payload 2.
        micManagerBuilder.handleMicEvent(msg, isMute ? 1 : 2);
        if (TextUtils.equals(msg.getMicSite(), "0")) {           // 如果禁言麦位是麦位号0，那么禁言主持人
            AppLogger.logError(TAG, "dealWithCloseMic: 2021/7/5主持人麦位状态====>>" + isMute);
            if (MicStatusManager.getInstance().getHostStatus().isSelfOnHostMic()) {  //如果当前自己在主持麦位
                if (isMute) {
                    AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(0);
                } else {
                    AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(100);
                }
            }
            anchorWidget.updateMuteState(isMute);
        } else {                             // 如果禁言麦位不是0，那么禁言非主持人其他麦位
            if (TextUtils.equals(msg.getUid(), AppMemContext.getUserEntity().getUid())) {  //如果禁言麦位人是自己
                MicStatusManager.getInstance().getHostStatus().setSelfHostMute(msg.getIsAnchorMute() == 1 ? true : false);
                MicStatusManager.getInstance().getHostStatus().setSelfMute(isMute);
            }

            for (int i = 0; i < onlineMicList.size(); i++) {
                OnlineMicEntity item = onlineMicList.get(i);
                // 跳过空麦位
                if (TextUtils.isEmpty(item.getUid())) continue;
                if (TextUtils.equals(item.getUid(), msg.getUid())) {
                    item.setIsMute(isMute ? 1 : 0);
                    item.setSpeak(false);
                    micAdapter.notifyItemChanged(i, 2); //麦克风刷新
                    break;
                }
            }
        }
    }

    private void onCancelApplyMsg(P2RoomMsgBodyEntity msg) {
        // Removes the applicant by uid and republishes the server's count, in the same way
        // onApplyMicMsg adds one.
        micManagerBuilder.removeApplyItem(msg.getUid());
        updateApplyNum(msg.getApplyNum());
    }

    /**
     * 用来显示麦位上用戶hotprice 值
     *
     * @param msg
     */
    public void onHotPriceMsg(P2RoomMsgBodyEntity msg) {
        // A host value goes to the host widget. A seat value updates only the matching occupied
        // seat and redraws it with payload 3, so other seats keep their display.
        if (TextUtils.equals(msg.getMicSite(), "0")) {
            // 1.更新主持人头像
            anchorWidget.updateHost(msg, true);
        } else {
            // 2.更新普通麦用户显示
            for (int i = 0; i < onlineMicList.size(); i++) {
                OnlineMicEntity item = onlineMicList.get(i);
                // 跳过空麦位
                if (TextUtils.isEmpty(item.getUid())) continue;
                if (TextUtils.equals(item.getUid(), msg.getUid())) {
                    item.setHotprice(msg.getHotprice());
                    item.setHotprice_new(msg.getHotprice_new());
                    micAdapter.notifyItemChanged(i, 3);
                    break;
                }
            }
        }
    }

    /**
     * 刷新上麦列表&麦位菜单
     *
     * @param num
     */
    public void updateApplyNum(int num) {
        // Publishes the count on the bus for UI badges and also stores it in host status, so later
        // readers see the same value.
        LiveBus.getInstance().postEvent(LiveEventKeys.APPLY_NUM, num);
        MicStatusManager.getInstance().getHostStatus().setApplyNum(num);
    }

    /**
     * 上麦
     *
     * @param msg
     */
    private void onUpMicMsg(P2RoomMsgBodyEntity msg) {
        // Handles a seat-taken message. It first clears the lock on that seat in the same way
        // onDownMicMsg does, for the same reason.
        AppLogger.logError(TAG, "dealWithUp: 2020/4/11 上麦socket111");
        int micSite = Integer.parseInt(msg.getMicSite());
        /*
         * 上麦的麦位如果加锁，将麦位设置为没加锁的状态
         */
        if (micSite != 0) {
            if (lockStatusList.get(micSite - 1).getLock_status() == 1) {
                AppLogger.logError(TAG, "dealWithUp: 2020/4/11 上麦socket2222");
                lockStatusList.get(micSite - 1).setLock_status(0);
            }
        }

        // The local user's volume follows both mute flags, using the same rule as onChangeMicPos.
        if (TextUtils.equals(msg.getUid(), AppMemContext.getUserEntity().getUid())) {
            if (msg.getIsAnchorMute() == 0 && msg.getIsMute() == 0) {
                AppLogger.logError(TAG, "dealWithUp: 2021/7/2上麦开声音");
                AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(100);
            } else {
                AppLogger.logError(TAG, "dealWithUp: 2021/7/2上麦闭声音");
                AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(0);
            }
        }

        // Any up-mic message marks the room as live again, which re-enables seat taps after a
        // reset.
        roomInfo.setStatus(1);
        micManagerBuilder.handleMicEvent(msg, 4);
        OnlineMicEntity newMic = RoomUtils.toOnlineMic(msg);
        if (TextUtils.equals(msg.getUid(), AppMemContext.getUserEntity().getUid())) {
            ToastHelper.showText(getContext().getString(R.string.room_live_up_mic_success));
            TextUtils.equals(msg.getMicSite(), "0");
        }
        // Host seat: updates the host widget and returns without touching the grid. If a game
        // start was pending, game id 1 posts VOICE_MARRY, game id 2 posts SECOND_GAME_START, and
        // the pending flag is cleared. Other ids leave the flag set.
        if (TextUtils.equals(msg.getMicSite(), "0")) {
            anchorWidget.updateHost(msg, true);
            if (roomInfo.isStartGame()) {
                if (roomInfo.getGameId() == 1) {
                    LiveBus.getInstance().postValue(LiveEventKeys.VOICE_MARRY, true);
                    roomInfo.setStartGame(false);
                } else if (roomInfo.getGameId() == 2) {
                    LiveBus.getInstance().postValue(LiveEventKeys.SECOND_GAME_START, true);
                    roomInfo.setStartGame(false);
                }
            }
            return;
        }
        // Listener seat: the local user's mute flags are stored. The user is then removed from the
        // applicant list and replaces the entity at the grid index mapped from the seat number.
        // After that the grid is redrawn, the applicant count republished and the lock and mute
        // icons refreshed.
        if (TextUtils.equals(AppMemContext.getUserEntity().getUid(), msg.getUid())) {
            MicStatusManager.getInstance().getHostStatus().setSelfMute(msg.getIsMute() == 1);
            MicStatusManager.getInstance().getHostStatus().setSelfHostMute(msg.getIsAnchorMute() == 1 ? true : false);
        }
        // 1.从上麦申请列表移除
        micManagerBuilder.removeApplyItem(msg.getUid());
        // 2.更新麦位状态
        onlineMicList.set(RoomUtils.mapIndexToMicSite(Integer.parseInt(msg.getMicSite())), newMic);
        micAdapter.setNewData(onlineMicList);
        updateApplyNum(msg.getApplyNum());
        setmLockStatusList(lockStatusList);
        setMuteStatusList(muteStatusList);
    }

    private void showMicManagerDialog() {
        // Room info is refreshed before showing. The dialog is built on the first call and reused
        // afterwards, and refreshAll runs after it is visible.
        micManagerBuilder.updateRoomInfo(roomInfo, false);
        if (micManagerBuilder.getDialog() == null) {
            micManagerBuilder.show();
        } else {
            micManagerBuilder.getDialog().show();
        }
        micManagerBuilder.refreshAll();
    }

    public void setMicData(MicListEntity list) {//设置麦上数据

        // Captures the notice icon's position for the topic popup. The Y value is stored both in
        // popupY and in AppMemContext.networkType, and showTopicPopup falls back to the latter
        // when popupY is zero.
        micViewX = (int) ivNotice.getX();
        micViewWidth = ivNotice.getWidth();
        popupCenterX = micViewX + micViewWidth / 2;
        AppMemContext.networkType = popupY = (int) ivNotice.getY();
        AppLogger.logError(TAG, "setMicData: 2020/6/15-0-------000000000000-------" + list.getMiclist().size());
        // The manager and allMicList receive the list while it still holds the host entry.
        // allMicList is a separate copy, whereas remove(0) below changes the list object itself.
        // The snapshot must be non-empty.
        micManagerBuilder.setMicList(list.getMiclist());
        allMicList.clear();
        allMicList.addAll(list.getMiclist());
        lockStatusList = list.getLocklist();
        muteStatusList = list.getMuteList();
        list.getMiclist().remove(0);
        // 麦位顺序交换
        onlineMicList = list.getMiclist();
        // Reorders the grid. If seats 1 to 8 arrive in order at indices 0 to 7, the swaps give
        // 1,2,5,6,3,4,7,8, so the four-column grid shows 1,2,5,6 on the first row and 3,4,7,8 on
        // the second. The swaps need at least six entries. Elsewhere the code converts positions
        // through RoomUtils.mapIndexToMicSite and mapMicSiteToIndex.
        Collections.swap(onlineMicList, 2, 4);
        Collections.swap(onlineMicList, 3, 5);
        micAdapter.setNewData(onlineMicList);
        // Starts from the audience role with the normal-seat flag off. The scan then records the
        // local user's seat and silences recording until the identity branch below decides the
        // volume.
        MicStatusManager.getInstance().getHostStatus().setSelfOnNormalMic(false);
        AgoraRtcManager.getInstance().switchClientRole(false);
        for (int i = 0; i < onlineMicList.size(); i++) {
            OnlineMicEntity item = onlineMicList.get(i);
            if (TextUtils.isEmpty(item.getUid())) continue;
            if (TextUtils.equals(AppMemContext.getUserEntity().getUid(), item.getUid())) {
                MicStatusManager.getInstance().getHostStatus().setMicSelfPosition(Integer.parseInt(item.getMicNum()));
                AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(0);
                break;
            }
        }
        // With user_iden 1 the local user takes the on-mic role. A host-seat holder gets recording
        // volume from user_mute, starts the heart broadcast, stores its own uid as host id and
        // publishes the applicant count. Anyone else becomes a normal-seat holder, and their
        // volume opens only when both user_mute and isAnchorMute are 0.
        if (list.getUser_iden() == 1) {
            AgoraRtcManager.getInstance().switchClientRole(true);
            if (MicStatusManager.getInstance().getHostStatus().isSelfOnHostMic()) {
                AppLogger.logDebug("SSSSSSSSSSSSSS", "----主持麦状态==-->" + list.getUser_mute());
                LiveBus.getInstance().postEvent(LiveEventKeys.SELF_MUTE_STATE, list.getUser_mute() == 1 ? true : false);
                if (list.getUser_mute() == 1) {
                    AppLogger.logError(TAG, "setMicData: 2021/7/2===主持是闭麦的");
                    AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(0);
                    MicStatusManager.getInstance().getHostStatus().setHostMute(true);
                } else {
                    AppLogger.logError(TAG, "setMicData: 2021/7/2===主持是开麦的");
                    AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(100);
                    MicStatusManager.getInstance().getHostStatus().setHostMute(false);
                }
                // Integer.parseInt requires a numeric uid and throws NumberFormatException
                // otherwise. The parsed id is turned back into a string for setHostId.
                int hostID = Integer.parseInt(AppMemContext.getUserEntity().getUid());
                RoomUtils.broadcastStartHeart();
                MicStatusManager.getInstance().getHostStatus().setHostId(hostID + "");
                updateApplyNum(list.getApplyNum());
            } else {
                LiveBus.getInstance().postEvent(LiveEventKeys.SELF_MUTE_STATE, list.getUser_mute() == 1 ? true : false);
                AppLogger.logDebug("SSSSSSSSSSSSSS", "----普通麦状态==-->" + list.getUser_mute());
                MicStatusManager.getInstance().getHostStatus().setSelfOnNormalMic(true);
                MicStatusManager.getInstance().getHostStatus().setSelfMute(list.getUser_mute() == 1 ? true : false);
                if (list.getUser_mute() == 1) {
                    AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(0);
                } else {
                    if (list.getIsAnchorMute() == 0) {
                        if (list.getUser_mute() == 0) {
                            AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(100);
                        }
                    }
                }
            }
        }

        // The final render applies match highlighting. If a follow target is pending, its follow
        // state is fetched again and a six-count timer re-checks the match when the tick value
        // reaches 1.
        micAdapter.setNewData(RoomUtils.updateMatchStatus(onlineMicList));
        if (!TextUtils.isEmpty(AppMemContext.followTargetUid)) {
            //重新拉取关注状态
            roomViewModel.fetchFollowState(AppMemContext.followTargetUid, LiveEventKeys.FOLLOW_STATE);
            timerRefresh = new CountdownTimer();
            timerRefresh.countdown(6L, this::onDelayedMicRefresh);
        }
        micAdapter.setLockStatus(list.getLocklist());
        micAdapter.setMuteStatus(list.getMuteList());

        // The topic popup opens by itself only when the view is attached and a non-empty topic
        // exists. Calling showTopicPopup with true also schedules its dismissal after five
        // seconds.
        if (isAttachedToWindow()) {
            if (topicEntity != null && !TextUtils.isEmpty(topicEntity.getTopic_content())) {
                showTopicPopup(true);
            }
        }

        AppLogger.logError(TAG, "setMicData: 2020/6/15-1-------11111111111111111111111-------" + list.getMiclist().size());
    }

    /**
     * On the tick with value 1, redraws match highlighting only if a matched seat now exists, and
     * then clears followTargetUid so the target is checked only once.
     */
    private void onDelayedMicRefresh(long second) {
        if (second == 1) {
            boolean isMatch = RoomUtils.findMatchedMic(onlineMicList) != null;
            if (isMatch) {
                AppMemContext.followTargetUid = "";
                micAdapter.setNewData(RoomUtils.updateMatchStatus(onlineMicList));
            }
        }
    }

    /**
     * Full re-sync with these differences from setMicData: the host entry goes to
     * MicStatusManager.updateHostOnline before it is removed, lock and mute are passed with false,
     * no topic popup opens, and SELF_ON_MIC is posted when the user is on a seat.
     */
    public void resetMicData(MicListEntity list) {

        micManagerBuilder.setMicList(list.getMiclist());
        allMicList.clear();
        allMicList.addAll(list.getMiclist());
        lockStatusList = list.getLocklist();
        muteStatusList = list.getMuteList();
        MicStatusManager.getInstance().getHostStatus().setUserType(list.getUser_iden());
        //重新设置主持麦位
        AppLogger.logError("RRRRRR", "resetMicData == " + list.getUser_iden());
        MicStatusManager.getInstance().updateHostOnline(list.getMiclist().get(0));
        MicStatusManager.getInstance().getHostStatus().setSelfOnNormalMic(list.getUser_iden() == 1 ? true : false);
        // The on-seat check runs before remove(0), so a user holding the host seat also counts as
        // on a seat.
        boolean isSelfOnMicList = isSelfOnMicList(list);
        list.getMiclist().remove(0);//删除主持人，不管是否为空
        onlineMicList = list.getMiclist();
        Collections.swap(onlineMicList, 2, 4);
        Collections.swap(onlineMicList, 3, 5);
        for (int i = 0; i < onlineMicList.size(); i++) { //遍历麦上列表进行处理
            OnlineMicEntity item = onlineMicList.get(i);
            // 跳过空麦位
            if (TextUtils.isEmpty(item.getUid())) continue;
            if (TextUtils.equals(AppMemContext.getUserEntity().getUid(), item.getUid())) {  //如果自己在麦上
                MicStatusManager.getInstance().getHostStatus().setMicSelfPosition(Integer.parseInt(item.getMicNum()));

                AppLogger.logDebug("SSSSSSSSSSSSSS", "----自己是否在麦上==-->" + list.getUser_iden());

                // Either mute flag on the local user's seat sets recording volume to 0 and the
                // host mute flag in host status. A seat with neither flag gets volume 100.
                if (item.getIsMute() == 1 || item.getIsAnchorMute() == 1) {
                    AppLogger.logError(TAG, "setMicData: 2021/7/2===是闭麦的");
                    AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(0);
                    MicStatusManager.getInstance().getHostStatus().setHostMute(true);
                } else {
                    AppLogger.logError(TAG, "setMicData: 2021/7/2===是开麦的");
                    AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(100);
                    MicStatusManager.getInstance().getHostStatus().setHostMute(false);
                }
                break;
            }
        }

        // On a seat the user takes the on-mic role. A host-seat holder repeats setMicData's heart
        // broadcast, host id and applicant count, and anyone else is marked as a normal-seat
        // holder. Off every seat the role drops to audience.
        if (isSelfOnMicList) {//如果自己在麦上
            AgoraRtcManager.getInstance().switchClientRole(true);
            if (MicStatusManager.getInstance().getHostStatus().isSelfOnHostMic()) {
                AppLogger.logDebug("SSSSSSSSSSSSSS", "----主持麦状态==-->" + list.getUser_mute());
                int hostID = Integer.parseInt(AppMemContext.getUserEntity().getUid());
                RoomUtils.broadcastStartHeart();
                MicStatusManager.getInstance().getHostStatus().setHostId(hostID + "");
                updateApplyNum(list.getApplyNum());
            } else {
                AppLogger.logDebug("SSSSSSSSSSSSSS", "----普通麦状态==-->" + list.getUser_mute());
                MicStatusManager.getInstance().getHostStatus().setSelfOnNormalMic(true);
                MicStatusManager.getInstance().getHostStatus().setSelfMute(list.getUser_mute() == 1 ? true : false);
                if (list.getUser_mute() != 1 && list.getIsAnchorMute() == 0) {
                    list.getUser_mute();
                }
            }
            LiveBus.getInstance().postEvent(LiveEventKeys.SELF_ON_MIC, true);
        } else {//如果自己不在麦上
            AgoraRtcManager.getInstance().switchClientRole(false);
            AppLogger.logError("SSSSSSSSSSSSSS", "resetMicData: 2021/8/4自己不在麦上");
        }

        micAdapter.setNewData(RoomUtils.updateMatchStatus(onlineMicList));

        if (!TextUtils.isEmpty(AppMemContext.followTargetUid)) {
            //重新拉取关注状态
            roomViewModel.fetchFollowState(AppMemContext.followTargetUid, LiveEventKeys.FOLLOW_STATE);
            timerRefresh = new CountdownTimer();
            // Uses the same six-count re-check as setMicData, through its own callback.
            timerRefresh.countdown(6L, this::onDelayedResetRefresh);
        }

        micAdapter.setLockStatus(list.getLocklist(), false);
        micAdapter.setMuteStatus(list.getMuteList(), false);

        AppLogger.logError(TAG, "resetMicData: 2020/6/15-1-------11111111111111111111111-------" + list.getMiclist().size());
    }

    private void onDelayedResetRefresh(long second) {
        if (second == 1) {
            boolean isMatch = RoomUtils.findMatchedMic(onlineMicList) != null;
            if (isMatch) {
                AppMemContext.followTargetUid = "";
                micAdapter.setNewData(RoomUtils.updateMatchStatus(onlineMicList));
            }
        }
    }

    /**
     * Scans every entry, including the host at index 0 when called before that entry is removed.
     * Empty uids are skipped, and an empty list returns false.
     */
    public boolean isSelfOnMicList(MicListEntity list) {
        List<OnlineMicEntity> miclist = list.getMiclist();
        boolean checkOnMicList = false;
        for (int i = 0; i < miclist.size(); i++) {
            OnlineMicEntity item = miclist.get(i);
            if (TextUtils.isEmpty(item.getUid())) continue;
            if (TextUtils.equals(AppMemContext.getUserEntity().getUid(), item.getUid())) {
                checkOnMicList = true;
                break;
            }
        }

        AppLogger.logError("SSSSSSS", "checkOnMicList == " + checkOnMicList + " uid1= " + AppMemContext.getUserEntity().getUid());

        return checkOnMicList;
    }

    /**
     * Takes a 1-based seat number rather than a grid index, because the lock and mute lists are
     * read at number minus one; seat 5 reads entry 4. It does nothing while lockStatusList is
     * null. Model and room info are pushed on every call because the dialog is reused.
     */
    private void showMicMenu(int clickedPosition) {
        if (lockStatusList == null) {
            return;
        }
        micManagerDialog.setViewModel(roomViewModel);
        micManagerDialog.updateRoomInfo(roomInfo, false);
        micManagerDialog.setLockStatus(lockStatusList.get(clickedPosition - 1));
        micManagerDialog.setMuteStatus(muteStatusList.get(clickedPosition - 1), clickedPosition);
        micManagerDialog.updateOneKeyState(micAdapter.getData());
        if (micManagerDialog.getDialog() == null) {
            micManagerDialog.show();
        } else {
            micManagerDialog.getDialog().show();
        }
    }

    public void updateHostOverlay(boolean mute) {
        // Shows the host when host status holds an online host entry. Otherwise it shows the
        // empty-seat state, passing the mute flag along.
        if (MicStatusManager.getInstance().getHostStatus().getHostOnline() != null) {
            anchorWidget.showHostOnline();
        } else {
            anchorWidget.leaveMic(mute);
        }
    }

    private void showCancelApplyDialog(int nowState) {
        AppLogger.logDebug("MicDialog : show", " -> dialog created");
        // Confirming calls loadFriendRoom with the room id, and declining does nothing. The
        // nowState argument does not affect the dialog.
        new GeneralDialog(getContext())
                .setTitle("")
                .setContent("是否取消申请上麦？")
                .setBtnText("稍后再说", "取消申请")
                .setOnClickListener(new GeneralDialog.ButtonListener() {
                    @Override
                    public void onConfirm() {
                        roomViewModel.loadFriendRoom("" + roomInfo.getRid());
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .show();
    }

    public List<OnlineMicEntity> getmOnlineMicList() {
        return onlineMicList;
    }

    public void setmOnlineMicList(List<OnlineMicEntity> mOnlineMicList) {
        // Replaces the reference without redrawing, so the adapter keeps showing its current data
        // until the next setNewData.
        this.onlineMicList = mOnlineMicList;
    }

    /** Every seat as it is now, the host seat (0) first (the gift panel's receivers). */
    public List<OnlineMicEntity> getAllMicList() {
        // A new list is built on every call, so callers can add or remove items without changing
        // this view's lists. The entries are still the same seat objects.
        List<OnlineMicEntity> seats = new ArrayList<>();
        if (MicStatusManager.getInstance().getHostStatus().getHostOnline() != null) {
            seats.add(MicStatusManager.getInstance().getHostStatus().getHostOnline());
        }
        seats.addAll(onlineMicList);
        return seats;
    }

    public List<MicLockStatusEntity> getmLockStatusList() {
        return lockStatusList;
    }

    public List<MicMuteStatusEntity> getMuteStatusList() {
        return muteStatusList;
    }

    public void setmLockStatusList(List<MicLockStatusEntity> mLockStatusList) {
        // Replaces the list and has the adapter redraw it. onMicLockMsg instead refills the
        // existing list in place.
        this.lockStatusList = mLockStatusList;
        micAdapter.setLockStatusNotify(mLockStatusList);
    }

    public void setMuteStatusList(List<MicMuteStatusEntity> mMuteStatusList) {
        muteStatusList = mMuteStatusList;
        micAdapter.setMuteStatusNotify(mMuteStatusList);
    }

    public void setChatDataList(List<ChatMsgEntity> chatDataList) {
        // Keeps the caller's list itself, so trimChatList shortens that same list. An empty list
        // skips trimming.
        this.chatDataList = chatDataList;
        if (chatDataList.isEmpty()) {
            return;
        }
        trimChatList();
    }

    @Override
    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {
        // Skips the work entirely when no seat is occupied. A null speaker array is ignored, and
        // otherwise RoomUtils marks the speaking seats on the adapter.
        if (!RoomUtils.hasOccupiedMic(onlineMicList)) return; // 麦位没有人就不用显示麦环
        if (speakers != null) {
            RoomUtils.refreshSpeakingMics(getContext(), speakers, onlineMicList, micAdapter);
        }
    }

    /**
     * 发送表情处理
     *
     * @param msg
     */
    public void onSpeakMsg(SpeakMsgBodyEntity msg) {
        String senderUid = msg.sender.getUid();
        String hostId = MicStatusManager.getInstance().getHostStatus().getHostId();
        // A sender whose uid equals the stored host id plays the emoji on the host widget.
        // Otherwise the sender's seat is looked up, and senders not on any seat are ignored. The
        // index comes from onlineMicList but is applied to the adapter's data, so both must hold
        // seats in the same order.
        if (TextUtils.equals(hostId, senderUid)) {    // if is host emoji
            anchorWidget.playEmoji(msg);
        } else {                                   // if is on mic emoji
            int micIndex = indexOfUid(senderUid);
            if (micIndex != -1) {
                OnlineMicEntity micEntity = micAdapter.getData().get(micIndex);
                micEntity.setSource_url(msg.emoj.getSource_url());
                micEntity.setResult(msg.emoj.getResult());
                micEntity.setType(msg.emoj.getType());
                micEntity.setId(msg.emoj.getId());
                micEntity.setStart(true);
                micAdapter.notifyItemChanged(micIndex, 1);
            }
        }
    }

    /**
     * 从麦位上返回指定uid的index
     */
    public int indexOfUid(String uid) {
        // Linear search that returns the first match, or -1 when there is none. A null uid matches
        // the first seat whose uid is also null, because TextUtils.equals treats two nulls as
        // equal.
        int listSize = onlineMicList.size();
        for (int i = 0; i < listSize; i++) {
            if (TextUtils.equals(uid, onlineMicList.get(i).getUid())) {
                return i;
            }
        }
        return -1;
    }

    public void renderHallBattle(GrabHatInfoBodyEntity entity, View musicHelperView) {
        if (entity == null) {
            return;
        }
        // First render of the heart game. It stores the status, hands the adapter the game state
        // and helper view, copies the game info onto host status's room info when present, and
        // binds any result. The layout then changes, so avatar positions are measured again.
        gameStatus = entity.getGameStatus();
        micAdapter.setGrabHat(gameStatus, entity, true);
        micAdapter.setRootView(musicHelperView);
        RoomInfoEntity roomInfo = MicStatusManager.getInstance().getHostStatus().getmRoomInfo();
        if (roomInfo != null) {
            roomInfo.setGameInfo(entity);
        }
        if (entity.getHeartResult() != null) { //如果心动结果不为空，将结果绑定到adapter
            micAdapter.setHeartResult(gameStatus, entity.getHeartResult());
        }
        updateBeckoningModeUi();

        updateGlobalLayoutListener();
    }

    public void renderTeamPkBattle(GrabHatInfoBodyEntity entity, View musicHelperView, int gameType) {
        // First render of a team PK; entity must be non-null. MVP data is used only for gameType
        // 2. The end time goes to TeamPkTimer and the remaining seconds are cached. The topic is
        // set only when non-empty. After binding and relayout, avatar positions are measured
        // again.
        teamPkStatus = entity.getGameStatus();
        this.gameType = gameType;
        if (gameType == 2) {
            micAdapter.setMvpInfo(teamPkStatus, entity, true);
            micAdapter.setRootView(musicHelperView);
        }
        TeamPkTimer.setPkEndTime(entity.getOverTime());
        refreshTeamPkTime();
        if (!TextUtils.isEmpty(entity.getTopic())) {
            teamPkView.setPunishTopic(entity.getTopic());
            TeamPkTimer.setPkTitle(entity.getTopic());
        }

        renderTeamPk(entity);
        updateTeamPkUi(entity);

        updateGlobalLayoutListener();
    }

    /**
     * 点击麦位
     *
     * @param helper
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter helper, View view, int position) {
        // Guards run in this order: the LogSettings.verboseEnabled flag, the fast-click debounce
        // and the room's live status. A tap rejected by any of them returns before clickedPosition
        // changes.
        if (!LogSettings.verboseEnabled) {
            ToastHelper.showText("连接中，请稍后再试");
            return;
        }
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        if (roomInfo == null || roomInfo.getStatus() == 0) {
            ToastHelper.showText(getContext().getString(R.string.room_live_not_live));
            return;
        }
        clickedPosition = position;
        OnlineMicEntity mic = onlineMicList.get(position);
        // With nobody on the host seat and the local user not on a normal seat, an empty seat only
        // shows a toast and an occupied seat opens that user's profile event.
        if (!(MicStatusManager.getInstance().getHostStatus().isHostOnMic())) {
            if (!MicStatusManager.getInstance().getHostStatus().isSelfOnNormalMic()) {
                if (mic.getNickname() == null) {
                    ToastHelper.showText("主持人没在麦上");
                    return;
                } else {
                    StatisticsUtils.onEvent("D17");
                    LiveBus.getInstance().postEvent(LiveEventKeys.MIC_USER_CLICK, mic.getUid());
                    return;
                }
            }
        }

        // A host-seat holder gets the seat menu for an empty seat, with the seat number mapped
        // from the grid position, and the profile event for an occupied one. A normal-seat holder
        // turns an empty, unlocked seat into a seat change request. Everyone else goes through
        // handleMicClick.
        if (MicStatusManager.getInstance().getHostStatus().isSelfOnHostMic()) {
            StatisticsUtils.onEvent("D17");
            if (mic.getNickname() == null) {
                if (isSelfHostMicOwner()) {
                    showMicMenu(RoomUtils.mapMicSiteToIndex(clickedPosition));
                } else {
                    handleMicClick(mic);
                }
            } else {
                LiveBus.getInstance().postEvent(LiveEventKeys.MIC_USER_CLICK, mic.getUid());
            }
        } else if (MicStatusManager.getInstance().getHostStatus().isSelfOnNormalMic()) {
            AppLogger.logError("RRRRRR", "isSelfOnHostMic==" + MicStatusManager.getInstance().getHostStatus().isSelfOnNormalMic());
            if (mic.getNickname() == null) {
                if (RoomUtils.isMicLocked(lockStatusList, clickedPosition)) { //检查是否为上锁状态
                    ToastHelper.showText("该麦位被锁定");
                } else {
                    roomViewModel.changeMicSite(roomInfo.getRid(), RoomUtils.mapMicSiteToIndex(position));
                }
            } else {
                StatisticsUtils.onEvent("D17");
                LiveBus.getInstance().postEvent(LiveEventKeys.MIC_USER_CLICK, mic.getUid());
            }
        } else {
            handleMicClick(mic);
        }
    }

    /**
     * 普通用户点击麦位：空麦位上麦或申请上麦，有人则查看用户
     */
    private void handleMicClick(OnlineMicEntity mic) {
        // On an empty seat, allow_mic 1 makes a direct take under actionKey after the lock and
        // permission checks. Otherwise user_iden 0 sends an application under APPLY_MIC, and any
        // other identity gets the cancel-application dialog. A missing permission stores request
        // type 2 or 1 before asking. An occupied seat opens the profile event.
        if (mic.getNickname() == null) {
            AppLogger.logError(TAG, "onItemClick: 2021/8/3===是空麦位=");
            if (roomInfo.getAllow_mic() == 1) {   //可以用户上麦
                if (RoomUtils.isMicLocked(lockStatusList, clickedPosition)) { //检查是否为上锁状态
                    ToastHelper.showText("该麦位被锁定");
                    return;
                }
                if (EasyPermissions.hasPermissions(getContext(), getPerList())) {
                    roomViewModel.requestMic(actionKey, roomInfo.getRid(), RoomUtils.mapMicSiteToIndex(clickedPosition));
                } else {
                    PrefsManager.getInstance().setMicRequestType(2);
                    EasyPermissions.requestPermissions(((Activity) getContext()), "申请麦克风权限", REQUEST_CODE_RECORD_AUDIO, getPerList());
                }
                StatisticsUtils.onEvent("D16");
            } else if (roomInfo.getUser_iden() == 0) {
                //不可以用户上麦，申请上麦
                if (RoomUtils.isMicLocked(lockStatusList, clickedPosition)) { //检查是否为上锁状态
                    ToastHelper.showText("该麦位被锁定");
                    return;
                }
                StatisticsUtils.onEvent("D16");
                if (EasyPermissions.hasPermissions(getContext(), getPerList())) {
                    AppLogger.logError(TAG, "onItemClick: 2021/8/3===申请上麦了22222");
                    roomViewModel.requestMic(LiveEventKeys.APPLY_MIC, roomInfo.getRid(), RoomUtils.mapMicSiteToIndex(clickedPosition));
                } else {
                    PrefsManager.getInstance().setMicRequestType(1);
                    EasyPermissions.requestPermissions(((Activity) getContext()), "申请麦克风权限", REQUEST_CODE_RECORD_AUDIO, getPerList());
                }
            } else {
                AppLogger.logError(TAG, "onItemClick: 2021/8/3===我在麦上");
                showCancelApplyDialog(-1);
            }
        } else {
            AppLogger.logError(TAG, "onItemClick: 2021/8/3===麦位上有人");
            StatisticsUtils.onEvent("D17");
            LiveBus.getInstance().postEvent(LiveEventKeys.MIC_USER_CLICK, mic.getUid());
        }
    }

    private boolean isSelfHostMicOwner() {
        // Returns false when no user entity is loaded, and otherwise returns the host-seat flag
        // from host status.
        if (AppMemContext.getUserEntity() == null) {
            return false;
        }
        if (MicStatusManager.getInstance().getHostStatus().isSelfOnHostMic()) {
            return true;
        }
        return false;
    }

    public void updateHallBattle(GrabHatInfoBodyEntity entity, View musicHelperView) {
        if (entity == null) {
            return;
        }
        // Incremental heart-game update. Heart state is cleared on every message before anything
        // else. Type 1 redraws the whole stage, type 2 only updates the countdown, and type 3
        // applies results.
        gameStatus = entity.getGameStatus();
        micAdapter.clearHeartState();
        micAdapter.setRootView(musicHelperView);
        if (entity.getType() == 1) { //处理整个流程
            updateBeckoningModeUi();
            micAdapter.setHeartResult(gameStatus, entity.getHeartResult());
            micAdapter.setPhase(gameStatus);

            // The result animation is fetched only once, the first time stage 3 is reached without
            // a cached animation.
            if (gameStatus == 3 && micAdapter.getHeartSvgaEntity() == null) {
                roomViewModel.fetchAnimation();
            }
            // In stage 2 a normal-seat holder is sent straight to heart selection. Stage 3 ends
            // the stage and starts a ten-count timer that clears hearts at tick 1. Stage 0 ends
            // the stage and resets the adapter. Stage 1 posts progress.
            if (gameStatus == 2 && MicStatusManager.getInstance().getHostStatus().isSelfOnNormalMic()) {
                LiveBus.getInstance().postValue(LiveEventKeys.SELECT_HEART, micAdapter.getData());
            } else {
                if (gameStatus == 3) {
                    LiveBus.getInstance().postValue(LiveEventKeys.GAME_STAGE_END, true);
                    timerMic = new CountdownTimer();
                    timerMic.countdown(10L, new CountdownTimer.CountdownCallback() {
                        @Override
                        public void action(long millisUntilFinished) {
                            if (millisUntilFinished == 1) {
                                micAdapter.clearHeartState();
                            }
                        }
                    });
                } else if (gameStatus == 0) {
                    LiveBus.getInstance().postValue(LiveEventKeys.GAME_STAGE_END, true);
                    micAdapter.reset();
                } else if (gameStatus == 1) {
                    LiveBus.getInstance().postEvent(LiveEventKeys.GAME_PROGRESS, entity);
                }
            }
        } else if (entity.getType() == 2) { //处理进程倒计时
            micAdapter.updateGrabHat(gameStatus, entity);
        } else if (entity.getType() == 3) { //处理结果
            if (gameStatus == 3) {
                micAdapter.setPhase(3);
            }
            if (gameStatus == 2) {
                micAdapter.setHeartResult(gameStatus, entity.getHeartResult());
            }
            // Writes the result into the room's stored game info, so the room info and its game
            // info must exist by the time a type-3 message arrives.
            MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getGameInfo().setHeartResult(entity.getHeartResult());
        }
    }

    public void setAllowMic(int allowMic) {
        // Changes the value handleMicClick reads to choose between a direct take and an
        // application. roomInfo must already be set.
        roomInfo.setAllow_mic(allowMic);
    }

    public void onDrawCardMsg(DrawCardEntity item) {
        if (item != null && !TextUtils.isEmpty(item.getMaterial_icon_url())) {
            micAdapter.setImageUrl(item.getMaterial_icon_url());
        }
    }

    public void clearMicAdapter() {
        micAdapter.clearImageUrl();
    }

    public void onMicLockMsg(MicLockBodyEntity item) {
        // The adapter gets the new list, and the local list is refilled in place so that
        // references handed out by getmLockStatusList stay current. The message must be non-null.
        this.micAdapter.setLockStatusNotify(item.getLocklist());
        this.lockStatusList.clear();
        this.lockStatusList.addAll(item.getLocklist());
    }

    public void onMicMuteMsg(MicMuteBodyEntity item) {
        if (item == null) {
            return;
        }
        // Same in-place refill as onMicLockMsg, for mute state. The manager dialog is refreshed as
        // well, and a null message is ignored.
        this.micAdapter.setMuteStatusNotify(item.getMiclist());
        this.muteStatusList.clear();
        this.muteStatusList.addAll(item.getMiclist());
        micManagerBuilder.refreshAll();
    }

    private void refreshTeamPkTime() {
        // Caches what TeamPkTimer reports as remaining, so updateTeamPkUi can format and restart
        // from it.
        teamPkCurrTime = TeamPkTimer.getRemainingSeconds();
    }

    private void updateBeckoningModeUi() {
        // Positions the host widget and the game controls according to gameStatus. The adjusted
        // params are applied through setLayoutParams at the end so the margin and gravity changes
        // take effect.
        updateApplyButton();
        FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) anchorWidget.getLayoutParams();

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rvMicList.getLayoutParams();
        layoutParams.topMargin = 0;
        AppLogger.logError("zhongp", "updateBeckoningModeUi:22222 ");
        if (gameStatus == 0) {     //普通语聊麦位列表区域状态
            lp1.rightMargin = 0;
            lp1.gravity = Gravity.CENTER;
            flVoiceMarry.setVisibility(View.GONE);
            ivZA.setVisibility(View.GONE);
            setUiState(1);
        } else {
            setUiState(1);
            lp1.gravity = Gravity.RIGHT;
            // The right margin is converted from dp, so 12 dp at density 3 gives 36 px.
            lp1.rightMargin = DisplayUtils.DensityHelper.dp2px(getContext(), 12.0F);
            flVoiceMarry.setVisibility(View.VISIBLE);
            ivZA.setVisibility(View.VISIBLE);
            if (gameStatus == 1) {
                tvState.setText("1.嘉宾交流");
            } else if (gameStatus == 2) {
                tvState.setText("2.选择心动");
                // Only stage 2 attaches the click listener to ll_state. onClick still re-checks
                // stage 2, so a tap in a later stage does nothing.
                llState.setOnClickListener(this);
            } else if (gameStatus == 3) {
                tvState.setText("3.公布结果");
            }
        }
        if (!MicStatusManager.getInstance().getHostStatus().isSelfOnHostMic() && gameStatus == 2) {
            MicStatusManager.getInstance().getHostStatus().isSelfOnNormalMic();
        }
        anchorWidget.setLayoutParams(lp1);
    }

    public void handleTeamPkInfo(GrabHatInfoBodyEntity entity, int gameType) {
        // Refreshes the timer and layout from a PK info message, and binds the team view only
        // while status is 1.
        teamPkStatus = entity.getGameStatus();
        this.gameType = gameType;
        AppLogger.logError(TAG, "socketHallBattleInfo: 2021/5/11entity.getOverTime()===>>>" + entity.getOverTime());
        TeamPkTimer.setPkEndTime(entity.getOverTime());
        refreshTeamPkTime();
        updateTeamPkUi(entity);
        if (teamPkStatus == 1) {
            renderTeamPk(entity);
        }
    }

    public void updateTeamPkBattle(GrabHatInfoBodyEntity entity, View musicHelperView, int gameType) {
        if (entity == null) {
            return;
        }
        // Incremental PK update. Type 1 redraws the whole flow, clearing MVP data at the start and
        // switching the display mode off only for status 0. Type 2 rebinds the teams and refreshes
        // MVP data as progress.
        this.gameType = gameType;
        teamPkStatus = entity.getGameStatus();
        micAdapter.setRootView(musicHelperView);
        if (entity.getType() == 1) { //处理整个流程
            if (teamPkStatus == 1) {
                micAdapter.clearMvpInfo();
            }
            TeamPkTimer.setPkEndTime(entity.getOverTime());
            refreshTeamPkTime();
            if (!TextUtils.isEmpty(entity.getTopic())) {
                teamPkView.setPunishTopic(entity.getTopic());
                TeamPkTimer.setPkTitle(entity.getTopic());
            }

            updateTeamPkUi(entity);
            if (teamPkStatus == 0) {
                micAdapter.setDisplayMode(teamPkStatus, false);
                micAdapter.clearMvp(true);
            } else {
                micAdapter.setDisplayMode(teamPkStatus, true);
            }
            if (teamPkStatus == 1) {
                LiveBus.getInstance().postEvent(LiveEventKeys.GAME_PROGRESS, entity);
                renderTeamPk(entity);
            }
            // Result stage: shows the outcome, stores the round, stops the countdown and posts the
            // seat data. A seven-count timer then posts the delayed result at tick 4 and ends the
            // stage at tick 1.
            if (teamPkStatus == 3) {
                teamPkView.showResult(entity.getPkResult());
                TeamPkTimer.setPkRound(entity.getPkResult());
                TeamPkTimer.stopCountdown();
                tvTime.setText("团战结束");
                LiveBus.getInstance().postValue(LiveEventKeys.TEAM_PK_RESULT, micAdapter.getData());
                timerMic = new CountdownTimer();
                timerMic.countdown(7L, new CountdownTimer.CountdownCallback() {
                    @Override
                    public void action(long millisUntilFinished) {
                        if (millisUntilFinished == 4) {
                            LiveBus.getInstance().postValue(LiveEventKeys.TEAM_PK_RESULT_DELAYED, micAdapter.getData());
                        }
                        if (millisUntilFinished == 1) {
                            LiveBus.getInstance().postValue(LiveEventKeys.GAME_STAGE_END, true);
                        }
                    }
                });
            }
        } else if (entity.getType() == 2) { //处理进程倒计时
            renderTeamPk(entity);
            micAdapter.setMvpInfoAndRefresh(teamPkStatus, entity);
            LiveBus.getInstance().postEvent(LiveEventKeys.GAME_PROGRESS, entity);
        }
    }

    public void setRoomInfo(RoomInfoEntity entity) {
        // roomViewModel must already be set by setViewModel. A fresh seat list is requested under
        // the MIC_LIST key, and the current seats are redrawn meanwhile.
        this.roomInfo = entity;
        micAdapter.setNewData(onlineMicList);
        micManagerBuilder.updateRoomInfo(roomInfo, false);
        roomViewModel.fetchMicList(LiveEventKeys.MIC_LIST, "" + entity.getRid());
        checkSelfOnNormalMic();
        anchorWidget.bindRoomInfo(entity);
    }

    private void checkSelfOnNormalMic() {
        MicStatusManager.getInstance().getHostStatus().isSelfOnNormalMic();
    }

    @Override
    public void onClick(View v) {
        // The state label opens heart selection only in stage 2 for a normal-seat holder. The
        // team-PK icon requests the honor list only for gameType 3. The time label does nothing.
        if (v.getId() == R.id.ll_state) {
            if (gameStatus == 2 && MicStatusManager.getInstance().getHostStatus().isSelfOnNormalMic()) {
                LiveBus.getInstance().postValue(LiveEventKeys.SELECT_HEART, micAdapter.getData());
            }
        } else if (v.getId() == R.id.fl_voice_marry) {   //语音配对
            StatisticsUtils.onEvent("D30");
            LiveBus.getInstance().postValue(LiveEventKeys.VOICE_MARRY, true);
        } else if (v.getId() == R.id.iv_team_pk) {
            AppLogger.logError("hahaha", "点击事件");
            if (gameType == 3) {
                AppLogger.logError("hahaha", "请求接口荣誉榜");
                LiveBus.getInstance().postEvent(LiveEventKeys.TEAM_PK_HONOR_LIST, true);
            }
        } else if (v.getId() == R.id.tv_time) {

        } else if (v.getId() == R.id.ivNotice) {
            showTopicPopup(false);
        } else if (v.getId() == R.id.ivMusic) {//选择歌曲
            LiveBus.getInstance().postValue(LiveEventKeys.SHOW_MUSIC, true);
        } else if (v.getId() == R.id.img_next_heart) {//生成下一波小心心
            LiveBus.getInstance().postValue(LiveEventKeys.NEXT_HEART, true);
        }
    }

    public List<ChatMsgEntity> getChatDataList() {
        return chatDataList;
    }

    public List<ChatMsgEntity> getChatCachesDataList() {
        return chatCachesDataList;
    }

    public List<OnlineMicEntity> getMicOnLineList() {
        return micAdapter.getData();
    }

    public void renderTeamPk(GrabHatInfoBodyEntity entity) {
        teamPkView.bindData(entity, gameType);
    }

    private void updateTeamPkUi(GrabHatInfoBodyEntity entity) {
        // Status 0 restores the normal layout: it stops the countdown, hides the PK art, clears
        // the adapter's image and posts TEAM_PK_CLOSED. Any other status shows the PK group, the
        // team labels and the remaining time.
        AppLogger.logError("zhongp", "updateTeamPkUi:22222====>" + teamPkStatus);
        FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) anchorWidget.getLayoutParams();
        FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) rvMicList.getLayoutParams();
        if (teamPkStatus == 0) {     //普通语聊麦位列表区域状态
            setUiState(1);
            lp1.leftMargin = 0;
            lp1.gravity = Gravity.CENTER;
            lp2.topMargin = 0;
            pkGroup.setVisibility(GONE);
            TeamPkTimer.stopCountdown();
            ivBlue.setVisibility(GONE);
            ivRed.setVisibility(GONE);
            ivBgScuffle.setVisibility(GONE);
            llBg.setVisibility(VISIBLE);
            clearMicAdapter();
            LiveBus.getInstance().postEvent(LiveEventKeys.TEAM_PK_CLOSED, true);
        } else {
            ivBlue.setVisibility(VISIBLE);
            ivRed.setVisibility(VISIBLE);
            ivBgScuffle.setVisibility(GONE);
            ivTeamPk.setImageResource(R.mipmap.icon_live_room_team);
            llBg.setVisibility(GONE);
            LiveBus.getInstance().postEvent(LiveEventKeys.TEAM_PK_OPENED, true);
            setUiState(2);
            lp1.gravity = Gravity.CENTER;
            lp1.leftMargin = 0;
            pkGroup.setVisibility(VISIBLE);
            // gameType 3 uses server team names and keeps the previous text when a name is empty.
            // Other types use fixed red and blue labels.
            if (gameType == 3) {
                if (!TextUtils.isEmpty(entity.getRedName())) {
                    tvTeamPkLeft.setText(entity.getRedName());
                }
                if (!TextUtils.isEmpty(entity.getBlueName())) {
                    tvTeamPkRight.setText(entity.getBlueName());
                }
            } else {
                tvTeamPkLeft.setText("红方");
                tvTeamPkRight.setText("蓝方");
            }
            tvTime.setText(TeamPkTimer.formatCountdown(teamPkCurrTime));
            AppLogger.logError(TAG, " mTamePkCurrTime====>" + teamPkCurrTime);
            AppLogger.logError(TAG, "mTeamPkStatus" + teamPkStatus);
            lp2.topMargin = DisplayUtils.DensityHelper.dp2px(getContext(), 16.0F);
            // The countdown restarts from the cached seconds only when they are positive and the
            // PK is not in the result stage. For example, 90 seconds in status 1 restarts at 90,
            // while 0 seconds or status 3 shows the settlement label instead.
            if (teamPkCurrTime > 0 && teamPkStatus != 3) {
                TeamPkTimer.stopCountdown();
                TeamPkTimer.startCountdown(teamPkCurrTime);
            } else {
                AppLogger.logError(TAG, "updateTeamPkUi: 2021/5/12结算惩罚时间");
                tvTime.setText("结算时间");
            }
        }
        anchorWidget.setLayoutParams(lp1);
    }

    /**
     * Unregisters this view and its anchor widget from RoomContentManager and cancels every timer.
     * Should be called when the room closes.
     */
    public void release() {
        RoomContentManager.getInstance().setContentCallback(null);
        RoomContentManager.getInstance().setHeadViewListener(null);
        // The danmaku controller is not touched here; onDetachedFromWindow releases it.
        cancelTimers();
    }

    public boolean isSelfOnHostMic2() {
        return MicStatusManager.getInstance().getHostStatus().isSelfOnHostMic();
    }

    public void updateApplyButton() {
        // The next-heart button shows only when a game is active, the local user holds the host
        // seat and gameType is not 3. Every other combination hides it.
        if (gameStatus != 0) {
            if (isSelfOnHostMic2()) {
                if (gameType != 3) {
                    ivNextHeart.setVisibility(VISIBLE);
                } else {
                    ivNextHeart.setVisibility(GONE);
                }
            } else {
                ivNextHeart.setVisibility(GONE);
            }
        } else {
            if (isSelfOnHostMic2()) {
                ivNextHeart.setVisibility(GONE);
            } else {
                ivNextHeart.setVisibility(GONE);
            }
        }
    }

    public void resetAllMicData() {
        // The host money text is reset even when there is no adapter. Each seat's hot values are
        // zeroed in place and the grid is redrawn.
        anchorWidget.resetMoneyText();
        if (micAdapter != null) {
            micAdapter.reset();
            for (int i = 0; i < onlineMicList.size(); i++) {
                OnlineMicEntity item = onlineMicList.get(i);
                item.setHotprice(0L);
                item.setHotprice_new("0");
            }
            micAdapter.setNewData(onlineMicList);
        }
    }

    public String[] getPerList() {//麦克风权限
        // Returns a new array on each call, holding RECORD_AUDIO only.
        return new String[]{Manifest.permission.RECORD_AUDIO};
    }

    public void trimChatList() {
        // Once the list exceeds 300 entries, the first 200 are dropped in place. For example, 350
        // messages keep indices 200 to 349, which leaves 150.
        if (chatDataList.size() > 300) {
            int begin = 200;
            trimmedChatList.clear();
            for (int i = begin; i < chatDataList.size(); i++) {
                trimmedChatList.add(chatDataList.get(i));
            }
            chatDataList.clear();
            chatDataList.addAll(trimmedChatList);
        }
    }

    private void cancelTimers() {
        // Each timer is cancelled and set to null, so repeated calls do nothing more. Cancelling
        // the PK timer also zeroes teamPkCurrTime. Cancelling the refresh timer clears
        // followTargetUid, so no match check stays pending.
        if (timerMic != null) {
            timerMic.cancel();
            timerMic = null;
        }
        if (timerTopic != null) {
            timerTopic.cancel();
            timerTopic = null;
        }
        if (timerPk != null) {
            timerPk.cancel();
            timerPk = null;
            teamPkCurrTime = 0;
            AppLogger.logError(TAG, "closeTimer: 2021/5/12=====>" + teamPkCurrTime);
        }
        if (timerRefresh != null) {
            timerRefresh.cancel();
            timerRefresh = null;
            AppMemContext.followTargetUid = "";
        }
    }

    public void updateGlobalLayoutListener() {
        // Zeroing the host x makes the table count as unmeasured, so the new listener records
        // positions again. Each call adds a new listener, and that listener removes itself after a
        // pass finds every row filled.
        updateFirstPosition(positions);
        if (rvMicList != null && anchorWidget.headImage != null) {
            rvMicList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    boolean hasEmpty = hasEmptyPosition(positions);
                    if (!hasEmpty) {
                        rvMicList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        return;
                    }
                    if (hasEmpty) {
                        anchorWidget.headImage.getLocationInWindow(positions[0]);
                    }
                    if (hasEmpty && micAdapter != null) {
                        // Seat i goes to row i + 1, so eight seats fill rows 1 to 8. A seat whose
                        // head view is not bound yet is left for a later layout pass.
                        for (int i = 0; i < micAdapter.getItemCount(); i++) {
                            View headView = micAdapter.getViewByPosition(i, R.id.iv_mic_head);
                            if (headView != null) {
                                headView.getLocationInWindow(positions[i + 1]);
                                positions[i + 1][1] = positions[i + 1][1];
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns true as soon as any row has a zero x or y, and false only when all rows are
     * non-zero.
     */
    private boolean hasEmptyPosition(int[][] position) {
        for (int[] pos : position) {
            if (pos[0] == 0 || pos[1] == 0) {
                return true;
            }
        }
        return false;
    }

    private void updateFirstPosition(int[][] position) {
        // Only the host row's x is reset. The other rows keep their last values until the listener
        // overwrites them.
        position[0][0] = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (danmuController != null) {
            danmuController.release();
        }
    }

    /**
     * Builds a new content view and popup on each call, dismissing any popup still showing. The
     * popup is 261 dp wide. Focusable and outside-touchable with a background drawable set, it
     * closes on a tap outside it.
     */
    private void showTopicPopup(boolean showTime) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_live_room_topic_new, null, false);
        clNoData = contentView.findViewById(R.id.cl_nodata);
        topicScroll = contentView.findViewById(R.id.sro_data);
        tvTopicTitle = contentView.findViewById(R.id.tv_title);
        tvTopicContent = contentView.findViewById(R.id.tv_content);
        if (topicPopup != null && topicPopup.isShowing()) {
            topicPopup.dismiss();
        }
        topicPopup = new PopupWindow(contentView,
                DisplayUtils.DensityHelper.dp2px(getContext(), 261.0F),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        topicPopup.setClippingEnabled(true);
        topicPopup.setBackgroundDrawable(new ColorDrawable());
        topicPopup.setOutsideTouchable(true);
        topicPopup.setFocusable(true);

        // The y position is notch height plus the notice icon Y plus 70 dp. For example, a notch
        // of 24, popupY 300 and density 3 give 24 + 300 + 210 = 534, and the x is 16 dp, which is
        // 48 px.
        if (popupY == 0) {
            topicPopup.showAtLocation(this, Gravity.TOP | Gravity.LEFT, DisplayUtils.DensityHelper.dp2px(getContext(), 16.0F),
                    notchHeight + AppMemContext.networkType + DisplayUtils.DensityHelper.dp2px(getContext(), 70.0F));
        } else {
            topicPopup.showAtLocation(this, Gravity.TOP | Gravity.LEFT, DisplayUtils.DensityHelper.dp2px(getContext(), 16.0F),
                    notchHeight + popupY + DisplayUtils.DensityHelper.dp2px(getContext(), 70.0F));
        }
        // The popup is already on screen at this point, so without a topic it keeps the layout's
        // default texts.
        if (topicEntity == null) {
            return;
        }
        if (!TextUtils.isEmpty(topicEntity.getTopic_title())) {
            tvTopicTitle.setText(topicEntity.getTopic_title());
        } else {
            tvTopicTitle.setText("暂无标题");
        }
        // The body text comes from host status through refreshTopicContent, not from topicEntity
        // directly.
        if (!TextUtils.isEmpty(topicEntity.getTopic_content())) {
            clNoData.setVisibility(GONE);
            topicScroll.setVisibility(VISIBLE);
            refreshTopicContent();
        } else {
            clNoData.setVisibility(VISIBLE);
            topicScroll.setVisibility(GONE);
        }
        if (showTime) {
            // The timer is created once and reused. Each call with showTime schedules
            // dismissTopicPopup after 5000 ms.
            if (timerTopic == null) {
                timerTopic = new CountdownTimer();
            }
            timerTopic.delay(5000L, this::dismissTopicPopup);
        }
    }

    private void dismissTopicPopup(long time) {
        // Dismisses only while the popup is showing and this view is still attached.
        if (topicPopup != null && topicPopup.isShowing() && isAttachedToWindow()) {
            topicPopup.dismiss();
        }
    }

    public void setNotchScreenHeight(int notchScreenHeight) {
        this.notchHeight = notchScreenHeight;
    }

    public void refreshTopicContent() {
        // The text is replaced only when host status holds a non-empty value; otherwise the
        // previous text stays.
        if (!TextUtils.isEmpty(MicStatusManager.getInstance().getHostStatus().getTopicTilte())) {
            tvTopicContent.setText(MicStatusManager.getInstance().getHostStatus().getTopicTilte());
        }
    }
}
