/*
 * Lists a room's hosts and lets the user remove them one at a time. The initial list arrives
 * through the fragment arguments. Removing a host calls the view model. The ROOM_HOST_REMOVED
 * event then triggers a refetch, and the HOST_LIST event swaps the new list into the adapter. Both
 * observers use the hostAdapter that initView creates.
 */
package com.lanlanex.ubchat.liveroom.ui.roommanager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.MyManagerEntity;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间主持列表：可逐个解除主持身份，解除后重新拉取列表。
 */
public class RoomHostFragment extends AbsLifecycleFragment<RoomViewModel> {

    private ManagerAdapter hostAdapter;
    private ArrayList<MyManagerEntity> hostList;
    private int hostRid;

    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getInstance().getEvent(LiveEventKeys.HOST_LIST, List.class).observe(this, new Observer<List>() {
            @Override
            public void onChanged(List list) {
                // The whole list is replaced rather than diffed. Each refetch redraws every row.
                hostAdapter.setNewData(list);
            }
        });
        LiveBus.getInstance().getEvent(LiveEventKeys.ROOM_HOST_REMOVED, BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse response) {
                // The refetch works from hostRid, so it only targets the right room once
                // getIntentData has stored it.
                mViewModel.getRoomHostList(0, hostRid);
            }
        });
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // A missing "host_rid" yields 0. "host_list" may be null, in which case the adapter starts
        // empty.
        hostRid = bundle.getInt("host_rid", 0);
        hostList = bundle.getParcelableArrayList("host_list");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_room_manager;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        RecyclerView hostRecycler = getViewById(R.id.rv_manager);
        ImageButton backButton = getViewById(R.id.iv_fqbar_left_btn);
        TextView titleText = getViewById(R.id.tv_fqbar_title);
        titleText.setText("房间主持");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        hostRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        hostAdapter = new ManagerAdapter(getContext());
        hostRecycler.setAdapter(hostAdapter);
        hostAdapter.setNewData(hostList);
        // 解除主持：房间接口 removeRoomHost(uid, rid)
        hostAdapter.setActionListener(uid -> mViewModel.removeRoomHost(Integer.parseInt(uid), hostRid));
    }
}
