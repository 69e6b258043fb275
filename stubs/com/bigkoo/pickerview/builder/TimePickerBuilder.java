// Stand-in for Android-PickerView (not served): time picker options (real and obfuscated setter names).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.d.a;
import com.bigkoo.pickerview.d.g;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    public final Context context;
    public final g listener;
    public boolean[] type = {true, true, true, false, false, false};
    /**
     * Empty strings here mean no unit text beside the wheels. The library starts these labels as
     * null, and its picker then shows its own year, month, day, hour, minute and second labels.
     */
    public String[] labels = {"", "", "", "", "", ""};
    public String cancelText = "取消";
    public String submitText = "确认";
    public String titleText = "";
    public int layoutRes;
    public a customListener;
    public int contentTextSize = 18;
    public int titleSize = 16;
    public int titleColor;
    public int titleBgColor;
    public int bgColor = 0xFFFFFFFF;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    /**
     * Starts at 0 (transparent) in this stub, whereas the library's divider colour defaults to
     * light grey (0xFFD5D5D5).
     */
    public int dividerColor;
    public int outSideColor;
    public boolean outSideCancelable = true;
    public boolean cyclic;
    public boolean isDialog;
    public boolean centerLabel = true;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this(context, (g) listener::onTimeSelect);
    }

    protected TimePickerBuilder(Context context, g listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /** setType */
    public TimePickerBuilder a(boolean[] type) {
        return setType(type);
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /** setCancelText */
    public TimePickerBuilder b(String text) {
        cancelText = text;
        return this;
    }

    /** setSubmitText */
    public TimePickerBuilder a(String text) {
        submitText = text;
        return this;
    }

    /** setTitleText */
    public TimePickerBuilder c(String text) {
        titleText = text;
        return this;
    }

    /** setContentTextSize */
    public TimePickerBuilder i(int size) {
        contentTextSize = size;
        return this;
    }

    /** setTitleSize */
    public TimePickerBuilder h(int size) {
        titleSize = size;
        return this;
    }

    /** setTitleBgColor */
    public TimePickerBuilder j(int color) {
        titleBgColor = color;
        return this;
    }

    /** setBgColor */
    public TimePickerBuilder e(int color) {
        bgColor = color;
        return this;
    }

    /** setTitleColor */
    public TimePickerBuilder m(int color) {
        titleColor = color;
        return this;
    }

    /** setTextColorCenter */
    public TimePickerBuilder b(int color) {
        textColorCenter = color;
        return this;
    }

    /** setTextColorOut */
    public TimePickerBuilder c(int color) {
        textColorOut = color;
        return this;
    }

    /** setDividerColor */
    public TimePickerBuilder f(int color) {
        dividerColor = color;
        return this;
    }

    /** setOutSideColor */
    public TimePickerBuilder d(int color) {
        outSideColor = color;
        return this;
    }

    /** setOutSideCancelable */
    public TimePickerBuilder c(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    /** isCyclic */
    public TimePickerBuilder b(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    /** isDialog */
    public TimePickerBuilder e(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    /** isCenterLabel */
    public TimePickerBuilder a(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    /** setDate */
    public TimePickerBuilder a(Calendar date) {
        this.date = date;
        return this;
    }

    /** setRangDate */
    public TimePickerBuilder a(Calendar start, Calendar end) {
        startDate = start;
        endDate = end;
        return this;
    }

    public TimePickerBuilder setLayoutRes(int res, CustomListener listener) {
        return a(res, listener::customLayout);
    }

    /** setLayoutRes */
    public TimePickerBuilder a(int res, a listener) {
        layoutRes = res;
        customListener = listener;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }

    /** build */
    public TimePickerView a() {
        return build();
    }
}
