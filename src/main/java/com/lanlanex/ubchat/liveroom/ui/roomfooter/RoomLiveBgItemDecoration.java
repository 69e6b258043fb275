/*
 * Lays out room background cells as a three-column grid by setting padding on each item view from
 * its position rather than filling outRect. Outer columns get 16 dp on their outer edge and 8 dp
 * on the inner one. Every cell gets 16 dp on top and none at the bottom.
 */
package com.lanlanex.ubchat.liveroom.ui.roomfooter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

public class RoomLiveBgItemDecoration extends RecyclerView.ItemDecoration {

    private final RoomLiveBackgroundAdapter adapter;

    public RoomLiveBgItemDecoration(RoomLiveBackgroundAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view without a layout position yields -1, and -1 % 3 is -1 in Java, so it takes the
        // last branch.
        int itemPosition = parent.getChildLayoutPosition(view);

        // Column index, e.g. position 4 gives 1 (middle column, 8 dp on both sides) and position 5
        // gives 2 (right column, 16 dp on the right).
        int remainder = itemPosition % 3;

        if (remainder == 0){
            view.setPadding(ConvertUtils.dp2px(16.0F),ConvertUtils.dp2px(16.0F),ConvertUtils.dp2px(8.0F),ConvertUtils.dp2px(0.0F));
        }else if (remainder == 1){
            view.setPadding(ConvertUtils.dp2px(8.0F),ConvertUtils.dp2px(16.0F),ConvertUtils.dp2px(8.0F),ConvertUtils.dp2px(0.0F));
        }else {
            view.setPadding(ConvertUtils.dp2px(8.0F),ConvertUtils.dp2px(16.0F),ConvertUtils.dp2px(16.0F),ConvertUtils.dp2px(0.0F));
        }
    }
}
