/*
 * Renders an invite card: the topic title, a poster image and a join button, on a right or left
 * bubble depending on self. Tapping join does not navigate by itself. It posts the invite entity
 * on LiveBus under EVENT_INVITE_JOIN, and whatever observes that key handles the response.
 */
package com.lanlanex.ubchat.msg.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.custom.InvateMsgEntity;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.msg.R;
import com.lanlanex.ubchat.msg.event.MsgEventKeys;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 描述:调频被邀请消息
 */
public class InviteMessageDraw {

    /**
     * Holds the entity it was built with, so each card's button posts its own invite rather than a
     * shared one.
     */
    public static class InviteClickListener implements View.OnClickListener {
        private final InvateMsgEntity entity;

        public InviteClickListener(InvateMsgEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            AppLogger.logError("CustomInvateMsgDraw", "onClick------------" + this.entity.getRid());
            // Observers receive the whole InvateMsgEntity, not just the room id written to the
            // log.
            LiveBus.getInstance().postEvent(MsgEventKeys.EVENT_INVITE_JOIN, this.entity);
        }

    }

    public static void draw(ViewConsumer viewConsumer, InvateMsgEntity entity, Context context, boolean self) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_mesage, null, false);
        if (self) {
            view.setBackgroundResource(R.mipmap.ic_im_right_custom_bg);
        } else {
            view.setBackgroundResource(R.mipmap.im_chat_left_bubble);
        }
        TextView tvTopic = view.findViewById(R.id.tv_topic);
        CircleImageView civHead = view.findViewById(R.id.civ_head);
        TextView tvJoin = view.findViewById(R.id.tv_join);

        tvTopic.setText(entity.getTopic_title());
        ImageLoaderManager.getInstance().loadListImage(context, entity.getPhone_hall_poster(), civHead);

        tvJoin.setOnClickListener(new InviteClickListener(entity));

        viewConsumer.addView(view);
    }


}
