// Stand-in for Android-PickerView (not served): obfuscated OptionsPickerBuilder.
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.d.d;
import com.bigkoo.pickerview.d.e;
import com.bigkoo.pickerview.f.b_2;

public class a_2 {
    public final Context context;
    public final e listener;
    public d changeListener;
    public String titleText = "";
    public String cancelText = "取消";
    public String submitText = "确定";
    public int titleColor = 0xFF000000;
    public int titleBgColor = 0xFFF5F5F5;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int dividerColor;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int bgColor = 0xFFFFFFFF;
    public boolean centerLabel;
    public boolean cyclic;
    public int option1;
    public int option2;

    public a_2(Context context, e listener) {
        this.context = context;
        this.listener = listener;
    }

    /** setTitleText */
    public a_2 c(String text) {
        titleText = text;
        return this;
    }

    /** setTitleBgColor */
    public a_2 k(int color) {
        titleBgColor = color;
        return this;
    }

    /** setSelectOptions */
    public a_2 a(int option1, int option2, int option3) {
        // The third option is dropped here, while the library keeps it for its third wheel.
        this.option1 = option1;
        this.option2 = option2;
        return this;
    }

    /** setSubmitColor */
    public a_2 e(int color) {
        submitColor = color;
        return this;
    }

    /** setCancelColor */
    public a_2 f(int color) {
        cancelColor = color;
        return this;
    }

    /** setDividerColor */
    public a_2 g(int color) {
        dividerColor = color;
        return this;
    }

    /** setTextColorCenter */
    public a_2 a(int color) {
        textColorCenter = color;
        return this;
    }

    /** setTextColorOut */
    public a_2 b(int color) {
        textColorOut = color;
        return this;
    }

    /** setTitleColor */
    public a_2 l(int color) {
        titleColor = color;
        return this;
    }

    /** isCenterLabel */
    public a_2 d(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    /** setCyclic */
    public a_2 c(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    /** setBgColor */
    public a_2 d(int color) {
        bgColor = color;
        return this;
    }

    /** setOptionsSelectChangeListener */
    public a_2 a(d listener) {
        changeListener = listener;
        return this;
    }

    /** build */
    public <T> b_2<T> a() {
        return new b_2<>(this);
    }
}
