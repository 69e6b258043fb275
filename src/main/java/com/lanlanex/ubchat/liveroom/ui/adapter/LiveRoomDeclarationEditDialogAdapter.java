/*
 * Binds a list of plain strings to rows of one item layout, writing each string into the row's
 * tv_content text view.
 */
package com.lanlanex.ubchat.liveroom.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.liveroom.R;

/**
 * 告白宣言编辑框下方的预设宣言，点选后填入输入框。
 */
public class LiveRoomDeclarationEditDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LiveRoomDeclarationEditDialogAdapter() {
        super(R.layout.live_room_item_declaration_edit);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
    }
}
