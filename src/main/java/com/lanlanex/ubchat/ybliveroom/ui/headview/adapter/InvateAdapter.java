/*
 * Binds each invite candidate row to an avatar, a nickname and an invite button whose label and
 * background follow the item's invite status. Tapping the button of an item with status 0 reports
 * that item through the registered InviteListener. It then marks the item as status 1 in place and
 * redraws the list, so the button switches to its invited look. The click path calls the listener
 * directly, so setInviteListener must run before any row can be tapped.
 */
package com.lanlanex.ubchat.ybliveroom.ui.headview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.RoomManagerInvateEntity;

import de.hdodenhof.circleimageview.CircleImageView;

public class InvateAdapter extends BaseQuickAdapter<RoomManagerInvateEntity.InvateItem, BaseViewHolder> {
    /**
     * Receives the item whose invite button was tapped. It is called only while that item's status
     * is not 1.
     */
    private InviteListener inviteListener;

    public interface InviteListener {
        void onInvite(RoomManagerInvateEntity.InvateItem item);
    }

    public void setInviteListener(InviteListener inviteListener) {
        this.inviteListener = inviteListener;
    }

    private final Context context;

    public InvateAdapter(Context context) {
        super(R.layout.item_room_invater, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomManagerInvateEntity.InvateItem item) {
        CircleImageView civHead = helper.getView(R.id.civ_head);//头像
        TextView tvName = helper.getView(R.id.tv_name);//昵称
        TextView tvInvate = helper.getView(R.id.tv_invate);//邀请btn
        ImageLoader.getInstance().loadAvatar(context, item.getAvatar(), civHead);
        tvName.setText(item.getNickname());
        // Only statuses 0 ("邀请", invite) and 1 ("已邀请", invited) restyle the button. Any other
        // value leaves the text and background the recycled view had from its last bind.
        if (item.getInviteStatus() == 0) {
            tvInvate.setText("邀请");
            tvInvate.setBackgroundResource(R.drawable.dialog_live_room_shape_bg_pre_25);
        }
        if (item.getInviteStatus() == 1) {
            tvInvate.setText("已邀请");
            tvInvate.setBackgroundResource(R.drawable.dialog_live_room_shape_bg_nor_25);
        }
        tvInvate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once an item is at status 1, later taps do nothing, so each item is reported to
                // the listener at most once.
                if (item.getInviteStatus() == 1) return;
                inviteListener.onInvite(item);
                // The status is flipped after the callback, so the listener still sees the item
                // with status 0.
                item.setInviteStatus(1);

                // A full redraw re-runs convert, which picks up status 1 and switches the label
                // and background.
                InvateAdapter.this.notifyDataSetChanged();
            }
        });
    }
}
