/*
 * Shows one live room, or a looping pager of rooms, chosen by the intent extras that
 * initBundleData reads; initRecycleView and initRoomFragment rely on the fields it fills, so they
 * must be set before initViews runs. In single-room mode one RoomChatFragment sits in
 * fragmentContainer. In multi-room mode a RecyclerView maps its adapter positions onto
 * roomInfoEntities with a modulo, and each page it settles on hands a new RoomChatFragment to the
 * adapter. dataObserver ties LiveBus events to dialogs, sharing, red packets, games, the album and
 * closing, and most handlers read the current room from MicStatusManager's host status. Collapsing
 * or pressing back stores the room list and position in MicStatusManager and then finishes, but
 * only when floating-window permission is granted.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.dialog.ShareDialogs;
import com.lanlanex.ubchat.common.image.GlideImageEngine;
import com.lanlanex.ubchat.common.umeng.Platform;
import com.lanlanex.ubchat.common.umeng.ShareEntity;
import com.lanlanex.ubchat.common.umeng.ShareHelper;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.CountdownTimer;
import com.lanlanex.ubchat.common.utils.TimeUtil;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.config.UrlConfig;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;
import com.lanlanex.ubchat.common.utils.sp.SpUtils;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.RedPackConfigFaEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.common.network.inter.ResultCallback;
import com.lanlanex.ubchat.liveroom.data.model.chat.ARedEnvelopeCheckIsRobEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ARedEnvelopeDialogEntity;
import com.lanlanex.ubchat.liveroom.service.NotificationService;
import com.lanlanex.ubchat.liveroom.ui.adapter.RoomCoverAdapter;
import com.lanlanex.ubchat.liveroom.ui.dialog.RoomDialogFacade;
import com.lanlanex.ubchat.liveroom.ui.roomfooter.GameDialogHolder;
import com.lanlanex.ubchat.liveroom.util.FloatWindowUtils;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.liveroom.ui.beckoning.BeckoningDialogs;
import com.lanlanex.ubchat.liveroom.ui.teampk.TeamPkSettingDialog;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.liveroom.ui.beckoning.BeckoningIntroDialogs;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 房间页面
 * 这个Activity的位置也可以理解为房间窗口,
 * 窗口分为两种，单房间窗口和多房间窗口，它们的区别在于一个窗口中的房间loop不loop
 *
 */
public class RoomActivity extends AbsLifecycleActivity<RoomViewModel> implements EasyPermissions.PermissionCallbacks {

    public static final String TAG = "RoomActivityCopy_LOG";

    /**
     * Shown only in single-room mode, where it holds the one RoomChatFragment.
     */
    private FrameLayout fragmentContainer;

    /**
     * Set from KEY_SINGLE_ROOM, which defaults to true when the extra is absent; if the intent
     * itself is null this stays false.
     */
    private boolean singleRoom;
    private RoomInfoEntity roomInfoEntity;
    private RoomCoverAdapter mRoomCoverAdapter;
    /**
     * Filled only in multi-room mode. enterPos and index are positions in this list, and floatRoom
     * writes the live room back into it.
     */
    private final ArrayList<RoomInfoEntity> roomInfoEntities = new ArrayList<>();
    /**
     * Starts at the adapter position that initRecycleView first scrolls to (1073741823), so the
     * first idle event on that same page is treated as no switch.
     */
    private int currentCompletePage = Integer.MAX_VALUE / 2;
    /**
     * Sum of every dy reported by onScrolled since creation; nothing resets it, so once it passes
     * 260 it stays past.
     */
    private int offsetY = 0;
    private RecyclerView recyclerView;
    /**
     * List position of the room the user entered with; the adapter's middle position maps onto it.
     */
    private int enterPos;
    /**
     * List position of the room now on screen; it starts at enterPos and is recomputed on each
     * page switch.
     */
    private int index;
    private CountdownTimer mRxTimerFirst;
    private CountdownTimer mRxTimerOne;
    /**
     * Created lazily on the first room switch and cancelled in cancelTimer.
     */
    private CountdownTimer rxTimer;
    /**
     * 86,400,000 ms, which fits in an int.
     */
    public static final int ONE_DAY_TIME = 1000 * 24 * 60 * 60;
    // 切房token
    public static boolean isSwitchState = false;
    private static final int KEY_CUSTOM_ROOM_BACKGROUND = 1000;  // 直播间设置背景的Code
    private ArrayList<Photo> photos = new ArrayList<>();
    public static final String KEY_SINGLE_ROOM = "key_single_room";
    public static final String KEY_ANCHOR = "key_anchor";
    public static final String KEY_POSITION = "key_position";
    /**
     * The swipe tip is posted only while the stored count is below this; the first real switch
     * stores this value, so the tip stops.
     */
    public static final int MAX_TIP_TIME = 3;
    public static final String KEY_FIRST_SWITCH_TIP = "key_first_switch_tip";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps the screen on while this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_activity_root_copy;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        fragmentContainer = findViewById(R.id.fragmentContainer);
        // Returns at once in single-room mode, because roomInfoEntities is then empty.
        initRecycleView();
        startRoomService();
        initRoomFragment();
        CcProxy.cancelZhiboNotify();
        CcProxy.closeVoice();
        CcProxy.enqueueVideoGiftWork();
        // Delay timers used by initChargeWindow's popups; cancelTimer cancels them.
        mRxTimerFirst = new CountdownTimer();
        mRxTimerOne = new CountdownTimer();
        AppLogger.logError(TAG, "room_size:" + roomInfoEntities.size());
    }

    /**
     * Builds the multi-room pager; it does nothing when roomInfoEntities is empty. The first
     * page's fragment is the room at enterPos, so enterPos must be a valid index or get throws.
     */
    private void initRecycleView() {
        if (CollectionUtils.isEmpty(roomInfoEntities)) {
            return;
        }
        // Reports that vertical scrolling is unavailable, so touch drags do not move the list.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);

        mRoomCoverAdapter = new RoomCoverAdapter(new WeakReference<>(this));
        mRoomCoverAdapter.setAutoHide(true);
        mRoomCoverAdapter.setItemCount(roomInfoEntities.size());
        recyclerView.setAdapter(mRoomCoverAdapter);
        RoomChatFragment chatFragment = RoomChatFragment.newInstance(roomInfoEntities.get(enterPos));
        mRoomCoverAdapter.setFragment(chatFragment);

        // Snaps the list so one page at a time comes to rest.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        if (singleRoom) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Acts only once motion has stopped, so a switch is handled once per settle rather
                // than on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastCompletePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // -1 means no page is fully visible, so it is not yet known which room to
                    // show.
                    if (lastCompletePosition == -1) {
                        return;
                    }
                    if (currentCompletePage == lastCompletePosition) {
                        // 上下滑动，页码判断
                        return;
                    }
                    // A real switch has happened, so storing the maximum stops the swipe tip from
                    // being posted again.
                    SpUtils.putInt(KEY_FIRST_SWITCH_TIP, MAX_TIP_TIME);
                    currentCompletePage = lastCompletePosition;
                    mRoomCoverAdapter.setAutoHide(false);
                    mRoomCoverAdapter.setPosition(currentCompletePage);
                    // Maps the adapter position to a list index. With 5 rooms, enterPos 2 and one
                    // page below the middle: (1 + 2) % 5 = 3. Four pages above the middle: (-4 +
                    // 2) % 5 = -2, which the next step turns into 3.
                    index = (currentCompletePage - (Integer.MAX_VALUE / 2) + enterPos) % roomInfoEntities.size();
                    // Java's % keeps the sign of the dividend, so a page above the middle can give
                    // a negative remainder; adding the size brings it back into range.
                    if (index < 0) {
                        index += roomInfoEntities.size();
                    }
                    // 当前正在切房
                    isSwitchState = true;
                    AppLogger.logDebug(TAG, "数据" + index);
                    if (rxTimer == null) {
                        rxTimer = new CountdownTimer();
                    }
                    // Stops a fragment from being built for a screen that is closing.
                    if (isFinishing()) {
                        return;
                    }

                    RoomInfoEntity entity = roomInfoEntities.get(index);
                    // Marks the entity shared in the list, so the flag stays set if that room is
                    // reached again later.
                    entity.isRoomSwitch = true;
                    RoomChatFragment fragment = RoomChatFragment.newInstance(entity);
                    mRoomCoverAdapter.setFragment(fragment);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                offsetY = offsetY + dy;
                // dy is in pixels. Past 260 px in total, every further scroll event posts the tip
                // again for as long as the stored count is below MAX_TIP_TIME.
                if (offsetY >= 260 && SpUtils.getInt(KEY_FIRST_SWITCH_TIP, 0) < MAX_TIP_TIME) {
                    LiveBus.getInstance().postEvent(LiveEventKeys.showSwitchTipEvent, true);
                }
            }
        });
        // Starting in the middle of the int range leaves about a billion positions in each
        // direction, and the modulo at idle maps any of them back onto a room.
        recyclerView.scrollToPosition(Integer.MAX_VALUE / 2);
    }

    /**
     * 方法描述：启动保活
     */
    public void startRoomService() {
        // From Android O on, a background start must use startForegroundService, and the service
        // must then call startForeground promptly.
        Intent intent = new Intent(this, NotificationService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    private void initRoomFragment() {
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of not restoring it.
        if (singleRoom) {
            fragmentContainer.setVisibility(View.VISIBLE);
            RoomChatFragment fragment = RoomChatFragment.newInstance(roomInfoEntity);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, fragment)
                    .commitAllowingStateLoss();
        } else {
            fragmentContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false) // 默认为 false，单独指定控制
                .keyboardEnable(false)
                .init();
    }

    public boolean isSingleRoom() {
        return singleRoom;
    }

    @Override
    protected void dataObserver() {
        // music: the footer's 音乐 opens the room's music panel (play list, play, pause, volume)
        LiveBus.getInstance().getLiveData(LiveEventKeys.openMusicPanel, Boolean.class).observe(this, v -> new com.lanlanex.ubchat.liveroom.ui.roomfooter.MusicDialogs.MicRequestDialog(this).show());
        // Only a true value finishes the screen; false is ignored.
        LiveBus.getInstance().getEvent(EventTopics.closeRoomEvent, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                handleExit(value);
            }

            public void handleExit(@Nullable Boolean value) {
                if (value) {
                    finish();
                }
            }
        });

        // 收起直播间
        LiveBus.getInstance().getEvent(EventTopics.floatRoomEvent, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                handleFloat(value);
            }

            public void handleFloat(@Nullable Boolean value) {
                floatRoom();
            }
        });

        // 收起直播间
        LiveBus.getInstance().getEvent(EventTopics.collapseRoomEvent, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                handleCollapse(value);
            }

            public void handleCollapse(@Nullable Boolean value) {
                AppLogger.logError(TAG, "收起房间");
                RoomActivity.isSwitchState = false;
                if (FloatWindowUtils.hasPermission(RoomActivity.this)) {
                    if (!singleRoom) {
                        // Guards the set: index is written back only when it lies inside the list.
                        if (roomInfoEntities.size() > index) {
                            // Replaces the stored entry with the host's live room info, so a
                            // restored list carries the room's latest state.
                            roomInfoEntities.set(index, MicStatusManager.getInstance().getHostStatus().getmRoomInfo());
                            MicStatusManager.getInstance().setRoomInfoList(roomInfoEntities);
                            MicStatusManager.getInstance().setMicPosition(index);
                        }
                    } else {
                        MicStatusManager.getInstance().setRoomInfoList(null);
                        MicStatusManager.getInstance().setMicPosition(0);
                    }
                    RoomUtils.syncRoomHeader();
                    AppMemContext.setBackground(true);
                    // finish and the main-tab launch run 50 ms later, on the looper of the thread
                    // that built the Handler.
                    new Handler().postDelayed(new Runnable() {
                        @Override

                        public void run() {
                            finish();
                            CcProxy.startMainTab();
                        }
                    }, 50);
                } else {
                    showAppleDialog();
                }
            }
        });

        // ---- games: the manager menu's "心动" opens the heart-pick game; the server's answer moves its stage ----
        LiveBus.getInstance().getLiveData(LiveEventKeys.ROOM_CHANGE_BG, Boolean.class).observe(this, v -> showHeartGame());
        // the manager menu's "约战" opens the team PK setting: the host starts a round or ends it
        LiveBus.getInstance().getLiveData(LiveEventKeys.ROOM_CRASH_TEST, Boolean.class).observe(this, v -> showTeamPkSetting());
        // Only a code-200 answer, with a setting dialog already built, moves the kept state to the
        // requested one; any other answer leaves both unchanged.
        LiveBus.getInstance().getEvent("/game/teamWarGame/setGameStatus", BaseResponse.class).observe(this, response -> {
            if (response.getCode() == 200 && teamPkSetting != null) {
                teamPkSetting.setState(teamPkState = teamPkAsked);
            }
        });
        // A null stage keeps the last known stage. A non-null stage means the server answered, so
        // the intro dialog is closed if it is showing, and any open scene redraws at the stage.
        LiveBus.getInstance().getEvent("/game/grapHatGame/setGameStatus", Integer.class).observe(this, stage -> {
            heartStage = stage == null ? heartStage : stage;
            if (stage != null && heartIntro != null && heartIntro.getDialog() != null) {
                heartIntro.getDialog().dismiss();
            }
            if (heartScene != null) {
                heartScene.setStep(heartStage);
            }
        });
        // play: the heart game's pick stage (the seats' list, for a guest on a seat) opens the pick of a heart on the
        // other row; the pick goes to the server
        LiveBus.getInstance().getLiveData(LiveEventKeys.SELECT_HEART, List.class).observe(this, seats -> new com.lanlanex.ubchat.liveroom.ui.beckoning
                .BeckoningSelectObjectDialog.Builder(this).setData(seats).setListener(new com.lanlanex.ubchat.liveroom.ui.beckoning.BeckoningSelectObjectDialog.OnConfirmListener() {
            @Override
            public void onConfirm(BaseDialog dialog, int micNum) {
                // Sends the picked seat number with the current room's id.
                mViewModel.setHeartBeatGuest("" + MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getRid(), micNum);
            }

            @Override
            public void onDismiss(BaseDialog dialog) {
            }
        }).show());

        LiveBus.getInstance().getEvent(LiveEventKeys.selectAlbumEvent, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                handleAlbum(value);
            }

            public void handleAlbum(@Nullable Boolean value) {
                selectAlbum();
            }
        });

        // ---- room extras: the head, menu and footer events open the room's own dialogs ----
        LiveBus.getInstance().getEvent(LiveEventKeys.OPEN_ONLINE_LIST, Integer.class).observe(this, index -> roomDialogs().showVipList(getSupportFragmentManager(), index));
        LiveBus.getInstance().getEvent(LiveEventKeys.SHOW_USER_INFO, String.class).observe(this, uid -> roomDialogs().showUserInfoForHost(uid, null));
        LiveBus.getInstance().getEvent(LiveEventKeys.SHOW_USER_INFO_CARD, String.class).observe(this, uid -> roomDialogs().showUserInfoForHost(uid, null));
        LiveBus.getInstance().getLiveData(LiveEventKeys.ONLINE_USER_CLICK, String.class).observe(this, uid -> roomDialogs().showUserInfoForHost(uid, null));
        LiveBus.getInstance().getLiveData(LiveEventKeys.SHOW_ROOM_SETTING, Boolean.class).observe(this, v -> roomDialogs().showManagerDialog(MicStatusManager.getInstance().getHostStatus().getmMicList(), null, false));
        // Each event asks the view model to collect the current room by its id.
        LiveBus.getInstance().getEvent(LiveEventKeys.COLLECT_ROOM, Object.class).observe(this, v -> mViewModel.collectRoom("" + MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getRid()));
        // the menu's "分享房间" (type 3) posts SHOW_RED_PACKET: the share sheet, then the picked platform gets the room's page
        LiveBus.getInstance().getLiveData(LiveEventKeys.SHOW_RED_PACKET, Boolean.class).observe(this, v -> new ShareDialogs.ShareBuilder(this).setTitle("分享至").setEventKey(EventTopics.sharePlatformEvent).show());
        // The share page is the fixed UrlConfig.shareUrl, and both title and text are the room's
        // title. The outcome comes back on shareResultEvent.
        LiveBus.getInstance().getLiveData(EventTopics.sharePlatformEvent, Platform.class).observe(this, platform -> {
            RoomInfoEntity room = MicStatusManager.getInstance().getHostStatus().getmRoomInfo();
            ShareEntity share = new ShareEntity();
            share.setUrl(UrlConfig.shareUrl);
            share.setTitle(room.getMobile_live_title());
            share.setContent(room.getMobile_live_title());
            ShareHelper.share(this, share, platform, EventTopics.shareResultEvent);
        });
        // Only a successful share is reported to the server.
        LiveBus.getInstance().getEvent(EventTopics.shareResultEvent, Boolean.class).observe(this, shared -> {
            if (shared) {
                mViewModel.shareRoom("" + MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getRid());
            }
        });
        // the footer's play panel; its "发红包" posts the view model's sendRedPackClickKey: the red packet configs, then the send dialog
        LiveBus.getInstance().getLiveData(LiveEventKeys.openGamePanel, Boolean.class).observe(this, v -> new GameDialogHolder.GameDialog(this, MicStatusManager.getInstance().getHostStatus().getmRoomInfo(), mViewModel).show());
        // Asks for the configs with an empty parameter map; the answer arrives as
        // RED_PACK_CONFIGS.
        LiveBus.getInstance().getLiveData(mViewModel.sendRedPackClickKey, Boolean.class).observe(this, v -> mViewModel.fetchRedPackConfigs(new HashMap<>()));
        // The raw list is copied into a typed list without checks, so its items must be
        // RedPackConfigFaEntity.
        LiveBus.getInstance().getEvent(LiveEventKeys.RED_PACK_CONFIGS, List.class).observe(this, configs -> roomDialogs().showRedPackConfig("" + MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getRid(), getSupportFragmentManager(), new ArrayList<RedPackConfigFaEntity>(configs)));
        // the footer's "上锁": the owner sets the room's password
        LiveBus.getInstance().getLiveData(LiveEventKeys.lockRoom, Boolean.class).observe(this, v -> roomDialogs().showSetRoomLock(""));
        // joined an anchor's fans group (the card's fans badge): the group's welcome
        LiveBus.getInstance().getLiveData(LiveEventKeys.FANS_GROUP_JOINED, String.class).observe(this, name -> roomDialogs().showFansGroupJoined(name));
        // ---- redpack: tapping a red packet's chat line (OPEN_ROOM with its room) in that room lists the room's red packets;
        // a packet picked there is checked, then opened to grab; its "查看更多" shows who grabbed what; the send dialog's records icon, my records
        LiveBus.getInstance().getEvent(EventTopics.OPEN_ROOM, Integer.class).observe(this, rid -> {
            // Boxed rid is unboxed and compared with the current room, so OPEN_ROOM events for
            // other rooms open nothing.
            if (rid == MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getRid()) {
                roomDialogs().showRedEnvelope(rid);
            }
        });
        LiveBus.getInstance().getLiveData(mViewModel.grabRedPackClickKey, ARedEnvelopeDialogEntity.DataBean.class).observe(this, pack -> {
            int rid = MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getRid();
            // Checks whether the packet can be grabbed before opening it. Success opens the grab
            // dialog with that result; failure shows the server's message as a toast.
            mViewModel.checkRedEnvelopeRob(rid, pack.getRed_id(), new ResultCallback<ARedEnvelopeCheckIsRobEntity>() {
                @Override
                public void onSuccess(ARedEnvelopeCheckIsRobEntity entity) {
                    roomDialogs().showRedPackRob(rid, pack.getRed_id(), mViewModel, entity);
                }

                @Override
                public void onFail(String errorMsg) {
                    ToastHelper.showText(errorMsg);
                }
            });
        });
        // Any id object is turned into a string with String.valueOf before the detail request.
        LiveBus.getInstance().getEvent(mViewModel.redPackDetailKey, Object.class).observe(this, redId -> mViewModel.fetchRedEnvelopeDetail(
                MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getRid(), String.valueOf(redId), entity -> roomDialogs().showRedPackDetail(entity)));
        LiveBus.getInstance().getEvent(EventTopics.showRedPackRecords, Boolean.class).observe(this, v -> roomDialogs().showRedPackRecords(getSupportFragmentManager()));

    }

    /** room extras: the room dialogs' facade, told this screen, its view model and the room first (its dialogs read them). */
    private RoomDialogFacade roomDialogs() {
        // Rebinds on every call, so the facade's dialogs always see this screen and the room that
        // is current at that moment.
        RoomDialogFacade.getInstance().bindRoom(this, mViewModel, MicStatusManager.getInstance().getHostStatus().getmRoomInfo());
        return RoomDialogFacade.getInstance();
    }

    /** games: the team PK round's state (0 none, 1 running, 3 ended), the one asked for, and its setting dialog. */
    private int teamPkState;
    /**
     * State asked of the server by the last round action; teamPkState copies it only on a code-200
     * answer.
     */
    private int teamPkAsked;
    private TeamPkSettingDialog.TeamPkSettingBuilder teamPkSetting;

    /**
     * Builds a new dialog on each call and replaces the previous reference, so only the newest
     * dialog gets server updates. It is shown before its state is set.
     */
    private void showTeamPkSetting() {
        String rid = "" + MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getRid();
        teamPkSetting = new TeamPkSettingDialog.TeamPkSettingBuilder(this).setListener(new TeamPkSettingDialog.TeamPkSettingCallback() {
            @Override
            public void onRoundEnd(BaseDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onNextRound(BaseDialog dialog, int state, int minute, String pen) {
                // From none (0) or ended (3), the round is asked to start (1). From any other
                // state, such as running (1), it is asked to end (3).
                teamPkAsked = state == 0 || state == 3 ? 1 : 3;
                mViewModel.setTeamWarGameStatus("/game/teamWarGame/setGameStatus", rid, teamPkAsked, minute, pen);
            }

            @Override
            public void onAddTime() {
            }
        });
        teamPkSetting.show();
        teamPkSetting.setState(teamPkState);
    }

    /** games: the heart-pick game's stage (0 off, 1 chat, 2 pick, 3 result) and its scene dialog. */
    private int heartStage;
    private BeckoningDialogs.SceneDialogBuilder heartScene;
    /**
     * Kept so the server's stage answer can dismiss the intro.
     */
    private BeckoningIntroDialogs.IntroDialogBuilder heartIntro;

    /** The intro starts the game (or ends it) and closes on the server's answer; while it runs, the scene shows the stage and the host moves it on. */
    private void showHeartGame() {
        String rid = "" + MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getRid();
        // The intro is built on every call and kept both locally, for the scene's callback, and in
        // heartIntro.
        BeckoningIntroDialogs.IntroDialogBuilder intro = heartIntro = new BeckoningIntroDialogs.IntroDialogBuilder(this).setListener(new BeckoningIntroDialogs.OnIntroActionListener() {
            @Override
            public void onStart(BaseDialog dialog, int mode) {
                // Mode 0 asks for status 1, which starts the game; any other mode asks for 0,
                // which ends it.
                mViewModel.setGrapHatGameStatus(rid, mode == 0 ? 1 : 0);
            }

            @Override
            public void onClose(BaseDialog dialog) {
                dialog.dismiss();
            }
        });
        // With the game off, only the intro is shown, in mode 0.
        if (heartStage == 0) {
            intro.show();
            intro.setMode(heartStage);
            return;
        }
        heartScene = new BeckoningDialogs.SceneDialogBuilder(this).setListener(new BeckoningDialogs.OnSceneActionListener() {
            @Override
            public void onNext(BaseDialog dialog, int step) {
                // Moves to the next stage in a cycle of 1 to 3: step 1 gives 2, step 2 gives 3,
                // and step 3 gives 1.
                mViewModel.setGrapHatGameStatus(rid, step % 3 + 1);
            }

            @Override
            public void onAction(int step) {
                // Reopens the same intro, in the mode of the scene's current step.
                intro.show();
                intro.setMode(step);
            }
        });
        heartScene.show();
        heartScene.setStep(heartStage);
    }

    @Override
    protected void initBundleData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        singleRoom = intent.getBooleanExtra(KEY_SINGLE_ROOM, true);
        if (singleRoom) {
            roomInfoEntity = (RoomInfoEntity) intent.getSerializableExtra(KEY_ANCHOR);
        } else {
            roomInfoEntities.clear();
            // Unchecked cast; in multi-room mode KEY_ANCHOR must hold an ArrayList of
            // RoomInfoEntity, as getStartIntent puts it.
            ArrayList<RoomInfoEntity> temp = (ArrayList<RoomInfoEntity>) intent.getSerializableExtra(KEY_ANCHOR);
            roomInfoEntities.addAll(temp);
            enterPos = intent.getIntExtra(KEY_POSITION, 0);
            // The current room starts as the one entered.
            index = enterPos;
            AppLogger.logDebug(TAG, "ENTER INDEX:" + enterPos);
        }
    }

    /**
     * Opens the album with the same request code that onActivityResult checks for, passing photos
     * as it stands.
     */
    private void selectAlbum() {
        EasyPhotos.createAlbum(this, false, true, GlideImageEngine.getInstance())
                .a("com.lanlanex.ubchat.fileprovider")
                .a(1)
                .b(false)
                .e(false)
                .c(false)
                .a(photos)
                .g(KEY_CUSTOM_ROOM_BACKGROUND);
    }

    /**
     * 方法描述：（设置首冲和单笔弹窗）
     */
    private void initChargeWindow() {
        if (System.currentTimeMillis() - PrefsManager.getInstance().getChargeTipTime() > ONE_DAY_TIME && AppMemContext.getUserEntity() != null && AppMemContext.getUserEntity().getIs_charge() == 0) {
            mRxTimerFirst.start(210000L, new CountdownTimer.CountdownCallback() {
                @Override
                public void action(long millis) {
                    // The day check is repeated when the timer fires, because another screen may
                    // have shown the popup during the wait.
                    if (!AppMemContext.isMusicPlaying && System.currentTimeMillis() - PrefsManager.getInstance().getChargeTipTime() > ONE_DAY_TIME) {
                        FirstChargeActivity.open(RoomActivity.this);
                        PrefsManager.getInstance().setChargeTipTime(System.currentTimeMillis());
                        AppMemContext.isMusicPlaying = true;
                    }
                }
            });
        }

        if (System.currentTimeMillis() - PrefsManager.getInstance().getOneBagTipTime() > ONE_DAY_TIME && AppMemContext.getUserEntity() != null && AppMemContext.getUserEntity().getIs_one_bag() == 0) {
            mRxTimerOne.start(60000L, new CountdownTimer.CountdownCallback() {
                @Override
                public void action(long millis) {
                    if (!AppMemContext.isMusicPlaying && System.currentTimeMillis() - PrefsManager.getInstance().getOneBagTipTime() > ONE_DAY_TIME) {
                        OneChargeActivity.open(RoomActivity.this);
                        AppMemContext.isMusicPlaying = true;
                        PrefsManager.getInstance().setOneBagTipTime(System.currentTimeMillis());
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // When the room was floated, isBackground is true, so MicStatusManager keeps its room
        // state; otherwise that state is released.
        super.onDestroy();
        AppLogger.logError(TAG, "onDestroy");
        if (!AppMemContext.isBackground) {
            MicStatusManager.getInstance().release();
        }
        // the room dialogs' cached ones (the user card keeps this screen and its view model) are built anew in the next room screen
        RoomDialogFacade.getInstance().refresh();
        AppMemContext.isMusicPlaying = false;
        AppMemContext.isInRoom = false;
        AppMemContext.isChatOpen = false;
        // Records the stay time in seconds, from resultTime divided by 1000.
        StatisticsUtils.recordEvent("D39", "stay_time", TimeUtil.instance.getStringMS((int) resultTime / 1000));
        cancelTimer();
        if (mRoomCoverAdapter != null) {
            mRoomCoverAdapter = null;
        }
        // Removes every fragment this screen still holds in a single transaction; any exception is
        // swallowed, so teardown always finishes.
        try {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                beginTransaction.remove(fragments.get(i));
            }
            beginTransaction.commitAllowingStateLoss();
        } catch (Exception exception) {

        }
    }

    /**
     * Cancels each timer that has been created.
     */
    private void cancelTimer() {
        if (mRxTimerOne != null) {
            mRxTimerOne.cancel();
            mRxTimerOne = null;
        }
        if (mRxTimerFirst != null) {
            mRxTimerFirst.cancel();
            mRxTimerOne = null;
        }
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back floats or collapses the room instead of closing it outright.
        floatRoom();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result whose request code is not 16061 is passed to ShareHelper, because share SDK
        // callbacks return through here.
        if (requestCode != 16061) {
            ShareHelper.handleResult(this, requestCode, resultCode, intent);
        }
        if (requestCode == KEY_CUSTOM_ROOM_BACKGROUND) {
            if (intent == null) {
                return;
            }
            // Takes the first picked photo and uploads it with argument 5 if its file exists. A
            // missing intent or an empty result does nothing.
            photos = intent.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (CollectionUtils.isEmpty(photos)) {
                return;
            }
            Photo selectedPhoto = photos.get(0);
            AppLogger.logError("phtoto", "phtoto = " + selectedPhoto.toString());
            AppLogger.logError("phtoto", "type = " + selectedPhoto.type);
            File file = new File(selectedPhoto.path);
            if (file.exists()) {
                mViewModel.requestImageUpload(file.getPath(), 5);
            } else {
                ToastHelper.showText("图片存储异常");
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (perms.size() == 2 && perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

        } else {
            AppLogger.logError("devtrace", "onChanged: ---------------22222----------------------");
            AppLogger.logError("RoomActivity", "onPermissionsGranted: 2021/9/8=======" + PrefsManager.getInstance().getPermissionType());
            if (PrefsManager.getInstance().getPermissionType() == 0) {
                AppLogger.logError("devtrace", "onChanged: ---------------3333333----------------------");
                LiveBus.getInstance().postEvent(LiveEventKeys.permissionType0Event, true);
            } else if (PrefsManager.getInstance().getPermissionType() == 1) {
                LiveBus.getInstance().postEvent(LiveEventKeys.permissionType1Event, true);
            } else if (PrefsManager.getInstance().getPermissionType() == 2) {
                LiveBus.getInstance().postEvent(LiveEventKeys.permissionType2Event, true);
            } else if (PrefsManager.getInstance().getPermissionType() == 3) {
                LiveBus.getInstance().postEvent(LiveEventKeys.permissionType3Event, true);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int object, @NonNull List<String> perms) {
        // Shows the recording-denied toast for every request code.
        ToastHelper.showText("您已拒绝录音权限！");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls this class's granted and denied
        // callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Without floating-window permission it only asks for that permission. With it, the current
     * room is saved to MicStatusManager for restoring (the list and index in multi-room mode, none
     * and 0 in single), the background flag is set, and the screen finishes 50 ms later.
     */
    private void floatRoom() {
        AppLogger.logError(TAG, "收起房间");
        RoomActivity.isSwitchState = false;
        if (FloatWindowUtils.hasPermission(this)) {
            if (!singleRoom) {
                if (roomInfoEntities.size() > index) {
                    roomInfoEntities.set(index, MicStatusManager.getInstance().getHostStatus().getmRoomInfo());
                    MicStatusManager.getInstance().setRoomInfoList(roomInfoEntities);
                    MicStatusManager.getInstance().setMicPosition(index);
                }
            } else {
                MicStatusManager.getInstance().setRoomInfoList(null);
                MicStatusManager.getInstance().setMicPosition(0);
            }
            RoomUtils.syncRoomHeader();
            AppMemContext.setBackground(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 50);
        } else {
            showAppleDialog();
        }
    }


    /**
     * "现在开启" opens the system's floating-window settings. "暂不开启" stores that the tip was ignored,
     * closes the dialog and posts floatPermissionEvent with false.
     */
    public void showAppleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("悬浮窗权限");
        builder.setMessage(
                "您的手机没有授予悬浮窗权限，请开启后再试");
        builder.setNegativeButton("现在开启",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        FloatWindowUtils.openPermissionSettings(RoomActivity.this);
                    }
                });
        builder.setPositiveButton("暂不开启",
                (dialog, which) -> {
                    PrefsManager.getInstance().setFloatTipIgnored(true);
                    // 操作完成后关闭对话框
                    if (!isFinishing()) {
                        (dialog).dismiss();
                    }
                    LiveBus.getInstance().postEvent(EventTopics.floatPermissionEvent, false);
                });
        builder.show();

    }
    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, or Android refuses the
     * start.
     */
    public static Intent getStartIntent(Context context, RoomInfoEntity anchor) {
        Intent intent = new Intent(context, RoomActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_ANCHOR, anchor);
        intent.putExtra(KEY_SINGLE_ROOM, true);
        return intent;
    }

    /**
     * position becomes enterPos and must be a valid index in anchor.
     */
    public static Intent getStartIntent(Context context, ArrayList<RoomInfoEntity> anchor, int position) {
        Intent intent = new Intent(context, RoomActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_ANCHOR, anchor);
        intent.putExtra(KEY_SINGLE_ROOM, false);
        intent.putExtra(KEY_POSITION, position);
        return intent;
    }


}
