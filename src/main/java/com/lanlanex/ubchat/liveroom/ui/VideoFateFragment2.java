/*
 * Runs a one-to-one video call screen. It reads the peer's details from its arguments and asks the
 * view model for an RTC token. When the token arrives on LiveBus, it checks the audio and camera
 * permissions, starts the engine, sets up a local preview and joins the channel. Engine callbacks
 * on this fragment, as the RtcEventListener, add the remote video, start the call timer and swap
 * the waiting layout for in-call controls. Gift events from LiveBus fill a queue that plays one
 * SVGA or MP4 animation at a time. The hang-up button, several LiveBus events and some engine
 * callbacks end the call through finishActivity, whose finishing flag decides whether onPause or
 * onDestroy releases the engine.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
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
import com.lanlanex.ubchat.common.rtc.video.RtcEngineManager;
import com.lanlanex.ubchat.common.rtc.video.RtcEventListener;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.utils.ChargeHelper;
import com.lanlanex.ubchat.common.utils.GiftShowUtils;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.ScreenUtils2;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.DownloadUtils;
import com.lanlanex.ubchat.common.utils.BitmapUtils;
import com.lanlanex.ubchat.common.utils.action.AppActions;
import com.lanlanex.ubchat.common.utils.CacheDirUtils;
import com.lanlanex.ubchat.common.utils.base.EventKeys;
import com.lanlanex.ubchat.common.utils.store.DraftStore;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.AudioTokenEntity;
import com.lanlanex.ubchat.liveroom.util.LiveBusKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 缘分视频界面
 */
public class VideoFateFragment2 extends AbsLifecycleFragment<RoomViewModel> implements View.OnClickListener, RtcEventListener {
    /***
     * 进入房间类型key。
     */
    public static final String KEY_TYPE = "key_type";

    /**
     * Bundle keys written by newInstance and read back by getIntentData; both sides must use the
     * same constant, or the value arrives as null.
     */
    public static final String CALL_TYPE = "call_type";
    public static final String TO_UID = "to_uid";
    public static final String NAME = "name";
    public static final String AGE = "age";
    public static final String SEX = "sex";
    public static final String HEADIMG = "headimg";
    public static final String CHANNEL_NAME = "channel_name";

    /**
     * Request codes passed to requestPermissions and matched again in onRequestPermissionsResult
     * to resume the start-up chain.
     */
    private static final int REQUEST_AUDIO_PERMISSION = 22;
    private static final int REQUEST_CAMERA_PERMISSION = 23;
    private ImageView imgPic;//头像
    private TextView tvName;//名称
    private TextView tvCallType;
    private LinearLayout llHangUp, llLabelSex;//挂断
    private ImageView imgSexLabel;
    private TextView tvSexLabel;
    private LinearLayout llCamera;//摄像头
    private ImageView imgCamera;//摄像头
    private TextView tvCamera;//摄像头
    private LinearLayout llGiftGiving;//礼物
    private LinearLayout llSwitchCameras;//切换摄像头
    private LinearLayout llThroughVideo;//切换为视频
    private View callLine;//呼叫语音和视频的分割线
    private LinearLayout llCenter;//居中部分
    private LinearLayout llBottom;//底部
    private TextSwitcher marqueeView;
    private RelativeLayout mineSurfaceLayout, surfaceLayout;
    private TextView tvCloseCrmMinet;//与对方摄像头的状态
    private TextView tvCloseCrmMine;//与对方摄像头的状态
    private TextView tvCloseCrm;//与对方摄像头的状态
    /**
     * channelName comes from the arguments and is only sent with the token request, while token,
     * entityChannelName and rtcUid are filled from the AudioTokenEntity and are what joinChannel
     * actually uses.
     */
    private String token, channelName, entityChannelName;//声网token、频道id
    private int rtcUid;//声网的id
    private ConstraintLayout rootLayout;
    private LinearLayout llCameraMine;//自己摄像头状态

    private Chronometer timer;//计时器
    private ImageView imgBg;//背景
    private RelativeLayout rlMine;
    private RelativeLayout closeCrm2Layout;//与对方的摄像头一致
    /**
     * Replaced in initViews when the user's sex is "1" or "2"; for any other value it stays empty
     * and the marquee never starts rotating.
     */
    private ArrayList<String> marqueeTexts = new ArrayList<>();//中间的提示文字

    private long startTime;

    /**
     * A no-argument Handler bound to the looper of the thread that builds the fragment; it carries
     * the marquee and gift-queue runnables, and removeCallbacksAndMessages on it during teardown
     * drops all of them at once.
     */
    private final Handler handler = new Handler();

    private String keyType = "1";//进入房间的类型
    private String callType = "";//通话的类型
    private String toUid = "";//通话的对方id
    private String name = "";//通话对方名称
    private String age = "";//通话对方年龄
    private String sex = "";//通话对方性别
    private String headImg = "";//通话对方头像
    private RelativeLayout rlGift;//礼物动画播放布局
    private SVGAImageView svgaGift;
    private AnimView avGift;
    private SVGAParser svgaParser;//在线播放SVG礼物动画
    private GiftResourceEntity giftResource;//礼物资源配置

    /**
     * Set to 2 on the keyType "2" path and again in onUserJoined.
     */
    private int callStatus = 1;//1：等待通话到第一次进入房间。2：已经进入房间

    /**
     * Starts at 1 and is changed only by the two camera click branches in onClick, which flip it
     * between 1 and 2 together with the icon, text and local video.
     */
    private int cameraState = 1;//1开，2关

    /**
     * Packs all eight strings into the argument Bundle under the key constants, so getIntentData
     * can rebuild them after the system re-creates the fragment.
     */
    public static VideoFateFragment2 newInstance(String key_type, String callType, String toUid,
                                                 String name, String sex, String headImg, String age,
                                                 String channel_name) {
        Bundle args = new Bundle();
        VideoFateFragment2 fragment = new VideoFateFragment2();
        args.putString(KEY_TYPE, key_type);
        args.putString(CALL_TYPE, callType);
        args.putString(TO_UID, toUid);
        args.putString(NAME, name);
        args.putString(SEX, sex);
        args.putString(HEADIMG, headImg);
        args.putString(AGE, age);
        args.putString(CHANNEL_NAME, channel_name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        // Bundle.getString returns null for a missing key, so the "1" default of keyType is lost
        // if no type was passed, and initViews then takes neither branch.
        keyType = bundle.getString(KEY_TYPE);
        callType = bundle.getString(CALL_TYPE);
        toUid = bundle.getString(TO_UID);
        name = bundle.getString(NAME);
        headImg = bundle.getString(HEADIMG);
        channelName = bundle.getString(CHANNEL_NAME);
        age = bundle.getString(AGE);
        sex = bundle.getString(SEX);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_video_calls;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // All view lookups, listeners and the first token request happen here, so nothing in the
        // layout can be touched before initView runs.
        initViews();
    }

    private void initViews() {
        // Reset when the view is built, so teardown stays in onDestroy until finishActivity is
        // called for this view.
        finishing = false;
        closeCrm2Layout = (RelativeLayout) getViewById(R.id.tv_close_crm2);
        rlMine = (RelativeLayout) getViewById(R.id.rl_mine);
        timer = (Chronometer) getViewById(R.id.tv_time);
        imgBg = (ImageView) getViewById(R.id.img_bg);
        llCameraMine = (LinearLayout) getViewById(R.id.ll_ca_mine);
        mineSurfaceLayout = (RelativeLayout) getViewById(R.id.cl_surfaceView_mine);
        surfaceLayout = (RelativeLayout) getViewById(R.id.rl_surfaceView);
        rootLayout = (ConstraintLayout) getViewById(R.id.cl);
        imgPic = (ImageView) getViewById(R.id.img_pic);
        tvName = (TextView) getViewById(R.id.tv_name);
        llLabelSex = (LinearLayout) getViewById(R.id.ll_lable_sex);
        imgSexLabel = (ImageView) getViewById(R.id.img_sex_lable);
        tvSexLabel = (TextView) getViewById(R.id.tv_sex_lable);
        tvCallType = (TextView) getViewById(R.id.tv_call_type);
        marqueeView = (TextSwitcher) getViewById(R.id.mMarqueeView);
        tvCloseCrmMinet = (TextView) getViewById(R.id.tv_close_crm_minet);
        tvCloseCrmMine = (TextView) getViewById(R.id.tv_close_crm_mine);
        tvCloseCrm = (TextView) getViewById(R.id.tv_close_crm);
        llBottom = (LinearLayout) getViewById(R.id.ll_bottom);
        llCenter = (LinearLayout) getViewById(R.id.ll_cent);
        // Pushes the centre block down by the status bar height so its texts are not drawn under
        // the system bar.
        ConstraintLayout.LayoutParams marginParams1 = (ConstraintLayout.LayoutParams) llCenter.getLayoutParams();
        marginParams1.setMargins(0, ScreenUtils2.getStatusBarHeight(getContext()), 0, 0);
        llCenter.setLayoutParams(marginParams1);
        llCamera = (LinearLayout) getViewById(R.id.ll_calls_camera);
        imgCamera = (ImageView) getViewById(R.id.img_calls_camera);
        tvCamera = (TextView) getViewById(R.id.tv_calls_camera);
        llGiftGiving = (LinearLayout) getViewById(R.id.ll_calls_gift_giving);
        llHangUp = (LinearLayout) getViewById(R.id.ll_calls_hang_up);
        llSwitchCameras = (LinearLayout) getViewById(R.id.ll_calls_switching_cameras);
        llThroughVideo = (LinearLayout) getViewById(R.id.ll_calls_through_video);
        callLine = getViewById(R.id.call_lineline);
        rlGift = (RelativeLayout) getViewById(R.id.rl_gift);
        svgaGift = (SVGAImageView) getViewById(R.id.svga_gift);
        avGift = (AnimView) getViewById(R.id.av_gift);

        llGiftGiving.setOnClickListener(this);
        llHangUp.setOnClickListener(this);
        llSwitchCameras.setOnClickListener(this);
        llThroughVideo.setOnClickListener(this);
        // The user's own sex, not the peer's, picks which compliance text the marquee rotates;
        // each branch adds the same sentence three times.
        String mySex = UserManager.getUserInfo().getSex();
        if (TextUtils.equals("1", mySex)) {
            marqueeTexts = new ArrayList<>();
            marqueeTexts.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！");
            marqueeTexts.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！");
            marqueeTexts.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！");
        } else if (TextUtils.equals("2", mySex)) {
            marqueeTexts = new ArrayList<>();
            marqueeTexts.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！按照用户协议冻结账户不予提现。");
            marqueeTexts.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！按照用户协议冻结账户不予提现。");
            marqueeTexts.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！按照用户协议冻结账户不予提现。");
        }
        // The factory has to be set before setText, because TextSwitcher needs child views created
        // by the factory to show text at all.
        marqueeView.setFactory(this::createMarqueeTextView);
        // The first text is shown right away, and the runnable takes over after 1000 * 10 = 10000
        // ms.
        if (marqueeTexts.size() > 0) {
            marqueeView.setText(marqueeTexts.get(0));
            handler.postDelayed(marqueeRunnable, 1000 * 10);
        }
        llCenter.setVisibility(View.VISIBLE);
        //模糊背景
        Glide.with(this).load(headImg)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        showBlurredBackground(resource, transition);
                    }

                    // Blurs the drawable on a worker thread, then hands the result back to the UI
                    // thread for display.
                    public void showBlurredBackground(final Drawable drawable, final Transition<? super Drawable> transition) {
                        // The blur runs on a plain new Thread so the bitmap work stays off the
                        // main thread.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                Bitmap bitMap = null;
                                if (drawable instanceof BitmapDrawable) {
                                    bitMap = ((BitmapDrawable) drawable).getBitmap();
                                } else {
                                    // Drawables that are not bitmaps are drawn into a new
                                    // ARGB_8888 bitmap. Their intrinsic size can be zero or -1,
                                    // and Bitmap.createBitmap throws on non-positive sizes, so
                                    // each side is clamped to at least 1; a drawable reporting -1
                                    // by -1 becomes a 1x1 bitmap.
                                    int w = drawable.getIntrinsicWidth();
                                    if (w <= 0) {
                                        w = 1;
                                    }
                                    int h = drawable.getIntrinsicHeight();
                                    if (h <= 0) {
                                        h = 1;
                                    }
                                    bitMap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(bitMap);
                                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                    drawable.draw(canvas);
                                }
                                // Both arguments are passed to BitmapUtils.blur as they stand, and
                                // the blurred bitmap is captured as final for the UI-thread
                                // lambda.
                                final Bitmap bm = BitmapUtils.blur(bitMap, 8, false);

                                // The Glide call into the ImageView must run on the main thread,
                                // so the bitmap is posted there only while the fragment is still
                                // attached and the view exists.
                                if (getActivity() != null && imgBg != null) {
                                    getActivity().runOnUiThread(() -> showBitmap(bm));
                                }
                            }

                            private void showBitmap(Bitmap bitmap) {
                                // the screen may have closed while the picture was blurred
                                if (getActivity() == null) {
                                    return;
                                }
                                // Center-crop fills the whole background view whatever the
                                // avatar's aspect ratio.
                                Glide.with(getActivity())
                                        .load(bitmap)
                                        .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform())
                                        .into(imgBg);
                            }
                        }.start();

                    }
                });
        // The corner radius is 8 dp converted to pixels for the current screen density.
        ImageLoader.getInstance().loadRoundImage(getActivity(), headImg, imgPic, DensityUtils.dp2px(getContext(), 8.0F));
        tvName.setText(name);
        // Sex "1" or "2" picks the icon and the blue or pink pill; any other value leaves the
        // layout's defaults.
        if (TextUtils.equals("1", sex)) {
            imgSexLabel.setBackgroundResource(R.mipmap.sex_man_friend);
            llLabelSex.setBackground(getResources().getDrawable(R.drawable.shape_blue_7));
        } else if (TextUtils.equals("2", sex)) {
            imgSexLabel.setBackgroundResource(R.mipmap.sex_woman_friend);
            llLabelSex.setBackground(getResources().getDrawable(R.drawable.shape_pink_7));
        }
        // The sex pill shows the age text next to the icon.
        tvSexLabel.setText(age);
        // keyType "1" keeps the waiting layout with the peer's avatar, name and hang-up button,
        // and asks for a token for toUid. keyType "2" switches straight to the in-call controls
        // and asks with the user's own uid. Both branches return, so the rest of the method is
        // only reached for other values.
        if (!TextUtils.isEmpty(keyType)) {
            if (TextUtils.equals("1", keyType)) {
                requestCallInfo();
                imgPic.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.VISIBLE);
                llLabelSex.setVisibility(View.VISIBLE);
                tvCallType.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                llGiftGiving.setVisibility(View.GONE);
                llSwitchCameras.setVisibility(View.GONE);
                llHangUp.setVisibility(View.VISIBLE);
                llThroughVideo.setVisibility(View.GONE);
                callLine.setVisibility(View.GONE);
                return;
            } else if (TextUtils.equals("2", keyType)) {
                callStatus = 2;
                llCenter.setVisibility(View.VISIBLE);
                llHangUp.setVisibility(View.VISIBLE);
                llGiftGiving.setVisibility(View.VISIBLE);
                llSwitchCameras.setVisibility(View.VISIBLE);
                llThroughVideo.setVisibility(View.GONE);
                callLine.setVisibility(View.GONE);
                tvName.setVisibility(View.GONE);
                llLabelSex.setVisibility(View.GONE);
                tvCallType.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                imgPic.setVisibility(View.GONE);
                // This passes the current user's uid as to_uid, unlike the no-argument overload.
                requestCallInfo(UserManager.getUserInfo().getUid());
                return;
            }
        }


    }

    /**
     * 跑马灯展示的textView样式
     */
    private View createMarqueeTextView() {
        // Called by the TextSwitcher factory for each child it needs, so every marquee line shares
        // this 12 sp, white, centred, single-line style.
        TextView textView = new TextView(getActivity());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        return textView;
    }

    /**
     * Both overloads send the same "type" and channel_name and differ only in to_uid. The
     * AUDIO_TOKEN observer in dataObserver is the shown consumer of the resulting token.
     */
    private void requestCallInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("to_uid", toUid);
        params.put("type", "2");
        params.put("channel_name", channelName);
        mViewModel.requestCallToken(params);
    }

    private void requestCallInfo(String toUid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("to_uid", toUid);
        params.put("type", "2");
        params.put("channel_name", channelName);
        mViewModel.requestCallToken(params);
    }

    /**
     * Chooses the dialog from the user's charge flag: 0 opens the first-time pay dialog, any other
     * value opens the low-balance dialog.
     */
    public void showChargeDialog() {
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
        super.dataObserver();

        LiveBus.get().with(EventKeys.SHOW_RECHARGE, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                handleChargeVisible(aBoolean);
            }

            private void handleChargeVisible(Boolean aBoolean) {
                // On true, this shows the recharge bar and opens the recharge page at once. The
                // bar is hidden after 25000 ms by its own main-looper Handler, which the field
                // handler's removeCallbacksAndMessages does not cancel.
                if (aBoolean) {
                    ViewGroup chargeView = (ViewGroup) getViewById(R.id.ll_charge);
                    View chargeAction = getViewById(R.id.charge_action);
                    chargeView.setVisibility(View.VISIBLE);
                    chargeAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChargeHelper.openRecharge(getActivity());
                        }
                    });
                    new Handler(Looper.getMainLooper()).postDelayed(() -> hideCharge(chargeView), 25000);
                    ChargeHelper.openRecharge(getActivity());
                }
            }

            private void hideCharge(ViewGroup chargeView) {
                chargeView.setVisibility(View.GONE);
            }
        });

        LiveBus.get().with(LiveBusKeys.AUDIO_TOKEN, AudioTokenEntity.class).observe(this, new Observer<AudioTokenEntity>() {
            @Override
            public void onChanged(AudioTokenEntity token) {
                handleToken(token);
            }

            public void handleToken(AudioTokenEntity token) {
                // A null token is ignored. Otherwise the three RTC fields are stored before
                // checkPermissionsAndStart, because startRtc reads them when it joins.
                if (token == null) {
                    return;
                }
                VideoFateFragment2.this.token = token.getToken();
                entityChannelName = token.getChannel_name();
                rtcUid = token.getUid();
                checkPermissionsAndStart();
            }
        });

        LiveBus.get().with(EventKeys.CALL_CONNECTED, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                showCallControls(aBoolean);
            }

            // The controls are shown for any value posted, including false.
            private void showCallControls(Boolean aBoolean) {
                llGiftGiving.setVisibility(View.VISIBLE);
                llSwitchCameras.setVisibility(View.VISIBLE);
            }
        });

        LiveBus.get().with(EventKeys.CALL_HANG_UP, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onCallEnded(aBoolean);
            }

            // The hang-up, finish and end events all stop the timer and call finishActivity, so
            // the engine is released in the following onPause.
            public void onCallEnded(Boolean aBoolean) {
                timer.stop();
                finishActivity();
            }
        });

        LiveBus.get().with(LiveBusKeys.CALL_FINISH, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isFinish) {
                onCallEnded(isFinish);
            }

            public void onCallEnded(Boolean isFinish) {
                timer.stop();
                finishActivity();
            }
        });

        LiveBus.get().with(EventKeys.CALL_END, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isFinish) {
                onCallEnded(isFinish);
            }

            // Only the CALL_END path also posts CALL_MATCHING false, and only when keyType is "1".
            public void onCallEnded(Boolean isFinish) {
                timer.stop();
                finishActivity();
                if (TextUtils.equals("1", keyType)) {
                    LiveBus.get().post(EventKeys.CALL_MATCHING, Boolean.valueOf(false));
                }
            }
        });
    }

    // 提示文字每10秒切换一次，共显示3次后隐藏
    private final Runnable marqueeRunnable = new Runnable() {
        private int index = 0;

        @Override
        public void run() {
            if (marqueeView != null && marqueeTexts.size() > 0) {
                marqueeView.setText(marqueeTexts.get(index % marqueeTexts.size()));
                index++;
                if (index == 3) {
                    llCenter.setVisibility(View.GONE);
                    return;
                }
                handler.postDelayed(this, 1000 * 10);
            }
        }
    };

    /**
     * connected becomes true in onUserJoined and tells hang-up whether to send a cancel or reject
     * signal. finishing is set by finishActivity and decides whether onPause or onDestroy releases
     * the engine.
     */
    private boolean connected = false, finishing = false;

    /**
     * The observers are kept in fields so onPause can remove the exact instances that onResume
     * added; a fresh method reference each time would be a new object that removeObserver could
     * not match.
     */
    Observer<ShowGiftInfoBean> giftInfoObserver = this::handleGiftInfo;

    Observer<String> giftNameObserver = this::addGiftName;

    /**
     * Gifts are dropped when the bean is null, when they come from any uid other than toUid, or
     * while the fragment is not visible. Type 13 joins the animation queue, types 14 and 15 go to
     * GiftShowUtils on the handler, and every other type is ignored.
     */
    private void handleGiftInfo(ShowGiftInfoBean giftInfo) {
        if (giftInfo == null) {
            return;
        }
        if (!TextUtils.equals(giftInfo.getUid(), toUid)) {
            return;
        }
        if (!isVisible()) {
            return;
        }

        switch (giftInfo.getType()) {
            case 13: {
                giftQueue.add(giftInfo.getGid());
                handler.post(giftQueueRunnable);
                break;
            }
            case 14:
            case 15:
                handler.post(() -> showGiftAnimation(giftInfo));
                break;
        }
    }

    private void showGiftAnimation(ShowGiftInfoBean giftInfo) {
        GiftShowUtils.showGift(NumberUtils.parseInt(giftInfo.getGid()), false, getActivity());
    }

    /**
     * Unlike handleGiftInfo, this path has no uid filter. Removing the pending runnable before
     * posting keeps only one queue check waiting, however many ids arrive at once.
     */
    private void addGiftName(String gid) {
        if (gid == null) {
            return;
        }
        if (!isVisible()) {
            return;
        }

        giftQueue.add(gid);
        handler.removeCallbacks(giftQueueRunnable);
        handler.post(giftQueueRunnable);

    }

    /**
     * Set at the start of playNextGift and cleared only in clearGiftQueue. While it is true, the
     * queue runnable starts nothing, and the chain moves on only through each animation's finish
     * or error callback.
     */
    private boolean giftPlaying = false;

    private final ArrayList<String> giftQueue = new ArrayList<>();

    /**
     * The runnable first removes pending copies of itself, then either starts playback when gifts
     * are waiting and none is playing, or hides the gift layers when the queue is empty.
     */
    private final Runnable giftQueueRunnable = new Runnable(){


        @Override
        public void run() {
            handler.removeCallbacks(giftQueueRunnable);

            if (giftQueue.size() > 0) {
                if (!giftPlaying) {
                    playNextGift();
                }
            } else {
                rlGift.setVisibility(View.GONE);
                avGift.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Plays the queue head and relies on every finish, failure or skip calling this method again,
     * so one call drains the whole queue. An empty queue or missing resource data ends the chain
     * through clearGiftQueue. The SVGA parser and the resource list are built lazily on the first
     * gift, and the list, parsed from the "gift_resource" JSON in DraftStore, is then reused for
     * the fragment's life.
     */
    private void playNextGift() {
        giftPlaying = true;
        if (svgaParser == null) {
            svgaParser = SVGAParser.Companion.shareParser();
            svgaParser.init(getContext());
        }
        if (giftQueue.size() == 0) {
            clearGiftQueue();
            return;
        }
        if (giftResource == null) {
            String resourceJson = DraftStore.getInstance().getString("gift_resource");
            if (TextUtils.isEmpty(resourceJson)) {
                clearGiftQueue();
                return;
            }
            giftResource = new Gson().fromJson(resourceJson, GiftResourceEntity.class);
        }
        final List<GiftResourceEntity.GiftListBean> gifts = giftResource.getGiftList();
        if (gifts == null || gifts.size() == 0) {
            clearGiftQueue();
            return;
        }
        // The head is removed before lookup, so an id that matches no gift is dropped. The
        // immediate recursive call then moves on to the next id.
        int gid = NumberUtils.parseInt(giftQueue.get(0));
        giftQueue.remove(0);
        GiftResourceEntity.GiftListBean gift = null;
        for (GiftResourceEntity.GiftListBean gift1 : gifts) {
            if (gift1.getGid() == gid) {
                gift = gift1;
                break;
            }
        }
        if (gift == null) {
            playNextGift();
            return;
        }

        // restype "3" is downloaded as an MP4 and "2" is decoded as SVGA; any other restype is
        // skipped. For gid 7 with restype "3", the URL is mp4BaseUrl + "mgift7.mp4", saved as
        // mgift7.mp4 in the cache directory, and that File is handed to playMp4Gift.
        if (TextUtils.equals("3", gift.getRestype())) {
            final File mp4File = new File(CacheDirUtils.getCacheDir(getContext()), "mgift" + gift.getGid() + ".mp4");
            DownloadUtils.download(giftResource.getMp4BaseUrl() + "mgift" + gid + ".mp4", CacheDirUtils.getCacheDir(getContext()), "mgift" + gid + ".mp4", false,
                    success -> playMp4Gift(mp4File, success));
        } else if (TextUtils.equals("2", gift.getRestype())) {
            try {
                svgaParser.decodeFromURL(new URL(giftResource.getSvgBaseUrl() + "mgift" + gid + ".svga"), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        // onFinished is the link in the chain. It stops and hides the SVGA view,
                        // then pulls the next gift; the other callbacks do nothing.
                        svgaGift.setCallback(new SVGACallback() {
                            @Override
                            public void onStep(int arg0, double arg1) {

                            }

                            @Override
                            public void onFinished() {
                                svgaGift.stopAnimation();
                                svgaGift.setVisibility(View.GONE);
                                playNextGift();
                            }

                            @Override
                            public void onPause() {

                            }

                            @Override
                            public void onRepeat() {
                            }
                        });
                        rlGift.setVisibility(View.VISIBLE);
                        svgaGift.setVisibility(View.VISIBLE);
                        // One loop makes onFinished fire after a single play, and stepToFrame(0,
                        // true) rewinds to the first frame and starts playing.
                        svgaGift.setLoops(1);
                        svgaGift.setVideoItem(videoItem);
                        svgaGift.stepToFrame(0, true);

                    }

                    @Override
                    public void onError() {
                        // A failed decode skips the gift and continues the chain, so one bad file
                        // does not stall the queue.
                        playNextGift();
                    }
                });

            } catch (MalformedURLException e) {
                // A malformed base URL is handled like a failed decode: the gift is skipped.
                playNextGift();
            }
        } else {
            playNextGift();
        }
    }

    /**
     * A failed download skips to the next gift. On success the end callback is posted through the
     * handler, so the stop, hide and next-gift steps run on the handler's thread.
     */
    private void playMp4Gift(File mp4File, boolean success) {
        if (success) {
            QGAnimViewUtil.Companion.initAnimView(avGift, new QGAnimInterface() {
                @Override
                public void end() {
                    handler.post(this::finishGiftPlay);
                }

                private void finishGiftPlay() {
                    avGift.stopPlay();
                    avGift.setVisibility(View.GONE);
                    playNextGift();
                }
            });
            rlGift.setVisibility(View.VISIBLE);
            avGift.setVisibility(View.VISIBLE);
            avGift.startPlay(mp4File);
        } else {
            playNextGift();
        }
    }

    /**
     * Called when the chain finds nothing left to play, and on every onPause, so gifts queued
     * before a pause are dropped rather than played later.
     */
    private void clearGiftQueue() {
        giftPlaying = false;
        giftQueue.clear();
    }


    /**
     * Each missing permission triggers a request and stops here; onRequestPermissionsResult calls
     * back in when it is granted, so the permissions are asked one at a time. With both missing,
     * audio is asked first, then camera, and only then does startRtc run. A denial ends the chain
     * without joining.
     */
    private void checkPermissionsAndStart() {
        if (!checkPermission(Manifest.permission.RECORD_AUDIO, REQUEST_AUDIO_PERMISSION)) {
            return;
        }
        if (!checkPermission(Manifest.permission.CAMERA, REQUEST_CAMERA_PERMISSION)) {
            return;
        }
        startRtc();
    }

    /**
     * The listener is set before the engine starts so no callback is lost. The engine is set up
     * before the local view and the join. The camera toggle listeners are attached only here, once
     * the engine exists.
     */
    private void startRtc() {
        RtcEngineManager.getInstance().setEventListener(this);
        prepareRtcEngine();
        setupLocalView();
        if (TextUtils.equals("1", UserManager.cameraSwitch)) {
            RtcEngineManager.getInstance().enableLocalVideo(true);
        } else {
            RtcEngineManager.getInstance().enableLocalVideo(false);
        }
        joinRtcChannel();
        llCamera.setOnClickListener(this);
        rlMine.setOnClickListener(this);
    }

    /**
     * Returns true only when the permission is already granted; otherwise it starts a request with
     * the given code and returns false.
     */
    public boolean checkPermission(String permission, int code) {
        boolean notGranted = ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED;
        if (notGranted) {
            requestPermissions(new String[]{permission}, code);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because each request carries a single permission.
        if ((requestCode == REQUEST_AUDIO_PERMISSION || requestCode == REQUEST_CAMERA_PERMISSION)
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkPermissionsAndStart();
        }
    }

    /**
     * Lets engine callbacks from any thread show a toast by hopping to the UI thread first.
     */
    public final void showToast(final String msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Gift observers are active only between onResume and onPause, so gift events from other
        // times are not handled here.
        LiveBus.get().with(EventKeys.SHOW_GIFT_INFO, ShowGiftInfoBean.class).observe(this, giftInfoObserver);
        LiveBus.get().with(EventKeys.SHOW_GIFT_ID, String.class).observe(this, giftNameObserver);
    }

    @Override
    public void onPause() {
        LiveBus.get().with(EventKeys.SHOW_GIFT_INFO, ShowGiftInfoBean.class).removeObserver(giftInfoObserver);
        LiveBus.get().with(EventKeys.SHOW_GIFT_ID, String.class).removeObserver(giftNameObserver);
        // After finishActivity, the call is released here: the state flag is reset, the channel is
        // left, handler work is dropped, the finish notice is sent and the engine is destroyed
        // last.
        if (finishing) {
            UserManager.videoCallState = 0;
            RtcEngineManager.getInstance().leaveChannel();
            handler.removeCallbacksAndMessages(null);
            AppActions.onVideoCallFinished();
            RtcEngineManager.getInstance().destroy();
        }
        clearGiftQueue();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // A page closed without finishActivity (system back, the activity finished) tears the
        // call down here.
        if (!finishing) {
            UserManager.videoCallState = 0;
            RtcEngineManager.getInstance().leaveChannel();
            handler.removeCallbacksAndMessages(null);
            AppActions.onVideoCallFinished();
            RtcEngineManager.getInstance().destroy();
        }
        super.onDestroy();
        AppActions.onVideoCallDestroyed();
    }

    /**
     * The preview SurfaceView goes into mineSurfaceLayout with media-overlay Z order so it is
     * drawn above the remote video surface. The four beauty values come from the "sp_my_data"
     * preferences and default to 0.5 each.
     */
    private void setupLocalView() {
        SurfaceView rendererView = RtcEngine.CreateRendererView(getActivity().getBaseContext());
        mineSurfaceLayout.addView(rendererView);
        rendererView.setZOrderMediaOverlay(true);
        RtcEngineManager.getInstance().setupLocalVideo(rendererView);
        SharedPreferences sp = getContext().getSharedPreferences("sp_my_data", Context.MODE_PRIVATE);
        float mb = sp.getFloat("my_mb", 0.5f);
        float hr = sp.getFloat("my_hr", 0.5f);
        float mp = sp.getFloat("my_mp", 0.5f);
        float qx = sp.getFloat("my_qx", 0.5f);
        RtcEngineManager.getInstance().setBeautyOptions(true, 1, mb, hr, mp, qx);
    }

    private void prepareRtcEngine() {
        RtcEngineManager.getInstance().initEngine();
    }

    private void joinRtcChannel() {
        // Joins with the server-issued channel and uid from the AUDIO_TOKEN event, so this must
        // not run before that observer has filled them.
        RtcEngineManager.getInstance().joinChannel(token, entityChannelName, rtcUid);
    }

    /**
     * Each remote renderer is tagged with its uid, and an existing tag stops a second one. This
     * matters because onUserJoined and onFirstRemoteVideoDecoded both call this method for the
     * same user.
     */
    private void addRemoteView(int uid) {
        if (surfaceLayout.findViewWithTag(uid) != null) {
            return;
        }
        SurfaceView rendererView = RtcEngine.CreateRendererView(getActivity().getBaseContext());
        if (rendererView == null) {
            return;
        }
        surfaceLayout.addView(rendererView);
        RtcEngineManager.getInstance().setupRemoteVideo(rendererView, uid);
        rendererView.setTag(uid);
    }

    /**
     * Removes every remote renderer and leaves the channel in one step.
     */
    private void removeRemoteView() {
        surfaceLayout.removeAllViews();
        RtcEngineManager.getInstance().leaveChannel();
    }

    /**
     * Only the first child of surfaceLayout is checked. Its visibility follows the mute flag only
     * when its tag equals the uid that changed.
     */
    private void setRemoteViewVisible(int uid, boolean muted) {
        SurfaceView surfaceView = (SurfaceView) surfaceLayout.getChildAt(0);
        Object tag = surfaceView.getTag();
        if (tag != null && (Integer) tag == uid) {
            surfaceView.setVisibility(muted ? View.GONE : View.VISIBLE);
        }
    }


    @Override
    public void onError(int errorCode) {

    }


    @Override
    public void onRemoteStateChanged(int uid, int state) {

    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

        // For every keyType except "1", the accept signal is sent once the join succeeds, carrying
        // the local uid as both invite id and uid. The speakerphone and local audio are then
        // turned on in every case.
        if (!TextUtils.equals("1", keyType)) {
            SignalCallEntity entity = new SignalCallEntity();
            entity.setInviteID(uid + "");
            entity.setUid(uid + "");
            AppActions.sendCallAccept(entity);
        }
        RtcEngineManager.getInstance().setSpeakerphoneEnabled(true);
        RtcEngineManager.getInstance().muteLocalAudio(false);
    }

    @Override
    public void onUserJoined(final int uid, int elapsed) {
        // Engine callbacks arrive off the UI thread, so all view and field changes are posted to
        // it. The chronometer base is set to now, so the timer counts from the moment the peer
        // joined.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                connected = true;
                addRemoteView(uid);
                callStatus = 2;
                timer.setVisibility(View.VISIBLE);
                timer.setBase(SystemClock.elapsedRealtime());
                timer.setFormat("%s");
                timer.start();
                llCenter.setVisibility(View.VISIBLE);
                llGiftGiving.setVisibility(View.VISIBLE);
                llSwitchCameras.setVisibility(View.VISIBLE);
                llThroughVideo.setVisibility(View.GONE);
                callLine.setVisibility(View.GONE);
                tvName.setVisibility(View.GONE);
                llLabelSex.setVisibility(View.GONE);
                tvCallType.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                imgPic.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        // Any remote user going offline ends the call with no check of uid or reason.
        timer.stop();
        finishActivity();
    }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        // The remote view is added again when the first frame decodes; the tag check in
        // addRemoteView makes this a no-op if onUserJoined already added it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addRemoteView(uid);

            }
        });
    }

    @Override
    public void onUserMuteVideo(final int uid, final boolean muted) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setRemoteViewVisible(uid, muted);
            }
        });
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        // Only reason 5 shows the camera-closed overlay, 6 and 0 hide it, and any other reason
        // leaves it as it is.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (reason == 5) {
                    closeCrm2Layout.setVisibility(View.VISIBLE);
                } else if (reason == 6) {
                    closeCrm2Layout.setVisibility(View.GONE);
                } else if (reason == 0) {
                    closeCrm2Layout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onUserEnableVideo(int uid, boolean enabled) {

    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        // Every state change is logged, but only reason 3 ends the call.
        LogUtils.debug("callstate", "state=====>" + state + "===reason====>" + reason);
        if (reason == 3) {
            finishActivity();
        }
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

    }

    @Override
    public void onDeviceConnectionChanged(boolean detected, boolean connected) {

    }

    @Override
    public void onFirstLocalVideoFrame(int elapsed) {

    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {

    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {

    }

    @Override
    public void onWarning(int errorCode, Object... data) {

    }

    @Override
    public void onClick(View v) {
        // Before the peer joins, hang-up sends a cancel when keyType is "1" and a reject
        // otherwise, both carrying rtcUid and callType. After joining, no signal is sent. Either
        // way the timer stops and the fragment finishes.
        if (v.getId() == R.id.ll_calls_hang_up) {
            if (TextUtils.equals("1", keyType)) {
                if (!connected) {
                    SignalCallEntity entity = new SignalCallEntity();
                    entity.setUid(rtcUid + "");
                    entity.setCall_type(callType + "");
                    AppActions.sendCallCancel(entity);
                }

            } else {
                if (!connected) {
                    SignalCallEntity entity = new SignalCallEntity();
                    entity.setUid(rtcUid + "");
                    entity.setCall_type(callType + "");
                    AppActions.sendCallReject(entity);
                }
            }
            timer.stop();
            finishActivity();


        }else if (v.getId() == R.id.ll_calls_gift_giving){
            AppActions.showGiftDialog(false, toUid, getChildFragmentManager());

        }else if (v.getId() == R.id.ll_calls_switching_cameras){
            RtcEngineManager.getInstance().switchCamera();

        }else if (v.getId() == R.id.ll_calls_camera){
            // The bottom camera button and a tap on the own preview share this toggle. State 1
            // turns local video off, shows the placeholder and hides the preview; state 2 does the
            // reverse, and each branch updates the icon and label to match.
            if (cameraState == 1) {
                cameraState = 2;
                imgCamera.setBackgroundResource(R.mipmap.calls_camera);
                tvCamera.setText("开启摄像头");
                RtcEngineManager.getInstance().enableLocalVideo(false);
                llCameraMine.setVisibility(View.VISIBLE);
                mineSurfaceLayout.setVisibility(View.GONE);
            } else if (cameraState==2) {
                cameraState = 1;
                imgCamera.setBackgroundResource(R.mipmap.calls_camera_no);
                tvCamera.setText("关闭摄像头");
                RtcEngineManager.getInstance().enableLocalVideo(true);
                llCameraMine.setVisibility(View.GONE);
                mineSurfaceLayout.setVisibility(View.VISIBLE);
            }
        }else if (v.getId() == R.id.rl_mine){
            if (cameraState == 1) {
                cameraState = 2;
                imgCamera.setBackgroundResource(R.mipmap.calls_camera);
                tvCamera.setText("开启摄像头");
                RtcEngineManager.getInstance().enableLocalVideo(false);
                llCameraMine.setVisibility(View.VISIBLE);
                mineSurfaceLayout.setVisibility(View.GONE);
            } else if (cameraState==2) {
                cameraState = 1;
                imgCamera.setBackgroundResource(R.mipmap.calls_camera_no);
                tvCamera.setText("关闭摄像头");
                RtcEngineManager.getInstance().enableLocalVideo(true);
                llCameraMine.setVisibility(View.GONE);
                mineSurfaceLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void finishActivity() {
        // The flag is set before super.finishActivity so the onPause that follows the finish
        // already sees it and releases the engine there.
        finishing = true;
        super.finishActivity();
    }

}
