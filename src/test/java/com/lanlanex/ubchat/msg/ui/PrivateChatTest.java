package com.lanlanex.ubchat.msg.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.msg.R;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Private chat from the start: a returning user opens a chat with another user (as a profile's
 * chat key does), types a text and sends it; it shows in the chat and in the message tab's
 * conversation list.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void sentTextShowsInChatAndConversationList() {
        AppTestSupport.logIn("13800000002");
        CcProxy.startImChat("10001", "兰兰");
        Activity chat = Robolectric.buildActivity(SubPageActivity.class, AppTestSupport.waitForStart(SubPageActivity.class)).setup().get();
        ChatView chatView = chat.findViewById(R.id.im_chat_view);
        chatView.getInputLayout().getInputText().setText("你好，兰兰");
        clickText(chatView, "发送");
        AppTestSupport.waitUntil("the sent text in the chat", 3000,
                () -> AppTestSupport.texts(chatView.getMessageLayout()).contains("你好，兰兰"));
        assertEquals("", chatView.getInputLayout().getInputText().getText().toString());

        // the message tab's conversation list (cp_push msg_center, as the tab's first page holds it)
        Intent tab = new Intent().putExtra(SubPageActivity.FRAGMENT_CLASS, CcProxy.getMsgCenterFragment().getClass().getName());
        Activity messages = Robolectric.buildActivity(SubPageActivity.class, tab).setup().get();
        AppTestSupport.waitUntil("the conversation row", 3000, () -> {
            java.util.List<String> texts = AppTestSupport.texts(messages.getWindow().getDecorView());
            return texts.contains("兰兰") && texts.contains("你好，兰兰");
        });
    }

    static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
