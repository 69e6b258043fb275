/*
 * Builds the live room's top bar: host poster, title, room ID, heat, online count, the overlapping
 * gift-rank heads and a follow/collected toggle. Updates arrive two ways: RoomContentManager calls
 * the IUpdateHeadUiListener methods (registered in the constructor and again on attach), and
 * LiveBus events fill the topic and hour-rank popups or flip the collected mark. Values that must
 * survive re-entry (hot price, online count, gift list, collection flag) are written to
 * MicStatusManager's host status, and reEnterRoomHead reads them back before redrawing. Taps open
 * dialogs through RoomDialogFacade, post LiveBus events, or show popups anchored under the topic
 * label whose content the view model fetches afterwards.
 */
package com.lanlanex.ubchat.liveroom.ui.headview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.lanlanex.ubchat.common.utils.ClickUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.data.model.GiftRankEntity;
import com.lanlanex.ubchat.common.round.RoundLinearLayout;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.CountdownTimer;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.ClickGuard;
import com.lanlanex.ubchat.common.utils.LifecycleOwnerHelper;
import com.lanlanex.ubchat.common.widget.ThreeHeadOverlapLayout;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.HourRankInfo;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.TopicEntity;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;
import com.lanlanex.ubchat.liveroom.ui.callback.RoomView;
import com.lanlanex.ubchat.liveroom.ui.dialog.RoomDialogFacade;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.RoomContentManager;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.List;

public class RoomHeadWidget extends ConstraintLayout implements View.OnClickListener, RoomView, IUpdateHeadUiListener {

    private static final String TAG = "RoomHeadWidget";
    private ImageView ivHead, ivRight, ivCollected;
    private TextView mTvRoomTitle, mTvTopic, mTvRoomId;
    private TextView mTvUserHeart, mTvAmount, mTvFollow, tvHour;
    private ThreeHeadOverlapLayout thl;
    private ImageButton mIbLift;
    private RoomViewModel roomViewModel;
    private ConstraintLayout clHead;
    private RoundLinearLayout rlOnline;
    private HeadRightFuncDialog.Builder builder;
    private RoomInfoEntity roomInfoEntity;
    /**
     * Hold the most recently created popups; each tap builds a new one and stores it here.
     */
    private PopupWindow topic, rank;
    /**
     * Created lazily by initUi, cancelled when the topic popup closes, and cancelled and dropped
     * on detach so the next initUi makes a fresh one.
     */
    private CountdownTimer timer;
    /**
     * Anchor for the popup arrows, set in initUi from the topic label: x is its horizontal centre
     * and y its top, both in the parent's coordinates.
     */
    private int x, y, tX, width;
    /**
     * Extra top offset for the popups; it stays 0 until setNotchScreenHeight is called.
     */
    private int notchScreenHeight;

    /**
     * Point at views inside whichever popup was inflated last; the bus observers write the fetched
     * topic and hour rank into them.
     */
    private TextView tvPopTitle, tvPopContent, tvPopHourContent, tvPopHourRank;

    public RoomHeadWidget(Context context) {
        this(context, null);
    }

    public RoomHeadWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Registers with RoomContentManager so its update callbacks reach this view, wires the LiveBus
     * observers, then inflates the layout and its click handlers.
     */
    public RoomHeadWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RoomContentManager.getInstance().addListener(this);
        dataObsever();
        initView();
    }

    /**
     * Observers are tied to the lifecycle owner obtained from the context; if the context yields
     * none, nothing is observed and the collected mark and both popups get no bus updates.
     */
    private void dataObsever() {
        LifecycleOwner lifecycleOwner = LifecycleOwnerHelper.asLifecycleOwner(getContext());
        if (lifecycleOwner != null) {
            // A tapped user (e.g. the owner in the room info) opens the user card.
            LiveBus.getInstance().getEvent(LiveEventKeys.OPEN_USER_CARD, String.class)
                    .observe(lifecycleOwner, uid -> RoomDialogFacade.getInstance().showUserInfoForHost(uid, null));
            // the room collected or no longer: its mark in the head is redrawn
            LiveBus.getInstance().getEvent(LiveEventKeys.ROOM_COLLECTED, Object.class).observe(lifecycleOwner, v -> { MicStatusManager.getInstance().getHostStatus().setCollection(true); updateFollowUI(); });
            LiveBus.getInstance().getEvent(LiveEventKeys.ROOM_UNCOLLECTED, Object.class).observe(lifecycleOwner, v -> { MicStatusManager.getInstance().getHostStatus().setCollection(false); updateFollowUI(); });
            // the topic that the head's 公告 asked for fills its popup (the room's title and announcement)
            LiveBus.getInstance().getEvent(LiveEventKeys.TOPIC, TopicEntity.class).observe(lifecycleOwner, topicEntity -> {
                if (topicEntity != null && tvPopTitle != null) {
                    tvPopTitle.setText(topicEntity.getTopic_title());
                    tvPopContent.setText(topicEntity.getTopic_content());
                }
            });
            LiveBus.getInstance()
                    .getEvent(LiveEventKeys.HOUR_RANK_INFO, HourRankInfo.class)
                    .observe(lifecycleOwner, new Observer<HourRankInfo>() {
                        @Override
                        public void onChanged(HourRankInfo rankInfo) {
                            // A missing rank or an empty score-gap string leaves the popup text as
                            // it was.
                            if (rankInfo == null) return;
                            if (TextUtils.isEmpty(rankInfo.getSocre_gaps())) return;

                            // First place shows only the rank; any other rank also shows the gap
                            // to the one above, with both numbers highlighted through
                            // Html.fromHtml.
                            if (rankInfo.getRank() == 1) {
                                tvPopHourContent.setText(Html.fromHtml("当前小时榜排名第 <font color='#FE5454'>" + rankInfo.getRank() + "</font> 位"));
                            } else {
                                tvPopHourContent.setText(Html.fromHtml("当前小时榜排名第 <font color='#FE5454'>" + rankInfo.getRank() + "</font> 位，距上一名还差 <font color='#FE5454'>" + rankInfo.getSocre_gaps() + "</font> 元宝"));
                            }
                            // The link is rebound on every update so it uses the latest rank URL
                            // from the event.
                            tvPopHourRank.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    // The session token is appended to the event's rank URL as a
                                    // token query parameter.
                                    bundle.putString("url", rankInfo.getRank_url() + "?token=" + AppMemContext.getToken());
                                    AppRouter.openAdvertisement(bundle);
                                    // The rank popup is closed once the page is opened, if it is
                                    // still showing.
                                    if (null != rank && rank.isShowing()){
                                        rank.dismiss();
                                    }
                                }
                            });
                        }
                    });
        }
    }

    private void initView() {
        // Inflates into this ConstraintLayout itself, so every findViewById below searches the
        // inflated head.
        LayoutInflater.from(getContext()).inflate(R.layout.activity_live_room_head, this);
        mTvRoomTitle = findViewById(R.id.tv_room_title);
        mTvAmount = findViewById(R.id.tv_user_amount);
        mTvUserHeart = findViewById(R.id.tv_user_heat);
        mTvTopic = findViewById(R.id.tv_topic);
        mTvRoomId = findViewById(R.id.tv_room_id);
        ivHead = findViewById(R.id.ivHostHead);
        ivRight = findViewById(R.id.iv_right);
        mTvFollow = findViewById(R.id.tvFollow);
        ivCollected = findViewById(R.id.ivCollected);
        thl = findViewById(R.id.thl);
        tvHour = findViewById(R.id.tv_user_heat_list);
        mIbLift = findViewById(R.id.ib_lift);
        clHead = findViewById(R.id.clHead);
        rlOnline = findViewById(R.id.rl_online);
        initListener();
    }

    private void initListener() {
        mTvTopic.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        mTvFollow.setOnClickListener(this);
        clHead.setOnClickListener(this);
        ivCollected.setOnClickListener(this);
        // The gift-rank heads use a debounced listener and post OPEN_ONLINE_LIST with 0, while the
        // online block posts the same key with 2 through onClick.
        thl.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                LiveBus.getInstance()
                        .postEvent((Object) LiveEventKeys.OPEN_ONLINE_LIST, (Object) 0);
            }
        });
        tvHour.setOnClickListener(this);
        mIbLift.setOnClickListener(this);
        rlOnline.setOnClickListener(this);
    }

    /**
     * Redraws the head from roomInfoEntity and does nothing until one is set. isCurUserEnter picks
     * the online count: the entity's user_count for the user's own entry, otherwise the count last
     * stored by updateOnLineNumberUI.
     */
    private void initUi(boolean isCurUserEnter) {
        if (roomInfoEntity == null) return;
        // An empty title keeps the previous text.
        if (!TextUtils.isEmpty(roomInfoEntity.getTopic_title())) {
            mTvRoomTitle.setText(roomInfoEntity.getTopic_title());
        }
        ImageLoaderManager.getInstance().loadImageWithSizeAndPlaceholder(getContext(), roomInfoEntity.getPhone_hall_poster(), ivHead, ConvertUtils.dp2px(32.0F), ConvertUtils.dp2px(32.0F));
        if (isCurUserEnter) {
            mTvAmount.setText(String.valueOf(roomInfoEntity.getUser_count()));
        } else {
            int onLineCount = MicStatusManager.getInstance().getHostStatus().getOnLineCount();
            mTvAmount.setText(String.valueOf(onLineCount));
        }
        // The hot price is also stored as a string so reEnterRoomHead can restore it.
        MicStatusManager.getInstance().getHostStatus().setHotPrice(String.valueOf(roomInfoEntity.getHot_price()));
        mTvUserHeart.setText(RoomUtils.formatCountWan(roomInfoEntity.getHot_price()));
        // Prefers the short ID when positive, e.g. short_rid 8123 shows ID:8123; otherwise the
        // full rid is shown.
        if (roomInfoEntity.getShort_rid() > 0) {
            mTvRoomId.setText(String.format("ID:%s", roomInfoEntity.getShort_rid()));
        } else {
            mTvRoomId.setText(String.format("ID:%s", roomInfoEntity.getRid()));
        }

        //状态判断
        if (roomInfoEntity.getStatus() == 0) {
            if (RoomUtils.isSpecialType("" + roomInfoEntity.getRoom_type())) {
                return;
            } else {
                AppLogger.logDebug(TAG, "send initUi getStatus==0:roomInfoEntity:" + roomInfoEntity.getNickname());
            }
        } else {
            MicStatusManager.getInstance().setLiveStatus(1);
        }

        //计算提示框位置
        tX = (int) mTvTopic.getX();
        width = mTvTopic.getWidth();
        x = tX + width / 2;
        y = (int) mTvTopic.getY();
        if (isCurUserEnter) {
            isAttachedToWindow();
        }
        if (timer == null) {
            timer = new CountdownTimer();
        }
        // Each call restarts the 3000 ms countdown; its callback closes the topic popup if it is
        // showing and the view is still attached.
        timer.start(3000, new CountdownTimer.CountdownCallback() {
            @Override
            public void action(long millisUntilFinished) {
                if (topic != null && topic.isShowing() && isAttachedToWindow()) {
                    topic.dismiss();
                }
            }
        });
    }


    @Override
    public void updateRoomInfo(RoomInfoEntity roomInfoEntity, boolean isCurUserEnter) {
        // A null entity keeps the previous one; the head is then redrawn as an own entry, so the
        // online count comes from the entity's user_count.
        if (roomInfoEntity != null) {
            this.roomInfoEntity = roomInfoEntity;
        }
        initUi(true);
        AppLogger.logError(TAG, "updateRoomInfo");
    }

    @Override
    public void setViewModel(AbsViewModel viewModel) {
        this.roomViewModel = (RoomViewModel) viewModel;
    }

    /**
     * 重进房间 头刷新
     */
    public void reEnterRoomHead(RoomInfoEntity roomInfoEntity, boolean isCurUserEnter) {
        if (roomInfoEntity != null) {
            this.roomInfoEntity = roomInfoEntity;
        }
        String string = MicStatusManager.getInstance().getHostStatus().getHotPrice();
        if (!TextUtils.isEmpty(string) && this.roomInfoEntity != null) {
            // The stored hot price must be a plain integer string; anything else makes parseLong
            // throw. It is applied only once the room info is set.
            long hot_price = Long.parseLong(string);
            this.roomInfoEntity.setHot_price(hot_price);
        }
        // Topic, heat and gift heads are redrawn from stored values; updateHeartUI skips an empty
        // price.
        updateLiveTopic(MicStatusManager.getInstance().getHostStatus().getTopicTilte());
        updateHeartUI(MicStatusManager.getInstance().getHostStatus().getHotPrice());
        updateGiftRankList(MicStatusManager.getInstance().getHostStatus().getmList());
        initUi(isCurUserEnter);
        // Runs last so the mark follows the stored collection flag.
        updateFollowUI();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void resetRoomType(int currType) {

    }

    /**
     * Resets only the displayed heat; the hot price stored in the host status is left unchanged.
     */
    public void closeRoom() {
        mTvUserHeart.setText("0");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps repeated attaches, including the first one after the
        // constructor's registration, from registering the view twice.
        RoomContentManager.getInstance().removeListener(this);
        RoomContentManager.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters and cancels the countdown; clearing timer makes the next initUi create a new
        // one.
        RoomContentManager.getInstance().removeListener(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void updateUpMicUI() {
        AppLogger.logError(TAG, "主持人上麦了");
    }

    @Override
    public void updateDownUI() {

    }

    @Override
    public void updateLiveEndUI() {

    }

    @Override
    public void updateMuteUI() {

    }

    @Override
    public void updateBeckoning(int userId) {

    }

    @Override
    public void updateOnLineNumberUI(int onLineNumber) {
        // At zero the online block is hidden; it is shown again when the count rises.
        if (onLineNumber == 0) {
            rlOnline.setVisibility(GONE);
        } else {
            rlOnline.setVisibility(VISIBLE);
        }
        // Stored so initUi can show it when it is not redrawing an own entry.
        MicStatusManager.getInstance().getHostStatus().setOnLineCount(onLineNumber);
        mTvAmount.setText(String.valueOf(onLineNumber));
    }

    @Override
    public void updateHeartUI(String hotPrice) {
        // An empty price is ignored; a non-integer string makes Long.parseLong throw. The raw
        // string is stored before it is formatted.
        if (TextUtils.isEmpty(hotPrice)) return;
        MicStatusManager.getInstance().getHostStatus().setHotPrice(hotPrice);
        mTvUserHeart.setText(RoomUtils.formatCountWan(Long.parseLong(hotPrice)));
    }

    public void updateTopUI() {
        //刷新主持人头上消息
        updateFollowUI();
        if (!MicStatusManager.getInstance().getHostStatus().isHostOnMic()) {
            AppLogger.logDebug(TAG, "send updateTopUI isHostOnMic==false");
        }
    }

    @Override
    public void updateLiveTopic(String msg) {

    }

    @Override
    public void updateFollowUI() {
        // Exactly one of the follow text and the collected icon is visible, chosen by the stored
        // collection flag.
        if (MicStatusManager.getInstance().getHostStatus().isCollection()) {
            mTvFollow.setVisibility(GONE);
            ivCollected.setVisibility(VISIBLE);
        } else {
            mTvFollow.setVisibility(VISIBLE);
            ivCollected.setVisibility(GONE);
        }
    }

    @Override
    public void updateGiftRankList(List<GiftRankEntity> list) {
        // The list is stored so reEnterRoomHead can redraw the heads, and is passed to thl
        // unchanged.
        MicStatusManager.getInstance().getHostStatus().setmList(list);
        thl.setData(list);
    }

    public int getRoomEffectState() {
        // The saved state, which the more menu is given when it opens and saves when toggled.
        return RoomUtils.loadEffectState(getContext());
    }

    @Override
    public void onClick(View v) {
        // Routes taps by view id. The more-menu, topic, hour-rank and head taps need
        // roomInfoEntity and do nothing without it; dialog taps bind the room and view model to
        // RoomDialogFacade before showing.
        if (v.getId() == R.id.iv_right) {
            if (roomInfoEntity == null) {
                return;
            }
            RoomDialogFacade.getInstance().bindRoom(getContext(), roomViewModel, roomInfoEntity);
            RoomDialogFacade.getInstance().showHeadRightFunc();
        } else if (v.getId() == R.id.tv_topic) {
            if (roomInfoEntity == null) return;
            showTopic();
        } else if (v.getId() == R.id.tvFollow || v.getId() == R.id.ivCollected) {
            dealWithFollow();
        } else if (v.getId() == R.id.tv_user_heat_list) {
            if (roomInfoEntity == null) return;
            showHourRankInfo();
        } else if (v.getId() == R.id.ib_lift) {
            LiveBus.getInstance()
                    .postEvent(EventTopics.ROOM_LIFT_CLICK, true);
        } else if (v.getId() == R.id.clHead) {
            if (roomInfoEntity == null) return;
            RoomDialogFacade.getInstance().bindRoom(getContext(), roomViewModel, roomInfoEntity);
            RoomDialogFacade.getInstance().showRoomInfoDetail(0);
        } else if (v.getId() == R.id.rl_online) {
            LiveBus.getInstance()
                    .postEvent((Object) LiveEventKeys.OPEN_ONLINE_LIST, (Object) 2);
        }
    }

    /**
     * The fast-click guard runs before the null check. Collecting posts COLLECT_ROOM with the room
     * id; uncollecting goes to the view model with the id as a string. The mark is not changed
     * here; it flips when ROOM_COLLECTED or ROOM_UNCOLLECTED is observed.
     */
    private void dealWithFollow() {
        if (ClickGuard.isFastClick(this)) {
            return;
        }
        if (roomInfoEntity == null) return;
        if (!MicStatusManager.getInstance().getHostStatus().isCollection()) {
            LiveBus.getInstance()
                    .postEvent(LiveEventKeys.COLLECT_ROOM, roomInfoEntity.getRid());
        } else {
            roomViewModel.cancelCollectRoom(roomInfoEntity.getRid() + "");
        }
    }

    /**
     * Builds a new hour-rank popup on each tap and asks the view model for the rank; its text and
     * link are filled when HOUR_RANK_INFO arrives.
     */
    private void showHourRankInfo() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_live_room_hour_rank, null, false);
        ImageView iv_topic = view.findViewById(R.id.iv_topic);
        tvPopHourContent = view.findViewById(R.id.tv_content);
        tvPopHourRank = view.findViewById(R.id.tv_rank);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_topic.getLayoutParams();
        // The arrow sits at the anchor minus 94 dp, e.g. x 400 px at density 3 gives 400 - 282 =
        // 118 px.
        params.leftMargin = x - DisplayUtils.DensityHelper.dp2px(getContext(), 94);
        iv_topic.setLayoutParams(params);
        // Width is the screen minus 16 dp on each side, e.g. 1080 px at density 3 gives 1080 - 96
        // = 984 px.
        rank = new PopupWindow(view, DisplayUtils.DensityHelper.getScreenWidth(getContext()) - DisplayUtils.DensityHelper.dp2px(getContext(), 16) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        rank.setClippingEnabled(true);
        rank.setBackgroundDrawable(new ColorDrawable());
        rank.setOutsideTouchable(true);
        rank.setFocusable(true);
        // Placed below the window top by 27 dp plus the notch height plus the label's y.
        rank.showAtLocation(this, Gravity.TOP, 0, DisplayUtils.DensityHelper.dp2px(getContext(), 27) + notchScreenHeight + y);
        roomViewModel.fetchHourRank(roomInfoEntity.getRid());
    }

    /**
     * Replaces any open topic popup with a new one whose arrow sits 23.5 dp left of the anchor,
     * then fetches the topic, which the TOPIC observer writes into the title and content views.
     */
    private void showTopic() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_live_room_topic, null, false);
        ImageView iv_topic = view.findViewById(R.id.iv_topic);
        tvPopTitle = view.findViewById(R.id.tv_title);
        tvPopContent = view.findViewById(R.id.tv_content);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_topic.getLayoutParams();
        params.leftMargin = x - DisplayUtils.DensityHelper.dp2px(getContext(), 23.5f);
        iv_topic.setLayoutParams(params);
        if (topic != null && topic.isShowing()) {
            topic.dismiss();
        }
        topic = new PopupWindow(view, DisplayUtils.DensityHelper.getScreenWidth(getContext()) - DisplayUtils.DensityHelper.dp2px(getContext(), 16) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        topic.setClippingEnabled(true);
        topic.setBackgroundDrawable(new ColorDrawable());
        topic.setOutsideTouchable(true);
        topic.setFocusable(true);
        // Closing the popup, by touch or by the countdown callback, stops the countdown.
        topic.setOnDismissListener(() -> {
            if (timer != null) {
                timer.cancel();
            }
        });
        topic.showAtLocation(this, Gravity.TOP, 0, DisplayUtils.DensityHelper.dp2px(getContext(), 27) + notchScreenHeight + y);
        roomViewModel.fetchTopic(roomInfoEntity.getRid());
    }

    /**
     * Must be called before a popup is shown for the offset to include the notch.
     */
    public void setNotchScreenHeight(int notchScreenHeight) {
        this.notchScreenHeight = notchScreenHeight;
    }
}
