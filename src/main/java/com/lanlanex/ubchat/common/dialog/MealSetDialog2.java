/*
 * Shows a multi-select purchase dialog listing each package from the flow info in a RecyclerView.
 * The user ticks packages that are still purchasable, picks WeChat or Alipay, and pays for the
 * total in one request. The adapter keeps one selection flag per row, and its getSelectedPrice and
 * getSelectedIds feed both the buy button's label and the payment request. The payment method is
 * held in a field set by the two method rows. A countdown closes the dialog when it expires and is
 * stopped when the dialog is cancelled.
 */
package com.lanlanex.ubchat.common.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.data.model.FlowInfoBean;
import com.lanlanex.ubchat.common.utils.TimeUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;

import java.util.List;

/**
 * 订阅套餐弹窗
 */
public class MealSetDialog2 extends BaseDialog {
    private final FlowInfoBean flowInfoBean;
    /**
     * Method code sent with the payment request: starts at 110 with the WeChat row, and the Alipay
     * row switches it to 100.
     */
    private int paymode = 110;
    private final Activity activity;

    public MealSetDialog2(Activity activity, @NonNull FlowInfoBean flowInfoBean) {
        super(activity);
        this.flowInfoBean= flowInfoBean;
        this.activity= activity;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_meal_set2);
        // 开启限时订阅计时
        TextView text3 = findViewById(R.id.charge_text3);
        // Same countdown as the single-package dialog: AppMemContext.lastSyncTime milliseconds
        // with 500 ms ticks. On expiry it cancels the dialog, which also stops the timer through
        // the cancel listener below.
        CountDownTimer timer = new CountDownTimer(AppMemContext.lastSyncTime, 500) {
            @Override
            public void onTick(long l) {
                text3.setText(TimeUtils.formatCountdown(l) + "后过期");
            }

            @Override
            public void onFinish() {
                MealSetDialog2.this.cancel();
            }
        };
        timer.start();
        RecyclerView recyclerView = findViewById(R.id.goods_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter sizes its selection array from this list once, so rows and flags line up
        // only while the list keeps its size.
        PackageAdapter adapter = new PackageAdapter(flowInfoBean.getPackage_list());
        recyclerView.setAdapter(adapter);
        // With no item animator, the notifyItemChanged on each toggle just rebinds the row in
        // place.
        recyclerView.setItemAnimator(null);
        // 点击叉号关闭
        findViewById(R.id.charge_close).setOnClickListener(view -> {cancel();});
        addOnCancelListener(baseDialog -> {
            timer.cancel();
        });
        findViewById(R.id.pay_wechat).setOnClickListener(view -> {
            paymode = 110;
            ((CheckBox)findViewById(R.id.pay_wechat_cb)).setChecked(true);
            ((CheckBox)findViewById(R.id.pay_alipay_cb)).setChecked(false);
        });
        findViewById(R.id.pay_alipay).setOnClickListener(view -> {
            paymode = 100;
            ((CheckBox)findViewById(R.id.pay_wechat_cb)).setChecked(false);
            ((CheckBox)findViewById(R.id.pay_alipay_cb)).setChecked(true);
        });
        findViewById(R.id.button_buy).setOnClickListener(view -> {
            // 购买逻辑
            if (adapter.getSelectedPrice() == 0) {
                ToastHelper.showText("选择要购买的内容");
                return;
            }
            // Sends the summed price and the comma-joined ids as strings. Example: packages priced
            // 6 and 12 with ids 10001 and 10003 send "18" and "10001,10003".
            ShowWebActivity.requestFlowPayInfo(activity, ""+adapter.getSelectedPrice(), ""+paymode, adapter.getSelectedIds(), new ShowWebActivity.PayCallback() {
                @Override
                public void onSuccess() {
                    ToastHelper.showText("支付完成");
                    cancel();
                }

                @Override
                public void onCancel() {
                    ToastHelper.showText("支付完成");
                    cancel();
                }
            });
        });
    }

    /**
     * Binds one row per package and tracks selection in a boolean array that matches the package
     * list index for index.
     */
    private class PackageAdapter extends RecyclerView.Adapter<GoodsViewHolder> {
        private List<FlowInfoBean.PackageListDTO> packages;
        private final boolean[] selected;
        public PackageAdapter(List<FlowInfoBean.PackageListDTO> packages) {
            this.packages= packages;
            // With a null list the array gets one slot, but getItemCount returns 0, so no row can
            // set it and the sums stay empty.
            selected = new boolean[packages != null ? packages.size() : 1];
        }

        @NonNull
        @Override
        public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meal_pay, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
            // Reads the holder's current adapter position, and the same index is used for the
            // selection flag below.
            FlowInfoBean.PackageListDTO packageListDTO = packages.get(holder.getAdapterPosition());
            // Icon by goods id: 10001 chat, 10002 voice, 10003 video; for any other id the icon
            // view is not set in this bind.
            switch (packageListDTO.getGoods_info().getId()){
                case 10001:
                    holder.icon.setImageResource(R.mipmap.meal_msg);
                    break;
                case 10002:
                    holder.icon.setImageResource(R.mipmap.meal_voice);
                    break;
                case 10003:
                    holder.icon.setImageResource(R.mipmap.meal_video);
                    break;
            }
            holder.title.setText(packageListDTO.getGoods_info().getTitle());
            // pl marks where the red part ends, so the second colour span covers only the
            // original-price text. Example: price 6 and original 30 give "¥6(原价¥30)", with "¥" at
            // 10dp and "6" at 16dp in #DA3C29, then the rest at 12dp in #AC7585.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("¥", new AbsoluteSizeSpan(10, true), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(packageListDTO.getGoods_info().getPrice() + "", new AbsoluteSizeSpan(16, true), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
            int pl = spannableStringBuilder.length();
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#DA3C29")), 0, pl, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.append("(原价¥" + packageListDTO.getGoods_info().getOriginal_price() + ")", new AbsoluteSizeSpan(12, true), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#AC7585")), pl, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.priceText.setText(spannableStringBuilder);
            // When isIs_purchase is true the row is selectable: mask and label hidden, and the
            // background follows its flag. When it is false the row shows the mask and label,
            // keeps the unselected background, and a click only shows a toast.
            if (packageListDTO.isIs_purchase()) {
                holder.disableMask.setVisibility(View.GONE);
                holder.buyedLabel.setVisibility(View.GONE);
                holder.root.setBackgroundResource(selected[holder.getAdapterPosition()]
                        ? R.drawable.buystate_selected
                        : R.drawable.buystate_unselected);
            } else {
                holder.root.setBackgroundResource(R.drawable.buystate_unselected);
                holder.disableMask.setVisibility(View.VISIBLE);
                holder.buyedLabel.setVisibility(View.VISIBLE);
            }
            // The click handler is set again on every bind, so a recycled holder gets the handler
            // that matches its new package.
            holder.root.setOnClickListener(packageListDTO.isIs_purchase()
                    ? view -> toggleSelection(holder, view)
                    : view -> showAlreadyBought(view));
        }

        /**
         * Flips the row's flag and rebinds the row to swap its background, then relabels the buy
         * button with the new total, e.g. "立即购买(¥18)", or plain "立即购买" when the total is 0.
         */
        private void toggleSelection(@NonNull GoodsViewHolder holder, View view) {
            selected[holder.getAdapterPosition()] = !selected[holder.getAdapterPosition()];
            notifyItemChanged(holder.getAdapterPosition());
            int total = getSelectedPrice();
            ((TextView)findViewById(R.id.button_buy)).setText("立即购买"+ (total > 0 ? "(¥"+ total +")" : ""));
        }

        private void showAlreadyBought(View view) {
            ToastHelper.showText("此项已购买过，不能选择");
        }

        @Override
        public int getItemCount() {
            return packages != null ? packages.size() : 0;
        }

        /**
         * Joins the ids of selected rows with commas, in list order, with no trailing comma; with
         * nothing selected it returns "".
         */
        public String getSelectedIds(){
            StringBuilder sb= new StringBuilder();
            for (int i = 0, n= selected.length; i < n; i++) {
                if (selected[i]) {
                    if (sb.length() > 0) sb.append(",");
                    sb.append(packages.get(i).getGoods_info().getId());
                }
            }
            return sb.toString();
        }

        /**
         * Adds up the prices of the selected rows; with nothing selected it returns 0, which the
         * buy button reads as an empty choice.
         */
        public int getSelectedPrice() {
            int ret= 0;
            for (int i = 0, n= selected.length; i < n; i++) {
                if (selected[i]) {
                    ret += packages.get(i).getGoods_info().getPrice();
                }
            }
            return ret;
        }
    }

    // 普通viewholder
    private static class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title, priceText;
        ViewGroup root;
        View disableMask, buyedLabel;
        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_meal_coin);
            title = itemView.findViewById(R.id.item_meal_text1);
            priceText = itemView.findViewById(R.id.item_meal_text2);
            root = itemView.findViewById(R.id.item_meal_root);
            disableMask = itemView.findViewById(R.id.disable_mask);
            buyedLabel = itemView.findViewById(R.id.item_meal_pay_buyed);
        }
    }
}
