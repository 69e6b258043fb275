/*
 * Shows the user's fans in a paged list with pull-to-refresh and load-more, driven by
 * FollowViewModel. Each request sends the inherited pageNumber, which refresh resets to 0 and
 * load-more raises by one. Results come back through LiveBus, and showFollowList replaces the list
 * for page 0 and appends for later pages. Row taps enter a live room or open chat, the avatar
 * opens the user's dynamic page, and the follow button either follows or, after a confirm dialog,
 * unfollows. Those results also arrive through LiveBus carrying the row position, which is used to
 * update that row.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.a.j;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewFragment;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.dialog.MessageDialogs;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.CommonEventKeys;
import com.lanlanex.ubchat.common.utils.RoomSwitcher;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.widget.NoDataRecyclerView;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.FollowListBean;
import com.lanlanex.ubchat.user.ui.adapter.FollowAdapter;
import com.lanlanex.ubchat.user.utils.EventKeys;
import com.lanlanex.ubchat.user.utils.NumberUtils;
import com.lanlanex.ubchat.user.widget.FollowSmartRefreshLayout;

/**
 * 粉丝列表页面
 */
public class FensFragment extends AbstractCommonViewFragment<FollowViewModel> {


    private final boolean isFansList = true; // 是否是粉丝页面
    /**
     * Read from the arguments in getIntentData; only 2 shows the title bar and fits system
     * windows.
     */
    private int showType = 0;
    private FollowAdapter adapter;
    private NoDataRecyclerView recyclerView;
    private RelativeLayout fensLayout;

    private ObjectAnimator loadingAnimator;

    private ImageView loadingImage;

    @Override
    public int getLayoutResId() {
        return R.layout.dynamic_activity_fens_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first request is made on lazy load rather than in initView, so it uses whatever
        // pageNumber holds at that point.
        loadData();
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        if (null != bundle) {
            // Bundle.getInt returns 0 when the key is absent, which hides the title bar.
            showType=bundle.getInt("showType");
        }
    }

    private void loadData() {
        mViewModel.loadFansList(String.valueOf(pageNumber));
    }

    private void setupViews() {
        initViewComponents();
    }

    /**
     * 初始化控件
     */
    private void initViewComponents() {
        fensLayout = getViewById(R.id.fens);
        fensLayout.setTag(3);
        recyclerView = getViewById(R.id.rv_list_follow);
        loadingImage = getViewById(R.id.iv_loads);


        // 设置下拉刷新上拉加载组件
        initRefreshLayout();
        // 初始化页面
        adapter = new FollowAdapter(3);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Without an item animator, notifyItemChanged after a follow change redraws the row
        // without a change animation.
        recyclerView.setItemAnimator(null);
        // 绑定item点击
        bindAdapterListeners();

        setupTitleBar();


        // 设置加载动画效果
        loadingAnimator = CommonEventKeys.createLoadingAnimator(loadingImage);
        // The loading animation runs until the first non-null list result cancels it and hides the
        // image.
        loadingAnimator.start();
    }

    private void setupTitleBar() {
        View headerCell = getViewById(R.id.title_bar);
        if (showType == 2) {
            headerCell.setVisibility(View.VISIBLE);
            ((TextView)headerCell.findViewById(R.id.tv_fqbar_title)).setText("粉丝");
            headerCell.findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
        }else {
            headerCell.setVisibility(View.GONE);
        }
    }

    /**
     * cell的点击事件
     */
    private void bindAdapterListeners() {
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    private void onItemClick(@NonNull BaseQuickAdapter adapter, View view, int position) {
        FollowListBean.FollowBean fansBean = (FollowListBean.FollowBean) adapter.getItem(position);
        // Status 2 or 3 enters the room by rid; any other status opens chat with the user.
        if (fansBean.getStatus() == 2 || fansBean.getStatus() == 3) {
            // 跳转到直播间
            RoomSwitcher.enterRoom(getActivity(), "" + fansBean.getRid());
        } else {
            //如果不在直播中，则打开chat页面，进行用户聊天互动
            AppRouter.CcProxy.startImChat(fansBean.getUid(), fansBean.getNickname());
        }
    }

    private void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        FollowListBean.FollowBean fansBean = (FollowListBean.FollowBean) adapter.getItem(position);
        if (view.getId() == R.id.iv_head) {
            AppRouter.CcProxy.startUserDynamic(fansBean.getUid());
        } else if (view.getId() == R.id.tv_follow_status) {
            // is_follow 0 follows at once; any other value, such as the 2 set after a follow
            // succeeds, asks for confirmation first. The position is passed along so the result
            // event can update that row.
            if (fansBean.getIs_follow() == 0) {
                //无关注状态，关注该用户
                mViewModel.followUser(fansBean.getUid(), position, EventKeys.KEY_FOLLOW_USER);
            } else {
                //有关注状态，再次点击后取消关注
                showUnfollowDialog(fansBean, position);
            }
        }
    }

    /**
     * 显示取消关注的弹窗
     *
     * @param followingBean
     * @param position
     */
    private void showUnfollowDialog(FollowListBean.FollowBean followingBean, int position) {
        new MessageDialogs.MessageBuilder(getActivity())
                .setTitle((CharSequence) null)
                .setHighlightEnabled(true)
                .setHighlightText("@" + followingBean.getNickname())
                .setMessage(getContext().getString(R.string.room_live_user_info_dialog_message, followingBean.getNickname()))
                .setCancelText(getContext().getString(R.string.common_cancel))
                .setAutoDismiss(true)
                .setConfirmText(getContext().getString(R.string.common_confirm))
                .setConfirmListener(new MessageDialogs.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        //确认取消关注
                        mViewModel.unfollowUser(followingBean.getUid(), position, EventKeys.KEY_UNFOLLOW_USER);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // Cancel only closes the dialog, so no unfollow is sent.
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * 初始化上拉下拉交互组件
     */
    private void initRefreshLayout() {
        refreshLayout = getViewById(R.id.srl_follow);
        initRefreshLayout(getActivity(), refreshLayout);
        refreshLayout.a(new com.scwang.smartrefresh.layout.b.e() {
            @Override
            public void onLoadMore(@NonNull j refreshLayout) {
                // Load-more raises the page before requesting it; if the result is null,
                // showFollowList lowers it again.
                pageNumber++;
                mViewModel.loadFansList(String.valueOf(pageNumber));
            }

            @Override
            public void onRefresh(@NonNull j refreshLayout) {
                // Refresh resets to 0 so showFollowList treats the result as a first page and
                // replaces the list.
                pageNumber = 0;
                mViewModel.loadFansList(String.valueOf(pageNumber));
            }
        });
        ((FollowSmartRefreshLayout) refreshLayout).setOnDispatchTouchLinstener(() -> handleDispatchTouch());
    }

    /**
     * 处理移动的触摸事件
     *
     * @return
     */
    private boolean handleDispatchTouch() {
        resetLoadingState();
        return false;
    }


    @Override
    protected void dataObserver() {
        // The list arrives under the key mViewModel.fansListEvent; follow and unfollow results
        // arrive as an Integer row position under the EventKeys passed to followUser and
        // unfollowUser.
        LiveBus.getInstance().getLiveData(mViewModel.fansListEvent, FollowListBean.class).observe(this, followBean -> showFollowList(followBean));
        LiveBus.getInstance().getLiveData(EventKeys.KEY_FOLLOW_USER, Integer.class).observe(this, integer -> onFollowSuccess(integer));
        LiveBus.getInstance().getLiveData(EventKeys.KEY_UNFOLLOW_USER, Integer.class).observe(this, integer -> onUnfollowSuccess(integer));
    }

    public void onReload() {
    }

    /**
     * 显示关注列表
     *
     * @param followBean
     */
    private void showFollowList(FollowListBean followBean) {
        if (followBean == null) {
            //这里填一个null的列表，用于检测调接口是否报错，
            // 可以用在全局的处理错误情况的数据刷新，不然在刷新列表，会一直是刷新或者加减中
            if (pageNumber > 0) {
                // Rolling the page back makes the next load-more ask for the same page again; a
                // failed page 3 returns pageNumber to 2, so the next load-more requests 3.
                pageNumber -= 1;
            }
            refreshLayout.g();
            refreshLayout.h();
            return;
        }

        AppLogger.logError("TAG", "fens " + new Gson().toJson(followBean));

        // Only a non-null result stops the loading animation; a null one leaves it running.
        loadingAnimator.cancel();
        loadingImage.setVisibility(View.GONE);

        // Page 0 clears the adapter and notifies before adding, so a refresh drops old rows; an
        // empty first page shows the placeholder image and text instead.
        if (pageNumber == 0) {
            // 第一页，刷新全部数据
            if (CollectionUtils.isEmpty(followBean.getList())) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                showEmptyView(adapter, recyclerView, R.mipmap.user_no_follow_bg, "你还没有粉丝哦~", 0);
            } else {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.addData(followBean.getList());
            }
            refreshLayout.b(true);
            refreshLayout.g();
        } else {
            // An empty later page shows a toast and passes false to b, while each first-page
            // result passes true.
            if (CollectionUtils.isEmpty(followBean.getList())) {
                ToastHelper.showText("暂无更多粉丝~");
                refreshLayout.b(false);
            } else {
                adapter.addData(followBean.getList());
            }
            refreshLayout.h();
        }
    }

    private void resetLoadingState() {
    }

    /**
     * 关注用户成功回调
     *
     * @param posi
     */
    private void onFollowSuccess(Integer posi) {
        // -1 means there is no row to update; otherwise the row index is taken from posi with
        // NumberUtils.getValueBits.
        if (posi == -1) {
            return;
        }

        int curIndex = NumberUtils.getValueBits(posi);
        // is_follow 2 is nonzero, so the next tap on the follow button opens the unfollow dialog
        // rather than following again.
        adapter.getData().get(curIndex).setIs_follow(2);

        adapter.notifyItemChanged(curIndex);

        // setVoiceCall gets true after a follow and false after an unfollow.
        AppMemContext.setVoiceCall(true);
        ToastHelper.showText("关注成功");
    }

    /**
     * 取消关注用户成功之后回调，并刷新页面列表和关注数
     *
     * @param posi
     */
    private void onUnfollowSuccess(Integer posi) {
        if (posi == -1) {
            return;
        }

        // 获取点击的位置
        int clickIndex = NumberUtils.getValueBits(posi);

        // 取消关注刷新吧
        ToastHelper.showText("取消关注成功");
        // Resetting is_follow to 0 makes the next tap on the follow button follow directly.
        adapter.getData().get(clickIndex).setIs_follow(0);
        adapter.notifyItemChanged(clickIndex);
        AppMemContext.setVoiceCall(false);
    }


    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this, true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();

        // Only the page that shows the title bar fits system windows.
        if (showType == 2) {
            ImmersionBar.setFitsSystemWindows(this);
        }
    }
}
