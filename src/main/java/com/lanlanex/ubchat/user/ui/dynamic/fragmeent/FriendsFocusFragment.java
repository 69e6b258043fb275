/*
 * Shows the paged list of accounts the user follows, inside a pull-to-refresh container, with a
 * spinning loading image on first load and an empty-state image and text. Each trigger (first lazy
 * load, re-visibility, the FOCUS_REFRESH bus event, pull-down, pull-up) sets the shared page
 * counter and then calls loadData, which asks FollowViewModel for that page. The answer arrives
 * later on the view model's focusListEvent bus channel and lands in handleFocusResult. Both page
 * and isRefreshing are read when the answer arrives, so they must be set before each request and
 * describe the request in flight.
 */
package com.lanlanex.ubchat.user.ui.dynamic.fragmeent;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewFragment;
import com.lanlanex.ubchat.common.base.EventKeys;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.FocusListEntity;
import com.lanlanex.ubchat.user.data.model.FollowBean;
import com.lanlanex.ubchat.user.ui.dynamic.FollowViewModel;
import com.lanlanex.ubchat.user.ui.dynamic.adapter.FriendsFocusAdapter;

import java.util.List;

public class FriendsFocusFragment extends AbstractCommonViewFragment<FollowViewModel> {

    private static final String TAG = "FriendsFocusFragment";
    private FriendsFocusAdapter adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * True for a pull-down refresh and false for a load-more; only the two listener callbacks set
     * it, so the other reload paths keep whatever value the last gesture left.
     */
    private boolean isRefreshing;
    /**
     * Zero-based page index, sent as a string; zero means the result replaces the list and an
     * empty answer shows the empty state.
     */
    private long page = 0;

    private ImageView emptyImage;
    private TextView emptyText;
    private ImageView loadingView;
    /**
     * Kept so that a newer lazy load or an arriving result can cancel the endless rotation;
     * handleFocusResult sets it back to null once it stops it.
     */
    private ObjectAnimator loadingAnimator;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initViews();
    }

    private void initViews() {
        recyclerView = (RecyclerView) getViewById(R.id.recy);
        loadingView = (ImageView) getViewById(R.id.iv_loads);

        refreshLayout = (SmartRefreshLayout) getViewById(R.id.srl_social);
        emptyImage = (ImageView) getViewById(R.id.img_nodata);
        emptyText = (TextView) getViewById(R.id.tv_nodata);

        refreshLayout.setRefreshHeader(new TomatoHeader(getActivity()));
        refreshLayout.setRefreshFooter(new TomatoFooter(getActivity()));
        refreshLayout.b(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                page++;
                isRefreshing = false;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                page = 0;
                isRefreshing = true;
                loadData();
            }
        });
        // The adapter is not attached here; showFocusList attaches it on the first non-empty page,
        // so the RecyclerView has no adapter while only empty answers arrive.
        adapter = new FriendsFocusAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Any running spinner is cancelled before a new one starts, so two endless animators never
        // drive the same view.
        loadingView.clearAnimation();
        loadingView.setVisibility(View.VISIBLE);
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        // With a single value the animator turns from the view's current rotation to 360 degrees
        // at constant speed, one turn per 3000 ms, repeating until handleFocusResult cancels it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(loadingView, "rotation", 360f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());//不停顿
        animator.setDuration(3000);
        animator.start();
        loadingAnimator = animator;
        page = 0;
        loadData();
    }

    @Override
    protected void onReVisible() {
        super.onReVisible();
        page = 0;
        loadData();
    }

    private void loadData() {
        mViewModel.loadFocusList(page + "");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_friends_focus;
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // FOCUS_REFRESH is posted by FriendsFragment when the outer page becomes visible again
        // while this tab is selected.
        LiveBus.getInstance().getEvent(EventKeys.FOCUS_REFRESH, boolean.class).observe(this, this::reloadWhenVisible);
        LiveBus.getInstance().getEvent(mViewModel.focusListEvent, FocusListEntity.class)
                .observe(this, this::handleFocusResult);
    }

    private void reloadWhenVisible(Boolean refresh) {
        if (refresh) {
            page = 0;
            loadData();
        }
    }

    private void handleFocusResult(FocusListEntity entity) {
        // Runs for every focusListEvent result, so the spinner is stopped first whatever the
        // outcome.
        loadingView.setVisibility(View.GONE);
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
            loadingAnimator = null;
        }
        // A null entity is handled like an empty page: the empty state replaces the list only when
        // it answered page 0, so a failed load-more keeps the rows already shown.
        if (entity == null) {
            if (page == 0) {
                emptyText.setVisibility(View.VISIBLE);
                emptyImage.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            if (isRefreshing) {
                refreshLayout.g();
            } else {
                refreshLayout.h();
            }
            return;
        }
        showFocusList(entity);
    }

    private void showFocusList(FocusListEntity focusList) {
        List<FollowBean> list = focusList.getFollow();
        if (list.size() == 0) {
            if (page == 0) {
                emptyText.setVisibility(View.VISIBLE);
                emptyImage.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            if (isRefreshing) {
                refreshLayout.g();
            } else {
                refreshLayout.h();
            }
        } else {
            // A refresh that answers page 0 with three rows replaces the adapter data with those
            // three, while a load-more for page 2 appends its rows after the ones already there.
            if (page == 0) {
                adapter.setNewData(list);
                refreshLayout.g();
            } else {
                adapter.addData(list);
                refreshLayout.h();
                refreshLayout.b(true);
            }
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter is attached only when it is not attached yet, so later pages do not
            // reset the RecyclerView.
            if (recyclerView.getAdapter() != adapter) {
                recyclerView.setAdapter(adapter);
            }
            emptyText.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
        }
    }

    public void releaseResources() {

    }
}
