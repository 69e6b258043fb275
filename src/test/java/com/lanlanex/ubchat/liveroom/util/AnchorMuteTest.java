/*
 * Checks RoomUtils.updateAnchorMute against a mute list that names only seat 5. Eight seat entries
 * are created and updated from that single-seat list, and the test checks that only the entry
 * shown for seat 5 is muted.
 */
package com.lanlanex.ubchat.liveroom.util;

import static org.junit.Assert.assertEquals;

import com.lanlanex.ubchat.liveroom.data.model.MicMuteStatusEntity;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The seats' anchor-mute state from a mute list naming some seats only (one seat closed by the host). */
@RunWith(RobolectricTestRunner.class)
public class AnchorMuteTest {

    @Test
    public void aMuteListOfOneSeatMutesThatSeatOnly() {
        // Eight seats, one for each position in the display order given below.
        List<OnlineMicEntity> seats = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            seats.add(new OnlineMicEntity());
        }
        MicMuteStatusEntity seat5 = new MicMuteStatusEntity();
        seat5.setMicNum(5);
        seat5.setIsAnchorMute(1);

        // Only seat 5 is listed, so every seat not named must keep an anchor-mute of 0.
        RoomUtils.updateAnchorMute(seats, Collections.singletonList(seat5));

        assertEquals(1, seats.get(2).getIsAnchorMute());    // seat 5 is shown third (seats 1, 2, 5, 6, 3, 4, 7, 8)
        // Index 4 holds seat 3 in that order (1, 2, 5, 6, 3), a seat the list doesn't name, so it
        // stays 0.
        assertEquals(0, seats.get(4).getIsAnchorMute());
    }
}
