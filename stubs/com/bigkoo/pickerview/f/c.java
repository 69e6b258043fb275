// Stand-in for Android-PickerView (not served): obfuscated TimePickerView. Year to second wheels
// (those the type flags turn on) in the custom layout or a built one; m() reports the chosen date.
package com.bigkoo.pickerview.f;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class c extends a {
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder builder;
    private final WheelView[] wheels = new WheelView[6];

    public c(TimePickerBuilder builder) {
        super(builder.context, builder.outSideCancelable);
        this.builder = builder;
        View root;
        if (builder.layoutRes != 0) {
            root = LayoutInflater.from(context).inflate(builder.layoutRes, null);
            for (int i = 0; i < 6; i++) {
                int id = context.getResources().getIdentifier(IDS[i], "id", context.getPackageName());
                wheels[i] = id == 0 ? null : root.findViewById(id);
            }
            if (builder.customListener != null) {
                builder.customListener.a(root);
            }
        } else {
            root = buildDefaultLayout();
        }
        root.setBackgroundColor(builder.bgColor);
        setContentView(root);
        Calendar start = builder.startDate;
        Calendar end = builder.endDate;
        // Only the year wheel takes its bounds from startDate and endDate. The library also
        // narrows the month, day and time wheels at the ends of the range; here they keep their
        // full ranges, and getSelectedDate clamps an out-of-range pick afterwards.
        int[][] ranges = {{start != null ? start.get(Calendar.YEAR) : 1900, end != null ? end.get(Calendar.YEAR) : 2100},
                {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) {
                continue;
            }
            wheels[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setRange(ranges[i][0], ranges[i][1], builder.labels[i]);
            wheels[i].setWrapSelectorWheel(builder.cyclic);
            wheels[i].setTextColor(builder.textColorCenter);
            int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheels[i].setValue(Math.max(ranges[i][0], Math.min(ranges[i][1], value)));
        }
        if (wheels[0] != null && wheels[1] != null && wheels[2] != null) {
            WheelView.OnValueChangeListener updateDays = (picker, oldVal, newVal) -> updateDays();
            wheels[0].setOnValueChangedListener(updateDays);
            wheels[1].setOnValueChangedListener(updateDays);
            updateDays();
        }
    }

    private View buildDefaultLayout() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(builder.titleBgColor);
        TextView cancel = barText(bar, builder.cancelText, 0);
        TextView title = barText(bar, builder.titleText, 1);
        title.setTextColor(builder.titleColor);
        title.setTextSize(builder.titleSize);
        TextView submit = barText(bar, builder.submitText, 0);
        cancel.setOnClickListener(v -> f());
        submit.setOnClickListener(v -> {
            m();
            f();
        });
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 6; i++) {
            wheels[i] = new WheelView(context);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        return root;
    }

    static TextView barText(LinearLayout bar, String text, float weight) {
        TextView view = new TextView(bar.getContext());
        view.setText(text);
        view.setPadding(30, 24, 30, 24);
        view.setGravity(android.view.Gravity.CENTER);
        bar.addView(view, new LinearLayout.LayoutParams(weight == 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : 0,
                LinearLayout.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The date the wheels show, kept inside the range. */
    public Calendar getSelectedDate() {
        Calendar selected = Calendar.getInstance();
        selected.clear();
        Calendar base = builder.date != null ? builder.date : Calendar.getInstance();
        int[] defaults = {base.get(Calendar.YEAR), base.get(Calendar.MONTH) + 1, base.get(Calendar.DAY_OF_MONTH), 0, 0, 0};
        for (int i = 0; i < 6; i++) {
            int value = wheels[i] != null && builder.type[i] ? wheels[i].getValue() : defaults[i];
            selected.set(FIELDS[i], i == 1 ? value - 1 : value);
        }
        if (builder.startDate != null && selected.before(builder.startDate)) {
            return (Calendar) builder.startDate.clone();
        }
        if (builder.endDate != null && selected.after(builder.endDate)) {
            return (Calendar) builder.endDate.clone();
        }
        return selected;
    }

    /** returnData: reports the selected date to the listener. */
    public void m() {
        // The second argument, which the library fills with the clicked view, is always null in
        // this stub.
        builder.listener.a(getSelectedDate().getTime(), null);
    }
}
