/*
 * Binds a list of game entries into game_list_item rows, showing each game's name and icon. Full
 * binds go through the library's convert path to bindGame, while binds that carry payloads are
 * skipped entirely, so partial refreshes leave rows as they are.
 */
package com.lanlanex.ubchat.liveroom.ui.roomfooter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.data.model.GameInfoEntity;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;

import java.util.List;

public class LiveRoomGameAdapter extends BaseQuickAdapter<GameInfoEntity, BaseViewHolder> {
    private RoomInfoEntity roomInfo;

    public void setRoomInfo(RoomInfoEntity roomInfo) {
        this.roomInfo = roomInfo;
    }

    public LiveRoomGameAdapter() {
        super(R.layout.game_list_item, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameInfoEntity gameInfo) {
        bindGame(holder, gameInfo);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> list) {
        bindPayloads(holder, position, list);
    }

    public void bindPayloads(BaseViewHolder holder, int position, List<Object> payloads) {
        // Only a payload-free bind reaches convert; with payloads, e.g. from
        // notifyItemChanged(position, payload), nothing on the row is redrawn.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position);
        }
    }

    protected void bindGame(@NonNull BaseViewHolder helper, GameInfoEntity gameInfoEntity) {
        if (gameInfoEntity == null) {
            return;
        }
        TextView tvGameName = helper.getView(R.id.tv_game_name);
        if (!TextUtils.isEmpty(gameInfoEntity.getGame_name())) {
            // The entity itself is rewritten: any name containing 捕鱼, such as a longer title,
            // becomes exactly 捕鱼, and later binds see the shortened name. A null or empty name
            // leaves the text view's current text.
            if (gameInfoEntity.getGame_name().contains("捕鱼")){
                gameInfoEntity.setGame_name("捕鱼");
            }
            tvGameName.setText(gameInfoEntity.getGame_name());
        }
        ImageView ivGameIcon = helper.getView(R.id.iv_game_icon);
        AppLogger.logError("LiveRoomGameAdapter", "convert: 2020/8/31" + "=-====>" + gameInfoEntity.getIcon_url());
        ImageLoaderManager.getInstance().loadImage(mContext, gameInfoEntity.getIcon_url(), ivGameIcon);
    }
}
