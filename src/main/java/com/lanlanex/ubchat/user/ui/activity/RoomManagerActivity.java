/*
 * Lists the managers of the current user's room and lets each one be removed. initViews sets the
 * title, the list and the child-click handler, then asks the view model to load the managers.
 * Results come back on two LiveBus channels keyed by literal request-path strings. A relieve tap
 * calls removeRoomManager with that manager's uid and the room id of the signed-in user, and the
 * cancel observer then settles the pending entity held in mCancelling.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewActivity;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.utils.ClickUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.RoomManagerEntity;
import com.lanlanex.ubchat.user.ui.adapter.RoomManagerAdapter;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;

import java.util.List;

public class RoomManagerActivity extends AbstractCommonViewActivity<MineViewModel> {
    private TextView mTvTips;
    private RecyclerView mRvList;
    private RoomManagerAdapter mAdapter;
    /**
     * The manager whose cancel waits for its answer; the answer names no row.
     */
    private RoomManagerEntity mCancelling;

    @Override
    public int getLayoutId() {
        return R.layout.my_activity_room_manager;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        mViewModel.loadRoomManagers();
    }

    private void initView() {
        setTitle("房间管理员");
        mTvTips = findViewById(R.id.tv_tips);
        mRvList = findViewById(R.id.rv_list);

        mAdapter = new RoomManagerAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Fast repeated taps on the same view are dropped before any other check.
                if (ClickUtils.isFastClick(view)) return;
                // One cancel at a time: the tapped manager is kept here because the cancel result
                // later removes that manager's row.
                if (mCancelling != null) return;
                RoomManagerEntity managerEntity = (RoomManagerEntity) adapter.getData().get(position);
                // Only the relieve button acts; taps on other child views of the row set no state
                // and send no request.
                if (view.getId() == R.id.tv_relieve) {
                    mCancelling = managerEntity;
                    // The room id is read from the signed-in user entity at the moment of the tap.
                    mViewModel.removeRoomManager(managerEntity.getUid(), AppMemContext.getUserEntity().getRid());
                }
            }
        });
    }


    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getInstance().getLiveData((Object) "room/roomManage/getManagerList", List.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                showManagers((List) o);
            }

            public void showManagers(List managers) {
                if (managers != null && managers.size() > 0) {
                    // The tips label is visible only when there are managers; addData appends, so
                    // a second non-empty emission adds rows below the existing ones.
                    mTvTips.setVisibility(View.VISIBLE);
                    mAdapter.addData(managers);
                } else {
                    mTvTips.setVisibility(View.GONE);
                    // A null or empty list hides the tips and shows an empty view with the given
                    // text.
                    setEmptyView(mAdapter, mRvList, "暂无管理员~", 0);
                }
            }
        });

        LiveBus.getInstance().getLiveData((Object) "/room/roomManage/cancleRoomManager", BaseResponse.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onCancelResult((BaseResponse) o);
            }

            public void onCancelResult(BaseResponse response) {
                // Read before clearing, so that a late response with no cancel pending gives null
                // here, and remove(null) leaves the list unchanged.
                RoomManagerEntity cancelled = mCancelling;
                mCancelling = null;
                // A failed cancel comes as null and leaves the row. The row is removed only when
                // the response carries a message; an empty message leaves the list as it is.
                if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                    ToastHelper.showText(response.getMessage());
                    // List removal matches by equals against the instance taken from the adapter's
                    // own list, so it finds that row.
                    mAdapter.getData().remove(cancelled);
                    // The whole list is refreshed because the index of the removed row is not
                    // kept.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
