/*
 * Shows a plain-text like message in a bubble, using the right-side background when self is true
 * and the left one otherwise, then passes the view to the ViewConsumer.
 */
package com.lanlanex.ubchat.msg.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlanex.ubchat.msg.R;

public class LikeChatMessageDraw {

    public static void draw(ViewConsumer viewConsumer, String content, Context context, boolean self) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_like_me_chat_mesage, null, false);
        if (self) {
            view.setBackgroundResource(R.drawable.im_chat_right_layout_bg_shape);
        } else {
            view.setBackgroundResource(R.drawable.im_chat_left_layout_bg_shape);
        }
        TextView tvContent = view.findViewById(R.id.tv_custom_like_me_chat_content);
        // The content is shown as is, so null or empty content leaves the bubble blank.
        tvContent.setText(content);
        viewConsumer.addView(view);
    }

}
