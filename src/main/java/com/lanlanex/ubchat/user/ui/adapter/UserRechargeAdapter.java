/*
 * Binds recharge options to rows of the item_user_recharge layout: convert fills in the diamond
 * amount, an optional bonus-diamond row and the price after "￥". It then hands the row, its layout
 * position and the bean to the optional ConvertListener, so callers can add their own binding per
 * row. The listener is a public field, set directly or through setConvertListener.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.common.data.model.UserRechargeEntity;

public class UserRechargeAdapter extends BaseQuickAdapter<UserRechargeEntity.RechargeListBean, BaseViewHolder> {

    public ConvertListener convertListener;

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, UserRechargeEntity.RechargeListBean bean) {

        ImageView ivHotPay = helper.getView(R.id.iv_hot_pay);
        if (bean.getHot() == 1) {
            ivHotPay.setVisibility(View.GONE);
        }else {
            ivHotPay.setVisibility(View.GONE);
        }

        //充值钻石
        TextView tvGoldNum = helper.getView(R.id.tv_gold_num);
        // Concatenating with "" hands setText a string, whatever numeric type getGold returns.
        tvGoldNum.setText(bean.getGold() +"");

        //送的钻石
        TextView tvGiveGoldNum = helper.getView(R.id.tv_give_gold_num);
        LinearLayout llGiveGoldNum = helper.getView(R.id.ll_give_gold_num);

        // A null or zero bonus hides the row with INVISIBLE, which keeps its space in the layout;
        // a bonus of 50 shows 送50钻石.
        if (bean.getGive_gold() == null || bean.getGive_gold() == 0){
            llGiveGoldNum.setVisibility(View.INVISIBLE);
        }else {
            llGiveGoldNum.setVisibility(View.VISIBLE);
            tvGiveGoldNum.setText("送" + bean.getGive_gold() + "钻石");
        }
        //金额
        TextView tvMoney = helper.getView(R.id.tv_money);
        tvMoney.setText("￥" + bean.getMoney());

        // Runs after the built-in binding, so anything the listener sets on the row overrides the
        // values above.
        if (convertListener != null) {
            convertListener.convert(helper, helper.getLayoutPosition(), bean);
        }

    }

    public interface ConvertListener {
        /**
         * convert
         *
         * @param helper   helper
         * @param position position
         * @param bean     bean
         */
        void convert(BaseViewHolder helper, int position, UserRechargeEntity.RechargeListBean bean);
    }

    public void setConvertListener(ConvertListener convertListener) {
        this.convertListener = convertListener;
    }

    public UserRechargeAdapter() {
        super(R.layout.item_user_recharge);
    }
}
