/*
 * Shows the signed-in user's own profile and lets them edit it. It asks MineViewModel for the
 * profile, the voice signature and the dress items, and the LiveBus observers registered in
 * dataObserver draw each result into the views found in initView. Refreshes start from
 * onPostResume, from a Runnable that onResume posts with a 1.5-second delay, and from onRestart,
 * so the same data can arrive several times and each render builds fresh adapters. Taps go through
 * onClick to other screens, to playback of the voice signature, or to a photo flow: camera or
 * gallery, then doCropPhoto, then onActivityResult, then a view-model upload whose result comes
 * back on tokenTag or albumTag. The scroll listener and initRedPackageState share showRedPackage
 * and position to pick which of two prompt views is visible.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.opensource.svgaplayer.SVGAImageView;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.dialog.LoadingDialog;
import com.lanlanex.ubchat.common.utils.AudioPlayer;
import com.lanlanex.ubchat.common.utils.CommonEvents.ApiUrls;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.PermissionUtils;
import com.lanlanex.ubchat.common.utils.ScreenUtils2;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.SpanUtils;
import com.lanlanex.ubchat.common.utils.actions.AppActions;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.common.utils.CacheDirUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.CallBackEntity;
import com.lanlanex.ubchat.user.data.model.UserDataVoiceEntity;
import com.lanlanex.ubchat.user.data.model.UserDressType;
import com.lanlanex.ubchat.user.data.model.UserInfoDataEntity;
import com.lanlanex.ubchat.user.data.model.UserPhotosBeanXX;
import com.lanlanex.ubchat.user.ui.activity.user_info.MyLabelEditActivity;
import com.lanlanex.ubchat.user.ui.adapter.JbxxAdapter;
import com.lanlanex.ubchat.user.ui.adapter.UserDiaDynamicsAdapter;
import com.lanlanex.ubchat.user.ui.adapter.UserDiaInformationAdapter;
import com.lanlanex.ubchat.user.ui.adapter.UserDiaPicAdapter;
import com.lanlanex.ubchat.user.ui.advertise.EditPopItemAdapter;
import com.lanlanex.ubchat.user.ui.dialog.CenterGuardianMineDialog;
import com.lanlanex.ubchat.user.ui.dynamic.MyDynamicActivity;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;
import com.lanlanex.ubchat.user.utils.DialogFactory;
import com.lanlanex.ubchat.user.utils.ImageCropper;
import com.lanlanex.ubchat.user.utils.EventKeys;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 用户资料
 */
public class InformationDetailsActivity extends AbsLifecycleActivity<MineViewModel> implements View.OnClickListener {

    /**
     * Event key handed to AppActions.openRecord when the user has no voice signature yet, so the
     * recording screen can report back under this key.
     */
    public static final String EVENT_RECORD = com.lanlanex.ubchat.arch.mvvm.event.EventKeys.generate();
    /**
     * Request codes matched in onActivityResult. REQUEST_CAMERA results are sent on to cropping.
     * REQUEST_PICKED results upload an avatar and REQUEST_ALBUM_PICKED results upload an album
     * photo. doCropPhoto starts the cropper under REQUEST_ALBUM_PICKED.
     */
    private static final int REQUEST_CAMERA = 0x06;
    private static final int REQUEST_PHOTO = 0x05;
    private static final int REQUEST_PICKED = 0x07;
    private static final int REQUEST_ALBUM_PICKED = 0x08;
    private static final String[] takePhotoPermission = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Permission request codes. onRequestPermissionsResult reacts only when the returned code
     * equals one of these two; any other code is ignored there.
     */
    private static final int MUST_PERMISSION_GRANTED_TAKE_PHOTO = 1;
    private static final int MUST_PERMISSION_GRANTED_PIC = 2;
    private static final String[] picPermission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private LinearLayout llInforDetaBg;
    private ImageView imgInforDetaGender;
    private TextView tvInforDetaGender;
    private TextView tvNickname;
    private TextView dynamicTitle;
    private TextView tvId;
    private TextView tvAddress;
    private TextView tvFansNum;//粉丝
    private RelativeLayout wealthLevel;//财富等级
    private RelativeLayout charmLevel;//魅力等级
    private TextView tvWealthLevel;  //财富等级
    private TextView tvCharmLevel;  //魅力等级

    private LinearLayout ll_wchat;
    private TextView tv_dt;
    private RecyclerView recyDt;
    private RecyclerView recyPic;
    private TextView tv_pic;
    private LabelsView recyMyBase;
    private TextView tvMySignature;//个性签名
    private RelativeLayout clGift;
    private RecyclerView recyGift;
    private TextView tvMyBanseFit;//标签
    private ImageView imgEd;
    private LinearLayout lled;
    private ImageView imgLuzhi;
    private ImageView imgWchatIcon;
    private ImageView imgPeopleIcon;
    private ImageView imgNameIcon;
    private ImageView imgPhoneIcon;
    private TextView tvWchat;
    private TextView tvPeople;
    private TextView tvName;
    private TextView tvPhone;
    /**
     * headimage is refreshed from every profile render and passed to CenterGuardianMineDialog. sex
     * keeps the last non-empty sex value from the profile.
     */
    private String headimage, sex;
    /**
     * Local path of the avatar being uploaded, recorded by uploadImg. It is copied into the cached
     * user info once the tokenTag observer reports success.
     */
    private String filePath;
    private ImageView ivLeftBtn;//左上角返回按钮
    private TextView editChange;//编辑
    private LinearLayout llTop;
    private ImageView userHeadImageBg;//头像背景
    /**
     * Latest profile from userInfoEvent, or null before the first one arrives. onClick serializes
     * it to JSON for PicBannerActivity and returns early while it is null.
     */
    private UserInfoDataEntity mUserInfodata;
    /**
     * Latest voice-signature data. onClick needs a non-empty sound URL from it before it will play
     * anything.
     */
    private UserDataVoiceEntity mUserSounddata;
    private LinearLayout userInRoomState;//音频布局
    private TextView tvVoioceName;//音频

    private Dialog loadingDialog;
    /**
     * True when this screen is not playing the voice signature. onClick flips it on each tap, and
     * onStop, the playback-finished event, a successful completion callback and new voice data
     * reset it to true, so the next tap starts playback again.
     */
    private boolean isPause;
    /**
     * Scroll distance in pixels over which the top bar fades from clear to opaque white. It is
     * header image height minus top bar height, measured after layout in initView, and stays 0
     * until that post runs.
     */
    private int scroll_height;

    /**
     * Main-thread handler for the delayed refresh. onDestroy removes the pending Runnable so it
     * cannot fire after the screen is gone.
     */
    private final Handler mHandler = new Handler();

    /**
     * Delayed profile refresh posted by onResume. It bails out if the view model has not been
     * created yet.
     */
    private final Runnable refreshUserInfo = () -> {
        if (mViewModel == null) return;
        initData();
    };

    // 播放状态2 录制1 播放
    private int mSound = 2;
    //个性签名
    private String mSign;

    /**
     * Frame drawn over the guardian's avatar. Like img_other_head, a tap on it opens
     * GuardDetailActivity.
     */
    private SVGAImageView decorateImg;
    private ImageView img_other_head;//守护头像
    private ConstraintLayout ll_other_help_no;//暂无守护
    /**
     * Guardian fields are filled only when the profile carries a non-empty active uid. Otherwise
     * they keep whatever an earlier render stored.
     */
    private String guardian_nickname;
    private String guardian_headimage;
    private String guardian_level;
    private String guardian_name;
    private String guardian_activeUid;
    private TextView tv_help_name;
    private ImageView img_til;

    //基本信息
    private RecyclerView recy_jbxx;

    /**
     * Layout inflated by the base activity before initViews runs.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_information_details;
    }

    /**
     * Order matters: initView must assign every view field before initEvent attaches listeners to
     * them, or those calls would hit null fields. initData only needs the view model from the base
     * class.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    /**
     * Routes most taps to onClick. The dynamics row and the scroll listener get their own handlers
     * here.
     */
    private void initEvent() {
        lled.setOnClickListener(this);
        imgEd.setOnClickListener(this);
        ivLeftBtn.setOnClickListener(this);
        userInRoomState.setOnClickListener(this);
        charmLevel.setOnClickListener(this);
        wealthLevel.setOnClickListener(this);
        userHeadImageBg.setOnClickListener(this);
        clGift.setOnClickListener(this);
        findViewById(R.id.ll_editChange).setOnClickListener(this);
        findViewById(R.id.cl_pic).setOnClickListener(this);
        findViewById(R.id.cl_signature).setOnClickListener(this);
        findViewById(R.id.cl_certification).setOnClickListener(this);
        findViewById(R.id.cl_my_base).setOnClickListener(this);
        findViewById(R.id.cl_basic_information).setOnClickListener(this);

        // Opens the user's own dynamics list, passing the uid and the nickname from the cached
        // user info.
        findViewById(R.id.cl_dt_mine).setOnClickListener(view -> {
            Intent intent = new Intent(InformationDetailsActivity.this, MyDynamicActivity.class);
            String uid = UserManager.getUserInfo().getUid();
            String nickname = UserManager.getUserInfo().getNickname();
            intent.putExtra("uid", uid);
            intent.putExtra("nickName", nickname);
            startActivity(intent);
        });

        // Each scroll event does two things: it places the prompt view (full banner at the very
        // top, small icon once scrolled) and it fades the top bar.
        NestedScrollView scrollView = findViewById(R.id.scrollView);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑动布局方法，scrollX：左右滑，scrollY：上下滑（单位：像素）
                position = scrollY;
                // position is stored first so that a later initRedPackageState picks the same
                // variant as the scroll position. When no prompt is needed, both variants are
                // hidden on every scroll.
                if (showRedPackage) {
                    if (scrollY > 0) {
                        lled.setVisibility(View.GONE);
                        imgEd.setVisibility(View.VISIBLE);
                    } else {
                        lled.setVisibility(View.VISIBLE);
                        imgEd.setVisibility(View.GONE);
                    }
                } else {
                    lled.setVisibility(View.GONE);
                    imgEd.setVisibility(View.GONE);
                }
                // While the header is still partly visible, the top bar stays white but
                // translucent and the back arrow and edit text stay light.
                if (scrollY < scroll_height) {
                    // Alpha grows linearly with scroll. With scroll_height 400 and scrollY 100,
                    // alpha is 100*255/400 = 63, so the color is 0x3FFFFFFF: white at about a
                    // quarter opacity. At scrollY 399 it reaches 254.
                    int height = scrollY * 255 / scroll_height;
                    //白色背景，透明度随滑动距离变化
                    int color = height << 24 | 0xff0000 | 0xff00 | 0xff;
                    llTop.setBackgroundColor(color);
                    ivLeftBtn.setImageResource(R.mipmap.ic_white_back);
                    editChange.setTextColor(getResources().getColor(R.color.white));
                    dynamicTitle.setVisibility(View.GONE);
                } else {
                    // Past the header the bar is solid white, the nickname title appears, and the
                    // back arrow and edit text switch to dark so they stay readable.
                    dynamicTitle.setVisibility(View.VISIBLE);
                    llTop.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    ivLeftBtn.setImageResource(R.mipmap.icon_black_back);
                    editChange.setTextColor(getResources().getColor(R.color.black));
                }

            }
        });

    }

    /**
     * Binds every view field and sets the fixed layout. Prompt views start hidden until
     * initRedPackageState decides.
     */
    private void initView() {

        ll_wchat = findViewById(R.id.ll_wchat);
        tv_pic = findViewById(R.id.tv_pic);
        tvPeople = findViewById(R.id.tv_people_name);
        tvName = findViewById(R.id.tv_name_name);
        tvPhone = findViewById(R.id.tv_phone_name);
        tvWchat = findViewById(R.id.tv_wchat_name);
        lled = findViewById(R.id.ll_edu);
        imgEd = findViewById(R.id.img);
        tvMyBanseFit = findViewById(R.id.tv_my_banse_fit);
        userHeadImageBg = findViewById(R.id.userHeadImageBg);
        imgLuzhi = findViewById(R.id.img_Luzhi);
        tvVoioceName = findViewById(R.id.tv_voioce_name);
        userInRoomState = findViewById(R.id.userInRoomState);
        ivLeftBtn = findViewById(R.id.iv_left_btn);
        dynamicTitle = findViewById(R.id.dynamicTitle);
        editChange = findViewById(R.id.editChange);
        tvNickname = findViewById(R.id.tv_nickname);
        llInforDetaBg = findViewById(R.id.ll_infor_deta_bg);
        imgInforDetaGender = findViewById(R.id.img_infor_deta_gender);
        tvInforDetaGender = findViewById(R.id.tv_infor_deta_gender);
        wealthLevel = findViewById(R.id.wealthLevel);
        charmLevel = findViewById(R.id.charmLevel);
        tvWealthLevel = findViewById(R.id.tv_wealthLevel);
        tvCharmLevel = findViewById(R.id.tv_charmLevel);
        tvId = findViewById(R.id.tv_id);
        tvAddress = findViewById(R.id.tv_address);
        tvFansNum = findViewById(R.id.tv_fans_num);
        tv_dt = findViewById(R.id.tv_dt);
        clGift = findViewById(R.id.cl_gift);
        recyDt = findViewById(R.id.recy_dt);
        recyPic = findViewById(R.id.recy_pic);
        recyMyBase = findViewById(R.id.recy_my_base);
        tvMySignature = findViewById(R.id.tv_my_signature);
        recyGift = findViewById(R.id.recy_gift);

        imgWchatIcon = findViewById(R.id.img_icon_wchat_certification);
        imgPeopleIcon = findViewById(R.id.img_icon_people_certification);
        imgNameIcon = findViewById(R.id.img_icon_name_certification);
        imgPhoneIcon = findViewById(R.id.img_icon_phone_certification);
        llTop = findViewById(R.id.ll_top);
        //默认隐藏红包
        lled.setVisibility(View.GONE);
        imgEd.setVisibility(View.GONE);
        //基本信息
        recy_jbxx = findViewById(R.id.recy_jbxx);
        findViewById(R.id.cl_jbxx).setOnClickListener(this);
        ll_other_help_no = findViewById(R.id.ll_other_help_no);
        ll_other_help_no.setOnClickListener(this);
        img_other_head = findViewById(R.id.img_other_head);
        img_other_head.setOnClickListener(this);
        decorateImg = findViewById(R.id.decorateImg);
        decorateImg.setOnClickListener(this);
        tv_help_name = findViewById(R.id.tv_help_name);
        img_til = findViewById(R.id.img_til);

        // The spacer view is sized to the status-bar height so the top bar sits below the system
        // status bar in the immersive layout.
        View view = findViewById(R.id.view_top);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = ScreenUtils2.getStatusBarHeight((Context) this);
        view.setLayoutParams(layoutParams);
        // Heights are only known after layout, so they are read in a posted Runnable. Until it
        // runs, scroll_height is 0.
        llTop.post(() -> {
            int top = llTop.getHeight();
            scroll_height = userHeadImageBg.getHeight() - top;
        });

    }

    /**
     * Each time the screen returns to the foreground, the same three requests as initData are
     * sent, plus loadUserData for the current uid.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        mViewModel.getUserInfo();
        mViewModel.getUserVoice();
        mViewModel.getUserDress("1", UserManager.getUserInfo().getUid());
        mViewModel.loadUserData(UserManager.getUserInfo().getUid());
    }

    /**
     * Stops any voice playback started here and drops the pending delayed refresh.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopaudio();
        mHandler.removeCallbacks(refreshUserInfo);
    }

    /**
     * Leaving the screen stops the shared AudioPlayer and resets the play icon, so coming back
     * shows the stopped state.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isPause = true;
        imgLuzhi.setImageResource(R.mipmap.bofang);
        AudioPlayer.getInstance().stop();
    }

    /**
     * Dispatches on view id. Several ids share a branch where they lead to the same screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.userInRoomState) {
            // mSound 1 means a voice signature exists, so a tap toggles playback. mSound 2 means
            // none exists, so a tap opens the recorder. setUserSoundInfoUI sets the value.
            if (mSound == 1) {
                if (mUserSounddata == null || TextUtils.isEmpty(mUserSounddata.getSound_url())) {
                    ToastUtils.show("语音签名加载失败");
                    return;
                }
                // Starting playback: room audio is paused first, the shared player is stopped so
                // two clips never overlap, and the icon switches to the pause image.
                if (isPause) {
                    //播放
                    SpanUtils.pauseRoomAudio();
                    isPause = false;
                    AudioPlayer.getInstance().stop();
                    imgLuzhi.setImageResource(R.mipmap.zanting);
                    // When playback finishes successfully, isPause goes back to true and the icon
                    // is reset. The icon change goes through runOnUiThread so the view is only
                    // touched on the main thread. A failed completion leaves both as they are.
                    AudioPlayer.getInstance().play(mUserSounddata.getSound_url(), new AudioPlayer.AudioCompletionListener() {
                        @Override
                        public void onCompletion(Boolean success) {
                            if (success) {
                                isPause = true;

                                runOnUiThread(() -> updateIcon());
                            }
                        }

                        private void updateIcon() {
                            imgLuzhi.setImageResource(R.mipmap.bofang);
                        }
                    });
                } else {
                    // Second tap while playing: stop the player and show the play icon again.
                    isPause = true;
                    imgLuzhi.setImageResource(R.mipmap.bofang);
                    AudioPlayer.getInstance().stop();
                }
            } else if (mSound == 2) {
                //跳转录音页面
                AppActions.openRecord(EVENT_RECORD);
                // Any voice playback is stopped after the recorder is opened, and isPause is reset
                // to true.
                stopaudio();
            }
        } else if (v.getId() == R.id.ll_editChange || v.getId() == R.id.cl_basic_information ||
                v.getId() == R.id.ll_edu || v.getId() == R.id.img || v.getId() == R.id.cl_jbxx) {
            // The edit button, the basic-info sections and both prompt views all open the same
            // profile editor.
            Intent intentV = new Intent(InformationDetailsActivity.this, UserActivity.class);
            startActivity(intentV);
        } else if (v.getId() == R.id.wealthLevel) {
            //财富等级
            ShowWebActivity.start(InformationDetailsActivity.this, ApiUrls.WEALTH_LEVEL_URL + "?token=" + UserManager.getToken(), false);
        } else if (v.getId() == R.id.charmLevel) {
            //魅力等级
            ShowWebActivity.start(InformationDetailsActivity.this, ApiUrls.CHARM_LEVEL_URL + "?token=" + UserManager.getToken() + "&sex=" + UserManager.getUserInfo().getSex(), false);
        } else if (v.getId() == R.id.userHeadImageBg) {
            // Nothing happens until a profile with a photo object has loaded, because the banner
            // screen is built from that profile.
            if (mUserInfodata == null || mUserInfodata.getUser_photos() == null) return;
            Intent intent = new Intent(InformationDetailsActivity.this, PicBannerActivity.class);
            Gson gson = new Gson();
            String s = gson.toJson(mUserInfodata);
            intent.putExtra("mUserInfodata", s);
            String uid = UserManager.getUserInfo().getUid();
            String nickname = UserManager.getUserInfo().getNickname();
            intent.putExtra("uid", uid);
            intent.putExtra("nickname", nickname);
            // The header image opens the banner with position "1" and id "1". An album thumbnail
            // instead passes its own position, the photo list and id "2".
            intent.putExtra("position", "1");

            intent.putExtra("id", "1");
            startActivity(intent);
        } else if (v.getId() == R.id.cl_certification) {
            Intent intentUpdate = new Intent(InformationDetailsActivity.this, CertificationActivity.class);
            startActivity(intentUpdate);
        } else if (v.getId() == R.id.cl_signature) {//个性签名
            Intent intentS = new Intent(InformationDetailsActivity.this, UpdateUserInfoActivity.class);
            // Type 2 tells UpdateUserInfoActivity which field it edits. The current signature is
            // passed in as the starting text.
            int type = 2;
            intentS.putExtra("type", type);
            intentS.putExtra("content", UserManager.getUserInfo().getSignature());
            // The result comes back under UPDATE_SIGN in onActivityResult, which sends the new
            // text to the view model.
            startActivityForResult(intentS, UPDATE_SIGN);
            StatisticsUtils.onEvent("H27");
        } else if (v.getId() == R.id.cl_my_base) {
            Intent intentM = new Intent(InformationDetailsActivity.this, MyLabelEditActivity.class);
            startActivity(intentM);
        } else if (v.getId() == R.id.iv_left_btn) {
            finish();
        } else if (v.getId() == R.id.cl_pic) {
            Intent intent = new Intent(InformationDetailsActivity.this, PicListOtherActivity.class);
            String uid = UserManager.getUserInfo().getUid();
            String nickname = UserManager.getUserInfo().getNickname();
            intent.putExtra("uid", uid);
            intent.putExtra("nickname", nickname);
            startActivity(intent);
        } else if (v.getId() == R.id.ll_other_help_no) {//暂无守护
            // Shown when there is no active guardian. It receives this user's head image, the
            // literal "1" and the current uid.
            CenterGuardianMineDialog mineDialog = new CenterGuardianMineDialog(this, headimage, "1", UserManager.getUserInfo().getUid());
            mineDialog.show();
        } else if (v.getId() == R.id.img_other_head || v.getId() == R.id.decorateImg) {//点击头像
            Intent intent1 = new Intent(InformationDetailsActivity.this, GuardDetailActivity.class);
            startActivity(intent1);
        }
    }

    /**
     * Stops voice playback through AppActions and marks this screen as not playing.
     */
    private void stopaudio() {
        AppActions.stopVoicePlay();
        isPause = true;
    }

    /**
     * A delayed refresh is posted 1.5 seconds after each resume, in addition to the immediate
     * requests sent in onPostResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mHandler.postDelayed(refreshUserInfo, 1500);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // Three requests: profile, voice signature, and dress items with type "1" for the current
        // uid. Each answer arrives on its own LiveBus key handled in dataObserver.
        mViewModel.getUserInfo();
        mViewModel.getUserVoice();
        mViewModel.getUserDress("1", UserManager.getUserInfo().getUid());
    }

    /**
     * Every subscription is tied to this activity as lifecycle owner, so updates stop when it is
     * destroyed.
     */
    @Override
    protected void dataObserver() {
        super.dataObserver();
        //用户资料
        LiveBus.get().subscribe(mViewModel.userInfoEvent, UserInfoDataEntity.class)
                .observe(this, userInfoDataEntity -> {
                    // A null profile is ignored, so the last rendered state stays on screen.
                    if (userInfoDataEntity == null) return;
                    mUserInfodata = userInfoDataEntity;
                    setUserInfoUI(userInfoDataEntity);
                });

        //播放完毕
        LiveBus.get().subscribe(EventKeys.VOICE_PLAY_FINISHED, Boolean.class)
                .observe(this, sound -> {
                    // Fires when voice playback ends anywhere. The icon resets, and room audio is
                    // resumed only if the user is in a room and its audio was paused for playback.
                    LogUtils.debug("dataObserver:播放完了");
                    imgLuzhi.setImageResource(R.mipmap.bofang);
                    isPause = true;
                    if (UserManager.isInRoom && UserManager.isRoomAudioPaused) {
                        AppActions.resumeRoomAudio();
                        UserManager.setRoomAudioPaused(false);
                    }
                });

        //用户声音
        LiveBus.get().subscribe(mViewModel.userVoiceEvent, UserDataVoiceEntity.class)
                .observe(this, userDataVoiceEntity -> {
                    // A null voice result is ignored and leaves mSound as it was.
                    if (userDataVoiceEntity == null) return;
                    mUserSounddata = userDataVoiceEntity;
                    setUserSoundInfoUI(userDataVoiceEntity);
                    // New voice data means nothing from this screen is playing yet, so the next
                    // tap starts playback.
                    isPause = true;
                });

        //用户装扮
        LiveBus.get().subscribe(mViewModel.userDressEvent, List.class).observe(this, dataVoiceEntity -> {
            // The event carries a raw List, which is handed on unchecked as a list of
            // UserDressType.
            if (dataVoiceEntity == null) return;
            setUserDressUI(dataVoiceEntity);
        });

        //上传头像结果
        LiveBus.get().subscribe((Object) mViewModel.tokenTag, CallBackEntity.class).observe(this, callBackEntity -> {
            // Avatar upload result, with three outcomes: null is a failure; a non-zero code with
            // non-empty data is a success; anything else shows the server message, or a generic
            // failure text when that message is empty.
            LogUtils.debug("qnTokenResult token = " + callBackEntity);
            dismissProgressDialog();
            if (callBackEntity == null) {
                ToastUtils.show("上传失败");
            } else if (callBackEntity.getCode() != 0 && !TextUtils.isEmpty(callBackEntity.getData())) {
                // On success the cached user info gets the local file path as its head image at
                // once, and the profile is fetched again to redraw with server data.
                ToastUtils.show("上传成功");
                UserManager.getUserInfo().setHeadimage(filePath);
                mViewModel.getUserInfo();
            } else {
                if (TextUtils.isEmpty(callBackEntity.getMessage()))
                    ToastUtils.show("上传失败");
                else
                    ToastUtils.show(callBackEntity.getMessage());
            }
        });

        //更新相片
        LiveBus.get().subscribe(mViewModel.albumTag, Boolean.class).observe(this, success -> {
            // Album upload result. On success the stored picker selection is cleared and the
            // profile is fetched again, so the new photo shows up in the album row.
            dismissProgressDialog();
            if (success) {
                ToastUtils.show("上传成功");
                if (UserManager.getUserInfo() != null) {
                    photos.clear();
                    mViewModel.getUserInfo();
                }
            } else {
                ToastUtils.show("上传失败请重试");
            }
        });

        LiveBus.get().subscribe((Object) mViewModel.signatureField, Boolean.class).observe(this, aBoolean -> {
            // The signature text stays in mSign from onActivityResult until the save is confirmed
            // here. Only then are the view and the cached user info updated.
            if (aBoolean) {
                tvMySignature.setText(mSign);
                UserManager.getUserInfo().setSignature(mSign);
            }
        });
    }

    @Override
    protected void initStatusBar() {
        // Status-bar icons are made dark so they stay visible on the light top bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true) //状态栏字体是深色，不写默认为亮色
                .init();
    }

    /**
     * 取消正在加载动画
     */
    public void dismissProgressDialog() {
        // Closes the shared LoadingDialog opened in onActivityResult. The loadingDialog field used
        // by showProgressDialog is a separate dialog.
        LoadingDialog.dismissDialog();
    }

    //显示加载框
    public void showProgressDialog(String content) {
        // The dialog is created on first use and reused afterward, so the content text of later
        // calls is not applied.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createLoadingDialog(this, content, true);
        }
        loadingDialog.show();
    }

    /**
     * 用户装扮
     */
    private void setUserDressUI(List<UserDressType> dataVoiceEntity) {
        // An empty list hides the dress section. The grid below is still rebuilt with the empty
        // list.
        if (dataVoiceEntity == null) return;
        if (dataVoiceEntity.size() > 0) {
            clGift.setVisibility(View.VISIBLE);
        } else {
            clGift.setVisibility(View.GONE);
        }
        // Four columns with vertical scrolling turned off, so the outer NestedScrollView does all
        // the scrolling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyGift.setLayoutManager(gridLayoutManager);
        // A new adapter is created on every dress event instead of updating the old one.
        UserDiaInformationAdapter adapter = new UserDiaInformationAdapter(dataVoiceEntity, InformationDetailsActivity.this);
        recyGift.setAdapter(adapter);
        recyGift.setNestedScrollingEnabled(false);
    }

    /**
     * 用户录音
     */
    private void setUserSoundInfoUI(UserDataVoiceEntity userVoiceEntity) {
        if (userVoiceEntity == null) return;
        userVoiceEntity.getSound_url();
        // A non-empty sound URL selects play mode (mSound 1) and shows the duration. Otherwise
        // record mode (mSound 2) shows the record prompt.
        if (!TextUtils.isEmpty(userVoiceEntity.getSound_url())) {
            mSound = 1;
            imgLuzhi.setImageResource(R.mipmap.bofang);
            String voioce = userVoiceEntity.getDuration();
            // The duration text is shown with two apostrophes after it, so "15" is displayed as
            // 15''.
            tvVoioceName.setText(voioce + "''");
        } else {
            mSound = 2;
            imgLuzhi.setImageResource(R.mipmap.luzhi);
            tvVoioceName.setText("录制");
        }
        //设置状态
        if (TextUtils.equals("0", userVoiceEntity.getStatus())) {
            // A status of "0" hides the whole voice row. Any other status, including null, shows
            // it.
            userInRoomState.setVisibility(View.GONE);
        } else {
            userInRoomState.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新用户资料
     */
    private void setUserInfoUI(UserInfoDataEntity userInfoDataEntity) {
        // Renders the whole profile: guardian, header, certifications, dynamics, album, basic info
        // and labels. Every list section gets a new adapter each time.
        if (userInfoDataEntity == null) return;

        if (userInfoDataEntity.getGuardinfo() != null) {
            // An empty active uid means no guardian: only the empty-guardian card is shown. If the
            // guardian object is null, these views keep their previous state.
            if (TextUtils.equals("", userInfoDataEntity.getGuardinfo().getActive_uid())) {//1.暂无守护  2.守护状态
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
                //守护信息
                guardian_activeUid = userInfoDataEntity.getGuardinfo().getActive_uid();
                guardian_name = userInfoDataEntity.getGuardinfo().getGuard_name();//守护名称
                guardian_headimage = userInfoDataEntity.getGuardinfo().getHeadimage();//头像
                guardian_level = userInfoDataEntity.getGuardinfo().getGuard_level();//等级
                guardian_nickname = userInfoDataEntity.getGuardinfo().getNickname();//昵称

                ImageLoader.getInstance().loadCircle(this, guardian_headimage, img_other_head);
                // Shows the level and guard name together; level "3" with name G is shown as "LV.3
                // G".
                tv_help_name.setText("LV." + guardian_level + " " + guardian_name);
            }
        }

        headimage = userInfoDataEntity.getHeadimage();
        // The prompt state is worked out before the rest of the header is filled.
        initRedPackageState(userInfoDataEntity);
        String nickname = userInfoDataEntity.getNickname();
        tvNickname.setText(nickname);
        dynamicTitle.setText(nickname);

        tvId.setText("ID:" + userInfoDataEntity.getUid());
        tvAddress.setText(userInfoDataEntity.getCity() + "");

        // Sex "1" and "2" each pick a background and icon and show the age. Any other non-empty
        // value is stored in sex but leaves the badge as it was.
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

        //个人签名布局
        if (!TextUtils.isEmpty(userInfoDataEntity.getSignature() + "")) {
            String signature = userInfoDataEntity.getSignature();
            tvMySignature.setText(signature);
        } else {
            tvMySignature.setText("添加个性签名，交友成功率翻倍哦～");
        }

        //财富等级
        if (!TextUtils.isEmpty(userInfoDataEntity.getWealth_level() + "") && !TextUtils.equals("0", userInfoDataEntity.getWealth_level())) {
            // A level of "0" hides the wealth badge. Any other value is shown as text.
            wealthLevel.setVisibility(View.VISIBLE);
            String wealth_level = userInfoDataEntity.getWealth_level();
            tvWealthLevel.setText("" + wealth_level);
        } else {
            wealthLevel.setVisibility(View.GONE);
        }

        //魅力等级
        if (!TextUtils.isEmpty(userInfoDataEntity.getCredit_level() + "") && !TextUtils.equals("0", userInfoDataEntity.getCredit_level())) {
            // Same rule as the wealth badge: "0" hides the charm badge.
            charmLevel.setVisibility(View.VISIBLE);
            String credit_level = userInfoDataEntity.getCredit_level();
            tvCharmLevel.setText("" + credit_level);
        } else {
            charmLevel.setVisibility(View.GONE);
        }

        //粉丝
        if (!TextUtils.isEmpty(userInfoDataEntity.getFanscount())) {
            // Fans count is shown only when it is not empty and not "0". Otherwise the text is
            // cleared.
            if (!TextUtils.equals("0", userInfoDataEntity.getFanscount())) {
                String fanscount = userInfoDataEntity.getFanscount();
                tvFansNum.setText("粉丝 " + fanscount);
            } else {
                tvFansNum.setText("");
            }
        } else {
            tvFansNum.setText("");
        }

        //女显示微信认证
        if (TextUtils.equals("2", UserManager.getUserInfo().getSex())) {
            // The WeChat row is shown based on the cached user info's sex being "2", not the sex
            // in this profile.
            ll_wchat.setVisibility(View.VISIBLE);
        } else {
            ll_wchat.setVisibility(View.GONE);
        }

        //认证 1完成 0 未认证状态
        String is_realperson_auth = userInfoDataEntity.getIs_realperson_auth();//真人认证
        // The four rows (people, name, phone, wechat) are filled in order: completed
        // certifications first, then pending ones. Flags "1" mean done, except WeChat, where "2"
        // means done. Example: real person "0", real name "0", mobile "1", WeChat "2" gives the
        // people row mobile done, the name row WeChat done, the phone row real person pending, and
        // the wechat row real name pending.
        String wechat_auth = userInfoDataEntity.getWechat_auth();//微信认证
        // Real-person certification done: it takes the people row, and the other three fill the
        // remaining rows.
        if (TextUtils.equals("1", is_realperson_auth)) {//真人完成状态
            imgPeopleIcon.setBackgroundResource(R.mipmap.icon_people_certification_true);
            tvPeople.setText("真人已认证");
            //判断当前真人 -手机 -微信
            if (!TextUtils.isEmpty(userInfoDataEntity.getIs_realname_auth() + "")) {
                // Real name values other than "1" or "0" leave the name, phone and wechat rows
                // unchanged.
                String is_realname_auth = userInfoDataEntity.getIs_realname_auth();
                //实名认证
                if (TextUtils.equals("1", is_realname_auth)) {
                    // Real person and real name both done: the name row is settled, and mobile
                    // then WeChat fill the last two rows.
                    tvName.setText("实名已认证");
                    imgNameIcon.setBackgroundResource(R.mipmap.icon_name_certification_true);
                    //手机认证状态
                    if (!TextUtils.isEmpty(userInfoDataEntity.getIs_mobile_auth() + "")) {
                        String is_mobile_auth = userInfoDataEntity.getIs_mobile_auth() + "";
                        if (TextUtils.equals("1", is_mobile_auth)) {
                            tvPhone.setText("手机已认证");
                            imgPhoneIcon.setBackgroundResource(R.mipmap.icon_phone_certification_true);
                            if (TextUtils.equals("2", wechat_auth)) {//微信认证
                                tvWchat.setText("微信已认证");
                                imgWchatIcon.setBackgroundResource(R.mipmap.icon_wchat_certification_true);
                            } else {
                                tvWchat.setText("微信未认证");
                                imgWchatIcon.setBackgroundResource(R.mipmap.icon_wchat_certification_false);
                            }
                        } else if (TextUtils.equals("0", is_mobile_auth)) {
                            // Mobile not done but WeChat done: WeChat moves up into the phone row
                            // and the mobile pending text drops to the last row.
                            if (TextUtils.equals("2", wechat_auth)) {//微信认证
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
                } else if (TextUtils.equals("0", is_realname_auth)) {
                    //实名认证未认证
                    if (!TextUtils.isEmpty(userInfoDataEntity.getIs_mobile_auth() + "")) {
                        String is_mobile_auth = userInfoDataEntity.getIs_mobile_auth() + "";
                        // Real name not done: the name row takes whichever of mobile or WeChat is
                        // done, and the pending items follow in order.
                        if (TextUtils.equals("1", is_mobile_auth)) {
                            if (TextUtils.equals("2", wechat_auth)) {//微信认证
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

                        } else if (TextUtils.equals("0", is_mobile_auth)) {
                            if (TextUtils.equals("2", wechat_auth)) {//微信认证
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
        } else if (TextUtils.equals("0", is_realperson_auth)) {//真人未认证
            //实名认证
            String is_realname_auth = userInfoDataEntity.getIs_realname_auth();
            // Real name done: the people row shows real name done, and the pending real-person
            // text moves down behind whichever of mobile and WeChat are done.
            if (TextUtils.equals("1", is_realname_auth)) {
                imgPeopleIcon.setBackgroundResource(R.mipmap.icon_name_certification_true);
                tvPeople.setText("实名已认证");
                //手机认证状态
                String is_mobile_auth = userInfoDataEntity.getIs_mobile_auth() + "";
                if (TextUtils.equals("1", is_mobile_auth)) {
                    if (TextUtils.equals("2", wechat_auth)) {//微信认证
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
                } else if (TextUtils.equals("0", is_mobile_auth)) {
                    if (TextUtils.equals("2", wechat_auth)) {//微信认证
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
            } else if (TextUtils.equals("0", is_realname_auth)) {
                // Neither real person nor real name done: the people row takes mobile or WeChat
                // when one is done. If both are done, mobile takes the people row and WeChat takes
                // the name row.
                String is_mobile_auth = userInfoDataEntity.getIs_mobile_auth() + "";
                if (TextUtils.equals("1", is_mobile_auth)) {
                    if (TextUtils.equals("2", wechat_auth)) {//微信认证
                        tvName.setText("微信已认证");
                        tvPeople.setText("手机已认证");
                        tvPhone.setText("真人未认证");
                        tvWchat.setText("实名未认证");
                        imgPeopleIcon.setBackgroundResource(R.mipmap.icon_phone_certification_true);
                        imgNameIcon.setBackgroundResource(R.mipmap.icon_wchat_certification_true);
                        imgPhoneIcon.setBackgroundResource(R.mipmap.icon_people_certification_false);
                        imgWchatIcon.setBackgroundResource(R.mipmap.icon_name_certification_false);
                    } else {
                        tvPeople.setText("手机已认证");
                        tvName.setText("真人未认证");
                        tvPhone.setText("实名未认证");
                        tvWchat.setText("微信未认证");
                        imgPeopleIcon.setBackgroundResource(R.mipmap.icon_phone_certification_true);
                        imgNameIcon.setBackgroundResource(R.mipmap.icon_people_certification_false);
                        imgPhoneIcon.setBackgroundResource(R.mipmap.icon_name_certification_false);
                        imgWchatIcon.setBackgroundResource(R.mipmap.icon_wchat_certification_false);
                    }
                } else if (TextUtils.equals("0", is_mobile_auth)) {
                    if (TextUtils.equals("2", wechat_auth)) {//微信认证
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

        //动态数据
        ArrayList<String> list = new ArrayList<>();
        // Collects one thumbnail URL per dynamic, in order. A null or empty list leaves the row
        // empty.
        if (userInfoDataEntity.getUser_dynamics() != null && userInfoDataEntity.getUser_dynamics().size() > 0) {
            for (int i = 0; i < userInfoDataEntity.getUser_dynamics().size(); i++) {
                String photothumburl = userInfoDataEntity.getUser_dynamics().get(i).getPhotothumburl();
                list.add(photothumburl);
            }
        }
        UserDiaDynamicsAdapter adapter = new UserDiaDynamicsAdapter(list, InformationDetailsActivity.this);
        // The title shows the count after a middle dot, for example "·3" for three dynamics.
        if (list.size() > 0) {
            tv_dt.setText("最新动态" + "·" + list.size());
        } else {
            tv_dt.setText("最新动态");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(InformationDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyDt.setLayoutManager(layoutManager);
        recyDt.setHasFixedSize(true);
        recyDt.setNestedScrollingEnabled(false);
        recyDt.setAdapter(adapter);
        // Both branches open the same dynamics list, so the tapped position does not change where
        // the user lands.
        adapter.setListener((view, position) -> {
            if (position == 0) {
                Intent intent = new Intent(InformationDetailsActivity.this, MyDynamicActivity.class);
                String uid = UserManager.getUserInfo().getUid();
                String nickname1 = UserManager.getUserInfo().getNickname();
                intent.putExtra("uid", uid);
                intent.putExtra("nickName", nickname1);
                startActivity(intent);
            } else {
                Intent intent = new Intent(InformationDetailsActivity.this, MyDynamicActivity.class);
                String uid = UserManager.getUserInfo().getUid();
                String nickname1 = UserManager.getUserInfo().getNickname();
                intent.putExtra("uid", uid);
                intent.putExtra("nickName", nickname1);
                startActivity(intent);
            }
        });

        //相册数据
        LinearLayoutManager photoLayoutManager = new LinearLayoutManager(InformationDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false);
        // A horizontal list with nested scrolling off, so vertical scrolling stays with the outer
        // view.
        recyPic.setLayoutManager(photoLayoutManager);
        recyPic.setHasFixedSize(true);
        recyPic.setNestedScrollingEnabled(false);

        // photoUrls and photoBeans are filled in the same loop, so index i in one matches index i
        // in the other.
        ArrayList<String> photoUrls = new ArrayList<>();
        List<UserPhotosBeanXX> photoBeans = new ArrayList<>();

        // A profile with no photo object leaves the album list empty and the title as it was.
        if (userInfoDataEntity.getUser_photos() != null && userInfoDataEntity.getUser_photos().getList().size() > 0) {
            for (int i = 0; i < userInfoDataEntity.getUser_photos().getList().size(); i++) {
                String photothumburl = userInfoDataEntity.getUser_photos().getList().get(i).getImg_url();
                photoUrls.add(photothumburl);
                photoBeans.add(userInfoDataEntity.getUser_photos().getList().get(i));
            }
        }
        // The third argument "1" is passed to the album adapter as is.
        UserDiaPicAdapter photoAdapter = new UserDiaPicAdapter(photoUrls, InformationDetailsActivity.this, "1");
        recyPic.setAdapter(photoAdapter);
        recyPic.setHasFixedSize(true);

        if (userInfoDataEntity.getUser_photos() != null && userInfoDataEntity.getUser_photos().getList() != null) {
            // The count is added only for more than one photo: two photos show "·2", while one
            // photo shows the plain title.
            if (userInfoDataEntity.getUser_photos().getList().size() > 1) {
                int size = userInfoDataEntity.getUser_photos().getList().size();
                tv_pic.setText("个人相册" + "·" + size);
            } else {
                tv_pic.setText("个人相册");
            }
        }
        photoAdapter.setListener((view, position) -> {
            // Position 0 opens the upload dialog. Any other position opens the banner with the
            // full photo list and the tapped position as a string.
            if (position == 0) {
                //选择相册添加
                showUploadImgDialog();
            } else {
                Intent intent = new Intent(InformationDetailsActivity.this, PicBannerActivity.class);
                String uid = UserManager.getUserInfo().getUid();
                String nickname1 = UserManager.getUserInfo().getNickname();
                intent.putExtra("uid", uid);
                intent.putExtra("nickname", nickname1);
                intent.putExtra("mUserInfodata", new Gson().toJson(mUserInfodata));
                intent.putExtra("mUserInfodatas", (Serializable) photoBeans);
                intent.putExtra("position", position + "");
                intent.putExtra("id", "2");
                startActivity(intent);
            }
        });

        //头像布局
        if (!TextUtils.isEmpty(userInfoDataEntity.getHeadimage500())) {
            // Header image is loaded only when the 500 URL is present. Otherwise the previous
            // image stays.
            ImageLoader.getInstance().load(InformationDetailsActivity.this, userInfoDataEntity.getHeadimage500(), userHeadImageBg);
        }

        // Each basic-info entry is a ready-made label line. Empty fields and the placeholders "0"
        // and "保密" are left out.
        List<String> basicInfo = new ArrayList<>();
        List<String> labelNames = new ArrayList<>();

        if (!TextUtils.isEmpty(userInfoDataEntity.getBirthday())) {

            basicInfo.add("生日：" + userInfoDataEntity.getBirthday());
        }

        if (!TextUtils.isEmpty(userInfoDataEntity.getEmotional_state())) {
            if (!TextUtils.equals("保密", userInfoDataEntity.getEmotional_state())) {
                basicInfo.add("情感状况：" + userInfoDataEntity.getEmotional_state());
            }
        }

        if (!TextUtils.isEmpty(userInfoDataEntity.getCity())) {
            if (!TextUtils.equals("0", userInfoDataEntity.getCity())) {
                basicInfo.add("所在地：" + userInfoDataEntity.getCity());
            }
        }

        if (!TextUtils.isEmpty(userInfoDataEntity.getEducation())) {
            if (!TextUtils.equals("0", userInfoDataEntity.getEducation())) {
                basicInfo.add("学历：" + userInfoDataEntity.getEducation());
            }
        }

        // Height is shown only when NumberUtils.parseInt gives a non-zero value, with a cm suffix.
        if (NumberUtils.parseInt(userInfoDataEntity.getHeight()) != 0) {
            basicInfo.add("身高：" + userInfoDataEntity.getHeight() + "cm");
        }

        if (!TextUtils.isEmpty(userInfoDataEntity.getAnnual_income())) {
            if (!TextUtils.equals("0", userInfoDataEntity.getAnnual_income())) {
                basicInfo.add("年收入： " + userInfoDataEntity.getAnnual_income());
            }
        }

        // Two-column grid filled with the basic-info lines.
        recy_jbxx.setHasFixedSize(true);
        recy_jbxx.setNestedScrollingEnabled(false);
        JbxxAdapter jbxxAdapter = new JbxxAdapter();
        GridLayoutManager manageChat = new GridLayoutManager(this, 2);
        recy_jbxx.setLayoutManager(manageChat);
        recy_jbxx.setAdapter(jbxxAdapter);
        jbxxAdapter.setNewData(basicInfo);

        //标签
        for (int i = 0; userInfoDataEntity.getLabel_list() != null && i < userInfoDataEntity.getLabel_list().size(); i++) {
            // Label names are read in list order. A null label list leaves labelNames empty.
            labelNames.add(userInfoDataEntity.getLabel_list().get(i).getLabel_name());
        }
        // The empty-label hint is shown only when the user has no labels.
        if (labelNames.size() > 0) {
            tvMyBanseFit.setVisibility(View.GONE);
        } else {
            tvMyBanseFit.setVisibility(View.VISIBLE);
        }
        recyMyBase.setLabels(labelNames);
    }

    //显示红包
    private boolean showRedPackage;

    /**
     * Last vertical scroll offset, written by the scroll listener and read by initRedPackageState.
     */
    private int position = 0;

    /**
     * 红包状态
     */
    private void initRedPackageState(UserInfoDataEntity userInfoDataEntity) {
        //当前状态都成功，则隐藏红包  (真人照   语音签名  标签 必填项都已填写 )
        boolean isPeoson = TextUtils.equals(userInfoDataEntity.getIs_real_peoson_headimg(), "1");//真人照

        // The voice signature counts only if the profile's user_sound field is non-empty.
        boolean isSound = !TextUtils.isEmpty(userInfoDataEntity.getUser_sound());//语音签名

        // Labels count as filled when the list is non-null and has at least one entry.
        boolean isLable = userInfoDataEntity.getLabel_list() != null && userInfoDataEntity.getLabel_list().size() != 0;//标签

        // Basic data counts only if every field checked by isUserInfoComplete is present.
        boolean isData = isUserInfoComplete(userInfoDataEntity);//基本资料

        // The prompt is needed when any one of the four checks fails. All four must pass to turn
        // it off.
        showRedPackage = !isPeoson || !isSound || !isLable || !isData;

        // Visibility is changed here only when the prompt is needed. When it is not, the views
        // keep their state until the next scroll event hides them.
        if (showRedPackage) {
            if (position == 0) {
                lled.setVisibility(View.VISIBLE);
                imgEd.setVisibility(View.GONE);
            } else {
                lled.setVisibility(View.GONE);
                imgEd.setVisibility(View.VISIBLE);
            }
        }
    }

    //判断基本资料
    private boolean isUserInfoComplete(UserInfoDataEntity userInfoDataEntity) {
        //出生日，情感状况，学历，身高，年收入   行业   签名
        //出生日，身高
        if (TextUtils.isEmpty(userInfoDataEntity.getBirthday()) || userInfoDataEntity.getBirthday().contains("0000")) {
            return false;
        }

        // A birthday that is empty or contains "0000", or a height that is empty or "0", makes the
        // profile incomplete.
        if (TextUtils.isEmpty(userInfoDataEntity.getHeight()) || TextUtils.equals(userInfoDataEntity.getHeight(), "0")) {
            return false;
        }

        //情感          学历        年收入         行业         签名
        if (TextUtils.isEmpty(userInfoDataEntity.getEmotional_state())) {
            return false;
        }
        if (TextUtils.isEmpty(userInfoDataEntity.getEducation())) {
            return false;
        }
        if (TextUtils.isEmpty(userInfoDataEntity.getAnnual_income())) {
            return false;
        }
        // Occupation and signature are also required, although occupation is never shown in the
        // basic-info list.
        if (TextUtils.isEmpty(userInfoDataEntity.getOccupation())) {
            return false;
        }
        if (TextUtils.isEmpty(userInfoDataEntity.getSignature())) {
            return false;
        }
        return true;
    }


    /**
     * 上传相册照片
     */
    public void showUploadImgDialog() {
        // Three entries: index 0 is the camera, index 1 is the gallery, index 2 is cancel.
        // onItemClick relies on this order.
        String[] strings = new String[]{
                getString(R.string.update_icon_camera),
                getString(R.string.update_icon_gallery),
                getString(R.string.cancel)};
        // The dialog is shown before its content is set because the window needs to exist first.
        // It is anchored to the bottom of the screen.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomBgTransparentDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View inflate = getLayoutInflater().inflate(R.layout.shop_poplayout, null);
        window.setContentView(inflate);
        TextView vipName = inflate.findViewById(R.id.vipName);
        vipName.setText("上传照片");
        ListView shopPopListview = inflate.findViewById(R.id.shop_pop_listview);
        EditPopItemAdapter popAdapter = new EditPopItemAdapter(InformationDetailsActivity.this, strings);
        shopPopListview.setAdapter(popAdapter);
        shopPopListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cancel only closes the dialog. The other two entries first need external storage
                // to be mounted.
                if (position == 2) {
                    dialog.dismiss();
                } else {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        if (position == 0) {
                            // Camera: capture right away if the permission is held. Otherwise the
                            // permission is requested and onRequestPermissionsResult finishes the
                            // action.
                            if (PermissionUtils.hasCameraPermission((Context) InformationDetailsActivity.this)) {
                                takePhoto();
                            } else {
                                PermissionUtils.requestCameraPermission(InformationDetailsActivity.this);
                            }
                        } else if (position == 1) {
                            // Gallery: same pattern with the storage permission.
                            if (PermissionUtils.hasStoragePermission((Context) InformationDetailsActivity.this)) {
                                invokePhoto();
                            } else {
                                PermissionUtils.requestStoragePermission(InformationDetailsActivity.this);
                            }
                        }
                    } else {
                        ToastUtils.show("未检测到sd卡");
                    }
                    // The dialog closes after any choice, whether the action started, is waiting
                    // for a permission, or stopped on missing storage.
                    dialog.dismiss();
                }

            }
        });
    }

    /**
     * 获取了权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every grant must be granted. With results [granted, denied], the loop stops at index 1
        // with the flag false and a toast is shown. With an empty results array the flag keeps its
        // previous value.
        if (requestCode == MUST_PERMISSION_GRANTED_TAKE_PHOTO) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isHaveAllPermissions = false;
                    break;
                } else {
                    isHaveAllPermissions = true;
                }
            }
            if (isHaveAllPermissions) {
                takePhoto();
            } else {
                ToastUtils.show("请正确设置权限");
            }
        }else if (requestCode == MUST_PERMISSION_GRANTED_PIC){
            // For the gallery only the first result is checked.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                invokePhoto();
            } else {
                ToastUtils.show("请正确设置权限");
            }
        }
    }

    /**
     * Result of the last camera permission check. It starts true and is shared across calls.
     */
    private boolean isHaveAllPermissions = true;
    /**
     * MediaStore entry the camera writes into. onActivityResult falls back to it when the capture
     * result has no data URI.
     */
    private Uri photoUri;

    /**
     * Creates an empty MediaStore image titled with the current time, such as 2024_01_31_08_05_09
     * for that moment, and gives its URI to the camera as the output.
     */
    protected void takePhoto() {
        Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //设置拍照后图片保存到指定路径photoUri
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String date = dateFormat.format(new Date());
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.TITLE, date);
        photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(takeIntent, REQUEST_CAMERA);
    }

    protected void invokePhoto() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            // On completion, the first picked item's URI goes to doCropPhoto. A null or empty list
            // does nothing, and ActivityNotFoundException is caught and ignored.
            com.ypx.imagepicker.b_2.b(this, new OnImagePickCompleteListener() {
                @Override
                public void onImagePickComplete(ArrayList<ImageItem> items) {
                    if (items != null) {
                        if (items.size() > 0) {
                            Uri uri = items.get(0).getUri();
                            doCropPhoto(uri, false);
                        }
                    }
                }
            });
        } catch (ActivityNotFoundException anf) {

        }
    }

    /**
     * uploadUri is a new file in the image cache directory for each crop. mediaHeadImageUri is the
     * cropper's output URI. mPrivateHeadImageUri is where that output is resolved on API 29+.
     */
    private Uri uploadUri; //上传头像的地址，不一定存在
    private Uri mediaHeadImageUri;//sdk>=29 拍照/选择图片的原始图片默认地址  uploadUri
    private Uri mPrivateHeadImageUri;//sdk>=29 裁剪后的地址  uploadUri
    /**
     * Each call makes new target URIs, so only the latest crop is read in onActivityResult. The
     * crop is fixed at 1:1 and 2000x2000 and is started under REQUEST_ALBUM_PICKED, so it ends as
     * an album upload.
     */
    protected void doCropPhoto(Uri uri, boolean isFromEasyPhotos) {
        //uploadUri此地址可能不存在,在回调中判断,存在则执行上传
        File file = CacheDirUtils.getImageCacheDir();
        // The file name is the current time in milliseconds followed by .jpg, so repeated crops do
        // not overwrite each other.
        uploadUri = Uri.parse("file://" + new File(file, System.currentTimeMillis() + ".jpg"));
        mediaHeadImageUri = ImageCropper.getInstance().createOutputUri(this);
        final Intent intent = ImageCropper.getInstance().createCropIntent(uri, this, uploadUri,mediaHeadImageUri);
        try {
            // A null intent from ImageCropper means the source could not be prepared, so the user
            // is asked to pick again and no crop starts.
            if (intent == null) {
                ToastUtils.show("图片异常，请重新选择!");
            } else {
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 2000);
                intent.putExtra("outputY", 2000);
                if (isFromEasyPhotos) {
                    startActivityForResult(intent, REQUEST_ALBUM_PICKED);
                } else {
                    startActivityForResult(intent, REQUEST_ALBUM_PICKED);
                }
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void uploadImg(String imgPath) {
        // Requesting an upload token starts the avatar upload. The result returns on tokenTag, and
        // filePath is what the observer writes into the cached user info.
        mViewModel.fetchToken(imgPath);//上传头像
        filePath = imgPath;
    }

    private void uploadAlbumImg(String path, int icon) {
        // The second argument is 1 for cropped images and 2 for the item returned under
        // SELECT_VIDEO. The result returns on albumTag.
        mViewModel.uploadAlbum(path, icon);
    }


    /**
     * Request code for the signature editor. Its result is read in onActivityResult, and the new
     * text is kept in mSign until signatureField confirms the save.
     */
    public static final int UPDATE_SIGN = 0x02;
    /**
     * Request codes for results that carry a photo list under "keyOfEasyPhotosResult".
     */
    public static final int SELECT_ALBUM = 0x65;
    public static final int SELECT_VIDEO = 0x67;
    /**
     * Last selection read from a picker result. It is cleared when an album upload succeeds.
     */
    private ArrayList<Photo> photos = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped here, so every case below can assume RESULT_OK.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_PICKED://相册
                // On API 29+ the crop output lives in MediaStore, so it is copied to a private
                // file before uploading. If the copy throws, a toast is shown and nothing is uploaded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (mediaHeadImageUri != null && !TextUtils.isEmpty(mediaHeadImageUri.getPath())) {
                        try {
                            mPrivateHeadImageUri = ImageCropper.getInstance().resolveFileUri(this, mediaHeadImageUri, uploadUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.show("图片存储异常");
                            // An IOException leaves the switch at once, so nothing is uploaded for
                            // this result.
                            break;
                        }
                        // The upload uses the resolved private copy, and only if that file exists.
                        File file = new File(mPrivateHeadImageUri.getPath());
                        if (file.exists()) {
                            uploadImg(file.getPath());//上传头像
                            LoadingDialog.showDialog(this, "正在上传 ");
                        } else {
                            ToastUtils.show("图片存储异常");
                        }
                    }
                } else {
                    // Below API 29 the cropper writes straight to uploadUri, so that file is
                    // checked and uploaded directly.
                    if (uploadUri != null && !TextUtils.isEmpty(uploadUri.getPath())) {
                        File file = new File(uploadUri.getPath());
                        if (file.exists()) {
                            uploadImg(file.getPath());//上传头像
                            LoadingDialog.showDialog(this, "正在上传 ");
                        } else {
                            ToastUtils.show("图片存储异常");
                        }
                    }
                }
                break;
            case REQUEST_CAMERA:
                Uri cameraUri = null;
                // The data URI is preferred; otherwise photoUri from takePhoto is used. If neither
                // exists, doCropPhoto gets null and its null-intent check shows a toast.
                if (data != null && data.getData() != null) {
                    cameraUri = data.getData();
                }
                if (cameraUri == null && photoUri != null) {
                    cameraUri = photoUri;
                }
                doCropPhoto(cameraUri, false);
                break;
            case REQUEST_PHOTO: // 修改头像
                if (data != null) {
                    // The picked image is handed to ImageCropper.copyThen, and doCropPhoto runs in
                    // its callback.
                    final Uri photoUri = data.getData();
                    ImageCropper.copyThen(this, photoUri, () -> doCropPhoto(photoUri, false));
                }
                break;
            case REQUEST_ALBUM_PICKED:
                // Same resolution steps as REQUEST_PICKED, but the file is sent as an album photo
                // with type 1 instead of as an avatar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (mediaHeadImageUri != null && !TextUtils.isEmpty(mediaHeadImageUri.getPath())) {
                        try {
                            mPrivateHeadImageUri = ImageCropper.getInstance().resolveFileUri(this, mediaHeadImageUri, uploadUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.show("图片存储异常");
                            break;
                        }
                        File file = new File(mPrivateHeadImageUri.getPath());
                        if (file.exists()) {
                            uploadAlbumImg(file.getPath(), 1);//上传相片
                            LoadingDialog.showDialog(this, "正在上传 ");
                        } else {
                            ToastUtils.show("图片存储异常");
                        }
                    }
                } else {
                    if (uploadUri != null && !TextUtils.isEmpty(uploadUri.getPath())) {
                        File file = new File(uploadUri.getPath());
                        if (file.exists()) {
                            uploadAlbumImg(file.getPath(), 1);//上传相片
                            LoadingDialog.showDialog(this, "正在上传 ");
                        } else {
                            ToastUtils.show("图片存储异常");
                        }
                    }
                }
                break;
            case UPDATE_SIGN:
                // The editor returns the new signature under "value". It is applied to the UI only
                // after signatureField confirms.
                String nickName = data.getStringExtra("value");
                // The new text goes to the view model now. mSign keeps it until the signatureField
                // observer confirms the save.
                mViewModel.updateSignature(nickName);
                mSign = nickName;
                // Statistics event H28 marks a saved signature edit, following H27 sent when the
                // editor was opened.
                StatisticsUtils.onEvent("H28");
                break;
            case SELECT_ALBUM:
                if (data == null) {
                    return;
                }
                // Only the first selected photo is used. It is cropped with isFromEasyPhotos set
                // to true.
                photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (CollectionUtils.isEmpty(photos)) {
                    return;
                }
                Photo photo = photos.get(0);
                Log.e("phtoto", "phtoto = " + photo.toString());
                Log.e("phtoto", "type = " + photo.type);
                doCropPhoto(photo.uri, true);
                break;
            case SELECT_VIDEO:
                if (data == null) {
                    return;
                }
                photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (CollectionUtils.isEmpty(photos)) {
                    return;
                }
                final Photo photo1 = photos.get(0);
                Log.e("phtoto", "phtoto = " + photo1.toString());
                Log.e("phtoto", "type = " + photo1.type);
                // Selections made under SELECT_VIDEO skip cropping: the first item's file path is
                // uploaded directly as type 2, with the loading dialog shown first.
                LoadingDialog.showDialog(this, "正在上传 ");
                uploadAlbumImg(photo1.path, 2);
                break;
        }
    }
}
