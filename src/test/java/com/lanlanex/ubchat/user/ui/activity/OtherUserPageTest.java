/*
 * Seeds user 10001 with one photo post, a rose gift from 10002, and an approved voice upload, then
 * opens her page as 10002. The test polls until the page shows the post count, the rose in the
 * received gifts, and the voice signature view with its label.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Another user's page shows the count of the user's latest posts, the gifts the user received and her voice signature's key. */
@RunWith(RobolectricTestRunner.class)
public class OtherUserPageTest {

    /**
     * Starts the backend once for the class.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void showsLatestPostsAndGiftsReceived() throws Exception {
        // One post gives an expected count of 1 in the latest-posts label.
        BackendServer.store().addSquareMediaPostForTest("10001", "山顶的照片", "photo", "peak.jpg");
        BackendServer.store().giftForTest("10002", "10001", "1"); // a rose
        BackendServer.store().uploadedForTest("10001", "voice", "hello.mp3");
        // Marks her voice upload as reviewed, so the page shows the voice signature.
        BackendServer.store().reviewVoiceForTest("10001", "1");
        AppTestSupport.logIn("13800000002");
        CcProxy.openUserPage("10001");
        Activity page = Robolectric.buildActivity(InformationDetailsOtherActivity.class,
                AppTestSupport.waitForStart(InformationDetailsOtherActivity.class)).setup().get();

        TextView posts = page.findViewById(R.id.tv_dt);
        // The label joins its title and the count with a middle dot.
        AppTestSupport.waitUntil("the latest posts", 10000, () -> "最新动态·1".contentEquals(posts.getText()));
        AppTestSupport.waitUntil("the gifts received", 10000, () -> AppTestSupport.texts(page.findViewById(R.id.recy_gift)).contains("玫瑰"));
        View voice = page.findViewById(R.id.userInRoomState);
        // The view starts hidden and is made visible once her data has loaded, so visibility is
        // polled.
        AppTestSupport.waitUntil("her voice signature", 10000, () -> voice.getVisibility() == View.VISIBLE);
        assertTrue(AppTestSupport.texts(voice).contains("语音签名"));
    }
}
