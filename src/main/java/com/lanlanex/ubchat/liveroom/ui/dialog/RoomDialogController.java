/*
 * Declares, with no bodies, the calls that open or manage live-room dialogs: room info, settings,
 * announcement, red envelope and background screens picked by an int dialog type; red-packet rob,
 * rain, detail, records and config screens; love-declaration edit and result screens; room-lock
 * setup and verification; fans-group info and list; VIP, recharge and first-fill gift bag; the
 * host's user card and the manager panel. It adds no ordering rules of its own.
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
 * Opens the live room's dialogs (room info, locks, fans group, red packets, panels), method for method as
 * RoomDialogApi, which RoomDialogManager implements; nothing implements this one.
 */
public interface RoomDialogController {

    /**
     * Each of these six calls, from here to showRoomBackground, receives only a type code, and the
     * interface sets no range for it.
     */
    void showRoomInfoDetail(int dialogType);

    void showRoomInfoSetting(int dialogType);

    void showRoomInfoSetting2(int dialogType);

    void showRoomAnnouncement(int dialogType);

    void showRedEnvelope(int dialogType);

    void showRoomBackground(int dialogType);

    /**
     * hideAll, clearAll, refresh and close take no arguments, so any state they act on lives in
     * the implementing class.
     */
    void hideAll();

    void clearAll();

    void showRoomListInfo();

    void refresh();

    void showHeadRightFunc();

    void close();

    void showOnlineUsers();

    /**
     * The caller supplies the rob-check entity and the isBcast int flag, so nothing in this
     * contract fetches the rob state.
     */
    void showRedPackRob(int isBcast, String redPackId, RoomViewModel roomViewModel, ARedEnvelopeCheckIsRobEntity redEnvelopeCheckIsRobEntity);

    void showLoveResult(Activity context, LoveDeclarationResultBodyEntity body);

    void showLoveEdit(Context context, LoveDeclarationEditDialogBodyEntity body, RoomViewModel roomViewModel);

    /**
     * Most show calls here take no room; this one hands over the Context, RoomViewModel and
     * RoomInfoEntity together.
     */
    void bindRoom(Context context, RoomViewModel roomViewModel, RoomInfoEntity mRoomInfo);

    /**
     * The two lock-verify calls have the same parameter types and differ only in their parameter
     * names.
     */
    void showRoomLockVerify(Context context, String uid, RoomViewModel roomViewModel);

    void showRoomLockVerify2(Context context, String userid, RoomViewModel roomViewModel);

    /**
     * The calls that take a FragmentManager leave it to the caller to choose which manager to use.
     */
    void showRedPackRecords(FragmentManager fm);

    void showVipList(FragmentManager fm, int pos);

    void showRecharge(FragmentManager fm, int pos);

    void showFirstFillGiftBag(FragmentManager fm, String content, String tag);

    void showRedPackRainResult(RedPackRainResultEntity redPackRainResultEntity);

    void showRedPackDetail(ARedEnvelopeRobDetailEntity aRedEnvelopeRobDetailEntity);

    void showSetRoomLock(String msg);

    void showFansGroupJoined(String msg);

    void showRedPackConfig(String msg, FragmentManager fm, ArrayList<RedPackConfigFaEntity> redpackList);

    void showFansGroupInfo(String uid, String rid);

    void showFansGroupList(String uid, String rid);

    /**
     * The host's user card gets a message string plus the caller's list of users on the mic.
     */
    void showUserInfoForHost(String msg, List<OnlineMicEntity> onlineMicEntityList);

    void showManagerDialog(List<OnlineMicEntity> onlineMicEntityList, GiftShowManager giftShowManager, boolean isReceived);
}
