/*
 * BaseQuickAdapter whose rows are plain TextViews built in code rather than inflated, which is why
 * the layout id passed to super is 0. Each row is full width with 12 dp of padding, and convert
 * sets the item's content as its text.
 */
package com.lanlanex.ubchat.msg.adapter;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.msg.ui.CommonWordsActivity;

/**
 * Rows of the common-words screen: one phrase per row (the row view is a TextView).
 */
public class CommonWordsAdapter extends BaseQuickAdapter<CommonWordsActivity.CommonWordItem, BaseViewHolder> {

    public CommonWordsAdapter() {
        // The adapter starts with an empty list when given null data. The layout id 0 works only
        // because onCreateDefViewHolder never inflates.
        super(0, null);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Converts 12 dp to pixels, for example 36 at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createBaseViewHolder(textView);
    }

    /**
     * The cast relies on itemView being the TextView made in onCreateDefViewHolder.
     */
    @Override
    protected void convert(BaseViewHolder helper, CommonWordsActivity.CommonWordItem item) {
        ((TextView) helper.itemView).setText(item.getContent());
    }
}
