/*
 * Walks the avatar-frame tab of the dress center against the test backend: a frame is given to the
 * account, the pager's first page must list it, and two taps on the confirm bar wear it and then
 * take it off, each checked both in the backend store and in the bar's label. Next the nickname is
 * changed to one containing a percent sign, and the test checks that it shows in the dress
 * center's carEffect line and in MyStoreActivity's, including after a purchase event makes that
 * screen reload its text.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.ui.main.MainTabActivity;
import com.lanlanex.ubchat.user.data.model.MineDressBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Mine -> the dress center: my frames (the backpack) list what I own; wear one, then take it off again; a name with a % shows there and in 我的商店. */
@RunWith(RobolectricTestRunner.class)
public class BackpackTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void wearsAndTakesOffAFrame() {
        Activity main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000002")).setup().get();
        // The frame is given before the dress center opens, so the screen's first load already
        // includes it.
        BackendServer.store().giveDressForTest("10002", "101");   // 星光头像框, bought earlier
        AppTestSupport.tap(main.findViewById(R.id.mainBottomTab).findViewById(R.id.tv_tab_mine));
        AppTestSupport.tap(main.findViewById(R.id.rl_dress_center));
        Activity dress = Robolectric.buildActivity(MyStoreNewActivity.class, AppTestSupport.waitForStart(MyStoreNewActivity.class)).setup().get();
        ViewPager pager = dress.findViewById(R.id.viewPager);
        // Page 0 of the pager holds the frames list; its view is read only after the activity's
        // setup has created it.
        RecyclerView frames = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).requireView().findViewById(R.id.recyclerView);
        TextView confirm = dress.findViewById(R.id.tv_confirm);
        // Two rows are expected, and the assertion below reads the owned frame from index 1.
        AppTestSupport.waitUntil("my frames", 10000, () -> frames.getChildCount() == 2);
        AppTestSupport.waitUntil("the count", 10000, () -> "数量1".contentEquals(((TextView) dress.findViewById(R.id.tv_num)).getText()));
        assertTrue(AppTestSupport.texts(frames.getChildAt(1)).contains("星光头像框"));

        // Selecting the row first decides which item the confirm bar's wear call is for.
        AppTestSupport.tap(frames.getChildAt(1));
        AppTestSupport.tap(dress.findViewById(R.id.ll_confirm));
        // Both are awaited: the store proves the wear reached the backend, and the label proves
        // the screen took its answer.
        AppTestSupport.waitUntil("worn", 10000, () -> "101".equals(BackendServer.store().wornDressForTest("10002", 2)));
        AppTestSupport.waitUntil("the take-off word", 10000, () -> "取消佩戴".contentEquals(confirm.getText()));

        // A second tap on the same bar now takes the frame off; assertNull after the label change
        // checks that the store was cleared as well.
        AppTestSupport.tap(dress.findViewById(R.id.ll_confirm));
        AppTestSupport.waitUntil("the wear word", 10000, () -> "确认佩戴".contentEquals(confirm.getText()));
        assertNull(BackendServer.store().wornDressForTest("10002", 2));

        // a new name with a % shows in my dress, and in 我的商店 (opened by no screen today) also once a renewal reloads it
        AppTestSupport.tap(main.findViewById(R.id.iv_head));
        // Robolectric only records a started activity, so each screen is built by hand from the
        // intent waitForStart returns.
        Activity user = Robolectric.buildActivity(UserActivity.class, AppTestSupport.waitForStart(UserActivity.class)).setup().get();
        AppTestSupport.tap(user.findViewById(R.id.ll_nickname));
        Activity nick = Robolectric.buildActivity(UpdateUserInfoActivity.class, AppTestSupport.waitForStart(UpdateUserInfoActivity.class)).setup().get();
        ((EditText) nick.findViewById(R.id.et_text)).setText("小安100%");
        AppTestSupport.tap(nick.findViewById(R.id.iv_fqbar_right_text));
        // The editor finishes only once the save is accepted, so isFinishing marks the new name as
        // stored.
        AppTestSupport.waitUntil("the new name", 10000, nick::isFinishing);
        AppTestSupport.tap(main.findViewById(R.id.rl_dress_center));
        Activity again = Robolectric.buildActivity(MyStoreNewActivity.class, AppTestSupport.waitForStart(MyStoreNewActivity.class)).setup().get();
        // The check uses contains on the line's text, so a % in the name must come through intact
        // whatever text surrounds it.
        AppTestSupport.waitUntil("her name in my dress", 10000, () -> ((TextView) again.findViewById(R.id.carEffect)).getText().toString().contains("小安100%"));
        MyStoreActivity.Companion.open(main, null);
        TextView line = Robolectric.buildActivity(MyStoreActivity.class, AppTestSupport.waitForStart(MyStoreActivity.class)).setup().get().findViewById(R.id.carEffect);
        AppTestSupport.waitUntil("her name in the store", 10000, () -> line.getText().toString().contains("小安100%"));
        // The CharSequence instance is kept so the wait below can detect a new setText by
        // identity, even if the new text reads the same.
        CharSequence shown = line.getText();
        // Money is granted so the purchase that the event leads to can go through.
        BackendServer.store().grantForTest("10002", "money", 300);
        MineDressBean frame = new MineDressBean(false, null);
        frame.setId("101");
        frame.setName("星光头像框");
        LiveBus.getInstance().postEvent(MyStoreActivity.EVENT_PURCHASE_FRAME, frame);   // an expired frame's 购买
        // DressStoreTest.dialogWith finds the confirm dialog by its message; confirming triggers
        // the reload the next wait looks for.
        AppTestSupport.tap(DressStoreTest.dialogWith("是否购买“星光头像框”头像框").findViewById(R.id.tv_message_confirm));
        AppTestSupport.waitUntil("the reload", 10000, () -> line.getText() != shown);
        assertTrue(line.getText().toString().contains("小安100%"));
    }
}
