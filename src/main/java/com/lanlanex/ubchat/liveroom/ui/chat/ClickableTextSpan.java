/*
 * Draws a span of chat text in a fixed mint color with no underline, and posts its text on LiveBus
 * as a quick message when it is tapped.
 */
package com.lanlanex.ubchat.liveroom.ui.chat;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;

public class ClickableTextSpan extends ClickableSpan {

    private final String text;

    public ClickableTextSpan(String string) {
        this.text = string;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // UserLongClickListener sets debugMode to true on a long press. The first span click after
        // that is swallowed here and the flag is reset, so a long press does not also send the
        // text.
        if (RoomChatRecyclerAdapter1.debugMode) {
            RoomChatRecyclerAdapter1.debugMode = false;
            return;
        }
        LiveBus.getInstance().postEvent(LiveEventKeys.SEND_QUICK_MESSAGE, text);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        //设置文字颜色
        ds.setColor(Color.parseColor("#9BF1DC"));
        // 设置无下划线
        ds.setUnderlineText(false);
    }
}
