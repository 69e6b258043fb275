/*
 * Hosts one paged list of notices of a single type. newInstance stores the type in the arguments,
 * getIntentData reads it back, initView builds the refresh layout and NoticeListAdapter3, and
 * lazyLoad requests the first page from NoticeListViewModel. Results arrive through the subscriber
 * that dataObserver registers on the view model's requestId, where the shared pageNumber field
 * decides whether they replace or extend the list. The fragment is also the adapter's action
 * listener: it turns row taps into follow, unfollow and navigation calls through
 * AppRouter.CcProxy, gated by checkBlocked, and reloads page 0 when LiveBus reports blacklist,
 * block or post-deletion events.
 */
package com.lanlanex.ubchat.msg.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.d;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewFragment;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.dialog.MessageDialogs;
import com.lanlanex.ubchat.common.utils.CommonEventKeys;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.CommonKeys;
import com.lanlanex.ubchat.msg.R;
import com.lanlanex.ubchat.msg.data.model.NoticeHistoryEntity;
import com.lanlanex.ubchat.msg.third.upush.intent.PushMessageHandler;
import com.lanlanex.ubchat.msg.ui.notice.NoticeHistoryActionListener;

import java.util.List;

public class NoticeListFragment3 extends AbstractCommonViewFragment<NoticeListViewModel> implements NoticeHistoryActionListener {
    private static final String TAG = "NoticeListFragment3";
    private RecyclerView recyclerView;
    private NoticeListAdapter3 adapter;
    private ImageView loadingView;

    public static String KEY_TYPE = "key_type";
    /**
     * The notice type sent with every loadNotices call; type 2 also selects mode 1 when a post
     * detail is opened.
     */
    public int type = 0;

    public static NoticeListFragment3 newInstance(int type) {
        Bundle bundle = new Bundle();
        NoticeListFragment3 fragment = new NoticeListFragment3();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.im_notice_list_fragment3;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // getInt returns 0 when the key is absent, so a fragment built without newInstance loads
        // type 0.
        type = bundle.getInt(KEY_TYPE);
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        initExtras();
        initList();

        loadingView = getViewById(R.id.iv_loads);
        loadingView.setAnimation(CommonEventKeys.createLoadingAnimation(getActivity()));

        // Opening the notice list clears pending chat notifications and vibration through
        // PushMessageHandler.
        PushMessageHandler.getInstance().cancelChatAndVibrateNotifications(getContext());
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadData();
    }

    private void loadData() {
        // pageNumber is inherited state: refresh resets it to 0 and load-more increments it before
        // calling here.
        mViewModel.loadNotices(pageNumber,type);
    }

    @Override
    public void onStateRefresh() {

    }


    /**
     * The notice whose follow action was tapped last; onView sets it, and the follow and unfollow
     * observers update it.
     */
    NoticeHistoryEntity currentEntity = null;

    private void initExtras() {

    }


    private void initList() {
        refreshLayout = getViewById(R.id.srl_notice);
        initRefreshLayout(getActivity(), refreshLayout);

        // Method references to onRefresh and onLoadMore are registered on the refresh layout here.
        refreshLayout.a((d) this::onRefresh);
        refreshLayout.a((com.scwang.smartrefresh.layout.b.b_2) this::onLoadMore);

        recyclerView = getViewById(R.id.rv_notice_list);
        adapter = new NoticeListAdapter3();
        // Makes this fragment receive the adapter's row taps.
        adapter.setListener(this);
        adapter.setListType(type);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }


    private void onRefresh(j refresh) {
        // Restarting at page 0 makes processList clear the old rows before adding the new ones.
        pageNumber = 0;
        mViewModel.loadNotices(pageNumber,type);
    }

    private void onLoadMore(j refresh) {
        // Pages count up from 0; for example, after one load-more the request asks for page 1 and
        // its rows are appended.
        pageNumber = pageNumber + 1;
        mViewModel.loadNotices(pageNumber,type);
    }



    @Override
    protected void dataObserver() {
        super.dataObserver();

        // Results arrive as a raw List and are passed straight to adapter.addData without per-item
        // checks.
        registerSubscriber(mViewModel.requestId, List.class).observe(this, new Observer<List>() {
            @Override
            public void onChanged(List it) {
                processList(it);
            }

            // pageNumber decides whether the result replaces the list or is appended to it. A null
            // result stops the loading animation and finishes the refresh or load-more.
            public void processList(List it) {
                // The loading indicator is hidden on every result, including a null one.
                loadingView.clearAnimation();
                loadingView.setVisibility(View.GONE);
                if (null == it) {
                    if (pageNumber == 0) {
                        refreshLayout.g();
                    } else {
                        refreshLayout.h();
                    }
                    return;
                }

                if (pageNumber == 0) {
                    if (it.isEmpty()) {
                        // An empty first page shows the empty view with the no-message text; the
                        // clear and add below still run, which leaves the adapter empty.
                        showEmptyView(adapter, recyclerView, getResources().getString(R.string.im_notice_no_message));
                    }
                    // Clears the backing list in place just before the new first page is added.
                    adapter.getData().clear();
                    refreshLayout.g();
                } else {
                    refreshLayout.h();
                }
                adapter.addData(it);
            }
        });


        // 监听关注和取消关注的事件
        LiveBus.getInstance().getLiveData(CommonKeys.EventTopics.FOLLOW_CHANGED, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer it) {
                processFollowChange(it);
            }

            public void processFollowChange(Integer it) {
                // A value of -1 carries no change; any other value becomes currentEntity's follow
                // state, and the whole list is redrawn.
                if (it != -1) {
                    currentEntity.setIs_follow(it);
                    adapter.notifyDataSetChanged();

                    // k() is called on the refresh layout only when the first visible row is among
                    // the top 8 positions.
                    if (UiUtils.findFirstVisiblePosition(recyclerView) < 8) {
                        refreshLayout.k();
                    }
                }
            }
        });

        LiveBus.getInstance().getLiveData(CommonKeys.EventTopics.UNFOLLOW_RESULT, BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse it) {
                processBaseResponse(it);
            }

            public void processBaseResponse(BaseResponse it) {
                // Any non-null unfollow result marks currentEntity as not followed (0).
                if (null != it){
                    currentEntity.setIs_follow(0);
                    adapter.notifyDataSetChanged();

                    if (UiUtils.findFirstVisiblePosition(recyclerView) < 8) {
                        refreshLayout.k();
                    }
                }
            }
        });


        LiveBus.getInstance().getLiveData(CommonKeys.EventTopics.BLACKLIST_CHANGED, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer it) {
                processReload(it);
            }

            public void processReload(Integer it) {
                // Restarting at page 0 sends the reload through the first-page branch of
                // processList, replacing all rows.
                pageNumber = 0;
                loadData();
            }
        });

        LiveBus.getInstance().getLiveData(CommonKeys.EventTopics.USER_BLOCKED, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer it) {
                processReload(it);
            }

            public void processReload(Integer it) {
                pageNumber = 0;
                loadData();
            }
        });

        LiveBus.getInstance().getLiveData(CommonKeys.EventTopics.DYNAMIC_DELETED, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer it) {
                processReload(it);
            }

            public void processReload(Integer it) {
                pageNumber = 0;
                loadData();
            }
        });
    }


    @Override
    public void onView(NoticeHistoryEntity item) {
        currentEntity = item;
        // A follow state of 1 means already followed, so the tap asks to unfollow. Otherwise it
        // follows and names FOLLOW_CHANGED as the result topic, which processFollowChange handles.
        if (item.getIs_follow() == 1) {
            showUnfollowDialog(item.getUser());
        } else {
            AppRouter.CcProxy.followUser(item.getUser().getFrom_uid(), CommonKeys.EventTopics.FOLLOW_CHANGED);
        }
    }

    @Override
    public void onReply(NoticeHistoryEntity item) {

        // Type 5 rows ignore taps, and type 1 opens the sender's user page; other types open the
        // post detail unless checkBlocked refuses.
        if (item.getNotice_type() == 5) {
            return;
        }

        if (item.getNotice_type() == 1) {
            AppRouter.CcProxy.openUserPage(item.getUser().getFrom_uid());
        } else {
            if (!checkBlocked(item)) {
                // The second argument is 1 when this list's type is 2 and 0 otherwise.
                AppRouter.CcProxy.openDynamicDetail(String.valueOf(item.getDynamic_id()), type == 2 ? 1 : 0);
            }
        }

    }

    @Override
    public void onIgnore(NoticeHistoryEntity item) {
        // The user's home opens either way: with flag 1 when not blocked and 0 when blocked, and a
        // blocked check also shows its toast.
        if (!checkBlocked(item)) {
            AppRouter.CcProxy.openUserHome(item.getUser().getFrom_uid(), 1);
        } else {
            AppRouter.CcProxy.openUserHome(item.getUser().getFrom_uid(), 0);
        }
    }

    @Override
    public void onDelete(NoticeHistoryEntity item) {
        if (!checkBlocked(item)) {
            AppRouter.CcProxy.openDynamicDetail(String.valueOf(item.getDynamic_id()), type == 2 ? 1 : 0);
        }
    }

    @Override
    public void onMarkRead(NoticeHistoryEntity item) {

        if (!checkBlocked(item)) {
            AppRouter.CcProxy.openDynamicDetail(String.valueOf(item.getDynamic_id()), type == 2 ? 1 : 0);
        }
    }


    /**
     * Confirm calls unfollowUser; auto-dismiss is enabled, while cancel dismisses the dialog
     * explicitly.
     */
    public void showUnfollowDialog(NoticeHistoryEntity.NoticeUserEntity user) {
        new MessageDialogs.MessageBuilder(getActivity())
                .setTitle(null)
                .setHighlightEnabled(true)
                .setHighlightText("@" + user.getFrom_nickname())
                .setMessage(getContext().getString(R.string.room_live_user_info_dialog_message, user.getFrom_nickname()))
                .setCancelText(getContext().getString(R.string.common_cancel))
                .setAutoDismiss(true)
                .setConfirmText(getContext().getString(R.string.common_confirm))
                .setConfirmListener(new MessageDialogs.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        AppRouter.CcProxy.unfollowUser(user.getFrom_uid());
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    // 返回 true 表示不能回复
    public boolean checkBlocked(NoticeHistoryEntity item) {
        // Checks run in order, and the first hit shows its toast and returns true: post deleted,
        // comment deleted, is_black 1 or 3, is_black 2, is_black_from 1 or 3, is_black_from 2. For
        // example, a live post with is_black 0 and is_black_from 2 shows the blocked-by-this-user
        // message.
        if ((item.getDynamic_delete() == 1) || (item.getDynamic_commont_delete() == 1)) {
            if (item.getDynamic_delete() == 1) {
                ToastHelper.showText("该动态已删除");
            } else if (item.getDynamic_commont_delete() == 1) {
                ToastHelper.showText("该评论已删除");
            }
            return true;
        }


        if (item.getIs_black() == 1 || item.getIs_black() == 3) {
            ToastHelper.showText("您已拉黑该用户，不能进行评论及回复");
            return true;
        } else if (item.getIs_black() == 2) {
            ToastHelper.showText("您已被动态发布者拉黑，不能在该动态下评论及回复");
            return true;
        } else if (item.getIs_black_from() == 1 || item.getIs_black_from() == 3) {
            ToastHelper.showText("您已拉黑该用户，不能进行评论及回复");
            return true;
        } else if (item.getIs_black_from() == 2) {
            ToastHelper.showText("您已被该用户拉黑，不能进行评论及回复");
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
