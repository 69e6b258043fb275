/*
 * Gives the live room one shared entry point for opening its dialogs. Every public instance method
 * except clearAll passes its arguments unchanged to a RoomDialogManager, held as a RoomDialogApi,
 * which does the actual work. getInstance lazily creates one shared facade, and each facade builds
 * its own manager in its constructor, so any dialog the manager caches lives as long as that
 * facade. bindRoom has to be called first, because most manager methods read the context, view
 * model and room info it stores. refresh makes the manager forget its cached dialogs, and close
 * dismisses its VIP list dialog.
 */
package com.lanlanex.ubchat.liveroom.ui.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.lanlanex.ubchat.common.data.model.RedPackRainResultEntity;
import com.lanlanex.ubchat.liveroom.data.model.LoveDeclarationEditDialogBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.LoveDeclarationResultBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity;
import com.lanlanex.ubchat.liveroom.data.model.RedPackConfigFaEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ARedEnvelopeCheckIsRobEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ARedEnvelopeRobDetailEntity;
import com.lanlanex.ubchat.liveroom.ui.gift.GiftShowManager;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间对话框门面类。
 * 由 {@link RoomDialogManager} 提供实现，提供全局访问。
 */
public class RoomDialogFacade {

    /**
     * Volatile so that a thread that sees a non-null value in getInstance's unlocked first check
     * also sees a fully constructed facade.
     */
    private static volatile RoomDialogFacade instance;

    private RoomDialogApi delegate;

    /**
     * Double-checked locking. The first null check skips the lock once the instance exists. The
     * second check, inside the lock, stops two threads that both saw null from each creating a
     * facade.
     */
    public static RoomDialogFacade getInstance() {
        if (instance == null) {
            synchronized (RoomDialogFacade.class) {
                if (instance == null) {
                    instance = new RoomDialogFacade();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so code that calls new directly gets a separate facade with its
     * own manager. That manager's cached dialogs and bound room are not shared with the facade
     * returned by getInstance.
     */
    public RoomDialogFacade() {
        setDelegate(new RoomDialogManager());
    }

    /**
     * Stores the concrete manager as the interface type. This is the only place the delegate is
     * set.
     */
    private void setDelegate(RoomDialogManager manager) {
        this.delegate = manager;
    }

    /**
     * Call before any show method. The manager casts context to FragmentActivity and keeps all
     * three values, and most show methods read them.
     */
    public void bindRoom(Context context, RoomViewModel viewModel, RoomInfoEntity roomInfo) {
        delegate.bindRoom(context, viewModel, roomInfo);
    }

    public void showOnlineUsers() {
        delegate.showOnlineUsers();
    }

    public void showUserInfoForHost(String uid, List<OnlineMicEntity> onlineMicEntityList) {
        delegate.showUserInfoForHost(uid, onlineMicEntityList);
    }

    public void showHeadRightFunc() {
        delegate.showHeadRightFunc();
    }

    /**
     * The rid and view model take effect only when the manager first builds its cached verify
     * dialog. Later calls reuse that dialog until refresh.
     */
    public void showRoomLockVerify(Context context, String rid, RoomViewModel viewModel) {
        delegate.showRoomLockVerify(context, rid, viewModel);
    }

    /**
     * Forwards to showRoomLockVerify2.
     */
    public void showRoomLockVerify2(Context context, String rid, RoomViewModel viewModel) {
        delegate.showRoomLockVerify2(context, rid, viewModel);
    }

    public void showSetRoomLock(String message) {
        delegate.showSetRoomLock(message);
    }

    public void showRoomInfoDetail(int type) {
        delegate.showRoomInfoDetail(type);
    }

    public void showRoomInfoSetting(int type) {
        delegate.showRoomInfoSetting(type);
    }

    public void showRoomAnnouncement(int type) {
        delegate.showRoomAnnouncement(type);
    }

    public void showRoomInfoSetting2(int type) {
        delegate.showRoomInfoSetting2(type);
    }

    public void showVipList(FragmentManager fragmentManager, int index) {
        delegate.showVipList(fragmentManager, index);
    }

    public void showRoomListInfo() {
        delegate.showRoomListInfo();
    }

    public void showRoomBackground(int id) {
        delegate.showRoomBackground(id);
    }

    public void showManagerDialog(List<OnlineMicEntity> micList, GiftShowManager giftShowManager, boolean isGame) {
        delegate.showManagerDialog(micList, giftShowManager, isGame);
    }

    /**
     * Only the manager's VIP list dialog is dismissed; other open dialogs stay up.
     */
    public void close() {
        delegate.close();
    }

    /**
     * Makes the manager forget its cached dialogs without dismissing them, so the next show call
     * of those kinds builds a new dialog from the currently bound state.
     */
    public void refresh() {
        delegate.refresh();
    }

    public void showRecharge(FragmentManager fragmentManager, int convertType) {
        delegate.showRecharge(fragmentManager, convertType);
    }

    public void showFansGroupInfo(String uid, String rid) {
        delegate.showFansGroupInfo(uid, rid);
    }

    public void showFansGroupList(String uid, String rid) {
        delegate.showFansGroupList(uid, rid);
    }

    public void showFansGroupJoined(String name) {
        delegate.showFansGroupJoined(name);
    }

    public void showRedPackConfig(String rid, FragmentManager fragmentManager, ArrayList<RedPackConfigFaEntity> entity) {
        delegate.showRedPackConfig(rid, fragmentManager, entity);
    }

    public void showRedPackRecords(FragmentManager fragmentManager) {
        delegate.showRedPackRecords(fragmentManager);
    }

    public void showRedEnvelope(int rid) {
        delegate.showRedEnvelope(rid);
    }

    /**
     * The view model passed here, not the one stored by bindRoom, is the one that reaches the rob
     * dialog.
     */
    public void showRedPackRob(int type, String ifRed, RoomViewModel mRoomViewModel, ARedEnvelopeCheckIsRobEntity entity) {
        delegate.showRedPackRob(type, ifRed, mRoomViewModel, entity);
    }

    public void showRedPackDetail(ARedEnvelopeRobDetailEntity entity) {
        delegate.showRedPackDetail(entity);
    }

    public void showFirstFillGiftBag(FragmentManager fragmentManager, String title, String text) {
        delegate.showFirstFillGiftBag(fragmentManager, title, text);
    }

    public void showLoveEdit(Context context, LoveDeclarationEditDialogBodyEntity body, RoomViewModel viewModel) {
        delegate.showLoveEdit(context, body, viewModel);
    }

    public void showLoveResult(Activity activity, LoveDeclarationResultBodyEntity body) {
        delegate.showLoveResult(activity, body);
    }

    public void showRedPackRainResult(RedPackRainResultEntity body) {
        delegate.showRedPackRainResult(body);
    }

    public void clearAll() {
    }
}
