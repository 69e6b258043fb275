/*
 * Plays a single dynamic's video full-width, with a spinning loading icon and cover image until
 * the player is prepared. It also adds like, heartbeat and report actions on top. initViews checks
 * the intent extras, wires the controls and sizes the player from the first video's aspect ratio
 * before starting it. onResume, onPause and onDestroy resume, pause and release it. Heartbeat and
 * report controls appear only when the dynamic's author is not the signed-in user, though
 * long-pressing the overlay or the video opens the report dialog for anyone. dataObserver reacts
 * to the view model's results through LiveBus events, marking the like locally and forwarding the
 * dynamic id.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.ijkplayer.widget.media.IjkVideoView;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewActivity;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.round.RoundLinearLayout;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.StatusBarUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.CommonKeys;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DynamicNewEntity;
import com.lanlanex.ubchat.user.ui.dialog.BottomOtherJubaoDialog;
import com.lanlanex.ubchat.user.ui.dialog.ReportDialog;

public class PlayVideoActivity extends AbstractCommonViewActivity<SquareViewModel> {
    private IjkVideoView videoView;
    private ObjectAnimator objectAnimator;
    private ImageView iv_loads;
    /**
     * Set to true only by the like event in dataObserver; afterwards, taps on the like button just
     * show a toast.
     */
    private Boolean isLike = false;
    private View onClickView;
    DynamicNewEntity dynamicNewEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_view;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setLightStatusBar(this, false);
        StatusBarUtils.makeTransparent(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        dynamicNewEntity = (DynamicNewEntity) intent.getSerializableExtra("DynamicNewEntity");
        // Both the url extra and the entity are required; finish plus return keeps the rest of
        // initViews from running. In that case videoView stays null, which the lifecycle methods
        // check for.
        if (TextUtils.isEmpty(url) || dynamicNewEntity == null) {
            ToastHelper.showText("加载异常");
            finish();
            return;
        }

        onClickView = findViewById(R.id.viewOnClick);
        LinearLayout rl_play_voide_heartbeat = findViewById(R.id.rll_play_voide_heartbeat);
        ImageButton iv_fqbar_right_btn = findViewById(R.id.iv_fqbar_right_btn_new);
        RoundLinearLayout rll_give_like = findViewById(R.id.rll_give_like);
        TextView tv_give_like = findViewById(R.id.tv_give_like);
        onClickView.setOnClickListener(view -> finish());

        // This listener is replaced by the one set on the same view further down, which opens the
        // report dialog.
        onClickView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });

        // Compares the dynamic author's uid with the signed-in user's uid; for one's own dynamic
        // the heartbeat and report buttons are hidden.
        if (!TextUtils.equals(dynamicNewEntity.getInfo().getUid(), AppMemContext.getUserEntity().getUid())) {
            // The dynamic id is passed through parseIntSafe, so the view model receives it as an
            // int.
            rl_play_voide_heartbeat.setOnClickListener(view -> mViewModel.beckoningDynamic(dynamicNewEntity.getInfo().getUid(), NumberUtils.parseIntSafe(dynamicNewEntity.getDynamicid())));
            iv_fqbar_right_btn.setVisibility(View.VISIBLE);
            iv_fqbar_right_btn.setOnClickListener(view -> {
                ReportDialog reportDialog = new ReportDialog(this, true);
                reportDialog.setOnCallback(new ReportDialog.ReportDialogCallback() {
                    @Override
                    public void onFollow() {

                    }

                    @Override
                    public void onReport() {
                        // The report sheet is stretched to full width, wrapped in height, stripped
                        // of decor padding and pinned to the bottom of the screen.
                        BottomOtherJubaoDialog bottomOtherJubaoDialog = new BottomOtherJubaoDialog(PlayVideoActivity.this, dynamicNewEntity.getDynamicid(), "");
                        bottomOtherJubaoDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams attributes = bottomOtherJubaoDialog.getWindow().getAttributes();
                        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        bottomOtherJubaoDialog.getWindow().setAttributes(attributes);
                        bottomOtherJubaoDialog.getWindow().setGravity(Gravity.BOTTOM);
                        bottomOtherJubaoDialog.show();
                    }

                    @Override
                    public void onCancelFollow() {

                    }
                });
                reportDialog.show();
            });
        } else {
            rl_play_voide_heartbeat.setVisibility(View.GONE);
            iv_fqbar_right_btn.setVisibility(View.GONE);
        }
        // The label prefix depends only on is_praise being 1; in both branches the count is shown
        // as the raw upnum string.
        if (dynamicNewEntity.getIs_praise() == 1) {
            NumberUtils.setTextSafe(tv_give_like, "已赞 " + dynamicNewEntity.getUpnum());
        } else {
            if (TextUtils.equals("0", dynamicNewEntity.getUpnum()) || TextUtils.isEmpty(dynamicNewEntity.getUpnum())) {
                NumberUtils.setTextSafe(tv_give_like, "点赞 " + dynamicNewEntity.getUpnum());
            } else {
                NumberUtils.setTextSafe(tv_give_like, "点赞 " + dynamicNewEntity.getUpnum());
            }
        }

        rll_give_like.setOnClickListener(view -> {
            // When the entity already has is_praise of 1, a tap only redraws the same label and
            // sends no request.
            if (dynamicNewEntity.getIs_praise() == 1) {
                NumberUtils.setTextSafe(tv_give_like, "已赞 " + dynamicNewEntity.getUpnum());

            } else {
                if (isLike) {
                    ToastHelper.showText("您已经点过赞了");
                } else {
                    // Shows the incremented count right away, before the server confirms; isLike
                    // only becomes true once the like event arrives, so taps before then can call
                    // addPraise again.
                    NumberUtils.setTextSafe(tv_give_like, "已赞 " + (NumberUtils.parseIntSafe(dynamicNewEntity.getUpnum()) + 1));
                    mViewModel.addPraise(0, dynamicNewEntity.getDynamicid(), 3);
                }
            }
        });
        ImageView iv_default = (ImageView) findViewById(R.id.iv_default);
        iv_default.setVisibility(View.VISIBLE);
        iv_loads = (ImageView) findViewById(R.id.iv_loads);
        // One full 360-degree turn every 3000 ms at constant speed, repeated without end until
        // onPrepared or onDestroy cancels it.
        objectAnimator = ObjectAnimator.ofFloat(iv_loads, "rotation", 360);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        LinearInterpolator interpolator = new LinearInterpolator();
        objectAnimator.setInterpolator(interpolator);
        objectAnimator.setDuration(3000);
        objectAnimator.start();
        // The cover comes from the first video entry; dontAnimate makes it appear without a
        // transition.
        if (!TextUtils.equals(dynamicNewEntity.getVideo().get(0).getImageurl(), "")) {
            Glide.with(this).load(dynamicNewEntity.getVideo().get(0).getImageurl()).dontAnimate().into(iv_default);
        }

        onClickView.setOnLongClickListener(view -> {
            ReportDialog reportDialog = new ReportDialog(this, true);
            reportDialog.setOnCallback(new ReportDialog.ReportDialogCallback() {
                @Override
                public void onFollow() {

                }

                @Override
                public void onReport() {
                    BottomOtherJubaoDialog bottomOtherJubaoDialog = new BottomOtherJubaoDialog(PlayVideoActivity.this, dynamicNewEntity.getDynamicid(), "");
                    bottomOtherJubaoDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams attributes = bottomOtherJubaoDialog.getWindow().getAttributes();
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    bottomOtherJubaoDialog.getWindow().setAttributes(attributes);
                    bottomOtherJubaoDialog.getWindow().setGravity(Gravity.BOTTOM);
                    bottomOtherJubaoDialog.show();
                }

                @Override
                public void onCancelFollow() {

                }
            });
            reportDialog.show();
            return true;
        });
        videoView = (IjkVideoView) findViewById(R.id.videoView);
        int videoWidth = dynamicNewEntity.getVideo().get(0).getVideo_width();
        int videoHeight = dynamicNewEntity.getVideo().get(0).getVideo_height();
        // Same sizing as the width-to-height ratio: a 720x1280 video on a 1080-pixel-wide screen
        // gets 1080x1920.
        float scale = (float) videoHeight / (float) videoWidth;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        int height = (int) (ScreenUtils.getScreenWidth() * scale);
        layoutParams.height = height;
        videoView.setLayoutParams(layoutParams);
        // Only a view that is already playing is released before the new URI is set.
        if (videoView.isPlaying()) {
            releaseIjk();
        }

        // Playback uses the url extra, not a URL taken from the entity.
        videoView.setVideoURI(Uri.parse(url));
        videoView.setOnClickListener(view -> finish());

        videoView.setOnLongClickListener(view -> {
            ReportDialog reportDialog = new ReportDialog(this, true);
            reportDialog.setOnCallback(new ReportDialog.ReportDialogCallback() {
                @Override
                public void onFollow() {

                }

                @Override
                public void onReport() {
                    BottomOtherJubaoDialog bottomOtherJubaoDialog = new BottomOtherJubaoDialog(PlayVideoActivity.this, dynamicNewEntity.getDynamicid(), "");
                    bottomOtherJubaoDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams attributes = bottomOtherJubaoDialog.getWindow().getAttributes();
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    bottomOtherJubaoDialog.getWindow().setAttributes(attributes);
                    bottomOtherJubaoDialog.getWindow().setGravity(Gravity.BOTTOM);
                    bottomOtherJubaoDialog.show();
                }

                @Override
                public void onCancelFollow() {

                }
            });
            reportDialog.show();
            return true;
        });
        // Restarts on completion, so the video loops.
        videoView.setOnCompletionListener(iMediaPlayer -> videoView.start());
        // Preparation reveals the video, hides the cover and spinner, and stops the rotation
        // animator.
        videoView.setOnPreparedListener(iMediaPlayer -> {
            videoView.setVisibility(View.VISIBLE);
            iv_default.setVisibility(View.GONE);
            iv_loads.setVisibility(View.GONE);
            objectAnimator.cancel();
        });
        // start is called right after setting the URI; the cover stays up until onPrepared fires.
        videoView.requestFocus();
        videoView.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null when initViews exited early or after onDestroy.
        if (videoView != null) {
            if (!videoView.isPlaying()) {
                videoView.start();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the infinite rotation when the screen closes before the video was ever
        // prepared.
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        if (null != videoView) {
            releaseIjk();
            videoView = null;
        }
    }

    private void releaseIjk() {
        videoView.a();
        videoView.a(true);
        videoView.j();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // A true heartbeat result from the view model shows a success toast; false is ignored.
        LiveBus.getInstance().getEvent(mViewModel.beckoningDynamicTag, Boolean.class)
                .observe(this, aBoolean -> {
                    if (aBoolean) {
                        ToastHelper.showText("心动成功");
                    }
                });
        LiveBus.getInstance().getEvent(mViewModel.updatePraiseStateTag, Boolean.class)
                .observe(this, aBoolean -> {
                    if (aBoolean) {
                    }
                });
        LiveBus.getInstance().getEvent(mViewModel.updatePraiseStateTag, String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String aBoolean) {
                        handleLike(aBoolean);
                    }

                    // A non-empty dynamic id marks the like as done, so further taps only toast.
                    // The id is then re-posted on eventTopic106 for other listeners.
                    private void handleLike(String dynamicId) {
                        if (!TextUtils.isEmpty(dynamicId)) {
                            ToastHelper.showLong("点赞成功");
                            isLike = true;
                            LiveBus.getInstance().postEvent(CommonKeys.eventTopic106, dynamicId);
                            AppLogger.logError("qeqwi", "fs+sp");
                        }
                    }
                });
        // A true event on eventTopic107 restarts playback, as long as the player has not been
        // released.
        LiveBus.getInstance().getEvent(CommonKeys.eventTopic107, Boolean.class)
                .observe(this, aBoolean -> {
                    if(aBoolean){
                        if(videoView != null){
                            videoView.start();
                        }
                    }
                });


    }

}
