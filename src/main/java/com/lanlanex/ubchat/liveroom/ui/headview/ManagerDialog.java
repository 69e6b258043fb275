/*
 * Shows a bottom grid of room-management actions and turns each tap into a RoomViewModel request,
 * a dialog opened through RoomDialogFacade, or a LiveBus event. Every time the menu is filled, it
 * is rebuilt by RoomUtils.buildManagerMenu from four values: the seat-lock flag, the mute flag,
 * the effect flag and the room lock state. Callers are expected to call setRoomViewModel,
 * setRoomInfoEntity and setOnKeyMicStatus before setManagerUI, which loads the saved effect state
 * and fills the menu. Afterwards, LiveBus results for lock-all, mute-all and room lock flip or
 * replace those values and redraw the menu.
 */
package com.lanlanex.ubchat.liveroom.ui.headview;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.FuncResEntity;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.ui.dialog.RoomDialogFacade;
import com.lanlanex.ubchat.liveroom.ui.gift.GiftShowManager;
import com.lanlanex.ubchat.liveroom.ui.headview.adapter.ManagerAdapter;
import com.lanlanex.ubchat.liveroom.ui.roommanager.RoomManagementFragment;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 直播间管理弹窗
 */
public class ManagerDialog {
    public static final class Builder extends LegacyDialogs.LegacyDialogBuilder<Builder>
            implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
        private final ManagerAdapter funcAdapter;
        private final RecyclerView rvFunc;
        private GiftShowManager mGiftShowManager;
        /**
         * Set in setOnKeyMicStatus when an empty seat is not anchor-muted. It decides whether item
         * 2 sends 1 or 0 to setMicMuteAll, and updateMicStatus flips it after each mute-all
         * result.
         */
        private boolean isAllCloseMic; //是否麦位全关状态
        /**
         * Set in setOnKeyMicStatus when an empty seat is unlocked. It decides whether item 1 locks
         * or unlocks all seats, and updateLockMicStatus flips it after each result.
         */
        private boolean isAllOnkeyLockMic; //是否麦位上锁状态

        private SelectRoomBgDialog.Builder bgBuilder;
        private RoomViewModel roomViewModel;
        private boolean isEffectState; //当前直播间特效是否开启
        /**
         * Value saved by RoomUtils.saveEffectState and returned by getEffectState.
         * updateEffectState keeps it in step with isEffectState (1 for on, 0 for off). Until the
         * first toggle it stays at 1, whatever the saved state is.
         */
        private int effectState = 1; //特效需要设置的状态 1:开启 0:关闭
        private RoomInfoEntity mRoomInfoEntity;
        private int rid;
        private boolean isRoomManager;
        private int type;
        private int gameId;
        private boolean chaosBattleIsShow;
        private boolean mIsLock;
        private boolean isHost;//是否是房主

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_live_room_manager);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            rvFunc = findViewById(R.id.rv_func);
            funcAdapter = new ManagerAdapter(new ArrayList<>());
            rvFunc.setAdapter(funcAdapter);
            // The grid has five columns. Items whose view type is 1 span all five columns to fill
            // a whole row, and every other item takes one column.
            GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 5, GridLayoutManager.VERTICAL, false);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if(funcAdapter.getItemViewType(position)==1){
                        return 5;
                    }else {
                        return 1;
                    }

                }
            });
            rvFunc.setLayoutManager(layoutManager);
            funcAdapter.setOnItemClickListener(this);
            dataObserver(activity);
        }

        /**
         * The observers are bound to the activity's lifecycle rather than the dialog's, so they
         * keep updating the flags and adapter while the activity is alive, even when the dialog is
         * hidden.
         */
        private void dataObserver(FragmentActivity activity) {

            LifecycleOwner lifecycleOwner = AppUtils.asLifecycleOwner(activity);
            if (lifecycleOwner != null) {
                LiveBus.getInstance().getLiveData(LiveEventKeys.LOCK_ALL_MIC_RESULT, Boolean.class)
                        .observe(lifecycleOwner, new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean aBoolean) {
                                // The Boolean payload is not read. Each event flips
                                // isAllOnkeyLockMic, so the next tap on item 1 sends the opposite
                                // request.
                                updateLockMicStatus();
                            }
                        });
                //一键上麦 事件通知
                LiveBus.getInstance().getLiveData(LiveEventKeys.ALL_MIC_RESULT, BaseResponse.class)
                        .observe(lifecycleOwner, new Observer<BaseResponse>() {
                            @Override
                            public void onChanged(BaseResponse response) {
                                // A null response is ignored. Any non-null response, whatever its
                                // content, flips isAllCloseMic.
                                if (response != null) {
                                    updateMicStatus();
                                }

                            }
                        });
                LiveBus.getInstance().getLiveData(LiveEventKeys.MIC_LOCK_STATE, Boolean.class)
                        .observe(lifecycleOwner, new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean isLock) {
                                // Unlike the other two events, this one carries the new lock state
                                // itself, which is stored as it is before the menu is rebuilt.
                                mIsLock = isLock;
                                //上锁麦位接受消息  更新上锁状态
                                updateAdapterData();
                            }
                        });

            }
        }

        public void setRoomViewModel(RoomViewModel roomViewModel) {
            this.roomViewModel = roomViewModel;
        }

        public void setRoomInfoEntity(RoomInfoEntity roomInfoEntity) {
            this.mRoomInfoEntity = roomInfoEntity;
        }

        /**
         * Only seats with an empty uid are examined. Any such seat that is not anchor-muted
         * (getIsAnchorMute not 1) sets isAllCloseMic, and any such unlocked seat sets
         * isAllOnkeyLockMic. Flags are only ever set to true here, so they keep their earlier
         * values when no seat matches. Example: an empty unlocked seat with mute 0 sets both
         * flags, while an occupied seat is skipped.
         */
        public void setOnKeyMicStatus(List<OnlineMicEntity> list) {
            for (int i = 0; i < list.size(); i++) {
                OnlineMicEntity micSeatEntity = list.get(i);
                if (micSeatEntity != null && TextUtils.isEmpty(micSeatEntity.getUid())) {
                    //有人静音 一键关麦
                    if (micSeatEntity.getIsAnchorMute() != 1) {
                        isAllCloseMic = true;
                    }
                    //有人没上锁位 一键上锁麦位
                    if (!micSeatEntity.isLock()) {
                        isAllOnkeyLockMic = true;
                    }
                }
            }
        }

        public void setManagerUI(GiftShowManager giftShowManager, boolean mIsLock) {

            // This local shadows the field of the same name. Only isEffectState is derived from
            // the saved value (1 means on), and the field effectState is left unchanged.
            int effectState = RoomUtils.loadEffectState(getContext());
            isEffectState = effectState == 1;
            this.mGiftShowManager = giftShowManager;
            this.mIsLock = mIsLock;
            // Must follow setOnKeyMicStatus, because the menu is built from the two seat flags as
            // they stand at this point.
            List<FuncResEntity> dataList = RoomUtils.buildManagerMenu(isAllOnkeyLockMic, isAllCloseMic, isEffectState, mIsLock);

            funcAdapter.setNewData(dataList);

        }

        public int getEffectState() {
            return effectState;
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // A tap within 500 ms of the previous click is rejected with a toast before any action
            // runs.
            if (UiUtils.isClickWithin(500L)) {
                ToastHelper.showText("点击过于频繁，请稍后再试噢~");
                return;
            }
            List<FuncResEntity> list = funcAdapter.getData();
            FuncResEntity funcResEntity = list.get(position);

            // Types 1 to 3 send room-wide requests, and 4 and 13 toggle effects. Types 5 to 7 and
            // 15 open other dialogs through RoomDialogFacade, 8 to 10 dismiss and post LiveBus
            // events, and 14 toggles sound. Any other type does nothing.
            switch (funcResEntity.getType()) {
                case 1:
                    //一键上锁麦位
                    if (isAllOnkeyLockMic) {
                        //一键上锁麦位
                        roomViewModel.lockAllMic(mRoomInfoEntity.getRid());
                    } else {
                        //一键解锁麦位
                        roomViewModel.unlockAllMic(mRoomInfoEntity.getRid());
                    }
                    break;
                case 2:
                    // Sends 1 when isAllCloseMic is true and 0 otherwise, together with the room
                    // id.
                    roomViewModel.setMicMuteAll(isAllCloseMic ? 1 : 0, mRoomInfoEntity.getRid());
                    break;
                case 3:
                    roomViewModel.roomClear("" + mRoomInfoEntity.getRid());
                    break;
                case 4:
                    // Effects can only be toggled while room sound is on. Otherwise a toast is
                    // shown and the method returns with the state unchanged.
                    if (!RoomUtils.soundEnabled) {
                        ToastHelper.showText("直播间音效已关闭，请开启音效后操作。");
                        return;
                    }
                    updateEffectState();
                    break;
                case 5:
                    RoomDialogFacade.getInstance().showRoomBackground(mRoomInfoEntity.getRid());
                    break;
                case 6:
                    RoomDialogFacade.getInstance().showRoomAnnouncement(mRoomInfoEntity.getRid());
                    break;
                case 7:
                    RoomDialogFacade.getInstance().showSetRoomLock(mRoomInfoEntity.getRid() + "");
                    break;
                case 8:
                    getDialog().dismiss();
                    LiveBus.getInstance().postValue(LiveEventKeys.ROOM_CHANGE_COVER, true);
                    break;
                case 9:
                    getDialog().dismiss();
                    LiveBus.getInstance().postValue(LiveEventKeys.ROOM_CHANGE_BG, true);
                    break;
                case 10:
                    getDialog().dismiss();
                    LiveBus.getInstance().postValue(LiveEventKeys.ROOM_CRASH_TEST, true);
                    break;
                case 13:
                    // Unlike item 4, this branch dismisses the dialog before the sound check, so
                    // the dialog closes in either outcome.
                    getDialog().dismiss();
                    //一键关闭特效
                    if (!RoomUtils.soundEnabled) {
                        ToastHelper.showText("直播间音效已关闭，请开启音效后操作。");
                        return;
                    }
                    updateEffectState();
                    break;
                case 14:
                    getDialog().dismiss();
                    RoomUtils.toggleSound(getContext(),mGiftShowManager);
                    // The toast reads RoomUtils.soundEnabled after toggleSound returns, so it
                    // reports whatever state that call left.
                    if (RoomUtils.soundEnabled) {
                        ToastHelper.showText("直播间音效已开启");
                    } else {
                        ToastHelper.showText("直播间音效已关闭");
                    }
                    break;
                case 15:
                    getDialog().dismiss();
                    RoomDialogFacade.getInstance().showRoomInfoSetting(mRoomInfoEntity.getRid());
                    break;
                default:
                    break;
            }
        }

        /**
         * Flips the flag rather than reading a result, then rebuilds the menu so the item 1 label
         * matches the next action.
         */
        private void updateLockMicStatus() {
            if (isAllOnkeyLockMic) {
                isAllOnkeyLockMic = false;
            } else {
                isAllOnkeyLockMic = true;
            }
            List<FuncResEntity> dataList = RoomUtils.buildManagerMenu(isAllOnkeyLockMic, isAllCloseMic, isEffectState, mIsLock);
            funcAdapter.setNewData(dataList);
        }

        /**
         * Flips the mute flag on each mute-all result and rebuilds the menu to match.
         */
        private void updateMicStatus() {
            if (isAllCloseMic) {
                isAllCloseMic = false;
            } else {
                isAllCloseMic = true;
            }
            List<FuncResEntity> dataList = RoomUtils.buildManagerMenu(isAllOnkeyLockMic, isAllCloseMic, isEffectState, mIsLock);
            funcAdapter.setNewData(dataList);
        }

        /**
         * Switches between on and off, updating both the boolean and the int form, then rebuilds
         * the menu and saves the new state. Example: isEffectState true gives effectState 0,
         * isEffectState false and the effects-closed toast, and 0 is saved.
         */
        private void updateEffectState() {
            //特效未开启 点击后修改状态 为开启状态
            if (!isEffectState) {
                effectState = 1;
                isEffectState = true;
                ToastHelper.showText("直播间特效已开启");
            } else {
                effectState = 0;
                isEffectState = false;
                ToastHelper.showText("直播间特效已关闭");
            }
            List<FuncResEntity> dataList = RoomUtils.buildManagerMenu(isAllOnkeyLockMic, isAllCloseMic, isEffectState, mIsLock);
            funcAdapter.setNewData(dataList);
            RoomUtils.saveEffectState(getContext(), effectState, mGiftShowManager);
        }

        /**
         * Used when only mIsLock has changed; the other three flags are passed through unchanged.
         */
        private void updateAdapterData() {
            List<FuncResEntity> dataList = RoomUtils.buildManagerMenu(isAllOnkeyLockMic, isAllCloseMic, isEffectState, mIsLock);
            funcAdapter.setNewData(dataList);
        }

        /**
         * 更换房间背景
         */
        private void roomSelectBg() {
            showSelect();
            getDialog().dismiss();
        }

        private void showSelect() {
            if (bgBuilder == null) {
                bgBuilder = new SelectRoomBgDialog.Builder((FragmentActivity) getContext());
                bgBuilder.setRoomViewModel(roomViewModel);
                bgBuilder.show();
            } else {
                BaseDialog dialog = bgBuilder.getDialog();
                dialog.show();
            }
            roomViewModel.fetchRoomBackgrounds(rid + "",0);
            roomViewModel.getEssenceBackImg(1);
            roomViewModel.fetchMyRoomBackgrounds();
            getDialog().dismiss();
        }

        /**
         * 房间管理
         */
        private void roomManager() {
            Bundle bundle = new Bundle();
            bundle.putInt("manager_rid", rid);
            bundle.putInt("room_type", type);
            bundle.putInt("game_id", gameId);//游戏ID
            bundle.putBoolean("chaosBattleIsShow", chaosBattleIsShow);
            SubPageActivity.startSubPageActivity(getContext(), RoomManagementFragment.class, bundle);
            getDialog().dismiss();
        }

        /**
         * 退出房间
         */
        private void exitRoom() {
            LiveBus.getInstance().postValue(EventTopics.EXIT_ROOM, false);
        }

        @Override
        public void onClick(View v) {
            getDialog().dismiss();
        }

        /**
         * After the base dialog is built, this lets the window extend into the display cutout's
         * short edges on API 28 and above. It also adds the fullscreen flags to the decor view's
         * existing flags, so the status bar stays hidden while the dialog is open.
         */
        @Override
        public BaseDialog create() {
            BaseDialog dialog = super.create();
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                window.setAttributes(params);
                int flags = window.getDecorView().getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
                window.getDecorView().setSystemUiVisibility(flags);
            }
            return dialog;
        }
    }
}
