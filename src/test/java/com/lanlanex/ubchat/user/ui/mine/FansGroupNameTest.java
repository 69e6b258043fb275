/*
 * Opens the mine tab as the seed anchor and follows the fans entry to the groups list, then to the
 * anchor's own group page. The group is renamed on the edit screen, and the test checks the new
 * name in the store and again on the group page. The group page's controller is kept so its
 * lifecycle can be driven after the edit screen closes.
 */
package com.lanlanex.ubchat.user.ui.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.user.ui.activity.fans.EditFansNameActivity;
import com.lanlanex.ubchat.user.ui.activity.fans.HostFansActivity;
import com.lanlanex.ubchat.user.ui.activity.fans.UserFansActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The anchor (a room's owner) opens the mine tab's fans groups, then the own group's page, and renames the group. */
@RunWith(RobolectricTestRunner.class)
public class FansGroupNameTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void anchorRenamesTheGroup() {
        Activity main = MineTabTest.openMineTab("13800000001");
        AppTestSupport.tap(main.findViewById(R.id.rl_fans));
        Activity groups = Robolectric.buildActivity(UserFansActivity.class, AppTestSupport.waitForStart(UserFansActivity.class)).setup().get();
        // The own-group header must be visible for this user before it is tapped.
        assertEquals(View.VISIBLE, groups.findViewById(R.id.ll_host_fans_top).getVisibility());
        AppTestSupport.tap(groups.findViewById(R.id.ll_host_fans_top));
        // The controller is kept, not just the activity, so the page can be paused and resumed
        // later.
        ActivityController<HostFansActivity> host = Robolectric.buildActivity(HostFansActivity.class, AppTestSupport.waitForStart(HostFansActivity.class)).setup();
        // The badge view is held and its subtree's texts are re-read, so the same view instance
        // must show both names.
        View badge = host.get().findViewById(R.id.cfiv);
        AppTestSupport.waitUntil("the group's name", 10000, () -> AppTestSupport.texts(badge).contains("兰兰"));

        AppTestSupport.tap(host.get().findViewById(R.id.iv_edit_host_fans_name));
        Activity edit = Robolectric.buildActivity(EditFansNameActivity.class, AppTestSupport.waitForStart(EditFansNameActivity.class)).setup().get();
        ((EditText) edit.findViewById(R.id.et_name)).setText("兰粉团");
        AppTestSupport.tap(edit.findViewById(R.id.tv_confirm));
        // The edit screen closing is the sign the save succeeded; the store is checked right
        // after.
        AppTestSupport.waitUntil("the name saved", 10000, edit::isFinishing);
        assertEquals("兰粉团", BackendServer.store().fansTitleForTest("10001"));

        // Pausing and resuming the group page makes it show the saved name again without
        // rebuilding the activity.
        host.pause().resume();
        AppTestSupport.waitUntil("the new name", 10000, () -> AppTestSupport.texts(badge).contains("兰粉团"));
    }
}
