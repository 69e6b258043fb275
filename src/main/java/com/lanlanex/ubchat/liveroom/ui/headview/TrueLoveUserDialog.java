package com.lanlanex.ubchat.liveroom.ui.headview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.BaseDialogBuilder;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.data.model.BalanceData;
import com.lanlanex.ubchat.common.data.model.BuyTrueLoveEntity;
import com.lanlanex.ubchat.common.data.model.TrueLoveInfoEntity;
import com.lanlanex.ubchat.common.data.model.TrueLoveListEntity;
import com.lanlanex.ubchat.common.network.ApiConfig;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.LifecycleUtils;
import com.lanlanex.ubchat.common.utils.navigation.AppActions;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.GuardBuyTrueEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.ui.CharmPageLauncher;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;
import com.lanlanex.ubchat.liveroom.ui.callback.RoomView;
import com.lanlanex.ubchat.liveroom.ui.truelove.TrueLoveUserAdapter;
import com.lanlanex.ubchat.liveroom.util.LiveBusKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;
import com.lanlanex.ubchat.ybliveroom.data.model.GuardCardEntity;

/**
 * Holds the builder for the dialog that invites the user to join a host's true-love group, either
 * by buying or by using a guard card.
 */
public class TrueLoveUserDialog {

    /**
     * Call setViewModel, updateRoomInfo and getTrueLoveInfo before the user taps anything, because
     * the click and result handlers read roomViewModel, mRoomInfoEntity, mUid and mRid.
     */
    public static final class Builder extends BaseDialogBuilder.BaseBuilder<Builder> implements View.OnClickListener, RoomView {
        public static final String URL = ApiConfig.H5_BASE_URL + "/mobileapp/mobile_love";
        private final FragmentActivity mContext;
        private final ImageView mIvHead;
        private final TextView mTvGroupName;
        private final ConstraintLayout mClPrivilege;
        private final TextView mTvPrivilege;
        private final TextView mTvMore;
        private final ImageView mIvFansMedal;
        private final ImageView mIvExclusiveGift;
        private final ImageView mIvRomanticSpeech;
        private final TextView mTvNickName;
        private final RecyclerView mRvList;
        private final TrueLoveUserAdapter mAdapter;
        private final TextView tvGroupContent1;
        private final TextView tvGuardContent2;
        private final ConstraintLayout clGuard;
        private String mUid;
        private String mRid;

        private RoomInfoEntity mRoomInfoEntity;
        private RoomViewModel roomViewModel;
        private final ConstraintLayout clGoGroup;


        private final TextView tvGuardContent1;
        private final TextView vGuardContent2;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_true_love_privilege);
            mContext = activity;
            mIvHead = (ImageView) findViewById(R.id.iv_head);
            mTvGroupName = (TextView) findViewById(R.id.tv_group_name);
            mClPrivilege = (ConstraintLayout) findViewById(R.id.cl_privilege);
            mTvPrivilege = (TextView) findViewById(R.id.tv_privilege);
            mTvMore = (TextView) findViewById(R.id.tv_more);
            mIvFansMedal = (ImageView) findViewById(R.id.iv_fans_medal);
            mIvExclusiveGift = (ImageView) findViewById(R.id.iv_exclusive_gift);
            mIvRomanticSpeech = (ImageView) findViewById(R.id.iv_romantic_speech);
            mTvNickName = (TextView) findViewById(R.id.tv_nick_name);
            mRvList = (RecyclerView) findViewById(R.id.rv_list);
            mTvNickName.setOnClickListener(this);
            mTvMore.setOnClickListener(this);

            clGoGroup = (ConstraintLayout) findViewById(R.id.cl_go_group);
            clGoGroup.setOnClickListener(this);
            tvGroupContent1 = (TextView) findViewById(R.id.tv_group_content1);
            tvGuardContent2 = (TextView) findViewById(R.id.tv_guard_content2);
            clGuard = (ConstraintLayout) findViewById(R.id.cl_guard);
            clGuard.setOnClickListener(this);
            tvGuardContent1 = (TextView) findViewById(R.id.tv_guard_content1);
            vGuardContent2 = (TextView) findViewById(R.id.v_guard_content2);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvList.setLayoutManager(layoutManager);
            mAdapter = new TrueLoveUserAdapter();
            mRvList.setAdapter(mAdapter);
            // Every member in the row opens the charm page for the group's uid, not the page of
            // the member that was tapped.
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CharmPageLauncher.launch(getContext(), mUid);
                }
            });
            dataObserver(activity);
        }

        /**
         * The observers follow the activity's lifecycle owner. If no owner can be found, nothing
         * is subscribed and the dialog never receives data.
         */
        private void dataObserver(Context activity) {

            LifecycleOwner lo = LifecycleUtils.getLifecycleOwner(activity);
            if (lo != null) {
                LiveBus.get().with(LiveBusKeys.TRUE_LOVE_USER_INFO, TrueLoveInfoEntity.class).observe(lo, new Observer<TrueLoveInfoEntity>() {
                    @Override
                    public void onChanged(TrueLoveInfoEntity trueLoveInfoEntity) {
                        updateTrueGroupUi(trueLoveInfoEntity);
                    }
                });

                // After a purchase succeeds, marks the room as joined, sets the local true-love
                // level to 1, closes the dialog and refreshes the balance. The BALANCE_DATA
                // observer then saves the new balance.
                LiveBus.get().with(LiveBusKeys.TRUE_LOVE_USER_BUY, BuyTrueLoveEntity.class).observe(lo, new Observer<BuyTrueLoveEntity>() {
                    @Override
                    public void onChanged(BuyTrueLoveEntity buyTrueLoveEntity) {
                        if (mRoomInfoEntity != null) {
                            mRoomInfoEntity.setIs_truelove(1);
                        }
                        MicStatusManager.getInstance().getHostStatus().setTrueLoveLevel(1);
                        getDialog().dismiss();
                        roomViewModel.refreshBalance();

                    }
                });

                // A null or empty ranking leaves the rows already shown. A list longer than three
                // is cut to its first three entries.
                LiveBus.get().with("/room/trueLove/fansRankList", TrueLoveListEntity.class).observe(lo, new Observer<TrueLoveListEntity>() {
                    @Override
                    public void onChanged(TrueLoveListEntity trueLoveListEntity) {
                        if (trueLoveListEntity.getRank_list() == null || trueLoveListEntity.getRank_list().isEmpty()) {

                        } else {
                            if (trueLoveListEntity.getRank_list().size() > 3) {
                                mAdapter.setNewData(trueLoveListEntity.getRank_list().subList(0, 3));
                            } else {
                                mAdapter.setNewData(trueLoveListEntity.getRank_list());
                            }
                        }
                    }
                });

                // Money and tokencoin are stored as strings. A null payload is ignored.
                LiveBus.get().with(LiveBusKeys.BALANCE_DATA, BalanceData.class).observe(lo, new Observer<BalanceData>() {
                    @Override
                    public void onChanged(BalanceData balanceData) {
                        if (balanceData != null) {
                            UserManager.updateBalance(String.valueOf(balanceData.getMoney()), String.valueOf(balanceData.getTokencoin()));
                        }
                    }
                });
                // The guard-card text is replaced only when a non-empty count arrives.
                LiveBus.get().with(LiveBusKeys.GUARD_CARD_INFO, GuardCardEntity.class).observe(lo, new Observer<GuardCardEntity>() {
                    @Override
                    public void onChanged(GuardCardEntity guardCardEntity) {
                        if (guardCardEntity != null && !TextUtils.isEmpty(guardCardEntity.getGuardNum())) {
                            vGuardContent2.setText(getResources().getString(R.string.v_guard_str, guardCardEntity.getGuardNum()));
                        }
                    }
                });

                // Joining with a guard card sets the level to 1 only when the joined group belongs
                // to the current host. It then opens the task dialog for that group.
                // mRoomInfoEntity must have been set, because its rid is read here without a
                // check.
                LiveBus.get().with(LiveBusKeys.GUARD_BUY_TRUE_LOVE, GuardBuyTrueEntity.class).observe(lo, new Observer<GuardBuyTrueEntity>() {
                    @Override
                    public void onChanged(GuardBuyTrueEntity guardBuyTrueEntity) {
                        LogUtils.debug("Builder22", "onChanged: 2021/2/23守护卡开通真爱成功。。。");

                        if (mRoomInfoEntity != null) {
                            mRoomInfoEntity.setIs_truelove(1);
                        }

                        if(TextUtils.equals(guardBuyTrueEntity.getLove_uid(), MicStatusManager.getInstance().getHostStatus().getHostId())){
                            MicStatusManager.getInstance().getHostStatus().setTrueLoveLevel(1);
                        }
                        getDialog().dismiss();

                        // A new task builder is created each time. It is shown first, then given
                        // the view model, and only then asked for data, because getTrueLoveInfo
                        // needs the view model.
                        TrueLoveTaskDialog.Builder infoBuilder = new TrueLoveTaskDialog.Builder((FragmentActivity) getContext());
                        if (infoBuilder.getDialog() == null) {
                            infoBuilder.show();
                        } else {
                            infoBuilder.getDialog().show();
                        }
                        infoBuilder.setViewModel(roomViewModel);
                        infoBuilder.getTrueLoveInfo(guardBuyTrueEntity.getLove_uid(), String.valueOf(mRoomInfoEntity.getRid()));


                    }
                });
            }
        }

        /**
         * Besides filling the header, the badge is also written into the shared room data so other
         * views can show it.
         */
        private void updateTrueGroupUi(TrueLoveInfoEntity entity) {

            if (!TextUtils.isEmpty(entity.getBadge())) {
                MicStatusManager.getInstance().getHostStatus().setTrue_love_brage(entity.getBadge());
            }

            if (!TextUtils.isEmpty(entity.getAnchor_headimage())) { // 主持人头像
                ImageLoader.getInstance().loadAvatar(getActivity(), entity.getAnchor_headimage(), mIvHead);
            }

            if (!TextUtils.isEmpty(entity.getAnchor_nickname())) { // 主持人昵称
                mTvNickName.setText("主持人" + entity.getAnchor_nickname() + "的粉丝团");
            }

            if (!TextUtils.isEmpty(entity.getBadge())) { // 真爱团昵称
                mTvGroupName.setText(entity.getBadge());
            }

        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public void onClick(View v) {
            // Auto-dismiss is off and there is no cancel button, so the tips dialog closes only
            // through the confirm button.
            if (v.getId() == R.id.tv_nick_name) {
                new MessageTipsDialog.Builder(mContext)
                        .setTitle("真爱团")
                        .setMessage(getString(R.string.true_love_group_tips))
                        .setCancel(null)
                        .setConfirm("我知道了")
                        .setAutoDismiss(false)
                        .setListener(new MessageTipsDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        }).show();
            } else if (v.getId() == R.id.cl_go_group) {

                LogUtils.debug("---mY-UID---", mUid);
                LogUtils.debug("---mY-RID---", mRid);
                // The result arrives on TRUE_LOVE_USER_BUY, so the purchase observer in this
                // builder handles it, not the one in the task dialog.
                roomViewModel.buyTrueLove(LiveBusKeys.TRUE_LOVE_USER_BUY, mUid, mRid);
            } else if (v.getId() == R.id.tv_more) {
                Bundle bundle = new Bundle();
                bundle.putString("url", URL);
                bundle.putString("title", "真爱团");
                AppActions.openWebPage(bundle);
            } else if (v.getId() == R.id.cl_guard) {
                roomViewModel.buyTrueLoveWithGuardCard(mRid, mUid);
            }
        }

        /**
         * Requests the group info, the fan ranking and the guard-card count. It also stores uid
         * and room id for the purchase taps.
         */
        public void getTrueLoveInfo(String uid, String roomId) {
            roomViewModel.requestTrueLoveInfo(LiveBusKeys.TRUE_LOVE_USER_INFO, uid);
            roomViewModel.requestFansRankList(uid, 0);
            roomViewModel.requestGuardCardCount();
            mUid = uid;
            mRid = roomId;
        }

        /**
         * Keeps the latest room entity so the purchase handlers can mark the room as joined and
         * read its rid.
         */
        @Override
        public void updateRoomInfo(RoomInfoEntity entity, boolean isRefresh) {
            mRoomInfoEntity =  entity;
        }

        @Override
        public void refresh() {

        }

        @Override
        public void resetRoomType(int roomType) {

        }

        @Override
        public void setViewModel(AbsViewModel absViewModel) {
            roomViewModel = (RoomViewModel) absViewModel;
        }
    }
}
