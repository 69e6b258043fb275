/*
 * Lists the users the current user guards, and holds the two static helpers that GuardMeFragment
 * also uses. userList gives a RecyclerView a linear layout and an adapter of item_guard rows;
 * tapping a row opens that user's details. showUsers shows or hides the empty view and replaces
 * the rows. initView asks the view model for the list, and dataObserver passes each MyGuardsBean
 * from myGuardsEvent to showUsers.
 */
package com.lanlanex.ubchat.user.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.MyGuardsBean;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.mine.GuardViewModel;

import java.util.List;

/**
 * Page 0 of GuardDetailActivity: the users the current user guards (ucenter/guard/myGuards).
 * A row opens that user's page.
 */
public class MyGuardsFragment extends AbsLifecycleFragment<GuardViewModel> {
    private BaseQuickAdapter<UserEntity, BaseViewHolder> adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.guard_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TextView) getViewById(R.id.guard_text1)).setText("我守护的人");
        adapter = userList(getViewById(R.id.guard_rv1));
        mViewModel.loadMyGuards();
    }

    @Override
    protected void dataObserver() {
        LiveBus.getInstance().getEvent(mViewModel.myGuardsEvent, MyGuardsBean.class)
                .observe(this, bean -> showUsers(adapter, getViewById(R.id.ll_no_content), bean == null ? null : bean.getList()));
    }

    /** A list of guard users in the item_guard row on the given RecyclerView. */
    public static BaseQuickAdapter<UserEntity, BaseViewHolder> userList(RecyclerView recyclerView) {
        // Anonymous adapter: each row shows the user's nickname and head image.
        BaseQuickAdapter<UserEntity, BaseViewHolder> adapter = new BaseQuickAdapter<UserEntity, BaseViewHolder>(R.layout.item_guard) {
            @Override
            protected void convert(BaseViewHolder helper, UserEntity item) {
                helper.setText(R.id.item_guard_name, item.getNickname());
                // A null head image URL is turned into an empty string before it reaches the image
                // loader.
                ImageLoaderManager.getInstance().loadImage(mContext, item.getHeadimage() == null ? "" : item.getHeadimage(), (ImageView) helper.getView(R.id.item_guard_img));
            }
        };
        // The tapped user is read from the adapter's current data by position, so it matches the
        // latest list set by showUsers.
        adapter.setOnItemClickListener((a, view, position) -> CcProxy.startUserDetails(((UserEntity) a.getData().get(position)).getUid(), 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    public static void showUsers(BaseQuickAdapter<UserEntity, BaseViewHolder> adapter, View empty, List<UserEntity> users) {
        // Null and empty lists both count as none. For example, an empty list makes the empty view
        // VISIBLE and leaves no rows, while a list of one user hides it.
        boolean none = users == null || users.isEmpty();
        empty.setVisibility(none ? View.VISIBLE : View.GONE);
        adapter.setNewData(users);
    }
}
