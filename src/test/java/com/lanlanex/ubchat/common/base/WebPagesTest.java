/*
 * Drives the task centre web page under Robolectric. It opens the mine tab, taps its activity row,
 * builds the ShowWebActivity that the tap started, and finds its WebView. webView walks the view
 * tree depth first, and pageCalls invokes a bridge method by reflection, as the page's script
 * would. Each bridge call is checked by its effect: a javascript: URL loaded back into the page, a
 * started activity, or the clipboard. Finally, after a load outside the app's hosts, the myFun
 * interface must hand out no user data.
 */
package com.lanlanex.ubchat.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.liveroom.ui.RoomActivity;
import com.lanlanex.ubchat.user.ui.activity.UserRechargeActivity;
import com.lanlanex.ubchat.user.ui.mine.MineTabTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/** The task centre H5 page from the mine tab and what the page asks of the app through its bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @BeforeClass
    public static void backend() {
        // Started once for the class, so every request the screens make is answered by the local
        // backend.
        AppTestSupport.startBackend();
    }

    /**
     * Returns the first WebView in depth-first order, or null when the tree holds none.
     */
    private static WebView webView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = webView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page's script calling the app: window.AndroidWebView.name(args). */
    private static void pageCalls(ShadowWebView web, String name, Object... args) throws Exception {
        Object bridge = web.getJavascriptInterface("AndroidWebView");
        // getMethods includes inherited public methods. The first one with a matching name and
        // argument count is called, so overloads with the same count are not told apart.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.invoke(bridge, args);
                return;
            }
        }
        // Fails the test instead of doing nothing when the bridge lacks the method.
        throw new AssertionError("no bridge method " + name);
    }

    @Test
    public void taskCentrePageAndItsBridge() throws Exception {
        Activity main = MineTabTest.openMineTab("13800000002");
        AppTestSupport.waitUntil("the user info", 10000, () -> ((TextView) main.findViewById(R.id.tv_nick_name)).getText().length() > 0);
        AppTestSupport.tap(main.findViewById(R.id.rl_activity));
        // waitForStart hands back the intent the tap started. Building the activity from it gives
        // the page the extras the mine tab sent.
        Activity page = Robolectric.buildActivity(ShowWebActivity.class, AppTestSupport.waitForStart(ShowWebActivity.class)).setup().get();
        ShadowWebView web = shadowOf(webView(page.getWindow().getDecorView()));
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().contains("/mobile/#/taskcenterpg"));

        // the page asks who the user is: the app answers into the page's winOcx.getUserInfo
        pageCalls(web, "getUserInfomation");
        // The app answers by loading a javascript: URL, so the last loaded URL is polled until it
        // becomes that call. The call must carry the logged-in user's id.
        AppTestSupport.waitUntil("the user info in the page", 10000, () -> web.getLastLoadedUrl().startsWith("javascript:winOcx.getUserInfo("));
        assertTrue(web.getLastLoadedUrl().contains("10002"));

        // the page's recharge task opens the recharge screen
        pageCalls(web, "recharge");
        AppTestSupport.waitForStart(UserRechargeActivity.class);

        // the page shares its link: the share panel copies it
        pageCalls(web, "shareLink", "任务中心", "https://share.example/task");
        // cp_dia is the copy row of the share dialog that shareLink opened.
        AppTestSupport.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.cp_dia));
        android.content.ClipboardManager clip = (android.content.ClipboardManager) page.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        org.junit.Assert.assertEquals("https://share.example/task", clip.getText().toString());

        // the page opens a room
        pageCalls(web, "func_gotoRoomInfo", "20001");
        AppTestSupport.waitForStart(RoomActivity.class);

        // the page's script reads the user's data; a page outside the app's hosts that it goes on to gets none
        Object myFun = web.getJavascriptInterface("myFun");
        assertTrue(myFun.getClass().getMethod("getUserData").invoke(myFun).toString().contains("10002"));
        // Completes the first page's load through the client callbacks, so the next load is seen
        // as a new page.
        web.performSuccessfulPageLoadClientCallbacks();
        webView(page.getWindow().getDecorView()).loadUrl("https://outside.example/page");
        // Runs queued main-thread work, so the app's reaction to the outside load has happened
        // before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(myFun.getClass().getMethod("getUserData").invoke(myFun).toString().contains("10002"));
        // Once the page has left the app's hosts, getNcodeAndTime returns an empty string.
        assertEquals("", myFun.getClass().getMethod("getNcodeAndTime").invoke(myFun));
        pageCalls(web, "getUserInfomation");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // getUserInfomation then loads nothing, so the last URL is still the outside page.
        assertEquals("https://outside.example/page", web.getLastLoadedUrl());
    }
}
