/*
 * Builds the chat bubble for an avatar-frame dress-up message from a SendDressupMsgEntity and
 * hands it to the ViewConsumer. The self flag picks the right or left bubble background. The
 * obtainState view is shown only when self is false, and tapping it calls CcProxy.startMineDress.
 */
package com.lanlanex.ubchat.msg.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.common.data.model.custom.SendDressupMsgEntity;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.msg.R;

/**
 * 描述: 装扮
 */
public class DressupMessageDraw {
    public static void draw(ViewConsumer viewConsumer, SendDressupMsgEntity info, Context context, boolean self){
        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_send_decorate_mesage, null, false);

        if (self) {
            view.setBackgroundResource(R.drawable.im_chat_right_layout_bg_shape);
        } else {
            view.setBackgroundResource(R.drawable.im_chat_left_layout_bg_shape);
        }

        TextView desc = view.findViewById(R.id.desc);
        ImageView civHead =view.findViewById(R.id.avatar);
        SVGAImageView decorateImg = view.findViewById(R.id.decorateImg);
        TextView decorateName = view.findViewById(R.id.decorateName);
        TextView fullName = view.findViewById(R.id.fullName);
        TextView price = view.findViewById(R.id.price);
        TextView obtainState = view.findViewById(R.id.obtainState);

        if(self){
            obtainState.setVisibility(View.GONE);
        }else {
            obtainState.setVisibility(View.VISIBLE);
        }

        desc.setText("赠送【头像框】装扮给您快到“我的装扮试戴吧！");
        // setSelected(true) is what lets marquee scrolling run when the layout uses marquee
        // ellipsizing on this text.
        desc.setSelected(true);
        ImageLoaderManager.getInstance().loadListImage(context, info.getHeadimage(), civHead);

        // The frame is loaded at 120dp, converted to pixels for the current screen density.
        AvatarFrameLoader.loadFrame(context, info.getImg_url(), decorateImg, ConvertUtils.dp2px(120.0F));
        decorateName.setText(info.getName());
        fullName.setText(info.getDesc());
        // Price and day count are joined into one label; for example, price 30 and day 7 give
        // "30钻石/7天".
        price.setText(info.getPrice()+"钻石"+"/"+info.getDay()+"天");

        obtainState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CcProxy.startMineDress();
            }
        });

        viewConsumer.addView(view);



    }
}
