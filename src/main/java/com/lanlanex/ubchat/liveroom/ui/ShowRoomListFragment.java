/*
 * Home list screen with a banner, a three-column grid of hot live rooms and a list of popular
 * anchors. Pull-to-refresh and load-more move the shared page counter and call loadRoomList, which
 * sends two requests to the view model. The results arrive on LiveBus topics that dataObserver
 * registers. Those observers replace the adapters' data when page is 0 and append it otherwise.
 * The greeting flow runs in two steps: onHelloClick stores selectedAnchor and requests the
 * no-disturb setting, and the eventTopic81 observer then reads that stored anchor. The lock-status
 * observer builds its room jump from the rid field.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.e;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.AlphaPageTransformer;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.data.model.BannerEntity;
import com.lanlanex.ubchat.common.data.model.LockStatusEntity;
import com.lanlanex.ubchat.common.data.model.NoDisturbSettingEntity;
import com.lanlanex.ubchat.common.network.ApiUrls;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.JsonUtils;
import com.lanlanex.ubchat.common.utils.RoomSwitcher;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.config.UrlConfig;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;
import com.lanlanex.ubchat.common.utils.sp.SettingPrefs;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.PopularAnchorListsEntoty;
import com.lanlanex.ubchat.liveroom.data.model.RecommendListsEntoty;
import com.lanlanex.ubchat.liveroom.data.model.RoomListJumpEntity;
import com.lanlanex.ubchat.liveroom.ui.adapter.RoomDTListAdapter;
import com.lanlanex.ubchat.liveroom.ui.adapter.RoomListHotAdapter;
import com.lanlanex.ubchat.liveroom.ui.dialog.RoomDialogFacade;
import com.lanlanex.ubchat.liveroom.ui.dialog.RoomVerifyDialogs;
import com.lanlanex.ubchat.liveroom.ui.dialog.ScreenShowRoomDialog;
import com.lanlanex.ubchat.liveroom.util.LuckydrawBannerAdapter;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The RoomViewModel is reached through mViewModel, which the base fragment provides. Every request
 * made here returns its result through a LiveBus topic rather than a return value.
 */
public class ShowRoomListFragment extends AbsLifecycleFragment<RoomViewModel> {

    /**
     * Tag for the debug logs written by the greeting flow.
     */
    private static final String TAG = "ShowRoomListFragment";

    private RecyclerView recyRoomList;
    private RecyclerView recyRoomListHot;
    private RoomDTListAdapter roomListAdapter;
    private RoomListHotAdapter hotListAdapter;

    private SmartRefreshLayout refreshLayout;

    private ConstraintLayout hotContainer;

    private String rid;

    /**
     * Sent as "pagesize" in both list requests.
     */
    private int pageSize = 50;
    /**
     * Zero-based page number that both list requests send. When a result arrives, page 0 makes the
     * adapter replace its data and any other page makes it append. Refresh and the sex filter
     * reset it to 0, and load-more adds one.
     */
    private int page = 0;
    private Banner banner;
    private NestedScrollView scrollView;
    private ImageView listIcon;
    private LinearLayout screenLayout;
    private AppBarLayout appBarLayout;
    private TextView tabTitle;
    /**
     * Sex filter that is sent only with the popular-anchor request and is also handed to the
     * filter dialog. It starts at 0 and is re-read from PrefsManager whenever FILTER_SEX_SELECTED
     * fires.
     */
    private int sex = 0;

    /**
     * The anchor whose greet button was tapped last. It is set before the no-disturb request goes
     * out, because the eventTopic81 result does not carry the anchor. Its chat_rag_num is raised
     * locally after each greeting.
     */
    private PopularAnchorListsEntoty selectedAnchor;
    private CollapsingToolbarLayout collapsingBar;

    /**
     * The arguments bundle is empty, so the fragment needs no parameters.
     */
    public static ShowRoomListFragment newInstance() {
        Bundle args = new Bundle();
        ShowRoomListFragment fragment = new ShowRoomListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_room_list_show_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ImageView imgLove = (ImageView) getViewById(R.id.img_love);
        // The love entry is visible only when SettingPrefs enables it. It opens the confession
        // wall page in ShowWebActivity.
        if (SettingPrefs.instance.isLoveEntryEnabled()) {
            imgLove.setVisibility(View.VISIBLE);
        } else {
            imgLove.setVisibility(View.GONE);
        }
        imgLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowWebActivity.start(getContext(), 0, UrlConfig.confessionWallUrl, false);
            }
        });
        ConstraintLayout searchLayout = (ConstraintLayout) getViewById(R.id.ll_search);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(getActivity(), RoomListSearchActivity.class);
                startActivity(searchIntent);
            }
        });
        tabTitle = (TextView) getViewById(R.id.tv_icon2);
        // An identity of "2" titles this section "active users" (活跃用户). Any other identity titles
        // it "popular anchors" (人气主播).
        if (TextUtils.equals(AppMemContext.getUserEntity().getIdentity(), "2")) {
            tabTitle.setText("活跃用户");
        } else {
            tabTitle.setText("人气主播");
        }
        scrollView = ((NestedScrollView) getViewById(R.id.ns));
        screenLayout = ((LinearLayout) getViewById(R.id.ll_sx));
        screenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current sex value to the filter dialog. The dialog's choice comes
                // back through the FILTER_SEX_SELECTED topic.
                ScreenShowRoomDialog.Companion.newInstance(sex).show(getChildFragmentManager(), "screen_show");
            }
        });
        listIcon = ((ImageView) getViewById(R.id.img_list_icon));
        listIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowWebActivity.start(getActivity(), ApiUrls.webHost + "/mobile/#/list", false);
            }
        });
        banner = ((Banner) getViewById(R.id.banner));
        hotContainer = ((ConstraintLayout) getViewById(R.id.cl_tab1));
        appBarLayout = ((AppBarLayout) getViewById(R.id.tabLay));
        collapsingBar = ((CollapsingToolbarLayout) getViewById(R.id.collapsBar));
        recyRoomList = (RecyclerView) getViewById(R.id.recy_room_list);
        recyRoomListHot = (RecyclerView) getViewById(R.id.recy_room_list_hot);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.srl);
        // The listener given here receives both the onLoadMore and the onRefresh callbacks.
        refreshLayout.a(new e() {
            @Override
            public void onLoadMore(@NonNull j refreshLayout) {
                // Page is raised before loading, so the first load-more after a refresh asks for
                // page 1, and the results will be appended.
                page++;
                loadRoomList();
            }

            @Override
            public void onRefresh(@NonNull j refreshLayout) {
                // Resetting page to 0 makes both list observers replace their data rather than
                // append it. A refresh also reloads the banner, which load-more does not do.
                page = 0;
                ShowRoomListFragment.this.refreshLayout.b(true);
                loadRoomList();
                loadLiveTypes();
            }
        });

        refreshLayout.f(true);

        refreshLayout.a((g) new TomatoHeader(getActivity()));

        roomListAdapter = new RoomDTListAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyRoomList.setLayoutManager(layoutManager);
        recyRoomList.setAdapter(roomListAdapter);

        hotListAdapter = new RoomListHotAdapter();
        // Hot rooms are laid out three per row.
        recyRoomListHot.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyRoomListHot.setAdapter(hotListAdapter);

        // This first load uses page 0 and sex 0.
        loadRoomList();

        loadLiveTypes();

        // setOutlineProvider exists only from API 21 on, so the guard keeps older devices from
        // calling it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //去掉 AppBar 的阴影
            appBarLayout.setOutlineProvider(null);
            collapsingBar.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }
    }

    /**
     * Requests banner data for the value "4".
     */
    private void loadLiveTypes() {
        // Banner data arrives on the bannerKey topic observed in dataObserver; "4" is the value
        // passed for this screen.
        mViewModel.fetchBanner("4");
    }

    /**
     * Sends the recommended-list request and the popular-anchor request with the same page and
     * pagesize values, given as strings (page 2 becomes "2"). Only the anchor request includes
     * sex. The two results arrive separately, and each observer reads page when its result comes
     * in, not when the request was sent.
     */
    private void loadRoomList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("pagesize", pageSize + "");
        mViewModel.fetchRecommendLists(map);
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("page", page + "");
        map1.put("pagesize", pageSize + "");
        map1.put("sex", sex + "");
        mViewModel.fetchPopularAnchors(map1);
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // A true value expands the app bar, scrolls both lists back to the top and then calls
        // refreshLayout.k(). A false value does nothing.
        LiveBus.getInstance()
                .getEvent(EventTopics.eventTopic26, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean o) {
                        if (o) {
                            //重新定位第一项，并刷新列表
                            appBarLayout.setExpanded(true, true);
                            recyRoomList.smoothScrollToPosition(0);
                            recyRoomListHot.smoothScrollToPosition(0);
                            refreshLayout.k();
                        }
                    }
                });

        // The Integer payload is not used. The new sex value is read from PrefsManager, and page
        // is set to 0 before refreshLayout.k(), so that the anchor results that follow replace the
        // list rather than extend it.
        LiveBus.getInstance()
                .getLiveData(EventTopics.FILTER_SEX_SELECTED, Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer type) {
                        //定位到第一项，并刷新列表
                        sex = PrefsManager.getInstance().getScreenSex();
                        appBarLayout.setExpanded(true, true);
                        recyRoomList.smoothScrollToPosition(0);
                        recyRoomListHot.smoothScrollToPosition(0);
                        page = 0;
                        refreshLayout.k();
                    }
                });

        // Handles the recommended-list result. A null result goes down the same path as the anchor
        // observer's null case, including b(false), and returns early.
        LiveBus.getInstance()
                .getEvent(mViewModel.recommendListsKey, RecommendListsEntoty.class)
                .observe(this, new Observer<RecommendListsEntoty>() {
                    @Override
                    public void onChanged(RecommendListsEntoty entity) {
                        if (entity == null) {
                            refreshLayout.g();
                            refreshLayout.d(1000);
                            refreshLayout.b(false);
                            return;
                        }
                        entity.getLives();
                        List<RecommendListsEntoty.HotLivesBean> hotLives = entity.getHot_lives();
                        // An empty hot list leaves the container's visibility and the adapter's
                        // data as they were, even on page 0.
                        if (hotLives.size() > 0) {
                            // Only page 0 makes the hot container visible. Later pages append to
                            // the grid without changing its visibility.
                            if (page == 0) {
                                hotContainer.setVisibility(View.VISIBLE);
                                if (hotLives.size() > 3) {
                                    List<RecommendListsEntoty.HotLivesBean> tempLives = new ArrayList<>();
                                    for (int i = 0; i < hotLives.size(); i++) {
                                        tempLives.add(hotLives.get(i));
                                    }
                                    hotListAdapter.setNewData(tempLives);
                                } else {
                                    hotListAdapter.setNewData(hotLives);
                                }
                            } else {
                                if (hotLives.size() > 3) {
                                    List<RecommendListsEntoty.HotLivesBean> tempLives = new ArrayList<>();
                                    for (int i = 0; i < hotLives.size(); i++) {
                                        tempLives.add(hotLives.get(i));
                                    }
                                    hotListAdapter.addData(tempLives);
                                } else {
                                    hotListAdapter.addData(hotLives);
                                }
                            }
                            // The click listener is set again for each non-empty result. A click
                            // enters the tapped room by its rid.
                            hotListAdapter.setItemClickListener(new RoomListHotAdapter.OnRoomHotClickListener() {
                                @Override
                                public void onItemClick(RecommendListsEntoty.HotLivesBean hotLives) {
                                    RoomSwitcher.enterRoom(requireActivity(), hotLives.getRid());
                                }
                            });
                        }

                        refreshLayout.g();
                        refreshLayout.d(1000);
                    }
                });

        // Handles the popular-anchor result, which arrives as a raw List. A null or empty list
        // calls g(), d(1000) and b(false), then returns without touching the adapter.
        LiveBus.getInstance()
                .getEvent(mViewModel.popularAnchorsKey, List.class)
                .observe(this, new Observer<List>() {
                    @Override
                    public void onChanged(List entity) {
                        if (entity == null) {
                            refreshLayout.g();
                            refreshLayout.d(1000);
                            refreshLayout.b(false);
                            return;
                        }
                        if (entity != null && entity.size() == 0) {
                            refreshLayout.g();
                            refreshLayout.d(1000);
                            refreshLayout.b(false);
                            return;
                        }
                        if (entity != null && entity.size() > 0) {
                            // Page 0 replaces the anchor rows and any later page appends them.
                            if (page == 0) {
                                roomListAdapter.setNewData(entity);
                            } else {
                                roomListAdapter.addData(entity);
                            }
                            roomListAdapter.setListener(new RoomDTListAdapter.AnchorActionListener() {
                                @Override
                                public void onCardClick(PopularAnchorListsEntoty anchor) {
                                    // An anchor whose user_room_status is 3 opens the room given
                                    // by user_track_rid. Any other status opens the user's details
                                    // page, passing the anchor's dynamic_count.
                                    if (anchor.getUser_room_status() == 3) {
                                        RoomSwitcher.enterRoom(requireActivity(), anchor.getUser_track_rid() + "");
                                    } else {
                                        CcProxy.goToUserDetails(anchor.getUid() + "", anchor.getDynamic_count());
                                    }
                                }

                                @Override
                                public void onHelloClick(PopularAnchorListsEntoty anchor) {
                                    // The anchor is stored before the request because the
                                    // eventTopic81 observer reads it once the setting arrives.
                                    selectedAnchor = anchor;
                                    mViewModel.fetchNoDisturbSetting(EventTopics.eventTopic81, anchor.getUid() + "");
                                }
                            });
                        }
                        refreshLayout.g();
                        refreshLayout.d(1000);
                    }
                });

        // Decides whether to start a greeting chat. If the target is not a friend (is_friend 0)
        // and refuses stranger chats (refuse_stranger_chat "1"), a toast asks the user to add them
        // as a friend first. Otherwise the greeting goes ahead only while chat_rag_num is below
        // chat_number. For example, with chat_number 3 and chat_rag_num 2, the chat opens with the
        // chat_rag text and the count becomes 3. The next tap then shows the "greeted too many
        // times" toast.
        LiveBus.getInstance()
                .getEvent(EventTopics.eventTopic81, NoDisturbSettingEntity.class)
                .observe(this, entity -> {
                    //点击选中某一项，那么打招呼应该在他的基础上添加
                    if (entity == null) {
                        AppLogger.logDebug(TAG, "首页打招呼，接口数据错误");
                        return;
                    }
                    if (entity.getIs_friend() == 0 && TextUtils.equals(entity.getConfinfo().getRefuse_stranger_chat(), "1")) {
                        ToastHelper.showText("对方拒绝陌生人私信，请先添加好友。");
                        return;
                    } else {
                        // The setting can arrive when no anchor has been stored, so a null anchor
                        // is only logged.
                        if (selectedAnchor == null) {
                            AppLogger.logDebug(TAG, "首页打招呼，数据错误");
                            return;
                        }
                        String chatRag = selectedAnchor.getChat_rag();

                        if (selectedAnchor.getChat_rag_num() < selectedAnchor.getChat_number()) {
                            CcProxy.startImChatWithSelect(selectedAnchor.getUid() + "", selectedAnchor.getNickname(), chatRag);
                            selectedAnchor.setChat_rag_num(selectedAnchor.getChat_rag_num() + 1);

                            // Reports the greeting to the server, sending the anchor's uid as
                            // fuid.
                            HashMap<String, String> map = new HashMap<>();
                            map.put("fuid", selectedAnchor.getUid() + "");
                            mViewModel.chatUserNum(map);
                        } else {
                            ToastHelper.showText("用户被打招呼次数过多，换个用户吧");
                            return;
                        }
                    }
                });

        // Handles the lock-status result for the room in rid. An unlocked room (is_lock "0") opens
        // directly. So does a locked room with is_pwd "0". In both cases the jump is serialised to
        // JSON with roomType "1". Every other combination shows the password dialog, which
        // receives rid and the view model.
        LiveBus.getInstance()
                .getLiveData(mViewModel.lockStatusKey, LockStatusEntity.class)
                .observe(this, new Observer<LockStatusEntity>() {
                    @Override
                    public void onChanged(LockStatusEntity entity) {
                        if (entity == null) {
                            return;
                        }
                        String is_lock = entity.getIs_lock();
                        String is_pwd = entity.getIs_pwd();
                        //判断房间状态
                        if (TextUtils.equals("0", is_lock)) {
                            //房间处于未上锁状态
                            RoomListJumpEntity roomListJumpEntity = new RoomListJumpEntity();
                            roomListJumpEntity.setRid(rid);
                            roomListJumpEntity.setRoomType("1");//设置1
                            //直接进房
                            CcProxy.startRoomActivity(JsonUtils.toJson(roomListJumpEntity));
                        } else {
                            //房间处于上锁状态
                            //如果不需要密码
                            if (TextUtils.equals("0", is_pwd)) {
                                RoomListJumpEntity roomListJumpEntity = new RoomListJumpEntity();
                                roomListJumpEntity.setRid(rid);
                                roomListJumpEntity.setRoomType("1");//设置1
                                //直接进房
                                CcProxy.startRoomActivity(JsonUtils.toJson(roomListJumpEntity));
                            } else {
                                new RoomVerifyDialogs.VerifyRoomLockDialog(getActivity(), rid, mViewModel).show();
                            }
                        }
                    }
                });

        // Banner results from the bannerKey topic are passed to showBanners.
        LiveBus.getInstance().getLiveData((Object) mViewModel.bannerKey, BannerEntity.class).observe(this, entity -> showBanners(entity));
    }

    /**
     * Hides the banner when the result is null or its list is null or empty. Otherwise it builds a
     * new adapter from the image URLs, keeping their order, and restarts the banner. Clicks
     * resolve against the entity from this call.
     */
    private void showBanners(BannerEntity entity) {
        if (entity == null || entity.getBanner_list() == null || entity.getBanner_list().isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        ArrayList<String> pathList = new ArrayList<>();
        for (int i = 0; i < entity.getBanner_list().size(); i++) {
            pathList.add(entity.getBanner_list().get(i).getImg_url());
        }
        LuckydrawBannerAdapter adapter = new LuckydrawBannerAdapter(pathList);
        adapter.setItemClickListener(new LuckydrawBannerAdapter.BannerItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // The index is reduced modulo the list size, so with 3 banners an index of 5 maps
                // to entry 2.
                int position = index % entity.getBanner_list().size();
                BannerEntity.BannerBean bannerBean = entity.getBanner_list().get(position);
                // Jump type "1" opens the banner's link in ShowWebActivity and adds a versions
                // parameter with the app version name. Jump type "2" uses the link as a code: "1"
                // opens the share page and "2" opens recharge. Any other jump type or link does
                // nothing.
                if (TextUtils.equals("1", bannerBean.getJump_type())) {
                    ShowWebActivity.start(getActivity(), bannerBean.getLink(), "versions=" + AppUtils.getVersionName(), false);
                } else if (TextUtils.equals("2", bannerBean.getJump_type())) {
                    if (TextUtils.equals("1", bannerBean.getLink())) {
                        ShowWebActivity.start(getActivity(), UrlConfig.shareUrl, false);
                    } else if (TextUtils.equals("2", bannerBean.getLink())){
                        CcProxy.startRecharge("", 0);
                    }
                }
            }
        });
        CircleIndicator circleIndicator = new CircleIndicator(getActivity());
        // Places the circle indicator on the left, and the selected dot is drawn in white.
        circleIndicator.getIndicatorConfig().setGravity(IndicatorConfig.Direction.LEFT);
        banner.addBannerLifecycleObserver(this).setAdapter(adapter).setBannerRound2(0)
                .setIndicatorGravity(0).setBannerGalleryEffect(0, 0).addPageTransformer(new AlphaPageTransformer()).setIndicator(circleIndicator, true).setIndicatorSelectedColorRes(R.color.white).start();
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this, true)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RoomDialogFacade.getInstance().refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
