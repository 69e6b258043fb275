package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.liveroom.data.model.AudioTokenEntity;
import com.lanlanex.ubchat.liveroom.data.model.FastMatchTokenEntity;
import com.lanlanex.ubchat.liveroom.util.LiveBusKeys;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * The call screen (a call's signal opens it; no screen of the app does) for a user whose sex is not
 * set: the video screens open (an answered call takes its token), the voice screens come back when
 * the system recreates the activity; a voice or video match on a phone not yet allowed the microphone
 * or camera joins its call once she allows it.
 */
@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void callScreensOpenAndComeBack() {
        AppTestSupport.logIn("13800000002");
        UserManager.getUserInfo().setSex("0"); // not set, as a new user's
        // an answered video call gets its token: her own camera's view shows
        ActivityController<CallsActivity> video = call("2", "2", "0");
        assertTrue(screen(video) instanceof VideoCallsFragment);
        AudioTokenEntity token = new AudioTokenEntity();
        token.channel_name = "c10001";
        LiveBus.get().post(LiveBusKeys.AUDIO_TOKEN, token);
        AppTestSupport.waitUntil("her camera's view", 10000, () -> ((ViewGroup) video.get().findViewById(R.id.cl_surfaceView_mine)).getChildCount() > 0);
        video.pause().stop().destroy();
        // the video match
        ActivityController<CallsActivity> match = call("1", "2", "1");
        assertTrue(screen(match) instanceof VideoMatchFragment);
        match.pause().stop().destroy();
        // the voice call and the voice match, recreated (a rotation)
        for (String speed : new String[]{"0", "1"}) {
            ActivityController<CallsActivity> call = call("1", "1", speed);
            call.recreate();   // the system makes the screen's fragment again (a constructor it can't reach threw here)
            call.pause().stop().destroy();
        }
        // the voice match's token comes while the microphone is not yet allowed: she is asked, allows it, and the call joins its channel
        String[] joined = {null};
        IRtcEngineEventHandler hears = new IRtcEngineEventHandler() {
            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                joined[0] = channel;
            }
        };
        RtcEngine.create(RuntimeEnvironment.getApplication(), "", hears);
        ActivityController<CallsActivity> voice = call("1", "1", "1");
        FastMatchTokenEntity matched = new FastMatchTokenEntity();
        matched.channel_name = "m10001";
        LiveBus.get().post(LiveBusKeys.FAST_MATCH_TOKEN, matched);
        ShadowActivity.PermissionsRequest asked = shadowOf(voice.get()).getLastRequestedPermission();
        assertNotNull(asked);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        voice.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        AppTestSupport.waitUntil("the matched call's channel", 10000, () -> "m10001".equals(joined[0]));
        LiveBus.get().post(LiveBusKeys.FAST_MATCH_CLOSE, true); // the match ends
        voice.pause().stop().destroy();
        // so the video match's: she allows the camera too, and the call joins
        RtcEngine.create(RuntimeEnvironment.getApplication(), "", hears); // the voice match's end let go of the engine
        ActivityController<CallsActivity> videoMatch = call("1", "2", "1");
        matched.channel_name = "m10002";
        LiveBus.get().post(LiveBusKeys.FAST_MATCH_TOKEN, matched);
        asked = shadowOf(videoMatch.get()).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        videoMatch.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        AppTestSupport.waitUntil("the video match's channel", 10000, () -> "m10002".equals(joined[0]));
        videoMatch.pause().stop().destroy();
    }

    private static ActivityController<CallsActivity> call(String keyType, String callType, String speed) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallsActivity.class).putExtra("key_type", keyType)
                .putExtra("uid", "10001").putExtra("callType", callType).putExtra("channel_name", "c10001").putExtra("speed", speed);
        ActivityController<CallsActivity> call = Robolectric.buildActivity(CallsActivity.class, intent).setup();
        AppTestSupport.waitUntil("the call screen", 10000, () -> screen(call) != null && screen(call).getView() != null);
        return call;
    }

    private static Fragment screen(ActivityController<CallsActivity> call) {
        return call.get().getSupportFragmentManager().findFragmentById(R.id.fram);
    }
}
