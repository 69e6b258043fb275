/*
 * Runs a random-match screen. On start it checks connectivity, starts a ripple animation and an
 * RxTimer, and asks the view model to match the current user id. Results arrive through a LiveBus
 * subscription on the view model's matchResultEvent. A null result shows the failure panel (type
 * 0). A non-null result is stored in AppConfig and shows the success panel with an SVGA animation
 * of both avatars, then opens a chat after a timer delay. isBack blocks the back key until a
 * result is shown, and mType decides what the tv_chat button does. One RxTimer is shared by the
 * countdown and the success delay, and it is cancelled on destroy.
 */
package com.lanlanex.ubchat.livehall.ui.activitys;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gyf.immersionbar.ImmersionBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.e;
import com.opensource.svgaplayer.f;
import com.opensource.svgaplayer.g;
import com.opensource.svgaplayer.i;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppConfig;
import com.lanlanex.ubchat.common.dialog.hint.ChatHintDialog;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.utils.RoomNavigator;
import com.lanlanex.ubchat.common.utils.RxTimer;
import com.lanlanex.ubchat.common.utils.chat.ChatLauncher;
import com.lanlanex.ubchat.common.utils.sp.AppCnfSpHelper;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.common.widget.WaveView;
import com.lanlanex.ubchat.livehall.R;
import com.lanlanex.ubchat.livehall.data.model.MatchResultEntity;
import com.lanlanex.ubchat.livehall.ui.vm.HallViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * <p>Title:速配页面
 */
public class OnLineMatchingActivity extends AbsLifecycleActivity<HallViewModel> implements View.OnClickListener {

    /**
     * The searching view group: hidden by matchResult and shown again when the user retries from
     * the failure panel.
     */
    private Group matchGroup;
    private ImageView mIvBack;
    private TextView mTvOnLine;
    private WaveView mWaveView;
    private TextView tvMatching, tvMatchingSuccess;
    private TextView tvChat, tvClose;
    private CircleImageView ivHead;
    /**
     * One result panel serves both failure and success; matchResult switches which children inside
     * it are visible.
     */
    private View mViewMatchSuccess;
    private ImageView ivEnterRoom, ivChat, ivMatchFail;

    /**
     * 0 means no match, 1 means a match with in_room 0, and 2 means any other in_room value.
     * onClick only distinguishes 0 from non-zero.
     */
    private int mType;
    private MatchResultEntity mMatchResultEntity;
    /**
     * False while searching, so onBackPressed swallows the back key. matchResult sets it true, and
     * a retry sets it false again.
     */
    private boolean isBack = false;
    /**
     * Shared by startCountDownTime and the success delay in matchResult, so the delay relies on
     * the countdown having created it first.
     */
    private RxTimer mRxTimer;
    private SVGAImageView mSVGAImageView;
    private g parser;

    @Override
    public int getLayoutId() {
        return R.layout.hall_activity_online_speed_dating;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);


        mTvOnLine = findViewById(R.id.tv_online);
        mTvOnLine.setAlpha(0.6f);
        parser = g.a.b();
        mSVGAImageView = findViewById(R.id.svga_match);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvOnLine.getLayoutParams();

        // Pushes the online label down by the inherited notchScreenHeight value, keeping its other
        // margins at 0.
        layoutParams.setMargins(0, notchScreenHeight, 0, 0);
        mTvOnLine.setLayoutParams(layoutParams);

        matchGroup = findViewById(R.id.match_group);
        mWaveView = findViewById(R.id.speech_water_ripple);
        ivHead = findViewById(R.id.iv_head);
        tvClose = findViewById(R.id.tv_close);
        mIvBack = findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        tvMatching = findViewById(R.id.tv_matching);
        tvMatchingSuccess = findViewById(R.id.tv_matching_success);
        tvChat = findViewById(R.id.tv_chat);
        tvChat.setOnClickListener(this);
        ivEnterRoom = findViewById(R.id.iv_enter_room);
        ivEnterRoom.setOnClickListener(this);
        ivChat = findViewById(R.id.iv_chat);
        ivChat.setOnClickListener(this);

        mViewMatchSuccess = findViewById(R.id.layout_match);
        ivMatchFail = findViewById(R.id.iv_match_fail);

        // Avoids a null dereference and an empty URL load when there is no logged-in user info or
        // no head image.
        if (AppConfig.getUserInfo() != null && !TextUtils.isEmpty(AppConfig.getUserInfo().getHeadimage())) {
            ImageLoader.getInstance().load(this, AppConfig.getUserInfo().getHeadimage(), ivHead);
        }

        tvClose.setOnClickListener(view -> {
            ChatHintDialog chatHintDialog = new ChatHintDialog(this);
            chatHintDialog.show();
        });


        // When offline, the screen goes straight to the failure panel with no animation, timer or
        // request. matchedUid is cleared so nothing reads a stale match.
        if (!NetworkUtils.isConnected()) {
            AppConfig.matchedUid = "";
            matchResult(0);
            ToastUtils.showShort("网络连接失败");
            return;
        }

        startAnim();

        startCountDownTime();

        // The user id is turned into a string by appending "" before it is sent.
        mViewModel.matchUser(AppCnfSpHelper.getInstance().getUserId() + "");
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        //匹配结果广播
        LiveBus.getDefault()
                .subscribe(mViewModel.matchResultEvent,
                        MatchResultEntity.class)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        onMatchResult((MatchResultEntity) o);
                    }

                    public void onMatchResult(MatchResultEntity resp) {

                        // Runs for every result, null included, so the ripple stops whether or not
                        // a match was found.
                        stopAnim();

                        // Stored before branching because matchResult and the click handlers read
                        // the matched uid, nickname and rid from this field.
                        mMatchResultEntity = resp;
                        if (resp != null) {
                            AppConfig.matchedUid = resp.getUid();
                            AppConfig.matchedAge = resp.getAge();
                            // Both branches run the same success UI in matchResult; in_room only
                            // changes the stored mType.
                            if (resp.getIn_room() == 0) {
                                matchResult(1);
                            } else {
                                matchResult(2);
                            }

                        } else {
                            AppConfig.matchedUid = "";
                            matchResult(0);
                        }
                    }
                });
    }

    private void initData() {
        // Called from the countdown timer, not at startup, so each search makes a matchUser call
        // and then one requestMatch call.
        mViewModel.requestMatch();
    }


    @Override
    public void onBackPressed() {
        // Ignores the back key while a search is running; the visible back button still closes the
        // screen through onClick.
        if (isBack) {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending countdown or delayed chat callbacks from calling finish or startChat on a
        // destroyed screen.
        if (mRxTimer != null) {
            mRxTimer.cancel();
            mRxTimer = null;
        }
    }

    //创建倒计时
    public void startCountDownTime() {
        // Each retry cancels the previous RxTimer before making a new one, so no earlier timer
        // keeps ticking.
        if (mRxTimer != null) {
            mRxTimer.cancel();
        }
        mRxTimer = new RxTimer();
        mRxTimer.interval(5L, new RxTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                // Only the first tick triggers the request; later ticks do nothing. So each
                // countdown sends exactly one requestMatch.
                if (number == 1) {
                    initData();                                     //随机匹配的接口
                }
            }
        });
    }


    private void matchResult(int type) {
        // The back key and back button are enabled from here for both failure and success.
        isBack = true;
        mIvBack.setVisibility(View.VISIBLE);
        mType = type;
        matchGroup.setVisibility(View.GONE);
        mViewMatchSuccess.setVisibility(View.VISIBLE);

        // Failure: shows the fail image and turns tvChat into a "continue matching" button.
        // onClick sees mType 0 on it and retries.
        if (type == 0) {
            ivMatchFail.setVisibility(View.VISIBLE);
            tvChat.setVisibility(View.VISIBLE);
            tvMatching.setVisibility(View.GONE);
            tvChat.setText("继续匹配");
            tvMatchingSuccess.setText("骚瑞呀~ta可能还在骑马的路上..");
            tvChat.setBackgroundResource(R.drawable.hall_speed_dating_success_chat_shape_fail);
            ivEnterRoom.setVisibility(View.GONE);
            ivChat.setVisibility(View.GONE);
        } else {
            tvChat.setText("找ta聊天");
            // On success tvChat is hidden and only the matching text and animation are visible, so
            // leaving the screen happens through the delayed chat launch or the back button.
            tvChat.setVisibility(View.GONE);
            tvMatching.setVisibility(View.VISIBLE);
            tvMatchingSuccess.setText("找到ta了，快来聊天吧~.");
            tvChat.setBackgroundResource(R.drawable.hall_speed_dating_success_chat_shape_success);
            ivEnterRoom.setVisibility(View.GONE);
            ivChat.setVisibility(View.GONE);
            ivMatchFail.setVisibility(View.GONE);

            // Needs mMatchResultEntity to be non-null; this branch is only reached from a non-null
            // result. Missing user info passes a null head image.
            loadMatchAnimation(AppConfig.getUserInfo() != null ? AppConfig.getUserInfo().getHeadimage() : null, mMatchResultEntity.getHeadimage150());
            // P6 is logged here and again when the delay fires, so one success records the event
            // twice.
            StatisticsUtils.onEvent("P6");
            // Reuses the countdown's timer for a delay of 3000. When it fires, it opens a chat
            // with the stored match and closes this screen.
            mRxTimer.delay(3000, new RxTimer.IRxNext() {
                @Override
                public void doNext(long number) {
                    StatisticsUtils.onEvent("P6");
                    ChatLauncher.startChat(mMatchResultEntity.getUid(), mMatchResultEntity.getNickname());
                    finish();
                }
            });

        }
    }


    private void startAnim() {
        // The ripple grows from 35dp to 180dp with a duration of 5000, as a translucent white
        // fill. It is re-applied on every retry before starting.
        mWaveView.setInitialRadius(ConvertUtils.dp2px(35));
        mWaveView.setMaxRadius(ConvertUtils.dp2px(180));
        mWaveView.setDuration(5000);
        mWaveView.setStyle(Paint.Style.FILL);
        mWaveView.setColor(getResources().getColor(R.color.color_4dffffff));
        mWaveView.setInterpolator(new LinearOutSlowInInterpolator());
        mWaveView.startAnimation();
    }


    private void stopAnim() {
        mWaveView.stopAnimation();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void onClick(View view) {
        // For tv_chat, mType 0 means retry. The retry checks the network, swaps back to the
        // searching view, sends a new matchUser, and restarts the animation and countdown. It also
        // clears isBack so the back key is blocked again.
        if (view.getId() == R.id.tv_chat) {
            if (mType == 0) {
                //没有匹配成功
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("网络连接失败");
                    return;
                }

                matchGroup.setVisibility(View.VISIBLE);
                mViewMatchSuccess.setVisibility(View.GONE);
                mViewModel.matchUser(AppCnfSpHelper.getInstance().getUserId() + "");
                startAnim();
                startCountDownTime();
                isBack = false;

            } else {
                //匹配成功 开始聊天
                ChatLauncher.startChat(mMatchResultEntity.getUid(), mMatchResultEntity.getNickname());
                finish();
            }

        } else if (view.getId() == R.id.iv_back) {
            // The back button logs P4 and closes the screen without cancelling any request;
            // onDestroy cancels the timer.
            StatisticsUtils.onEvent("P4");
            finish();
        } else if (view.getId() == R.id.iv_enter_room) {
            StatisticsUtils.onEvent("P5");
            // The int rid is turned into a string before navigating, then this screen closes.
            RoomNavigator.navigateToRoom(this, mMatchResultEntity.getRid() + "");
            finish();
        } else if (view.getId() == R.id.iv_chat) {
            StatisticsUtils.onEvent("P6");
            ChatLauncher.startChat(mMatchResultEntity.getUid(), mMatchResultEntity.getNickname());
            finish();
        }
    }

    /**
     * input1 is the current user's head image and input2 is the match's headimage150. Both are
     * circle-cropped by Glide and registered on one shared dynamicEntity under img_611 and
     * img_612. mSVGAImageView gets a drawable built from videoItem and dynamicEntity when the
     * second image arrives, or when either load fails. A successful first image only registers its
     * bitmap.
     */
    private void loadMatchAnimation(String input1, String input2) {
        g.d callback = new g.d() {
            @Override
            public void onComplete(i videoItem) {
                f dynamicEntity = new f();

                // onComplete arrives asynchronously, so image loading is skipped if the screen is
                // already finishing or destroyed. Glide.with rejects a destroyed activity.
                if (!OnLineMatchingActivity.this.isFinishing() && !OnLineMatchingActivity.this.isDestroyed()) {
                    // 加载第一个图片
                    Glide.with(OnLineMatchingActivity.this)
                            .asBitmap()
                            .load(input1)
                            .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                            .into(new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                                    onBitmapReady((Bitmap) resource, transition);
                                }

                                public void onBitmapReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                    // Only registers the first avatar; it does not set the
                                    // drawable, so the view is updated by the second image's
                                    // callbacks.
                                    dynamicEntity.setDynamicImage(bitmap, "img_611");
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    // If the first avatar fails, the view is still given the
                                    // drawable so the animation shows without that image.
                                    e drawable = new e(videoItem, dynamicEntity);
                                    mSVGAImageView.setImageDrawable(drawable);
                                    mSVGAImageView.b();
                                }
                            });

                    // 加载第二个图片
                    Glide.with(OnLineMatchingActivity.this)
                            .asBitmap()
                            .load(input2)
                            .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                            .into(new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                                    onBitmapReady((Bitmap) resource, transition);
                                }

                                public void onBitmapReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                    // The second avatar's arrival is what puts the combined
                                    // drawable, with whatever images are registered by then, onto
                                    // mSVGAImageView.
                                    dynamicEntity.setDynamicImage(bitmap, "img_612");
                                    e drawable = new e(videoItem, dynamicEntity);
                                    mSVGAImageView.setImageDrawable(drawable);
                                    mSVGAImageView.b();
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    e drawable = new e(videoItem, dynamicEntity);
                                    mSVGAImageView.setImageDrawable(drawable);
                                    mSVGAImageView.b();
                                }
                            });
                }
            }

            @Override
            public void onError() {
            }
        };
        // onError is empty, so if the animation cannot be loaded the view stays blank while the
        // delayed chat launch still goes ahead.
        parser.a("matchsuccess.svga", callback);
    }
}
