/*
 * Runs one side of a one-to-one video call screen: it reads the peer's details and its role from
 * the arguments (keyType "1" places the call, "2" receives it), plays a ring, and shows the peer's
 * avatar over a blurred copy of that avatar. The caller requests call signalling as soon as the
 * views are built, and the callee does so when answering. In both cases the RTC connection starts
 * only when a token event arrives on LiveBus, whose uid, token and channel feed joinChannel.
 * Engine callbacks then swap the ringing layout for the in-call layout, attach the remote video
 * and close the screen when the peer leaves. Gift events received while resumed are played one at
 * a time from giftQueue through the shared handler, and onDestroy clears that handler and releases
 * the engine.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import com.lanlanex.ubchat.common.rtc.engine.RtcEngineManager;
import com.lanlanex.ubchat.common.rtc.engine.RtcEventListener;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.utils.ChargeHelper;
import com.lanlanex.ubchat.common.utils.CacheDirUtils;
import com.lanlanex.ubchat.common.utils.CommonEvents.EventKeys;
import com.lanlanex.ubchat.common.utils.GiftShowUtils;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.MicUtils.DraftStore;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.PermissionUtils;
import com.lanlanex.ubchat.common.utils.ScreenUtils2;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.DownloadUtils;
import com.lanlanex.ubchat.common.utils.BitmapUtils;
import com.lanlanex.ubchat.common.utils.actions.AppActions;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.AudioTokenEntity;
import com.lanlanex.ubchat.liveroom.util.LiveBusKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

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
 * Acts as its own RTC event listener and as the click listener for the camera toggle, so startRtc
 * must register it with the engine before joining, or none of the call-state callbacks below fire.
 */
public class VideoFateFragment extends AbsLifecycleFragment<RoomViewModel> implements View.OnClickListener, RtcEventListener {

    private static final String TAG = "VideoFateFragment";
    /**
     * Request codes passed to ActivityCompat.requestPermissions by checkPermission; the grant
     * result comes back later through the permission callback, not through the call that asked.
     */
    private static final int REQUEST_AUDIO_CODE = 0x16;
    private static final int REQUEST_CAMERA_CODE = 0x17;

    public static final String KEY_TYPE = "key_type";
    public static final String KEY_CALL_TYPE = "call_type";
    public static final String KEY_TO_UID = "to_uid";
    public static final String KEY_NAME = "name";
    public static final String KEY_AGE = "age";
    public static final String KEY_SEX = "sex";
    public static final String KEY_HEADIMG = "headimg";
    public static final String KEY_CHANNEL_NAME = "channel_name";

    private TextView nameView;
    private TextView callTypeView;
    private TextView sexLabelText;
    private LinearLayout hangUpLayout;
    private LinearLayout sexLabelLayout;
    private LinearLayout cameraLayout;
    private LinearLayout giftLayout;
    private LinearLayout switchCamerasLayout;
    private LinearLayout throughVideoLayout;
    private View callLine;
    private ImageView avatarView;
    private ImageView cameraIcon;
    private TextView cameraText;
    private ImageView bgImage;
    private TextView closeHintMine;
    private TextView closeHintMineAlt;
    private RelativeLayout closeLayout;
    private RelativeLayout mineLayout;
    private LinearLayout bottomLayout;
    private RelativeLayout mineSurfaceLayout;
    private LinearLayout cameraOffLayout;
    private RelativeLayout remoteSurfaceLayout;

    private TextView remoteCameraOffText;
    private LinearLayout centerLayout;
    private TextSwitcher marqueeView;
    /**
     * Single handler shared by the marquee rotation, the gift queue and gift callbacks; onDestroy
     * drops all of its pending work at once with removeCallbacksAndMessages(null).
     */
    private final Handler handler = new Handler();

    private RelativeLayout giftContainer;
    private SVGAImageView svgaGift;

    /**
     * Role of this side of the call, taken from the arguments: "1" starts as caller, "2" starts as
     * callee with an answer button; the default is replaced by whatever getIntentData reads, even
     * null.
     */
    private String keyType = "1";
    private String callType = "";
    private String toUid = "";
    private String name = "";
    private String age = "";
    private String headImg = "";
    private String sex = "";
    /**
     * Filled only by the token observers in dataObserver and read by joinChannel, so they must be
     * set before onTokenReceived runs.
     */
    private String token;
    private int agoraUid;
    private ConstraintLayout rootLayout;
    private Chronometer timer;
    private AssetManager assetManager;
    private MediaPlayer ringPlayer;
    /**
     * channelName comes from the token event and is used to join; bundleChannelName comes from the
     * arguments and is only sent in the call request.
     */
    private String channelName;
    private String bundleChannelName;
    private int callState = 1; //1:未通话 2:通话中
    private int cameraState = 1; // 1:开启摄像头 2:关闭摄像头
    /**
     * Counts how many marquee texts the rotation has shown; the third step hides the whole centre
     * block.
     */
    private int marqueeIndex;
    /**
     * Starts empty, and stays empty if the current user's sex is neither "1" nor "2", in which
     * case the marquee is never started.
     */
    private ArrayList<String> marqueeTexts = new ArrayList<>();
    private SVGAParser svgaParser;
    private long callDuration;
    /**
     * Parsed once from stored JSON on the first played gift and reused for every later gift.
     */
    private GiftResourceEntity giftResource;
    /**
     * When true, initViews calls answerCall straight away, so the callee joins without tapping the
     * answer button.
     */
    private boolean autoAnswer;
    private AnimView animGift;

    /**
     * Shows the next text every 10 seconds until three steps have run. Trace with three texts: the
     * token or join handler shows text 0 and posts this; at 10 s it shows index 0 again and
     * marqueeIndex becomes 1; at 20 s it shows text 1 (index 2); at 30 s it shows text 2,
     * marqueeIndex reaches 3 and the centre layout is hidden instead of reposting.
     */
    private final Runnable marqueeRunnable = new Runnable() {

        @Override
        public void run() {
            if (marqueeView == null || marqueeTexts.size() <= 0) {
                return;
            }
            marqueeView.setText(marqueeTexts.get(marqueeIndex % marqueeTexts.size()));
            marqueeIndex++;
            if (marqueeIndex == 3) {
                centerLayout.setVisibility(View.GONE);
            } else {
                handler.postDelayed(this, 10 * 1000);
            }
        }
    };

    /**
     * True from the first playNextGift call until clearGiftQueue runs, which happens only once the
     * queue has drained or on pause; while true, new gifts just wait in the queue.
     */
    private boolean giftPlaying = false;
    private final ArrayList<String> giftQueue = new ArrayList<>();
    /**
     * Posted whenever a gift id is queued. With items waiting and nothing playing it starts the
     * chain; with an empty queue it hides both gift views.
     */
    private final Runnable giftQueueRunnable = new Runnable() {
        @Override
        public void run() {
            // Removes any other pending copy of this runnable so repeated posts collapse into one
            // check.
            handler.removeCallbacks(giftQueueRunnable);
            if (giftQueue.size() > 0) {
                if (!giftPlaying) {
                    playNextGift();
                }
            } else {
                giftContainer.setVisibility(View.GONE);
                animGift.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Registered only between onResume and onPause, so gift events that arrive while paused are
     * not seen.
     */
    Observer<ShowGiftInfoBean> giftObserver = this::handleShowGift;

    Observer<String> giftIdObserver = this::enqueueGift;

    /**
     * Acts only while the fragment is visible and only for gift events whose uid equals the peer's
     * toUid; type 13 is queued for animation, types 14 and 15 are handed to GiftShowUtils, and any
     * other type is ignored.
     */
    private void handleShowGift(ShowGiftInfoBean bean) {
        if (bean == null) {
            return;
        }
        if (!this.isVisible()) {
            return;
        }
        if (!TextUtils.equals(bean.getUid(), toUid)) {
            return;
        }
        switch (bean.getType()) {
            case 13: {
                giftQueue.add(bean.getGid());
                handler.post(giftQueueRunnable);
                break;
            }
            case 14: {
                handler.post(() -> showGift(bean));
                break;
            }
            case 15: {
                handler.post(() -> showGift(bean));
                break;
            }
            default:
        }
    }

    /**
     * Converts the gift id with NumberUtils.toInt before passing it on.
     */
    private void showGift(ShowGiftInfoBean bean) {
        GiftShowUtils.showGift(NumberUtils.toInt(bean.getGid()),false,getActivity());
    }


    /**
     * Queues a bare gift id for animation; null ids and events received while the fragment is not
     * visible are dropped.
     */
    private void enqueueGift(String giftId) {
        if (giftId == null) {
            return;
        }
        if (!this.isVisible()) {
            return;
        }
        giftQueue.add(giftId);
        // Cancels a pending check before posting a new one, so only one queue check is waiting at
        // a time.
        handler.removeCallbacks(giftQueueRunnable);
        handler.post(giftQueueRunnable);
    }

    /**
     * All values travel as Bundle strings under the KEY_ constants and are read back in the same
     * keys by getIntentData.
     */
    public static VideoFateFragment newInstance(String type, String callType, String toUid, String name, String sex, String headImg,String age, String channelName,boolean answerState) {
        Bundle args = new Bundle();
        VideoFateFragment fragment = new VideoFateFragment();
        args.putString(KEY_TYPE, type);
        args.putString(KEY_CALL_TYPE, callType);
        args.putString(KEY_TO_UID, toUid);
        args.putString(KEY_NAME, name);
        args.putString(KEY_SEX, sex);
        args.putString(KEY_HEADIMG, headImg);
        args.putString(KEY_AGE, age);
        args.putString(KEY_CHANNEL_NAME, channelName);
        // This literal key must match the one read in getIntentData, since it has no constant.
        args.putBoolean("answerState",answerState);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called with the arguments Bundle before the views are built; initViews depends on keyType,
     * headImg, name, sex, age and autoAnswer being set here.
     */
    @Override
    protected void getIntentData(Bundle bundle) {
        keyType = bundle.getString(KEY_TYPE);
        callType = bundle.getString(KEY_CALL_TYPE);
        toUid = bundle.getString(KEY_TO_UID);
        name = bundle.getString(KEY_NAME);
        headImg = bundle.getString(KEY_HEADIMG);
        bundleChannelName = bundle.getString(KEY_CHANNEL_NAME);
        age = bundle.getString(KEY_AGE);
        sex = bundle.getString(KEY_SEX);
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
        super.initView(savedInstanceState);
        initViews();
    }

    private void initViews() {
        closeLayout = getViewById(R.id.tv_close_crm2);
        mineLayout = getViewById(R.id.rl_mine);
        timer = getViewById(R.id.tv_time);
        bgImage = getViewById(R.id.img_bg);
        cameraOffLayout = getViewById(R.id.ll_ca_mine);
        mineSurfaceLayout = getViewById(R.id.cl_surfaceView_mine);
        remoteSurfaceLayout = getViewById(R.id.rl_surfaceView);
        rootLayout = getView().findViewById(R.id.cl);
        centerLayout = getView().findViewById(R.id.ll_cent);
        // Pushes the centre block below the status bar by using the status bar height as its top
        // margin.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) centerLayout.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils2.getStatusBarHeight(getContext()), 0, 0);
        centerLayout.setLayoutParams(layoutParams);
        avatarView = getViewById(R.id.img_pic);
        nameView = getViewById(R.id.tv_name);
        sexLabelLayout = getViewById(R.id.ll_lable_sex);
        sexLabelIcon = getViewById(R.id.img_sex_lable);
        sexLabelText = getViewById(R.id.tv_sex_lable);
        callTypeView = getViewById(R.id.tv_call_type);
        marqueeView = getViewById(R.id.mMarqueeView);
        closeHintMineAlt = getViewById(R.id.tv_close_crm_minet);
        closeHintMine = getViewById(R.id.tv_close_crm_mine);
        remoteCameraOffText = getViewById(R.id.tv_close_crm);
        bottomLayout = getViewById(R.id.ll_bottom);
        cameraLayout = getViewById(R.id.ll_calls_camera);
        cameraIcon = getViewById(R.id.img_calls_camera);
        cameraText = getViewById(R.id.tv_calls_camera);
        giftLayout = getViewById(R.id.ll_calls_gift_giving);
        hangUpLayout = getViewById(R.id.ll_calls_hang_up);
        switchCamerasLayout = getViewById(R.id.ll_calls_switching_cameras);
        throughVideoLayout = getViewById(R.id.ll_calls_through_video);
        callLine = getViewById(R.id.call_lineline);
        giftContainer = getViewById(R.id.rl_gift);
        svgaGift = getViewById(R.id.svga_gift);
        animGift = getViewById(R.id.av_gift);

        // Hidden until the remote user joins; onUserJoined makes it visible.
        hangUpLayout.setVisibility(View.INVISIBLE);

        giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActions.showGiftDialog(false, toUid, getChildFragmentManager());
            }
        });

        hangUpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    getActivity().finish();
            }
        });
        switchCamerasLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RtcEngineManager.getInstance().switchCamera();
            }
        });
        throughVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerCall();
            }
        });

        // This local sex is the signed-in user's, used to pick the warning texts; the peer's sex
        // from the arguments is this.sex, used further down for the label.
        String sex = UserManager.getUser().getSex();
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
        marqueeView.setFactory(() -> createMarqueeView());
        // Loops the bundled ring asset until the peer joins, the call is answered or the fragment
        // is destroyed. If the asset cannot be opened the IOException is only printed and the call
        // goes on silently.
        ringPlayer = new MediaPlayer();
        assetManager = getActivity().getAssets();
        try {
            AssetFileDescriptor afd = assetManager.openFd("ring.mp3");
            ringPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            ringPlayer.setLooping(true);
            ringPlayer.prepare();
            ringPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Loads the peer's avatar once and, off the main thread, turns it into a blurred
        // background.
        Glide.with(this)
                .load(headImg)
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(Drawable resource,
                                                Transition<? super Drawable> transition) {
                        loadDrawable(resource, transition);
                    }


                    public void loadDrawable(Drawable drawable, Transition<? super Drawable> transition) {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                Bitmap bitmap;
                                if (drawable instanceof BitmapDrawable) {
                                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                                } else {
                                    // Drawables with no intrinsic size report -1; clamping to 1
                                    // keeps createBitmap from throwing, so a plain color drawable
                                    // becomes a 1x1 bitmap.
                                    int intrinsicWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 1;
                                    int intrinsicHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1;
                                    bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(bitmap);
                                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                    drawable.draw(canvas);
                                }
                                // Blurs with radius 8 on the worker thread so the UI thread is not
                                // blocked.
                                Bitmap changeBitmap = BitmapUtils.blur(bitmap, 8, false);

                                // Skips the result if the screen has gone or the views were never
                                // bound while the blur ran.
                                if (getActivity()==null || bgImage==null) {
                                    return;
                                }
                                getActivity().runOnUiThread(() -> showBitmap(changeBitmap));
                            }

                            private void showBitmap(Bitmap bitmap) {
                                // the screen may have closed while the picture was blurred
                                if (getActivity() == null) {
                                    return;
                                }
                                Glide.with(getActivity())
                                        .load(bitmap)
                                        .apply(RequestOptions.centerCropTransform())
                                        .into(bgImage);
                            }
                        }.start();
                    }
                });

        // 加载头像
        ImageLoader.getInstance().loadRoundImage(getActivity(), headImg, avatarView, DensityUtils.dp2px(getContext(), 8.0F));
        nameView.setText(name);
        // Picks the label style from the peer's sex: "1" blue with the male icon, "2" pink with
        // the female icon; any other value keeps the layout defaults.
        if (TextUtils.equals("1", this.sex)) {
            sexLabelIcon.setBackgroundResource(R.mipmap.sex_man_friend);
            sexLabelLayout.setBackground(getResources().getDrawable(R.drawable.shape_blue_7));
        } else if (TextUtils.equals("2", this.sex)) {
            sexLabelIcon.setBackgroundResource(R.mipmap.sex_woman_friend);
            sexLabelLayout.setBackground(getResources().getDrawable(R.drawable.shape_pink_7));
        }
        sexLabelText.setText(age);

        // Caller ("1") sends the call request at once and hides the answer button; callee ("2")
        // shows the answer button and waits. A null or empty keyType leaves the layout as
        // inflated.
        if (!TextUtils.isEmpty(keyType)) {
            if (TextUtils.equals("1", keyType)) {
                requestCallSignal();
                avatarView.setVisibility(View.VISIBLE);
                nameView.setVisibility(View.VISIBLE);
                sexLabelLayout.setVisibility(View.VISIBLE);
                callTypeView.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                giftLayout.setVisibility(View.GONE);
                switchCamerasLayout.setVisibility(View.GONE);
                throughVideoLayout.setVisibility(View.GONE);
                callLine.setVisibility(View.GONE);
            } else if (TextUtils.equals("2", keyType)) {
                avatarView.setVisibility(View.VISIBLE);
                nameView.setVisibility(View.VISIBLE);
                sexLabelLayout.setVisibility(View.VISIBLE);
                callTypeView.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                giftLayout.setVisibility(View.GONE);
                switchCamerasLayout.setVisibility(View.GONE);
                throughVideoLayout.setVisibility(View.VISIBLE);
            }
        }
        Log.d("TestVideoFate","autoAnswer is "+autoAnswer);
        // Answering here goes through the same permission checks as a tap on the answer button.
        if (autoAnswer) {
            answerCall();
        }
    }

    private View createMarqueeView() {
        TextView t = new TextView(getActivity());
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        t.setTextColor(0xFFFFFFFF);
        t.setGravity(Gravity.CENTER);
        t.setSingleLine();
        return t;
    }

    /**
     * Builds the request with the peer uid, type "2" and the channel name from the arguments, then
     * hands it to the view model.
     */
    private void requestCallSignal() {
        HashMap<String, String> params = new HashMap<>();
        params.put("to_uid", toUid);
        params.put("type","2");
        params.put("channel_name",bundleChannelName);
        mViewModel.requestVideoCall(params);
    }

    /**
     * Sends the same request as the no-argument overload; the parameter does not enter the map.
     */
    private void requestCallSignal(String uid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("to_uid", toUid);
        params.put("type","2");
        params.put("channel_name",bundleChannelName);
        mViewModel.requestVideoCall(params);
    }

    /**
     * Shows the first-charge dialog when is_charge is 0 and the low-balance dialog otherwise, both
     * for the current user with 1 as the last argument.
     */
    public void showChargeDialog() {
        if (UserManager.getUser().getIs_charge() == 0) {//首冲
            FirstTimePayDialog dialog = new FirstTimePayDialog(getActivity(), UserManager.getUser().getUid(), 1);
            dialog.show();
        } else {
            LackBalanceDialog dialog = new LackBalanceDialog(getActivity(), UserManager.getUser().getUid(), 1);
            dialog.show();
        }
        if (UserManager.getUser() == null) {
            AppActions.toLogin();
        }
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // A true value shows the charge panel, wires its action button, opens recharge at once and
        // hides the panel 25 seconds later; false does nothing.
        LiveBus.get().with(EventKeys.SHOW_CHARGE_TIP, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        showChargeTip(aBoolean);
                    }

                    public void showChargeTip(Boolean aBoolean) {
                        if (aBoolean) {
                            ViewGroup group = getViewById(R.id.ll_charge);
                            View action = getViewById(R.id.charge_action);

                            group.setVisibility(View.VISIBLE);

                            action.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ChargeHelper.openRecharge(getActivity());
                                }
                            });

                            // Uses a fresh main-looper handler, so this hide is not cleared by
                            // onDestroy's removeCallbacksAndMessages on the shared handler.
                            new Handler(Looper.getMainLooper())
                                    .postDelayed(() -> hideGroup(group), 25 * 1000);

                            ChargeHelper.openRecharge(getActivity());
                        }
                    }

                    private void hideGroup(ViewGroup group) {
                        group.setVisibility(View.GONE);
                    }

                });

        // Token for the outgoing call. For a callee the marquee and centre block start here,
        // because onUserJoined only starts them for a caller; then the connection data is stored
        // and the RTC join begins.
        LiveBus.get().with(LiveBusKeys.VIDEO_CALL_TOKEN, AudioTokenEntity.class)
                .observe(this, new Observer<AudioTokenEntity>() {
                    @Override
                    public void onChanged(AudioTokenEntity audioTokenEntity) {
                        handleToken(audioTokenEntity);
                    }

                    public void handleToken(AudioTokenEntity audioTokenEntity) {
                        if (null == audioTokenEntity) {
                            return;
                        }
                        Log.d("TestFateFragment", "k_type is " + keyType);
                        if (TextUtils.equals("2", keyType)) {
                            //开启跑马灯轮询和下方提示信息
                            if (marqueeTexts.size() > 0) {
                                marqueeView.setText(marqueeTexts.get(0));
                                // 顶部提示3次即可消失
                                handler.postDelayed(marqueeRunnable, 10000L);
                            }
                            //开启跑马灯轮询和下方提示信息
                            centerLayout.setVisibility(View.VISIBLE);
                        }
                        // These fields must be assigned before onTokenReceived, because
                        // joinChannel reads them directly.
                        agoraUid = audioTokenEntity.getUid();
                        token = audioTokenEntity.getToken();
                        channelName = audioTokenEntity.getChannel_name();
                        Log.d("TestFateFragment", "channel_names is " + channelName + " ,uid is " + agoraUid);
                        onTokenReceived();
                    }
                });
        // Same handling as the call token observer, so either token event starts the RTC join;
        // both may fire, and startRtc leaves any earlier channel first.
        LiveBus.get().with(LiveBusKeys.VIDEO_ANSWER_TOKEN, AudioTokenEntity.class)
                .observe(this, new Observer<AudioTokenEntity>() {
                    @Override
                    public void onChanged(AudioTokenEntity audioTokenEntity) {
                        handleToken(audioTokenEntity);
                    }

                    public void handleToken(AudioTokenEntity audioTokenEntity) {
                        if (null == audioTokenEntity) {
                            return;
                        }
                        Log.d("TestFateFragment", "k_type is " + keyType);
                        if (TextUtils.equals("2", keyType)) {
                            //开启跑马灯轮询和下方提示信息
                            if (marqueeTexts.size() > 0) {
                                marqueeView.setText(marqueeTexts.get(0));
                                // 顶部提示3次即可消失
                                handler.postDelayed(marqueeRunnable, 10000L);
                            }
                            //开启跑马灯轮询和下方提示信息
                            centerLayout.setVisibility(View.VISIBLE);
                        }
                        token = audioTokenEntity.getToken();
                        channelName = audioTokenEntity.getChannel_name();
                        agoraUid = audioTokenEntity.getUid();
                        Log.d("TestFateFragment", "channel_names is " + channelName + " ,uid is " + agoraUid);
                        onTokenReceived();
                    }
                });

        // Shows the gift and camera switch buttons whatever value is posted.
        LiveBus.get().with(EventKeys.SHOW_CALL_CONTROLS, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        showControls(aBoolean);
                    }

                    public void showControls(Boolean aBoolean) {
                        giftLayout.setVisibility(View.VISIBLE);
                        switchCamerasLayout.setVisibility(View.VISIBLE);
                    }
                });


        // Both finish events close the host activity regardless of the posted value, which
        // triggers onDestroy and the engine release.
        LiveBus.get().with(EventKeys.FINISH_CALL, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        finishOnEvent(aBoolean);
                    }

                    public void finishOnEvent(Boolean aBoolean) {
                        getActivity().finish();
                    }
                });
        LiveBus.get().with(LiveBusKeys.FINISH_VIDEO_CALL, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        finishOnEvent(aBoolean);
                    }

                    public void finishOnEvent(Boolean aBoolean) {
                        getActivity().finish();
                    }
                });

        // Only the callee reports a remote hang-up, by posting CALL_STATE false; the caller
        // ignores this event.
        LiveBus.get().with(EventKeys.REMOTE_HANG_UP, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        notifyIfCalling(aBoolean);
                    }

                    public void notifyIfCalling(Boolean aBoolean) {
                        if (TextUtils.equals("2", keyType)) {
                            Log.e("calldebug", "111111111===>send");
                            LiveBus.get().post(EventKeys.CALL_STATE, false);
                        }
                    }
                });
    }

    /**
     * Plays the head of giftQueue and, when that animation ends or fails, calls itself again, so
     * gifts run one after another. Every path ends either in a started animation or in
     * clearGiftQueue once the queue is empty.
     */
    private void playNextGift() {
        giftPlaying = true;
        // The parser is created lazily on the first gift and then reused.
        if (svgaParser == null) {
            svgaParser = SVGAParser.Companion.b();
            svgaParser.init(getContext());
        }

        // Empty queue ends the chain and resets giftPlaying so the next queued gift can start a
        // new one.
        if (giftQueue.size() == 0) {
            clearGiftQueue();
            return;
        }

        // Without stored gift resource data nothing can be resolved, so the whole queue is dropped
        // rather than retried.
        if (giftResource == null) {
            String giftResourceJson = DraftStore.getInstance().getString("gift_resource");
            if (TextUtils.isEmpty(giftResourceJson)) {
                clearGiftQueue();
                return;
            }
            giftResource = new Gson().fromJson(giftResourceJson, GiftResourceEntity.class);
        }

        List<GiftResourceEntity.GiftListBean> giftList = giftResource.getGiftList();
        if (giftList == null || giftList.size() == 0) {
            clearGiftQueue();
            return;
        }
        // Takes and removes the head id; an id that does not parse or is not in the list is
        // skipped by the recursive call below.
        int giftId = NumberUtils.toInt(giftQueue.get(0));
        giftQueue.remove(0);
        GiftResourceEntity.GiftListBean targetGiftBean = null;
        for (GiftResourceEntity.GiftListBean gitBean :
                giftList) {
            if (gitBean.getGid() == giftId) {
                targetGiftBean = gitBean;
                break;
            }
        }

        if (targetGiftBean == null) {
            playNextGift();
            return;
        }


        // Restype "3" is played as an mp4 downloaded into the gift cache dir, "2" as an svga
        // parsed from its URL; any other restype is skipped.
        if (TextUtils.equals("3", targetGiftBean.getRestype())) {
            File targetFile = new File(CacheDirUtils.getGiftDir(getContext()), "mgift" + targetGiftBean.getGid() + ".mp4");
            DownloadUtils.download(
                    giftResource.getMp4BaseUrl() + "mgift" + giftId + ".mp4",
                    CacheDirUtils.getGiftDir(getContext()),
                    "mgift" + giftId + ".mp4",
                    false, success -> onMp4Ready(targetFile, success));
        } else if (TextUtils.equals("2", targetGiftBean.getRestype())) {
            try {
                // The svga URL is the base URL plus "mgift", the gift id and ".svga", e.g. id 12
                // gives base + "mgift12.svga"; a malformed URL just moves on to the next gift.
                svgaParser.a(new URL(giftResource.getSvgBaseUrl() + "mgift" + giftId + ".svga"), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        svgaGift.setCallback(new SVGACallback() {

                            @Override
                            public void a() {
                            }

                            @Override
                            public void onStep(int i, double v) {
                                // do nothing
                            }

                            // Fired when the single loop finishes: stops and hides the svga view,
                            // then continues with the queue.
                            @Override
                            public void b() {
                                svgaGift.c();
                                svgaGift.setVisibility(View.GONE);
                                playNextGift();
                            }

                            @Override
                            public void c() {
                            }
                        });
                        giftContainer.setVisibility(View.VISIBLE);
                        svgaGift.setVisibility(View.VISIBLE);
                        // One loop per gift, so the finish callback above fires once and advances
                        // the queue.
                        svgaGift.setLoops(1);
                        svgaGift.setVideoItem(videoItem);
                        svgaGift.stepToFrame(0, true);
                    }

                    // A parse failure skips this gift instead of stopping the queue.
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
     * On a successful download plays the mp4 in the anim view and continues with the queue when it
     * ends; a failed download skips to the next gift.
     */
    private void onMp4Ready(File targetFile, boolean success) {
        if (success) {
            QGAnimViewUtil.Companion.initAnimView(animGift, new QGAnimInterface() {
                @Override
                public void end() {
                    // Runs the cleanup through the handler rather than inside the player's
                    // callback.
                    handler.post(() -> onAnimFinished());
                }

                private void onAnimFinished() {
                    animGift.stopPlay();
                    animGift.setVisibility(View.GONE);
                    playNextGift();
                }
            });
            animGift.setVisibility(View.VISIBLE);
            animGift.startPlay(targetFile);
        } else {
            playNextGift();
        }
    }

    /**
     * Resets the playing flag and drops every waiting gift; used when the chain ends and on pause.
     */
    private void clearGiftQueue() {
        giftPlaying = false;
        giftQueue.clear();
    }

    private void onTokenReceived() {
        startRtc();
    }

    /**
     * Order matters: the listener is set before joining so no callback is missed, any previous
     * channel is left, video is enabled and the local view bound, and only then the channel is
     * joined. The camera toggles become clickable only from here.
     */
    private void startRtc() {
        RtcEngineManager.getInstance().init(getActivity());
        RtcEngineManager.getInstance().setEventListener(this);
        RtcEngineManager.getInstance().leaveChannel();
        enableEngine();
        setupLocalVideo();
        joinChannel();
        cameraLayout.setOnClickListener(this);
        mineLayout.setOnClickListener(this);
    }

    /**
     * Copies a bundled asset into the external cache once and returns its path, or null on
     * failure. A file longer than 10 bytes is taken as already copied and returned as is; the copy
     * runs in 1 KB chunks.
     */
    private String copyAssetToCache(String filename) {
        try {
            File cacheDir = getContext().getExternalCacheDir();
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
            // copy the asset into the cache file
            AssetManager assetManager = getContext().getAssets();
            InputStream is = assetManager.open(filename);
            FileOutputStream fos = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            int length = 0;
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

    private ImageView sexLabelIcon;

    /**
     * Returns true only if the permission is already granted; otherwise it starts a system request
     * and returns false, so the caller has to act again once the user has answered.
     */
    public boolean checkPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Posts to the UI thread so it can be called from engine callbacks.
     */
    public final void showToast(final String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Clears every pending handler task so marquee and gift runnables cannot touch released views,
     * stops ringing and the timer, resets the call status, then leaves the channel before
     * releasing the engine.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        timer.stop();
        ringPlayer.stop();
        // Elapsed time since the chronometer base, which onUserJoined sets to the moment the peer
        // joined.
        callDuration = SystemClock.elapsedRealtime() - timer.getBase();
        UserManager.callStatus = 0;
        AppActions.endVideoCall();
        RtcEngineManager.getInstance().leaveChannel();
        RtcEngineManager.getInstance().release();
        AppActions.onVideoCallClosed();
    }

    /**
     * Adds a renderer view to the local preview container and applies beauty settings stored in
     * the "sp_my_data" preferences; any missing value falls back to 0.5.
     */
    private void setupLocalVideo() {
        SurfaceView mLocalView = RtcEngine.CreateRendererView(getActivity().getBaseContext());
        mineSurfaceLayout.addView(mLocalView);
        mLocalView.setZOrderMediaOverlay(true);
        RtcEngineManager.getInstance().setupLocalVideo(mLocalView);
        SharedPreferences sp = getContext().getSharedPreferences("sp_my_data", Context.MODE_PRIVATE);
        float mb = sp.getFloat("my_mb", 0.5F);
        float hr = sp.getFloat("my_hr", 0.5F);
        float mp = sp.getFloat("my_mp", 0.5F);
        float qx = sp.getFloat("my_qx", 0.5F);
        RtcEngineManager.getInstance().setBeautyEffect(true, 1, mb, hr, mp, qx);
    }

    private void enableEngine() {
        RtcEngineManager.getInstance().enableVideo();
    }

    /**
     * Uses the token, channel and uid stored by the token observers, so it is only valid after one
     * of them has run.
     */
    private void joinChannel() {
        RtcEngineManager.getInstance().joinChannel(token, channelName, agoraUid);
        UserManager.callStatus = 0;
    }

    /**
     * Called both when the user joins and when its first frame is decoded; the uid tag check keeps
     * a second renderer from being added for the same uid.
     */
    private void setupRemoteVideo(int uid) {
        if (remoteSurfaceLayout.findViewWithTag(uid) != null) {
            return;
        }
        SurfaceView mRemoteView = RtcEngine.CreateRendererView(getActivity().getBaseContext());
        if (mRemoteView == null) {
            return;
        }
        remoteSurfaceLayout.addView(mRemoteView);
        RtcEngineManager.getInstance().setupRemoteVideo(mRemoteView, uid);
        mRemoteView.setTag(uid);
    }

    private void finishCall() {
        remoteSurfaceLayout.removeAllViews();
        getActivity().finish();
    }

    /**
     * Only the first child of the remote container is checked; its uid tag must match for the mute
     * state to apply, muted hiding it and unmuted showing it.
     */
    private void setRemoteVideoVisible(int uid, boolean muted) {
        SurfaceView remoteView = (SurfaceView) remoteSurfaceLayout.getChildAt(0);
        Object tag = remoteView.getTag();
        if (tag != null && (int) tag == uid) {
            remoteView.setVisibility(muted ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * When this side is not the caller, joining sends a call accept that carries this uid and the
     * channel name. Both sides then turn on the speaker and unmute the microphone.
     */
    @Override
    public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
        if (!TextUtils.equals("1", keyType)) {
            SignalCallEntity callEntity = new SignalCallEntity();
            callEntity.setInviteID("" + (uid));
            callEntity.setUid("" + uid);
            callEntity.setChannel_name(channelName);
            AppActions.sendCallAccept(callEntity);
        }
        RtcEngineManager.getInstance().setSpeakerphoneEnabled(true);
        RtcEngineManager.getInstance().muteLocalAudio(false);
    }

    /**
     * The peer joining marks the call as connected: ringing stops, the timer starts from zero, and
     * the ringing layout is replaced by the in-call controls, all on the UI thread.
     */
    @Override
    public void onUserJoined(final int uid, int elapsed) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupRemoteVideo(uid);
                ringPlayer.stop();
                remoteCameraOffText.setText("对方已关闭摄像头");
                callState = 2;
                timer.setVisibility(View.VISIBLE);
                timer.setBase(SystemClock.elapsedRealtime());
                timer.setFormat("%s");
                timer.start();
                hangUpLayout.setVisibility(View.VISIBLE);
                giftLayout.setVisibility(View.VISIBLE);
                switchCamerasLayout.setVisibility(View.VISIBLE);
                throughVideoLayout.setVisibility(View.GONE);
                callLine.setVisibility(View.GONE);
                nameView.setVisibility(View.GONE);
                sexLabelLayout.setVisibility(View.GONE);
                callTypeView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                avatarView.setVisibility(View.GONE);
                // Only the caller starts the marquee here; the callee started it when its token
                // arrived.
                if (TextUtils.equals("1", keyType)) {
                    //开启跑马灯轮询
                    if (marqueeTexts.size() > 0) {
                        marqueeView.setText(marqueeTexts.get(0));
                        // 顶部提示3次即可消失
                        handler.postDelayed(marqueeRunnable, 10000L);
                    }
                    //开启跑马灯轮询和下方提示信息
                    centerLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Any remote user leaving ends the call, whatever the reason code.
     */
    @Override
    public void onUserOffline(final int uid, int reason) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finishCall();
            }
        });
    }

    @Override
    public void onWarning(int value) {
        //TODO: 不需要关心
    }

    @Override
    public void onError(int code) {
        //TODO: 不需要关心
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats rtcStats) {
        //TODO: 不需要关心
    }

    @Override
    public void onMediaStateChanged(boolean adv, boolean isLocal) {
        //TODO: 不需要关心
    }

    @Override
    public void onExtraCallback(int type, Object... data) {
        //TODO: 不需要关心
    }

    @Override
    public void onUserEnableLocalVideo(int uid, boolean enabled) {
    }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupRemoteVideo(uid);
            }
        });
    }

    @Override
    public void onUserMuteVideo(int uid, boolean val) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setRemoteVideoVisible(uid, val);
            }
        });
    }

    @Override
    public void onNetworkQuality(int txQuality, int rxQuality) {
        //TODO: 不需要关心
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        //TODO: 不需要关心
    }

    /**
     * Only the reason code decides: 5 shows the close layout, 6 and 0 hide it, and any other value
     * leaves it unchanged; the state is not read.
     */
    @Override
    public void onRemoteVideoStateChanged(final int uid, int state, final int reason, int elapsed) {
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

    /**
     * Error code 3 ends the call and, for a callee, first posts CALL_STATE false; every change is
     * logged.
     */
    @Override
    public void onConnectionStateChanged(final int state, int error) {
        if (error == 3) {
            if (TextUtils.equals("2", keyType)) {
                LiveBus.get().post(EventKeys.CALL_STATE, false);
            }
            finishActivity();
        }
        LogUtils.info("calldebug", "state=====>" + state + "===reason====>" + error);
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

    }

    /**
     * The camera button and the local preview both toggle the camera the same way: state 1
     * disables local video and shows the camera-off placeholder, state 2 enables it again and
     * shows the preview.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_calls_camera) {
            if (cameraState == 1) {
                cameraState = 2;
                cameraIcon.setBackgroundResource(R.mipmap.calls_camera);
                cameraText.setText("开启摄像头");
                RtcEngineManager.getInstance().enableLocalVideo(false);
                cameraOffLayout.setVisibility(View.VISIBLE);
                mineSurfaceLayout.setVisibility(View.GONE);
            } else if (cameraState == 2) {
                cameraState = 1;
                cameraIcon.setBackgroundResource(R.mipmap.calls_camera_no);
                cameraText.setText("关闭摄像头");
                RtcEngineManager.getInstance().enableLocalVideo(true);
                cameraOffLayout.setVisibility(View.GONE);
                mineSurfaceLayout.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.rl_mine) {
            if (cameraState == 1) {
                cameraState = 2;
                cameraIcon.setBackgroundResource(R.mipmap.calls_camera);
                cameraText.setText("开启摄像头");
                RtcEngineManager.getInstance().enableLocalVideo(false);
                cameraOffLayout.setVisibility(View.VISIBLE);
                mineSurfaceLayout.setVisibility(View.GONE);
            } else if (cameraState == 2) {
                cameraState = 1;
                cameraIcon.setBackgroundResource(R.mipmap.calls_camera_no);
                cameraText.setText("关闭摄像头");
                RtcEngineManager.getInstance().enableLocalVideo(true);
                cameraOffLayout.setVisibility(View.GONE);
                mineSurfaceLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Before the call connects (callState 1) the caller sends a cancel and the callee a refusal,
     * both with agoraUid and callType; once connected only a statistics event is recorded. The
     * activity is finished in every case.
     */
    private void hangUp() {
        if (callState == 1) {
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
        }else {
            if (TextUtils.equals("1", keyType)) {
                StatisticsUtils.onEvent("dssFateCall_hangUpByMale");
            } else {
                StatisticsUtils.onEvent("dssFateCall_hangUpByMale");
            }
        }
        getActivity().finish();
    }

    /**
     * Answering requires microphone and camera. If the combined check fails, an explanation dialog
     * is shown and nothing else happens; the two individual checks then short-circuit, so the
     * camera is only requested once audio is granted.
     */
    private void answerCall() {
        if (!PermissionUtils.hasCallPermissions((Context) getActivity())) {
            PermissionUtils.showPermissionDialog(getActivity(), "请允许访问您的麦克风和相机", "需要使用麦克风和相机，请允许友伴访问您的麦克风和相机");
            return;
        }
        if (checkPermission(Manifest.permission.RECORD_AUDIO, REQUEST_AUDIO_CODE)
                && checkPermission(Manifest.permission.CAMERA, REQUEST_CAMERA_CODE)) {
            callState = 2;
            ringPlayer.stop();
            marqueeView.setVisibility(View.VISIBLE);
            giftLayout.setVisibility(View.VISIBLE);
            switchCamerasLayout.setVisibility(View.VISIBLE);
            throughVideoLayout.setVisibility(View.GONE);
            callLine.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
            sexLabelLayout.setVisibility(View.GONE);
            callTypeView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
            // Switches to the in-call layout before any connection exists; the RTC join starts
            // only when a token event reaches dataObserver.
            requestCallSignal(UserManager.getUser().getUid());
        }
    }

    /**
     * Gift observers are attached on each resume and removed on each pause, so they are active
     * only while the screen is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        LiveBus.get().with(EventKeys.SHOW_GIFT_INFO, ShowGiftInfoBean.class).observe(this, giftObserver);
        LiveBus.get().with(EventKeys.SHOW_GIFT_ID, String.class).observe(this, giftIdObserver);
    }

    @Override
    public void onPause() {
        LiveBus.get().with(EventKeys.SHOW_GIFT_INFO, ShowGiftInfoBean.class).removeObserver(giftObserver);
        LiveBus.get().with(EventKeys.SHOW_GIFT_ID, String.class).removeObserver(giftIdObserver);
        // Any gifts still waiting are dropped on pause rather than played on return.
        clearGiftQueue();
        super.onPause();
    }
}
