/*
 * Shows the daily intimacy tasks between the signed-in user and the bound user named by the
 * "bind_uid" argument. initView builds the list and calls loadTasks, which asks the view model for
 * the tasks. The answer comes back on a LiveBus event, and showTaskInfo both fills the adapter and
 * keeps the partner in relationUser. Tapping a child view of an unfinished task either starts a
 * chat or asks for the partner's room status, then sets needRefresh so that onResume reloads the
 * tasks once when the user comes back. The room-status answer arrives on a second event and either
 * shows a toast or enters that room.
 */
package com.lanlanex.ubchat.user.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.utils.RoomSwitcher;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.EnterRoomEntity;
import com.lanlanex.ubchat.user.data.model.RelationTaskInfoEntity;
import com.lanlanex.ubchat.user.data.model.RelationTaskListEntity;
import com.lanlanex.ubchat.user.data.model.RelationUserEntity;
import com.lanlanex.ubchat.user.ui.adapter.IntimateTaskAdapter;
import com.lanlanex.ubchat.user.ui.vm.RelationshipViewModel;
import com.lanlanex.ubchat.user.utils.EventKeys;

public class IntimateTaskFragment extends AbsLifecycleFragment<RelationshipViewModel> {

    private TextView titleView;
    private IntimateTaskAdapter taskAdapter;
    private RecyclerView recyclerView;
    /**
     * Uid of the bound user; Bundle.getString gives null when the argument is absent, and every
     * task load sends this value as it stands.
     */
    private String bindUid;
    /**
     * Partner taken from the latest task info; it is written in the same step that fills the list,
     * so every row that can be tapped already has it.
     */
    private RelationUserEntity relationUser;
    /**
     * Set by a task action and cleared in onResume after one reload, so coming back from a chat
     * refreshes progress a single time.
     */
    private boolean needRefresh;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_intimate_task;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        bindUid = bundle.getString("bind_uid");
    }


    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);

        titleView = (TextView) getViewById(R.id.tv_fqbar_title);

        titleView.setText("亲密任务");
        taskAdapter = new IntimateTaskAdapter();
        recyclerView = (RecyclerView) getViewById(R.id.rv_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(taskAdapter);

        getViewById(R.id.iv_fqbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        taskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Rows come from showTaskInfo's daily_task list, so each entry is cast to
                // RelationTaskListEntity.
                RelationTaskListEntity taskListEntity = (RelationTaskListEntity) adapter.getData().get(i);

                // Progress 100 marks a finished task; taps on it return before needRefresh is set,
                // so nothing reloads.
                if (taskListEntity.getProgress() == 100) {
                    return;
                }

                // Type 1 opens a chat with the partner; type 2 requests the partner's status, and
                // the answer comes back on eventKeyAd; any other type does nothing here but still
                // sets needRefresh below.
                switch (taskListEntity.getTask_type()) {
                    case 1:  //去聊天
                        CcProxy.startImChat(relationUser.getUid(), relationUser.getNickname());
                        break;
                    case 2:
                        mViewModel.loadUserStatus(relationUser.getUid());
                        break;

                }

                needRefresh = true;
            }
        });


        loadTasks();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // Same view model call as loadTasks; clearing the flag afterwards stops later resumes
            // from reloading again.
            mViewModel.loadRelationTask(bindUid);
            needRefresh = false;
        }
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();

        // Task info requested by loadRelationTask arrives here, both on first load and after each
        // refresh in onResume.
        LiveBus.getInstance().getEvent(EventKeys.eventKeyUpperU, RelationTaskInfoEntity.class)
                .observe(this, new Observer<RelationTaskInfoEntity>() {
                    @Override
                    public void onChanged(RelationTaskInfoEntity taskInfoEntity) {
                        showTaskInfo(taskInfoEntity);
                    }
                });

        LiveBus.getInstance().getEvent(EventKeys.eventKeyAd, EnterRoomEntity.class)
                .observe(this, new Observer<EnterRoomEntity>() {
                    @Override
                    public void onChanged(EnterRoomEntity entity) {
                        // A rid of "0" means the partner is in no room, so a toast says a gift
                        // cannot be sent now; any other rid is entered directly.
                        if (TextUtils.equals(entity.getRid(), "0")) {
                            ToastHelper.showText("当前用户不在房间中，暂时无法送礼");
                        } else {
                            RoomSwitcher.enterRoom(getActivity(), entity.getRid());
                        }
                    }
                });
    }


    private void showTaskInfo(RelationTaskInfoEntity taskInfoEntity) {
        if (taskInfoEntity == null) {
            return;
        }

        // Stored before the list is replaced, so the click handler never meets a new row that has
        // an older partner.
        relationUser = taskInfoEntity.getUser_s_info();

        // setNewData replaces the whole list rather than appending to it.
        taskAdapter.setNewData(taskInfoEntity.getDaily_task());
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this, true).statusBarDarkFont(true).statusBarColor(R.color.white).fitsSystemWindows(true).init();

    }


    private void loadTasks() {
        mViewModel.loadRelationTask(bindUid);
    }


}
