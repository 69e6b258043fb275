// Stand-in for Android-PickerView (not served): obfuscated OnTimeSelectListener, called on confirm.
package com.bigkoo.pickerview.d;

import android.view.View;

import java.util.Date;

public interface g {
    void a(Date date, View v);
}
