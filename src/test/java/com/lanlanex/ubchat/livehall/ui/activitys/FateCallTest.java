package com.lanlanex.ubchat.livehall.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.livehall.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The fate matching screen (opened by nothing in the app) with no user info cached. */
@RunWith(RobolectricTestRunner.class)
public class FateCallTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void matchingScreenOpensWithNoUserCached() {
        // its ring (searching.mp3) is not among the assets: the player, never prepared, ignores start() as a phone's does
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        Activity fate = Robolectric.buildActivity(FateCallActivity.class).setup().get();
        assertEquals("", ((TextView) fate.findViewById(R.id.fate_text2)).getText().toString());
        assertFalse(fate.isFinishing());
    }
}
