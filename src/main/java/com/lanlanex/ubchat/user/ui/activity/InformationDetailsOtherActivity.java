/*
 * Shows another user's profile page and lets the viewer follow, block, send a heart, chat, or play
 * the user's voice signature. Profile, voice-signature and dress data are requested through
 * MineViewModel when the screen is created, resumed or restarted. The results come back on LiveBus
 * channels observed in dataObserver, which hands them to setUserInfoUI, setUserSoundInfoUI and
 * setUserDressUI. mUserEntity keeps the latest profile and is shared by the more-menu, wealth and
 * charm dialogs and by the follow and block result handlers, while mGuanzhu mirrors the follow
 * state and decides what a follow tap does. A scroll listener fades the top bar in as the header
 * photo pager scrolls away, and the shared AudioPlayerManager plays the voice signature, with
 * isPause tracking whether a tap should start or pause it.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.gyf.immersionbar.ImmersionBar;
import com.ijkplayer.widget.media.AudioPlayerManager;
import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.FollowDataEntity;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.utils.actions.AppActions;
import com.lanlanex.ubchat.common.utils.AudioPlayer;
import com.lanlanex.ubchat.common.utils.CommUtils;
import com.lanlanex.ubchat.common.utils.GiftShowUtils;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.ScreenUtils2;
import com.lanlanex.ubchat.common.utils.SpanUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.ShieldingDataEntity;
import com.lanlanex.ubchat.user.data.model.UserDataVoiceEntity;
import com.lanlanex.ubchat.user.data.model.UserDressType;
import com.lanlanex.ubchat.user.data.model.UserInfoDataEntity;
import com.lanlanex.ubchat.user.data.model.UserPhotosBeanXX;
import com.lanlanex.ubchat.user.ui.adapter.DTAdapter;
import com.lanlanex.ubchat.user.ui.adapter.JbxxAdapter;
import com.lanlanex.ubchat.user.ui.adapter.UserDiaInformationAdapter;
import com.lanlanex.ubchat.user.ui.dialog.CenterGuardianOtherDialog;
import com.lanlanex.ubchat.user.ui.dialog.CharmDialog;
import com.lanlanex.ubchat.user.ui.dialog.MoreDialog;
import com.lanlanex.ubchat.user.ui.dialog.WealthDialog;
import com.lanlanex.ubchat.user.ui.dynamic.MyDynamicActivity;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;
import com.lanlanex.ubchat.user.utils.EventKeys;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * describe：他人资料页面
 */
public class InformationDetailsOtherActivity extends AbsLifecycleActivity<MineViewModel> implements View.OnClickListener {

    private LinearLayout ll_wchat;
    private TextView tvWchat;
    private ImageView imgWchatIcon;
    private RelativeLayout wealthLevel, charmLevel;
    /**
     * Used here only so onDestroy can remove any pending refreshUserInfo post.
     */
    private final Handler mHandler = new Handler();
    /**
     * 0 means a follow tap calls followUser and 1 means it calls unfollowUser. It starts at 1, so
     * a tap before the first profile arrives is sent as an unfollow.
     */
    private int mGuanzhu = 1;
    /**
     * Id of the profile owner, read from the "uid" intent extra. Every view-model request, the
     * chat and dynamics screens, and the ID long-press copy all use it.
     */
    private String uid;
    /**
     * Avatar URL from the last profile, handed to CenterGuardianOtherDialog.
     */
    private String headimage;
    private RecyclerView recyGift, recy_jbxx;
    private TextView tv_pic_num, tvWealthLevel, tvCharmLevel, tv_help_name;
    private ImageView img_other_head;
    private SVGAImageView decorateImg;

    private ImageView img_til;
    private LinearLayout ll_name_t;
    private LinearLayout ll_guanzhu_t;
    private ImageView img_guanzhu_t;
    private TextView tv_guanzhu_t;
    private LinearLayout ll_address_t;
    private TextView tv_address_t;

    private TextView tvPeople, tvName, tvPhone;
    private LinearLayout llInforDetaBg;
    private ImageView img_address_icon;
    /**
     * Last voice-signature result. A play tap checks it for a non-empty URL before starting the
     * player.
     */
    private UserDataVoiceEntity mUserSounddata;
    private TextView tvInforDetaGender;
    private RecyclerView recyDt;
    private TextView tvMySignature;
    private TextView tvMyBanseFit;
    private ImageView imgInforDetaGender;
    private TextView dynamicTitle;
    private ConstraintLayout ll_other_help_no;
    private ImageView imgPeopleIcon, imgNameIcon, imgPhoneIcon;
    /**
     * Last non-empty sex value from the profile. It picks the gender styling, decides whether
     * ll_wchat is shown, and is passed to the guardian dialog.
     */
    private String sex;
    private LinearLayout llTop;
    private NestedScrollView scrollView;
    private View viewTop;
    private LabelsView recyMyBase;
    private AudioPlayerManager mIjkAudioPlayerManager;
    /**
     * Set to 1 once a voice result with a non-empty URL arrives. While it is not 1, taps on
     * userInRoomState do nothing.
     */
    private int mSound;
    private ConstraintLayout clDt;
    private ViewPager userHeadImageBg;
    /**
     * Photos backing the header ViewPager. PhotoPagerAdapter reads its size and image URLs.
     */
    private List<UserPhotosBeanXX> list;
    private ImageView imgLuzhi;
    private TextView tvVoioceName;
    /**
     * True means the voice signature is treated as not playing, so the next tap starts it from the
     * beginning. onStop, playback completion, stopaudio, a pause tap and each new voice result set
     * it back to true.
     */
    private boolean isPause;
    private LinearLayout userInRoomState;
    /**
     * Raw profile kept so the photo viewer can receive it as Gson JSON.
     */
    private UserInfoDataEntity mUserInfodata;
    private ImageView ivLeftBtn;
    private TextView tv_dt;
    private ConstraintLayout clCertification;
    private ImageView imgMore;
    private String guardian_activeUid;
    private String guardian_name;
    private String guardian_headimage;
    private String guardian_level;
    private String guardian_nickname;
    /**
     * Scroll distance at which the top bar becomes fully opaque: the header pager height minus the
     * llTop height. It stays 0 until the posted layout measurement runs.
     */
    private int scroll_height;
    /**
     * Heart count shown as "被心动 N". A successful heart response increments it locally without
     * reloading the profile.
     */
    private int be_beckon_num;
    private TextView tvId;
    private LinearLayout llGuanzhu;
    private TextView tvGuanzhu;
    private ImageView imgGuanzhu;
    private TextView tvAddress;
    private TextView tvNickname;
    private TextView tvFansNum;
    /**
     * Nickname from the last profile, used for the chat, dynamics, guardian and photo-viewer
     * screens.
     */
    private String nickname;

    /**
     * Latest profile, null until the first result. The more-menu tap returns early while it is
     * null, and the wealth and charm dialogs receive it as is.
     */
    private UserInfoDataEntity mUserEntity;

    /**
     * Builds an intent to this screen with the "uid" extra that initViews reads back, then starts
     * it through CommUtils.startActivity.
     */
    public static void doJumpInformationDetailsOtherActivity(com.billy.cc.core.component.c component, String uid) {
        Intent intent = new Intent(component.b(), InformationDetailsOtherActivity.class);
        intent.putExtra("uid", uid);
        CommUtils.startActivity(component.b(), intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_details_other;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // uid must be read before initData, because all three view-model loads send it.
        super.initViews(savedInstanceState);
        uid = getIntent().getStringExtra("uid");
        initView();
        initData();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs after every resume, so coming back from another screen requests the profile, voice
        // and dress data again.
        mViewModel.loadUserInfo(uid);
        mViewModel.loadVoiceDetail(uid);
        mViewModel.loadDressTypes("1", uid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the voice signature and drops any pending refreshUserInfo post, so no reload runs
        // after the activity is gone.
        stopaudio();
        mHandler.removeCallbacks(refreshUserInfo);
    }

    private void initView() {
        // The audio manager is a shared instance, so onStop pauses and resets it rather than
        // releasing it.
        mIjkAudioPlayerManager = AudioPlayerManager.getInstance();
        ll_wchat = findViewById(R.id.ll_wchat);
        tvWchat = findViewById(R.id.tv_wchat_name);
        imgWchatIcon = findViewById(R.id.img_icon_wchat_certification);
        recyGift = findViewById(R.id.recy_gift);
        tv_pic_num = findViewById(R.id.tv_pic_num);

        ll_name_t = findViewById(R.id.ll_name_t);
        ll_guanzhu_t = findViewById(R.id.ll_guanzhu_t);
        ll_guanzhu_t.setOnClickListener(this);
        img_guanzhu_t = findViewById(R.id.img_guanzhu_t);
        tv_guanzhu_t = findViewById(R.id.tv_guanzhu_t);
        ll_address_t = findViewById(R.id.ll_address_t);
        tv_address_t = findViewById(R.id.tv_address_t);

        tvPeople = findViewById(R.id.tv_people_name);
        tvName = findViewById(R.id.tv_name_name);
        tvPhone = findViewById(R.id.tv_phone_name);
        findViewById(R.id.ll_editChange).setOnClickListener(this);
        imgGuanzhu = findViewById(R.id.img_guanzhu);
        tvGuanzhu = findViewById(R.id.tv_guanzhu);
        llGuanzhu = findViewById(R.id.ll_guanzhu);
        llGuanzhu.setOnClickListener(this);
        tvMyBanseFit = findViewById(R.id.tv_my_banse_fit);
        scrollView = findViewById(R.id.scrollView);
        userHeadImageBg = findViewById(R.id.userHeadImageBg);
        imgLuzhi = findViewById(R.id.img_Luzhi);
        tvVoioceName = findViewById(R.id.tv_voioce_name);
        userInRoomState = findViewById(R.id.userInRoomState);
        userInRoomState.setOnClickListener(this);
        ivLeftBtn = findViewById(R.id.iv_left_btn);
        ivLeftBtn.setOnClickListener(this);
        dynamicTitle = findViewById(R.id.dynamicTitle);
        imgMore = findViewById(R.id.img_more);
        img_address_icon = findViewById(R.id.img_address_icon);
        tvNickname = findViewById(R.id.tv_nickname);

        llInforDetaBg = findViewById(R.id.ll_infor_deta_bg);
        imgInforDetaGender = findViewById(R.id.img_infor_deta_gender);
        tvInforDetaGender = findViewById(R.id.tv_infor_deta_gender);
        wealthLevel = findViewById(R.id.wealthLevel);
        wealthLevel.setOnClickListener(this);
        charmLevel = findViewById(R.id.charmLevel);
        charmLevel.setOnClickListener(this);
        tvWealthLevel = findViewById(R.id.tv_wealthLevel);
        tvCharmLevel = findViewById(R.id.tv_charmLevel);
        tvId = findViewById(R.id.tv_id);
        // Long-pressing the ID copies the raw uid, not the displayed "ID:" text. Returning false
        // leaves the long press unconsumed.
        tvId.setOnLongClickListener(v -> {
            //获取剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(uid);
            ToastUtils.show("已复制到剪贴板");
            return false;
        });
        tvAddress = findViewById(R.id.tv_address);
        tvFansNum = findViewById(R.id.tv_fans_num);
        clDt = findViewById(R.id.cl_dt_other);
        clDt.setOnClickListener(this);
        clCertification = findViewById(R.id.cl_certification);
        clCertification.setOnClickListener(this);
        recyDt = findViewById(R.id.recy_dt);
        tv_dt = findViewById(R.id.tv_dt);
        recyMyBase = (LabelsView) findViewById(R.id.recy_my_base);

        tvMySignature = findViewById(R.id.tv_my_signature);
        imgPeopleIcon = findViewById(R.id.img_icon_people_certification);
        imgNameIcon = findViewById(R.id.img_icon_name_certification);
        imgPhoneIcon = findViewById(R.id.img_icon_phone_certification);
        llTop = findViewById(R.id.ll_top);

        viewTop = findViewById(R.id.view_top);

        findViewById(R.id.ll_sixin).setOnClickListener(this);
        findViewById(R.id.ll_heart).setOnClickListener(this);
        recy_jbxx = findViewById(R.id.recy_jbxx);

        ll_other_help_no = findViewById(R.id.ll_other_help_no);
        ll_other_help_no.setOnClickListener(this);
        img_other_head = findViewById(R.id.img_other_head);

        img_other_head.setOnClickListener(this);
        decorateImg = findViewById(R.id.decorateImg);
        decorateImg.setOnClickListener(this);
        tv_help_name = findViewById(R.id.tv_help_name);

        img_til = findViewById(R.id.img_til);

        //更改状态栏高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
        // The spacer view is sized to the status-bar height so the custom top bar sits below it
        // under the immersive status bar set in initStatusBar.
        layoutParams.height = ScreenUtils2.getStatusBarHeight(this);
        viewTop.setLayoutParams(layoutParams);
        //根据xml布局的高度推算滑动的距离
        llTop.post(() -> {
            //布局文件高度
            int bgHeight = llTop.getHeight();
            //距离顶部需要滑动的距离
            scroll_height = userHeadImageBg.getHeight() - bgHeight;
        });

        //添加监听器s
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //根据滑动Y距离设置上方状态栏透明度
                if (scrollY < scroll_height) {
                    // Maps scroll progress to an alpha from 0 to 255. For example, with
                    // scroll_height 600 and scrollY 300, the result is 300*255/600 = 127, so the
                    // background becomes 0x7FFFFFFF, a half-transparent white.
                    int transparent = (scrollY * 255 / scroll_height);
                    // At the very top (scrollY 0) the alpha is 0 and the name and address rows are
                    // hidden. Any other position below the threshold shows them over a partly
                    // transparent bar.
                    if (scrollY != 0 && scroll_height != 0) {
                        llTop.setBackgroundColor(transparent << 24 | (0xFF << 16) | (0xFF << 8) | 0xFF);
                        ivLeftBtn.setImageResource(R.mipmap.ic_white_back);
                        imgMore.setImageResource(R.mipmap.more_other_detial_top);
                        ll_name_t.setVisibility(View.VISIBLE);
                        ll_address_t.setVisibility(View.VISIBLE);
                    } else {
                        img_address_icon.setVisibility(View.GONE);
                        ll_name_t.setVisibility(View.GONE);
                        ll_address_t.setVisibility(View.GONE);
                        llTop.setBackgroundColor(transparent << 24 | (0xFF << 16) | (0xFF << 8) | 0xFF);
                        ivLeftBtn.setImageResource(R.mipmap.ic_white_back);
                        imgMore.setImageResource(R.mipmap.more_other_detial_top);
                    }
                    ll_guanzhu_t.setVisibility(View.GONE);
                    // Shifting alpha alone into the top byte gives black text with the same
                    // transparency as the bar, so the title fades in together with the background.
                    dynamicTitle.setTextColor(transparent << 24);
                    tv_address_t.setTextColor(transparent << 24);
                } else {
                    // Past the threshold the bar is solid white, so the back and more icons switch
                    // to their dark variants and the follow button appears in the bar.
                    img_address_icon.setVisibility(View.VISIBLE);
                    ll_guanzhu_t.setVisibility(View.VISIBLE);

                    ll_name_t.setVisibility(View.VISIBLE);
                    ll_address_t.setVisibility(View.VISIBLE);

                    llTop.setBackgroundColor(0xFFFFFFFF);
                    ivLeftBtn.setImageResource(R.mipmap.icon_black_back);
                    imgMore.setImageResource(R.mipmap.more_other_detial_bottom);
                    dynamicTitle.setTextColor(0xFF000000);
                    tv_address_t.setTextColor(0xFF000000);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops both players and resets the shared manager. The icon returns to
        // play, and the next tap restarts the voice signature from the beginning.
        isPause = true;
        imgLuzhi.setImageResource(R.mipmap.bofang);
        AudioPlayer.getInstance().pause();
        mIjkAudioPlayerManager.pause();
        mIjkAudioPlayerManager.reset();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.userInRoomState) {
            if (mSound == 1) {
                // Guards against tapping before the voice result arrives or when it has no URL. A
                // toast is shown instead of starting the player.
                if (mUserSounddata == null || TextUtils.isEmpty(mUserSounddata.getSound_url())) {
                    ToastUtils.show("语音签名加载失败");
                    return;
                }

                if (isPause) {
                    //此时音频正在播放
                    if (mIjkAudioPlayerManager.isPlaying()) {
                        return;
                    }
                    //暂停声音播放
                    SpanUtils.stopSound();
                    isPause = false;
                    // The shared manager is reset before setting the data source so it can be
                    // reused after a previous clip or after onStop.
                    mIjkAudioPlayerManager.reset();
                    mIjkAudioPlayerManager.setDataSource(mUserSounddata.getSound_url());
                    mIjkAudioPlayerManager.start();
                    imgLuzhi.setImageResource(R.mipmap.zanting);
                    // The listener is set on the underlying player after start. When playback
                    // ends, isPause goes back to true so the next tap starts it again.
                    mIjkAudioPlayerManager.getMediaPlayer().setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(IMediaPlayer iMediaPlayer) {
                            isPause = true;
                            resetPlayIcon();
                        }

                        private void resetPlayIcon() {
                            // The completion callback may not arrive on the main thread, so the
                            // icon change is posted with runOnUiThread.
                            runOnUiThread(() -> {
                                imgLuzhi.setImageResource(R.mipmap.bofang);
                            });
                        }
                    });
                } else {
                    // Pausing does not keep the position in any useful way, because the next tap
                    // takes the isPause branch, which resets the player and plays from the start.
                    isPause = true;
                    imgLuzhi.setImageResource(R.mipmap.bofang);
                    mIjkAudioPlayerManager.pause();
                }
            }
        } else if (view.getId() == R.id.ll_editChange) {
            if (mUserEntity == null) {
                return;
            }
            int is_black = NumberUtils.toInt(mUserEntity.getIs_black());
            // The menu gets the current follow and block flags as ints, converted by
            // NumberUtils.toInt from the profile's string fields.
            MoreDialog dialog = new MoreDialog(this, uid, NumberUtils.toInt(mUserEntity.getIs_follow()), is_black);
            // The dialog's padding is removed and its window set to full width and anchored at the
            // bottom, so it appears as a bottom sheet.
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.setCallback(new MoreDialog.MoreDialogCallback() {
                @Override
                public void onUnfollow() {
                    mViewModel.unfollowUser(uid);
                }

                @Override
                public void onBlockToggle(int black) {
                    // Blocking (black == 1) asks for confirmation first and then sends "1". Any
                    // other value unblocks immediately by sending "2". The result comes back on
                    // shieldingTag.
                    if (black == 1) {
                        new GeneralDialog(InformationDetailsOtherActivity.this)
                                .setTitle("确定要拉黑TA吗？")
                                .setContent("拉黑后你将不会收到对方的消息和呼叫，且在好友列表互相看不到对方")
                                .setBtnText("取消", "确定")
                                .setOnClickListener(new GeneralDialog.ButtonListener() {
                                    @Override
                                    public void onConfirm() {
                                        mViewModel.setShielding(uid, "1");
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }).show();
                    } else {
                        mViewModel.setShielding(uid, "2");
                    }
                }
            });
            dialog.show();
        } else if (view.getId() == R.id.wealthLevel) {
            // Both level dialogs receive mUserEntity as is, and it is still null if tapped before
            // the profile loads.
            new WealthDialog(mUserEntity, this).show();
        } else if (view.getId() == R.id.charmLevel) {
            new CharmDialog(mUserEntity, this).show();
        } else if (view.getId() == R.id.iv_left_btn) {
            finish();
        } else if (view.getId() == R.id.ll_guanzhu || view.getId() == R.id.ll_guanzhu_t) {
            // The top-bar and in-page follow buttons share this handler. Any mGuanzhu value other
            // than 0 or 1 does nothing.
            if (mGuanzhu == 0) {
                mViewModel.followUser(uid);
            } else if (mGuanzhu == 1) {
                mViewModel.unfollowUser(uid);
            }
        } else if (view.getId() == R.id.ll_heart) {
            mViewModel.sendHeart(uid);
        } else if (view.getId() == R.id.ll_sixin) {
            // Opens a chat with this user, using the nickname from the last profile, which may
            // still be null before the first load.
            AppActions.startChat(uid, nickname);
        } else if (view.getId() == R.id.cl_dt_other) {
            Intent intent = new Intent(this, MyDynamicActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("nickName", nickname);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_other_help_no) {
            // Shown when the user has no active guardian (see setUserInfoUI). It passes this
            // profile's avatar, sex and uid.
            CenterGuardianOtherDialog centerGuardianDialog = new CenterGuardianOtherDialog(this, headimage, sex, "1", uid);
            centerGuardianDialog.show();
        } else if (view.getId() == R.id.img_other_head || view.getId() == R.id.decorateImg) {
            // The guardian avatar and its decoration frame both open the guardian screen for this
            // profile's uid.
            CommUtils.startActivity(this, GuardianOtherActivity.getStartIntent(this, uid, nickname));
        }
    }

    /**
     * Stops audio through AppActions and marks playback as stopped, so a later tap goes through
     * the start path.
     */
    private void stopaudio() {
        AppActions.stopAudio();
        isPause = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarting also refetches, and onPostResume, which follows a restart, requests the same
        // three loads again.
        initData();
    }

    private void initData() {
        // Requests voice, profile and dress data. Each result arrives asynchronously on its own
        // LiveBus tag observed in dataObserver.
        mViewModel.loadVoiceDetail(uid);
        mViewModel.loadUserInfo(uid);
        mViewModel.loadDressTypes("1", uid);
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        //用户个人详情数据
        LiveBus.get().with(mViewModel.userInfoTag, UserInfoDataEntity.class).observe(this, userInfoDataEntity -> {
            if (userInfoDataEntity == null) {
                return;
            }

            mUserInfodata = userInfoDataEntity;
            setUserInfoUI(userInfoDataEntity);
        });

        //用户已拥有的装饰
        LiveBus.get().with(mViewModel.dressTypesTag, List.class).observe(this, userDressTypes -> {
            if (userDressTypes == null) {
                return;
            }

            setUserDressUI(userDressTypes);
        });

        LiveBus.get().with(mViewModel.userInfoTag, HashMap.class).observe(this, liveUserHashMap -> {
        });

        //关注
        LiveBus.get().with(mViewModel.followTag, FollowDataEntity.class).observe(this, followDataEntity -> {
            if (followDataEntity == null) {
                return;
            }
            mGuanzhu = 1;
            mUserEntity.setIs_follow("1");
            imgGuanzhu.setVisibility(View.GONE);
            img_guanzhu_t.setVisibility(View.GONE);
            tvGuanzhu.setText("已关注");
            tv_guanzhu_t.setText("已关注");
            ToastUtils.show("关注成功，互相关注即好友");
        });

        //取消关注
        LiveBus.get().with(mViewModel.unfollowTag, FollowDataEntity.class).observe(this, followDataEntity -> {
            if (followDataEntity == null) {
                return;
            }
            if (mUserEntity != null) {
                mUserEntity.setIs_follow("0");
            }
            mGuanzhu = 0;
            imgGuanzhu.setVisibility(View.VISIBLE);
            img_guanzhu_t.setVisibility(View.VISIBLE);
            tvGuanzhu.setText("关注");
            tv_guanzhu_t.setText("关注");
            llGuanzhu.setVisibility(View.VISIBLE);
            ll_guanzhu_t.setVisibility(View.VISIBLE);
        });

        //黑名单
        LiveBus.get().with(mViewModel.shieldingTag, ShieldingDataEntity.class).observe(this, shieldingDataEntity -> {
            if (shieldingDataEntity == null) {
                return;
            }
            if (shieldingDataEntity.getType() == 1) {
                mUserEntity.setIs_black("1");
                mGuanzhu = 0;
                imgGuanzhu.setVisibility(View.VISIBLE);
                img_guanzhu_t.setVisibility(View.VISIBLE);
                tvGuanzhu.setText("关注");
                tv_guanzhu_t.setText("关注");
                llGuanzhu.setVisibility(View.VISIBLE);
                ll_guanzhu_t.setVisibility(View.VISIBLE);
                ToastUtils.showCenter("拉黑成功");
            } else {
                mUserEntity.setIs_black("0");
                mGuanzhu = 0;
                imgGuanzhu.setVisibility(View.VISIBLE);
                img_guanzhu_t.setVisibility(View.VISIBLE);
                tvGuanzhu.setText("关注");
                tv_guanzhu_t.setText("关注");
                llGuanzhu.setVisibility(View.VISIBLE);
                ll_guanzhu_t.setVisibility(View.VISIBLE);
                ToastUtils.showCenter("解除拉黑成功");
            }
        });

        //语音个签播放完回调
        LiveBus.get().with(EventKeys.VOICE_PLAY_FINISHED, Boolean.class).observe(this, b -> {
            LogUtils.log("dataObserver:播放完了");
            imgLuzhi.setImageResource(R.mipmap.bofang);
            isPause = true;
            if (UserManager.inRoom) {
                if (UserManager.roomVoicePaused) {
                    AppActions.resumeRoomVoice();
                    UserManager.setRoomVoicePaused(false);
                }
            }
        });

        //他人音签
        LiveBus.get().with(mViewModel.voiceTag, UserDataVoiceEntity.class).observe(this, userDataVoiceEntity -> {
            if (userDataVoiceEntity == null) {
                return;
            }
            mUserSounddata = userDataVoiceEntity;
            setUserSoundInfoUI(userDataVoiceEntity);
            // A fresh voice result always leaves the player in the not-playing state, so the next
            // tap starts playback.
            isPause = true;
        });

        //送心动结果
        LiveBus.get().with(mViewModel.heartGiftEvent, BaseResponse.class).observe(this, baseResponse -> {
            if (baseResponse == null) {
                return;
            }

            // Only a 200 code counts as success for the local counter. The gift lookup below still
            // runs for any response with data.
            if (baseResponse.getCode() == 200) {
                be_beckon_num = be_beckon_num + 1;
                tvFansNum.setText("被心动 " + be_beckon_num);
                ToastUtils.show("心动已送达");

            }
            try {
                Object dataAll = baseResponse.getData();
                if (dataAll == null) {
                    return;
                }
                // Gson deserializes an untyped data object as LinkedTreeMap, so it is wrapped in a
                // JSONObject to read the entry keyed by this uid.
                LinkedTreeMap dataMap = (LinkedTreeMap) baseResponse.getData();
                if (dataMap == null) {
                    return;
                }
                // getJSONObject throws when the uid key is missing or not an object. The catch
                // below ends the handler without showing a gift.
                JSONObject jsonObject = new JSONObject(dataMap).getJSONObject(uid);
                if (jsonObject == null) {
                    return;
                }

                String gift_img = jsonObject.getString("gift_img");
                if (TextUtils.isEmpty(gift_img)) {
                    return;
                }
                // Plays the returned gift image as an animation over this activity.
                GiftShowUtils.showGift(gift_img, true, InformationDetailsOtherActivity.this);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 设置装饰数据
     *
     * @param userDressTypes
     */
    private void setUserDressUI(List<UserDressType> userDressTypes) {
        if (userDressTypes == null) {
            return;
        }
        // Dress items are shown in a four-column grid. The adapter is rebuilt on every result
        // rather than updated.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyGift.setLayoutManager(gridLayoutManager);
        UserDiaInformationAdapter userDiaAdapter = new UserDiaInformationAdapter(userDressTypes, this);
        recyGift.setAdapter(userDiaAdapter);
        recyGift.setNestedScrollingEnabled(false);
        recyGift.setHasFixedSize(true);
        // An empty dress list hides the whole cl_gift section.
        findViewById(R.id.cl_gift).setVisibility(userDressTypes.size() == 0 ? View.GONE : View.VISIBLE);

    }

    @Override
    protected void initStatusBar() {
        // Dark status-bar icons are requested, which suit the white bar shown after scrolling.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * 个人详情页
     * 设置音签数据
     */
    private void setUserSoundInfoUI(UserDataVoiceEntity userDataVoiceEntity) {
        if (userDataVoiceEntity == null) {
            return;
        }
        String voice_url = userDataVoiceEntity.getSound_url();
        // An empty URL hides the voice-signature row, and mSound keeps whatever value it had.
        if (!TextUtils.isEmpty(voice_url)) {
            mSound = 1;
            imgLuzhi.setImageResource(R.mipmap.bofang);
            String duration = userDataVoiceEntity.getDuration();
            // The duration string is shown with two apostrophes as a seconds mark, for example
            // "12" becomes "12''".
            tvVoioceName.setText(duration + "''");
            userInRoomState.setVisibility(View.VISIBLE);
        } else {
            userInRoomState.setVisibility(View.GONE);
        }
    }

    /**
     * 选择不同资料页面的UI
     *
     * @param userInfoDataEntity
     */
    private void setUserInfoUI(UserInfoDataEntity userInfoDataEntity) {
        if (userInfoDataEntity == null) {
            return;
        }
        // mUserEntity is replaced before any UI work, so click handlers that run while this method
        // renders already see the new profile.
        mUserEntity = userInfoDataEntity;
        //守护信息
        if (userInfoDataEntity.getGuardinfo() != null) {
            // An empty active_uid means no guardian: the placeholder that opens
            // CenterGuardianOtherDialog is shown and the guardian avatar, frame, title and name
            // are hidden. A null guardinfo leaves these views unchanged.
            if (TextUtils.equals("", mUserEntity.getGuardinfo().getActive_uid())) {
                ll_other_help_no.setVisibility(View.VISIBLE);
                img_other_head.setVisibility(View.GONE);
                decorateImg.setVisibility(View.GONE);
                img_til.setVisibility(View.GONE);
                tv_help_name.setVisibility(View.GONE);
            } else {
                ll_other_help_no.setVisibility(View.GONE);
                img_other_head.setVisibility(View.VISIBLE);
                decorateImg.setVisibility(View.VISIBLE);
                img_til.setVisibility(View.VISIBLE);
                tv_help_name.setVisibility(View.VISIBLE);

                guardian_activeUid = mUserEntity.getGuardinfo().getActive_uid();
                guardian_name = mUserEntity.getGuardinfo().getGuard_name();
                guardian_headimage = mUserEntity.getGuardinfo().getHeadimage();
                guardian_level = mUserEntity.getGuardinfo().getGuard_level();
                guardian_nickname = mUserEntity.getGuardinfo().getNickname();

                ImageLoader.getInstance().loadAvatar(this, guardian_headimage, img_other_head);
                // For example, level "3" and name "Ann" give "LV.3 Ann".
                tv_help_name.setText("LV." + guardian_level + " " + guardian_name);
            }
        }
        //头部图片信息
        if (userInfoDataEntity.getUser_photos() != null) {
            // The header pager is filled only when the photo list is non-empty. Otherwise it keeps
            // its previous adapter.
            if (userInfoDataEntity.getUser_photos().getList().size() > 0) {
                list = userInfoDataEntity.getUser_photos().getList();
                userHeadImageBg.setAdapter(new PhotoPagerAdapter());
                // A new listener is added on every profile result, and each one recomputes the
                // same counter text.
                userHeadImageBg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int i) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                        // The 1-based page number is derived from the current item when the scroll
                        // state changes. For example, item index 2 of 5 photos shows "3/5".
                        uCurrem = userHeadImageBg.getCurrentItem();
                        uCurrem = uCurrem + 1;
                        tv_pic_num.setText(uCurrem + "/" + list.size());
                    }
                });
                // The initial counter uses uCurrem, which is 1 on first load and otherwise keeps
                // the last page shown.
                tv_pic_num.setText(uCurrem + "/" + userInfoDataEntity.getUser_photos().getList().size());
            }
        }
        headimage = userInfoDataEntity.getHeadimage();
        nickname = userInfoDataEntity.getNickname();

        tvNickname.setText(nickname);
        dynamicTitle.setText(nickname);

        tvId.setText("ID:" + userInfoDataEntity.getUid());

        LinearLayoutManager linearLayoutManagerDt = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyDt.setLayoutManager(linearLayoutManagerDt);
        DTAdapter dtAdapter = new DTAdapter();
        // getUser_dynamics() is dereferenced without a null check. A non-empty list adds its count
        // to the title, for example "最新动态·3", and is shown in a horizontal strip.
        if (userInfoDataEntity.getUser_dynamics().size() > 0) {
            tv_dt.setText("最新动态·" + userInfoDataEntity.getUser_dynamics().size());
        } else {
            tv_dt.setText("最新动态");
        }
        recyDt.setAdapter(dtAdapter);
        recyDt.setHasFixedSize(true);
        recyDt.setNestedScrollingEnabled(false);
        if (userInfoDataEntity.getUser_dynamics().size() > 0) {
            clDt.setVisibility(View.VISIBLE);
            dtAdapter.addData(userInfoDataEntity.getUser_dynamics());
        } else {
            clDt.setVisibility(View.GONE);
        }

        // Distance fills both the top-bar address and the in-page address. An empty distance
        // clears both and hides the location icon.
        if (!TextUtils.isEmpty(userInfoDataEntity.getDistance())) {
            img_address_icon.setVisibility(View.VISIBLE);
            tv_address_t.setText(userInfoDataEntity.getDistance());
            tvAddress.setText("" + userInfoDataEntity.getDistance());
        } else {
            tv_address_t.setText("");
            img_address_icon.setVisibility(View.GONE);
            tvAddress.setText("");
        }

        // Sex "1" and "2" each pick their own badge background and icon and show the age. Other
        // non-empty values are stored in sex but leave the badge unchanged.
        if (!TextUtils.isEmpty(userInfoDataEntity.getSex())) {
            sex = userInfoDataEntity.getSex();
            if (TextUtils.equals("1", sex)) {
                tvInforDetaGender.setText(userInfoDataEntity.getAge());
                llInforDetaBg.setBackgroundResource(R.drawable.information_details_boy_8);
                imgInforDetaGender.setBackgroundResource(R.mipmap.boy_my_dia_logo);
            } else if (TextUtils.equals("2", sex)) {
                tvInforDetaGender.setText(userInfoDataEntity.getAge());
                llInforDetaBg.setBackgroundResource(R.drawable.information_details_gril_8);
                imgInforDetaGender.setBackgroundResource(R.mipmap.girl_my_dia_logo);
            }
        }

        if (!TextUtils.isEmpty(userInfoDataEntity.getSignature() + "")) {
            String signature = userInfoDataEntity.getSignature();
            tvMySignature.setText(signature);
        } else {
            tvMySignature.setText("添加个性签名，交友成功率翻倍哦～");
        }

        // The wealth and charm badges are shown with their level text unless the level is "0".
        // Tapping them opens WealthDialog or CharmDialog.
        if (!TextUtils.isEmpty(userInfoDataEntity.getWealth_level() + "") && !TextUtils.equals("0", userInfoDataEntity.getWealth_level())) {
            wealthLevel.setVisibility(View.VISIBLE);
            String wealthLevel = userInfoDataEntity.getWealth_level();
            tvWealthLevel.setText(wealthLevel + "");
        } else {
            wealthLevel.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(userInfoDataEntity.getCredit_level() + "") && !TextUtils.equals("0", userInfoDataEntity.getCredit_level())) {
            charmLevel.setVisibility(View.VISIBLE);
            String creditLevel = userInfoDataEntity.getCredit_level();
            tvCharmLevel.setText(creditLevel + "");
        } else {
            charmLevel.setVisibility(View.GONE);
        }

        // The int count is compared as text. A count of 0 blanks the label instead of showing "被心动
        // 0".
        if (!TextUtils.equals("0", userInfoDataEntity.getBe_beckon_num() + "")) {
            be_beckon_num = userInfoDataEntity.getBe_beckon_num();
            tvFansNum.setText("被心动 " + be_beckon_num);
        } else {
            tvFansNum.setText("");
        }

        // is_follow "0" shows both follow buttons and sets mGuanzhu to 0. Any other non-empty
        // value hides both buttons and sets it to 1. An empty value leaves the previous state.
        if (!TextUtils.isEmpty(userInfoDataEntity.getIs_follow())) {
            if (TextUtils.equals("0", userInfoDataEntity.getIs_follow())) {
                imgGuanzhu.setVisibility(View.VISIBLE);
                img_guanzhu_t.setVisibility(View.VISIBLE);
                tvGuanzhu.setText("关注");
                tv_guanzhu_t.setText("关注");
                llGuanzhu.setVisibility(View.VISIBLE);
                ll_guanzhu_t.setVisibility(View.VISIBLE);
                mGuanzhu = 0;
            } else {
                imgGuanzhu.setVisibility(View.GONE);
                img_guanzhu_t.setVisibility(View.GONE);
                tvGuanzhu.setText("已关注");
                tv_guanzhu_t.setText("已关注");
                llGuanzhu.setVisibility(View.GONE);
                ll_guanzhu_t.setVisibility(View.GONE);
                mGuanzhu = 1;
            }
        }

        // The ll_wchat certification row is shown only when sex is "2".
        if (TextUtils.equals("2", sex)) {
            ll_wchat.setVisibility(View.VISIBLE);
        } else {
            ll_wchat.setVisibility(View.GONE);
        }

        // The four certification rows are filled by position, not by type. Verified items are
        // placed in the upper rows and unverified ones after them, so a row's label and icon can
        // belong to any of the four checks. The wchat check counts as verified at "2", while the
        // others use "1".
        String isRealpersonAuth = userInfoDataEntity.getIs_realperson_auth();
        String isWchatAuth = userInfoDataEntity.getWechat_auth();
        String isRealNameAuth = "";
        String isMobileAuth = "";
        if (TextUtils.equals("1", isRealpersonAuth)) {
            //0未认证 1已认证
            imgPeopleIcon.setBackgroundResource(R.mipmap.icon_people_certification_true);
            tvPeople.setText("真人已认证");
            if (!TextUtils.isEmpty(userInfoDataEntity.getIs_realname_auth() + "")) {
                isRealNameAuth = userInfoDataEntity.getIs_realname_auth();
                if (TextUtils.equals("1", isRealNameAuth)) {
                    //0未认证 1已认证
                    tvName.setText("实名已认证");
                    imgNameIcon.setBackgroundResource(R.mipmap.icon_name_certification_true);
                    if (!TextUtils.isEmpty(userInfoDataEntity.getIs_mobile_auth() + "")) {
                        isMobileAuth = userInfoDataEntity.getIs_mobile_auth() + "";
                        if (TextUtils.equals("1", isMobileAuth)) {
                            tvPhone.setText("手机已认证");
                            imgPhoneIcon.setBackgroundResource(R.mipmap.icon_phone_certification_true);

                            // In this case the first three checks are verified, so each row keeps
                            // its own type and only the fourth row reflects the wchat value.
                            if (TextUtils.equals("2", isWchatAuth)) {
                                tvWchat.setText("微信已认证");
                                imgWchatIcon.setBackgroundResource(R.mipmap.icon_wchat_certification_true);
                            } else {
                                tvWchat.setText("微信未认证");
                                imgWchatIcon.setBackgroundResource(R.mipmap.icon_wchat_certification_false);
                            }

                        } else if (TextUtils.equals("0", isMobileAuth)) {
                            //0未认证 1已认证
                            if (TextUtils.equals("2", isWchatAuth)) {
                                tvPhone.setText("微信已认证");
                                imgPhoneIcon.setBackgroundResource(R.mipmap.icon_wchat_certification_true);

                                tvWchat.setText("手机未认证");
                                imgWchatIcon.setBackgroundResource(R.mipmap.icon_phone_certification_false);
                            } else {
                                tvPhone.setText("手机未认证");
                                imgPhoneIcon.setBackgroundResource(R.mipmap.icon_phone_certification_false);

                                tvWchat.setText("微信未认证");
                                imgWchatIcon.setBackgroundResource(R.mipmap.icon_wchat_certification_false);
                            }
                        }
                    }
                } else if (TextUtils.equals("0", isRealNameAuth)) {
                    //0未认证 1已认证
                    if (!TextUtils.isEmpty(userInfoDataEntity.getIs_mobile_auth() + "")) {
                        isMobileAuth = userInfoDataEntity.getIs_mobile_auth() + "";
                        if (TextUtils.equals("1", isMobileAuth)) {
                            if (TextUtils.equals("2", isWchatAuth)) {
                                tvName.setText("手机已认证");
                                tvPhone.setText("微信已认证");
                                tvWchat.setText("实名未认证");
                                imgNameIcon.setBackgroundResource(R.mipmap.icon_phone_certification_true);
                                imgPhoneIcon.setBackgroundResource(R.mipmap.icon_wchat_certification_true);
                                imgWchatIcon.setBackgroundResource(R.mipmap.icon_name_certification_false);
                            } else {
                                tvName.setText("手机已认证");
                                tvPhone.setText("实名未认证");
                                tvWchat.setText("微信未认证");
                                imgNameIcon.setBackgroundResource(R.mipmap.icon_phone_certification_true);
                                imgPhoneIcon.setBackgroundResource(R.mipmap.icon_name_certification_false);
                                imgWchatIcon.setBackgroundResource(R.mipmap.icon_wchat_certification_false);
                            }
                        } else if (TextUtils.equals("0", isMobileAuth)) {
                            if (TextUtils.equals("2", isWchatAuth)) {
                                tvName.setText("微信已认证");
                                tvPhone.setText("实名未认证");
                                tvWchat.setText("手机未认证");
                                imgNameIcon.setBackgroundResource(R.mipmap.icon_wchat_certification_true);
                                imgPhoneIcon.setBackgroundResource(R.mipmap.icon_name_certification_false);
                                imgWchatIcon.setBackgroundResource(R.mipmap.icon_phone_certification_false);
                            } else {
                                tvName.setText("实名未认证");
                                tvPhone.setText("手机未认证");
                                imgNameIcon.setBackgroundResource(R.mipmap.icon_name_certification_false);
                                imgPhoneIcon.setBackgroundResource(R.mipmap.icon_phone_certification_false);
                                tvWchat.setText("微信未认证");
                                imgWchatIcon.setBackgroundResource(R.mipmap.icon_wchat_certification_false);
                            }
                        }
                    }
                }
            }
        } else if (TextUtils.equals("0", isRealpersonAuth)) {
            //0未认证 1已认证
            isRealNameAuth = userInfoDataEntity.getIs_realname_auth();
            if (TextUtils.equals("1", isRealNameAuth)) {
                //0未认证 1已认证
                imgPeopleIcon.setBackgroundResource(R.mipmap.icon_name_certification_true);
                tvPeople.setText("实名已认证");

                isMobileAuth = userInfoDataEntity.getIs_mobile_auth() + "";
                if (TextUtils.equals("1", isMobileAuth)) {
                    //0未认证 1已认证
                    if (TextUtils.equals("2", isWchatAuth)) {
                        tvName.setText("手机已认证");
                        tvPhone.setText("微信已认证");
                        tvWchat.setText("真人未认证");
                        imgNameIcon.setBackgroundResource(R.mipmap.icon_phone_certification_true);
                        imgPhoneIcon.setBackgroundResource(R.mipmap.icon_wchat_certification_true);
                        imgWchatIcon.setBackgroundResource(R.mipmap.icon_people_certification_false);
                    } else {
                        tvName.setText("手机已认证");
                        tvPhone.setText("真人未认证");
                        tvWchat.setText("微信未认证");
                        imgNameIcon.setBackgroundResource(R.mipmap.icon_phone_certification_true);
                        imgPhoneIcon.setBackgroundResource(R.mipmap.icon_people_certification_false);
                        imgWchatIcon.setBackgroundResource(R.mipmap.icon_wchat_certification_false);
                    }
                } else if (TextUtils.equals("0", isMobileAuth)) {
                    //0未认证 1已认证
                    if (TextUtils.equals("2", isWchatAuth)) {
                        tvName.setText("微信已认证");
                        tvPhone.setText("真人未认证");
                        tvWchat.setText("手机未认证");
                        imgNameIcon.setBackgroundResource(R.mipmap.icon_wchat_certification_true);
                        imgPhoneIcon.setBackgroundResource(R.mipmap.icon_people_certification_false);
                        imgWchatIcon.setBackgroundResource(R.mipmap.icon_phone_certification_false);
                    } else {
                        tvName.setText("真人未认证");
                        tvPhone.setText("手机未认证");
                        tvWchat.setText("微信未认证");
                        imgNameIcon.setBackgroundResource(R.mipmap.icon_people_certification_false);
                        imgPhoneIcon.setBackgroundResource(R.mipmap.icon_phone_certification_false);
                        imgWchatIcon.setBackgroundResource(R.mipmap.icon_wchat_certification_false);
                    }
                }
            } else if (TextUtils.equals("0", isRealNameAuth)) {
                //0未认证 1已认证
                isMobileAuth = userInfoDataEntity.getIs_mobile_auth() + "";
                if (TextUtils.equals("1", isMobileAuth)) {
                    //0未认证 1已认证
                    if (TextUtils.equals("2", isWchatAuth)) {
                        tvName.setText("微信已认证");
                        tvPeople.setText("手机已认证");
                        tvPhone.setText("真人未认证");
                        tvWchat.setText("实名未认证");
                        imgPeopleIcon.setBackgroundResource(R.mipmap.icon_phone_certification_true);
                        imgNameIcon.setBackgroundResource(R.mipmap.icon_wchat_certification_true);
                        imgPhoneIcon.setBackgroundResource(R.mipmap.icon_people_certification_false);
                        imgWchatIcon.setBackgroundResource(R.mipmap.icon_name_certification_false);
                    } else {
                        tvName.setText("真人未认证");
                        tvPeople.setText("手机已认证");
                        tvPhone.setText("实名未认证");
                        tvWchat.setText("微信未认证");
                        imgPeopleIcon.setBackgroundResource(R.mipmap.icon_phone_certification_true);
                        imgNameIcon.setBackgroundResource(R.mipmap.icon_people_certification_false);
                        imgPhoneIcon.setBackgroundResource(R.mipmap.icon_name_certification_false);
                        imgWchatIcon.setBackgroundResource(R.mipmap.icon_wchat_certification_false);
                    }
                } else if (TextUtils.equals("0", isMobileAuth)) {
                    //0未认证 1已认证
                    if (TextUtils.equals("2", isWchatAuth)) {
                        tvPeople.setText("微信已认证");
                        tvName.setText("真人未认证");
                        tvPhone.setText("实名未认证");
                        tvWchat.setText("手机未认证");
                        imgNameIcon.setBackgroundResource(R.mipmap.icon_people_certification_false);
                        imgPeopleIcon.setBackgroundResource(R.mipmap.icon_wchat_certification_true);
                        imgPhoneIcon.setBackgroundResource(R.mipmap.icon_name_certification_false);
                        imgWchatIcon.setBackgroundResource(R.mipmap.icon_phone_certification_false);
                    } else {
                        tvName.setText("实名未认证");
                        tvPeople.setText("真人未认证");
                        tvPhone.setText("手机未认证");
                        tvWchat.setText("微信未认证");
                        imgPeopleIcon.setBackgroundResource(R.mipmap.icon_people_certification_false);
                        imgNameIcon.setBackgroundResource(R.mipmap.icon_name_certification_false);
                        imgPhoneIcon.setBackgroundResource(R.mipmap.icon_phone_certification_false);
                        imgWchatIcon.setBackgroundResource(R.mipmap.icon_wchat_certification_false);
                    }
                }
            }
        }

        // stringsLabelJljh holds "key：value" facts for the two-column grid, and stringsLabelName
        // holds the user's tag labels.
        List<String> stringsLabelName = new ArrayList<>();
        List<String> stringsLabelJljh = new ArrayList<>();

        // Empty fields and placeholder values are left out: "保密" for emotional state and "0" for
        // city, education and income.
        if (!TextUtils.isEmpty(userInfoDataEntity.getEmotional_state())) {
            if (!TextUtils.equals("保密", userInfoDataEntity.getEmotional_state())) {
                stringsLabelJljh.add("情感状况：" + userInfoDataEntity.getEmotional_state());
            }
        }
        if (!TextUtils.isEmpty(userInfoDataEntity.getCity())) {
            if (!TextUtils.equals("0", userInfoDataEntity.getCity())) {
                stringsLabelJljh.add("所在地：" + userInfoDataEntity.getCity());
            }
        }
        if (!TextUtils.isEmpty(userInfoDataEntity.getEducation())) {
            if (!TextUtils.equals("0", userInfoDataEntity.getEducation())) {
                stringsLabelJljh.add("学历：" + userInfoDataEntity.getEducation());
            }
        }
        // Height is parsed with NumberUtils.toInt. A 0 result skips it, while for example "170"
        // adds "身高：170cm".
        if (NumberUtils.toInt(userInfoDataEntity.getHeight()) != 0) {
            stringsLabelJljh.add("身高：" + userInfoDataEntity.getHeight() + "cm");
        }
        if (!TextUtils.isEmpty(userInfoDataEntity.getAnnual_income())) {
            if (!TextUtils.equals("0", userInfoDataEntity.getAnnual_income())) {
                stringsLabelJljh.add("年收入： " + userInfoDataEntity.getAnnual_income());
            }
        }
        recy_jbxx.setHasFixedSize(true);
        recy_jbxx.setNestedScrollingEnabled(false);
        JbxxAdapter jbxxAdapter = new JbxxAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recy_jbxx.setLayoutManager(gridLayoutManager);
        recy_jbxx.setAdapter(jbxxAdapter);
        jbxxAdapter.setNewData(stringsLabelJljh);

        // The null check sits in the loop condition, so a missing label list yields no labels.
        for (int i = 0; userInfoDataEntity.getLabel_list() != null && i < userInfoDataEntity.getLabel_list().size(); i++) {
            stringsLabelName.add(userInfoDataEntity.getLabel_list().get(i).getLabel_name());
        }

        // tvMyBanseFit acts as an empty-state hint and is visible only when there are no labels.
        if (stringsLabelName.size() > 0) {
            tvMyBanseFit.setVisibility(View.GONE);
        } else {
            tvMyBanseFit.setVisibility(View.VISIBLE);
        }

        recyMyBase.setLabels(stringsLabelName);
    }

    /**
     * 1-based number of the photo shown in the "n/total" counter, shared between setUserInfoUI and
     * the page listener.
     */
    private int uCurrem = 1;

    /**
     * 相册
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads the outer list, which setUserInfoUI replaces before attaching a new adapter.
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page is a plain ImageView created on demand and added to the container. The
            // same view is returned as the page key so isViewFromObject can match by identity.
            ImageView view = new ImageView(InformationDetailsOtherActivity.this);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the photos from mUserEntity into a new ArrayList so it can be passed
                    // as a Serializable extra.
                    List<UserPhotosBeanXX> mUserInfodatas = new ArrayList<>();
                    for (int i = 0; i < mUserEntity.getUser_photos().getList().size(); i++) {
                        mUserInfodatas.add(mUserEntity.getUser_photos().getList().get(i));
                    }
                    Intent intent1 = new Intent(InformationDetailsOtherActivity.this, PicBannerActivity.class);
                    intent1.putExtra("uid", uid);
                    intent1.putExtra("nickname", nickname);
                    // The viewer gets the raw profile as Gson JSON and the photo list as a
                    // Serializable. The position is 1-based and sent as a string, for example page
                    // index 0 is sent as "1".
                    intent1.putExtra("mUserInfodata", new Gson().toJson(mUserInfodata));
                    intent1.putExtra("mUserInfodatas", (Serializable) mUserInfodatas);
                    intent1.putExtra("position", (position + 1) + "");
                    intent1.putExtra("id", "2");
                    startActivity(intent1);

                }
            });

            ImageLoader.getInstance().load(InformationDetailsOtherActivity.this, list.get(position).getBaseimg_url(), view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object objec) {
            // Pages are removed from the container when the pager discards them, matching the
            // addView in instantiateItem.
            container.removeView((View) objec);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity comparison is enough.
            return view == object;
        }
    }

    /**
     * 刷新用户信息
     */
    private final Runnable refreshUserInfo = () -> {
        // Skips the reload when the view model is not available. Otherwise it repeats the three
        // loads from initData. onDestroy removes any pending post of it.
        if (mViewModel == null) {
            return;
        }
        initData();
    };
}
