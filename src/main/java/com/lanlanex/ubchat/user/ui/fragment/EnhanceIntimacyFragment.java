/*
 * Lists the daily intimacy tasks between the current user and another user and starts the action
 * each task asks for. The other user's uid comes from the arguments. initView loads the tasks, and
 * the relationTaskInfo observer fills the adapter and stores the other user's info. Tapping an
 * unfinished task either opens an IM chat or asks the view model for the user's status. The
 * enterRoom observer then enters the reported room, or shows a toast when the room id is "0". Each
 * handled tap sets needRefresh, so the task list reloads on the next onResume.
 */
package com.lanlanex.ubchat.user.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.RoomSwitcher;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.EnterRoomEntity;
import com.lanlanex.ubchat.user.data.model.RelationTaskInfoEntity;
import com.lanlanex.ubchat.user.data.model.RelationTaskListEntity;
import com.lanlanex.ubchat.user.data.model.RelationUserEntity;
import com.lanlanex.ubchat.user.ui.adapter.IntimateTaskAdapter;
import com.lanlanex.ubchat.user.ui.vm.RelationshipViewModel;
import com.lanlanex.ubchat.user.utils.EventKeys;

/**
 * 如何提升亲密度
 */
public class EnhanceIntimacyFragment extends AbsLifecycleFragment<RelationshipViewModel> implements View.OnClickListener {
    /**
     * Shared by newInstance and getIntentData, so the uid written into the arguments is the one
     * read back.
     */
    public static final String UID_KEY = "uid";

    private IntimateTaskAdapter taskAdapter;
    private String uid;
    private RecyclerView recyclerView;
    //对方的信息，私聊时需要传递昵称
    private RelationUserEntity userInfo;
    /**
     * Set after a task tap and cleared right after the reload in onResume, so the list refreshes
     * once per return instead of on every resume.
     */
    private boolean needRefresh;

    public static EnhanceIntimacyFragment newInstance(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString(UID_KEY, uid);
        EnhanceIntimacyFragment fragment = new EnhanceIntimacyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load happens in initView; this path only runs when a task was tapped since the
        // last resume.
        if (needRefresh) {
            mViewModel.loadRelationTask(uid);
            needRefresh = false;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        taskAdapter = new IntimateTaskAdapter();
        recyclerView = getViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(taskAdapter);

        taskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RelationTaskListEntity listEntity = ((RelationTaskListEntity) adapter.getData().get(position));

                // A progress of 100 marks a finished task: tapping it does nothing and does not
                // set needRefresh.
                if (listEntity.getProgress() == 100) {
                    return;
                }
                // Type 1 opens a chat and type 2 requests the other user's status; any other type
                // only marks needRefresh. userInfo is assigned in bindTaskInfo together with the
                // adapter data, so any row that can be tapped already has it set.
                if (listEntity.getTask_type() == 1) {
                    CcProxy.startImChat(userInfo.getUid(), userInfo.getNickname());
                } else if (listEntity.getTask_type() == 2) {
                    mViewModel.loadUserStatus(userInfo.getUid());
                }
                needRefresh = true;
            }
        });

        loadTasks();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getInstance().getLiveData(EventKeys.relationTaskInfo, RelationTaskInfoEntity.class)
                .observe(this, new Observer<RelationTaskInfoEntity>() {
                    @Override
                    public void onChanged(RelationTaskInfoEntity entity) {
                        onTaskInfo(entity);
                    }

                    private void onTaskInfo(RelationTaskInfoEntity entity) {
                        bindTaskInfo(entity);
                    }
                });
        LiveBus.getInstance().getLiveData(EventKeys.enterRoom, EnterRoomEntity.class)
                .observe(this, new Observer<EnterRoomEntity>() {
                    @Override
                    public void onChanged(EnterRoomEntity enterRoomEntity) {
                        onEnterRoom(enterRoomEntity);
                    }

                    private void onEnterRoom(EnterRoomEntity entity) {
                        // A rid of "0" shows a toast and does not navigate. Any other rid is
                        // logged and entered through RoomSwitcher.
                        if (TextUtils.equals(entity.getRid(), "0")) {
                            ToastHelper.showText("当前用户不在房间中，暂时无法送礼");
                        } else {
                            AppLogger.logError("EnhanceIntimacyFragment","onChanged: 2021/9/1===" + entity.getRid());
                            RoomSwitcher.enterRoom(getContext(), entity.getRid());
                        }
                    }
                });
    }

    private void bindTaskInfo(RelationTaskInfoEntity taskInfoEntity) {
        // A null entity leaves both the adapter data and userInfo unchanged.
        if (taskInfoEntity == null) {
            return;
        }
        taskAdapter.setNewData(taskInfoEntity.getDaily_task());
        userInfo = taskInfoEntity.getUser_s_info();
    }

    private void loadTasks() {
        mViewModel.loadRelationTask(uid);
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        uid = bundle.getString(UID_KEY);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_enhance_introduction;
    }

    @Override
    public void onClick(View v) {

    }
}
