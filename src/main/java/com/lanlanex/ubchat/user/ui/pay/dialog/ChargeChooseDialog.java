/*
 * Lets the user choose a recharge amount and a payment channel, then asks the host screen's
 * WalletViewModel to create an order. The amount comes from one of six preset tiles or from typed
 * text, and both paths write the same selectedMoney field; the WeChat and Alipay options write
 * payType. The confirm button checks selectedMoney before calling createOrder. The payment
 * callback reports the result with toasts and, on success, starts order polling in the same view
 * model.
 */
package com.lanlanex.ubchat.user.ui.pay.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.WalletDataBean;
import com.lanlanex.ubchat.user.ui.adapter.WalletMoneyAdapter;
import com.lanlanex.ubchat.user.ui.itemdecoration.WalletItemDecoration;
import com.lanlanex.ubchat.user.ui.pay.WalletViewModel;
import com.lanlanex.ubchat.common.utils.payment.WeChatPayHelper;

import java.util.ArrayList;

/**
 * 充值选择对话框
 */
public class ChargeChooseDialog extends DialogFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private WalletMoneyAdapter adapter;
    private TextView moneyText;
    private EditText moneyInput;
    private TextView diamondsText;
    private TextView payButton;
    private TextView wechatText;
    private ImageView wechatIcon;
    private View wechatLayout;
    private View aliLayout;
    private ImageView aliIcon;
    private TextView aliText;
    private WalletViewModel viewModel;

    /**
     * Channel code sent with the order: the WeChat option sets 110 (the default) and the Alipay
     * option sets 100.
     */
    private int payType = 110;//支付类型
    /**
     * Amount in whole yuan; 0 means nothing is chosen, and 1000001 marks typed input longer than
     * six digits.
     */
    private int selectedMoney = 0;
    /**
     * Uses an empty argument bundle, since the dialog reads no arguments.
     */
    public static ChargeChooseDialog newInstance() {
        Bundle args = new Bundle();
        ChargeChooseDialog fragment = new ChargeChooseDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onStart() {
        // The dialog window exists once super.onStart has run, so its size is set here: full
        // screen width, height fitted to the content.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_charge_diamond, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host screen's wallet view model, which keeps the order id that the polling checks.
        viewModel = new ViewModelProvider(requireActivity()).get(WalletViewModel.class);
        // initViews must run first, because the listeners set up in setupWalletList use
        // moneyInput, moneyText, diamondsText and payButton.
        initViews(view);
        setupWalletList();

    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.mywallet_rv_diamonds);

        wechatLayout = view.findViewById(R.id.mywallet_fl_wechat);
        wechatText = view.findViewById(R.id.mywallet_tv_wechat);
        wechatIcon = view.findViewById(R.id.mywallet_iv_wechat);
        wechatLayout.setOnClickListener(this);

        aliLayout = view.findViewById(R.id.mywallet_fl_ali);
        aliIcon = view.findViewById(R.id.mywallet_iv_ali);
        aliText = view.findViewById(R.id.mywallet_tv_ali);
        aliLayout.setOnClickListener(this);

        payButton = view.findViewById(R.id.mywallet_btn_confirmpay);
        payButton.setOnClickListener(this);

        moneyText = view.findViewById(R.id.mywallet_tv_money);
        moneyInput = view.findViewById(R.id.mywallet_et_money);
        diamondsText = view.findViewById(R.id.mywallet_tv_diamonds);
        // Tapping the amount label swaps it for the editable field; see the mywallet_tv_money
        // branch of onClick.
        moneyText.setOnClickListener(this);
        moneyInput.setOnClickListener(this);
    }


    private void setupWalletList() {
        // Three columns, so the six presets form two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        final ArrayList<WalletDataBean> walletList = createWalletList();
        adapter = new WalletMoneyAdapter(getContext(), walletList);
        recyclerView.setAdapter(adapter);
        // A 10dp gap converted to pixels for the current screen density.
        WalletItemDecoration decoration = new WalletItemDecoration(DensityUtils.dp2px(getContext(), 10.0F));
        recyclerView.addItemDecoration(decoration);

        adapter.setOnItemSelectListener(new WalletMoneyAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int money, int position) {
                // Only one tile can be checked: the tapped tile flips its flag and every other
                // tile is cleared, so tapping a checked tile unchecks it.
                for (int walletData = 0; walletData < walletList.size(); walletData++) {
                    if (position == walletData) {
                        walletList.get(position).setCheck(!walletList.get(position).isCheck());
                    } else {
                        walletList.get(walletData).setCheck(false);
                    }
                }
                // Example: tapping the 50 tile shows 50, 50000 diamonds (1000 per yuan), sets the
                // button to "确认支付 (¥50.00)" and sets selectedMoney to 50.
                if (walletList.get(position).isCheck()) {
                    moneyInput.setVisibility(View.GONE);
                    moneyText.setVisibility(View.VISIBLE);
                    moneyText.setText(money + "");
                    diamondsText.setText((money * 1000) + "");
                    payButton.setText("确认支付 (¥" + money + ".00)");
                    selectedMoney = money;
                } else {
                    // Unchecking resets the texts and sets selectedMoney to 0, which the confirm
                    // button reports as no amount.
                    moneyText.setText("");
                    diamondsText.setText("");
                    payButton.setText("确认支付");
                    moneyInput.setVisibility(View.GONE);
                    moneyText.setVisibility(View.VISIBLE);
                    selectedMoney = 0;
                }
                // Redraws every tile, because the loop above may have changed several check flags.
                adapter.notifyDataSetChanged();
            }
        });

        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any edit clears all tiles, so a typed amount and a preset are never both shown
                // as chosen.
                for (int i = 0; i < walletList.size(); i++) {
                    walletList.get(i).setCheck(false);
                }
                adapter.notifyDataSetChanged();


                // An emptied field means no amount; the early return skips parsing an empty
                // string.
                if (TextUtils.isEmpty(s)) {
                    selectedMoney = 0;
                    diamondsText.setText("");
                    payButton.setText("确认支付");
                    return;
                }
                // More than six digits is over 999999. selectedMoney is set to a sentinel above
                // the 1000000 limit so confirm rejects it. The diamond count is computed as a BigInteger
                // so the text does not overflow.
                if (s.length() > 6) {
                    selectedMoney = 1000001;
                    diamondsText.setText(new java.math.BigInteger(s.toString()).multiply(java.math.BigInteger.valueOf(1000L)) + "");
                    payButton.setText("确认支付");
                    ToastHelper.showText("充值金额太大");
                } else {
                    // Six digits or fewer always fit in an int; for example "250" sets
                    // selectedMoney to 250, shows 250000 diamonds and sets the button to "确认支付
                    // (¥250.00)".
                    selectedMoney = Integer.parseInt(s.toString());
                    diamondsText.setText((Long.parseLong(s.toString()) * 1000L) + "");
                    payButton.setText("确认支付 (¥" + s + ".00)");
                }
            }
        });


    }

    @Override
    public void onClick(View view) {
        // Handles all five clickable views by id; each channel branch sets payType and gives the
        // chosen channel the selected color, icon and background while resetting the other
        // channel.
        if (view.getId() == R.id.mywallet_fl_wechat) {
            payType = 110;
            wechatText.setTextColor(ContextCompat.getColor(getContext(), R.color.wallet_tv_select));
            wechatIcon.setImageResource(R.mipmap.user_wallet_icon_wechat_select);
            wechatLayout.setBackgroundResource(R.drawable.user_wallet_pay_bg_selected);
            aliIcon.setImageResource(R.mipmap.user_wallet_icon_ali_normal);
            aliText.setTextColor(ContextCompat.getColor(getContext(), R.color.user_login_et_black));
            aliLayout.setBackgroundResource(R.drawable.user_wallet_pay_bg_normal);

        } else if (view.getId() == R.id.mywallet_fl_ali) {
            payType = 100;
            wechatText.setTextColor(ContextCompat.getColor(getContext(), R.color.user_login_et_black));
            wechatIcon.setImageResource(R.mipmap.user_wallet_icon_wechat_normal);
            wechatLayout.setBackgroundResource(R.drawable.user_wallet_pay_bg_normal);
            aliIcon.setImageResource(R.mipmap.user_wallet_icon_ali_select);
            aliText.setTextColor(ContextCompat.getColor(getContext(), R.color.wallet_tv_select));
            aliLayout.setBackgroundResource(R.drawable.user_wallet_pay_bg_selected);

        } else if (view.getId() == R.id.mywallet_btn_confirmpay) {
            // Checked in this order: 0 means no amount, more than 1000000 (which includes the
            // 1000001 marker) is too large, and below 1 is too small; only an amount from 1 to
            // 1000000 reaches createOrder.
            if (selectedMoney == 0) {
                ToastHelper.showText("请输入充值金额");
            } else if (selectedMoney > 1000000) {
                ToastHelper.showText("单次最多充值金额太大");
            } else if (selectedMoney < 1) {
                ToastHelper.showText("输入金额不得小于1元 ");
            } else {
                // Passes the yuan amount and channel code; the view model keeps the resulting
                // order that polling later checks.
                viewModel.createOrder(selectedMoney, payType);
            }
        } else if (view.getId() == R.id.mywallet_tv_money) {
            // Shows the editable field in place of the label and copies any preset amount into it;
            // that setText fires the text watcher, which clears the tiles and sets selectedMoney
            // from the copied text.
            moneyText.setVisibility(View.GONE);
            moneyInput.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(moneyText.getText().toString().trim())) {
                moneyInput.setText(moneyText.getText().toString().trim());
            }
        }
    }


    /**
     * Success shows a toast and starts order polling; error codes 1, 2 and 3 each get their own
     * message and any other code shows nothing.
     */
    private final WeChatPayHelper.PayCallback paymentCallback = new WeChatPayHelper.PayCallback() {
        @Override
        public void onSuccess() {
            ToastHelper.showText("支付成功");
            viewModel.startOrderPolling();
        }

        @Override
        public void onError(int errCode) {
            if (errCode == 1) {
                ToastHelper.showText("未安装微信或微信版本过低");
            }else if(errCode == 2) {
                ToastHelper.showText("参数错误");
            }else if( errCode == 3) {
                ToastHelper.showText("支付失败");
            }

        }

        @Override
        public void onCancel() {
            ToastHelper.showText("支付取消");
        }
    };






    /**
     * Builds a new list of six presets (10, 50, 100, 200, 500 and 1000 yuan) on each call;
     * setupWalletList shares one list between the adapter and its listeners, so flags changed by
     * the listeners appear after notifyDataSetChanged.
     */
    public ArrayList<WalletDataBean> createWalletList() {
        final ArrayList<WalletDataBean> walletList = new ArrayList<>();
        WalletDataBean data = new WalletDataBean();
        data.setMoney(10);
        walletList.add(data);
        WalletDataBean data2 = new WalletDataBean();
        data2.setMoney(50);
        walletList.add(data2);
        WalletDataBean data3 = new WalletDataBean();
        data3.setMoney(100);
        walletList.add(data3);
        WalletDataBean data4 = new WalletDataBean();
        data4.setMoney(200);
        walletList.add(data4);
        WalletDataBean data5 = new WalletDataBean();
        data5.setMoney(500);
        walletList.add(data5);
        WalletDataBean data6 = new WalletDataBean();
        data6.setMoney(1000);
        walletList.add(data6);
        return walletList;
    }
}
