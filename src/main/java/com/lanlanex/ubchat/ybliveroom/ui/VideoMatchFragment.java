/*
 * Runs one side of a one-to-one video call screen. It reads the peer's details from the fragment
 * arguments and shows them over a blurred avatar background with rotating tip text. It then asks
 * the view model for a call and joins the RTC channel once the token event arrives and microphone
 * and camera permissions are granted. The keyType argument picks the role: "1" requests a call to
 * toUid and sends an invite after joining, while "2" requests with the current user's uid and
 * sends an accept. Event-bus observers and RtcEngineManager callbacks drive the in-call layout,
 * the gift animation queue and the end of the call. Every ending path goes through finishActivity,
 * which sets finishing so that onPause leaves the channel and destroys the engine.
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

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.lanlanex.ubchat.common.utils.action.AppActions;
import com.lanlanex.ubchat.common.utils.ChargeHelper;
import com.lanlanex.ubchat.common.utils.GiftShowUtils;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.ScreenUtils2;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.DownloadUtils;
import com.lanlanex.ubchat.common.utils.BitmapUtils;
import com.lanlanex.ubchat.common.utils.helper.EventKeys;
import com.lanlanex.ubchat.common.utils.helper.CacheDirUtils;
import com.lanlanex.ubchat.common.utils.storage.DraftStore;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.VideoCallInfo;
import com.lanlanex.ubchat.ybliveroom.util.LiveBusKeys;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for the call buttons and as the RtcEventListener registered in
 * startCall. The RTC callbacks that touch views wrap that work in runOnUiThread.
 */
public class VideoMatchFragment extends AbsLifecycleFragment<RoomViewModel> implements View.OnClickListener, RtcEventListener {

    /**
     * Bundle keys written by newInstance and read back by getIntentData; both methods must use the
     * same key for each value.
     */
    public static final String KEY_TYPE = "key_type";
    public static final String CALL_TYPE = "call_type";
    public static final String TO_UID = "to_uid";
    public static final String NAME = "name";
    public static final String AGE= "age";
    /**
     * Used as the Bundle key for the peer's sex value in both newInstance and getIntentData.
     */
    public static final String EXTRA_EMPTY_KEY = "";
    public static final String HEADIMG = "headimg";
    public static final String CHANNEL_NAME = "channel_name";
    public static final String CHOOSE = "choose";
    private static final String TAG = "VideoMatchFragment";

    /**
     * Request codes handed to requestPermissions by checkPermission; onRequestPermissionsResult
     * reacts only to these two.
     */
    private static final int REQUEST_RECORD_AUDIO = 22;
    private static final int REQUEST_CAMERA = 23;

    private ImageView avatarImage;
    private TextView nameText;
    private TextView sexLabelText;
    private TextView callTypeText;
    private TextView cameraText;

    private LinearLayout hangUpLayout;
    private LinearLayout sexLabelLayout;
    private LinearLayout cameraLayout;
    private LinearLayout giftLayout;
    private LinearLayout switchCameraLayout;
    private LinearLayout videoCallLayout;
    private LinearLayout centerLayout;

    private LinearLayout bottomLayout;
    private ImageView sexLabelImage;
    private ImageView cameraImage;

    private TextSwitcher marqueeSwitcher;
    /**
     * token, channelKey and agoraUid are filled from the VIDEO_CALL_TOKEN event and used by
     * joinChannel. channelName comes from the arguments and is only sent in the call request;
     * channelKey is the name returned with the token and is used for joining and for the invite.
     */
    private String token;
    private String channelName;
    private String channelKey;

    private View callLine;
    private int agoraUid;
    private RelativeLayout mineSurfaceContainer;
    private RelativeLayout remoteSurfaceContainer;

    private RelativeLayout closeLayout;
    private TextView closeMineTimeText;
    private TextView closeMineText;
    private TextView closeText;

    private Chronometer callTimer;
    private ImageView backgroundImage;
    private RelativeLayout mineLayout;
    private LinearLayout mineCameraOffLayout;

    private ConstraintLayout rootLayout;

    /**
     * Replaced in initViews with three entries when the current user's sex is "1" or "2"; for any
     * other value it stays empty and no tip rotation starts.
     */
    private ArrayList<String> tipList = new ArrayList<>();
    private RelativeLayout giftContainer;
    private SVGAImageView svgaGiftView;
    private AnimView animGiftView;
    private com.opensource.svgaplayer.g svgaParser;
    private GiftResourceEntity giftResource;


    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment. It carries tipRunnable, giftQueueRunnable and the gift end steps, and onPause
     * clears all of them when the call is finishing.
     */
    private final android.os.Handler handler = new android.os.Handler();

    /**
     * getIntentData overwrites these defaults with the argument values, and Bundle.getString gives
     * null for any key that was not supplied.
     */
    private String keyType = "1";
    private String callType = "";
    private String toUid = "";
    private String userName = "";
    private String userAge = "";
    private String headImg = "";
    private String sex = "";
    private  String choose;
    /**
     * Set to 2 for the callee role and again when the remote user joins.
     */
    private int callState = 1;
    /**
     * 1 means local video is on and 2 means off; both the camera button and a tap on the own
     * preview flip it in onClick.
     */
    private int cameraState = 1;
    private int tipIndex = 0;
    /**
     * Each run shows tipList[tipIndex % size] and then advances the index. After the third display
     * it hides centerLayout instead of posting itself again. Trace: initViews shows entry 0 and
     * schedules a run at 10 s; that run shows entry 0 (index becomes 1), the run at 20 s shows
     * entry 1 (index 2), and the run at 30 s shows entry 2, reaching 3 and hiding the centre
     * block.
     */
    private final Runnable tipRunnable = new Runnable() {
        @Override
        public void run() {
            if (marqueeSwitcher != null && tipList.size() > 0) {
                marqueeSwitcher.setText(tipList.get(tipIndex % tipList.size()));
                tipIndex++;
                if (tipIndex == 3) {
                    centerLayout.setVisibility(View.GONE);
                } else {
                    handler.postDelayed(tipRunnable, 10000);
                }
            }
        }
    };
    private long startTime;
    /**
     * Set in onUserJoined; hang-up uses it to decide whether a cancel or refuse signal still has
     * to be sent.
     */
    private boolean remoteJoined = false;
    /**
     * Set only by finishActivity and reset in initViews; onPause tears down the RTC session only
     * while this is true.
     */
    private boolean finishing = false;
    /**
     * True while a playNextGift chain is running, so giftQueueRunnable does not start a second
     * chain. Only clearGiftQueue sets it back to false.
     */
    private boolean giftPlaying =false;
    /**
     * Holds gift ids as strings, oldest first; playNextGift removes the head before handling it.
     */
    private final ArrayList<String> giftQueue = new ArrayList<String>();
    /**
     * Removing pending copies of itself first collapses several quick posts into one run. It
     * starts a chain only when none is playing, and an empty queue hides both gift views.
     */
    private final Runnable giftQueueRunnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(giftQueueRunnable);
            if (giftQueue.size() > 0) {
                if(!giftPlaying){
                    playNextGift();
                }
            } else {
                giftContainer.setVisibility(View.GONE);
                animGiftView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Kept as fields so onPause can remove exactly the observer instances that onResume added.
     */
    Observer<ShowGiftInfoBean> giftObserver = bean -> onGiftMessage(bean);
    Observer<String> marqueeObserver = text -> enqueueMarquee(text);

    /**
     * Handles messages only from the current peer (toUid) and only while the fragment is visible.
     * Type 13 queues the gift id for local playback; types 14 and 15 go to the global gift
     * display; any other type is ignored.
     */
    private void onGiftMessage(ShowGiftInfoBean bean) {
        if (bean == null) return;
        if (!TextUtils.equals(bean.getUid(), toUid)) return;
        if (!isVisible()) return;
        switch (bean.getType()) {
            case 13:
                giftQueue.add(bean.getGid());
                handler.post(giftQueueRunnable);
                break;
            case 14:
            case 15:
                handler.post(() -> showGift(bean));
                break;
        }
    }
    /**
     * The gift id string is converted with NumberUtils.toInt before being handed over with the
     * current activity.
     */
    private void showGift(ShowGiftInfoBean bean) {
        GiftShowUtils.showGlobalGift(NumberUtils.toInt(bean.getGid()),false,getActivity());
    }
    /**
     * Text from PLAY_GIFT_ID joins the same giftQueue as type-13 gift ids, so playNextGift later
     * parses it as a gift id. The repost makes the queue runnable start again.
     */
    private void enqueueMarquee(String text) {
        if (text == null) return;
        if (!isVisible()) return;
        giftQueue.add(text);
        handler.removeCallbacks(giftQueueRunnable);
        handler.post(giftQueueRunnable);
    }

    /**
     * Each positional string is stored under its matching key; the order is type, callType, toUid,
     * name, sex, headimg, age, channelName, choose, so callers must keep that order.
     */
    public static VideoMatchFragment newInstance(String type, String callType, String toUid, String name,String sex, String headimg,String age, String channelName,String choose) {
        Bundle args = new Bundle();
        VideoMatchFragment fragment = new VideoMatchFragment();
        args.putString(KEY_TYPE, type);
        args.putString(CALL_TYPE, callType);
        args.putString(TO_UID, toUid);
        args.putString(NAME, name);
        args.putString(EXTRA_EMPTY_KEY, sex);
        args.putString(HEADIMG, headimg);
        args.putString(AGE, age);
        args.putString(CHANNEL_NAME, channelName);
        args.putString(CHOOSE, choose);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void getIntentData(Bundle bundle) {
        keyType = bundle.getString(KEY_TYPE);
        callType = bundle.getString(CALL_TYPE);
        toUid = bundle.getString(TO_UID);
        userName = bundle.getString(NAME);
        headImg = bundle.getString(HEADIMG);
        channelName = bundle.getString(CHANNEL_NAME);
        choose = bundle.getString(CHOOSE);
        userAge = bundle.getString(AGE);
        sex = bundle.getString(EXTRA_EMPTY_KEY);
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
    private void initViews() {
        // Cleared here so that only a later finishActivity call makes onPause tear the call down.
        finishing = false;
        closeLayout = getViewById(R.id.tv_close_crm2);
        mineLayout = getViewById(R.id.rl_mine);
        callTimer = getViewById(R.id.tv_time);
        backgroundImage = getViewById(R.id.img_bg);
        mineCameraOffLayout = getViewById(R.id.ll_ca_mine);
        mineSurfaceContainer = getViewById(R.id.cl_surfaceView_mine);
        remoteSurfaceContainer = getViewById(R.id.rl_surfaceView);
        rootLayout = getViewById(R.id.cl);
        avatarImage = getViewById(R.id.img_pic);
        nameText = getViewById(R.id.tv_name);
        sexLabelLayout = getViewById(R.id.ll_lable_sex);
        sexLabelImage = getViewById(R.id.img_sex_lable);
        sexLabelText = getViewById(R.id.tv_sex_lable);
        callTypeText = getViewById(R.id.tv_call_type);
        marqueeSwitcher = getViewById(R.id.mMarqueeView);
        closeMineTimeText = getViewById(R.id.tv_close_crm_minet);
        closeMineText = getViewById(R.id.tv_close_crm_mine);
        closeText = getViewById(R.id.tv_close_crm);
        bottomLayout = getViewById(R.id.ll_bottom);
        centerLayout = getViewById(R.id.ll_cent);
        // Gives the centre block a top margin equal to the status bar height, which keeps it below
        // the status bar.
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) centerLayout.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils2.getStatusBarHeight(getContext()), 0, 0);
        centerLayout.setLayoutParams(layoutParams);
        cameraLayout = getViewById(R.id.ll_calls_camera);
        cameraImage = getViewById(R.id.img_calls_camera);
        cameraText = getViewById(R.id.tv_calls_camera);
        giftLayout = getViewById(R.id.ll_calls_gift_giving);
        hangUpLayout = getViewById(R.id.ll_calls_hang_up);
        // Hang-up stays hidden until onUserJoined shows it.
        hangUpLayout.setVisibility(View.INVISIBLE);
        switchCameraLayout = getViewById(R.id.ll_calls_switching_cameras);
        videoCallLayout = getViewById(R.id.ll_calls_through_video);
        callLine = getViewById(R.id.call_lineline);

        giftContainer = getViewById(R.id.rl_gift);
        svgaGiftView = getViewById(R.id.svga_gift);
        animGiftView = getViewById(R.id.av_gift);

        // Only these four buttons get listeners here; the camera button and the own preview get
        // theirs in startCall, after the engine is ready.
        giftLayout.setOnClickListener(this);
        hangUpLayout.setOnClickListener(this);
        switchCameraLayout.setOnClickListener(this);
        videoCallLayout.setOnClickListener(this);

        // This local sex is the current user's and chooses the tip text; the peer's value in
        // this.sex drives the badge further down.
        String sex = UserManager.getUserInfo().getSex();
        if(TextUtils.equals("1",sex)){
            tipList = new ArrayList<>();
            tipList.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！");
            tipList.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！");
            tipList.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！");

        }else if(TextUtils.equals("2",sex)){
            tipList = new ArrayList<>();
            tipList.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！按照用户协议冻结账户不予提现。");
            tipList.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！按照用户协议冻结账户不予提现。");
            tipList.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！按照用户协议冻结账户不予提现。");

        }

        // A TextSwitcher needs its factory to create its child TextViews before setText can be
        // called.
        marqueeSwitcher.setFactory(() -> createMarqueeView());
        // The first tip appears at once and the rotation starts 10 seconds later.
        if (tipList.size() > 0) {
            marqueeSwitcher.setText(tipList.get(0));
            handler.postDelayed(tipRunnable, 10000);
        }
        centerLayout.setVisibility(View.VISIBLE);

        // 头像模糊后作为背景
        com.bumptech.glide.b_2.a(this).b(headImg).a(new n<Drawable>() {
            // Converts the loaded avatar to a Bitmap and blurs it on a new worker thread. The
            // result is then shown on the UI thread as the background image.
            @Override
            public void onResourceReady(Drawable drawable, f<? super Drawable> transition) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        Bitmap bitmap;
                        if (drawable instanceof BitmapDrawable) {
                            bitmap = ((BitmapDrawable) drawable).getBitmap();
                        } else {
                            int width = drawable.getIntrinsicWidth();
                            // Drawables without an intrinsic size report a non-positive value;
                            // clamping to 1 keeps Bitmap.createBitmap from getting a zero or
                            // negative size.
                            if (width <= 0) width = 1;
                            int height = drawable.getIntrinsicHeight();
                            if (height <= 0) height = 1;
                            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                            drawable.draw(canvas);
                        }

                        // The blur runs on this worker thread with arguments 8 and false. The
                        // ImageView may only be touched on the UI thread, so the result is handed
                        // over through runOnUiThread.
                        final Bitmap finalBitmap = BitmapUtils.blur(bitmap, 8, false);
                        if (getActivity() == null || backgroundImage == null) return;
                        getActivity().runOnUiThread(() -> showBlurBackground(finalBitmap));
                    }

                    private void showBlurBackground(Bitmap blurBitmap) {
                        // the screen may have closed while the picture was blurred
                        if (getActivity() == null) return;
                        com.bumptech.glide.b_2.a(getActivity()).b(blurBitmap).a(com.bumptech.glide.request.g.c()).a(backgroundImage);
                    }
                }.start();
            }
        });

        // The avatar's corner radius is 8 dp converted to pixels for the current screen.
        ImageLoader.getInstance().loadRoundImage(getActivity(), headImg, avatarImage, DensityUtils.dp2px(getContext(), 8.0f));
        nameText.setText(userName);
        // A peer sex of "1" uses the sex_man_friend icon with the blue shape, and "2" uses the
        // woman icon with the pink shape. Any other value leaves the layout's own look, and the
        // age text is set in every case.
        if (TextUtils.equals("1", this.sex)) {
            sexLabelImage.setBackgroundResource(R.mipmap.sex_man_friend);
            sexLabelLayout.setBackground(getResources().getDrawable(R.drawable.shape_blue_7));

        } else if (TextUtils.equals("2", this.sex)) {
            sexLabelImage.setBackgroundResource(R.mipmap.sex_woman_friend);
            sexLabelLayout.setBackground(getResources().getDrawable(R.drawable.shape_pink_7));
        }
        sexLabelText.setText(userAge);


        // Role "1" requests a call to toUid, hides the peer card and leaves only the bottom bar.
        // Role "2" marks the call live, shows the gift and switch buttons, hides the peer details
        // and requests with the current user's uid. With a null or empty keyType no request is
        // made, so no token event is expected and no channel is joined.
        if (!TextUtils.isEmpty(keyType)) {
            if (TextUtils.equals("1", keyType)) {
                requestCallSelf();
                avatarImage.setVisibility(View.INVISIBLE);
                nameText.setVisibility(View.INVISIBLE);
                sexLabelLayout.setVisibility(View.INVISIBLE);
                callTypeText.setVisibility(View.INVISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                giftLayout.setVisibility(View.GONE);
                switchCameraLayout.setVisibility(View.GONE);
                videoCallLayout.setVisibility(View.GONE);
                callLine.setVisibility(View.GONE);
            } else if (TextUtils.equals("2", keyType)) {
                callState = 2;
                centerLayout.setVisibility(View.VISIBLE);
                giftLayout.setVisibility(View.VISIBLE);
                switchCameraLayout.setVisibility(View.VISIBLE);
                videoCallLayout.setVisibility(View.GONE);
                callLine.setVisibility(View.GONE);

                nameText.setVisibility(View.GONE);
                sexLabelLayout.setVisibility(View.GONE);
                callTypeText.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                avatarImage.setVisibility(View.GONE);
                requestCallTo(UserManager.getUserInfo().getUid());

            }
        }


    }

    /**
     * Builds one 12 sp, white, centred, single-line TextView; the TextSwitcher calls this for each
     * of its two children.
     */
    private View createMarqueeView() {
        TextView textView = new TextView(getActivity());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        return textView;
    }


    /**
     * 呼叫
     */
    private void requestCallSelf() {
        // Sends the peer's uid, type "2" and the channel name from the arguments. Joining does not
        // happen here; it starts when the VIDEO_CALL_TOKEN event reaches dataObserver.
        HashMap<String, String> array = new HashMap<>();
        array.put("to_uid", toUid);
        array.put("type", "2");
        array.put("channel_name", channelName);
        mViewModel.requestCall(array);
    }

    private void requestCallTo(String uid) {
        // Same request as requestCallSelf except that the caller picks to_uid; the role "2" path
        // passes the current user's uid.
        HashMap<String, String> array = new HashMap<>();
        array.put("to_uid", uid);
        array.put("type", "2");
        array.put("channel_name", channelName);
        mViewModel.requestCall(array);
    }

    public void showPayDialog() {
        //余额不足
        if (UserManager.getUserInfo().getIs_charge() == 0) {
            //否 首充 显示首冲礼弹框
            new FirstTimePayDialog(getActivity(), UserManager.getUserInfo().getUid(), 1).show();
        } else {
            //是 显示余额不足弹框
            new LackBalanceDialog(getActivity(), UserManager.getUserInfo().getUid(), 1).show();
        }
        if (UserManager.getUserInfo() == null) {
            AppActions.goLogin();
        }
    }
    @Override
    protected void dataObserver() {
        super.dataObserver();
        // When the value is true this shows the charge panel, wires its button to the recharge
        // screen and opens that screen right away. It then hides the panel after 25 * 1000 ms,
        // that is 25 seconds.
        LiveBus.getDefault().subscribe(EventKeys.SHOW_CHARGE_TIP, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if (show) {
                    final ViewGroup flLayout = getViewById(R.id.ll_charge);
                    View button = getViewById(R.id.charge_action);
                    flLayout.setVisibility(View.VISIBLE);

                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ChargeHelper.openRecharge(getActivity());
                        }
                    });
                    // This uses a new main-looper Handler rather than the handler field, so the
                    // removeCallbacksAndMessages call in onPause does not cancel the hide.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> hideGroup(flLayout), 25 * 1000);
                    ChargeHelper.openRecharge(getActivity());
                }
            }

            private void hideGroup(ViewGroup flLayout) {
                flLayout.setVisibility(View.GONE);
            }
        });
        // Stores the token, the returned channel name and the RTC uid before the permission check,
        // because startCall joins with these fields; null events are ignored.
        LiveBus.getDefault().subscribe(LiveBusKeys.VIDEO_CALL_TOKEN, VideoCallInfo.class).observe(this, new Observer<VideoCallInfo>() {
            @Override
            public void onChanged(VideoCallInfo callData) {
                if (callData == null) {
                    return;
                }
                token = callData.getToken();
                channelKey = callData.getChannelName();
                agoraUid = callData.getUid();
                checkPermissionsAndJoin();
            }
        });
        // Once the call is answered, the gift and camera-switch buttons are revealed.
        LiveBus.getDefault().subscribe(EventKeys.VIDEO_CALL_ANSWERED, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                giftLayout.setVisibility(View.VISIBLE);
                switchCameraLayout.setVisibility(View.VISIBLE);
            }
        });
        // Cancel, hang-up and refuse events all stop the timer and finish the screen.
        LiveBus.getDefault().subscribe(EventKeys.VIDEO_CALL_CANCELED, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                callTimer.stop();
                finishActivity();
            }
        });
        LiveBus.getDefault().subscribe(LiveBusKeys.VIDEO_CALL_HANG_UP, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                callTimer.stop();
                finishActivity();
            }
        });
        // For the caller role, a refusal also posts CALL_TIP_VISIBLE false.
        LiveBus.getDefault().subscribe(EventKeys.VIDEO_CALL_REFUSED, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                callTimer.stop();
                finishActivity();
                if (TextUtils.equals("1", keyType)) {
                    LiveBus.getDefault().postEvent(EventKeys.CALL_TIP_VISIBLE, false);
                }
            }
        });
    }


    private void playNextGift() {
        // Set first so that giftQueueRunnable will not start a parallel chain while this one runs.
        // The parser field is created on first use and kept for later gifts.
        giftPlaying=true;
        if (svgaParser == null) {
            svgaParser = g.a.b();
            svgaParser.a(getContext());
        }
        // An empty queue ends the chain through clearGiftQueue, which is the only place that
        // resets giftPlaying.
        if (giftQueue.size() == 0) {
            clearGiftQueue();
            return;
        }
        // The gift catalogue is parsed with Gson from the "gift_resource" JSON in DraftStore once
        // and cached in giftResource. If that JSON or its gift list is missing, the whole queue is
        // dropped.
        if (giftResource == null) {
            String giftJsonString = DraftStore.getInstance().getString("gift_resource");
            if (TextUtils.isEmpty(giftJsonString)) {
                clearGiftQueue();
                return;
            }
            Gson gson = new Gson();
            giftResource = gson.fromJson(giftJsonString, GiftResourceEntity.class);
        }
        List<GiftResourceEntity.GiftListBean> giftList = giftResource.getGiftList();
        if (giftList == null || giftList.size() == 0) {
            clearGiftQueue();
            return;
        }
        // The head is removed before the lookup, so an id missing from the catalogue is simply
        // skipped by the recursive call. Example: with queue ["12","40"] and only gid 40 listed,
        // 12 is removed without a match and the next call plays 40.
        int gid = NumberUtils.toInt(giftQueue.get(0));
        giftQueue.remove(0);
        GiftResourceEntity.GiftListBean giftListBean = null;
        for (GiftResourceEntity.GiftListBean giftListBean1 : giftList) {
            if (giftListBean1.getGid() == gid) {
                giftListBean = giftListBean1;
                break;
            }
        }
        if (giftListBean == null) {
            playNextGift();
            return;
        }
        // Restype "3" is played as an MP4, "2" as SVGA, and any other type is skipped. For
        // example, gid 40 with restype "3" downloads mp4BaseUrl + "mgift40" into the gift cache
        // directory as file mgift40, and the download's result flag goes to playGiftAnimation.
        if (TextUtils.equals("3", giftListBean.getRestype())) {

            final File mp4File = new File(CacheDirUtils.getGiftDir(getContext()), "mgift" + giftListBean.getGid() + "");
            DownloadUtils.download(giftResource.getMp4BaseUrl() + "mgift" + gid + "", CacheDirUtils.getGiftDir(getContext()),
                    "mgift" + gid + "", false, finished -> playGiftAnimation(mp4File, finished));
        } else if (TextUtils.equals("2", giftListBean.getRestype())) {
            try {
                // The SVGA source URL is svgBaseUrl + "mgift" + gid. A load error and a malformed
                // URL both move on to the next gift, so one bad entry does not stall the queue.
                svgaParser.a(new URL(giftResource.getSvgBaseUrl() + "mgift" + gid + ""), new g.d() {
                    @Override
                    public void onComplete(i videoItem) {
                        // Only the no-argument b() callback has a body: it stops and hides the
                        // SVGA view and then continues the chain with playNextGift.
                        svgaGiftView.setCallback(new com.opensource.svgaplayer.c_2() {
                            @Override
                            public void a() {
                            }

                            @Override
                            public void b() {
                                svgaGiftView.c();
                                svgaGiftView.setVisibility(View.GONE);
                                //播放完毕
                                playNextGift();
                            }

                            @Override
                            public void a(int i, double v) {
                            }

                            @Override
                            public void c() {
                            }
                        });
                        // The container is made visible and the animation is set to one loop
                        // before it starts.
                        giftContainer.setVisibility(View.VISIBLE);
                        svgaGiftView.setVisibility(View.VISIBLE);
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
     * After a successful download the view gets an end listener and plays the file; a failed
     * download skips to the next gift.
     */
    private void playGiftAnimation(File mp4File, boolean downloadResult) {
        if (downloadResult) {
            QGAnimViewUtil.Companion.initAnimView(animGiftView, new QGAnimInterface() {
                @Override
                public void end() {
                    // The end callback posts onAnimEnd to the handler, so stopPlay, hiding the
                    // view and chaining the next gift run on the handler's thread.
                    handler.post(() -> onAnimEnd());
                }

                private void onAnimEnd() {
                    animGiftView.stopPlay();
                    animGiftView.setVisibility(View.GONE);
                    playNextGift();
                }
            });
            animGiftView.setVisibility(View.VISIBLE);
            animGiftView.startPlay(mp4File);
        } else {
            playNextGift();
        }
    }
    /**
     * Drops any gift ids still waiting as well as the playing flag. onPause calls this, so gifts
     * queued before a pause are discarded.
     */
    private void clearGiftQueue() {
        giftPlaying =false;
        giftQueue.clear();
    }
    /**
     * The && evaluates left to right, so only the microphone is requested first. Once it is
     * granted, onRequestPermissionsResult calls back here and the camera is requested. startCall
     * runs only when both are granted; a denial leaves the channel unjoined.
     */
    private void checkPermissionsAndJoin() {
        //判断录音和摄像权限
        if (checkPermission(Manifest.permission.RECORD_AUDIO,REQUEST_RECORD_AUDIO)&&  checkPermission(Manifest.permission.CAMERA,REQUEST_CAMERA)) {
            startCall();
        }
    }
    private void startCall() {
        // The event listener is set before joining so that the channel callbacks reach this
        // fragment. The leaveChannel call drops any earlier channel before the engine is set up
        // again.
        RtcEngineManager.getInstance().init(getActivity());
        RtcEngineManager.getInstance().setEventListener(this);
        RtcEngineManager.getInstance().leaveChannel();
        initEngine();
        setupLocalVideo();

        // The local camera starts enabled only when UserManager.localVideoState is "1".
        if (TextUtils.equals("1",UserManager.localVideoState)) {
            RtcEngineManager.getInstance().enableLocalVideo(true);
        }else {
            RtcEngineManager.getInstance().enableLocalVideo(false);
        }

        joinChannel();
        // Camera toggling is wired only after joining, because its clicks drive enableLocalVideo
        // on the engine.
        cameraLayout.setOnClickListener(this);
        mineLayout.setOnClickListener(this);
    }
    public boolean checkPermission(String permission,int requestCode) {
        // Requests the permission and returns false when it is missing; the caller then waits for
        // onRequestPermissionsResult.
        if(ContextCompat.checkSelfPermission(getActivity(),permission)!= PackageManager.PERMISSION_GRANTED){
            requestPermissions(new String[]{permission},requestCode);
            return false;
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each request asks for one permission, so only grantResults[0] is checked. A granted
        // result retries the whole check so that the next missing permission is requested.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((requestCode == REQUEST_RECORD_AUDIO || requestCode == REQUEST_CAMERA)
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkPermissionsAndJoin();
        }
    }
    public final void showToast(final String msg) {
        // Posts the toast to the UI thread so callers on other threads can use it.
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
        // Gift observers are added on every resume and removed in onPause, so gift messages are
        // handled only while the screen is in the foreground.
        LiveBus.getDefault().subscribe(EventKeys.SHOW_GIFT_INFO, ShowGiftInfoBean.class).observe(this, giftObserver);
        LiveBus.getDefault().subscribe(EventKeys.PLAY_GIFT_ID, String.class).observe(this, marqueeObserver);
    }
    @Override
    public void onPause() {

        LiveBus.getDefault().subscribe(EventKeys.SHOW_GIFT_INFO, ShowGiftInfoBean.class).removeObserver(giftObserver);
        LiveBus.getDefault().subscribe(EventKeys.PLAY_GIFT_ID, String.class).removeObserver(marqueeObserver);
        // Teardown runs only after finishActivity, in this order: reset the call status, leave the
        // channel, drop every pending handler task (tip rotation and gift steps), end the call,
        // then destroy the engine.
        if (finishing) {
            UserManager.videoCallStatus = 0;
            RtcEngineManager.getInstance().leaveChannel();
            handler.removeCallbacksAndMessages(null);
            AppActions.endCall();
            RtcEngineManager.getInstance().destroy();
        }
        // Runs on every pause, finishing or not.
        clearGiftQueue();
        super.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppActions.onCallPageDestroyed();
    }
    /**
     * Creates the local preview surface inside the own-preview container. Media overlay Z-order
     * makes it draw above the remote surface.
     */
    private void setupLocalVideo() {
        SurfaceView surface = RtcEngine.CreateRendererView(getActivity().getBaseContext());
        mineSurfaceContainer.addView(surface);
        surface.setZOrderMediaOverlay(true);
        RtcEngineManager.getInstance().setupLocalVideo(surface);
        SharedPreferences pref = getContext().getSharedPreferences("sp_my_data", Context.MODE_PRIVATE);
        // Each of these reads falls back to 0.5f when nothing is stored; the four values are
        // passed to setLocalVideoRegion together with true and 1.
        float mineX = pref.getFloat("", 0.5f);
        float mineY = pref.getFloat("", 0.5f);
        float minePicWidth = pref.getFloat("", 0.5f);
        float minePicHeight = pref.getFloat("", 0.5f);

        RtcEngineManager.getInstance().setLocalVideoRegion(true, 1, mineX, mineY, minePicWidth, minePicHeight);


    }
    private void initEngine() {
        RtcEngineManager.getInstance().initRtcEngine();
    }
    private void joinChannel() {
        // Uses the token, channel name and uid stored from the VIDEO_CALL_TOKEN event; startCall
        // calls this and onFirstRemoteVideoDecoded calls it again.
        RtcEngineManager.getInstance().joinChannel(token, channelKey, agoraUid);
    }
    private void addRemoteView(int uid) {
        // The surface is tagged with the remote uid so setRemoteVideoVisible can match it later.
        SurfaceView surface = RtcEngine.CreateRendererView(getActivity().getBaseContext());
        if (surface == null) return;
        remoteSurfaceContainer.addView(surface);
        RtcEngineManager.getInstance().setupRemoteVideo(surface, uid);
        surface.setTag(uid);
    }
    private void removeRemoteViews() {
        // 清除所有对端图像
        remoteSurfaceContainer.removeAllViews();
        RtcEngineManager.getInstance().leaveChannel();
    }
    // 根据对端视频开关显示或隐藏对端画面
    private void setRemoteVideoVisible(int uid, boolean mutedVideo) {
        // Only the first child of the remote container is checked, and it is shown or hidden only
        // when its uid tag matches the event's uid.
        RelativeLayout container = remoteSurfaceContainer;
        SurfaceView surfaceView = (SurfaceView) container.getChildAt(0);
        Object tag = surfaceView.getTag();
        if (tag != null && (int) tag == uid) {
            surfaceView.setVisibility(mutedVideo ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        if (TextUtils.equals("1", keyType)) {
            if(!TextUtils.equals("fate",choose)){
                AppActions.sendCallInvite(toUid, callType, channelKey,"");
            }
        } else {
            SignalCallEntity item = new SignalCallEntity();
            item.setInviteID(uid + "");
            item.setUid(uid + "");
            AppActions.sendCallAccept(item);
        }
        RtcEngineManager.getInstance().setSpeakerphoneEnabled(true);
        RtcEngineManager.getInstance().muteLocalAudio(false);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        // Runs on the UI thread. It marks the peer as joined, adds the remote view and starts the
        // timer from the current elapsed realtime. It then switches to the in-call layout, showing
        // hang-up, gift and camera switch and hiding the peer card and bottom bar.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                remoteJoined = true;
                addRemoteView(uid);
                //开始计时
                callState = 2;
                callTimer.setVisibility(View.VISIBLE);
                callTimer.setBase(SystemClock.elapsedRealtime());
                callTimer.setFormat("");
                callTimer.start();

                hangUpLayout.setVisibility(View.VISIBLE);
                centerLayout.setVisibility(View.VISIBLE);
                giftLayout.setVisibility(View.VISIBLE);
                switchCameraLayout.setVisibility(View.VISIBLE);
                videoCallLayout.setVisibility(View.GONE);
                callLine.setVisibility(View.GONE);

                nameText.setVisibility(View.GONE);
                sexLabelLayout.setVisibility(View.GONE);
                callTypeText.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                avatarImage.setVisibility(View.GONE);

            }
        });
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        callTimer.stop();
        finishActivity();
    }

    /**
     * These empty overrides only satisfy RtcEventListener; the events they receive are ignored.
     */
    @Override
    public void onError(int error) {

    }

    @Override
    public void onLocalVideoStateChanged(int state, int error) {

    }

    @Override
    public void onLocalMediaStateChanged(boolean muted, boolean speakerOn) {

    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {

    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {

    }

    @Override
    public void onUserEnableVideo(int uid, boolean broadcaster) {

    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                joinChannel();
                // onUserJoined has added the remote view; it is added here only if it hasn't.
                if (remoteSurfaceContainer.getChildCount() == 0) {
                    addRemoteView(uid);
                }
            }
        });
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setRemoteVideoVisible(uid, muted);
            }
        });
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] infos, int totalVolume) {

    }

    @Override
    public void onExtraEvent(int event, Object... data){

    }
    @Override
    public void onLastmileQuality(int quality) {

    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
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
        LogUtils.log("devuser","state=====>"+state+"===reason====>"+reason );
        if(reason==3){
            finishActivity();
        }
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_calls_hang_up) {
            if (TextUtils.equals("1", keyType)) {
                if (!remoteJoined) {
                    SignalCallEntity item = new SignalCallEntity();
                    item.setUid(agoraUid + "");
                    item.setCall_type(callType + "");
                    AppActions.sendCallCancel(item);
                }
            } else {
                if (!remoteJoined) {
                    SignalCallEntity item = new SignalCallEntity();
                    item.setUid(agoraUid + "");
                    item.setCall_type(callType + "");
                    AppActions.sendCallRefuse(item);
                }
            }
            callTimer.stop();
            finishActivity();
        } else if (v.getId() == R.id.ll_calls_gift_giving) {// 礼物
            // Opens the gift dialog for toUid in the child fragment manager.
            AppActions.showGiftDialog(false,toUid,getChildFragmentManager());

        } else if (v.getId() == R.id.ll_calls_switching_cameras) { //切换摄像
            RtcEngineManager.getInstance().switchCamera();

        } else if (v.getId() == R.id.ll_calls_camera) { //摄像头开关
            // The camera button and a tap on the own preview share this toggle. Going from 1 to 2
            // disables local video and swaps the preview for the camera-off layout; going from 2
            // to 1 reverses both.
            if (cameraState == 1) {
                cameraState = 2;
                cameraImage.setBackgroundResource(R.mipmap.calls_camera);
                cameraText.setText("");
                RtcEngineManager.getInstance().enableLocalVideo(false);
                mineCameraOffLayout.setVisibility(View.VISIBLE);
                mineSurfaceContainer.setVisibility(View.GONE);
            } else if (cameraState == 2) {
                cameraState = 1;
                cameraImage.setBackgroundResource(R.mipmap.calls_camera_no);
                cameraText.setText("");
                RtcEngineManager.getInstance().enableLocalVideo(true);
                mineCameraOffLayout.setVisibility(View.GONE);
                mineSurfaceContainer.setVisibility(View.VISIBLE);
            }

        } else if (v.getId() == R.id.rl_mine) {
            if (cameraState == 1) {
                cameraState = 2;
                cameraImage.setBackgroundResource(R.mipmap.calls_camera);
                cameraText.setText("");
                RtcEngineManager.getInstance().enableLocalVideo(false);
                mineCameraOffLayout.setVisibility(View.VISIBLE);
                mineSurfaceContainer.setVisibility(View.GONE);
            } else if (cameraState == 2) {
                cameraState = 1;
                cameraImage.setBackgroundResource(R.mipmap.calls_camera_no);
                cameraText.setText("");
                RtcEngineManager.getInstance().enableLocalVideo(true);
                mineCameraOffLayout.setVisibility(View.GONE);
                mineSurfaceContainer.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void finishActivity() {
        finishing = true;
        super.finishActivity();
    }
}
