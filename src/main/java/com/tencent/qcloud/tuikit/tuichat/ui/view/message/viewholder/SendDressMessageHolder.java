/*
 * Renders a dress message as a bubble with an image and a caption. The custom element's bytes are
 * read as JSON, and the object under its "data" key is converted to SendDressData to get the image
 * URL. The caption is the custom element's description. Messages sent by the current user use the
 * right-hand views, and other users' messages use the left-hand views, with exactly one set
 * visible after a successful bind. A tap on either bubble opens the user's own tools screen.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SendDressMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemLongClickListener;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import java.util.HashMap;

public class SendDressMessageHolder extends MessageContentHolder {

    /**
     * The left-hand group, used for messages received from other users.
     */
    private final LinearLayout msg_body_ll;
    private final SVGAImageView img_gift_msg;
    private final TextView tv_gift_msg;

    /**
     * The right-hand group, used for the current user's own messages.
     */
    private final LinearLayout msg_body_ll_r;
    private final SVGAImageView img_gift_msg_r;
    private final TextView tv_gift_msg_r;


    public SendDressMessageHolder(View itemView) {
        super(itemView);

        msg_body_ll = itemView.findViewById(R.id.msg_body_ll);
        img_gift_msg = itemView.findViewById(R.id.img_gift_msg);
        tv_gift_msg = itemView.findViewById(R.id.tv_gift_msg);

        msg_body_ll_r = itemView.findViewById(R.id.msg_body_ll_r);
        img_gift_msg_r = itemView.findViewById(R.id.img_gift_msg_r);
        tv_gift_msg_r = itemView.findViewById(R.id.tv_gift_msg_r);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_semd_dress;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, final int position) {
        super.layoutViews(msg, position);
        final OnItemLongClickListener listener = onItemLongClickListener;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, final int position) {
        // Other bean types return without touching the views.
        if (!(msg instanceof SendDressMessageBean)) return;
        SendDressMessageBean dressMessageBean = (SendDressMessageBean) msg;

        // Forces the row visible on every bind, whatever state a recycled view arrives in.
        itemView.setVisibility(View.VISIBLE);
        int lr16 = DensityUtils.dpToPx(itemView.getContext(), 12);
        int lr11 = DensityUtils.dpToPx(itemView.getContext(), 21);
        int lr8 = DensityUtils.dpToPx(itemView.getContext(), 9);

        // The byte array is decoded with the platform default charset.
        String custom_data = new String(dressMessageBean.getV2TIMMessage().getCustomElem().getData());
        try {
            Gson gson = new Gson();
            // Parsing into a raw HashMap turns the nested "data" object into a generic map. It is
            // therefore written back to JSON and parsed a second time into the typed
            // SendDressData.
            HashMap custom_data_map = gson.fromJson(custom_data, HashMap.class);
            if (custom_data_map != null) {
                Gson gson1 = new Gson();
                String custom_data_first = gson1.toJson(custom_data_map.get("data"));
                Gson gson3 = new Gson();
                SendDressMessageBean.SendDressData data = gson3.fromJson(custom_data_first, SendDressMessageBean.SendDressData.class);
                // If there is no "data" key, toJson(null) gives "null", and parsing that yields
                // null. The method then returns here, leaving both bubbles as they were.
                if (data == null) return;

                if (dressMessageBean.isSelf()) {      //自己发的
                    msg_body_ll_r.setVisibility(View.VISIBLE);
                    msg_body_ll.setVisibility(View.GONE);

                    // The image is loaded into a 40dp square; dp2px converts the size to pixels
                    // for the current screen.
                    AvatarFrameLoader.loadRoundedImageWithSize(itemView.getContext(), data.getImg_url(), img_gift_msg_r,ConvertUtils.dp2px(40.0F),1.0F);
                    tv_gift_msg_r.setText(dressMessageBean.getV2TIMMessage().getCustomElem().getDescription());
                    // The listener is replaced on every bind; both sides open the tools screen
                    // with argument 0.
                    msg_body_ll_r.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CcProxy.startMyToolsFragment(0);
                        }
                    });

                } else {      //对方发的
                    msg_body_ll_r.setVisibility(View.GONE);
                    msg_body_ll.setVisibility(View.VISIBLE);
                    AvatarFrameLoader.loadRoundedImageWithSize(itemView.getContext(), data.getImg_url(), img_gift_msg,ConvertUtils.dp2px(40.0F),1.0F);

                    tv_gift_msg.setText(dressMessageBean.getV2TIMMessage().getCustomElem().getDescription());
                    msg_body_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CcProxy.startMyToolsFragment(0);
                        }
                    });

                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

}
