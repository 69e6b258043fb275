/*
 * Drives a whole team PK round through the room screen against the local backend, then checks the
 * result in two places: the backend store and the PK bar. Before the room opens, the test seats
 * user 10002 on seat 1 of room 20001. It then opens the room as its owner and uses the setting
 * dialog's single tv_next key twice, once to start the round and once to end it. Between the two
 * taps it grants coins to 10002, which gives the round its score.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host opens "约战" from the manager menu, starts a team PK round and ends it: the team whose seat holders got more from gifts wins;
 *  the room's PK bar over the seats follows the round (the socket's team PK pushes). */
@RunWith(RobolectricTestRunner.class)
public class RoomTeamPkTest {

    /**
     * Runs once for the class, so every test in it shares one backend and its store.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void hostRunsATeamPkRound() {
        // The seating must happen before the room loads, because the 300 granted to 10002 later is
        // counted for the team that holds seat 1.
        BackendServer.store().seatForTest("10002", "20001", 1);
        // the owner taps the host seat and goes live there: the footer shows the tool button
        View screen = RoomSteps.ownerLiveInRoom().get().getWindow().getDecorView();
        com.lanlanex.ubchat.liveroom.ui.teampk.TeamPkView bar = RoomSteps.find(screen, com.lanlanex.ubchat.liveroom.ui.teampk.TeamPkView.class);
        // No round has started yet, so the bar starts hidden and only shows once the socket pushes
        // the round's start.
        assertEquals(false, bar.isShown());

        AppTestSupport.tap(RoomSteps.menuItem(screen, "约战"));
        Dialog setting = RoomSteps.latestDialogWith(R.id.tv_next);
        TextView next = setting.findViewById(R.id.tv_next);
        assertEquals("开启新一轮", next.getText().toString());
        AppTestSupport.tap(next);
        // The same key starts and ends the round, and its label flips only after the start has
        // gone through. Waiting for that flip keeps the next tap from landing on the start state
        // again.
        AppTestSupport.waitUntil("the round running", 10000, () -> "结束本轮".contentEquals(next.getText()));
        AppTestSupport.waitUntil("the PK bar over the seats", 10000, bar::isShown);
        // a gift to the blue team's seat 1 during the round
        BackendServer.store().grantForTest("10002", "tokencoin", 300);
        AppTestSupport.tap(next);
        AppTestSupport.waitUntil("the round ended", 10000, () -> "开启新一轮".contentEquals(next.getText()));
        // The backend decides the winner: blue 300 against red 0.
        assertEquals("blue", BackendServer.store().teamPkForTest("20001").get("winner"));
        assertEquals(300L, BackendServer.store().teamPkForTest("20001").get("blue"));
        // Both the text and the visibility are checked, since the result view could hold its
        // number before the bar shows it.
        AppTestSupport.waitUntil("the bar's result (red left, blue right)", 10000,
                () -> "300".contentEquals(((TextView) bar.findViewById(R.id.tv_right_num_result)).getText()) && bar.findViewById(R.id.tv_right_num_result).isShown());
        assertEquals("0", ((TextView) bar.findViewById(R.id.tv_left_num_result)).getText().toString());
    }
}
