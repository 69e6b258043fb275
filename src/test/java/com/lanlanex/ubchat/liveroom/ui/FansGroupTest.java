package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.liveroom.data.model.chat.SpeakMsgBodyEntity;
import com.lanlanex.ubchat.ui.main.MainTabActivity;
import com.lanlanex.ubchat.user.ui.activity.fans.UserFansActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A visitor opens the owner's card from the room info, taps the fans badge and joins the owner's fans group (under the name
 * the owner gave it), paying its price; then finds it in the mine tab's fans groups, wears its badge and leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class FansGroupTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void joinWearBadgeLeave() {
        // Set before any screen loads, so every later view shows 兰粉团 as the group's name.
        BackendServer.store().nameFansGroupForTest("10001", "兰粉团");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000002")).setup().get();
        AppTestSupport.tap(RoomSteps.hallTile(main, "兰兰的语音房"));
        RoomSteps entered = RoomSteps.open("20001", "10002");
        ActivityController<RoomActivity> room = entered.room;

        RoomSteps.ownerCard(room.get(), "兰兰");
        // The badge appears only after the card's data arrives, so its visibility is polled.
        AppTestSupport.waitUntil("the owner's card with the fans badge", 10000, () -> ShadowDialog.getLatestDialog().findViewById(R.id.img_fans) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.img_fans).getVisibility() == View.VISIBLE);
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.img_fans));

        Dialog fans = RoomSteps.latestDialogWith(R.id.ll_join_fens);
        TextView join = fans.findViewById(R.id.tv_join_fens);
        // The price text is filled in from the backend and must read 10 diamonds.
        AppTestSupport.waitUntil("the group's price", 10000, () -> "加入粉丝团守护TA (10钻石)".equals(join.getText().toString()));
        assertEquals(true, AppTestSupport.texts(fans.findViewById(R.id.tv_fans_part_brand)).contains("兰粉团"));
        AppTestSupport.tap(fans.findViewById(R.id.ll_join_fens));

        AppTestSupport.waitUntil("the welcome", 10000, () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_til) != null
                && "兰兰的粉丝团".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_til)).getText().toString()));
        assertEquals(true, BackendServer.store().fansGroupForTest("10001").contains("10002"));
        // After paying, the visitor's money balance must read as the string 10.
        assertEquals("10", BackendServer.store().balanceForTest("10002", "money"));

        // the group's members (the fans dialog's list): the visitor, first
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_ok));
        AppTestSupport.tap(RoomSteps.ownerCard(room.get(), "兰兰").findViewById(R.id.img_fans));
        AppTestSupport.tap(RoomSteps.latestDialogWith(R.id.ll2).findViewById(R.id.ll2));
        Dialog members = RoomSteps.latestDialogWith(R.id.recy);
        AppTestSupport.waitUntil("the members", 10000, () -> AppTestSupport.texts(members.findViewById(R.id.recy)).contains("小安"));
        // cl_mine must be visible now that she is a member.
        assertEquals(View.VISIBLE, members.findViewById(R.id.cl_mine).getVisibility());
        members.onBackPressed();   // the back key closes it
        // Leaves the room, so the next steps start from the main screen.
        entered.exit("20001", "10002");

        // my fans groups: the owner's room with the group's badge; wear it, then leave the group (立即退出)
        AppTestSupport.tap(main.findViewById(R.id.mainBottomTab).findViewById(R.id.tv_tab_mine));
        AppTestSupport.tap(main.findViewById(R.id.rl_fans));
        Activity groups = Robolectric.buildActivity(UserFansActivity.class, AppTestSupport.waitForStart(UserFansActivity.class)).setup().get();
        RecyclerView list = groups.findViewById(R.id.rv_user_join_fans);
        // texts gathers the list's row texts. The group's row must show the room's, owner's and
        // group's names.
        AppTestSupport.waitUntil("my fans groups", 10000, () -> AppTestSupport.texts(list).containsAll(java.util.Arrays.asList("兰兰的语音房", "兰兰", "兰粉团")));
        AppTestSupport.tap(list.getChildAt(0).findViewById(R.id.iv_fans_type));
        // The badge counts as worn once the row's icon is drawn from icon_fans_1. The store must
        // then name owner 10001 as her worn badge.
        AppTestSupport.waitUntil("the badge worn", 10000, () -> shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.iv_fans_type)).getDrawable())
                .getCreatedFromResId() == R.mipmap.icon_fans_1);
        assertEquals("10001", BackendServer.store().fansBadgeForTest("10002"));
        // in the room again from the hall: her words carry the badge's name, not the room's number
        AppTestSupport.tap(main.findViewById(R.id.mainBottomTab).findViewById(R.id.tv_tab_hall));
        AppTestSupport.tap(RoomSteps.hallTile(main, "兰兰的语音房"));
        RoomActivity again = RoomSteps.open("20001", "10002").room.get();
        RoomSteps.say(again, "粉丝来了");
        AppTestSupport.waitUntil("her words", 10000, () -> RoomSteps.shows(again, "粉丝来了"));
        // Finds the chat line whose speak body holds her words, to read the sender data the room
        // attached to it.
        SpeakMsgBodyEntity words = (SpeakMsgBodyEntity) RoomSteps.lines(again).stream()
                .filter(l -> l.msgbody instanceof SpeakMsgBodyEntity && "粉丝来了".equals(((SpeakMsgBodyEntity) l.msgbody).content)).findFirst().get().msgbody;
        assertEquals("兰粉团", words.sender.getFans_title());
        // The fans-group screen is still alive behind the room, so its row's exit button is tapped
        // directly.
        AppTestSupport.tap(list.getChildAt(0).findViewById(R.id.iv_exit_fans_host));
        TextView leave = RoomSteps.latestDialogWith(R.id.tv_cancel).findViewById(R.id.tv_cancel);
        assertEquals("立即退出", leave.getText().toString());
        // 立即退出 confirms. Afterwards the list empties, the no-data view shows, and the store drops
        // both the membership and the badge.
        AppTestSupport.tap(leave);
        AppTestSupport.waitUntil("the group left", 10000, () -> list.getChildCount() == 0);
        assertEquals(View.VISIBLE, groups.findViewById(R.id.recycler_view_no_data).getVisibility());
        assertEquals(false, BackendServer.store().fansGroupForTest("10001").contains("10002"));
        assertNull(BackendServer.store().fansBadgeForTest("10002"));
    }
}
