package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.ui.headview.FortuneListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A visitor taps the room's online count: the online tab of the ranks lists the users in the room; a row opens the user's card.
 * A fortune list page recreated by the system still loads its rank.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomRankTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void onlineUsersThenCard() {
        BackendServer.store().roomGiftForTest("20001", "10000", "10001", 520); // an earlier gift in the room: 小助手 to 兰兰
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        ActivityController<RoomActivity> room = RoomSteps.open("20001", "10002").room;

        AppTestSupport.tap(room.get().findViewById(R.id.rl_online));
        AppTestSupport.waitUntil("the ranks dialog", 10000, () -> room.get().getSupportFragmentManager().findFragmentByTag("show dialog") != null);
        DialogFragment ranks = (DialogFragment) room.get().getSupportFragmentManager().findFragmentByTag("show dialog");
        AppTestSupport.drawFrames(ranks.getDialog().getWindow().getDecorView()); // the dialog slides to the online tab 100 ms after it shows
        AppTestSupport.waitUntil("the online list", 10000, () -> onlineList(ranks) != null && onlineList(ranks).getChildCount() == 1);
        RecyclerView online = onlineList(ranks);
        assertEquals("小安", ((TextView) online.getChildAt(0).findViewById(R.id.tv_nike_name)).getText().toString());

        AppTestSupport.tap(online.getChildAt(0).findViewById(R.id.cl));
        AppTestSupport.waitUntil("the user card", 10000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_follow) != null
                && "小安".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString()));
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals(true, card.isShowing());
        card.onBackPressed();   // the back key closes it

        // the wealth tab ranks the room's givers
        AppTestSupport.tap(ranks.getView().findViewById(R.id.ll_wealth_title));
        AppTestSupport.waitUntil("the wealth rank", 10000, () -> "小助手".equals(firstOf(ranks, RoomListWealthFragment.class)));

        // a fortune list page the system recreates (the phone turned) still loads the room's day rank
        RoomInfoEntity info = new RoomInfoEntity();
        info.setRid(20001);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FortuneListFragment.Companion.getInstance(info, FortuneListFragment.Type.DayFens), "day").commitNow();
        host.recreate();
        Fragment page = host.get().getSupportFragmentManager().findFragmentByTag("day");
        AppTestSupport.waitUntil("the recreated page's rank", 10000, () -> {
            RecyclerView list = page.getView().findViewById(R.id.rv_fens);
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
    }

    /** The first name on a rank tab's day podium. */
    private static String firstOf(DialogFragment ranks, Class<?> tab) {
        for (androidx.fragment.app.Fragment page : ranks.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(page) && page.getView() != null) {
                return ((TextView) page.getView().findViewById(R.id.tv_user_name_one)).getText().toString();
            }
        }
        return null;
    }

    /** The online tab's list (the third page of the ranks' pager), once its rows are bound. */
    private static RecyclerView onlineList(DialogFragment ranks) {
        for (androidx.fragment.app.Fragment page : ranks.getChildFragmentManager().getFragments()) {
            if (page instanceof RoomListUserFragment && page.getView() != null) {
                return page.getView().findViewById(R.id.recy);
            }
        }
        return null;
    }
}
