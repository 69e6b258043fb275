/*
 * Runs one long scenario against a local backend that it starts once for the class and also
 * reaches over plain HTTP. The backend is seeded as 小安 first: a comment on post 30001 and a like
 * on a new photo post whose picture is written where uploads are stored. The test then logs 兰兰
 * into the main tab and injects an incoming IM message. From there it checks, in order, the
 * message tab's row and badge, the chat, the square's notice count, the comment and like notice
 * lists, and the count after the main tab is recreated. `rowOf` finds a list row by its text so
 * the test can tap it.
 */
package com.lanlanex.ubchat.msg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.ui.main.MainTabActivity;
import com.lanlanex.ubchat.user.ui.activity.DressStoreTest;
import com.qiniu.android.storage.UploadManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * The message tab from the start: a message another user sent shows in the main tab's message tab
 * with its unread count and the tab's badge; opening the conversation shows it in the chat and
 * clears both. The square's notices show another user's comment on the user's post, with its date and time and the post quoted readably,
 * and his like of her photo post, with its date and time and the post's photo on the card;
 * the square's 消息 key counts the notices the list has not yet shown her.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    /**
     * Base URL returned by the shared backend start; the HTTP calls below append endpoint paths
     * and query strings to it, so it is expected to end with a slash.
     */
    private static String backend;

    @BeforeClass
    public static void backend() {
        backend = AppTestSupport.startBackend();
    }

    @Test
    public void unreadConversationIsReadInTheChat() throws Exception {
        // before 兰兰 opens the app, 小安 comments on her post from his phone
        String token = BackendServer.store().loginToken("10002");
        // The comment is sent as 小安 using his token, before any activity exists, so the main tab
        // sees it as a notice that is already waiting.
        HttpURLConnection comment = (HttpURLConnection) new URL(backend + "dynamic/comment/addComment?subid=30001&content="
                + URLEncoder.encode("好看", "UTF-8") + "&token=" + token).openConnection();
        assertEquals(200, comment.getResponseCode());
        // and likes her photo post
        File picture = new File(UploadManager.storageDir(), "notice-peak.jpg"); // as its upload stored it
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        String photoPost = BackendServer.store().addSquareMediaPostForTest("10001", "山顶的照片", "photo", "notice-peak.jpg");
        HttpURLConnection like = (HttpURLConnection) new URL(backend + "dynamic/praise/addPraise?praise_id=" + photoPost + "&token=" + token).openConnection();
        assertEquals(200, like.getResponseCode());
        ActivityController<MainTabActivity> mainTab = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000001")).setup();
        Activity main = mainTab.get(); // 兰兰, who has a post
        // The injected message below can only reach the conversation list once the IM manager
        // reports 10001 as logged in.
        AppTestSupport.waitUntil("the IM log-in", 10000, () -> "10001".equals(V2TIMManager.getInstance().getLoginUser()));
        // another user writes; the IM stand-in delivers it as the IM server would
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        im.injectIncomingC2CMessageForTest("10002", im.createTextMessage("在吗？"));

        AppTestSupport.tap(main.findViewById(R.id.tv_tab_msg));
        TextView badge = main.findViewById(R.id.rtv_unread);
        // A one-slot array lets the polling lambda hand the row it found back to the test, which
        // taps it afterwards; a plain local could not be assigned inside the lambda.
        View[] row = new View[1];
        AppTestSupport.waitUntil("the unread conversation and the tab's badge", 10000, () -> {
            row[0] = rowOf(main.getWindow().getDecorView(), "在吗？");
            // The row's texts are compared as an exact list: sender, last message and unread count
            // "1", in that order, so any extra or missing text fails the check.
            return row[0] != null && AppTestSupport.texts(row[0]).equals(List.of("小安", "在吗？", "1"))
                    && badge.getVisibility() == View.VISIBLE && "1".contentEquals(badge.getText());
        });

        AppTestSupport.tap(row[0]);
        Activity chat = Robolectric.buildActivity(SubPageActivity.class, AppTestSupport.waitForStart(SubPageActivity.class)).setup().get();
        ChatView chatView = chat.findViewById(R.id.im_chat_view);
        AppTestSupport.waitUntil("the message in the chat", 3000,
                () -> AppTestSupport.texts(chatView.getMessageLayout()).contains("在吗？"));
        AppTestSupport.waitUntil("the count and the badge cleared", 3000, () -> {
            View read = rowOf(main.getWindow().getDecorView(), "在吗？");
            // The same row now has only two texts, because opening the chat removed the count
            // view's text and hid the tab badge.
            return read != null && AppTestSupport.texts(read).equals(List.of("小安", "在吗？")) && badge.getVisibility() != View.VISIBLE;
        });

        // her square's 消息 key counts the notices she has not seen; the comment notices list the comment
        AppTestSupport.tap(main.findViewById(R.id.tv_tab_square));
        TextView count = main.findViewById(R.id.tvUnReadMessageCount);
        // "2" is the comment plus the photo-post like. The width check makes sure the count has
        // been laid out, not only marked visible.
        AppTestSupport.waitUntil("the square's notice count", 10000, () -> count.isShown() && count.getWidth() > 0 && "2".contentEquals(count.getText()));
        AppTestSupport.tap(main.findViewById(R.id.lnyMsg));
        Activity notices = Robolectric.buildActivity(NoticeListActivity.class, AppTestSupport.waitForStart(NoticeListActivity.class)).setup().get();
        AppTestSupport.waitUntil("the comment notice", 10000, () -> {
            List<String> shown = AppTestSupport.texts(notices.getWindow().getDecorView());
            return shown.contains("评论") && shown.contains("小安") && shown.contains("好看")
                    && shown.stream().anyMatch(t -> t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")); // its time as a date, not seconds
        });
        // the quoted post's words read on its card (the row's light words on a dark card, not on white)
        TextView quoted = notices.findViewById(R.id.tv_notice_type_text_desc);
        int card = ((CardView) notices.findViewById(R.id.cv_notice_media_show)).getCardBackgroundColor().getDefaultColor();
        assertEquals("今天天气真好", quoted.getText().toString());
        // Luminance runs from 0 to 1, so a gap above 0.5 means, for example, text near 0.9 on a
        // card near 0.2; dark text on a dark card fails.
        assertTrue("the quoted post reads on its card", Math.abs(Color.luminance(quoted.getCurrentTextColor()) - Color.luminance(card)) > 0.5f);

        // the like notice shows its date and time, and the liked post's photo on its card in place of the words
        DressStoreTest.openTab(notices, "点赞");
        // Picks the like list as the NoticeListFragment3 whose type is 2; get() throws if the tab
        // has not created that fragment.
        View likes = ((FragmentActivity) notices).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NoticeListFragment3 && ((NoticeListFragment3) f).type == 2).findFirst().get().getView();
        AppTestSupport.waitUntil("the like notice with its time", 10000, () -> {
            List<String> shown = AppTestSupport.texts(likes);
            return shown.contains("给你的动态点了赞~") && shown.stream().anyMatch(t -> t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        });
        ImageView cover = likes.findViewById(R.id.iv_notice_pic);
        AppTestSupport.waitUntil("the post's photo drawn on the card", 10000,
                () -> cover.isShown() && cover.getDrawable() != null && cover.getWidth() > 0 && cover.getHeight() > 0);
        assertFalse("the photo in place of the words", likes.findViewById(R.id.tv_notice_type_text_desc).isShown());

        // back on the square the count is gone; 小安 then likes her other post, and the square made anew (she turns the
        // phone) counts that like alone: the list has shown her the rest
        AppTestSupport.tap(notices.findViewById(R.id.iv_back));
        // Leaving the list marks the notices as shown, so the square's count is hidden as soon as
        // the test is back on the main tab.
        assertFalse(count.isShown());
        HttpURLConnection like30001 = (HttpURLConnection) new URL(backend + "dynamic/praise/addPraise?praise_id=30001&token=" + token).openConnection();
        assertEquals(200, like30001.getResponseCode());
        // recreate() builds a new activity, so the count view must be looked up again; "1" is only
        // the like on 30001, since the two earlier notices were already shown in the list.
        TextView recount = mainTab.recreate().get().findViewById(R.id.tvUnReadMessageCount);
        AppTestSupport.waitUntil("the square's count of the like", 10000, () -> "1".contentEquals(recount.getText()));
    }

    /** The list row (a direct child of a RecyclerView) that shows the text. */
    private static View rowOf(View root, String text) {
        // Depth-first search. When a TextView matches exactly, the search climbs to the ancestor
        // whose parent is a RecyclerView and returns that row.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
                v = (View) v.getParent();
            }
            // A matching text outside any RecyclerView gives null here, so the loop below keeps
            // searching its siblings instead of stopping.
            return v.getParent() instanceof RecyclerView ? v : null;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = rowOf(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
