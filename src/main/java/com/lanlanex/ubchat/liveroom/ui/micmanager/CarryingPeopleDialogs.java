/*
 * Builds a paged dialog of the room's online users, from which the host picks one to carry onto a
 * given mic. Callers must call setRoomInfo, setViewModel and setMicNum before loadData or any
 * refresh, since requests read roomInfo and viewModel directly. Pages are requested through
 * RoomViewModel.fetchOnlineUserPage, but results arrive asynchronously as ONLINE_USER_INFO events
 * on LiveBus. The observer reads the shared pageIndex to decide whether a page replaces or extends
 * the list. Tapping a row's up-mic button sends inviteUpMic for that user and mic, then dismisses
 * the dialog.
 */
package com.lanlanex.ubchat.liveroom.ui.micmanager;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.ClickUtils;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.OnLineUserInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.List;

public class CarryingPeopleDialogs {
    public final static class CarryingPeopleDialog extends LegacyDialogs.LegacyDialogBuilder<CarryingPeopleDialog> {
        /**
         * Rows requested per page. In the observer, a later page shorter than this triggers
         * b(false).
         */
        public static final int PAGE_SIZE = 50;

        private CarryingPeopleAdapter adapter;
        private RecyclerView recyclerView;
        private SmartRefreshLayout refreshLayout;

        /**
         * Zero-based page counter: reset to 0 on refresh, incremented before load-more. Results
         * are judged against its value when they arrive, not the value that produced the request.
         */
        private int pageIndex;

        private RoomViewModel viewModel;
        private RoomInfoEntity roomInfo;
        /**
         * Sent to inviteUpMic as a string to name the target mic.
         */
        private int micNum;

        public CarryingPeopleDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_live_room_carrying_people_up_mic);
            // Runs after setContentView because initView looks its views up in that layout.
            initView(activity);
        }

        private void initView(FragmentActivity activity) {
            recyclerView = (RecyclerView) findViewById(R.id.rv_list);
            refreshLayout = (SmartRefreshLayout) findViewById(R.id.srf);
            adapter = new CarryingPeopleAdapter(getContext());
            refreshLayout.setRefreshHeader((RefreshHeader) new TomatoHeader(getActivity()));
            refreshLayout.setRefreshFooter((RefreshFooter) new TomatoFooter(getActivity()));
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
                    // Taps that ClickUtils reports as too fast are dropped, so one button press
                    // sends a single invite.
                    if (ClickUtils.isFastClick(view)) {
                        return;
                    }
                    // Uses the dialog's adapter field; the listener's own adapter parameter
                    // shadows it.
                    final UserEntity item = (UserEntity) CarryingPeopleDialog.this.adapter.getItem(position);
                    if (view.getId() == R.id.tv_up_mic) {
                        // The uid is parsed to int here, so a non-numeric uid throws
                        // NumberFormatException.
                        viewModel.inviteUpMic(roomInfo.getRid(),Integer.parseInt(item.getUid()),""+micNum);
                        getDialog().dismiss();
                    }
                }
            });
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Incremented before the request, so page 0 is followed by page 1.
                    pageIndex++;
                    viewModel.fetchOnlineUserPage(roomInfo.getRid(), PAGE_SIZE, pageIndex);
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    pageIndex = 0;
                    viewModel.fetchOnlineUserPage(roomInfo.getRid(), PAGE_SIZE, pageIndex);
                }
            });
            observeOnlineUsers(activity);
        }

        private void requestUsers() {
            viewModel.fetchOnlineUserPage(roomInfo.getRid(), PAGE_SIZE, pageIndex);
        }

        /**
         * 观察在线用户的变化
         */
        protected void observeOnlineUsers(Context activity) {
            // When the context yields no LifecycleOwner, no observer is registered and fetched
            // pages never reach the list.
            LifecycleOwner from = AppUtils.asLifecycleOwner(activity);
            if (from != null) {
                LiveBus.getInstance()
                        .getEvent(LiveEventKeys.ONLINE_USER_INFO, OnLineUserInfoEntity.class)
                        .observe(from, new Observer() {
                            @Override
                            public void onChanged(Object value) {
                                handleOnlineUsers((OnLineUserInfoEntity) value);
                            }

                            public void handleOnlineUsers(OnLineUserInfoEntity users) {
                                // An empty first page shows the empty view; an empty later page
                                // ends loading more and keeps the rows already shown.
                                if (null == users.getList() ||
                                        users.getList().isEmpty()) {
                                    // With pageIndex 0 an empty result means no users at all; a
                                    // later empty page only ends paging.
                                    if (pageIndex == 0) {
                                        setEmptyView(adapter, recyclerView, "暂无可抱用户", 0);
                                        refreshLayout.g();
                                    } else {
                                        refreshLayout.h();
                                        refreshLayout.b(false);
                                    }
                                } else {
                                    showUsers(users.getList());
                                }
                            }
                        });
            }
        }

        private void showUsers(List<UserEntity> list) {
            // Page 0 replaces the rows and calls b(true). Later pages append and call b(false)
            // when short: page 2 returning 20 rows (fewer than 50) calls b(false).
            if (pageIndex == 0) {
                adapter.setNewData(list);
                refreshLayout.g();
                refreshLayout.b(true);
            } else {
                adapter.addData(list);
                refreshLayout.h();
                if (list.size() < PAGE_SIZE) {
                    refreshLayout.b(false);
                }
            }

        }

        public void setRoomInfo(RoomInfoEntity roomInfo) {
            this.roomInfo = roomInfo;
        }

        /**
         * Anything other than a RoomViewModel fails with ClassCastException here.
         */
        public void setViewModel(AbsViewModel viewModel) {
            this.viewModel = (RoomViewModel) viewModel;
        }

        /**
         * Requests the current pageIndex, which is 0 for a freshly built dialog.
         */
        public void loadData() {
            requestUsers();
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        public void setMicNum(int micNum) {
            this.micNum = micNum;
        }
    }
}
