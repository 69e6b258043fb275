/*
 * Shows a full-width dialog with three withdrawal choices: bank card, Alipay and WeChat. Tapping
 * any of the three only closes the dialog.
 */
package com.lanlanex.ubchat.user.ui.pay.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanlanex.ubchat.user.R;

/**
 * 提现方式选择对话框
 */
public class WithDrawDialog extends DialogFragment  {
    private TextView bankCardText;
    private TextView alipayText;
    private TextView weixinText;

    /**
     * Arguments are an empty bundle; the dialog reads none.
     */
    public static WithDrawDialog newInstance() {
        Bundle args = new Bundle();
        WithDrawDialog fragment = new WithDrawDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onStart() {
        // The window size is set after super.onStart, once the dialog window exists: full screen
        // width, height fitted to the content.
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
        return inflater.inflate(R.layout.dialog_withdraw, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);


    }

    private void initViews(View view) {
        bankCardText = view.findViewById(R.id.bankcard);
        alipayText = view.findViewById(R.id.alipay);
        weixinText = view.findViewById(R.id.weixinpay);
        bankCardText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismissAllowingStateLoss closes the dialog even after the host's state has been
                // saved, where a plain dismiss would throw IllegalStateException.
                dismissAllowingStateLoss();
            }
        });

        alipayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        weixinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

    }


}
