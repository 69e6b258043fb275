/*
 * Pulls the string extra "ext" from an intent, returning null for a null intent, an intent without
 * extras, or extras without that string.
 */
package com.lanlanex.ubchat.msg.third.upush.intent;

import android.content.Intent;
import android.os.Bundle;

/**
 * Reads the payload of an IM offline push from the intent that opened the app.
 */
public class PushIntentParser {

    /**
     * The offline push carries its JSON in the "ext" extra; null when the intent has none.
     */
    public static String parseExtras(Intent intent) {
        if (intent == null) {
            return null;
        }
        Bundle extras = intent.getExtras();
        return extras == null ? null : extras.getString("ext");
    }
}
