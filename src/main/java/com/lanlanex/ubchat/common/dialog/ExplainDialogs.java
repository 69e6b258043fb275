/*
 * Builds a bottom-anchored dialog from a fixed explanation layout and resizes its content area to
 * two thirds of the screen height while the builder is constructed. The builder registers no click
 * handlers, and create and getDialog simply defer to the base builder.
 */
package com.lanlanex.ubchat.common.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs.LegacyDialogBuilder;

public class ExplainDialogs {

    public static final class ExplainBuilder extends LegacyDialogBuilder<ExplainBuilder> implements View.OnClickListener {


        public ExplainBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.common_dialog_explain);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            // Runs after setContentView because adjustContentHeight looks up a view in the
            // inflated layout.
            adjustContentHeight();
        }

        private void adjustContentHeight() {
            // Assumes the layout contains lny_content_view; without it, getLayoutParams below
            // would fail.
            final LinearLayout mLnyContentView = findViewById(R.id.lny_content_view);
            ViewGroup.LayoutParams layoutParams = mLnyContentView.getLayoutParams();
            // Sets the content to two thirds of the screen height; dividing before multiplying
            // drops the remainder, e.g. 1920 / 3 * 2 = 1280 and 1000 / 3 * 2 = 666.
            layoutParams.height = ScreenUtils.getScreenHeight() / 3 * 2;
            mLnyContentView.setLayoutParams(layoutParams);
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public BaseDialog create() {
            return super.create();
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }
    }

}
