/*
 * Makes a seed user an anchor in the store and checks that the mine tab's anchor entry opens the
 * room list with exactly that user's room. The list's income link must then open the income web
 * page. webView is the depth-first WebView search that AnchorApplyTest also uses.
 */
package com.lanlanex.ubchat.user.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.liveroom.ui.MyRoomListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An anchor (identity 2): the mine tab's anchor entry says "my room" and opens it; the income link there opens the income page. */
@RunWith(RobolectricTestRunner.class)
public class AnchorRoomsTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void anchorOpensMyRoomAndIncome() {
        // identity 2 is granted before the mine tab opens, so its first load shows the anchor
        // entry.
        BackendServer.store().grantForTest("10001", "identity", 2);
        Activity main = MineTabTest.openMineTab("13800000001");
        TextView entry = main.findViewById(R.id.tv_applyAnchor);
        AppTestSupport.waitUntil("the anchor entry", 10000, () -> "我的房间".contentEquals(entry.getText()));

        AppTestSupport.tap(main.findViewById(R.id.rl_anchor));
        Activity rooms = Robolectric.buildActivity(MyRoomListActivity.class, AppTestSupport.waitForStart(MyRoomListActivity.class)).setup().get();
        RecyclerView list = rooms.findViewById(R.id.recy);
        // The room list fills asynchronously; exactly one row is expected for this user.
        AppTestSupport.waitUntil("my rooms", 10000, () -> list.getChildCount() == 1);
        assertEquals("兰兰的语音房", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        TextView income = rooms.findViewById(R.id.tv_my_money);
        // The income link must be visible for an anchor before it is tapped.
        assertEquals(View.VISIBLE, income.getVisibility());
        AppTestSupport.tap(income);
        Activity page = Robolectric.buildActivity(ShowWebActivity.class, AppTestSupport.waitForStart(ShowWebActivity.class)).setup().get();
        String url = shadowOf((android.webkit.WebView) webView(page.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.contains("/mobile/#/anchorincome"));
    }

    /**
     * Walks the view tree depth-first and returns the first WebView it meets in pre-order, or null
     * when the subtree holds none.
     */
    static View webView(View view) {
        if (view instanceof android.webkit.WebView) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = webView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
