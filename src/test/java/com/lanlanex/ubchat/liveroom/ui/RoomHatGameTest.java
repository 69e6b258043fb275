package com.lanlanex.ubchat.liveroom.ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.LiveRoomMicListView;
import com.lanlanex.ubchat.liveroom.ui.roomfooter.RoomFooterLayout;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The hat game: the host starts the heart game (its first stage shows over the seats), a rose to the guest on seat 1 puts the upper
 *  row's hat (Lv.1) on that guest's seat. */
@RunWith(RobolectricTestRunner.class)
public class RoomHatGameTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void aGiftPutsTheHatOnTheSeat() {
        AppTestSupport.logIn("13800000001");
        BackendServer.store().seatForTest("10001", "20001", 0);
        BackendServer.store().seatForTest("10002", "20001", 1);
        CcProxy.startRoomActivity("{\"rid\":20001}");
        View screen = RoomSteps.open("20001", "10001").room.get().getWindow().getDecorView();
        LiveRoomMicListView seats = RoomSteps.find(screen, LiveRoomMicListView.class);
        AppTestSupport.waitUntil("the guest on seat 1", 10000,
                () -> seats.getAllMicList().stream().filter(m -> !android.text.TextUtils.isEmpty(m.getUid())).count() == 2);
        MicStatusManager.getInstance().getHostStatus().setSelfOnHostMic(true);

        LiveBus.getInstance().postValue(LiveEventKeys.SHOW_ROOM_SETTING, true);
        Dialog menu = latestDialogWith(R.id.rv_func);
        AppTestSupport.waitUntil("the entry 心动", 5000, () -> row(menu, "心动") != null);
        row(menu, "心动").performClick();
        latestDialogWith(R.id.tv_start).findViewById(R.id.tv_start).performClick();
        TextView stage = seats.findViewById(R.id.tv_state);
        AppTestSupport.waitUntil("the first stage over the seats", 10000, () -> "1.嘉宾交流".contentEquals(stage.getText()));

        RoomSteps.find(screen, RoomFooterLayout.class).findViewById(R.id.iv_gift).performClick();
        AppTestSupport.waitUntil("the gift panel", 10000, () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_send_ok) != null
                && row(ShadowDialog.getLatestDialog(), "玫瑰") != null);
        Dialog panel = ShadowDialog.getLatestDialog();
        row(panel, "玫瑰").performClick();
        panel.findViewById(R.id.allMicSwitch).performClick();
        panel.findViewById(R.id.tv_send_ok).performClick();

        RecyclerView seatList = seats.findViewById(R.id.rv_list);
        AppTestSupport.waitUntil("the hat on seat 1", 10000, () -> "Lv.1".contentEquals(
                ((TextView) seatList.getChildAt(0).findViewById(R.id.tv_woman_level)).getText()) && seatList.getChildAt(0).findViewById(R.id.tv_woman_level).isShown());
    }

    private static Dialog latestDialogWith(int id) {
        AppTestSupport.waitUntil("a dialog", 10000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The list row (a child of a RecyclerView) showing the text, or null. */
    private static View row(Dialog dialog, String text) {
        View label = find(dialog.getWindow().getDecorView(), text);
        while (label != null && !(label.getParent() instanceof RecyclerView)) {
            label = (View) label.getParent();
        }
        return label;
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
