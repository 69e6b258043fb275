// Stand-in for AlphaPlayer (ByteDance, not served): obfuscated Configuration (context, owner, view type).
package com.ss.ugc.android.alpha_player.model;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

public class a_2 {
    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    public AlphaVideoViewType viewType = AlphaVideoViewType.GL_SURFACE_VIEW;

    public a_2(Context context, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    /** setAlphaVideoViewType */
    public a_2 a(AlphaVideoViewType type) {
        viewType = type;
        return this;
    }
}
