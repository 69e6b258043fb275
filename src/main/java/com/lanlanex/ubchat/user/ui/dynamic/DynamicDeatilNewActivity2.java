/*
 * Shows the detail page for one dynamic post, identified by an id taken from the launching intent,
 * and lets the user comment on it, reply to other users, and switch between comment and like
 * lists. The view model loads the detail, and its events arrive through LiveBus observers
 * registered in dataObserver; each result is rendered by setUi. Many other events (like, follow,
 * heart, comment deleted, external refresh) schedule a delayed reload through handler2, which
 * calls loadDynamicDetail again. The comment bar moves between three input states held in
 * showState (none, keyboard, emoji panel), and the keyboard, the emoji panel and the face button
 * icon are kept in step with that field. initViews must run initView before initData and
 * initEvent, because both of those read the views it binds.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tencent.qcloud.tuikit.tuichat.component.face.Emoji;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.face.FaceFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewActivity;
import com.lanlanex.ubchat.common.data.model.FollowDataEntity;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.round.RoundLinearLayout;
import com.lanlanex.ubchat.common.round.RoundTextView;
import com.lanlanex.ubchat.common.utils.CommonKeys;
import com.lanlanex.ubchat.common.utils.NetworkUtils;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.TimeUtil;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.widget.CustomViewPager2;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.AddCommentEntity;
import com.lanlanex.ubchat.user.data.model.DynamicCommentListEntity;
import com.lanlanex.ubchat.user.data.model.DynamicNewEntity;
import com.lanlanex.ubchat.user.data.model.PraiseListEntity;
import com.lanlanex.ubchat.user.ui.adapter.DyImageViewAdapter;
import com.lanlanex.ubchat.user.ui.dialog.BottomOtherJubaoDialog;
import com.lanlanex.ubchat.user.ui.dialog.ReportDialog;
import com.lanlanex.ubchat.user.ui.dynamic.fragmeent.DynamicCommentFragment;
import com.lanlanex.ubchat.user.ui.dynamic.fragmeent.DynamicLikeFragment;
import com.lanlanex.ubchat.user.utils.EventKeys;

import java.util.ArrayList;

/**
 * 功能描述:动态详情
 */
public class DynamicDeatilNewActivity2 extends AbstractCommonViewActivity<SquareViewModel> {
    private RelativeLayout llGiveLike, llComNum;
    private TextView tvCommNum, tvLikeNum, tvSendCommon;
    private ImageView ivUnderLine, ivUnderLine2, iv_loads;
    private ImageView ivHead, ivContent;
    private TextView tvNickName, tvPeopleDetails, tvCommentNum;
    private TextView etvDynamicContent, ivDynamicGiveLikeNum;
    private EditText etCommonInput;
    private ImageView ivNewPeople, ivRealName, ivRealPeople, ivDynamicGiveLike,
            ivDynamicPlay, ivDynamicRealName, ivDynamicReality, ivDynamicHeadPortrait, ivDynamicImageMainBody;
    private ImageView iv_video_small;
    private LinearLayout llDynamicLableSex, llDynamicNewPeople;
    private RoundTextView tvAge, tvNumberOfViews;
    private ViewPager vp;
    private CustomViewPager2 viewBanner;
    /**
     * Endless linear rotation on the iv_loads spinner; started in initData and cancelled on the
     * first detail result.
     */
    private ObjectAnimator objectAnimator;
    private DyImageViewAdapter adapter;//九宫格(图片)
    private boolean isPause = true;
    private boolean isPlayComplete = true;
    private ImageView faceBtn; //表情
    /**
     * 表情栏
     */
    private RelativeLayout mInputMoreView;
    /**
     * 表情fragment
     */
    private FaceFragment mFaceFragment;
    /**
     * fragment管理器
     */
    private FragmentManager mFragmentManager;
    /**
     * 评论/点赞列表是否已初始化
     */
    private boolean isVpInit = false;
    /**
     * 心动
     */
    private RoundLinearLayout rllHeartBeat;
    private ImageView ivHeartState;
    private TextView tvHeartState;
    /**
     * Read by the like callback in onImgCallback to choose between showing the already-liked count
     * and sending a praise request; reset to false when a like succeeds.
     */
    private boolean isBool = false;
    private TextView tvDynamicSexLable;
    private TextView tvDynamicNickname;
    private TextView tvDynamicSeconds;
    private RoundLinearLayout llDynamicAudio;
    /**
     * Tab to open first, read from IS_SHOW_LIKE: 1 selects the like list, any other value keeps
     * the comment list.
     */
    private int showPoi = 0;
    private TextView tvDynamicViews;
    private TextView tvDynamicReplyNum;
    private TextView tvDynamicDel;
    private RecyclerView rvDynamicImages;
    /**
     * Created in initViews, reset in onStop and released in onDestroy.
     */
    private MediaPlayer player;

    /**
     * Intent extra key for the starting tab; its value is stored in showPoi.
     */
    public static final String IS_SHOW_LIKE = "show_like";
    public static final String DYNAMIC_ID = "dynamic_id";//动态id
    /**
     * Defaults to 0 when the launching intent has no DYNAMIC_ID extra; every detail load and
     * comment request uses this value.
     */
    public int dynamicId;//动态id

    private CollapsingToolbarLayout cl_Layout;

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_activity_dynamic_detail_new;
    }

    @Override
    protected void initBundleData() {
        super.initBundleData();
        // getIntExtra falls back to 0 for both extras, so a missing tab extra opens the comment
        // list.
        dynamicId = getIntent().getIntExtra(DYNAMIC_ID, 0);
        showPoi = getIntent().getIntExtra(IS_SHOW_LIKE, 0);
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The player is created here, before the views are bound, so onStop and onDestroy can
        // reset or release it once initViews has run.
        player = new MediaPlayer();
        // Order matters: initData and initEvent both use views bound here and would throw
        // NullPointerException if they ran first.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(v -> {
            finish();
        });

        etCommonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so input of only spaces counts as empty: the send button
                // stays hidden and the face icon is shown again.
                String strInput = etCommonInput.getText().toString().trim();
                if (strInput.length() > 0) {
                    ImageLoaderManager.getInstance().loadResImageNoPlaceholder(DynamicDeatilNewActivity2.this, R.mipmap.ic_dynamic_content, faceBtn);
                    tvSendCommon.setVisibility(View.VISIBLE);
                } else {
                    ImageLoaderManager.getInstance().loadResImageNoPlaceholder(DynamicDeatilNewActivity2.this, R.drawable.ic_chat_face, faceBtn);
                    tvSendCommon.setVisibility(View.GONE);
                }
            }
        });
        // Returning true consumes the touch, so the EditText's own touch handling does not run;
        // showKeyboard requests focus and opens the soft input itself instead.
        etCommonInput.setOnTouchListener((v, event) -> {
            showKeyboard();
            return true;
        });
        // Any touch on the page body closes the keyboard or emoji panel when one is open.
        // Returning false lets the touch carry on to child views, so scrolling and clicks still
        // work.
        findViewById(R.id.coordinator_layout).setOnTouchListener((v, event) -> {
            if (showState != 0) {
                showState = 0;
                hideKeyboardAndFace();
            }
            return false;
        });
        // The face button toggles: while the emoji panel is open (state 2) it switches to the
        // keyboard; from state 0 or 1 it opens the emoji panel.
        faceBtn.setOnClickListener(v -> {
            if (showState == 2) {
                showKeyboard();
            } else {
                showFaceViewGroup();
            }
        });
        tvSendCommon.setOnClickListener(v -> {
            // Same trim as the text watcher, so a comment of only whitespace is rejected with a
            // toast and no request is sent.
            if (TextUtils.equals("", etCommonInput.getText().toString().trim())) {
                ToastHelper.showLong("请输入发布评论的内容");
            } else {
                // toUid is null until a reply target event arrives and becomes "" after a
                // successful comment, so a plain comment sends one of those two values.
                mViewModel.addComment("0", dynamicId + "", toUid, etCommonInput.getText().toString().trim());
            }
        });
        // Tab header for comments: darkens the comment label, greys the like label, moves the
        // underline and shows page 0 of vp.
        llComNum.setOnClickListener(v -> {
            tvLikeNum.setTextColor(0xFFAAAAAA);
            tvCommNum.setTextColor(0xFF333333);
            ivUnderLine.setVisibility(View.VISIBLE);
            ivUnderLine2.setVisibility(View.INVISIBLE);
            vp.setCurrentItem(0);
        });

        // Tab header for likes: the mirror of the comment tab, selecting page 1.
        llGiveLike.setOnClickListener(v -> {
            tvLikeNum.setTextColor(0xFF333333);
            tvCommNum.setTextColor(0xFFAAAAAA);
            ivUnderLine.setVisibility(View.INVISIBLE);
            ivUnderLine2.setVisibility(View.VISIBLE);
            vp.setCurrentItem(1);
        });
        // Keeps the header colours and underlines in step when the user swipes vp directly instead
        // of tapping a header.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tvLikeNum.setTextColor(0xFFAAAAAA);
                    tvCommNum.setTextColor(0xFF333333);
                    ivUnderLine.setVisibility(View.VISIBLE);
                    ivUnderLine2.setVisibility(View.INVISIBLE);
                } else {
                    tvLikeNum.setTextColor(0xFF333333);
                    tvCommNum.setTextColor(0xFFAAAAAA);
                    ivUnderLine.setVisibility(View.INVISIBLE);
                    ivUnderLine2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    private void initData() {
        ((TextView) findViewById(R.id.tv_fqbar_title)).setText("动态详情");
        // Sets the comment tab as active before the adapter exists; setUi may later move to the
        // like tab when showPoi is 1.
        tvLikeNum.setTextColor(0xFFAAAAAA);
        tvCommNum.setTextColor(0xFF333333);
        ivUnderLine.setVisibility(View.VISIBLE);
        ivUnderLine2.setVisibility(View.INVISIBLE);
        vp.setCurrentItem(0);
        // Only the end value is given, so the rotation animates from the view's current rotation
        // to 360 degrees; with a repeat count of -1 (infinite) and a 3000 ms duration it makes one
        // full turn every three seconds.
        objectAnimator = ObjectAnimator.ofFloat(iv_loads, "rotation", 360f);
        objectAnimator.setRepeatCount(-1);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(3000);
        // Collapsing toolbar minimum height of 43 dp, converted to pixels for this screen density.
        cl_Layout.setMinimumHeight(DensityUtils.dp2px(this, 43.0f));
        // When offline the spinner is hidden and never started, but the detail request below is
        // still sent.
        if (!NetworkUtils.isNetworkConnected()) {
            iv_loads.setVisibility(View.GONE);
        } else {
            objectAnimator.start();
        }
        // The first load passes 1; every later reload in this class passes 0.
        mViewModel.loadDynamicDetail(dynamicId, 1);
    }


    private void initView() {
        ivHead = (ImageView) findViewById(R.id.ivHead);
        tvNickName = (TextView) findViewById(R.id.tvNickName);
        tvAge = (RoundTextView) findViewById(R.id.tvAge);
        ivContent = (ImageView) findViewById(R.id.ivContent);
        ivNewPeople = (ImageView) findViewById(R.id.ivNewPeople);
        ivRealName = (ImageView) findViewById(R.id.ivRealName);
        ivRealPeople = (ImageView) findViewById(R.id.ivRealPeople);
        tvPeopleDetails = (TextView) findViewById(R.id.tvPeopleDetails);
        viewBanner = (CustomViewPager2) findViewById(R.id.viewPager);
        tvNumberOfViews = (RoundTextView) findViewById(R.id.tvNumberOfViews);
        tvLikeNum = (TextView) findViewById(R.id.tvLikeNum);
        etCommonInput = (EditText) findViewById(R.id.et_common_input);
        tvSendCommon = (TextView) findViewById(R.id.tv_send_common);
        llComNum = (RelativeLayout) findViewById(R.id.ll_comm_num);
        llGiveLike = (RelativeLayout) findViewById(R.id.ll_give_like);
        tvCommNum = (TextView) findViewById(R.id.tvCommentNum);
        tvLikeNum = (TextView) findViewById(R.id.tvLikeNum);
        ivHeartState = (ImageView) findViewById(R.id.iv_heart_state);
        tvHeartState = (TextView) findViewById(R.id.tv_heart_state);

        ivUnderLine = (ImageView) findViewById(R.id.iv_underline);
        ivUnderLine2 = (ImageView) findViewById(R.id.iv_underline2);
        mInputMoreView = (RelativeLayout) findViewById(R.id.more_groups);
        faceBtn = (ImageView) findViewById(R.id.face_btn);
        iv_loads = findViewById(R.id.iv_loads);
        vp = findViewById(R.id.vp);
        cl_Layout = findViewById(R.id.cl_Layout);
    }

    /**
     * Input bar state: 0 nothing open, 1 keyboard, 2 emoji panel. Written only by showKeyboard,
     * showFaceViewGroup, hideKeyboardAndFace and the page touch listener.
     */
    private int showState = 0;   // 0不显示, 1显示键盘, 2显示表情
    /**
     * Target user of the next comment; set by the reply target event and cleared after a comment
     * is posted.
     */
    private String toUid;

    /**
     * 显示表情
     */
    private void showFaceViewGroup() {
        // Hides the keyboard before showing the panel so the two are not open together.
        KeyboardUtils.hideSoftInput(etCommonInput);
        faceBtn.setImageResource(R.mipmap.ic_dynamic_content);
        showState = 2;
        // The fragment manager and FaceFragment are created on first use and reused on later
        // calls.
        if (null == mFragmentManager) {
            mFragmentManager = getSupportFragmentManager();
        }
        if (null == mFaceFragment) {
            mFaceFragment = new FaceFragment();
        }
        mInputMoreView.setVisibility(View.VISIBLE);
        // The listener is set again on every call; it reads and edits etCommonInput through its
        // current cursor position.
        mFaceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onEmojiDelete() {
                // Deletes either one whole emoji token or one character before the cursor; nothing
                // happens when the cursor is at position 0.
                int index = etCommonInput.getSelectionStart();
                Editable editable = etCommonInput.getText();
                boolean isFace = false;
                if (index <= 0) {
                    return;
                } else {
                    // For text "ab[x]" with the cursor at 5, the char at 4 is ']', the loop scans
                    // back to '[' at 2 and checks "[x]" with FaceManager.isFaceChar; if it is
                    // known, all five-minus-two characters are removed at once.
                    if (editable.charAt(index - 1) == ']') {
                        for (int i = index - 2; i >= 0; i--) {
                            if (editable.charAt(i) == '[') {
                                CharSequence faceText = editable.subSequence(i, index);
                                String key = faceText.toString();
                                if (FaceManager.isFaceChar(key)) {
                                    editable.delete(i, index);
                                    isFace = true;
                                }
                                // The scan stops at the nearest '[' even when the token is not a
                                // known face, so in that case only the single ']' is deleted
                                // below.
                                break;
                            }
                        }
                    }
                }

                if (!isFace) {
                    editable.delete(index - 1, index);
                }
            }

            @Override
            public void onEmojiClick(Emoji emoji) {
                int index = etCommonInput.getSelectionStart();
                Editable editable = etCommonInput.getText();
                // The emoji's filter text is inserted at the cursor, then the whole text is handed
                // to FaceManager.handlerEmojiText.
                editable.insert(index, emoji.getFilter());
                FaceManager.handlerEmojiText(etCommonInput, editable.toString(), true);
                // Picking an emoji closes the panel and shows the send button, since the input is
                // no longer empty.
                mInputMoreView.setVisibility(View.GONE);
                tvSendCommon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCustomFaceClick(int faceGroupId, Emoji customFace) {
            }

        });
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, where a plain commit would throw.
        mFragmentManager.beginTransaction().replace(R.id.more_groups, mFaceFragment).commitAllowingStateLoss();

    }

    /**
     * Hides the emoji panel and opens the soft keyboard on the comment input, moving to state 1.
     */
    private void showKeyboard() {
        showState = 1;
        mInputMoreView.setVisibility(View.GONE);
        etCommonInput.setFocusable(true);
        etCommonInput.requestFocus();
        KeyboardUtils.showSoftInput(etCommonInput);
        faceBtn.setImageResource(R.drawable.ic_chat_face2);
    }


    /**
     * Closes both the keyboard and the emoji panel and returns to state 0; called after each
     * successful action that ends input.
     */
    private void hideKeyboardAndFace() {
        showState = 0;
        faceBtn.setImageResource(R.drawable.ic_chat_face2);
        KeyboardUtils.hideSoftInput(etCommonInput);
        mInputMoreView.setVisibility(View.GONE);
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Reply target posted by the comment or like lists: null is ignored, and for a comment or
        // praise entry the target uid is stored and the hint becomes "回复@" plus the nickname.
        LiveBus.getInstance().getEvent(EventKeys.replyTarget, Object.class).observe(this, getpichomeEntity -> {
            if (null == getpichomeEntity) {
                return;
            }
            if (getpichomeEntity instanceof DynamicCommentListEntity) {
                DynamicCommentListEntity entity = (DynamicCommentListEntity) getpichomeEntity;
                toUid = entity.getUid();
                etCommonInput.setHint("回复@" + entity.getNickname());
            } else if (getpichomeEntity instanceof PraiseListEntity) {
                PraiseListEntity entity = (PraiseListEntity) getpichomeEntity;
                // PraiseListEntity's uid is converted to a String with + "" so toUid always holds
                // a String.
                toUid = entity.getUid() + "";
                etCommonInput.setHint("回复@" + entity.getNickname());
            }

            // The keyboard opens for any non-null event, even an object of another type, in which
            // case toUid and the hint keep their old values.
            showKeyboard();

        });


        /**
         * 关闭页面
         */
        LiveBus.getInstance().getEvent(mViewModel.closeEvent, Boolean.class).observe(this, aBoolean -> {
            // Only true closes the page; after finish the closing is announced on the
            // dynamicClosed topic.
            if (aBoolean) {
                finish();
                LiveBus.getInstance().postEvent(CommonKeys.EventTopics.dynamicClosed, true);
            }
        });
        // After a comment is posted, other screens are told through commentChanged, the detail is
        // reloaded at once, and the input, reply target and hint are reset.
        LiveBus.getInstance().getEvent(mViewModel.addCommentEvent, AddCommentEntity.class).observe(this,
                addCommentEntity -> {
                    if (addCommentEntity != null) {
                        LiveBus.getInstance().postEvent(EventKeys.commentChanged, 0);
                        mViewModel.loadDynamicDetail(dynamicId, 0);
                        toUid = "";
                        etCommonInput.setText("");
                        etCommonInput.setHint("请输入评论～");
                        hideKeyboardAndFace();
                    }
                }
        );

        // A deleted comment reloads the detail immediately, not through the delayed handler.
        LiveBus.getInstance().getEvent(mViewModel.commentDeletedEvent, Boolean.class).observe(this, aBoolean -> {
            if (aBoolean) {
                mViewModel.loadDynamicDetail(dynamicId, 0);
                LiveBus.getInstance().postEvent(EventKeys.commentChanged, 0);
                hideKeyboardAndFace();
            }
        });

        // A successful heart action schedules a reload 800 ms later through handler2 and closes
        // the input bar.
        LiveBus.getInstance().getEvent(mViewModel.heartEvent, Boolean.class).observe(this, aBoolean -> {
            if (aBoolean) {
                ToastHelper.showLong("心动成功");
                Message handlerMsg = handler2.obtainMessage();
                handlerMsg.what = 1;
                handler2.sendMessageDelayed(handlerMsg, 800);
                hideKeyboardAndFace();
            }
        });

        /**
         * 动态详情接口返回值
         */
        LiveBus.getInstance().getEvent(mViewModel.dynamicDetailEvent, DynamicNewEntity.class).observe(this, dynamicEntity -> {
            // The spinner stops on every detail result, including null, so it never keeps turning
            // after the request ends.
            objectAnimator.cancel();
            iv_loads.setVisibility(View.GONE);
            // A null result leaves the current screen as it is.
            if (dynamicEntity != null) {
                setUi(dynamicEntity);
            }
        });

        // Any value other than -1 counts as a successful follow and schedules the delayed reload.
        LiveBus.getInstance().getEvent(mViewModel.followResultEvent, Integer.class).observe(this, integer -> {
            if (integer != -1) {
                ToastHelper.showLong("关注成功");
                Message handlerMsg = handler2.obtainMessage();
                handlerMsg.what = 1;
                handler2.sendMessageDelayed(handlerMsg, 800);
            }
        });

        // A non-null follow result schedules the same 800 ms reload.
        LiveBus.getInstance().getEvent(mViewModel.followEvent, FollowDataEntity.class).observe(this, followDataEntity -> {
            if (null != followDataEntity) {
                Message handlerMsg = handler2.obtainMessage();
                handlerMsg.what = 1;
                handler2.sendMessageDelayed(handlerMsg, 800);
            }
        });
        // Any dynamicRefresh event reloads, whatever uid it carries.
        LiveBus.getInstance().getEvent(CommonKeys.EventTopics.dynamicRefresh, String.class).observe(this, uid -> {
            Message handlerMsg = handler2.obtainMessage();
            handlerMsg.what = 1;
            handler2.sendMessageDelayed(handlerMsg, 800);
        });

        LiveBus.getInstance().getEvent(mViewModel.likeEvent, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onBooleanValue(aBoolean);
            }

            public void onBooleanValue(Boolean aBoolean) {
                aBoolean.booleanValue();
            }
        });

        /**
         * 动态点赞接口返回值
         */
        LiveBus.getInstance().getEvent(mViewModel.likeEvent, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                onStringValue(s);
            }

            // A non-empty string counts as a successful like: it shows a toast, resets isBool and
            // schedules the delayed reload.
            public void onStringValue(String s) {
                if (!TextUtils.isEmpty(s)) {
                    ToastHelper.showLong("点赞成功");
                    isBool = false;
                    Message handlerMsg = handler2.obtainMessage();
                    handlerMsg.what = 1;
                    handler2.sendMessageDelayed(handlerMsg, 800);
                }
            }
        });

        // An external refresh with true schedules the same delayed reload.
        LiveBus.getInstance().getEvent(com.lanlanex.ubchat.common.base.CommonEventKeys.REFRESH_DYNAMIC, Boolean.class).observe(this, aBoolean -> {
            if (aBoolean) {
                Message handlerMsg = handler2.obtainMessage();
                handlerMsg.what = 1;
                handler2.sendMessageDelayed(handlerMsg, 800);
            }
        });
    }

    /**
     * Renders one detail result onto the page; it runs again on every reload, so each branch sets
     * the views it owns.
     */
    private void setUi(DynamicNewEntity dynamicEntity) {
        // The pager adapter is built only on the first result; later reloads leave the comment and
        // like fragments as they are.
        if (!isVpInit) {
            isVpInit = true;
            vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    Fragment fragment = null;
                    if (position == 0) {// 评论
                        // Page 0 is the comment list and page 1 the like list; both take the
                        // dynamic id as a String and the author uid from the first result.
                        fragment = DynamicCommentFragment.newInstance(dynamicId + "", dynamicEntity.getInfo().getUid());
                    } else {// 点赞
                        fragment = DynamicLikeFragment.newInstance(dynamicId + "", dynamicEntity.getInfo().getUid());
                    }
                    return fragment;
                }

                @Override
                public int getCount() {
                    return 2;
                }
            });
            // Applies the starting tab from the intent once, after the adapter exists.
            if (showPoi == 1) vp.setCurrentItem(1);
        }


        ImageLoaderManager.getInstance().loadListImage(this, dynamicEntity.getInfo().getHeadimage(), ivHead);
        // With photos, the banner and counter are shown and the cover image is hidden; for three
        // photos the counter starts at "1/3".
        if (dynamicEntity.getPhoto() != null && !dynamicEntity.getPhoto().isEmpty()) {
            viewBanner.setVisibility(View.VISIBLE);//轮播view
            tvNumberOfViews.setVisibility(View.VISIBLE);//图片数量显示
            ivContent.setVisibility(View.INVISIBLE);//封面图片隐藏
            tvNumberOfViews.setText("1/" + dynamicEntity.getPhoto().size());
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < dynamicEntity.getPhoto().size(); i++) {
                list.add(dynamicEntity.getPhoto().get(i).getPhotobigurl());
            }
            // A new adapter is built from each photo's big image URL on every reload.
            adapter = new DyImageViewAdapter(list, this);
            viewBanner.setAdapter(adapter);
            viewBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Counter is one-based: selecting position 2 of 5 photos shows "3/5".
                    tvNumberOfViews.setText(position + 1 + "/" + dynamicEntity.getPhoto().size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }
        // Runs after the photo branch, so when a result has both photos and video the video cover
        // wins and the banner is hidden again.
        if (dynamicEntity.getVideo() != null && !dynamicEntity.getVideo().isEmpty()) {
            ivContent.setVisibility(View.VISIBLE);//封面图片显示
            viewBanner.setVisibility(View.INVISIBLE);//轮播view隐藏
            tvNumberOfViews.setVisibility(View.INVISIBLE);//图片数量隐藏
            ImageLoaderManager.getInstance().loadImage(this, dynamicEntity.getVideo().get(0).getImageurl(), ivContent);
        }

        // The text is the formatted time from curtime, then the view count and position; it is
        // skipped when curtime is the empty string.
        if (!TextUtils.equals("", dynamicEntity.getCurtime())) {
            String str = TimeUtil.INSTANCE.getAnchorPlayTime(Long.parseLong(dynamicEntity.getCurtime()));
            tvPeopleDetails.setText(str + " 浏览" + dynamicEntity.getViewsnum() + "次 " + dynamicEntity.getPosition());
        }

        // The new user, real-name and real-person badges each show only when their flag equals the
        // string "1".
        if (TextUtils.equals("1", dynamicEntity.getInfo().getIs_new())) {
            ivNewPeople.setVisibility(View.VISIBLE);
        } else {
            ivNewPeople.setVisibility(View.GONE);
        }

        if (TextUtils.equals("1", dynamicEntity.getInfo().getIs_realname_auth())) {
            ivRealName.setVisibility(View.VISIBLE);
        } else {
            ivRealName.setVisibility(View.GONE);
        }

        if (TextUtils.equals("1", dynamicEntity.getInfo().getIs_realperson_auth())) {
            ivRealPeople.setVisibility(View.VISIBLE);
        } else {
            ivRealPeople.setVisibility(View.GONE);
        }

        // A beckon status of "1" turns the heart button into a private message button; anything
        // else shows the heart option.
        if (TextUtils.equals("1", dynamicEntity.getBeckon_status())) {
            ivHeartState.setImageResource(R.mipmap.ic_msg_blue);
            tvHeartState.setText("私信");
            tvHeartState.setTextColor(0xFF73C3F7);

        } else {
            ivHeartState.setImageResource(R.mipmap.ic_heartbeat2);
            tvHeartState.setText("心动");
            tvHeartState.setTextColor(0xFFFFA3A5);

        }
        // The like tab icon is filled only when is_praise is exactly 1.
        if (dynamicEntity.getIs_praise() == 1) {
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.icon_like_2), null, null, null);
        } else {
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.icon_un_like_2), null, null, null);
        }
    }

    /**
     * 大图查看器的回调
     */
    private void onImgCallback(DynamicNewEntity dynamicEntity) {
        com.wanglu.photoviewerlibrary.c.a.b(new com.wanglu.photoviewerlibrary.photoview.a_2() {
            @Override
            public void a() {
                // Follows the author; the dynamic id is a String here and is converted with
                // NumberUtils.parseInt.
                mViewModel.followUser(dynamicEntity.getInfo().getUid(), NumberUtils.parseInt(dynamicEntity.getDynamicid()));
            }
        });

        com.wanglu.photoviewerlibrary.c.a.a(new com.wanglu.photoviewerlibrary.photoview.d() {
            @Override
            public void a(View view) {
                // is_praise is an int, compared to "1" after string conversion, so only the value
                // 1 counts as already liked.
                if (TextUtils.equals(dynamicEntity.getIs_praise() + "", "1")) {
                    ToastHelper.showText("您已经点过赞了");
                } else {
                    if (isBool) {
                        if (!TextUtils.equals(dynamicEntity.getUpnum(), "")) {
                            // Shows the count including this user's like: upnum "5" gives "已赞6";
                            // an empty upnum gives "已赞1".
                            int as = NumberUtils.parseInt(dynamicEntity.getUpnum()) + 1;
                            TextView tvGiveLike = view.findViewById(R.id.tv_give_like);
                            tvGiveLike.setText("已赞" + as);
                        } else {
                            TextView tvGiveLike = view.findViewById(R.id.tv_give_like);
                            tvGiveLike.setText("已赞1");
                        }

                        com.wanglu.photoviewerlibrary.c.a.b(true);
                        ToastHelper.showText("您已经点过赞了");
                    } else {
                        // Sends the praise request; its result arrives as a String on likeEvent,
                        // which resets isBool and reloads.
                        mViewModel.praiseDynamic(0, dynamicEntity.getDynamicid(), 3);
                    }
                }

            }

        });


        com.wanglu.photoviewerlibrary.c.a.a(new com.wanglu.photoviewerlibrary.photoview.e() {
            @Override
            public void a() {
                // Opens a report dialog in which only the report choice acts; the follow callbacks
                // are empty.
                ReportDialog picDialog = new ReportDialog(DynamicDeatilNewActivity2.this, true);
                picDialog.setOnCallback(new ReportDialog.ReportDialogCallback() {
                    @Override
                    public void onFollow() {
                    }

                    @Override
                    public void onCancelFollow() {

                    }

                    @Override
                    public void onReport() {
                        // The report sheet gets zero padding, full width, wrap-content height and
                        // bottom gravity, so it sits as a panel at the bottom of the screen.
                        BottomOtherJubaoDialog bottomOtherJubaoDialog = new BottomOtherJubaoDialog(DynamicDeatilNewActivity2.this, dynamicEntity.getDynamicid(), "");
                        bottomOtherJubaoDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams lp = bottomOtherJubaoDialog.getWindow().getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        bottomOtherJubaoDialog.getWindow().setAttributes(lp);
                        bottomOtherJubaoDialog.getWindow().setGravity(Gravity.BOTTOM);
                        bottomOtherJubaoDialog.show();
                    }
                });
                picDialog.show();
            }

        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // The player is released when the activity is destroyed; it is not used again after
            // this.
            player.release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            // reset returns the player to its idle state on every stop, so any playback ends when
            // the page leaves the screen.
            player.reset();
        }
    }

    // what == 1: 重新加载动态详情
    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 reloads the detail with flag 0; the observers above send it with an 800 ms
            // delay.
            if (msg.what == 1) {
                mViewModel.loadDynamicDetail(dynamicId, 0);
            }
            // Returning false leaves the message unhandled by this callback, so Handler's own
            // handleMessage is also called; the base version does nothing.
            return false;
        }
    });

}
