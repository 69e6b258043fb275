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
 * Shows, hides and releases the live room's dialogs, each picked by an int type code, plus
 * dedicated entry points for cards, red packets and panels.
 */
public interface RoomDialogController {

    void showByType(int dialogType);

    void hideByType(int dialogType);

    /**
     * release, clear, reset and refresh are separate lifecycle steps per type; what each does is
     * left to the implementation.
     */
    void releaseByType(int dialogType);

    void clearByType(int dialogType);

    void refreshByType(int dialogType);

    void resetByType(int dialogType);

    void hideAll();

    void clearAll();

    void reset();

    void refresh();

    void release();

    void close();
    /**
     * Only the most recently shown dialog is closed.
     */
    void dismissLast();

    void showRedPackRob(int isBcast, String redPackId, RoomViewModel roomViewModel, ARedEnvelopeCheckIsRobEntity redEnvelopeCheckIsRobEntity);

    void showLoveResult(Activity context, LoveDeclarationResultBodyEntity body);

    void showLoveEdit(Context context, LoveDeclarationEditDialogBodyEntity body, RoomViewModel roomViewModel);

    void showRoomInfo(Context context, RoomViewModel roomViewModel, RoomInfoEntity mRoomInfo);

    void showUserCard(Context context, String uid, RoomViewModel roomViewModel);

    void showRedPackRain(Context context, String userid, RoomViewModel roomViewModel);

    void showFragment(FragmentManager fm);

    void showFragmentAt(FragmentManager fm, int pos);

    void hideFragmentAt(FragmentManager fm, int pos);

    void showTextDialog(FragmentManager fm, String content, String tag);

    void showRedPackRainResult(RedPackRainResultEntity redPackRainResultEntity);

    void showRedPackDetail(ARedEnvelopeRobDetailEntity aRedEnvelopeRobDetailEntity);

    void showMessage(String msg);

    void hideMessage(String msg);

    void showRedPackConfig(String msg, FragmentManager fm, ArrayList<RedPackConfigFaEntity> redpackList);

    /**
     * Takes the target user's uid and the room id as strings; the user card calls this from its
     * fans button.
     */
    void showConfirm(String uid, String rid);

    void hideConfirm(String uid, String rid);

    void showMicList(String msg, List<OnlineMicEntity> onlineMicEntityList);

    void showGiftPanel(List<OnlineMicEntity> onlineMicEntityList, GiftShowManager giftShowManager, boolean isReceived);
}
