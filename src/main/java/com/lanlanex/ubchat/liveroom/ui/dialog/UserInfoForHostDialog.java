/*
 * Shows a user card, anchored to the bottom of the screen, for someone in a live room, with
 * profile details and actions that depend on the viewer's role. A caller sets the uid, room info
 * and on-mic list, passes a RoomViewModel, which registers LiveBus observers once against the
 * activity's lifecycle, and then calls start() to fetch the user. The USER_INFO reply stores the
 * user and calls show(), and onStart then fills in the profile and picks the host or visitor
 * buttons. Clicks call view-model methods or post LiveBus events. The reply observers show toast
 * messages, update the follow label or close the card.
 */
package com.lanlanex.ubchat.liveroom.ui.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.dialog.MessageDialogs;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.widget.RoundImageView;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.UserInfoEntity;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.List;

/***
 * 房主端用户信息卡片
 *
 */

public class UserInfoForHostDialog extends BaseCommonDialog implements View.OnClickListener {

    /**
     * Serves as the lifecycle owner for the observers, gives access to the clipboard service, and
     * is cast to FragmentActivity for the unfollow confirmation, so that confirmation needs a
     * FragmentActivity here.
     */
    private Activity mActivity;


    /**
     * Compared with the signed-in user's uid to tell the user's own card from another user's, and
     * parsed with Integer.parseInt for kick-from-mic, so for other users it must be a decimal
     * integer string.
     */
    private String uid;
    /**
     * Stays null until the USER_INFO event arrives; onStart, the avatar click and most buttons
     * read it, so the card is shown only after that event.
     */
    private UserInfoEntity mUserInfo;
    private RoomInfoEntity roomInfo;

    /**
     * Mic-seat list that getMicInfo searches; only setOnlineList replaces it.
     */
    private List<OnlineMicEntity> onlineMicEntityList;
    private RoundImageView rvHead;
    private ImageView iv_identity;
    private TextView tvName, tvId;
    private TextView tv_age;
    private TextView tv_sign;
    private TextView tvCharm;
    private TextView tvWealth;
    private TextView tv_light_num;
    private RelativeLayout rl_gift_wall;
    private TextView tv_follow;
    private TextView tv_private_chat;
    private TextView tv_at;
    private TextView tv_send_gift;
    private ImageView img_fans;
    private TextView tv_down_mac;
    private TextView tv_mac;
    private TextView tv_mute;
    private TextView tv_click_out;

    private RoomViewModel roomViewModel;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setRoomInfo(RoomInfoEntity roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setOnlineList(List<OnlineMicEntity> onlineList) {
        this.onlineMicEntityList = onlineList;
    }

    public UserInfoForHostDialog(Activity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
    }

    /**
     * The null guard keeps the first view model: later calls, even with another instance, neither
     * replace it nor register the observers again, so each reply produces only one toast or
     * dismiss.
     */
    public void setRoomViewModel(RoomViewModel roomViewModel) {
        if (this.roomViewModel != null) {
            return;
        }
        this.roomViewModel = roomViewModel;
        dataObserver(mActivity);
    }

    /**
     * Needs setRoomInfo and setRoomViewModel first, because it reads roomInfo's rid and calls the
     * view model; the card appears only when the USER_INFO reply reaches its observer.
     */
    public void start() {
        roomViewModel.fetchUserInfoInRoom(LiveEventKeys.USER_INFO, uid,"" + roomInfo.getRid());
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_userinfo_host1;
    }

    @Override
    protected void initView() {
        super.initView();
        rvHead = findViewById(R.id.rv_head);
        img_fans = findViewById(R.id.img_fans);
        // Opens the fans-group info for this user in the current room through RoomDialogFacade,
        // then closes the card; setUserInfo shows this icon only when the user's fans-group flag
        // is "1".
        img_fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomDialogFacade.getInstance().showFansGroupInfo(uid, ""+roomInfo.getRid());
                dismiss();
            }
        });
        // Holds the avatar frame; setUserInfo shows or hides it.
        decorateImg = findViewById(R.id.decorateImg);
        iv_identity = findViewById(R.id.iv_identity);
        tvName = findViewById(R.id.tv_name);
        tvId = findViewById(R.id.tv_id);
        tv_age = findViewById(R.id.tv_age);
        tv_sign = findViewById(R.id.tv_sign);
        tvCharm = findViewById(R.id.tv_charm);
        tvWealth = findViewById(R.id.tv_wealth);
        tv_light_num = findViewById(R.id.tv_light_num);
        rl_gift_wall = findViewById(R.id.rl_gift_wall);

        tv_follow = findViewById(R.id.tv_follow);
        tv_private_chat = findViewById(R.id.tv_private_chat);
        tv_at = findViewById(R.id.tv_at);
        tv_send_gift = findViewById(R.id.tv_send_gift);
        tv_down_mac = findViewById(R.id.tv_down_mac);

        tv_mac = findViewById(R.id.tv_mac);
        tv_mute = findViewById(R.id.tv_mute);
        tv_click_out = findViewById(R.id.tv_click_out);

        tv_follow.setOnClickListener(this);
        tvId.setOnClickListener(this);
        tv_private_chat.setOnClickListener(this);
        tv_at.setOnClickListener(this);
        tv_send_gift.setOnClickListener(this);
        tv_down_mac.setOnClickListener(this);
        tv_mac.setOnClickListener(this);
        tv_mute.setOnClickListener(this);
        tv_click_out.setOnClickListener(this);

        // The avatar and "more" actions read mUserInfo, which is set before show(), so they work
        // once the card is visible.
        rvHead.setOnClickListener(view -> {
            CcProxy.startUserDetails(uid,mUserInfo.getDynamic_count());
            dismiss();
        });
        findViewById(R.id.tv_more).setOnClickListener(view -> CcProxy.showUserMore(uid,0,mUserInfo.getIs_black()));
        findViewById(R.id.rl_gift_wall).setOnClickListener(view -> CcProxy.startGiftWall(uid));
    }

    @Override
    protected void initDatas() {
        super.initDatas();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Filling runs on every start, so reopening the same dialog instance redraws it from
        // whatever mUserInfo holds at that moment.
        setUserInfo();
        setAction();
    }

    protected void dataObserver(Activity activity) {
        // If the activity cannot be used as a LifecycleOwner, no observer is registered, and
        // start() never leads to the card being shown.
        LifecycleOwner lifecycleOwner = AppUtils.asLifecycleOwner(activity);
        if (lifecycleOwner != null) {
            //获取到用户信息后显示卡片
            LiveBus.getInstance().getEvent(LiveEventKeys.USER_INFO, UserInfoEntity.class).observe(lifecycleOwner, userInfo -> {
                this.mUserInfo = userInfo;
                // When the fetched user is the signed-in user, the cached user entity takes the
                // fresh wealth and credit levels.
                if (TextUtils.equals(mUserInfo.getUid(), AppMemContext.getUserEntity().getUid())) {
                    AppMemContext.getUserEntity().setWealth_level(mUserInfo.getWealth_level());
                    AppMemContext.getUserEntity().setCredit_level(mUserInfo.getCredit_level());
                }
                show();
            });

            // Kick-out reply: a null response shows a generic failure toast, any message is shown,
            // and only code 200 closes the card.
            LiveBus.getInstance().getEvent(LiveEventKeys.KICK_OUT_ROOM, BaseResponse.class)
                    .observe(lifecycleOwner, new Observer() {
                        @Override
                        public void onChanged(Object o) {
                            onResponse((BaseResponse) o);
                        }

                        public void onResponse(BaseResponse response) {
                            if (response == null) {
                                ToastHelper.showText("操作失败");
                            } else {
                                if (!TextUtils.isEmpty(response.getMessage())) {
                                    ToastHelper.showText(response.getMessage());
                                }
                                if (response.getCode() == 200) {
                                    // tv_follow is assigned in initView, so null means this
                                    // dialog's views were never built and dismiss is skipped; the
                                    // other observers use the same check.
                                    if (tv_follow == null) {
                                        return;
                                    }
                                    dismiss();
                                }
                            }
                        }
                    });

            // Unlike kick-out, the ban, close-mic and open-mic replies close the card whatever
            // their code, after showing any message.
            LiveBus.getInstance().getEvent(LiveEventKeys.BAN_SPEAK, BaseResponse.class)
                    .observe(lifecycleOwner, new Observer() {
                        @Override
                        public void onChanged(Object o) {
                            onResponse((BaseResponse) o);
                        }

                        public void onResponse(BaseResponse response) {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastHelper.showText(response.getMessage());
                            }
                            if (tv_follow == null) {
                                return;
                            }
                            dismiss();
                        }
                    });

            LiveBus.getInstance().getEvent(LiveEventKeys.CLOSE_MIC, BaseResponse.class)
                    .observe(lifecycleOwner, new Observer() {
                        @Override
                        public void onChanged(Object o) {
                            onResponse((BaseResponse) o);
                        }

                        public void onResponse(BaseResponse response) {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastHelper.showText(response.getMessage());
                            }
                            if (tv_follow == null) {
                                return;
                            }
                            dismiss();
                        }
                    });


            LiveBus.getInstance().getEvent(LiveEventKeys.OPEN_MIC, BaseResponse.class)
                    .observe(lifecycleOwner, new Observer() {
                        @Override
                        public void onChanged(Object o) {
                            onResponse((BaseResponse) o);
                        }

                        public void onResponse(BaseResponse response) {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastHelper.showText(response.getMessage());
                            }
                            if (tv_follow == null) {
                                return;
                            }
                            dismiss();
                        }
                    });

            //关注用户
            LiveBus.getInstance().getEvent(LiveEventKeys.FOLLOW_USER, BaseResponse.class)
                    .observe(lifecycleOwner, new Observer() {
                        @Override
                        public void onChanged(Object o) {
                            onResponse((BaseResponse) o);
                        }

                        // A non-empty message counts as success: it broadcasts FOLLOW_CHANGED true
                        // and, if the views exist, sets is_follow to 1 and the label to "已关注", so
                        // the next click takes the unfollow path.
                        public void onResponse(BaseResponse response) {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastHelper.showText(response.getMessage());
                                LiveBus.getInstance().postValue(LiveEventKeys.FOLLOW_CHANGED, true);
                                if (tv_follow == null) {
                                    return;
                                }
                                mUserInfo.setIs_follow(1);
                                tv_follow.setText("已关注");
                            }
                        }
                    });

            //取消关注
            LiveBus.getInstance().getEvent(LiveEventKeys.UNFOLLOW_USER, BaseResponse.class)
                    .observe(lifecycleOwner, new Observer() {
                        @Override
                        public void onChanged(Object o) {
                            onResponse((BaseResponse) o);
                        }

                        // Same rule for unfollow, except that the toast uses fixed text instead of
                        // the server message, FOLLOW_CHANGED is posted false and is_follow goes
                        // back to 0.
                        public void onResponse(BaseResponse response) {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastHelper.showText("取关成功");
                                LiveBus.getInstance().postValue(LiveEventKeys.FOLLOW_CHANGED, false);
                                if (tv_follow == null) {
                                    return;
                                }
                                mUserInfo.setIs_follow(0);
                                tv_follow.setText("关注");
                            }
                        }
                    });
        }
    }

    private SVGAImageView decorateImg;

    private void setUserInfo() {
        ImageLoaderManager.getInstance().loadImageWithRadius(
                mActivity, mUserInfo.getHeadimage(), rvHead,
                R.mipmap.find_friend_default_head_image);

        // An empty frame path hides the frame with INVISIBLE, which keeps its layout space,
        // instead of GONE.
        if (!TextUtils.isEmpty(mUserInfo.getAvatar_frame())) {
            decorateImg.setVisibility(View.VISIBLE);
            AvatarFrameLoader.loadAvatarFrame(getContext(), mUserInfo.getAvatar_frame(), decorateImg, q.rorbin.badgeview.d.a(getContext(), 105.0F), mUserInfo.getFrame_ratio());
        } else {
            decorateImg.setVisibility(View.INVISIBLE);
        }
        // Identity "2" shows the identity badge and fans-group flag "1" shows the fans icon; any
        // other value hides them.
        if (TextUtils.equals(mUserInfo.getIdentity(), "2")) {
            iv_identity.setVisibility(View.VISIBLE);
        } else {
            iv_identity.setVisibility(View.GONE);
        }
        if (TextUtils.equals(mUserInfo.getIs_fans_group_open(), "1")) {
            img_fans.setVisibility(View.VISIBLE);
        } else {
            img_fans.setVisibility(View.GONE);
        }
        tvName.setText(mUserInfo.getNickname());
        tvId.setText(mUserInfo.getUid());
        tv_age.setText("");
        // Builds the gender·age·city line: sex "0" adds nothing, "1" adds 男 and any other value 女.
        // For example, sex "1", age 22 and city "Chengdu" give "男·22·Chengdu", while sex "0" with
        // an empty city gives "·22".
        StringBuilder sb = new StringBuilder();
        if (TextUtils.equals(mUserInfo.getSex(), "0")) {
            sb.append("");
        } else {
            sb.append(TextUtils.equals(mUserInfo.getSex(), "1") ? "男" : "女");
        }
        sb.append("·");
        sb.append(mUserInfo.getAge());

        if (!mUserInfo.getCity().isEmpty()) {
            sb.append("·");
            sb.append(mUserInfo.getCity());
        }

        tv_age.setText(sb);

        if ((mUserInfo.getSignature() == null || mUserInfo.getSignature().isEmpty())) {
            tv_sign.setVisibility(View.GONE);
        } else {
            tv_sign.setVisibility(View.VISIBLE);
            tv_sign.setText(mUserInfo.getSignature());
        }

        //魅力等级
        if (mUserInfo.getCredit_level() == 0) {
            tvCharm.setVisibility(View.GONE);
        } else {
            tvCharm.setVisibility(View.VISIBLE);
            String creditLevel = mUserInfo.getCredit_level() < 10 ? " " + mUserInfo.getCredit_level() :
                    ("" + mUserInfo.getCredit_level());

            tvCharm.setText(creditLevel);
        }

        //财富等级为0时显示为1
        String wealthLevel = mUserInfo.getWealth_level() == 0 ? "1" : ("" + mUserInfo.getWealth_level());
        // Level 0 is shown as "1", but the padding test reads the raw level, so 0 gives " 1", 5
        // gives " 5" and 15 gives "15".
        wealthLevel = mUserInfo.getWealth_level() < 10 ? " " + wealthLevel : wealthLevel;
        tvWealth.setText(wealthLevel);


        // The gift wall is hidden when the lit-gift count is 0; otherwise the image slots are
        // hidden first and shown again only as gifts fill them.
        if (mUserInfo.getGift_dl_num() == 0) {
            rl_gift_wall.setVisibility(View.GONE);
        } else {
            rl_gift_wall.setVisibility(View.VISIBLE);
            tv_light_num.setText(mUserInfo.getGift_txt());
            findViewById(R.id.cv_1).setVisibility(View.GONE);
            findViewById(R.id.cv_2).setVisibility(View.GONE);
            findViewById(R.id.cv_2).setVisibility(View.GONE);
            int i = 0;
            for (UserEntity.GiftBean giftBean : mUserInfo.getGift_lists()) {
                // Gift i goes into the view whose id is R.id.cv_1 plus i, so the second gift uses
                // cv_1's id plus 1; this depends on those image-view ids following each other and
                // on there being at least as many views as gifts.
                RoundImageView imageView = findViewById(R.id.cv_1 + i);
                imageView.setVisibility(View.VISIBLE);
                ImageLoaderManager.getInstance().loadImage(getContext(), giftBean.getImg_url(), imageView);
                i++;
            }
        }
    }

    private void setAction() {
        UserEntity userEntity = AppMemContext.getUserEntity();
        // Every role-specific button and divider is hidden first, so hostAction and visitorAction
        // only need to turn on what applies.
        tv_follow.setText(mUserInfo.getIs_follow() == 1 ? "已关注" : "关注");
        findViewById(R.id.v_line).setVisibility(View.GONE);
        tv_down_mac.setVisibility(View.GONE);
        tv_mute.setVisibility(View.GONE);
        tv_mac.setVisibility(View.GONE);
        tv_mute.setVisibility(View.GONE);
        tv_click_out.setVisibility(View.GONE);
        findViewById(R.id.v_bottom_1).setVisibility(View.GONE);
        findViewById(R.id.v_bottom_2).setVisibility(View.GONE);
        findViewById(R.id.v_bottom_3).setVisibility(View.GONE);

        // Host controls go to whoever is on the host mic, and otherwise to the room owner or a
        // user with identity "4"; everyone else gets the visitor set.
        if (MicStatusManager.getInstance().getHostStatus().isSelfOnHostMic()) {
            hostAction();
        } else {
            if (isoOwner(userEntity)) {
                hostAction();
            } else {
                visitorAction();
            }
        }
    }

    /**
     * True when the signed-in user owns this room or has identity "4".
     */
    private boolean isoOwner(UserEntity userEntity) {
        return TextUtils.equals(roomInfo.getRoomowner_uid(), userEntity.getUid()) ||
                TextUtils.equals(userEntity.getIdentity(), "4");
    }

    /**
     * Returns the first seat whose non-empty uid equals the target uid, else the host seat if the
     * host's uid matches, else null; a null list returns null without checking the host seat.
     */
    private OnlineMicEntity getMicInfo(List<OnlineMicEntity> onlineList) {
        if (onlineList == null) return null;
        for (int i = 0; i < onlineList.size(); i++) {
            OnlineMicEntity onlineMicEntity = onlineList.get(i);
            if (!TextUtils.isEmpty(onlineMicEntity.getUid()) && TextUtils.equals(uid, onlineMicEntity.getUid())) {
                return onlineMicEntity;
            }
        }

        if (MicStatusManager.getInstance().getHostStatus().getHostOnline() != null) {
            if (TextUtils.equals(MicStatusManager.getInstance().getHostStatus().getHostOnline().getUid(), uid)) {
                return MicStatusManager.getInstance().getHostStatus().getHostOnline();
            }
        }

        return null;
    }


    /**
     * 房主对麦位用户的操作
     */
    private void hostAction() {
        boolean isSelf = TextUtils.equals(AppMemContext.getUserEntity().getUid(), uid);
        OnlineMicEntity onlineMicEntity = getMicInfo(onlineMicEntityList);

        // A seated target gets 下麦 and a mic toggle labelled 闭麦 when isAnchorMute is 0 and 开麦
        // otherwise; onClick reads these labels back to build its request.
        if (onlineMicEntity != null) {
            tv_down_mac.setVisibility(View.VISIBLE);
            tv_down_mac.setText("下麦");
            findViewById(R.id.v_bottom_1).setVisibility(View.VISIBLE);
            //根据麦位用户信息赋值
            tv_mac.setVisibility(View.VISIBLE);
            if (onlineMicEntity.getIsAnchorMute() == 0) {
                tv_mac.setText("闭麦");
            } else {
                tv_mac.setText("开麦");
            }
        }

        // Mute and kick are offered only on other users' cards; ban state 1 labels the button
        // 解除禁言, and any other value labels it 禁言.
        if (!isSelf) {
            tv_mute.setVisibility(View.VISIBLE);
            findViewById(R.id.v_bottom_2).setVisibility(View.VISIBLE);

            if (mUserInfo.getIs_banspeek() == 1) {
                tv_mute.setText("解除禁言");
            } else {
                tv_mute.setText("禁言");
            }
        }

        if (!isSelf) {
            findViewById(R.id.v_bottom_3).setVisibility(View.VISIBLE);
            tv_click_out.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 观众对房间用户的操作
     */
    private void visitorAction() {
        // A visitor sees 下麦 only on their own card, and only while seated.
        OnlineMicEntity onlineMicEntity = getMicInfo(onlineMicEntityList);
        if (onlineMicEntity != null && TextUtils.equals(AppMemContext.getUserEntity().getUid(), uid)) {
            tv_down_mac.setVisibility(View.VISIBLE);
            tv_down_mac.setText("下麦");
        }

    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }


    @Override
    public void onClick(View v) {
        // Clicks that UiUtils.isClickWithin(1500L) reports as too soon are dropped with a toast,
        // before any view id is checked.
        if (UiUtils.isClickWithin(1500L)) {
            ToastHelper.showText("操作频繁，请稍后再试");
            return;
        }
        if (v.getId() == R.id.tv_follow) {
            // is_follow 0 sends a follow request; otherwise a confirmation with the highlighted
            // nickname asks before unfollowing, and the result comes back through the FOLLOW_USER
            // or UNFOLLOW_USER observer.
            if (mUserInfo.getIs_follow() == 0) {
                roomViewModel.addFollow(LiveEventKeys.FOLLOW_USER, mUserInfo.getUid());
            } else {
                //取关提示对话框
                MessageDialogs.MessageBuilder builder = new MessageDialogs.MessageBuilder(((FragmentActivity) mActivity));
                builder
                        .setTitle(null)
                        .setHighlightEnabled(true)
                        .setHighlightText("@" + mUserInfo.getNickname())
                        .setMessage(getContext().getString(R.string.room_live_user_info_dialog_message, mUserInfo.getNickname()))
                        .setCancelText(getContext().getString(R.string.common_cancel))
                        .setAutoDismiss(true)
                        .setConfirmText(getContext().getString(R.string.common_confirm))
                        .setConfirmListener(new MessageDialogs.ConfirmListener() {
                            @Override
                            public void onConfirm(BaseDialog baseDialog) {
                                roomViewModel.cancelFollow(LiveEventKeys.UNFOLLOW_USER, mUserInfo.getUid());
                            }

                            @Override
                            public void onCancel(BaseDialog baseDialog) {
                                baseDialog.dismiss();
                            }

                        }).show();
            }
        } else if (v.getId() == R.id.tv_send_gift) {//送礼物
            // The seat is looked up again at click time; a target who has left the mic gets a
            // toast instead of the SEND_GIFT event, and the card closes either way.
            OnlineMicEntity micInfo = getMicInfo(onlineMicEntityList);
            if (micInfo == null) {
                ToastHelper.showText("用户已下麦");
            } else {
                LiveBus.getInstance().postValue(LiveEventKeys.SEND_GIFT, micInfo);
            }
            dismiss();
        } else if (v.getId() == R.id.tv_down_mac) {//下麦
            // On the user's own card this leaves the mic with applyDownMic; on another user's card
            // it removes them with kickUserFromMic, which needs uid to parse as an int.
            if (TextUtils.equals(AppMemContext.getUserEntity().getUid(), uid)) {
                roomViewModel.applyDownMic(LiveEventKeys.LEAVE_MIC,roomInfo.getRid());
            } else {
                roomViewModel.kickUserFromMic(roomInfo.getRid(), Integer.parseInt(uid));
            }
            dismiss();
        } else if (v.getId() == R.id.tv_mac) {//闭麦，开麦
            // The request comes from the label set in hostAction: "开麦" sends 0 and anything else
            // sends 1; the seat's mic number must parse as an int.
            int isClose = TextUtils.equals(tv_mac.getText(), "开麦") ? 0 : 1;
            OnlineMicEntity micInfo = getMicInfo(onlineMicEntityList);
            if (micInfo == null) {
                ToastHelper.showText("用户已下麦");
                dismiss();
            } else {
                roomViewModel.setMicMute(roomInfo.getRid(), Integer.parseInt(micInfo.getMicNum()), isClose);
            }
        } else if (v.getId() == R.id.tv_mute) {//禁言
            // The label "禁言" sends 1 to ban; the other label, "解除禁言", sends 2.
            int isForbid = TextUtils.equals(tv_mute.getText(), "禁言") ? 1 : 2;
            roomViewModel.banSpeak(isForbid, roomInfo.getRid(), Integer.parseInt(mUserInfo.getUid()));
        } else if (v.getId() == R.id.tv_click_out) {//踢出
            //踢出房间的对话框确认，取消按钮
            new GeneralDialog(AppMemContext.resumedActivity).setTitle("确认踢出").setContent("确定要将该用户踢出房间吗？")
                    .setBtnText("取消", "确定")
                    .setOnClickListener(new GeneralDialog.ButtonListener() {
                        @Override
                        public void onConfirm() {
                            // The kick runs only after confirmation in a GeneralDialog on the
                            // resumed activity; cancel does nothing, and this branch itself never
                            // closes the card.
                            roomViewModel.kickUser(roomInfo.getRid(), Integer.parseInt(mUserInfo.getUid()));
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show();
        } else if (v.getId() == R.id.tv_private_chat) {
            // On the user's own card, messaging is refused and the early return leaves the card
            // open.
            if (TextUtils.equals(AppMemContext.getUserEntity().getUid(), uid)) {
                ToastHelper.showText("自己不能与自己私信");
                return;
            }
            LiveBus.getInstance().postValue(LiveEventKeys.PRIVATE_CHAT, mUserInfo);
            dismiss();
        } else if (v.getId() == R.id.tv_at) {
            // The card closes before AT_USER is posted with the user.
            dismiss();
            LiveBus.getInstance().postValue(LiveEventKeys.AT_USER, mUserInfo);
        } else if (v.getId() == R.id.tv_id) {
            ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the target's uid as plain text under the label "simple text".
            ClipData mClipData = ClipData.newPlainText("simple text", mUserInfo.getUid());
            cm.setPrimaryClip(mClipData);
            ToastHelper.showIconToast("已复制到系统剪贴板", Toast.LENGTH_SHORT);
        }
    }
}
