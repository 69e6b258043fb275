/*
 * Lists a room's managers and lets each one be removed. The first list comes from the bundle that
 * RoomManagementFragment builds, so it shows at once. Removing a manager calls removeManager. The
 * MANAGER_REMOVED event then triggers getManagerList, whose MANAGER_LIST result refills the
 * adapter.
 */
package com.lanlanex.ubchat.liveroom.ui.roommanager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.MyManagerEntity;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

public class RoomManagerFragment extends AbsLifecycleFragment<RoomViewModel> {
    private RecyclerView managerRecycler;
    private ManagerAdapter managerAdapter;
    /**
     * Taken from the "manager_list" extra, and null if that key is absent.
     */
    private ArrayList<MyManagerEntity> managerList;
    private ImageButton backButton;
    private TextView titleText;
    private int managerRid;

    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getInstance()
                .getEvent(LiveEventKeys.MANAGER_LIST, List.class)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        handleManagerList((List) o);
                    }

                    public void handleManagerList(List list) {
                        // The same MANAGER_LIST key is also observed by RoomManagementFragment,
                        // which updates its manager count from a non-empty result.
                        managerAdapter.setNewData(list);
                    }
                });

        LiveBus.getInstance().getEvent(LiveEventKeys.MANAGER_REMOVED, BaseResponse.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleRefresh((BaseResponse) o);
            }

            public void handleRefresh(BaseResponse data){
                // Reloads the list whatever the response contains, using the same 0 first argument
                // as the management page.
                mViewModel.getManagerList(0, managerRid);
            }
        });
    }


    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // Defaults to 0 when the extra is missing.
        managerRid = bundle.getInt("manager_rid", 0);
        managerList = bundle.getParcelableArrayList("manager_list");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_room_manager;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        managerRecycler = getViewById(R.id.rv_manager);
        backButton = getViewById(R.id.iv_fqbar_left_btn);
        titleText = getViewById(R.id.tv_fqbar_title);

        ImageButton tipsButton = getViewById(R.id.ib_tips);
        tipsButton.setVisibility(View.VISIBLE);
        tipsButton.setImageResource(R.mipmap.dialog_fortune_rule);
        tipsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubPageActivity.startSubPageActivity(getContext(), RoomManagerTipsFragment.class, null);
            }
        });

        titleText.setText("房间管理员");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        managerRecycler.setLayoutManager(layoutManager);
        managerRecycler.setHasFixedSize(true);
        managerAdapter = new ManagerAdapter(getContext());
        managerRecycler.setAdapter(managerAdapter);
        // Shows the list passed in before any refresh arrives.
        managerAdapter.setNewData(managerList);
        managerAdapter.setActionListener(new ManagerAdapter.ActionListener() {
            @Override
            public void onAction(String uid) {
                // The uid string is parsed as an int, and a non-numeric value throws
                // NumberFormatException before any request is made.
                mViewModel.removeManager(Integer.parseInt(uid), managerRid);
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }
}
