/*
 * Shows one topic's detail screen: a header with the topic's cover, name, post count, intro and
 * follow button, a paged list of posts in that topic, a title bar that fades in as the list
 * scrolls, and a popup that filters the list. initView wires the views and asks the view model for
 * the topic detail and the first page; the results come back through the LiveBus subscriptions set
 * up in dataObserver, which fill the header or the adapter. pageIndex and isRefreshing decide
 * whether a returned page replaces or extends the list. Adapter callbacks store an index in
 * currentPosition before a request, and the delete and praise handlers read it back to find the
 * row. sexFilter and typeFilter are sent with every list request.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewFragment;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.dialog.MessageDialogs;
import com.lanlanex.ubchat.common.utils.CommonEvents;
import com.lanlanex.ubchat.common.utils.CornerTransform;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.MyGlideRoundedCornersTransformation;
import com.lanlanex.ubchat.common.utils.RoomUtils;
import com.lanlanex.ubchat.common.utils.ScreenUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.AudioPlayer;
import com.lanlanex.ubchat.common.utils.actions.AppActions;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.common.widget.BitmapSpan;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DynamicEntity;
import com.lanlanex.ubchat.user.data.model.InformUpdateDataEntity;
import com.lanlanex.ubchat.user.data.model.RoomInfo;
import com.lanlanex.ubchat.user.data.model.TopicDetailEntity;
import com.lanlanex.ubchat.user.ui.dynamic.adapter.DynamicAdapter;
import com.lanlanex.ubchat.user.utils.EventKeys;

import java.util.List;

/**
 * 话题详情页
 */
public class TopicDetailFragment extends AbstractCommonViewFragment<SquareViewModel> implements View.OnClickListener, OnRefreshLoadMoreListener, DynamicAdapter.ActionListener, DynamicActionListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Zero-based page number of the last list request. reloadDynamicList resets it to 0 and
     * onLoadMore increments it before asking. handleTopicList checks it for 0 to tell an empty
     * first page from an exhausted list.
     */
    private int pageIndex = 0;
    private ImmersionBar immersionBar;
    private String topicId;
    /**
     * Tells handleTopicList whether to replace the list (true) or append to it (false).
     * reloadDynamicList sets it to true and onLoadMore sets it to false. The first load from
     * initView runs while it is still false, so that page is appended to the empty adapter.
     */
    private boolean isRefreshing = false;
    private TextView followButton;
    private DynamicAdapter adapter;
    private SVGAImageView praiseAnimView;
    /**
     * The praise animation is sized to 50dp square, and layoutPopupAt uses these sizes to centre
     * it over the tapped item.
     */
    private int praiseWidth;
    private int praiseHeight;
    /**
     * Adapter index kept between a row callback and the reply that follows it. handleDeleteResult
     * removes this index and handlePraiseUpdate reads this index. Each callback stores one of its
     * own arguments here.
     */
    private int currentPosition;
    private RoomInfo roomInfo;
    private int roomType;

    private SVGAParser svgaParser;

    /**
     * Running total of every vertical dy since the list was created. It is never reset, so
     * updateTitleBarAlpha can read it as the absolute scroll distance.
     */
    private int scrollOffset = 0; // 垂直方向的偏移量
    private final int maxTitleAlpha = 255; // 标题栏最大透明度

    @Override
    public int getLayoutResId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        svgaParser = SVGAParser.a.b();
        praiseWidth = ScreenUtils.DpConverter.dp2px(getContext(), 50f);
        praiseHeight = ScreenUtils.DpConverter.dp2px(getContext(), 50f);
        praiseAnimView = new SVGAImageView(getContext());
        // The animation plays once and keeps its last frame. The callback below hides the view, so
        // the animation is not seen again until a praise shows it.
        praiseAnimView.setLoops(1);
        praiseAnimView.setClearsAfterStop(false);

        // The praise asset is parsed in the background. If parsing fails, the view has no drawable
        // and a praise shows nothing.
        svgaParser.a("dianzan.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                praiseAnimView.setImageDrawable(drawable);
            }

            @Override
            public void onError() {

            }
        });
        // Only one callback does work: it sets the animation view to GONE. All the others are
        // empty.
        praiseAnimView.setCallback(new SVGACallback() {
            @Override
            public void b() {
                praiseAnimView.setVisibility(View.GONE);
            }

            @Override
            public void a() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }

            @Override
            public void c() {

            }
        });
        refreshLayout = getViewById(R.id.srl_dynamic);
        recyclerView = getViewById(R.id.rv_dynamic);
        titleBarName = getViewById(R.id.tvTitleBarName);
        deployButton = getViewById(R.id.ivDeployNew);
        titleFollowText = getViewById(R.id.tvTitleBarFollow);
        backButton = getViewById(R.id.ivTitleBarFinish);
        titleLine = getViewById(R.id.view_line);
        rightIcon = getViewById(R.id.ivRightIcon);

        refreshLayout.setOnRefreshLoadMoreListener(this);
        deployButton.setOnClickListener(this);
        rightIcon.setOnClickListener(this);

        refreshLayout.setRefreshHeader(new TomatoHeader(getActivity()));
        refreshLayout.setRefreshFooter(new TomatoFooter(getActivity()));
        // The scroll listener below casts this manager to LinearLayoutManager, so it must stay a
        // subclass of it.
        com.lanlanex.ubchat.user.ui.dynamic.utils.XLinearlayoutManager linearLayoutManager = new com.lanlanex.ubchat.user.ui.dynamic.utils.XLinearlayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new DynamicAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setActionListener(this);
        adapter.setItemListener(this);

        recyclerView.setItemViewCacheSize(13);
        rootLayout = getViewById(R.id.root);
        // The animation view is added over the list. layoutPopupAt casts its layout params to
        // RelativeLayout.LayoutParams, so the root must be a RelativeLayout.
        rootLayout.addView(praiseAnimView);
        titleBarLayout = getViewById(R.id.cly_title);

        backButton.setOnClickListener(this);

        titleFollowText.setOnClickListener(this);

        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) titleBarLayout.getLayoutParams();
        // The bar height is the notch height plus 44dp. For example, with a 24px notch on a
        // density-3 screen the height is 24 + 132 = 156px.
        layoutParams.height = notchScreenHeight + ScreenUtils.DpConverter.dp2px(getContext(), 44);
        titleBarLayout.setLayoutParams(layoutParams);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A first fully visible index of 0 means the header is fully shown, and 1 means it
                // has just scrolled off. Any other index posts nothing, so listeners keep the last
                // state they were sent.
                int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (firstVisiblePosition == 0) {
                    LiveBus.getDefault().postEvent(EventKeys.TOPIC_HEADER_SCROLLED, false);
                } else if (firstVisiblePosition == 1) {
                    LiveBus.getDefault().postEvent(EventKeys.TOPIC_HEADER_SCROLLED, true);
                }
                updateTitleBarAlpha(dy);
            }
        });
        initTypePopWindow();
        // If there are no arguments, topicId stays null and is still passed to both requests and
        // to the adapter.
        Bundle arguments = getArguments();
        if (arguments != null) {
            topicId = arguments.getString("topicId");
        }
        adapter.setTopicId(topicId);
        initHeaderView();
        mViewModel.loadTopicDetailById(topicId, mViewModel.detailTag);
        mViewModel.loadDynamicsBySearch(topicId, sexFilter, typeFilter, pageIndex);
    }

    private void initHeaderView() {
        // The root's parent is passed so the header gets proper layout params, but the view is not
        // attached. Only the adapter places it.
        View headerView2 = LayoutInflater.from(getActivity()).inflate(R.layout.rv_topic_detail_header_item_view, (ViewGroup) getRootView().getParent(), false);
        headerImage = headerView2.findViewById(R.id.ivHeaderImage);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) headerImage.getLayoutParams();
        // The header image's top margin is the notch height plus 54dp, which is the 44dp title bar
        // plus a 10dp gap, so the image starts below the overlaying bar.
        layoutParams.topMargin = notchScreenHeight + ScreenUtils.DpConverter.dp2px(getContext(), 54);
        headerImage.setLayoutParams(layoutParams);
        blurBgImage = headerView2.findViewById(R.id.ivBlurBg);
        followButton = headerView2.findViewById(R.id.tvTopicFollow);
        topicNameText = headerView2.findViewById(R.id.tvTopicName);
        dynamicCountText = headerView2.findViewById(R.id.tvDynamicCount);
        topicInfoText = headerView2.findViewById(R.id.tvTopicInfo);
        followButton.setOnClickListener(this::onFollowClick);
        // Once layout has run, the blurred background's measured height is stored in headerHeight.
        blurBgImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                headerHeight = blurBgImage.getHeight();
            }
        });
        adapter.setHeaderView(headerView2);
    }

    /**
     * The button's selected state stands for "followed". This method only sends the request; the
     * button changes only when the follow or unfollow result arrives in dataObserver.
     */
    private void onFollowClick(View view) {
        if (followButton.isSelected()) {
            mViewModel.cancelFollowTopic(topicId);
        } else {
            mViewModel.followTopic(topicId);
        }
    }

    /**
     * The popup's text views are bound before the popup is built, so showTypePopWindow can
     * recolour them on every show.
     */
    private void initTypePopWindow() {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.topic_type_select_popwindow_view, null);
        bindPopWindowViews(popView);
        typePopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(popView)
                .size(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .a(false)
                .a();
    }

    /**
     * The option matching the current filter is highlighted: "1" is shown in blue on the first
     * option, "2" in red on the second, and anything else leaves both grey. The popup opens under
     * the right icon, moved 62dp left and 10dp down.
     */
    private void showTypePopWindow() {
        if (typePopWindow == null) {
            initTypePopWindow();
        }
        if (TextUtils.equals("1", typeFilter)) {
            manTypeText.setTextColor(getResources().getColor(R.color.color_00A7FF));
            womanTypeText.setTextColor(getResources().getColor(R.color.color_333333));
        } else if (TextUtils.equals("2", typeFilter)) {
            manTypeText.setTextColor(getResources().getColor(R.color.color_333333));
            womanTypeText.setTextColor(getResources().getColor(R.color.color_FA5752));
        } else {
            manTypeText.setTextColor(getResources().getColor(R.color.color_333333));
            womanTypeText.setTextColor(getResources().getColor(R.color.color_333333));
        }
        typePopWindow.showAsDropDown(rightIcon, -ScreenUtils.DpConverter.dp2px(getContext(), 62), ScreenUtils.DpConverter.dp2px(getContext(), 10));
    }

    private void bindPopWindowViews(View popView) {
        manTypeText = popView.findViewById(R.id.tvTypeMan);
        womanTypeText = popView.findViewById(R.id.tvTypeWoman);
        TextView allView = popView.findViewById(R.id.tvTypeAll);
        manTypeText.setOnClickListener(this::onSelectMan);
        womanTypeText.setOnClickListener(this::onSelectWoman);
        allView.setOnClickListener(this::onSelectAll);
    }

    /**
     * Choosing an option sets sexFilter to "sex" with typeFilter "1", then reloads from page 0 so
     * the filtered list replaces the old one.
     */
    private void onSelectMan(View view) {
        StatisticsUtils.onEvent("G24");
        sexFilter = "sex";
        typeFilter = "1";
        reloadDynamicList();
        typePopWindow.c();
    }

    /**
     * Same as onSelectMan, but with typeFilter "2".
     */
    private void onSelectWoman(View view) {
        StatisticsUtils.onEvent("G24");
        sexFilter = "sex";
        typeFilter = "2";
        reloadDynamicList();
        typePopWindow.c();
    }

    /**
     * Clearing the filter empties both values. The icon is reset only when the bar is fully
     * transparent (light icon) or fully opaque (dark icon); at any alpha in between it is left
     * unchanged.
     */
    private void onSelectAll(View view) {
        StatisticsUtils.onEvent("G24");
        sexFilter = "";
        typeFilter = "";
        reloadDynamicList();
        if (titleAlpha == 0) {
            rightIcon.setBackgroundResource(R.mipmap.iv_topic_detail_title_right_select_icon);
        } else if (titleAlpha >= 255) {
            rightIcon.setBackgroundResource(R.mipmap.iv_topic_detail_title_right_select_icon_dark);
        }
        typePopWindow.c();
    }

    /**
     * The bar's alpha tracks the total scroll distance: 1f*offset/255*255 is about equal to the
     * offset. So after 100px of scrolling the white background is at alpha 100, and from 255px on
     * it is fully opaque. Only the ends change other views. At exactly 0 the bar is transparent,
     * with a white back icon and the title hidden. At 255 or more it shows "# name", a black back
     * icon and the follow text. Any downward scroll switches the status bar to dark text, and it
     * goes back to light only when the alpha returns to 0.
     */
    private void updateTitleBarAlpha(int dy) {
        if (dy > 0) {
            if (immersionBar != null) {
                immersionBar.statusBarDarkFont(true);
                immersionBar.init();
            }
        }
        // 计算当前标题栏透明度
        scrollOffset += dy;
        titleAlpha = (int) (1f * scrollOffset / 255 * 255);
        if (titleAlpha == 0) {
            if (immersionBar != null) {
                immersionBar.statusBarDarkFont(false);
                immersionBar.init();
            }
            titleBarLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
            backButton.setBackgroundResource(R.mipmap.ic_white_back);
            titleBarName.setVisibility(View.GONE);
            // The light icon is restored only when no type filter is set and the icon is currently
            // shown.
            if (typeFilter.equals("") && rightIcon.getVisibility() == View.VISIBLE) {
                rightIcon.setBackgroundResource(R.mipmap.iv_topic_detail_title_right_select_icon);
            }
            titleFollowText.setVisibility(View.GONE);
            // If the topic's is_filter is "0", the icon stays hidden for good, so both ends of the
            // fade only switch it when filtering is allowed. At full alpha, the title follow text
            // takes the icon's place.
            if (!TextUtils.equals("0", isFilter)) {
                rightIcon.setVisibility(View.VISIBLE);
            }
        }

        if (titleAlpha >= maxTitleAlpha) {
            titleAlpha = maxTitleAlpha;
            titleBarName.setVisibility(View.VISIBLE);
            titleBarName.setText("# " + topicName);
            backButton.setBackgroundResource(R.mipmap.bar_icon_back_black);
            if (!TextUtils.equals("0", isFilter)) {
                rightIcon.setVisibility(View.GONE);
            }
            titleFollowText.setVisibility(View.VISIBLE);
            // The title follow text copies isFollowed, which the detail and follow results keep up
            // to date.
            titleFollowText.setSelected(isFollowed);
            if (isFollowed) {
                titleFollowText.setTextColor(getResources().getColor(R.color.color_d2d2d2));
                titleFollowText.setText("已关注");
            } else {
                titleFollowText.setTextColor(getResources().getColor(R.color.white));
                titleFollowText.setText("加关注");
            }
        }

        titleBarLayout.setBackgroundColor(Color.argb(titleAlpha, 255, 255, 255));
    }

    /**
     * "****" and "**" are placeholder characters that the two bitmap spans cover. For example,
     * intro "Hi" and title "Run" give "Hi****Run**" of length 11: the go icon covers 2–6, the
     * title gets colour and underline on 6–9, the second icon covers 9–11, and the click span
     * covers 2–11. intro and activityTitle must not be null, since their lengths are read.
     */
    private SpannableStringBuilder buildActivitySpan(String intro, String activityTitle, String topicUrl){
        SpannableStringBuilder span = new SpannableStringBuilder();
        String fullStr = intro + "****" + activityTitle + "**";
        span.append(fullStr);
        BitmapSpan span0 = new BitmapSpan(getActivity(), R.mipmap.iv_topic_detail_header_activity_go_icon, 1);
        BitmapSpan span2 = new BitmapSpan(getActivity(), R.mipmap.iv_topic_detail_header_activity_icon, 1);

        span.setSpan(span0, intro.length(), intro.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.color_f3c13b)), intro.length()+4, intro.length() + 4 + activityTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new UnderlineSpan(), intro.length()+4, intro.length() + 4 + activityTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(span2, intro.length()+4 + activityTitle.length(), fullStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Tapping anywhere from the first icon to the end opens the activity URL in the web page,
        // with "?token=" and the user token added. It only responds if the TextView has
        // LinkMovementMethod set.
        span.setSpan(new ClickableSpan(){
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", topicUrl + "?token=" + UserManager.getToken());
                AppActions.openWeb(bundle);
            }

        }, intro.length(), fullStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return span;
    }

    /**
     * Does nothing until initImmersionBar has created the bar.
     */
    private void setStatusBarDark(boolean isDark) {
        if (immersionBar == null) {
            return;
        }
        immersionBar.statusBarDarkFont(isDark);
        immersionBar.init();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Every subscription observes with this fragment as lifecycle owner, so handlers run only
        // while it is active.
        LiveBus.getDefault().subscribe(mViewModel.detailTag,
                TopicDetailEntity.class).observe(this, new Observer<TopicDetailEntity>() {
            @Override
            public void onChanged(TopicDetailEntity entity) {
                handleTopicDetail(entity);
            }

            // Fills the header from the topic detail. The cover goes into the background with
            // corner rounding and a placeholder, only while an activity is attached, and into the
            // header image with 10-unit rounded corners. topicName and topicType are saved for the
            // title bar and the publish screen. For example, 12 posts show as "12动态".
            public void handleTopicDetail(TopicDetailEntity entity) {
                MultiTransformation cornerTransform =
                        new MultiTransformation<>(new CornerTransform(20, 3));
                if (getActivity() != null) {
                    Glide.with(getActivity()).load(entity.getCover_url()).apply(RequestOptions.bitmapTransform(cornerTransform))
                            .placeholder(com.lanlanex.ubchat.common.R.mipmap.default_fanqie)
                            .into(blurBgImage);
                }
                ImageLoader.getInstance().loadRoundedImage(getActivity(), entity.getCover_url(), headerImage,
                        MyGlideRoundedCornersTransformation.CornerType.ALL, 10);
                topicName = entity.getName();
                topicType = entity.getType();
                topicNameText.setText("# " + topicName);
                dynamicCountText.setText(entity.getDynamic_num() + "动态");

                // Type "2" topics show the intro plus a clickable activity link.
                // LinkMovementMethod is set here so the ClickableSpan receives taps.
                if (TextUtils.equals("2", entity.getType())) {
                    topicInfoText.setText(buildActivitySpan(entity.getIntro(),
                            entity.getActivity_title(), entity.getActivity_url()));
                    topicInfoText.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    topicInfoText.setText(entity.getIntro());
                }
                followButton.setSelected(entity.isIs_follow());
                isFollowed = entity.isIs_follow();
                if (isFollowed) {
                    followButton.setText("已关注");
                    followButton.setTextColor(getResources().getColor(R.color.color_d1d1d1));
                } else {
                    followButton.setText("加关注");
                    followButton.setTextColor(getResources().getColor(R.color.white));
                }
                // is_filter "0" hides the filter icon. The value is also kept, because
                // updateTitleBarAlpha must not show the icon again on scroll.
                isFilter = entity.getIs_filter();
                if (TextUtils.equals("0", isFilter)) {
                    rightIcon.setVisibility(View.GONE);
                } else {
                    rightIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        LiveBus.getDefault().subscribe(mViewModel.followTopicTag,
                Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                handleFollowSuccess(data);
            }

            // The Boolean payload is ignored: any value received on this tag counts as success.
            // Both the header button and the title text are updated, and isFollowed is set, so
            // later fades show the right label.
            public void handleFollowSuccess(Boolean data) {
                followButton.setSelected(true);
                followButton.setTextColor(getResources().getColor(R.color.color_d1d1d1));
                followButton.setText("已关注");
                isFollowed = true;
                titleFollowText.setSelected(isFollowed);
                titleFollowText.setTextColor(getResources().getColor(R.color.color_d2d2d2));
                titleFollowText.setText("已关注");
                ToastUtils.show("关注成功！");
                StatisticsUtils.onEvent("G23");
            }
        });

        LiveBus.getDefault().subscribe(mViewModel.cancelFollowTopicTag,
                Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                handleUnfollowSuccess(data);
            }

            // Mirrors the follow handler: the payload is ignored, and both buttons and isFollowed
            // go back to "not followed".
            public void handleUnfollowSuccess(Boolean data) {
                followButton.setSelected(false);
                followButton.setTextColor(getResources().getColor(R.color.white));
                followButton.setText("加关注");
                isFollowed = false;
                titleFollowText.setSelected(isFollowed);
                titleFollowText.setTextColor(getResources().getColor(R.color.white));
                titleFollowText.setText("加关注");
                ToastUtils.show("已取消关注");
            }
        });

        LiveBus.getDefault().subscribe(mViewModel.searchTag,
                List.class).observe(this, new Observer<List>() {
            @Override
            public void onChanged(List list) {
                handleTopicList(list);
            }
        });

        LiveBus.getDefault().subscribe(mViewModel.deleteDynamicTag,
                BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse data) {
                handleDeleteResult(data);
            }

            // A null response leaves the list unchanged. Otherwise the row at the index stored by
            // onDeleteDynamic is removed, and other screens are told through DYNAMIC_DELETED.
            public void handleDeleteResult(BaseResponse data) {
                if (data != null) {
                    ToastUtils.show("已删除");
                    adapter.getData().remove(currentPosition);
                    adapter.notifyDataSetChanged();
                    LiveBus.getDefault().postEvent(EventKeys.DYNAMIC_DELETED, true);
                    LiveBus.getDefault().postEvent(EventKeys.DYNAMIC_DELETED, true);
                }
            }
        });

        LiveBus.getDefault().subscribe(EventKeys.USER_FOLLOW_CHANGED, InformUpdateDataEntity.class)
                .observe(this, new Observer<InformUpdateDataEntity>() {
            @Override
            public void onChanged(InformUpdateDataEntity data) {
                handleUserFollowUpdate(data);
            }

            // Several posts can belong to the same user, so the whole list is scanned with no
            // break and every post by that uid gets the new follow flag.
            public void handleUserFollowUpdate(InformUpdateDataEntity data) {
                if (data != null) {
                    List<DynamicEntity> list = adapter.getData();
                    for (DynamicEntity entity : list) {
                        if (TextUtils.equals(entity.getInfo().getUid(), data.getUid())) {
                            entity.setIs_follow(data.getIsFollow());
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        LiveBus.getDefault().subscribe(EventKeys.DYNAMIC_PRAISE_CHANGED, InformUpdateDataEntity.class)
                .observe(this, new Observer<InformUpdateDataEntity>() {
            @Override
            public void onChanged(InformUpdateDataEntity data) {
                handlePraiseUpdate(data);
            }

            // Only the row at currentPosition is checked, and it changes only if its id matches
            // the event. The isFollow field carries the praise state. A value of 0 removes a
            // praise and lowers the count by 1. Any other value adds 1 and plays the animation at
            // the spot layoutPopupAt set up for that row.
            public void handlePraiseUpdate(InformUpdateDataEntity data) {
                if (data != null) {
                    DynamicEntity entity = adapter.getData().get(currentPosition);
                    if (TextUtils.equals(entity.getDynamicid(), data.getDynamicId())) {
                        entity.setIs_praise(data.getIsFollow());
                        if (data.getIsFollow() == 0) { // 取消点赞
                            entity.setUpnum(entity.getUpnum() - 1);
                        } else {
                            praiseAnimView.setVisibility(View.VISIBLE);
                            praiseAnimView.b();
                            entity.setUpnum(entity.getUpnum() + 1);
                            StatisticsUtils.onEvent("G2");
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        LiveBus.getDefault().subscribe(EventKeys.DYNAMIC_REPLY_CHANGED, InformUpdateDataEntity.class)
                .observe(this, new Observer<InformUpdateDataEntity>() {
            @Override
            public void onChanged(InformUpdateDataEntity data) {
                handleReplyUpdate(data);
            }

            // The event gives the new reply count, not a difference. Only the first row with a
            // matching id is updated.
            public void handleReplyUpdate(InformUpdateDataEntity data) {
                if (data != null) {
                    List<DynamicEntity> list = adapter.getData();
                    for (DynamicEntity entity : list) {
                        if (TextUtils.equals(entity.getDynamicid(), data.getDynamicId())) {
                            entity.setReplynum(data.getReplynum());
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });

        LiveBus.getDefault().subscribe(CommonEvents.EventKeys.SCROLL_TO_TOP,
                Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRefresh) {
                handleScrollToTop(isRefresh);
            }

            // Ignored unless the fragment was last reported visible, so a hidden page does not
            // jump to the top.
            public void handleScrollToTop(Boolean isRefresh) {
                if (isVisibleToUser) {
                    recyclerView.smoothScrollToPosition(0);
                    refreshLayout.k();
                }
            }
        });

    }

    /**
     * A null list means the request failed: the pending refresh or load is closed and the
     * no-network empty view is shown. An empty list on page 0 clears the adapter. An empty later
     * page marks the end and adds a no-data footer. For example, a filter change sends page 0 in
     * refresh mode, and 10 returned posts replace the list. Scrolling down sends page 1 in append
     * mode, and an empty reply there adds the footer.
     */
    private void handleTopicList(List list) {
        if (list == null) {
            LogUtils.log("----为空----");
            if (isRefreshing) {
                refreshLayout.g();
            } else {
                refreshLayout.h();
            }
            showEmptyView(adapter, recyclerView, R.mipmap.ic_comm_no_net, "网络不太顺畅，请点击重试~", 0, true);
            return;
        }

        if (list.size() == 0) {
            if (pageIndex == 0) {
                adapter.setNewData(list);
                refreshLayout.g();
            } else {
                refreshLayout.s(true);
                adapter.addFooterView(createNoDataFooter());
                refreshLayout.h();
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            if (isRefreshing) {
                // The old rows are about to be replaced, so any voice clip that is playing is
                // stopped first.
                AudioPlayer.getInstance().stop();
                adapter.setNewData(list);
                refreshLayout.g();
            } else {
                adapter.addData(list);
                refreshLayout.h();
            }
        }
    }

    /**
     * Starts over from page 0 in replace mode. Footers are removed first, so a no-data footer from
     * the previous filter or page does not stay under the new list.
     */
    private void reloadDynamicList() {
        pageIndex = 0;
        isRefreshing = true;
        adapter.removeAllFooterView();
        mViewModel.loadDynamicsBySearch(topicId, sexFilter, typeFilter, pageIndex);
    }

    private View createNoDataFooter() {
        return LayoutInflater.from(getActivity())
                .inflate(R.layout.footer_no_data, (ViewGroup) getRootView().getParent(), false);
    }

    /**
     * The room is kept for later and entered by its rid, turned into a string.
     */
    private void enterRoom(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        roomType = roomInfo.getRoom_type();
        RoomUtils.enterRoom(getActivity(), "" + this.roomInfo.getRid());
    }

    /**
     * The dialog closes itself. Confirm starts the phone-binding flow with a callback that ignores
     * the result.
     */
    private void showBindPhoneDialog() {
        new MessageDialogs.MessageBuilder(getActivity())
                .setTitle((CharSequence) null)
                .setMessage(getString(R.string.bind_phone_msg))
                .setCancelText("取消")
                .setAutoDismiss(true)
                .setConfirmText("去验证")
                .setConfirmListener(new MessageDialogs.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        AppActions.startBindPhone((component, result) -> {

                        });
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The page number goes up before the request, and append mode is set so handleTopicList adds
     * the results.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex++;
        isRefreshing = false;
        mViewModel.loadDynamicsBySearch(topicId, sexFilter, typeFilter, pageIndex);
    }

    /**
     * A pull-to-refresh reloads both the header detail and the first page of posts.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mViewModel.loadTopicDetailById(topicId, mViewModel.detailTag);
        reloadDynamicList();
    }

    /**
     * A position of 0 means praise: the request is sent, and the 50dp animation view is placed
     * over the tapped spot. For example, with praiseWidth 150px, pos[0] 300 and width 60,
     * leftMargin = 300 − 45 − 10 = 245. With pos[1] 1000, height 60 and 50dp = 150px, topMargin =
     * 1000 − 150 + 60 + 3 = 913. The animation only plays when the praise event arrives. Any other
     * position cancels the praise.
     */
    @Override
    public void layoutPopupAt(int position, long dynamicUid, int followState, int[] pos, int width, int height) {
        currentPosition = followState;
        if (position == 0) {
            mViewModel.praiseDynamic(dynamicUid, mViewModel.praiseResultKey, 3);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) praiseAnimView.getLayoutParams();
            layoutParams.width = praiseWidth;
            layoutParams.height = praiseHeight;

            layoutParams.leftMargin = pos[0] - (praiseWidth - width) / 2 - 10;
            layoutParams.topMargin = pos[1] - ScreenUtils.DpConverter.dp2px(getContext(), 50f) + height + 3;
            praiseAnimView.setLayoutParams(layoutParams);
        } else {
            mViewModel.cancelPraise(dynamicUid);
        }
    }

    /**
     * A position of 0 follows the user and any other value unfollows. The id argument is passed as
     * the user to act on. The row's follow flag is refreshed later by the USER_FOLLOW_CHANGED
     * handler.
     */
    @Override
    public void onDynamicAction(int position, String dynamicId, int replyNum) {
        currentPosition = replyNum;
        if (position == 0) {
            mViewModel.followUser(dynamicId);
        } else {
            mViewModel.unfollowUser(dynamicId);
        }
    }

    /**
     * Praises or cancels a praise like layoutPopupAt does, but without placing the animation and
     * without changing currentPosition.
     */
    @Override
    public void onDynamicOperation(int action, long dynamicUid) {
        if (action == 0) {
            mViewModel.praiseDynamic(dynamicUid, mViewModel.praiseResultKey, 3);
        } else {
            mViewModel.cancelPraise(dynamicUid);
        }
    }

    /**
     * The index is stored before the request, because the delete reply carries no position.
     */
    @Override
    public void onDeleteDynamic(int position, long dynamicId) {
        currentPosition = position;
        mViewModel.deleteDynamic(dynamicId);
    }

    /**
     * The visibility flag is recorded so scroll-to-top requests can be filtered. The adapter check
     * is needed because this can be called before initView creates the adapter. A playing position
     * of −1 means no row is tracked, and the method returns without stopping the player.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (!isVisibleToUser) {
            if (adapter == null) {
                return;
            }
            if (AudioPlayer.getInstance().isPlaying()) {
                int lastPlayingPosition = adapter.getPlayingPosition();
                if (lastPlayingPosition == -1) {
                    return;
                }
                DynamicEntity entity = adapter.getData().get(lastPlayingPosition);
                entity.setVoicePlaying(false);
                adapter.notifyItemChanged(lastPlayingPosition);
                AudioPlayer.getInstance().stop();
            }
        }
    }

    /**
     * Same audio cleanup as when the page becomes hidden: the playing row's flag is cleared and
     * redrawn before the player stops.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adapter == null) {
            return;
        }
        if (AudioPlayer.getInstance().isPlaying()) {
            int lastPlayingPosition = adapter.getPlayingPosition();
            if (lastPlayingPosition == -1) {
                return;
            }
            DynamicEntity entity = adapter.getData().get(lastPlayingPosition);
            entity.setVoicePlaying(false);
            adapter.notifyItemChanged(lastPlayingPosition);
            AudioPlayer.getInstance().stop();
        }
    }

    /**
     * Reloads the post list from page 0 in replace mode.
     */
    @Override
    public void pageReload() {
        reloadDynamicList();
    }

    @Override
    public void onRoomClick(RoomInfo roomInfo) {
        enterRoom(roomInfo);
    }

    private ImageView backButton;
    private ConstraintLayout titleBarLayout;
    private TextView titleBarName;
    private TextView topicNameText;
    private TextView dynamicCountText;
    private TextView topicInfoText;
    private ViewGroup rootLayout;
    private View titleLine;
    private ImageView blurBgImage;
    private ImageView headerImage;
    private ImageView deployButton;
    private TextView titleFollowText;
    private BaseDialog bindPhoneDialog;
    /**
     * Starts as false, so scroll-to-top events are ignored until setUserVisibleHint(true) is
     * called.
     */
    private boolean isVisibleToUser;

    /**
     * Stays within 0..255 after the clamp. onSelectAll reads it to choose the matching right icon.
     */
    private int titleAlpha;
    private ImageView rightIcon;
    private CustomPopWindow typePopWindow;
    private TextView manTypeText;
    private TextView womanTypeText;
    private int headerHeight;
    private String topicName;
    private String topicType;
    private boolean isFollowed;
    /**
     * Null until the detail arrives. Null is not "0", so scrolling can still show the filter icon
     * before then.
     */
    private String isFilter;
    /**
     * "sex" when a sex filter is active, and empty otherwise. typeFilter is "1", "2" or empty to
     * match.
     */
    private String sexFilter = "";
    private String typeFilter = "";

    /**
     * Sets up the status bar helper that setStatusBarDark and updateTitleBarAlpha rely on. Until
     * it runs, their calls are skipped.
     */
    @Override
    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    /**
     * Dispatches by view id. The title follow text works like the header button, using its own
     * selected state. Publishing needs a bound phone number; without one the bind dialog is shown
     * instead. DeployActivity receives the topic name, id and type, and the name is null if the
     * detail has not arrived yet.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivTitleBarFinish) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (v.getId() == R.id.ivRightIcon) {
            showTypePopWindow();

        } else if (v.getId() == R.id.tvTitleBarFollow) {
            if (titleFollowText.isSelected()) {
                mViewModel.cancelFollowTopic(topicId);
            } else {
                mViewModel.followTopic(topicId);
            }
        } else if (v.getId() == R.id.ivDeployNew) {
            StatisticsUtils.onEvent("G25");
            String userPhone = UserManager.getUserInfo().getPhone();
            if (TextUtils.isEmpty(userPhone)) {
                showBindPhoneDialog();
                return;
            }
            Intent intent = new Intent(getActivity(), DeployActivity.class);
            intent.putExtra("INTENT_TOPIC_NAME", topicName);
            intent.putExtra("INTENT_TOPIC_ID", topicId);
            intent.putExtra("INTENT_TOPIC_ACTIVITY_TYPE", topicType);  // 2-活动type
            startActivity(intent);
        }
    }
}
