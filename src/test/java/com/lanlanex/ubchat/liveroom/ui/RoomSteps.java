package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.liveroom.service.NotificationService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Steps the live room tests share: the room screen the app opened, with the foreground service it starts. */
final class RoomSteps {

    private RoomSteps() {
    }

    /** Builds the room screen the app started and the NotificationService it starts; waits for the room socket login. */
    static ActivityController<RoomActivity> openRoom(String rid, String uid) {
        ActivityController<RoomActivity> room = Robolectric.buildActivity(RoomActivity.class, AppTestSupport.waitForStart(RoomActivity.class)).create();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(NotificationService.class, service).create().startCommand(0, 1);
        room.start().postCreate(null).resume().visible();
        AppTestSupport.waitUntil("the room socket login", 10000, () -> BackendServer.store().socketUsers(rid).contains(uid));
        return room;
    }
}
