/*
 * One test covers the gift flow for a visitor. Seats are filled in the backend store before the
 * room opens. The gift panel is opened from the footer and checked for its tabs and a loaded
 * picture. A rose goes to all seats, and the charge, the public-screen line and the SVGA playback
 * are awaited. The same panel then sends a gift the balance cannot cover, which leads to a
 * recharge prompt, the recharge fragment and a pay-way choice. The private helpers search the view
 * and fragment trees directly.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.LiveRoomMicListView;
import com.lanlanex.ubchat.liveroom.ui.roomfooter.RoomFooterLayout;
import com.lanlanex.ubchat.liveroom.widget.svga.RoomGiftPlayView;
import com.lanlanex.ubchat.user.ui.fragment.UserRechargeFragment;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A gift in a room: the footer's gift button opens the gift panel (a gift's served picture drawn at a gift's size), a rose to everyone on the seats (the owner on the host
 * seat and a guest) is charged by the backend, shows on the public screen and plays its animation; a gift the balance can't pay for
 * leads to the recharge panel, where a pay way is chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void giftToTheSeatsIsChargedAndShownThenLowBalanceOpensRecharge() {
        // Both seats are taken through the store before login, so the room already finds them
        // filled when it loads.
        BackendServer.store().seatForTest("10001", "20001", 0);     // the owner is live on the host seat
        BackendServer.store().seatForTest("10000", "20001", 1);     // and a guest on seat 1
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        ActivityController<RoomActivity> room = RoomSteps.open("20001", "10002").room;
        LiveRoomMicListView seats = find(room.get().getWindow().getDecorView(), LiveRoomMicListView.class);
        // Every seat is in getAllMicList, but only the two filled ones carry a non-empty uid, so a
        // count of 2 means both users are seated.
        AppTestSupport.waitUntil("the owner on the host seat", 10000,
                () -> seats.getAllMicList().stream().filter(m -> !android.text.TextUtils.isEmpty(m.getUid())).count() == 2);

        AppTestSupport.tap(find(room.get().getWindow().getDecorView(), RoomFooterLayout.class).findViewById(R.id.iv_gift));
        // The latest dialog counts as the panel only once it has the send view and a rose cell.
        // This rules out an earlier dialog and a panel whose gift list has not loaded.
        AppTestSupport.waitUntil("the gift panel", 10000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_send_ok) != null && withText(ShadowDialog.getLatestDialog(), "玫瑰") != null);
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.texts(panel.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("礼物", "粉丝团", "背包")));
        // a gift's served picture is drawn at a gift's size in its cell
        ImageView picture = withText(panel, "玫瑰").findViewById(R.id.giftThumb);
        // The picture counts as loaded once it is a bitmap that was not created from the
        // default_fanqie mipmap.
        AppTestSupport.waitUntil("the gift's picture", 10000, () -> picture.getDrawable() instanceof BitmapDrawable
                && shadowOf(picture.getDrawable()).getCreatedFromResId() != R.mipmap.default_fanqie);
        float dp = picture.getResources().getDisplayMetrics().density;
        // The size is compared in pixels against 30 dp, so at density 2.0 each side must be at
        // least 60 px. The message reports the actual size, such as 40x40.
        assertTrue(picture.getWidth() + "x" + picture.getHeight(), picture.getWidth() >= 30 * dp && picture.getHeight() >= 30 * dp);
        AppTestSupport.tap(withText(panel, "玫瑰"));
        AppTestSupport.tap(panel.findViewById(R.id.allMicSwitch));        // everyone on the seats
        AppTestSupport.tap(panel.findViewById(R.id.tv_send_ok));

        // The money ending at 0 also leaves nothing for the next gift, which the recharge half of
        // the test depends on.
        AppTestSupport.waitUntil("the charge", 10000, () -> "0".equals(BackendServer.store().balanceForTest("10002", "money")));
        assertEquals("60", BackendServer.store().balanceForTest("10001", "tokencoin"));
        assertEquals("10", BackendServer.store().balanceForTest("10000", "tokencoin"));
        View screen = room.get().getWindow().getDecorView();
        AppTestSupport.waitUntil("the gift on the public screen", 10000,
                () -> AppTestSupport.texts(screen).stream().anyMatch(t -> t.contains("玫瑰1")));
        // Only an SVGAImageView whose grandparent is a RoomGiftPlayView and whose drawable is an
        // SVGADrawable counts. Other SVGA views, or one whose animation is not yet set, are
        // ignored.
        AppTestSupport.waitUntil("the gift animation", 10000, () -> all(screen, SVGAImageView.class).stream()
                .anyMatch(v -> v.getParent().getParent() instanceof RoomGiftPlayView && v.getDrawable() instanceof SVGADrawable));

        AppTestSupport.tap(withText(panel, "跑车"));                        // 1314 coins, none left
        AppTestSupport.tap(panel.findViewById(R.id.tv_send_ok));
        // Comparing against the panel makes sure the prompt is a new dialog, and the confirm view
        // tells it apart from any other dialog.
        AppTestSupport.waitUntil("the recharge prompt", 10000, () -> ShadowDialog.getLatestDialog() != panel
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm) != null);
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm));
        AppTestSupport.waitUntil("the recharge panel", 10000, () -> shown(room.get(), UserRechargeFragment.class));
        // The money is still 0, so the refused gift charged nothing.
        assertEquals("0", BackendServer.store().balanceForTest("10002", "money"));
        // there a pay way is chosen by finger: 支付宝 takes the check mark from 微信
        Dialog recharge = RoomSteps.latestDialogWith(R.id.rl_alipay);
        AppTestSupport.tap(recharge.findViewById(R.id.rl_alipay));
        assertTrue(recharge.findViewById(R.id.iv_user_recharge_way_alipay_select).isShown());
        assertFalse(recharge.findViewById(R.id.iv_user_recharge_way_wx_select).isShown());
        // a package paid by Alipay, which answers unpaid: the room says so, as Mine's recharge does
        RecyclerView packages = recharge.findViewById(R.id.rc_user_recharge);
        AppTestSupport.waitUntil("the packages", 10000, () -> packages.getChildCount() > 0);
        AppTestSupport.tap(packages.getChildAt(0));
        AppTestSupport.tap(recharge.findViewById(R.id.tx_prepaid_pay));
        AppTestSupport.waitUntil("the unpaid answer", 10000, () -> RoomSteps.toastSays("支付取消"));
    }

    private static boolean shown(FragmentActivity activity, Class<?> type) {
        // Checks every fragment of the activity, nested child fragments included. Each fragment is
        // taken from the head of the deque and its children are appended to the tail. A match only
        // counts while the fragment is added.
        java.util.Deque<Fragment> all = new java.util.ArrayDeque<>(activity.getSupportFragmentManager().getFragments());
        while (!all.isEmpty()) {
            Fragment f = all.pop();
            if (type.isInstance(f) && f.isAdded()) {
                return true;
            }
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        return false;
    }

    /** The gift cell (the grid's row) showing a gift's name. */
    private static View withText(Dialog dialog, String text) {
        // Finds the first TextView whose text equals the name exactly, then climbs to that label's
        // row in the enclosing RecyclerView. It returns null when no label matches, so the panel
        // wait can poll it without throwing.
        TextView label = find(dialog.getWindow().getDecorView(), TextView.class, text);
        if (label == null) {
            return null;
        }
        View v = label;
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Gathers every view of the type in depth-first order, starting with the root itself.
     */
    private static <T extends View> java.util.List<T> all(View root, Class<T> type) {
        java.util.List<T> out = new java.util.ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        return find(root, type, null);
    }

    private static <T extends View> T find(View root, Class<T> type, String text) {
        // When text is given the match is cast to TextView, so text searches only suit TextView
        // types. With null text the first view of the type wins.
        if (type.isInstance(root) && (text == null || text.contentEquals(((TextView) root).getText()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
