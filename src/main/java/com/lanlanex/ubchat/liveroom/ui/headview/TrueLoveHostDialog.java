package com.lanlanex.ubchat.liveroom.ui.headview;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.b_2;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.adapter.TrueLoveFensListAdapter;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.BaseDialogBuilder;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.RankListBean;
import com.lanlanex.ubchat.common.data.model.TrueLoveInfoEntity;
import com.lanlanex.ubchat.common.data.model.TrueLoveListEntity;
import com.lanlanex.ubchat.common.dialog.MessageDialogs;
import com.lanlanex.ubchat.common.network.ApiConfig;
import com.lanlanex.ubchat.common.utils.LifecycleUtils;
import com.lanlanex.ubchat.common.utils.SpanUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.action.AppActions;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.ui.CharmPageLauncher;
import com.lanlanex.ubchat.liveroom.ui.callback.RoomView;
import com.lanlanex.ubchat.liveroom.util.LiveBusKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.List;

/**
 * 真爱团 房主视角弹窗
 */
public class TrueLoveHostDialog {
    /**
     * Host-view dialog builder. Its data arrives through LiveBus observers bound to the activity's
     * lifecycle, so they stop when that owner is destroyed.
     */
    public static final class Builder extends BaseDialogBuilder.BaseBuilder<Builder> implements View.OnClickListener, RoomView {
        private final ImageView mIvHead;
        private final TextView mTvNickName;
        private final TextView mTvUpdate;
        private final ImageView mIvMedal;
        private final TextView mTvLove;
        private final TextView mTvFensNum;
        private final TextView mTvCharm;
        private final TextView mTvRank;
        private final RecyclerView mRvList;
        private final SmartRefreshLayout mSmartRefreshLayout;
        private final ImageView mIvTips;
        private final TrueLoveFensListAdapter mAdapter;
        private RoomViewModel roomViewModel;
        private RoomInfoEntity mRoomInfoEntity;
        /**
         * Zero-based page index. A value of 0 makes a result replace the list, and any higher
         * value makes it append.
         */
        private int mPage;
        private final FragmentActivity mContext;
        private String mEdText;
        public static final int PAGE_SIZE = 10;
        public final static String URL = ApiConfig.BASE_URL + "/mobileapp/mobile_love";


        public Builder(FragmentActivity context) {
            super(context);
            mContext = context;
            setContentView(R.layout.dialog_true_love_host_list);
            mIvHead = findViewById(R.id.iv_head);
            mTvNickName = findViewById(R.id.tv_nick_name);
            mTvUpdate = findViewById(R.id.tv_update);
            mIvMedal = findViewById(R.id.iv_medal);
            mTvLove = findViewById(R.id.tv_love);
            mTvFensNum = findViewById(R.id.tv_fens_num);
            mTvCharm = findViewById(R.id.tv_charm);
            mTvRank = findViewById(R.id.tv_rank);
            mRvList = findViewById(R.id.rv_list);
            mSmartRefreshLayout = findViewById(R.id.srf);
            mIvTips = findViewById(R.id.iv_tips);

            mTvUpdate.setOnClickListener(this);
            mSmartRefreshLayout.a(new TomatoFooter(getActivity()));
            mAdapter = new TrueLoveFensListAdapter();
            mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvList.setAdapter(mAdapter);
            mSmartRefreshLayout.c(false);

            mIvTips.setOnClickListener(this);
            mTvCharm.setOnClickListener(this);
            //加载更多回调
            mSmartRefreshLayout.a((b_2) refreshLayout -> {
                ++mPage;
                roomViewModel.requestFansRank(UserManager.getInstance().getUid(), mPage);
                mSmartRefreshLayout.a(10000, false, false);
            });
            // Observers are registered only after all views are found, because their callbacks
            // write to those views.
            dataObserver(context);
        }

        private void dataObserver(FragmentActivity context) {
            LifecycleOwner lifecycleOwner = LifecycleUtils.getLifecycleOwner(context);
            // Without a lifecycle owner no observer is registered, and this dialog never shows
            // info, ranks or rename results.
            if (lifecycleOwner == null) {
                return;
            }
            LiveBus.getDefault().with(LiveBusKeys.trueLoveInfo, TrueLoveInfoEntity.class).observe(lifecycleOwner, new Observer<TrueLoveInfoEntity>() {
                @Override
                public void onChanged(TrueLoveInfoEntity trueLoveInfoEntity) {
                    updateTrueGroupUi(trueLoveInfoEntity);
                }
            });
            //事件/room/trueLove/fansRankList
            LiveBus.getDefault().with("/room/trueLove/fansRankList", TrueLoveListEntity.class).observe(lifecycleOwner, new Observer<TrueLoveListEntity>() {
                @Override
                public void onChanged(TrueLoveListEntity trueLoveListEntity) {
                    // A null or empty list on page 0 shows the empty view. On a later page it
                    // leaves the rows already shown unchanged.
                    if (trueLoveListEntity.getRank_list() != null && !trueLoveListEntity.getRank_list().isEmpty()) {
                        mTvRank.setVisibility(View.VISIBLE);
                        updateUserList(trueLoveListEntity.getRank_list());
                    } else {
                        if (mPage == 0) {
                            mTvRank.setVisibility(View.GONE);
                            setEmptyView(mAdapter, mRvList, "你还没有真爱粉噢~", 0);
                            mSmartRefreshLayout.b(false);
                        }
                    }
                }
            });
            //修改团名的回调
            LiveBus.getDefault().with("/room/trueLove/editFanTitle", BaseResponse.class).observe(lifecycleOwner, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse baseResponse) {
                    if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                        ToastUtils.show(baseResponse.getMessage());
                        // mEdText holds the last name confirmed in the rename dialog. It is
                        // applied only when the response carries a non-empty message.
                        if (!TextUtils.isEmpty(mEdText)) {
                            mTvNickName.setText(mEdText);
                        }
                    }
                }
            });
        }

        private void updateUserList(List<RankListBean> rank_list) {
            // Page 0 replaces the data, so a fresh request does not duplicate rows already listed.
            if (mPage == 0) {
                //数据替换为第一页数据
                mAdapter.setNewData(rank_list);
                mSmartRefreshLayout.b(true);

            } else {
                mAdapter.addData(rank_list);
                mSmartRefreshLayout.h();
                // A page shorter than PAGE_SIZE is taken as the end of the list. For example, 7
                // rows on page 2 means there is nothing further to load.
                if (rank_list.size() < PAGE_SIZE) {
                    mSmartRefreshLayout.b(false);
                }
            }

        }

        private void updateTrueGroupUi(TrueLoveInfoEntity trueLoveInfoEntity) {
            if (!TextUtils.isEmpty(trueLoveInfoEntity.getAnchor_headimage())) {
                ImageLoader.getInstance().display(getActivity(), trueLoveInfoEntity.getAnchor_headimage(), mIvHead);
            }
            if (!TextUtils.isEmpty(trueLoveInfoEntity.getAnchor_nickname())) {

                mTvNickName.setText(trueLoveInfoEntity.getBadge());
            }
            if (!TextUtils.isEmpty(trueLoveInfoEntity.getPoints())) {
                // For example, points "520" gives "亲密值：520" with "520" highlighted in the primary
                // color.
                String far = "亲密值：" + trueLoveInfoEntity.getPoints();
                String orer = trueLoveInfoEntity.getPoints();
                int ids = R.color.fanqie_primary_color;
                SpannableStringBuilder tips = SpanUtils.highlight(getContext(), far, orer, ids);
                mTvLove.setText(tips);
            }

            // The fan count is always shown, even when it is not set. Appending "" makes the
            // highlighted part the same text that follows the label.
            String far = "粉丝数：" + trueLoveInfoEntity.getFans();
            String orer = trueLoveInfoEntity.getFans() + "";
            int ids = R.color.fanqie_primary_color;
            SpannableStringBuilder tips = SpanUtils.highlight(getContext(), far, orer, ids);

            mTvFensNum.setText(tips);

        }

        @Override
        public void setViewModel(AbsViewModel viewModel) {
            roomViewModel = (RoomViewModel) viewModel;
        }


        @Override
        protected BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public void updateRoomInfo(RoomInfoEntity entity, boolean isChangeAnchor) {
        }

        @Override
        public void resetRoomType(int isRightScree) {
        }

        @Override
        public void refresh() {

        }

        /**
         * 获取真爱团弹窗信息,粉丝列表
         *
         * @param room_id 直播间号
         */
        public void getTrueLoveInfo(String room_id) {
            // The info request and the rank request for the current page go out together. Their
            // results come back through the LiveBus observers in dataObserver.
            roomViewModel.postTrueLoveInfo(LiveBusKeys.trueLoveInfo, room_id);
            roomViewModel.requestFansRank(room_id, mPage);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_update) {
                MessageDialogs.MessageBuilder builder = new MessageDialogs.MessageBuilder(getActivity());
                builder.setTitle(null).setCancelable(true).setInputMode(true).setMessage("修改团名")
                        .setCancelText("取消").setConfirmText("完成")
                        // 确定按钮文本
                        .setAutoDismiss(false) // 设置点击按钮后不关闭对话框
                        .setInputListener(new MessageDialogs.InputListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog, String content) {
                                // The name is stored before the request so that the editFanTitle
                                // observer can display it once the server responds.
                                mEdText = content;
                                roomViewModel.editFanTitle(UserManager.getInstance().getUid(), content);
                                // Auto-dismiss is off, so each button callback must close the
                                // dialog itself.
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            } else if (v.getId() == R.id.iv_tips) {
                Bundle params = new Bundle();
                // Opens the rules page in the web container under the title "真爱团".
                params.putString("url", URL);
                params.putString("title", "真爱团");
                AppActions.openWeb(params);
            } else if (v.getId() == R.id.tv_charm) {
                //跳魅力排行榜
                CharmPageLauncher.open(getContext(), UserManager.getInstance().getUid());
            }
        }

    }
}
