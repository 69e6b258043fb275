/*
 * Shows a list of plain strings, one string per fragment_jbxx_recycle_item row, in tv_jbxx.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.user.R;

public class JbxxAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public JbxxAdapter() {
        super(R.layout.fragment_jbxx_recycle_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
       bindJbxxItem(helper,item);
    }
    protected void bindJbxxItem(BaseViewHolder holder,String info){
        TextView tv_jbxx = holder.getView(R.id.tv_jbxx);
        tv_jbxx.setText(info);
    }
}
