/*
 * Lists the relationship slots of the user passed as "bind_uid". initView sets up the list and
 * asks the view model for it, using the base class's pageNumber. The list arrives on
 * relationListKey; its first entry's nickname becomes the title, and the whole list replaces the
 * adapter data. Tapping a row opens BindingRelationshipActivity with both users' ids. Any value on
 * eventTopic63 finishes the host activity.
 */
package com.lanlanex.ubchat.user.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewFragment;
import com.lanlanex.ubchat.common.data.model.RelationInfoEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.activity.BindingRelationshipActivity;
import com.lanlanex.ubchat.user.ui.adapter.RelationalBitAdapter;
import com.lanlanex.ubchat.user.ui.vm.RelationshipViewModel;
import com.lanlanex.ubchat.user.utils.EventKeys;

import java.util.List;

/**
 * 关系位列表
 */
public class RelationalBitListFragment extends AbstractCommonViewFragment<RelationshipViewModel> implements View.OnClickListener {

    private TextView titleView;
    private RelationalBitAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Uid read from the "bind_uid" argument and sent by loadRelations; it is null when the
     * argument is absent.
     */
    private String bindUid;

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);

        titleView = (TextView) getViewById(R.id.tv_fqbar_title);

        adapter = new RelationalBitAdapter();
        recyclerView = (RecyclerView) getViewById(R.id.rv_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        getViewById(R.id.iv_fqbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The lambda's adapter parameter hides the field of the same name; it is the adapter that
        // was clicked.
        adapter.setOnItemClickListener((adapter, view, position) -> openRelation(adapter,view,position));

        loadRelations();
    }

    private void openRelation(BaseQuickAdapter adapter, View view, int position) {
        RelationInfoEntity infoEntity = (RelationInfoEntity) adapter.getData().get(position);
        Intent intent = new Intent(getActivity(), BindingRelationshipActivity.class);
        // The row's first user goes under "bind_uid" and its second user under "bind_uid_s".
        intent.putExtra("bind_uid", infoEntity.getUser_f());
        intent.putExtra("bind_uid_s", infoEntity.getUser_s());

        getContext().startActivity(intent);
    }


    @Override
    protected void dataObserver() {
        super.dataObserver();
        // The event is typed with the raw List class, so its entries are cast to
        // RelationInfoEntity without a check in onRelationsChanged.
        LiveBus.getInstance().getEvent(EventKeys.relationListKey, List.class)
                .observe(this, new Observer<List>() {
                    @Override
                    public void onChanged(List list) {
                        AppLogger.logError("RelationalBitListFragment", "onChanged: 2021/8/13===="+(list == null ? "null" : list.size()));
                        onRelationsChanged(list);
                    }
                    private void onRelationsChanged(List<RelationInfoEntity> list) {
                        // A null or empty list keeps the earlier title and rows, so an empty
                        // answer does not clear the screen.
                        if(list ==null || list.isEmpty()){ return;}
                        RelationInfoEntity infoEntity = list.get(0);
                        // The title is the first entry's f_nickname with a fixed suffix; a
                        // nickname of "A" gives "A的关系位".
                        titleView.setText(infoEntity.getF_nickname()+"的关系位");
                        adapter.setNewData(list);
                    }
                });

        LiveBus.getInstance().getEvent(EventTopics.eventTopic63, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The Boolean is not read, so even a false value finishes the activity.
                onFinishSignal(aBoolean);
            }

            private void onFinishSignal(Boolean finish) {
                getActivity().finish();
            }
        });


    }


    private void loadRelations() {
        // pageNumber comes from AbstractCommonViewFragment; this fragment never changes it.
        mViewModel.loadRelationList(pageNumber, bindUid);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_relational_bit;
    }


    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this, true).statusBarDarkFont(true).statusBarColor(R.color.white).fitsSystemWindows(true).init();

    }


    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        bindUid = bundle.getString("bind_uid");
    }

    @Override
    public void onClick(View v) {

    }

    public void onCommonViewAction() {

    }
}
