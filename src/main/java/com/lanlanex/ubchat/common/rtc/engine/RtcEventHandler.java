/*
 * Gives setClientRole callers two optional hooks with empty defaults, so a subclass overrides only
 * what it needs.
 */
package com.lanlanex.ubchat.common.rtc.engine;

/**
 * Outcome of a role switch (setClientRole): the engine's return code, then the role change.
 */
public abstract class RtcEventHandler {

    public void onCallResult(int requestCode) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }
}
