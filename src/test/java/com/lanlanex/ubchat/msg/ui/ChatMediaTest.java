/*
 * Sends six kinds of message in one private chat with 10001. Each one is checked twice: as the
 * last row in the chat adapter, and as the newest message in the IM C2C history. The test methods
 * share the chat activity and ChatView that openChat stores in fields. click and pickPhoto idle
 * the main looper after each step, and lastInHistory and lastRow read the newest message from the
 * history and from the adapter. The steps run in order, and each check reads only the newest
 * message, so every step depends on no later message having arrived yet.
 */
package com.lanlanex.ubchat.msg.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.utils.VoiceRecordPlayer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.msg.R;
import com.lanlanex.ubchat.ui.main.MainTabActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomImageBurnMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SoundMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Private chat media from the start: a returning user opens a chat (as a profile's chat key does)
 * and sends an emoji, a photo, a voice message, a burn-after-reading photo (uploaded to the server), a stock phrase and a
 * quick reply; each shows in the chat and in the IM history.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    /**
     * Set by openChat; every helper reads these fields, so openChat must run first.
     */
    private FragmentActivity chat;
    private ChatView chatView;

    private void openChat() {
        Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000002")).setup();
        CcProxy.startImChat("10001", "兰兰");
        chat = Robolectric.buildActivity(SubPageActivity.class, AppTestSupport.waitForStart(SubPageActivity.class)).setup().get();
        chatView = chat.findViewById(R.id.im_chat_view);
    }

    private void click(String key) {
        PrivateChatTest.clickText(chatView, key);
        // Idling the main looper runs the work the click posted before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest message of the conversation in the IM stand-in's history. */
    private static V2TIMMessage lastInHistory() {
        List<V2TIMMessage> history = new ArrayList<>();
        // Asks for one message from the newest end (null last message). The list is read right
        // after the call, so a result only counts if the callback runs before the call returns;
        // otherwise null comes back.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("10001", 1, null,
                new com.tencent.imsdk.v2.V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        history.addAll(messages);
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
        return history.isEmpty() ? null : history.get(0);
    }

    private void waitForRow(String text) {
        AppTestSupport.waitUntil("the row " + text, 5000,
                () -> AppTestSupport.texts(chatView.getMessageLayout()).contains(text));
    }

    private TUIMessageBean lastRow() {
        List<TUIMessageBean> rows = chatView.getmAdapter().getData();
        // The adapter's last entry is the newest row, or null when the chat is empty.
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** Answers the picker the chat opened with a photo. */
    private void pickPhoto(String uri) {
        // Takes the activity the chat started for a result, checks that it is a content picker,
        // and returns the given URI as its RESULT_OK data.
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emojiPhotoVoiceBurnPhotoAndPhraseShowInChatAndHistory() throws Exception {
        openChat();
        // an emoji from the face panel goes out as its code
        click("\uD83D\uDE0A");
        // Entry 1 of the emoji list: its text is the key tapped on the panel, and its filter is
        // the code expected in the input, the row and the history.
        String emoji = FaceManager.getEmojiList().get(1).getText();
        String code = FaceManager.getEmojiList().get(1).getFilter();
        click(emoji);
        assertEquals(code, chatView.getInputLayout().getInputText().getText().toString());
        click("发送");
        waitForRow(code);
        assertEquals(code, lastInHistory().getTextElem().getText());

        // a photo from the picker
        click("图片");
        pickPhoto("file:///sdcard/DCIM/a.jpg");
        AppTestSupport.waitUntil("the photo row", 5000, () -> lastRow() instanceof ImageMessageBean);
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, lastInHistory().getElemType());
        assertEquals("file:///sdcard/DCIM/a.jpg", lastInHistory().getImageElem().getPath());

        // a recorded voice message
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Registers a 4000 ms clip at the recorder's output path, so the player reports that
        // length: the row reads 4" and the history holds duration 4.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VoiceRecordPlayer.getInstance().getOutputPath()),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        click("语音");
        View panel = chatView.getInputLayout();
        AppTestSupport.tap(panel.findViewById(R.id.recordIv)); // start
        AppTestSupport.tap(panel.findViewById(R.id.recordIv)); // stop
        // The first tap starts recording and the second stops it; only after the stop does the
        // send key show.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.sendRecord).getVisibility());
        AppTestSupport.tap(panel.findViewById(R.id.sendRecord));
        AppTestSupport.waitUntil("the voice row", 5000,
                () -> lastRow() instanceof SoundMessageBean && "[语音] 4\"".equals(lastRow().onGetDisplayString()));
        assertEquals(4, lastInHistory().getSoundElem().getDuration());

        // a burn-after-reading photo: uploaded first, the message carries the server's url
        File photo = new File(chat.getCacheDir(), "b.jpg");
        // Three known bytes are written so the upload that reaches the backend can be compared
        // byte for byte.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        click("阅后即焚");
        pickPhoto(Uri.fromFile(photo).toString());
        AppTestSupport.waitUntil("the burn row", 5000, () -> lastRow() instanceof CustomImageBurnMessageBean);
        // The history message is parsed back into a burn bean. Its local path stays the file URI,
        // while the image URL points at the backend.
        CustomImageBurnMessageBean burn = (CustomImageBurnMessageBean) ChatMessageParser.parseMessage(lastInHistory());
        assertEquals(Uri.fromFile(photo).toString(), burn.getLocalPath());
        assertArrayEquals(new byte[]{1, 2, 3}, BackendServer.store().burnImagesForTest().get(0));
        assertTrue(burn.getImageUrl().startsWith(BackendServer.baseUrl()));

        // a stock phrase from the phrase panel
        click("短语");
        AppTestSupport.waitUntil("the phrases", 5000,
                () -> AppTestSupport.texts(chatView.getInputLayout()).contains("在干嘛呢？"));
        // Climbs from a phrase view to the RecyclerView's item; the list's child 1 is the second
        // phrase, 在干嘛呢？.
        View row = chatView.getInputLayout().findViewById(R.id.commonWord);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        AppTestSupport.tap(((RecyclerView) row.getParent()).getChildAt(1)); // 在干嘛呢？
        AppTestSupport.waitUntil("the phrase row", 5000,
                () -> lastRow() instanceof TextMessageBean && "在干嘛呢？".equals(lastRow().onGetDisplayString()));
        assertEquals("在干嘛呢？", lastInHistory().getTextElem().getText());

        // a quick reply: the key the server shows opens the phrase list, the picked one is sent
        click("常用语");
        // The 常用语 key starts CommonWordsActivity; it is built from the intent that waitForStart
        // returns.
        Activity words = Robolectric.buildActivity(CommonWordsActivity.class, AppTestSupport.waitForStart(CommonWordsActivity.class)).setup().get();
        RecyclerView list = words.findViewById(R.id.commonWordsRecycle);
        AppTestSupport.waitUntil("the quick replies", 5000, () -> list.getChildCount() > 0);
        AppTestSupport.tap(list.getChildAt(0));
        AppTestSupport.waitUntil("the quick reply row", 5000,
                () -> lastRow() instanceof TextMessageBean && "你好呀，很高兴认识你".equals(lastRow().onGetDisplayString()));
        assertEquals("你好呀，很高兴认识你", lastInHistory().getTextElem().getText());
        // Picking a reply sends it and finishes the list screen.
        assertEquals(true, words.isFinishing());
    }
}
