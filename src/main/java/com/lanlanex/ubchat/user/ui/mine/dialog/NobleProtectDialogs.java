/*
 * Builds a centered confirm dialog that shows the user's current noble balance and the cost of
 * protecting a level, with both numbers tinted red. The caller creates it, then calls bindModel to
 * supply the view model and level and showScores to fill in the two lines. Confirm asks the view
 * model to protect the bound level plus one and dismisses; cancel only dismisses.
 */
package com.lanlanex.ubchat.user.ui.mine.dialog;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;
import com.lanlanex.ubchat.user.utils.NobleUtils;

/**
 * 贵族保级确认弹窗
 */

public class NobleProtectDialogs {
    public static final class NobleProtectDialog extends LegacyDialogs.LegacyDialogBuilder<NobleProtectDialog> implements View.OnClickListener {
        private final String scoreTextFormat = "当前贵族元宝： %f";
        private final String confirmTextFormat = "是否花费 %d 元宝进行保级操作";
        private TextView myScoreView;
        private TextView needScoreView;
        private TextView cancelView;
        private TextView sureView;

        private int level;
        private MineViewModel viewModel;

        /**
         * The layout must be set before bindViews, because bindViews looks up the four text views
         * inside it and attaches the click listeners.
         */
        public NobleProtectDialog(FragmentActivity context) {
            super(context);
            setContentView(R.layout.dialog_noble_protect_score);
            setAnimStyle(1);
            setGravity(Gravity.CENTER);
            bindViews();
        }

        private void bindViews() {
            myScoreView = (TextView) findViewById(R.id.tv_my_noble_score);
            needScoreView = (TextView) findViewById(R.id.tv_need_noble_score);
            cancelView = (TextView) findViewById(R.id.tv_noble_dialog_cancel);
            sureView = (TextView) findViewById(R.id.tv_noble_dialog_sure);
            cancelView.setOnClickListener(this);
            sureView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_noble_dialog_cancel) {
                // Dismisses the built dialog when one exists, otherwise falls back to the
                // builder's own dismiss; confirm repeats the same choice.
                if (getDialog() != null) {
                    getDialog().dismiss();
                } else {
                    dismiss();
                }
            } else if (v.getId() == R.id.tv_noble_dialog_sure) {
                // Requires bindModel to have run first, or viewModel is still null here; a bound
                // level of 3 sends 4.
                viewModel.protectLevel(level + 1);
                if (getDialog() != null) {
                    getDialog().dismiss();
                } else {
                    dismiss();
                }
            }

        }

        public void showScores(double myScore, int needScore) {
            String myS = NobleUtils.getInstance().formatNumber(myScore);
            SpannableString mySString = new SpannableString("当前贵族元宝: " + myS);
            SpannableString needSString = new SpannableString(String.format(confirmTextFormat, needScore));
            // Each red span starts right after its fixed prefix: "当前贵族元宝: " is 8 characters and
            // "是否花费 " is 5, so only the number is colored.
            int myLength = String.valueOf(myS).length();
            int needLength = String.valueOf(needScore).length();
            mySString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.room_color_fb5752)), 8, 8 + myLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // For needScore 300 the text is "是否花费 300 元宝进行保级操作" and the span covers indices 5 to
            // 8, the three digits.
            needSString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.room_color_fb5752)), 5, 5 + needLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            myScoreView.setText(mySString);
            needScoreView.setText(needSString);
        }


        /**
         * Stores what the confirm button sends; call it before the dialog is shown.
         */
        public void bindModel(MineViewModel viewModel, int level) {
            this.viewModel = viewModel;
            this.level = level;
        }

        @Override
        public BaseDialog create() {
            return super.create();
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }
    }
}
