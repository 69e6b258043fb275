// Stand-in for Android-PickerView (not served): obfuscated OnOptionsSelectChangeListener.
package com.bigkoo.pickerview.d;

public interface d {
    void a(int options1, int options2, int options3);
}
