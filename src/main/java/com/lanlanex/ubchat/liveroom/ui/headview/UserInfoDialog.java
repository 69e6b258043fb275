/*
 * Shows a bottom dialog with another live-room user's profile and the actions the current user may
 * take on them: follow, private chat, gifts, mic control, kicking, muting, blocking and
 * room-manager changes. The caller builds a Builder, hands it the room view model and room info,
 * then calls getUserInfo. The fetched profile comes back through the LiveBus observers that the
 * constructor registers. Those observers fill the views and rebuild the permission menu list. Each
 * action sends a request to RoomViewModel, and its result comes back on a LiveBus key that updates
 * the menu row at mPosition or closes the dialog. Fields such as mUserInfo, mPosition, mSpeakType,
 * mBlackType and the isKickMic/isCloseMic flags carry state between a tap and its later result
 * event.
 */
package com.lanlanex.ubchat.liveroom.ui.headview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.b_2;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.BaseDialogBuilder;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.BlackStatusEntity;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.dialog.MessageDialogs;
import com.lanlanex.ubchat.common.network.ApiConfig;
import com.lanlanex.ubchat.common.rtc.engine.RtcEngineManager;
import com.lanlanex.ubchat.common.rtc.engine.RtcEventHandler;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.utils.BlackUtil;
import com.lanlanex.ubchat.common.utils.ClickUtil;
import com.lanlanex.ubchat.common.utils.DensityUtil;
import com.lanlanex.ubchat.common.utils.LevelUtils;
import com.lanlanex.ubchat.common.utils.LifecycleUtil;
import com.lanlanex.ubchat.common.utils.LogUtil;
import com.lanlanex.ubchat.common.utils.ShapeUtils;
import com.lanlanex.ubchat.common.utils.ToastUtil;
import com.lanlanex.ubchat.common.utils.event.EventKeys;
import com.lanlanex.ubchat.common.utils.router.AppActions;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.common.widget.BitmapSpan;
import com.lanlanex.ubchat.common.widget.NobleToast;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.MicMuteStatusEntity;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.SettingEntity;
import com.lanlanex.ubchat.liveroom.data.model.UserInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.P2PMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.ui.CharmPageLauncher;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;
import com.lanlanex.ubchat.liveroom.ui.headview.adapter.SettingAdapter;
import com.lanlanex.ubchat.liveroom.ui.callback.RoomView;
import com.lanlanex.ubchat.liveroom.util.LiveBusKeys;
import com.lanlanex.ubchat.liveroom.util.NumberFormatter;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the listener interface and the Builder. The dialog's state and behaviour live in the
 * Builder.
 */
public final class UserInfoDialog {

    /**
     * Callback used by the two outside-area views (view_click, view_click1) when there is no open
     * menu to close first. It receives the builder's dialog so the caller can decide how to close
     * it.
     */
    public interface OnListener {

        /**
         * Receives the BaseDialog returned by getDialog(), which may be null if the dialog was
         * never shown.
         */
        void onCancel(BaseDialog dialog);
    }

    /**
     * Acts as its own click listener for every button it looks up. It also implements RoomView, so
     * room code can push room info and the view model through updateRoomInfo and setViewModel as
     * well as through the chainable setters.
     */
    public static final class Builder
            extends BaseDialogBuilder.BaseBuilder<Builder> implements View.OnClickListener, RoomView {

        private final CircleImageView ivHeadImg;
        private final TextView tvNikeName;
        private final TextView tvCity;
        private final TextView tvAge;
        private final TextView tvConstellation;
        private final TextView tvFens;
        private final TextView tvSign;
        private final ImageView ivSex;
        private final ConstraintLayout mRlContent;
        private final RelativeLayout mRlCon;
        private final ImageView ivUserMenu;
        private final SettingAdapter mAdapter;
        /**
         * Template for the level and badge row. removeTag trims the badge placeholders to the
         * user's badge count, and setSrcNameTag then covers each placeholder with an image span.
         * For one badge, replacing the first "[badge] [badge]" pair leaves "[level]  [badge]",
         * with two spaces between the tags.
         */
        private final String tag = "[level] [badge] [badge] [badge]";
        /**
         * levelTag and badgeTag have the same length, 7 characters, which the badge offset
         * arithmetic in setSrcNameTag relies on.
         */
        private final String levelTag = "[level]";
        private final String badgeTag = "[badge]";
        private final TextView mTvGift;
        private final TextView mIvGrade;

        /**
         * Directory holding downloaded badge images. Each badge name is read from here as name +
         * ".png".
         */
        private final String badgeFilePath;
        /**
         * Height of one menu row, 40dp converted to pixels. The menu height is this value times
         * the number of menu entries.
         */
        private final int singleMenuHeight;
        private final TextView mTvFollow;
        private final TextView mTvChat;
        private final TextView tvUpMic;
        private final TextView tvKicking;
        private final TextView tvKickingManager;
        private final SVGAImageView decorateImg;
        private final FrameLayout flyBottomNobleCard;
        private final ImageView ivIdentity;
        private final TextView chatWith;
        private final TextView tvClosePosition;
        private final TextView tvCloseMic;
        private final View mViewClick1;
        private final View mViewClick;

        /**
         * Keeps the last avatar bitmap delivered by Glide in loadAvatarBitmap.
         */
        private Bitmap mAvatarBitmap;

        //贵族
        private ImageView mIvHeadBgNoble;
        private ImageView mIvImageNoble;
        private SVGAImageView mIvSvgaNoble;
        private ImageView mIvLabelNoble;
        private SVGAImageView mIvTagSvagNoble;
        private ImageView mIvTagNoble;
        private TextView mTvNoble;
        private ConstraintLayout mClNoble;


        /**
         * Menu entries, rebuilt from scratch by initData and handed to mAdapter through
         * setNewData. The adapter and the menu height both follow its size.
         */
        final List<SettingEntity> data = new ArrayList<>();
        /**
         * Rebuilt on every menu-icon tap by initJurisdictionPopWindow. A non-null value is also
         * what lets outside taps and item taps close it before anything else happens.
         */
        private b_2 mPopWindow;
        private OnListener mListener;
        private TrueLoveUserDialog.Builder mTrueLoveUserDialog;
        private TrueLoveHostDialog.Builder mTrueLoveHostDialog;
        private TrueLoveTaskDialog.Builder mTrueLoveTaskDialog;
        /**
         * Index of the last tapped menu row. The update* methods edit the row at this index when a
         * server result arrives, so it must still point at the row that started the request.
         */
        private int mPosition;
        /**
         * Value passed to banSpeak: 1 or 2. The BAN_SPEAK observer treats 1 as "now banned" and
         * anything else as "no longer banned".
         */
        private int mSpeakType;
        /**
         * Stays 0 until a block or unblock action starts. The BLACK_STATUS observer ignores events
         * while it is 0, so events from elsewhere do not touch this dialog.
         */
        private int mBlackType;
        private RecyclerView mRvList;
        private String mUid;
        private String mRid;
        private RoomInfoEntity roomInfoEntity;
        private RoomViewModel roomViewModel;
        private UserInfoEntity mUserInfo;
        private TextView mTvId;
        /**
         * Starts at 76 but is overwritten on every menu open with singleMenuHeight times the entry
         * count.
         */
        private int mPopWindowHeight = 76;
        private Group hostGroup;
        /**
         * The mic entry matched by getMicUid. It is posted with SEND_GIFT_TO_MIC when the gift
         * button is tapped.
         */
        private OnlineMicEntity micEntity;
        /**
         * Last value from MIC_MUTE_STATUS. close_mic, MUTE_MIC and the delayed lockMic call all
         * dereference it, so a status event must have arrived before those paths run.
         */
        private MicMuteStatusEntity mMicMuteStatusEntity;
        /**
         * Set just before a down-mic request so the shared DOWN_MIC observer knows to just
         * dismiss.
         */
        private boolean isKickMic;
        /**
         * Set when closing a mic position so the DOWN_MIC observer follows up with lockMic.
         */
        private boolean isCloseMic;
        /**
         * Mute value requested by the last close_mic tap. The MUTE_MIC observer copies it into
         * mMicMuteStatusEntity once the server answers.
         */
        private int isAnchorMute;
        /**
         * Non-empty only after getMicUid has found the viewed user in an online-mic list. isOnMic
         * depends on it.
         */
        private String micUid;


        /**
         * Inflates dialog_userinfo_new as a bottom dialog, looks up every view, routes clicks to
         * onClick, wires the menu adapter and registers the LiveBus observers. roomViewModel and
         * roomInfoEntity are still null at this point, so callers must set them before getUserInfo
         * or before any tap that reaches the view model.
         */
        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_userinfo_new);
            setAnimStyle(BaseDialog.DialogStyle.BOTTOM);
            setCanceledOnTouchOutside(true);
            setGravity(Gravity.BOTTOM);
            mAdapter = new SettingAdapter(getContext());
            hostGroup = (Group) findViewById(R.id.hostGroup);
            mTvId = (TextView) findViewById(R.id.tv_id);
            tvUpMic = (TextView) findViewById(R.id.down_mic);
            tvUpMic.setOnClickListener(this);
            tvCloseMic = (TextView) findViewById(R.id.close_mic);
            tvCloseMic.setOnClickListener(this);
            tvClosePosition = (TextView) findViewById(R.id.tv_close_position);
            tvClosePosition.setOnClickListener(this);
            tvKicking = (TextView) findViewById(R.id.tv_kicking);
            tvKicking.setOnClickListener(this);
            tvKickingManager = (TextView) findViewById(R.id.tv_kicking_manager);
            tvKickingManager.setOnClickListener(this);
            mTvFollow = (TextView) findViewById(R.id.tv_follow);
            mTvChat = (TextView) findViewById(R.id.tv_private_chat);
            ivHeadImg = (CircleImageView) findViewById(R.id.iv_head_img);
            tvNikeName = (TextView) findViewById(R.id.tv_nike_name);
            tvCity = (TextView) findViewById(R.id.tv_city);
            tvAge = (TextView) findViewById(R.id.tv_age);
            tvConstellation = (TextView) findViewById(R.id.tv_constellation);
            tvFens = (TextView) findViewById(R.id.tv_fens);
            tvSign = (TextView) findViewById(R.id.tv_sign);
            ivSex = (ImageView) findViewById(R.id.iv_sex);
            mRlContent = (ConstraintLayout) findViewById(R.id.rl_content);
            ivUserMenu = (ImageView) findViewById(R.id.iv_user_menu);
            mTvGift = (TextView) findViewById(R.id.tv_gift);
            // micUid is still null here, so isOnMic() is false and the gift button starts hidden
            // until setMicOnLineList finds the user on a mic.
            mTvGift.setVisibility(isOnMic() ? View.VISIBLE : View.GONE);
            Log.e("hahaha", "" + isOnMic());
            mIvGrade = (TextView) findViewById(R.id.iv_grade);
            mRlCon = (RelativeLayout) findViewById(R.id.rl_con);
            mViewClick = findViewById(R.id.view_click);
            mViewClick1 = findViewById(R.id.view_click1);
            decorateImg = (SVGAImageView) findViewById(R.id.decorateImg);
            flyBottomNobleCard = (FrameLayout) findViewById(R.id.fly_bottom_noble_card);
            ivIdentity = (ImageView) findViewById(R.id.iv_identity);
            chatWith = (TextView) findViewById(R.id.chatWith);
            chatWith.setOnClickListener(this);
            decorateImg.setOnClickListener(this);
            mTvFollow.setOnClickListener(this);
            mViewClick.setOnClickListener(this);
            mViewClick1.setOnClickListener(this);
            mTvChat.setOnClickListener(this);
            mRlContent.setOnClickListener(this);
            ivUserMenu.setOnClickListener(this);
            mTvGift.setOnClickListener(this);
            ivHeadImg.setOnClickListener(this);
            initNobleView();
            // Handles taps on the permission-menu rows. The row's name picks the branch, and only
            // the first matching comparison runs.
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Ignores taps until the profile has arrived, because every branch reads
                    // mUserInfo.
                    if (mUserInfo == null) return;
                    //防重复点击
                    if (ClickUtil.isFastClick(view)) return;
                    // Closes the menu first and marks it dismissed, so the next outside tap
                    // reaches the listener instead of trying to close the menu again.
                    if (mPopWindow != null) {
                        mPopWindow.c();
                        isDisssmiss = true;
                    }
                    // Remembered so the result observers can update this same row later.
                    mPosition = position;
                    String title = ((SettingEntity) adapter.getData().get(position)).getName();
                    if (title.equals("")) {
                        // Pulling a user onto a mic needs either the host on the host mic or the
                        // current user on a normal mic. Otherwise only a toast is shown.
                        if (MicStatusManager.getInstance().getHostStatus().isHostOnMic() || MicStatusManager.getInstance().getHostStatus().isSelfOnNormalMic()) {
                            StatisticsUtils.onEvent("");
                            // Integer.parseInt throws NumberFormatException if the uid is not
                            // numeric. The dialog closes right after the invite is sent, without
                            // waiting for the result.
                            roomViewModel.inviteUpMic(roomInfoEntity.getRid(), Integer.parseInt(mUserInfo.getUid()), "");
                            getDialog().dismiss();
                        } else {
                            ToastUtil.show("主持不在麦位上，不可抱人噢");
                        }

                    } else if (title.equals("")) {
                        StatisticsUtils.onEvent("");
                        CharmPageLauncher.start(getContext(), mUserInfo.getUid());

                    } else if (title.equals("")) {//踢出房间
                        // Super and official managers go straight to the kick confirmation. Other
                        // users cannot kick a user whose noble_id is 8 and get a toast instead.
                        if (NumberFormatter.isSuperManager() || NumberFormatter.isOfficialManager()) {
                            new GeneralDialog(UserManager.resumedActivity)
                                    .setTitle("")
                                    .setContent("确定要将该用户踢出房间吗？")
                                    .setBtnText("", "")
                                    .setOnClickListener(new GeneralDialog.ButtonListener() {
                                        @Override
                                        public void onConfirm() {
                                            roomViewModel.kickUser(roomInfoEntity.getRid(), Integer.parseInt(mUserInfo.getUid()));
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    })
                                    .show();
                        } else {
                            if (mUserInfo.getNoble_id() == 8)
                                NobleToast.show("");
                            else {
                                new GeneralDialog(UserManager.resumedActivity)
                                        .setTitle("")
                                        .setContent("确定要将该用户踢出房间吗？")
                                        .setBtnText("", "")
                                        .setOnClickListener(new GeneralDialog.ButtonListener() {
                                            @Override
                                            public void onConfirm() {
                                                roomViewModel.kickUser(roomInfoEntity.getRid(), Integer.parseInt(mUserInfo.getUid()));
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        })
                                        .show();
                            }

                        }

                    } else if (title.equals("")) {
                        if (NumberFormatter.isSuperManager() || NumberFormatter.isOfficialManager()) {
                            // mSpeakType is set before the request so the BAN_SPEAK observer later
                            // marks this row as banned. The same noble_id 8 rule as kicking
                            // applies to non-managers.
                            mSpeakType = 1;
                            roomViewModel.banSpeak(mSpeakType, roomInfoEntity.getRid(), Integer.parseInt(mUserInfo.getUid()));
                        } else {
                            if (mUserInfo.getNoble_id() == 8)
                                NobleToast.show("");
                            else {
                                mSpeakType = 1;
                                roomViewModel.banSpeak(mSpeakType, roomInfoEntity.getRid(), Integer.parseInt(mUserInfo.getUid()));
                            }
                        }

                    } else if (title.equals("")) {


                        // Type 2 makes the BAN_SPEAK observer call updateBanspeek(false). No noble
                        // check applies here.
                        mSpeakType = 2;
                        roomViewModel.banSpeak(mSpeakType, roomInfoEntity.getRid(), Integer.parseInt(mUserInfo.getUid()));

                    } else if (title.equals("")) {//设置为房间管理员
                        roomViewModel.addRoomManager(Integer.parseInt(mUserInfo.getUid()), roomInfoEntity.getRid());

                    } else if (title.equals("")) {//取消设置为房间管理员
                        roomViewModel.removeManager(Integer.parseInt(mUserInfo.getUid()), roomInfoEntity.getRid());

                    } else if (title.equals("")) {
                        // Blocking goes through a confirmation dialog. mBlackType is set now so
                        // the BLACK_STATUS result is not ignored.
                        mBlackType = 1;
                        showBlackDialog(mBlackType);
                    } else if (title.equals("")) {
                        // Unblocking is sent directly with type 2 and no confirmation. The result
                        // comes back on EventKeys.BLACK_STATUS.
                        AppActions.setBlack(mUserInfo.getUid(), 2, EventKeys.BLACK_STATUS);
                        mBlackType = 2;
                    } else if (title.equals("")) {
                        // Opens the unfollow confirmation. The unfollow itself happens in its
                        // confirm callback.
                        showDialog();
                    } else if (title.equals("")) {//设为房管
                        roomViewModel.addRoomManager(Integer.parseInt(mUserInfo.getUid()), roomInfoEntity.getRid());
                    } else if (title.equals("")) {//取消房管
                        roomViewModel.removeManager(Integer.parseInt(mUserInfo.getUid()), roomInfoEntity.getRid());
                    }
                }
            });
            // Built once from the app cache directory. setSrcNameTag appends badge name and ".png"
            // to it.
            badgeFilePath = getContext().getCacheDir().getAbsolutePath() + "/badgeResource/";
            // Observers are registered against the activity's lifecycle owner. They therefore stay
            // active for as long as that owner does, not just while the dialog is shown.
            dataObserver(activity);
            singleMenuHeight = DensityUtil.Companion.dp2px(getContext(), 40.0F);
        }


        /**
         * Looks up the noble-related views and makes the noble card clickable. updateNoble later
         * toggles all of them together.
         */
        private void initNobleView() {
            mIvHeadBgNoble = (ImageView) findViewById(R.id.iv_noble);
            mIvImageNoble = (ImageView) findViewById(R.id.iv_noble_image);
            mIvSvgaNoble = (SVGAImageView) findViewById(R.id.iv_noble_svag);
            mIvLabelNoble = (ImageView) findViewById(R.id.iv_noble_gradle);
            mIvTagNoble = (ImageView) findViewById(R.id.iv_noble_tag);
            mClNoble = (ConstraintLayout) findViewById(R.id.cl_noble);
            mClNoble.setOnClickListener(this);
            mIvTagSvagNoble = (SVGAImageView) findViewById(R.id.iv_noble_svga_tag);
            mTvNoble = (TextView) findViewById(R.id.tv_noble_tag);

        }

        /**
         * Builds the bottom card strip: gift wall, true-love and an optional noble card. Each call
         * inflates a fresh layout and adds it to flyBottomNobleCard.
         */
        private void updateBottomCardView(UserInfoEntity data) {

            View bottomView = View.inflate(getActivity(), R.layout.dialog_user_info_bottom_no_noble, null);

            View giftWallView = bottomView.findViewById(R.id.cly_iv_bottom_card_gift_wall);
            View loveView = bottomView.findViewById(R.id.cly_iv_bottom_card_love);
            View nobleView = bottomView.findViewById(R.id.cly_iv_bottom_card_noble);

            ImageView mIvBottomCardIconGiftWall = giftWallView.findViewById(R.id.iv_bottom_card_icon);
            TextView mIvBottomCardTitleGiftWall = giftWallView.findViewById(R.id.iv_bottom_card_title);
            TextView mIvBottomCardContentGiftWall = giftWallView.findViewById(R.id.iv_bottom_card_content);

            mIvBottomCardTitleGiftWall.setText("");
            // Shows received over total, for example get_gift 12 and gift_total 40 give "12/40".
            mIvBottomCardContentGiftWall.setText(data.getGet_gift() + "/" + data.getGift_total());
            mIvBottomCardTitleGiftWall.setTextColor(getColor(R.color.room_color_A94FEE));
            mIvBottomCardContentGiftWall.setTextColor(getColor(R.color.room_color_A94FEE));
            mIvBottomCardIconGiftWall.setBackgroundResource(R.mipmap.iv_dialog_user_info_bottom_gift_wall);
            final ImageView mIvBottomCardBg = giftWallView.findViewById(R.id.iv_bottom_card_bg);


            ImageView mIvBottomCardIconLove = loveView.findViewById(R.id.iv_bottom_card_icon);
            TextView mIvBottomCardTitleLove = loveView.findViewById(R.id.iv_bottom_card_title);
            TextView mIvBottomCardContentLove = loveView.findViewById(R.id.iv_bottom_card_content);

            mIvBottomCardTitleLove.setText("");
            // A love_fans count of 0 shows a fixed text instead of "0".
            if (data.getLove_fans() == 0) {
                mIvBottomCardContentLove.setText("");
            } else {
                mIvBottomCardContentLove.setText(data.getLove_fans() + "");
            }
            mIvBottomCardTitleLove.setTextColor(getColor(R.color.main_theme_blue));
            mIvBottomCardContentLove.setTextColor(getColor(R.color.main_theme_blue));
            mIvBottomCardIconLove.setBackgroundResource(R.mipmap.iv_dialog_user_info_bottom_love);
            final ImageView mIvBottomCardBgLove = loveView.findViewById(R.id.iv_bottom_card_bg);

            giftWallView.setOnClickListener(v -> {
                dismiss();
                StatisticsUtils.onEvent("");
                startAdvertiseActivity();
            });
            loveView.setOnClickListener(v -> {
                // Viewing oneself opens the host true-love dialog. For others, is_love 1 opens the
                // task dialog and any other value opens the user dialog. This needs a logged-in
                // user, since getUser() is dereferenced.
                if (UserManager.getUser().getUid().equals(data.getUid())) {
                    dismiss();
                    showHostTrueLove();
                } else {
                    if (data.getIs_love() == 1) {
                        dismiss();
                        showTrueLoveTask();
                    } else {
                        dismiss();
                        showTrueLoveUser();
                    }
                }

            });


            // When noble_entrance is 1, the third card is shown, all three backgrounds switch to
            // their have_noble variants and titles get a 7dp left margin. Otherwise titles get
            // 10dp, two backgrounds use the no_noble variants and the noble card is hidden.
            if (data.getNoble_entrance() == 1) {
                // 贵族

                ImageView mIvBottomCardIconNoble = nobleView.findViewById(R.id.iv_bottom_card_icon);
                final ImageView mIvBottomCardBgNoble = nobleView.findViewById(R.id.iv_bottom_card_bg);
                TextView mIvBottomCardTitleNoble = nobleView.findViewById(R.id.iv_bottom_card_title);
                TextView mIvBottomCardContentNoble = nobleView.findViewById(R.id.iv_bottom_card_content);

                mIvBottomCardTitleNoble.setText("");
                mIvBottomCardContentNoble.setText("");
                mIvBottomCardTitleNoble.setTextColor(getColor(R.color.room_color_FF8C47));
                mIvBottomCardContentNoble.setTextColor(getColor(R.color.room_color_FF8C47));
                mIvBottomCardIconNoble.setBackgroundResource(R.mipmap.iv_dialog_user_info_bottom_noble);
                mIvBottomCardBg.setBackgroundResource(R.mipmap.iv_dialog_user_info_bottom_bg_gift_wall_have_noble);
                mIvBottomCardBgLove.setBackgroundResource(R.mipmap.iv_dialog_user_info_bottom_bg_love_have_noble);
                mIvBottomCardBgNoble.setBackgroundResource(R.mipmap.iv_dialog_user_info_bottom_bg_noble_have_noble);
                // 调整通用 UI
                changeBottomCardTvMargin(7, mIvBottomCardTitleGiftWall, mIvBottomCardTitleLove);
                setBottomCardTvMargin(7, mIvBottomCardTitleNoble);
                nobleView.setVisibility(View.VISIBLE);
                nobleView.setOnClickListener(v -> {
                    dismiss();
                    AppActions.openNobleEntrance(mUid);
                });

            } else {
                changeBottomCardTvMargin(10, mIvBottomCardTitleGiftWall, mIvBottomCardTitleLove);
                mIvBottomCardBg.setBackgroundResource(R.mipmap.iv_dialog_user_info_bottom_bg_gift_wall_no_noble);
                mIvBottomCardBgLove.setBackgroundResource(R.mipmap.iv_dialog_user_info_bottom_bg_love_no_noble);
                nobleView.setVisibility(View.GONE);
            }


            flyBottomNobleCard.addView(bottomView);
        }

        /**
         * Creates a new builder on every call. The dialog is shown before the view model is set
         * and the info is requested, so the request starts against an already visible dialog.
         */
        private void showHostTrueLove() {
            mTrueLoveHostDialog = new TrueLoveHostDialog.Builder((FragmentActivity) getContext());
            if (mTrueLoveHostDialog.getDialog() == null) {
                mTrueLoveHostDialog.show();
            } else {
                mTrueLoveHostDialog.getDialog().show();
            }
            mTrueLoveHostDialog.setViewModel(roomViewModel);
            mTrueLoveHostDialog.getTrueLoveInfo(mUid);
        }

        /**
         * Unlike the host variant, this sets the view model, room info and request first and only
         * then shows the dialog.
         */
        private void showTrueLoveUser() {
            mTrueLoveUserDialog = new TrueLoveUserDialog.Builder((FragmentActivity) getContext());
            mTrueLoveUserDialog.setViewModel(roomViewModel);
            mTrueLoveUserDialog.updateRoomInfo(roomInfoEntity, false);
            LogUtil.log("", mRid);
            mTrueLoveUserDialog.getTrueLoveInfo(mUid, mRid);
            if (mTrueLoveUserDialog.getDialog() == null) {
                mTrueLoveUserDialog.show();
            } else {
                mTrueLoveUserDialog.getDialog().show();
            }
        }

        /**
         * Shows first, then attaches the view model and requests the info for mUid in mRid.
         */
        private void showTrueLoveTask() {
            mTrueLoveTaskDialog = new TrueLoveTaskDialog.Builder((FragmentActivity) getContext());
            if (mTrueLoveTaskDialog.getDialog() == null) {
                mTrueLoveTaskDialog.show();
            } else {
                mTrueLoveTaskDialog.getDialog().show();
            }
            mTrueLoveTaskDialog.setViewModel(roomViewModel);
            mTrueLoveTaskDialog.getTrueLoveInfo(mUid, mRid);
        }

        /**
         * Applies the same left margin to each title passed in.
         */
        private void changeBottomCardTvMargin(int dp, TextView... tv) {
            for (TextView textView : tv) {
                setBottomCardTvMargin(dp, textView);
            }
        }

        /**
         * The cast needs the TextView to sit directly in a ConstraintLayout, otherwise it throws
         * ClassCastException. The dp value is converted to pixels with ConvertUtils.
         */
        private void setBottomCardTvMargin(int dp, TextView textView) {
            final ConstraintLayout.LayoutParams mlayoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            mlayoutParams.leftMargin = ConvertUtils.dp2px((float) dp);
            textView.setLayoutParams(mlayoutParams);
        }

        /**
         * 更新房间信息
         */
        public Builder updateRoomInfo(RoomInfoEntity roomInfoEntity) {
            this.roomInfoEntity = roomInfoEntity;
            return this;
        }

        /**
         * Casts to RoomViewModel, so any other AbsViewModel subclass throws ClassCastException.
         */
        public Builder setViewModel2(AbsViewModel viewModel) {
            this.roomViewModel = (RoomViewModel) viewModel;
            return this;
        }


        /**
         * getMicUid compares entries against mUid, so this only finds a match after getUserInfo
         * has set mUid. If nothing matches, the earlier micUid and micEntity are kept.
         */
        public Builder setMicOnLineList(List<OnlineMicEntity> list) {
            micUid = getMicUid(list);
            mTvGift.setVisibility(isOnMic() ? View.VISIBLE : View.GONE);
            return this;
        }

        /**
         * 获取用户信息 mid rid
         */
        public Builder getUserInfo(String mid, String rid) {
            roomViewModel.fetchUserInfo(LiveBusKeys.USER_INFO, mid);
            roomViewModel.changeMicSite(Integer.parseInt(mid), Integer.parseInt(rid));
            mUid = mid;
            mRid = rid;
            return this;
        }

        /**
         * Rebuilds the menu on every icon tap. Its height is rows times 40dp plus a 10dp top pad,
         * for example 4 rows at density 3 give 480 + 30 = 510 px. The negative offsets of 70dp
         * left and (pad + menu height + icon height) upward anchor it above and left of
         * ivUserMenu. isDisssmiss is cleared afterwards so outside taps close the menu first.
         */
        private void initJurisdictionPopWindow() {

            int[] location = new int[2];
            ivUserMenu.getLocationInWindow(location);
            mPopWindowHeight = singleMenuHeight * data.size();


            final int topDp = DensityUtil.Companion.dp2px(getContext(), 10.0F);
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.pop_live_room_jurisdiction, null);
            handleOnClick(inflate);
            mPopWindow = new b_2.a_2(getContext())
                    .a(inflate)
                    .a(ConvertUtils.dp2px(108.0F), mPopWindowHeight + topDp)
                    .a(true)
                    .b(true)
                    .a(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            isDisssmiss = true;
                        }
                    })
                    .a()
                    .a(ivUserMenu, -ConvertUtils.dp2px(70.0F), -(topDp + mPopWindowHeight + ivUserMenu.getHeight()));
            isDisssmiss = false;


        }

        /**
         * Gives each newly inflated list a vertical layout, a divider decoration and the shared
         * mAdapter, so all menus show the same data list.
         */
        private void handleOnClick(View view) {
            mRvList = view.findViewById(R.id.rv_list);
            mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                    .a(getResources().getColor(R.color.room_color_F8F8F8))
                    .c());
            mRvList.setAdapter(mAdapter);

        }

        /**
         * false while a menu is open; set back to true by the menu's dismiss listener and by code
         * that closes it.
         */
        private boolean isDisssmiss;

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Stores mUserInfo first, because updateJurisdiction, setUserTag and updateStatus (through
         * initData) all read it.
         */
        private void updateUserInfo(UserInfoEntity userInfo) {
            LogUtil.log("Builder", "updateUserInfo: 2019/12/3111111111111111111111");
            mUserInfo = userInfo;
            updateBottomCardView(userInfo);
            updateJurisdiction();
            loadAvatarBitmap(userInfo);
            tvNikeName.setText(userInfo.getNickname());
            // 签名
            if (!TextUtils.isEmpty(userInfo.getSignature())) {
                tvSign.setText(userInfo.getSignature());
            }

            // Official identities show the official badge and normal identities hide it. Any other
            // identity leaves the badge's visibility unchanged.
            if (NumberFormatter.isOfficial(userInfo.getIdentity())) {
                ivIdentity.setVisibility(View.VISIBLE);
                ivIdentity.setImageResource(R.mipmap.icon_guanfang);
            }
            if (NumberFormatter.isNormalIdentity(userInfo.getIdentity())) {
                ivIdentity.setVisibility(View.GONE);
            }
            tvFens.setText(userInfo.getFanscount() + "");
            mTvId.setText(userInfo.getUid() + "");
            // INVISIBLE rather than GONE keeps the constellation's space in the layout.
            if (TextUtils.isEmpty(userInfo.getConstellation())) {
                tvConstellation.setVisibility(View.INVISIBLE);
            } else {
                tvConstellation.setText(userInfo.getConstellation());
                tvConstellation.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(userInfo.getCity())) {
                tvCity.setText(userInfo.getCity());
            }
            tvAge.setText(userInfo.getAge() + "");
            // Sex "1" gets the male icon with a blue rounded background. Any other value,
            // including null, gets the female icon and red background.
            if (TextUtils.equals("1", userInfo.getSex())) {
                tvAge.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.mipmap.icon_match_man), null, null, null);
                ShapeUtils.setRoundBackground((View) tvAge, getResources().getColor(R.color.color_00A7FF), ConvertUtils.dp2px(7.0F));
            } else {
                tvAge.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.mipmap.icon_match_woman), null, null, null);
                ShapeUtils.setRoundBackground((View) tvAge, getResources().getColor(R.color.room_color_fb5752), ConvertUtils.dp2px(7.0F));
            }


            //处理等级标签和勋章
            setUserTag(userInfo);
            // updateStatus also rebuilds the menu through initData, and the USER_INFO observer
            // calls initData once more right after.
            updateStatus(userInfo.getIs_follow());
            updateNoble(userInfo.getNoble_id());
            setUserNameColor(userInfo);
        }

        /**
         * Viewing oneself hides all management controls. For a user on a mic, the host-mic holder,
         * a room manager or an official manager see the host group. For a user not on a mic, any
         * manager kind sees only the kick button. Cases matching none of these leave visibility as
         * it was.
         */
        private void updateJurisdiction() {
            if (mUserInfo.getUid().equals(UserManager.getUser().getUid())) { //查看个人信息
                hostGroup.setVisibility(View.GONE);
                tvKickingManager.setVisibility(View.GONE);
            } else {
                if (isOnMic()) {
                    if (MicStatusManager.getInstance().getHostStatus().isSelfOnHostMic()) {
                        hostGroup.setVisibility(View.VISIBLE);
                        tvKickingManager.setVisibility(View.GONE);
                    } else if (MicStatusManager.getInstance().getHostStatus().isManager() || NumberFormatter.isOfficialManager()) {
                        hostGroup.setVisibility(View.VISIBLE);
                        tvKickingManager.setVisibility(View.GONE);
                    }
                } else {
                    if (MicStatusManager.getInstance().getHostStatus().isManager() || NumberFormatter.isOfficialManager() || NumberFormatter.isSuperManager()) {
                        hostGroup.setVisibility(View.GONE);
                        tvKickingManager.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        /**
         * Only non-stealth users with noble_id 6 or higher get a name colour. 6 and 7 use a solid
         * colour from LevelUtils, and 8 and above use a gradient.
         */
        private void setUserNameColor(UserInfoEntity userInfo) {
            int mLevelId = userInfo.getNoble_id();
            if (userInfo.getStealth() == 0) {
                if (mLevelId >= 6) {
                    if (mLevelId == 6 || mLevelId == 7) {
                        tvNikeName.setTextColor(getResources().getColor(LevelUtils.getNobleNameColor(mLevelId)));
                    } else {
                        LevelUtils.setGradientName(tvNikeName);
                    }

                }

            }
        }

        /**
         * noble_id 0 hides every noble view. Other ids show them and store nobleId for the
         * noble-card click. Names come from NOBLE_NAMES[nobleId - 1] except for 8. Ids 5 and up
         * hide the static pendant and play NOBLE_SVGA_NAMES[nobleId - 5], so id 6 uses index 1.
         * The switch then picks the head background, plus pendant images for ids 1–4.
         */
        private void updateNoble(int nobleId) {
            if (nobleId == 0) {
                mIvHeadBgNoble.setVisibility(View.GONE);
                mIvImageNoble.setVisibility(View.GONE);
                mIvSvgaNoble.setVisibility(View.GONE);
                mIvLabelNoble.setVisibility(View.GONE);
                mIvTagNoble.setVisibility(View.GONE);
                mClNoble.setVisibility(View.GONE);
                mIvTagSvagNoble.setVisibility(View.GONE);
            } else {
                mIvHeadBgNoble.setVisibility(View.VISIBLE);
                mIvSvgaNoble.setVisibility(View.VISIBLE);
                mIvLabelNoble.setVisibility(View.VISIBLE);
                mClNoble.setVisibility(View.VISIBLE);
                mIvTagNoble.setVisibility(View.VISIBLE);
                mIvImageNoble.setVisibility(View.VISIBLE);
                mIvTagSvagNoble.setVisibility(View.VISIBLE);
                this.nobleId = nobleId;
                if (nobleId == 8) {
                    mTvNoble.setText("");
                } else {
                    mTvNoble.setText("" + NumberFormatter.NOBLE_NAMES[nobleId - 1]);
                }

                if (nobleId >= 5) {
                    mIvImageNoble.setVisibility(View.INVISIBLE);
                    setNobleSVGA(mIvSvgaNoble, NumberFormatter.NOBLE_SVGA_NAMES[nobleId - 5]);
                    setNobleSVGA(mIvTagSvagNoble, NumberFormatter.NOBLE_SVGA_NAMES[nobleId - 5]);
                }


                Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), LevelUtils
                        .getNobleLabel(getContext(), nobleId));
                mIvLabelNoble.setImageBitmap(bitmap);
                switch (nobleId) {
                    case 1:
                        mIvHeadBgNoble.setImageResource(R.mipmap.icon_qishibk_normal);
                        mIvImageNoble.setImageResource(R.mipmap.noble_pendant_qishi);
                        mIvTagNoble.setImageResource(R.mipmap.noble_pendant_qishi);

                        break;
                    case 2:
                        mIvHeadBgNoble.setImageResource(R.mipmap.icon_nanjuebk_normal);
                        mIvImageNoble.setImageResource(R.mipmap.noble_pendant_nanjue);
                        mIvTagNoble.setImageResource(R.mipmap.noble_pendant_nanjue);
                        break;
                    case 3:
                        mIvHeadBgNoble.setImageResource(R.mipmap.icon_zijuebk_normal);
                        mIvImageNoble.setImageResource(R.mipmap.noble_pendant_zijue);
                        mIvTagNoble.setImageResource(R.mipmap.noble_pendant_zijue);
                        break;
                    case 4:
                        mIvHeadBgNoble.setImageResource(R.mipmap.icon_bojuebk_normal);
                        mIvImageNoble.setImageResource(R.mipmap.noble_pendant_bojue);
                        mIvTagNoble.setImageResource(R.mipmap.noble_pendant_bojue);
                        break;
                    case 5:
                        mIvHeadBgNoble.setImageResource(R.mipmap.icon_houjuebk_normal);
                        break;
                    case 6:
                        mIvHeadBgNoble.setImageResource(R.mipmap.icon_gongjuebk_normal);
                        break;
                    case 7:
                        mIvHeadBgNoble.setImageResource(R.mipmap.icon_qinwangbk_normal);
                        break;
                    case 8:
                        mIvHeadBgNoble.setImageResource(R.mipmap.icon_wangzhebk_normal);
                        break;
                    default:
                        break;

                }
            }

        }

        /**
         * Parses the named animation with an SVGAParser bound to the activity. On completion the
         * result is wrapped in an SVGADrawable and set on the given view. A parse error is only
         * logged, and the view keeps its previous image.
         */
        private void setNobleSVGA(SVGAImageView svgaImageView, final String name) {
            svgaImageView.setLoops(0);//动画播放次数
            svgaImageView.setActivated(true);
            SVGAParser svgaParser1 = SVGAParser.a.b();
            svgaParser1.a(getActivity());
            svgaParser1.a(name, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    LogUtil.log("error_svg");
                }

                @Override
                public void onComplete(SVGAVideoEntity mSvgaVideoItem) {
                    LogUtil.log("");
                    SVGADrawable mDrawable = new SVGADrawable(mSvgaVideoItem);
                    svgaImageView.setImageDrawable(mDrawable);
                    svgaImageView.b();
                }
            });

        }

        /**
         * Builds the level and badge text from the template trimmed to the badge count, then lets
         * setSrcNameTag replace the placeholders with images.
         */
        private void setUserTag(UserInfoEntity userInfo) {
            String content = removeTag(userInfo.getUser_badge());
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);
            setSrcNameTag(content, userInfo, ssb);
        }

        /**
         * Null or empty lists drop all three badge placeholders, leaving "[level] ". One badge
         * leaves "[level]  [badge]" and two leave "[level] [badge] [badge]". Three or more keep
         * the full template.
         */
        private String removeTag(List<String> user_badge) {
            String temptag = tag;
            if (CollectionUtils.isEmpty(user_badge)) {
                temptag = temptag.replace(badgeTag + " " + badgeTag + " " + badgeTag, "");
            } else {
                if (user_badge.size() == 0) {
                    temptag = temptag.replace(badgeTag + " " + badgeTag + " " + badgeTag, "");
                } else if (user_badge.size() == 1) {
                    temptag = temptag.replace(badgeTag + " " + badgeTag, "");
                } else if (user_badge.size() == 2) {
                    temptag = temptag.replace(badgeTag + " " + badgeTag + " " + badgeTag, badgeTag + " "
                            + badgeTag);
                }

            }

            return temptag;
        }

        /**
         * 设置房间内单个用户标识
         */
        public void setSrcNameTag(String content, UserInfoEntity userInfo, SpannableStringBuilder ssb) {
            Bitmap bitmap;
            if (content.contains(levelTag)) {
                int mStart = content.indexOf(levelTag);
                int mEnd = mStart + levelTag.length();
                int level;
                int identity;

                if (TextUtils.equals(userInfo.getIdentity(), "2")) {    //主播
                    identity = 1;
                    level = userInfo.getCredit_level();
                } else {
                    identity = 0;
                    level = userInfo.getWealth_level();
                }
                setLevelDrawable(ssb, identity, level, mStart, mEnd, userInfo.getIs_new_user() == 1);
            }

            if (content.contains(badgeTag)) {   //勋章数量
                List<String> str = userInfo.getUser_badge();
                if (!CollectionUtils.isEmpty(str)) { //设置勋章
                    for (int i = 0; i < str.size(); i++) {
                        String holder = str.get(i);
                        // Searches from 7 + 7·i. In the full template, badges sit at 8, 16 and 24,
                        // and searches from 7, 14 and 21 land on them. In the one-badge string
                        // "[level]  [badge]", the search from 7 finds index 9.
                        int mStart = content.indexOf(badgeTag, badgeTag.length() * 1 + i * badgeTag.length());
                        int mEnd = mStart + badgeTag.length();
                        bitmap = BitmapFactory.decodeFile(badgeFilePath + holder + ".png");
                        // A badge image not yet in the cache triggers a download and stops here.
                        // mIvGrade is then not updated on this call, not even with the level icon.
                        if (bitmap == null) {
                            AppActions.downloadBadge(holder);
                            return;
                        }
                        ssb.setSpan(new BitmapSpan(getContext(), bitmap), mStart, mEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            mIvGrade.setText(ssb);
        }

        /**
         * A positive level uses the LevelUtils icon for that level and identity. A level of 0 or
         * less uses the new-user image when is_new_user is set, and the LevelUtils icon otherwise.
         */
        public void setLevelDrawable(SpannableStringBuilder ssb, int identity, int level, int mStart, int mEnd, boolean is_new_user) {
            Bitmap bitmap;
            if (level > 0) {
                bitmap = BitmapFactory.decodeResource(getResources(), LevelUtils.getLevelIcon(getContext(), level, identity));
            } else {
                if (is_new_user) { // 新用户 显示新用户默认标签
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_live_room_new_user);
                } else {   // 其余显示默认颜色
                    bitmap = BitmapFactory.decodeResource(getResources(), LevelUtils.getLevelIcon(getContext(), level, identity));
                }
            }
            ssb.setSpan(new BitmapSpan(getContext(), bitmap), mStart, mEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        /**
         * Needs mUserInfo non-null because it writes the follow flag first. It then rebuilds the
         * menu so the unfollow entry appears or disappears with the new state.
         */
        private void updateStatus(int status) {
            mUserInfo.setIs_follow(status);
            if (status == 0) {
                mTvFollow.setText("");
            } else {
                mTvFollow.setText("");
            }
            initData(roomInfoEntity);
        }

        /**
         * 关注/取消关注，同步主持
         */
        private void synHostStatus(boolean isHost) {
            if (MicStatusManager.getInstance().getHostStatus().getHostId().equals(mUserInfo.getUid())) {
                LiveBus.getInstance().post(LiveBusKeys.HOST_FOLLOW_STATUS, isHost);
            }
        }

        /**
         * Last non-zero noble id set by updateNoble. The noble card opens the noble center at
         * nobleId - 1.
         */
        private int nobleId;


        /**
         * A shared fast-click guard runs before any branch, so rapid double taps on any button are
         * dropped.
         */
        @Override
        public void onClick(View v) {
            if (ClickUtil.isFastClick(v)) return;
            if (v.getId() == R.id.iv_user_menu) {
                initJurisdictionPopWindow();

            } else if (v.getId() == R.id.tv_follow) {
                StatisticsUtils.onEvent("");
                if (mUserInfo == null) return;
                // Not following sends addFollow directly. Following asks for confirmation before
                // unfollowing.
                if (mUserInfo.getIs_follow() == 0) {
                    roomViewModel.addFollow(LiveBusKeys.FOLLOW, mUserInfo.getUid());
                } else {
                    showDialog();
                }

            } else if (v.getId() == R.id.tv_private_chat) {
                StatisticsUtils.onEvent("");
                if (null == UserManager.getUser()) return;
                if (null == mUserInfo) return;
                if (UserManager.getUser().getUid().equals(mUserInfo.getUid())) {
                    ToastUtil.show("不能私聊自己");
                    return;
                }
                // Private chat needs a bound phone number. Without one, a BIND_PHONE event is
                // posted instead.
                if (!TextUtils.isEmpty(UserManager.getUser().getPhone())) {
                    AppActions.openPrivateChat(mUserInfo);
                } else {
                    LiveBus.getInstance().post(EventKeys.BIND_PHONE, true);
                }
            } else if (v.getId() == R.id.view_click || v.getId() == R.id.view_click1) {
                // While a menu is open, the first outside tap only closes it. After that, or when
                // no menu exists, taps go to the listener's onCancel. Before any menu is opened
                // isDisssmiss is false and mPopWindow is null, so the listener is called.
                if (!isDisssmiss) {
                    if (mPopWindow != null) {
                        mPopWindow.c();
                        isDisssmiss = true;
                    } else if (mListener != null) {
                        mListener.onCancel(getDialog());
                    }
                } else if (mListener != null) {
                    mListener.onCancel(getDialog());
                }

            } else if (v.getId() == R.id.tv_gift) {
                // The dialog closes before the checks, so the tap closes it even when nothing is
                // sent. The gift event carries micEntity only for users found on a mic.
                getDialog().dismiss();
                if (mUserInfo == null) return;
                if (isOnMic()) {
                    LiveBus.getInstance().post((Object) LiveBusKeys.SEND_GIFT_TO_MIC, (Object) micEntity);
                    StatisticsUtils.onEvent("");
                }
            } else if (v.getId() == R.id.iv_head_img || v.getId() == R.id.decorateImg) {
                AppActions.openUserHome(mUid);
                dismiss();
                StatisticsUtils.onEvent("");
            } else if (v.getId() == R.id.cl_noble) {
                dismiss();
                AppActions.openNobleCenter(nobleId - 1);
            } else if (v.getId() == R.id.chatWith) {
                if (mUserInfo == null) return;
                LiveBus.getInstance().post((Object) LiveBusKeys.CHAT_WITH_USER, (Object) mUserInfo);
                dismiss();
            } else if (v.getId() == R.id.tv_kicking || v.getId() == R.id.tv_kicking_manager) {

                // Kicking takes two confirmations, the message dialog then a GeneralDialog, except
                // that noble_id 8 users only get a toast. setAutoDismiss(false) leaves closing to
                // the callbacks, which dismiss explicitly.
                new MessageDialogs.MessageBuilder(getActivity())
                        .setTitle((CharSequence) null)
                        .setMessage("是否确认踢出房间")
                        .setCancelText("")
                        .setConfirmText("")
                        .setAutoDismiss(false)
                        .setConfirmListener(new MessageDialogs.ConfirmListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                if (mUserInfo.getNoble_id() == 8)
                                    NobleToast.show("");
                                else {
                                    new GeneralDialog(UserManager.resumedActivity)
                                            .setTitle("")
                                            .setContent("确定要将该用户踢出房间吗？")
                                            .setOnClickListener(new GeneralDialog.ButtonListener() {
                                                @Override
                                                public void onConfirm() {
                                                    roomViewModel.kickUser(roomInfoEntity.getRid(), Integer.parseInt(mUserInfo.getUid()));
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            })
                                            .show();

                                }
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else if (v.getId() == R.id.down_mic) {//下麦
                // isKickMic is set before either request so the DOWN_MIC observer closes the
                // dialog when the result comes back. Oneself leaves with applyDownMic, and others
                // are removed by parsed rid and uid.
                isKickMic = true;
                if (mUserInfo.getUid().equals(UserManager.getUser().getUid())) {//下麦自己
                    LogUtil.debug("SSSSSSSSSSSSSS", "申请下麦请求");
                    roomViewModel.applyDownMic(LiveBusKeys.LEAVE_MIC, roomInfoEntity.getRid());
                } else { //下麦别人
                    LogUtil.debug("SSSSSSSSSSSSSS", "");
                    roomViewModel.kickUserFromMic(Integer.parseInt(mRid), Integer.parseInt(mUid));
                }

            } else if (v.getId() == R.id.close_mic) {

                // Flips the current mute value (0 becomes 1, anything else becomes 0) and keeps it
                // for the MUTE_MIC observer. It needs a MIC_MUTE_STATUS event to have arrived
                // first.
                int muteStatus = mMicMuteStatusEntity.getIsAnchorMute() == 0 ? 1 : 0;
                isAnchorMute = muteStatus;
                roomViewModel.setMicMute(roomInfoEntity.getRid(), mMicMuteStatusEntity.getMicNum(), muteStatus);

            } else if (v.getId() == R.id.tv_close_position) {

                new MessageDialogs.MessageBuilder(getActivity())
                        .setTitle((CharSequence) null)
                        .setMessage("")
                        .setCancelText("")
                        .setConfirmText("")
                        .setAutoDismiss(false)
                        .setConfirmListener(new MessageDialogs.ConfirmListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // Marks that the coming DOWN_MIC result belongs to closing the
                                // position, so the observer also locks the mic.
                                isCloseMic = true;
                                roomViewModel.kickUserFromMic(Integer.parseInt(mRid), Integer.parseInt(mUid));
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }

        }

        /**
         * Opens the gift wall web page with a URL built from the web base URL, the session token
         * and mUid. The page title depends on whether the viewed user is oneself.
         */
        private void startAdvertiseActivity() {
            Bundle b = new Bundle();
            b.putString("url", ApiConfig.WEB_BASE_URL + "/mobileapp/giftWall?token=" + UserManager.getToken() + "&uid=" + mUid);
            if (UserManager.getUser().getUid().equals(mUid)) {
                b.putString("title", "");
            } else {
                b.putString("title", "");
            }
            AppActions.openWebPage(b);
        }

        private void showDialog() {
            new MessageDialogs.MessageBuilder(getActivity())
                    .setTitle((CharSequence) null)
                    .setTitle("@" + mUserInfo.getNickname())
                    .setMessage(getContext().getString(R.string.room_live_user_info_dialog_message, mUserInfo.getNickname()))
                    .setCancelText(getContext().getString(R.string.common_cancel))
                    .setAutoDismiss(true)
                    .setConfirmText(getContext().getString(R.string.common_confirm))
                    .setConfirmListener(new MessageDialogs.ConfirmListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            roomViewModel.cancelFollow(LiveBusKeys.UNFOLLOW, mUserInfo.getUid());
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }


        /**
         * RoomView entry point. Only the room entity is kept and isOwner is ignored.
         */
        @Override
        public void updateRoomInfo(RoomInfoEntity entity, boolean isOwner) {
            this.roomInfoEntity = entity;
        }

        /**
         * Same cast as setViewModel2, so a non-RoomViewModel throws ClassCastException.
         */
        @Override
        public void setViewModel(AbsViewModel model) {
            this.roomViewModel = (RoomViewModel) model;
        }

        @Override
        public void refresh() {

        }

        @Override
        public void resetRoomType(int type) {

        }


        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        /**
         * Rebuilds the menu for the viewed user. The room owner, the host-mic holder, room
         * managers and super or official managers get a pull-to-mic entry and a ban entry.
         * Everyone gets report and block entries, plus unfollow when following. The owner also
         * gets a manager entry. Example: an owner viewing a followed user gets 6 rows, giving a
         * 240dp menu. It needs roomInfoEntity non-null.
         */
        private void initData(RoomInfoEntity roomInfoEntity) {
            if (mUserInfo == null) return;
            data.clear();
            //房间房主
            if (UserManager.userEntity.getUid().equals(roomInfoEntity.getRoomowner_uid())) {
                data.add(0, new SettingEntity("", R.mipmap.live_room_icon_baomai, false, false, false, false));
                // is_banspeek 1 sets the entry's forbidden-words flag, which updateBanspeek later
                // flips in place.
                if (mUserInfo.getIs_banspeek() == 1) {
                    data.add(new SettingEntity("", R.mipmap.live_room_icon_forbidden_words_nor, false, true, false, false));
                } else {
                    data.add(new SettingEntity("", R.mipmap.live_room_icon_forbidden_words_nor, false, false, false, false));
                }

            } else {
                if (MicStatusManager.getInstance().getHostStatus().isSelfOnHostMic() || MicStatusManager.getInstance().getHostStatus().isManager()) {
                    this.data.add(0, new SettingEntity("", R.mipmap.live_room_icon_baomai, false, false, false, false));

                    if (mUserInfo.getIs_banspeek() == 1) {
                        data.add(new SettingEntity("", R.mipmap.live_room_icon_forbidden_words_nor, false, true, false, false));
                    } else {
                        data.add(new SettingEntity("", R.mipmap.live_room_icon_forbidden_words_nor, false, false, false, false));
                    }
                } else if (NumberFormatter.isSuperManager() || NumberFormatter.isOfficialManager()) {

                    this.data.add(0, new SettingEntity("", R.mipmap.live_room_icon_baomai, false, false, false, false));

                    if (mUserInfo.getIs_banspeek() == 1) {
                        data.add(new SettingEntity("", R.mipmap.live_room_icon_forbidden_words_nor, false, true, false, false));
                    } else {
                        data.add(new SettingEntity("", R.mipmap.live_room_icon_forbidden_words_nor, false, false, false, false));
                    }

                } else if (NumberFormatter.isOfficialManager()) {

                    if (mUserInfo.getIs_banspeek() == 1) {
                        data.add(new SettingEntity("", R.mipmap.live_room_icon_forbidden_words_nor, false, true, false, false));
                    } else {
                        data.add(new SettingEntity("", R.mipmap.live_room_icon_forbidden_words_nor, false, false, false, false));
                    }

                }

            }
            data.add(new SettingEntity("", R.mipmap.dialog_icon_user_report, false, false, false, false));

            if (BlackUtil.isBlack(mUserInfo.getIs_black())) {
                data.add(new SettingEntity("", R.mipmap.common_icon_add_black, false, false, true, false));
            } else {
                data.add(new SettingEntity("", R.mipmap.common_icon_add_black, false, false, false, false));
            }
            if (mUserInfo.getIs_follow() == 1) {
                data.add(new SettingEntity("", R.mipmap.icon_user_cancel_follow, false, false, false, false));
            }

            // Only the room owner can set or remove managers. The entry carries the user's current
            // manager state and whether they are host.
            if (UserManager.userEntity.getUid().equals(roomInfoEntity.getRoomowner_uid())) {

                if (mUserInfo.getIs_host() == 1) {
                    data.add(new SettingEntity("", R.mipmap.live_room_icon_setting_manager_nor, mUserInfo.getIs_manager() == 1, false, false, true));
                } else {
                    data.add(new SettingEntity("", R.mipmap.live_room_icon_setting_manager_nor, mUserInfo.getIs_manager() == 1, false, false, false));
                }
            }
            // Hides the menu icon when viewing oneself, so no management actions apply to oneself.
            if (mUserInfo.getUid().equals(UserManager.getUser().getUid())) {//自己
                ivUserMenu.setVisibility(View.GONE);
            } else {
                ivUserMenu.setVisibility(View.VISIBLE);
            }

            // Replaces the adapter's list with data itself. Later in-place edits by the update*
            // methods therefore change the same objects.
            mAdapter.setNewData(data);
        }

        /**
         * 监听
         */
        protected void dataObserver(Context activity) {
            LifecycleOwner owner = LifecycleUtil.getLifecycleOwner(activity);
            if (owner == null) return;

            // After a successful leave-mic request, switches the RTC role to audience. A role
            // change with mic number "0" reports role 1 through upMic, and a call result reports
            // role 2.
            LiveBus.getInstance().with(LiveBusKeys.LEAVE_MIC, P2PMsgBodyEntity.class).observe(owner, new Observer<P2PMsgBodyEntity>() {
                @Override
                public void onChanged(P2PMsgBodyEntity p2PMsgBodyEntiry) {
                    if (p2PMsgBodyEntiry != null) {

                        LogUtil.log("申请下麦成功");
                        LogUtil.debug("SSSSSSSSSSSSSS", "申请下麦成功1");
                        RtcEngineManager.getInstance().setClientRole(false, new RtcEventHandler() {


                            @Override
                            public void onClientRoleChanged(int oldRole, int newRole) {
                                //下麦成功 恢复成普通看客
                                if (p2PMsgBodyEntiry.getMicNum().equals("0")) {
                                    LogUtil.debug("SSSSSSSSSSSSSS", "onClientRoleChanged 下麦成功响应1");
                                    roomViewModel.upMic(LiveBusKeys.MIC_ROLE_CHANGED, roomInfoEntity.getRid(), 1);
                                }
                            }

                            @Override
                            public void onCallResult(int requestCode) {
                                //下麦成功 主播权限降为普通看客
                                LogUtil.debug("SSSSSSSSSSSSSS", "onCallResult 下麦成功响应");
                                roomViewModel.upMic(LiveBusKeys.MIC_ROLE_CHANGED, roomInfoEntity.getRid(), 2);
                            }
                        }); //主播权限变成普通用户
                    }

                }
            });
            // Any post on USER_INFO lands here. Stealth users hide the content container and skip
            // the view update. Others fill the views and rebuild the menu.
            LiveBus.getInstance().with(LiveBusKeys.USER_INFO, UserInfoEntity.class).observe(owner, new Observer<UserInfoEntity>() {
                @Override
                public void onChanged(UserInfoEntity userInfo) {
                    LogUtil.log("Builder", "onChanged: 2019/12/3==" + "用户信息");
                    mUserInfo = userInfo;
                    if (userInfo.getStealth() == 1) {

                        mRlCon.setVisibility(View.GONE);

                    } else {

                        mRlCon.setVisibility(View.VISIBLE);
                        updateUserInfo(userInfo);
                        initData(roomInfoEntity);
                    }

                }
            });
            //闭麦
            LiveBus.getInstance().with(LiveBusKeys.MIC_MUTE_STATUS, MicMuteStatusEntity.class).observe(owner, new Observer<MicMuteStatusEntity>() {
                @Override
                public void onChanged(MicMuteStatusEntity statusEntity) {
                    mMicMuteStatusEntity = statusEntity;
                    if (statusEntity != null) {
                        tvCloseMic.setText(statusEntity.getIsAnchorMute() == 0 ? "" : "");
                    }

                }
            });
            // A non-empty message counts as success. The menu then shows "followed", the host
            // follow state is synced and FOLLOW_CHANGED is broadcast.
            LiveBus.getInstance().with(LiveBusKeys.FOLLOW, BaseResponse.class).observe(owner, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse response) {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastUtil.show(response.getMessage());
                        // 设置关注成功
                        updateStatus(1);

                        //在等待列表找主播
                        synHostStatus(true);
                        LiveBus.getInstance().post(LiveBusKeys.FOLLOW_CHANGED, true);
                    }

                }
            });
            // Mirrors the follow observer with state 0 and FOLLOW_CHANGED false.
            LiveBus.getInstance().with(LiveBusKeys.UNFOLLOW, BaseResponse.class).observe(owner, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse response) {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastUtil.show("");
                        // 设置取消关注成功
                        updateStatus(0);

                        //在等待列表找主播
                        synHostStatus(false);
                        LiveBus.getInstance().post(LiveBusKeys.FOLLOW_CHANGED, false);
                    }

                }
            });

            // Closes the dialog on every room action result, with a toast only when a message is
            // present.
            LiveBus.getInstance().with(LiveBusKeys.ROOM_ACTION_RESULT, BaseResponse.class).observe(owner, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse response) {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastUtil.show(response.getMessage());
                    }
                    getDialog().dismiss();
                }
            });
            // The four manager keys all flip the manager flag of the row at mPosition. Set events
            // pass true and cancel events pass false.
            LiveBus.getInstance().with(LiveBusKeys.SET_MANAGER, BaseResponse.class).observe(owner, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse response) {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastUtil.show(response.getMessage());
                        //成为管理员
                        updateManager(true);
                    }
                }
            });
            LiveBus.getInstance().with(LiveBusKeys.CANCEL_MANAGER, BaseResponse.class).observe(owner, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse response) {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastUtil.show(response.getMessage());
                        //取消管理员
                        updateManager(false);
                    }
                }
            });
            LiveBus.getInstance().with(LiveBusKeys.SET_ROOM_ADMIN, BaseResponse.class).observe(owner, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse response) {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastUtil.show(response.getMessage());
                        //设置房管
                        updateManager(true);
                    }
                }
            });
            LiveBus.getInstance().with(LiveBusKeys.CANCEL_ROOM_ADMIN, BaseResponse.class).observe(owner, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse response) {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastUtil.show(response.getMessage());
                        //取消房管
                        updateManager(false);
                    }
                }
            });
            // Uses mSpeakType from the request that was sent to decide whether the row now shows
            // banned.
            LiveBus.getInstance().with(LiveBusKeys.BAN_SPEAK, BaseResponse.class).observe(owner, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse response) {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastUtil.show(response.getMessage());
                        //禁言
                        updateBanspeek(mSpeakType == 1);
                    }

                }
            });
            // Ignored until this dialog has started a block action. A result of type 1 means
            // blocked, so the follow state is reset to 0 and synced to the host state.
            LiveBus.getInstance().with(EventKeys.BLACK_STATUS, BlackStatusEntity.class).observe(owner, new Observer<BlackStatusEntity>() {
                @Override
                public void onChanged(BlackStatusEntity s) {
                    if (mBlackType == 0) return;
                    //更新拉黑
                    mUserInfo.setIs_black(s.getType());
                    LogUtil.log("kestrel", "onChanged: mBlackType===" + mBlackType + "----mUserInfo.getIs_follow()---" + mUserInfo.getIs_follow());
                    updateBlack(s.getType() == 1);
                    if (s.getType() == 1) {
                        //设置关注为0  取消关注
                        updateStatus(0);
                        LogUtil.log("kestrel", "onChanged: mBlackType=======>>>>>" + "同步主持状态");
                        //在等待列表找主播
                        synHostStatus(false);
                    }
                }
            });
            // Follow changes made on the profile page reach here and are applied the same way as
            // local follow results.
            LiveBus.getInstance().with(EventKeys.FOLLOW_STATUS, Boolean.class).observe(owner, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean s) {
                    //个人信息页面关注、取消关注处理
                    updateStatus(s ? 1 : 0);
                    //在等待列表找主播
                    synHostStatus(s);
                }
            });
            // Block changes from the profile page. Blocking also clears follow. The row and
            // mUserInfo are updated and the menu is rebuilt so its entries match.
            LiveBus.getInstance().with(EventKeys.BLACK_CHANGED, Integer.class).observe(owner, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    //个人信息页面拉黑，取消拉黑
                    if (BlackUtil.isBlack(integer)) {
                        //设置关注状态为0
                        updateStatus(0);
                        //在等待列表找主播
                        synHostStatus(false);
                    }
                    updateBlack(BlackUtil.isBlack(integer));
                    mUserInfo.setIs_black(integer);
                    initData(roomInfoEntity);

                }
            });
            //闭麦
            LiveBus.getInstance().with(LiveBusKeys.MUTE_MIC, BaseResponse.class).observe(owner, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse baseResponse) {

                    tvCloseMic.setText(isAnchorMute == 0 ? "" : "");
                    mMicMuteStatusEntity.setIsAnchorMute(isAnchorMute);
                }
            });
            // isKickMic takes priority and just closes the dialog. For closing a position, lockMic
            // runs 500 ms later on the main thread, then the dialog closes and the flag is reset.
            LiveBus.getInstance().with(LiveBusKeys.DOWN_MIC, BaseResponse.class).observe(owner, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse baseResponse) {
                    if (isKickMic) {
                        getDialog().dismiss();
                        isKickMic = false;
                    } else if (isCloseMic) {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                roomViewModel.lockMic(roomInfoEntity.getRid(), mMicMuteStatusEntity.getMicNum(), 1);
                                getDialog().dismiss();
                                isCloseMic = false;
                            }
                        }, 500);

                    }
                }
            });


        }


        /**
         * 设置主持状态
         */
        private void updateHost(boolean isHost) {
            SettingEntity item = mAdapter.getItem(mPosition);
            if (item == null) return;
            if (item.getName().contains("")) {
                item.setHost(isHost);
                if (isHost) {
                    item.setName("");
                } else {
                    item.setName("");
                }
            }
            mAdapter.notifyItemChanged(mPosition);
        }

        /**
         * 设置管理状态
         */
        private void updateManager(boolean isManager) {
            SettingEntity item = mAdapter.getItem(mPosition);
            if (item == null) return;
            if (item.getName().contains("")) {
                item.setManager(isManager);
                if (isManager) {
                    item.setName("");
                } else {
                    item.setName("");
                }
            }
            mAdapter.notifyItemChanged(mPosition);
        }

        /**
         * 设置禁言状态
         */
        private void updateBanspeek(boolean isBanspeek) {
            SettingEntity item = mAdapter.getItem(mPosition);
            if (item.getName().contains("")) {
                if (isBanspeek) {
                    item.setName("");
                } else {
                    item.setName("");
                }
                item.setForbiddenWords(isBanspeek);
            }
            mAdapter.notifyItemChanged(mPosition);
        }

        /**
         * 设置拉黑
         */
        private void updateBlack(boolean isBlack) {
            SettingEntity item = mAdapter.getItem(mPosition);
            if (item.getName().contains("")) {
                if (isBlack) {
                    item.setName("");
                    mUserInfo.setIs_black(1);
                } else {
                    mUserInfo.setIs_black(0);
                    item.setName("");
                }
                item.setBlack(isBlack);
            }
            mAdapter.notifyItemChanged(mPosition);
        }

        /**
         * Type 1 asks to block, and confirming sends setBlack with type 1 and a result on
         * BLACK_STATUS. For other types, confirming sends no request in this method. Both buttons
         * close the dialog automatically.
         */
        private void showBlackDialog(int type) {
            String msg = type == 1 ? "拉黑后将不会收到对方发来的消息，可在”设置->黑名单”中解除，是否拉黑?"
                    : "您已拉黑该用户，不可发送，是否取消拉黑";
            new MessageDialogs.MessageBuilder(getActivity())
                    .setTitle((CharSequence) null)
                    .setMessage(msg)
                    .setCancelText(type == 1 ? "" : "")
                    .setAutoDismiss(true)
                    .setConfirmText(type == 1 ? "" : "")
                    .setConfirmListener(new MessageDialogs.ConfirmListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            //拉黑、取消拉黑
                            if (type == 1) {
                                mBlackType = 1;
                                AppActions.setBlack(mUserInfo.getUid(), 1, EventKeys.BLACK_STATUS);
                            }

                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }

        /**
         * Loads the avatar as a circle-cropped bitmap sized 250 px, showing the default head while
         * loading and on error. When it is ready, the image is shown and kept. An avatar frame is
         * loaded into decorateImg at 110dp only when the user has one. updateUserInfo passes its
         * UserInfoEntity here as a UserEntity.
         */
        private void loadAvatarBitmap(UserEntity userEntity) {
            com.bumptech.glide.request.RequestOptions requestOptions = com.bumptech.glide.request.RequestOptions.circleCropTransform().override(250);
            com.bumptech.glide.Glide.with(getContext()).asBitmap()
                    .load(userEntity.getHeadimage())
                    .placeholder(R.mipmap.ic_comm_fanqie_default_head)
                    .error(R.mipmap.ic_comm_fanqie_default_head)
                    .apply(requestOptions)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            ivHeadImg.setVisibility(View.VISIBLE);
                            mAvatarBitmap = bitmap;
                            ivHeadImg.setImageBitmap(mAvatarBitmap);
                            if (!TextUtils.isEmpty(userEntity.getAvatar_frame())) {
                                AvatarFrameLoader.load(getContext(), userEntity.getAvatar_frame(), decorateImg,
                                        ConvertUtils.dp2px(110.0F), userEntity.getFrame_ratio());
                            }
                        }
                    });
        }


        /**
         * After the base show, lets the dialog draw behind a transparent status bar and keeps it
         * at the bottom. If there is no window, the dialog is returned unchanged.
         */
        @Override
        public BaseDialog show() {
            BaseDialog dialog = super.show();
            Window window = dialog.getWindow();
            if (window == null) return dialog;
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            // Stable, fullscreen layout flags let the content extend under the status bar without
            // later layout jumps.
            attributes.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.setAttributes(attributes);
            return dialog;
        }

        /**
         * Takes the first entry with a non-empty uid equal to mUid and stores it in micUid and
         * micEntity. When nothing matches, both keep their earlier values and the old micUid is
         * returned. A null list throws NullPointerException.
         */
        private String getMicUid(List<OnlineMicEntity> onlineMicEntityList) {
            for (int i = 0; i < onlineMicEntityList.size(); i++) {
                OnlineMicEntity onlineMicUser = onlineMicEntityList.get(i);
                if (!TextUtils.isEmpty(onlineMicUser.getUid())) {
                    if (TextUtils.equals(mUid, onlineMicUser.getUid())) {

                        micUid = onlineMicUser.getUid();
                        micEntity = onlineMicUser;
                        break;
                    }
                }
            }

            Log.e("hahaha", micUid + "");


            return micUid;
        }

        /**
         * True once getMicUid has found the viewed user on a mic. It controls the gift button and
         * the host controls.
         */
        private boolean isOnMic() {
            return !TextUtils.isEmpty(micUid);
        }


    }
}
