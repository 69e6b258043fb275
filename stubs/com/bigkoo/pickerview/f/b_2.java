// Stand-in for Android-PickerView (not served): obfuscated OptionsPickerView. Linked wheels (the
// second follows the first); confirm reports the chosen indexes.
package com.bigkoo.pickerview.f;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.b.a_2;
import com.contrarywind.view.WheelView;

import java.util.List;

public class b_2<T> extends a {
    private final a_2 builder;
    private final WheelView[] wheels = new WheelView[2];
    private List<List<T>> options2;

    public b_2(a_2 builder) {
        super(builder.context, true);
        this.builder = builder;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(builder.titleBgColor);
        TextView cancel = c.barText(bar, builder.cancelText, 0);
        cancel.setTextColor(builder.cancelColor);
        TextView title = c.barText(bar, builder.titleText, 1);
        title.setTextColor(builder.titleColor);
        TextView submit = c.barText(bar, builder.submitText, 0);
        submit.setTextColor(builder.submitColor);
        cancel.setOnClickListener(v -> f());
        submit.setOnClickListener(v -> {
            // The third index is always 0 here. This stub builds only two wheels, while the
            // library's options picker has three linked wheels and reports the third one's index.
            builder.listener.a(value(0), value(1), 0, v);
            f();
        });
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 2; i++) {
            wheels[i] = new WheelView(context);
            wheels[i].setTextColor(builder.textColorCenter);
            wheels[i].setVisibility(View.GONE);
            final int column = i;
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(column));
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        setContentView(root);
    }

    private int value(int column) {
        return wheels[column].getVisibility() == View.VISIBLE ? wheels[column].getValue() : 0;
    }

    private void onWheelChanged(int column) {
        if (column == 0) {
            fill(1, options2 == null ? null : options2.get(value(0)), 0);
        }
        if (builder.changeListener != null) {
            builder.changeListener.a(value(0), value(1), 0);
        }
    }

    private void fill(int column, List<T> items, int selected) {
        if (items == null) {
            wheels[column].setVisibility(View.GONE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        wheels[column].setItems(texts);
        wheels[column].setWrapSelectorWheel(builder.cyclic && texts.length > 2);
        wheels[column].setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        wheels[column].setVisibility(View.VISIBLE);
    }

    /** setPicker(options1, options2) */
    public void a(List<T> options1, List<List<T>> options2) {
        this.options2 = options2;
        fill(0, options1, builder.option1);
        fill(1, options2 == null || options1.isEmpty() ? null : options2.get(value(0)), builder.option2);
    }
}
