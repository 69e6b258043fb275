/*
 * Sectioned list adapter for host tool entries. Header rows use the head layout and show only the
 * entity's header text, while ordinary rows use the item layout and show a title plus an image
 * resource. The library's convertHead and convert callbacks delegate to bindHeader and bindItem,
 * so a subclass can change the binding without touching the callbacks.
 */
package com.lanlanex.ubchat.liveroom.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.HostUtilsEntity;

public class UtilsAdapter extends BaseSectionQuickAdapter<HostUtilsEntity, BaseViewHolder> {

    public UtilsAdapter() {
        // No initial list is passed, so the adapter starts empty until data is added later.
        super(R.layout.dialog_recycle_item_util, R.layout.dialog_recycle_item_head_util, null);
    }

    @Override
    protected void convertHead(BaseViewHolder holder, HostUtilsEntity hostUtilsEntity) {
        bindHeader(holder, hostUtilsEntity);
    }

    @Override
    protected void convert(BaseViewHolder holder, HostUtilsEntity hostUtilsEntity) {
        bindItem(holder, hostUtilsEntity);
    }

    protected void bindHeader(BaseViewHolder holder, HostUtilsEntity item) {
        holder.setText(R.id.tv_title, item.header);
    }

    protected void bindItem(BaseViewHolder holder, HostUtilsEntity item) {
        holder.setText(R.id.tv_title, item.getTitle());
        ImageView imageSex = holder.getView(R.id.iv_content);
        imageSex.setImageResource(item.getRes());
    }
}
