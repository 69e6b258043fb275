/*
 * Sets up a backend that shows the sign-in window and forces new users into a named room. The test
 * then signs a new user up, completes the profile with a random name, gender and birthday, and
 * steps through label editing to the main tab. Advancing the clock brings up the task popup, which
 * is closed through its JavaScript bridge, and the forced room entry follows. Last, it checks that
 * the avatar from sign-up was kept and appears on the user's home page.
 */
package com.lanlanex.ubchat.user.ui.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.ui.RoomActivity;
import com.lanlanex.ubchat.ui.main.MainTabActivity;
import com.lanlanex.ubchat.user.ui.activity.UserDetailsActivity;
import com.lanlanex.ubchat.user.ui.activity.user_info.MyLabelEditActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Right after signing up, the main tab shows the daily sign-in popup (the task page as a dialog);
 * when it is closed, the room the server names for new users is entered. Her profile completed with
 * the recommended name and head, she keeps the avatar she got at sign-up, and her home page shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserStartChecksTest {

    private static final String PHONE = "13912345071";

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
        // These store settings are made once, after the backend starts and before any activity is
        // built, so the main tab reads them on its first load.
        BackendServer.store().appConfigForTest().put("sign_window", 1);
        // With is_true set to 1, the room named by into_room, 20001, is the one the app must
        // enter.
        BackendServer.store().mainTab.forceIntoRoom.put("is_true", 1);
        BackendServer.store().mainTab.forceIntoRoom.put("into_room", "20001");
    }

    @Test
    public void signInPopupThenForcedRoom() throws Exception {
        // signUp returns the intent for the profile completion page of a freshly signed-up
        // account.
        Activity page = Robolectric.buildActivity(SubPageActivity.class, ProfileCompletionTest.signUp(PHONE)).setup().get();
        // The head is recorded before the random-name tap, so a later head change can be compared
        // against it.
        Object signedUpHead = BackendServer.store().userByPhoneForTest(PHONE).get("headimage");
        AppTestSupport.tap(page.findViewById(R.id.ll_random));
        EditText name = page.findViewById(R.id.et_nike_name);
        AppTestSupport.waitUntil("a random name", 10000, () -> name.getText().length() > 0);
        // The gender tap opens a dialog, which is confirmed on the next line.
        AppTestSupport.tap(page.findViewById(R.id.tv_man));
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_certification));
        // The birthday row opens a picker dialog whose submit keeps its default value.
        AppTestSupport.tap(page.findViewById(R.id.ll_birthday));
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
        AppTestSupport.tap(page.findViewById(R.id.done));
        Activity labels = Robolectric.buildActivity(MyLabelEditActivity.class, AppTestSupport.waitForStart(MyLabelEditActivity.class)).setup().get();
        // The label screen's operation button moves on to the main tab without picking labels.
        AppTestSupport.tap(labels.findViewById(R.id.tv_operation));
        Activity main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.waitForStart(MainTabActivity.class)).setup().get();
        // Advancing the main looper's clock by 4 seconds runs work the main tab delays, which
        // includes starting the popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Intent popup = AppTestSupport.waitForStart(ShowWebActivity.class);
        assertTrue(popup.getStringExtra("web_url").contains("/mobile/#/taskPop"));
        ShowWebActivity web = Robolectric.buildActivity(ShowWebActivity.class, popup).setup().get();
        android.webkit.WebView view = findWebView(web.getWindow().getDecorView());
        // The page registers a JavaScript interface named AndroidWebView; its goToBack method is
        // called by reflection because its type is not referenced here.
        Object bridge = shadowOf(view).getJavascriptInterface("AndroidWebView");
        bridge.getClass().getMethod("goToBack").invoke(bridge);   // the page's close button

        Intent room = AppTestSupport.waitForStart(RoomActivity.class);
        // The room intent must carry room 20001, as set in the store.
        assertEquals(20001, ((RoomInfoEntity) room.getSerializableExtra(RoomActivity.KEY_ANCHOR)).getRid());

        // the recommended head that came with the random name is a served picture: she keeps her avatar, and her home page's wall shows it
        assertEquals(signedUpHead, BackendServer.store().userByPhoneForTest(PHONE).get("headimage"));
        AppTestSupport.tap(main.findViewById(R.id.mainBottomTab).findViewById(R.id.tv_tab_mine));
        AppTestSupport.tap(main.findViewById(R.id.tv_user_home));
        Activity home = Robolectric.buildActivity(UserDetailsActivity.class, AppTestSupport.waitForStart(UserDetailsActivity.class)).setup().get();
        ViewGroup wall = home.findViewById(R.id.userHeadImageBg);
        // The wall must hold exactly one image whose drawable is a loaded bitmap with a width
        // above zero, meaning the avatar picture was actually decoded.
        AppTestSupport.waitUntil("her avatar on the wall", 10000, () -> wall.getChildCount() == 1 && ((ImageView) wall.getChildAt(0)).getDrawable() instanceof BitmapDrawable
                && ((ImageView) wall.getChildAt(0)).getDrawable().getIntrinsicWidth() > 0);
    }

    /**
     * Same depth-first search as AnchorRoomsTest.webView, returning the typed WebView or null.
     */
    private static android.webkit.WebView findWebView(android.view.View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
