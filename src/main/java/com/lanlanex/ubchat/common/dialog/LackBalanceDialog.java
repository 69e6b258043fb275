/*
 * Shown when the user's balance is too low: it asks the server for recharge options and, once at
 * least two arrive, builds a two-card picker with a choice of two payment rows. The request
 * callback calls initView, which binds every view, fills the cards from the first two list entries
 * and wires the click handlers. The chosen card and payment row are kept only in the views, as
 * select-icon visibility, card colors and the checked icon. The pay row closes the dialog and
 * opens the recharge screen with the two constructor values.
 */
package com.lanlanex.ubchat.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.data.model.RechargeForBalanceInSufficientEntity;
import com.lanlanex.ubchat.common.round.RoundDelegate;
import com.lanlanex.ubchat.common.round.RoundLinearLayout;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.api.ApiClient;

import java.util.HashMap;
import java.util.List;

public class LackBalanceDialog extends BaseDialog {
    /**
     * Stored only to be handed on to AppRouter.startRecharge when the pay row is tapped, together
     * with tiggerType.
     */
    private final String convertUid;
    private final int tiggerType;

    /**
     * Set only inside the request callback before initView runs, because initView reads entries 0
     * and 1 from it.
     */
    private List<RechargeForBalanceInSufficientEntity.RechargeListBean> mRecharge_list;

    private ImageView iv_lack_balance_hot_pay_01,iv_lack_balance_hot_pay_02,iv_lack_balance_hot_pay_select_01,iv_lack_balance_hot_pay_select_02;
    private RoundLinearLayout ll_pay_item_01,ll_pay_item_02;
    private TextView tv_gold_01,tv_gold_02,tv_give_gold_01,tv_give_gold_02,tv_money_01,tv_money_02;
    private RelativeLayout rl_wxpay,rl_alipay;
    private ImageView iv_wxpay,iv_alipay;

    public LackBalanceDialog(Context context,String convertUid, int tiggerType) {
        super(context);
        this.convertUid = convertUid;
        this.tiggerType = tiggerType;

        // The content view is only set once the request answers with at least two options; a shorter
        // or null list leaves the dialog with no layout.
        initData();
    }

    private void initData() {
        HashMap<String, Object> infoM = new HashMap<>();
        infoM.put("type",0);

        // The callback, not the constructor, sets the content view, so the view fields stay null
        // until a qualifying response arrives.
        ApiClient.getInstance().requestRechargeBalance("/ucenter/user/rechargeForBalanceInsufficient",infoM, response -> {
            RechargeForBalanceInSufficientEntity rechargeForBalanceInSufficientEntity = response.getData();
            if (rechargeForBalanceInSufficientEntity.getRecharge_list() != null && rechargeForBalanceInSufficientEntity.getRecharge_list().size() > 1) {
                mRecharge_list = rechargeForBalanceInSufficientEntity.getRecharge_list();
                initView();
            }
        });
    }

    /**
     * Reads index 0 and 1 of the list, so it needs at least two recharge options, which the size
     * check in initData ensures.
     */
    private void initView() {
        setContentView(R.layout.dialog_lack_balance);

        findViewById(R.id.iv_lack_balance_clear).setOnClickListener(view -> dismiss());
        // The dialog is dismissed before routing, so it does not stay behind the recharge screen.
        findViewById(R.id.rl_way_pay).setOnClickListener(view -> {
            dismiss();
            AppRouter.startRecharge(convertUid,tiggerType);
        });

        ll_pay_item_01 = findViewById(R.id.ll_pay_item_01);
        ll_pay_item_02 = findViewById(R.id.ll_pay_item_02);
        iv_lack_balance_hot_pay_01 = findViewById(R.id.iv_lack_balance_hot_pay_01);
        iv_lack_balance_hot_pay_02 = findViewById(R.id.iv_lack_balance_hot_pay_02);
        iv_lack_balance_hot_pay_select_01 = findViewById(R.id.iv_lack_balance_hot_pay_select_01);
        iv_lack_balance_hot_pay_select_02 = findViewById(R.id.iv_lack_balance_hot_pay_select_02);
        tv_gold_01 = findViewById(R.id.tv_gold_01);
        tv_gold_02 = findViewById(R.id.tv_gold_02);
        tv_give_gold_01 = findViewById(R.id.tv_give_gold_01);
        tv_give_gold_02 = findViewById(R.id.tv_give_gold_02);
        tv_money_01 = findViewById(R.id.tv_money_01);
        tv_money_02 = findViewById(R.id.tv_money_02);
        rl_wxpay = findViewById(R.id.rl_wxpay);
        rl_alipay = findViewById(R.id.rl_alipay);
        iv_wxpay = findViewById(R.id.iv_wxpay);
        iv_alipay = findViewById(R.id.iv_alipay);

        // Item 01's hot badge is hidden when hot is 0, and item 02's is shown when hot is 1; any
        // other value leaves that badge as the layout declares it.
        if (mRecharge_list.get(0).getHot() == 0) {
            iv_lack_balance_hot_pay_01.setVisibility(View.GONE);
        }
        if (mRecharge_list.get(1).getHot() == 1) {
            iv_lack_balance_hot_pay_02.setVisibility(View.VISIBLE);
        }

        // The starting state matches what the item 01 and wxpay click handlers set: the first
        // card's select mark is shown and the first payment row is checked.
        iv_lack_balance_hot_pay_select_01.setVisibility(View.VISIBLE);
        iv_wxpay.setBackgroundResource(R.mipmap.ic_music_type_checked);
        // The gold count is joined to a fixed suffix, so a gold of 100 shows as "100" followed by
        // that suffix.
        tv_gold_01.setText(mRecharge_list.get(0).getGold() + "钻石");
        tv_gold_02.setText(mRecharge_list.get(1).getGold() + "钻石");

        // getGive_gold() is checked for null before it is compared to 0; the bonus line stays hidden
        // when the bonus is null or 0.
        if (mRecharge_list.get(0).getGive_gold() != null && mRecharge_list.get(0).getGive_gold() != 0) {
            tv_give_gold_01.setVisibility(View.VISIBLE);
            tv_give_gold_01.setText(mRecharge_list.get(0).getGive_gold() + "钻石");
        }
        if (mRecharge_list.get(1).getGive_gold() != null && mRecharge_list.get(1).getGive_gold() != 0) {
            tv_give_gold_02.setVisibility(View.VISIBLE);
            tv_give_gold_02.setText(mRecharge_list.get(1).getGive_gold() + "钻石");
        }

        // The price is joined to a yuan sign, so a money of 6 shows "￥6".
        tv_money_01.setText("￥" + mRecharge_list.get(0).getMoney());
        tv_money_02.setText("￥" + mRecharge_list.get(1).getMoney());

        // Tapping a card shows only its own select mark and gives it the highlight fill and
        // stroke, while the other card gets the plain white fill and grey stroke. This handler and
        // the next one mirror each other, so a color change must be made in both.
        ll_pay_item_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_lack_balance_hot_pay_select_01.setVisibility(View.VISIBLE);
                iv_lack_balance_hot_pay_select_02.setVisibility(View.GONE);

                RoundDelegate delegate01 = ll_pay_item_01.getDelegate();
                delegate01.setBackgroundColor(0xFFFDFDE3);
                delegate01.setStrokeColor(0xFFE7523E);

                RoundDelegate delegate02 = ll_pay_item_02.getDelegate();
                delegate02.setBackgroundColor(0xFFFFFFFF);
                delegate02.setStrokeColor(0xFFdddddd);
            }
        });
        ll_pay_item_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_lack_balance_hot_pay_select_01.setVisibility(View.GONE);
                iv_lack_balance_hot_pay_select_02.setVisibility(View.VISIBLE);

                RoundDelegate delegate01 = ll_pay_item_01.getDelegate();
                delegate01.setBackgroundColor(0xFFFFFFFF);
                delegate01.setStrokeColor(0xFFdddddd);

                RoundDelegate delegate02 = ll_pay_item_02.getDelegate();
                delegate02.setBackgroundColor(0xFFFDFDE3);
                delegate02.setStrokeColor(0xFFE7523E);
            }
        });
        // The two payment rows toggle the checked and normal icons, so after each tap exactly one
        // of the two icons is checked.
        rl_wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_wxpay.setBackgroundResource(R.mipmap.ic_music_type_checked);
                iv_alipay.setBackgroundResource(R.mipmap.ic_music_type_normal);
            }
        });
        rl_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_wxpay.setBackgroundResource(R.mipmap.ic_music_type_normal);
                iv_alipay.setBackgroundResource(R.mipmap.ic_music_type_checked);
            }
        });
    }
}
