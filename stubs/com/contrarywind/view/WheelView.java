// Stand-in for Android-PickerView's WheelView (not served): one scrollable column, a platform NumberPicker.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * The library's WheelView is a custom View that draws its own wheel and takes its items through
 * setAdapter; setItems and setRange exist only in this stub.
 */
public class WheelView extends NumberPicker {
    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given items; the value is the selected index. */
    public void setItems(String[] items) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.length - 1));
        setDisplayedValues(items.length > 0 ? items : new String[]{""});
        setWrapSelectorWheel(false);
    }

    /** Shows the numbers min..max, each followed by the label. */
    public void setRange(int min, int max, String label) {
        setDisplayedValues(null);
        setMinValue(min);
        setMaxValue(max);
        setFormatter(value -> value + (label == null ? "" : label));
    }
}
