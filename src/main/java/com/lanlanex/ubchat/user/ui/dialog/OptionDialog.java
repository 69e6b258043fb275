/*
 * Shows a wheel picker over one of three fixed Chinese option lists, picked by type 1, 2 or 3
 * together with a matching title, and reuses the height dialog's layout. The wheel's select
 * callback stores the chosen label. On submit, an unset label is read from the wheel's current
 * index, and the listener receives the label's 1-based position in the list as a string along with
 * the label itself. Submit and back both dismiss the dialog, but only submit calls the listener.
 */
package com.lanlanex.ubchat.user.ui.dialog;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.pickerView.WheelView;
import com.lanlanex.ubchat.user.R;

import java.util.ArrayList;

/**
 * 情感状态、年收入、学历
 */
public class OptionDialog {

    public interface OnOptionSelectListener {

        void onSelect(String value, String label);
    }

    public static class OptionPickerDialog
            extends LegacyDialogs.LegacyDialogBuilder<OptionPickerDialog> {
        /**
         * Label last reported by the wheel; it stays null until the user scrolls, which is how
         * submit tells that the wheel was never touched.
         */
        private String selectedValue;
        private OnOptionSelectListener listener;

        /**
         * defaultValue is the label the wheel starts on, and also the label reported when reading
         * the wheel's index throws.
         */
        public OptionPickerDialog(FragmentActivity activity, int type, String defaultValue) {
            super(activity);
            setContentView(R.layout.dialog_setheight);
            buildWheel(type, defaultValue);
        }

        private void buildWheel(int type, String defaultValue) {
            WheelView wheelView = new WheelView(getContext(), 0);
            // 设置滚轮样式，具体请查看样式类
            wheelView.setLineSpaceMultiplier(2f);
            wheelView.setTextPadding(-1);
            wheelView.setTypeface(Typeface.DEFAULT);
            wheelView.setTextColor(getContext().getResources().getColor(R.color.edit_hintbg), getContext().getResources().getColor(R.color.black));
            wheelView.setDividerConfig(new WheelView.DividerConfig());
            // 设置滚轮选中项展开的item数量
            wheelView.setOffset(3);
            // 设置是否循环滚动
            wheelView.setCycleDisable(true);
            // 设置是否使用权重
            wheelView.setUseWeight(true);
            // 滚轮字体大小是否自适应
            wheelView.setTextSizeAutoFit(true);
            ArrayList<String> options = new ArrayList();
            // Any type other than 1, 2 or 3 leaves the list empty and the title as the layout
            // gives it.
            switch (type) {
                case 1:
                    options.add("单身");
                    options.add("恋爱中");
                    options.add("离异");
                    options.add("丧偶");
                    options.add("已婚");
                    options.add("保密");
                    break;
                case 2:
                    options.add("5万以下");
                    options.add("5万~10万");
                    options.add("10万~20万");
                    options.add("20万~30万");
                    options.add("30万~50万");
                    options.add("50万~100万");
                    options.add("100万以上");
                    break;
                case 3:
                    options.add("初中");
                    options.add("中专");
                    options.add("高中");
                    options.add("大专");
                    options.add("本科");
                    options.add("双学士");
                    options.add("硕士");
                    options.add("博士");
                    break;
            }
            wheelView.setItems(options, defaultValue);
            wheelView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
                public void onSelected(int index) {
                    // Storing the label rather than the index lets submit find its position again
                    // with indexOf.
                    selectedValue = options.get(index);
                }
            });
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
            TextView tvTitle = (TextView) this.findViewById(R.id.tv_title);
            if (type == 1) {
                tvTitle.setText("情感状态");
            } else if (type == 2) {
                tvTitle.setText("年收入");
            } else if (type == 3) {
                tvTitle.setText("学历");
            }
            FrameLayout fl = (FrameLayout) this.findViewById(R.id.fl_wheel);
            fl.removeAllViews();
            fl.addView(wheelView, lp);
            this.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (listener != null) {
                        try {
                            // An empty label means the wheel was never scrolled, so the item at
                            // its current index, which is the starting item, is used.
                            if (TextUtils.isEmpty(selectedValue))
                                selectedValue = options.get(wheelView.getSelectedIndex());
                        } catch (Exception ignored) {
                            selectedValue = defaultValue;
                        }
                        // The value sent is indexOf plus one, so in the income list "10万~20万"
                        // gives "3"; a label not in the list, such as a defaultValue that matches
                        // no item, gives "0".
                        listener.onSelect(String.valueOf(options.indexOf(selectedValue) + 1), selectedValue);
                    }
                    getDialog().dismiss();
                }
            });
            // Back closes the dialog without calling the listener, so the caller sees no
            // selection.
            this.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    getDialog().dismiss();
                }
            });
        }

        public OptionPickerDialog setOnOptionSelectListener(OnOptionSelectListener onOptionSelectListener) {
            this.listener = onOptionSelectListener;
            return this;
        }
    }
}
