/*
 * Gives a seed user the real-name flag in the store, opens the mine tab as that user and checks
 * the anchor entry's texts. It then follows the entry to the web page and reads the URL the
 * WebView last loaded. The WebView search is shared with AnchorRoomsTest.
 */
package com.lanlanex.ubchat.user.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.base.ShowWebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A real-name certified ordinary user (identity 1): the mine tab's anchor entry offers the application and opens its page. */
@RunWith(RobolectricTestRunner.class)
public class AnchorApplyTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void certifiedUserOpensTheApplication() {
        // The flag is granted before the mine tab opens, so the tab's first load already sees it.
        BackendServer.store().grantForTest("10002", "is_realname_auth", 1);
        Activity main = MineTabTest.openMineTab("13800000002");
        TextView entry = main.findViewById(R.id.tv_applyAnchor);
        // contentEquals compares the literal with the view's CharSequence directly; the poll waits
        // for the user data to fill the entry.
        AppTestSupport.waitUntil("the apply entry", 10000, () -> "主播申请".contentEquals(entry.getText()));
        assertEquals("去申请", ((TextView) main.findViewById(R.id.tv_user_apply_status)).getText().toString());

        AppTestSupport.tap(main.findViewById(R.id.rl_anchor));
        Activity page = Robolectric.buildActivity(ShowWebActivity.class, AppTestSupport.waitForStart(ShowWebActivity.class)).setup().get();
        // The page's WebView is found by a depth-first search from the decor view, and its shadow
        // reports the URL last loaded.
        String url = shadowOf((WebView) AnchorRoomsTest.webView(page.getWindow().getDecorView())).getLastLoadedUrl();
        // The full URL is passed as the assertion message, so a failure shows what was loaded.
        assertTrue(url, url.contains("/mobile/#/zbApply?versions="));
    }
}
