// Stand-in for Android-PickerView (not served): the real-named time picker over f.c.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

public class TimePickerView extends com.bigkoo.pickerview.f.c {
    public TimePickerView(TimePickerBuilder builder) {
        super(builder);
    }
}
