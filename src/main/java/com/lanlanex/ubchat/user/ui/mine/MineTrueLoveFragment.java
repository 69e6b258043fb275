/*
 * Lists the signed-in user's true-love rows and lets the user switch a row's endorsement. initView
 * sets up the adapter and list, sends taps on tv_endorsement to setTrueLoveRepresent, and requests
 * page 1 of the rank list. dataObserver replaces the rows with each rank list, and requests the
 * list again after each setRepresent event so the rows are reloaded after a change.
 */
package com.lanlanex.ubchat.user.ui.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.data.model.RankListBean;
import com.lanlanex.ubchat.common.data.model.TrueLoveListEntity;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.adapter.MineTrueLoveAdapter;

/**
 * "我的真爱" of TrueLoveActivity: the true-love rows of the signed-in user (room endpoint
 * fansRankList with the user's uid); a row's endorse button sets or cancels the endorsement.
 */
public class MineTrueLoveFragment extends AbsLifecycleFragment<RoomViewModel> {
    private MineTrueLoveAdapter adapter;

    public static MineTrueLoveFragment newInstance() {
        return new MineTrueLoveFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.my_fragment_true_love;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        adapter = new MineTrueLoveAdapter(getContext());
        RecyclerView list = getViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.tv_endorsement) {
                RankListBean bean = adapter.getData().get(position);
                // The new state is the opposite of is_spo: "1" sends 0 to cancel, and any other
                // value, null included, sends 1 to set.
                mViewModel.setTrueLoveRepresent(bean.getUid(), "1".equals(bean.getIs_spo()) ? 0 : 1);
            }
        });
        mViewModel.requestFansRankList(UserManager.getUserInfo().getUid(), 1);
    }

    @Override
    protected void dataObserver() {
        LiveBus.getDefault().with("/room/trueLove/fansRankList", TrueLoveListEntity.class).observe(this, rank -> {
            if (rank != null) {
                adapter.setNewData(rank.getRank_list());
            }
        });
        // The payload is ignored; any event on this key triggers a new page-1 request with the
        // current uid.
        LiveBus.getDefault().with("/room/trueLove/setRepresent", Object.class).observe(this, done ->
                mViewModel.requestFansRankList(UserManager.getUserInfo().getUid(), 1));
    }
}
