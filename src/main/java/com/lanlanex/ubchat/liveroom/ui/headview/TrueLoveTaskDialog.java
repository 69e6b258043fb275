package com.lanlanex.ubchat.liveroom.ui.headview;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.BaseDialogBuilder;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.BuyTrueLoveEntity;
import com.lanlanex.ubchat.common.data.model.TrueLoveInfoEntity;
import com.lanlanex.ubchat.common.data.model.TrueLoveListEntity;
import com.lanlanex.ubchat.common.network.ApiConfig;
import com.lanlanex.ubchat.common.utils.LevelUtils;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.FastClickUtils;
import com.lanlanex.ubchat.common.utils.LifecycleUtils;
import com.lanlanex.ubchat.common.utils.SpanUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.navigation.AppActions;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.TrueLoveTaskEntity;
import com.lanlanex.ubchat.liveroom.ui.CharmPageLauncher;
import com.lanlanex.ubchat.liveroom.ui.callback.RoomView;
import com.lanlanex.ubchat.liveroom.ui.headview.adapter.TrueLoveTaskAdapter;
import com.lanlanex.ubchat.liveroom.ui.truelove.TrueLoveUserAdapter;
import com.lanlanex.ubchat.liveroom.util.LiveBusKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.text.SimpleDateFormat;

/**
 * Holds the builder for the dialog that shows a true-love group's tasks, its top members, the
 * user's endorsement state and the membership end date.
 */
public class TrueLoveTaskDialog {

    /**
     * Builds the dialog and binds its views to LiveBus results. Call setViewModel before
     * getTrueLoveInfo, because getTrueLoveInfo sends its requests through roomViewModel.
     */
    public static final class Builder extends BaseDialogBuilder.BaseBuilder<Builder> implements View.OnClickListener, RoomView {
        public static final String URL = ApiConfig.H5_BASE_URL + "/mobileapp/mobile_love";
        private final ImageView mIvHead;
        private final TextView mTvGroupName;
        private final TextView mTvUpdate;
        private final TextView mTvTips;
        private final TextView mTvRank;
        private final TextView mTvLoveNumber;
        private final TextView mTvLive;
        private final ConstraintLayout mClTask;
        private final TextView mTvTask;
        private final TextView mTvEndTime;
        private final RecyclerView mRvList;
        private final RecyclerView mRvListUser;
        private final TextView mTvGoGroup;
        private final TextView mTvLevel;
        private final TrueLoveTaskAdapter mAdapter;
        private final TrueLoveUserAdapter mUserAdapter;
        private final TextView mTvendorsement;
        private final TextView mTvGroupName1;
        private RoomViewModel roomViewModel;
        private String uid;
        private String mRid = "";
        private boolean isEndorsement;

        /**
         * Endorsement state as the server reports it: 1 means endorsed and any other value means
         * not. It sets the button's look and decides what the next tap on the button sends.
         */
        private int isSpo;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_true_love_task);
            mIvHead = (ImageView) findViewById(R.id.iv_head);
            mTvGroupName = (TextView) findViewById(R.id.tv_group_name);
            mTvUpdate = (TextView) findViewById(R.id.tv_update);
            mTvTips = (TextView) findViewById(R.id.tv_tips);
            mTvRank = (TextView) findViewById(R.id.tv_rank);
            mTvLoveNumber = (TextView) findViewById(R.id.tv_love_number);
            mTvLive = (TextView) findViewById(R.id.tv_live);
            mClTask = (ConstraintLayout) findViewById(R.id.cl_task);
            mTvTask = (TextView) findViewById(R.id.tv_task);
            mTvEndTime = (TextView) findViewById(R.id.tv_end_time);
            mRvList = (RecyclerView) findViewById(R.id.rv_list);
            mRvListUser = (RecyclerView) findViewById(R.id.rv_list_user);
            mTvGoGroup = (TextView) findViewById(R.id.tv_go_group);
            mTvLevel = (TextView) findViewById(R.id.tv_level);
            mTvLive.setOnClickListener(this);
            mTvendorsement = (TextView) findViewById(R.id.tv_endorsement);
            mTvGroupName1 = (TextView) findViewById(R.id.tv_group_name1);
            mTvendorsement.setOnClickListener(this);
            mTvGoGroup.setOnClickListener(this);
            mAdapter = new TrueLoveTaskAdapter();
            mRvList.setLayoutManager(new LinearLayoutManager(activity));
            mRvList.setAdapter(mAdapter);
            // This row of members is laid out horizontally and never scrolls sideways, so only the
            // items that fit are visible. The rank observer caps the list at three entries.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvListUser.setLayoutManager(layoutManager);
            mUserAdapter = new TrueLoveUserAdapter();
            mRvListUser.setAdapter(mUserAdapter);
            // Every member in the row opens the charm page for the group's uid, not the page of
            // the member that was tapped.
            mUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CharmPageLauncher.launch(getContext(), uid);
                }
            });

            // Task rows are handled by position, so the order of the server's task list decides
            // what each tap does. Row 0 shows a hint only while its status is 0. Row 2 posts the
            // jump-other event and rows 3 and 4 post the jump event. Any other row does nothing
            // more. The dialog closes after every tap.
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (position) {
                        case 0:
                            if(((TrueLoveTaskEntity.ListBean)adapter.getData().get(position)).getStatus() == 0){
                                ToastUtils.show("收听5分钟即可完成此任务噢");
                            }
                            break;
                        case 2:
                            LiveBus.get().post((Object) LiveBusKeys.TRUE_LOVE_TASK_JUMP_OTHER, (Object) Boolean.valueOf(true));
                            break;
                        case 3:
                        case 4:
                            LiveBus.get().post((Object) LiveBusKeys.TRUE_LOVE_TASK_JUMP, (Object) Boolean.valueOf(true));
                            break;
                    }
                    getDialog().dismiss();

                }
            });
            dataObserver(activity);
        }

        @Override
        protected BaseDialog getDialog() {
            return super.getDialog();
        }

        /**
         * Subscribes to the bus keys the view model posts results to. The observers follow the
         * activity's lifecycle owner, so they stay active after the dialog closes and stop only
         * when that owner is destroyed.
         */
        private void dataObserver(FragmentActivity activity) {


            LifecycleOwner lo = LifecycleUtils.getLifecycleOwner(activity);
            if (lo != null) {
                LiveBus.get().with(LiveBusKeys.TRUE_LOVE_TASK_INFO, TrueLoveInfoEntity.class).observe(lo, new Observer<TrueLoveInfoEntity>() {
                    @Override
                    public void onChanged(TrueLoveInfoEntity trueLoveInfoEntity) {
                        updateTrueGroupUi(trueLoveInfoEntity);
                    }
                });
                // Result of the endorse or cancel request. The button switches to the state that
                // onClick predicted no matter what the response holds. Only a non-empty message is
                // shown.
                LiveBus.get().with("/room/trueLove/setRepresent", BaseResponse.class).observe(lo, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse trueLoveInfoEntity) {
                        if(!TextUtils.isEmpty(trueLoveInfoEntity.getMessage())){
                            ToastUtils.show(trueLoveInfoEntity.getMessage());
                        }
                        updateEndorsementUi(isEndorsement);
                    }
                });
                LiveBus.get().with(LiveBusKeys.TRUE_LOVE_TASK_BUY, BuyTrueLoveEntity.class).observe(lo, new Observer<BuyTrueLoveEntity>() {
                    @Override
                    public void onChanged(BuyTrueLoveEntity buyTrueLoveEntity) {
                        // The end time arrives in seconds. Multiplying by 1000L keeps the math in
                        // long and avoids int overflow; for example, 1700000000 s becomes
                        // 1700000000000 ms.
                        String endtime = TimeUtils.millis2String(buyTrueLoveEntity.getEndtime() * 1000L, new SimpleDateFormat("yyyy年MM月dd日"));
                        mTvEndTime.setText(getResources().getString(R.string.room_live_end_time, endtime));
                        LogUtils.debug("Builder", "onChanged: 2020/2/12时间=========>>>>>>>>>>>>" + endtime);
                    }
                });

                LiveBus.get().with("/room/trueLove/taskList", TrueLoveTaskEntity.class).observe(lo, new Observer<TrueLoveTaskEntity>() {
                    @Override
                    public void onChanged(TrueLoveTaskEntity trueLoveTaskEntity) {
                        mAdapter.setNewData(trueLoveTaskEntity.getList());
                    }
                });


            }

            // A null or empty ranking leaves the rows already shown. A list longer than three is
            // cut to its first three entries.
            LiveBus.get().with("/room/trueLove/fansRankList", TrueLoveListEntity.class).observe(lo, new Observer<TrueLoveListEntity>() {
                @Override
                public void onChanged(TrueLoveListEntity trueLoveListEntity) {
                    if (trueLoveListEntity.getRank_list() == null || trueLoveListEntity.getRank_list().isEmpty()) {

                    } else {
                        if (trueLoveListEntity.getRank_list().size() > 3) {
                            mUserAdapter.setNewData(trueLoveListEntity.getRank_list().subList(0, 3));
                        } else {
                            mUserAdapter.setNewData(trueLoveListEntity.getRank_list());
                        }
                    }
                }
            });
        }

        /**
         * Updates the text, color, background and isSpo together, so the button's look and the
         * value sent on the next tap always match.
         */
        private void updateEndorsementUi(boolean isEndorsement) {
            if (isEndorsement) {
                mTvendorsement.setText("取消代言");
                mTvendorsement.setTextColor(getContext().getResources().getColor(R.color.room_color_D2D2D2));
                mTvendorsement.setBackground(getContext().getDrawable(R.drawable.dialog_true_love_10dp_d2_shape_bg_nor));
                isSpo = 1;
            } else {
                mTvendorsement.setText("为TA代言");
                mTvendorsement.setBackground(getContext().getDrawable(R.drawable.dialog_true_love_10dp_d2_shape_bg_pre));
                mTvendorsement.setTextColor(getContext().getResources().getColor(R.color.fanqie_primary_color));
                isSpo = 0;
            }
        }

        /**
         * Fills the header from the group info. An empty avatar or badge keeps the previous value.
         * user_data is read without a check, so the response has to include it.
         */
        private void updateTrueGroupUi(TrueLoveInfoEntity entity) {

            if (!TextUtils.isEmpty(entity.getAnchor_headimage())) { // 主持人头像

                ImageLoader.getInstance().loadAvatar(getActivity(), entity.getAnchor_headimage(), mIvHead);
            }

            if (!TextUtils.isEmpty(entity.getBadge())) { // 真爱团昵称
                mTvGroupName.setText(entity.getBadge());
                mTvGroupName1.setText(entity.getBadge());
            }
            isSpo = entity.getUser_data().getIs_spo();
            updateEndorsementUi(entity.getUser_data().getIs_spo() == 1);

            // The same exper value is passed as the substring to color, so only the number is
            // highlighted and the label keeps its normal color.
            String text = "亲密度：" + entity.getUser_data().getExper();
            SpannableStringBuilder spannableString = SpanUtils.colorText(getContext(),
                    text, entity.getUser_data().getExper() + "", R.color.fanqie_primary_color);

            mTvLoveNumber.setText(spannableString);
            mTvLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), LevelUtils.getLevelDrawableRes(getContext(), entity.getUser_data().getLevel() + "")), null);

            // Expiry is also in seconds and is converted to milliseconds as a long before
            // formatting.
            String endtime = TimeUtils.millis2String(entity.getUser_data().getExpire() * 1000L, new SimpleDateFormat("yyyy年MM月dd日"));
            mTvEndTime.setText(getResources().getString(R.string.room_live_end_time, endtime));
        }

        /**
         * Stores uid and room id for later taps, then requests the group info, the task list and
         * the fan ranking for that uid.
         */
        public void getTrueLoveInfo(String uid, String roomId) {
            this.uid = uid;
            this.mRid = roomId;
            roomViewModel.requestTrueLoveInfo(LiveBusKeys.TRUE_LOVE_TASK_INFO, uid);
            roomViewModel.requestTrueLoveTaskList(uid);
            roomViewModel.requestFansRankList(uid, 0);
        }

        @Override
        public void onClick(View v) {
            // Taps that come too fast are dropped, so one gesture cannot send two requests.
            if (FastClickUtils.isFastClick(v)) {
                return;
            }
            if (v.getId() == R.id.tv_endorsement) {
                // Sends 2 to cancel when already endorsed and 1 to endorse otherwise.
                // isEndorsement keeps the expected new state, and the result observer applies it.
                roomViewModel.setTrueLoveRepresent(uid + "", isSpo==1?2:1);
                isEndorsement = isSpo!=1;
            } else if (v.getId() == R.id.tv_go_group) {
                roomViewModel.buyTrueLove(LiveBusKeys.TRUE_LOVE_TASK_BUY, uid, mRid);
            } else if (v.getId() == R.id.tv_live) {
                Bundle bundle = new Bundle();
                bundle.putString("url", URL);
                bundle.putString("title", "真爱团");
                AppActions.openWebPage(bundle);
            }
        }


        /**
         * Room events are not used by this dialog.
         */
        @Override
        public void updateRoomInfo(RoomInfoEntity entity, boolean isRefresh) {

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
