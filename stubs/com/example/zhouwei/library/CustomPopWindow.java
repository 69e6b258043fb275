// Stand-in for CustomPopwindow (not served): the real-named class over b_2.
package com.example.zhouwei.library;

import android.content.Context;
import android.view.View;

public class CustomPopWindow extends b_2 {
    protected CustomPopWindow(Context context) {
        super(context);
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        a(anchor, xOff, yOff);
        return this;
    }

    public static class PopupWindowBuilder extends b_2.a_2 {
        public PopupWindowBuilder(Context context) {
            super(new CustomPopWindow(context));
        }

        public PopupWindowBuilder setView(View view) {
            a(view);
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            a(width, height);
            return this;
        }

        @Override
        public PopupWindowBuilder a(boolean focusable) {
            super.a(focusable);
            return this;
        }

        @Override
        public CustomPopWindow a() {
            return (CustomPopWindow) super.a();
        }
    }
}
