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
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile RoomDialogFacade instance;

    /**
     * Fixed to a RoomDialogManager by the constructor. Every public method forwards to it.
     */
    private RoomDialogApi delegate;

    /**
     * Lazily creates the shared facade. The synchronized recheck ensures only one instance is
     * created when threads race on first access.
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
     * The constructor is public, so callers can create extra facades. Each one has its own manager
     * and its own cached dialogs, separate from the shared instance.
     */
    public RoomDialogFacade() {
        setDelegate(new RoomDialogManager());
    }

    private void setDelegate(RoomDialogManager manager) {
        this.delegate = manager;
    }

    /**
     * Must be called before the other show methods so the manager has its activity, view model and
     * room info.
     */
    public void showRoomInfo(Context context, RoomViewModel viewModel, RoomInfoEntity roomInfo) {
        delegate.showRoomInfo(context, viewModel, roomInfo);
    }

    public void dismissLast() {
        delegate.dismissLast();
    }

    public void showMicList(String uid, List<OnlineMicEntity> onlineMicEntityList) {
        delegate.showMicList(uid, onlineMicEntityList);
    }

    public void release() {
        delegate.release();
    }

    public void showUserCard(Context context, String rid, RoomViewModel viewModel) {
        delegate.showUserCard(context, rid, viewModel);
    }

    /**
     * Forwards to showRedPackRain.
     */
    public void showRedPackRain(Context context, String rid, RoomViewModel viewModel) {
        delegate.showRedPackRain(context, rid, viewModel);
    }

    public void showMessage(String message) {
        delegate.showMessage(message);
    }

    public void showByType(int type) {
        delegate.showByType(type);
    }

    public void hideByType(int type) {
        delegate.hideByType(type);
    }

    public void clearByType(int type) {
        delegate.clearByType(type);
    }

    public void releaseByType(int type) {
        delegate.releaseByType(type);
    }

    public void showFragmentAt(FragmentManager fragmentManager, int index) {
        delegate.showFragmentAt(fragmentManager, index);
    }

    public void reset() {
        delegate.reset();
    }

    public void resetByType(int id) {
        delegate.resetByType(id);
    }

    public void showGiftPanel(List<OnlineMicEntity> micList, GiftShowManager giftShowManager, boolean isGame) {
        delegate.showGiftPanel(micList, giftShowManager, isGame);
    }

    public void close() {
        delegate.close();
    }

    /**
     * Clears the manager's cached dialogs so the next calls rebuild them. Call this when the room
     * changes.
     */
    public void refresh() {
        delegate.refresh();
    }

    public void hideFragmentAt(FragmentManager fragmentManager, int type1) {
        delegate.hideFragmentAt(fragmentManager, type1);
    }

    public void showConfirm(String s1, String s2) {
        delegate.showConfirm(s1, s2);
    }

    public void hideConfirm(String s1, String s2) {
        delegate.hideConfirm(s1, s2);
    }

    public void hideMessage(String name) {
        delegate.hideMessage(name);
    }

    public void showRedPackConfig(String s, FragmentManager fragmentManager, ArrayList<RedPackConfigFaEntity> entity) {
        delegate.showRedPackConfig(s, fragmentManager, entity);
    }

    public void showFragment(FragmentManager fragmentManager) {
        delegate.showFragment(fragmentManager);
    }

    public void refreshByType(int type1) {
        delegate.refreshByType(type1);
    }

    public void showRedPackRob(int type, String ifRed, RoomViewModel mRoomViewModel, ARedEnvelopeCheckIsRobEntity entity) {
        delegate.showRedPackRob(type, ifRed, mRoomViewModel, entity);
    }

    public void showRedPackDetail(ARedEnvelopeRobDetailEntity entity) {
        delegate.showRedPackDetail(entity);
    }

    public void showTextDialog(FragmentManager fragmentManager, String title, String text) {
        delegate.showTextDialog(fragmentManager, title, text);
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

    /**
     * Does nothing and does not forward to the delegate.
     */
    public void clearAll() {
    }
}
