/*
 * Shows one dynamic post in detail: the id comes from the intent, SquareViewModel loads it, and
 * setUi fills the author header, photos, video or voice, counts, and a two-tab pager of comments
 * and likes when the loadDynamicNewTag event arrives. Actions on the page go to the view model:
 * commenting, liking, following, sending a heart, deleting and reporting. Their results come back
 * as LiveBus events that finish the page, reload at once, or post a delayed reload through
 * handler2. The comment box moves between three input states kept in showState, and a reply target
 * from the list fragments sets toUid and the hint. Voice posts play through the shared
 * IjkPlayerManager, tracked by isPause and isPlayComplete; onStop resets that playback and
 * onDestroy drops pending reloads.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ijkplayer.widget.media.IjkPlayerManager;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tuikit.tuichat.component.face.Emoji;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.face.FaceFragment;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.CommonEventKeys;
import com.lanlanex.ubchat.common.data.model.FollowDataEntity;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.widget.RoundImageView;
import com.lanlanex.ubchat.common.round.RoundLinearLayout;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.utils.NetworkUtils;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.TimeUtil;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.AddCommentEntity;
import com.lanlanex.ubchat.user.data.model.DynamicCommentListEntity;
import com.lanlanex.ubchat.user.data.model.DynamicNewEntity;
import com.lanlanex.ubchat.user.data.model.PraiseListEntity;
import com.lanlanex.ubchat.user.ui.dialog.BottomOtherJubaoDialog;
import com.lanlanex.ubchat.user.ui.dialog.ReportDialog;
import com.lanlanex.ubchat.user.ui.dialog.ReportDynamicDeatilDialog;
import com.lanlanex.ubchat.user.ui.dynamic.adapter.DynamicNewImagesAdapter;
import com.lanlanex.ubchat.user.ui.dynamic.fragmeent.DynamicCommentFragment;
import com.lanlanex.ubchat.user.ui.dynamic.fragmeent.DynamicLikeFragment;
import com.lanlanex.ubchat.user.utils.EventKeys;
import com.lanlanex.ubchat.user.utils.video.PlayVideoManager;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import com.lanlanex.ubchat.common.data.model.BaseResponse;

/**
 * 动态详情
 */
public class DynamicDetailsNewActivity extends AbsLifecycleActivity<SquareViewModel> {
    /**
     * Intent extra read into showPoi. A value of 1 makes the first setUi call switch the pager to
     * its second page, the like list; any other value, or no extra, leaves the comment page
     * showing.
     */
    public final static String IS_SHOW_LIKE = "show_like";
    /**
     * Intent extra holding the dynamic's int id. It defaults to 0 when absent, and the id is used
     * for loading, commenting, deleting and building the tab fragments.
     */
    public final static String DYNAMIC_ID = "dynamic_id";
    private ImageView faceBtn;
    public int dynamicId;
    private RelativeLayout llComNum,llGiveLike;
    /**
     * tvCommNum and tvLikeNum are the tab labels and get "评论 n" / "点赞 n"; tvCommNum1 and
     * tvLikeNum1 get the bare counts, the same values written to tvInputCommNum and
     * tvInputLikeNum.
     */
    private TextView tvCommNum, tvLikeNum, tvCommNum1, tvLikeNum1;
    private ImageView ivUnderLine, ivUnderLine2, iv_loads;
    private CollapsingToolbarLayout cl_Layout;
    /**
     * Endless rotation of the iv_loads spinner, built in initData and cancelled by the first
     * loadDynamicNewTag event.
     */
    private ObjectAnimator objectAnimator;
    private TextView tvInputCommNum, tvInputLikeNum;
    private RecyclerView rvDynamicImages;
    private RoundImageView ivDynamicImageMainBody;
    private RoundLinearLayout rllHeartBeat;
    private ImageView ivHeartState;
    private TextView tvHeartState;
    private ImageView ivHead, ivNewPeople;
    private TextView tvNickName, tvContent, tvAge;
    private TextView tv_wealth, tv_charm;
    private ImageView iv_age;
    private TextView tvTime;
    private TextView tvPeopleDetails;
    private EditText etCommonInput;
    private ConstraintLayout clVoice;
    private AppBarLayout appBarLayout;
    private LinearLayout ll_send_common, ll_party, ll_age;
    private TextView tvSendCommon;
    private FragmentManager mFragmentManager;
    private FaceFragment mFaceFragment;
    private RelativeLayout mInputMoreView;
    private ImageButton ib_more;
    ImageView ivPlayStatus;
    /**
     * isPause is true while the voice is not playing, so the next tap starts or resumes it.
     * isPlayComplete is true when the next play must set the data source again instead of
     * resuming. Both return to true on playback completion and in onStop.
     */
    boolean isPause = true;
    /**
     * Guards the pager adapter so it is created only on the first setUi call; later reloads update
     * the header but keep the existing fragments.
     */
    private boolean isVpInit;
    private boolean isBool = false;
    private ViewPager vp;
    /**
     * Copy of the IS_SHOW_LIKE extra, checked once when the pager adapter is first set.
     */
    private int showPoi = 0;
    /**
     * Input panel state: 0 means nothing is open, 1 the soft keyboard, 2 the emoji panel. The face
     * button and the outside-touch listener branch on it.
     */
    private int showState = 0;
    /**
     * Created in initViews, reset in onStop and released in onDestroy.
     */
    private MediaPlayer player;
    boolean isPlayComplete = true;
    private ImageView img_del;
    /**
     * Delayed reload path: observers post a message with what = 1 and an 800 ms delay, and this
     * callback then reloads the dynamic so counts and lists catch up. Returning false lets the
     * Handler's own handleMessage run as well, which adds nothing here.
     */
    private Handler handler2 = new Handler(message -> {
        if (message.what == 1) {
            //点赞或者评论会延时reload点赞列表
            mViewModel.loadDynamicNew(dynamicId, 0);
        }
        return false;
    });
    /**
     * Uid of the user being replied to. It is null until a REPLY_TARGET event arrives, is passed
     * unchanged to addComment, and becomes an empty string after a comment is added.
     */
    private String toUid;
    /**
     * Set once a praise succeeds; onDestroy then posts "notify_prise" with the dynamic id so other
     * screens can refresh.
     */
    private boolean initPraise = false;
    @Override
    public int getLayoutId() {
        return R.layout.dynamic_activity_dynamic_detail_new;
    }
    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }
    @Override
    protected void initBundleData() {
        super.initBundleData();
        // Both extras fall back to 0 when missing, which means id 0 and the comment tab.
        dynamicId = getIntent().getIntExtra(DYNAMIC_ID,0);
        showPoi = getIntent().getIntExtra(IS_SHOW_LIKE,0);
    }
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        player = new MediaPlayer();
        // Order matters: initView looks up every view that initData and initEvent use, and
        // initData also requests the first load.
        initView();
        initData();
        initEvent();
    }
    private void initEvent() {
        etCommonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Non-blank text switches the face button icon and highlights the send button;
                // blank or whitespace-only text restores the grey send style and the face icon.
                if (etCommonInput.getText().toString().trim().length() > 0) {
                    ImageLoaderManager.getInstance().loadResImageNoPlaceholder(DynamicDetailsNewActivity.this, R.mipmap.ic_dynamic_content, faceBtn);
                    ll_send_common.setBackgroundResource(R.drawable.shape_edit_dt_dil_true);
                    tvSendCommon.setTextColor(getResources().getColor(R.color.white));
                } else {
                    ImageLoaderManager.getInstance().loadResImageNoPlaceholder(DynamicDetailsNewActivity.this, R.drawable.ic_chat_face, faceBtn);
                    ll_send_common.setBackgroundResource(R.drawable.shape_edit_dt_dil);
                    tvSendCommon.setTextColor(getResources().getColor(R.color.color_B9BABE));
                }
            }
        });
        // Returning true consumes the touch, so the EditText's default touch handling does not
        // run. showKeyboard requests focus and opens the keyboard itself and records showState 1.
        etCommonInput.setOnTouchListener((v, event) -> {
            showKeyboard();
            return true;
        });
        // A touch anywhere on the page closes an open keyboard or emoji panel. Returning false
        // lets the touch continue to the views below, so scrolling and clicks still work.
        findViewById(R.id.coordinator_layout).setOnTouchListener((view, motionEvent) -> {
            if (showState != 0) {
                showState = 0;
                hideKeyboardAndFace();
            }
            return false;
        });
        // Toggle: with the emoji panel open (state 2) the button goes back to the keyboard; from
        // state 0 or 1 it opens the panel.
        faceBtn.setOnClickListener(v -> {
            if (showState == 2) {
                showKeyboard();
            } else {
                showFaceViewGroup();
            }

        });
        tvSendCommon.setOnClickListener(v -> {
            // Blank input only shows a toast. Otherwise the trimmed text is sent with the current
            // toUid, and the result arrives on addCommentTag.
            if (TextUtils.equals("", etCommonInput.getText().toString().trim())) {
                ToastHelper.showLong("请输入发布评论的内容");
            } else {
                mViewModel.addComment(dynamicId + "", etCommonInput.getText().toString().trim(), toUid, "0");
            }
            // The app bar collapses after either outcome, which brings the comment list into view.
            appBarLayout.setExpanded(false, true);
        });
        // Tab header taps: the selected label turns white and bold, the other grey and normal, and
        // the matching underline shows. The comment header selects page 0; the like header below
        // selects page 1.
        llComNum.setOnClickListener(view -> {
            tvLikeNum.setTextColor(0xFFAAAAAA);
            tvCommNum.setTextColor(0xFFFFFFFF);
            tvCommNum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvLikeNum.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ivUnderLine.setVisibility(View.VISIBLE);
            ivUnderLine2.setVisibility(View.INVISIBLE);
            vp.setCurrentItem(0);
        });
        llGiveLike.setOnClickListener(view -> {
            tvLikeNum.setTextColor(0xFFFFFFFF);
            tvCommNum.setTextColor(0xFFAAAAAA);
            tvCommNum.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvLikeNum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ivUnderLine.setVisibility(View.INVISIBLE);
            ivUnderLine2.setVisibility(View.VISIBLE);
            vp.setCurrentItem(1);
        });
        // Repeats the same styling when the user swipes between pages, so headers and pager stay
        // in step however the page changed.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) { }
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tvLikeNum.setTextColor(0xFFAAAAAA);
                    tvCommNum.setTextColor(0xFFFFFFFF);
                    tvCommNum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvLikeNum.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    ivUnderLine.setVisibility(View.VISIBLE);
                    ivUnderLine2.setVisibility(View.INVISIBLE);
                } else {
                    tvLikeNum.setTextColor(0xFFFFFFFF);
                    tvCommNum.setTextColor(0xFFAAAAAA);
                    tvCommNum.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvLikeNum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    ivUnderLine.setVisibility(View.INVISIBLE);
                    ivUnderLine2.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) { }
        });
    }
    private void initData() {
        // Starting style matches page 0, the comment tab. setUi may later switch to the like page
        // when showPoi is 1.
        tvLikeNum.setTextColor(getResources().getColor(R.color.color_AAAAAA));
        tvCommNum.setTextColor(getResources().getColor(R.color.white));
        tvCommNum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvLikeNum.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ivUnderLine.setVisibility(View.VISIBLE);
        ivUnderLine2.setVisibility(View.INVISIBLE);
        vp.setCurrentItem(0);
        // One full 360° turn every 3000 ms at constant speed, repeated forever until cancelled.
        objectAnimator = ObjectAnimator.ofFloat(iv_loads, "rotation", 360);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(3000);
        // Keeps at least 63 dp of the collapsing toolbar on screen when the app bar is fully
        // collapsed.
        cl_Layout.setMinimumHeight(DensityUtils.dpToPx(this, 63));
        // Offline, the spinner is hidden instead of started, but the load below is still
        // requested.
        if (NetworkUtils.isConnected()) {
            objectAnimator.start();
        } else {
            iv_loads.setVisibility(View.GONE);
        }
        // The first load of the dynamic. Reloads elsewhere pass 0 as the second argument; only
        // this call passes 1.
        mViewModel.loadDynamicNew(dynamicId, 1);
    }
    private void initView() {
        ib_more = findViewById(R.id.ib_more);
        ivHead = findViewById(R.id.ivHead);
        rvDynamicImages = findViewById(R.id.rv_dynamic_images);
        tvNickName = findViewById(R.id.tvNickName);
        ll_age = findViewById(R.id.ll_age);
        ll_party = findViewById(R.id.ll_party);
        ivNewPeople = findViewById(R.id.ivNewPeople);
        tv_wealth = findViewById(R.id.tv_wealth);
        tv_charm = findViewById(R.id.tv_charm);
        iv_age = findViewById(R.id.iv_age);
        tvAge = findViewById(R.id.tvAge);
        tvPeopleDetails = findViewById(R.id.tvPeopleDetails);
        tvInputLikeNum = findViewById(R.id.tvLikeNum);
        tvLikeNum1 = findViewById(R.id.tvLikeNum1);
        appBarLayout = findViewById(R.id.appBarLayout);
        tvContent = findViewById(R.id.tvContent);
        tvCommNum = findViewById(R.id.tv_comm_num);
        tvLikeNum = findViewById(R.id.tv_give_like_num);
        clVoice = findViewById(R.id.clVoice);
        ivPlayStatus = findViewById(R.id.ivPlayStatus);
        tvTime = findViewById(R.id.tvTime);
        etCommonInput = findViewById(R.id.et_common_input);
        tvSendCommon = findViewById(R.id.tv_send_common);
        ll_send_common = findViewById(R.id.ll_send_common);
        llComNum = findViewById(R.id.ll_comm_num);
        llGiveLike = findViewById(R.id.ll_give_like);
        tvInputCommNum = findViewById(R.id.tvCommentNum);
        tvCommNum1 = findViewById(R.id.tvCommentNum1);
        ivUnderLine = findViewById(R.id.iv_underline);
        ivUnderLine2 = findViewById(R.id.iv_underline2);
        mInputMoreView = findViewById(R.id.more_groups);
        faceBtn = findViewById(R.id.face_btn);
        iv_loads = findViewById(R.id.iv_loads);
        vp = findViewById(R.id.vp);
        img_del = findViewById(R.id.img_del);
        cl_Layout = findViewById(R.id.cl_Layout);
        ivDynamicImageMainBody = findViewById(R.id.iv_dynamic_image_main_body);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The delete button only opens a confirmation dialog. Confirming calls deleteDynamic, and
        // the deleteDynamicTag observer closes the page.
        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GeneralDialog dialog = new GeneralDialog(DynamicDetailsNewActivity.this);
                dialog.setTitle("删除动态");
                dialog.setContent("您是否确认删除此动态");
                dialog.setBtnText("取消", "确认");
                dialog.setOnClickListener(new GeneralDialog.ButtonListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                    @Override
                    public void onConfirm() {
                        // The dialog is not dismissed here; the page finishes when deleteDynamicTag
                        // posts a response.
                        mViewModel.deleteDynamic((long) dynamicId);
                    }
                });
                // The dialog cannot be dismissed with back or an outside tap, so one of the two
                // buttons must be chosen.
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    private void showFaceViewGroup() {
        // Hides the keyboard before showing the emoji panel so both never take the screen
        // together, then records state 2.
        KeyboardUtils.hideSoftInput(etCommonInput);
        faceBtn.setImageResource(R.mipmap.ic_dynamic_content);
        showState = 2;
        // The fragment manager and FaceFragment are created once and reused on later openings; the
        // listener below is set again each time.
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        if (mFaceFragment == null) {
            mFaceFragment = new FaceFragment();
        }
        mInputMoreView.setVisibility(View.VISIBLE);
        mFaceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onEmojiClick(Emoji emoji) {
                // Inserts the emoji's text at the cursor, then lets FaceManager redraw the whole
                // text with emoji images. The panel closes after each pick and the send button is
                // set back to its grey style.
                int index = etCommonInput.getSelectionStart();
                Editable editable = etCommonInput.getText();
                editable.insert(index, emoji.getFilter());
                String content = editable.toString();
                FaceManager.handlerEmojiText(etCommonInput, content, true);
                mInputMoreView.setVisibility(View.GONE);
                tvSendCommon.setTextColor(getResources().getColor(R.color.color_B9BABE));
                ll_send_common.setBackgroundResource(R.drawable.shape_edit_dt_dil);
            }

            @Override
            public void onCustomFaceClick(int faceId, Emoji emoji) {

            }

            @Override
            public void onEmojiDelete() {
                // Backspace from the panel. If the character before the cursor is ']', it scans
                // back to the nearest '[' and tests that bracketed run with
                // FaceManager.isFaceChar. Example: with "hi[smile]" and the cursor at 9, '[' is
                // found at index 2, so 7 characters are copied. If they form a known emoji, all 7
                // are deleted at once.
                int index = etCommonInput.getSelectionStart();
                Editable editable = etCommonInput.getText();
                // Nothing to delete when the cursor is at the start of the text.
                if (index <= 0) {
                    return;
                }
                boolean isDeleted = false;
                if (editable.charAt(index - 1) == ']') {
                    for (int i = index - 2; i >= 0; i--) {
                        if (editable.charAt(i) == '[') {
                            char[] temp = new char[index - i];
                            int j = 0;
                            while (i < index) {
                                temp[j++] = editable.charAt(i);
                                i++;
                            }
                            if (FaceManager.isFaceChar(String.valueOf(temp))) {
                                editable.delete(index - temp.length, index);
                                isDeleted = true;
                            }
                            // Only the nearest '[' is considered; after testing it the scan stops,
                            // whether or not it matched.
                            break;
                        }
                    }
                }
                // Fallback for plain text, an unknown bracketed run, or a ']' with no '[' before
                // it: delete the single character before the cursor.
                if (!isDeleted) {
                    editable.delete(index - 1, index);
                }
            }
        });
        // commitAllowingStateLoss lets the panel be shown even after the activity has saved its
        // state, without an exception.
        mFragmentManager.beginTransaction().replace(R.id.more_groups, mFaceFragment).commitAllowingStateLoss();
    }

    private void showKeyboard() {
        // Hides the emoji panel, focuses the input and opens the soft keyboard, and resets the
        // face button icon. It is called by taps on the input, by the face button from state 2,
        // and after choosing a reply target.
        showState = 1;
        mInputMoreView.setVisibility(View.GONE);
        etCommonInput.setFocusable(true);
        etCommonInput.requestFocus();
        KeyboardUtils.showSoftInput(etCommonInput);
        faceBtn.setImageResource(R.drawable.ic_chat_face);
    }

    private void hideKeyboardAndFace() {
        // Closes both keyboard and emoji panel. It runs after an outside touch, after a comment is
        // added or deleted, and after a heart succeeds.
        showState = 0;
        faceBtn.setImageResource(R.drawable.ic_chat_face);
        KeyboardUtils.hideSoftInput(etCommonInput);
        mInputMoreView.setVisibility(View.GONE);
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // A comment or like row chosen in a list fragment becomes the reply target. Comment rows
        // give their uid directly; like rows have their uid turned into a string. Other object
        // types leave toUid and the hint unchanged but still open the keyboard.
        LiveBus.getInstance().getEvent(EventKeys.REPLY_TARGET, Object.class).observe(this, o -> {
            if (o == null) {
                return;
            }
            if (o instanceof DynamicCommentListEntity) {
                DynamicCommentListEntity bean = (DynamicCommentListEntity) o;
                toUid = bean.getUid();
                etCommonInput.setHint("回复@" + bean.getNickname());
            } else if (o instanceof PraiseListEntity) {
                PraiseListEntity bean = (PraiseListEntity) o;
                toUid = bean.getUid() + "";
                etCommonInput.setHint("回复@" + bean.getNickname());
            }
            showKeyboard();
        });
        // Any non-null delete response closes the page and posts DYNAMIC_DELETED so other screens
        // can drop the post.
        LiveBus.getInstance().getEvent(mViewModel.deleteDynamicTag, BaseResponse.class).observe(this, response -> {
            if (response != null) {
                finish();
                LiveBus.getInstance().postEvent(EventTopics.DYNAMIC_DELETED, true);
            }
        });

        // After a successful comment: the fragments are told through COMMENT_CHANGED, the counts
        // reload at once, and the input, reply target and hint go back to their defaults.
        LiveBus.getInstance().getEvent(mViewModel.addCommentTag, AddCommentEntity.class).observe(this, addCommentEntity -> {
            if (addCommentEntity != null) {
                LiveBus.getInstance().postEvent(EventKeys.COMMENT_CHANGED, 0);
                mViewModel.loadDynamicNew(dynamicId, 0);
                toUid = "";
                etCommonInput.setText("");
                etCommonInput.setHint("请输入评论～");
                hideKeyboardAndFace();
            }
        });
        // A successful comment deletion reloads the counts at once and notifies the fragments.
        LiveBus.getInstance().getEvent(mViewModel.deleteCommentTag, Boolean.class).observe(this, aBoolean -> {
            if (aBoolean) {
                mViewModel.loadDynamicNew(dynamicId, 0);
                LiveBus.getInstance().postEvent(EventKeys.COMMENT_CHANGED, 0);
                hideKeyboardAndFace();
            }
        });
        // Heart success shows a toast and schedules the 800 ms delayed reload through handler2.
        LiveBus.getInstance().getEvent(mViewModel.beckoningDynamicTag, Boolean.class).observe(this, aBoolean -> {
            if (aBoolean) {
                ToastHelper.showLong("心动成功");
                //点赞或者评论会延时reload点赞列表
                Message message = handler2.obtainMessage();
                message.what = 1;
                handler2.sendMessageDelayed(message, 800);
                hideKeyboardAndFace();
            }
        });
        // The spinner stops on any load result, including a null one. Only a non-null entity
        // redraws the page, so a failed reload keeps the last content.
        LiveBus.getInstance().getEvent(mViewModel.loadDynamicNewTag, DynamicNewEntity.class).observe(this, entity -> {
            objectAnimator.cancel();
            iv_loads.setVisibility(View.GONE);
            if (entity != null) {
                setUi(entity);
            }
        });
        // The follow result is an Integer; any value other than -1 counts as success and schedules
        // a delayed reload.
        LiveBus.getInstance().getEvent(mViewModel.followUserTag, Integer.class).observe(this, integer -> {
            if (integer != -1) {
                ToastHelper.showLong("关注成功");
                //点赞或者评论会延时reload点赞列表
                Message message = handler2.obtainMessage();
                message.what = 1;
                handler2.sendMessageDelayed(message, 800);
            }
        });
        // A non-null unfollow result schedules the delayed reload, so the is_follow value read by
        // the more-menu dialog is refreshed.
        LiveBus.getInstance().getEvent(mViewModel.cancelFollowNoticeTag, FollowDataEntity.class).observe(this, followDataEntity -> {
            if (followDataEntity != null) {
                //点赞或者评论会延时reload点赞列表
                Message message = handler2.obtainMessage();
                message.what = 1;
                handler2.sendMessageDelayed(message, 800);
            }
        });
        // Any DYNAMIC_UPDATED event, whatever its string, schedules a delayed reload.
        LiveBus.getInstance().getEvent(EventTopics.DYNAMIC_UPDATED, String.class).observe(this, s -> {
            //点赞或者评论会延时reload点赞列表
            Message message = handler2.obtainMessage();
            message.what = 1;
            handler2.sendMessageDelayed(message, 800);
        });
        // A non-empty string payload counts as a successful praise. It shows a toast, schedules
        // the delayed reload, and marks initPraise for onDestroy.
        LiveBus.getInstance().getEvent(mViewModel.updatePraiseStateTag, Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                handlePraise((String) o);
            }

            public void handlePraise(String str) {
                if (!TextUtils.isEmpty(str)) {
                    ToastHelper.showLong("点赞成功");
                    //点赞或者评论会延时reload点赞列表
                    Message message = handler2.obtainMessage();
                    message.what = 1;
                    handler2.sendMessageDelayed(message, 800);
                    initPraise = true;

                }
            }
        });
        // Only a true value triggers the delayed reload; false is ignored.
        LiveBus.getInstance().getEvent(CommonEventKeys.DYNAMIC_REFRESH, Boolean.class).observe(this, aBoolean -> {
            if (aBoolean) {
                //点赞或者评论会延时reload点赞列表
                Message message = handler2.obtainMessage();
                message.what = 1;
                handler2.sendMessageDelayed(message, 800);
            }
        });
    }

    private void setUi(DynamicNewEntity entity) {
        //头像
        ImageLoaderManager.getInstance().loadListImage(this,
                entity.getInfo().getHeadimage(), ivHead);
        // The viewer's own dynamic shows the delete button; anyone else's shows the more menu for
        // follow and report.
        if (TextUtils.equals(entity.getInfo().getUid(), AppMemContext.getUserEntity().getUid())) {
            ib_more.setVisibility(View.GONE);
            img_del.setVisibility(View.VISIBLE);
        } else {
            ib_more.setVisibility(View.VISIBLE);
            img_del.setVisibility(View.GONE);
        }
        // Single-digit levels get a leading space so one- and two-digit levels line up. For
        // example "5" shows " 5" and "12" shows "12". A level of "0" is shown as " 1".
        if (!TextUtils.equals("0", entity.getInfo().getWealth_level())) {
            tv_wealth.setText((entity.getInfo().getWealth_level().length() == 1 ?
                    " " + entity.getInfo().getWealth_level()
                    : entity.getInfo().getWealth_level()));
        }else {
            tv_wealth.setText(" 1");
        }
        if (!TextUtils.equals("0", entity.getInfo().getCharm_level())) {
            tv_charm.setText((entity.getInfo().getCharm_level().length() == 1 ?
                    " " + entity.getInfo().getCharm_level()
                    : entity.getInfo().getCharm_level()));
        }else {
            tv_charm.setText(" 1");
        }
        //用户性别
        if (TextUtils.equals("1", entity.getInfo().getSex() + "")) {
            // Sex value 1 uses the boy background and icon with no top margin; value 2 below uses
            // the girl ones with a 1 px top margin. Any other value leaves the views as they were.
            ll_age.setBackgroundResource(R.mipmap.ll_sex_dt_boy);
            iv_age.setImageResource(R.mipmap.sex_dt_boy);
            LinearLayout.LayoutParams ll_params = (LinearLayout.LayoutParams) iv_age.getLayoutParams();
            ll_params.topMargin = 0;
            iv_age.setLayoutParams(ll_params);
        } else if (TextUtils.equals("2", entity.getInfo().getSex() + "")) {
            ll_age.setBackgroundResource(R.mipmap.ll_sex_dt_girl);
            iv_age.setImageResource(R.mipmap.sex_dt_girl);
            LinearLayout.LayoutParams ll_params = (LinearLayout.LayoutParams) iv_age.getLayoutParams();
            ll_params.topMargin = 1;
            iv_age.setLayoutParams(ll_params);
        }
        //用户年龄
        tvAge.setText(entity.getInfo().getAge() + "");
        //首次进入初始化底部
        if (!isVpInit) {
            // Built once per activity. Each fragment receives the dynamic id and the author uid
            // from the first loaded entity.
            isVpInit = true;
            vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    if (position == 0) {
                        return DynamicCommentFragment.newInstance(dynamicId + "", entity.getInfo().getUid());
                    }
                    return DynamicLikeFragment.newInstance(dynamicId + "", entity.getInfo().getUid());
                }
                @Override
                public int getCount() {
                    return 2;
                }
            });
            // Applies IS_SHOW_LIKE only now, because the pager has no pages before its adapter is
            // set.
            if (showPoi == 1) {
                vp.setCurrentItem(1);
            }

        }
        //头像框动画
        SVGAImageView svgFrame = findViewById(R.id.svg_frame);
        // No avatar frame: svgFrame.e() runs and the view is hidden. Otherwise AvatarFrameLoader
        // loads the frame at a 65 dp size.
        if (TextUtils.isEmpty(entity.getInfo().getAvatar_frame())) {
            svgFrame.e();
            svgFrame.setVisibility(View.GONE);
        } else {
            svgFrame.setVisibility(View.VISIBLE);
            AvatarFrameLoader.load(this, entity.getInfo().getAvatar_frame(), svgFrame, ConvertUtils.dp2px(65.0F));
        }
        //动态图片
        if (entity.getPhoto() != null && entity.getPhoto().size() > 0) {
            // Two or more photos go into a grid; exactly one uses the single sized image view
            // below. A null or empty photo list shows neither.
            if (entity.getPhoto().size() > 1) {
                ivDynamicImageMainBody.setVisibility(View.GONE);
                rvDynamicImages.setVisibility(View.VISIBLE);
                DynamicNewImagesAdapter adapter = new DynamicNewImagesAdapter();
                // Three columns; each tile click opens the viewer at the tapped position.
                GridLayoutManager manager = new GridLayoutManager(this, 3);
                adapter.setNewData(entity.getPhoto());
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Each tile click first sets the viewer's options from the owner check and
                        // the praise state, always passing the current like count, then opens the
                        // viewer.
                        if (TextUtils.equals(entity.getInfo().getUid(), AppMemContext.getUserEntity().getUid())) {
                            com.wanglu.photoviewerlibrary.c.a.a(false);
                        } else {
                            com.wanglu.photoviewerlibrary.c.a.a(true);
                        }
                        if (TextUtils.equals(entity.getIs_praise() + "", "1")) {
                            com.wanglu.photoviewerlibrary.c.a.b(true);
                            com.wanglu.photoviewerlibrary.c.a.a(entity.getUpnum());
                        } else {
                            com.wanglu.photoviewerlibrary.c.a.b(false);
                            com.wanglu.photoviewerlibrary.c.a.a(entity.getUpnum());
                        }
                        // The viewer gets the large image urls for all photos, while the grid
                        // itself is filled by the adapter from the same photo list.
                        ArrayList<String> imgList = new ArrayList<>();
                        for (int i = 0; i < entity.getPhoto().size(); i++) {
                            imgList.add(entity.getPhoto().get(i).getPhotobigurl());
                        }
                        // The Function0 callback reloads the dynamic and returns null, which
                        // Kotlin accepts in place of Unit from Java.
                        com.wanglu.photoviewerlibrary.c.a.a(imgList).a(rvDynamicImages).a(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                mViewModel.loadDynamicNew(dynamicId, 0);
                                return null;
                            }
                        }).a(new com.wanglu.photoviewerlibrary.b_2() {
                            @Override
                            public void onLongClick(View view) {
                                // A long press in the viewer opens a report dialog; only its
                                // report action does anything, opening the bottom report sheet for
                                // this dynamic.
                                ReportDialog dialog = new ReportDialog(DynamicDetailsNewActivity.this, true);
                                dialog.setOnCallback(new ReportDialog.ReportDialogCallback() {
                                    @Override
                                    public void onFollow() {
                                    }
                                    @Override
                                    public void onCancelFollow() {
                                    }
                                    @Override
                                    public void onReport() {
                                        BottomOtherJubaoDialog jubaoDialog = new BottomOtherJubaoDialog(DynamicDetailsNewActivity.this, entity.getDynamicid(), "");
                                        jubaoDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                                        WindowManager.LayoutParams layoutParams = jubaoDialog.getWindow().getAttributes();
                                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the
                                        // sheet spans the full width with its content height and
                                        // sits at the bottom of the screen.
                                        layoutParams.width = -1;
                                        layoutParams.height = -2;
                                        jubaoDialog.getWindow().setAttributes(layoutParams);
                                        jubaoDialog.getWindow().setGravity(Gravity.BOTTOM);
                                        jubaoDialog.show();
                                    }
                                });
                                dialog.show();
                            }
                        }).a(position).b(new com.wanglu.photoviewerlibrary.c.c_2() {
                            @Override
                            public void show(ImageView imageView, String url) {
                                // Each viewer image is loaded with Glide and fitCenter, so the
                                // whole picture shows without cropping.
                                Glide.with(DynamicDetailsNewActivity.this).load(url).fitCenter().into(imageView);
                            }
                        }).a(DynamicDetailsNewActivity.this);
                        // Registers the heart, like and report callbacks that onImgCallback
                        // attaches to the viewer, using this entity.
                        onImgCallback(entity);
                    }
                });
                rvDynamicImages.setLayoutManager(manager);
                rvDynamicImages.setAdapter(adapter);
            } else {
                ivDynamicImageMainBody.setVisibility(View.VISIBLE);
                DynamicNewEntity.PhotoBean bean = entity.getPhoto().get(0);
                // One image is sized into a box from 163 dp to 247 dp on each side, keeping its
                // aspect ratio where it can. Square images use 172 dp for the width. The picture
                // is then cropped to fill that box.
                int maxHeight = DensityUtils.dpToPx(this, 247);
                int minHeight = DensityUtils.dpToPx(this, 163);
                int width = bean.getPhoto_width();
                int height = bean.getPhoto_height();
                // Example with 1 dp = 1 px: 1000x500 gives height 500*247/1000 = 123, raised to
                // 163, width 247.
                if (bean.getPhoto_height() > maxHeight || bean.getPhoto_width() > maxHeight) {
                    // This runs only when a side exceeds 247 dp; the longer side becomes 247 dp.
                    // Tall example with 1 dp = 1 px: 500x1000 gives width 500*247/1000 = 123,
                    // raised to 163, and height 247. A large square ends at width 172 and height
                    // 247.
                    if (bean.getPhoto_width() > bean.getPhoto_height()) {
                        //宽图
                        height = bean.getPhoto_height() * maxHeight / bean.getPhoto_width();
                        height = Math.max(height, minHeight);
                        width = maxHeight;
                    } else if (bean.getPhoto_width() == bean.getPhoto_height()) {
                        //方图
                        width = DensityUtils.dpToPx(this, 172);
                        height = bean.getPhoto_height() * maxHeight / bean.getPhoto_width();
                        height = Math.max(height, DensityUtils.dpToPx(this, 172));
                    } else {
                        //长图
                        width = bean.getPhoto_width() * maxHeight / bean.getPhoto_height();
                        width = Math.max(width, minHeight);
                        height = maxHeight;
                    }

                }
                // This runs when either side is still under 163 dp. Tall images keep their height,
                // capped at 247 dp, and get width 163 dp. Square images get width 172 dp and
                // height 163 dp. Wide images are stretched; with 1 dp = 1 px, 200x100 gives width
                // 200*163/100 = 326, capped at 247, and height 163.
                if (height < minHeight || width < minHeight) {
                    //太小放大
                    if (bean.getPhoto_width() < bean.getPhoto_height()) {
                        //长图
                        height = height * minHeight / minHeight;
                        height = Math.min(height, maxHeight);
                        width = minHeight;
                    } else if (bean.getPhoto_width() == bean.getPhoto_height()) {
                        //正方图
                        width = DensityUtils.dpToPx(this, 172);
                        height = minHeight;
                        height = Math.min(height, DensityUtils.dpToPx(this, 172));
                    } else {
                        //宽图
                        width = width * minHeight / height;
                        width = Math.min(width, maxHeight);
                        height = minHeight;
                    }
                }
                // The view's own layout params receive the computed pixel size, and the grid is
                // hidden for the single-image case.
                ViewGroup.LayoutParams layoutParams = ivDynamicImageMainBody.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                ivDynamicImageMainBody.setLayoutParams(layoutParams);
                rvDynamicImages.setVisibility(View.GONE);
                Glide.with(DynamicDetailsNewActivity.this)
                        .load(entity.getPhoto().get(0).getPhotothumburl())
                        .centerCrop()
                        .into(ivDynamicImageMainBody);
                // A tap sets the same viewer options as the grid tiles, then opens the viewer with
                // the thumbnail url at position 0 and attaches the onImgCallback handlers.
                ivDynamicImageMainBody.setOnClickListener(view -> {
                    if (TextUtils.equals(entity.getInfo().getUid(), AppMemContext.getUserEntity().getUid())) {
                        com.wanglu.photoviewerlibrary.c.a.a(false);
                    } else {
                        com.wanglu.photoviewerlibrary.c.a.a(true);
                    }
                    if (TextUtils.equals(entity.getIs_praise() + "", "1")) {
                        com.wanglu.photoviewerlibrary.c.a.b(true);
                        com.wanglu.photoviewerlibrary.c.a.a(entity.getUpnum());
                    } else {
                        com.wanglu.photoviewerlibrary.c.a.b(false);
                        com.wanglu.photoviewerlibrary.c.a.a(entity.getUpnum());
                    }
                    com.wanglu.photoviewerlibrary.c.a.a(entity.getPhoto().get(0).getPhotothumburl(), ivDynamicImageMainBody).b(new com.wanglu.photoviewerlibrary.c.c_2() {
                        @Override
                        public void show(ImageView imageView, String url) {
                            Glide.with(DynamicDetailsNewActivity.this).load(url).fitCenter().into(imageView);
                        }
                    }).a(new com.wanglu.photoviewerlibrary.b_2() {
                        @Override
                        public void onLongClick(View view) {
                            ReportDialog dialog = new ReportDialog(DynamicDetailsNewActivity.this, true);
                            dialog.setOnCallback(new ReportDialog.ReportDialogCallback() {
                                @Override
                                public void onFollow() {
                                }
                                @Override
                                public void onCancelFollow() {
                                }
                                @Override
                                public void onReport() {
                                    BottomOtherJubaoDialog jubaoDialog = new BottomOtherJubaoDialog(DynamicDetailsNewActivity.this, entity.getDynamicid(), "");
                                    jubaoDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                                    WindowManager.LayoutParams layoutParams = jubaoDialog.getWindow().getAttributes();
                                    layoutParams.width = -1;
                                    layoutParams.height = -2;
                                    jubaoDialog.getWindow().setAttributes(layoutParams);
                                    jubaoDialog.getWindow().setGravity(Gravity.BOTTOM);
                                    jubaoDialog.show();
                                }
                            });
                            dialog.show();
                        }
                    }).a(0).a(DynamicDetailsNewActivity.this);
                    onImgCallback(entity);
                });
            }
        }
        //动态时间/地区
        if (!TextUtils.equals("", entity.getCurtime())) {
            // curtime is parsed as a long for TimeUtil. The line joins time, view count and
            // position; an empty curtime leaves this text unchanged.
            String timeString = TimeUtil.instance.getAnchorPlayTime(Long.parseLong(entity.getCurtime()));
            tvPeopleDetails.setText(timeString + " 浏览" + entity.getViewsnum() + "次 " + entity.getPosition());
        }
        //文字
        if (entity.getContent() != null && !entity.getContent().isEmpty()) {
            // Text is shown only when non-null and non-empty; otherwise the view is removed from
            // the layout.
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(entity.getContent());
        } else {
            tvContent.setVisibility(View.GONE);
        }
        //是否是新人
        if (TextUtils.equals("1", entity.getInfo().getIs_new())) {
            // The new-user badge shows only when is_new is exactly "1".
            ivNewPeople.setVisibility(View.VISIBLE);
        } else {
            ivNewPeople.setVisibility(View.GONE);
        }
        // A user_room_status of "2" or "3" shows the party badge with its background image; any
        // other value hides it.
        if (TextUtils.equals(entity.getInfo().getUser_room_status(), "3") || TextUtils.equals(entity.getInfo().getUser_room_status(), "2")) {
            ll_party.setVisibility(View.VISIBLE);
            ImageView imgPdz = findViewById(R.id.img_pdz);
            ImageLoaderManager.getInstance().loadResImageNoPlaceholder(this, R.mipmap.bg_search_list_open, imgPdz);
        } else {
            ll_party.setVisibility(View.GONE);
        }
        // The count strings are written as given by the server into both count pairs and the two
        // tab labels.
        tvInputLikeNum.setText(entity.getUpnum());
        tvInputCommNum.setText(entity.getReplynum());
        tvLikeNum1.setText(entity.getUpnum());
        tvCommNum1.setText(entity.getReplynum());
        tvNickName.setText(entity.getInfo().getNickname());
        tvCommNum.setText("评论 " + entity.getReplynum());
        tvLikeNum.setText("点赞 " + entity.getUpnum());
        // The like icon follows is_praise: 1 shows the liked drawable on both like counters,
        // anything else the unliked one.
        if (entity.getIs_praise() == 1) {
            tvInputLikeNum.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.icon_like_2), null, null, null);
            tvLikeNum1.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.icon_like_2), null, null, null);
        } else {
            tvInputLikeNum.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.icon_un_like_2), null, null, null);
            tvLikeNum1.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.icon_un_like_2), null, null, null);
        }
        //语音动态
        if (entity.getVoice() != null && entity.getVoice().size() > 0) {
            // Only the first voice clip is used. Its duration is shown followed by two single
            // quotes.
            clVoice.setVisibility(View.VISIBLE);
            tvTime.setText(entity.getVoice().get(0).getDuration() + "''");
            ivPlayStatus.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(entity.getVoice().get(0).getVoiceurl())) {
                    // Tapping while paused or stopped either loads the url fresh, after stopping
                    // whatever IjkPlayerManager was playing, or resumes a pause. The icon changes
                    // to pause first. Tapping while playing pauses and marks the clip as not
                    // complete, so the next tap resumes it.
                    if (isPause) {
                        ImageLoaderManager.getInstance().loadResImageNoPlaceholder(this, R.mipmap.ic_voice_pause, ivPlayStatus);
                        isPause = false;
                        try {
                            if (isPlayComplete) {
                                IjkPlayerManager.getInstance().stop();
                                IjkPlayerManager.getInstance().setDataSource(entity.getVoice().get(0).getVoiceurl());
                                isPlayComplete = false;
                            } else {
                                IjkPlayerManager.getInstance().resume();
                            }
                            // The player starts itself once prepared. On completion both flags
                            // return to true, so the next tap reloads the clip, and the play icon
                            // is restored.
                            IjkPlayerManager.getInstance().getPlayer().setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(IMediaPlayer mp) {
                                    mp.start();
                                }
                            });
                            IjkPlayerManager.getInstance().getPlayer().setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(IMediaPlayer mp) {
                                    isPause = true;
                                    isPlayComplete = true;
                                    if (IjkPlayerManager.getInstance().isPlaying()) {
                                        IjkPlayerManager.getInstance().pause();
                                    } else {
                                        IjkPlayerManager.getInstance().stop();
                                    }
                                    ImageLoaderManager.getInstance().loadResImageNoPlaceholder(DynamicDetailsNewActivity.this, R.mipmap.ic_voice_play, ivPlayStatus);
                                }
                            });
                        } catch (Exception e) {
                            // Errors from setting up the player are only printed. isPause is
                            // already false at this point, so the icon stays on pause.
                            e.printStackTrace();
                        }
                    } else {
                        isPause = true;
                        ImageLoaderManager.getInstance().loadResImageNoPlaceholder(this, R.mipmap.ic_voice_play, ivPlayStatus);
                        IjkPlayerManager.getInstance().pause();
                        isPlayComplete = false;
                    }
                }
            });
        }
        //处理视频
        if (entity.getVideo() != null && entity.getVideo().size() > 0) {
            // The video block reuses the single image view, after the photo block, with the small
            // video marker shown. Its size and click listener replace any set for a photo.
            findViewById(R.id.iv_video_small).setVisibility(View.VISIBLE);
            ivDynamicImageMainBody.setVisibility(View.VISIBLE);
            DynamicNewEntity.VideoBean bean = entity.getVideo().get(0);
            // Same 163–247 dp sizing rules as for a single photo, applied to the video's width and
            // height. The cover is loaded with fitCenter, not cropped.
            int maxHeight = DensityUtils.dpToPx(this, 247);
            int minHeight = DensityUtils.dpToPx(this, 163);
            int width = bean.getVideo_width();
            int height = bean.getVideo_height();
            if (bean.getVideo_height() > maxHeight || bean.getVideo_width() > maxHeight) {
                if (bean.getVideo_width() > bean.getVideo_height()) {
                    //宽图
                    height = bean.getVideo_height() * maxHeight / bean.getVideo_width();
                    height = Math.max(height, minHeight);
                    width = maxHeight;
                } else if (bean.getVideo_width() == bean.getVideo_height()) {
                    //方图
                    width = DensityUtils.dpToPx(this, 172);
                    height = bean.getVideo_height() * maxHeight / bean.getVideo_width();
                    height = Math.max(height, DensityUtils.dpToPx(this, 172));
                } else {
                    //长图
                    width = bean.getVideo_width() * maxHeight / bean.getVideo_height();
                    width = Math.max(width, minHeight);
                    height = maxHeight;
                }

            }
            if (height < minHeight || width < minHeight) {
                //太小放大
                if (bean.getVideo_width() < bean.getVideo_height()) {
                    //长图
                    height = height * minHeight / minHeight;
                    height = Math.min(height, maxHeight);
                    width = minHeight;
                } else if (bean.getVideo_width() == bean.getVideo_height()) {
                    //正方图
                    width = DensityUtils.dpToPx(this, 172);
                    height = minHeight;
                    height = Math.min(height, DensityUtils.dpToPx(this, 172));
                } else {
                    //宽图
                    width = width * minHeight / height;
                    width = Math.min(width, maxHeight);
                    height = minHeight;
                }
            }
            ViewGroup.LayoutParams layoutParams = ivDynamicImageMainBody.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            ivDynamicImageMainBody.setLayoutParams(layoutParams);
            rvDynamicImages.setVisibility(View.GONE);
            Glide.with(DynamicDetailsNewActivity.this)
                    .load(entity.getVideo().get(0).getImageurl())
                    .fitCenter()
                    .into(ivDynamicImageMainBody);
            // A tap opens PlayVideoActivity with the whole entity and the first video's url as
            // extras.
            ivDynamicImageMainBody.setOnClickListener(view -> {
                Intent intent = new Intent(this, PlayVideoActivity.class);
                intent.putExtra("DynamicNewEntity", entity);
                intent.putExtra("url", entity.getVideo().get(0).getVideourl());
                startActivity(intent);

            });
        }
        // The more menu is built with the current is_follow, so the dialog can offer follow or
        // unfollow. The follow results return on followUserTag and cancelFollowNoticeTag.
        ib_more.setOnClickListener(view -> {
            ReportDynamicDeatilDialog dialog;
            if (TextUtils.equals(entity.getIs_follow() + "", "1")) {
                dialog = new ReportDynamicDeatilDialog(DynamicDetailsNewActivity.this, true);
            } else {
                dialog = new ReportDynamicDeatilDialog(DynamicDetailsNewActivity.this, false);
            }
            dialog.setOnCallback(new ReportDynamicDeatilDialog.ReportDynamicDeatilDialogCallback() {
                @Override
                public void onFollow() {
                    mViewModel.followUserWithTag(entity.getInfo().getUid());
                }
                @Override
                public void onCancelFollow() {
                    mViewModel.cancelFollow(entity.getInfo().getUid());
                }
                @Override
                public void onReport() {
                    // This report sheet uses the intent's dynamicId; the viewer's report actions
                    // use entity.getDynamicid().
                    BottomOtherJubaoDialog jubaoDialog = new BottomOtherJubaoDialog(DynamicDetailsNewActivity.this, dynamicId + "", "");
                    jubaoDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams layoutParams = jubaoDialog.getWindow().getAttributes();
                    layoutParams.width = -1;
                    layoutParams.height = -2;
                    jubaoDialog.getWindow().setAttributes(layoutParams);
                    jubaoDialog.getWindow().setGravity(Gravity.BOTTOM);
                    jubaoDialog.show();
                }
            });
            dialog.show();
        });
        // An already-praised dynamic only shows a toast; otherwise a praise is sent, and its
        // result arrives on updatePraiseStateTag. A reload is requested at once in both cases.
        tvInputLikeNum.setOnClickListener(view -> {
            if (TextUtils.equals(entity.getIs_praise() + "", "1")) {
                ToastHelper.showText("您已经点过赞了");
            } else {
                mViewModel.addPraise(0, entity.getDynamicid(), 3);
            }
            mViewModel.loadDynamicNew(dynamicId, 0);
        });
        // The second like counter forwards its clicks to the first, so both share one like path.
        tvLikeNum1.setOnClickListener(view -> tvInputLikeNum.performClick());
        // Tapping the avatar opens the author's user details page.
        ivHead.setOnClickListener(view -> AppRouter.goToUserDetails(entity.getInfo().getUid(), 1));
    }

    private void onImgCallback(DynamicNewEntity entity) {
        // Attaches three callbacks to the viewer for this entity. The first sends a heart with the
        // author uid and the dynamic id parsed as an int; its result comes back on
        // beckoningDynamicTag.
        com.wanglu.photoviewerlibrary.c.a.b(new com.wanglu.photoviewerlibrary.photoview.a_2() {
            @Override
            public void a() {
                mViewModel.beckoningDynamic(entity.getInfo().getUid(), NumberUtils.parseInt(entity.getDynamicid()));
            }
        });
        com.wanglu.photoviewerlibrary.c.a.a(new com.wanglu.photoviewerlibrary.photoview.d() {
            @Override
            public void a(View view) {
                // The like callback: an already-praised dynamic gives a toast. In the isBool
                // branch the like label in the given view shows the count plus one, for example
                // "已赞6" when upnum is "5", or "已赞1" when upnum is empty. Otherwise a praise is
                // sent as from the like button.
                if (TextUtils.equals(entity.getIs_praise() + "", "1")) {
                    ToastHelper.showText("您已经点过赞了");
                } else if (isBool) {
                    if (!TextUtils.equals(entity.getUpnum(), "")) {
                        int num = NumberUtils.parseInt(entity.getUpnum());
                        ((TextView) view.findViewById(R.id.tv_give_like)).setText("已赞" + (num + 1));
                    } else {
                        ((TextView) view.findViewById(R.id.tv_give_like)).setText("已赞1");
                    }
                    com.wanglu.photoviewerlibrary.c.a.b(true);
                    ToastHelper.showText("您已经点过赞了");
                } else {
                    mViewModel.addPraise(0, entity.getDynamicid(), 3);
                }
            }
        });
        com.wanglu.photoviewerlibrary.c.a.a(new com.wanglu.photoviewerlibrary.photoview.e() {
            @Override
            public void a() {
                // The third callback opens the same report dialog as a long press, whose report
                // action opens the bottom report sheet.
                ReportDialog dialog = new ReportDialog(DynamicDetailsNewActivity.this, true);
                dialog.setOnCallback(new ReportDialog.ReportDialogCallback() {
                    @Override
                    public void onFollow() {

                    }

                    @Override
                    public void onCancelFollow() {

                    }

                    @Override
                    public void onReport() {
                        BottomOtherJubaoDialog jubaoDialog = new BottomOtherJubaoDialog(DynamicDetailsNewActivity.this, entity.getDynamicid(), "");
                        jubaoDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams layoutParams = jubaoDialog.getWindow().getAttributes();
                        layoutParams.width = -1;
                        layoutParams.height = -2;
                        jubaoDialog.getWindow().setAttributes(layoutParams);
                        jubaoDialog.getWindow().setGravity(Gravity.BOTTOM);
                        jubaoDialog.show();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When a praise succeeded during this visit, "notify_prise" is posted with the dynamic id
        // as the page closes.
        if (initPraise) {
            LiveBus.getInstance().postEvent("notify_prise", dynamicId);
        }
        // Drops pending delayed reloads, so none fires after the activity is destroyed.
        handler2.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onStop() {
        // Leaving the page stops voice playback and resets both flags and the play icon, so
        // returning starts the clip from the beginning. It also resets the MediaPlayer and hides
        // PlayVideoManager.
        super.onStop();
        if (player != null) {
            player.reset();
        }
        IjkPlayerManager.getInstance().stop();
        isPause = true;
        isPlayComplete = true;
        ImageLoaderManager.getInstance().loadResImageNoPlaceholder(this, R.mipmap.ic_voice_play, ivPlayStatus);
        PlayVideoManager.getInstance().hide();
    }
}
