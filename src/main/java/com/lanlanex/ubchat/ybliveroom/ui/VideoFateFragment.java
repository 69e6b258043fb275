/*
 * Runs a one-to-one video call screen from ringing through connection to teardown. Arguments
 * packed by newInstance are read in getIntentData, and bindViews starts a looping ring, blurs the
 * peer's avatar into the background, and either sends a call request (keyType "1") or shows an
 * answer button (keyType "2"). A token event on LiveBus stores the token, channel and uid and then
 * runs initCallSession, which sets up the RtcEngineManager singleton, the local preview and the
 * channel join. As the RtcEventListener, the fragment then reacts on the UI thread to the remote
 * user joining, muting video or leaving. Gift messages from the peer wait in giftQueue and play
 * one at a time as MP4 or SVGA animations, with giftPlaying preventing overlap, and onDestroy
 * stops the timer and ring and leaves and releases the engine.
 */
package com.lanlanex.ubchat.ybliveroom.ui;

import android.Manifest;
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
import android.util.Log;
import android.util.TypedValue;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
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
import com.lanlanex.ubchat.common.utils.CommonEvents.EventKeys;
import com.lanlanex.ubchat.common.utils.CommonEvents.CacheDirUtils;
import com.lanlanex.ubchat.common.utils.GiftShowUtils;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.MicUtils.DraftStore;
import com.lanlanex.ubchat.common.utils.PermissionUtils;
import com.lanlanex.ubchat.common.utils.ScreenUtils2;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.DownloadUtils;
import com.lanlanex.ubchat.common.utils.BitmapUtils;
import com.lanlanex.ubchat.common.utils.actions.AppActions;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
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
import java.util.HashMap;
import java.util.List;

/**
 * 缘分通话
 */
public class VideoFateFragment extends AbsLifecycleFragment<RoomViewModel> implements View.OnClickListener, RtcEventListener {


    /**
     * Bundle keys written by newInstance and read back by getIntentData, so both sides must use
     * the same constants; the auto-answer flag uses the literal key "answerState" in both places
     * instead.
     */
    public static final String KEY_TYPE = "key_type";
    public static final String CALL_TYPE = "call_type";
    public static final String TO_UID = "to_uid";
    public static final String NAME = "name";
    public static final String AGE = "age";
    public static final String SEX = "sex";
    public static final String HEADIMG = "headimg";
    public static final String CHANNEL_NAME = "channel_name";

    private static final String TAG = "VideoFateFragment";

    /**
     * Passed to ActivityCompat.requestPermissions through checkPermission so that the audio and
     * camera permission requests can be told apart.
     */
    private static final int REQUEST_CODE_AUDIO = 22;
    private static final int REQUEST_CODE_CAMERA = 23;

    private ImageView avatarView;
    private TextView nameText;
    private TextView callTypeText;
    private LinearLayout hangUpLayout;
    private LinearLayout sexLabelLayout;
    private ImageView sexLabelImage;
    private TextView sexLabelText;
    private LinearLayout cameraLayout;
    private ImageView cameraImage;
    private TextView cameraText;
    private LinearLayout giftLayout;
    private LinearLayout switchCameraLayout;
    private LinearLayout answerLayout;
    private View callLine;
    private LinearLayout centerLayout;
    private LinearLayout bottomLayout;
    private TextSwitcher marqueeView;
    private RelativeLayout mineSurfaceContainer;
    private RelativeLayout remoteSurfaceContainer;
    private TextView mineHintText;
    private TextView mineStatusText;
    private TextView remoteStatusText;
    /**
     * The token, agoraChannelName and agoraUid fields are filled by the FATE_CALL_TOKEN or
     * FATE_ANSWER_TOKEN observer just before startCall. joinChannel reads them, so they must be
     * set before initCallSession runs. channelName is a separate value that comes from the
     * arguments and is put into the call request maps.
     */
    private String token;
    private String channelName;
    private String agoraChannelName;
    private int agoraUid;
    private ConstraintLayout rootLayout;
    private LinearLayout mineCameraOffLayout;
    private Chronometer callTimer;
    private AssetManager assetManager;
    /**
     * Created and started in bindViews. It is stopped when this side answers, when the remote user
     * joins, and again in onDestroy.
     */
    private MediaPlayer ringPlayer;
    private ImageView backgroundImage;
    private RelativeLayout mineLayout;
    private RelativeLayout closeLayout;
    /**
     * Starts empty and is replaced in bindViews according to the local user's sex. While it stays
     * empty, each size() > 0 check skips the marquee.
     */
    private ArrayList<String> marqueeTexts = new ArrayList<>();
    private RelativeLayout giftContainer;
    private SVGAImageView svgaGiftView;
    private AnimView animGiftView;
    private SVGAParser svgaParser;
    /**
     * Parsed from the DraftStore JSON the first time a gift plays, then reused for the rest of the
     * fragment's life.
     */
    private GiftResourceEntity giftResource;

    /**
     * Shared by the marquee, the gift queue and the MP4 end callback. onDestroy removes all of its
     * pending callbacks and messages with a single call.
     */
    private final Handler handler = new Handler();

    /**
     * Per the comment in bindViews, "1" means this side started the call and "2" means it received
     * it. getIntentData overwrites the default, and a missing argument makes it null, which the
     * TextUtils checks treat as neither value.
     */
    private String keyType = "1";
    private String callType = "";
    //被叫方用户id
    private String toUid = "";
    //被叫方昵称
    private String name = "";
    //被叫方年龄
    private String age = "";
    //被叫方头像
    private String headImg = "";
    //被叫方性别
    private String sex = "";

    //1未接通 2已接通
    private int callState = 1;

    // 1开启 2关闭
    private int cameraState = 1;

    /**
     * Counts how many texts marqueeRunnable has shown; the runnable stops rescheduling when the
     * count reaches 3.
     */
    private int marqueeIndex = 0;
    /**
     * Set from the "answerState" argument. When it is true, bindViews calls requestVideoCall as
     * soon as the UI is set up.
     */
    private boolean autoAnswer;
    /**
     * Set in onDestroy as the time elapsed since the call timer's base.
     */
    private long callDuration;

    /**
     * Rotates the compliance notice every 10 s from the first text, then hides the centre layout
     * once marqueeIndex reaches 3. Example: the first text at 0 s, then ticks at 10 s, 20 s and 30
     * s; the third tick shows a text and hides the layout instead of rescheduling. marqueeTexts
     * stays empty when the user's sex is neither "1" nor "2".
     */
    private final Runnable marqueeRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != marqueeView && marqueeTexts.size() > 0) {
                // The modulo keeps the index inside the list. With three texts, indices 0, 1 and 2
                // map to the first, second and third entries.
                marqueeView.setText(marqueeTexts.get(marqueeIndex % marqueeTexts.size()));
                marqueeIndex++;
                if (marqueeIndex == 3) {
                    centerLayout.setVisibility(View.GONE);
                } else {
                    handler.postDelayed(this, 10000);
                }
            }
        }
    };

    /**
     * Set to true when playNextGift starts and back to false only in clearGiftQueue. A gid that
     * arrives during an animation therefore waits in giftQueue until the running playNextGift
     * chain reaches it after the current animation ends.
     */
    private boolean giftPlaying = false;
    private final ArrayList<String> giftQueue = new ArrayList<>();
    /**
     * Drops any other pending post of itself first, so bursts of gifts lead to a single run. It
     * starts playback only when nothing is playing, and hides both gift views when the queue is
     * empty.
     */
    private final Runnable giftQueueRunnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(giftQueueRunnable);
            if (giftQueue.size() > 0) {
                if (!giftPlaying) {
                    playNextGift();
                }
            } else {
                giftContainer.setVisibility(View.GONE);
                animGiftView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Kept as fields so that onPause removes exactly the observer instances that onResume
     * attached.
     */
    Observer<ShowGiftInfoBean> giftObserver = this::onGiftMessage;
    Observer<String> giftIdObserver = this::enqueueGift;

    /**
     * Ignores null data, messages that arrive while the fragment is not visible, and messages
     * whose uid differs from the peer's toUid. Type 13 queues the gift for full animation, types
     * 14 and 15 show a single preview through GiftShowUtils, and any other type is dropped.
     */
    private void onGiftMessage(ShowGiftInfoBean data) {
        if (data == null) {
            return;
        }
        if (!isVisible()) {
            return;
        }
        if (!TextUtils.equals(data.getUid(), toUid)) {
            return;
        }
        switch (data.getType()) {
            case 13:
                giftQueue.add(data.getGid());
                handler.post(giftQueueRunnable);
                break;
            case 14:
            case 15:
                handler.post(() -> showGiftPreview(data));
                break;
        }
    }

    private void showGiftPreview(ShowGiftInfoBean data) {
        GiftShowUtils.show(NumberUtils.toInt(data.getGid()), false, getActivity());
    }

    /**
     * Unlike onGiftMessage, this path does not compare any uid, so every non-null gid posted on
     * PLAY_GIFT_ID while the fragment is visible is queued.
     */
    private void enqueueGift(String gid) {
        if (gid == null) {
            return;
        }
        if (!isVisible()) {
            return;
        }
        giftQueue.add(gid);
        // Removing the runnable before posting keeps at most one pending run, no matter how many
        // gids arrive in one burst.
        handler.removeCallbacks(giftQueueRunnable);
        handler.post(giftQueueRunnable);

    }

    /**
     * The type argument becomes keyType ("1" caller, "2" callee), and answerState becomes
     * autoAnswer. All other values are stored as strings under the keys above.
     */
    public static VideoFateFragment newInstance(String type, String callType, String uid, String name, String sex, String headimg, String age, String channel_name, boolean answerState) {
        Bundle args = new Bundle();
        VideoFateFragment fragment = new VideoFateFragment();
        args.putString(KEY_TYPE, type);
        args.putString(CALL_TYPE, callType);
        args.putString(TO_UID, uid);
        args.putString(NAME, name);
        args.putString(SEX, sex);
        args.putString(HEADIMG, headimg);
        args.putString(AGE, age);
        args.putString(CHANNEL_NAME, channel_name);
        args.putBoolean("answerState", answerState);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        // Bundle.getString returns null for an absent key. The later checks use TextUtils.equals
        // and TextUtils.isEmpty, which accept null.
        keyType = bundle.getString(KEY_TYPE);
        callType = bundle.getString(CALL_TYPE);
        toUid = bundle.getString(TO_UID);
        name = bundle.getString(NAME);
        headImg = bundle.getString(HEADIMG);
        channelName = bundle.getString(CHANNEL_NAME);
        age = bundle.getString(AGE);
        sex = bundle.getString(SEX);
        autoAnswer = bundle.getBoolean("answerState");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_video_calls;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // bindViews reads getView(), so it has to run after the base class has inflated the
        // layout.
        super.initView(savedInstanceState);
        // 初始化视图
        bindViews();

    }

    /**
     * Binds every view first, because the steps after the lookups (click listeners, marquee
     * factory, ring, avatar, per-role visibility and auto-answer) all read those fields. On top of
     * the binding, it wires the buttons, starts the ring, loads the pictures and sets the initial
     * layout for the caller or the callee.
     */
    private void bindViews() {
        closeLayout = (RelativeLayout) getViewById(R.id.tv_close_crm2);
        //点击切换摄像头
        mineLayout = (RelativeLayout) getViewById(R.id.rl_mine);
        //通话时长
        callTimer = (Chronometer) getViewById(R.id.tv_time);
        //视频背景
        backgroundImage = (ImageView) getViewById(R.id.img_bg);
        //点击切换摄像头文字布局
        mineCameraOffLayout = (LinearLayout) getViewById(R.id.ll_ca_mine);
        //本地视频
        mineSurfaceContainer = (RelativeLayout) getViewById(R.id.cl_surfaceView_mine);
        //远端视频
        remoteSurfaceContainer = (RelativeLayout) getViewById(R.id.rl_surfaceView);
        //视频布局
        rootLayout = (ConstraintLayout) getView().findViewById(R.id.cl);
        //中间图文布局
        centerLayout = (LinearLayout) getView().findViewById(R.id.ll_cent);
        //设置上边距
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) centerLayout.getLayoutParams();
        // A top margin equal to the status bar height keeps the centre text and picture block from
        // drawing underneath the status bar.
        params.setMargins(0, ScreenUtils2.getStatusBarHeight(getContext()), 0, 0);
        centerLayout.setLayoutParams(params);
        //头像
        avatarView = (ImageView) getViewById(R.id.img_pic);
        //昵称
        nameText = (TextView) getViewById(R.id.tv_name);
        //年龄性别布局
        sexLabelLayout = (LinearLayout) getViewById(R.id.ll_lable_sex);
        //年龄性别图标
        sexLabelImage = (ImageView) getViewById(R.id.img_sex_lable);
        //年龄性别文字
        sexLabelText = (TextView) getViewById(R.id.tv_sex_lable);
        //正在请求...
        callTypeText = (TextView) getViewById(R.id.tv_call_type);
        //跑马灯文字
        marqueeView = (TextSwitcher) getViewById(R.id.mMarqueeView);
        //暂未开启文字提示
        mineHintText = (TextView) getViewById(R.id.tv_close_crm_minet);
        //暂未打开摄像头
        mineStatusText = (TextView) getViewById(R.id.tv_close_crm_mine);
        //对方关闭摄像头
        remoteStatusText = (TextView) getViewById(R.id.tv_close_crm);
        //底部文案提示布局
        bottomLayout = (LinearLayout) getViewById(R.id.ll_bottom);
        //摄像头状态切换布局
        cameraLayout = (LinearLayout) getViewById(R.id.ll_calls_camera);
        //摄像头图片
        cameraImage = (ImageView) getViewById(R.id.img_calls_camera);
        //摄像头文字
        cameraText = (TextView) getViewById(R.id.tv_calls_camera);
        //礼物布局
        giftLayout = (LinearLayout) getViewById(R.id.ll_calls_gift_giving);
        //挂断电话按钮
        hangUpLayout = (LinearLayout) getViewById(R.id.ll_calls_hang_up);
        //切换摄像头布局
        switchCameraLayout = (LinearLayout) getViewById(R.id.ll_calls_switching_cameras);
        //接听电话布局
        answerLayout = (LinearLayout) getViewById(R.id.ll_calls_through_video);
        //分割线
        callLine = getViewById(R.id.call_lineline);
        //礼物容器
        giftContainer = (RelativeLayout) getViewById(R.id.rl_gift);
        //SVGA礼物
        svgaGiftView = (SVGAImageView) getViewById(R.id.svga_gift);
        //mp4礼物
        animGiftView = (AnimView) getViewById(R.id.av_gift);

        // The hang-up button stays hidden while ringing, and onUserJoined reveals it once the peer
        // is in the channel.
        hangUpLayout.setVisibility(View.INVISIBLE);

        giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // Opens the gift dialog aimed at the peer's toUid inside this fragment's child
                // fragment manager.
                AppActions.showGiftDialog(false, toUid, getChildFragmentManager());
            }
        });

        hangUpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the host activity ends the call; the engine teardown and the
                // call-state reset happen in onDestroy.
                VideoFateFragment.this.getActivity().finish();
            }
        });

        switchCameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RtcEngineManager.getInstance().switchCamera();
            }
        });

        answerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //接听
                requestVideoCall();
            }
        });
        // This is the local user's sex, not the peer's field this.sex. Any value other than "1" or
        // "2" leaves marqueeTexts empty.
        String sex = UserManager.getUserInfo().getSex();
        if (TextUtils.equals("1", sex)) {
            marqueeTexts = new ArrayList<>();
            marqueeTexts.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！");
            marqueeTexts.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！");
            marqueeTexts.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！");
        } else if (TextUtils.equals("2", sex)) {
            marqueeTexts = new ArrayList<>();
            marqueeTexts.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！按照用户协议冻结账户不予提现。");
            marqueeTexts.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！按照用户协议冻结账户不予提现。");
            marqueeTexts.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！按照用户协议冻结账户不予提现。");
        }
        // The factory must be installed before any setText call, because TextSwitcher builds its
        // two child TextViews from it and setText writes into those children.
        marqueeView.setFactory(() -> createMarqueeView());
        //初始化铃声
        ringPlayer = new MediaPlayer();
        assetManager = getActivity().getAssets();
        try {
            // Plays ring.mp3 from the assets in a loop, and prepare() runs synchronously here. On
            // an IOException the error is only printed, and the call continues without a ring.
            AssetFileDescriptor assetFileDescriptor = assetManager.openFd("ring.mp3");
            ringPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            ringPlayer.setLooping(true);
            ringPlayer.prepare();
            ringPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Glide delivers the peer's avatar. The blur then runs on a new background thread, and the
        // result is posted back to the UI thread to become the background.
        Glide.with(this).load(headImg).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(final Drawable drawable, Transition<? super Drawable> transition) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        Bitmap bitmap;
                        if (drawable instanceof BitmapDrawable) {
                            bitmap = ((BitmapDrawable) drawable).getBitmap();
                        } else {
                            // Drawables that are not bitmaps are drawn into a new bitmap at their
                            // intrinsic size, raised to at least 1 because createBitmap rejects
                            // zero or negative sizes. For example, a drawable reporting -1 by -1
                            // yields a 1 by 1 bitmap.
                            int w = drawable.getIntrinsicWidth();
                            w = w > 0 ? w : 1;
                            int h = drawable.getIntrinsicHeight();
                            h = h > 0 ? h : 1;
                            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                            drawable.draw(canvas);
                        }
                        Bitmap blur = BitmapUtils.blur(bitmap, 8, false);
                        // The activity can be gone by the time the blur finishes, so the UI-thread
                        // post is made only when both the activity and the background view still
                        // exist.
                        if (getActivity() != null && backgroundImage != null) {
                            getActivity().runOnUiThread(() -> applyBlurredBackground(blur));
                        }
                    }

                    private void applyBlurredBackground(Bitmap blur) {
                        // the screen may have closed while the picture was blurred
                        if (getActivity() == null) {
                            return;
                        }
                        Glide.with(getActivity())
                                .load(blur)
                                .apply(RequestOptions.c())
                                .into(backgroundImage);
                    }
                }.start();
            }
        });
        // The avatar corner radius of 8 dp is converted to pixels for the current screen density.
        ImageLoader.getInstance().loadRoundImage(getActivity(), headImg, avatarView, DensityUtils.dp2px(getContext(), 8.0f));
        nameText.setText(name);
        // Uses the peer's sex (this.sex), not the local variable above. "1" and "2" pick the label
        // icon and the coloured shape, and any other value keeps the layout's defaults.
        if (TextUtils.equals("1", this.sex)) {
            sexLabelImage.setBackgroundResource(R.mipmap.sex_man_friend);
            sexLabelLayout.setBackground(getResources().getDrawable(R.drawable.shape_blue_7));
        } else if (TextUtils.equals("2", this.sex)) {
            sexLabelImage.setBackgroundResource(R.mipmap.sex_woman_friend);
            sexLabelLayout.setBackground(getResources().getDrawable(R.drawable.shape_pink_7));
        }
        sexLabelText.setText(age);
        //1=>主动 2=>被动
        if (!TextUtils.isEmpty(keyType)) {
            //开始发送请求
            if (TextUtils.equals("1", keyType)) {
                //发起通话请求
                sendCallRequest();
                // Caller layout while ringing: the peer's details and the bottom hint are shown,
                // and the answer button, in-call tools and divider are hidden.
                avatarView.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.VISIBLE);
                sexLabelLayout.setVisibility(View.VISIBLE);
                callTypeText.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                giftLayout.setVisibility(View.GONE);
                switchCameraLayout.setVisibility(View.GONE);
                answerLayout.setVisibility(View.GONE);
                callLine.setVisibility(View.GONE);
            } else if (TextUtils.equals("2", keyType)) {
                // Callee layout while ringing: the same peer details, plus the answer button. The
                // divider keeps its layout visibility.
                avatarView.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.VISIBLE);
                sexLabelLayout.setVisibility(View.VISIBLE);
                callTypeText.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                giftLayout.setVisibility(View.GONE);
                switchCameraLayout.setVisibility(View.GONE);
                answerLayout.setVisibility(View.VISIBLE);
            }
        }
        Log.d("TestVideoFate", "autoAnswer is " + autoAnswer);
        // Auto-answer goes through the same path as a tap on the answer button, after all the
        // views and listeners above are in place.
        if (autoAnswer) {
            requestVideoCall();
        }
    }

    /**
     * The factory creates one 12 sp, white, centred, single-line TextView per call, which becomes
     * one of the TextSwitcher's two alternating children.
     */
    private View createMarqueeView() {
        TextView textView = new TextView(getActivity());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        return textView;
    }

    /**
     * Sends the peer id, a fixed type "2" and the channel name from the arguments through the view
     * model.
     */
    private void sendCallRequest() {
        //发送通话请求
        HashMap<String, String> map = new HashMap<>();
        map.put("to_uid", toUid);
        map.put("type", "2");
        map.put("channel_name", channelName);
        mViewModel.requestCall(map);
    }

    /**
     * Builds the same request map as sendCallRequest from toUid and channelName; the uid parameter
     * is not placed in the map.
     */
    private void sendCallRequestAgain(String uid) {
        //发送通话请求
        HashMap<String, String> map = new HashMap<>();
        map.put("to_uid", toUid);
        map.put("type", "2");
        map.put("channel_name", channelName);
        mViewModel.requestCall(map);
    }

    /**
     * 去充值弹窗
     */
    public void showPayDialog() {
        // A user whose is_charge is 0 sees the first-time payment dialog, and any other value
        // shows the low-balance dialog.
        if (UserManager.getUserInfo().getIs_charge() == 0) {
            new FirstTimePayDialog(getActivity(), UserManager.getUserInfo().getUid(), 1).show();
        } else {
            new LackBalanceDialog(getActivity(), UserManager.getUserInfo().getUid(), 1).show();
        }
        if (UserManager.getUserInfo() == null) {
            AppActions.toLogin();
        }
    }

    @Override
    protected void dataObserver() {
        // Every observer below is bound to this fragment's lifecycle through observe(this, ...).
        super.dataObserver();
        LiveBus.get().with(EventKeys.SHOW_CHARGE_TIP, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    // The charge bar is shown and its button opens the recharge screen. The bar is
                    // hidden after 25 000 ms by a new main-looper Handler, not the handler field,
                    // so onDestroy's removeCallbacksAndMessages does not cancel this post.
                    ViewGroup viewGroup = (ViewGroup) getViewById(R.id.ll_charge);
                    View viewById = getViewById(R.id.charge_action);
                    viewGroup.setVisibility(View.VISIBLE);
                    viewById.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChargeHelper.showRecharge(getActivity());
                        }
                    });
                    // 25秒之后不可见
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        viewGroup.setVisibility(View.GONE);
                    }, 25000);

                    // The recharge screen also opens right away, not only when the button is
                    // tapped.
                    ChargeHelper.showRecharge(getActivity());
                }
            }
        });
        // Receives the RTC credentials and starts the call. The FATE_ANSWER_TOKEN observer below
        // does the same work in a slightly different assignment order.
        LiveBus.get().with(LiveBusKeys.FATE_CALL_TOKEN, AudioTokenEntity.class).observe(this, new Observer<AudioTokenEntity>() {
            @Override
            public void onChanged(AudioTokenEntity o) {
                if (o == null) {
                    return;
                }

                Log.d("TestFateFragment", "k_type is " + keyType);
                // The callee starts the marquee as soon as the credentials arrive, with the first
                // text now and the runnable after 10 000 ms. The caller starts it later, in
                // onUserJoined.
                if (TextUtils.equals("2", keyType)) {
                    if (marqueeTexts.size() > 0) {
                        marqueeView.setText(marqueeTexts.get(0));
                        handler.postDelayed(marqueeRunnable, 10000);
                    }
                    centerLayout.setVisibility(View.VISIBLE);
                }

                // These fields must be assigned before startCall, because joinChannel passes them
                // straight to the engine.
                agoraUid = o.getUid();
                token = o.getToken();
                agoraChannelName = o.getChannel_name();
                Log.d("TestFateFragment", "token is " + token + " ,channel_names is " + agoraChannelName + " ,uid is " + agoraUid);
                startCall();
            }
        });
        LiveBus.get().with(LiveBusKeys.FATE_ANSWER_TOKEN, AudioTokenEntity.class).observe(this, new Observer<AudioTokenEntity>() {
            @Override
            public void onChanged(AudioTokenEntity o) {
                if (o == null) {
                    return;
                }

                Log.d("TestFateFragment", "k_type is " + keyType);
                if (TextUtils.equals("2", keyType)) {
                    if (marqueeTexts.size() > 0) {
                        marqueeView.setText(marqueeTexts.get(0));
                        handler.postDelayed(marqueeRunnable, 10000);
                    }
                    centerLayout.setVisibility(View.VISIBLE);
                }
                token = o.getToken();
                agoraChannelName = o.getChannel_name();
                agoraUid = o.getUid();
                Log.d("TestFateFragment", "token is " + token + " ,channel_names is " + agoraChannelName + " ,uid is " + agoraUid);
                startCall();
            }
        });
        // The Boolean value is ignored, so any post on this key shows the gift and camera-switch
        // buttons.
        LiveBus.get().with(EventKeys.SHOW_CALL_TOOLS, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                giftLayout.setVisibility(View.VISIBLE);
                switchCameraLayout.setVisibility(View.VISIBLE);
            }
        });
        LiveBus.get().with(EventKeys.CALL_HANG_UP, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Any post on CALL_HANG_UP, and likewise on FATE_CALL_FINISH below, finishes the
                // host activity whatever value it carries.
                getActivity().finish();
            }
        });
        LiveBus.get().with(LiveBusKeys.FATE_CALL_FINISH, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                getActivity().finish();
            }
        });
        LiveBus.get().with(EventKeys.CALL_END_CHECK, Boolean.class).observe(VideoFateFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                // Only the callee replies, posting false on FATE_CALL_STATE, the same post that
                // onConnectionStateChanged makes for reason 3.
                if (TextUtils.equals("2", keyType)) {
                    Log.e("calltrace", "111111111===>send");
                    LiveBus.get().post(EventKeys.FATE_CALL_STATE, false);
                }
            }
        });
    }

    /**
     * Takes the head of giftQueue, finds its entry in giftResource by gid, and plays it: restype
     * "3" as a downloaded MP4 in animGiftView, restype "2" as SVGA parsed from a URL. An unknown
     * gid, another restype or a load failure calls playNextGift again at once. Each finished
     * animation also calls it, so the chain runs until the queue is empty and clearGiftQueue
     * resets giftPlaying. Example: with queue ["7","12"], where 7 is not in giftList, 7 is
     * removed, the method recurses, 12 plays, and the next call finds an empty queue.
     */
    private void playNextGift() {
        giftPlaying = true;

        // The shared SVGA parser is fetched and initialised on the first gift only and then
        // reused.
        if (svgaParser == null) {
            svgaParser = SVGAParser.Companion.shareParser();
            svgaParser.init(getContext());
        }

        // An empty queue ends the chain, and clearGiftQueue sets giftPlaying back to false so that
        // the next queued gid can start playback.
        if (giftQueue.size() == 0) {
            clearGiftQueue();
            return;
        }

        // If the stored gift resource JSON is missing or empty, every pending gid is discarded.
        if (giftResource == null) {
            String gson = DraftStore.getInstance().getString("gift_resource");
            if (TextUtils.isEmpty(gson)) {
                clearGiftQueue();
                return;
            }
            giftResource = new Gson().fromJson(gson, GiftResourceEntity.class);
        }

        List<GiftResourceEntity.GiftListBean> giftList = giftResource.getGiftList();
        if (giftList == null || giftList.size() == 0) {
            clearGiftQueue();
            return;
        }

        // The gid is removed from the queue before the lookup, so a gid that is not in giftList is
        // skipped rather than retried.
        int gid = NumberUtils.toInt(giftQueue.get(0));
        giftQueue.remove(0);

        GiftResourceEntity.GiftListBean gift = null;
        for (GiftResourceEntity.GiftListBean listBean : giftList) {
            if (listBean.getGid() == gid) {
                gift = listBean;
                break;
            }
        }

        if (gift == null) {
            playNextGift();
            return;
        }

        if (TextUtils.equals("3", gift.getRestype())) {
            // MP4动画资源
            File file = new File(CacheDirUtils.getGiftDir(getContext()), "mgift" + gift.getGid() + ".mp4");

            DownloadUtils.download(giftResource.getMp4BaseUrl() + "mgift" + gid + ".mp4", CacheDirUtils.getGiftDir(getContext()), "mgift" + gid + ".mp4", false, (boolean result) -> {
                playGiftAnimation(file, result);
            });

        } else if (TextUtils.equals("2", gift.getRestype())) {
            //Svga动画
            try {
                // Builds the SVGA URL from the base URL with the same "mgift" naming. A malformed
                // URL or a parse error skips to the next gift.
                svgaParser.a(new URL(giftResource.getSvgBaseUrl() + "mgift" + gid + ".svga"), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        // Of the overridden callbacks, onStep, a() and c() have empty bodies. b()
                        // stops the view, hides it and continues the queue.
                        svgaGiftView.setCallback(new SVGACallback() {
                            @Override
                            public void a() {

                            }

                            @Override
                            public void onStep(int frame, double percentage) {
                            }

                            @Override
                            public void b() {
                                svgaGiftView.c();
                                svgaGiftView.setVisibility(View.GONE);
                                playNextGift();
                            }

                            @Override
                            public void c() {

                            }
                        });
                        // The container and the SVGA view are made visible only after parsing
                        // succeeds. The animation runs for a single loop, starting from frame 0.
                        giftContainer.setVisibility(View.VISIBLE);
                        svgaGiftView.setVisibility(View.VISIBLE);
                        svgaGiftView.setLoops(1);
                        svgaGiftView.setVideoItem(videoItem);
                        svgaGiftView.stepToFrame(0, true);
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
     * A failed download skips straight to the next gift. Otherwise the listener is rebuilt for
     * each gift, and its end work is posted to the handler so the stop, hide and next-gift steps
     * run on the handler's thread.
     */
    private void playGiftAnimation(File file, boolean result) {
        if (result) {
            QGAnimInterface listener = new QGAnimInterface() {
                @Override
                public void end() {
                    handler.post(() -> {
                        animGiftView.stopPlay();
                        animGiftView.setVisibility(View.GONE);
                        playNextGift();
                    });
                }
            };
            QGAnimViewUtil.Companion.initAnimView(animGiftView, listener);
            animGiftView.setVisibility(View.VISIBLE);
            animGiftView.startPlay(file);
        } else {
            playNextGift();
        }
    }

    /**
     * Clears any pending gids as well as resetting the flag, so gifts still waiting are dropped
     * rather than played later.
     */
    private void clearGiftQueue() {
        giftPlaying = false;
        giftQueue.clear();
    }

    /**
     * Runs once the token observers have stored the credentials.
     */
    private void startCall() {
        initCallSession();
    }

    /**
     * 初始化通话连接
     */
    private void initCallSession() {
        // The listener is registered before the join so that onJoinChannelSuccess and later events
        // reach this fragment. leaveChannel on the shared singleton comes before starting the
        // engine and joining, so the engine is not still in a channel.
        RtcEngineManager.getInstance().init(getActivity());
        RtcEngineManager.getInstance().setEventListener(this);
        RtcEngineManager.getInstance().leaveChannel();
        startEngine();
        setupRtcEngine();
        joinChannel();
        // The camera toggles are wired only once the call starts, so taps on them before that have
        // no effect.
        cameraLayout.setOnClickListener(this);
        mineLayout.setOnClickListener(this);
    }

    /**
     * Asset 文件复制
     *
     * @param srcFileName 文件名称
     * @return 复制结果
     */
    private String copyAssetToCache(String srcFileName) {
        try {
            File cacheDirExternal = getContext().getExternalCacheDir();
            if (!cacheDirExternal.exists()) {
                cacheDirExternal.mkdirs();
            }

            File outFile = new File(cacheDirExternal, srcFileName);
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

            InputStream is = getContext().getAssets().open(srcFileName);
            FileOutputStream fos = new FileOutputStream(outFile);

            byte[] buffer = new byte[1024];
            int byteCount = 0;
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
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
     * Returns true when the permission is already granted. Otherwise it fires the system request
     * and returns false, so requestVideoCall stops and the user has to tap answer again after
     * granting.
     */
    public boolean checkPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
            return false;
        } else {
            return true;
        }
    }

    public final void showToast(final String message) {
        // Posted to the UI thread so that callers running on engine callback threads can use it
        // too.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onCameraStateChanged(boolean enabled, boolean result) {

    }

    @Override
    public void onUserEnableVideo(int uid, boolean enabled) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending marquee and gift runnables are removed first, so none of them runs against views
        // that are being torn down.
        handler.removeCallbacksAndMessages(null);
        callTimer.stop();
        ringPlayer.stop();
        //获取时长
        callDuration = SystemClock.elapsedRealtime() - callTimer.getBase();
        UserManager.callStatus = 0;
        AppActions.endCall();
        // The engine leaves the channel before it is released; both calls go to the shared
        // RtcEngineManager instance.
        RtcEngineManager.getInstance().leaveChannel();
        RtcEngineManager.getInstance().release();
        AppActions.resetCallState();
    }

    /**
     * Sets rtc engine.
     */
    private void setupRtcEngine() {
        // 设置本地预览
        SurfaceView surface = RtcEngine.CreateRendererView(getActivity().getBaseContext());
        mineSurfaceContainer.addView(surface);
        surface.setZOrderMediaOverlay(true);
        RtcEngineManager.getInstance().setupLocalVideo(surface);
        SharedPreferences sp = getContext().getSharedPreferences("sp_my_data", Context.MODE_PRIVATE);
        float mb = sp.getFloat("my_mb", 0.5f);
        float hr = sp.getFloat("my_hr", 0.5f);
        float mp = sp.getFloat("my_mp", 0.5f);
        float qx = sp.getFloat("my_qx", 0.5f);
        RtcEngineManager.getInstance().setBeautyOptions(true, 1, mb, hr, mp, qx);
    }

    private void startEngine() {
        RtcEngineManager.getInstance().startEngine();
    }

    /**
     * Joins the channel.
     */
    private void joinChannel() {
        // Uses the credentials that the token observer stored just before startCall.
        RtcEngineManager.getInstance().joinChannel(token, agoraChannelName, agoraUid);

        UserManager.callStatus = 0;
    }

    /**
     * Each remote surface is tagged with its uid, and findViewWithTag matches the boxed Integer by
     * equals. Because of this, onUserJoined and onFirstRemoteVideoDecoded can both call this for
     * the same user. Example: uid 5 joins and gets a surface tagged 5, and a later decode event
     * for 5 finds it and returns.
     */
    private void addRemoteView(int uid) {
        if (remoteSurfaceContainer.findViewWithTag(uid) != null) {
            return;
        }
        SurfaceView surface = RtcEngine.CreateRendererView(getActivity().getBaseContext());
        if (surface == null) {
            return;
        }
        remoteSurfaceContainer.addView(surface);
        RtcEngineManager.getInstance().setupRemoteVideo(surface, uid);
        surface.setTag(uid);
    }

    /**
     * Any remote user going offline clears the remote surfaces and closes the screen.
     */
    private void removeRemoteView() {
        remoteSurfaceContainer.removeAllViews();
        getActivity().finish();
    }

    /**
     * Looks at the container's first child only and acts when its tag equals uid. A muted value of
     * true hides the surface (GONE), and false shows it.
     */
    private void setRemoteViewVisibility(int uid, boolean visibility) {
        SurfaceView surface = (SurfaceView) remoteSurfaceContainer.getChildAt(0);
        Object tag = surface.getTag();
        if (tag != null && (int) tag == uid) {
            surface.setVisibility(visibility ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // Every side except the caller, including a null keyType, notifies the peer that it has
        // joined, using its own uid as both the invite id and the uid.
        if (!TextUtils.equals("1", keyType)) {
            //通知对方加入成功
            SignalCallEntity entity = new SignalCallEntity();
            entity.setInviteID("" + uid);
            entity.setUid("" + uid);
            entity.setChannel_name(agoraChannelName);
            AppActions.sendJoinSuccess(entity);
        }
        // After joining, audio is routed to the speaker and the local microphone is unmuted.
        RtcEngineManager.getInstance().setSpeakerphoneEnabled(true);
        RtcEngineManager.getInstance().muteLocalAudio(false);
    }

    @Override
    public void onUserJoined(final int uid, int elapsedTime) {
        // Engine callbacks may arrive off the UI thread, so the view work is posted to it. The
        // call is marked connected, the ring stops, the timer starts, and the ringing layout is
        // swapped for the in-call controls.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addRemoteView(uid);
                ringPlayer.stop();
                remoteStatusText.setText("对方已关闭摄像头");
                callState = 2;
                callTimer.setVisibility(View.VISIBLE);
                //跟上系统开机时间
                callTimer.setBase(SystemClock.elapsedRealtime());
                callTimer.setFormat("%s");
                //开始计时
                callTimer.start();
                hangUpLayout.setVisibility(View.VISIBLE);
                giftLayout.setVisibility(View.VISIBLE);
                switchCameraLayout.setVisibility(View.VISIBLE);
                answerLayout.setVisibility(View.GONE);
                callLine.setVisibility(View.GONE);
                nameText.setVisibility(View.GONE);
                sexLabelLayout.setVisibility(View.GONE);
                callTypeText.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                avatarView.setVisibility(View.GONE);
                // The caller starts the compliance marquee here. The callee already started it
                // when its token arrived.
                if (TextUtils.equals("1", keyType)) {
                    if (marqueeTexts.size() > 0) {
                        marqueeView.setText(marqueeTexts.get(0));
                        handler.postDelayed(marqueeRunnable, 10000);
                    }
                    centerLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeRemoteView();
            }
        });
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {

    }

    /**
     * Adds the remote view when the first frame is decoded; addRemoteView skips a uid that
     * onUserJoined has already added.
     */
    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addRemoteView(uid);
            }
        });
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {

    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passes the muted flag straight through, so a peer that mutes its video has its
                // surface hidden.
                setRemoteViewVisibility(uid, muted);
            }
        });
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reason 5 shows closeLayout, reasons 6 and 0 hide it, and any other reason leaves
                // it as it was.
                if (reason == 5) {//关闭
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
    public void onEvent(int state, Object... args) {

    }

    @Override
    public void onFaceDetected(int faceCount) {

    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        // For reason 3 the callee first posts false on FATE_CALL_STATE, and then either side
        // finishes the screen. Every state change is logged.
        if (reason == 3) {
            if (TextUtils.equals("2", keyType)) {
                LiveBus.get().post(EventKeys.FATE_CALL_STATE, false);
            }
            finishActivity();
        }
        LogUtils.i("calltrace", "state=====>" + state + "===reason====>" + reason);
    }

    @Override
    public void onNetworkQualityChanged(int quality, int lastQuality) {

    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

    }

    @Override
    public void onAudioRouteChanged(int mode) {

    }

    @Override
    public void onClick(View v) {
        // The camera button and a tap on the local preview run the same toggle. State 1 switches
        // to 2 by disabling local video and showing the placeholder, and state 2 switches back by
        // enabling it again.
        if (v.getId() == R.id.ll_calls_camera) {
            if (cameraState == 1) {
                cameraState = 2;
                cameraImage.setBackgroundResource(R.mipmap.calls_camera);
                cameraText.setText("开启摄像头");
                RtcEngineManager.getInstance().enableLocalVideo(false);
                mineCameraOffLayout.setVisibility(View.VISIBLE);
                mineSurfaceContainer.setVisibility(View.GONE);
            } else if (cameraState == 2) {
                cameraState = 1;
                cameraImage.setBackgroundResource(R.mipmap.calls_camera_no);
                cameraText.setText("关闭摄像头");
                RtcEngineManager.getInstance().enableLocalVideo(true);
                mineCameraOffLayout.setVisibility(View.GONE);
                mineSurfaceContainer.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.rl_mine) {
            if (cameraState == 1) {
                cameraState = 2;
                cameraImage.setBackgroundResource(R.mipmap.calls_camera);
                cameraText.setText("开启摄像头");
                RtcEngineManager.getInstance().enableLocalVideo(false);
                mineCameraOffLayout.setVisibility(View.VISIBLE);
                mineSurfaceContainer.setVisibility(View.GONE);
            } else if (cameraState == 2) {
                cameraState = 1;
                cameraImage.setBackgroundResource(R.mipmap.calls_camera_no);
                cameraText.setText("关闭摄像头");
                RtcEngineManager.getInstance().enableLocalVideo(true);
                mineCameraOffLayout.setVisibility(View.GONE);
                mineSurfaceContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hangUp() {
        // Before connection (callState 1) the caller cancels and the callee refuses, both sending
        // agoraUid and callType. After connection the only extra step is a statistics event. Both
        // paths then finish the activity.
        if (callState == 1) {
            //未接通
            if (TextUtils.equals("1", keyType)) {
                //主动方点击拒绝通信
                SignalCallEntity entity = new SignalCallEntity();
                entity.setUid("" + agoraUid);
                entity.setCall_type("" + callType);
                AppActions.cancelCall(entity);
            } else {
                //被动方点击悬挂通信
                SignalCallEntity entity = new SignalCallEntity();
                entity.setUid("" + agoraUid);
                entity.setCall_type("" + callType);
                AppActions.refuseCall(entity);
            }
        } else {
            if (TextUtils.equals("1", keyType)) {
                //发起方挂断
                StatisticsUtils.onEvent("dssFateCall_hangUpByMale");
            } else {
                //被叫方挂断
                StatisticsUtils.onEvent("dssFateCall_hangUpByMale");
            }
        }
        getActivity().finish();
    }

    private void requestVideoCall() {
        // Three checks run in order: the microphone check through PermissionUtils, which shows a
        // tip on failure, then the runtime audio permission, then the camera permission. Any
        // failure returns and leaves the ringing layout in place.
        boolean isOpenMic = PermissionUtils.isMicOpen((Context) getActivity());
        if (!isOpenMic) {
            PermissionUtils.showPermissionTip(getActivity(), "请允许访问您的麦克风和相机", "需要使用麦克风和相机，请允许友伴访问您的麦克风和相机");
            return;
        }
        if (!checkPermission(Manifest.permission.RECORD_AUDIO, REQUEST_CODE_AUDIO)) {
            return;
        }
        if (!checkPermission(Manifest.permission.CAMERA, REQUEST_CODE_CAMERA)) {
            return;
        }
        // The call is marked connected here, before the peer joins, so the in-call layout appears
        // as soon as this side answers.
        callState = 2;
        ringPlayer.stop();
        marqueeView.setVisibility(View.VISIBLE);
        giftLayout.setVisibility(View.VISIBLE);
        switchCameraLayout.setVisibility(View.VISIBLE);
        answerLayout.setVisibility(View.GONE);
        callLine.setVisibility(View.GONE);
        nameText.setVisibility(View.GONE);
        sexLabelLayout.setVisibility(View.GONE);
        callTypeText.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        avatarView.setVisibility(View.GONE);
        String userId = UserManager.getUserInfo().getUid();
        // The call request is sent again through the view model; the map holds toUid and
        // channelName, not this userId.
        sendCallRequestAgain(userId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The gift observers are attached on resume and removed on pause, so gifts are received
        // only while the fragment is resumed.
        LiveBus.get().with(EventKeys.SHOW_GIFT_INFO, ShowGiftInfoBean.class).observe(this, giftObserver);
        LiveBus.get().with(EventKeys.PLAY_GIFT_ID, String.class).observe(this, giftIdObserver);
    }

    @Override
    public void onPause() {
        LiveBus.get().with(EventKeys.SHOW_GIFT_INFO, ShowGiftInfoBean.class).removeObserver(giftObserver);
        LiveBus.get().with(EventKeys.PLAY_GIFT_ID, String.class).removeObserver(giftIdObserver);
        // Pausing also drops every queued gid and resets giftPlaying.
        clearGiftQueue();
        super.onPause();
    }
}
