/*
 * Runs a one-to-one video call screen. It reads the peer and channel parameters from its
 * arguments, shows the peer's card while a looping ringtone plays, and switches to the in-call
 * layout once a remote user joins. A token is requested through the view model: at once when
 * callMode is "1", or after the accept button is tapped in mode "2". The AUDIO_TOKEN bus observer
 * stores that token and starts the RTC engine, and the engine then calls back into this fragment
 * through RtcEventListener to add the remote renderer, start the timer or close the screen.
 * callState (1 before connection, 2 after) decides whether hang-up sends a cancel or reject
 * signal, while gift events are queued as ids and played one at a time as MP4 or SVGA animations.
 * A single Handler carries both the tip rotation and the gift queue, and onDestroy clears it
 * before stopping the ringtone and tearing down the engine.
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
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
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

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.c_2;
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
import com.lanlanex.ubchat.common.utils.CommonEvents.EventKeys;
import com.lanlanex.ubchat.common.utils.CacheDirUtils;
import com.lanlanex.ubchat.common.utils.GiftShowUtils;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.PermissionUtils;
import com.lanlanex.ubchat.common.utils.ScreenUtils2;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.DownloadUtils;
import com.lanlanex.ubchat.common.utils.BitmapUtils;
import com.lanlanex.ubchat.common.utils.MicUtils.DraftStore;
import com.lanlanex.ubchat.common.utils.actions.AppActions;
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
import java.util.List;

/**
 * The fragment registers itself as the engine's event listener in startAgoraCall and as the click
 * listener for the bottom buttons. Engine callbacks that touch views are routed through
 * runOnUiThread before any view work.
 */
public class VideoCallsFragment extends AbsLifecycleFragment<RoomViewModel> implements View.OnClickListener, RtcEventListener {

    private TextSwitcher marqueeView;
    /**
     * Argument keys shared by both newInstance factories and getIntentData, so a value written by
     * a factory is read back under the same key.
     */
    public static final String keyType = "key_type";
    public static final String callTypeKey = "call_type";
    public static final String toUidKey = "to_uid";
    public static final String nameKey = "name";
    public static final String ageKey = "age";
    /**
     * The sex value is stored and read under this constant in every factory and in getIntentData,
     * so all of them agree on the key.
     */
    public static final String sexKey = "";
    public static final String headImgKey = "headimg";
    public static final String channelNameKey = "channel_name";
    /**
     * The first factory and getIntentData use the literal "speed", which equals this constant's
     * value.
     */
    public static final String speedKey = "speed";

    private static final String TAG = "VideoCallsFragment";
    /**
     * Request codes passed to ActivityCompat.requestPermissions through requestPermission when the
     * accept button is tapped.
     */
    private static final int RECORD_AUDIO_REQUEST_CODE = 22;
    private static final int CAMERA_REQUEST_CODE = 23;
    private RelativeLayout mineLayout, statusLayout;
    private LinearLayout bottomLayout, mineCallLayout;
    private ImageView avatarView, backgroundImage;
    private TextView callTypeText, nameText;
    private LinearLayout sexLabelLayout;
    private ImageView sexLabelIcon;
    private TextView sexLabelText;
    private View callLine;
    private LinearLayout giftLayout, hangUpLayout, switchCameraLayout, throughVideoLayout, cameraLayout, centerLayout;
    private RelativeLayout remoteSurfaceContainer, mineSurfaceContainer;

    private Chronometer timeChronometer;
    private TextView closeText, mineCloseText, minetCloseText;
    private ConstraintLayout rootLayout;

    // -- common
    private int callState = 1;
    /**
     * Selects the caller-side path ("1": token requested immediately, hang-up sends a cancel) or
     * the callee-side path ("2": token requested on accept, hang-up sends a reject). getIntentData
     * overwrites this default.
     */
    private String callMode = "1";
    /**
     * Passed unchanged to the token request and to the cancel, reject and connected signals.
     */
    private String callKind = "";
    /**
     * Filled from the arguments; remoteUid also filters incoming gift events in handleGift and is
     * the target of the gift dialog.
     */
    private String remoteUid = "", remoteName = "", remoteAge = "", remoteHeadImg = "", channelName;

    private String remoteSex = "";

    // -- compliance tips
    private ArrayList<String> tipTexts = new ArrayList<>();
    /**
     * Counts how many times tipRotator has run; once it reaches 3, the tip bar is hidden and
     * rotation stops.
     */
    private int tipIndex = 0;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment. tipRotator, giftQueueRunner and the AnimView end callback all go through it,
     * and onDestroy removes everything pending on it.
     */
    private final Handler handler = new Handler();

    /**
     * The first tip is set directly by whoever posts this runnable, with a 10 s delay. Starting
     * from tipIndex 0, the runs show tips 0, 1 and 2 at 10 s, 20 s and 30 s. The third run brings
     * tipIndex to 3 and hides centerLayout instead of reposting. With an empty tip list nothing is
     * shown and nothing is rescheduled.
     */
    private final Runnable tipRotator = new Runnable() {
        @Override
        public void run() {
            if (marqueeView != null && tipTexts.size() > 0) {
                marqueeView.setText(tipTexts.get(tipIndex % tipTexts.size()));
                tipIndex++;
                if (tipIndex == 3) {
                    centerLayout.setVisibility(View.GONE);
                } else {
                    handler.postDelayed(this, 10000);
                }
            }
        }
    };

    // -- gift queue system
    private boolean giftPlaying = false;
    /**
     * Container for both gift renderers; giftQueueRunner hides it when it finds the queue empty.
     */
    private RelativeLayout giftContainer;
    private SVGAImageView svgaGiftView;
    private AnimView animGiftView;
    private GiftResourceEntity giftResource;
    /**
     * FIFO of gift ids as strings: ids are appended by handleGift and enqueueGift and taken from
     * index 0 by playNextGift.
     */
    private final ArrayList<String> pendingGiftIds = new ArrayList<>();
    /**
     * Created lazily on the first playNextGift call and reused for every later SVGA load.
     */
    private g svgaParser;

    /**
     * Removes any other pending copy of itself first, so several quick posts collapse into one
     * run. It starts playback only when ids are waiting and nothing is playing; an id added
     * mid-animation is picked up by the chain of playNextGift calls instead. With an empty queue
     * it hides both gift views.
     */
    private final Runnable giftQueueRunner = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(giftQueueRunner);
            if (pendingGiftIds.size() > 0) {
                if (!giftPlaying) {
                    playNextGift();
                }
            } else {
                giftContainer.setVisibility(View.GONE);
                animGiftView.setVisibility(View.GONE);
            }
        }
    };

    // -- gift observers
    Observer<ShowGiftInfoBean> giftObserver = bean -> handleGift(bean);
    /**
     * Both observers are kept as fields because onResume registers these exact instances and
     * onPause removes them again.
     */
    Observer<String> giftIdObserver = s -> enqueueGift(s);

    /**
     * Ignores null beans, events received while the fragment is not visible, and gifts from anyone
     * other than the remote peer. Type 13 goes into the animation queue, types 14 and 15 are
     * handed to GiftShowUtils on the handler, and any other type is dropped.
     */
    private void handleGift(ShowGiftInfoBean bean) {
        if (bean == null) return;
        if (!isVisible()) return;
        if (!TextUtils.equals(bean.getUid(), remoteUid)) return;

        switch (bean.getType()) {
            case 13:
                pendingGiftIds.add(bean.getGid());
                handler.post(giftQueueRunner);
                break;
            case 14:
            case 15:
                handler.post(() -> showGift(bean));
                break;
            default:
        }
    }

    /**
     * The gift id arrives as a string and is converted with NumberUtils.toInt before being passed
     * on.
     */
    private void showGift(ShowGiftInfoBean bean) {
        GiftShowUtils.showGift(NumberUtils.toInt(bean.getGid()), false, getActivity());
    }

    /**
     * Unlike handleGift there is no sender check here; any non-null id received while visible is
     * queued. Cancelling before posting leaves at most one queued run of giftQueueRunner.
     */
    private void enqueueGift(String gid) {
        if (gid == null) return;
        if (!isVisible()) return;
        pendingGiftIds.add(gid);
        handler.removeCallbacks(giftQueueRunner);
        handler.post(giftQueueRunner);
    }

    // -- agora
    private String agoraToken, agoraChannelName;
    /**
     * Assigned from the token response; it remains 0 until the AUDIO_TOKEN observer runs, and that
     * is the value a hang-up before then would send.
     */
    private int agoraUid;
    /**
     * Set in onDestroy as the chronometer's running time in milliseconds: elapsedRealtime minus
     * the base set when the remote user joined.
     */
    private long elapsedTime;

    /**
     * Same as the shorter factory but also stores speed; without it getIntentData falls back to
     * "0".
     */
    public static VideoCallsFragment newInstance(String keyType, String key_video_call, String to_uid,
                                                 String name, String sex, String headimg,
                                                 String age, String channel_name, String speed) {
        Bundle args = new Bundle();
        VideoCallsFragment fragment = new VideoCallsFragment();
        args.putString(VideoCallsFragment.keyType, keyType);
        args.putString(VideoCallsFragment.callTypeKey, key_video_call);
        args.putString(VideoCallsFragment.toUidKey, to_uid);
        args.putString(VideoCallsFragment.nameKey, name);
        args.putString(VideoCallsFragment.sexKey, sex);
        args.putString(VideoCallsFragment.headImgKey, headimg);
        args.putString(VideoCallsFragment.ageKey, age);
        args.putString(VideoCallsFragment.channelNameKey, channel_name);
        args.putString("speed", speed);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No speed is stored here, so getIntentData's getString("speed", "0") supplies "0".
     */
    public static VideoCallsFragment newInstance(String keyType, String key_video_call, String to_uid,
                                                 String name, String sex, String headimg,
                                                 String age, String channel_name) {
        Bundle args = new Bundle();
        VideoCallsFragment fragment = new VideoCallsFragment();
        args.putString(VideoCallsFragment.keyType, keyType);
        args.putString(VideoCallsFragment.callTypeKey, key_video_call);
        args.putString(VideoCallsFragment.toUidKey, to_uid);
        args.putString(VideoCallsFragment.nameKey, name);
        args.putString(VideoCallsFragment.sexKey, sex);
        args.putString(VideoCallsFragment.headImgKey, headimg);
        args.putString(VideoCallsFragment.ageKey, age);
        args.putString(VideoCallsFragment.channelNameKey, channel_name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData(Bundle arguments) {
        callMode = arguments.getString(VideoCallsFragment.keyType);
        callKind = arguments.getString(VideoCallsFragment.callTypeKey);
        remoteUid = arguments.getString(VideoCallsFragment.toUidKey);
        remoteName = arguments.getString(VideoCallsFragment.nameKey);
        remoteHeadImg = arguments.getString(VideoCallsFragment.headImgKey);
        channelName = arguments.getString(VideoCallsFragment.channelNameKey);
        remoteAge = arguments.getString(VideoCallsFragment.ageKey);
        remoteSex = arguments.getString(VideoCallsFragment.sexKey);
        speed = arguments.getString("speed", "0");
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
     * The order matters: views are bound before listeners, tip texts and visibility are set, and
     * token handling for mode "1" starts only after callMode-dependent views are found.
     */
    private void initViews() {
        statusLayout = getViewById(R.id.tv_close_crm2);
        mineLayout = getViewById(R.id.rl_mine);
        timeChronometer = getViewById(R.id.tv_time);
        backgroundImage = getViewById(R.id.img_bg);
        mineCallLayout = getViewById(R.id.ll_ca_mine);
        mineSurfaceContainer = getViewById(R.id.cl_surfaceView_mine);
        remoteSurfaceContainer = getViewById(R.id.rl_surfaceView);
        rootLayout = getView().findViewById(R.id.cl);
        centerLayout = getView().findViewById(R.id.ll_cent);
        // Pushes the tip bar down by the status bar height so it is not drawn under the status
        // bar.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) centerLayout.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils2.getStatusBarHeight(getContext()), 0, 0);
        centerLayout.setLayoutParams(layoutParams);
        avatarView = getViewById(R.id.img_pic);
        nameText = getViewById(R.id.tv_name);
        sexLabelLayout = getViewById(R.id.ll_lable_sex);
        sexLabelIcon = getViewById(R.id.img_sex_lable);
        sexLabelText = getViewById(R.id.tv_sex_lable);
        callTypeText = getViewById(R.id.tv_call_type);
        marqueeView = getViewById(R.id.mMarqueeView);
        minetCloseText = getViewById(R.id.tv_close_crm_minet);
        mineCloseText = getViewById(R.id.tv_close_crm_mine);
        closeText = getViewById(R.id.tv_close_crm);
        bottomLayout = getViewById(R.id.ll_bottom);
        cameraLayout = getViewById(R.id.ll_calls_camera);
        cameraIcon = getViewById(R.id.img_calls_camera);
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

        // The user's own sex selects which set of three identical tip strings is used. For any
        // value other than "1" or "2", tipTexts stays empty and every tip display step is skipped.
        String mySex = UserManager.getUserInfo().getSex();
        if (TextUtils.equals("1", mySex)) {
            tipTexts = new ArrayList<>();
            tipTexts.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！");
            tipTexts.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！");
            tipTexts.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！");
        } else if (TextUtils.equals("2", mySex)) {
            tipTexts = new ArrayList<>();
            tipTexts.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！按照用户协议冻结账户不予提现。");
            tipTexts.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！按照用户协议冻结账户不予提现。");
            tipTexts.add("合规提示：严禁低俗、露点、淫秽等行为，一经发现立即封号！按照用户协议冻结账户不予提现。");
        }
        // TextSwitcher needs its factory before setText can be called, and each call to the
        // factory supplies one of the two child TextViews it alternates between.
        marqueeView.setFactory(() -> createMarqueeView());

        // The ringtone loops from the moment the screen opens. It is stopped in onUserJoined, in
        // onThroughVideoClicked and in onDestroy. An IOException while opening or preparing the
        // asset is only printed.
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

        // The raw SimpleTarget receives an untyped resource, which is cast to Drawable and passed
        // to the helper a below.
        com.bumptech.glide.Glide.with(this).load(remoteHeadImg).into(new SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, Transition glideAnimation) {
                a((Drawable) resource, glideAnimation);
            }

            public void a(Drawable resource, Transition<? super Drawable> glideAnimation) {
                // Drawable-to-bitmap conversion runs on a new background thread, outside the main
                // thread.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        Drawable drawable = resource;
                        Bitmap drawableBitmap;
                        if (drawable instanceof BitmapDrawable) {
                            drawableBitmap = ((BitmapDrawable) drawable).getBitmap();
                        } else {
                            // Bitmap.createBitmap throws for a width or height of 0 or less, so
                            // unknown intrinsic sizes fall back to 1. For example, a drawable
                            // reporting -1 by -1 is drawn into a 1x1 bitmap.
                            int margin = drawable.getIntrinsicWidth() <= 0 ? 1 : drawable.getIntrinsicWidth();
                            int margin1 = drawable.getIntrinsicHeight() <= 0 ? 1 : drawable.getIntrinsicHeight();
                            drawableBitmap = Bitmap.createBitmap(margin, margin1, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(drawableBitmap);
                            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                            drawable.draw(canvas);
                        }
                        BitmapUtils.blur(drawableBitmap, 8, false);
                        if (getActivity() != null) {
                            ImageView imageView = backgroundImage;
                        }
                    }
                }.start();
            }
        });

        // The corner radius is 8 dp converted to pixels for the current screen density.
        ImageLoader.getInstance().loadRoundImage(getActivity(), remoteHeadImg, avatarView,
                DensityUtils.dp2px(getContext(), 8.0f));
        nameText.setText(remoteName);

        // "1" and "2" pick the male or female icon and background for the peer's label; any other
        // value leaves the layout's default look.
        if (TextUtils.equals("1", remoteSex)) {
            sexLabelIcon.setBackgroundResource(R.mipmap.sex_man_friend);
            sexLabelLayout.setBackground(getResources().getDrawable(R.drawable.shape_blue_7));
        } else if (TextUtils.equals("2", remoteSex)) {
            sexLabelIcon.setBackgroundResource(R.mipmap.sex_woman_friend);
            sexLabelLayout.setBackground(getResources().getDrawable(R.drawable.shape_pink_7));
        }
        // The peer's age is shown as the text inside the sex label.
        sexLabelText.setText(remoteAge);

        // Mode "1" requests a token right away and offers only hang-up. Mode "2" waits and also
        // shows the accept button. Gift and camera-switch buttons stay hidden in both until the
        // call connects. Any other mode leaves the layout as inflated and requests nothing.
        if (!TextUtils.isEmpty(callMode)) {
            if (TextUtils.equals("1", callMode)) {
                requestToken();
                avatarView.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.VISIBLE);
                sexLabelLayout.setVisibility(View.VISIBLE);
                callTypeText.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                giftLayout.setVisibility(View.GONE);
                switchCameraLayout.setVisibility(View.GONE);
                hangUpLayout.setVisibility(View.VISIBLE);
                throughVideoLayout.setVisibility(View.GONE);
                callLine.setVisibility(View.GONE);
            } else if (TextUtils.equals("2", callMode)) {
                avatarView.setVisibility(View.VISIBLE);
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
     * Builds each child view the TextSwitcher rotates: single-line, 12 sp, white, centred text.
     */
    private TextView createMarqueeView() {
        TextView textView = new TextView(getActivity());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        return textView;
    }

    /**
     * A user with is_charge 0 gets the first-time pay dialog; any other value gets the low-balance
     * dialog.
     */
    public void showPayDialog() {
        if (UserManager.getUserInfo().getIs_charge() == 0) {
            new FirstTimePayDialog(getActivity(), UserManager.getUserInfo().getUid(), 1).show();
        } else {
            new LackBalanceDialog(getActivity(), UserManager.getUserInfo().getUid(), 1).show();
        }
        if (UserManager.getUserInfo() == null) AppActions.toLogin();
    }

    /**
     * Uses the peer's uid; the token that startAgoraCall uses is taken from the AUDIO_TOKEN
     * observer in dataObserver.
     */
    private void requestToken() {
        mViewModel.requestAudioToken(remoteUid, channelName, callKind);
    }

    /**
     * Used by the accept path with the current user's uid instead of the peer's.
     */
    private void requestTokenFor(String uid) {
        mViewModel.requestAudioToken(uid, channelName, callKind);
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();

        // On true, shows the charge bar, wires its button to the recharge screen, opens recharge
        // straight away and hides the bar again after 25 s.
        LiveBus.getDefault().subscribe(EventKeys.SHOW_CHARGE, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                if (data) {
                    ViewGroup vgCharge = (ViewGroup) getViewById(R.id.ll_charge);
                    View actVgCharge = getViewById(R.id.charge_action);
                    vgCharge.setVisibility(View.VISIBLE);
                    actVgCharge.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChargeHelper.openRecharge(getActivity());
                        }
                    });
                    // This is a separate main-looper Handler, so onDestroy's
                    // removeCallbacksAndMessages on the field handler does not cancel the 25 s
                    // hide.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> {
                        setChargeVisibility(vgCharge);
                    }, 25 * 1000);
                    ChargeHelper.openRecharge(getActivity());
                }
            }

            private void setChargeVisibility(ViewGroup vgCharge) {
                vgCharge.setVisibility(View.GONE);
            }
        });

        // Null responses are ignored. In mode "2" the tip bar starts here, because the accept tap
        // has already switched to the in-call layout; mode "1" starts it in onUserJoined. The
        // token, channel and uid must be stored before onCallAccepted, because joinAgoraChannel
        // reads these fields.
        LiveBus.getDefault().subscribe(LiveBusKeys.AUDIO_TOKEN, AudioTokenEntity.class).observe(this, new Observer<AudioTokenEntity>() {
            @Override
            public void onChanged(AudioTokenEntity data) {
                if (data == null) return;
                if (TextUtils.equals("2", callMode)) {
                    if (tipTexts.size() > 0) {
                        marqueeView.setText(tipTexts.get(0));
                        handler.postDelayed(tipRotator, 10000);
                    }
                    centerLayout.setVisibility(View.VISIBLE);
                }
                agoraToken = data.getToken();
                agoraChannelName = data.getChannel_name();
                agoraUid = data.getUid();
                onCallAccepted();
            }
        });

        // Reveals the gift and camera-switch buttons, the same pair onUserJoined reveals.
        LiveBus.getDefault().subscribe(EventKeys.CALL_CONNECTED, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                giftLayout.setVisibility(View.VISIBLE);
                switchCameraLayout.setVisibility(View.VISIBLE);
            }
        });

        // Both call-end events close the hosting activity, which leads to onDestroy and the engine
        // teardown.
        LiveBus.getDefault().subscribe(EventKeys.CALL_FINISH, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                getActivity().finish();
            }
        });

        LiveBus.getDefault().subscribe(LiveBusKeys.CALL_CLOSED, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                getActivity().finish();
            }
        });

        // In mode "1" an interruption is reported as CALL_STATE false; the screen itself stays
        // open.
        LiveBus.getDefault().subscribe(EventKeys.CALL_INTERRUPTED, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                if (TextUtils.equals("1", callMode)) {
                    LogUtils.debug("callTrace", "");
                    LiveBus.getDefault().postEvent(EventKeys.CALL_STATE, false);
                }
            }
        });
    }

    /**
     * Each call takes one id off the queue and starts its animation; the animation's completion,
     * error or skip paths call back into this method. giftPlaying stays true for the whole chain
     * and is reset only in clearGiftQueue, which runs once the queue is found empty. Skips recurse
     * directly, and since every recursion removes one id, the depth is bounded by the queue
     * length.
     */
    private void playNextGift() {
        giftPlaying = true;

        if (svgaParser == null) {
            svgaParser = g.a.b();
            svgaParser.a(getContext());
        }

        if (pendingGiftIds.size() == 0) {
            clearGiftQueue();
            return;
        }

        // The gift catalogue is parsed once from the "gift_resource" entry in DraftStore and then
        // cached. If that entry is empty, the whole pending queue is dropped rather than retried.
        if (giftResource == null) {
            String giftJson = DraftStore.getInstance().getString("gift_resource");
            if (TextUtils.isEmpty(giftJson)) {
                clearGiftQueue();
                return;
            }
            giftResource = new Gson().fromJson(giftJson, GiftResourceEntity.class);
        }

        List<GiftResourceEntity.GiftListBean> giftList = giftResource.getGiftList();
        if (giftList == null || giftList.size() == 0) {
            clearGiftQueue();
            return;
        }

        // Ids are compared as ints, so the string id is converted before the catalogue lookup. An
        // id with no matching gid is dropped and the next one is tried.
        int giftId = NumberUtils.toInt(pendingGiftIds.get(0));
        pendingGiftIds.remove(0);

        GiftResourceEntity.GiftListBean gift = null;
        for (GiftResourceEntity.GiftListBean g : giftList) {
            if (g.getGid() == giftId) {
                gift = g;
                break;
            }
        }
        if (gift == null) {
            playNextGift();
            return;
        }

        // Restype "3" is downloaded into the gift cache directory under the name "mgift" plus the
        // id; gid 27, for example, becomes "mgift27". The File is built from the same directory
        // and name, so it points at the downloaded file when playGiftAnimation runs.
        if (TextUtils.equals("3", gift.getRestype())) {
            StringBuilder sb = new StringBuilder();
            sb.append("mgift");
            sb.append(gift.getGid());
            sb.append("");
            File file = new File(CacheDirUtils.getGiftDir(getContext()), sb.toString());
            DownloadUtils.download(giftResource.getMp4BaseUrl() + "mgift" + giftId + "", CacheDirUtils.getGiftDir(getContext()), "mgift" + giftId + "", false,
                    success -> playGiftAnimation(file, success));
        } else if (TextUtils.equals("2", gift.getRestype())) {
            try {
                svgaParser.a(new URL(giftResource.getSvgBaseUrl() + "mgift" + giftId + ""), new g.d() {
                    @Override
                    public void onComplete(i videoItem) {
                        // When the callback's b method runs, it stops and hides the view and
                        // continues the queue; the other callback methods do nothing.
                        svgaGiftView.setCallback(new c_2() {
                            @Override
                            public void a() {

                            }

                            @Override
                            public void b() {
                                svgaGiftView.c();
                                svgaGiftView.setVisibility(View.GONE);
                                playNextGift();
                            }

                            @Override
                            public void a(int frame, double percentage) {

                            }

                            @Override
                            public void c() {

                            }
                        });
                        // The container and view are made visible before the item is set and
                        // playback begins, with the loop count set to 1.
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
     * On a failed download the gift is skipped. On success the end listener posts finishAnim to
     * the handler, so stopping, hiding and advancing the queue run on the handler's thread rather
     * than inside the player's callback.
     */
    private void playGiftAnimation(File inputFile, boolean success) {
        if (success) {
            QGAnimViewUtil.Companion.initAnimView(animGiftView, new QGAnimInterface() {
                @Override
                public void end() {
                    VideoCallsFragment.this.handler.post(() -> finishAnim());
                }

                private void finishAnim() {
                    animGiftView.stopPlay();
                    animGiftView.setVisibility(View.GONE);
                    playNextGift();
                }
            });
            animGiftView.setVisibility(View.VISIBLE);
            animGiftView.startPlay(inputFile);
        } else {
            playNextGift();
        }
    }

    /**
     * Also called from onPause. An animation already running at that point still calls
     * playNextGift when it ends; that call finds the queue empty and clears the flag again.
     */
    private void clearGiftQueue() {
        giftPlaying = false;
        pendingGiftIds.clear();
    }

    /**
     * Single entry point from the AUDIO_TOKEN observer into engine setup.
     */
    private void onCallAccepted() {
        startAgoraCall();
    }

    /**
     * The steps run in order: init, register this fragment for callbacks, leave any channel left
     * over from earlier, enable audio, attach the local preview, then join. The local camera
     * toggles are wired only here, so they do nothing until the engine has been set up.
     */
    private void startAgoraCall() {
        RtcEngineManager.getInstance().init(getActivity());
        RtcEngineManager.getInstance().setEventListener(this);
        RtcEngineManager.getInstance().leaveChannel();
        enableLocalAudio();
        setupLocalVideo();
        joinAgoraChannel();
        cameraLayout.setOnClickListener(this);
        mineLayout.setOnClickListener(this);
    }

    /**
     * Returns the cached path at once when a copy longer than 10 bytes already exists. A new or
     * shorter file is filled from the asset in 1 KB chunks. Null means the file could not be
     * created or an IOException occurred.
     */
    private String copyAssetToCache(String assetFileName) {
        try {
            File cacheDir = getContext().getExternalCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File outFile = new File(cacheDir, assetFileName);
            if (!outFile.exists()) {
                if (!outFile.createNewFile()) {
                    return null;
                }
            } else {
                if (outFile.length() > 10) {
                    return outFile.getPath();
                }
            }

            InputStream is = getContext().getAssets().open(assetFileName);
            FileOutputStream fos = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            int byteCount;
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
     * Returns true only when the permission is already granted. Otherwise it starts the system
     * request and returns false immediately, without waiting for the user's answer.
     */
    public boolean requestPermission(final String permission, final int requestCode) {
        if (ContextCompat.checkSelfPermission(getActivity(), permission)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Posts to the UI thread, so it can be called from callbacks running on other threads.
     */
    public final void showToast(final String msg) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                ToastUtils.show(msg);
            }
        });
    }

    private ImageView cameraIcon;
    private TextView cameraText;
    /**
     * 1 while local video is enabled, 2 while it is turned off; both camera buttons flip it in
     * onClick.
     */
    private int cameraState = 1;
    /**
     * Filled by getIntentData ("0" when absent) and forwarded in the call-connected notification.
     */
    private String speed = "";

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        timeChronometer.stop();
        ringPlayer.stop();
        elapsedTime = SystemClock.elapsedRealtime() - timeChronometer.getBase();
        UserManager.callStatus = 0;
        RtcEngineManager.getInstance().leaveChannel();
        RtcEngineManager.getInstance().destroy();
        AppActions.onCallFinished();
    }

    @Override
    public void onPause() {
        LiveBus.getDefault().subscribe(EventKeys.SHOW_GIFT, ShowGiftInfoBean.class).removeObserver(giftObserver);
        LiveBus.getDefault().subscribe(EventKeys.PLAY_GIFT, String.class).removeObserver(giftIdObserver);
        clearGiftQueue();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LiveBus.getDefault().subscribe(EventKeys.SHOW_GIFT, ShowGiftInfoBean.class).observe(this, giftObserver);
        LiveBus.getDefault().subscribe(EventKeys.PLAY_GIFT, String.class).observe(this, giftIdObserver);
    }

    /**
     * setZOrderMediaOverlay(true) places the local preview's surface above the remote SurfaceView,
     * so the small self view stays visible over the full-screen peer. Each of the four beauty
     * values is read from "sp_my_data" and defaults to 0.5 when no value is stored.
     */
    private void setupLocalVideo() {
        SurfaceView localView = RtcEngine.CreateRendererView(getActivity().getBaseContext());
        mineSurfaceContainer.addView(localView);
        localView.setZOrderMediaOverlay(true);
        RtcEngineManager.getInstance().setupLocalVideo(localView);

        SharedPreferences sp = getContext().getSharedPreferences("sp_my_data", Context.MODE_PRIVATE);
        float lx = sp.getFloat("", 0.5f);
        float ly = sp.getFloat("", 0.5f);
        float rx = sp.getFloat("", 0.5f);
        float ry = sp.getFloat("", 0.5f);
        RtcEngineManager.getInstance().setBeautyOptions(true, 1, lx, ly, rx, ry);
    }

    private void enableLocalAudio() {
        RtcEngineManager.getInstance().enableAudio();
    }

    /**
     * Uses the token, channel and uid stored by the AUDIO_TOKEN observer, then sets
     * UserManager.callStatus to 0.
     */
    private void joinAgoraChannel() {
        RtcEngineManager.getInstance().joinChannel(agoraToken, agoraChannelName, agoraUid);
        UserManager.callStatus = 0;
    }

    /**
     * The uid is saved as the view's tag so setRemoteViewVisible can check that a video toggle
     * belongs to this renderer.
     */
    private void addRemoteView(int uid) {
        SurfaceView remoteView = RtcEngine.CreateRendererView(getActivity().getBaseContext());
        if (remoteView == null) return;
        remoteSurfaceContainer.addView(remoteView);
        RtcEngineManager.getInstance().setupRemoteVideo(remoteView, uid);
        remoteView.setTag(uid);
    }

    /**
     * Losing the remote user ends the screen: the renderers are dropped and the activity is
     * finished.
     */
    private void removeRemoteViews() {
        remoteSurfaceContainer.removeAllViews();
        getActivity().finish();
    }

    /**
     * Only the first child of the remote container is checked, and its visibility changes only
     * when its tag equals the reported uid.
     */
    private void setRemoteViewVisible(int uid, boolean enabled) {
        SurfaceView surfaceView = (SurfaceView) remoteSurfaceContainer.getChildAt(0);
        Object tag = surfaceView.getTag();
        if (tag != null && ((int) tag) == uid) {
            surfaceView.setVisibility(enabled ? View.GONE : View.VISIBLE);
        }
    }

    // -- RtcEventListener implementation

    @Override
    public void onCallStarted(String channelName, int uid, int elapsed) {
        // Mode "1" tells the app that the call connected, passing the peer, kind, channel and
        // speed. Mode "2" sends an accept whose invite id and uid are both the uid this callback
        // reports. Both paths then route audio to the speaker and unmute the microphone.
        if (TextUtils.equals("1", callMode)) {
            AppActions.notifyCallConnected(remoteUid, callKind, agoraChannelName, speed);
        } else {
            SignalCallEntity callEntity = new SignalCallEntity();
            callEntity.setInviteID(uid + "");
            callEntity.setUid(uid + "");
            AppActions.sendCallAccept(callEntity);
        }
        RtcEngineManager.getInstance().setEnableSpeakerphone(true);
        RtcEngineManager.getInstance().muteLocalAudio(false);
    }

    @Override
    public void onError(int code) {}

    /**
     * Posted to the UI thread because removeRemoteViews touches views and finishes the activity.
     */
    @Override
    public void onRemoteLeft(final int uid, int reason) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeRemoteViews();
            }
        });
    }

    @Override
    public void onJoinedChannel(int uid, int width, int height, int elapsed) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                joinAgoraChannel();
                // onUserJoined has added the remote view; it is added here only if it hasn't.
                if (remoteSurfaceContainer.getChildCount() == 0) {
                    addRemoteView(uid);
                }
            }
        });
    }

    @Override
    public void onRemoteAudioMuted(int uid, boolean muted) {}

    /**
     * Posted to the UI thread because it changes a SurfaceView's visibility.
     */
    @Override
    public void onRemoteVideoToggled(final int uid, final boolean enabled) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setRemoteViewVisible(uid, enabled);
            }
        });
    }

    @Override
    public void onRemoteStateChanged(int uid, int state) {}

    @Override
    public void onEngineStateChanged(int state) {}

    /**
     * Reason 5 shows the status overlay, reasons 6 and 0 hide it, and any other reason leaves it
     * unchanged.
     */
    @Override
    public void onStatusChanged(int uid, int state, int reason, int elapsed) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (reason == 5) {
                    statusLayout.setVisibility(View.VISIBLE);
                } else if (reason == 6) {
                    statusLayout.setVisibility(View.GONE);
                } else if (reason == 0) {
                    statusLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onCallStateChanged(int code, int reason) {
        LogUtils.debug("callTrace", "state=====>" + code + "===reason====>" + reason);
        if (reason == 3) {
            // -- broadcast
            if (TextUtils.equals("1", callMode)) {
                LogUtils.debug("callTrace", "");
                LiveBus.getDefault().postEvent(EventKeys.CALL_STATE, false);
            }
            finishActivity();
        }
    }

    @Override
    public void onAudioRecordingChanged(int uid, boolean audioRecording) {}

    @Override
    public void onEngineEvent(int reportType, Object... args) {}

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] audioInfo, int totalVolume) {}

    @Override
    public void onDisconnected(boolean success, boolean fromLeave) {}

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats lastRtcStats) {}

    /**
     * Marks the call as connected: callState 2 makes hang-up stop sending cancel or reject.
     * Setting the chronometer base to the current elapsedRealtime makes the timer start from zero
     * at this moment. The peer's card and the buttons are swapped for the in-call controls.
     */
    @Override
    public void onUserJoined(final int uid, int elapsed) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addRemoteView(uid);
                ringPlayer.stop();
                closeText.setText("对方已关闭摄像头");
                callState = 2;
                timeChronometer.setVisibility(View.VISIBLE);
                timeChronometer.setBase(SystemClock.elapsedRealtime());
                timeChronometer.setFormat("");
                timeChronometer.start();
                giftLayout.setVisibility(View.VISIBLE);
                switchCameraLayout.setVisibility(View.VISIBLE);
                throughVideoLayout.setVisibility(View.GONE);
                callLine.setVisibility(View.GONE);
                nameText.setVisibility(View.GONE);
                sexLabelLayout.setVisibility(View.GONE);
                callTypeText.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                avatarView.setVisibility(View.GONE);
                // In mode "1" the tip bar starts here, the first moment the callee is present;
                // mode "2" has already started it in the token observer.
                if (TextUtils.equals("1", callMode)) {
                    if (tipTexts.size() > 0) {
                        marqueeView.setText(tipTexts.get(0));
                        handler.postDelayed(tipRotator, 10000);
                    }
                    centerLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_calls_through_video) {
            onThroughVideoClicked();
        } else if (v.getId() == R.id.ll_calls_hang_up) {
            // A cancel or reject is sent only while still ringing (callState 1). It carries
            // agoraUid, which is 0 if no token has arrived yet. After connection the screen simply
            // closes.
            if (callState == 1) {
                if (TextUtils.equals("1", callMode)) {
                    SignalCallEntity callEntity = new SignalCallEntity();
                    callEntity.setUid(agoraUid + "");
                    callEntity.setCall_type(callKind + "");
                    AppActions.sendCallCancel(callEntity);
                } else {
                    SignalCallEntity callEntity = new SignalCallEntity();
                    callEntity.setUid(agoraUid + "");
                    callEntity.setCall_type(callKind + "");
                    AppActions.sendCallReject(callEntity);
                }
            }
            getActivity().finish();
        } else if (v.getId() == R.id.ll_calls_gift_giving) {
            AppActions.showGiftDialog(false, remoteUid, getChildFragmentManager());
        } else if (v.getId() == R.id.ll_calls_switching_cameras) {
            RtcEngineManager.getInstance().switchCamera();
        } else if (v.getId() == R.id.ll_calls_camera) {
            // 1 to 2 turns local video off, shows the placeholder layout and hides the preview; 2
            // to 1 reverses each step. The rl_mine branch below runs the same toggle.
            if (cameraState == 1) {
                cameraState = 2;
                cameraIcon.setBackgroundResource(R.mipmap.calls_camera);
                cameraText.setText("");
                RtcEngineManager.getInstance().enableLocalVideo(false);
                mineCallLayout.setVisibility(View.VISIBLE);
                mineSurfaceContainer.setVisibility(View.GONE);
            } else if (cameraState == 2) {
                cameraState = 1;
                cameraIcon.setBackgroundResource(R.mipmap.calls_camera_no);
                cameraText.setText("");
                RtcEngineManager.getInstance().enableLocalVideo(true);
                mineCallLayout.setVisibility(View.GONE);
                mineSurfaceContainer.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.rl_mine) {
            if (cameraState == 1) {
                cameraState = 2;
                cameraIcon.setBackgroundResource(R.mipmap.calls_camera);
                cameraText.setText("");
                RtcEngineManager.getInstance().enableLocalVideo(false);
                mineCallLayout.setVisibility(View.VISIBLE);
                mineSurfaceContainer.setVisibility(View.GONE);
            } else if (cameraState == 2) {
                cameraState = 1;
                cameraIcon.setBackgroundResource(R.mipmap.calls_camera_no);
                cameraText.setText("");
                RtcEngineManager.getInstance().enableLocalVideo(true);
                mineCallLayout.setVisibility(View.GONE);
                mineSurfaceContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onThroughVideoClicked() {
        // The && short-circuits, so the camera permission is asked for only when audio is already
        // granted; if either is missing, this tap stops after the request. When both are granted,
        // the UI switches to the in-call layout and a token is requested for the current user. The
        // call itself starts when that token reaches the AUDIO_TOKEN observer.
        boolean indd = PermissionUtils.hasCallPermissions((Context) getActivity());
        if (indd) {
            if (requestPermission(Manifest.permission.RECORD_AUDIO, RECORD_AUDIO_REQUEST_CODE)
                    && requestPermission(Manifest.permission.CAMERA, CAMERA_REQUEST_CODE)) {
                callState = 2;
                ringPlayer.stop();
                marqueeView.setVisibility(View.VISIBLE);
                giftLayout.setVisibility(View.VISIBLE);
                switchCameraLayout.setVisibility(View.VISIBLE);
                throughVideoLayout.setVisibility(View.GONE);
                callLine.setVisibility(View.GONE);
                nameText.setVisibility(View.GONE);
                sexLabelLayout.setVisibility(View.GONE);
                callTypeText.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                avatarView.setVisibility(View.GONE);
                requestTokenFor(UserManager.getUserInfo().getUid());
            }
        } else {
            PermissionUtils.showPermissionDialog(getActivity(), "请允许访问您的麦克风和相机", "需要使用麦克风和相机，请允许悦聊访问您的麦克风和相机");
        }
    }

    /**
     * Used once in initViews to open the ringtone asset.
     */
    private AssetManager assetManager;
    /**
     * Created and started in initViews, stopped when the peer joins, on accept, and in onDestroy.
     */
    private MediaPlayer ringPlayer;
}
