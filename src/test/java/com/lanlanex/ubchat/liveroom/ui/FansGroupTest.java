package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A visitor opens the owner's card from the room info, taps the fans badge and joins the owner's fans group, paying its price. */
@RunWith(RobolectricTestRunner.class)
public class FansGroupTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void joinAnchorsFansGroup() {
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        ActivityController<RoomActivity> room = RoomSteps.open("20001", "10002").room;

        room.get().findViewById(R.id.clHead).performClick();
        latestDialogWith(R.id.cl_click).findViewById(R.id.cl_click).performClick();
        AppTestSupport.waitUntil("the owner's card with the fans badge", 10000, () -> ShadowDialog.getLatestDialog().findViewById(R.id.img_fans) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.img_fans).getVisibility() == View.VISIBLE);
        ShadowDialog.getLatestDialog().findViewById(R.id.img_fans).performClick();

        Dialog fans = latestDialogWith(R.id.ll_join_fens);
        TextView join = fans.findViewById(R.id.tv_join_fens);
        AppTestSupport.waitUntil("the group's price", 10000, () -> "加入粉丝团守护TA (10钻石)".equals(join.getText().toString()));
        fans.findViewById(R.id.ll_join_fens).performClick();

        AppTestSupport.waitUntil("the welcome", 10000, () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_til) != null
                && "兰兰的粉丝团".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_til)).getText().toString()));
        assertEquals(true, BackendServer.store().fansGroupForTest("10001").contains("10002"));
        assertEquals("10", BackendServer.store().balanceForTest("10002", "money"));
    }

    private static Dialog latestDialogWith(int id) {
        AppTestSupport.waitUntil("a dialog", 10000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
