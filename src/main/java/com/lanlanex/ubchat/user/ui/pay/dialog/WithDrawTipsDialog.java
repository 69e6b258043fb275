/*
 * Shows a tip dialog whose title is chosen by a type code and whose body is the text passed in.
 * newInstance puts the type and text in the fragment arguments and onCreate reads them back, so
 * they survive fragment re-creation. initViews then sets the title for the type. The cancel view
 * only dismisses the dialog.
 */
package com.lanlanex.ubchat.user.ui.pay.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.user.R;

/**
 * 提现说明对话框
 */
public class WithDrawTipsDialog extends DialogFragment {


    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String TIP_TYPE_KEY = "key_tip_type";

    private static final String TIP_DESC_KEY = "key_tip_desc";

    private static final String WITH_DRAW_RATIO_KEY = "key_with_draw_ratio";

    /**
     * Type codes compared against tipType in initViews; the gift-commission code is 0, the same
     * value getInt returns for a missing key.
     */
    public static int TYPE_GIFT_COMMISSION = 0;

    public static int TYPE_WITHDRAW_AMOUNT = 1;

    public static int TYPE_WITHDRAW_NOTICE = 2;

    private TextView titleText;

    private TextView cancelText;

    private TextView contentText;

    /**
     * Without a type argument (the no-argument newInstance) this stays 0, which selects the
     * gift-commission title, and tipDesc stays null, which leaves the body empty.
     */
    private int tipType;

    private String tipDesc;

    public static WithDrawTipsDialog newInstance() {
        Bundle args = new Bundle();
        WithDrawTipsDialog fragment = new WithDrawTipsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static WithDrawTipsDialog newInstance(int tipType, String tipDesc) {
        Bundle args = new Bundle();
        args.putInt(TIP_TYPE_KEY, tipType);
        args.putString(TIP_DESC_KEY,tipDesc);
        WithDrawTipsDialog fragment = new WithDrawTipsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle data = getArguments();
        if (data != null) {
            tipType = data.getInt(TIP_TYPE_KEY);
            tipDesc = data.getString(TIP_DESC_KEY);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog is three quarters of the screen width; for example a 1080-pixel-wide
            // screen gives 810 pixels.
            int width = (int) (DisplayUtils.densityHelper.getScreenWidth(getContext()) * 0.75);
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            // Replaces the window's default background with transparent, so only what the inflated
            // layout draws is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_withdraw_tips, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

    }

    private void initViews(View view) {
        titleText = view.findViewById(R.id.title);
        cancelText = view.findViewById(R.id.cancel);
        contentText = view.findViewById(R.id.tv_content);

        // Each known type sets its own title and shows tipDesc; for any other type the title and
        // body keep the layout's text.
        if( tipType == TYPE_GIFT_COMMISSION) {
            titleText.setText("礼物提成");
            //礼物提成
            contentText.setText(tipDesc);
        }else if( tipType == TYPE_WITHDRAW_AMOUNT){
            //提现金额说明
            titleText.setText("可提现金额（元/税前）");
            contentText.setText(tipDesc);
        }else if( tipType == TYPE_WITHDRAW_NOTICE){
            //提现说明
            titleText.setText("提现说明");
            contentText.setText(tipDesc);

        }

        // The cancel view only dismisses the dialog, using the variant that also works after state
        // has been saved.
        cancelText.setOnClickListener( view1 -> {
            onCancelClick(view1);
        });

    }

    private void onCancelClick(View view) {
        dismissAllowingStateLoss();
    }


    /**
     * Fixed tip texts. Paragraphs are separated by blank lines made with "\n\n".
     */
    private final String arrivalTimeTip = "a1.提现到账时间：通常情况下提交提现后3个工作日内到账，请星语宝宝们耐心等待哦。 \n\n" +
            "2.当日提现金额经审核通过后会在1-3个工作日到账，节假日顺延。 \n\n" +
            "3.单笔最低提现100元。 \n\n" +
            "4.每日最大可提现金额为10000元。";

    private final String withDrawRulesTip = "b1.单笔提现金额需大于等于100，且提现金额为整数（提现比例：125000元宝=100RMB）每日最大可提现金额10000元。 \n\n" +
            "2.目前仅支持转出到支付宝账户和银行卡，单笔提现需要收取6%的手续费，最低收取0.01元。 \n\n" +
            "3.一个星语账号对应一个实名认证，礼物收益按照风控审核通过后的实名信息合并统计。 \n\n" +
            "4.此金额为可提现金额（税前） \n\n" +
            "5.当日提现金额经审核通过后会在1-3个工作日到账，节假日顺延。";

    /**
     * A format string with one %s placeholder for the base rate text.
     */
    private final String baseRateFormat = "  c1.基础提成%s。";




}
