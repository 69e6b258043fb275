/*
 * Runs one one-to-one video call screen: it shows the other person's profile over a blurred copy
 * of their head image, fetches a call token, checks microphone and camera permissions, joins the
 * call and shows both video streams with a timer. Incoming calls (key type "1") ask for the token
 * with the other user's uid, and outgoing calls (key type "2") ask with the current user's own
 * uid. Once a token event arrives, it checks permissions, starts the engine, sets up local video
 * and joins the channel. Engine callbacks then attach the remote view, start the timer and end the
 * screen. Gift events for the other user feed a queue played one at a time as MP4 or SVGA
 * animations, and the `finishing` flag decides whether engine teardown runs in `onPause` or in
 * `onDestroy`.
 */
package com.lanlanex.ubchat.ybliveroom.ui;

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
import android.widget.Toast;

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
import com.lanlanex.ubchat.common.rtc.engine.RtcEngineManager;
import com.lanlanex.ubchat.common.rtc.engine.RtcEventListener;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.utils.ChargeHelper;
import com.lanlanex.ubchat.common.utils.CommonEvents.CacheDirUtils;
import com.lanlanex.ubchat.common.utils.CommonEvents.EventKeys;
import com.lanlanex.ubchat.common.utils.DownloadUtils;
import com.lanlanex.ubchat.common.utils.BitmapUtils;
import com.lanlanex.ubchat.common.utils.GiftShowUtils;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.MicUtils.DraftStore;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.ScreenUtils2;
import com.lanlanex.ubchat.common.utils.actions.AppActions;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.AudioTokenEntity;
import com.lanlanex.ubchat.ybliveroom.util.LiveBusKeys;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoFateFragment2 extends AbsLifecycleFragment<RoomViewModel> implements View.OnClickListener, RtcEventListener {

    public static final String KEY_TYPE = "key_type"; // 1 对方来电  2 打给对方
    /**
     * 视频语音
     */
    public static final String KEY_CALL_TYPE = "call_type";
    public static final String KEY_TO_UID = "to_uid";
    public static final String KEY_NAME = "name";
    public static final String KEY_AGE = "age";
    public static final String KEY_SEX = "sex";
    public static final String KEY_HEADIMG = "headimg";
    public static final String KEY_CHANNEL_NAME = "channel_name";
    private ImageView picImage;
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
    private LinearLayout throughVideoLayout;
    private View callLine;
    private LinearLayout centerLayout;
    private LinearLayout bottomLayout;
    private TextSwitcher marqueeView;
    private RelativeLayout mineSurfaceLayout;//自己的页面
    private RelativeLayout surfaceLayout;//对方的页面
    private TextView minetCloseText;
    private TextView mineCloseText;//摄像头提示
    private TextView closeText;//黑屏提示
    private String rtcToken;
    private String channelName;
    private String entityChannelName;
    private int rtcUid;
    private ConstraintLayout rootLayout;
    private LinearLayout mineCameraLayout;//关闭摄像头背景
    private Chronometer timer;//计时器
    private ImageView backgroundImage;//背景图
    private RelativeLayout mineLayout;//点击摄像头切换
    private RelativeLayout closeLayout;

    /**
     * Shared by the compliance marquee, the gift queue and teardown;
     * `removeCallbacksAndMessages(null)` in teardown drops every pending marquee and gift runnable
     * at once.
     */
    private final Handler handler = new Handler();

    /**
     * Defaults are overwritten in `getIntentData`; a missing argument becomes null, and
     * `initViews` then takes neither the incoming nor the outgoing branch.
     */
    private String keyType = "1";
    private String callType = "";
    private String toUid = "";
    private String name = "";
    private String age = "";
    private String headImage = "";
    private String sex = "";
    /**
     * Set to 2 at once for outgoing calls and again when the remote user joins; this class only
     * writes it and never reads it back.
     */
    private int callState = 1;//通话状态 2 开始通话
    /**
     * Shared by both camera toggles in `onClick`, so tapping the small self-view and tapping the
     * camera button flip the same state.
     */
    private int cameraState = 1;//打开相机 1  关闭相机2
    /**
     * Stays null when the current user's sex is neither "1" nor "2"; in that case `initViews`
     * skips the marquee and never posts `marqueeRunnable`.
     */
    private ArrayList<String> marqueeMessages;
    /**
     * Counts how many times the marquee has run; it is never reset, so the three-step schedule
     * runs once per screen.
     */
    private int marqueeIndex = 0;
    /**
     * Posted 10 s after the first message is shown. Each run shows message `marqueeIndex % size`
     * and then increments the index. Trace with three messages: at 10 s it shows index 0 and the
     * counter becomes 1; at 20 s it shows index 1 and the counter becomes 2; at 30 s it shows
     * index 2, the counter hits 3, the centre layout is hidden and nothing more is posted.
     */
    private final Runnable marqueeRunnable = new Runnable() {
        @Override
        public void run() {
            if (marqueeView != null && marqueeMessages.size() > 0) {
                marqueeView.setText(marqueeMessages.get(marqueeIndex % marqueeMessages.size()));
                marqueeIndex++;

                if (marqueeIndex == 3) {
                    centerLayout.setVisibility(View.GONE);
                } else {
                    handler.postDelayed(marqueeRunnable, 10000);
                }
            }
        }
    };

    /**
     * Becomes true only in `onUserJoined`; until then, hanging up sends a refuse or cancel signal
     * in `onClick`, and after it no signal is sent.
     */
    private boolean callConnected = false;
    /**
     * Set by `finishActivity` before the host finishes; `onPause` and `onDestroy` read it so the
     * leave, end and destroy sequence runs in exactly one of them.
     */
    private boolean finishing = false;

    /**
     * Both request codes are accepted in `onRequestPermissionsResult`, which then re-runs the
     * whole permission check rather than handling each code apart.
     */
    private static final int RECORD_AUDIO_REQUEST_CODE = 22;
    private static final int CAMERA_REQUEST_CODE = 23;

    private RelativeLayout giftContainer;
    private SVGAImageView svgaGiftView;
    private AnimView animGiftView;
    /**
     * True while an animation chain is active; `clearGiftQueue` is the only place that sets it
     * false, so `giftQueueRunnable` does not start a second chain while one runs.
     */
    private boolean giftPlaying = false;
    private g svgaParser;
    /**
     * Parsed lazily from the stored "gift_resource" JSON on the first gift and then kept for the
     * life of the fragment.
     */
    private GiftResourceEntity giftResource;
    /**
     * Holds gift ids as strings. Both type-13 gift events and `GIFT_EFFECT` messages are appended
     * here, and `playNextGift` turns the head entry into a number with `NumberUtils.toInt`.
     */
    private final ArrayList<String> giftQueue = new ArrayList<>();
    /**
     * Drops any other pending copy of itself first, so several quick posts collapse into one
     * check. It starts playback only when the queue has items and nothing is playing, and it hides
     * both gift views when the queue is empty.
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
     * Registered in `onResume` and removed in `onPause`, so gift events are handled only while the
     * fragment is resumed.
     */
    Observer<ShowGiftInfoBean> giftObserver = this::dispatchGiftEvent;

    Observer<String> messageObserver = this::queueMessage;

    /**
     * Ignores null events, events whose uid is not the other party's `toUid`, and events that
     * arrive while the fragment is not visible. Type 13 is queued for the animation player, types
     * 14 and 15 are shown through `GiftShowUtils` on the handler, and any other type is dropped.
     */
    private void dispatchGiftEvent(ShowGiftInfoBean info) {
        if (null == info) {
            return;
        }

        if (!TextUtils.equals(info.getUid(), toUid)) {
            return;
        }

        if (!isVisible()) {
            return;
        }

        switch (info.getType()) {
            //礼物特效
            case 13:
                giftQueue.add(info.getGid());
                handler.post(giftQueueRunnable);
                break;
            case 14:
            case 15:
                handler.post(() -> showGift(info));
                break;
        }
    }

    /**
     * The gift id string is turned into an int with `NumberUtils.toInt` before it is passed on;
     * the `false` flag and the activity go straight through to `GiftShowUtils`.
     */
    private void showGift(ShowGiftInfoBean info) {
        GiftShowUtils.showGift(NumberUtils.toInt(info.getGid()), false, getActivity());
    }

    /**
     * Appends the raw message to the same queue used for gift ids, then reposts the queue check so
     * it runs once after any pending one is removed.
     */
    private void queueMessage(String msg) {
        if (null == msg) {
            return;
        }

        if (!isVisible()) {
            return;
        }

        giftQueue.add(msg);
        handler.removeCallbacks(giftQueueRunnable);
        handler.post(giftQueueRunnable);
    }

    /**
     * Packs all eight values into the argument bundle under the `KEY_*` names; `getIntentData`
     * reads them back under the same keys, so the two must change together.
     */
    public static VideoFateFragment2 newInstance(
            String key_type,
            String call_type,
            String to_uid,
            String name,
            String sex,
            String headimg,
            String age,
            String channel_name) {

        Bundle args = new Bundle();
        VideoFateFragment2 fragment = new VideoFateFragment2();
        args.putString(KEY_TYPE, key_type);
        args.putString(KEY_CALL_TYPE, call_type);
        args.putString(KEY_TO_UID, to_uid);
        args.putString(KEY_NAME, name);
        args.putString(KEY_SEX, sex);
        args.putString(KEY_HEADIMG, headimg);
        args.putString(KEY_AGE, age);
        args.putString(KEY_CHANNEL_NAME, channel_name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        // `Bundle.getString` returns null for an absent key, which replaces the field defaults
        // above.
        keyType = bundle.getString(KEY_TYPE);
        callType = bundle.getString(KEY_CALL_TYPE);
        toUid = bundle.getString(KEY_TO_UID);
        name = bundle.getString(KEY_NAME);
        headImage = bundle.getString(KEY_HEADIMG);
        channelName = bundle.getString(KEY_CHANNEL_NAME);
        age = bundle.getString(KEY_AGE);
        sex = bundle.getString(KEY_SEX);
    }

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
     * Resets `finishing` so a new view does not inherit teardown state.
     */
    private void initViews() {
        finishing = false;
        closeLayout = getViewById(R.id.tv_close_crm2);
        mineLayout = (RelativeLayout) getViewById(R.id.rl_mine);
        timer = (Chronometer) getViewById(R.id.tv_time);
        backgroundImage = (ImageView) getViewById(R.id.img_bg);
        mineCameraLayout = (LinearLayout) getViewById(R.id.ll_ca_mine);
        mineSurfaceLayout = (RelativeLayout) getViewById(R.id.cl_surfaceView_mine);
        surfaceLayout = (RelativeLayout) getViewById(R.id.rl_surfaceView);
        rootLayout = (ConstraintLayout) getViewById(R.id.cl);
        picImage = (ImageView) getViewById(R.id.img_pic);
        nameText = (TextView) getViewById(R.id.tv_name);
        sexLabelLayout = (LinearLayout) getViewById(R.id.ll_lable_sex);
        sexLabelImage = (ImageView) getViewById(R.id.img_sex_lable);
        sexLabelText = (TextView) getViewById(R.id.tv_sex_lable);
        callTypeText = (TextView) getViewById(R.id.tv_call_type);
        marqueeView = getViewById(R.id.mMarqueeView);
        minetCloseText = getViewById(R.id.tv_close_crm_minet);
        mineCloseText = getViewById(R.id.tv_close_crm_mine);
        closeText = getViewById(R.id.tv_close_crm);
        bottomLayout = getViewById(R.id.ll_bottom);
        centerLayout = getViewById(R.id.ll_cent);

        //中间布局获取屏幕高度适配高度
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) centerLayout.getLayoutParams();
        // Uses the status bar height as the top margin so the centre block starts below the status
        // bar.
        params.setMargins(0, ScreenUtils2.getStatusBarHeight(getContext()), 0, 0);
        centerLayout.setLayoutParams(params);


        cameraLayout = getViewById(R.id.ll_calls_camera);
        cameraImage = getViewById(R.id.img_calls_camera);
        cameraText = getViewById(R.id.tv_calls_camera);
        giftLayout = getViewById(R.id.ll_calls_gift_giving);
        hangUpLayout = getViewById(R.id.ll_calls_hang_up);
        switchCameraLayout = getViewById(R.id.ll_calls_switching_cameras);
        throughVideoLayout = getViewById(R.id.ll_calls_through_video);
        callLine = getViewById(R.id.call_lineline);
        giftContainer = getViewById(R.id.rl_gift);
        svgaGiftView = getViewById(R.id.svga_gift);
        animGiftView = getViewById(R.id.av_gift);

        giftLayout.setOnClickListener(this);
        hangUpLayout.setOnClickListener(this);
        switchCameraLayout.setOnClickListener(this);
        throughVideoLayout.setOnClickListener(this);

        //性别 1男 2女
        String sex = UserManager.getUserInfo().getSex();
        // Picks one of two marquee texts from the current user's sex; each list holds the same
        // notice three times, which the three-step marquee schedule relies on.
        if (TextUtils.equals("1", sex)) {//男，对方是女
            marqueeMessages = new ArrayList<>();
            marqueeMessages.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！");
            marqueeMessages.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！");
            marqueeMessages.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！");
        } else if (TextUtils.equals("2", sex)) {//女，对方是男
            marqueeMessages = new ArrayList<>();
            marqueeMessages.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！按照用户协议冻结账户不予提现。");
            marqueeMessages.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！按照用户协议冻结账户不予提现。");
            marqueeMessages.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！按照用户协议冻结账户不予提现。");
        }
        // The switcher needs its factory before the first `setText`, because `setText` writes into
        // views that the factory creates.
        marqueeView.setFactory(this::createMarqueeTextView);
        if (marqueeMessages != null && marqueeMessages.size() > 0) {
            marqueeView.setText(marqueeMessages.get(0));
            // The first message is shown at once; the runnable takes over after 10 s.
            handler.postDelayed(marqueeRunnable, 10000);
        }
        centerLayout.setVisibility(View.VISIBLE);

        // Loads the other party's head image and, once it is ready, blurs it off the main thread
        // and puts the result into the full-screen background.
        com.bumptech.glide.b_2.a(this)
                .b(headImage)
                .a(new n() {
                    @Override
                    public void onResourceReady(Object resource, f transition) {
                        applyBlur((Drawable) resource, (f<? super Drawable>) transition);
                    }

                    public void applyBlur(Drawable drawable, f<? super Drawable> transition) {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                Bitmap originalBitmap;
                                // A drawable that is not a `BitmapDrawable` is drawn onto a new
                                // ARGB_8888 bitmap of its intrinsic size. A missing size (zero or
                                // negative) becomes 1 so that `createBitmap` gets a valid size.
                                if (drawable instanceof BitmapDrawable) {
                                    originalBitmap = ((BitmapDrawable) drawable).getBitmap();
                                } else {
                                    int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 1;
                                    int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1;
                                    originalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(originalBitmap);
                                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                    drawable.draw(canvas);
                                }
                                // Runs on the worker thread, so the blur does not block the UI;
                                // the result is only handed to the UI thread below.
                                final Bitmap finalBitmap = BitmapUtils.blur(originalBitmap, 8, false);

                                // Skips posting if the fragment has already lost its activity
                                // while the blur ran.
                                if (getActivity() != null && backgroundImage != null) {
                                    getActivity().runOnUiThread(() -> showBlurredBitmap(finalBitmap));
                                }
                            }

                            private void showBlurredBitmap(Bitmap bitmap) {
                                // the screen may have closed while the picture was blurred
                                if (getActivity() == null) {
                                    return;
                                }
                                com.bumptech.glide.b_2.a(getActivity())
                                        .b(bitmap)
                                        .a(com.bumptech.glide.request.g.c())
                                        .a(backgroundImage);
                            }
                        }.start();
                    }
                });
        // The sharp head image sits in the small rounded picture with 8 dp corners, while the
        // blurred copy fills the background.
        ImageLoader.getInstance().loadRoundImage(getActivity(), headImage, picImage, DensityUtils.dp2px(getContext(), 8.0F));
        nameText.setText(name);
        // Sex "1" gets the man icon on a blue label and "2" gets the woman icon on a pink label;
        // any other value leaves the label's default background.
        if (TextUtils.equals("1", this.sex)) {
            sexLabelImage.setBackgroundResource(R.mipmap.sex_man_friend);
            sexLabelLayout.setBackground(getResources().getDrawable(R.drawable.shape_blue_7));
        } else if (TextUtils.equals("2", this.sex)) {
            sexLabelImage.setBackgroundResource(R.mipmap.sex_woman_friend);
            sexLabelLayout.setBackground(getResources().getDrawable(R.drawable.shape_pink_7));
        }
        sexLabelText.setText(age);

        // For incoming calls (type "1") the caller's profile and only the hang-up button are shown
        // until the remote user joins. For outgoing calls (type "2") the in-call controls are
        // shown at once and the profile block is hidden.
        if (!TextUtils.isEmpty(keyType)) {
            if (TextUtils.equals("1", keyType)) {//邀请
                // Starts the token request; the call itself only starts later, when the
                // `AUDIO_TOKEN` observer in `dataObserver` receives a token.
                requestCallStatus();

                picImage.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.VISIBLE);
                sexLabelLayout.setVisibility(View.VISIBLE);
                callTypeText.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);

                giftLayout.setVisibility(View.GONE);
                switchCameraLayout.setVisibility(View.GONE);
                hangUpLayout.setVisibility(View.VISIBLE);
                throughVideoLayout.setVisibility(View.GONE);
                callLine.setVisibility(View.GONE);

            } else if (TextUtils.equals("2", keyType)) {//邀请他人
                callState = 2;
                centerLayout.setVisibility(View.VISIBLE);
                hangUpLayout.setVisibility(View.VISIBLE);
                giftLayout.setVisibility(View.VISIBLE);
                switchCameraLayout.setVisibility(View.VISIBLE);
                throughVideoLayout.setVisibility(View.GONE);
                callLine.setVisibility(View.GONE);

                nameText.setVisibility(View.GONE);
                sexLabelLayout.setVisibility(View.GONE);
                callTypeText.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                picImage.setVisibility(View.GONE);

                // Outgoing calls send the current user's own uid as `to_uid`, while incoming calls
                // send the other party's uid.
                requestCallStatusForUser(UserManager.getUserInfo().getUid());
            }
        }
    }

    /**
     * Builds each child of the marquee switcher: white, 12 sp, centred, single-line text.
     */
    private View createMarqueeTextView() {
        TextView mMarqueeTv = new TextView(getActivity());
        mMarqueeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mMarqueeTv.setTextColor(Color.WHITE);
        mMarqueeTv.setGravity(Gravity.CENTER);
        mMarqueeTv.setSingleLine();
        return mMarqueeTv;
    }


    /**
     * Same request as `requestCallStatusForUser`, but always with the `toUid` field. Both send
     * type "2" and the channel name from the arguments.
     */
    private void requestCallStatus() {
        HashMap<String, String> map = new HashMap<>();
        map.put("to_uid", toUid);
        map.put("type", "2");
        map.put("channel_name", channelName);
        mViewModel.requestAudioToken(map);
    }

    private void requestCallStatusForUser(String toUid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("to_uid", toUid);
        map.put("type", "2");
        map.put("channel_name", channelName);
        mViewModel.requestAudioToken(map);
    }

    /**
     * Users whose `is_charge` is 0 get the first-time pay dialog, and everyone else gets the
     * low-balance dialog; both are opened for the current uid with the value 1.
     */
    public void showChargeDialog() {
        if (UserManager.getUserInfo().getIs_charge() == 0) {
            new FirstTimePayDialog(getActivity(), UserManager.getUserInfo().getUid(), 1).show();
        } else {
            new LackBalanceDialog(getActivity(), UserManager.getUserInfo().getUid(), 1).show();
        }
        if (null == UserManager.getUserInfo()) {
            AppActions.toLogin();
        }
    }

    /**
     * Observers registered here stay tied to this fragment's lifecycle through `observe(this,
     * ...)`. In contrast, the gift observers are added and removed in `onResume` and `onPause`.
     */
    @Override
    protected void dataObserver() {
        super.dataObserver();
        //充值引导
        LiveBus.get().with(EventKeys.SHOW_CHARGE_GUIDE, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleCharge((Boolean) o);
            }

            public void handleCharge(Boolean show) {
                // On true, shows the charge banner, wires its button to open recharge, schedules
                // the banner to hide after 25 000 ms and also opens recharge right away; false
                // does nothing.
                if (show) {
                    ViewGroup banner = (ViewGroup) getViewById(R.id.ll_charge);
                    View btn = getViewById(R.id.charge_action);
                    banner.setVisibility(View.VISIBLE);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChargeHelper.showRecharge(getActivity());
                        }
                    });
                    new Handler(Looper.getMainLooper()).postDelayed(() -> hideGroup(banner), 25 * 1000);
                    ChargeHelper.showRecharge(getActivity());

                }
            }

            private static void hideGroup(ViewGroup banner) {
                banner.setVisibility(View.GONE);
            }
        });

        LiveBus.get().with(LiveBusKeys.AUDIO_TOKEN, AudioTokenEntity.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleToken((AudioTokenEntity) o);
            }

            // Null data is ignored. Otherwise the token, the channel name from the server and the
            // RTC uid are stored before the permission check, because `joinChannel` and the
            // hang-up signals read these fields later.
            public void handleToken(AudioTokenEntity data) {
                if (data == null) {
                    return;
                }
                rtcToken = data.getToken();
                entityChannelName = data.getChannel_name();
                rtcUid = data.getUid();
                // The channel joined is `entityChannelName` from this response, not the
                // `channelName` argument sent in the request.
                checkPermissionsAndStart();
            }
        });
        /**
         * 视频通话中 显示礼物与切换摄像头
         */
        LiveBus.get().with(EventKeys.SHOW_CALL_CONTROLS, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleShowControls((Boolean) o);
            }
            // The Boolean payload is not read; any event makes the gift and switch-camera buttons
            // visible.
            public void handleShowControls(Boolean visible) {
                giftLayout.setVisibility(View.VISIBLE);
                switchCameraLayout.setVisibility(View.VISIBLE);
            }
        });
        /**
         * 挂断电话结束当前页
         */
        LiveBus.get().with(EventKeys.CALL_HANG_UP, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleFinish((Boolean) o);
            }

            // Stops the on-screen timer, then calls `finishActivity`, which sets `finishing` so
            // the next `onPause` tears the engine down.
            public void handleFinish(Boolean flag) {
                timer.stop();
                finishActivity();
            }
        });
        LiveBus.get().with(LiveBusKeys.CALL_FINISH, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleFinish((Boolean) o);
            }

            public void handleFinish(Boolean flag) {
                timer.stop();
                finishActivity();
            }
        });
        LiveBus.get().with(EventKeys.CALL_END, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleEnd((Boolean) o);
            }

            // Only an incoming call (key type "1") also posts `INCOMING_CALL_STATE` false after
            // finishing; an outgoing call just finishes.
            public void handleEnd(Boolean flag) {
                timer.stop();
                finishActivity();
                if (TextUtils.equals("1", keyType)) {
                    LiveBus.get().post(EventKeys.INCOMING_CALL_STATE, false);
                }
            }
        });
    }

    /**
     * Plays the head of the queue and chains to itself when each animation ends or fails, so gifts
     * play one after another. Every path out either starts an animation, recurses after removing
     * one entry, or clears the queue. For example, with queue ["7", "9"] where 7 is not in the
     * gift list, 7 is removed and skipped, 9 plays, and once 9 ends the next call finds the queue
     * empty and resets `giftPlaying`.
     */
    private void playNextGift() {
        // Marked playing before any early return; each early return goes through `clearGiftQueue`,
        // which resets the flag.
        giftPlaying = true;
        if (svgaParser == null) {
            svgaParser = g.a.b();
            svgaParser.a(getContext());
        }

        if (giftQueue.size() == 0) {
            clearGiftQueue();
            return;
        }

        if (giftResource == null) {
            // Without a stored gift list no gift can be matched, so the whole queue is dropped,
            // not kept for later.
            String gifts = DraftStore.getInstance().getString("gift_resource");
            if (TextUtils.isEmpty(gifts)) {
                clearGiftQueue();
                return;
            }
            giftResource = (new Gson()).fromJson(gifts, GiftResourceEntity.class);
        }

        List<GiftResourceEntity.GiftListBean> lst = giftResource.getGiftList();
        if (lst == null || lst.size() == 0) {
            clearGiftQueue();
            return;
        }

        // The entry is removed before lookup, so an id that fails at any later step is consumed
        // and the recursive calls move forward.
        final int gid = NumberUtils.toInt(giftQueue.get(0));
        giftQueue.remove(0);

        GiftResourceEntity.GiftListBean target = null;
        for (GiftResourceEntity.GiftListBean item : lst) {
            if (item.getGid() == gid) {
                target = item;
                break;
            }
        }

        // An id missing from the list is skipped by recursing to the next entry.
        if (target == null) {
            playNextGift();
            return;
        }

        // Resource type "3" is an MP4 downloaded into the cache directory as `mgift<gid>.mp4`, and
        // type "2" is an SVGA loaded from `svgBaseUrl + mgift<gid>.svga`. Any other type is
        // skipped. For gid 12 of type "3", the file is `<cache>/mgift12.mp4`, fetched from
        // `mp4BaseUrl + mgift12.mp4`.
        if (TextUtils.equals("3", target.getRestype())) {
            final File f = new File(CacheDirUtils.getCacheDir(getContext()), "mgift" + target.getGid() + ".mp4");
            DownloadUtils.download(giftResource.getMp4BaseUrl() + "mgift" + gid + ".mp4",
                    CacheDirUtils.getCacheDir(getContext()),
                    "mgift" + gid + ".mp4",
                    false,
                    success -> playMp4Gift(f, success));
        } else if (TextUtils.equals("2", target.getRestype())) {
            // 开始播放
            try {
                // A load error and a malformed URL both skip to the next gift, so one bad entry
                // does not stall the queue.
                svgaParser.a(new URL(giftResource.getSvgBaseUrl() + "mgift" + gid + ".svga"), new g.d() {
                    @Override
                    public void onComplete(i videoItem) {
                        svgaGiftView.setCallback(new com.opensource.svgaplayer.c_2() {
                            @Override
                            public void b() {
                                // When the animation finishes, the view is hidden and the chain
                                // continues with the next queued gift.
                                svgaGiftView.c();
                                svgaGiftView.setVisibility(View.GONE);

                                // 播放下一个
                                playNextGift();
                            }

                            @Override
                            public void a() {
                            }

                            @Override
                            public void a(int frame, double percentage) {
                            }

                            @Override
                            public void c() {
                            }
                        });
                        // Plays one loop only, so the finish callback above fires once for each
                        // gift.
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
     * mp4动画播放
     */
    private void playMp4Gift(File file, boolean success) {
        // A failed download skips this gift and moves on. On success, the end callback is moved
        // onto the handler so that stopping the view, hiding it and starting the next gift run
        // through the main looper.
        if (success) {
            QGAnimViewUtil.Companion.initAnimView(animGiftView, new QGAnimInterface() {
                @Override
                public void end() {
                    handler.post(this::finishGiftAnim);
                }

                private void finishGiftAnim() {
                    animGiftView.stopPlay();
                    animGiftView.setVisibility(View.GONE);
                    playNextGift();
                }
            });
            animGiftView.startPlay(file);
        } else {
            playNextGift();
        }
    }

    /**
     * Also called from `onPause`, so gifts queued while the screen was in front are dropped when
     * it pauses.
     */
    private void clearGiftQueue() {
        giftPlaying = false;
        giftQueue.clear();
    }

    /**
     * `&&` short-circuits, so the camera is checked only once audio is granted. Trace: audio is
     * missing, so audio is requested and this returns; after the grant the result handler calls
     * back here, the camera is requested if missing, and on that grant it runs again and starts
     * the call.
     */
    private void checkPermissionsAndStart() {
        if (checkPermission(Manifest.permission.RECORD_AUDIO, RECORD_AUDIO_REQUEST_CODE) &&
                checkPermission(Manifest.permission.CAMERA, CAMERA_REQUEST_CODE)) {
            startRtcCall();
        }
    }

    /**
     * Order matters: the listener is set before the engine is initialised and before joining, so
     * no callbacks are lost. The camera toggles become clickable only here, once there is an
     * engine to act on.
     */
    private void startRtcCall() {
        RtcEngineManager.getInstance().setEventListener(this);
        setupRtcEngine();
        setupLocalVideo();
        // The global `videoSwitch` value "1" starts with local video on; any other value starts
        // with it off, while `cameraState` keeps its default.
        if (TextUtils.equals("1", UserManager.videoSwitch)) {
            RtcEngineManager.getInstance().enableLocalVideo(true);
        } else {
            RtcEngineManager.getInstance().enableLocalVideo(false);
        }
        cameraLayout.setOnClickListener(this);
        mineLayout.setOnClickListener(this);
        joinChannel();
    }

    /**
     * Returns true only if the permission is already granted. Otherwise it fires a system request
     * and returns false, and the answer comes back through `onRequestPermissionsResult`.
     */
    public boolean checkPermission(String permission, int requestCode) {
        //Checking the permission using checkSelfPermission() method
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), permission);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. A denial ends the flow without starting the call
        // or finishing the screen.
        if ((requestCode == RECORD_AUDIO_REQUEST_CODE || requestCode == CAMERA_REQUEST_CODE)
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkPermissionsAndStart();
        }
    }

    /**
     * Posts the toast to the UI thread so that RTC callbacks on other threads can call it; the
     * application context keeps the toast from depending on this screen.
     */
    public final void showToast(final String msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Gift observers live only between resume and pause, so events that arrive while paused
        // are not queued.
        LiveBus.get().with(EventKeys.SHOW_GIFT_INFO, ShowGiftInfoBean.class).observe(this, giftObserver);

        LiveBus.get().with(EventKeys.GIFT_EFFECT, String.class).observe(this, messageObserver);
    }

    @Override
    public void onPause() {
        LiveBus.get().with(EventKeys.SHOW_GIFT_INFO, ShowGiftInfoBean.class).removeObserver(giftObserver);
        LiveBus.get().with(EventKeys.GIFT_EFFECT, String.class).removeObserver(messageObserver);

        // When the screen is finishing, teardown runs here: the call status is cleared, the
        // channel is left, pending handler work is dropped, the end hook runs and the engine is
        // destroyed. Because `finishing` is true, `onDestroy` then skips the same steps.
        if (finishing) {
            UserManager.callStatus = 0;

            RtcEngineManager.getInstance().leaveChannel();
            handler.removeCallbacksAndMessages(null);
            AppActions.onCallEnd();
            RtcEngineManager.getInstance().destroy();
        }
        clearGiftQueue();
        super.onPause();
    }


    @Override
    public void onDestroy() {
        // Covers destruction without `finishActivity`, such as the system removing the fragment;
        // this is the only path where teardown happens here.
        if (!finishing) {
            UserManager.callStatus = 0;

            RtcEngineManager.getInstance().leaveChannel();
            handler.removeCallbacksAndMessages(null);
            AppActions.onCallEnd();
            RtcEngineManager.getInstance().destroy();
        }
        super.onDestroy();
        // Runs after `super.onDestroy()` on both paths, unlike the teardown block above.
        AppActions.onCallPageDestroy();
    }

    /**
     * 设置本地视频流
     */
    private void setupLocalVideo() {
        // The local preview is drawn as a media overlay so that it stays above the remote surface.
        SurfaceView surface = RtcEngine.CreateRendererView(getActivity().getBaseContext());
        mineSurfaceLayout.addView(surface);
        surface.setZOrderMediaOverlay(true);

        RtcEngineManager.getInstance().setupLocalVideo(surface);
        SharedPreferences perferenceHelper = getContext().getSharedPreferences("sp_my_data", Context.MODE_PRIVATE);
        // Each of the four beauty values read from `sp_my_data` defaults to 0.5 when it is not
        // stored, and they are handed to the engine with the flags `true` and 1.
        float mb = perferenceHelper.getFloat("my_mb", 0.5f);
        float hr = perferenceHelper.getFloat("my_hr", 0.5f);
        float mp = perferenceHelper.getFloat("my_mp", 0.5f);
        float qx = perferenceHelper.getFloat("my_qx", 0.5f);

        RtcEngineManager.getInstance().setBeautyEffect(true, 1, mb, hr, mp, qx);
    }

    private void setupRtcEngine() {
        RtcEngineManager.getInstance().initEngine();
    }

    private void joinChannel() {
        // Uses the values from the token response, so it must run only after `handleToken` has
        // filled them.
        RtcEngineManager.getInstance().joinChannel(rtcToken, entityChannelName, rtcUid);
    }

    /**
     * 设置远程设置视频流
     *
     * @param uid
     */
    private void setupRemoteVideo(int uid) {
        // Each call adds a new surface. `onFirstRemoteVideoDecoded` checks the child count so that
        // it does not add a second one after `onUserJoined`.
        SurfaceView surface = RtcEngine.CreateRendererView(getActivity().getBaseContext());//有可能是null
        if (surface == null) {
            return;
        }
        surfaceLayout.addView(surface);
        //远端视频
        RtcEngineManager.getInstance().setupRemoteVideo(surface, uid);
        // The uid tag is what `setRemoteVideoHidden` compares against before hiding or showing the
        // view.
        surface.setTag(uid);
    }

    /**
     * Clears the remote views and leaves the channel; nothing in this class calls it.
     */
    private void removeRemoteVideo() {
        surfaceLayout.removeAllViews();
        RtcEngineManager.getInstance().leaveChannel();
    }

    /**
     * Looks only at the first child of the remote container, which `setupRemoteVideo` filled, and
     * changes its visibility only when its tag equals the given uid.
     */
    private void setRemoteVideoHidden(int uid, boolean hide) {
        RelativeLayout container = surfaceLayout;
        SurfaceView surface = (SurfaceView) container.getChildAt(0);
        Object tag = surface.getTag();
        if (tag != null && ((int) tag) == uid) {
            surface.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // Only the outgoing side (key type other than "1") sends the call signal, with its own
        // joined uid as both invite id and uid. The callee, who has the incoming screen, does not.
        if (!TextUtils.equals("1", keyType)) {
            /**
             * 发送信号给对方
             */
            SignalCallEntity data = new SignalCallEntity();
            data.setInviteID(uid + "");
            data.setUid(uid + "");
            AppActions.sendCallSignal(data);
        }
        // Runs for both sides once joined, turning the speakerphone on and unmuting local audio.
        RtcEngineManager.getInstance().setEnableSpeakerphone(true);
        RtcEngineManager.getInstance().muteLocalAudio(false);
    }

    /**
     * 用户加入
     *
     * @param uid
     * @param elapsed
     */
    @Override
    public void onUserJoined(final int uid, int elapsed) {
        // Engine callbacks may arrive off the main thread, so all view changes are moved to the UI
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callConnected = true;
                setupRemoteVideo(uid);
                callState = 2;
                timer.setVisibility(View.VISIBLE);
                // The base is the current elapsed time, so the timer counts call time from the
                // moment the remote user joined.
                timer.setBase(SystemClock.elapsedRealtime());
                timer.setFormat("%s");
                timer.start();
                centerLayout.setVisibility(View.VISIBLE);
                giftLayout.setVisibility(View.VISIBLE);
                switchCameraLayout.setVisibility(View.VISIBLE);
                throughVideoLayout.setVisibility(View.GONE);
                callLine.setVisibility(View.GONE);
                nameText.setVisibility(View.GONE);

                sexLabelLayout.setVisibility(View.GONE);
                callTypeText.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                picImage.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onChannelEvent(int channel) {
    }

    /**
     * 用户离线
     *
     * @param uid
     * @param reason
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        // Any remote user going offline ends this one-to-one call; the reason value is not
        // checked.
        timer.stop();
        finishActivity();
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        // Hides the remote surface when the uid mutes video and shows it again on unmute.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setRemoteVideoHidden(uid, muted);
            }
        });
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {

    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats rtcStats) {
    }

    /**
     * 提供正在说话的用户 ID 及其音量
     *
     * @param speakers
     * @param totalVolume
     */
    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
    }

    @Override
    public void onSpeakingStateChanged(boolean speaking, boolean muted) {

    }

    @Override
    public void onChannelUserEvent(int channel, int uid) {
    }

    @Override
    public void onNetworkTypeChanged(int type) {

    }

    @Override
    public void onLocalVideoStateChanged(int i, boolean b) {

    }

    /**
     * 视频状态观察者
     *
     * @param uid
     * @param state
     */
    @Override
    public void onRemoteVideoStateChanged(int channel, int uid, int state, int reason) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only states 5, 6 and 0 change the overlay: 5 shows it and 6 and 0 hide it. Other
                // states leave it as it is.
                if (state == 5) {//摄像头关闭
                    closeLayout.setVisibility(View.VISIBLE);
                } else if (state == 6) {
                    closeLayout.setVisibility(View.GONE);
                } else if (state == 0) {
                    closeLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The remote view is attached here only if onUserJoined has not attached one.
                if (surfaceLayout.getChildCount() == 0) {
                    setupRemoteVideo(uid);
                }
            }
        });
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        LogUtils.log("devtag", "state=====>" + state + "===reason====>" + reason);
        // Only reason 3 ends the screen; every other state change is just logged.
        if (reason == 3) {
            finishActivity();
        }
    }

    @Override
    public void onExtraEvent(int code, Object... errMsg) {
    }

    @Override
    public void onClick(View view) {
        // Before the call connects, the callee (type "1") sends a refuse signal and the caller
        // sends a cancel signal, both with the RTC uid and call type. After it connects, hanging
        // up sends no signal. In every case the timer stops and the screen finishes.
        if (view.getId() == R.id.ll_calls_hang_up) {//主动挂断
            if (TextUtils.equals("1", keyType)) {
                if (!callConnected) {
                    SignalCallEntity data = new SignalCallEntity();
                    data.setUid(rtcUid + "");
                    data.setCall_type(callType + "");
                    AppActions.sendRefuseSignal(data);
                }
            } else {
                if (!callConnected) {
                    SignalCallEntity data = new SignalCallEntity();
                    data.setUid(rtcUid + "");
                    data.setCall_type(callType + "");
                    AppActions.sendCancelSignal(data);
                }
            }
            timer.stop();
            finishActivity();
        } else if (view.getId() == R.id.ll_calls_gift_giving) {
            AppActions.showGiftDialog(false, toUid, getChildFragmentManager());
        } else if (view.getId() == R.id.ll_calls_switching_cameras) {
            RtcEngineManager.getInstance().switchCamera();
        } else if (view.getId() == R.id.ll_calls_camera) {
            // Camera on (1) to off (2): local video is disabled, the self-view surface is replaced
            // by its placeholder and the button offers to open the camera again; off to on does
            // the reverse.
            if (cameraState == 1) {
                cameraState = 2;
                cameraImage.setBackgroundResource(R.mipmap.calls_camera);
                cameraText.setText("开启摄像头");

                RtcEngineManager.getInstance().enableLocalVideo(false);
                mineCameraLayout.setVisibility(View.VISIBLE);
                mineSurfaceLayout.setVisibility(View.GONE);
            } else if (cameraState == 2) {
                cameraState = 1;
                cameraImage.setBackgroundResource(R.mipmap.calls_camera_no);
                cameraText.setText("关闭摄像头");

                RtcEngineManager.getInstance().enableLocalVideo(true);
                mineCameraLayout.setVisibility(View.GONE);
                mineSurfaceLayout.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.rl_mine) {
            // Tapping the self-view repeats the camera-button toggle step for step, sharing
            // `cameraState`.
            if (cameraState == 1) {
                cameraState = 2;
                cameraImage.setBackgroundResource(R.mipmap.calls_camera);
                cameraText.setText("开启摄像头");

                RtcEngineManager.getInstance().enableLocalVideo(false);
                mineCameraLayout.setVisibility(View.VISIBLE);
                mineSurfaceLayout.setVisibility(View.GONE);
            } else if (cameraState == 2) {
                cameraState = 1;
                cameraImage.setBackgroundResource(R.mipmap.calls_camera_no);
                cameraText.setText("关闭摄像头");
                RtcEngineManager.getInstance().enableLocalVideo(true);
                mineCameraLayout.setVisibility(View.GONE);
                mineSurfaceLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void finishActivity() {
        finishing = true;
        super.finishActivity();
    }
}
