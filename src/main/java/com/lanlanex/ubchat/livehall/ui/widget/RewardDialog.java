/*
 * A builder collects a gold amount, and show() builds a BaseDialog holding one centered TextView
 * and displays it.
 */
package com.lanlanex.ubchat.livehall.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.lanlanex.ubchat.common.base.BaseDialog;

/**
 * 领取奖励成功: shows the gold received; a tap outside closes it.
 */
public class RewardDialog {

    public static class Builder {
        private final Context context;
        /**
         * Boxed so that an unset amount stays null; show() renders null as 0, giving 恭喜获得0金币.
         */
        private Integer giveNum;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setGiveNum(Integer giveNum) {
            this.giveNum = giveNum;
            return this;
        }

        /**
         * Each call creates and shows a new dialog, and the returned dialog is already on screen.
         */
        public BaseDialog show() {
            BaseDialog dialog = new BaseDialog(context);
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setText("恭喜获得" + (giveNum == null ? 0 : giveNum) + "金币");
            dialog.setContentView(text);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            return dialog;
        }
    }
}
