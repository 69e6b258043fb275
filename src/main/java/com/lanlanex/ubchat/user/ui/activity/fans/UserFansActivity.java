/*
 * Lists the fan groups the user has joined. loadUserFansGroupList delivers a List on fansGroupKey,
 * which fills UserJoinFansListAdapter and switches the empty-state view. A header row is shown
 * only when the user's identity is "2". Tapping it opens HostFansActivity if is_fans_group_open is
 * "1", or shows a toast otherwise. Pull-to-refresh reruns initData, so both the header visibility
 * and the list are re-evaluated. The help icon opens fansIllustrationUrl in ShowWebActivity.
 */
package com.lanlanex.ubchat.user.ui.activity.fans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.b.d;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewActivity;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.config.UrlConfig;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.vm.UserDetailsViewModel;

import java.util.List;

public class UserFansActivity extends AbstractCommonViewActivity<UserDetailsViewModel> {
    private ImageButton ibReturn;
    private ImageView imgShuoming;
    private RecyclerView rvUserJoinFans;
    private UserJoinFansListAdapter userJoinFansListAdapter;
    private SmartRefreshLayout srlUserJoinFans;
    private LinearLayout ll_host_fans_top;
    private View recycler_view_no_data;
    private ImageView iv_rv_no_data;
    private TextView tv_rv_no_data;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UserFansActivity.class);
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
        return R.layout.activity_user_fans;
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // The event is typed as a raw List, so the element type is not checked here and the list
        // is handed to setGroups as it is. The call ahead of the null check runs on every
        // response, null included.
        LiveBus.getInstance().getEvent(mViewModel.fansGroupKey, List.class).observe(this, data -> {
            srlUserJoinFans.g();//结束刷新
            if (data != null) {
                // Both a null and an empty list show the empty view. Only a non-null list is
                // passed to the adapter.
                setIsShowNoDataView(data.isEmpty());
                userJoinFansListAdapter.setGroups(data);
            }else{
                setIsShowNoDataView(true);
            }
        });
    }

    /**
     * 是否显示无数据页面
     */
    private void setIsShowNoDataView(boolean isShow) {
        recycler_view_no_data = findViewById(R.id.recycler_view_no_data);
        iv_rv_no_data = findViewById(R.id.iv_rv_no_data);
        tv_rv_no_data = findViewById(R.id.tv_rv_no_data);
        if (isShow) {
            recycler_view_no_data.setVisibility(View.VISIBLE);
            iv_rv_no_data.setImageResource(R.mipmap.ic_fans_group_no_data);
            tv_rv_no_data.setText("你还没有加入粉丝团哦~");
        } else {
            recycler_view_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initView();
        onViewsClick();
        initData();
    }

    private void initData() {
        // The header appears only when the user entity exists and its identity is exactly "2". A
        // null user, a null identity or any other value hides it.
        if (AppMemContext.getUserEntity() != null && AppMemContext.getUserEntity().getIdentity() != null) {
            if (TextUtils.equals(AppMemContext.getUserEntity().getIdentity(), "2")) {
                ll_host_fans_top.setVisibility(View.VISIBLE);
            } else {
                ll_host_fans_top.setVisibility(View.GONE);
            }
        } else {
            ll_host_fans_top.setVisibility(View.GONE);
        }
        // The header is updated before the reload, so a refresh applies any identity change at
        // once.
        mViewModel.loadUserFansGroupList();
    }

    private void initView() {
        ibReturn = findViewById(R.id.ib_return);
        imgShuoming = findViewById(R.id.img_shuoming);
        rvUserJoinFans = findViewById(R.id.rv_user_join_fans);
        ll_host_fans_top = findViewById(R.id.ll_host_fans_top);
        srlUserJoinFans = findViewById(R.id.srl_user_join_fans);
        srlUserJoinFans.a((g) new TomatoHeader(this));
        srlUserJoinFans.b(false);//禁用加载

        // The adapter must exist before the first response arrives, because the observer calls
        // setGroups on it.
        userJoinFansListAdapter = new UserJoinFansListAdapter(this, mViewModel);
        rvUserJoinFans.setAdapter(userJoinFansListAdapter);
        rvUserJoinFans.setLayoutManager(new LinearLayoutManager(this));
        // Refresh runs the whole of initData, not just the list request.
        srlUserJoinFans.a((d) refreshLayout -> {
            initData();
        });
    }

    private void onViewsClick() {
        ibReturn.setOnClickListener(v -> finish());
        imgShuoming.setOnClickListener(v -> ShowWebActivity.start(this, UrlConfig.fansIllustrationUrl, false));
        ll_host_fans_top.setOnClickListener(v -> {
            // The flag is read at tap time, so it reflects the current user entity and not the one
            // seen when the screen opened.
            if (TextUtils.equals(AppMemContext.getUserEntity().getIs_fans_group_open(), "1")) {
                HostFansActivity.startActivity(this);
            } else {
                ToastHelper.showLong("请先联系会长关联成为房间主播。");
            }
        });
    }
}
