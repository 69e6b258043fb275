/*
 * Declares the room dialog operations that a single implementation provides. They cover
 * announcements, room settings and info, online users, fan groups, recharge and VIP lists, red
 * packets, love declarations, room locks and the manager panel, plus refresh, hide and clear
 * calls. Some methods receive their own FragmentManager, Context or Activity, and the rest take
 * none. bindRoom is the only method that hands over a context together with the room's view model
 * and info.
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
 * 房间内对话框的入口，RoomDialogFacade 通过它调用 RoomDialogManager。
 */
public interface RoomDialogApi {

    void showRoomAnnouncement(int type);

    void close();

    void showOnlineUsers();

    void showRoomInfoSetting(int type);

    void showFansGroupList(String uid, String rid);

    void showRecharge(FragmentManager fragmentManager, int convertType);

    void showFansGroupJoined(String name);

    void refresh();

    /**
     * The room id is an int here but a String in showFansGroupList, showFansGroupInfo,
     * showRedPackConfig and the lock-verify calls, so callers must convert it to match each
     * method.
     */
    void showRedEnvelope(int rid);

    void showHeadRightFunc();

    void showRoomInfoSetting2(int type);

    void showRoomListInfo();

    void showRoomBackground(int id);

    void showRoomInfoDetail(int type);

    void showFansGroupInfo(String uid, String rid);

    void showRedPackRecords(FragmentManager fragmentManager);

    void showVipList(FragmentManager fragmentManager, int index);

    void showManagerDialog(List<OnlineMicEntity> micList, GiftShowManager giftShowManager, boolean isGame);

    void showLoveEdit(Context context, LoveDeclarationEditDialogBodyEntity body, RoomViewModel viewModel);

    void showLoveResult(Activity activity, LoveDeclarationResultBodyEntity body);

    void showSetRoomLock(String message);

    void showUserInfoForHost(String uid, List<OnlineMicEntity> onlineMicEntityList);

    /**
     * The config list is typed as ArrayList rather than List, so callers must pass that concrete
     * type.
     */
    void showRedPackConfig(String rid, FragmentManager fragmentManager, ArrayList<RedPackConfigFaEntity> entity);

    void showRedPackDetail(ARedEnvelopeRobDetailEntity entity);

    void showRedPackRainResult(RedPackRainResultEntity body);

    void showRedPackRob(int type, String ifRed, RoomViewModel mRoomViewModel, ARedEnvelopeCheckIsRobEntity entity);

    /**
     * Receives the context, view model and room info in one call; no other method here takes a
     * RoomInfoEntity.
     */
    void bindRoom(Context context, RoomViewModel viewModel, RoomInfoEntity roomInfo);

    void showFirstFillGiftBag(FragmentManager fragmentManager, String title, String text);

    void showRoomLockVerify(Context context, String rid, RoomViewModel viewModel);

    void showRoomLockVerify2(Context context, String rid, RoomViewModel viewModel);

    void hideAll();

    void clearAll();
}
