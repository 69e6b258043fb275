package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.user.ui.activity.gift_wall.GiftWallNewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Outside a room: the gift shop sends another user its recommended gift, charging the sender; the
 * receiver's gift wall then shows the gift lit.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftShopTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void sendsAGiftThatLightsTheReceiversWall() {
        AppTestSupport.logIn("13800000001");
        CcProxy.startGiftShop("10002");
        Activity shop = Robolectric.buildActivity(GiftShopActivity.class, AppTestSupport.waitForStart(GiftShopActivity.class)).setup().get();
        TextView balance = shop.findViewById(R.id.tv_money_my);
        AppTestSupport.waitUntil("the shop", 10000, () -> "玫瑰".equals(((TextView) shop.findViewById(R.id.tv_name_gift)).getText().toString())
                && "100".equals(balance.getText().toString()));

        AppTestSupport.tap(shop.findViewById(R.id.tv_yjsc));
        AppTestSupport.waitUntil("the charged balance", 10000, () -> "90".equals(balance.getText().toString()));
        assertEquals("10", BackendServer.store().balanceForTest("10002", "tokencoin"));

        CcProxy.startGiftWall("10002");
        Activity wall = Robolectric.buildActivity(GiftWallNewActivity.class, AppTestSupport.waitForStart(GiftWallNewActivity.class)).setup().get();
        // the wall fills its grid after short delays: let the clock run while waiting
        AppTestSupport.waitMovingClock("the wall",
                () -> "已拥有（1）".equals(((TextView) wall.findViewById(R.id.tv_all_have_count)).getText().toString()));
        assertEquals("1/5", ((TextView) wall.findViewById(R.id.tv_highlight_count)).getText().toString());
    }
}
