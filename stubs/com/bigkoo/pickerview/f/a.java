// Stand-in for Android-PickerView (not served): obfuscated BasePickerView, a bottom dialog holding the picker.
package com.bigkoo.pickerview.f;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class a {
    protected final Context context;
    protected final Dialog dialog;
    protected View contentView;

    protected a(Context context, boolean outSideCancelable) {
        this.context = context;
        // This stub always uses a Dialog, while the library adds the picker to the activity's
        // decor view unless the builder asks for a dialog.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
    }

    protected void setContentView(View view) {
        contentView = view;
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** show */
    public void d() {
        dialog.show();
    }

    /** dismiss */
    public void f() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
