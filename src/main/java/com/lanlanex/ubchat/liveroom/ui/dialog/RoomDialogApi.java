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

    void clearByType(int type);

    void close();

    void dismissLast();

    void hideByType(int type);

    void hideConfirm(String s1, String s2);

    void hideFragmentAt(FragmentManager fragmentManager, int type1);

    void hideMessage(String name);

    void refresh();

    void refreshByType(int type1);

    void release();

    void releaseByType(int type);

    void reset();

    void resetByType(int id);

    void showByType(int type);

    void showConfirm(String s1, String s2);

    void showFragment(FragmentManager fragmentManager);

    void showFragmentAt(FragmentManager fragmentManager, int index);

    void showGiftPanel(List<OnlineMicEntity> micList, GiftShowManager giftShowManager, boolean isGame);

    void showLoveEdit(Context context, LoveDeclarationEditDialogBodyEntity body, RoomViewModel viewModel);

    void showLoveResult(Activity activity, LoveDeclarationResultBodyEntity body);

    void showMessage(String message);

    void showMicList(String uid, List<OnlineMicEntity> onlineMicEntityList);

    void showRedPackConfig(String s, FragmentManager fragmentManager, ArrayList<RedPackConfigFaEntity> entity);

    void showRedPackDetail(ARedEnvelopeRobDetailEntity entity);

    void showRedPackRainResult(RedPackRainResultEntity body);

    void showRedPackRob(int type, String ifRed, RoomViewModel mRoomViewModel, ARedEnvelopeCheckIsRobEntity entity);

    void showRoomInfo(Context context, RoomViewModel viewModel, RoomInfoEntity roomInfo);

    void showTextDialog(FragmentManager fragmentManager, String title, String text);

    void showUserCard(Context context, String rid, RoomViewModel viewModel);

    void showRedPackRain(Context context, String rid, RoomViewModel viewModel);

    void hideAll();

    void clearAll();
}
