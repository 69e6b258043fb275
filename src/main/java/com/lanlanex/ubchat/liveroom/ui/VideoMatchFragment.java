/*
 * Runs a one-to-one video call screen in two modes chosen by the "key_type" argument: "1" for a
 * random match and "2" for a dispatched call. initViews builds the layout, blurs the peer's avatar
 * into the background, starts a rotating notice and asks the view model for a call token. The
 * answer arrives as a FAST_MATCH_TOKEN bus event, which leads through the permission checks to
 * startCall, where the RTC engine is set up and the channel is joined. The RTC callbacks switch
 * the screen to its connected layout. Hang-up, finish bus events, the remote user going offline
 * and one connection reason all go through finishActivity, whose flag makes onPause tear the call
 * down. While the screen is resumed, gift events fill a queue that plays one animation at a time.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.lanlanex.ubchat.common.rtc.engine.RtcEngineManager;
import com.lanlanex.ubchat.common.rtc.engine.RtcEventListener;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.utils.action.AppActions;
import com.lanlanex.ubchat.common.utils.ChargeUtils;
import com.lanlanex.ubchat.common.utils.CacheDirUtils;
import com.lanlanex.ubchat.common.utils.config.EventKeys;
import com.lanlanex.ubchat.common.utils.GiftShowUtils;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.ScreenUtils2;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.storage.PreferenceStore;
import com.lanlanex.ubchat.common.utils.DownloadUtils;
import com.lanlanex.ubchat.common.utils.BitmapUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.FastMatchTokenEntity;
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
 * 随机匹配视频聊天及派单匹配视频聊天ui
 */

public class VideoMatchFragment extends AbsLifecycleFragment<RoomViewModel> implements View.OnClickListener, RtcEventListener {
    private static final String TAG = "VideoMatchFragment";
    /**
     * Argument keys shared by newInstance, which writes them, and getIntentData, which reads them
     * back.
     */
    public static final String KEY_type = "key_type";
    public static final String CALL_type = "call_type";
    public static final String TO_uid = "to_uid";
    public static final String NAME_KEY = "name";
    public static final String AGE_KEY = "age";
    /**
     * newInstance stores the peer's sex under this key, and getIntentData reads it back with the
     * same empty-string literal.
     */
    public static final String SEX_KEY = "";
    public static final String HEAD_IMG_KEY = "headimg";
    public static final String CHANNEL_NAME_KEY = "channel_name";
    public static final String CHOOSE_KEY = "choose";
    /**
     * View references bound in initViews. They are null until initView has run, so every handler
     * that touches them depends on the layout already existing.
     */
    private ConstraintLayout cl;
    private RelativeLayout cl_surfaceView_mine;
    private RelativeLayout rl_surfaceView;
    private ImageView img_pic;
    private TextView tv_name;
    private TextView tv_sex_lable;
    private LinearLayout ll_lable_sex;
    private TextView tv_call_type;
    private LinearLayout ll_bottom;
    private LinearLayout ll_cent;
    private LinearLayout ll_calls_camera;
    private ImageView img_calls_camera;
    private TextView tv_calls_camera;
    private LinearLayout ll_calls_gift_giving;
    private LinearLayout ll_calls_hang_up;
    private LinearLayout ll_calls_switching_cameras;
    private LinearLayout ll_calls_through_video;
    private ImageView img_sex_lable;
    private TextView tv_close_crm;
    private RelativeLayout tv_close_crm2;
    private TextView tv_close_crm_mine;
    private TextView tv_close_crm_minet;
    private LinearLayout ll_ca_mine;
    private RelativeLayout rl_mine;
    private Chronometer tv_time;
    private ImageView img_bg;
    /**
     * Text switcher that shows the entries of arrStr in turn, driven by aRunnable on mHandler.
     */
    private TextSwitcher mMarqueeView;
    /**
     * Stays empty unless the signed-in user's sex is "1" or "2". In those cases it holds three
     * entries, and when it is empty no rotation is ever scheduled.
     */
    private ArrayList<String> arrStr = new ArrayList<>();
    private RelativeLayout rl_gift;
    private SVGAImageView svga_gift;
    private AnimView av_gift;
    private View mLineView;

    /**
     * Token from the FAST_MATCH_TOKEN event, passed to joinChannel. It is null until that event
     * arrives.
     */
    private String agoraToken;
    //声网相关参数
    private String channel;
    /**
     * Channel name returned with the token. It is the one actually joined, while `channel` from
     * the arguments is only sent as channel_name in the token request.
     */
    private String agoraChannel;
    /**
     * User id returned with the token. It is used to join the channel and is copied into the
     * cancel and refuse entities on hang-up.
     */
    private int uid;
    /**
     * Created without a looper, so it posts to the thread that built the fragment. The marquee and
     * the gift queue run on it, and onPause drops all of its callbacks once the call is finishing.
     */
    private final Handler mHandler = new Handler();
    /**
     * Overwritten in getIntentData and becomes null when the argument is missing. In that case
     * initViews picks neither mode and no token is requested.
     */
    private String matchType = "1"; //匹配类型
    private String callType= ""; //通话类型
    private String toUid= "";
    private String callName= "";
    private String callAge= "";
    private String callHeadImg= "";
    private String callSex= "";
    /**
     * Starts at 1 and is set to 2 when a dispatched call opens the screen or when the remote user
     * joins.
     */
    private int mCallState = 1;
    /**
     * Local camera state: 1 means on and 2 means off. Both camera controls in onClick flip it.
     */
    private int cameraState = 1;//默认为open
    /**
     * Request codes that onRequestPermissionsResult checks before it retries the start sequence.
     */
    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;
    private static final int PERMISSION_REQ_ID_CAMERA = 23;
    /**
     * Number of marquee rotations already run. When it reaches 3, rotation stops.
     */
    private int marqueeTag = 0;
    /**
     * Rotates the notice every 10 s. initViews shows entry 0 at once. The first run shows index 0
     * % 3 = 0 again and sets the count to 1. The second shows entry 1 and sets it to 2. The third
     * shows entry 2 and sets it to 3, which hides ll_cent without reposting, so the notice
     * disappears after about 30 s.
     */
    private final Runnable aRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMarqueeView != null && arrStr.size() > 0) {
                mMarqueeView.setText(arrStr.get(marqueeTag % arrStr.size()));
                marqueeTag++;
                // 轮播三次后隐藏提示
                if (marqueeTag == 3) {
                    ll_cent.setVisibility(View.GONE);
                } else {
                    mHandler.postDelayed(aRunnable, 10000L);
                }
            }
        }
    };
    /**
     * Becomes true in onUserJoined. Hang-up sends a cancel or refuse signal only while this is
     * still false.
     */
    private boolean isCallConnect = false;
    /**
     * In random mode the value "fate" stops onJoinChannelSuccess from sending a call invite.
     */
    private String callChoose;
    /**
     * Set only by finishActivity. onPause checks it, so an ordinary pause such as backgrounding
     * keeps the call alive and only a finishing pause leaves the channel.
     */
    private boolean mIsActFinish = false;
    private long mStartTime;

    /**
     * Packs the nine strings into the argument bundle, and getIntentData reads them back key by
     * key. Any value may be null, and getIntentData then receives null for that field.
     */
    public static VideoMatchFragment newInstance(String type, String call, String uid, String name, String sex, String headImg,
                                                 String age,String channel,String choose) {
        Bundle args = new Bundle();
        VideoMatchFragment fragment = new VideoMatchFragment();
        args.putString(KEY_type, type);
        args.putString(CALL_type, call);
        args.putString(TO_uid, uid);
        args.putString(NAME_KEY, name);
        args.putString(SEX_KEY, sex);
        args.putString(HEAD_IMG_KEY, headImg);
        args.putString(AGE_KEY, age);
        args.putString(CHANNEL_NAME_KEY, channel);
        args.putString(CHOOSE_KEY, choose);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        matchType = bundle.getString(KEY_type);
        callType = bundle.getString(CALL_type);
        toUid = bundle.getString(TO_uid);
        callName = bundle.getString(NAME_KEY);
        callHeadImg = bundle.getString(HEAD_IMG_KEY);
        channel = bundle.getString(CHANNEL_NAME_KEY);
        callChoose = bundle.getString(CHOOSE_KEY);
        callAge = bundle.getString(AGE_KEY);
        callSex = bundle.getString("");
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
     * Binds the views, attaches the listeners that need no engine, starts the marquee and the
     * background blur, and then chooses the mode. The mode branch runs last because it sends the
     * token request, and the reply handlers assume the views are already bound.
     */
    private void initViews() {
        mIsActFinish = false;
        tv_close_crm2 = getViewById(R.id.tv_close_crm2);
        rl_mine = getViewById(R.id.rl_mine);
        tv_time = getViewById(R.id.tv_time);
        img_bg = getViewById(R.id.img_bg);
        ll_ca_mine = getViewById(R.id.ll_ca_mine);
        cl_surfaceView_mine = getViewById(R.id.cl_surfaceView_mine);
        rl_surfaceView = getViewById(R.id.rl_surfaceView);
        cl = getViewById(R.id.cl);
        img_pic = getViewById(R.id.img_pic);
        tv_name = getViewById(R.id.tv_name);
        ll_lable_sex = getViewById(R.id.ll_lable_sex);
        img_sex_lable = getViewById(R.id.img_sex_lable);
        tv_sex_lable = getViewById(R.id.tv_sex_lable);
        tv_call_type = getViewById(R.id.tv_call_type);
        mMarqueeView = getViewById(R.id.mMarqueeView);
        tv_close_crm_minet = getViewById(R.id.tv_close_crm_minet);
        tv_close_crm_mine = getViewById(R.id.tv_close_crm_mine);
        tv_close_crm = getViewById(R.id.tv_close_crm);
        ll_bottom = getViewById(R.id.ll_bottom);
        ll_cent = getViewById(R.id.ll_cent);
        // Pushes the centre notice down by the status bar height so it is not drawn under the
        // status bar.
        ConstraintLayout.LayoutParams centerParams = (ConstraintLayout.LayoutParams) ll_cent.getLayoutParams();
        centerParams.setMargins(0, ScreenUtils2.getStatusBarHeight(getContext()), 0, 0);
        ll_cent.setLayoutParams(centerParams);
        ll_calls_camera = getViewById(R.id.ll_calls_camera);
        img_calls_camera = getViewById(R.id.img_calls_camera);
        tv_calls_camera = getViewById(R.id.tv_calls_camera);
        ll_calls_gift_giving = getViewById(R.id.ll_calls_gift_giving);
        ll_calls_hang_up = getViewById(R.id.ll_calls_hang_up);
        // Hidden until onUserJoined makes it visible, so the hang-up control appears only after
        // the peer has joined.
        ll_calls_hang_up.setVisibility(View.INVISIBLE);
        ll_calls_switching_cameras = getViewById(R.id.ll_calls_switching_cameras);
        ll_calls_through_video = getViewById(R.id.ll_calls_through_video);
        mLineView = getViewById(R.id.call_lineline);
        rl_gift = getViewById(R.id.rl_gift);
        svga_gift = getViewById(R.id.svga_gift);
        av_gift = getViewById(R.id.av_gift);

        // The camera toggles (ll_calls_camera and rl_mine) get their listeners later, in
        // startCall, so they do nothing until the engine is set up.
        ll_calls_gift_giving.setOnClickListener(this);
        ll_calls_hang_up.setOnClickListener(this);
        ll_calls_switching_cameras.setOnClickListener(this);
        ll_calls_through_video.setOnClickListener(this);

        // The signed-in user's sex chooses which of the two notice texts fills the marquee list.
        // Any other value leaves the list empty.
        String sex = UserManager.getUserInfo().getSex();
        if (TextUtils.equals("1", sex)) {
            arrStr = new ArrayList<>();
            arrStr.add("\u5408\u89c4\u63d0\u793a\uff1a\u4e25\u7981\u4f4e\u4fd7\u3001\u9732\u70b9\u3001\u6deb\u79fd\u7b49\u884c\u4e3a\uff0c\u4e00\u7ecf\u53d1\u73b0\u7acb\u5373\u5c01\u53f7\uff01");
            arrStr.add("\u5408\u89c4\u63d0\u793a\uff1a\u4e25\u7981\u4f4e\u4fd7\u3001\u9732\u70b9\u3001\u6deb\u79fd\u7b49\u884c\u4e3a\uff0c\u4e00\u7ecf\u53d1\u73b0\u7acb\u5373\u5c01\u53f7\uff01");
            arrStr.add("\u5408\u89c4\u63d0\u793a\uff1a\u4e25\u7981\u4f4e\u4fd7\u3001\u9732\u70b9\u3001\u6deb\u79fd\u7b49\u884c\u4e3a\uff0c\u4e00\u7ecf\u53d1\u73b0\u7acb\u5373\u5c01\u53f7\uff01");
        } else if (TextUtils.equals("2", sex)) {
            arrStr = new ArrayList<>();
            arrStr.add("\u5408\u89c4\u63d0\u793a\uff1a\u4e25\u7981\u4f4e\u4fd7\u3001\u9732\u70b9\u3001\u6deb\u79fd\u7b49\u884c\u4e3a\uff0c\u4e00\u7ecf\u53d1\u73b0\u7acb\u5373\u5c01\u53f7\uff01\u6309\u7167\u7528\u6237\u534f\u8bae\u51bb\u7ed3\u8d26\u6237\u4e0d\u4e88\u63d0\u73b0\u3002");
            arrStr.add("\u5408\u89c4\u63d0\u793a\uff1a\u4e25\u7981\u4f4e\u4fd7\u3001\u9732\u70b9\u3001\u6deb\u79fd\u7b49\u884c\u4e3a\uff0c\u4e00\u7ecf\u53d1\u73b0\u7acb\u5373\u5c01\u53f7\uff01\u6309\u7167\u7528\u6237\u534f\u8bae\u51bb\u7ed3\u8d26\u6237\u4e0d\u4e88\u63d0\u73b0\u3002");
            arrStr.add("\u5408\u89c4\u63d0\u793a\uff1a\u4e25\u7981\u4f4e\u4fd7\u3001\u9732\u70b9\u3001\u6deb\u79fd\u7b49\u884c\u4e3a\uff0c\u4e00\u7ecf\u53d1\u73b0\u7acb\u5373\u5c01\u53f7\uff01\u6309\u7167\u7528\u6237\u534f\u8bae\u51bb\u7ed3\u8d26\u6237\u4e0d\u4e88\u63d0\u73b0\u3002");
        }
        // The factory must be set before the first setText, because the switcher uses it to create
        // the two TextViews it alternates between.
        mMarqueeView.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(getActivity());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                textView.setTextColor(0xffffffff);
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine();
                return textView;
            }
        });
        // Shows the first entry at once and schedules the first rotation 10 s later.
        if (arrStr.size() > 0) {
            mMarqueeView.setText(arrStr.get(0));
            mHandler.postDelayed(aRunnable, 10000L);
        }
        ll_cent.setVisibility(View.VISIBLE);
        // Loads the peer's avatar with Glide and hands it to a background thread for blurring, so
        // the bitmap work stays off the UI thread. Only the finished bitmap is returned to the UI
        // thread.
        Glide.with(this).load(callHeadImg).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull final Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                showBlurred(drawable, transition);
            }

            public void showBlurred(final Drawable drawable, Transition<? super Drawable> transition) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        Bitmap blurred;
                        Bitmap originalBitmap;
                        if (drawable instanceof BitmapDrawable) {
                            originalBitmap = ((BitmapDrawable) drawable).getBitmap();
                        } else {
                            // A drawable that is not a bitmap is drawn onto a new ARGB bitmap at
                            // its intrinsic size. Sizes of 0 or less, such as the -1 a drawable
                            // with no intrinsic size reports, are raised to 1 because createBitmap
                            // rejects them.
                            int intrinsicWidth = drawable.getIntrinsicWidth();
                            intrinsicWidth = intrinsicWidth <= 0 ? 1 : intrinsicWidth;
                            int intrinsicHeight = drawable.getIntrinsicHeight();
                            intrinsicHeight = intrinsicHeight <= 0 ? 1 : intrinsicHeight;
                            originalBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(originalBitmap);
                            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                            drawable.draw(canvas);
                        }
                        blurred = BitmapUtils.blur(originalBitmap, 8, false);
                        // Skips the update if the fragment was detached while the blur was
                        // running, since getActivity is then null.
                        if (getActivity() != null && img_bg != null) {
                            getActivity().runOnUiThread(() -> setBackground(blurred));
                        }
                    }

                    private void setBackground(final Bitmap blurBitmap) {
                        // the screen may have closed while the picture was blurred
                        if (getActivity() == null) {
                            return;
                        }
                        Glide.with(getActivity()).load(blurBitmap).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()).into(img_bg);
                    }
                }.start();
            }
        });
        // The sharp copy of the avatar is shown with corners rounded to 8 dp.
        ImageLoader.getInstance().loadRoundImage(getActivity(), callHeadImg,
                img_pic, DensityUtils.dp2px(getContext(), 8.0F));
        tv_name.setText(callName);
        // The peer's sex value "1" or "2" picks the icon and badge background. Any other value
        // leaves the layout's defaults in place.
        if (TextUtils.equals("1", callSex)) {
            img_sex_lable.setBackgroundResource(R.mipmap.sex_man_friend);
            ll_lable_sex.setBackground(getResources().getDrawable(R.drawable.shape_blue_7));
        } else if (TextUtils.equals("2", callSex)) {
            img_sex_lable.setBackgroundResource(R.mipmap.sex_woman_friend);
            ll_lable_sex.setBackground(getResources().getDrawable(R.drawable.shape_pink_7));
        }
        tv_sex_lable.setText(callAge);
        // Random mode requests a token for the peer and hides the peer card while keeping the
        // bottom bar. Dispatched mode goes straight to the connected layout and requests a token
        // with the signed-in user's uid as to_uid.
        if (!TextUtils.isEmpty(matchType)) {
            if (TextUtils.equals("1", matchType)) {//随机匹配
                requestCallStatus();
                img_pic.setVisibility(View.INVISIBLE);
                tv_name.setVisibility(View.INVISIBLE);
                ll_lable_sex.setVisibility(View.INVISIBLE);
                tv_call_type.setVisibility(View.INVISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                ll_calls_gift_giving.setVisibility(View.GONE);
                ll_calls_switching_cameras.setVisibility(View.GONE);
                ll_calls_through_video.setVisibility(View.GONE);
                mLineView.setVisibility(View.GONE);
            } else if (TextUtils.equals("2", matchType)) {//派单
                mCallState = 2;
                ll_cent.setVisibility(View.VISIBLE);
                ll_calls_gift_giving.setVisibility(View.VISIBLE);
                ll_calls_switching_cameras.setVisibility(View.VISIBLE);
                ll_calls_through_video.setVisibility(View.GONE);
                mLineView.setVisibility(View.GONE);
                tv_name.setVisibility(View.GONE);
                ll_lable_sex.setVisibility(View.GONE);
                tv_call_type.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                img_pic.setVisibility(View.GONE);
                requestCallStatusForUser(UserManager.getUserInfo().getUid());
            }
        }
    }

    /**
     * Sends the peer uid and the argument channel to the view model. The result is not returned
     * here: it comes back through the FAST_MATCH_TOKEN observer in dataObserver.
     */
    private void requestCallStatus() {
        HashMap<String, String> params = new HashMap<>();
        params.put("to_uid", toUid);
        params.put("type", "2");
        params.put("channel_name", channel);
        mViewModel.requestMatchToken(params);
    }

    /**
     * Same request as requestCallStatus, but to_uid comes from the caller. initViews passes the
     * signed-in user's uid in dispatched mode.
     */
    private void requestCallStatusForUser(String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("to_uid", userId);
        params.put("type", "2");
        params.put("channel_name", channel);
        mViewModel.requestMatchToken(params);
    }

    /**
     * 根据是否充值过，弹出首充或余额不足弹窗
     */
    public void showChargeDialog() {
        // is_charge equal to 0 opens the first-time pay dialog. Any other value opens the
        // low-balance dialog.
        if (UserManager.getUserInfo().getIs_charge() == 0) {
            new FirstTimePayDialog(getActivity(), UserManager.getUserInfo().getUid(), 1).show();
        } else {
            new LackBalanceDialog(getActivity(), UserManager.getUserInfo().getUid(), 1).show();
        }
        if (UserManager.getUserInfo() == null) {
            AppActions.startLogin();
        }
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getDefault().subscribe(EventKeys.SHOW_CHARGE_TIP, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean openVipDialog) {
                // A true value shows the charge banner, wires its button to the charge screen,
                // hides the banner after 25 × 1000 = 25 000 ms, and also opens the charge screen
                // at once. A false value does nothing.
                if (openVipDialog) {
                    ViewGroup vTop = (ViewGroup) getViewById(R.id.ll_charge);
                    View vView = getViewById(R.id.charge_action);
                    vTop.setVisibility(View.VISIBLE);
                    vView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChargeUtils.openCharge(getActivity());
                        }
                    });
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> vTop.setVisibility(View.GONE), 25 * 1000);
                    ChargeUtils.openCharge(getActivity());
                }
            }
        });
        // The only place where call setup starts. Token, channel and uid are stored before
        // checkPermissionsThenStart runs, because joinChannel reads them. A null event is ignored.
        LiveBus.getDefault().subscribe(LiveBusKeys.FAST_MATCH_TOKEN, FastMatchTokenEntity.class).observe(this, new Observer<FastMatchTokenEntity>() {
            @Override
            public void onChanged(FastMatchTokenEntity tokenEntity) {
                if (tokenEntity == null) {
                    return;
                }
                agoraToken = tokenEntity.getToken();
                agoraChannel = tokenEntity.getChannel_name();
                uid = tokenEntity.getUid();
                checkPermissionsThenStart();
            }
        });
        // Reveals the gift and camera-switch controls whatever the event value is.
        LiveBus.getDefault().subscribe(EventKeys.SHOW_CALL_ACTIONS, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean canPlay) {
                ll_calls_gift_giving.setVisibility(View.VISIBLE);
                ll_calls_switching_cameras.setVisibility(View.VISIBLE);
            }
        });
        // CALL_FINISH, MATCH_CANCEL and MATCH_CALL_FINISH all stop the call timer and finish the
        // screen.
        LiveBus.getDefault().subscribe(EventKeys.CALL_FINISH, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean canPlay) {
                tv_time.stop();
                finishActivity();
            }
        });

        LiveBus.getDefault().subscribe(LiveBusKeys.MATCH_CANCEL, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean cancel) {
                tv_time.stop();
                finishActivity();
            }
        });

        LiveBus.getDefault().subscribe(EventKeys.MATCH_CALL_FINISH, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean canPlay) {
                tv_time.stop();
                finishActivity();
                // In random mode, ending a matched call also tells listeners that matching has
                // stopped.
                if (TextUtils.equals("1", matchType)) {
                    LiveBus.getDefault().postEvent(EventKeys.MATCHING_STATE, false);
                }
            }
        });
    }

    /*********************************************************
     * 礼物相关
     **********************************************************/
    private final ArrayList<String> giftQueue = new ArrayList<>();
    /**
     * True from the moment playNextGift starts until clearGiftQueue resets it. giftQueueRunnable
     * starts playback only while it is false, so only one animation chain runs at a time.
     */
    private boolean giftPlaying = false;
    /**
     * Created and initialised on the first call to playNextGift, then reused for every later SVGA
     * gift.
     */
    private SVGAParser svgaParser;

    /**
     * Registered in onResume and removed in onPause, so gift events are handled only while the
     * screen is resumed.
     */
    Observer<ShowGiftInfoBean> giftObserver = this::handleGiftMessage;

    Observer<String> messageObserver = this::enqueueGift;

    /**
     * Acts only on events whose uid equals the peer's toUid and only while the fragment is
     * visible. Type 13 queues the gift id and wakes the queue. Types 14 and 15 show the gift
     * through GiftShowUtils. Every other type is ignored.
     */
    private void handleGiftMessage(ShowGiftInfoBean giftInfo) {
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
            case 13:
                giftQueue.add(giftInfo.getGid());
                mHandler.post(giftQueueRunnable);
                break;
            case 14:
            case 15:
                mHandler.post(() -> showGiftToast(giftInfo));
                break;
            default:
                break;
        }
    }

    private void showGiftToast(ShowGiftInfoBean giftInfo) {
        // The gift id arrives as a string and is converted with NumberUtils.parseInt before
        // display.
        GiftShowUtils.showGift(NumberUtils.parseInt(giftInfo.getGid()), false, getActivity());
    }

    /**
     * Adds a gift key from PLAY_GIFT to the queue. Removing the pending runnable before posting
     * keeps at most one wake-up queued, however many gifts arrive together.
     */
    private void enqueueGift(String key) {
        if (key == null) {
            return;
        }
        if (!isVisible()) {
            return;
        }
        giftQueue.add(key);
        mHandler.removeCallbacks(giftQueueRunnable);
        mHandler.post(giftQueueRunnable);
    }

    /**
     * Plays the head of the queue and chains itself. Each path, whether it finishes, fails, finds
     * no gift or has an unknown resource type, ends by calling playNextGift again. The chain stops
     * only when the queue is empty or no gift data is available, and clearGiftQueue then resets
     * giftPlaying.
     */
    private void playNextGift() {
        // Set before the early returns so that a wake-up arriving during setup cannot start a
        // second chain.
        giftPlaying = true;
        if (svgaParser == null) {
            svgaParser = SVGAParser.Companion.b();
            svgaParser.init(getContext());
        }
        if (giftQueue.size() == 0) {
            clearGiftQueue();
            return;
        }
        // Gift metadata is parsed once from the stored "gift_resource" JSON and cached. If nothing
        // is stored, the whole queue is dropped.
        if (giftResource == null) {
            String resourceData = PreferenceStore.getInstance().getString("gift_resource");
            if (TextUtils.isEmpty(resourceData)) {
                clearGiftQueue();
                return;
            }
            giftResource = new Gson().fromJson(resourceData, GiftResourceEntity.class);
        }
        List<GiftResourceEntity.GiftListBean> giftList = giftResource.getGiftList();
        if (giftList == null || giftList.size() == 0) {
            clearGiftQueue();
            return;
        }
        // Takes the head of the queue and searches the gift list for a matching gid. An unmatched
        // id is skipped by moving on to the next entry.
        int gift = NumberUtils.parseInt(giftQueue.get(0));
        giftQueue.remove(0);
        GiftResourceEntity.GiftListBean giftToPlay = null;
        for (GiftResourceEntity.GiftListBean bean : giftList) {
            if (bean.getGid() == gift) {
                giftToPlay = bean;
                break;
            }
        }
        if (giftToPlay == null) {
            playNextGift();
            return;
        }
        // Restype "3" downloads an MP4 into the cache dir and plays it in the AnimView. Restype
        // "2" decodes SVGA from a URL. Any other type is skipped.
        if (TextUtils.equals("3", giftToPlay.getRestype())) {
            // The download is saved under "mgift" plus the gid in the cache dir, and this File
            // points at that same path. giftToPlay's gid equals `gift` because of the lookup
            // above.
            File playFile = new File(CacheDirUtils.getCacheDir(getContext()), "mgift" + giftToPlay.getGid() + "");
            DownloadUtils.download(giftResource.getMp4BaseUrl() + "mgift" + gift + ""
                    , CacheDirUtils.getCacheDir(getContext()), "mgift" + gift + ""
                    , false, downloadResult -> playGiftFile(playFile, downloadResult));
        } else if (TextUtils.equals("2", giftToPlay.getRestype())) {
            // A base URL that cannot form a valid URL counts as a failed gift, and the chain moves
            // on.
            try {
                svgaParser.decodeFromURL(new URL(giftResource.getSvgBaseUrl() + "mgift" + gift + ""), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        svga_gift.setCallback(new SVGACallback() {
                            @Override
                            public void a() {
                                // Unused
                            }

                            @Override
                            public void onStep(int frame, double percentage) {
                                // Unused
                            }

                            // Stops and hides the SVGA view, then advances the queue. Of the four
                            // callbacks, only this one continues the chain.
                            @Override
                            public void b() {
                                svga_gift.c();
                                svga_gift.setVisibility(View.GONE);
                                playNextGift();
                            }

                            @Override
                            public void c() {
                                // Unused
                            }
                        });
                        rl_gift.setVisibility(View.VISIBLE);
                        svga_gift.setVisibility(View.VISIBLE);
                        // One loop per gift. stepToFrame(0, true) starts playback from the first
                        // frame.
                        svga_gift.setLoops(1);
                        svga_gift.setVideoItem(videoItem);
                        svga_gift.stepToFrame(0, true);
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
     * Plays a downloaded MP4 gift. If the download failed, the gift is skipped. The end callback
     * is posted to mHandler, so the view changes and the next playNextGift run on the handler's
     * thread.
     */
    private void playGiftFile(File file, boolean playResult) {
        if (playResult) {
            QGAnimViewUtil.Companion.initAnimView(av_gift, new QGAnimInterface() {
                @Override
                public void end() {
                    mHandler.post(() -> onAnimEnd());
                }

                private void onAnimEnd() {
                    av_gift.stopPlay();
                    av_gift.setVisibility(View.GONE);
                    playNextGift();
                }
            });
            av_gift.setVisibility(View.VISIBLE);
            av_gift.startPlay(file);
        } else {
            playNextGift();
        }
    }

    /**
     * Wake-up for the gift queue. It removes any duplicate pending copy of itself, starts a chain
     * only when gifts are waiting and none is playing, and otherwise hides the gift containers.
     */
    private final Runnable giftQueueRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(giftQueueRunnable);
            if (giftQueue.size() > 0) {
                if (!giftPlaying) {
                    playNextGift();
                }
            } else {
                rl_gift.setVisibility(View.GONE);
                av_gift.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Resets the playing flag and drops all waiting gifts. onPause calls it too, so gifts still
     * queued when the screen pauses are discarded.
     */
    private void clearGiftQueue() {
        giftPlaying = false;
        giftQueue.clear();
    }

    /*********************************************************
     * 声网 生命周期 相关
     **********************************************************/
    private GiftResourceEntity giftResource;

    /**
     * Audio is checked first, and camera is checked only after audio is granted, because &&
     * short-circuits. With neither granted: an audio prompt appears; its grant re-enters through
     * onRequestPermissionsResult and leads to a camera prompt; that grant re-enters again and
     * reaches startCall. A denial ends the chain.
     */
    private void checkPermissionsThenStart() {
        if (requestPermissionIfNeeded(Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_ID_RECORD_AUDIO)
                && requestPermissionIfNeeded(Manifest.permission.CAMERA, PERMISSION_REQ_ID_CAMERA)) {
            startCall();
        }
    }

    /**
     * The order matters. The engine is initialised and this fragment registered as listener before
     * anything else, so no callbacks are lost. Audio and local video are configured before
     * joinChannel. Local video starts enabled only when UserManager.cameraFlag is "1".
     */
    private void startCall() {
        RtcEngineManager.getInstance().init(getActivity());
        RtcEngineManager.getInstance().setEventListener(this);
        //清除本地视频的render 防止多次调用
        RtcEngineManager.getInstance().clearVideoRender();
        setupAudioEngine();
        setupLocalVideo();
        if (TextUtils.equals("1", UserManager.cameraFlag)) {
            RtcEngineManager.getInstance().enableLocalVideo(true);
        } else {
            RtcEngineManager.getInstance().enableLocalVideo(false);
        }
        joinChannel();
        // Camera toggles become active only once the engine exists, because they call
        // enableLocalVideo on it.
        ll_calls_camera.setOnClickListener(this);
        rl_mine.setOnClickListener(this);
    }

    /**
     * Returns true only if the permission is already held. False means a request has been
     * launched, and its answer arrives later in onRequestPermissionsResult.
     */
    public boolean requestPermissionIfNeeded(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(getActivity(), permission)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request asks for a single permission, so only the first result entry is checked
        // before the start sequence is retried.
        if ((requestCode == PERMISSION_REQ_ID_RECORD_AUDIO || requestCode == PERMISSION_REQ_ID_CAMERA)
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkPermissionsThenStart();
        }
    }


    /**
     * Hops to the UI thread so it can be called from RTC callbacks. It requires the fragment to
     * still be attached.
     */
    public final void showToast(final String msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The gift observers are added on every resume and removed in onPause, so each pair is
        // registered at most once at a time.
        LiveBus.getDefault().subscribe(EventKeys.SHOW_GIFT_INFO, ShowGiftInfoBean.class).observe(this, giftObserver);
        LiveBus.getDefault().subscribe(EventKeys.PLAY_GIFT, String.class).observe(this, messageObserver);
    }

    @Override
    public void onPause() {
        LiveBus.getDefault().subscribe(EventKeys.SHOW_GIFT_INFO, ShowGiftInfoBean.class).removeObserver(giftObserver);
        LiveBus.getDefault().subscribe(EventKeys.PLAY_GIFT, String.class).removeObserver(messageObserver);
        // Runs only after finishActivity. It resets the call state, clears video renders, drops
        // every pending marquee and gift callback, reports the finished call and then leaves the
        // channel.
        if (mIsActFinish) {
            UserManager.callState = 0;
            RtcEngineManager.getInstance().clearVideoRender();
            mHandler.removeCallbacksAndMessages(null);
            AppActions.onCallFinished();
            RtcEngineManager.getInstance().leaveChannel();
        }
        clearGiftQueue();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Notifies AppActions that the match screen is gone.
        AppActions.onMatchDestroyed();
    }

    /*********************************************************
     * 声网相关操作
     **********************************************************/

    /**
     * 设置本地视频
     */
    private void setupLocalVideo() {
        // The local preview goes into its own container and is set as a media overlay so it draws
        // above the remote surface. The four beauty coordinates come from "sp_my_data", and each
        // defaults to 0.5 when absent.
        SurfaceView surface = RtcEngine.CreateRendererView(getActivity().getBaseContext());
        cl_surfaceView_mine.addView(surface);
        surface.setZOrderMediaOverlay(true);
        RtcEngineManager.getInstance().setupLocalVideo(surface);
        SharedPreferences mPrefs = getContext().getSharedPreferences("sp_my_data", Context.MODE_PRIVATE);
        float origX = mPrefs.getFloat("", 0.5f);
        float origY = mPrefs.getFloat("", 0.5f);
        float currX = mPrefs.getFloat("", 0.5f);
        float currY = mPrefs.getFloat("", 0.5f);
        RtcEngineManager.getInstance().setBeautyOptions(true, 1, origX, origY, currX, currY);
    }

    /**
     * 设置音频模式
     */
    private void setupAudioEngine() {
        // Applies the engine's audio profile. startCall calls it before local video is configured
        // and before the channel is joined.
        RtcEngineManager.getInstance().setAudioProfile();
    }

    /**
     * 加入频道
     */
    private void joinChannel() {
        // Uses the token, channel and uid stored by the FAST_MATCH_TOKEN observer, so it must run
        // after that event.
        RtcEngineManager.getInstance().joinChannel(agoraToken, agoraChannel, uid);
    }

    /**
     * 添加远端视频视图
     */
    private void setupRemoteVideo(int uid) {
        // Adds the peer's surface to the remote container and tags it with the uid, which
        // updateRemoteVideoVisibility compares against.
        SurfaceView surface = RtcEngine.CreateRendererView(getActivity().getBaseContext());
        if (surface == null) {
            return;
        }
        rl_surfaceView.addView(surface);
        RtcEngineManager.getInstance().setupRemoteVideo(surface, uid);
        surface.setTag(uid);// 刷新视图时按uid匹配
    }

    /**
     * 移除远端视频视图
     */
    private void removeRemoteVideos() {
        // Removes every remote surface and clears the engine's video renders.
        rl_surfaceView.removeAllViews();
        RtcEngineManager.getInstance().clearVideoRender();
    }

    /**
     * 刷新界面view
     */
    private void updateRemoteVideoVisibility(int uid, boolean muted) {
        // Looks only at the first child of the remote container. That surface is hidden when the
        // muting uid matches its tag and shown again when the same uid unmutes.
        RelativeLayout container = rl_surfaceView;
        SurfaceView surface = (SurfaceView) container.getChildAt(0);
        Object tag = surface.getTag();
        if (tag != null && (Integer) tag == uid) {
            surface.setVisibility(muted ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        if (TextUtils.equals("1", matchType)) {
            if (!TextUtils.equals("fate", callChoose)) {
                AppActions.sendCallInvite(toUid, callType, agoraChannel, "");
            }
        } else {
            SignalCallEntity signalEntity = new SignalCallEntity();
            signalEntity.setInviteID("" + uid);
            signalEntity.setUid("" + uid);
            AppActions.acceptCall(signalEntity);
        }
        RtcEngineManager.getInstance().setEnableSpeakerphone(true);
        RtcEngineManager.getInstance().muteLocalAudio(false);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        // Runs on the UI thread because it changes views. It marks the call as connected, attaches
        // the peer's video, starts the timer from the current time and switches to the connected
        // layout with hang-up visible.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isCallConnect = true;
                setupRemoteVideo(uid);
                mCallState = 2;
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setBase(SystemClock.elapsedRealtime());
                tv_time.setFormat("");
                tv_time.start();
                ll_calls_hang_up.setVisibility(View.VISIBLE);
                ll_cent.setVisibility(View.VISIBLE);
                ll_calls_gift_giving.setVisibility(View.VISIBLE);
                ll_calls_switching_cameras.setVisibility(View.VISIBLE);
                ll_calls_through_video.setVisibility(View.GONE);
                mLineView.setVisibility(View.GONE);
                tv_name.setVisibility(View.GONE);
                ll_lable_sex.setVisibility(View.GONE);
                tv_call_type.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                img_pic.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {

    }

    @Override
    public void onUserOffline(int uid, int reason) {
        tv_time.stop();
        finishActivity();
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        // Repeats the join, and adds the remote view only if onUserJoined has not already done so.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                joinChannel();
                // onUserJoined has added the remote view; it is added here only if it hasn't.
                if (rl_surfaceView.getChildCount() == 0) {
                    setupRemoteVideo(uid);
                }
            }
        });

    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {

    }

    /**
     * 远端视频开启或关闭
     *
     * @param uid
     * @param muted
     */
    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        // Mute changes arrive off the UI thread, so the visibility update is posted to it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateRemoteVideoVisibility(uid, muted);
            }
        });
    }

    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {

    }

    // 根据对方视频状态显示或隐藏提示
    @Override
    public void onRemoteVideoStateChanged(int uid, int elapsed, int state, int reason) {
        // Remote video state 5 shows the camera-off notice. States 6 and 0 hide it, and any other
        // state leaves it unchanged.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (state == 5) {
                    tv_close_crm2.setVisibility(View.VISIBLE);
                } else if (state == 6) {
                    tv_close_crm2.setVisibility(View.GONE);
                } else if (state == 0) {
                    tv_close_crm2.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onRemoteUserUpdated(int uid) {

    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        // Every connection change is logged, but only reason 3 ends the call.
        LogUtils.d("matchlog", "state=====>" + state + "===reason====>" + reason);
        if (reason == 3) {
            finishActivity();
        }
    }

    @Override
    public void onStatusChanged(int stat) {

    }

    @Override
    public void onLocalAudioStateChanged(boolean muted, boolean enabled) {

    }

    @Override
    public void onUserEnableVideo(int uid, boolean muted) {

    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

    }

    @Override
    public void onExtraEvent(int line, Object... errs) {

    }

    @Override
    public void onClick(View v) {
        // Before the peer joins, hang-up sends a cancel in random mode and a refuse in dispatched
        // mode. After the peer joins, no signal is sent. In every case the timer stops and the
        // screen finishes.
        if (v.getId() == R.id.ll_calls_hang_up) {//挂断
            if (TextUtils.equals("1", matchType)) {//随机匹配
                if (!isCallConnect) {
                    SignalCallEntity signalEntity = new SignalCallEntity();
                    signalEntity.setUid("" + uid);
                    signalEntity.setCall_type("" + callType);
                    AppActions.cancelCall(signalEntity);
                }
            } else {
                if (!isCallConnect) {//如果还未接通  点击的是挂断
                    SignalCallEntity signalEntity = new SignalCallEntity();
                    signalEntity.setUid("" + uid);
                    signalEntity.setCall_type("" + callType);
                    AppActions.refuseCall(signalEntity);
                }
            }
            tv_time.stop();
            finishActivity();
        } else if (v.getId() == R.id.ll_calls_gift_giving) {//送礼物
            AppActions.showGiftDialog(false, toUid, getChildFragmentManager());
        } else if (v.getId() == R.id.ll_calls_switching_cameras) {//转换摄像头
            RtcEngineManager.getInstance().switchCamera();
        } else if (v.getId() == R.id.ll_calls_camera) {//摄像头操作
            // Camera on (1) turns local video off, shows the placeholder and hides the preview.
            // Camera off (2) does the reverse. rl_mine below runs the same toggle.
            if (cameraState == 1) {//打开摄像头--关闭摄像头
                cameraState = 2;
                img_calls_camera.setBackgroundResource(R.mipmap.calls_camera);
                tv_calls_camera.setText("");
                RtcEngineManager.getInstance().enableLocalVideo(false);
                ll_ca_mine.setVisibility(View.VISIBLE);
                cl_surfaceView_mine.setVisibility(View.GONE);
            } else if (cameraState == 2) {//关闭摄像头--打开摄像头
                cameraState = 1;
                img_calls_camera.setBackgroundResource(R.mipmap.calls_camera_no);
                tv_calls_camera.setText("");
                RtcEngineManager.getInstance().enableLocalVideo(true);
                ll_ca_mine.setVisibility(View.GONE);
                cl_surfaceView_mine.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.rl_mine) {//摄像头操作
            if (cameraState == 1) {//打开摄像头--关闭摄像头
                cameraState = 2;
                img_calls_camera.setBackgroundResource(R.mipmap.calls_camera);
                tv_calls_camera.setText("");
                RtcEngineManager.getInstance().enableLocalVideo(false);
                ll_ca_mine.setVisibility(View.VISIBLE);
                cl_surfaceView_mine.setVisibility(View.GONE);
            } else if (cameraState == 2) {//关闭摄像头--打开摄像头
                cameraState = 1;
                img_calls_camera.setBackgroundResource(R.mipmap.calls_camera_no);
                tv_calls_camera.setText("");
                RtcEngineManager.getInstance().enableLocalVideo(true);
                ll_ca_mine.setVisibility(View.GONE);
                cl_surfaceView_mine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void finishActivity() {
        mIsActFinish = true;
        super.finishActivity();
    }
}
