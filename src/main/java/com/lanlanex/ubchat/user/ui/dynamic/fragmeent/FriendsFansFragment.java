/*
 * Shows a paged list of fans with pull-to-refresh and load-more, and lets the user follow a fan
 * from a row. Every load goes through requestPage, which sends the current page as a string to the
 * view model. lazyLoad, onReVisible, a true REFRESH_LIST event and pull-to-refresh all reset page
 * to 0 first, while load-more increments it. Results arrive on fansListDataEvent: page 0 replaces
 * the rows, later pages append, and isRefresh picks which refresh-layout call ends the gesture. A
 * follow tap records commitPosition, and a follow result with code 200 marks that row as followed.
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
import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.e;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewFragment;
import com.lanlanex.ubchat.common.base.EventKeys;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.FansListDataEntity;
import com.lanlanex.ubchat.user.data.model.ListBeanEntity;
import com.lanlanex.ubchat.user.ui.dynamic.FollowViewModel;
import com.lanlanex.ubchat.user.ui.dynamic.adapter.FriendsFansAdapter;

import java.util.List;

public class FriendsFansFragment extends AbstractCommonViewFragment<FollowViewModel> {
    private static final String TAG = "FriendsFansFragment";
    private FriendsFansAdapter friendsAdapter;
    private TextView tv_nodata;
    private ImageView img_nodata;
    private RecyclerView recy;
    private ImageView iv_loads;
    /**
     * Set only by the onRefresh and onLoadMore callbacks. Loads started by lazyLoad, onReVisible
     * or REFRESH_LIST keep whatever value was set last.
     */
    private boolean isRefresh;
    /**
     * Sent to the view model as text, so page 2 becomes "2".
     */
    private long page = 0;
    private SmartRefreshLayout srl_social;
    /**
     * -1 means no follow request is pending; otherwise it holds the adapter position of the row
     * whose follow button was tapped.
     */
    private int commitPosition = -1;

    public FriendsFansFragment() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_friends_fans;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initViews();
    }

    private void initViews() {
        recy = getViewById(R.id.recy);
        iv_loads = getViewById(R.id.iv_loads);
        srl_social = getViewById(R.id.srl_social);
        img_nodata = getViewById(R.id.img_nodata);
        tv_nodata = getViewById(R.id.tv_nodata);
        //下拉刷新样式
        srl_social.a((g) new TomatoHeader(getActivity()));
        srl_social.a((f) new TomatoFooter(getActivity()));
        srl_social.b(true);
        //下拉刷新、上拉加载事件
        srl_social.a(new e() {
            @Override
            public void onLoadMore(j refreshLayout) {

                // The page is incremented before requesting, so the load-more after page 0 asks
                // for page 1, and showFans appends because page is no longer 0.
                page++;
                isRefresh = false;
                requestPage();
            }

            @Override
            public void onRefresh(j refreshLayout) {
                // Resetting to 0 makes showFans replace the rows and clear commitPosition.
                page = 0;
                isRefresh = true;
                requestPage();
            }
        });
        // The adapter is created here but attached in showFans.
        friendsAdapter = new FriendsFansAdapter();
        recy.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void onReVisible() {
        super.onReVisible();
        // The list reloads from page 0 each time the fragment becomes visible again.
        page = 0;
        requestPage();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        iv_loads.clearAnimation();
        iv_loads.setVisibility(View.VISIBLE);
        // Spins the loading image continuously: one full turn every 3000 ms, at linear speed,
        // repeated without end. onFansLoaded hides the view when a result arrives.
        ObjectAnimator animator = ObjectAnimator.ofFloat(iv_loads, "rotation", 360);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(3000);
        animator.start();
        page = 0;
        requestPage();
    }

    private void requestPage() {
        mViewModel.loadFansList(page + "","1");
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // The event type is boolean.class, and values are received as Boolean in
        // onReloadRequested.
        LiveBus
                .getInstance()
                .getEvent(EventKeys.REFRESH_LIST, boolean.class)
                .observe(this, this::onReloadRequested);

        LiveBus
                .getInstance()
                .getEvent(mViewModel.fansListDataEvent, FansListDataEntity.class)
                .observe(this, this::onFansLoaded);

        LiveBus
                .getInstance()
                .getEvent(mViewModel.followResultEvent, BaseResponse.class)
                .observe(this, this::onFollowResult);
    }

    private void onReloadRequested(Boolean aBoolean) {
        // Only true triggers a reload from page 0.
        if (aBoolean){
            page = 0;
            requestPage();
        }
    }

    private void onFansLoaded(FansListDataEntity fansListDataEntity) {
        iv_loads.setVisibility(View.GONE);
        // A null result shows the no-data views only on page 0. On a later page the rows already
        // shown stay as they are. Either way the refresh gesture is ended before returning.
        if (fansListDataEntity == null) {
            if (page == 0) {
                tv_nodata.setVisibility(View.VISIBLE);
                img_nodata.setVisibility(View.VISIBLE);
                recy.setVisibility(View.GONE);
            }
            if (isRefresh) {
                srl_social.g();
            } else {
                srl_social.h();
            }
            return;
        }
        showFans(fansListDataEntity);
    }

    private void onFollowResult(BaseResponse baseResponse) {
        if (baseResponse == null) {
            return;
        }

        // Only code 200 updates a row; any other code leaves the row and commitPosition unchanged.
        if (baseResponse.getCode() == 200) {
            if (commitPosition != -1) {
                // The stored position is used as it is. It is cleared when page 0 replaces the
                // data, so it always points at the row that was tapped.
                ListBeanEntity userinfoBean = friendsAdapter.getData().get(commitPosition);
                // The stored row is flagged is_follow = 1 and only that row is redrawn; then the
                // pending marker is cleared.
                userinfoBean.setIs_follow(1);
                friendsAdapter.notifyItemChanged(commitPosition);
                commitPosition = -1;
            }
        }
    }

    private void showFans(FansListDataEntity fansListDataEntity) {
        List<ListBeanEntity> list = fansListDataEntity.getList();
        // An empty page is handled like a null result: the no-data views appear only on page 0,
        // and the existing rows stay otherwise.
        if (list.size() == 0) {
            if (page == 0) {
                tv_nodata.setVisibility(View.VISIBLE);
                img_nodata.setVisibility(View.VISIBLE);
                recy.setVisibility(View.GONE);
            }
            if (isRefresh) {
                srl_social.g();
            } else {
                srl_social.h();
            }
        } else {
            if (page == 0) {
                friendsAdapter.setNewData(list);
                // Any pending follow position is dropped because the rows it referred to were just
                // replaced.
                commitPosition = -1;
                srl_social.g();
            } else {
                // The new items are appended, then the load-more gesture is ended.
                friendsAdapter.addData(list);
                srl_social.h();
                srl_social.b(true);
            }
            recy.setVisibility(View.VISIBLE);
            // The adapter is attached only once data arrives, on the first non-empty page.
            if (recy.getAdapter() != friendsAdapter) {
                recy.setAdapter(friendsAdapter);
            }
            tv_nodata.setVisibility(View.GONE);
            img_nodata.setVisibility(View.GONE);
        }
        // A new listener replaces the old one on every result, including empty ones. Until the
        // first result, the adapter has none.
        friendsAdapter.setFollowActionListener(new FriendsFansAdapter.FollowActionListener() {
            @Override
            public void onFollowAction(String userId, String name, boolean isFollow, int position) {
                // The position is recorded before the request so that onFollowResult knows which
                // row to update when the result arrives.
                commitPosition = position;
                mViewModel.addFollowUser(userId);
            }
        });
    }


    /**
     * Has an empty body; calling it does nothing.
     */
    public void onReload() {

    }
}
