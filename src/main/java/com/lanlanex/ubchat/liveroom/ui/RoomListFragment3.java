/*
 * Shows a paged two-column list of rooms from fetchBeckoningRooms under an image banner, inside a
 * pull-to-refresh and load-more container. initView sets up the refresh listener and the grid,
 * then requests page 0 and the banner. dataObserver subscribes to LiveBus topics keyed by the view
 * model, and those deliver results to handleBeckoningList, showBanner and handleLockStatus.
 * pageIndex is shared by the request and result sides, and roomId carries the last tapped room to
 * the lock-status reply.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.lanlanex.ubchat.liveroom.data.model.BeckoningRoomListEntoty;
import com.lanlanex.ubchat.liveroom.data.model.RoomListJumpEntity;
import com.lanlanex.ubchat.liveroom.ui.adapter.RoomHeartListAdapter;
import com.lanlanex.ubchat.liveroom.ui.dialog.RoomDialogFacade;
import com.lanlanex.ubchat.liveroom.ui.dialog.RoomVerifyDialogs;
import com.lanlanex.ubchat.liveroom.util.LuckydrawBanner2Adapter;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RoomListFragment3 extends AbstractCommonViewFragment<RoomViewModel> {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView roomListView;
    private Banner bannerView;
    private NestedScrollView scrollView;
    private ConstraintLayout tabLayout;
    private RoomHeartListAdapter heartAdapter;
    /**
     * Sent as "pagesize" with each request; page 0 is the first load or a refresh.
     */
    private int pageSize = 20;
    private int pageIndex = 0;
    /**
     * Holds the rid of the room tapped last; it is null until a tap, and handleLockStatus opens
     * whichever room it holds.
     */
    private String roomId;

    public static RoomListFragment3 newInstance() {
        Bundle args = new Bundle();
        RoomListFragment3 fragment = new RoomListFragment3();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_room_list_heart_new;
    }

    /**
     * Left empty; loading starts from initView.
     */
    @Override
    public void onLazyLoad() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        scrollView = getViewById(R.id.ns);
        bannerView = getViewById(R.id.banner);
        tabLayout = getViewById(R.id.cl_tab1);
        roomListView = getViewById(R.id.recy_room_list);
        refreshLayout = getViewById(R.id.srl);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Advanced before the request so the next page is asked for; handleBeckoningList
                // steps it back if the page is empty.
                pageIndex++;
                requestRoomPage();
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                // Back to page 0 so handleBeckoningList replaces the list rather than appending,
                // with a fresh banner request.
                pageIndex = 0;
                refreshLayout.b(true);
                requestRoomPage();
                requestBeckoningRooms();
            }
        });
        refreshLayout.setRefreshHeader((RefreshHeader) new TomatoHeader(getActivity()));

        heartAdapter = new RoomHeartListAdapter();
        // Vertical scrolling is switched off for this grid, so it never scrolls by itself;
        // scrollView is what handleScrollReset moves.
        GridLayoutManager listLayoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        roomListView.setLayoutManager(listLayoutManager);
        roomListView.setAdapter(heartAdapter);
        heartAdapter.bindToRecyclerView(roomListView);


        // First load: list page 0 and the banner.
        requestRoomPage();
        requestBeckoningRooms();
    }


    private void requestBeckoningRooms() {
        // "5" is the banner position. showBanner is fed from
        // the topic keyed by mViewModel.beckoningBannerKey.
        mViewModel.fetchBeckoningBanner("5");
    }

    private void requestRoomPage() {
        HashMap<String, String> map = new HashMap<>();
        // Both values are sent as strings; the second load-more sends page "2" and pagesize "20".
        map.put("page", pageIndex + "");
        map.put("pagesize", pageSize + "");
        mViewModel.fetchBeckoningRooms(map);
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getInstance().getLiveData(EventTopics.scrollTopRefresh, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRefresh) {
                handleScrollReset(isRefresh);
            }
        });

        // List results arrive here for every page, and handleBeckoningList tells first and later
        // pages apart by pageIndex.
        LiveBus.getInstance().getEvent(mViewModel.beckoningRoomsKey, BeckoningRoomListEntoty.class).observe(this, new Observer<BeckoningRoomListEntoty>() {
            @Override
            public void onChanged(BeckoningRoomListEntoty entoty) {
               handleBeckoningList(entoty);
            }
        });

        LiveBus.getInstance().getLiveData(mViewModel.lockStatusKey, LockStatusEntity.class).observe(this, new Observer<LockStatusEntity>() {
            @Override
            public void onChanged(LockStatusEntity entity) {
                handleLockStatus(entity);
            }
        });

        // The banner topic key is mViewModel.beckoningBannerKey, the key that requestBeckoningRooms
        // asks for.
        LiveBus.getInstance().getLiveData((Object) mViewModel.beckoningBannerKey,BannerEntity.class)
                .observe(this,(BannerEntity entity) -> {
                    showBanner(entity);
                });

    }


    private void handleBeckoningList(BeckoningRoomListEntoty entoty) {
        // A null result ends the refresh state and returns with the adapter and pageIndex
        // unchanged.
        if (entoty == null) {
            refreshLayout.g();
            refreshLayout.h();
            refreshLayout.b(false);
            return;
        }

        List<BeckoningRoomListEntoty.ListBean> list = entoty.getList();
        if (list.size() > 0) {
            // Page 0 replaces the whole list with a copy of the received rooms; later pages are
            // appended.
            if (pageIndex == 0) {
                ArrayList<BeckoningRoomListEntoty.ListBean> allRooms = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    allRooms.add(list.get(i));
                }
                heartAdapter.setNewData(allRooms);
            } else {
                heartAdapter.addData(list);
            }

            // Reset on every non-empty result; a tap records roomId before enterRoom so the
            // lock-status reply refers to that room.
            heartAdapter.setListener(new RoomHeartListAdapter.HeartRoomClickListener() {
                @Override
                public void onRoomClick(BeckoningRoomListEntoty.ListBean bean) {
                    roomId = bean.getRid();
                    RoomSwitcher.enterRoom(getActivity(), bean.getRid());
                }
            });
        } else {
            // An empty later page steps pageIndex back so the next pull repeats it; an empty page
            // 0 keeps the old list.
            if (pageIndex != 0) {
                pageIndex--;
                refreshLayout.b(false);
            }
        }
        // Both the empty and non-empty paths end with these two calls.
        refreshLayout.g();
        refreshLayout.h();
    }

    private void handleScrollReset(Boolean isRefresh) {
        // Only true acts: the page returns to the top before the refresh layout is told.
        if (isRefresh) {
            scrollView.scrollTo(0, 0);
            refreshLayout.k();
        }
    }

    /**
     * Opens the room in roomId, the room last tapped, directly if it is unlocked or has no password.
     * Otherwise it shows the password dialog.
     */
    private void handleLockStatus(LockStatusEntity entity) {
        if (entity == null) {
            return;
        }
        String is_lock = entity.getIs_lock();
        String is_pwd = entity.getIs_pwd();

        // TextUtils.equals accepts null, so any is_lock but "0", null included, counts as locked
        // and reaches the password check.
        if (TextUtils.equals("0", is_lock)) {
            //没有锁房
            RoomListJumpEntity roomEntity = new RoomListJumpEntity();
            // Both direct paths build the same room-type-"1" JSON for CcProxy.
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
                // The dialog receives roomId and the view model to check the password for that
                // room.
                lockDialog.show();
            }
        }

    }

    private void showBanner(BannerEntity banner) {
        // Null, a null list or an empty list hide the banner before anything is built.
        if (banner == null || banner.getBanner_list() == null || banner.getBanner_list().isEmpty()) {
            bannerView.setVisibility(View.GONE);
            return;
        } else {
            bannerView.setVisibility(View.VISIBLE);
        }

        // URLs are kept in banner_list order so a click index maps back to its entry.
        ArrayList<String> datas = new ArrayList<>();
        for (int i = 0; i < banner.getBanner_list().size(); i++) {
            String img = banner.getBanner_list().get(i).getImg_url();
            datas.add(img);
        }
        LuckydrawBanner2Adapter bannerAdapter = new LuckydrawBanner2Adapter(datas);
        bannerAdapter.setItemClickListener(new LuckydrawBanner2Adapter.Banner2ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Folds the position into range: 2 banners and position 5 give entry 1.
                int positions = position % banner.getBanner_list().size();
                BannerEntity.BannerBean bannerBean = banner.getBanner_list().get(positions);
                // Type "1" opens link with a versions=<app version name> extra; type "2" reads
                // link as "1" for the share URL or "2" for recharge; other values are ignored.
                if (TextUtils.equals("1",bannerBean.getJump_type())){
                    ShowWebActivity.start(getActivity(), bannerBean.getLink(),"versions="+AppUtils.getVersionName(),false);
                }else if (TextUtils.equals("2",bannerBean.getJump_type())){
                    if (TextUtils.equals("1",bannerBean.getLink())){
                        ShowWebActivity.start(getActivity(), UrlConfig.shareUrl,false);
                    }else if (TextUtils.equals("2",bannerBean.getLink())){
                        CcProxy.startRecharge("",0);
                    }
                }

            }
        });
        CircleIndicator indicator = new CircleIndicator(getActivity());
        indicator.getIndicatorConfig().setGravity(IndicatorConfig.Direction.LEFT);
        // Binds the banner to this fragment's lifecycle, then sets the adapter, fade transition
        // and a left-aligned indicator, and starts it.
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
        ImmersionBar.with(this, true)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .init();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The shared RoomDialogFacade is refreshed whenever this view is torn down.
        RoomDialogFacade.getInstance().refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
