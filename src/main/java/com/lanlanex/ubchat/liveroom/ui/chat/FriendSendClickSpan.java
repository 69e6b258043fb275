/*
 * Draws a pink, underline-free clickable span for a friend-related chat entry. A tap records a
 * statistics click, marks the entity as checked and posts that same entity object on LiveBus under
 * FRIEND_SEND_CLICK.
 */
package com.lanlanex.ubchat.liveroom.ui.chat;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.liveroom.data.model.chat.IsFriendsSendSocketEntity;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;

public class FriendSendClickSpan extends ClickableSpan {

    private final IsFriendsSendSocketEntity friendEntity;

    public FriendSendClickSpan(IsFriendsSendSocketEntity friendEntity) {
        this.friendEntity = friendEntity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        StatisticsUtils.trackClickEvent("D36");
        // The flag is set before posting, so listeners get the entity already checked, and any
        // other holder of this same object sees the change too.
        friendEntity.setCheck(true);
        LiveBus.getInstance().postValue(LiveEventKeys.FRIEND_SEND_CLICK, friendEntity);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        //设置文字颜色
        ds.setColor(Color.parseColor("#FF77DE"));
        // 设置无下划线
        ds.setUnderlineText(false);
    }
}
