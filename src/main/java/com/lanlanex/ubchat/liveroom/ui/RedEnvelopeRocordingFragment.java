/*
 * Shows a paged, pull-to-refresh list of records for the room id given to newInstance. Each
 * request sends rid, page and a fixed "pageage" of "20", and every page comes back on the LiveBus
 * event. Load-more and refresh set page, and the observer reads it: index 0 replaces the adapter
 * data, while a later index appends. A later page that comes back empty lowers page again and
 * turns load-more off until the next refresh. Only the view-model call, the event key and the
 * adapter mode separate it from RedEnvelopeRocording2Fragment.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewFragment;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.adapter.RedEnvelopeRocordingAdapter;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * Paged record list for one room, served by fetchSendRedPackLogs and SEND_RECORD_LIST; the adapter
 * is built with mode 1.
 */
public class RedEnvelopeRocordingFragment extends AbstractCommonViewFragment<RoomViewModel> implements View.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RedEnvelopeRocordingAdapter adapter;
    /**
     * Read back from the arguments in getIntentData; it stays 0 if the "rid" key is absent.
     */
    private int rid = 0;
    /**
     * Zero-based index of the page last requested; it goes back down when a later page brings
     * nothing.
     */
    private int page=0;
    private LinearLayout noDataLayout;

    /**
     * The argument key "rid" must match the one read in getIntentData.
     */
    public static RedEnvelopeRocordingFragment newInstance(int rid) {
        Bundle args = new Bundle();
        RedEnvelopeRocordingFragment fragment = new RedEnvelopeRocordingFragment();
        args.putInt("rid", rid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData(Bundle args) {
        super.getIntentData(args);
        rid = args.getInt("rid");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fra_red_envelope_recording_send;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        noDataLayout = (LinearLayout) getViewById(R.id.ll_no_data);

        refreshLayout =  (SmartRefreshLayout)getViewById(R.id.srl);
        recyclerView = (RecyclerView)getViewById( R.id.recy );

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, so the observer can step back to the last page that
                // held data if this one is empty.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=0;
                // Refresh re-enables load-more, which an empty later page had switched off.
                RedEnvelopeRocordingFragment.this.refreshLayout.setEnableLoadMore(true);
                loadData();
            }
        });
        refreshLayout.setRefreshHeader((RefreshHeader) (new TomatoHeader(getActivity())));
        refreshLayout.setRefreshFooter((RefreshFooter) (new TomatoFooter(getActivity())));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RedEnvelopeRocordingAdapter(getActivity(),1);
        recyclerView.setAdapter(adapter);
        // lazyLoad is empty, so the first page is requested here as soon as the view exists.
        loadData();
    }

    /**
     * For example, rid 8 on page 0 sends {"rid":"8","page":"0","pageage":"20"}; the rows come back
     * on SEND_RECORD_LIST.
     */
    private void loadData() {
        HashMap<String, String> params= new HashMap<>();
        params.put("rid",rid+"");
        params.put("page",page+"");
        params.put("pageage","20");
        mViewModel.fetchSendRedPackLogs(params);
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Registered with a raw List.class, so the rows reach the adapter unchecked.
        LiveBus.getInstance()
                .getEvent(LiveEventKeys.SEND_RECORD_LIST, List.class)
                .observe(this, new Observer<List>() {
                    @Override
                    public void onChanged(List recordList) {
                        // A null list shows the empty notice, steps back a load-more page index
                        // and finishes the refresh and load-more.
                        if (recordList == null) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            if (page != 0) {
                                page--;
                            }
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        } else {
                            // For example, 20 rows on page 0 replace the list, and 5 rows on page
                            // 1 are appended below them. An empty page 1 instead resets page to 0
                            // and disables load-more, while an empty page 0 shows the notice
                            // without clearing old rows.
                            if (recordList.size() > 0) {
                                noDataLayout.setVisibility(View.GONE);
                                if (page == 0) {
                                    adapter.setNewData(recordList);
                                } else {
                                    adapter.addData(recordList);
                                }
                            } else {
                                if (page != 0) {
                                    page--;
                                    refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
                                } else {
                                    noDataLayout.setVisibility(View.VISIBLE);
                                }
                            }
                            // Both the header and the footer are finished, since the observer
                            // cannot tell whether a refresh or a load-more was running.
                            refreshLayout.finishRefresh();//碎片完成刷新
                            refreshLayout.finishLoadMore();//碎片完成加载
                        }


                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void lazyLoad() {

    }
}
