/*
 * Shows the signed-in anchor's true-love group header and member list, using RoomViewModel's room
 * requests with the user's own uid. initView attaches the adapter created with the fragment, then
 * asks for the group info under the LiveBusKeys.trueLoveInfo key and for page 1 of the fans rank
 * list. dataObserver fills the header from each TrueLoveInfoEntity and replaces the rows with each
 * rank list. A null value on either key is ignored, so what is already shown stays.
 */
package com.lanlanex.ubchat.user.ui.mine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.adapter.TrueLoveFensListAdapter;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.data.model.TrueLoveInfoEntity;
import com.lanlanex.ubchat.common.data.model.TrueLoveListEntity;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.liveroom.util.LiveBusKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;
import com.lanlanex.ubchat.user.R;

/**
 * "管理真爱" tab of TrueLoveActivity (anchors): the anchor's own true-love group, its name, fans and
 * points, and its members by intimacy, from the room's true-love endpoints.
 */
public class ManagerTrueLoveFragment extends AbsLifecycleFragment<RoomViewModel> {
    private final TrueLoveFensListAdapter adapter = new TrueLoveFensListAdapter();

    public static ManagerTrueLoveFragment newInstance() {
        return new ManagerTrueLoveFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.my_true_love_manager;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        RecyclerView list = getViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        String uid = UserManager.getUserInfo().getUid();
        // The key is passed in here, and the observer below listens on the same key, so changing
        // one means changing the other.
        mViewModel.requestTrueLoveInfo(LiveBusKeys.trueLoveInfo, uid);
        mViewModel.requestFansRankList(uid, 1);
    }

    @Override
    protected void dataObserver() {
        LiveBus.getDefault().with(LiveBusKeys.trueLoveInfo, TrueLoveInfoEntity.class).observe(this, info -> {
            if (info == null) {
                return;
            }
            ImageLoader.getInstance().loadHeadImage(getContext(), info.getAnchor_headimage(), (ImageView) getViewById(R.id.iv_head));
            ((TextView) getViewById(R.id.tv_nick_name)).setText(info.getAnchor_nickname());
            ((TextView) getViewById(R.id.tv_group_name)).setText(info.getBadge());
            ((TextView) getViewById(R.id.tv_fens_num)).setText("粉丝：" + info.getFans());
            ((TextView) getViewById(R.id.tv_charm)).setText("真爱值：" + info.getPoints());
        });
        // Listens on a literal path rather than a LiveBusKeys constant. MineTrueLoveFragment
        // observes the same string, so a rank list posted on it reaches whichever of the two pages
        // is observing.
        LiveBus.getDefault().with("/room/trueLove/fansRankList", TrueLoveListEntity.class).observe(this, rank -> {
            if (rank != null) {
                adapter.setNewData(rank.getRank_list());
            }
        });
    }
}
