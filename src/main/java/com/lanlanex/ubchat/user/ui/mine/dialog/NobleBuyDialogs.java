/*
 * Lets the user pick a noble purchase option, choose the WeChat or ali payment, optionally reduce
 * the price with a noble coin balance, and submit the order through the view model. setNobleType
 * must run before bindPrices, because bindPrices uses the adapter created there. setViewModel must
 * run before confirm is tapped. Tapping a grid item computes the price, deduction, pay amount and
 * day count kept in fields. onClick reuses those fields to toggle the deduction and build the
 * activeNoble call. A popup by the tapped item shows the diamonds given for the pay amount.
 */
package com.lanlanex.ubchat.user.ui.mine.dialog;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.NobleBuyDialogEntity;
import com.lanlanex.ubchat.user.ui.adapter.NobleBuyDialogRyDdapter;
import com.lanlanex.ubchat.user.ui.itemdecoration.WalletItemDecoration;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;
import com.lanlanex.ubchat.user.utils.NobleUtils;

import java.util.List;

/**
 * 购买 对话框
 */
public class NobleBuyDialogs {

    public static final class NobleBuyDialog extends LegacyDialogs.LegacyDialogBuilder<NobleBuyDialog> implements View.OnClickListener {

        private RecyclerView priceList;
        private NobleBuyDialogRyDdapter adapter;
        private ImageView useScoreIcon;
        private TextView scoreText;
        /**
         * Built in initPopup from the layout holding giveStoneText; the item listener passes it
         * the tapped view and a vertical offset.
         */
        private com.example.zhouwei.library.b_2 giveStonePopup;
        /**
         * Price of the tapped item; it stays 0 until an item is tapped.
         */
        private int price;
        private View wechatLayout;
        private ImageView wechatIcon;
        private TextView wechatText;
        private View aliLayout;
        private ImageView aliIcon;
        private TextView aliText;
        private TextView giveStoneText;
        private TextView confirmButton;
        private TextView qqText;

        private MineViewModel viewModel;
        /**
         * A one-element array, so the anonymous item listener can update the selected position. It
         * starts at 0.
         */
        final int[] selectedIndex = {0};//初始选择第一个
        /**
         * 是否使用元宝抵扣
         */
        private boolean useScore = true;
        /**
         * Balance floored to whole units in bindPrices; it caps the deduction.
         */
        private int balance;
        private final String balanceTemplate = "可使用贵族元宝抵用 %d元";

        /**
         * Payment code sent to activeNoble: 110 while the WeChat option is chosen (the default),
         * and 100 after the ali option is tapped.
         */
        private int payType = 110;
        /**
         * Amount to charge; 0 means no item has been picked since the last bind, and confirm
         * refuses it.
         */
        private int payAmount = 0;

        private int day;

        /**
         * Deduction actually applied: the smaller of balance and deductValue.
         */
        private int deductAmount;
        /**
         * Item price times its deduce ratio, truncated to an int.
         */
        private int deductValue;
        private int nobleType;
        /**
         * Ensures the spacing decoration is added only once, since setNobleType can run again and
         * each extra decoration would add more spacing.
         */
        private boolean firstDecoration = true;
        private String extraParam;

        private String payRemark = "";

        public NobleBuyDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_noble_buy);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            initViews();
            initPopup();
        }

        private void initViews() {
            priceList = findViewById(R.id.mywallet_rv_diamonds);
            useScoreIcon = findViewById(R.id.noble_use_my_noble_score);
            scoreText = findViewById(R.id.tv_use_noble_score);
            wechatLayout = findViewById(R.id.mywallet_fl_wechat);
            wechatText = findViewById(R.id.mywallet_tv_wechat);
            wechatIcon = findViewById(R.id.mywallet_iv_wechat);
            wechatLayout.setOnClickListener(this);
            aliLayout = findViewById(R.id.mywallet_fl_ali);
            aliIcon = findViewById(R.id.mywallet_iv_ali);
            aliText = findViewById(R.id.mywallet_tv_ali);
            qqText = findViewById(R.id.tv_recharge_problem_open_qq);
            aliLayout.setOnClickListener(this);
            confirmButton = findViewById(R.id.mywallet_btn_confirmpay);
            confirmButton.setOnClickListener(this);
            qqText.setOnClickListener(this);
            useScoreIcon.setOnClickListener(this);
            // Price options are laid out in a two-column grid.
            priceList.setLayoutManager(new GridLayoutManager(getContext(), 2));
            highlightQqText();
        }

        private void highlightQqText() {
            String mTotalText = getString(R.string.noble_recharge_problem_contact_qq_str);
            //需要变色的字符串
            String mColorText = getString(R.string.noble_special_power_qq_match);

            // If the highlight text is not found in the full text, the plain string is shown;
            // otherwise only the matched range is coloured.
            int index = mTotalText.indexOf(mColorText);
            if (index < 0 || (index + mColorText.length()) > mTotalText.length()) {
                //返回默认的颜色 也就是字体自带的颜色
                qqText.setText(mTotalText);
                return;
            } else {
                SpannableString mSpanStr = new SpannableString(mTotalText);
                ForegroundColorSpan mSpanColor = new ForegroundColorSpan(Color.parseColor("#FA5751"));
                mSpanStr.setSpan(mSpanColor, index, index + mColorText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                qqText.setText(mSpanStr);
            }
        }

        public void setViewModel(MineViewModel viewModel) {
            this.viewModel = viewModel;
        }

        /**
         * Each call replaces the adapter, so any list bound earlier must be bound again through
         * bindPrices.
         */
        public void setNobleType(int nobleType) {
            this.nobleType = nobleType;
            adapter = new NobleBuyDialogRyDdapter(nobleType, getActivity());
            priceList.setAdapter(adapter);
            if (firstDecoration) {
                WalletItemDecoration decoration = new WalletItemDecoration(ConvertUtils.dp2px(10));
                priceList.addItemDecoration(decoration);
                firstDecoration = false;
            }

        }

        public void setPayRemark(String remark) {
            this.payRemark = remark;
        }

        public void setExtraParam(String params) {
            extraParam = params;
        }

        /**
         * Each bind resets the button text and payAmount, so an earlier selection no longer counts
         * until an item is tapped again. The deduction switch is then set from the first item's
         * deduce ratio and the floored balance.
         */
        public void bindPrices(NobleBuyDialogEntity response, double balance) {
            // For example, a balance of 12.9 becomes 12.
            this.balance = (int) Math.floor(balance);
            List<NobleBuyDialogEntity.PriceListBean> prices = response.getPriceList();
            confirmButton.setText("确认支付");
            payAmount = 0;
            // If the list has no entry at the remembered index (for example, an empty list with
            // index 0), the dialog is dismissed instead of bound.
            if (prices.size() <= selectedIndex[0]) {
                dismiss();
                return;
            }
            // Unchecks the entry at the remembered index, so that entry is not shown as chosen
            // right after binding.
            prices.get(selectedIndex[0]).setChecked(false);
            double firstDeduce = prices.get(0).getDeduce();
            adapter.setNewData(prices);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Moves the check from the old index to the tapped one, then resubmits the
                    // list to redraw the grid.
                    prices.get(selectedIndex[0]).setChecked(false);
                    prices.get(position).setChecked(true);
                    selectedIndex[0] = position;
                    NobleBuyDialog.this.adapter.setNewData(prices);
                    double deduce = prices.get(position).getDeduce();
                    price = prices.get(position).getPrice();
                    // Example: price 100 with deduce 0.3 gives deductValue 30. With a balance of
                    // 20, deductAmount is 20, and with the deduction on, payAmount is 80.
                    deductValue = (int) (price * deduce);
                    deductAmount = NobleBuyDialog.this.balance <= deductValue ? NobleBuyDialog.this.balance : deductValue;
                    if (useScore) {
                        payAmount = price - deductAmount;
                    } else {
                        payAmount = price;
                    }
                    confirmButton.setText("确认支付 （ ¥ " + payAmount + " ）");
                    NobleBuyDialog.this.day = prices.get(position).getDay();
                    // The coin line is rewritten only when there is a balance and the item allows
                    // a deduction; otherwise the text set in bindPrices stays.
                    if (NobleBuyDialog.this.balance > 0 && deduce != 0) {
                        String amount = String.format(balanceTemplate, deductAmount);
                        int keywordLength = String.valueOf(deductAmount).length();
                        SpannableString spannableString = new SpannableString(amount);
                        // The template's fixed prefix is nine characters, so the coloured span
                        // runs from the space before the number through the trailing 元. For
                        // example, deductAmount 30 gives a 13-character string with indices 9 to
                        // 12 coloured.
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.room_color_fb5752)),
                                9,
                                keywordLength + 11,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        scoreText.setText(spannableString);
                    }

                    double divide = prices.get(position).getDivide();
                    // The diamond count is divide times 1000 times payAmount, truncated. For
                    // example, divide 0.5 and payAmount 80 give 40000.
                    int giveStone = (int) ((float) divide * 1000.0F * payAmount);
                    giveStoneText.setText("开通赠送" + formatDiamonds(giveStone) + "钻石");
                    // The vertical offset is minus the tapped item's height plus 32dp.
                    giveStonePopup.a(view, 0, -(view.getHeight() + ConvertUtils.dp2px(32)));
                }
            });
            // The first item's ratio decides the starting switch state. A ratio of 0 disables it
            // with a not-supported message. Otherwise a balance of 0 or less disables it, and any
            // positive balance turns it on.
            if (firstDeduce == 0) {
                useScoreIcon.setBackgroundResource(R.mipmap.noble_not_use_noble_score);
                useScore = false;
                scoreText.setText("该贵族暂不支持元宝抵用购买");
                useScoreIcon.setClickable(false);
            } else {
                if (this.balance <= 0) {
                    useScoreIcon.setBackgroundResource(R.mipmap.noble_not_use_noble_score);
                    useScore = false;
                    scoreText.setText("您暂无可用元宝抵用");
                    useScoreIcon.setClickable(false);
                } else {
                    useScoreIcon.setBackgroundResource(R.mipmap.noble_use_my_noble_score);
                    useScore = true;
                    scoreText.setText("使用元宝抵扣");
                    useScoreIcon.setClickable(true);
                }
            }
        }


        private void initPopup() {
            View shareView = LayoutInflater.from(getActivity()).inflate(R.layout.buy_noble_give_stone_popupwindow, null);
            giveStoneText = shareView.findViewById(R.id.tv_pop_win_give_stone);
            giveStonePopup = new com.example.zhouwei.library.b_2.a_2(getContext()).a(shareView).a(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).a(false)
                    .a();
        }

        /**
         * Below 1000 the plain number is returned. From 1000 up it is divided by 1000, formatted
         * by NobleUtils and given a k suffix; for example, 40000 becomes 40.0 before formatting.
         */
        private String formatDiamonds(int stoneNumber) {
            if (stoneNumber < 1000) {
                return String.valueOf(stoneNumber);
            } else {
                double stones = (double) stoneNumber / 1000;
                AppLogger.logError("----con----", "" + stones);
                return NobleUtils.getInstance().formatNumber(stones) + "k";
            }
        }

        @Override
        public void onClick(View v) {
            // Toggling recomputes payAmount from the last tapped price and deduction; before any
            // tap both are 0, so the button shows 0.
            if (v.getId() == R.id.noble_use_my_noble_score) {
                if (useScore) {
                    payAmount = price;
                    confirmButton.setText("确认支付 （ ¥ " + payAmount + " ）");
                    useScoreIcon.setBackgroundResource(R.mipmap.noble_not_use_noble_score);
                    useScore = false;
                } else {
                    payAmount = price - deductAmount;
                    confirmButton.setText("确认支付 （ ¥ " + payAmount + " ）");
                    useScoreIcon.setBackgroundResource(R.mipmap.noble_use_my_noble_score);
                    useScore = true;
                }
            } else if (v.getId() == R.id.mywallet_fl_wechat) {
                payType = 110;
                wechatText.setTextColor(ContextCompat.getColor(getContext(), R.color.wallet_tv_select));
                wechatIcon.setImageResource(R.mipmap.user_wallet_icon_wechat_select);
                wechatLayout.setBackgroundResource(R.drawable.user_wallet_pay_bg_selected);

                aliIcon.setImageResource(R.mipmap.user_wallet_icon_ali_normal);
                aliText.setTextColor(ContextCompat.getColor(getContext(), R.color.user_login_et_black));
                aliLayout.setBackgroundResource(R.drawable.user_wallet_pay_bg_normal);

            } else if (v.getId() == R.id.mywallet_fl_ali) {
                payType = 100;
                wechatText.setTextColor(ContextCompat.getColor(getContext(), R.color.user_login_et_black));
                wechatIcon.setImageResource(R.mipmap.user_wallet_icon_wechat_normal);
                wechatLayout.setBackgroundResource(R.drawable.user_wallet_pay_bg_normal);

                aliIcon.setImageResource(R.mipmap.user_wallet_icon_ali_select);
                aliText.setTextColor(ContextCompat.getColor(getContext(), R.color.wallet_tv_select));
                aliLayout.setBackgroundResource(R.drawable.user_wallet_pay_bg_selected);

            } else if (v.getId() == R.id.mywallet_btn_confirmpay) {
                // A pay amount of 0, as before any item is picked, stops here with a toast.
                if (payAmount == 0) {
                    ToastHelper.showText("请选择购买");
                    return;
                }
                AppLogger.logError("---payAmount----", "" + payAmount);
                int isUse = useScore ? 1 : 0;
                // Sends nobleType plus one, 1 or 0 for the deduction switch, and the amounts
                // computed earlier. The dialog closes right after the call, without waiting for a
                // result.
                viewModel.activeNoble(nobleType + 1, isUse, payAmount, payType, day, 1, deductAmount, payRemark, extraParam);
                // Dismisses through the built dialog when there is one, and falls back to the
                // builder's dismiss otherwise.
                if (getDialog() != null) {
                    getDialog().dismiss();
                } else {
                    dismiss();
                }
            } else if (v.getId() == R.id.tv_recharge_problem_open_qq) {
                AppUtils.openQQChat(getActivity(), getString(R.string.NOBLE_OPEN_QQ));
            }

        }

        @Override
        public BaseDialog create() {
            return super.create();
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }


        @Override
        public void dismiss() {
            super.dismiss();
        }
    }
}
