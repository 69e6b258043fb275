/*
 * Explains intimacy relations with two non-scrolling grids: privileges at three per row and
 * relation types at two per row, and lets the user apply for a type. initView sets up both grids
 * and asks the view model for both lists. Their results arrive on LiveBus keys observed in
 * dataObserver. Tapping an applicable type records its position and sends an application for uid;
 * a 200 response clears can_apply on the type at that recorded position and redraws the grid.
 */
package com.lanlanex.ubchat.user.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.IntimateTypeEntity;
import com.lanlanex.ubchat.user.ui.adapter.IntimacyPrivilegeAdapter2;
import com.lanlanex.ubchat.user.ui.adapter.IntimateTypeAdapter;
import com.lanlanex.ubchat.user.ui.vm.RelationshipViewModel;
import com.lanlanex.ubchat.user.utils.EventKeys;

import java.util.List;

public class IntimacyIntroductionFragment extends AbsLifecycleFragment<RelationshipViewModel> implements View.OnClickListener {
    public static final String UID_KEY = "uid";

    private RecyclerView privilegeRecyclerView;
    private RecyclerView authRecyclerView;
    private IntimacyPrivilegeAdapter2 privilegeAdapter;
    private IntimateTypeAdapter typeAdapter;
    private String uid;
    /**
     * Position of the last tapped type. It is written on every tap, even when nothing is sent, and
     * the apply-result observer reads it to find which type to mark.
     */
    private int selectedTypePosition;

    public static IntimacyIntroductionFragment newInstance(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString(UID_KEY, uid);
        IntimacyIntroductionFragment fragment = new IntimacyIntroductionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        privilegeRecyclerView = getViewById(R.id.rv_privilege);
        authRecyclerView = getViewById(R.id.rv_authentication);

        privilegeAdapter = new IntimacyPrivilegeAdapter2();
        typeAdapter = new IntimateTypeAdapter();
        // Overriding canScrollVertically to false stops the grid from scrolling vertically on its
        // own; the same is done for the type grid below.
        GridLayoutManager privilegeManager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        privilegeRecyclerView.setLayoutManager(privilegeManager);
        privilegeRecyclerView.setAdapter(privilegeAdapter);

        GridLayoutManager typeManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        authRecyclerView.setLayoutManager(typeManager);
        authRecyclerView.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntimateTypeEntity typeEntity = typeAdapter.getData().get(position);
                selectedTypePosition = position;
                // Only types with can_apply equal to 1 are sent. The type string is parsed to int,
                // and the last argument is passed as 0.
                if (typeEntity.getCan_apply() == 1) {
                    mViewModel.applyRelation(uid, Integer.parseInt(typeEntity.getType()), 0);
                }
            }
        });
        loadData();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getInstance().getLiveData(EventKeys.introductionPrivilegeList, List.class)
                .observe(this, new Observer<List>() {
                    @Override
                    public void onChanged(List list) {
                        onPrivilegesLoaded(list);
                    }

                    private void onPrivilegesLoaded(List list) {
                       privilegeAdapter.setNewData(list);
                    }
                });
        LiveBus.getInstance().getLiveData(EventKeys.intimateTypeList, List.class)
                .observe(this, new Observer<List>() {
                    @Override
                    public void onChanged(List list) {
                        onTypesLoaded(list);
                    }

                    private void onTypesLoaded(List list) {
                        typeAdapter.setNewData(list);
                    }
                });
        LiveBus.getInstance().getLiveData(EventKeys.applyRelationResult, BaseResponse.class)
                .observe(this, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse baseResponse) {
                        onApplyResult(baseResponse);
                    }

                    private void onApplyResult(BaseResponse baseResponse) {
                        // Only code 200 counts as success; any other code leaves the grid
                        // unchanged. For example, after tapping the type at position 1 and getting
                        // 200, item 1 gets can_apply 0, so tapping it again sends nothing.
                        if (baseResponse.getCode() == 200) {
                            IntimateTypeEntity typeEntity = typeAdapter.getItem(selectedTypePosition);
                            typeEntity.setCan_apply(0);
                            typeAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    /**
     * The two requests are independent; each result fills its own grid through its own LiveBus
     * key.
     */
    private void loadData() {
        mViewModel.loadAllRelationPrivileges();
        mViewModel.loadIntimateTypes(uid);
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        uid = bundle.getString(UID_KEY);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_intimacy_introduction;
    }

    @Override
    public void onClick(View v) {

    }
}
