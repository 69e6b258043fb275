/*
 * Quick-adapter rows over strings, which hand each row to bindItem; the list mode and a check
 * listener are stored on the instance.
 */
package com.lanlanex.ubchat.user.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ZuojiaAdapter extends BaseQuickAdapter {

    /**
     * Fixed at construction.
     */
    private final int mode;
    private CheckListener listener;

    protected void bindItem(BaseViewHolder baseViewHolder, String item) {

    }

    public ZuojiaAdapter(int layoutResId, List<String> data, int mode) {
        super(layoutResId, data);
        this.mode = mode;
    }

    public interface CheckListener {
        void onCheckChanged(boolean isCheck);
    }

    public void setCheckListener(CheckListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Items are treated as Strings; any other type in the data list would throw
        // ClassCastException here.
        bindItem(holder,(String) item);
    }
}
