/*
 * Runs the guard purchase and the guard takeover from the chat's 亲密度 key, with native graphics so
 * that text widths are real. Coins are granted and the chat with 10001 is opened, then the key
 * must show the IntimacyDialog2 offer, whose paid tap binds the guard. After the chat reloads the
 * peer, the key shows IntimacyDialog3. Another user is then made her guard and a second chat is
 * opened. There the key shows the IntimacyDialog4 takeover offer, whose tap pays and takes the
 * guard back. The shared helpers open the chat and repeat key taps until the chat shows the
 * reloaded state.
 */
package com.lanlanex.ubchat.msg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.msg.R;
import com.lanlanex.ubchat.msg.ui.dialog.IntimacyDialog2;
import com.lanlanex.ubchat.msg.ui.dialog.IntimacyDialog3;
import com.lanlanex.ubchat.msg.ui.dialog.IntimacyDialog4;
import com.lanlanex.ubchat.ui.main.MainTabActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Becoming a guard from the chat: the chat's intimacy key offers to guard the peer at the
 * server's price; with coins enough the user pays and guards her, and the key then shows the
 * guard the user holds and the days guarded, closed by its 关闭. When another user guards her
 * since, the key offers to take the guard over, and 守护TA pays and takes it. Text is measured as
 * drawn (native graphics), so the key row must leave the intimacy key a width a finger can tap,
 * and the dialogs their width, so their keys are drawn whole.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatGuardTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void intimacyKeyGuardsThePeer() {
        // 20 starting coins + 1000 = 1020; paying the 520 price leaves the 500 checked after the
        // tap.
        BackendServer.store().grantForTest("10002", "money", 1000); // 1020 coins
        Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000002")).setup();
        ChatView chatView = openChat();

        PrivateChatTest.clickText(chatView, "亲密度");
        AppTestSupport.waitUntil("the guard offer", 10000,
                () -> ShadowDialog.getLatestDialog() instanceof IntimacyDialog2 && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("520钻石", ((TextView) offer.findViewById(R.id.dialog_button_popup_text)).getText().toString());
        AppTestSupport.tap(offer.findViewById(R.id.dialog_button)); // 守护她
        // The offer closes once the paid bind has come back, so the store is only read after that.
        AppTestSupport.waitUntil("the guard bound", 10000, () -> !offer.isShowing());
        assertTrue(BackendServer.store().guardsForTest("10002", "10001"));
        assertEquals("500", BackendServer.store().balanceForTest("10002", "money"));

        // once the chat has reloaded the peer, the key shows the guard the user holds
        waitForGuardianDialog(chatView, IntimacyDialog2.class);
        assertEquals("LV.1 守护天使", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text1)).getText().toString());
        assertEquals("已守护 1天", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text2)).getText().toString());
        Dialog mine = ShadowDialog.getLatestDialog();
        AppTestSupport.tap(mine.findViewById(R.id.dialog_close)); // 关闭
        // The close tap dismisses the dialog at once, so no wait is needed before the check.
        assertFalse(mine.isShowing());

        // another user guards her since; in the chat opened again the key offers to take the guard over
        BackendServer.store().guardForTest("10000", "10001");
        // 500 + 520 = 1020, and paying the 520 takeover price brings the balance back to 500.
        BackendServer.store().grantForTest("10002", "money", 520);
        ChatView againView = openChat();
        PrivateChatTest.clickText(againView, "亲密度");
        AppTestSupport.waitUntil("the take-over offer", 10000,
                () -> ShadowDialog.getLatestDialog() instanceof IntimacyDialog4 && ShadowDialog.getLatestDialog().isShowing());
        Dialog takeOver = ShadowDialog.getLatestDialog();
        // The price label fills in after the dialog shows, so the wait is on its text.
        AppTestSupport.waitUntil("the price", 10000,
                () -> "需要 520钻石".contentEquals(((TextView) takeOver.findViewById(R.id.dialog_button_popup_text)).getText()));
        AppTestSupport.tap(takeOver.findViewById(R.id.dialog_button)); // 守护TA
        AppTestSupport.waitUntil("the guard taken over", 10000, () -> !takeOver.isShowing());
        assertEquals("500", BackendServer.store().balanceForTest("10002", "money"));
        // After the takeover the key must again lead to IntimacyDialog3, closing any
        // IntimacyDialog4 still up.
        waitForGuardianDialog(againView, IntimacyDialog4.class);
    }

    /** Opens the chat with 兰兰 through the app's chat entry and waits until it has her info. */
    private static ChatView openChat() {
        CcProxy.startImChat("10001", "兰兰");
        Activity chat = Robolectric.buildActivity(SubPageActivity.class, AppTestSupport.waitForStart(SubPageActivity.class)).setup().get();
        // A click listener on chat_heart_head1 is the sign that the peer's info has reached the
        // chat.
        AppTestSupport.waitUntil("the peer's info", 10000, () -> chat.findViewById(R.id.chat_heart_head1).hasOnClickListeners());
        return chat.findViewById(R.id.im_chat_view);
    }

    /** Taps the intimacy key until the chat, having reloaded the peer, shows the guard held (closing the offers it showed before). */
    private static void waitForGuardianDialog(ChatView chatView, Class<? extends Dialog> offer) {
        // On each poll the helper closes the stale offers with back, taps the key again, and
        // succeeds once the latest dialog is IntimacyDialog3.
        AppTestSupport.waitUntil("the guardian's dialog", 10000, () -> {
            for (Dialog stale : ShadowDialog.getShownDialogs()) {
                if (offer.isInstance(stale)) {
                    stale.onBackPressed();
                }
            }
            PrivateChatTest.clickText(chatView, "亲密度");
            return ShadowDialog.getLatestDialog() instanceof IntimacyDialog3;
        });
    }
}
