/*
 * Sends user 10001 a gift from the gift shop without entering a room, then checks both the charge
 * and how her gift wall draws it. The sender's balance on screen drops from 20 to 10 and the
 * receiver's store balance is asserted. Her profile is reached from the first card in the hall
 * list of the main tab. The 资料 tab's gift list and then the full gift wall are polled until every
 * cell's picture is drawn, with only the rose in colour. Native graphics mode is needed so that
 * pixel colours can be checked at all.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.liveroom.ui.RoomBackgroundTest;
import com.lanlanex.ubchat.ui.main.MainTabActivity;
import com.lanlanex.ubchat.user.ui.activity.gift_wall.GiftWallNewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Outside a room: the gift shop sends another user its recommended gift, charging the sender; the
 * receiver's profile (its 资料 tab's 礼物墙, then the whole gift wall it opens) then draws that gift's
 * picture in colour and the gifts not received grey.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftShopTest {

    /** The stand-in's gift picture is one red pixel; an unlit gift's grey filter leaves 0.213 of its red on each channel. */
    private static final int GREYED_RED = Color.rgb(54, 54, 54);

    /**
     * Starts the shared backend once for the class, before the test logs in.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void sendsAGiftThatLightsTheReceiversWall() {
        // The main tab is built first because its hall fragment is used later to reach the
        // receiver's profile.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000002")).setup().get();
        // Opens the gift shop aimed at user 10001.
        CcProxy.startGiftShop("10001");
        Activity shop = Robolectric.buildActivity(GiftShopActivity.class, AppTestSupport.waitForStart(GiftShopActivity.class)).setup().get();
        TextView balance = shop.findViewById(R.id.tv_money_my);
        // Both conditions must hold together: the recommended gift is the rose and the balance has
        // loaded as 20, so the send below starts from known values.
        AppTestSupport.waitUntil("the shop", 10000, () -> "玫瑰".equals(((TextView) shop.findViewById(R.id.tv_name_gift)).getText().toString())
                && "20".equals(balance.getText().toString()));

        // One tap sends the recommended gift; the balance on screen must fall by the rose's price,
        // 20 − 10 = 10.
        AppTestSupport.tap(shop.findViewById(R.id.tv_yjsc));
        AppTestSupport.waitUntil("the charged balance", 10000, () -> "10".equals(balance.getText().toString()));
        // Confirms on the backend side that the receiver's tokencoin balance changed with the
        // gift.
        assertEquals("60", BackendServer.store().balanceForTest("10001", "tokencoin"));

        // her profile from the hall's card: the 资料 tab's 礼物墙
        ViewGroup anchors = main.getSupportFragmentManager().findFragmentByTag("ShowRoomListFragment").getView().findViewById(R.id.recy_room_list);
        // Polls until the hall list holds her card, since the list is filled asynchronously.
        AppTestSupport.waitUntil("the anchors", 10000, () -> AppTestSupport.texts(anchors).contains("兰兰"));
        // Taps the first card's container, which is taken to be hers once her name appears in the
        // list.
        AppTestSupport.tap(anchors.getChildAt(0).findViewById(R.id.cl));
        Activity profile = Robolectric.buildActivity(UserDetailsActivity.class, AppTestSupport.waitForStart(UserDetailsActivity.class)).setup().get();
        AppTestSupport.tap(AppTestSupport.tab(profile.findViewById(R.id.tablayout), "资料"));
        AppTestSupport.drawFrames(profile.getWindow().getDecorView()); // the pager scrolls to the tab on the frames it draws
        ViewGroup gifts = profile.findViewById(R.id.rvListReceiveGifts);
        // Polls rather than asserting once, because the cells and their pictures appear only after
        // the frames are drawn.
        AppTestSupport.waitUntil("the profile's wall drawn", 10000, () -> roseAloneLit(gifts, R.id.tv_name, R.id.img));

        // Tapping the profile's gift area opens the full gift wall.
        AppTestSupport.tap(profile.findViewById(R.id.llReceiveGifts));
        Activity wall = Robolectric.buildActivity(GiftWallNewActivity.class, AppTestSupport.waitForStart(GiftWallNewActivity.class)).setup().get();
        // the wall fills its grid after short delays: let the clock run while waiting
        AppTestSupport.waitMovingClock("the wall", () -> "已拥有（1）".equals(((TextView) wall.findViewById(R.id.tv_all_have_count)).getText().toString())
                && roseAloneLit(wall.findViewById(R.id.rv_git_wall), R.id.tv_item_gift_wall_name, R.id.iv_item_gift_wall));
        // 1/5 means one of five gifts lit, matching roseAloneLit's minimum of five cells.
        assertEquals("1/5", ((TextView) wall.findViewById(R.id.tv_highlight_count)).getText().toString());
    }

    /** Whether every gift cell of the grid draws its picture, the rose's in colour and the others' grey. */
    private static boolean roseAloneLit(ViewGroup grid, int nameId, int pictureId) {
        // Fewer than five cells means the grid has not finished filling; returning false keeps the
        // caller polling.
        if (grid.getChildCount() < 5) {
            return false;
        }
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // The cell's name decides which colour its picture must show: red for the rose, the
            // greyed red for any other gift.
            boolean rose = "玫瑰".contentEquals(((TextView) cell.findViewById(nameId)).getText());
            // Delegates the pixel check to RoomBackgroundTest.shows; a single cell that does not
            // match fails the whole grid for this poll.
            if (!RoomBackgroundTest.shows(cell.findViewById(pictureId), rose ? Color.RED : GREYED_RED)) {
                return false;
            }
        }
        // Reached only when the grid has at least five cells and all of them matched.
        return true;
    }
}
