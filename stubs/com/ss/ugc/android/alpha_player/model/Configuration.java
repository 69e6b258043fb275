// Stand-in for AlphaPlayer (ByteDance, not served): the real-named Configuration over a_2.
package com.ss.ugc.android.alpha_player.model;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

public class Configuration extends a_2 {
    public Configuration(Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }
}
