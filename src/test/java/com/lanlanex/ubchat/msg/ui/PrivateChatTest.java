package com.lanlanex.ubchat.msg.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.dialog.FirstTimePayDialog;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.msg.R;
import com.lanlanex.ubchat.msg.dialog.CertificationDialog;
import com.lanlanex.ubchat.ui.main.MainTabActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

/**
 * Private chat from the start: a returning user opens a chat with another user (as a profile's
 * chat key does), types a text and sends it; it shows in the chat and in the main tab's message
 * tab. A message the server refuses asks for real-name certification (business code 120002),
 * real-person certification (120003) or payment (120001). A message of hers is reported from its
 * long-press menu and sent with a reason; reopened, the screen turned with the report open is made again.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void sentTextShowsInChatAndListRefusedOneAsksForRealName() {
        Activity main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000002")).setup().get();
        CcProxy.startImChat("10001", "兰兰"); // a profile's chat key
        ActivityController<SubPageActivity> chatScreen = Robolectric.buildActivity(SubPageActivity.class, AppTestSupport.waitForStart(SubPageActivity.class)).setup();
        Activity chat = chatScreen.get();
        ChatView chatView = chat.findViewById(R.id.im_chat_view);
        AppTestSupport.type(chatView.getInputLayout().getInputText(), "你好，兰兰");
        clickText(chatView, "发送");
        AppTestSupport.waitUntil("the sent text in the chat", 3000,
                () -> AppTestSupport.texts(chatView.getMessageLayout()).contains("你好，兰兰"));
        assertEquals("", chatView.getInputLayout().getInputText().getText().toString());

        // the server refuses the next one (business code 120002): the chat asks for real-name certification
        BackendServer.store().refuseImSendsForTest("10002", 120002);
        AppTestSupport.type(chatView.getInputLayout().getInputText(), "在吗");
        clickText(chatView, "发送");
        AppTestSupport.waitUntil("the real-name prompt", 3000,
                () -> ShadowDialog.getLatestDialog() instanceof CertificationDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("星聊提倡真实交友，实名认证后可继续私信聊天",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());

        // 120003 asks for real-person certification; 120001 asks to pay (a user who never paid gets the first-pay offer)
        BackendServer.store().refuseImSendsForTest("10002", 120003);
        AppTestSupport.type(chatView.getInputLayout().getInputText(), "在吗");
        clickText(chatView, "发送");
        AppTestSupport.waitUntil("the real-person prompt", 3000, () -> ShadowDialog.getLatestDialog() instanceof CertificationDialog
                && "星聊提倡真实交友，真人认证后可继续私信聊天".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText()));
        BackendServer.store().refuseImSendsForTest("10002", 120001);
        AppTestSupport.type(chatView.getInputLayout().getInputText(), "在吗");
        clickText(chatView, "发送");
        AppTestSupport.waitUntil("the pay prompt", 3000, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return ShadowDialog.getLatestDialog() instanceof FirstTimePayDialog && ShadowDialog.getLatestDialog().isShowing();
        });

        // the main tab's message tab lists the conversation with its last message
        AppTestSupport.tap(main.findViewById(R.id.tv_tab_msg));
        AppTestSupport.waitUntil("the conversation row", 10000, () -> {
            java.util.List<String> texts = AppTestSupport.texts(main.getWindow().getDecorView());
            return texts.contains("兰兰") && texts.contains("你好，兰兰");
        });

        // 兰兰's message reported from its long-press menu: a reason sends it; opened again, the screen, turned meanwhile, is made again with it
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        im.injectIncomingC2CMessageForTest("10001", im.createTextMessage("周末有空吗"));
        AppTestSupport.waitUntil("her message in the chat", 3000, () -> shownText(chatView.getMessageLayout(), "周末有空吗") != null);
        for (int round = 0; round < 2; round++) {
            View bubble = shownText(chatView.getMessageLayout(), "周末有空吗");
            while (!bubble.isLongClickable()) { // the stand-in's text is clickable, so the long press is made on its bubble
                bubble = (View) bubble.getParent();
            }
            Dialog shown = ShadowDialog.getLatestDialog();
            bubble.performLongClick();
            Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu(); // the shadow shows no window: the item is run as its row runs it
            for (int i = 0; i < menu.size(); i++) {
                if ("举报".contentEquals(menu.getItem(i).getTitle())) {
                    ((MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
                }
            }
            AppTestSupport.waitUntil("the report reasons", 10000, () -> ShadowDialog.getLatestDialog() != shown
                    && AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("色情低俗"));
            if (round == 0) {
                Dialog report = ShadowDialog.getLatestDialog();
                AppTestSupport.tap(shownText(report.getWindow().getDecorView(), "色情低俗"));
                AppTestSupport.waitUntil("the message reported", 10000, () -> !report.isShowing() && BackendServer.store().reportsForTest().stream()
                        .anyMatch(r -> "1".equals(r.get("type")) && "10001".equals(r.get("report_uid")) && r.get("report_msg_id") != null));
            }
        }
        chatScreen.recreate();
        AppTestSupport.waitUntil("the chat again", 10000, () -> AppTestSupport.texts(chatScreen.get().findViewById(R.id.im_chat_view)).contains("周末有空吗"));
    }

    /** Taps the shown view with the text. */
    public static void clickText(View root, String text) {
        View found = shownText(root, text);
        if (found == null) {
            throw new AssertionError("nothing shows " + text);
        }
        AppTestSupport.tap(found);
    }

    private static View shownText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
