/*
 * Shows a bottom sheet listing the user's mutual follows so that one of them can be sent a room
 * invitation. Pages are requested through RoomViewModel.getMutualFollowList on refresh or
 * load-more. Results arrive later on the LiveBus INVITE_LIST channel, where setInvateList replaces
 * or appends adapter data according to the page and isRefresh values stored when the request was
 * made. Tapping an entry builds an InvateMsgEntity from the current host room state and the
 * signed-in user's avatar, serialises it with Gson and sends it to that user through CcProxy.
 * setRoomViewModel must be called before any refresh, load-more or retry tap, since all three call
 * into it.
 */
package com.lanlanex.ubchat.liveroom.ui.headview;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.data.model.custom.InvateMsgEntity;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.RoomManagerInvateEntity;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;
import com.lanlanex.ubchat.liveroom.ui.headview.adapter.InvateAdapter;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.List;

public class InvateDialog {


    public static final class Builder
            extends LegacyDialogs.LegacyDialogBuilder<Builder> implements OnRefreshLoadMoreListener {


        private RoomViewModel roomViewModel;
        /**
         * Records whether the pending request should replace the list (true) or append a page
         * (false). setInvateList reads it only when the response arrives, so it must be set before
         * the request is issued.
         */
        private boolean isRefresh;
        private RecyclerView rvInvate;

        private SmartRefreshLayout srl;
        private InvateAdapter invateAdapter;
        /**
         * Zero-based index of the last requested page. Zero means the first page, and both
         * onRefresh and the retry empty view reset it.
         */
        private int page;


        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_live_room_invate);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);
            // initView must run before dataObsever, because the observer callback uses srl and
            // invateAdapter, which initView creates.
            initView();
            dataObsever(activity);
        }


        private void dataObsever(FragmentActivity activity) {
            //观察分页数据
            LifecycleOwner lifecycleOwner = AppUtils.asLifecycleOwner(activity);
            // Without a lifecycle owner no observer is registered, so the list never receives
            // data.
            if (lifecycleOwner != null) {
                LiveBus.getInstance().getLiveData(LiveEventKeys.INVITE_LIST, RoomManagerInvateEntity.class)
                        .observe(lifecycleOwner, new Observer<RoomManagerInvateEntity>() {
                            @Override
                            public void onChanged(RoomManagerInvateEntity entity) {
                                setInvateList(entity);
                            }
                        });
            }
        }


        /**
         * A non-empty result either replaces the data (refresh) or extends it (load-more).
         * Example: a refresh at page 0 returning 10 items leaves 10 in the adapter. A load-more
         * then sets page 1 and isRefresh false, and 5 more items are appended to give 15. A null
         * entity or null list is treated as a network failure and shows the retryable empty view.
         */
        private void setInvateList(RoomManagerInvateEntity entity) {
            if (entity != null && entity.getList() != null) {
                if (entity.getList().size() == 0) {
                    // An empty first page means there are no friends at all, so the no-result view
                    // is shown. An empty later page only ends paging.
                    if (page == 0) {
                        srl.g();
                        invateAdapter.setEmptyView(getEmptyView(false));
                    } else {
                        srl.h();
                        srl.b(true);
                    }
                } else {
                    // This is the adapter's own data list; in the append branch the new items are
                    // added to it and the same list is handed back to setNewData.
                    List<RoomManagerInvateEntity.ListBean> list = invateAdapter.getData();
                    if (isRefresh) {
                        invateAdapter.setNewData(entity.getList());
                        srl.g();
                    } else {
                        list.addAll(entity.getList());
                        invateAdapter.setNewData(list);
                        srl.h();
                    }
                }
            } else {
                // Reached both for a null entity and for a non-null entity whose list is null.
                if (isRefresh) {
                    srl.g();
                } else {
                    srl.h();
                }
                invateAdapter.setEmptyView(getEmptyView(true));
            }
        }


        private void initView() {
            srl = findViewById(R.id.srl);
            rvInvate = findViewById(R.id.rv_invate);

            srl.setRefreshHeader(new TomatoHeader(getActivity()));
            srl.setRefreshFooter(new TomatoFooter(getActivity()));
            srl.b(true);
            // The builder itself handles both gestures, turning each one into a page request.
            srl.setOnRefreshLoadMoreListener(this);


            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

            rvInvate.setLayoutManager(layoutManager);
            rvInvate.setHasFixedSize(true);


            invateAdapter = new InvateAdapter(getContext());
            rvInvate.setAdapter(invateAdapter);


            invateAdapter.setInvateClickListener(new InvateAdapter.invateClickListener() {
                @Override
                public void invateClick(RoomManagerInvateEntity.ListBean bean) {
                    InvateMsgEntity msgEntity = new InvateMsgEntity();
                    msgEntity.setRid(MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getRid());
                    msgEntity.setPhone_hall_poster(MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getPhone_hall_poster());
                    msgEntity.setTopic_title(MicStatusManager.getInstance().getHostStatus().getTopicTilte());
                    msgEntity.setRoom_type(MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getRoom_type());
                    msgEntity.setHeadimage(AppMemContext.getUserEntity().getHeadimage());
                    CcProxy.sendInviteMsg(bean.getUid(), new Gson().toJson(msgEntity));
                }
            });
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Advances the page before requesting it and marks the call as an append. For example,
            // page 2 becomes 3.
            page = page + 1;
            isRefresh = false;
            roomViewModel.getMutualFollowList(page);
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Restarts from the first page; the response will replace the adapter data rather than
            // extend it.
            page = 0;
            isRefresh = true;
            roomViewModel.getMutualFollowList(page);
        }

        public void setRoomViewModel(RoomViewModel mRoomViewModel) {
            this.roomViewModel = mRoomViewModel;
        }


        /**
         * Inflates a new view on every call. With isNetError true, the whole view becomes a retry
         * button that repeats onRefresh's steps. Otherwise it only shows the no-friends text.
         */
        public View getEmptyView(boolean isNetError) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.common_no_result_layout, null, false);
            TextView tvNoTitle = inflate.findViewById(com.lanlanex.ubchat.common.R.id.tv_no_title);

            if (isNetError) {
                tvNoTitle.setText("网络不太顺畅，请点击重试~");
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.ic_comm_no_net);
                tvNoTitle.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        page = 0;
                        isRefresh = true;
                        roomViewModel.getMutualFollowList(page);
                    }
                });
            } else {
                tvNoTitle.setText("暂无好友，快去添加一些吧~");
            }
            return inflate;
        }
    }
}
