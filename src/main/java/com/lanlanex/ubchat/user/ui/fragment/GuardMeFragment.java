/*
 * Shows the users who guard the current user, reusing MyGuardsFragment's static helpers for the
 * list. initView titles the page, builds the list and asks the view model for the data.
 * dataObserver hands each GuardsMeBean from the view model's guardsMeEvent key to showUsers.
 */
package com.lanlanex.ubchat.user.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.GuardsMeBean;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.mine.GuardViewModel;

/**
 * Page 1 of GuardDetailActivity: the users guarding the current user (ucenter/guard/guardMeList).
 */
public class GuardMeFragment extends AbsLifecycleFragment<GuardViewModel> {
    private BaseQuickAdapter<UserEntity, BaseViewHolder> adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.guard_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TextView) getViewById(R.id.guard_text1)).setText("守护我的人");
        // Same item_guard rows and tap-to-open-profile behaviour as page 0.
        adapter = MyGuardsFragment.userList(getViewById(R.id.guard_rv1));
        mViewModel.loadGuardsMe();
    }

    @Override
    protected void dataObserver() {
        // A null bean becomes a null list, which shows the no-content view.
        LiveBus.getInstance().getEvent(mViewModel.guardsMeEvent, GuardsMeBean.class)
                .observe(this, bean -> MyGuardsFragment.showUsers(adapter, getViewById(R.id.ll_no_content), bean == null ? null : bean.getList()));
    }
}
