/*
 * Builds a seven-row sign-in dialog in code from a SignInDataEntity. Each row shows the day's
 * reward from info_list and a signed mark from list. A button's label comes from SignInListUtils.
 * setViewModel must be called before the button is tapped, or the tap only closes the dialog
 * without reaching HallViewModel.signIn.
 */
package com.lanlanex.ubchat.livehall.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlanex.ubchat.livehall.data.model.SignInDataEntity;
import com.lanlanex.ubchat.livehall.ui.vm.HallEventKeys;
import com.lanlanex.ubchat.livehall.ui.vm.HallViewModel;
import com.lanlanex.ubchat.livehall.util.SignInListUtils;

/**
 * 每日签到弹窗: the seven days' rewards and their state; "签到" signs today in and closes.
 */
public class SignInDialog extends Dialog {
    private HallViewModel viewModel;

    public SignInDialog(Activity activity) {
        super(activity);
    }

    public SignInDialog setViewModel(HallViewModel viewModel) {
        this.viewModel = viewModel;
        return this;
    }

    public SignInDialog setData(SignInDataEntity entity) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        SignInDataEntity.ListBean list = entity.list;
        // Index i holds the status of day i+1, and only the exact string "1" adds the 已签到 mark.
        String[] states = {list.day1, list.day2, list.day3, list.day4, list.day5, list.day6, list.day7};
        SignInDataEntity.InfoListBean info = entity.info_list;
        SignInDataEntity.InfoListBean.SignInDataInfo[] infos = info == null ? null
                : new SignInDataEntity.InfoListBean.SignInDataInfo[]{info.day1, info.day2, info.day3, info.day4, info.day5, info.day6, info.day7};
        for (int i = 0; i < 7; i++) {
            TextView day = new TextView(getContext());
            // A missing info_list or a missing day entry shows a reward of 0, for example 第3天 +0.
            int reward = infos != null && infos[i] != null ? infos[i].give_num : 0;
            day.setText("第" + (i + 1) + "天 +" + reward + ("1".equals(states[i]) ? " 已签到" : ""));
            layout.addView(day);
        }
        Button signIn = new Button(getContext());
        // The label is 已签到 only when none of days 1–6 is "0" and day 7 is not "0". Day 3 at "0"
        // gives 签到, and days 1–6 all "1" with day 7 "0" also gives 签到.
        signIn.setText(SignInListUtils.hasSignedToday(list) && !SignInListUtils.isSeventhDayReady(list) ? "已签到" : "签到");
        signIn.setOnClickListener(v -> {
            // Checking the label means a tap on 已签到 only dismisses and sends no sign-in request.
            if (viewModel != null && "签到".contentEquals(signIn.getText())) {
                viewModel.signIn(HallEventKeys.EVENT_SIGN_IN_RESULT);
            }
            dismiss();
        });
        layout.addView(signIn);
        setContentView(layout);
        return this;
    }
}
