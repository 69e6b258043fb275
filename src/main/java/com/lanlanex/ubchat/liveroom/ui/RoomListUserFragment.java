/*
 * Shows a paged list of a room's online users. newInstance stores the room id in the arguments,
 * getIntentData copies it to roomId, and initView requests page 0. Each load-more gesture
 * increments pageIndex and requests the next page. The LiveEventKeys.onlineUsers observer replaces
 * the list for page 0 and appends for later pages. When a page is null or empty, it steps
 * pageIndex back so the next load-more asks for the same page again.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.e;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewFragment;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.OnLineUserInfoEntity;
import com.lanlanex.ubchat.liveroom.ui.headview.adapter.OnLineUserNewAdapter;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.List;

/**
 * 房间列表在线用户
 */
public class RoomListUserFragment extends AbstractCommonViewFragment<RoomViewModel> {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private OnLineUserNewAdapter adapter;
    /**
     * pageSize is the number of users per request, and pageIndex is the zero-based page last
     * requested.
     */
    private int pageSize = 20;
    private int pageIndex = 0;
    private int roomId = 0;

    public static RoomListUserFragment newInstance(int rid) {
        Bundle args = new Bundle();
        RoomListUserFragment fragment = new RoomListUserFragment();
        args.putInt("rid", rid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // Bundle.getInt returns 0 when "rid" is absent, so roomId stays 0 without arguments.
        roomId = bundle.getInt("rid");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_user_list_room;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.srl);
        recyclerView = (RecyclerView) getViewById(R.id.recy);
        refreshLayout.b(true);//是否启用加载
        refreshLayout.c(false);//是否启用刷新
        refreshLayout.a((f) new TomatoFooter(getActivity()));
        // Only the load-more callback does work, and the refresh callback is empty.
        refreshLayout.a(new e() {
            @Override
            public void onRefresh(j refreshLayout) {

            }

            @Override
            public void onLoadMore(j refreshLayout) {
                // pageIndex is incremented before the request so the observer can tell an appended
                // page from the first page.
                pageIndex++;
                loadData();
            }
        });
        adapter = new OnLineUserNewAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Reset to 0 before the first load so showUsers replaces the adapter data instead of
        // appending.
        pageIndex = 0;
        loadData();

    }

    private void loadData() {
        mViewModel.fetchOnlineUserPage(roomId, pageSize, pageIndex);
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getInstance().getEvent(LiveEventKeys.onlineUsers, OnLineUserInfoEntity.class).observe(this, new Observer() {
                    @Override
                    public void onChanged( Object value) {
                        handleOnlineUsers((OnLineUserInfoEntity) value);
                    }

                    // Example: page 2 is requested and the result is null, so pageIndex returns to
                    // 1 and the next load-more asks for page 2 again. pageIndex is never lowered
                    // below 0.
                    public void handleOnlineUsers( OnLineUserInfoEntity onLineUserInfoEntity) {
                        if (onLineUserInfoEntity == null) {
                            if (pageIndex != 0) {
                                pageIndex--;
                            }
                            refreshLayout.h();  //结束加载更多
                            return;
                        }
                        if (onLineUserInfoEntity.getList().size() > 0) {
                            showUsers(onLineUserInfoEntity.getList());
                        } else {
                            if (pageIndex != 0) {
                                pageIndex--;
                            }
                        }
                        refreshLayout.h();  //结束加载更多
                    }

                });
    }

    /**
     * Page 0 replaces the adapter contents, and any later page appends to them.
     */
    private void showUsers(List<UserEntity> list) {
        if (pageIndex == 0) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
    }

    @Override
    public void lazyLoad() {

    }
}
