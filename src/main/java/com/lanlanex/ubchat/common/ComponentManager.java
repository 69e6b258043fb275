/*
 * Process-wide singleton that registers five components with the CC registry. Its synchronized
 * init is guarded by a flag, so repeated or concurrent calls register them only once.
 */
package com.lanlanex.ubchat.common;

import android.app.Application;

import com.billy.cc.core.component.c;
import com.lanlanex.ubchat.FqComponent;
import com.lanlanex.ubchat.friend.FriendComponent;
import com.lanlanex.ubchat.liveroom.LiveRoomComponent;
import com.lanlanex.ubchat.msg.ImPushComponent;
import com.lanlanex.ubchat.user.UserComponent;

/**
 * Registers the app's components with the CC bus once, at application start.
 */
public class ComponentManager {

    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static final ComponentManager INSTANCE = new ComponentManager();
    /**
     * Set before any registration runs, so if one registration throws, a later init call returns
     * without retrying.
     */
    private boolean initialized;

    public static ComponentManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        c.registerComponent(new FqComponent());
        c.registerComponent(new LiveRoomComponent());
        c.registerComponent(new ImPushComponent());
        c.registerComponent(new FriendComponent());
        c.registerComponent(new UserComponent());
    }
}
