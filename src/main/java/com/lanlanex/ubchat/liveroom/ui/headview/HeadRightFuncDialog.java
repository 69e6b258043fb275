/*
 * Builds the live room's bottom "more" menu, a four-column grid of function items from
 * RoomUtils.buildMoreMenu. setFuncUi stores the room context (host and manager flags, type, room
 * id, game id, effect state and battle flag) and fills the grid. setRoomViewModel supplies the
 * view model that the invite and background actions call, so both should be called before items
 * are tapped. onItemClick maps each item's type code to an action: posting a LiveBus value or
 * event, opening another dialog or page, or opening a report, usually with a statistics event and
 * a dismiss. create makes the window fullscreen and lets it extend into display cutouts.
 */
package com.lanlanex.ubchat.liveroom.ui.headview;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.FuncResEntity;
import com.lanlanex.ubchat.liveroom.ui.headview.adapter.RoomRIghtFuncAdapter;
import com.lanlanex.ubchat.liveroom.ui.roommanager.RoomManagementFragment;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.List;

public class HeadRightFuncDialog {

    public final static class Builder extends LegacyDialogs.LegacyDialogBuilder<Builder> implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
        private RoomRIghtFuncAdapter funcAdapter;
        private boolean isHost;
        private int rid;
        private boolean isRoomManager;
        //特效是否开启 1 开启 0 关闭
        private int effectState = 1;

        /**
         * Must be set before type 1 or type 7 is tapped, because both call into it directly.
         */
        private RoomViewModel roomViewModel;

        /**
         * Created on the first background pick and then kept, so later picks re-show the same
         * dialog with the view model it was built with.
         */
        private SelectRoomBgDialog.Builder bgBuilder;
        private int type;
        private int gameId;
        private boolean chaosBattleIsShow;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_live_room_right_func);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);

            RecyclerView rvFunc = findViewById(R.id.rv_func);
            rvFunc.setLayoutManager(new GridLayoutManager(getContext(), 4));
            funcAdapter = new RoomRIghtFuncAdapter(getContext());
            rvFunc.setAdapter(funcAdapter);

            funcAdapter.setOnItemClickListener(this);
        }


        public void setRoomViewModel(RoomViewModel roomViewModel) {
            this.roomViewModel = roomViewModel;
        }

        /**
         * The item list is rebuilt from isRoomManager, isHost and effectState, so the menu follows
         * role and effect state. Call this again to refresh it after either changes.
         */
        public void setFuncUi(boolean isHost, boolean isRoomManager, int type, int rid, int gameId, int effectState, boolean chaosBattleIsShow) {
            this.isHost = isHost;
            this.rid = rid;
            this.type = type;
            this.gameId = gameId;
            this.isRoomManager = isRoomManager;
            this.effectState = effectState;
            this.chaosBattleIsShow = chaosBattleIsShow;

            List<FuncResEntity> funcResEntities = RoomUtils.buildMoreMenu(isRoomManager, isHost, effectState);
            funcAdapter.setNewData(funcResEntities);

        }

        public int getEffectState() {
            return effectState;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The position indexes the adapter's current list, so the type read here comes from
            // the last setNewData call.
            FuncResEntity funcResEntity = funcAdapter.getData().get(position);
            switch (funcResEntity.getType()) {

                // Invite: the dialog is shown before it receives the view model, and the
                // mutual-follow request goes out afterwards, with D3 recorded first.
                case 1:

                    StatisticsUtils.onEvent("D3");
                    InvateDialog.Builder invateDialog = new InvateDialog.Builder(getActivity());
                    invateDialog.show();
                    invateDialog.setRoomViewModel(roomViewModel);
                    roomViewModel.getMutualFollowList(0);
                    getDialog().dismiss();
                    break;
                // Types 2 to 5 each post true under their own LiveBus key and then close the menu.
                case 2:

                    LiveBus.getInstance().postValue(LiveEventKeys.SHOW_ROOM_SETTING, true);
                    getDialog().dismiss();
                    break;
                case 3:

                    LiveBus.getInstance().postValue(LiveEventKeys.SHOW_RED_PACKET, true);
                    getDialog().dismiss();
                    break;
                case 4:

                    LiveBus.getInstance().postValue(LiveEventKeys.SHOW_GAME, true);
                    getDialog().dismiss();
                    break;

                case 5:

                    LiveBus.getInstance().postValue(LiveEventKeys.SHOW_TURNTABLE, true);
                    getDialog().dismiss();
                    break;

                // 房间管理
                case 6:

                    // Opens room management as a sub page and then records C6.
                    roomManager();

                    StatisticsUtils.onEvent("C6");
                    break;
                case 7:

                    roomSelectBg();
                    // 房间背景
                    break;
                case 8:

                    exitRoom();
                    // 退出房间
                    StatisticsUtils.onEvent("D8");
                    break;
                case 9:

                    StatisticsUtils.onEvent("D9");
                    // 最小化: the room collapses to the float window and the main tab opens (RoomActivity's collapse handler).
                    LiveBus.getInstance().postEvent(EventTopics.MASK_GIFT_EFFECT, true);
                    break;
                case 10:

                    // Closes the menu first, then opens the report page with the room id as text;
                    // for example, rid 123 gives "123".
                    dismiss();
                    CcProxy.goToReport(rid + "");
                    break;
            }
        }

        /**
         * Flips the state between 1 and 0 and shows an on or off toast. It then rebuilds the menu
         * so its item shows the change, and saves the value. For example, 1 becomes 0 with the
         * "effects off" toast.
         */
        private void updateEffectState() {


            if (effectState == 0) {
                effectState = 1;
                ToastHelper.showText("直播间特效已开启");
            } else {
                effectState = 0;
                ToastHelper.showText("直播间特效已关闭");
            }
            List<FuncResEntity> funcResEntities = RoomUtils.buildMoreMenu(isRoomManager, isHost, effectState);
            funcAdapter.setNewData(funcResEntities);
            RoomUtils.saveEffectState(getContext(), effectState, null);
        }


        private void roomSelectBg() {

            showSelect();
            getDialog().dismiss();
        }

        /**
         * 更换房间背景
         */
        private void showSelect() {


            if (bgBuilder == null) {
                // The cast requires the builder's context to be a FragmentActivity.
                bgBuilder = new SelectRoomBgDialog.Builder((FragmentActivity) getContext());
                bgBuilder.setRoomViewModel(roomViewModel);
                bgBuilder.show();

            } else {
                BaseDialog baseDialog = bgBuilder.getDialog();
                baseDialog.show();
            }

            // After the picker opens, the room's backgrounds (type 0), the essence backgrounds
            // (type 1) and the user's own backgrounds are fetched.
            roomViewModel.fetchRoomBackgrounds(rid + "", 0);
            roomViewModel.getEssenceBackImg(1);
            roomViewModel.fetchMyRoomBackgrounds();
            getDialog().dismiss();

        }

        private void roomManager() {

            // The keys manager_rid, room_type, game_id and chaosBattleIsShow carry the values from
            // setFuncUi. Renaming a key means renaming it wherever this bundle is read.
            Bundle bundle = new Bundle();
            bundle.putInt("manager_rid", rid);
            bundle.putInt("room_type", type);
            bundle.putInt("game_id", gameId);
            bundle.putBoolean("chaosBattleIsShow", chaosBattleIsShow);
            SubPageActivity.startSubPageActivity(getContext(), RoomManagementFragment.class, bundle);
            getDialog().dismiss();
        }

        private void exitRoom() {
            // The room closes on true (RoomActivity's close handler); the menu itself stays open here.
            LiveBus.getInstance().postEvent(EventTopics.EXIT_ROOM, true);

        }

        /**
         * Dismisses the menu for any view whose click is routed to this builder.
         */
        @Override
        public void onClick(View v) {
            getDialog().dismiss();
        }

        /**
         * Adjusts the window only after the base builder has created the dialog, and skips the
         * adjustment when the dialog has no window.
         */
        @Override
        public BaseDialog create() {
            BaseDialog dialog = super.create();
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();

                // Cutout mode exists only from API 28 (P), so older devices skip it and keep the
                // default.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                window.setAttributes(lp);
                int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

                // OR-ing into the current flags keeps any flags already set. For example, a decor
                // view with LAYOUT_STABLE keeps it and gains both fullscreen flags.
                int oldUi = window.getDecorView().getSystemUiVisibility();
                int newUi = oldUi | uiOptions;
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(newUi);
            }
            return dialog;
        }

    }


}
