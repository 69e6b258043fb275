/*
 * Pads each tile by half the space on every side. Space 10 gives 5 per side, so neighbouring tiles
 * sit 10 apart and the outer edges 5; an odd 11 rounds down to 5.
 */
package com.lanlanex.ubchat.user.ui.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 钱包金额格子间隔: the same space on every side of each tile.
 */
public class WalletItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public WalletItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
