/*
 * Builds a plain Dialog in code each time show() is called: a vertical layout with a confirm row
 * above a cancel row, in a window pinned to the bottom. The Builder holds the settings and the
 * last dialog shown, which getDialog returns so a listener can dismiss it. Confirm never dismisses
 * the dialog by itself. Cancel dismisses it only when no listener is set.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * A menu at the bottom of the screen with a confirm row (text, optional icon and colour) and a
 * cancel row; the listener hears which row was tapped and closes the menu itself through getDialog().
 */
public class BottomMenuDialog {

    public interface DeleteDialogListener {
        void onConfirm();

        void onCancel();
    }

    public static class Builder {
        private final FragmentActivity activity;
        /**
         * Empty strings by default, so the rows never receive null text.
         */
        private String confirmText = "";
        private String cancelText = "";
        /**
         * Icon and colour resource ids default to 0, which means none.
         */
        private int confirmIcon;
        private int cancelIcon;
        private int confirmTextColor;
        private DeleteDialogListener listener;
        /**
         * Null until show() runs, and each call to show() replaces it with a new dialog.
         */
        private Dialog dialog;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setConfirmText(String text) {
            confirmText = text;
            return this;
        }

        public Builder setConfirmIcon(int iconRes) {
            confirmIcon = iconRes;
            return this;
        }

        /** A colour resource for the confirm text; 0 keeps the default. */
        public Builder setConfirmTextColor(int colorRes) {
            confirmTextColor = colorRes;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setCancelIcon(int iconRes) {
            cancelIcon = iconRes;
            return this;
        }

        public Builder setListener(DeleteDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Dialog getDialog() {
            return dialog;
        }

        public Dialog show() {
            dialog = new Dialog(activity);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            TextView confirm = row(confirmText, confirmIcon);
            if (confirmTextColor != 0) {
                // The value must be a colour resource id; ContextCompat resolves it to the actual
                // colour.
                confirm.setTextColor(ContextCompat.getColor(activity, confirmTextColor));
            }
            confirm.setOnClickListener(v -> {
                if (listener != null) {
                    // The dialog stays open after confirm; the listener closes it through
                    // getDialog().
                    listener.onConfirm();
                }
            });
            TextView cancel = row(cancelText, cancelIcon);
            cancel.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCancel();
                } else {
                    // Without a listener, cancel falls back to dismissing the dialog itself.
                    dialog.dismiss();
                }
            });
            root.addView(confirm);
            root.addView(cancel);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
            dialog.show();
            return dialog;
        }

        private TextView row(String text, int iconRes) {
            TextView row = new TextView(activity);
            row.setText(text);
            row.setGravity(Gravity.CENTER);
            // The padding is given in raw pixels, not dp, so rows look taller on low-density
            // screens.
            row.setPadding(0, 36, 0, 36);
            if (iconRes != 0) {
                // The icon is placed to the left of the text.
                row.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
            }
            return row;
        }
    }
}
