/*
 * Shows the detail page of one post, identified by an id taken from the launching Intent.
 * initViews binds the views, starts a spinner and asks the view model for the detail, then wires
 * the input and tab listeners. dataObserver subscribes to LiveBus events: each detail result is
 * drawn by setUi, and most other results (likes, heartbeats, follows, refresh requests) schedule a
 * fresh detail request through handler2 after 800 ms. A bottom input posts comments or replies and
 * switches between the soft keyboard and an emoji panel. A two-page ViewPager lists comments and
 * likes, and a MediaPlayer plays the post's voice clip.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.media.AudioManager;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tencent.qcloud.tuikit.tuichat.component.face.Emoji;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.face.FaceFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewActivity;
import com.lanlanex.ubchat.common.base.AppGlobals;
import com.lanlanex.ubchat.common.base.BaseEventKeys;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.round.RoundLinearLayout;
import com.lanlanex.ubchat.common.round.RoundDelegate;
import com.lanlanex.ubchat.common.utils.NetworkUtils;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.TimeFormatUtils;
import com.lanlanex.ubchat.common.utils.chat.ChatNavigator;
import com.lanlanex.ubchat.common.utils.event.EventKeys;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.AddCommentEntity;
import com.lanlanex.ubchat.user.data.model.DynamicCommentListEntity;
import com.lanlanex.ubchat.user.data.model.DynamicNewEntity;
import com.lanlanex.ubchat.user.data.model.FollowDataEntity;
import com.lanlanex.ubchat.user.data.model.PraiseListEntity;
import com.lanlanex.ubchat.user.ui.activity.InformationDetailsActivity;
import com.lanlanex.ubchat.user.ui.activity.InformationDetailsOtherActivity;
import com.lanlanex.ubchat.user.ui.dialog.BottomOtherJubaoDialog;
import com.lanlanex.ubchat.user.ui.dialog.ReportDialog;
import com.lanlanex.ubchat.user.ui.dialog.ReportDynamicDeatilDialog;
import com.lanlanex.ubchat.user.ui.dynamic.adapter.DynamicNewImagesAdapter;
import com.lanlanex.ubchat.user.ui.dynamic.fragmeent.DynamicCommentFragment;
import com.lanlanex.ubchat.user.ui.dynamic.fragmeent.DynamicLikeFragment;
import com.lanlanex.ubchat.user.utils.DynamicUtils;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DynamicDeatilNewActivity extends AbstractCommonViewActivity<SquareViewModel> {

    /**
     * Intent extra holding the post id as an int; when it is absent, initBundleData falls back to
     * 0.
     */
    public static final String DYNAMIC_ID = "dynamic_id";//动态id
    /**
     * Intent extra int; a value of 1 makes setUi open the like page when it first builds the
     * pager.
     */
    public static final String IS_SHOW_LIKE = "show_like";//1显示点赞页

    private ImageView ivDynamicHeadPortrait;
    private LinearLayout llDynamicNewPeople;
    private TextView tvDynamicNickname;
    private LinearLayout llDynamicLableSex;
    private TextView tvDynamicSexLable;
    private ImageView ivDynamicRealName;
    private ImageView ivDynamicReality;
    private TextView etvDynamicContent;
    private RoundLinearLayout llDynamicAudio;
    private ImageView ivDynamicImageMainBody;
    private RecyclerView rvDynamicImages;
    private TextView tvDynamicViews;
    private RoundLinearLayout rllHeartBeat;
    private ImageView ivHeartState;
    private TextView tvHeartState;
    private ImageView ivDynamicGiveLike;
    private TextView ivDynamicGiveLikeNum;
    private TextView tvDynamicReplyNum;
    private EditText etCommonInput;
    private TextView tvSendCommon;
    private RelativeLayout llComNum;
    private RelativeLayout llGiveLike;
    private TextView tvCommNum;
    private TextView tvLikeNum;
    private ImageView ivUnderLine;
    private ImageView ivUnderLine2;
    private TextView tvDynamicDel;
    /**
     * Play/pause icon of the voice row; the audio click handler and onStop swap its image.
     */
    ImageView ivDynamicPlay;
    private TextView tvDynamicSeconds;
    /**
     * Created in initViews and recreated lazily by the audio click handler if it is null; reset in
     * onStop and released in onDestroy.
     */
    MediaPlayer player;
    /**
     * True while no clip is playing. The audio click handler flips it on each tap, and the
     * completion listener and onStop set it back to true.
     */
    boolean isPause = true;
    private RelativeLayout mInputMoreView;
    private ImageView faceBtn;
    private FragmentManager mFragmentManager;
    private FaceFragment mFaceFragment;
    private ObjectAnimator objectAnimator;
    private ImageView iv_loads;
    private ViewPager vp;
    /**
     * Guards setUi so the pager adapter is created only once, from the first detail result. Later
     * refreshes only update the views.
     */
    private boolean isVpInit = false;
    /**
     * Filled from DYNAMIC_ID before the view model is first asked; every reload through
     * getDynamicDetail uses it.
     */
    public int dynamicId;
    private CollapsingToolbarLayout cl_Layout;
    /**
     * Read by the like callback in onImgCallback and set to false when a like succeeds.
     */
    private boolean isBool = false;
    private ImageView iv_video_small;
    /**
     * Read once, when setUi builds the pager adapter.
     */
    private int showPoi = 0;//0显示评论页，1显示点赞页

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_activity_dynamic_detail_new;
    }

    @Override
    protected void initBundleData() {
        super.initBundleData();
        dynamicId = getIntent().getIntExtra(DYNAMIC_ID, 0);
        showPoi = getIntent().getIntExtra(IS_SHOW_LIKE, 0);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The player must exist before setUi can attach the audio click handler. initData, called
        // next, is what requests the first detail.
        player = new MediaPlayer();
        initView();
        initData();
        initEvent();
    }

    /**
     * @description 描述 事件监听
     */
    private void initEvent() {
        // Back button in the title bar closes the page.
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(v -> {
            finish();
        });
        // Toggles the send button on the trimmed text: any non-blank text shows the send button
        // and swaps the face button's icon, while blank or whitespace-only text hides the button
        // again.
        etCommonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etCommonInput.getText().toString().trim().length() > 0) {
                    ImageLoader.getInstance().loadResource(DynamicDeatilNewActivity.this, R.mipmap.ic_dynamic_content, faceBtn);
                    tvSendCommon.setVisibility(View.VISIBLE);
                } else {
                    ImageLoader.getInstance().loadResource(DynamicDeatilNewActivity.this, R.drawable.ic_chat_face, faceBtn);
                    tvSendCommon.setVisibility(View.GONE);
                }
            }
        });
        // Consumes the touch (returns true) and opens the keyboard through showKeyboard so that
        // showState stays at 1. The face button then knows to switch to the emoji panel.
        etCommonInput.setOnTouchListener((v, event) -> {
            showKeyboard();
            return true;
        });
        // Any touch on the page body closes the keyboard or emoji panel if either is open. It
        // returns false so the touch still reaches the views below.
        findViewById(R.id.coordinator_layout).setOnTouchListener((v, event) -> {
            if (showState != 0) {
                showState = 0;
                hideKeyboardAndFace();
            }
            return false;
        });
        // Acts as a toggle on showState: from the emoji panel (2) it goes back to the keyboard,
        // and from any other state it opens the panel.
        faceBtn.setOnClickListener(v -> {
            if (showState == 2) {
                showKeyboard();
            } else {
                showFaceViewGroup();
            }
        });
        // Blank input only shows a toast. Otherwise the trimmed text goes to addComment together
        // with the post id as a string and toUid. toUid is null until a reply target is picked and
        // is "" after a successful post. The result comes back through addCommentEvent.
        tvSendCommon.setOnClickListener(v -> {
            if (TextUtils.equals("", etCommonInput.getText().toString().trim())) {
                Toast.makeText(this, "请输入发布评论的内容", Toast.LENGTH_LONG).show();
                return;
            }
            mViewModel.addComment("0", dynamicId + "", toUid, etCommonInput.getText().toString().trim());
        });
        // Tapping either tab header recolours both headers, shows only its own underline and moves
        // the pager. onPageSelected repeats the same styling so that swipes look the same as taps.
        llComNum.setOnClickListener(v -> {
            tvLikeNum.setTextColor(0xffaaaaaa);
            tvCommNum.setTextColor(0xff333333);
            ivUnderLine.setVisibility(View.VISIBLE);
            ivUnderLine2.setVisibility(View.INVISIBLE);
            vp.setCurrentItem(0);

        });

        llGiveLike.setOnClickListener(v -> {
            tvLikeNum.setTextColor(0xff333333);
            tvCommNum.setTextColor(0xffaaaaaa);
            ivUnderLine.setVisibility(View.INVISIBLE);
            ivUnderLine2.setVisibility(View.VISIBLE);
            vp.setCurrentItem(1);
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is comments and any other page is likes, matching the adapter built in
                // setUi.
                if (position == 0) {
                    tvLikeNum.setTextColor(0xffaaaaaa);
                    tvCommNum.setTextColor(0xff333333);
                    ivUnderLine.setVisibility(View.VISIBLE);
                    ivUnderLine2.setVisibility(View.INVISIBLE);
                } else {
                    tvLikeNum.setTextColor(0xff333333);
                    tvCommNum.setTextColor(0xffaaaaaa);
                    ivUnderLine.setVisibility(View.INVISIBLE);
                    ivUnderLine2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * @description 描述 数据请求
     */
    private void initData() {
        ((TextView) findViewById(R.id.tv_fqbar_title)).setText("动态详情");
        tvLikeNum.setTextColor(0xffaaaaaa);
        tvCommNum.setTextColor(0xff333333);
        ivUnderLine.setVisibility(View.VISIBLE);
        ivUnderLine2.setVisibility(View.INVISIBLE);
        vp.setCurrentItem(0);
        // Rotates the loading icon to 360 degrees every 3 s, linearly and forever (repeat count
        // -1). The dynamicDetailEvent observer cancels it when the first result arrives.
        objectAnimator = ObjectAnimator.ofFloat(iv_loads, "rotation", 360f);
        objectAnimator.setRepeatCount(-1);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(3000);
        // Keeps the collapsing toolbar at least 43 dp tall when collapsed.
        cl_Layout.setMinimumHeight(DensityUtils.dp2px(this, 43));
        // Without a network connection the spinner is hidden and never started, but the detail
        // request below is still made.
        if (!NetworkUtils.isConnected()) {
            iv_loads.setVisibility(View.GONE);
        } else {
            objectAnimator.start();
        }
        // The first detail request. Its result arrives through dynamicDetailEvent in dataObserver
        // and is drawn by setUi.
        mViewModel.getDynamicDetail(dynamicId);
    }

    /**
     * @description 描述 绑定控件
     */
    private void initView() {
        ivDynamicHeadPortrait = findViewById(R.id.iv_dynamic_head_portrait);
        llDynamicNewPeople = findViewById(R.id.ll_dynamic_new_people);
        tvDynamicNickname = findViewById(R.id.tv_dynamic_nickname);
        llDynamicLableSex = findViewById(R.id.ll_dynamic_lable_sex);
        tvDynamicSexLable = findViewById(R.id.tv_dynamic_sex_lable);
        ivDynamicRealName = findViewById(R.id.iv_dynamic_real_name);
        ivDynamicReality = findViewById(R.id.iv_dynamic_reality);
        etvDynamicContent = findViewById(R.id.etv_dynamic_content);
        llDynamicAudio = findViewById(R.id.ll_dynamic_audio);
        ivDynamicImageMainBody = findViewById(R.id.iv_dynamic_image_main_body);
        rvDynamicImages = findViewById(R.id.rv_dynamic_images);
        tvDynamicViews = findViewById(R.id.tv_dynamic_views);
        rllHeartBeat = findViewById(R.id.rll_heartbeat);
        ivHeartState = findViewById(R.id.iv_heart_state);
        tvHeartState = findViewById(R.id.tv_heart_state);
        ivDynamicGiveLike = findViewById(R.id.iv_dynamic_give_like);
        ivDynamicGiveLikeNum = findViewById(R.id.tv_dynamic_give_like_num);
        tvDynamicReplyNum = findViewById(R.id.tv_dynamic_reply_num);
        etCommonInput = findViewById(R.id.et_common_input);
        tvSendCommon = findViewById(R.id.tv_send_common);

        llComNum = findViewById(R.id.ll_comm_num);
        llGiveLike = findViewById(R.id.ll_give_like);
        tvCommNum = findViewById(R.id.tv_comm_num);
        tvLikeNum = findViewById(R.id.tv_give_like_num);
        ivUnderLine = findViewById(R.id.iv_underline);
        ivUnderLine2 = findViewById(R.id.iv_underline2);
        tvDynamicDel = findViewById(R.id.tv_dynamic_del);
        ivDynamicPlay = findViewById(R.id.iv_dynamic_play);
        tvDynamicSeconds = findViewById(R.id.tv_dynamic_seconds);
        mInputMoreView = (RelativeLayout) findViewById(R.id.more_groups);
        faceBtn = (ImageView) findViewById(R.id.face_btn);
        iv_loads = findViewById(R.id.iv_loads);
        vp = findViewById(R.id.vp);
        cl_Layout = findViewById(R.id.cl_Layout);
        iv_video_small = findViewById(R.id.iv_video_small);

    }

    /**
     * @description 描述 表情面板显示
     */
    private void showFaceViewGroup() {
        // Hides the soft keyboard before showing the panel, so the two never show at once.
        // showState 2 then tells the face button to go back to the keyboard on its next tap.
        KeyboardUtils.hideSoftInput(etCommonInput);
        faceBtn.setImageResource(R.mipmap.ic_dynamic_content);
        showState = 2;
        // The fragment manager and the FaceFragment are created once and reused. The listener is
        // set again and the fragment replaced into more_groups on each call.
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
                // Inserts the emoji's filter text at the cursor, then lets FaceManager redraw the
                // whole input from the edited string. After one pick the panel closes and the send
                // button shows.
                int index = etCommonInput.getSelectionStart();
                Editable editable = etCommonInput.getText();
                editable.insert(index, emoji.getFilter());
                FaceManager.handlerEmojiText(etCommonInput, editable.toString(), true);
                mInputMoreView.setVisibility(View.GONE);
                tvSendCommon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEmojiDelete() {
                String text = etCommonInput.getText().toString();
                int index = etCommonInput.getSelectionStart();
                Editable editable = etCommonInput.getText();
                // A cursor at position 0 has nothing before it, so returning here also keeps
                // charAt(index - 1) in range.
                if (index <= 0) {
                    return;
                }
                boolean isDeleted = false;
                // When the character before the cursor is ']', the code scans backwards for the
                // nearest '['. If the bracketed text is a face code known to FaceManager, the
                // whole code is removed in one step. For example, with "hi[abc]" and the cursor at
                // 7, the '[' is found at 2 and "[abc]" (5 chars) is deleted if it is a face code.
                if (text.charAt(index - 1) == ']') {
                    if (text.contains("[")) {
                        for (int i = index - 2; i >= 0; i--) {
                            char c = text.charAt(i);
                            if (c == '[') {
                                String faceStr = text.substring(i, index);
                                if (FaceManager.isFaceChar(faceStr)) {
                                    editable.delete(i, index);
                                    isDeleted = true;
                                }
                                // The scan stops at the first '[' found whether or not it matched,
                                // so a non-face bracket falls through to the single-character
                                // delete below.
                                break;
                            }
                        }
                    }
                }
                // Fallback for plain text or an unknown bracket code: removes only the one
                // character before the cursor.
                if (!isDeleted) {
                    editable.delete(index - 1, index);
                }
            }

            @Override
            public void onCustomFaceClick(int groupId, Emoji emoji) {

            }

        });
        // commitAllowingStateLoss lets the transaction run even after the activity's state has
        // been saved, where a plain commit would throw.
        mFragmentManager.beginTransaction().replace(R.id.more_groups, mFaceFragment).commitAllowingStateLoss();
    }

    /**
     * Input mode shared by the touch, face-button and show/hide methods: 0 means nothing is open,
     * 1 the keyboard, 2 the emoji panel.
     */
    private int showState = 0;//0无，1键盘，2表情面板

    /**
     * @description 描述 键盘显示
     */
    private void showKeyboard() {
        // Closes the emoji panel and resets the face icon while the keyboard opens, so only one
        // input surface shows at a time.
        showState = 1;
        mInputMoreView.setVisibility(View.GONE);
        etCommonInput.setFocusable(true);
        etCommonInput.requestFocus();
        KeyboardUtils.showSoftInput(etCommonInput);
        faceBtn.setImageResource(R.drawable.ic_chat_face);
    }

    /**
     * @description 描述 隐藏键盘和表情
     */
    private void hideKeyboardAndFace() {
        // Resets showState to 0 so the body-touch listener does nothing until the keyboard or
        // panel is opened again.
        showState = 0;
        faceBtn.setImageResource(R.drawable.ic_chat_face);
        KeyboardUtils.hideSoftInput(etCommonInput);
        mInputMoreView.setVisibility(View.GONE);
    }


    /**
     * @description 描述 数据观察者
     */
    @Override
    protected void dataObserver() {
        super.dataObserver();
        // A reply target may arrive as a comment entity (uid already a string) or a like entity
        // (uid converted with + ""). Either sets toUid and the hint, then opens the keyboard.
        // Objects of any other type only open the keyboard and keep the previous target.
        LiveBus.get().subscribe(com.lanlanex.ubchat.user.utils.EventKeys.REPLY_TARGET, Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (o == null) {
                    return;
                }
                if (o instanceof DynamicCommentListEntity) {
                    DynamicCommentListEntity entity = (DynamicCommentListEntity) o;
                    toUid = entity.getUid();
                    etCommonInput.setHint("回复@" + entity.getNickname());
                } else if (o instanceof PraiseListEntity) {
                    PraiseListEntity praiseListEntity = (PraiseListEntity) o;
                    toUid = praiseListEntity.getUid() + "";
                    etCommonInput.setHint("回复@" + praiseListEntity.getNickname());
                }
                showKeyboard();
            }
        });
        // After a successful delete the page closes and DYNAMIC_DELETED is posted with true.
        LiveBus.get().subscribe(mViewModel.deleteDynamicEvent, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    DynamicDeatilNewActivity.this.finish();
                    LiveBus.get().post(EventKeys.DYNAMIC_DELETED, true);
                }
            }
        });
        // A non-null result tells other screens the comments changed and reloads this post. It
        // also clears toUid back to "", so the next comment is a plain comment and not a reply,
        // and clears the text, which hides the send button through the TextWatcher.
        LiveBus.get().subscribe(mViewModel.addCommentEvent, AddCommentEntity.class).observe(this, new Observer<AddCommentEntity>() {
            @Override
            public void onChanged(AddCommentEntity addCommentEntity) {
                if (addCommentEntity != null) {
                    LiveBus.get().post(com.lanlanex.ubchat.user.utils.EventKeys.COMMENT_CHANGED, 0);
                    mViewModel.getDynamicDetail(dynamicId);
                    toUid = "";
                    etCommonInput.setText("");
                    etCommonInput.setHint("请输入评论～");
                    hideKeyboardAndFace();
                }
            }
        });
        // On true, reloads the detail, broadcasts COMMENT_CHANGED and closes the input.
        LiveBus.get().subscribe(mViewModel.commentUpdateEvent, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    mViewModel.getDynamicDetail(dynamicId);
                    LiveBus.get().post(com.lanlanex.ubchat.user.utils.EventKeys.COMMENT_CHANGED, 0);
                    hideKeyboardAndFace();
                }
            }
        });
        // A successful heartbeat shows a toast and schedules a reload 800 ms later through
        // handler2 (message what = 1).
        LiveBus.get().subscribe(mViewModel.heartbeatEvent, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    Toast.makeText(AppGlobals.appContext, "心动成功", Toast.LENGTH_LONG).show();
                    Message msg = handler2.obtainMessage();
                    msg.what = 1;
                    handler2.sendMessageDelayed(msg, 800);
                    hideKeyboardAndFace();
                }
            }
        });
        // The spinner stops on any result, including null, so a failed load does not leave it
        // spinning. Only a non-null entity is drawn.
        LiveBus.get().subscribe(mViewModel.dynamicDetailEvent, DynamicNewEntity.class).observe(this, new Observer<DynamicNewEntity>() {
            @Override
            public void onChanged(DynamicNewEntity dynamicNewEntity) {
                objectAnimator.cancel();
                iv_loads.setVisibility(View.GONE);
                if (dynamicNewEntity != null) {
                    setUi(dynamicNewEntity);
                }
            }
        });
        // Any value other than -1 counts as success: a toast shows and a delayed reload is
        // scheduled.
        LiveBus.get().subscribe(mViewModel.followEvent, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer != -1) {
                    Toast.makeText(DynamicDeatilNewActivity.this, "关注成功", Toast.LENGTH_LONG).show();
                    Message msg = handler2.obtainMessage();
                    msg.what = 1;
                    handler2.sendMessageDelayed(msg, 800);
                }
            }
        });
        // The next three observers only schedule the 800 ms reload: a non-null follow result, a
        // DYNAMIC_REFRESH of true and a RELOAD_EVENT of true.
        LiveBus.get().subscribe(mViewModel.followDataEvent, FollowDataEntity.class).observe(this, new Observer<FollowDataEntity>() {
            @Override
            public void onChanged(FollowDataEntity followDataEntity) {
                if (followDataEntity != null) {
                    Message msg = handler2.obtainMessage();
                    msg.what = 1;
                    handler2.sendMessageDelayed(msg, 800);
                }
            }
        });

        LiveBus.get().subscribe(EventKeys.DYNAMIC_REFRESH, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    Message msg = handler2.obtainMessage();
                    msg.what = 1;
                    handler2.sendMessageDelayed(msg, 800);
                }
            }
        });
        // 点赞结果
        LiveBus.get().subscribe(mViewModel.praiseEvent, Boolean.class).observe(this, new Observer<Boolean>() {
            // On success, clears isBool and schedules the delayed reload, so the like icon and
            // counts come from fresh data.
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    Toast.makeText(AppGlobals.appContext, "点赞成功", Toast.LENGTH_LONG).show();
                    isBool = false;
                    Message msg = handler2.obtainMessage();
                    msg.what = 1;
                    handler2.sendMessageDelayed(msg, 800);
                }
            }
        });
        LiveBus.get().subscribe(BaseEventKeys.RELOAD_EVENT, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    Message msg = handler2.obtainMessage();
                    msg.what = 1;
                    handler2.sendMessageDelayed(msg, 800);
                }
            }
        });
    }

    /**
     * Uid the next comment replies to. It is set by the REPLY_TARGET observer and cleared after a
     * successful post.
     */
    private String toUid;

    /**
     * Redraws the whole page from one detail result and runs on every reload. Each call attaches
     * new click listeners that capture this entity, so taps always act on the most recent result.
     */
    private void setUi(DynamicNewEntity dynamicNewEntity) {
        if (!isVpInit) {
            isVpInit = true;
            // Two fixed pages, comments (0) and likes (1). Both fragments get the post id as a
            // string and the author's uid, taken from this first result only.
            vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    if (position == 0) {
                        return DynamicCommentFragment.newInstance(dynamicId + "", dynamicNewEntity.getInfo().getUid());
                    } else {
                        return DynamicLikeFragment.newInstance(dynamicId + "", dynamicNewEntity.getInfo().getUid());
                    }
                }

                @Override
                public int getCount() {
                    return 2;
                }
            });
            if (showPoi == 1) {
                vp.setCurrentItem(1);
            }
        }
        // The avatar is loaded with a corner radius of 8. "1" in is_new, is_realname_auth and
        // is_realperson_auth shows the matching badge, and any other value hides it.
        ImageLoader.getInstance().loadRounded(DynamicDeatilNewActivity.this, dynamicNewEntity.getInfo().getHeadimage(), ivDynamicHeadPortrait, 8);
        if (TextUtils.equals("1", dynamicNewEntity.getInfo().getIs_new())) {
            llDynamicNewPeople.setVisibility(View.VISIBLE);
        } else {
            llDynamicNewPeople.setVisibility(View.GONE);
        }
        tvDynamicNickname.setText(dynamicNewEntity.getInfo().getNickname());
        // Sex 1 and 2 choose the label background. Any other value keeps the layout's default, and
        // the label text is the age.
        if (dynamicNewEntity.getInfo().getSex() == 1) {
            llDynamicLableSex.setBackgroundResource(R.mipmap.ic_dynamic_nan);
        } else if (dynamicNewEntity.getInfo().getSex() == 2) {
            llDynamicLableSex.setBackgroundResource(R.mipmap.ic_dynamic_nv);
        }
        tvDynamicSexLable.setText(dynamicNewEntity.getInfo().getAge() + "");
        if (TextUtils.equals("1", dynamicNewEntity.getInfo().getIs_realname_auth())) {
            ivDynamicRealName.setVisibility(View.VISIBLE);
        } else {
            ivDynamicRealName.setVisibility(View.GONE);
        }
        if (TextUtils.equals("1", dynamicNewEntity.getInfo().getIs_realperson_auth())) {
            ivDynamicReality.setVisibility(View.VISIBLE);
        } else {
            ivDynamicReality.setVisibility(View.GONE);
        }
        // Only an empty string hides the content view. A null content goes to setText.
        if (!TextUtils.equals(dynamicNewEntity.getContent(), "")) {
            etvDynamicContent.setText(dynamicNewEntity.getContent());
        } else {
            etvDynamicContent.setVisibility(View.GONE);
        }

        // More than one photo uses the 3-column grid; exactly one uses the single sized image.
        // Null or empty photo lists leave both views as the layout set them.
        if (dynamicNewEntity.getPhoto() != null && dynamicNewEntity.getPhoto().size() > 0) {
            if (dynamicNewEntity.getPhoto().size() > 1) {
                ivDynamicImageMainBody.setVisibility(View.GONE);
                rvDynamicImages.setVisibility(View.VISIBLE);
                DynamicNewImagesAdapter adapter = new DynamicNewImagesAdapter();
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                adapter.setNewData(dynamicNewEntity.getPhoto());
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Before the viewer opens, the grid and single-image click handlers hand
                        // the library two flags: whether the author is the current user and
                        // whether the post is already liked ("1"). They also hand it the like
                        // count.
                        if (TextUtils.equals(dynamicNewEntity.getInfo().getUid(), AppGlobals.getCurrentUser().getUid())) {
                            com.wanglu.photoviewerlibrary.c.a.a(false);//自己访问自己
                        } else {
                            com.wanglu.photoviewerlibrary.c.a.a(true);
                        }
                        //判断是否点过赞
                        if (TextUtils.equals(dynamicNewEntity.getIs_praise() + "", "1")) {
                            com.wanglu.photoviewerlibrary.c.a.b(true);
                            com.wanglu.photoviewerlibrary.c.a.a(dynamicNewEntity.getUpnum());
                        } else {
                            com.wanglu.photoviewerlibrary.c.a.b(false);
                            com.wanglu.photoviewerlibrary.c.a.a(dynamicNewEntity.getUpnum());
                        }

                        // Collects every photo's big URL, in list order. The chained calls receive
                        // this list, the grid, a reload callback, a long-press report handler, the
                        // tapped position, a Glide loader and this activity.
                        ArrayList<String> srcs = new ArrayList<>();
                        for (int i = 0; i < dynamicNewEntity.getPhoto().size(); i++) {
                            srcs.add(dynamicNewEntity.getPhoto().get(i).getPhotobigurl());
                        }
                        com.wanglu.photoviewerlibrary.c.a.a(srcs).a(rvDynamicImages).a(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // Reloads the post when the library runs this function. The
                                // function returns null as its Unit result.
                                mViewModel.getDynamicDetail(dynamicId);//刷新页面
                                return null;
                            }
                        }).a(new com.wanglu.photoviewerlibrary.b_2() {


                            @Override
                            public void onLongClick(View view) {
                                ReportDialog reportDialog = new ReportDialog(DynamicDeatilNewActivity.this, true);
                                reportDialog.setOnCallback(new ReportDialog.OnCallback() {
                                    @Override
                                    public void onFollow() {

                                    }

                                    @Override
                                    public void onUnfollow() {

                                    }

                                    @Override
                                    public void onReport() {
                                        BottomOtherJubaoDialog dialog = new BottomOtherJubaoDialog(DynamicDeatilNewActivity.this, dynamicNewEntity.getDynamicid(), "");
                                        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                                        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                        dialog.getWindow().setAttributes(layoutParams);
                                        dialog.getWindow().setGravity(Gravity.BOTTOM);
                                        dialog.show();
                                    }
                                });
                                reportDialog.show();
                            }

                        }).a(position).b(new com.wanglu.photoviewerlibrary.c.c_2() {


                            @Override
                            public void show(ImageView imageView, String s) {
                                // Image loader handed to the library: loads the given URL into the
                                // given view with Glide, centre-cropped.
                                RequestBuilder m = (RequestBuilder) Glide.with(DynamicDeatilNewActivity.this).load(s).centerCrop();
                                m.into(imageView);
                            }
                        }).a(DynamicDeatilNewActivity.this);
                        // Registers the heartbeat, like and report callbacks after the viewer call
                        // chain.
                        onImgCallback(dynamicNewEntity);
                    }
                });
                rvDynamicImages.setLayoutManager(gridLayoutManager);
                rvDynamicImages.setAdapter(adapter);
            } else {
                ivDynamicImageMainBody.setVisibility(View.VISIBLE);

                DynamicNewEntity.PhotoBean photoDetail = dynamicNewEntity.getPhoto().get(0);
                //图片的最大和最小宽高
                final int imageMaxSize = DensityUtils.dp2px(this, 163);
                // Both limits are dp converted to pixels. The photo's own size is the starting
                // point.
                final int imageMinSize = DensityUtils.dp2px(this, 90);
                //根据原图宽高，确定最终显示图片的宽高
                int measuredHeight = photoDetail.getPhoto_height();
                int measuredWidth = photoDetail.getPhoto_width();

                // When either side exceeds the max, the longer side becomes the max and the other
                // side keeps the aspect ratio but is not allowed below the min. With a max of 400
                // and a min of 200, a 1000x500 photo gives width 400 and height max(500*400/1000,
                // 200) = 200. The divisor is always the larger side, which is above the max, so it
                // is never zero.
                if (photoDetail.getPhoto_height() > imageMaxSize || photoDetail.getPhoto_width() > imageMaxSize) {
                    //裁剪原图，确定最终显示的宽高
                    if (photoDetail.getPhoto_width() > photoDetail.getPhoto_height()) {
                        measuredWidth = imageMaxSize;
                        measuredHeight = Math.max((photoDetail.getPhoto_height() * imageMaxSize) / photoDetail.getPhoto_width(), imageMinSize);
                    } else {
                        measuredWidth = Math.max((photoDetail.getPhoto_width() * imageMaxSize) / photoDetail.getPhoto_height(), imageMinSize);
                        measuredHeight = imageMaxSize;
                    }
                }
                // Second pass for results still under the min, which mostly means small originals.
                // For a 50x50 photo with a min of 200 and a max of 400, width = min(50*200/50,
                // 400) = 200 and height = 200. A 0x0 size reaches the guarded branch and ends up
                // min by min.
                if (measuredWidth < imageMinSize || measuredHeight < imageMinSize) {
                    if (photoDetail.getPhoto_width() < photoDetail.getPhoto_height()) {
                        measuredHeight = Math.min((measuredHeight * imageMinSize) / imageMinSize, imageMaxSize);
                        measuredWidth = imageMinSize;
                    } else {
                        measuredWidth = measuredHeight > 0 ? Math.min((measuredWidth * imageMinSize) / measuredHeight, imageMaxSize) : imageMinSize;
                        measuredHeight = imageMinSize;
                    }
                }

                // The computed pixel size is written to the view's layout params before Glide
                // loads the thumbnail into it, with the colour placeholder showing while it loads.
                ViewGroup.LayoutParams layoutParams = ivDynamicImageMainBody.getLayoutParams();
                layoutParams.height = measuredHeight;
                layoutParams.width = measuredWidth;
                ivDynamicImageMainBody.setLayoutParams(layoutParams);

                rvDynamicImages.setVisibility(View.GONE);
                RequestBuilder rangs = (RequestBuilder) Glide.with(this).load(dynamicNewEntity.getPhoto().get(0).getPhotothumburl()).centerCrop().placeholder(R.color.color_EDEDED);
                rangs.into(ivDynamicImageMainBody);
                ivDynamicImageMainBody.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(dynamicNewEntity.getInfo().getUid(), AppGlobals.getCurrentUser().getUid())) {
                            com.wanglu.photoviewerlibrary.c.a.a(false);//自己访问自己
                        } else {
                            com.wanglu.photoviewerlibrary.c.a.a(true);
                        }
                        //判断是否点过赞
                        if (TextUtils.equals(dynamicNewEntity.getIs_praise() + "", "1")) {
                            com.wanglu.photoviewerlibrary.c.a.b(true);
                            com.wanglu.photoviewerlibrary.c.a.a(dynamicNewEntity.getUpnum());
                        } else {
                            com.wanglu.photoviewerlibrary.c.a.b(false);
                            com.wanglu.photoviewerlibrary.c.a.a(dynamicNewEntity.getUpnum());
                        }

                        // Single-photo viewer: the chain receives the thumbnail URL with this
                        // image view, the same Glide loader and a long-press report handler, then
                        // the same heartbeat, like and report callbacks are registered.
                        com.wanglu.photoviewerlibrary.c.a.a(dynamicNewEntity.getPhoto().get(0).getPhotothumburl(), ivDynamicImageMainBody).b(new com.wanglu.photoviewerlibrary.c.c_2() {
                            @Override
                            public void show(ImageView imageView, String s) {
                                RequestBuilder m = (RequestBuilder) Glide.with(DynamicDeatilNewActivity.this).load(s).centerCrop();
                                m.into(imageView);
                            }
                        }).a(new com.wanglu.photoviewerlibrary.b_2() {
                            @Override
                            public void onLongClick(View view) {
                                ReportDialog reportDialog = new ReportDialog(DynamicDeatilNewActivity.this, true);
                                reportDialog.setOnCallback(new ReportDialog.OnCallback() {
                                    @Override
                                    public void onFollow() {

                                    }

                                    @Override
                                    public void onUnfollow() {

                                    }

                                    @Override
                                    public void onReport() {
                                        BottomOtherJubaoDialog dialog = new BottomOtherJubaoDialog(DynamicDeatilNewActivity.this, dynamicNewEntity.getDynamicid(), "");
                                        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                                        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                        dialog.getWindow().setAttributes(layoutParams);
                                        dialog.getWindow().setGravity(Gravity.BOTTOM);
                                        dialog.show();
                                    }
                                });
                                reportDialog.show();
                            }
                        }).a(DynamicDeatilNewActivity.this);
                        onImgCallback(dynamicNewEntity);
                    }
                });

            }
        }

        // The voice row appears only when at least one clip exists. The first clip's duration is
        // shown followed by two apostrophes.
        if (dynamicNewEntity.getVoice() != null && dynamicNewEntity.getVoice().size() > 0) {
            llDynamicAudio.setVisibility(View.VISIBLE);
            tvDynamicSeconds.setText(dynamicNewEntity.getVoice().get(0).getDuration() + "''");
            llDynamicAudio.setOnClickListener(v -> {
                // Taps with an empty URL do nothing. Otherwise isPause decides whether this tap
                // starts or pauses playback.
                if (!TextUtils.isEmpty(dynamicNewEntity.getVoice().get(0).getVoiceurl())) {
                    if (isPause) {
                        isPause = false;
                        // The player is rebuilt here if it is null.
                        if (player == null) {
                            player = new MediaPlayer();
                        }
                        try {
                            ImageLoader.getInstance().loadResource(DynamicDeatilNewActivity.this, R.mipmap.ic_voice_pause, ivDynamicPlay);
                            // isPlayComplete true means the player holds no source (new, reset on
                            // completion or reset in onStop). It is loaded with the URL and
                            // prepared asynchronously, and playback starts in onPrepared.
                            // Otherwise the paused clip resumes from where it stopped.
                            if (isPlayComplete) {
                                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                player.setDataSource(dynamicNewEntity.getVoice().get(0).getVoiceurl());
                                player.prepareAsync();
                                isPlayComplete = false;
                            } else {
                                player.start();
                            }
                            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mp.start();
                                }
                            });
                            // When a clip ends, both flags return to true, the player is paused or
                            // reset, and the icon goes back to play, so the next tap loads the
                            // clip again from the URL.
                            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    isPause = true;
                                    isPlayComplete = true;
                                    if (player.isPlaying()) {
                                        player.pause();
                                    } else {
                                        player.reset();
                                    }
                                    ImageLoader.getInstance().loadResource(DynamicDeatilNewActivity.this, R.mipmap.ic_voice_play, ivDynamicPlay);
                                }
                            });
                        } catch (IOException e) {
                            // A failing setDataSource is only printed. isPause stays false and the
                            // icon stays on pause.
                            e.printStackTrace();
                        }
                    } else {
                        // Pausing sets isPlayComplete to false, so the next tap calls start() and
                        // resumes instead of reloading.
                        isPause = true;
                        ImageLoader.getInstance().loadResource(DynamicDeatilNewActivity.this, R.mipmap.ic_voice_play, ivDynamicPlay);
                        player.pause();
                        isPlayComplete = false;
                    }
                }
            });
        }
        // Hidden first on every redraw and shown only when the post has a video. The video
        // replaces the audio row and grid in the main image view.
        iv_video_small.setVisibility(View.GONE);
        if (dynamicNewEntity.getVideo() != null && dynamicNewEntity.getVideo().size() > 0) {
            iv_video_small.setVisibility(View.VISIBLE);
            llDynamicAudio.setVisibility(View.GONE);
            ivDynamicImageMainBody.setVisibility(View.VISIBLE);
            DynamicNewEntity.VideoBean photoDetail = dynamicNewEntity.getVideo().get(0);
            //图片的最大和最小宽高
            final int imageMaxSize = DensityUtils.dp2px(this, 163);
            // Same size rules as the single photo above, using the video's width and height. The
            // cover image URL is loaded into the view.
            final int imageMinSize = DensityUtils.dp2px(this, 90);
            //根据原图宽高，确定最终显示图片的宽高
            int measuredHeight = photoDetail.getVideo_height();
            int measuredWidth = photoDetail.getVideo_width();

            if (photoDetail.getVideo_height() > imageMaxSize || photoDetail.getVideo_width() > imageMaxSize) {
                //裁剪原图，确定最终显示的宽高
                if (photoDetail.getVideo_width() > photoDetail.getVideo_height()) {
                    measuredWidth = imageMaxSize;
                    measuredHeight = Math.max((photoDetail.getVideo_height() * imageMaxSize) / photoDetail.getVideo_width(), imageMinSize);
                } else {
                    measuredWidth = Math.max((photoDetail.getVideo_width() * imageMaxSize) / photoDetail.getVideo_height(), imageMinSize);
                    measuredHeight = imageMaxSize;
                }
            }
            if (measuredWidth < imageMinSize || measuredHeight < imageMinSize) {
                if (photoDetail.getVideo_width() < photoDetail.getVideo_height()) {
                    measuredHeight = Math.min((measuredHeight * imageMinSize) / imageMinSize, imageMaxSize);
                    measuredWidth = imageMinSize;
                } else {
                    measuredWidth = measuredHeight > 0 ? Math.min((measuredWidth * imageMinSize) / measuredHeight, imageMaxSize) : imageMinSize;
                    measuredHeight = imageMinSize;
                }
            }

            ViewGroup.LayoutParams layoutParams = ivDynamicImageMainBody.getLayoutParams();
            layoutParams.height = measuredHeight;
            layoutParams.width = measuredWidth;
            ivDynamicImageMainBody.setLayoutParams(layoutParams);

            rvDynamicImages.setVisibility(View.GONE);
            RequestBuilder rangs = (RequestBuilder) Glide.with(this).load(dynamicNewEntity.getVideo().get(0).getImageurl()).centerCrop().placeholder(R.color.color_EDEDED);
            rangs.into(ivDynamicImageMainBody);
            // Opens PlayVideoActivity with the whole entity under "DynamicNewEntity" and the first
            // video's URL under "url".
            ivDynamicImageMainBody.setOnClickListener(v -> {
                Intent intent = new Intent(this, PlayVideoActivity.class);
                intent.putExtra("DynamicNewEntity", dynamicNewEntity);
                intent.putExtra("url", dynamicNewEntity.getVideo().get(0).getVideourl());
                startActivity(intent);
            });
        }

        // curtime is skipped only when it equals ""; any other value must parse with
        // Long.parseLong before formatting. The line shows the time, the view count and the
        // author's address.
        if (!TextUtils.equals("", dynamicNewEntity.getCurtime())) {
            String dynamicTime = TimeFormatUtils.Companion.formatTime(Long.parseLong(dynamicNewEntity.getCurtime()));
            tvDynamicViews.setText(dynamicTime + " 浏览次数" + dynamicNewEntity.getViewsnum() + " " + dynamicNewEntity.getInfo().getAddress());
        }
        // Counts are refreshed on every draw. The full entity is also posted as DYNAMIC_DETAIL.
        ivDynamicGiveLikeNum.setText(NumberUtils.formatCount(dynamicNewEntity.getUpnum() + ""));
        tvDynamicReplyNum.setText(dynamicNewEntity.getReplynum() + "");
        LiveBus.get().post(EventKeys.DYNAMIC_DETAIL, dynamicNewEntity);
        tvCommNum.setText("评论 " + NumberUtils.toInt(dynamicNewEntity.getReplynum()));
        tvLikeNum.setText("点赞 " + NumberUtils.toInt(dynamicNewEntity.getUpnum()));
        // beckon_status is compared as text, so an int 1 and a string "1" both select the
        // private-message style.
        String is_beckon = dynamicNewEntity.getBeckon_status() + "";
        RoundDelegate delegate = rllHeartBeat.getDelegate();
        // For other users' posts the heart button either opens a private chat (status "1") or
        // sends a heartbeat for this post, and the title bar's right button opens the
        // follow/report menu. For the user's own post the heart button is hidden and a delete
        // action shows instead.
        if (!TextUtils.equals(dynamicNewEntity.getInfo().getUid(), AppGlobals.getCurrentUser().getUid())) {
            if (TextUtils.equals(is_beckon, "1")) {
                delegate.setBackgroundColor(0xFFF1F4FF);
                delegate.setStrokeColor(0xFFD8DEF8);
                ivHeartState.setImageResource(R.mipmap.ic_msg_blue);
                tvHeartState.setText("私信");
                tvHeartState.setTextColor(0xFF4C58E7);
                rllHeartBeat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatNavigator.startPrivateChat(dynamicNewEntity.getInfo().getUid(), dynamicNewEntity.getInfo().getNickname());
                    }
                });
            } else {
                delegate.setBackgroundColor(0xFFFFF1F8);
                delegate.setStrokeColor(0xFFF8D8E3);
                ivHeartState.setImageResource(R.mipmap.ic_heartbeat);
                tvHeartState.setText("心动");
                tvHeartState.setTextColor(0xFFE74C82);
                rllHeartBeat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewModel.sendHeartbeat(dynamicNewEntity.getInfo().getUid(), dynamicId);
                    }
                });
            }
            if (TextUtils.equals(dynamicNewEntity.getInfo().getUid(), AppGlobals.getCurrentUser().getUid())) {
                DynamicUtils.setIsOwner(true);
            } else {
                DynamicUtils.setIsOwner(false);
            }
            ImageView view = findViewById(R.id.iv_fqbar_right_btn);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportDynamicDeatilDialog reportDialog;
                    // The menu dialog is built with is_follow == "1", and its callbacks follow,
                    // unfollow or open the report sheet for this post id. Follow results come back
                    // through followEvent and followDataEvent.
                    if (TextUtils.equals(dynamicNewEntity.getIs_follow() + "", "1")) {
                        reportDialog = new ReportDynamicDeatilDialog(DynamicDeatilNewActivity.this, true);
                    } else {
                        reportDialog = new ReportDynamicDeatilDialog(DynamicDeatilNewActivity.this, false);

                    }
                    reportDialog.setOnCallback(new ReportDynamicDeatilDialog.OnCallback() {
                        @Override
                        public void onFollow() {
                            mViewModel.followUser(dynamicNewEntity.getInfo().getUid());
                        }

                        @Override
                        public void onUnfollow() {
                            mViewModel.unfollowUser(dynamicNewEntity.getInfo().getUid());
                        }

                        @Override
                        public void onReport() {
                            BottomOtherJubaoDialog dialog = new BottomOtherJubaoDialog(DynamicDeatilNewActivity.this, dynamicId + "", "");
                            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            dialog.getWindow().setAttributes(layoutParams);
                            dialog.getWindow().setGravity(Gravity.BOTTOM);
                            dialog.show();
                        }
                    });
                    reportDialog.show();
                }
            });
        } else {
            // Deletion asks first in a dialog that cannot be cancelled by tapping outside. Confirm
            // calls deleteDynamic, and the page closes from the deleteDynamicEvent observer.
            rllHeartBeat.setVisibility(View.GONE);
            tvDynamicDel.setVisibility(View.VISIBLE);
            tvDynamicDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GeneralDialog dialog = new GeneralDialog(DynamicDeatilNewActivity.this);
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
                            mViewModel.deleteDynamic(dynamicId);
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                }
            });
        }

        // The like icon follows is_praise: "1" uses the selected image.
        if (TextUtils.equals(dynamicNewEntity.getIs_praise() + "", "1")) {
            ivDynamicGiveLike.setBackgroundResource(R.mipmap.ic_dynamic_give_like_select);
        } else {
            ivDynamicGiveLike.setBackgroundResource(R.mipmap.ic_dynamic_give_like);
        }
        // An already-liked post shows a toast instead of another like request. Either way the
        // detail is requested again straight away, and a successful like also schedules the
        // delayed reload from praiseEvent.
        ivDynamicGiveLike.setOnClickListener(v -> {
            if (TextUtils.equals(dynamicNewEntity.getIs_praise() + "", "1")) {
                Toast.makeText(this, "您已经点过赞了", Toast.LENGTH_SHORT).show();
            } else {
                //点赞
                mViewModel.praiseDynamic(0, dynamicNewEntity.getDynamicid());
            }
            mViewModel.getDynamicDetail(dynamicId);

        });


        // Tapping the avatar opens the user's own profile when the author is the current user.
        // Otherwise it opens the other-user profile with the author's uid under "uid".
        ivDynamicHeadPortrait.setOnClickListener(v -> {
            if (TextUtils.equals(dynamicNewEntity.getInfo().getUid(), AppGlobals.getCurrentUser().getUid())) {
                startActivity(new Intent(this, InformationDetailsActivity.class));
            } else {
                startActivity(new Intent(this, InformationDetailsOtherActivity.class).putExtra("uid", dynamicNewEntity.getInfo().getUid()));
            }
        });
    }

    /**
     * Registers three callbacks with the photo library, each bound to the given entity: a
     * heartbeat request carrying the post id converted with NumberUtils.toInt, a like handler, and
     * a report dialog.
     */
    private void onImgCallback(DynamicNewEntity dynamicNewEntity) {
        com.wanglu.photoviewerlibrary.c.a.b(new com.wanglu.photoviewerlibrary.photoview.a_2() {
            @Override
            public void a() {
                mViewModel.sendHeartbeat(dynamicNewEntity.getInfo().getUid(), NumberUtils.toInt(dynamicNewEntity.getDynamicid()));
            }
        });
        //点赞回调
        com.wanglu.photoviewerlibrary.c.a.a(new com.wanglu.photoviewerlibrary.photoview.d() {
            @Override
            public void a(View view) {
                // An already-liked post only shows a toast, and when isBool is false a like
                // request is sent. When isBool is true, the text view with id tv_give_like inside
                // the given view shows the count plus one, for example upnum "12" gives "已赞13",
                // and an empty upnum gives "已赞1".
                if (TextUtils.equals(dynamicNewEntity.getIs_praise() + "", "1")) {
                    Toast.makeText(DynamicDeatilNewActivity.this, "您已经点过赞了", Toast.LENGTH_SHORT).show();
                } else if (isBool) {
                    if (!TextUtils.equals(
                            dynamicNewEntity.getUpnum(), "")) {
                        int likeNum = NumberUtils.toInt(dynamicNewEntity.getUpnum());
                        likeNum = likeNum + 1;
                        TextView tvGiveLike = view.findViewById(R.id.tv_give_like);
                        tvGiveLike.setText("已赞" + likeNum);
                    } else {
                        TextView tvGiveLike = view.findViewById(R.id.tv_give_like);
                        tvGiveLike.setText("已赞" + 1);
                    }
                    com.wanglu.photoviewerlibrary.c.a.b(true);
                    Toast.makeText(DynamicDeatilNewActivity.this, "您已经点过赞了", Toast.LENGTH_SHORT).show();
                } else {
                    //点赞
                    mViewModel.praiseDynamic(0, dynamicNewEntity.getDynamicid());
                }
            }
        });
        // Opens the same report dialog as the long-press handlers, reporting this entity's post
        // id.
        com.wanglu.photoviewerlibrary.c.a.a(new com.wanglu.photoviewerlibrary.photoview.e() {
            @Override
            public void a() {
                ReportDialog reportDialog = new ReportDialog(DynamicDeatilNewActivity.this, true);
                reportDialog.setOnCallback(new ReportDialog.OnCallback() {
                    @Override
                    public void onFollow() {

                    }

                    @Override
                    public void onUnfollow() {

                    }

                    @Override
                    public void onReport() {
                        BottomOtherJubaoDialog dialog = new BottomOtherJubaoDialog(DynamicDeatilNewActivity.this, dynamicNewEntity.getDynamicid(), "");
                        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        dialog.getWindow().setAttributes(layoutParams);
                        dialog.getWindow().setGravity(Gravity.BOTTOM);
                        dialog.show();
                    }
                });
                reportDialog.show();
            }
        });
    }

    /**
     * Message what = 1 reloads the current post's detail. The observers send it with an 800 ms
     * delay, and other what values are ignored. Returning false lets the Handler pass the message
     * on to its own handleMessage as well.
     */
    private Handler handler2 = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                mViewModel.getDynamicDetail(dynamicId);
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player when the page is destroyed; the audio handler's null check would
        // rebuild it if needed.
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is reset whenever the page stops. isPause and isPlayComplete are set back so
        // the next tap loads the clip again.
        if (player != null) {
            player.reset();
            isPause = true;
            isPlayComplete = true;
            ImageLoader.getInstance().loadResource(DynamicDeatilNewActivity.this, R.mipmap.ic_voice_play, ivDynamicPlay);
        }
    }

    /**
     * True when the player has no loaded clip, so the next play tap must set the source and
     * prepare before playing.
     */
    boolean isPlayComplete = true;//是否播放完成
}
