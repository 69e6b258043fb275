/*
 * Shows a paged list of close friends loaded through FollowViewModel, with pull-to-refresh,
 * load-more, an empty state and removal of a friend. The fields pageIndex and refreshing are
 * shared by every path: first load, becoming visible again, a refresh, bus events and a confirmed
 * removal all reset pageIndex to 0 before calling loadData, while load-more increments it. Each
 * result arrives on intimacyListEvent and goes through bindList, which uses pageIndex to choose
 * between replacing and appending. A removal runs through a bottom confirmation dialog into
 * removeIntimacy, and the list reloads when removeIntimacyEvent reports true.
 */
package com.lanlanex.ubchat.user.ui.dynamic.fragmeent;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewFragment;
import com.lanlanex.ubchat.common.base.BaseEventKeys;
import com.lanlanex.ubchat.common.utils.CommonEvents.EventKeys;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.CloseListEntity;
import com.lanlanex.ubchat.user.ui.dialog.CloseDeleteDialog;
import com.lanlanex.ubchat.user.ui.dynamic.FollowViewModel;
import com.lanlanex.ubchat.user.ui.dynamic.adapter.FriendsCloseAdapter;

import java.util.List;

public class CloseFriendFragment extends AbstractCommonViewFragment<FollowViewModel> {

    private ImageView loadingView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView noDataText;
    private FriendsCloseAdapter adapter;
    private ImageView noDataImage;
    /**
     * Set only by onRefresh (true) and onLoadMore (false); the other reload paths leave it
     * unchanged. It only chooses between g() and h() when a reply is null or empty.
     */
    private boolean refreshing;
    /**
     * A value of 0 means the first page. bindList replaces the adapter data on 0 and appends
     * otherwise, and the value is sent as a decimal string, so 2 becomes "2".
     */
    private long pageIndex = 0;
    /**
     * Set only by the one-argument constructor, so the no-argument constructor leaves it false. It
     * decides whether tapping goChartLayout also finishes the host activity.
     */
    private boolean isSelf = false;
    private LinearLayout goChartLayout;

    public CloseFriendFragment(boolean isSelf){
        this.isSelf = isSelf;
    }
    public CloseFriendFragment(){

    }
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_close_friend;
    }

    public void onReload() {

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadingView.clearAnimation();
        loadingView.setVisibility(View.VISIBLE);
        // With a single target value the rotation runs from its current angle to 360 degrees.
        // INFINITE repeats with a linear interpolator give one steady turn every 3000 ms, and the
        // view is hidden when the first list result arrives.
        ObjectAnimator animator = ObjectAnimator.ofFloat(loadingView, "rotation", 360);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(3000);
        animator.start();
        // The first load always starts from page 0.
        pageIndex = 0;
        loadData();
    }


    @Override
    protected void onReVisible() {
        super.onReVisible();
        // Each call reloads from page 0, so the list is replaced rather than extended.
        pageIndex = 0;

        loadData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initViews();
    }

    private void initViews() {
        recyclerView = getViewById(R.id.recy);
        loadingView = getViewById(R.id.iv_loads);
        refreshLayout = getViewById(R.id.srl_social);
        noDataImage = getViewById(R.id.img_nodata);
        noDataText = getViewById(R.id.tv_nodata);
        goChartLayout = getViewById(R.id.ll_go_chart);
        goChartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only when isSelf is false does this post GO_CHAT_FINISH and call finish on the
                // host activity. GO_CHAT is posted in both cases, after the finish call.
                if (!isSelf) {
                    LiveBus.getInstance().post(EventKeys.GO_CHAT_FINISH, Boolean.valueOf(isSelf));
                    getActivity().finish();
                }
                LiveBus.getInstance().post(EventKeys.GO_CHAT, Boolean.valueOf(isSelf));


            }
        });
        refreshLayout.setRefreshHeader(new TomatoHeader(getActivity()));
        refreshLayout.setRefreshFooter(new TomatoFooter(getActivity()));
        refreshLayout.b(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, from page 0 this requests "1". Because refreshing is false, an
                // empty or null reply then calls h().
                pageIndex++;
                refreshing = false;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 0 with refreshing true, so an empty or null reply calls g(), and
                // a non-empty one replaces the adapter data.
                pageIndex = 0;
                refreshing = true;
                loadData();
            }
        });
        adapter = new FriendsCloseAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //删除亲密好友
        adapter.setOnDeleteListener(new FriendsCloseAdapter.OnDeleteListener() {
            @Override
            public void onDelete(String uid, String name) {
                CloseDeleteDialog closeDeleteDialog = new CloseDeleteDialog(getActivity(),name);
                // Zeroing the decor padding and setting a MATCH_PARENT width lets the dialog span
                // the full screen width. WRAP_CONTENT sizes it to its content, and gravity pins it
                // to the bottom.
                closeDeleteDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = closeDeleteDialog.getWindow().getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                closeDeleteDialog.getWindow().setAttributes(lp);
                closeDeleteDialog.getWindow().setGravity(Gravity.BOTTOM);
                closeDeleteDialog.setCallback(new CloseDeleteDialog.CloseDeleteCallback() {
                    @Override
                    public void onConfirm() {
                        // The list is reloaded only once removeIntimacyEvent reports true, not
                        // here.
                        mViewModel.removeIntimacy(uid);
                    }
                });
                closeDeleteDialog.show();
            }
        });
    }

    private void loadData() {
        mViewModel.loadIntimacyList(pageIndex + "");
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Like the removal and CLOSE_FRIEND_REFRESH subscriptions below, a true value restarts
        // from page 0 and a false value is ignored.
        LiveBus.getInstance().subscribe(BaseEventKeys.RELOAD_DATA, boolean.class).observe(this, b -> {
            if (b) {
                pageIndex = 0;
                loadData();
            }

        });

        // A null reply is handled like an empty page. On page 0 the empty-state views replace the
        // list, and on a later page the rows already shown stay.
        LiveBus.getInstance().subscribe(mViewModel.intimacyListEvent, CloseListEntity.class).observe(this, list -> {
            loadingView.setVisibility(View.GONE);
            if (list == null) {
                if (pageIndex == 0) {
                    //没有数据
                    noDataText.setVisibility(View.VISIBLE);
                    goChartLayout.setVisibility(View.VISIBLE);
                    noDataImage.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                if (refreshing) {
                    refreshLayout.g();
                } else {
                    refreshLayout.h();
                }
            } else {
                bindList(list);
            }
        });

        // removeIntimacyEvent reports that a close friend was removed.
        LiveBus.getInstance().subscribe(mViewModel.removeIntimacyEvent, Boolean.class).observe(this, b -> {
            if (b) {
                pageIndex = 0;
                loadData();
            }
        });

        LiveBus.getInstance().subscribe(EventKeys.CLOSE_FRIEND_REFRESH, Boolean.class).observe(this, b -> {
            if (b) {
                pageIndex = 0;
                loadData();
            }
        });
    }

    /**
     * Reads the page from the entity. An empty page on page 0 shows the empty state, while an
     * empty later page keeps the current rows. A non-empty page hides the empty state and shows
     * the list; for example, a reply of 3 items on page 0 replaces the adapter data, and the same
     * reply on page 2 is added after the rows already shown.
     */
    private void bindList(CloseListEntity closeListEntity) {
        List<CloseListEntity.ListBean> list = closeListEntity.getList();
        if (list.size() == 0) {
            if (pageIndex == 0) {
                //没有数据
                noDataText.setVisibility(View.VISIBLE);
                goChartLayout.setVisibility(View.VISIBLE);
                noDataImage.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            if (refreshing) {
                refreshLayout.g();
            } else {
                refreshLayout.h();
            }
        } else {
            // Page 0 replaces the data and calls g(). A later page appends, calls h(), and then
            // calls b(true) again, as initViews does.
            if (pageIndex == 0) {

                adapter.setNewData(list);
                refreshLayout.g();
            } else {
                adapter.addData(list);
                refreshLayout.h();
                refreshLayout.b(true);
            }
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter is attached on the first non-empty result only.
            if (recyclerView.getAdapter() != adapter) {
                recyclerView.setAdapter(adapter);
            }
            noDataText.setVisibility(View.GONE);
            goChartLayout.setVisibility(View.GONE);
            noDataImage.setVisibility(View.GONE);
        }
    }
}
