/*
 * Shows a paged follow list above a panel of recommended users, and lets the user open a chat or
 * room, view a profile, follow or unfollow. lazyLoad and the refresh listeners ask the view model
 * for a page, and the FollowListBean comes back on the followListEvent key to showFollowList,
 * which replaces the rows on page 0 and appends them on later pages. Follow and unfollow taps add
 * the user to requestedUsers and send that user's index. The result keys hand the index back to
 * onFollowSuccess or onUnfollowSuccess, which move or drop the row. page, panelHidden and
 * requestedUsers are shared by these paths.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.b_2;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewFragment;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.dialog.MessageDialogs;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.CommonEventKeys;
import com.lanlanex.ubchat.common.utils.RoomSwitcher;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.common.widget.NoDataRecyclerView;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.FollowListBean;
import com.lanlanex.ubchat.user.ui.adapter.FollowAdapter;
import com.lanlanex.ubchat.user.ui.adapter.RecommendAdapter;
import com.lanlanex.ubchat.user.utils.EventKeys;
import com.lanlanex.ubchat.user.utils.NumberUtils;
import com.lanlanex.ubchat.user.widget.FollowSmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Each follow-list request, refresh and result is handled on the main thread through LiveData
 * observers bound to this fragment's lifecycle.
 */
public class FollowFragment extends AbstractCommonViewFragment<FollowViewModel> {


    private ImageView loadingView;
    private ObjectAnimator loadingAnimator;
    private NoDataRecyclerView followRecyclerView;
    private FollowSmartRefreshLayout refreshLayout;
    /**
     * Zero-based page sent to the view model as a string; 0 means the response replaces the follow
     * rows, and anything higher means it is appended.
     */
    private int page;
    private RelativeLayout followLayout;
    private RecyclerView recommendRecyclerView;
    private FollowAdapter followAdapter;
    private RecommendAdapter recommendAdapter;
    private ImageView closeRecommendButton;
    /**
     * Starts true, so hideRecommendPanel does nothing until a response carrying recommendations
     * sets it to false.
     */
    private boolean panelHidden = true;
    /**
     * The users whose follow or unfollow has been asked for, in tap order. A result carries the
     * user's index here, since an earlier result may have moved the tapped row.
     */
    private final List<FollowListBean.FollowBean> requestedUsers = new ArrayList<>();

    /**
     * Read from the "showType" argument; 2 shows the title bar with a back button and fits system
     * windows, and any other value hides both title views.
     */
    private int showType = 0;



    @Override
    public int getLayoutResId() {
        return R.layout.dynamic_activity_follow_list;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Uses the current page, which is 0 on the first load.
        requestFollowList();
    }


    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        if (bundle != null) {
            // getInt gives 0 when the key is absent, which falls into the hidden-title-bar case.
            showType = bundle.getInt("showType");
        }
    }

    /**
     * 获取关注列表
     */
    private void requestFollowList() {
        mViewModel.loadFollowList(String.valueOf(page));
    }

    private void initViews() {
        bindViews();
    }

    private void bindViews() {
        // The same value 2 is both the follow layout's tag and the FollowAdapter constructor
        // argument.
        int variable = 2;
        followLayout = (RelativeLayout) getViewById(R.id.follow);
        followLayout.setTag(variable);
        followRecyclerView = (NoDataRecyclerView) getViewById(R.id.rv_list_follow);
        initRefreshLayout();
        loadingView = (ImageView) getViewById(R.id.iv_loads);
        followAdapter = new FollowAdapter(variable);
        followRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        followRecyclerView.setAdapter(followAdapter);
        // Setting no item animator means that the notify calls in the result handlers redraw rows
        // without change animations.
        followRecyclerView.setItemAnimator(null);
        recommendRecyclerView = (RecyclerView) getViewById(R.id.rv_list_recommend);
        recommendAdapter = new RecommendAdapter(getActivity());
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recommendRecyclerView.setAdapter(recommendAdapter);
        recommendRecyclerView.setItemAnimator(null);
        closeRecommendButton = (ImageView) getViewById(R.id.iv_close_recommend_list);

        loadingAnimator = CommonEventKeys.rotateView(loadingView);
        // The spinner keeps turning until showFollowList gets its first non-null response and
        // cancels it.
        loadingAnimator.start();
        setupListeners();
        setupTitleBar();
        StatisticsUtils.trackEvent("F13");
    }

    private void setupTitleBar() {
        View followTextView = getViewById(R.id.tv_follow);
        View titleBarLayout = getViewById(R.id.title_bar);

        // Type 2 keeps tv_follow's layout space with INVISIBLE, while the else branch frees it
        // with GONE.
        if (showType == 2) {
            followTextView.setVisibility(View.INVISIBLE);
            titleBarLayout.setVisibility(View.VISIBLE);
            ((TextView) titleBarLayout.findViewById(R.id.tv_fqbar_title)).setText("关注");
            titleBarLayout.findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishActivity();
                }
            });
        } else {
            followTextView.setVisibility(View.GONE);
            titleBarLayout.setVisibility(View.GONE);
        }
    }

    private void setupListeners() {
        // Row taps in both lists share one routing rule, and child taps on the follow button or
        // avatar share another; each adapter still has its own handler.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            FollowFragment.this.onRecommendItemClick(adapter, view, position);
        });

        followAdapter.setOnItemClickListener((adapter, view, position) -> {
            FollowFragment.this.onFollowItemClick(adapter, view, position);
        });
        recommendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FollowFragment.this.onRecommendChildClick(adapter, view, position);
        });

        followAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FollowFragment.this.onFollowChildClick(adapter, view, position);
        });

        closeRecommendButton.setOnClickListener(view -> {
            FollowFragment.this.onCloseRecommendClick(view);
        });
    }

    private void onRecommendItemClick(BaseQuickAdapter adapter, View view, int position) {
        FollowListBean.FollowBean followBean = (FollowListBean.FollowBean) adapter.getData().get(position);
        // Status 2 or 3 opens the room by the bean's rid turned into a string; every other status
        // opens an IM chat with the uid and nickname.
        if (followBean.getStatus() != 2 && followBean.getStatus() != 3) {
            CcProxy.startImChat(followBean.getUid(), followBean.getNickname());
        } else {
            RoomSwitcher.enterRoom(getActivity(), "" + followBean.getRid());
        }
    }

    private void onFollowItemClick(BaseQuickAdapter adapter, View view, int position) {
        FollowListBean.FollowBean followBean = (FollowListBean.FollowBean) adapter.getData().get(position);
        if (followBean.getStatus() != 2 && followBean.getStatus() != 3) {
            CcProxy.startImChat(followBean.getUid(), followBean.getNickname());
        } else {
            RoomSwitcher.enterRoom(getActivity(), "" + followBean.getRid());
        }
    }

    private void onRecommendChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        FollowListBean.FollowBean followBean = (FollowListBean.FollowBean) baseQuickAdapter.getData().get(position);
        // A tap on the follow button sends a follow request when is_follow is 0 and asks for
        // confirmation otherwise; a tap on the avatar opens that user's dynamic page.
        if (view.getId() == R.id.tv_follow_status && baseQuickAdapter.getData().size() > 0) {
            if (followBean.getIs_follow() == 0) {
                // The user's index in requestedUsers is passed to the view model, and
                // onFollowSuccess gets it back through followResultKey to find the row.
                requestedUsers.add(followBean);
                // requestedUsers only grows, so an index once sent stays valid; for example, the
                // third follow or unfollow request carries index 2.
                mViewModel.followUser(followBean.getUid(), requestedUsers.size() - 1, EventKeys.followResultKey);
            } else {
                showUnfollowDialog(followBean);
            }
        } else if (view.getId() == R.id.iv_head) {
            CcProxy.startUserDynamic(followBean.getUid());
        }
    }

    /**
     * Same rules as onRecommendChildClick, but for rows of the follow list.
     */
    private void onFollowChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        FollowListBean.FollowBean followBean = (FollowListBean.FollowBean) baseQuickAdapter.getData().get(position);
        if (view.getId() == R.id.tv_follow_status && baseQuickAdapter.getData().size() > 0) {
            if (followBean.getIs_follow() == 0) {
                requestedUsers.add(followBean);
                mViewModel.followUser(followBean.getUid(), requestedUsers.size() - 1, EventKeys.followResultKey);
            } else {
                showUnfollowDialog(followBean);
            }
        } else if (view.getId() == R.id.iv_head) {
            CcProxy.startUserDynamic(followBean.getUid());
        }
    }

    private void onCloseRecommendClick(View view) {
        hideRecommendPanel();
    }

    /**
     * 取关Dialog
     */
    private void showUnfollowDialog(FollowListBean.FollowBean bean) {
        // Confirming sends the unfollow request; the nickname is shown with an "@" in front and
        // highlighted.
        new MessageDialogs.MessageBuilder(getActivity())
                .setTitle(null)
                .setHighlightEnabled(true)
                .setHighlightText("@" + bean.getNickname())
                .setMessage(getContext().getString(R.string.room_live_user_info_dialog_message, bean.getNickname()))
                .setCancelText(getContext().getString(R.string.common_cancel))
                .setAutoDismiss(true)
                .setConfirmText(getContext().getString(R.string.common_confirm))
                .setConfirmListener(new MessageDialogs.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Uses the same index scheme as follow requests, but the result comes back
                        // on unfollowResultKey as a plain index.
                        requestedUsers.add(bean);
                        mViewModel.unfollowUser(bean.getUid(), requestedUsers.size() - 1, EventKeys.unfollowResultKey);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void initRefreshLayout() {
        refreshLayout = (FollowSmartRefreshLayout) getViewById(R.id.srl_follow);
        refreshLayout.setRefreshHeader(new TomatoHeader(getActivity()));
        refreshLayout.setRefreshFooter(new TomatoFooter(getActivity()));
        refreshLayout.q(true);
        refreshLayout.r(true);
        refreshLayout.g(false);
        refreshLayout.k(false);
        refreshLayout.f(false);
        // A pull to refresh restarts from page 0.
        refreshLayout.setOnRefreshListener(relay -> {
            onRefreshLoad(relay);
        });
        // The listener cast to b_2 calls onLoadMore.
        refreshLayout.a((b_2) relay -> {
            onLoadMore(relay);
        });
        // Called on touch dispatch; it returns true only if the recommend panel was showing and is
        // now being hidden.
        refreshLayout.setOnDispatchTouchLinstener(() -> {
            return FollowFragment.this.hideRecommendOnTouch();
        });
    }

    private void onRefreshLoad(RefreshLayout relay) {
        // Resetting to 0 makes showFollowList clear and replace the rows instead of appending to
        // them.
        page = 0;
        mViewModel.loadFollowList(page + "");
    }

    private void onLoadMore(RefreshLayout relay) {
        // The page number goes up before the response arrives. It is rolled back if the response
        // is null, but not if it is empty.
        page += 1;
        mViewModel.loadFollowList(page + "");
    }

    private boolean hideRecommendOnTouch() {
        // For example, a touch while the panel is visible hides it and returns true, and a touch
        // while it is hidden returns false and changes nothing.
        boolean wasHidden = panelHidden;
        hideRecommendPanel();
        return !wasHidden;
    }

    @Override
    protected void dataObserver() {
        // All three observers are bound to this fragment, so results that arrive after it is
        // destroyed are not delivered here.
        LiveBus.getInstance()
                .getLiveData((Object) mViewModel.followListEvent, FollowListBean.class)
                .observe(this, bean -> this.showFollowList(bean));

        LiveBus.getInstance().getLiveData((Object) EventKeys.followResultKey, Integer.class)
                .observe(this, integer -> this.onFollowSuccess(integer));

        LiveBus.getInstance().getLiveData((Object) EventKeys.unfollowResultKey, Integer.class)
                .observe(this, integer -> this.onUnfollowSuccess(integer));
    }

    /**
     * Page 0 replaces the rows, and a later page appends them; for example, page 2 with an empty
     * follow list shows the "no more" toast and calls b(false) instead of adding rows.
     */
    private void showFollowList(FollowListBean bean) {
        // A null response ends the refresh and load-more spinners and rolls back a load-more page,
        // and the loading spinner keeps turning.
        if (bean == null) {
            if (page > 0) {
                page -= 1;
            }
            refreshLayout.g();
            refreshLayout.h();
            return;
        }
        // Logs the whole response as JSON through Gson at error level under the tag "TAG".
        AppLogger.logError("TAG", "follow " + new Gson().toJson(bean));
        loadingAnimator.cancel();
        loadingView.setVisibility(View.GONE);
        // Both branches clear the old rows first, so a refresh never keeps stale entries; an empty
        // first page shows the no-follow image and text.
        if (page == 0) {
            if (CollectionUtils.isEmpty(bean.getFollow())) {
                followAdapter.getData().clear();
                followAdapter.notifyDataSetChanged();
                showEmptyView(followAdapter, followRecyclerView, R.mipmap.user_no_follow_bg, "你还没有关注的用户哦~", 0);
            } else {
                followAdapter.getData().clear();
                followAdapter.notifyDataSetChanged();
                followAdapter.addData(bean.getFollow());
            }
            refreshLayout.b(true);
            refreshLayout.g();
        } else {
            if (CollectionUtils.isEmpty(bean.getFollow())) {
                ToastHelper.showText("暂无更多关注~");
                refreshLayout.b(false);
            } else {
                followAdapter.addData(bean.getFollow());
            }
            refreshLayout.h();
        }
        // Recommendations are appended to whatever the recommend adapter already holds, and the
        // panel container (the close button's parent) is shown and marked visible.
        if (!CollectionUtils.isEmpty(bean.getRecommend()) && bean.getRecommend().size() > 0) {
            recommendAdapter.addData(bean.getRecommend());
            ((ViewGroup) closeRecommendButton.getParent()).setVisibility(View.VISIBLE);
            panelHidden = false;
        }
    }

    private void onFollowSuccess(Integer data) {
        // -1 means the follow failed. Otherwise data packs a type in its high bits and the user's
        // index in requestedUsers in its low bits.
        if (data != -1) {
            // The type bits become the bean's new is_follow value below.
            int type = NumberUtils.getTypeBits(data) >> 30;
            FollowListBean.FollowBean followBean = requestedUsers.get(NumberUtils.getValueBits(data));
            // The bean is looked up in the current recommend data because earlier removals may
            // have shifted its row.
            int position = recommendAdapter.getData().indexOf(followBean);
            ToastHelper.showText("关注成功");
            int follow = 1;
            AppMemContext.setVoiceCall(true);
            followBean.setIs_follow(type);
            // A user not in the recommend list (one from the follow list, or one an earlier result
            // of the same follow moved) stays where she is.
            if (position < 0) {
                return;
            }
            recommendAdapter.getData().remove(position);
            // For example, a row at position 3 gives notifyItemRangeRemoved(3, 1) and then
            // notifyItemRangeChanged(0, 4), which refreshes rows 0 to 3.
            recommendAdapter.notifyItemRangeRemoved(position, follow);
            recommendAdapter.notifyItemRangeChanged(0, position + follow);
            // The followed user is appended to the end of the follow list, and only that last row
            // is notified.
            followAdapter.addData(followBean);
            followAdapter.notifyItemRangeChanged(followAdapter.getItemCount() - 1, followAdapter.getItemCount());
        }
    }

    private void onUnfollowSuccess(Integer data) {
        // Here data is the plain index in requestedUsers, with -1 meaning failure. It is not
        // bit-packed like the follow result.
        if (data != -1) {
            int follow = 0;
            ToastHelper.showText("取消关注成功");
            AppMemContext.setVoiceCall(false);
            // The user is found by the bean stored at the returned index, not by adapter position,
            // since rows may have moved since the tap.
            int index = followAdapter.getData().indexOf(requestedUsers.get(data));
            // A user not in the follow list (a recommended one, or a row a refresh replaced) stays.
            if (index < 0) {
                return;
            }
            followAdapter.getData().remove(index);
            followAdapter.notifyItemRangeRemoved(index, 1);
            // Refreshes rows 0 through index; for example, index 4 refreshes 5 rows starting at 0.
            followAdapter.notifyItemRangeChanged(follow, index + 1);
        }
    }

    @Override
    public void initImmersionBar() {
        // White status bar with dark icons; in type 2 the content also fits the system windows,
        // since the title bar is shown.
        ImmersionBar.with(this, true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
        if (showType == 2) {
            ImmersionBar.setFitsSystemWindows(this);
        }
    }

    public void c() {

    }

    private void hideRecommendPanel() {
        if (panelHidden) {
            return;
        }
        // The panel is the close button's parent; it slides down by its own height over 300 ms,
        // and panelHidden stops the animation from being restarted on every touch.
        ViewGroup containerView = (ViewGroup) closeRecommendButton.getParent();
        ObjectAnimator animator = ObjectAnimator.ofFloat(containerView, "translationY", containerView.getHeight());
        animator.setDuration(300L);
        animator.start();
        panelHidden = true;
    }
}
