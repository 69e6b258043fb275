/*
 * Shows a user's profile page for the uid passed in the start intent. Setup records a visit and
 * builds a two-tab pager (a dynamic feed and a details tab). Each onResume requests the profile,
 * and its LiveBus result fills the header, photo wall, video sign and follow state, then requests
 * the voice signature. Clicks all go through onClick, which opens dialogs, follows or unfollows,
 * checks chat settings, plays voice through the shared IjkPlayerManager or starts publishing.
 * Results come back as LiveBus events observed in dataObserver, while mUserInfoDataEntity,
 * mGuanzhu, mSound and isPause carry state between the callbacks.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.ijkplayer.widget.media.IjkPlayerManager;
import com.ijkplayer.widget.media.IjkVideoView;
import com.ypx.imagepicker.bean.MimeType;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.FollowDataEntity;
import com.lanlanex.ubchat.common.data.model.NoDisturbSettingEntity;
import com.lanlanex.ubchat.common.data.model.PublishDraftEntity;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.PermissionUtils2;
import com.lanlanex.ubchat.common.utils.RoomSwitcher;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.sp.SpHelper;
import com.lanlanex.ubchat.common.widget.tablayout.SlidingScaleTabLayout;
import com.lanlanex.ubchat.common.widget.tablayout.listener.OnTabSelectListener;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.ShieldingDataEntity;
import com.lanlanex.ubchat.user.data.model.UserDataVoiceEntity;
import com.lanlanex.ubchat.user.data.model.UserInfoDataEntity;
import com.lanlanex.ubchat.user.data.model.UserPhotosBeanXX;
import com.lanlanex.ubchat.user.ui.dialog.CharmDialog;
import com.lanlanex.ubchat.user.ui.dialog.MoreDialog;
import com.lanlanex.ubchat.user.ui.dialog.WealthDialog;
import com.lanlanex.ubchat.user.ui.dynamic.PublishDynamicActivity;
import com.lanlanex.ubchat.user.ui.dynamic.UserDynamicFragment;
import com.lanlanex.ubchat.user.ui.fragment.detail_data.DetailsDataFragment;
import com.lanlanex.ubchat.user.ui.vm.UserDetailsViewModel;
import com.lanlanex.ubchat.user.utils.EventKeys;
import com.lanlanex.ubchat.user.utils.imagepicker.CustomImgPickerPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 个人主页详情
 */
public class UserDetailsActivity extends AbsLifecycleActivity<UserDetailsViewModel> implements View.OnClickListener {
    private static final String TAG = "UserDetailsActivity";
    /**
     * Intent extra key for the profile uid; getStartIntent writes it and initBundleData reads it
     * back into mUid.
     */
    public static final String USER_DETAILS_UID = "user_details_uid";
    /**
     * Intent extra key for the tab to open first; index 0 is the dynamic tab and 1 the details
     * tab, following the fragment order built in initFragment.
     */
    public static final String CURR_POSITION = "curr_position";

    private SlidingScaleTabLayout slidingScaleTabLayout;
    private ViewPager mViewPager;
    private AppBarLayout appBar;
    private TextView tvNickname, tvFens, tvAddress, tvUserId, tvEdit,tvNickName2,tvEdit2;
    private RelativeLayout wealthLevel, charmLevel;
    private TextView tvWealthLevel, tvCharmLevel, tvChat, tvFollowStatus, tvFollow,tv_pic_num;
    private LinearLayout userInRoomState;
    private ImageView imgLuzhi, ivSend, ivAnchor;
    private ImageButton ivLeftBtn,ivLeftBtn2;
    private ImageButton ivMore, ivMore2;
    private TextView tvVoioceName;
    /**
     * Voice-signature mode: 1 when a sound URL exists, so the voice control plays it, and 2 when
     * none exists, so the control opens recording. It starts at 2, so a click before voice data
     * arrives goes to recording.
     */
    private int mSound = 2;
    /**
     * Tab titles; setViewPager pairs them with pages by index, so this order must match the
     * fragment order in initFragment.
     */
    private final String[] mTitles = {"动态", "资料"};
    private IjkVideoView ijkVideoView;
    private Toolbar mToolBar;

    //刚开始的关系
    private int mGuanzhu = 1;
    //判定是否处于暂停
    private boolean isPause;
    /**
     * Last voice data from userVoiceEvent; it stays null until that event arrives, which the voice
     * click checks before playing.
     */
    private UserDataVoiceEntity mUserSounddata;

    //true获取全部权限
    private boolean isHaveAllPermissions = true;
    /**
     * Set only by the result for request code 392; when true, that result goes on to goPublish.
     */
    private boolean isHaveAllPermissions2 = true;

    private TextView mTvAge;
    private ConstraintLayout mClLove;

    //个人主页背景
    private List<UserPhotosBeanXX> list = new ArrayList<>();
    /**
     * Photo-wall pager backed by list through PhotoPagerAdapter; its scroll-state changes rewrite
     * the tv_pic_num counter.
     */
    private ViewPager userHeadImageBg;
    //当前uid
    private String mUid;
    /**
     * Latest profile from userInfoEvent. It is null until the first load, so isOwn returns false
     * and several click handlers return early until then.
     */
    private UserInfoDataEntity mUserInfoDataEntity;

    //当前显示的图片序号（从1开始）
    private int uCurrem = 1;

    /**
     * Opens on tab index 0, the dynamic feed.
     */
    public static Intent getStartIntent(Context context, String uid) {
        return getStartIntent(context, uid, 0);
    }

    /**
     * Details-tab fragment, kept when initFragment creates it.
     */
    private DetailsDataFragment dataFragment;
    /**
     * The uid and tab index go in as extras; initBundleData reads them, and initFragment passes
     * the index to setCurrentItem.
     */
    public static Intent getStartIntent(Context context, String uid, int currIndex) {
        Intent intent = new Intent(context, UserDetailsActivity.class);
        intent.putExtra(USER_DETAILS_UID, uid);
        intent.putExtra(CURR_POSITION, currIndex);
        return intent;
    }

    /**
     * A missing uid extra leaves mUid null, and a missing index defaults to 0. initFragment uses
     * both fields when it builds the pages.
     */
    @Override
    protected void initBundleData() {
        super.initBundleData();
        mUid = getIntent().getStringExtra(USER_DETAILS_UID);
        mCurrPosition = getIntent().getIntExtra(CURR_POSITION, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_details;
    }

    /**
     * statusBarDarkFont(false) keeps light status-bar icons over the header image.
     */
    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Binds the pager, toolbar and header views, then builds the tabs. initUserInfoViewListener
     * must run after initUserInfoView, because it attaches listeners to views that method looks
     * up; swapping the calls would dereference null fields.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Opening the page counts as a visit (the server ignores one's own page).
        mViewModel.accessUser(mUid);
        slidingScaleTabLayout = findViewById(R.id.tablayout);
        mViewPager = findViewById(R.id.viewpager);

        appBar = this.findViewById(R.id.appBar);
        ivMore = findViewById(R.id.ivMore);
        ivMore2 = findViewById(R.id.ivMore2);
        mToolBar = findViewById(R.id.toolbar);
        tvFollow=findViewById(R.id.tvFollow);
        tvFollow.setOnClickListener(this);

        tv_pic_num = findViewById(R.id.tv_pic_num);

        ivSend = findViewById(R.id.ivSend);
        ivAnchor = findViewById(R.id.ivAnchor);
        // Maps the collapse offset onto a 0–255 toolbar alpha. For example, a total scroll range
        // of 600 gives a scale of 0.425, so an offset of -300 yields alpha 127 with the counter
        // shown. An offset of -450 yields 191.25, which passes 180, so alpha is forced to a fully
        // opaque 255, the toolbar nickname appears and the photo counter hides.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            float scale = (float) 255 / appBarLayout.getTotalScrollRange();

            float dy = Math.abs((verticalOffset * scale));
            if (dy > 180) {
                tvNickName2.setVisibility(View.VISIBLE);
                dy = 255;
                tv_pic_num.setVisibility(View.GONE);
            } else {
                tvNickName2.setVisibility(View.GONE);
                tv_pic_num.setVisibility(View.VISIBLE);
            }
            // Each callback installs a fresh background color, and mutate() keeps the alpha change
            // on this toolbar's drawable instead of shared drawable state.
            mToolBar.setBackgroundColor(Color.parseColor("#FF15132B"));
            mToolBar.getBackground().mutate().setAlpha((int) dy);
        });
        cvVideoSign = findViewById(R.id.cv_video_sign);
        ijkVideoView = findViewById(R.id.ijkVideoView);

        initFragment();

        initUserInfoView();
        initUserInfoViewListener();
    }

    private ImageView ivRoomHead;
    private ConstraintLayout clRoom;
    private TextView tvLiveName;
    private void initUserInfoView() {

        tvChat = findViewById(R.id.tvChat);
        tvFollowStatus = findViewById(R.id.tvFollowStatus);
        mClLove = findViewById(R.id.clLove);
        ivLeftBtn2=findViewById(R.id.iv_left_btn2);
        tvNickName2=findViewById(R.id.tvNickName2);
        tvEdit2=findViewById(R.id.tvEdit2);

        userHeadImageBg = findViewById(R.id.userHeadImageBg);
        ivLeftBtn = findViewById(R.id.iv_left_btn);
        tvEdit = findViewById(R.id.tvEdit);
        userInRoomState = findViewById(R.id.userInRoomState);
        imgLuzhi = findViewById(R.id.img_Luzhi);
        tvVoioceName = findViewById(R.id.tv_voioce_name);
        tvNickname = findViewById(R.id.tv_nickname);
        wealthLevel = findViewById(R.id.wealthLevel);
        tvWealthLevel = findViewById(R.id.tv_wealthLevel);
        charmLevel = findViewById(R.id.charmLevel);
        tvCharmLevel = findViewById(R.id.tv_charmLevel);
        tvUserId = findViewById(R.id.tvUserId);
        // Long press copies the displayed uid to the clipboard. Returning false leaves the
        // long-click event unconsumed.
        tvUserId.setOnLongClickListener(v -> {
            ClipboardManager myClipboard;
            myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
            myClipboard.setText(tvUserId.getText().toString());
            ToastHelper.showText("已复制到剪贴板");
            return false;
        });
        tvFens = findViewById(R.id.tvFens);
        mTvAge = findViewById(R.id.tvAge);
        tvAddress = findViewById(R.id.tvAddress);
        clRoom = findViewById(R.id.clRoom);
        ivRoomHead = findViewById(R.id.ivRoomHead);
        tvLiveName = findViewById(R.id.tvLiveName);
        // Enters the user's room only after the profile has loaded and only when user_track_rid is
        // non-empty; otherwise the tap does nothing.
        clRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mUserInfoDataEntity == null){
                    return;
                }
                if(!TextUtils.isEmpty(mUserInfoDataEntity.getUser_track_rid())){
                    RoomSwitcher.enterRoom(UserDetailsActivity.this, mUserInfoDataEntity.getUser_track_rid());
                }
            }
        });
        ImageView img_pdz = findViewById(R.id.img_pdz);
        ImageLoaderManager.getInstance().loadResImageNoPlaceholder(this, R.mipmap.pdz_show, img_pdz);
    }

    private CardView cvVideoSign;
    /**
     * Builds the fixed two-page list, dynamic feed first and details second, matching mTitles.
     */
    private void initFragment() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(UserDynamicFragment.newInstance(0,mUid));
        fragments.add(dataFragment=DetailsDataFragment.newInstance(mUid));

        // With only two pages, a limit of 2 keeps both fragments alive once created instead of
        // recreating them on swipe.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        slidingScaleTabLayout.setViewPager(mViewPager, mTitles);
        // Called after setViewPager, so the tab strip follows the page chosen from the intent.
        mViewPager.setCurrentItem(mCurrPosition);
        // The publish button shows only on the user's own profile while tab 0 is selected.
        // setUserInfoUI applies the same rule when profile data arrives, because isOwn is false
        // before then.
        slidingScaleTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (isOwn()) {
                    if (position == 0) {
                        ivSend.setVisibility(View.VISIBLE);
                    } else {
                        ivSend.setVisibility(View.GONE);
                    }
                } else {
                    ivSend.setVisibility(View.GONE);
                }
            }

            // Reselecting a tab reapplies the same visibility rule as a new selection.
            @Override
            public void onTabReselect(int position) {
                if (isOwn()) {
                    if (position == 0) {
                        ivSend.setVisibility(View.VISIBLE);
                    } else {
                        ivSend.setVisibility(View.GONE);
                    }
                } else {
                    ivSend.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Initial tab index from the intent; default is 0.
     */
    private int mCurrPosition;

    /**
     * Most header controls route to the shared onClick, which dispatches on view id.
     */
    private void initUserInfoViewListener() {
        charmLevel.setOnClickListener(this);
        wealthLevel.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        ivLeftBtn.setOnClickListener(this);

        tvEdit2.setOnClickListener(this);
        ivLeftBtn2.setOnClickListener(this);

        userInRoomState.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        ivMore2.setOnClickListener(this);
        tvChat.setOnClickListener(this);
        tvFollowStatus.setOnClickListener(this);
        ivSend.setOnClickListener(this);
        cvVideoSign.setOnClickListener(this);
        // When the video sign finishes, the completion callback calls start on the same player, so
        // the muted clip loops.
        ijkVideoView.setOnCompletionListener(IMediaPlayer::start);

    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Stores the profile before rendering, then requests the voice signature. Voice is
        // requested only here, after mUserInfoDataEntity is set, and the voice observer below
        // reads that field without a null check.
        LiveBus
                .getInstance()
                .getEvent(mViewModel.userInfoEvent, UserInfoDataEntity.class)
                .observe(this, userInfoDataEntity -> {
                    if (userInfoDataEntity == null) {
                        return;
                    }
                    mUserInfoDataEntity = userInfoDataEntity;

                    setUserInfoUI(mUserInfoDataEntity);

                    mViewModel.getUserVoice(mUid);
                });


        // setUserSoundInfoUI runs first because it sets mSound, which the auto-play check reads.
        // isPause is set to true so the next voice click starts playback. When there is no
        // playable video sign (empty URL or status "-1") and a voice exists, a simulated click
        // after 500 ms starts the voice on its own.
        LiveBus
                .getInstance()
                .getEvent(mViewModel.userVoiceEvent, UserDataVoiceEntity.class)
                .observe(this, userdata -> {
                    if (userdata == null) {
                        return;
                    }
                    this.mUserSounddata = userdata;

                    setUserSoundInfoUI(userdata);

                    //标记是否处于暂停状态
                    isPause = true;
                    if (TextUtils.isEmpty(mUserInfoDataEntity.getUser_video()) || TextUtils.equals("-1", mUserInfoDataEntity.getUser_video_status())) {
                        if (mSound == 1) {
                            userInRoomState.postDelayed(() -> userInRoomState.performClick(), 500);
                        }
                    }

                });

        // Follow succeeded: local state, the entity's is_follow flag and both follow buttons
        // switch to followed, and FOLLOW_SUCCESS is posted so other screens can react.
        LiveBus
                .getInstance()
                .getEvent(mViewModel.followEvent, FollowDataEntity.class)
                .observe(this, followDataEntity -> {
                    if (followDataEntity == null) {
                        return;
                    }
                    mGuanzhu = 1;
                    mUserInfoDataEntity.setIs_follow("1");
                    tvFollowStatus.setBackgroundResource(R.drawable.bg_follow_shape_nor);
                    tvFollowStatus.setText("已关注");
                    tvFollow.setText("已关注");
                    LiveBus.getInstance().postEvent(EventKeys.FOLLOW_SUCCESS, true);

                    ToastHelper.showText("关注成功，互相关注即好友");

                });
        // Only a true value is acted on; false leaves the follow state as it is.
        LiveBus.getInstance().getEvent(EventKeys.FOLLOW_STATE_CHANGED, Boolean.class).observe(this, aBoolean -> {
            if (aBoolean) {
                mGuanzhu = 1;
                mUserInfoDataEntity.setIs_follow("1");
                tvFollowStatus.setBackgroundResource(R.drawable.bg_follow_shape_nor);
                tvFollowStatus.setText("已关注");
                tvFollow.setText("已关注");
            }
        });
        // Mirror of the follow handler: state goes to unfollowed (mGuanzhu 0, is_follow "0") and
        // UNFOLLOW_SUCCESS is posted.
        LiveBus.getInstance().getEvent(mViewModel.unfollowEvent, FollowDataEntity.class)
                .observe(this, followDataEntity -> {
                    if (followDataEntity == null) {
                        return;
                    }
                    mUserInfoDataEntity.setIs_follow("0");
                    mGuanzhu = 0;
                    tvFollowStatus.setBackgroundResource(R.drawable.bg_follow_shape_pre);
                    tvFollowStatus.setText("+ 关注");
                    tvFollow.setText("关注");
                    LiveBus.getInstance().postEvent(EventKeys.UNFOLLOW_SUCCESS, true);
                });
        // Any block-status result resets the follow buttons to unfollowed. Type 1 records the user
        // as blocked, and any other type records the user as unblocked.
        LiveBus.getInstance().getEvent(mViewModel.blackEvent, ShieldingDataEntity.class)
                .observe(this, shieldingDataEntity -> {
                    if (shieldingDataEntity == null) {
                        return;
                    }
                    mGuanzhu = 0;
                    tvFollowStatus.setBackgroundResource(R.drawable.bg_follow_shape_pre);
                    tvFollowStatus.setText("+ 关注");
                    tvFollow.setText("关注");
                    if (shieldingDataEntity.getType() == 1) {
                        mUserInfoDataEntity.setIs_black("1");
                        ToastHelper.showLong("拉黑成功");
                    } else {
                        mUserInfoDataEntity.setIs_black("0");
                        ToastHelper.showLong("解除拉黑成功");
                    }
                });

        // Any profile-change broadcast refetches the profile, which arrives again through
        // userInfoEvent and re-renders the page.
        LiveBus.getInstance().getEvent(EventTopics.USER_INFO_CHANGED, String.class).observe(this, s -> {
            mViewModel.getUserInfo(mUid);
        });

        // Answers the checkChatSetting call made from the chat button. Chat is refused only when
        // the two users are not friends (is_friend 0) and the target refuses stranger chat ("1").
        // Otherwise chat opens, but only when the loaded profile has both a uid and a nickname.
        LiveBus.getInstance().getEvent(EventTopics.NO_DISTURB_SETTING, NoDisturbSettingEntity.class)
                .observe(this, noDisturbSettingEntity -> {
                    //0 非好友
                    if (noDisturbSettingEntity.getIs_friend() == 0 &&
                            TextUtils.equals(noDisturbSettingEntity.getConfinfo().getRefuse_stranger_chat(), "1")) {
                        ToastHelper.showText("对方拒绝陌生人私信，请先添加好友。");
                    } else {
                        if (mUserInfoDataEntity != null && !TextUtils.isEmpty(mUserInfoDataEntity.getUid()) &&
                                !TextUtils.isEmpty(mUserInfoDataEntity.getNickname())) {
                            CcProxy.startChat(mUserInfoDataEntity.getUid(), mUserInfoDataEntity.getNickname());
                        }
                    }
                });
    }

    /**
     * The sound URL decides the mode: with one, the play icon and duration appear (for example
     * "15" shows as 15''); without one, the record icon and label appear. On one's own profile the
     * voice control is hidden only for status "0", so any other value, including empty, shows it.
     * For other users it shows only for status "1". INVISIBLE keeps the control's layout space.
     */
    private void setUserSoundInfoUI(UserDataVoiceEntity userdata) {
        if (userdata == null) {
            return;
        }
        if (!TextUtils.isEmpty(userdata.getSound_url())) {
            mSound = 1;
            imgLuzhi.setImageResource(R.mipmap.bofang);
            String duration = userdata.getDuration();
            tvVoioceName.setText(duration + "''");
        } else {
            mSound = 2;
            imgLuzhi.setImageResource(R.mipmap.luzhi);
            tvVoioceName.setText("录制");
        }

        if (isOwn()) {
            if (TextUtils.equals("0", userdata.getStatus())) {
                userInRoomState.setVisibility(View.INVISIBLE);
            } else {
                userInRoomState.setVisibility(View.VISIBLE);
            }
            findViewById(R.id.ivTagMore).setVisibility(View.VISIBLE);

        } else {
            findViewById(R.id.ivTagMore).setVisibility(View.GONE);
            if (!TextUtils.isEmpty(userdata.getStatus()) && TextUtils.equals("1", userdata.getStatus())) {
                userInRoomState.setVisibility(View.VISIBLE);
            } else {
                userInRoomState.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Renders the full header from one profile response. It can run many times, from onResume and
     * from USER_INFO_CHANGED, so each branch sets both visible and hidden states.
     */
    private void setUserInfoUI(UserInfoDataEntity userInfoDataEntity) {

        //设置房间信息是否存在
        if (TextUtils.equals(userInfoDataEntity.getStatus(), "3") || TextUtils.equals(userInfoDataEntity.getStatus(), "2")) {
            clRoom.setVisibility(View.VISIBLE);
            ImageLoaderManager.getInstance().loadRoundedImageWithRadius(this, userInfoDataEntity.getRoom_phone_hall_poster(), ivRoomHead, ConvertUtils.dp2px(6.0F));
            tvLiveName.setText(userInfoDataEntity.getRoom_mobile_live_title());
        } else {
            clRoom.setVisibility(View.GONE);
        }

        // Appending "" turns the identity into a string, so the anchor badge shows only when it
        // reads "2".
        if (TextUtils.equals(userInfoDataEntity.getIdentity() + "", "2")) {
            ivAnchor.setVisibility(View.VISIBLE);
        } else {
            ivAnchor.setVisibility(View.GONE);
        }

        if (isOwn()) {
            if (mViewPager != null) {
                if (mViewPager.getCurrentItem() == 0) {
                    ivSend.setVisibility(View.VISIBLE);
                } else {
                    ivSend.setVisibility(View.GONE);
                }
            }
        } else {
            ivSend.setVisibility(View.GONE);
        }
        // The video sign shows only with a non-empty URL whose status is not "-1". The prepared
        // listener sets volume to 0, so the clip plays muted.
        if (!TextUtils.isEmpty(userInfoDataEntity.getUser_video()) && !TextUtils.equals("-1",
                userInfoDataEntity.getUser_video_status())) {
            cvVideoSign.setVisibility(View.VISIBLE);
            ijkVideoView.setOnPreparedListener(iMediaPlayer -> iMediaPlayer.setVolume(0, 0));
            ijkVideoView.setVideoURI(Uri.parse(userInfoDataEntity.getUser_video()));
            ijkVideoView.start();
        } else {
            cvVideoSign.setVisibility(View.GONE);
        }

        //个人头像背景墙相关
        if (userInfoDataEntity.getUser_photos() != null) {
            if( userInfoDataEntity.getUser_photos().getList().size()>0){
                list = userInfoDataEntity.getUser_photos().getList();
            }else {
                UserPhotosBeanXX userPhotos=new UserPhotosBeanXX();
                userPhotos.setBaseimg_url(userInfoDataEntity.getHeadimage());
                userPhotos.setLike_num(userInfoDataEntity.getHeadimage_like_num());
                userPhotos.setIs_like(userInfoDataEntity.getHeadimage_like_num());
                list.clear();
                list.add(userPhotos);
            }
            userHeadImageBg.setAdapter(new PhotoPagerAdapter());
            userHeadImageBg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // uCurrem is 1-based and lives across refreshes. For example, with 3 photos,
                    // moving to the second page gives "2/3".
                    uCurrem=userHeadImageBg.getCurrentItem()+1;
                    tv_pic_num.setText(uCurrem+"/"+list.size());
                }
            });
            tv_pic_num.setText(uCurrem+"/"+list.size());
        }
        tvNickname.setText(userInfoDataEntity.getNickname());
        tvNickName2.setText(userInfoDataEntity.getNickname());
        // A level of "0" is shown as 1, the same as an empty level.
        if (!TextUtils.isEmpty(userInfoDataEntity.getWealth_level() + "") && !TextUtils.equals("0", userInfoDataEntity.getWealth_level())) {

            String wealth_level = userInfoDataEntity.getWealth_level();
            tvWealthLevel.setText(wealth_level);
        } else {
            tvWealthLevel.setText("1");
        }

        if (!TextUtils.isEmpty(userInfoDataEntity.getCredit_level() + "") && !TextUtils.equals("0", userInfoDataEntity.getCredit_level())) {
            String credit_level = userInfoDataEntity.getCredit_level();
            tvCharmLevel.setText(credit_level);
        } else {
            tvCharmLevel.setText("1");
        }

        tvFens.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(userInfoDataEntity.getOccupation())) {
            tvFens.setText(userInfoDataEntity.getOccupation());
        } else {
            tvFens.setVisibility(View.GONE);
        }

        // Sex "1" prefixes 男 and "2" prefixes 女, and any other value leaves the age line
        // unchanged. The city is appended only when non-empty: age 22 and sex "2" with no city
        // gives "女·22".
        if (!TextUtils.isEmpty(userInfoDataEntity.getSex())) {
            if (TextUtils.equals("1", userInfoDataEntity.getSex())) {
                if (!TextUtils.isEmpty(userInfoDataEntity.getCity())) {
                    mTvAge.setText("男·" + userInfoDataEntity.getAge() + "·" + userInfoDataEntity.getCity());
                } else {
                    mTvAge.setText("男·" + userInfoDataEntity.getAge());
                }
            } else if (TextUtils.equals("2", userInfoDataEntity.getSex())) {
                if (!TextUtils.isEmpty(userInfoDataEntity.getCity())) {
                    mTvAge.setText("女·" + userInfoDataEntity.getAge() + "·" + userInfoDataEntity.getCity());
                } else {
                    mTvAge.setText("女·" + userInfoDataEntity.getAge());
                }

            }
        }
        tvUserId.setText("" + userInfoDataEntity.getUid());
        // An empty is_follow leaves mGuanzhu and the buttons as they were. "0" means not followed,
        // and any other non-empty value counts as followed.
        if (!TextUtils.isEmpty(userInfoDataEntity.getIs_follow())) {
            if (TextUtils.equals("0", userInfoDataEntity.getIs_follow())) {
                tvFollowStatus.setBackgroundResource(R.drawable.bg_follow_shape_pre);
                tvFollowStatus.setText("+ 关注");
                mGuanzhu = 0;
                tvFollow.setText("关注");

            } else {
                tvFollowStatus.setBackgroundResource(R.drawable.bg_follow_shape_nor);
                tvFollowStatus.setText("已关注");

                tvFollow.setText("已关注");
                mGuanzhu = 1;
            }
        }

        // tvFollowStatus is hidden in both branches, so tvFollow is the visible follow control on
        // other users' pages; the love section shows only for other users.
        if (isOwn()) {
            mClLove.setVisibility(View.GONE);
            tvFollowStatus.setVisibility(View.GONE);
        } else {
            mClLove.setVisibility(View.VISIBLE);
            tvFollowStatus.setVisibility(View.GONE);
        }
        if (isOwn()) {
            tvFollow.setVisibility(View.GONE);
        } else {
            tvFollow.setVisibility(View.VISIBLE);
        }

        // Only other users' pages change here: edit is hidden and the more button shown. One's own
        // page keeps the layout's defaults.
        if (!isOwn()) {
            tvEdit2.setVisibility(View.GONE);
            ivMore2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.charmLevel == v.getId()) {
            new CharmDialog(mUserInfoDataEntity, this).show();
        } else if (R.id.wealthLevel == v.getId()) {
            new WealthDialog(mUserInfoDataEntity, this).show();
        } else if (R.id.iv_left_btn == v.getId()||R.id.iv_left_btn2 == v.getId()) {
            finish();
        } else if (R.id.userInRoomState == v.getId()) {
            // In play mode, isPause true means start and false means pause. Starting gives up
            // silently when the shared player manager is missing or occupied. It stops any current
            // audio before loading the new source, and playback begins from the prepared listener
            // rather than right away.
            if (mSound == 1) {
                if (mUserSounddata == null || TextUtils.isEmpty(mUserSounddata.getSound_url())) {
                    ToastHelper.showText("语音签名加载失败");
                    return;
                }
                //暂停状态开启播放，否则点暂停
                if (isPause) {
                    if (IjkPlayerManager.getInstance() == null || IjkPlayerManager.getInstance().isOccupied()) {
                        return;
                    }
                    UiUtils.showVideoVoiceConflictTip();
                    isPause = false;
                    IjkPlayerManager.getInstance().stop();
                    String path = mUserSounddata.getSound_url();
                    IjkPlayerManager.getInstance().setDataSource(path);
                    IjkPlayerManager.getInstance().getMediaPlayer().setOnPreparedListener(iMediaPlayer -> IjkPlayerManager.getInstance().start());
                    imgLuzhi.setImageResource(R.mipmap.zanting);
                    // On completion the state returns to paused so the next click replays. The
                    // icon update goes through runOnUiThread so it happens on the main thread.
                    IjkPlayerManager.getInstance().getMediaPlayer().setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(IMediaPlayer iMediaPlayer) {
                            isPause = true;
                            runOnUiThread(() -> resetPlayIcon());
                        }

                        private void resetPlayIcon() {
                            imgLuzhi.setImageResource(R.mipmap.bofang);
                        }
                    });
                } else {
                    isPause = true;
                    imgLuzhi.setImageResource(R.mipmap.bofang);
                    IjkPlayerManager.getInstance().pause();
                }
            } else if (mSound == 2) {
                // In record mode, the recorder is opened with this screen's EVENT_RECORD id, and
                // any voice playback is stopped.
                CcProxy.startVoiceRecord(EVENT_RECORD);
                stopaudio();
            }

        } else if (R.id.tvEdit == v.getId()||R.id.tvEdit2 == v.getId()) {
            startActivity(new Intent(this, UserActivity.class));
        } else if (R.id.ivMore == v.getId()||R.id.ivMore2 == v.getId()) {
            // The block and follow strings are converted with NumberUtils.toInt before being
            // handed to the dialog.
            if (mUserInfoDataEntity == null) {
                return;
            }
            //弹出更多操作界面
            int is_xmk_block = NumberUtils.toInt(mUserInfoDataEntity.getIs_black());
            MoreDialog moreDialog = new MoreDialog(this, mUserInfoDataEntity.getUid(),
                    NumberUtils.toInt(mUserInfoDataEntity.getIs_follow()), is_xmk_block);
            moreDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so with the padding removed the dialog
            // spans the full width as a bottom sheet.
            WindowManager.LayoutParams lp = moreDialog.getWindow().getAttributes();
            lp.width = -1; // 宽度铺满全屏
            lp.height = -2;
            moreDialog.getWindow().setAttributes(lp);
            moreDialog.getWindow().setGravity(Gravity.BOTTOM);
            moreDialog.setCallback(new MoreDialog.MoreDialogCallback() {
                @Override
                public void onUnfollow() {
                    mViewModel.unfollow(mUserInfoDataEntity.getUid());
                }

                @Override
                public void onBlockToggle(int isKing) {
                    // Blocking (1) goes through a confirmation dialog and sends "1". Any other
                    // value unblocks at once with "2". Either result returns through blackEvent.
                    if (isKing == 1) {
                        //弹出提示框，拉黑后讲不会受到对方的消息，且在好友列表互相看不到对方
                        new GeneralDialog(UserDetailsActivity.this)
                                .setTitle("确定要拉黑TA吗？")
                                .setContent("拉黑后你将不会收到对方的消息，且在好友列表互相看不到对方")
                                .setBtnText("取消", "确定")
                                .setOnClickListener(new GeneralDialog.ButtonListener() {
                                    @Override
                                    public void onConfirm() {
                                        if (mUserInfoDataEntity == null || TextUtils.isEmpty(mUserInfoDataEntity.getUid())) {
                                            return;
                                        }
                                        //拉黑
                                        mViewModel.setBlackStatus(mUserInfoDataEntity.getUid(), "1");
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }).show();
                    } else {
                        //解除拉黑
                        mViewModel.setBlackStatus(mUserInfoDataEntity.getUid(), "2");
                    }
                }
            });
            moreDialog.show();
        } else if (R.id.tvChat == v.getId()) {
            // Chat needs a loaded uid; when the uid is empty, the entity is only logged. The
            // setting check answers on NO_DISTURB_SETTING, handled in dataObserver.
            if (mUserInfoDataEntity == null || TextUtils.isEmpty(mUserInfoDataEntity.getUid())) {
                if (mUserInfoDataEntity != null) {
                    AppLogger.logDebug(TAG, mUserInfoDataEntity.toString());
                }
                return;
            }
            mViewModel.checkChatSetting(EventTopics.NO_DISTURB_SETTING, mUserInfoDataEntity.getUid());
        } else if (R.id.tvFollowStatus == v.getId()||R.id.tvFollow == v.getId()) {
            if (mUserInfoDataEntity == null || TextUtils.isEmpty(mUserInfoDataEntity.getUid())) {
                return;
            }

            // mGuanzhu decides the action: 0 follows and 1 unfollows. Results update the buttons
            // through followEvent or unfollowEvent, not here.
            if (mGuanzhu == 0) {//未关注
                mViewModel.follow(mUserInfoDataEntity.getUid());
            } else if (mGuanzhu == 1) {//已关注
                mViewModel.unfollow(mUserInfoDataEntity.getUid());
            }
        } else if (R.id.ivSend == v.getId()) {
            goPublish();
        } else if (R.id.cv_video_sign == v.getId()) {
            // One's own video sign opens the management screen with sign_state 1. Another user's
            // opens the player with that user's uid and video URL.
            if (isOwn()) {
                Intent intent = new Intent(this, SignVideoManageActivity.class);
                intent.putExtra("sign_state", 1);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, SignVideoPlayActivity.class);
                intent.putExtra("uid", mUserInfoDataEntity.getUid());
                intent.putExtra("video_path", mUserInfoDataEntity.getUser_video());
                startActivity(intent);
            }
        }
    }

    /**
     * Both the looping video sign and the shared voice player pause when the page leaves the
     * foreground. onResume restarts only the video.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ijkVideoView.pause();
        IjkPlayerManager.getInstance().pause();
    }


    /**
     * Stops voice, releases the video player and drops anything still queued on mHandler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopaudio();
        ijkVideoView.releasePlayer();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Stops the shared player and the proxy voice, and marks the state paused so the next play
     * click loads the source again.
     */
    private void stopaudio() {
        IjkPlayerManager.getInstance().stop();
        CcProxy.closeVoice();
        isPause = true;
    }

    /**
     * Compares the logged-in uid with the loaded profile's uid. It returns false whenever either
     * is missing, including before the first profile load.
     */
    private boolean isOwn() {
        if (AppMemContext.getUserEntity() == null || mUserInfoDataEntity == null || TextUtils.isEmpty(AppMemContext.getUserEntity().getUid()) || TextUtils.isEmpty(mUserInfoDataEntity.getUid())) {
            return false;
        }
        return TextUtils.equals(AppMemContext.getUserEntity().getUid(), mUserInfoDataEntity.getUid());
    }

    /**
     * Generated once when the class loads and passed to the voice recorder as its event id.
     */
    public static final String EVENT_RECORD =  IdGenerator.generateId();

    private final Handler mHandler = new Handler();

    /**
     * Each request code has its own handling. For 391 and 392 the loop stops at the first denied
     * entry, so results {0, -1} set the flag false, while an empty array leaves the flag at its
     * previous value. 391 then posts pic_result_user, and 392 retries goPublish. For 393 only the
     * first result is checked, where 0 equals PERMISSION_GRANTED, and success posts
     * pic_result_user2.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //申请权限
        if (requestCode == 391) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isHaveAllPermissions = false;
                    break;
                } else {
                    isHaveAllPermissions = true;
                }
            }
            if (!isHaveAllPermissions) {
                ToastHelper.showText("请正确设置权限");
            } else {
                LiveBus.getInstance().postEvent("pic_result_user", Boolean.valueOf(true));
            }
        } else if (requestCode == 393) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                LiveBus.getInstance().postEvent("pic_result_user2", Boolean.valueOf(true));
            } else {
                //拒绝授权
                ToastHelper.showText("请正确设置权限");
            }
        } else if (requestCode == 392) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isHaveAllPermissions2 = false;
                    break;
                } else {
                    isHaveAllPermissions2 = true;
                }
            }
            if (isHaveAllPermissions2) {
                goPublish();
            } else {
                ToastHelper.showText("请正确设置权限");
            }
        }
    }

    /**
     * The profile is refetched on every return, so edits made on other screens show up, and the
     * video sign restarts after onPause paused it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mViewModel.getUserInfo(mUid);
        ijkVideoView.start();
    }
    /**
     * Asks for storage permission and returns at once if it is missing. With permission, a saved
     * draft JSON under "square_publish_draft" reopens the publish screen with that draft.
     * Otherwise the media picker opens.
     */
    private void goPublish() {
        if (!PermissionUtils2.hasStoragePermission(this)) {
            PermissionUtils2.requestStoragePermission(this);
            return;
        }

        String publishDraftJson = SpHelper.getInstance().getString("square_publish_draft");
        if (TextUtils.isEmpty(publishDraftJson)) {
            showSelectPhotoDialog();
        } else {
            PublishDynamicActivity.start(this, new Gson().fromJson(publishDraftJson, PublishDraftEntity.class));
        }
    }
    /**
     * Opens the media picker with CustomImgPickerPresenter. The result callback ignores a null or
     * empty selection and otherwise passes the whole selection to the publish screen, with the
     * video flag taken from the first item.
     */
    private void showSelectPhotoDialog() {
        com.ypx.imagepicker.b_2.b(new CustomImgPickerPresenter())
                .a(9)
                .c(4)
                .b(MimeType.ofAll())
                .c(true)
                .b(true)
                .h(true)
                .g(false)
                .f(true)
                .e(true)
                .a(true)
                .i(true)
                .j(true)
                .b(0)
                .a(60000L)
                .a(UserDetailsActivity.this, items -> {
                    if (items == null || items.size() == 0) {
                        return;
                    }
                    PublishDynamicActivity.start(UserDetailsActivity.this, items.get(0).isVideo(), items);
                });
    }
    //ViewPager加载图片
    private class PhotoPagerAdapter extends PagerAdapter {

        /**
         * The count follows list. setUserInfoUI may point list at a new list, so it also sets a
         * new adapter.
         */
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * Each page is a plain ImageView loaded from list at its position. A tap opens the
         * full-screen banner with every photo, the profile as JSON and a 1-based position string,
         * so page 0 sends "1".
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView iv = new ImageView(UserDetailsActivity.this);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the profile has no photos, the head-image entry is added to the
                    // entity's own list, so the banner gets one item.
                    if (mUserInfoDataEntity.getUser_photos().getList().isEmpty()) {
                        UserPhotosBeanXX userPhotos = new UserPhotosBeanXX();
                        userPhotos.setBaseimg_url(mUserInfoDataEntity.getHeadimage());
                        userPhotos.setLike_num(mUserInfoDataEntity.getHeadimage_like_num());
                        userPhotos.setIs_like(mUserInfoDataEntity.getHeadimage_like_num());
                        mUserInfoDataEntity.getUser_photos().getList().add(userPhotos);
                    }
                    // Copying into an ArrayList makes the Serializable cast on the extra hold
                    // whatever list type the entity returns.
                    List jsonList = new ArrayList();
                    for (int i = 0; i < mUserInfoDataEntity.getUser_photos().getList().size(); i++) {
                        jsonList.add(mUserInfoDataEntity.getUser_photos().getList().get(i));
                    }
                    Intent intent=new Intent(UserDetailsActivity.this, PicBannerActivity.class);
                    intent.putExtra("uid", mUserInfoDataEntity.getUid());
                    intent.putExtra("nickname", mUserInfoDataEntity.getNickname());
                    intent.putExtra("mUserInfodata",new Gson().toJson(mUserInfoDataEntity));
                    intent.putExtra("mUserInfodatas", (Serializable) jsonList);
                    intent.putExtra("position", "" + (position+ 1));
                    intent.putExtra("id","2");
                    startActivity(intent);
                }
            });
            ImageLoaderManager.getInstance().loadImage(UserDetailsActivity.this, list.get(position).getBaseimg_url(),iv);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view added in instantiateItem for this page.
            container.removeView((View) object);
        }
    }

    /**
     * Serves a fixed fragment list; the page count and order are the list's.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            View view = (View) object;
            return (int) view.getTag();
        }

    }



}
