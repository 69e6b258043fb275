/*
 * Shows a paged list of the room's online users and turns a tap on a user into a bus event. Pages
 * are requested through RoomViewModel.fetchOnlineUserPage with the zero-based index in mPage. The
 * results come back asynchronously on the ONLINE_USER_LIST bus event, and updateUserList either
 * replaces or appends them depending on that same index. setViewModel must be called before
 * updateRoomInfo, because the first fetch and every refresh or load-more use both the view model
 * and the room entity.
 */
package com.lanlanex.ubchat.liveroom.ui.headview;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.ClickUtils;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.OnLineUserInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.ui.headview.adapter.OnLineUserAdapter;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.adapter.MyLinearyoutManager;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.List;

/**
 * 房间在线人员弹框
 */
public final class OnLineUserDialog {

     public static final class Builder extends LegacyDialogs.LegacyDialogBuilder<Builder> {

        /**
         * Page size sent with every request; the short-page check in updateUserList compares
         * against the literal 20, so the two values go together.
         */
        public static final int PAGE_SIZE = 20;
        private final RecyclerView mRvList;
        private final OnLineUserAdapter mAdapter;
        private final MyLinearyoutManager manager;
        private final SmartRefreshLayout mSmartRefreshLayout;
        /**
         * Zero-based page index shared by the requests and by updateUserList: 0 means replace the
         * list, and any higher value means append.
         */
        private int mPage;


        /**
         * Binds the observer to the activity, not the dialog, so it outlives the dialog; if the
         * context resolves to no LifecycleOwner, nothing is registered and the list never fills.
         */
        protected void dataObserver (Context mContext) {

            LifecycleOwner activity = AppUtils.asLifecycleOwner(mContext);
            if (activity != null) {
                LiveBus.getInstance().getEvent(LiveEventKeys.ONLINE_USER_LIST, OnLineUserInfoEntity.class).observe(activity, new Observer<OnLineUserInfoEntity>() {
                    @Override
                    public void onChanged(OnLineUserInfoEntity onLineUserInfoEntity) {
                        updateUserList(onLineUserInfoEntity.getList());
                    }
                });


            }

        }
        /**
         * Relies on mPage still holding the index of the page just requested, so a reply arriving
         * after another refresh or load-more is handled as the newer page.
         */
        private void updateUserList(List<UserEntity> list) {
            // First page: the list is replaced, then g() and b(true) are called on the refresh
            // layout.
            if(mPage==0){
                mAdapter.setNewData(list);
                mSmartRefreshLayout.g();
                mSmartRefreshLayout.b(true);
            }else{
                mAdapter.addData(list);
                mSmartRefreshLayout.h();
                // A short page ends paging; for example, 7 items reach b(false), while a full page
                // of 20 does not, so a last page of exactly 20 needs one more request that returns
                // 0 items.
                if(list.size()<20){
                    mSmartRefreshLayout.b(false);
                }
            }
        }
        /**
         * Null until setViewModel runs; initData and both refresh callbacks dereference it.
         */
        private RoomViewModel mRoomViewModel;

        /**
         * Supplies the room id for every page request; set only by updateRoomInfo.
         */
        private RoomInfoEntity mRoomInfoEntity;

        /**
         * Wires the views, adapter, click and refresh listeners, and the bus observer, but does
         * not fetch anything; the first request comes from updateRoomInfo.
         */
        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_one_line_list);
            mRvList = (RecyclerView) findViewById(R.id.rv_list);
            mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.srf);
            mAdapter = new OnLineUserAdapter(getContext());
            mSmartRefreshLayout.setRefreshHeader(new TomatoHeader(getActivity()));
            mSmartRefreshLayout.setRefreshFooter(new TomatoFooter(getActivity()));
            manager = new MyLinearyoutManager(getContext());
            mRvList.setLayoutManager(manager);
            mRvList.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Swallows repeated taps so the dialog is not dismissed and the event is not
                    // posted twice.
                    if(ClickUtils.isFastClick(view)){
                        return;
                    }
                    StatisticsUtils.onEvent("E7");
                    List<UserEntity> list = adapter.getData();
                    // Guards against a position outside the current data, for example after a
                    // refresh has replaced the list.
                    if (list != null && list.size() > position){
                        UserEntity userEntity = list.get(position);
                        // A stealth value of 1 posts STEALTH_USER_CLICKED instead of the user's
                        // uid; either branch then closes the dialog.
                        if(userEntity.getStealth() == 1){//隐身用户
                            LiveBus.getInstance().postValue(LiveEventKeys.STEALTH_USER_CLICKED,true);
                        }else{
                            LiveBus.getInstance().postEvent(LiveEventKeys.SHOW_USER_INFO,userEntity.getUid());
                        }
                        getDialog().dismiss();
                    }

                }
            });
            mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // Increments before the request, so the first load-more after page 0 asks for
                    // page 1.
                    mPage++;
                    mRoomViewModel.fetchOnlineUserPage(mRoomInfoEntity.getRid(),PAGE_SIZE,mPage);
                }

                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Resetting to 0 makes updateUserList replace the list rather than append to
                    // it.
                    mPage=0;
                    mRoomViewModel.fetchOnlineUserPage(mRoomInfoEntity.getRid(),PAGE_SIZE,mPage);
                }
            });

            dataObserver(activity);

        }
         /**
          * Uses mPage as it stands, so a call made after loading more requests that later page,
          * and its result is appended.
          */
         private void initData() {
             mRoomViewModel.fetchOnlineUserPage(mRoomInfoEntity.getRid(),PAGE_SIZE,mPage);
         }

        /**
         * Stores the room and fetches immediately, so mRoomViewModel must already be set.
         */
        public void updateRoomInfo(RoomInfoEntity mRoomInfoEntity) {
            this.mRoomInfoEntity = mRoomInfoEntity;
            initData();
        }

        public void setViewModel(AbsViewModel viewModel) {
            mRoomViewModel = (RoomViewModel) viewModel;
        }
    }


}
