// Stand-in for Android-PickerView (not served): obfuscated TimePickerBuilder.
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.d.g;

public class b_2 extends TimePickerBuilder {
    public b_2(Context context, g listener) {
        super(context, listener);
    }
}
