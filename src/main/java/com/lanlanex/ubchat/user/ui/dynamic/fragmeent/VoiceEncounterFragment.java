/*
 * Shows a paged list of `HomeViewerEntity` rows in a pull-to-refresh list. It reads an interaction
 * type from its arguments and requests page 0 when the view is set up. Results arrive through a
 * `LiveBus` event rather than a return value, and `onDataLoaded` replaces or appends rows
 * depending on `pageIndex`. `onRefresh` resets `pageIndex` to 0 and `onLoadMore` increments it
 * before each request. Tapping a row opens `PersonDynamicActivity` for that row's user and records
 * a statistics event.
 */
package com.lanlanex.ubchat.user.ui.dynamic.fragmeent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.b.d;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.utils.AppLogger;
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

public class VoiceEncounterFragment extends AbsLifecycleFragment<HomeViewerViewModel> implements View.OnClickListener {

    /**
     * Argument key written by `newInstance` and read back in `getIntentData`, where a missing
     * value becomes -1.
     */
    public static final String INTERACTION_TYPE = "interaction_type";

    private HomeViewerAdapter adapter;

    /**
     * Page to request next: 0 means first page or refresh, larger values mean load-more pages.
     * `onDataLoaded` reads it to decide between replacing and appending.
     */
    private int pageIndex = 0;

    private FollowSmartRefreshLayout refreshLayout;


    private int interactionType;

    public static VoiceEncounterFragment newInstance(int interactionType) {
        VoiceEncounterFragment fragment = new VoiceEncounterFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(INTERACTION_TYPE, interactionType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.vv_user_home_viewer_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The root view's tag holds whatever `interactionType` is at this point; that field is
        // assigned in `getIntentData`.
        getViewById(R.id.root).setTag(interactionType);
        initRefreshLayout();
        initRecyclerView();
        loadData();
    }

    @Override
    protected void getIntentData(Bundle arguments) {
        super.getIntentData(arguments);

        interactionType = arguments.getInt(INTERACTION_TYPE, -1);
        AppLogger.logError(INTERACTION_TYPE, interactionType + "dynamic_type");
    }

    private void loadData() {
        // The request result is not returned here; it comes back through the `eventKeyL` observer
        // registered in `dataObserver`.
        mViewModel.loadViewers(pageIndex);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) getViewById(R.id.rv_viewer_list);
        adapter = new HomeViewerAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.home_viewer_item_diliver_shape));
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), PersonDynamicActivity.class);
                // Concatenating with "" turns the row's access uid into a `String` extra.
                // `position` indexes the adapter's current data list.
                intent.putExtra("user_id",
                        "" + VoiceEncounterFragment.this.adapter.getData().get(position).getAccess_uid());
                getActivity().startActivity(intent);

                //查看动态统计
                StatisticsUtils.trackEvent("H10");
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout = (FollowSmartRefreshLayout) getViewById(R.id.srl_follow);
        refreshLayout.a(new TomatoHeader(getActivity()));
        refreshLayout.a(new TomatoFooter(getActivity()));
        refreshLayout.q(true);
        refreshLayout.r(true);
        refreshLayout.g(false);
        refreshLayout.f(false);
        // The casts choose which overload of `a` receives each lambda: the `d` form is wired to
        // `onRefresh` and the `b_2` form to `onLoadMore`.
        refreshLayout.a((d) layout -> onRefresh(layout));
        refreshLayout.a((b_2) layout -> onLoadMore(layout));
    }

    private void onRefresh(j refreshLayout) {
        // Resetting to 0 makes `onDataLoaded` clear the old rows instead of appending to them.
        pageIndex = 0;
        mViewModel.loadViewers(pageIndex);
    }

    private void onLoadMore(j refreshLayout) {
        // Incremented before the request, so after two load-mores page 2 is requested and its
        // result is appended.
        pageIndex++;
        mViewModel.loadViewers(pageIndex);

        this.refreshLayout.a(10000, false, false);
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // The event is observed with the raw `List` type and passed on as
        // `List<HomeViewerEntity>`. Observing with this fragment as lifecycle owner ties delivery
        // to the fragment's lifecycle.
        LiveBus.getInstance().getEvent(EventKeys.eventKeyL, List.class).observe(this, homeViewerEntities -> {
            onDataLoaded(homeViewerEntities);
        });
    }

    /**
     * Which branch runs depends on the pageIndex current when the result arrives, not on the page
     * that was requested. A null list on page 0 only ends the refresh; a null list on a later page calls
     * the three-argument finish with true as its last argument.
     */
    private void onDataLoaded(List<HomeViewerEntity> list) {
        if (list != null) {
            if (pageIndex == 0) {
                refreshLayout.a(500, true);
                // Old rows are cleared and the adapter notified before the new page is added, so a
                // refresh never mixes old and new data.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.addData(list);
            } else if (pageIndex > 0) {
                refreshLayout.a(500, true, false);
                adapter.addData(list);
            }
        } else {
            if (pageIndex > 0) {
                refreshLayout.a(500, true, true);
            } else if (pageIndex == 0) {
                refreshLayout.a(500, false);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

}
