package com.lanlanex.ubchat.user.utils;

import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;

/**
 * Bus keys of the wallet screens; senders and receivers use the field, not a copy of its value.
 */
public class ArchEvent {
    /** A recharge amount was chosen elsewhere: the wallet reloads its balance. */
    public static final String SECLECTEDRECHARGE = IdGenerator.generateShortId();
}
