/*
 * Binds each DanmuMessage as a clickable GIF tile with an animated thumbnail and a name. A tap on
 * the tile reports the message's GIF id and name to the OnGifClickListener set through
 * setListener. The lightText flag fixed at construction decides whether names are recoloured
 * white.
 */
package com.lanlanex.ubchat.liveroom.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.ui.danmu.DanmuMessage;

public class GifSendAdapter extends BaseQuickAdapter<DanmuMessage, BaseViewHolder> {

    /**
     * When false, gift names are forced to white; when true, the layout's own text colour is kept.
     */
    private boolean lightText;

    public OnGifClickListener listener;

    public GifSendAdapter(boolean lightText) {
        super(R.layout.room_live_item_gif_send);

        this.lightText = lightText;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DanmuMessage item) {
        convertGif(helper, item);
    }

    protected void convertGif(final BaseViewHolder holder, final DanmuMessage item) {
        ConstraintLayout constraintLayout = holder.getView(R.id.gifContainer);
        ImageView gifImg = holder.getView(R.id.gifThumb);
        if (mContext != null) {
            ImageLoaderManager.getInstance().loadGifImage(mContext, item.getGifUrl(), gifImg);
        }

        TextView giftName = holder.getView(R.id.gifName);

        giftName.setText(item.getName());

        // A new click handler is attached on every bind, capturing this holder and item. It reads
        // the listener field only when tapped, so a listener set after binding still receives
        // clicks, and taps before any listener is set are ignored.
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    String gid = item.getGifUrl();
                    listener.convert(holder, item.getGifId(), item.getName());
                }
            }
        });

        // This uses mContext without the null check applied to the image load above.
        if (!lightText) {
            giftName.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    public void setListener(OnGifClickListener listener) {
        this.listener = listener;
    }

    public interface OnGifClickListener {
        void convert(final BaseViewHolder holder, final String gifId, final String name);
    }
}
