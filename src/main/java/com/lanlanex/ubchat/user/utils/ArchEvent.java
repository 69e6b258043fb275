package com.lanlanex.ubchat.user.utils;

import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;

/**
 * Bus keys of the wallet screens; senders and receivers use the field, not a copy of its value.
 */
public class ArchEvent {
    /** Another wallet screen changed the balance (a transfer, EventKeys.UPDATE_WALLET): the wallet reloads it. */
    public static final String SECLECTEDRECHARGE = IdGenerator.generateShortId();
}
