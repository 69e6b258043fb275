/*
 * Renders the live room's header bar from a RoomInfoEntity and from state cached in RoomManager's
 * room data, and writes the values it shows (heat, online count, topic title, head list) back into
 * that room data so that restoreRoomInfo can rebuild the header later. Room callbacks arrive
 * through the MicCallback and HeadEventListener methods. Clicks either open dialogs and popups
 * here or post LiveBus events for other components to handle. The topic and hour-rank popups sit
 * under the topic button, using coordinates captured in initUi. Each popup asks the view model to
 * load its data, and its text is filled when the TOPIC or HOUR_RANK bus event arrives. The
 * constructor registers the widget with RoomContentRegistry, and onDetachedFromWindow unregisters
 * it and cancels the popup timer.
 */
package com.lanlanex.ubchat.ybliveroom.ui.headview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ClickUtils;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.data.model.GiftRankEntity;
import com.lanlanex.ubchat.common.utils.CountDownHelper;
import com.lanlanex.ubchat.common.utils.FastClickUtils;
import com.lanlanex.ubchat.common.utils.LifecycleUtils;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.ScreenUtils;
import com.lanlanex.ubchat.common.utils.event.EventKeys;
import com.lanlanex.ubchat.common.utils.navigation.AppActions;
import com.lanlanex.ubchat.common.widget.ThreeHeadOverlapLayout;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.HourRankInfo;
import com.lanlanex.ubchat.ybliveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.ybliveroom.data.model.TopicEntity;
import com.lanlanex.ubchat.ybliveroom.ui.RoomManager;
import com.lanlanex.ubchat.ybliveroom.ui.RoomViewModel;
import com.lanlanex.ubchat.ybliveroom.ui.callback.MicCallback;
import com.lanlanex.ubchat.ybliveroom.ui.roomcontent.RoomContentRegistry;
import com.lanlanex.ubchat.ybliveroom.util.LiveBusKeys;
import com.lanlanex.ubchat.ybliveroom.util.RoomUtils;

import java.util.List;

/**
 * Header bar of the live room: title, room id, online count, heat, follow button and popups.
 */
public class RoomHeadWidget extends ConstraintLayout implements View.OnClickListener, MicCallback,
        HeadEventListener{
    private static final String TAG = "RoomHeadWidget";

    private TextView titleView;
    private TextView userAmountView;
    private TextView userHeatView;
    private TextView topicView;
    private TextView roomIdView;
    private TextView followTextView;
    private RelativeLayout followLayout;
    private ImageView rightArrowView;
    private RoomInfoEntity roomInfo;
    private ThreeHeadOverlapLayout headOverlapLayout;
    private TextView userHeatListView;
    private RoomViewModel viewModel;
    private TextView topicTitleView;
    private TextView topicContentView;
    /**
     * Null until the first click on the right arrow, and replaced by a new builder on every click;
     * hasNoEffectDialog reports the null case.
     */
    private RoomEffectDialog.Builder effectDialog;
    private PopupWindow topicPopup;
    /**
     * Position of the topic button, captured in initUi and read by both popups for their arrow
     * margin and vertical offset; these stay 0 until initUi gets past its early returns.
     */
    private int topicX;
    private int topicWidth;
    private int topicCenterX;
    private int topicY;
    /**
     * Created lazily in initUi, cancelled when the topic popup is dismissed, and cancelled and
     * nulled on detach so the next initUi makes a fresh one.
     */
    private CountDownHelper dismissTimer;
    private TextView rankView;
    private PopupWindow rankPopup;
    private TextView rankContentView;
    /**
     * Stays 0 until setNotchScreenHeight is called, and is added to the popups' y offset.
     */
    private int notchScreenHeight;

    private ImageButton liftButton;


    public RoomHeadWidget(Context context) {
        this(context, null);
    }

    public RoomHeadWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Bus observers are attached before the layout is inflated, but they only write into popup
     * views, which exist once a popup has been opened.
     */
    public RoomHeadWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RoomContentRegistry.getInstance().register(this);
        observeBusEvents();
        initView();
    }

    /**
     * When the context yields no LifecycleOwner, neither observer is registered, so the popups
     * keep whatever text their layouts define.
     */
    private void observeBusEvents() {
        // hour rank result
      LifecycleOwner lifecycleOwner =   LifecycleUtils.getLifecycleOwner(getContext());
        if(lifecycleOwner!=null){
            LiveBus.getInstance().subscribe(LiveBusKeys.HOUR_RANK, HourRankInfo.class).observe(lifecycleOwner, new Observer() {
                @Override
                public void onChanged(Object o) {
                    showHourRank((HourRankInfo)o);
                }
                private void showHourRank(HourRankInfo info) {
                    // Results without a score gap are ignored, so the rank text and its click
                    // target keep their previous values.
                    if (info == null || TextUtils.isEmpty(info.getSocre_gaps())){
                        return;
                    }
                    // Rank 1 uses the shorter template with only the rank; every other rank also
                    // appends the score gap to the place above.
                    if (info.getRank() == 1){
                        rankContentView.setText(Html.fromHtml("\u5f53\u524d\u5c0f\u65f6\u699c\u6392\u540d\u7b2c <font color='#FE5454'>" + info.getRank() + "</font> \u4f4d"));
                    }else {
                        rankContentView.setText(Html.fromHtml("\u5f53\u524d\u5c0f\u65f6\u699c\u6392\u540d\u7b2c <font color='#FE5454'>" + info.getRank() +
                                "</font> \u4f4d\uff0c\u8ddd\u4e0a\u4e00\u540d\u8fd8\u5dee <font color='#FE5454'>" + info.getSocre_gaps() + "</font> \u5143\u5b9d"));
                    }
                    // The listener is rebuilt for each result and captures that result, so a click
                    // opens its rank_url with the user's token appended as a query parameter and
                    // then closes the rank popup.
                    rankView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle args = new Bundle();
                            args.putString("url", info.getRank_url() + "?token=" + UserManager.getToken());
                            AppActions.open(args);
                            if (rankPopup != null && rankPopup.isShowing()){
                                rankPopup.dismiss();
                            }
                        }
                    });

                }
            });
            // topic result
            LiveBus.getInstance().subscribe(LiveBusKeys.TOPIC, TopicEntity.class).observe(lifecycleOwner, new Observer() {
                @Override
                public void onChanged(Object o) {
                    showTopic((TopicEntity) o);
                }

                private void showTopic(TopicEntity entity) {
                    // Title and content must both be non-empty; otherwise the topic popup keeps
                    // what it already shows.
                    if (entity == null || TextUtils.isEmpty(entity.getTopic_title()) ||
                            TextUtils.isEmpty(entity.getTopic_content())){
                        return;
                    }
                    topicTitleView.setText(entity.getTopic_title());
                    topicContentView.setText(entity.getTopic_content());
                }
            });
        }

    }

    private void initView() {
        // Inflates straight into this widget, which is why the findViewById calls below can only
        // run after it.
        LayoutInflater.from(getContext()).inflate(R.layout.activity_live_room_head, this);

        titleView = findViewById(R.id.tv_room_title);
        userAmountView = findViewById(R.id.tv_user_amount);
        userHeatView = findViewById(R.id.tv_user_heat);
        topicView = findViewById(R.id.tv_topic);
        roomIdView = findViewById(R.id.tv_room_id);
        followLayout = findViewById(R.id.rl_follow);
        rightArrowView = findViewById(R.id.iv_right);
        followTextView = findViewById(R.id.tv_follow);
        headOverlapLayout = findViewById(R.id.thl);
        userHeatListView = findViewById(R.id.tv_user_heat_list);
        liftButton = findViewById(R.id.ib_lift);

        initClick();
    }


    private void initClick() {
        topicView.setOnClickListener(this);
        rightArrowView.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        // Debounced, and only posts HEAD_OVERLAP_CLICK; the head list itself is handled elsewhere.
        headOverlapLayout.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                LiveBus.getInstance().post(LiveBusKeys.HEAD_OVERLAP_CLICK, true);
            }
        });
        userHeatListView.setOnClickListener(this);
        liftButton.setOnClickListener(this);

        userAmountView.setOnClickListener(this);

    }

    /**
     * isShow picks the source of the online count: true takes user_count from roomInfo, false
     * takes the cached count that updateOnlineCount maintains. The heat is also stored back into
     * room data as a string, so the cache always matches what is displayed.
     */
    private void initUi(boolean isShow) {
        if (roomInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(roomInfo.getTopic_title())) {
            titleView.setText(roomInfo.getTopic_title());
        }

        if (isShow) {
            userAmountView.setText(String.valueOf(roomInfo.getUser_count()));
        } else {
            int onlineCount = RoomManager.getInstance().getRoomData().getOnLineCount();
            userAmountView.setText(String.valueOf(onlineCount));
        }
        RoomManager.getInstance().getRoomData().setHotPrice(String.valueOf(roomInfo.getHot_price()));
        userHeatView.setText(RoomUtils.formatHotPrice(roomInfo.getHot_price()));

        // The short id is preferred when it is positive; for example, short_rid 0 falls back to
        // showing rid.
        if (roomInfo.getShort_rid()>0){
            roomIdView.setText(String.format("ID:%s", roomInfo.getShort_rid()));
        }else {
            roomIdView.setText(String.format("ID:%s", roomInfo.getRid()));
        }

        // A status-0 special room returns here, before the topic position is captured and before
        // the timer starts; any non-zero status marks the room state as 1.
        if (roomInfo.getStatus() == 0) {
            if (RoomUtils.isSpecialRoom(roomInfo.getRoom_type())){
               return;
            }
            Log.d(TAG, "send initUi getStatus==0:roomInfoEntity:" + roomInfo.getNickname());
        } else {
            RoomManager.getInstance().setRoomState(1);
        }
        // remember where the topic button sits so the popups' arrows can point at it
        topicX = (int) topicView.getX();
        topicWidth = topicView.getWidth();
        // Example: x 100 and width 60 give a center of 130, from which each popup subtracts its
        // own dp offset to place its arrow.
        topicCenterX = topicX + topicWidth/2;
        topicY = (int) topicView.getY();
        // showAtLocation needs this view's window, so the popup is skipped while the widget is
        // detached.
        if (isShow && isAttachedToWindow()){
            showTopicPopup();
        }
        if (dismissTimer == null){
            dismissTimer = new CountDownHelper();
        }
        // hide the topic popup again after a while
        dismissTimer.start(3000, new CountDownHelper.Callback() {
            @Override
            public void action(long second) {
                if (topicPopup != null && topicPopup.isShowing() && isAttachedToWindow()){
                    topicPopup.dismiss();
                }
            }
        });

    }


    @Override
    public void updateRoomInfo(RoomInfoEntity roomInfoEntity, boolean isShow) {
        // A null entity keeps the previous roomInfo. initUi always runs with true, so the count
        // comes from roomInfo and the topic popup is attempted.
        if (roomInfoEntity != null) {
            roomInfo = roomInfoEntity;
        }
        initUi(true);
        LogUtils.d(TAG, "updateRoomInfo");
    }

    @Override
    public void setViewModel(AbsViewModel viewModel) {
        // The cast throws ClassCastException for any view model that is not a RoomViewModel. Both
        // popups call into this field, so it has to be set before they open.
        this.viewModel = (RoomViewModel) viewModel;
    }

    /**
     * Restores the header from the given room info and the state kept in RoomManager.
     *
     * @param roomInfoEntity
     */
    public void restoreRoomInfo(RoomInfoEntity roomInfoEntity, boolean

            isShow) {
        if (roomInfoEntity != null) {
            roomInfo = roomInfoEntity;
        }
        // The cached heat string overrides the entity's hot_price, so the initUi call below
        // redisplays the cached value rather than the entity's.
        String hotPrice = RoomManager.getInstance().getRoomData().getHotPrice();
        if (!TextUtils.isEmpty(hotPrice) && roomInfo != null){
            // The stored heat string must be numeric; parseLong throws on anything else. The price
            // is applied only once roomInfo is set.
            long price = Long.parseLong(hotPrice);
            roomInfo.setHot_price(price);
        }

        // Cached topic, heat and head list are applied first. initUi then replaces the title with
        // roomInfo's topic_title when that is non-empty, and updateFollowState runs last.
        String topicTilte = RoomManager.getInstance().getRoomData().getTopicTilte();
        updateTopicTitle(topicTilte);
        updateHotPrice(RoomManager.getInstance().getRoomData().getHotPrice());
        updateHeadList(RoomManager.getInstance().getRoomData().getmList());
        initUi(isShow);
        updateFollowState();
    }


    /**
     * Only the views change; the cached room data keeps its heat and topic, so a later
     * restoreRoomInfo brings them back.
     */
    public void showNoHost() {
        userHeatView.setText("0");
        titleView.setText("\u4e3b\u6301\u4eba\u6682\u672a\u4e0a\u9ea6");
        followLayout.setVisibility(GONE);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paired with the registration in the constructor.
        RoomContentRegistry.getInstance().unregister(this);
        if (dismissTimer != null){
            dismissTimer.cancel();
            dismissTimer = null;
        }
    }

    @Override
    public void onMicStateChanged(int type) {

    }

    @Override
    public void onMicEmpty() {

    }

    @Override
    public void onHostOnMic() {
        LogUtils.d(TAG, "\u4e3b\u6301\u4eba\u4e0a\u9ea6\u4e86");
        // The host's topic title is preferred and the nickname is the fallback. Any exception in
        // this block is only logged; if it is thrown before the follow button is shown, that
        // button keeps its previous state.
        try {
            if (!TextUtils.isEmpty(RoomManager.getInstance().getRoomData().getHostOnline().getTopic_title())) {
                titleView.setText(RoomManager.getInstance().getRoomData().getHostOnline().getTopic_title());
            } else {
                titleView.setText(RoomManager.getInstance().getRoomData().getHostOnline().getNickname());
            }
            followLayout.setVisibility(VISIBLE);
            updateFollowState();
        } catch (Exception io) {
            LogUtils.d(TAG, io.getMessage());
        }
    }

    @Override
    public void onRoomReset() {
    }

    @Override
    public void updateOnlineCount(int onLineCount) {
        // Cached so that initUi(false) can show the same count later.
        RoomManager.getInstance().getRoomData().setOnLineCount(onLineCount);
        userAmountView.setText(String.valueOf(onLineCount));
    }

    @Override
    public void onRoomReady() {

    }

    @Override
    public void updateHotPrice(String hotPrice) {
        // Empty input is ignored. The string is cached before parsing, so a non-numeric value is
        // stored and then makes parseLong throw NumberFormatException.
        if (TextUtils.isEmpty(hotPrice)) {
            return;
        }
        RoomManager.getInstance().getRoomData().setHotPrice(hotPrice);
        userHeatView.setText(RoomUtils.formatHotPrice(Long.parseLong(hotPrice)));
    }

    @Override
    public void updateFollowState() {
        // The follow button is shown only when this is not the user's own room, the user is not on
        // the host mic, and the room is not yet followed; every other case hides it.
        if (!RoomManager.getInstance().getRoomData().isSelfRoom()){
            // hosting on the mic or already following: no follow button
            if (RoomManager.getInstance().getRoomData().isSelfOnHostMic() || RoomManager.getInstance().getRoomData().isCollection()){
                showFollowed();
            }else {
                followLayout.setBackgroundResource(R.drawable.room_head_follow_normal_bg);
                followLayout.setVisibility(VISIBLE);
                followTextView.setVisibility(VISIBLE);
            }
        }else {
            followLayout.setVisibility(GONE);
            followTextView.setVisibility(GONE);
        }
    }
    /**
     * Only the follow state changes the view here; when the host is off the mic the method just
     * logs.
     */
    public void refreshTopUi() {
        updateFollowState();
        if (RoomManager.getInstance().getRoomData().isHostOnMic()) {

        } else {
            Log.d(TAG, "send updateTopUI isHostOnMic==false");
        }
    }
    /**
     * The followed background is set, but the layout is hidden in the same step.
     */
    private void showFollowed() {
        followLayout.setBackgroundResource(R.mipmap.ic_live_room_followed);
        followTextView.setVisibility(GONE);
        followLayout.setVisibility(GONE);
    }

    @Override
    public void updateTopicTitle(String topic) {
        // Cached so that restoreRoomInfo can reapply it.
        RoomManager.getInstance().getRoomData().setTopicTilte(topic);
        titleView.setText(topic);
    }

    @Override
    public void updateHeadList(List<GiftRankEntity> list) {
        // Cached so that restoreRoomInfo can reapply it.
        RoomManager.getInstance().getRoomData().setmList(list);
        headOverlapLayout.setData(list);
    }

    @Override
    public void onFollowChanged() {

    }

    @Override
    public void onRoomModeChanged(int roomMode) {

    }

    /**
     * Requires a prior click on the right arrow, since effectDialog is null until then; callers
     * can check hasNoEffectDialog first.
     */
    public int getRoomEffectState() {
        return effectDialog.getState();
    }

    public boolean hasNoEffectDialog() {
        return effectDialog == null;
    }

    @Override
    public void onClick(View view) {
        // Views are matched by id; the effect, topic and rank branches do nothing while roomInfo
        // is still null.
        if (view.getId() == R.id.iv_right) {
            // room effect settings
            if (roomInfo == null) {
                return;
            }
            int level = RoomUtils.getRoomLevel(getContext());
            // A new builder is created and shown on every click, and only then receives the view
            // model and room data. The last argument is true only when getChaosBattleIsShow
            // returns 1.
            effectDialog = new RoomEffectDialog.Builder((FragmentActivity) getContext());
            effectDialog.show();
            effectDialog.bindViewModel(viewModel);
            effectDialog.setRoomInfo(RoomManager.getInstance().getRoomData().isSelfOnHostMic(),
                    RoomManager.getInstance().getRoomData().isSelfOnHostMic
                            (), roomInfo.getRoom_type(), roomInfo.getRid(),roomInfo.getGameId(), level, roomInfo
                    .getChaosBattleIsShow()==1);
        } else if (view.getId() == R.id.tv_topic) {
            if (roomInfo == null) {
                return;
            }
            showTopicPopup();

        } else if (view.getId() == R.id.rl_follow) {
            onFollowClick();
        }else if (view.getId() == R.id.tv_user_heat_list) {
            if (roomInfo == null) {
                return;
            }
            showHourRankPopup();
        } else if (view.getId() == R.id.ib_lift) {
            // The lift and online-count clicks only post bus events for other components.
            LiveBus.getInstance().post(EventKeys.LIFT_MIC, true);
        }else if (view.getId() == R.id.tv_user_amount){
            LiveBus.getInstance().post(LiveBusKeys.USER_AMOUNT_CLICK, true);
        }
    }

    private void onFollowClick() {
        // Guards in order: rapid repeat clicks, missing room info, the user being on the host mic,
        // and the room already being followed. Only then is the room id posted, and the follow
        // itself and the state update happen outside this widget.
        if (FastClickUtils.isFastClick(this)){
            return;
        }
        if (roomInfo == null){
            return;
        }
        if (RoomManager.getInstance().getRoomData().isSelfOnHostMic()){
            return;
        }
        if (RoomManager.getInstance().getRoomData().isCollection()){
            return ;
        }
        LiveBus.getInstance().post(LiveBusKeys.ROOM_FOLLOW, roomInfo.getRid());
    }

    private void showUserDialog() {
        // Each helper builds a new builder and shows it, through the builder if it has no dialog
        // yet or through its existing dialog otherwise, and then passes in the view model and the
        // host id.
        UserDialog.Builder userDialog = new UserDialog.Builder((FragmentActivity) getContext());
        if (userDialog.getDialog() == null) {
            userDialog.show();
        } else {
            userDialog.getDialog().show();
        }
        userDialog.setViewModel(viewModel);
        userDialog.setHostId(RoomManager.getInstance().getRoomData().getHostId());
    }

    private void showHostDialog() {
        HostDialog.Builder hostDialog = new HostDialog.Builder((FragmentActivity) getContext());
        if (hostDialog.getDialog() == null) {
            hostDialog.show();
        } else {
            hostDialog.getDialog().show();
        }
        hostDialog.setViewModel(viewModel);
        // Needs roomInfo to be non-null for the rid.
        hostDialog.setHostInfo(RoomManager.getInstance().getRoomData().getHostId(), String.valueOf(roomInfo.getRid()));
    }

    private void showHostInfoDialog() {
        HostInfoDialog.Builder hostInfoDialog = new HostInfoDialog.Builder((FragmentActivity)getContext());
        if (hostInfoDialog.getDialog() == null) {
            hostInfoDialog.show();
        } else {
            hostInfoDialog.getDialog().show();
        }
        hostInfoDialog.setViewModel(viewModel);
        // Needs roomInfo to be non-null for the rid.
        hostInfoDialog.setRoomInfo(roomInfo, false);
        hostInfoDialog.setHostInfo(RoomManager.getInstance().getRoomData().getHostId(), String.valueOf(roomInfo.getRid()));
    }

    /*------------------hour rank popup--------------*/
    private void showHourRankPopup() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_live_room_hour_rank,
                null, false);

        ImageView topicImg = view.findViewById(R.id.iv_topic);
        // These fields are reassigned on every open, so HOUR_RANK results land in the most
        // recently created popup.
        rankContentView = view.findViewById(R.id.tv_content);
        rankView = view.findViewById(R.id.tv_rank);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topicImg.getLayoutParams();
        // The arrow is aligned under the topic button. Example at density 2 with topicCenterX 300:
        // 300 - 188 gives a left margin of 112 px.
        layoutParams.leftMargin =  topicCenterX - ScreenUtils.DpConverter.dpToPx(getContext(), 94.0f);
        topicImg.setLayoutParams(layoutParams);

        // The width is the screen width less 16dp on each side; for example, a 1080 px screen at
        // density 3 gives 1080 - 96 = 984 px.
        rankPopup = new PopupWindow(view, ScreenUtils.DpConverter.getScreenWidth(getContext()) -
                ScreenUtils.DpConverter.dpToPx
                        (getContext(), 16) * 2, LayoutParams.WRAP_CONTENT);
        rankPopup.setClippingEnabled(true);
        // A background together with outside-touchable and focusable lets a touch outside the
        // popup close it.
        rankPopup.setBackgroundDrawable(new ColorDrawable());
        rankPopup.setOutsideTouchable(true);
        rankPopup.setFocusable(true);
        // Drops the popup 27dp plus the notch height below the top of the topic button; for
        // example, at density 3 with notch 0 and topicY 20, 81 + 20 gives 101 px.
        rankPopup.showAtLocation(this, Gravity.TOP, 0, ScreenUtils.DpConverter.dpToPx(getContext(), 27) + notchScreenHeight + topicY);

        // The popup opens before the data loads; its text is filled when the HOUR_RANK observer
        // fires.
        viewModel.loadHourRank(roomInfo.getRid());

    }


    /*------------------topic popup--------------*/
    private void showTopicPopup() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_live_room_topic,
                null, false);

        ImageView topicImg = view.findViewById(R.id.iv_topic);
        topicTitleView = view.findViewById(R.id.tv_title);
        topicContentView = view.findViewById(R.id.tv_content);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topicImg.getLayoutParams();
        // Same arrow alignment as the rank popup, but offset by 23.5dp.
        layoutParams.leftMargin =  topicCenterX - ScreenUtils.DpConverter.dpToPx(getContext(), 23.5f);
        topicImg.setLayoutParams(layoutParams);

        // Closing the old popup also cancels the timer through its dismiss listener; initUi starts
        // the timer again after calling this.
        if (topicPopup != null && topicPopup.isShowing()){
            topicPopup.dismiss();
        }

        topicPopup = new PopupWindow(view, ScreenUtils.DpConverter.getScreenWidth(getContext()) -
                ScreenUtils.DpConverter.dpToPx
                (getContext(), 16) * 2, LayoutParams.WRAP_CONTENT);
        topicPopup.setClippingEnabled(true);
        topicPopup.setBackgroundDrawable(new ColorDrawable());
        topicPopup.setOutsideTouchable(true);
        topicPopup.setFocusable(true);
        // Cancels the timer so it cannot try to close a popup that is already gone.
        topicPopup.setOnDismissListener(()->{
            stopDismissTimer();
        });
        topicPopup.showAtLocation(this, Gravity.TOP, 0, ScreenUtils.DpConverter.dpToPx(getContext(), 27) + notchScreenHeight + topicY);

        // The title and content are filled when the TOPIC observer fires.
        viewModel.loadTopic(roomInfo.getRid());

    }

    private void stopDismissTimer() {
        if (dismissTimer != null){
            dismissTimer.cancel();
        }
    }

    /**
     * Must be called before the popups open for them to clear the notch.
     */
    public void setNotchScreenHeight(int notchScreenHeight) {
        this.notchScreenHeight = notchScreenHeight;
    }

}
