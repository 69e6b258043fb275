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

/** The hat game (the heart game's rounds): the owner, a guest on seat 1, starts it (its first stage shows over the seats); a rose to
 *  the seats puts a row's hat (Lv.1) on a seat; in the pick stage the owner picks a heart on the other row (the guest on seat 5). */
@RunWith(RobolectricTestRunner.class)
public class RoomHatGameTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void aGiftPutsAHatOnASeatThenTheOwnerPicksAHeart() {
        AppTestSupport.logIn("13800000001");
        BackendServer.store().seatForTest("10001", "20001", 1);
        BackendServer.store().seatForTest("10002", "20001", 5);
        CcProxy.startRoomActivity("{\"rid\":20001}");
        View screen = RoomSteps.open("20001", "10001").room.get().getWindow().getDecorView();
        LiveRoomMicListView seats = RoomSteps.find(screen, LiveRoomMicListView.class);
        AppTestSupport.waitUntil("the two guests on the seats", 10000,
                () -> seats.getAllMicList().stream().filter(m -> !android.text.TextUtils.isEmpty(m.getUid())).count() == 2);

        menuEntry("心动").performClick();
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

        View seatList = seats.findViewById(R.id.rv_list);
        AppTestSupport.waitUntil("a hat on a seat", 10000, () -> find(seatList, "Lv.1") != null && find(seatList, "Lv.1").isShown());

        settle();
        menuEntry("心动").performClick();
        latestDialogWith(R.id.iv_heart).findViewById(R.id.tv_next).performClick();
        Dialog pick = latestDialogWith(R.id.recycler_view);
        AppTestSupport.waitUntil("the guest on the other row", 10000, () -> row(pick, "小安") != null);
        row(pick, "小安").performClick();
        pick.findViewById(R.id.tv_start).performClick();
        AppTestSupport.waitUntil("the pick at the server", 10000, () -> "10002".equals(BackendServer.store().heartPicksForTest("20001").get("10001")));
    }

    /** An entry of the room's manager menu (the footer's tool menu). */
    private static View menuEntry(String name) {
        LiveBus.getInstance().postValue(LiveEventKeys.SHOW_ROOM_SETTING, true);
        Dialog menu = latestDialogWith(R.id.rv_func);
        AppTestSupport.waitUntil("the entry " + name, 5000, () -> row(menu, name) != null);
        return row(menu, name);
    }

    /** Lets the room's looper run for a while (the closed dialogs' windows go away before the menu opens again). */
    private static void settle() {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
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
