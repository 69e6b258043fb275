package com.lanlanex.ubchat.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.GuardInfoEntity;
import com.lanlanex.ubchat.user.ui.fragment.MyGuardsFragment;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;

/**
 * Another user's guardians, opened from the guard avatar on their page: the users guarding them
 * (ucenter/guard/guardInfo).
 */
public class GuardianOtherActivity extends AbsLifecycleActivity<MineViewModel> {
    private BaseQuickAdapter<UserEntity, BaseViewHolder> adapter;

    public static Intent getStartIntent(Context context, String uid, String nickname) {
        return new Intent(context, GuardianOtherActivity.class).putExtra("uid", uid).putExtra("nickname", nickname);
    }

    @Override
    public int getLayoutId() {
        return R.layout.guard_content;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ((TextView) findViewById(R.id.guard_text1)).setText("守护" + getIntent().getStringExtra("nickname") + "的人");
        adapter = MyGuardsFragment.userList(findViewById(R.id.guard_rv1));
        mViewModel.loadGuard(getIntent().getStringExtra("uid"));
    }

    @Override
    protected void dataObserver() {
        LiveBus.getInstance().getEvent(mViewModel.guardTag, GuardInfoEntity.class)
                .observe(this, info -> MyGuardsFragment.showUsers(adapter, findViewById(R.id.ll_no_content), info == null ? null : info.getGuards_me()));
    }
}
