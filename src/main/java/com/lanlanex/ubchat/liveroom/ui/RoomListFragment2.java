/*
 * Shows a paged room list split into a top grid and a main grid, under an image banner, inside a
 * pull-to-refresh and load-more container. initView wires the refresh listener and both grids,
 * then asks the view model for page 0 and for the banner. Results do not come back as return
 * values: dataObserver subscribes to LiveBus topics keyed by the view model, and those feed
 * handlePartyList, showBanner and handleLockStatus. pageIndex is shared between the request side
 * and the result handler, and roomId links a tap in either grid to the later lock-status reply.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.AlphaPageTransformer;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewFragment;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.data.model.BannerEntity;
import com.lanlanex.ubchat.common.data.model.LockStatusEntity;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.JsonUtils;
import com.lanlanex.ubchat.common.utils.RoomSwitcher;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.config.UrlConfig;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.NewPartyListEntoty;
import com.lanlanex.ubchat.liveroom.data.model.RoomListJumpEntity;
import com.lanlanex.ubchat.liveroom.ui.adapter.RoomListAllAdapter;
import com.lanlanex.ubchat.liveroom.ui.adapter.RoomListPDTopAdapter;
import com.lanlanex.ubchat.liveroom.ui.dialog.RoomDialogFacade;
import com.lanlanex.ubchat.liveroom.ui.dialog.RoomVerifyDialogs;
import com.lanlanex.ubchat.liveroom.util.LuckydrawBannerAdapter;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * mViewModel, used by every request and every topic key below, comes from the base class typed by
 * RoomViewModel.
 */
public class RoomListFragment2 extends AbstractCommonViewFragment<RoomViewModel> {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView roomListView;
    private RecyclerView topListView;
    private Banner bannerView;
    private NestedScrollView scrollView;
    private GridLayoutManager gridLayoutManager;
    private RoomListPDTopAdapter topAdapter;
    private RoomListAllAdapter allAdapter;
    /**
     * topAdapter is built with this list, and handlePartyList clears and refills it on every
     * page-0 result.
     */
    private ArrayList<NewPartyListEntoty.ListBean> topRooms;
    /**
     * Sent as "pagesize" with every request; pageIndex is zero-based, and page 0 means a first
     * load or a refresh.
     */
    private int pageSize = 20;
    private int pageIndex = 0;
    /**
     * Holds the rid of the room tapped last; it stays null until a tap, and handleLockStatus opens
     * whatever it holds when a lock-status reply arrives.
     */
    private String roomId;

    /**
     * The Bundle is empty; nothing in this class reads arguments.
     */
    public static RoomListFragment2 newInstance() {
        Bundle args = new Bundle();
        RoomListFragment2 fragment = new RoomListFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_room_list_new;
    }

    /**
     * Left empty; the first load is started from initView instead.
     */
    @Override
    public void onLazyLoad() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        scrollView = getViewById(R.id.ns);
        bannerView = getViewById(R.id.banner);
        roomListView = getViewById(R.id.recy_room_list);
        topListView = getViewById(R.id.recy_room_list_top);
        refreshLayout = getViewById(R.id.srl);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The index is advanced before the request so requestRoomPage sends the next page;
                // handlePartyList steps it back if that page comes back empty.
                pageIndex++;
                requestRoomPage();
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                // Resetting to 0 makes handlePartyList replace both grids instead of appending,
                // and the banner is fetched again alongside the list.
                pageIndex = 0;
                refreshLayout.b(true);
                requestRoomPage();
                requestTopRooms();
            }
        });
        refreshLayout.setRefreshHeader((RefreshHeader) new TomatoHeader(getActivity()));

        allAdapter = new RoomListAllAdapter();
        // Vertical scrolling is switched off for this two-column grid, so it never scrolls by
        // itself; scrollView is the view handleScrollReset moves.
        GridLayoutManager listLayoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        roomListView.setLayoutManager(listLayoutManager);
        roomListView.setAdapter(allAdapter);
        allAdapter.bindToRecyclerView(roomListView);

        // topRooms must exist before topAdapter is built from it and before any list result
        // arrives.
        topRooms = new ArrayList<>();
        topAdapter = new RoomListPDTopAdapter(topRooms);
        // Six spans let the lookup set in handlePartyList mix widths: an item with style 2 takes 3
        // spans (two per row), other items take 2 (three per row). With five top rooms, the two
        // headers fill row one (3+3) and the other three fill row two (2+2+2).
        gridLayoutManager = new GridLayoutManager(getActivity(), 6);
        topListView.setLayoutManager(gridLayoutManager);
        topListView.setAdapter(topAdapter);

        // First load: page 0 of the list plus the banner.
        requestRoomPage();
        requestTopRooms();
    }

    private void requestTopRooms() {
        // "4" is the banner position. The banner observer in
        // dataObserver listens on mViewModel.bannerKey, so this call and showBanner are linked.
        mViewModel.fetchBanner("4");
    }

    private void requestRoomPage() {
        // Both values go as strings; after three load-more pulls this sends page "3" and pagesize
        // "20".
        HashMap<String, String> map = new HashMap<>();
        map.put("page", pageIndex + "");
        map.put("pagesize", pageSize + "");
        mViewModel.fetchNewPartyList(map);
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Another part of the app can post to this topic to send the page back to the top.
        LiveBus.getInstance().getLiveData(EventTopics.scrollTopRefresh, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRefresh) {
                handleScrollReset(isRefresh);
            }
        });

        LiveBus.getInstance().getEvent(mViewModel.newPartyListKey, NewPartyListEntoty.class).observe(this, new Observer<NewPartyListEntoty>() {
            @Override
            public void onChanged(NewPartyListEntoty entoty) {
                handlePartyList(entoty);
            }
        });

        LiveBus.getInstance().getLiveData(mViewModel.lockStatusKey, LockStatusEntity.class).observe(this, new Observer<LockStatusEntity>() {
            @Override
            public void onChanged(LockStatusEntity entity) {
                handleLockStatus(entity);
            }
        });

        // The banner result arrives on the topic keyed by mViewModel.bannerKey. That is the same
        // key requestTopRooms asks for.
        LiveBus.getInstance().getLiveData((Object) mViewModel.bannerKey, BannerEntity.class)
                .observe(this, (BannerEntity entity) -> {
                    showBanner(entity);
                });

    }

    /**
     * Only a true value acts; false leaves the scroll position and the refresh layout as they are.
     */
    private void handleScrollReset(Boolean isRefresh) {
        if (isRefresh) {
            scrollView.scrollTo(0, 0);
            refreshLayout.k();
        }
    }

    private void handlePartyList(NewPartyListEntoty entoty) {
        // A null result ends the refresh state and returns before the lists or pageIndex are
        // touched.
        if (entoty == null) {
            refreshLayout.g();
            refreshLayout.h();
            refreshLayout.b(false);
            return;
        }

        List<NewPartyListEntoty.ListBean> list = entoty.getList();
        if (list.size() > 0) {
            // On page 0 the first five rooms go to the top grid, with the first two set to style 2
            // as headers, and the rest go to the main grid. With 12 rooms, 0–1 are headers, 2–4
            // are plain top items and 5–11 (seven rooms) fill the main grid; with 3 rooms all go
            // to the top and the main grid is emptied.
            if (pageIndex == 0) {
                ArrayList<NewPartyListEntoty.ListBean> allRooms = new ArrayList<>();
                topRooms.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (i < 5) {
                        if (i < 2) {
                            list.get(i).setStyleType(2);
                            list.get(i).isHeader = true;
                        }
                        topRooms.add(list.get(i));
                    } else {
                        allRooms.add(list.get(i));
                    }
                }
                topAdapter.setNewData(topRooms);
                allAdapter.setNewData(allRooms);
            } else {
                // Later pages are appended whole to the main grid; the top grid keeps the rooms
                // from page 0.
                allAdapter.addData(list);
            }

            // Reinstalled on every non-empty result; the width of each cell in the top grid
            // depends on the style type of the top-adapter item at the same position.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (topAdapter.getData().get(position).getStyleType() == 2) {
                        return 3;
                    } else {
                        return 2;
                    }
                }
            });

            // Both grids handle a tap the same way: roomId is recorded first so a later
            // lock-status reply refers to this room, and then enterRoom starts with the rid.
            topAdapter.setItemClickListener(new RoomListPDTopAdapter.OnRoomPdTopClickListener() {
                @Override
                public void onItemClick(NewPartyListEntoty.ListBean bean) {
                    roomId = bean.getRid();
                    RoomSwitcher.enterRoom(getActivity(), bean.getRid());
                }
            });

            allAdapter.setItemClickListener(new RoomListAllAdapter.OnRoomAllClickListener() {
                @Override
                public void onItemClick(NewPartyListEntoty.ListBean bean) {
                    roomId = bean.getRid();
                    RoomSwitcher.enterRoom(getActivity(), bean.getRid());
                }
            });

        } else {
            // An empty later page steps pageIndex back, so the next pull asks for that same page
            // again. An empty page 0 leaves both grids showing their previous content.
            if (pageIndex != 0) {
                pageIndex--;
                refreshLayout.b(false);
            }
        }
        // Both the empty and non-empty paths end with these two calls, the same pair the null path
        // makes.
        refreshLayout.g();
        refreshLayout.h();
    }

    /**
     * Opens the room held in roomId, the room last tapped. An unlocked room, or a locked room with
     * no password, opens at once. Anything else asks for the password first.
     */
    private void handleLockStatus(LockStatusEntity entity) {
        if (entity == null) {
            return;
        }
        String is_lock = entity.getIs_lock();
        String is_pwd = entity.getIs_pwd();

        // TextUtils.equals accepts null, so any is_lock other than "0", null included, is treated
        // as locked and falls through to the password check.
        if (TextUtils.equals("0", is_lock)) {
            //没有锁房
            RoomListJumpEntity roomEntity = new RoomListJumpEntity();
            // Both direct paths send the same JSON with room type "1"; they differ only in which
            // flag allowed them.
            roomEntity.setRid(roomId);
            roomEntity.setRoomType("1");
            CcProxy.startRoomActivity(JsonUtils.toJson(roomEntity));
        } else {
            //有锁房-----判断密码
            if (TextUtils.equals("0", is_pwd)) {
                //没有设置密码
                RoomListJumpEntity roomEntity1 = new RoomListJumpEntity();
                roomEntity1.setRid(roomId);
                roomEntity1.setRoomType("1");
                CcProxy.startRoomActivity(JsonUtils.toJson(roomEntity1));
            } else {
                //有密码
                //弹出输入密码弹框
                RoomVerifyDialogs.VerifyRoomLockDialog lockDialog =
                        new RoomVerifyDialogs.VerifyRoomLockDialog(getActivity(), roomId, mViewModel);
                // The dialog is given roomId and the view model, so it works on the same room that
                // was tapped.
                lockDialog.show();
            }
        }

    }

    private void showBanner(BannerEntity banner) {
        // A null entity, a null list and an empty list all hide the banner and return before any
        // adapter or indicator is built.
        if (banner == null || banner.getBanner_list() == null || banner.getBanner_list().isEmpty()) {
            bannerView.setVisibility(View.GONE);
            return;
        } else {
            bannerView.setVisibility(View.VISIBLE);
        }

        // The URLs keep the order of banner_list, so a click position maps back to the entry at
        // the same index.
        ArrayList<String> datas = new ArrayList<>();
        for (int i = 0; i < banner.getBanner_list().size(); i++) {
            String img = banner.getBanner_list().get(i).getImg_url();
            datas.add(img);
        }
        LuckydrawBannerAdapter bannerAdapter = new LuckydrawBannerAdapter(datas);
        bannerAdapter.setItemClickListener(new LuckydrawBannerAdapter.BannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The modulo folds any position back into range: with 3 banners, position 4 maps
                // to entry 1.
                int positions = position % banner.getBanner_list().size();
                BannerEntity.BannerBean bannerBean = banner.getBanner_list().get(positions);
                // Jump type "1" opens link as a web page with a versions=<app version name> extra.
                // Jump type "2" treats link as a code: "1" opens the share URL and "2" opens
                // recharge. Any other value does nothing.
                if (TextUtils.equals("1", bannerBean.getJump_type())) {
                    ShowWebActivity.start(getActivity(), bannerBean.getLink(), "versions=" + AppUtils.getVersionName(), false);
                } else if (TextUtils.equals("2", bannerBean.getJump_type())) {
                    if (TextUtils.equals("1", bannerBean.getLink())) {
                        ShowWebActivity.start(getActivity(), UrlConfig.shareUrl, false);
                    } else if (TextUtils.equals("2", bannerBean.getLink())) {
                        CcProxy.startRecharge("", 0);
                    }
                }

            }
        });
        CircleIndicator indicator = new CircleIndicator(getActivity());
        indicator.getIndicatorConfig().setGravity(IndicatorConfig.Direction.LEFT);
        // The chain ties the banner to this fragment's lifecycle, sets the adapter, the fade
        // transition and a left-aligned circle indicator with a white selected dot, then starts
        // it.
        bannerView.
                addBannerLifecycleObserver(this).setAdapter(bannerAdapter)
                .setBannerRound2(0f)
                .setIndicatorGravity(0)
                .setBannerGalleryEffect(0, 0)
                .addPageTransformer(new AlphaPageTransformer())
                .setIndicator(indicator, true)
                .setIndicatorSelectedColorRes(R.color.white)
                .start();
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Gives a transparent status bar with light text.
        ImmersionBar.with(this, true)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .init();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The RoomDialogFacade singleton is refreshed whenever this view goes away.
        RoomDialogFacade.getInstance().refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
