/*
 * Shows the paged list of visitors to the user's home page, titled 访客列表 (visitor list), inside a
 * pull-to-refresh layout. initView builds the title bar, refresh layout and list, then requests
 * page 0 from HomeViewerViewModel. Pull-down resets page to 0 and pull-up increments it before
 * asking again. Results arrive as a list on the HOME_VIEWERS bus event, and showViewers uses the
 * current page to choose between replacing and appending rows. Tapping a row opens
 * PersonDynamicActivity for that visitor.
 */
package com.lanlanex.ubchat.user.ui.dynamic.fragmeent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.HomeViewerEntity;
import com.lanlanex.ubchat.user.ui.dynamic.HomeViewerViewModel;
import com.lanlanex.ubchat.user.ui.dynamic.PersonDynamicActivity;
import com.lanlanex.ubchat.user.ui.dynamic.adapter.HomeViewerAdapter;
import com.lanlanex.ubchat.user.utils.EventKeys;
import com.lanlanex.ubchat.user.widget.FollowSmartRefreshLayout;

import java.util.List;

public class HomeViewerFragment extends AbsLifecycleFragment<HomeViewerViewModel> implements View.OnClickListener {

    private FollowSmartRefreshLayout refreshLayout;
    private HomeViewerAdapter adapter;
    /**
     * Page of the most recently sent request; showViewers reads it when the answer arrives, so it
     * must be set before each loadViewers call.
     */
    private int page = 0;
    @Override
    public int getLayoutResId() {
        return R.layout.vv_user_home_viewer_fragment;
    }



    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar();
        initRefresh();
        initList();
        requestViewers();
    }

    private void requestViewers() {
        mViewModel.loadViewers(page);
    }

    private void initTitleBar() {
        ((TextView) getViewById(R.id.tv_fqbar_title)).setText("访客列表");
        getViewById(R.id.iv_fqbar_left_btn).setOnClickListener(this);
    }

    private void initList() {
        RecyclerView recycler = (RecyclerView) getViewById(R.id.rv_viewer_list);
        adapter = new HomeViewerAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.home_viewer_item_diliver_shape));
        recycler.addItemDecoration(dividerItemDecoration);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), PersonDynamicActivity.class);
                // The visitor's access_uid, read from the adapter row at the tapped position, is
                // passed as a string extra named user_id.
                intent.putExtra("user_id", "" + HomeViewerFragment.this.adapter.getData().get(position).getAccess_uid());
                getActivity().startActivity(intent);

                // 上报统计 H10
                StatisticsUtils.report("H10");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_fqbar_left_btn) {
            // The left title button closes the whole hosting activity, not just this fragment.
            getActivity().finish();
        }
    }

    private void initRefresh() {
        refreshLayout = (FollowSmartRefreshLayout) getViewById(R.id.srl_follow);
        refreshLayout.setRefreshHeader(new TomatoHeader(getActivity()));
        refreshLayout.setRefreshFooter(new TomatoFooter(getActivity()));
        refreshLayout.q(true);
        refreshLayout.r(true);
        refreshLayout.g(false);
        refreshLayout.f(false);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void onRefresh(RefreshLayout layout) {
        page = 0;
        mViewModel.loadViewers(page);
    }

    private void onLoadMore(RefreshLayout layout) {
        // page is advanced before the request, so showViewers sees page > 0 when the answer
        // arrives and appends it.
        page += 1;
        mViewModel.loadViewers(page);
        refreshLayout.a(10000, false, false);
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // The payload is declared as a raw List, and showViewers treats its elements as
        // HomeViewerEntity without a check. EventKeys here is the user module's class, not the
        // common one used by the friends fragments.
        LiveBus.getInstance().getEvent(EventKeys.HOME_VIEWERS, List.class).observe(this, this::showViewers);
    }

    private void showViewers(List<HomeViewerEntity> viewers) {
        if (viewers != null) {
            // On page 0 the old rows are cleared and the adapter is notified before adding, so a
            // refresh replaces the list: a refresh returning 5 visitors leaves exactly those 5.
            if (page == 0) {
                refreshLayout.a(500, true);
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.addData(viewers);
            } else if (page > 0){
                refreshLayout.a(500, true, false);
                adapter.addData(viewers);
            }
        } else {
            // A null list leaves the rows unchanged; only the call that finishes the refresh
            // layout differs by page.
            if (page > 0) {
                refreshLayout.a(500, true, true);
            } else {
                refreshLayout.a(500, false);
            }
        }
    }

    @Override
    public void initImmersionBar() {
        // The status bar is white with dark icons, and the layout fits system windows, so content
        // is placed below the status bar.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.white).init();
    }
}
