/*
 * Shows the signed-in host's own fans in pages. onResume and pull-to-refresh request page 0, and
 * load-more requests the next page. One LiveBus observer on fansGroupListKey handles every
 * response and decides from mPage, as it stands when the data arrives, whether to replace the rows
 * (page 0) or append them. Each response also refreshes the badge at the top and switches between
 * the list hint and an empty-state view.
 */
package com.lanlanex.ubchat.user.ui.activity.fans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.b.d;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.HostFansEntity;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.widget.CommonFansIconView;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.vm.UserDetailsViewModel;

public class HostFansActivity extends AbsLifecycleActivity<UserDetailsViewModel> {
    private ImageButton ibReturn;
    private RecyclerView rvHostFans;
    private HostFansListAdapter hostFansListAdapter;
    private ImageView ivEditHostFansName;
    private SmartRefreshLayout srlHostFans;
    /**
     * This is the page number of the latest request. It is set before each load because the
     * observer reads it to choose between appending and replacing.
     */
    private int mPage = 0;
    private CommonFansIconView cfiv;
    private String uid;
    /**
     * These empty-state views are looked up inside setIsShowNoDataView, not in initView.
     */
    private View recycler_view_no_data;
    private ImageView iv_rv_no_data;
    private TextView tv_rv_no_data;
    private TextView tv_host_fans_hint;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HostFansActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_host_fans;
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getInstance().getEvent(mViewModel.fansGroupListKey, HostFansEntity.class).observe(this, data -> {
            if (data != null) {
                // Every response, on any page, updates the top badge with a fixed "守" label and
                // the group's current fan name.
                cfiv.setFansInfo("守", data.getFans_name());
                if (mPage > 0) {
                    srlHostFans.h();//结束刷新
                    // With a page above 0, a non-empty list is appended. An empty or null list
                    // adds nothing and shows a toast, and mPage keeps its raised value.
                    if (data.getList() != null && !data.getList().isEmpty()) {
                        srlHostFans.b(true);
                        hostFansListAdapter.addData(data.getList());
                    } else {
                        srlHostFans.b(false);
                        ToastHelper.showText("没有更多了～");
                    }
                } else {
                    srlHostFans.g();//结束刷新
                    // On page 0, a null list shows the empty view without touching the adapter.
                    // Otherwise the empty view follows isEmpty and the rows are replaced, so an
                    // empty list clears them.
                    if (data.getList() == null) {
                        srlHostFans.b(false);
                        setIsShowNoDataView(true);
                    } else {
                        setIsShowNoDataView(data.getList().isEmpty());
                        hostFansListAdapter.setData(data.getList());
                    }

                }
            }
        });
    }

    /**
     * 是否显示无数据页面
     */
    private void setIsShowNoDataView(boolean isShow) {
        // Looking the views up on each call is harmless because findViewById returns the same
        // views each time. tv_host_fans_hint, however, comes from initView, which must have run
        // first.
        recycler_view_no_data = findViewById(R.id.recycler_view_no_data);
        iv_rv_no_data = findViewById(R.id.iv_rv_no_data);
        tv_rv_no_data = findViewById(R.id.tv_rv_no_data);
        if (isShow) {
            // The hint and the empty view are shown in opposite states, so exactly one of them is
            // visible after each call.
            tv_host_fans_hint.setVisibility(View.GONE);
            recycler_view_no_data.setVisibility(View.VISIBLE);
            iv_rv_no_data.setImageResource(R.mipmap.ic_fans_group_no_data);
            tv_rv_no_data.setText("你还没有粉丝哦~");
        } else {
            tv_host_fans_hint.setVisibility(View.VISIBLE);
            recycler_view_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initView();
        onViewsClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        uid = AppMemContext.getUserEntity().getUid();
        // Starts again from page 0 on resume, so the result replaces the rows.
        mPage = 0;
        // An empty uid skips the request and leaves the screen as it was.
        if (!uid.isEmpty())
            mViewModel.loadFansGroupList(uid, mPage);
    }

    private void initView() {
        ibReturn = findViewById(R.id.ib_return);
        rvHostFans = findViewById(R.id.rv_host_fans);
        srlHostFans = findViewById(R.id.srl_host_fans);
        cfiv = findViewById(R.id.cfiv);
        ivEditHostFansName = findViewById(R.id.iv_edit_host_fans_name);
        tv_host_fans_hint = findViewById(R.id.tv_host_fans_hint);
        srlHostFans.a((f) new TomatoFooter(this));
        srlHostFans.a((g) new TomatoHeader(this));
        // Refresh resets mPage to 0 before requesting, so the response replaces the rows instead
        // of being appended.
        srlHostFans.a((d) refreshLayout -> {
            mPage = 0;
            mViewModel.loadFansGroupList(uid, mPage);
        });

        srlHostFans.a((b_2) refreshLayout -> {
            // mPage is raised before the request so that the observer sees a value above 0. After
            // two load-mores it is 2.
            mPage++;
            mViewModel.loadFansGroupList(uid, mPage);
        });

        // The adapter starts with an empty list, so the list shows no rows until the first
        // response.
        hostFansListAdapter = new HostFansListAdapter(this);
        rvHostFans.setAdapter(hostFansListAdapter);
        rvHostFans.setLayoutManager(new LinearLayoutManager(this));
    }

    private void onViewsClick() {
        ibReturn.setOnClickListener(v -> finish());
        ivEditHostFansName.setOnClickListener(v -> {
            EditFansNameActivity.startActivity(this);
        });
    }
}
