/*
 * Draws a span of chat text in a color chosen by the caller, with no underline, and posts its text
 * on LiveBus as a SEND_QUICK_MESSAGE event when tapped.
 */
package com.lanlanex.ubchat.liveroom.ui.chat;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;

public class ColoredClickableSpan extends ClickableSpan {

    private final String text;
    private final int color;

    /**
     * color is a packed ARGB int that is handed straight to TextPaint.setColor.
     */
    public ColoredClickableSpan(int color, String string) {
        this.text = string;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Unlike ClickableTextSpan, this does not check or reset
        // RoomChatRecyclerAdapter1.debugMode.
        LiveBus.getInstance().postEvent(LiveEventKeys.SEND_QUICK_MESSAGE, text);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        //设置文字颜色
        ds.setColor(color);
        // 设置无下划线
        ds.setUnderlineText(false);
    }
}
