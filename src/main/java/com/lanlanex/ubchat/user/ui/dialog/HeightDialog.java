/*
 * Shows a wheel picker of heights from 150 to 200 inside a legacy dialog and hands the chosen
 * height to a listener when submit is tapped. The constructor sets the layout before building the
 * wheel, because the wheel setup looks up the title, frame and submit views in that layout. The
 * wheel's select callback only stores an index into the item list. Submit turns that index back
 * into a number, or falls back to the starting value, calls the listener if one is set, and then
 * dismisses the dialog.
 */
package com.lanlanex.ubchat.user.ui.dialog;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.pickerView.WheelView;
import com.lanlanex.ubchat.user.R;

import java.util.ArrayList;

/**
 * 通用height弹框
 */
public class HeightDialog {
    public interface OnHeightSelectListener {

        void onHeightSelect(int height);
    }

    public static class HeightPickerDialog
            extends LegacyDialogs.LegacyDialogBuilder<HeightPickerDialog> {
        private OnHeightSelectListener listener;
        /**
         * Holds a wheel index, not a height; -1 means the user never scrolled, so submit falls
         * back to the wheel's starting value.
         */
        private int selectedHeight = -1;

        /**
         * gender and height only choose the wheel's starting item and the fallback reported on
         * submit; they are not stored in fields but captured by the submit listener.
         */
        public HeightPickerDialog(FragmentActivity activity, int gender, int height) {
            super(activity);
            setContentView(R.layout.dialog_setheight);
            buildWheel(gender, height);
        }

        private void buildWheel(int gender, int height) {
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
            // Items are the strings "150" to "200", 51 entries, so index i stands for height 150 +
            // i; for example index 20 is "170".
            ArrayList<String> items = new ArrayList();
            for (int i = 150; i <= 200; ++i)
                items.add(String.valueOf(i));
            // A height outside 150 to 200, such as 140, starts the wheel at "165" when gender is 2
            // and at "175" otherwise.
            if (height >= 150 && height <= 200)
                wheelView.setItems(items, String.valueOf(height));
            else
                wheelView.setItems(items, gender == 2 ? "165" : "175");
            wheelView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
                public void onSelected(int index) {
                    selectedHeight = index;
                }
            });
            // -1 is MATCH_PARENT, so the wheel fills the frame in both directions.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
            ((TextView) this.findViewById(R.id.tv_title)).setText("身高");
            FrameLayout fl = (FrameLayout) this.findViewById(R.id.fl_wheel);
            // Clearing the frame first means only the wheel built here shows in it.
            fl.removeAllViews();
            fl.addView(wheelView, lp);
            this.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (listener != null) {
                        // The starting value is used when the wheel was never moved, so an
                        // untouched dialog reports the given height, or 165 or 175 if out of range.
                        int succeedHeight = height >= 150 && height <= 200 ? height : (gender == 2 ? 165 : 175);
                        // A failed parse or an out-of-range index is swallowed, so the fallback
                        // height is reported instead.
                        try {
                            if (selectedHeight != -1)
                                succeedHeight = Integer.parseInt(items.get(selectedHeight));
                        } catch (Exception ignored) {
                        }
                        listener.onHeightSelect(succeedHeight);
                    }
                    // The dialog closes whether or not a listener was set.
                    getDialog().dismiss();
                }
            });
        }

        public HeightPickerDialog setOnHeightSelectListener(OnHeightSelectListener onHeightSelectListener) {
            this.listener = onHeightSelectListener;
            return this;
        }
    }
}
