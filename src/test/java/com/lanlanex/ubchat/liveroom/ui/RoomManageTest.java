/*
 * Puts the owner live on the host seat and checks their own words reach the public screen. It then
 * opens the top-right menu's room management page and saves a new title and topic. Each step waits
 * on either backend state or UI state, because both the seat change and the save are asynchronous.
 * `itemWithText` finds the menu row to tap by its visible text.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.base.SubPageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The owner goes live on the host seat (their own words show on the public screen), opens the top-right menu, then room
 * management, and saves a new title and announcement.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomManageTest {

    /**
     * Starts the backend once for the class.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void ownerSavesTitleAndAnnouncement() {
        // the owner taps the host head and goes live on the host seat
        ActivityController<RoomActivity> room = RoomSteps.ownerLiveInRoom();
        // Requires both the owner's seat index of 0 and the backend's live host for the room
        // before speaking.
        AppTestSupport.waitUntil("the owner live on the host seat", 10000, () -> BackendServer.store().micSeat("10001", "20001") == 0
                && "10001".equals(BackendServer.store().liveHostForTest("20001")));
        // the host's own words show on the public screen
        RoomSteps.say(room.get(), "欢迎来到兰兰的语音房");
        AppTestSupport.waitUntil("the host's words on the public screen", 10000, () -> RoomSteps.shows(room.get(), "欢迎来到兰兰的语音房"));

        // `iv_right` is the room bar's top-right button that opens the menu dialog.
        AppTestSupport.tap(room.get().findViewById(R.id.iv_right));
        AppTestSupport.waitUntil("the top-right menu", 5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog menu = ShadowDialog.getLatestDialog();
        // Taps the whole list row holding the text, found by searching the menu's view tree.
        AppTestSupport.tap(itemWithText(menu.getWindow().getDecorView(), "房间管理"));

        // The management page is started by intent. The test builds it from that intent and runs
        // it through `setup`.
        Activity manage = Robolectric.buildActivity(SubPageActivity.class, AppTestSupport.waitForStart(SubPageActivity.class)).setup().get();
        EditText title = manage.findViewById(R.id.et_title);
        // Waits until the current title has loaded into the field; editing before that could be
        // overwritten by the load.
        AppTestSupport.waitUntil("the room's title on the page", 10000, () -> "兰兰的语音房".equals(title.getText().toString()));
        // Emptied first, so the field ends holding only the new title.
        title.setText("");
        AppTestSupport.type(title, "周末K歌房");
        AppTestSupport.type(manage.findViewById(R.id.et_topic), "欢迎来唱歌");
        AppTestSupport.tap(manage.findViewById(R.id.tv_save));

        AppTestSupport.waitUntil("the page closing after the save", 10000, manage::isFinishing);
        // The topic field is stored as the room's `notice` field.
        assertEquals("周末K歌房", BackendServer.store().roomFieldForTest("20001", "title"));
        assertEquals("欢迎来唱歌", BackendServer.store().roomFieldForTest("20001", "notice"));
    }

    /** The list row (the RecyclerView's child) holding a text. */
    private static View itemWithText(View root, String text) {
        // Searches depth-first in child order, so the first matching text in layout order wins.
        // `contentEquals` compares styled text by its characters.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            // Climbs from the matching text to the view whose parent is the RecyclerView. The
            // match must therefore sit inside a RecyclerView.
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
        // No text in this subtree matched, so the caller moves on to the next sibling.
        return null;
    }
}
