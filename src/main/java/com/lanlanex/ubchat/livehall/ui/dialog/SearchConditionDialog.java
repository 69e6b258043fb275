/*
 * Builds a single-choice dialog from one of four fixed option lists and pre-checks the option
 * whose label matches the current selection. When the user picks an option, the dialog dismisses
 * itself and reports the value and label to the listener.
 */
package com.lanlanex.ubchat.livehall.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;

/**
 * 搜索条件选择: one list of choices per condition (1 性别, 2 收入, 3 学历, 4 认证). The first choice is
 * "不限" and answers an empty value; the others answer their index and label.
 */
public class SearchConditionDialog {

    /**
     * Rows are picked by type minus one, and a choice's index is the value reported, so reordering
     * entries changes what callers receive.
     */
    private static final String[][] OPTIONS = {
            {"不限", "男", "女"},
            {"不限", "5万及以上", "10万及以上", "20万及以上", "30万及以上", "50万及以上", "100万及以上"},
            {"不限", "初中及以上", "中专及以上", "高中及以上", "大专及以上", "本科及以上", "双学士及以上", "硕士及以上", "博士"},
            {"不限", "已认证"},
    };

    public interface OnSelectListener {
        void onSelect(String value, String label);
    }

    public static class Builder {
        private final Activity activity;
        private final String[] options;
        private final String selected;
        private OnSelectListener listener;

        public Builder(Activity activity, int type, String selected) {
            this.activity = activity;
            // type must be 1 to 4; any other value throws ArrayIndexOutOfBoundsException.
            this.options = OPTIONS[type - 1];
            this.selected = selected;
        }

        public Builder setOnSelectListener(OnSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public Dialog create() {
            int checked = 0;
            // Matching is by label, so an unknown or null selection leaves 不限 checked.
            for (int i = 0; i < options.length; i++) {
                if (TextUtils.equals(options[i], selected)) {
                    checked = i;
                }
            }
            return new AlertDialog.Builder(activity)
                    .setSingleChoiceItems(options, checked, (dialog, which) -> {
                        dialog.dismiss();
                        if (listener != null) {
                            // For example, picking 高中及以上 under 学历 reports the value "3" with that
                            // label, while 不限 reports an empty value.
                            listener.onSelect(which == 0 ? "" : String.valueOf(which), options[which]);
                        }
                    })
                    .create();
        }
    }
}
