/*
 * Renders a privacy notice as a single text line, using one layout for both sides, and passes it
 * to the ViewConsumer.
 */
package com.lanlanex.ubchat.msg.ui.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.msg.R;
import com.lanlanex.ubchat.msg.data.model.PrivacyMsgEntity;

public class PrivacyMessageDraw {

    public static void draw(ViewConsumer viewConsumer, PrivacyMsgEntity entity, Context context,boolean self){
        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_privacy_msg_self, null);
        TextView tvMsg=view.findViewById(R.id.tv_msg);

        // Sub-types "1" and "2" are logged and get color_999999 text; any other value, including
        // null, uses fanqie_primary_color.
        if (TextUtils.equals("2",entity.getSub_type())||TextUtils.equals("1",entity.getSub_type())){
            AppLogger.logError("PrivacyMsgDraw", "onDraw: 2021/8/26收到消息了===" + entity.getContent());
            tvMsg.setTextColor(context.getResources().getColor(R.color.color_999999));
        }else {
            tvMsg.setTextColor(context.getResources().getColor(R.color.fanqie_primary_color));
        }
        tvMsg.setText(entity.getContent());
        viewConsumer.addView(view);
    }
}
