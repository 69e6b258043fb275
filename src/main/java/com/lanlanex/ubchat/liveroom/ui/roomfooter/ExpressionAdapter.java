/*
 * Binds expression entities into list items, showing each one's name and loading its preview image
 * URL through the shared image loader.
 */
package com.lanlanex.ubchat.liveroom.ui.roomfooter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.ExpressionEntity;

public class ExpressionAdapter extends BaseQuickAdapter<ExpressionEntity, BaseViewHolder> {
    private final Context context;

    public ExpressionAdapter(Context context) {
        // Starts with no data; entries are supplied later through the base adapter's data methods.
        super(R.layout.dialog_live_room_item_emoj, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ExpressionEntity expression) {
        renderExpression(holder, expression);
    }

    protected void renderExpression(@NonNull BaseViewHolder helper, ExpressionEntity expression) {
        helper.setText(R.id.tv_emoj_name, expression.getName());
        // Uses the context given at construction, not the base adapter's own, for image loading.
        ImageLoaderManager.getInstance().loadImage(context, expression.getPreview_url(), (ImageView) helper.getView(R.id.iv_emoj));
    }
}
