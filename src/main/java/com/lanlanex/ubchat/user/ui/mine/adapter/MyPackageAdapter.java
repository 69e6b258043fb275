package com.lanlanex.ubchat.user.ui.mine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.MyPackageBean;

/**
 * 我的背包列表 (type 1 优惠券, 2 钻石券, 3 礼物)
 */
public class MyPackageAdapter extends BaseQuickAdapter<MyPackageBean, BaseViewHolder> {

    public MyPackageAdapter(int type) {
        super(R.layout.item_my_package);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPackageBean item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.num, "x" + item.getNum());
        helper.setText(R.id.desc, item.getDesc());
        Glide.with(helper.itemView.getContext()).load(item.getImg()).into((ImageView) helper.getView(R.id.img));
    }
}
