/*
 * Takes a uid and a nickname from its intent, titles the page with the nickname, and asks
 * MineViewModel to load that uid's guard info. The guards are listed when the result arrives on
 * the view model's guardTag event. Setting up and filling the list are both done by helpers on
 * MyGuardsFragment, so the rows and the empty view behave as they do there.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.GuardInfoEntity;
import com.lanlanex.ubchat.user.databinding.ActivityGuardianOtherBinding;
import com.lanlanex.ubchat.user.ui.fragment.MyGuardsFragment;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;

/**
 * Another user's guardians, opened from the guard avatar on their page: the users guarding them
 * (ucenter/guard/guardInfo).
 */
public class GuardianOtherActivity extends AbsLifecycleActivity<MineViewModel> {
    private BaseQuickAdapter<UserEntity, BaseViewHolder> adapter;
    private ActivityGuardianOtherBinding binding;

    /**
     * initViews reads both extras back, so open the screen through this intent to have them set.
     */
    public static Intent getStartIntent(Context context, String uid, String nickname) {
        return new Intent(context, GuardianOtherActivity.class).putExtra("uid", uid).putExtra("nickname", nickname);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guardian_other;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The binding is taken from the content view's first child and assigned before
        // super.initViews runs.
        binding = ActivityGuardianOtherBinding.bind(getContentView().getChildAt(0));
        super.initViews(savedInstanceState);
        binding.guardTitle.setText("守护" + getIntent().getStringExtra("nickname") + "的人");
        binding.ivLeftBtn.setOnClickListener(v -> finish());
        // The adapter is kept in a field so the observer can fill it later.
        adapter = MyGuardsFragment.userList(binding.rvList);
        mViewModel.loadGuard(getIntent().getStringExtra("uid"));
    }

    @Override
    protected void dataObserver() {
        // A null result becomes a null list, so showUsers handles it instead of this code reading
        // from null.
        LiveBus.getInstance().getEvent(mViewModel.guardTag, GuardInfoEntity.class)
                .observe(this, info -> MyGuardsFragment.showUsers(adapter, binding.emptyView, info == null ? null : info.getGuards_me()));
    }
}
