/*
 * Builds and shows each live-room dialog for the facade, using the activity, view model and room
 * info stored by bindRoom. Most show methods create a new dialog on each call. The host user-info
 * dialog, both room-lock verify dialogs, the VIP list and the first-recharge gift bag are instead
 * kept in fields and reused, so their constructor arguments come from the first call. refresh sets
 * every cached field except the VIP list to null. The red-envelope methods choose between two
 * dialog classes by reading global values in AppMemContext. Show methods that dereference roomInfo
 * throw a NullPointerException if bindRoom has not run.
 */
package com.lanlanex.ubchat.liveroom.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.NoLeakDialogFragment;

import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.RedPackRainResultEntity;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.liveroom.data.model.LoveDeclarationEditDialogBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.LoveDeclarationResultBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity;
import com.lanlanex.ubchat.liveroom.data.model.RedPackConfigFaEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ARedEnvelopeCheckIsRobEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ARedEnvelopeRobDetailEntity;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;
import com.lanlanex.ubchat.liveroom.ui.dialog.red_envelope.ARedEnvelopeAllSainsDialog;
import com.lanlanex.ubchat.liveroom.ui.dialog.red_envelope.ARedEnvelopeDialog;
import com.lanlanex.ubchat.liveroom.ui.dialog.red_envelope.ARedEnvelopeRobAllSainsDialog;
import com.lanlanex.ubchat.liveroom.ui.dialog.red_envelope.ARedEnvelopeRobDetailAllSainsDialog;
import com.lanlanex.ubchat.liveroom.ui.dialog.red_envelope.ARedEnvelopeRobDetailDialog;
import com.lanlanex.ubchat.liveroom.ui.dialog.red_envelope.ARedEnvelopeRobDialog;
import com.lanlanex.ubchat.liveroom.ui.gift.GiftShowManager;
import com.lanlanex.ubchat.liveroom.ui.headview.HeadRightFuncDialog;
import com.lanlanex.ubchat.liveroom.ui.headview.ManagerDialog;
import com.lanlanex.ubchat.liveroom.ui.headview.OnLineUserDialog;
import com.lanlanex.ubchat.liveroom.ui.headview.RoomAnnouncementDialog;
import com.lanlanex.ubchat.liveroom.ui.headview.RoomBackgroundDialog;
import com.lanlanex.ubchat.liveroom.ui.headview.RoomInfoDetailDialog;
import com.lanlanex.ubchat.liveroom.ui.headview.RoomInfoSettingDialog;
import com.lanlanex.ubchat.liveroom.ui.headview.RoomListInfoDialog;
import com.lanlanex.ubchat.liveroom.ui.headview.RoomVipListDialog2;
import com.lanlanex.ubchat.liveroom.ui.redpack.rain.RobRedPacketRainResultDialog;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间内各类对话框的实现，实现 RoomDialogApi 接口。
 */
public class RoomDialogManager implements RoomDialogApi {

    /**
     * 当前Activity上下文
     */
    private FragmentActivity activity;

    /**
     * Room ViewModel实例
     */
    private RoomViewModel roomViewModel;

    /**
     * 房间信息实体
     */
    private RoomInfoEntity roomInfo;

    /**
     * 主播查看的用户信息对话框
     */
    private UserInfoForHostDialog userInfoForHostDialog;

    /**
     * 验证房间锁对话框
     */
    private RoomVerifyDialogs.VerifyRoomLockDialog roomLockVerifyDialog;

    /**
     * 房间信息详情 Builder
     */
    private RoomInfoDetailDialog.Builder roomInfoDetailBuilder;

    /**
     * VIP列表对话框
     */
    private RoomVipListDialog2 vipListDialog;

    /**
     * 首充礼包对话框
     */
    private FirstFillGiftBagDialog firstFillGiftBagDialog;

    /**
     * 第二个验证房间锁对话框
     */
    private RoomVerifyDialogs.VerifyRoomLockDialog roomLockVerifyDialog2;

    @Override
    public void bindRoom(Context context, RoomViewModel viewModel, RoomInfoEntity roomInfo) {
        // Throws ClassCastException if context is not a FragmentActivity. These fields are
        // overwritten on each call, but dialogs that are already cached keep the values they were
        // built with.
        this.activity = (FragmentActivity) context;
        this.roomViewModel = viewModel;
        this.roomInfo = roomInfo;
    }

    @Override
    public void showUserInfoForHost(String uid, List<OnlineMicEntity> onlineMicEntityList) {
        // The view model is set only when the dialog is created. A later bindRoom call with a
        // new view model does not reach this instance until refresh clears it.
        if (userInfoForHostDialog == null) {
            userInfoForHostDialog = new UserInfoForHostDialog(activity);
            userInfoForHostDialog.setRoomViewModel(roomViewModel);
        }
        // The uid, room info and mic list are pushed on every call, so the reused dialog always
        // shows the latest target. start is called each time to show it again.
        userInfoForHostDialog.setUid(uid);
        userInfoForHostDialog.setRoomInfo(roomInfo);
        userInfoForHostDialog.setOnlineList(onlineMicEntityList);
        userInfoForHostDialog.start();
    }

    @Override
    public void showOnlineUsers() {
        // A new builder is made on every call, so each opening reads the currently bound view
        // model and room info.
        OnLineUserDialog.Builder onLineUserDialogBuilder = new OnLineUserDialog.Builder(activity);
        onLineUserDialogBuilder.setViewModel(roomViewModel);
        onLineUserDialogBuilder.updateRoomInfo(roomInfo);
        onLineUserDialogBuilder.show();
    }

    @Override
    public void showHeadRightFunc() {
        // The effect state is reloaded on every opening, so a change stored since the last opening
        // is picked up.
        int effect = RoomUtils.loadEffectState(activity);
        HeadRightFuncDialog.Builder headRightFuncDialogBuilder = new HeadRightFuncDialog.Builder(activity);
        headRightFuncDialogBuilder.setRoomViewModel(roomViewModel);
        // getChaosBattleIsShow() becomes true only for the value 1; 0 or any other value passes
        // false.
        headRightFuncDialogBuilder.setFuncUi(MicStatusManager.getInstance().getHostStatus().isSelfOnHostMic(), MicStatusManager.getInstance().getHostStatus().isSelfOnHostMic(),
                roomInfo.getRoom_type(), roomInfo.getRid(), roomInfo.getGameId(), effect, roomInfo.getChaosBattleIsShow() == 1);
        headRightFuncDialogBuilder.show();
    }

    @Override
    public void showRoomLockVerify(Context context, String rid, RoomViewModel viewModel) {
        // Created once. The context, rid and view model from this first call stay in the dialog,
        // and later calls' arguments are ignored until refresh sets the field back to null.
        if (roomLockVerifyDialog == null) {
            roomLockVerifyDialog = new RoomVerifyDialogs.VerifyRoomLockDialog((FragmentActivity) context, rid, viewModel);
        }
        // If the builder has not built a dialog yet, its show is used; otherwise the dialog it
        // already built is shown again.
        if (roomLockVerifyDialog.getDialog() == null) {
            roomLockVerifyDialog.show();
        } else {
            roomLockVerifyDialog.getDialog().show();
        }
    }

    /**
     * Uses the same logic as showRoomLockVerify but keeps its own cached instance. The two cached
     * dialogs never share state.
     */
    @Override
    public void showRoomLockVerify2(Context context, String rid, RoomViewModel viewModel) {
        if (roomLockVerifyDialog2 == null) {
            roomLockVerifyDialog2 = new RoomVerifyDialogs.VerifyRoomLockDialog((FragmentActivity) context, rid, viewModel);
        }
        if (roomLockVerifyDialog2.getDialog() == null) {
            roomLockVerifyDialog2.show();
        } else {
            roomLockVerifyDialog2.getDialog().show();
        }
    }

    @Override
    public void showSetRoomLock(String message) {
        // The int rid is turned into a String by concatenation, for example 1024 becomes "1024".
        // roomInfo must be bound, or getRid throws.
        new RoomLockDialogs.SetRoomLockDialog(activity, "" + roomInfo.getRid(), roomViewModel).show();
    }

    @Override
    public void showRoomInfoDetail(int type) {
        // A new builder on each call, using the bound rid and view model. roomInfo must be bound
        // here as well.
        new RoomInfoDetailDialog.Builder(activity, roomInfo.getRid(), roomViewModel).show();
    }

    @Override
    public void showRoomInfoSetting(int type) {
        new RoomInfoSettingDialog.Builder(activity, roomInfo.getRid(), roomViewModel).show();
    }

    @Override
    public void showRoomAnnouncement(int type) {
        new RoomAnnouncementDialog.Builder(activity, roomInfo.getRid(), roomViewModel).show();
    }

    @Override
    public void showRoomInfoSetting2(int type) {
        new RoomInfoSettingDialog.Builder(activity, roomInfo.getRid(), roomViewModel).show();
    }

    @Override
    public void showVipList(FragmentManager fragmentManager, int index) {
        // Falls back to rid 0 when no room is bound. The other show methods dereference roomInfo
        // directly instead.
        int rid = roomInfo != null ? roomInfo.getRid() : 0;
        // Cached across calls. The activity is set only when the dialog is first created.
        if (vipListDialog == null) {
            vipListDialog = new RoomVipListDialog2();
            vipListDialog.setActivity(activity);
        }
        // A DialogFragment that is already added cannot be shown again. It is dismissed first
        // whenever it is added or any fragment holds the same tag. The tag "show dialog" is also
        // used by showRedPackRecords, so a record dialog opened there triggers this dismissal too.
        if (vipListDialog.isAdded() || fragmentManager.findFragmentByTag("show dialog") != null) {
            vipListDialog.dismissInternal();
        }
        // The arguments are rebuilt each time, so the reused dialog reads the current values. For
        // example, index 2 with rid 1024 gives rid=1024 and index=2.
        Bundle args = new Bundle();
        args.putInt("rid", rid);
        args.putInt("index", index);
        vipListDialog.setArguments(args);
        vipListDialog.show(fragmentManager, "show dialog");
    }

    @Override
    public void showRoomListInfo() {
        new RoomListInfoDialog(activity).show();
    }

    @Override
    public void showRoomBackground(int id) {
        new RoomBackgroundDialog.Builder(activity, id, roomViewModel).show();
    }

    @Override
    public void showManagerDialog(List<OnlineMicEntity> micList, GiftShowManager giftShowManager, boolean isGame) {
        // A new builder per call. The mic list and gift manager come from the caller; the view
        // model and room info come from bindRoom.
        ManagerDialog.Builder managerDialog = new ManagerDialog.Builder(activity);
        managerDialog.setRoomViewModel(roomViewModel);
        managerDialog.setRoomInfoEntity(roomInfo);
        managerDialog.setOnKeyMicStatus(micList);
        managerDialog.setManagerUI(giftShowManager, isGame);
        managerDialog.show();
    }

    /**
     * Sets each cached dialog reference except vipListDialog to null. None of them is dismissed,
     * so a dialog that is open stays open but is no longer reused.
     */
    @Override
    public void refresh() {
        if (roomLockVerifyDialog != null) {
            roomLockVerifyDialog = null;
        }
        if (roomInfoDetailBuilder != null) {
            roomInfoDetailBuilder = null;
        }
        if (roomLockVerifyDialog2 != null) {
            roomLockVerifyDialog2 = null;
        }
        if (userInfoForHostDialog != null) {
            userInfoForHostDialog = null;
        }
        if (firstFillGiftBagDialog != null) {
            firstFillGiftBagDialog = null;
        }
    }

    /**
     * Dismisses the cached VIP dialog if one exists. It is not set to null, so showVipList
     * reuses it.
     */
    @Override
    public void close() {
        if (vipListDialog != null) {
            vipListDialog.dismiss();
        }
    }

    @Override
    public void showRecharge(FragmentManager fragmentManager, int convertType) {
        // The recharge fragment comes from the router. Its arguments carry the conversion type and
        // the uid of AppMemContext's current user entity, so that entity must exist when this
        // runs.
        NoLeakDialogFragment bottomDialogFragment = AppRouter.CcProxy.getUserRechargeFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("convert_type", convertType);
        arguments.putString("convert_uid", AppMemContext.getUserEntity().getUid());
        bottomDialogFragment.setArguments(arguments);
        bottomDialogFragment.show(fragmentManager, "UserRechargeFragment");
    }

    @Override
    public void showFansGroupInfo(String uid, String rid) {
        // A new dialog on every call; the uid and rid go in through setUid before start shows it.
        FansPartInfoDialog guardHandlePresenter1 = new FansPartInfoDialog(activity);
        guardHandlePresenter1.setRoomViewModel(roomViewModel);
        guardHandlePresenter1.setUid(uid, rid);
        guardHandlePresenter1.start();
    }

    @Override
    public void showFansGroupList(String uid, String rid) {
        FansPartListDialog guardHandlePresenter = new FansPartListDialog(activity);
        guardHandlePresenter.setRoomViewModel(roomViewModel);
        guardHandlePresenter.setUid(uid, rid);
        guardHandlePresenter.start();
    }

    @Override
    public void showFansGroupJoined(String name) {
        JoinFansPartAfterDialog normalDialog = new JoinFansPartAfterDialog(activity);
        normalDialog.setName(name);
        normalDialog.show();
    }

    @Override
    public void showRedPackConfig(String rid, FragmentManager fragmentManager, ArrayList<RedPackConfigFaEntity> entity) {
        // The rid string is passed to the dialog through setName.
        SendRedEnvelopeDialog redEnvelopeDialog = new SendRedEnvelopeDialog(activity, fragmentManager, entity);
        redEnvelopeDialog.setRoomViewModel(roomViewModel);
        redEnvelopeDialog.setName(rid);
        redEnvelopeDialog.show();
    }

    @Override
    public void showRedPackRecords(FragmentManager fragmentManager) {
        // Shown under the same "show dialog" tag as the VIP list. While this dialog is present,
        // showVipList dismisses its own dialog before showing it again.
        RedEnvelopeRecordingDialog2 redEnvelopeRecordingDialog = new RedEnvelopeRecordingDialog2();
        redEnvelopeRecordingDialog.show(fragmentManager, "show dialog");
    }

    @Override
    public void showRedEnvelope(int rid) {
        // tabIndex 1 opens the plain envelope dialog and tabIndex 2 opens the AllSains variant.
        // Any other value opens nothing.
        if (AppMemContext.tabIndex == 1) {
            ARedEnvelopeDialog aRedEnvelopeDialog = new ARedEnvelopeDialog(activity, rid, roomViewModel);
            aRedEnvelopeDialog.show();
        } else if (AppMemContext.tabIndex == 2) {
            ARedEnvelopeAllSainsDialog aRedEnvelopeAllSainsDialog = new ARedEnvelopeAllSainsDialog(activity, rid, roomViewModel);
            aRedEnvelopeAllSainsDialog.show();
        }
    }

    @Override
    public void showRedPackRob(int type, String ifRed, RoomViewModel mRoomViewModel, ARedEnvelopeCheckIsRobEntity entity) {
        // pageSize 1 selects the AllSains rob dialog; any other value selects the plain one. Both
        // get the caller's view model.
        if (AppMemContext.pageSize == 1) {
            ARedEnvelopeRobAllSainsDialog mDialog = new ARedEnvelopeRobAllSainsDialog(activity, type, ifRed, mRoomViewModel, entity);
            mDialog.show();
        } else {
            ARedEnvelopeRobDialog aRedEnvelopeRobDialog = new ARedEnvelopeRobDialog(activity, type, ifRed, mRoomViewModel, entity);
            aRedEnvelopeRobDialog.show();
        }
    }

    @Override
    public void showRedPackDetail(ARedEnvelopeRobDetailEntity entity) {
        // Uses the same pageSize rule as showRedPackRob: 1 gives the AllSains detail dialog,
        // anything else gives the plain one.
        if (AppMemContext.pageSize == 1) {
            ARedEnvelopeRobDetailAllSainsDialog aRedEnvelopeRobDetailAllSainsDialog = new ARedEnvelopeRobDetailAllSainsDialog(activity, entity);
            aRedEnvelopeRobDetailAllSainsDialog.show();
        } else {
            ARedEnvelopeRobDetailDialog aRedEnvelopeRobDetailDialog = new ARedEnvelopeRobDetailDialog(activity, entity);
            aRedEnvelopeRobDetailDialog.show();
        }
    }

    @Override
    public void showFirstFillGiftBag(FragmentManager fragmentManager, String title, String text) {
        // Built once with the first call's view model, fragment manager and title. Later calls
        // update only the text, through setDialogData.
        if (firstFillGiftBagDialog == null) {
            firstFillGiftBagDialog = new FirstFillGiftBagDialog(roomViewModel, activity, fragmentManager, title, text);
        }
        // If the dialog is already visible the call does nothing, so the new text is applied only
        // by a later call made after the dialog closes.
        if (!firstFillGiftBagDialog.isShowing()) {
            firstFillGiftBagDialog.setDialogData(text);
            firstFillGiftBagDialog.show();
        }
    }

    @Override
    public void showLoveEdit(Context context, LoveDeclarationEditDialogBodyEntity body, RoomViewModel viewModel) {
        // Uses the context and view model passed in, not the ones stored by bindRoom.
        new LiveRoomDeclarationEditDialog(context, body, viewModel).show();
    }

    @Override
    public void showLoveResult(Activity activity, LoveDeclarationResultBodyEntity body) {
        // The activity parameter shadows the field, so this dialog is attached to the caller's
        // activity.
        new LiveRoomDeclarationResultDialog(activity, body).show();
    }

    @Override
    public void showRedPackRainResult(RedPackRainResultEntity body) {
        // Unlike the love dialogs, this one uses the activity stored by bindRoom.
        new RobRedPacketRainResultDialog(activity, body).show();
    }

    @Override
    public void hideAll() {
    }

    @Override
    public void clearAll() {
    }
}
