/*
 * Opens user 10001's page once the store says 10000 guards her, taps the guardian avatar, and
 * checks the guardian list it opens: its title, a row for the guardian, and a back key that
 * finishes the activity.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Another user's guardians: the guardian's avatar on her page opens the list of those who guard her, under its title,
 * a row each; its back key closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class GuardianListTest {

    /**
     * Brings up the backend once for the class.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void guardianAvatarOpensTheGuardRows() {
        // Seeds the guard relation before login, so the page's first load already has a guardian
        // to show.
        BackendServer.store().guardForTest("10000", "10001");
        AppTestSupport.logIn("13800000002");
        CcProxy.openUserPage("10001");
        Activity page = Robolectric.buildActivity(InformationDetailsOtherActivity.class, AppTestSupport.waitForStart(InformationDetailsOtherActivity.class)).setup().get();
        View guardian = page.findViewById(R.id.img_other_head);
        // The avatar is visible only when the page finds a guardian, so waiting for it also
        // confirms the seed took effect.
        AppTestSupport.waitUntil("the guardian's avatar", 10000, () -> guardian.getVisibility() == View.VISIBLE);
        AppTestSupport.tap(guardian);

        Activity list = Robolectric.buildActivity(GuardianOtherActivity.class, AppTestSupport.waitForStart(GuardianOtherActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // Polls until the row shows, since the list loads from the backend.
        AppTestSupport.waitUntil("the guardian's row", 10000, () -> AppTestSupport.texts(rows).contains("小助手"));
        // The title carries the guarded user's name.
        assertEquals("守护兰兰的人", ((TextView) list.findViewById(R.id.guardTitle)).getText().toString());
        AppTestSupport.tap(list.findViewById(R.id.iv_left_btn));
        // The back key finishes the list activity, and isFinishing reports that right after the
        // tap.
        assertTrue(list.isFinishing());
    }
}
