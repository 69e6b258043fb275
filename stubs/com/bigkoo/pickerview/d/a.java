// Stand-in for Android-PickerView (not served): obfuscated CustomListener, called with the inflated custom layout.
package com.bigkoo.pickerview.d;

import android.view.View;

public interface a {
    void a(View v);
}
