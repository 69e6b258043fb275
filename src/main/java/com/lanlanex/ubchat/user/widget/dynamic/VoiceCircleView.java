/*
 * A View subclass adding nothing but the two constructors needed to create it in code or inflate
 * it from layout XML with attributes.
 */
package com.lanlanex.ubchat.user.widget.dynamic;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

/**
 * The voice recorder's circle (view_deploy_dynamic_voice's vcv).
 */
public class VoiceCircleView extends View {

    public VoiceCircleView(Context context) {
        super(context);
    }

    public VoiceCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
