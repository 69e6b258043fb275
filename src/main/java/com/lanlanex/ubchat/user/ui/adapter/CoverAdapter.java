/*
 * Shows a list of strings with a layout chosen by the caller and a single view type. Because
 * convert binds nothing, each row displays only its layout's fixed content.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CoverAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CoverAdapter( int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 0, so all rows share one holder type.
        return 0;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Since the type is always 0, this branch does not run and the base adapter inflates the
        // layout given to the constructor.
        if (viewType != 0) {
            mLayoutResId = 1;
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

    }
}
