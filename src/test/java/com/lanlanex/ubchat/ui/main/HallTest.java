package com.lanlanex.ubchat.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.livehall.data.model.WaitCallEntity;
import com.lanlanex.ubchat.livehall.service.VoiceMatchService;
import com.lanlanex.ubchat.livehall.ui.activitys.VoiceMatchActivity;
import com.lanlanex.ubchat.livehall.ui.fragment.HallFriendOnlineFragment;
import com.lanlanex.ubchat.livehall.ui.fragment.HallFriendXWFragment;
import com.lanlanex.ubchat.livehall.ui.fragment.HallHomeFragment;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.ui.RoomActivity;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The hall (home tab): hot rooms, popular anchors and the banner from the backend; a tap on a hot
 * room opens the room, a greeting to an anchor opens the chat with that anchor. The friend hall's
 * 小窝 page and the home hall's wait-call counts, which no screen opens today, shown on their own.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)   // the sign-in first: a second one in this JVM finds a returning user
public class HallTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    /** A page no screen opens today, shown on its own for the signed-in user. */
    private static ActivityController<AppCompatActivity> show(Fragment page) {
        if (UserManager.currentUser() == null) {
            AppTestSupport.logIn("13800000002");
        }
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return screen;
    }

    @Test
    public void hallShowsRoomsAnchorsBannerAndOpensRoomAndChat() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000002")).setup().get();
        View hall = main.getSupportFragmentManager().findFragmentByTag("ShowRoomListFragment").getView();
        ViewGroup hot = hall.findViewById(R.id.recy_room_list_hot);
        ViewGroup anchors = hall.findViewById(R.id.recy_room_list);
        AppTestSupport.waitUntil("hot rooms", 10000, () -> AppTestSupport.texts(hot).contains("兰兰的语音房"));
        AppTestSupport.waitUntil("anchors", 10000, () -> AppTestSupport.texts(anchors).contains("兰兰"));
        AppTestSupport.waitUntil("the banner", 10000, () -> hall.findViewById(R.id.banner).getVisibility() == View.VISIBLE);

        // greeting the anchor opens the chat with her
        AppTestSupport.tap(anchors.getChildAt(0).findViewById(R.id.ll_hello));
        Intent chat = AppTestSupport.waitForStart(SubPageActivity.class);
        assertEquals("com.lanlanex.ubchat.msg.ui.ImChatFragment", chat.getStringExtra(SubPageActivity.FRAGMENT_CLASS));

        // a hot room opens after its lock check
        AppTestSupport.tap(hot.getChildAt(0).findViewById(R.id.cl));
        Intent room = AppTestSupport.waitForStart(RoomActivity.class);
        assertEquals(20001, ((RoomInfoEntity) room.getSerializableExtra(RoomActivity.KEY_ANCHOR)).getRid());
    }

    /** The friend hall's 小窝 page (no screen opens it today) comes up without a crash. */
    @Test
    public void xwFriendPageOpens() {
        show(HallFriendXWFragment.Companion.newInstance());
    }

    /** The friend hall's 扩列 page (no screen opens it today) takes the online friends' list when it comes. */
    @Test
    public void onlineFriendPageTakesItsList() {
        HallFriendOnlineFragment online = HallFriendOnlineFragment.Companion.newInstance();
        show(online);
        List<UserEntity> friends = new ArrayList<>();
        friends.add(new UserEntity());
        LiveBus.getDefault().postEvent(online.mViewModel.friendOnlineListKey, friends);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, online.getAdapter().getData().size());
    }

    /** A wait-call update with one voice caller waiting: the voice carousel says so (no screen opens this hall today). */
    @Test
    public void waitCallShowsWaitingVoiceCount() {
        HallHomeFragment hall = new HallHomeFragment();
        show(hall);
        WaitCallEntity waiting = new WaitCallEntity();
        UserEntity caller = new UserEntity();
        caller.setType("1");
        waiting.list = new ArrayList<>();
        waiting.list.add(caller);
        waiting.count = 1;
        LiveBus.getDefault().postEvent(hall.mViewModel.waitCallEventKeyBus, waiting);
        shadowOf(Looper.getMainLooper()).idle();
        TextSwitcher voice = hall.requireView().findViewById(R.id.tsVoice);
        assertEquals(View.GONE, hall.requireView().findViewById(R.id.tvVoices).getVisibility());
        assertEquals(View.VISIBLE, voice.getVisibility());
        assertEquals(true, "1人正在等待".contentEquals(((TextView) voice.getChildAt(0)).getText())
                || "1人正在等待".contentEquals(((TextView) voice.getChildAt(1)).getText()));
    }

    /** The voice match key opens the match screen; folded away, the screen lets go of the match service it bound. */
    @Test
    public void voiceMatchScreenUnbindsWhenFolded() {
        HallHomeFragment hall = new HallHomeFragment();
        show(hall);
        RuntimeEnvironment.getApplication().getSharedPreferences("convontion_name", Context.MODE_PRIVATE).edit().putString("convontion", "seen").commit();
        AppTestSupport.tap(hall.requireView().findViewById(R.id.clVoice));
        Intent intent = AppTestSupport.waitForStart(VoiceMatchActivity.class);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.RECORD_AUDIO);
        app.setComponentNameAndServiceForBindService(null, Robolectric.buildService(VoiceMatchService.class).get().new VoiceMatchBinder());
        ActivityController<VoiceMatchActivity> match = Robolectric.buildActivity(VoiceMatchActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        List<ServiceConnection> bound = new ArrayList<>(app.getBoundServiceConnections());
        AppTestSupport.tap(match.get().findViewById(R.id.fold));
        match.pause().stop().destroy();
        assertEquals(bound.size() - 1, app.getBoundServiceConnections().size());
    }

    /** The microphone refused for good: she says 好的 to the match screen's ask, the system refuses without asking, and she is sent to the app's settings. */
    @Test
    public void voiceMatchSendsToSettingsWhenMicRefusedForGood() {
        HallHomeFragment hall = new HallHomeFragment();
        show(hall);
        RuntimeEnvironment.getApplication().getSharedPreferences("convontion_name", Context.MODE_PRIVATE).edit().putString("convontion", "seen").commit();
        AppTestSupport.tap(hall.requireView().findViewById(R.id.clVoice));
        ActivityController<VoiceMatchActivity> match = Robolectric.buildActivity(VoiceMatchActivity.class, AppTestSupport.waitForStart(VoiceMatchActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_certification));   // 好的
        ShadowActivity.PermissionsRequest asked = shadowOf(match.get()).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();   // the system's ask, which refuses at once
        match.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next == null ? null : next.getAction());
        match.pause().stop().destroy();
    }

    /** Callers waiting again while the hall is leaving: once it is closed its avatar's turning is stopped. */
    @Test
    public void waitCallStopsTurningWhenClosed() {
        HallHomeFragment hall = new HallHomeFragment();
        ActivityController<AppCompatActivity> screen = show(hall);
        LiveBus.getDefault().postEvent(hall.mViewModel.waitCallEventKeyBus, waiting(0));
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause();
        ShadowChoreographer.setPaused(true);   // no frame before the close: Robolectric ends an endless animator on its own
        LiveBus.getDefault().postEvent(hall.mViewModel.waitCallEventKeyBus, waiting(1));
        shadowOf(Looper.getMainLooper()).idle();
        View waitView = hall.requireView().findViewById(R.id.wait_call_view);
        assertEquals(View.VISIBLE, waitView.getVisibility());
        screen.stop().destroy();
        assertFalse(ReflectionHelpers.<Animator>getField(waitView, "rotateAnimator").isStarted());
        ShadowChoreographer.setPaused(false);
    }

    private static WaitCallEntity waiting(int count) {
        WaitCallEntity waiting = new WaitCallEntity();
        waiting.list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            waiting.list.add(new UserEntity());
        }
        waiting.count = count;
        return waiting;
    }
}
