/*
 * Plays a gift send from the private chat's gift key, with the backend as referee. The test opens
 * the chat with 10001 and finds the gift panel fragment. It waits for 棒棒糖's item and its served
 * picture, checks the picture's size, then selects the gift and sends it. With too few coins the
 * send must stop at a pay dialog and leave the balance alone. The test then grants coins and sends
 * again from the same open panel. The gift row, the new balance, the intimacy dialog and the
 * WeChat QR dialog all confirm the paid path. Two helpers scan the shown dialogs and the view
 * tree.
 */
package com.lanlanex.ubchat.msg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.dialog.FirstTimePayDialog;
import com.lanlanex.ubchat.common.dialog.LackBalanceDialog;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.msg.R;
import com.lanlanex.ubchat.msg.ui.dialog.IntimacyDialog1;
import com.lanlanex.ubchat.msg.ui.dialog.WeChatQrCodeDialog;
import com.lanlanex.ubchat.ui.main.MainTabActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * In-chat gift from the start: the chat's gift key opens the gift panel with the gift list, each
 * gift's served picture drawn at a gift's size; a gift dearer than the user's coins is refused by
 * the backend and the pay prompt shows, so the
 * paid step stops there and nothing is given; with coins enough it is paid and shows in the chat,
 * and the intimacy it raises shows and unlocks the peer's WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatGiftTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void giftBeyondBalanceStopsAtThePayPromptThenIsPaidAndRaisesIntimacy() {
        Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000002")).setup(); // 20 coins
        CcProxy.startImChat("10001", "兰兰"); // a profile's chat key
        // startImChat only issues the start intent; waitForStart hands back that intent, and
        // Robolectric builds the real chat activity from it.
        FragmentActivity chat = Robolectric.buildActivity(SubPageActivity.class, AppTestSupport.waitForStart(SubPageActivity.class)).setup().get();
        ChatView chatView = chat.findViewById(R.id.im_chat_view);
        PrivateChatTest.clickText(chatView, "礼物");

        Fragment chatPage = chat.getSupportFragmentManager().findFragmentById(R.id.fl_sub_page_container);
        // A one-slot array lets the wait lambda store the fragment it found for the steps after
        // the wait.
        DialogFragment[] panel = new DialogFragment[1];
        AppTestSupport.waitUntil("the gift panel with its gifts", 10000, () -> {
            // The panel is a DialogFragment tagged "show dialog" in the chat page's child fragment
            // manager, not the activity's.
            panel[0] = (DialogFragment) chatPage.getChildFragmentManager().findFragmentByTag("show dialog");
            return panel[0] != null && panel[0].getView() != null && find(panel[0].getView(), "棒棒糖") != null;
        });
        View item = find(panel[0].getView(), "棒棒糖"); // 52 coins
        // Climbs from the gift's name up to the direct child of the RecyclerView, the whole item
        // that holds the picture and takes the tap.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        // the gift's served picture is drawn at a gift's size, not squeezed to its 1 px
        ImageView picture = item.findViewById(R.id.giftThumb);
        // The load is done only once the drawable is a bitmap that wasn't made from the
        // default_fanqie_yp placeholder resource.
        AppTestSupport.waitUntil("the gift's picture", 10000, () -> picture.getDrawable() instanceof BitmapDrawable
                && shadowOf(picture.getDrawable()).getCreatedFromResId() != R.mipmap.default_fanqie_yp);
        // 30 dp is turned into pixels with the screen density; the assertion message reports the
        // real width x height if it fails.
        float dp = picture.getResources().getDisplayMetrics().density;
        assertTrue(picture.getWidth() + "x" + picture.getHeight(), picture.getWidth() >= 30 * dp && picture.getHeight() >= 30 * dp);
        AppTestSupport.tap(item);
        AppTestSupport.tap(panel[0].getView().findViewById(R.id.tv_send));

        AppTestSupport.waitUntil("the pay prompt", 10000, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return (dialog instanceof FirstTimePayDialog || dialog instanceof LackBalanceDialog) && dialog.isShowing();
        });
        // The refused send charged nothing, so the balance is still the starting 20.
        assertEquals("20", BackendServer.store().balanceForTest("10002", "money"));

        // with coins enough the gift is paid and shows in the chat; its intimacy reaches what the
        // peer's WeChat needs, so the chat shows the intimacy and the unlocked WeChat's QR code
        BackendServer.store().grantForTest("10002", "money", 100);
        // The panel is still open with 棒棒糖 selected, so the send is tapped again without picking
        // the gift again.
        AppTestSupport.tap(panel[0].getView().findViewById(R.id.tv_send));
        AppTestSupport.waitUntil("the gift in the chat", 10000,
                () -> AppTestSupport.texts(chatView.getMessageLayout()).contains("棒棒糖x1"));
        assertEquals("68", BackendServer.store().balanceForTest("10002", "money"));
        AppTestSupport.waitUntil("the intimacy and the WeChat QR code", 10000, () -> {
            // Both dialogs can be showing together, so each is looked up among all shown dialogs
            // instead of through the single latest one.
            Dialog intimacy = shown(IntimacyDialog1.class);
            return intimacy != null && "亲密度5℃".contentEquals(((TextView) intimacy.findViewById(R.id.tv_con)).getText())
                    && shown(WeChatQrCodeDialog.class) != null;
        });
    }

    /**
     * Returns the first shown dialog of the given type that is still showing, or null if there is
     * none.
     */
    private static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * A depth-first, pre-order walk that returns the first TextView whose text equals the given
     * string, or null when the tree has none.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
