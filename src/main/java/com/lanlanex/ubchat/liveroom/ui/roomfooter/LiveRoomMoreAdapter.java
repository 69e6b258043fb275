/*
 * Binds "more" play entries into the same game_list_item row layout as the game list, using each
 * entry's play name and loading its play icon through the GIF loader.
 */
package com.lanlanex.ubchat.liveroom.ui.roomfooter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.data.model.GameInfoMoreEntity;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.liveroom.R;

public class LiveRoomMoreAdapter extends BaseQuickAdapter<GameInfoMoreEntity, BaseViewHolder> {

    public LiveRoomMoreAdapter() {
        super(R.layout.game_list_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameInfoMoreEntity gameInfoEntity) {
        bindMoreGame(helper, gameInfoEntity);
    }

    protected void bindMoreGame(@NonNull BaseViewHolder helper, GameInfoMoreEntity roomMoreEntity) {
        // A null entry returns before any view is touched, so the row keeps whatever it last
        // showed.
        if (roomMoreEntity == null) {
            return;
        }
        TextView tvGameName = helper.getView(R.id.tv_game_name);
        ImageView ivGameIcon = helper.getView(R.id.iv_game_icon);
        tvGameName.setText(roomMoreEntity.getPlayName());
        ImageLoaderManager.getInstance().loadGifImage(mContext, roomMoreEntity.getPlayIcon(), ivGameIcon);
    }
}
