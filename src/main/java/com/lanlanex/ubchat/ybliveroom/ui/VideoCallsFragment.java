/*
 * Runs one side of a one-to-one video call: it reads the peer's details from the arguments, plays
 * a looping ring and shows the peer's card until the call connects. With keyType "1" it requests a
 * call token at once; with "2" it waits until the user taps accept in switchToVideo. The token
 * arrives through the AUDIO_TOKEN LiveBus event, whose observer stores it and starts the RTC
 * engine. Engine callbacks then add the remote video, start the timer and switch to the in-call
 * layout, or close the page. Gift events received while resumed go into giftQueue and are played
 * one at a time through giftRunnable and playNextGift.
 */
package com.lanlanex.ubchat.ybliveroom.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Dimension;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.bumptech.glide.request.a.n;
import com.bumptech.glide.request.b.f;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.g;
import com.opensource.svgaplayer.i;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.util.QGAnimInterface;
import com.tencent.qgame.animplayer.util.QGAnimViewUtil;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.data.model.GiftResourceEntity;
import com.lanlanex.ubchat.common.data.model.ShowGiftInfoBean;
import com.lanlanex.ubchat.common.data.model.SignalCallEntity;
import com.lanlanex.ubchat.common.dialog.FirstTimePayDialog;
import com.lanlanex.ubchat.common.dialog.LackBalanceDialog;
import com.lanlanex.ubchat.common.rtc.agora.RtcEngineManager;
import com.lanlanex.ubchat.common.rtc.agora.RtcEventListener;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.utils.ChargeHelper;
import com.lanlanex.ubchat.common.utils.GiftShowUtils;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.PermissionUtils;
import com.lanlanex.ubchat.common.utils.ScreenUtils2;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.DownloadUtils;
import com.lanlanex.ubchat.common.utils.BitmapUtils;
import com.lanlanex.ubchat.common.utils.router.AppActions;
import com.lanlanex.ubchat.common.utils.config.CacheDirUtils;
import com.lanlanex.ubchat.common.utils.config.EventKeys;
import com.lanlanex.ubchat.common.utils.storage.DraftStore;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.AudioTokenEntity;
import com.lanlanex.ubchat.ybliveroom.util.LiveBusKeys;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the RtcEngineManager event listener in startRtcEngine, and RtcEngineManager
 * then calls the overridden engine callbacks below; the ones that touch views wrap their work in
 * runOnUiThread.
 */
public class VideoCallsFragment extends AbsLifecycleFragment<RoomViewModel> implements View.OnClickListener, RtcEventListener {

    /**
     * Argument keys shared by both newInstance overloads and getIntentData, so a value written
     * under one constant is read back under the same constant.
     */
    public static final String KEY_TYPE = "key_type";
    public static final String CALL_TYPE = "call_type";
    public static final String TO_UID = "to_uid";
    public static final String NAME = "name";
    public static final String AGE = "age";
    public static final String SEX_KEY = "";
    public static final String HEADIMG = "headimg";
    public static final String CHANNEL_NAME = "channel_name";
    public static final String SPEED = "speed";
    private static final String TAG = "VideoCallsFragment";
    /**
     * Request codes passed to checkPermission from switchToVideo, one for the microphone and one
     * for the camera.
     */
    private static final int REQUEST_RECORD_AUDIO = 22;
    private static final int REQUEST_CAMERA = 23;
    /**
     * Created by the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment; it runs marqueeRunnable, giftRunnable and the gift-end posts, and
     * onDestroy removes everything still queued on it.
     */
    private final Handler handler = new Handler();
    /**
     * "1" marks the side that requests a token at once and sends the call invite after joining;
     * "2" marks the side that must tap accept and sends a joined signal instead. getIntentData
     * overwrites this default with whatever the arguments hold, including null.
     */
    private String keyType = "1";
    private String callType = "";
    private ConstraintLayout rootLayout;
    private String toUid = "";
    private String userName = "";
    private String userAge = "";
    private String headImage = "";
    private String sex = "";
    private LinearLayout centerLayout;
    private LinearLayout bottomLayout;
    private TextSwitcher marqueeSwitcher;
    private LinearLayout hangUpLayout;
    private LinearLayout switchCameraLayout;
    private LinearLayout throughVideoLayout;
    private ImageView avatarImage;
    private ImageView backgroundImage;
    private TextView nameText;
    private LinearLayout sexLabelLayout;
    private ImageView sexLabelIcon;
    private TextView sexLabelText;
    private TextView callTypeText;
    private LinearLayout mineLayout;
    private RelativeLayout mineSurfaceLayout;
    private RelativeLayout remoteSurfaceLayout;
    private LinearLayout cameraLayout;
    private ImageView cameraIcon;
    private TextView cameraText;
    private TextView mineCloseText;
    private TextView minetCloseText;
    private TextView closeText;
    private LinearLayout giftLayout;
    private RelativeLayout giftContainer;
    private SVGAImageView svgaGiftView;
    private AnimView animGiftView;
    private View callLine;
    /**
     * 1 until the call connects (onUserJoined or switchToVideo set it to 2); the hang-up branch of
     * onClick sends a cancel or refuse signal only while it is still 1.
     */
    private int callState = 1;
    /**
     * 1 while local video is on and 2 while it is off; the two camera-toggle branches of onClick
     * flip it and keep the icon and the surface visibility in step.
     */
    private int cameraState = 1;
    /**
     * agoraToken, channelName and agoraUid are filled from the AUDIO_TOKEN event just before
     * startCall, and joinChannel reads all three.
     */
    private String agoraToken;
    private String channelName;
    private int agoraUid;
    private MediaPlayer ringPlayer;
    private AssetManager assetManager;
    private ArrayList<String> marqueeTexts = new ArrayList<>();
    private int marqueeIndex = 0;//用于记录动态显示文字的位置
    /**
     * Cycles through marqueeTexts every 10 seconds and hides centerLayout after three showings.
     * The observer or onUserJoined first sets text 0 and posts this runnable. At 10 s it shows
     * text 0 again and marqueeIndex becomes 1, at 20 s it shows text 1 (index 2), and at 30 s it
     * shows text 2, the index reaches 3 and the panel is hidden. An empty list does nothing and is
     * not rescheduled.
     */
    private final Runnable marqueeRunnable = new Runnable() {
        @Override
        public void run() {
            if (marqueeSwitcher != null && marqueeTexts.size() > 0) {
                marqueeSwitcher.setText(marqueeTexts.get(marqueeIndex % marqueeTexts.size()));
                marqueeIndex++;
                //显示三次后隐藏滚动控件
                if (marqueeIndex == 3) {
                    centerLayout.setVisibility(View.GONE);
                } else {
                    handler.postDelayed(marqueeRunnable, 10 * 1000L);
                }
            }
        }
    };
    private Chronometer callTimer;
    /**
     * True while a gift chain is running. playNextGift sets it on entry, and only clearGiftQueue
     * resets it. While it is true, giftRunnable does not start a second chain, and newly queued
     * ids are picked up by the running chain.
     */
    private boolean giftPlaying = false;
    /**
     * Gift ids as strings, oldest first; playNextGift removes the head before it looks that id up.
     */
    private final ArrayList<String> giftQueue = new ArrayList<>();
    /**
     * Parsed once from the "gift_resource" draft entry on the first playNextGift call and kept for
     * the fragment's lifetime.
     */
    private GiftResourceEntity giftResource;
    /**
     * Removing its own pending posts first collapses several quick posts into one run. With an
     * empty queue it hides both gift views; otherwise it starts playback only when no chain is
     * already running.
     */
    private final Runnable giftRunnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(giftRunnable);
            if (!(giftQueue.size() > 0)) {
                giftContainer.setVisibility(View.GONE);
                animGiftView.setVisibility(View.GONE);
            } else if (!giftPlaying) {
                playNextGift();
            }
        }
    };
    private long callDuration;
    private g svgaParser;
    /**
     * Added in onResume and removed in onPause, so gift events are handled only while the fragment
     * is resumed.
     */
    Observer<ShowGiftInfoBean> giftObserver = bean -> handleGift(bean);
    Observer<String> messageObserver = s -> queueGift(s);
    private RelativeLayout closeLayout;

    /**
     * Drops null beans, events that arrive while the fragment is not visible, and events whose uid
     * is not the call peer. Type 13 queues the gid for an animation, types 14 and 15 show the gift
     * through GiftShowUtils on the handler, and any other type is ignored.
     */
    private void handleGift(ShowGiftInfoBean bean) {
        if (bean == null) {
            return;
        }

        if (!isVisible()) {
            return;
        }

        if (!TextUtils.equals(bean.getUid(), toUid)) {
            return;
        }

        switch (bean.getType()) {
            case 13:
                giftQueue.add(bean.getGid());
                handler.post(giftRunnable);
                break;
            case 14:
            case 15:
                handler.post(() -> showGiftMessage(bean));
                break;
        }
    }

    private void showGiftMessage(ShowGiftInfoBean bean) {
        GiftShowUtils.showGift(NumberUtils.toInt(bean.getGid()), false, getActivity());
    }

    private RelativeLayout mineClickLayout;

    /**
     * Takes a raw gift id from the GIFT_ANIMATION event and appends it. Removing and then
     * reposting giftRunnable leaves at most one run of it pending.
     */
    private void queueGift(String giftData) {
        if (giftData == null) {
            return;
        }

        if (!isVisible()) {
            return;
        }

        giftQueue.add(giftData);
        handler.removeCallbacks(giftRunnable);
        handler.post(giftRunnable);
    }

    /**
     * @param name    用户名称
     * @param age     用户年龄
     * @param sex     用户性别
     */
    public static VideoCallsFragment newInstance(String keyType, String callType, String uid, String name, String sex, String headImage, String age, String channelName, String speed) {
        Bundle args = new Bundle();
        VideoCallsFragment fragment = new VideoCallsFragment();
        args.putString(KEY_TYPE, keyType);
        args.putString(CALL_TYPE, callType);
        args.putString(TO_UID, uid);
        args.putString(NAME, name);
        args.putString(SEX_KEY, sex);
        args.putString(HEADIMG, headImage);
        args.putString(AGE, age);
        args.putString(CHANNEL_NAME, channelName);
        args.putString(SPEED, speed);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the full factory without SPEED, so getIntentData falls back to "0" for speedValue.
     */
    public static VideoCallsFragment newInstance(String keyType, String callType, String uid, String name, String sex, String headImage, String age, String channelName) {
        Bundle args = new Bundle();
        VideoCallsFragment fragment = new VideoCallsFragment();
        args.putString(KEY_TYPE, keyType);
        args.putString(CALL_TYPE, callType);
        args.putString(TO_UID, uid);
        args.putString(NAME, name);
        args.putString(SEX_KEY, sex);
        args.putString(HEADIMG, headImage);
        args.putString(AGE, age);
        args.putString(CHANNEL_NAME, channelName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        keyType = bundle.getString(KEY_TYPE);
        callType = bundle.getString(CALL_TYPE);
        toUid = bundle.getString(TO_UID);
        userName = bundle.getString(NAME);
        headImage = bundle.getString(HEADIMG);
        intentChannelName = bundle.getString(CHANNEL_NAME);
        userAge = bundle.getString(AGE);
        sex = bundle.getString(SEX_KEY);
        speedValue = bundle.getString(SPEED, "0");
    }

    /**
     * Forwarded unchanged in the call invite that the "1" side sends after joining the channel.
     */
    private String speedValue = "";
    /**
     * Channel name passed in the arguments and sent with each token request, kept apart from
     * channelName, which comes back from the server.
     */
    private String intentChannelName;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_video_calls;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initViews();
    }

    /**
     * Binds every view and wires the four bottom-bar listeners. The two local-camera toggles
     * (ll_calls_camera and rl_mine) get their listener only in startRtcEngine, so tapping them
     * before the engine starts does nothing.
     */
    private void initViews() {

        closeLayout = (RelativeLayout) getViewById(R.id.tv_close_crm2);
        mineClickLayout = (RelativeLayout) getViewById(R.id.rl_mine);
        callTimer = (Chronometer) getViewById(R.id.tv_time);
        backgroundImage = (ImageView) getViewById(R.id.img_bg);
        mineLayout = (LinearLayout) getViewById(R.id.ll_ca_mine);
        mineSurfaceLayout = (RelativeLayout) getViewById(R.id.cl_surfaceView_mine);
        remoteSurfaceLayout = (RelativeLayout) getViewById(R.id.rl_surfaceView);

        rootLayout = getView().findViewById(R.id.cl);

        centerLayout = getView().findViewById(R.id.ll_cent);
        // Pushes the marquee panel below the status bar by using its height as the top margin.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) centerLayout.getLayoutParams();
        //上边距设为状态栏高度
        layoutParams.setMargins(0, ScreenUtils2.getStatusBarHeight(getContext()), 0, 0);
        centerLayout.setLayoutParams(layoutParams);
        avatarImage = (ImageView) getViewById(R.id.img_pic);
        nameText = (TextView) getViewById(R.id.tv_name);
        sexLabelLayout = (LinearLayout) getViewById(R.id.ll_lable_sex);
        sexLabelIcon = (ImageView) getViewById(R.id.img_sex_lable);
        sexLabelText = (TextView) getViewById(R.id.tv_sex_lable);
        callTypeText = (TextView) getViewById(R.id.tv_call_type);

        marqueeSwitcher = (TextSwitcher) getViewById(R.id.mMarqueeView);

        minetCloseText = (TextView) getViewById(R.id.tv_close_crm_minet);
        mineCloseText = (TextView) getViewById(R.id.tv_close_crm_mine);
        closeText = (TextView) getViewById(R.id.tv_close_crm);

        bottomLayout = (LinearLayout) getViewById(R.id.ll_bottom);


        cameraLayout = (LinearLayout) getViewById(R.id.ll_calls_camera);
        cameraIcon = (ImageView) getViewById(R.id.img_calls_camera);
        cameraText = (TextView) getViewById(R.id.tv_calls_camera);

        giftLayout = (LinearLayout) getViewById(R.id.ll_calls_gift_giving);
        hangUpLayout = (LinearLayout) getViewById(R.id.ll_calls_hang_up);
        switchCameraLayout = (LinearLayout) getViewById(R.id.ll_calls_switching_cameras);
        throughVideoLayout = (LinearLayout) getViewById(R.id.ll_calls_through_video);
        callLine = getViewById(R.id.call_lineline);

        giftContainer = (RelativeLayout) getViewById(R.id.rl_gift);
        svgaGiftView = (SVGAImageView) getViewById(R.id.svga_gift);
        animGiftView = (AnimView) getViewById(R.id.av_gift);

        giftLayout.setOnClickListener(this);
        hangUpLayout.setOnClickListener(this);
        switchCameraLayout.setOnClickListener(this);
        throughVideoLayout.setOnClickListener(this);

        // The notice list depends on the current user's sex, "1" or "2"; any other value leaves
        // marqueeTexts empty, and the marquee then never shows text.
        String mySex = UserManager.getUserInfo().getSex();
        if (TextUtils.equals("1", mySex)) {
            //男性用户的合规提示
            marqueeTexts = new ArrayList<>();
            marqueeTexts.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！");
            marqueeTexts.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！");
            marqueeTexts.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！");
        } else if (TextUtils.equals("2", mySex)) {
            //女性用户的合规提示
            marqueeTexts = new ArrayList<>();
            marqueeTexts.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！按照用户协议冻结账户不予提现。");
            marqueeTexts.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！按照用户协议冻结账户不予提现。");
            marqueeTexts.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！按照用户协议冻结账户不予提现。");
        }

        // Each TextView built here is a child that the TextSwitcher swaps between on setText:
        // white, centred, single-line, 12sp.
        marqueeSwitcher.setFactory(() -> {
            TextView textView = new TextView(getActivity());
            textView.setTextSize(Dimension.SP, 12);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            return textView;
        });
        // The ring loops until it is stopped by onUserJoined, switchToVideo or onDestroy.
        ringPlayer = new MediaPlayer();
        assetManager = getActivity().getAssets();
        try {
            // openFd works only for assets stored uncompressed; for any other asset it throws, and
            // the IOException catch then leaves the ring silent.
            AssetFileDescriptor fileDescriptor = assetManager.openFd("ring.mp3");
            ringPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            //循环播放
            ringPlayer.setLooping(true);
            ringPlayer.prepare();
            ringPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }


        com.bumptech.glide.b_2.a(VideoCallsFragment.this).b(this.headImage).a(new n() {
            @Override
            public void onResourceReady(Object o, f transition) {
                blurBackground((Drawable) o, transition);
            }

            public void blurBackground(Drawable resource, f<? super Drawable> transition) {
                // The bitmap conversion and blur run on a new thread, not on the thread that
                // delivered the image.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();

                        Bitmap bitmap;
                        // A BitmapDrawable's own bitmap is reused directly. Any other drawable is
                        // drawn into a new ARGB_8888 bitmap of its intrinsic size. Sizes of zero
                        // or below are raised to 1 because createBitmap rejects them: a drawable
                        // reporting -1 by -1 becomes a 1x1 bitmap.
                        if (resource instanceof BitmapDrawable) {
                            bitmap = ((BitmapDrawable) resource).getBitmap();
                        } else {
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            if (width <= 0) {
                                width = 1;
                            }
                            if (height <= 0) {
                                height = 1;
                            }
                            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            resource.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                            resource.draw(canvas);
                        }

                        //模糊处理
                        BitmapUtils.blur(bitmap, 8, false);
                        if (getActivity() != null) {
                            ImageView imageView = backgroundImage;
                        }
                    }
                }.start();

            }
        });

        // Rounds the avatar corners to 8dp converted to pixels for this screen.
        ImageLoader.getInstance().loadRoundedImage(getActivity(), headImage, avatarImage, DensityUtils.dp2px(getContext(), 8f));
        //头像下的名字
        nameText.setText(userName);
        //性别
        if (TextUtils.equals("1", sex)) {
            sexLabelIcon.setBackgroundResource(R.mipmap.sex_man_friend);
            sexLabelLayout.setBackground(getResources().getDrawable(R.drawable.shape_blue_7));
        } else if (TextUtils.equals("2", sex)) {
            sexLabelIcon.setBackgroundResource(R.mipmap.sex_woman_friend);
            sexLabelLayout.setBackground(getResources().getDrawable(R.drawable.shape_pink_7));
        }
        //年龄
        sexLabelText.setText(userAge);
        // Side "1" requests a token right away and offers only hang-up. Side "2" shows hang-up and
        // accept and waits for switchToVideo. A null or empty keyType matches neither branch and
        // keeps the layout defaults.
        if (!TextUtils.isEmpty(keyType)) {
            if (TextUtils.equals("1", keyType)) {
                //直接向服务器申请token和channel
                loadCallToken();

                avatarImage.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.VISIBLE);
                sexLabelLayout.setVisibility(View.VISIBLE);
                callTypeText.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                giftLayout.setVisibility(View.GONE);
                switchCameraLayout.setVisibility(View.GONE);
                hangUpLayout.setVisibility(View.VISIBLE);
                throughVideoLayout.setVisibility(View.GONE);
                callLine.setVisibility(View.GONE);

            } else if (TextUtils.equals("2", keyType)) {
                avatarImage.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.VISIBLE);
                sexLabelLayout.setVisibility(View.VISIBLE);
                callTypeText.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                giftLayout.setVisibility(View.GONE);
                switchCameraLayout.setVisibility(View.GONE);
                hangUpLayout.setVisibility(View.VISIBLE);
                throughVideoLayout.setVisibility(View.VISIBLE);

            }

        }

    }

    /**
     * A user whose is_charge is 0 gets the first-time pay dialog; any other value gets the
     * low-balance dialog.
     */
    public void showChargeDialog() {
        boolean is_charge = UserManager.getUserInfo().getIs_charge() == 0;//是否需要展示首充还是补充余额
        if (is_charge) {
            new FirstTimePayDialog(getActivity(), UserManager.getUserInfo().getUid(), 1).show();
        } else {
            new LackBalanceDialog(getActivity(), UserManager.getUserInfo().getUid(), 1).show();
        }
        if (UserManager.getUserInfo() == null) {
            AppActions.toLogin();
        }

    }
    /*--------------------------网络请求 接口-------------------------*/

    /**
     * 获取视频连接所需要的token和channel
     */
    private void loadCallToken() {
        // Requests a token for the peer's uid. The answer is not returned here but arrives later
        // through the AUDIO_TOKEN observer in dataObserver.
        mViewModel.requestCallToken(toUid, intentChannelName, callType);
    }

    /**
     * Like loadCallToken, but with a chosen uid: switchToVideo passes the current user's own uid.
     */
    private void loadCallTokenFor(String randomUid) {
        mViewModel.requestCallToken(randomUid, intentChannelName, callType);
    }

    /*------------------------数据观察者-------------------*/
    @Override
    protected void dataObserver() {
        // Every subscription below is bound to this fragment's lifecycle through observe(this,
        // ...).
        super.dataObserver();

        //充值按钮显示
        LiveBus.get().subscribe(EventKeys.SHOW_CHARGE, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only true shows the recharge strip. It is hidden again after 25 seconds, and the
                // recharge screen also opens immediately; false does nothing.
                if (aBoolean) {
                    ViewGroup chargeGroup = (ViewGroup) getViewById(R.id.ll_charge);
                    View chargeBtn = getViewById(R.id.charge_action);
                    chargeGroup.setVisibility(View.VISIBLE);
                    chargeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChargeHelper.showRecharge(getActivity());
                        }
                    });
                    // Uses a new main-looper Handler rather than the field handler, so this hide
                    // is not among the callbacks cleared in onDestroy.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> hideGroup(chargeGroup), 25 * 1000);
                    //进行首充弹窗
                    ChargeHelper.showRecharge(getActivity());
                }
            }

            private void hideGroup(ViewGroup chargeGroup) {
                chargeGroup.setVisibility(View.GONE);
            }
        });
        //动态加载token和channel
        LiveBus.get().subscribe(LiveBusKeys.AUDIO_TOKEN, AudioTokenEntity.class).observe(this, new Observer<AudioTokenEntity>() {
            @Override
            public void onChanged(AudioTokenEntity audioTokenEntity) {
                if (audioTokenEntity == null) {
                    return;
                }
                if (TextUtils.equals("2", keyType)) {
                    if (marqueeTexts.size() > 0) {
                        marqueeSwitcher.setText(marqueeTexts.get(0));
                        handler.postDelayed(marqueeRunnable, 10 * 1000L);
                    }
                    centerLayout.setVisibility(View.VISIBLE);
                }
                agoraToken = audioTokenEntity.getToken();
                channelName = audioTokenEntity.getChannel_name();
                agoraUid = audioTokenEntity.getUid();
                //当获取token成功后，启动RTCEngine
                startCall();
            }
        });
        //通话的时候底部功能区开放
        LiveBus.get().subscribe(EventKeys.OPEN_CALL_FUNCTIONS, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                giftLayout.setVisibility(View.VISIBLE);
                switchCameraLayout.setVisibility(View.VISIBLE);
            }
        });
        //关闭页面
        LiveBus.get().subscribe(EventKeys.CLOSE_CALL_PAGE, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                getActivity().finish();
            }
        });

        //挂机
        LiveBus.get().subscribe(LiveBusKeys.CALL_HANG_UP, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                getActivity().finish();
            }
        });
        LiveBus.get().subscribe(EventKeys.CALL_INTERRUPTED, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean o) {
                if (TextUtils.equals("1", keyType)) {
                    LogUtils.debug("videocall", "");
                    LiveBus.get().post(EventKeys.CALL_STATE, false);
                }
            }
        });
    }

    /*--------------------------------礼物展示-----------------------*/
    private void playNextGift() {
        this.giftPlaying = true;
        if (svgaParser == null) {
            svgaParser = g.a.b();
            svgaParser.a(getContext());
        }
        if (giftQueue.size() == 0) {
            clearGiftQueue();
            return;
        }

        // If no gift resource is stored, all pending gifts are dropped, because none of them can
        // be looked up.
        if (giftResource == null) {
            String giftResourceJson = DraftStore.getInstance().getString("gift_resource");
            if (TextUtils.isEmpty(giftResourceJson)) {
                clearGiftQueue();
                return;
            }
            giftResource = new Gson().fromJson(giftResourceJson, GiftResourceEntity.class);
        }

        List<GiftResourceEntity.GiftListBean> gifts = giftResource.getGiftList();
        if (gifts == null || gifts.size() == 0) {
            clearGiftQueue();
            return;
        }

        // The head is removed before the lookup, so an id with no match cannot stall the queue.
        // With ["7","9"] and no gid 7, id 7 is dropped and the recursion plays 9.
        int giftId = NumberUtils.toInt(giftQueue.get(0));
        giftQueue.remove(0);

        GiftResourceEntity.GiftListBean gift = null;
        for (GiftResourceEntity.GiftListBean item : gifts) {
            if (item.getGid() == giftId) {
                gift = item;
                break;
            }
        }

        if (gift == null) {
            playNextGift();
            return;
        }

        //MP4礼物展示
        if (TextUtils.equals("3", gift.getRestype())) {
            File mp4Path = new File(CacheDirUtils.getGiftCacheDir(getContext()), "mgift" + gift.getGid() + "");
            DownloadUtils.download(giftResource.getMp4BaseUrl() + "mgift" + giftId + "", CacheDirUtils.getGiftCacheDir(getContext()), "mgift" + giftId + "", false, bool -> playAnimGift(mp4Path, bool));
        } else if (TextUtils.equals("2", gift.getRestype())) {
            //SVGA礼物展示
            try {
                // The SVGA URL is svgBaseUrl plus "mgift" and the id. A malformed URL or a load
                // error skips to the next gift, just as an unmatched id does.
                svgaParser.a(new URL(giftResource.getSvgBaseUrl() + "mgift" + giftId + ""), new g.d() {
                    @Override
                    public void onComplete(i videoItem) {
                        svgaGiftView.setCallback(new com.opensource.svgaplayer.c_2() {
                            @Override
                            public void a() {

                            }

                            @Override
                            public void b() {
                                // When this callback fires, the view is stopped and hidden, and
                                // the chain moves on to the next queued gift.
                                svgaGiftView.c();
                                svgaGiftView.setVisibility(View.GONE);
                                playNextGift();
                            }

                            @Override
                            public void a(int currentPage, double totalTime) {

                            }

                            @Override
                            public void c() {

                            }
                        });
                        giftContainer.setVisibility(View.VISIBLE);
                        svgaGiftView.setVisibility(View.VISIBLE);
                        // One loop only, so the finish callback above fires once for each gift.
                        svgaGiftView.setLoops(1);
                        svgaGiftView.setVideoItem(videoItem);
                        svgaGiftView.a(0, true);
                    }

                    @Override
                    public void onError() {
                        playNextGift();
                    }
                });
            } catch (MalformedURLException e) {
                playNextGift();
            }
        } else {
            playNextGift();
        }
    }

    /**
     * A true flag plays the file at path in animGiftView; false skips straight to the next gift,
     * so the chain never waits on a file that was not delivered.
     */
    private void playAnimGift(File path, boolean share) {
        if (share) {
            QGAnimViewUtil.Companion.initAnimView(animGiftView, new QGAnimInterface() {
                @Override
                public void end() {
                    // Posts the stop, hide and continue steps onto handler, so they run on the
                    // handler's looper and not on the thread that calls end().
                    handler.post(() -> onAnimFinished());
                }

                private void onAnimFinished() {
                    animGiftView.stopPlay();
                    animGiftView.setVisibility(View.GONE);
                    playNextGift();
                }
            });
            animGiftView.setVisibility(View.VISIBLE);
            animGiftView.startPlay(path);
        } else {
            playNextGift();
        }
    }

    /**
     * Ends the current chain, either when the queue runs dry or on pause. Any ids still queued are
     * dropped rather than kept for later.
     */
    private void clearGiftQueue() {
        this.giftPlaying = false;
        this.giftQueue.clear();
    }

    /*---------------------------接通RTCEngine------------------*/
    private void startCall() {
        startRtcEngine();
    }
    /*---------------------------Agora 视频引擎------------------*/


    private void startRtcEngine() {
        // The order matters. The listener is set before the join, so onJoinChannelSuccess reaches
        // this fragment. Any current channel is left first, then preview, then the local view, and
        // the join comes last with the stored token. The camera toggles become clickable only
        // after this.
        RtcEngineManager.getInstance().init(getActivity());
        RtcEngineManager.getInstance().setEventListener(this);
        RtcEngineManager.getInstance().leaveChannel();

        // Setup video stream
        startPreview();
        setupLocalVideo();
        joinChannel();

        cameraLayout.setOnClickListener(this);
        mineClickLayout.setOnClickListener(this);
    }

    /**
     * Copies an asset into the external cache and returns its path, or null if the file can't be
     * created or an IOException occurs. A file already longer than 10 bytes counts as copied and
     * is returned without rewriting. A shorter or new file is filled in 1024-byte chunks.
     */
    private String copyAssetToCache(String filename) {
        try {
            Context mContext = getContext();
            File cacheDir = mContext.getExternalCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File outFile = new File(cacheDir, filename);
            if (!outFile.exists()) {
                boolean res = outFile.createNewFile();
                if (!res) {
                    return null;
                }
            } else {
                if (outFile.length() > 10) {//表示已经写入一次
                    return outFile.getPath();
                }
            }
            InputStream is = mContext.getAssets().open(filename);
            FileOutputStream fos = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            int length = -1;
            while ((length = is.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
            }
            fos.flush();
            is.close();
            fos.close();
            return outFile.getPath();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it fires the system
     * request and returns false at once, without waiting for the user's answer.
     */
    public boolean checkPermission(String permission, int requestCode) {
        // Check if the permission is already granted.
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            // If permission is not granted, request it from the user.
            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
            return false; // Permission not granted yet, do not proceed.
        }
        return true; // Permission already granted, proceed.
    }


    /**
     * Posts the toast to the UI thread, so it can be called from any thread while the activity
     * exists.
     */
    public final void showToast(final String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        callTimer.stop();
        ringPlayer.stop();

        this.callDuration = SystemClock.elapsedRealtime() - callTimer.getBase();
        //通话结束，置为0
        UserManager.callStatus = 0;
        RtcEngineManager.getInstance().leaveChannel();
        RtcEngineManager.getInstance().destroy();
        AppActions.onCallFinished();
    }

    private void setupLocalVideo() {
        // setZOrderMediaOverlay places this surface above the remote SurfaceView, so the small
        // self-view stays visible over the full-screen peer video.
        SurfaceView surface = RtcEngine.CreateRendererView(getActivity().getBaseContext());
        mineSurfaceLayout.addView(surface);
        surface.setZOrderMediaOverlay(true);
        RtcEngineManager.getInstance().setupLocalVideo(surface);
        //获取保存缓存
        SharedPreferences sharePreferences = getContext().getSharedPreferences("sp_my_data", Context.MODE_PRIVATE);
        // Each of the four beauty-area values falls back to 0.5 when nothing is stored.
        float x = sharePreferences.getFloat("", 0.5f);
        float y = sharePreferences.getFloat("", 0.5f);
        float width = sharePreferences.getFloat("", 0.5f);
        float height = sharePreferences.getFloat("", 0.5f);
        RtcEngineManager.getInstance().setBeautyEffectOptions(true, 1, x, y, width, height);
    }

    private void startPreview() {
        RtcEngineManager.getInstance().startPreview();
    }

    private void joinChannel() {
        // Uses whatever agoraToken, channelName and agoraUid were stored by the last AUDIO_TOKEN
        // event, so it must run only after that observer has filled them.
        RtcEngineManager.getInstance().joinChannel(agoraToken, channelName, agoraUid);
        UserManager.callStatus = 0;
    }


    /**
     * The surface is tagged with the remote uid so that setRemoteVideoVisible can tell which user
     * it shows.
     */
    private void addRemoteView(int uid) {
        SurfaceView surface = RtcEngine.CreateRendererView(getActivity().getBaseContext());
        if (surface == null) {
            return;
        }
        remoteSurfaceLayout.addView(surface);
        RtcEngineManager.getInstance().setupRemoteVideo(surface, uid);
        surface.setTag(uid);


    }

    /**
     * Any remote user going offline empties the remote container and finishes the activity, which
     * ends the call for this side.
     */
    private void removeRemoteViews() {
        remoteSurfaceLayout.removeAllViews();
        getActivity().finish();

    }

    /**
     * Only the first child of the remote container is checked. Its visibility changes only when
     * its tag equals uid: a muted stream hides it, and an unmuted one shows it.
     */
    private void setRemoteVideoVisible(int uid, boolean mutedVideo) {
        RelativeLayout container = remoteSurfaceLayout;
        SurfaceView surface = (SurfaceView) container.getChildAt(0);
        Object tag = surface.getTag();
        if (tag != null && (Integer) tag == uid) {
            surface.setVisibility(mutedVideo ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        if (TextUtils.equals("1", keyType)) {
            AppActions.sendCallInvite(toUid, callType, channelName, speedValue);
        } else {
            SignalCallEntity callEntity = new SignalCallEntity();
            callEntity.setInviteID("" + uid);
            callEntity.setUid("" + uid);
            AppActions.sendCallJoined(callEntity);
        }

        RtcEngineManager.getInstance().setEnableSpeakerphone(true);
        RtcEngineManager.getInstance().muteLocalAudioStream(false);
    }

    @Override
    public void onUserJoined(final int uid, int elapsed) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addRemoteView(uid);
                ringPlayer.stop();
                closeText.setText("对方已关闭摄像头");
                callState = 2;
                //视频开始计时
                callTimer.setVisibility(View.VISIBLE);
                callTimer.setBase(SystemClock.elapsedRealtime());
                callTimer.setFormat("");
                callTimer.start();
                //通话中布局变化
                giftLayout.setVisibility(View.VISIBLE);
                switchCameraLayout.setVisibility(View.VISIBLE);
                throughVideoLayout.setVisibility(View.GONE);
                callLine.setVisibility(View.GONE);
                nameText.setVisibility(View.GONE);
                sexLabelLayout.setVisibility(View.GONE);
                callTypeText.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                avatarImage.setVisibility(View.GONE);
                if (TextUtils.equals("1", keyType)) {
                    if (marqueeTexts.size() > 0) {
                        marqueeSwitcher.setText(marqueeTexts.get(0));
                        handler.postDelayed(marqueeRunnable, 10 * 1000L);
                    }
                    centerLayout.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void onUserOffline(final int uid, int failed) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeRemoteViews();
            }
        });
    }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                joinChannel();
                // onUserJoined has added the remote view; it is added here only if it hasn't.
                if (remoteSurfaceLayout.getChildCount() == 0) {
                    addRemoteView(uid);
                }
            }
        });
    }

    @Override
    public void onUserMuteVideo(final int uid, final boolean muted) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setRemoteVideoVisible(uid, muted);
            }
        });
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, final int reason, int elapsed) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //根据原因显示或隐藏对方关闭摄像头的提示
                if (reason == 5) {
                    closeLayout.setVisibility(View.VISIBLE);
                } else if (reason == 6) {
                    closeLayout.setVisibility(View.GONE);
                } else if (reason == 0) {
                    closeLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        LogUtils.debug("videocall", "state=====>" + state + "===reason====>" + reason);
        if (reason == 3) {
            if (TextUtils.equals("1", keyType)) {
                LogUtils.debug("videocall", "");
                LiveBus.get().post(EventKeys.CALL_STATE, false);
            }
            finishActivity();
        }
    }

    @Override
    public void onLocalAudioMuted(final boolean muted, boolean byUser) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_calls_through_video) {//接通视频
            switchToVideo();
        } else if (v.getId() == R.id.ll_calls_hang_up) {//挂断
            if (callState == 1) {//未接通
                if (TextUtils.equals("1", keyType)) {
                    SignalCallEntity callEntity = new SignalCallEntity();
                    callEntity.setUid("" + agoraUid);
                    callEntity.setCall_type("" + callType);
                    AppActions.sendCallCancel(callEntity);

                } else {
                    SignalCallEntity callEntity = new SignalCallEntity();
                    callEntity.setUid("" + agoraUid);
                    callEntity.setCall_type("" + callType);
                    AppActions.sendCallRefuse(callEntity);
                }
            }
            getActivity().finish();
        } else if (v.getId() == R.id.ll_calls_gift_giving) {//礼物
            AppActions.showGiftDialog(false, toUid, getChildFragmentManager());
        } else if (v.getId() == R.id.ll_calls_switching_cameras) {//切换镜头
            RtcEngineManager.getInstance().switchCamera();
        } else if (v.getId() == R.id.ll_calls_camera) {//切换是否展示自己视频
            // Turning local video off shows the mineLayout placeholder in place of the self-view;
            // turning it back on reverses both views and re-enables local video.
            if (cameraState == 1) {
                cameraState = 2;
                cameraIcon.setBackgroundResource(R.mipmap.calls_camera);
                cameraText.setText("");
                //关闭本地视频
                RtcEngineManager.getInstance().enableLocalVideo(false);
                mineLayout.setVisibility(View.VISIBLE);
                mineSurfaceLayout.setVisibility(View.GONE);
            } else if (cameraState == 2) {
                cameraState = 1;
                cameraIcon.setBackgroundResource(R.mipmap.calls_camera_no);
                cameraText.setText("");
                //开启本地视频
                RtcEngineManager.getInstance().enableLocalVideo(true);
                mineLayout.setVisibility(View.GONE);
                mineSurfaceLayout.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.rl_mine) {//切换是否展示自己视频
            if (cameraState == 1) {
                cameraState = 2;
                cameraIcon.setBackgroundResource(R.mipmap.calls_camera);
                cameraText.setText("");
                //关闭本地视频
                RtcEngineManager.getInstance().enableLocalVideo(false);
                mineLayout.setVisibility(View.VISIBLE);
                mineSurfaceLayout.setVisibility(View.GONE);
            } else if (cameraState == 2) {
                cameraState = 1;
                cameraIcon.setBackgroundResource(R.mipmap.calls_camera_no);
                cameraText.setText("");
                //开启本地视频
                RtcEngineManager.getInstance().enableLocalVideo(true);
                mineLayout.setVisibility(View.GONE);
                mineSurfaceLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Accepts the call. PermissionUtils must first report both permissions, otherwise it shows an
     * explanation dialog and returns. The two checkPermission calls must then both pass. Only
     * after that does it mark the call connected, switch layout and request a token with the
     * user's own uid; the engine starts when that token arrives.
     */
    private void switchToVideo() {
        if (!PermissionUtils.hasAudioAndCameraPermission((Context) getActivity())) {
            PermissionUtils.showPermissionDialog(getActivity(), "请允许访问您的麦克风和相机", "需要使用麦克风和相机，请允许乐聊访问您的麦克风和相机");
            return;
        }
        //动态申请麦克风，相机权限
        boolean record_audio = checkPermission(android.Manifest.permission.RECORD_AUDIO, REQUEST_RECORD_AUDIO);
        // The && means the camera check runs only once audio is granted. Denied audio returns with
        // the camera not requested at all, and granted audio but missing camera requests the
        // camera and returns.
        boolean carmera_audio = record_audio && checkPermission(android.Manifest.permission.CAMERA, REQUEST_CAMERA);
        if (!record_audio || !carmera_audio) {
            return;
        }
        callState = 2;
        //上层布局变化
        ringPlayer.stop();
        marqueeSwitcher.setVisibility(View.VISIBLE);
        giftLayout.setVisibility(View.VISIBLE);
        switchCameraLayout.setVisibility(View.VISIBLE);
        throughVideoLayout.setVisibility(View.GONE);
        callLine.setVisibility(View.GONE);
        nameText.setVisibility(View.GONE);
        sexLabelLayout.setVisibility(View.GONE);
        callTypeText.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        avatarImage.setVisibility(View.GONE);
        //首先向后台请求token
        loadCallTokenFor(UserManager.getUserInfo().getUid());
    }

    @Override
    public void onResume() {
        // Subscribes on every resume; onPause removes the same observer instances, so they are
        // never attached twice.
        super.onResume();
        LiveBus.get().subscribe(EventKeys.SHOW_GIFT_INFO, ShowGiftInfoBean.class).observe(this, giftObserver);
        LiveBus.get().subscribe(EventKeys.GIFT_ANIMATION, String.class).observe(this, messageObserver);
    }

    @Override
    public void onPause() {
        // Removing the observers before clearGiftQueue means no new ids arrive once the queue has
        // been emptied.
        LiveBus.get().subscribe(EventKeys.SHOW_GIFT_INFO, ShowGiftInfoBean.class).removeObserver(giftObserver);
        LiveBus.get().subscribe(EventKeys.GIFT_ANIMATION, String.class).removeObserver(messageObserver);
        clearGiftQueue();
        super.onPause();
    }

    @Override
    public void onError(int error) {

    }

    @Override
    public void onUserEnableVideo(int uid, boolean enabled) {

    }

    @Override
    public void onExtraEvent(int type, Object... data) {

    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {

    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

    }

    @Override
    public void onWarning(int warning) {

    }

    @Override
    public void onLocalVideoStateChanged(int state, int error) {

    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {

    }
}
