/*
 * Shows one post's detail screen. It reads the post and launch options from the Intent, fills the
 * header either from a passed-in post or after asking the view model to load it, and pages the
 * post's comments into a RecyclerView. User actions (like, comment, reply, delete, follow) go to
 * the SquareViewModel, and their results come back through LiveBus observers registered in
 * dataObserver, which update the shared dynamicEntity, the counters and the adapter. Fields such
 * as page, isReply, touid and commPos carry state between a request and its observer, so
 * commDelete must store the position before the delete result arrives. Comment-count changes are
 * posted on the bus together with the post id.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.dialog.MessageDialogs;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.LevelUtils;
import com.lanlanex.ubchat.common.utils.ScreenUtils;
import com.lanlanex.ubchat.common.utils.ShapeUtils;
import com.lanlanex.ubchat.common.utils.SpanUtils;
import com.lanlanex.ubchat.common.utils.AudioPlayer;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DynamicCommEntity;
import com.lanlanex.ubchat.user.data.model.DynamicEntity;
import com.lanlanex.ubchat.user.data.model.DynamicPraiseEntity;
import com.lanlanex.ubchat.user.data.model.DynamicTopicEntity;
import com.lanlanex.ubchat.user.data.model.InformUpdateDataEntity;
import com.lanlanex.ubchat.user.ui.dynamic.adapter.DynamicCommAdapter;
import com.lanlanex.ubchat.user.utils.EventKeys;
import com.lanlanex.ubchat.user.utils.KeyboardHeightObserver;
import com.lanlanex.ubchat.user.widget.AutoSoftImgView;
import com.lanlanex.ubchat.user.widget.autoflow.AutoFlowAdapter;
import com.lanlanex.ubchat.user.widget.autoflow.AutoFlowLayout;
import com.lanlanex.ubchat.user.widget.dynamic.DynamicVoiceView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 动态详情
 */
public class DynamicDeatilActivity extends AbsLifecycleActivity<SquareViewModel> implements View.OnClickListener, OnLoadMoreListener, DynamicCommAdapter.CommActionListener {

    /**
     * Intent extra keys. FROM_NAME and FROM_UID are read only when from_type is 1, which opens the
     * screen straight into reply mode.
     */
    public static final String DYNAMIC_FROM_TYPE = "from_type";
    public static final String DYNAMIC_FROM_NAME = "from_name";
    public static final String DYNAMIC_FROM_UID = "from_uid";
    public static final String DYNAMIC_ID = "dynamic_id";
    public static final String DYNAMIC_DETAIL = "dynamic_detail";
    public static final String DYNAMIC_POS = "dynamic_pos";

    /**
     * Taken from the Intent with a default of 0, then replaced by the passed post's id in
     * initData. Every load, praise, delete and comment-reload call uses this value.
     */
    private long dynamicId;

    private TextView tvContent, tvNikeName, tvCommCount, tvLikeCount, tvCommCountB, tvSendCommon, mAge,tvFouc;
    private AutoSoftImgView asiv;
    private ImageView func, ivSex, ivPraise,iv_official;
    private RecyclerView rvComm;
    private DynamicCommAdapter dynamicCommAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout llLike, llComm;
    private ConstraintLayout commentInputLayout;
    private View sexContainer, roomState;
    /**
     * isReply decides whether sendComment gets touid as the reply target. commClick and
     * showKeyBoard set it; sending a comment or hiding the keyboard clears it.
     */
    private boolean isReply;
    private EditText etCommonInput;
    /**
     * The author's uid. setUi compares it with the current user's uid to decide the adapter's
     * owner flag.
     */
    private String lookerUid;
    /**
     * The post on screen. setUi replaces it on each DYNAMIC_UPDATED event, and the praise, follow
     * and comment observers change it in place. Those handlers dereference it without a null
     * check, so they assume a post has already been set.
     */
    private DynamicEntity dynamicEntity;
    /**
     * Set only for from_type 1. showKeyBoard parses mReplayUid with Integer.valueOf, so it must be
     * a decimal int string, or a NumberFormatException is thrown.
     */
    private String mReplayName, mReplayUid;
    private int touid;
    /**
     * Zero-based comment page. At 0 a loaded batch replaces the list; higher values append.
     * onLoadMore increments it and a successful comment submit resets it to 0.
     */
    private int page = 0;
    /**
     * True only when launched with from_type 1. The first non-null comment batch clears it and
     * opens reply input once.
     */
    private boolean isFirstLoad;
    private int fromType;
    /**
     * Adapter position of the comment whose deletion is pending; the COMMENT_DELETED observer
     * removes this index.
     */
    private int commPos;
    private DynamicVoiceView dynamicVoiceView;
    private CircleImageView civHead;
    private AutoFlowLayout dynamicTopicFly; // 话题
    /**
     * Backing list reused by the topic flow adapter, cleared and refilled on each showTopic call.
     */
    private final ArrayList<DynamicTopicEntity> topicList = new ArrayList<>();
    /**
     * A single Bundle reused for every topic click; the "topicId" key is overwritten each time
     * before the sub page starts.
     */
    private final Bundle topicIdBundle = new Bundle();
    /**
     * An overlay created in code for the like animation. Its size is 50dp converted to pixels for
     * both width and height, and onClick positions it over the like button.
     */
    private SVGAImageView svgaImageView;
    private int svgWidth;
    private int svgHeight;

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_activity_dynamic_detail;
    }

    @Override
    protected void initBundleData() {
        super.initBundleData();
        // A missing dynamic_id extra leaves dynamicId at 0 and a missing from_type gives -1. A
        // serialized post under dynamic_detail lets initData skip the network load of the post.
        dynamicId = getIntent().getLongExtra(DYNAMIC_ID, 0);
        fromType = getIntent().getIntExtra(DYNAMIC_FROM_TYPE, -1);
        dynamicEntity = (DynamicEntity) getIntent().getSerializableExtra(DYNAMIC_DETAIL);
        if (fromType == 1) {
            isFirstLoad = true;
            mReplayName = getIntent().getStringExtra(DYNAMIC_FROM_NAME);
            mReplayUid = getIntent().getStringExtra(DYNAMIC_FROM_UID);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // initView must run before initData, because setUi writes into the views and the adapter
        // that initView binds. Listeners are attached last.
        initView();
        initData();
        setListener();
    }

    private void initData() {
        // With a passed post, the header is drawn at once and the post's id string, parsed with
        // Long.valueOf, replaces dynamicId. Otherwise loadDynamic is called and the
        // DYNAMIC_UPDATED observer draws the header later.
        if (dynamicEntity != null) {
            setUi(dynamicEntity);
            dynamicId = Long.valueOf(dynamicEntity.getDynamicid());
        } else {
            mViewModel.loadDynamic(dynamicId);
        }
        // Page 0 of the comments is requested in both cases, using whatever dynamicId holds at
        // this point.
        mViewModel.loadComments(dynamicId, page);
    }

    private void initView() {
        SVGAParser parser = SVGAParser.Companion.shareParser();
        svgWidth = ScreenUtils.DpConverter.toPx(this, 50f);
        svgHeight = ScreenUtils.DpConverter.toPx(this, 50f);

        // The overlay keeps its last frame after stopping and plays one loop per start.
        svgaImageView = new SVGAImageView(this);
        svgaImageView.setClearsAfterStop(false);
        svgaImageView.setLoops(1);
        // The "dianzan.svga" asset goes to the shared parser. onComplete wraps the resulting video
        // entity in an SVGADrawable on the overlay; onError does nothing, so the overlay then has
        // no drawable.
        parser.a("dianzan.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                svgaImageView.setImageDrawable(drawable);
            }

            @Override
            public void onError() {

            }
        });

        // Only callback b does anything: it hides the overlay again. The praise observer makes it
        // visible before each play.
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void b() {
                svgaImageView.setVisibility(View.GONE);
            }

            @Override
            public void a() {
            }

            @Override
            public void onStep(int i, double v) {
            }

            @Override
            public void c() {
            }
        });
        // The overlay is added last, so it is drawn above the earlier children. onClick casts its
        // layout params to RelativeLayout.LayoutParams, which works only if rootView is a
        // RelativeLayout.
        ViewGroup rl = findViewById(R.id.rootView);
        rl.addView(svgaImageView);
        ((TextView) findViewById(R.id.tv_fqbar_title)).setText("详情");
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAge = findViewById(R.id.tv_age);
        civHead = findViewById(R.id.civ_head);
        civHead = findViewById(R.id.civ_head);
        tvNikeName = findViewById(R.id.tv_nike_name);
        iv_official = findViewById(R.id.iv_official);
        tvContent = findViewById(R.id.tv_content);
        tvCommCount = findViewById(R.id.tv_comm_count);
        tvLikeCount = findViewById(R.id.tv_like_count);
        asiv = findViewById(R.id.asiv);
        func = findViewById(R.id.iv_func);
        rvComm = findViewById(R.id.rv_comm);
        tvCommCountB = findViewById(R.id.tv_comm_count_b);
        smartRefreshLayout = findViewById(R.id.srl);
        sexContainer = findViewById(R.id.sexContainer);
        ivSex = findViewById(R.id.iv_sex);
        llLike = findViewById(R.id.ll_like);
        llComm = findViewById(R.id.ll_comment);
        commentInputLayout = findViewById(R.id.cl_et);
        dynamicTopicFly = findViewById(R.id.dynamic_topic_fly);
        roomState = findViewById(R.id.userInRoom);
        // The in-room indicator is hidden here and is not shown again anywhere on this screen.
        roomState.setVisibility(View.GONE);
        func.setOnClickListener(this);
        llComm.setOnClickListener(this);
        llLike.setOnClickListener(this);
        smartRefreshLayout.c(false);
        smartRefreshLayout.b(true);
        // Load-more events from the refresh layout reach onLoadMore, which fetches the next page.
        // The footer is a custom TomatoFooter.
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setRefreshFooter(new TomatoFooter(this));
        tvSendCommon = findViewById(R.id.tv_send_common);
        etCommonInput = findViewById(R.id.et_common_input);
        ivPraise = findViewById(R.id.iv_praise);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvComm.setLayoutManager(layoutManager);
        rvComm.setHasFixedSize(true);
        dynamicCommAdapter = new DynamicCommAdapter(this);
        rvComm.setAdapter(dynamicCommAdapter);
        // The adapter reports reply taps and delete requests back through commClick and
        // commDelete.
        dynamicCommAdapter.setCommActionListener(this);
        tvSendCommon.setOnClickListener(this);

        dynamicVoiceView = findViewById(R.id.dynamicVoiceView);
        // init is called before setUi can hand the voice view its data.
        dynamicVoiceView.init();
    }

    private void setListener() {
        // cn.kpswitch.b.d.a is called on the input on every focus change, whether focus is gained
        // or lost.
        etCommonInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                cn.kpswitch.b.d.a(etCommonInput);
            }
        });
        // Only hiding matters: when the keyboard hides, reply mode ends and the text is cleared,
        // so an unsent draft is thrown away and the next send goes to the post rather than to a
        // person.
        KeyboardHeightObserver.register(getWindow().getDecorView(), new KeyboardHeightObserver.Listener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {

            }

            @Override
            public void onKeyboardHidden(int bottomMarginInput) {
                isReply = false;
                etCommonInput.setText("");
                etCommonInput.setHint("说点什么吧~");
            }
        });
        //监听字数限制
        etCommonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The toast fires only when the text reaches exactly 150 characters, for example
                // when going from 149 to 150.
                if (s.length() == 150) {
                    ToastUtils.showShort("超出字数限制");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        etCommonInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME send key takes the same path as the send button. Returning true consumes
                // the action; other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendComm();
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();

        // A non-null post redraws the header and becomes the new dynamicEntity. A null post closes
        // the screen.
        LiveBus.getInstance().with(EventKeys.DYNAMIC_UPDATED, DynamicEntity.class).observe(this, new Observer<DynamicEntity>() {
            @Override
            public void onChanged(DynamicEntity dynamicEntity) {
                handleDynamic(dynamicEntity);
            }

            public void handleDynamic(DynamicEntity dynamicEntity) {
                if (dynamicEntity != null) {
                    setUi(dynamicEntity);
                } else {
                    finish();
                }
            }
        });

        // The bus delivers a raw List, and the handler treats its elements as DynamicCommEntity.
        LiveBus.getInstance().with(EventKeys.COMMENTS_LOADED, List.class).observe(this, new Observer<List>() {
            @Override
            public void onChanged(List comments) {
                handleComments(comments);
            }

            public void handleComments(List<DynamicCommEntity> commEntityList) {
                if (commEntityList != null) {
                    // For a from_type 1 launch, the first batch (even an empty one) switches the
                    // input into reply mode toward from_uid.
                    if (isFirstLoad) {
                        isFirstLoad = false;
                        showKeyBoard();
                    }
                    // An empty batch returns before the list or label is touched. On later pages
                    // only h() is called on the refresh layout; on page 0 the empty view is shown.
                    if (commEntityList.size() == 0) {
                        if (page != 0) {
                            smartRefreshLayout.h();
                        } else {
                            dynamicCommAdapter.setEmptyView(getEmptyView());

                        }
                        return;
                    }

                    // On page 0 the adapter's list is cleared first, so a reload after submitting
                    // a comment replaces rather than duplicates. Later pages append: 20 shown plus
                    // a batch of 10 gives 30.
                    List<DynamicCommEntity> data = dynamicCommAdapter.getData();
                    if (page == 0) {
                        data.clear();
                    }

                    data.addAll(commEntityList);
                    dynamicCommAdapter.setNewData(data);


                    DynamicCommEntity entity = commEntityList.get(0);
                    // The label is built from this batch's size. For example, a page of 10 sets
                    // "评论 (10)" no matter how many rows the adapter already holds.
                    tvCommCountB.setText("评论 (" + commEntityList.size() + ")");
                    // The post's reply count is taken from the first comment of the batch once
                    // dynamicEntity is set. Before that, the post details supply the count.
                    if (dynamicEntity != null) {
                        dynamicEntity.setReplynum(entity.getReplynum());
                    }
                    smartRefreshLayout.h();
                }

            }
        });

        // Code 200: toast, count incremented through opComm, and page 0 reloaded with a third
        // argument of 120L. Code 400 with a message shows the server text. Other codes show
        // nothing, and a null response shows the failure toast.
        LiveBus.getInstance().with(EventKeys.COMMENT_SUBMITTED, BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                handleCommentSubmitted(baseResponse);
            }

            public void handleCommentSubmitted(BaseResponse baseResponse) {

                if (baseResponse != null) {
                    if (baseResponse.getCode() == 200) {
                        ToastUtils.showShort("评论成功");
                        page = 0;
                        opComm(true);
                        mViewModel.loadComments(dynamicId, page, 120L);
                    }
                    if (baseResponse.getCode() == 400 && !TextUtils.isEmpty(baseResponse.getMessage())) {
                        ToastUtils.showShort(baseResponse.getMessage());
                    }
                } else {
                    ToastUtils.showShort("评论失败请重试");
                }

            }
        });

        // A non-zero uid marks the author as followed, so the next operation dialog offers
        // unfollow. dynamicEntity must already be set.
        LiveBus.getInstance().with(EventKeys.FOLLOWED, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                handleFollowed(integer);
            }

            public void handleFollowed(Integer followUid) {
                if (followUid != 0) {
                    ToastUtils.showShort("关注成功");
                    dynamicEntity.setIs_follow(1);
                }
            }
        });

        // The success toast and is_follow = 0 are applied whatever the response holds.
        LiveBus.getInstance().with(EventKeys.UNFOLLOWED, BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                handleUnfollowed(baseResponse);
            }

            public void handleUnfollowed(BaseResponse baseResponse) {
                ToastUtils.showShort("取消关注成功");
                dynamicEntity.setIs_follow(0);
            }
        });

        // Keyed by the view model's own praiseLiveData. The like count is taken from the server's
        // num rather than counted up locally.
        LiveBus.getInstance().with(mViewModel.praiseLiveData, DynamicPraiseEntity.class).observe(this, new Observer<DynamicPraiseEntity>() {
            @Override
            public void onChanged(DynamicPraiseEntity dynamicPraiseEntity) {
                handlePraised(dynamicPraiseEntity);
            }

            public void handlePraised(DynamicPraiseEntity entity) {

                if (entity != null) {
                    DynamicEntity entity1 = dynamicEntity;
                    entity1.setUpnum(entity.getNum());
                    entity1.setIs_praise(1);

                    tvLikeCount.setText("" + entity1.getUpnum());
                    ivPraise.setImageResource(R.mipmap.ic_dynamic_praise_success);

                    // The overlay is made visible before b() is called on it; the callback's b
                    // hides it again. "G2" is recorded for statistics.
                    svgaImageView.setVisibility(View.VISIBLE);
                    svgaImageView.b();
                    StatisticsUtils.record("G2");
                }
            }
        });

        // Mirrors the praise handler with the server's count, is_praise set to 0 and the default
        // icon, but plays no animation.
        LiveBus.getInstance().with(mViewModel.cancelPraiseLiveData, DynamicPraiseEntity.class).observe(this, new Observer<DynamicPraiseEntity>() {
            @Override
            public void onChanged(DynamicPraiseEntity dynamicPraiseEntity) {
                handlePraiseCancelled(dynamicPraiseEntity);
            }

            public void handlePraiseCancelled(DynamicPraiseEntity entity) {

                if (entity != null) {
                    DynamicEntity entity1 = dynamicEntity;
                    entity1.setUpnum(entity.getNum());

                    tvLikeCount.setText("" + entity1.getUpnum());

                    entity1.setIs_praise(0);
                    ivPraise.setImageResource(R.mipmap.ic_user_dynamic_like);
                }
            }
        });

        // Whatever the response, the screen toasts, posts DYNAMIC_DELETED with true on the bus and
        // finishes.
        LiveBus.getInstance().with(mViewModel.deleteLiveData, BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                handleDeleted(baseResponse);
            }

            public void handleDeleted(BaseResponse baseResponse) {
                ToastUtils.showShort("删除成功");
                LiveBus.getInstance().post(EventKeys.DYNAMIC_DELETED, true);
                finish();
            }
        });

        // The removed row is the index stored in commPos by commDelete. opComm lowers the post's
        // count, and the label then shows the remaining adapter size: 5 rows become 4, "评论 (4)";
        // at 0 the empty view returns.
        LiveBus.getInstance().with(EventKeys.COMMENT_DELETED, BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                handleCommentDeleted(baseResponse);
            }

            public void handleCommentDeleted(BaseResponse baseResponse) {
                if (baseResponse != null) {
                    opComm(false);
                    dynamicCommAdapter.getData().remove(commPos);
                    dynamicCommAdapter.notifyDataSetChanged();

                    tvCommCountB.setText("评论 (" + dynamicCommAdapter.getData().size() + ")");
                    if (dynamicCommAdapter.getData().size() == 0) {
                        dynamicCommAdapter.setEmptyView(getEmptyView());
                    }
                }
            }
        });
    }

    /**
     * 强制更改一下编辑框状态
     */
    private void showKeyBoard() {
        // Runs once, from the first comment batch of a from_type 1 launch. It sets the same reply
        // state as commClick, but uses the name and uid from the Intent.
        isReply = true;
        touid = Integer.valueOf(mReplayUid);
        etCommonInput.setHint("回复 " + mReplayName + ":");
        cn.kpswitch.b.d.a(etCommonInput);
    }

    private void opComm(boolean increase) {
        // Changes the count by one locally. For example, replynum 7 with increase becomes 8, and
        // both labels show 8.
        DynamicEntity entity = dynamicEntity;
        long replynum = entity.getReplynum();
        entity.setReplynum(increase ? replynum + 1 : replynum - 1);
        tvCommCount.setText("" + dynamicEntity.getReplynum());
        tvCommCountB.setText("评论 (" + dynamicEntity.getReplynum() + ")");

        // The update event carries the new count, the post id as a string and the direction flag
        // (true for added, false for removed).
        InformUpdateDataEntity informUpdateDataEntity = new InformUpdateDataEntity();
        informUpdateDataEntity.setReplynum(dynamicEntity.getReplynum());
        informUpdateDataEntity.setDynamicId(String.valueOf(dynamicId));
        informUpdateDataEntity.setFlag(increase);
        LiveBus.getInstance().post(EventKeys.DYNAMIC_INFORM_UPDATE, informUpdateDataEntity);
    }

    /**
     * 显示选中的话题
     */
    private void showTopic() {
        // A null or empty topic list returns without changing the flow layout, so it keeps
        // whatever visibility it already has.
        if (!CollectionUtils.isEmpty(dynamicEntity.getTopic_list())) {
            topicList.clear();
            topicList.addAll(dynamicEntity.getTopic_list());
            dynamicTopicFly.setVisibility(View.VISIBLE);
            dynamicTopicFly.setAdapter(new AutoFlowAdapter(topicList) {
                @Override
                public View getView(int position) {
                    // Inflated with a null parent, so layout params on the item's root in XML are
                    // not applied.
                    View inflate = LayoutInflater.from(DynamicDeatilActivity.this).inflate(R.layout.dynamic_topic_autofly_item_view, null);
                    TextView mTvTopicName = inflate.findViewById(R.id.tv_topic_name);
                    ImageView mIvRightIcon = inflate.findViewById(R.id.ivRightIcon);
                    mTvTopicName.setText(topicList.get(position).getTopic_name());
                    // Topics whose type is "1" hide the right-hand icon; all other types show it.
                    if (TextUtils.equals("1", topicList.get(position).getType())) {
                        mIvRightIcon.setVisibility(View.GONE);
                    } else {
                        mIvRightIcon.setVisibility(View.VISIBLE);
                    }
                    return inflate;
                }
            });
            // A topic tap records "G22" and opens TopicDetailFragment in a SubPageActivity with
            // that topic's id.
            dynamicTopicFly.setOnItemClickListener((position, autoFlowBase) -> {
                StatisticsUtils.record("G22");
                topicIdBundle.putString("topicId", topicList.get(position).getTopic_id());
                SubPageActivity.startSubPageActivity(this, TopicDetailFragment.class, topicIdBundle);
            });
        }
    }

    private void setUi(DynamicEntity dynamicEntity) {

        // Also called from the DYNAMIC_UPDATED observer, so each redraw replaces the stored post
        // as well as the views.
        this.dynamicEntity = dynamicEntity;

        ImageLoader.getInstance().load(this, dynamicEntity.getInfo().getHeadimage(), civHead);
        tvNikeName.setText(dynamicEntity.getInfo().getNickname());

        if (TextUtils.isEmpty(dynamicEntity.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(dynamicEntity.getContent());
        }
        mAge.setText(String.valueOf(dynamicEntity.getInfo().getAge()));
        tvCommCount.setText(String.valueOf(dynamicEntity.getReplynum()));
        tvLikeCount.setText(String.valueOf(dynamicEntity.getUpnum()));

        lookerUid = dynamicEntity.getInfo().getUid();
        // The adapter is told whether the current user wrote the post; the two uid strings must
        // match exactly.
        if (TextUtils.equals(UserManager.getInstance().getUid(), lookerUid)) {
            dynamicCommAdapter.setOwner(true);
        } else {
            dynamicCommAdapter.setOwner(false);
        }

        //显示选中的话题
        showTopic();

        // Nickname styling applies only when stealth is 0 and noble_id is at least 6. Ids 6 and 7
        // get a colour from LevelUtils, and higher ids get applyNobleStyle. Below 6 the text is
        // left as it is.
        int noble_id = dynamicEntity.getInfo().getNoble_id();
        if (dynamicEntity.getInfo().getStealth() == 0) {
            if (noble_id >= 6) {
                if (noble_id == 6 || noble_id == 7) {
                    tvNikeName.setTextColor(getResources().getColor(LevelUtils.getNobleColor(noble_id)));
                } else {
                    LevelUtils.applyNobleStyle(tvNikeName);
                }
            }
        }

        // Only is_praise values 1 and 0 change the icon; any other value leaves the current image.
        if (dynamicEntity.getIs_praise() == 1) {
            ivPraise.setImageResource(R.mipmap.ic_dynamic_praise_success);
        }

        if (dynamicEntity.getIs_praise() == 0) {
            ivPraise.setImageResource(R.mipmap.ic_user_dynamic_like);
        }

        // Sex 1 gets the male icon and blue badge; every other value gets the female icon and red
        // badge.
        if (dynamicEntity.getInfo().getSex() == 1) {
            ivSex.setImageResource(R.mipmap.icon_match_man);
            ShapeUtils.setRoundBackground(sexContainer, getResources().getColor(R.color.color_00A7FF), ConvertUtils.dp2px(7f));
        } else {
            ivSex.setImageResource(R.mipmap.icon_match_woman);
            ShapeUtils.setRoundBackground(sexContainer, getResources().getColor(R.color.room_color_fb5752), ConvertUtils.dp2px(7f));
        }
        // Only the first voice entry is shown.
        if (dynamicEntity.getVoice() != null && dynamicEntity.getVoice().size() > 0) {
            dynamicVoiceView.setVisibility(View.VISIBLE);
            dynamicVoiceView.setData(dynamicEntity.getVoice().get(0));
        } else {
            dynamicVoiceView.setVisibility(View.GONE);
        }

        // The voice view is hidden whenever the app's version code is below 1150, even when the
        // post has a voice.
        if (com.blankj.utilcode.util.AppUtils.getAppVersionCode() < 1150) {
            dynamicVoiceView.setVisibility(View.GONE);
        }
        ///填充图片
        final LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) asiv.getLayoutParams();

        if (dynamicEntity.getPhoto() != null && dynamicEntity.getPhoto().size() == 1) {
            if (dynamicEntity.getPhoto().get(0).getPhoto_height() > dynamicEntity.getPhoto().get(0).getPhoto_width()) {
                linearLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                linearLayoutParams.leftMargin = ScreenUtils.DpConverter.toPx(this, 68f);
            } else {
                linearLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            }
        } else {
            linearLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }


        if (dynamicEntity.getVideo() != null && dynamicEntity.getVideo().size() > 0) {
            if (dynamicEntity.getVideo().get(0).getVideo_height() > dynamicEntity.getVideo().get(0).getVideo_width()) {
                linearLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                linearLayoutParams.leftMargin = ScreenUtils.DpConverter.toPx(this, 68f);
            } else {
                linearLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            }
        }
        asiv.setLayoutParams(linearLayoutParams);


        // Video taps pass the first video as a Serializable under "video_url". Photo taps pass the
        // tapped index and the whole photo list, which putParcelableArrayListExtra requires to be
        // a Parcelable ArrayList.
        asiv.setAsivClickListener(new AutoSoftImgView.ImageClickListener() {
            @Override
            public void onImageClick(int pos, String url, boolean isVideo) {
                Intent intent = new Intent(DynamicDeatilActivity.this, PhotoViewActivity.class);
                if (isVideo) {
                    intent.putExtra("is_video", true);
                    intent.putExtra("video_url", (Serializable) dynamicEntity.getVideo().get(0));
                } else {
                    intent.putExtra("is_video", false);
                    intent.putExtra("photo_pos", pos);
                    intent.putParcelableArrayListExtra("photo_urls", dynamicEntity.getPhoto());
                }
                startActivity(intent);
            }
        });
        // The media view is hidden only when both lists are null. Non-null lists are handed over
        // only when they hold items.
        if (dynamicEntity.getPhoto() == null && dynamicEntity.getVideo() == null) {
            asiv.setVisibility(View.GONE);
        } else {
            if (dynamicEntity.getPhoto() != null && dynamicEntity.getPhoto().size() != 0) {
                asiv.setImages(dynamicEntity.getPhoto(), true);
            }

            if (dynamicEntity.getVideo() != null && dynamicEntity.getVideo().size() != 0) {
                asiv.setVideo(dynamicEntity.getVideo().get(0));
            }
        }

        // Identity 3 or 4 shows the official badge; any other value hides it.
        if (dynamicEntity.getInfo().getIdentity() == 3 || dynamicEntity.getInfo().getIdentity() == 4) {
            iv_official.setVisibility(View.VISIBLE);
        } else {
            iv_official.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send_common) {
            sendComm();
        } else if (v.getId() == R.id.iv_func) {
            showOpDialog();
        } else if (v.getId() == R.id.ll_like) {
            // A fast repeat tap is ignored before is_praise is checked.
            if (SpanUtils.isFastDoubleClick()) {
                return;
            }
            if (dynamicEntity.getIs_praise() == 0) {
                //点赞
                int[] location = new int[2];
                v.getLocationInWindow(location);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) svgaImageView.getLayoutParams();
                layoutParams.width = svgWidth;
                layoutParams.height = svgHeight;
                layoutParams.leftMargin = location[0] - (svgWidth - llLike.getWidth()) / 2 - 27;
                layoutParams.topMargin = location[1] - svgHeight - notchScreenHeight + llLike.getHeight();

                // is_praise changes only when the praise or cancel result arrives, so the icon and
                // count stay until the observer runs. The third argument passed is 3.
                mViewModel.praise(dynamicId, mViewModel.praiseLiveData, 3);
            }
            if (dynamicEntity.getIs_praise() == 1) {
                //取消点赞
                mViewModel.cancelPraise(dynamicId);
            }
        } else if (v.getId() == R.id.ll_comment) {
            // Tapping the comment area calls the same cn.kpswitch.b.d.a used when entering reply
            // mode, but leaves isReply unchanged.
            cn.kpswitch.b.d.a(etCommonInput);
        }
    }


    private void sendComm() {
        // A user without a bound phone gets the bind dialog and nothing is sent; empty text only
        // shows a toast.
        if(TextUtils.isEmpty(UserManager.getInstance().getPhone())){
            showBindPhoneDialog();
            return;
        }

        if (TextUtils.isEmpty(etCommonInput.getText().toString())) {
            ToastUtils.showShort("说点什么吧");
            return;
        }
        // touid is set only by commClick or showKeyBoard. A plain comment passes null instead, and
        // the post id string is parsed as an int.
        if (isReply) {
            mViewModel.sendComment(0, Integer.valueOf(dynamicEntity.getDynamicid()), Integer.valueOf(touid),
                    1, etCommonInput.getText().toString());
        } else {
            mViewModel.sendComment(0, Integer.valueOf(dynamicEntity.getDynamicid()), null,
                    1, etCommonInput.getText().toString());
        }

        // The input is cleared and reply mode ends right after the request, before any result.
        // Count updates come later from the COMMENT_SUBMITTED observer.
        cn.kpswitch.b.d.b(etCommonInput);
        etCommonInput.setText("");
        etCommonInput.setHint("说点什么吧~");
        isReply = false;

    }


    private void showOpDialog() {
        OperationDialog.Builder builder = new OperationDialog.Builder(this);
        // The author gets a delete option, confirmed through a second dialog. Other users get
        // follow or unfollow, chosen from is_follow when the dialog opens.
        if (TextUtils.equals(dynamicEntity.getInfo().getUid(), UserManager.getInstance().getUid())) {
            builder.setIcon(R.mipmap.ic_dynamic_delete_my);
            builder.setText("删除");
            builder.setTextColor(R.color.color_ff7747);
            builder.build();
            builder.setListener(new OperationDialog.OperationListener() {
                @Override
                public void onSelected() {
                    // Confirming only sends the delete request; the deleteLiveData observer
                    // finishes the screen.
                    new MessageDialogs.MessageBuilder(DynamicDeatilActivity.this)
                            .setMessage("确认删除吗？")
                            .setConfirmListener(new MessageDialogs.ConfirmListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    mViewModel.deleteDynamic(dynamicId);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    builder.getDialog().dismiss();
                }

                @Override
                public void onOther() {

                }
            });
        } else {
            if (dynamicEntity.getIs_follow() == 0) {
                builder.setIcon(R.mipmap.ic_dynamic_add);
                builder.setTextColor(R.color.color_333333);
                builder.setText("关注");
            } else {
                builder.setIcon(R.mipmap.ic_dynamic_cancle_follow);
                builder.setTextColor(R.color.color_ff7747);
                builder.setText("取消关注");
            }
            builder.setListener(new OperationDialog.OperationListener() {
                @Override
                public void onSelected() {
                    // Following needs no confirmation, while unfollowing asks first using the
                    // author's nickname. is_follow changes only when the FOLLOWED or UNFOLLOWED
                    // observer runs.
                    if (dynamicEntity.getIs_follow() == 0) {
                        mViewModel.follow(dynamicEntity.getInfo().getUid());
                    }
                    if (dynamicEntity.getIs_follow() == 1) {
                        new MessageDialogs.MessageBuilder(DynamicDeatilActivity.this)
                                .setMessage("确认不在关注@" + dynamicEntity.getInfo().getNickname() + "了吗？")
                                .setConfirmListener(new MessageDialogs.ConfirmListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        mViewModel.unfollow(dynamicEntity.getInfo().getUid());
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                    builder.getDialog().dismiss();
                }

                @Override
                public void onOther() {
                    // The other action closes the dialog and opens the author's home page.
                    builder.getDialog().dismiss();
                    AppUtils.AppActions.openUserHome(dynamicEntity.getInfo().getUid());
                }
            });

        }
        builder.show();

    }

    @Override
    public void commClick(DynamicCommEntity commEntity) {
        // Replies to the tapped comment's author. Its uid string is parsed with Integer.valueOf
        // and must be numeric.
        isReply = true;
        touid = Integer.valueOf(commEntity.getUid());
        etCommonInput.setHint("回复 " + commEntity.getNickname() + ":");
        cn.kpswitch.b.d.a(etCommonInput);
    }


    @Override
    public void commDelete(String commId, int pos) {
        // The position is stored before the request because the deletion result handled in
        // COMMENT_DELETED carries no index.
        commPos = pos;
        mViewModel.deleteComment(commId);
    }

    public View getEmptyView() {
        // The view is inflated against the content view with attachToRoot false, so it gets layout
        // params without being added. A new view is built on each call.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.common_dynamic_no_result_layout, getContentView(), false);
        TextView noResultBottom = emptyView.findViewById(com.lanlanex.ubchat.common.R.id.tv_no_title);
        ImageView icBottomNoResult = emptyView.findViewById(com.lanlanex.ubchat.common.R.id.ic_no_result);
        icBottomNoResult.setVisibility(View.VISIBLE);
        noResultBottom.setText("暂无评论呢，快来夸夸Ta吧~");
        return emptyView;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is incremented before the request, so the comments observer treats the batch as an
        // append.
        page++;
        mViewModel.loadComments(dynamicId, page);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy of this screen, including recreation after a configuration change.
        AudioPlayer.getInstance().release();
    }

    private void showBindPhoneDialog(){
        // Cancel dismisses the dialog. Confirm starts the bind-phone flow, whose result callback
        // is empty, so after binding the user must tap send again.
        new MessageDialogs.MessageBuilder(DynamicDeatilActivity.this)
                .setTitle(null)
                .setMessage(getString(R.string.bind_phone_msg)
                )
                .setCancelText("取消")
                .setCancelable(true)
                .setConfirmText("去验证")
                .setConfirmListener(new MessageDialogs.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        AppUtils.AppActions.startBindPhone(new IComponentCallback() {
                            @Override
                            public void onResult(CC cc, CCResult result) {

                            }
                        });
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
