package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.ui.main.MainTabActivity;
import com.lanlanex.ubchat.user.utils.ShareUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A visitor with no collections goes from Mine → 收藏's 去逛逛 to the hall; she collects the room from its head, shares it to WeChat from the top-right menu (and a poster to Moments), then finds it in Mine → 收藏 (and no empty state). */
@RunWith(RobolectricTestRunner.class)
public class CollectShareTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void collectShareAndMyCollections() {
        // logIn returns the intent the main screen is built from.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000002")).setup().get();
        // nothing collected yet: Mine → 收藏's 去逛逛 closes the page and shows the hall
        AppTestSupport.tap(main.findViewById(R.id.mainBottomTab).findViewById(R.id.tv_tab_mine));
        AppTestSupport.tap(main.findViewById(R.id.rl_collect));
        Activity empty = Robolectric.buildActivity(MyCollectionListActivity.class, AppTestSupport.waitForStart(MyCollectionListActivity.class)).setup().get();
        // The list loads from the backend, so the empty state is polled for rather than checked at
        // once.
        AppTestSupport.waitUntil("暂无收藏", 10000, () -> empty.findViewById(R.id.tv_nodata).isShown());
        AppTestSupport.tap(empty.findViewById(R.id.ll_to_room_list_fra));
        assertTrue(empty.isFinishing());
        // Leaving the empty page must leave the hall fragment showing in the main screen.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("ShowRoomListFragment").isHidden());

        // Asks the app to open the room from JSON, as a link would. RoomSteps.open then builds the
        // RoomActivity that started, in room 20001 as user 10002.
        CcProxy.startRoomActivity("{\"rid\":20001}");
        ActivityController<RoomActivity> room = RoomSteps.open("20001", "10002").room;

        AppTestSupport.tap(room.get().findViewById(R.id.tvFollow));
        // tvFollow collects the room. The request is asynchronous, so the store is polled until
        // user 10002's collections hold 20001.
        AppTestSupport.waitUntil("the room collected", 10000, () -> BackendServer.store().collectedForTest("10002").contains("20001"));

        // Marks WeChat as installed for the share library, so its entry can share.
        UMShareAPI.setInstalledForTest(SHARE_MEDIA.WEIXIN, true);
        AppTestSupport.tap(room.get().findViewById(R.id.iv_right));
        AppTestSupport.waitUntil("the top-right menu", 5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AppTestSupport.tap(itemWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享房间"));
        AppTestSupport.waitUntil("the share sheet", 5000, () -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_platform) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet is ready once its platform list has laid out all four entries. The first entry
        // is tapped and must share to WeChat.
        AppTestSupport.waitUntil("its platforms", 5000, () -> ((RecyclerView) sheet.findViewById(R.id.rv_platform)).getChildCount() == 4);
        AppTestSupport.tap(((RecyclerView) sheet.findViewById(R.id.rv_platform)).getChildAt(0));
        // The share counts as done once the server has recorded it for user 10002 and room 20001.
        AppTestSupport.waitUntil("the share told to the server", 10000, () -> BackendServer.store().sharedForTest("10002", "20001"));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShared().getPlatform());
        assertEquals("兰兰的语音房", ShareAction.getLastShared().web.getTitle());

        // the poster dialog (opened by no screen today): its 朋友圈 row shares to Moments
        UMShareAPI.setInstalledForTest(SHARE_MEDIA.WEIXIN_CIRCLE, true);
        // Called directly, with the room's title and a link, to open the poster dialog.
        ShareUtils.showPosterDialog(room.get(), "兰兰的语音房", "https://example.com/room/20001");
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_wx_friends_cir_cli));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.getLastShared().getPlatform());

        // Mine → 收藏: the collected room shows, and the empty state does not
        AppTestSupport.tap(main.findViewById(R.id.mainBottomTab).findViewById(R.id.tv_tab_mine));
        AppTestSupport.tap(main.findViewById(R.id.rl_collect));
        Activity collections = Robolectric.buildActivity(MyCollectionListActivity.class, AppTestSupport.waitForStart(MyCollectionListActivity.class)).setup().get();
        RecyclerView list = collections.findViewById(R.id.recy);
        // Exactly one row: the room collected above.
        AppTestSupport.waitUntil("my collections", 10000, () -> list.getChildCount() == 1);
        assertEquals("兰兰的语音房", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertFalse(collections.findViewById(R.id.tv_nodata).isShown());
    }

    /** The list row (the RecyclerView's child) holding a text. */
    private static View itemWithText(View root, String text) {
        // Matches only a TextView whose text equals the label exactly.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            // Climbs from the matching text to the view whose parent is the RecyclerView, so the
            // tap reaches the row's click listener. The text must sit inside a RecyclerView row.
            while (!(v.getParent() instanceof RecyclerView)) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = itemWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when no TextView under root holds the text.
        return null;
    }
}
