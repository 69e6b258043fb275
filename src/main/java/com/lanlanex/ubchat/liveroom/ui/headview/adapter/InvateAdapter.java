/*
 * Lists candidates who can be invited as room managers, each with an avatar, a nickname and an
 * invite button whose text and background follow is_invite. A click on an uninvited row notifies
 * the registered listener, marks the entry invited in place and redraws the list, so the listener
 * fires at most once per entry while its flag stays 1.
 */
package com.lanlanex.ubchat.liveroom.ui.headview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.RoomManagerInvateEntity;

import de.hdodenhof.circleimageview.CircleImageView;

public class InvateAdapter extends BaseQuickAdapter<RoomManagerInvateEntity.ListBean, BaseViewHolder> {

    private final Context context;

    public InvateAdapter(Context context) {
        super(R.layout.item_room_invater, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomManagerInvateEntity.ListBean item) {
        CircleImageView mcivHead = holder.getView(R.id.civ_head);
        TextView mTvName = holder.getView(R.id.tv_name);
        TextView mTvInvate = holder.getView(R.id.tv_invate);

        ImageLoaderManager.getInstance().loadListImage(context, item.getHeadimage(), mcivHead);
        mTvName.setText(item.getNickname());
        // Only 0 and 1 are handled; any other value leaves the button showing what the recycled
        // view last held.
        if (item.getIs_invite() == 0) {
            mTvInvate.setText("邀请");
            mTvInvate.setBackgroundResource(R.drawable.dialog_live_room_shape_bg_pre_25);
        }
        if (item.getIs_invite() == 1) {
            mTvInvate.setText("已邀请");
            mTvInvate.setBackgroundResource(R.drawable.dialog_live_room_shape_bg_nor_25);
        }
        mTvInvate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the entry is marked, so the callback still sees
                // is_invite 0. setInvateClickListener must be called before any click, because the
                // field is null until then.
                if (item.getIs_invite() == 1) return;
                invateClickListener.invateClick(item);
                item.setIs_invite(1);
                // Redraws every row so the tapped button switches to the invited text and
                // background.
                notifyDataSetChanged();
            }
        });
    }

    private invateClickListener invateClickListener;

    public void setInvateClickListener(invateClickListener invateClickListener) {
        this.invateClickListener = invateClickListener;
    }

    public interface invateClickListener {
        void invateClick(RoomManagerInvateEntity.ListBean bean);
    }
}
