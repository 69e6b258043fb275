/*
 * Sink that receives the finished message views from each drawer.
 */
package com.lanlanex.ubchat.msg.ui.custom;

import android.view.View;

/**
 * 描述:自定消息View 装配
 */
public interface ViewConsumer {
    void prepareView(View view);
    void addView(View view);
}
