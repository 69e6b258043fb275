/*
 * Reformats a phone field on every edit. The watcher strips spaces, keeps at most 11 characters
 * and puts a space before the 4th and 8th. It rewrites the field only when the result differs from
 * what is shown.
 */
package com.lanlanex.ubchat.user.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows an 11-digit phone number as "138 0013 8000" while it is typed.
 */
public class PhoneNumberFormatter {

    public static class PhoneFormatWatcher implements TextWatcher {
        private final EditText editText;
        /**
         * True while the watcher rewrites the field itself, so the nested afterTextChanged fired
         * by setText returns at once instead of looping.
         */
        private boolean formatting;

        public PhoneFormatWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (formatting) {
                return;
            }
            // Only spaces are removed; any other character counts toward the 11. For example,
            // "13800138000" becomes "138 0013 8000", and a 12th digit is dropped.
            String digits = s.toString().replace(" ", "");
            StringBuilder formatted = new StringBuilder();
            for (int i = 0; i < digits.length() && i < 11; i++) {
                if (i == 3 || i == 7) {
                    formatted.append(' ');
                }
                formatted.append(digits.charAt(i));
            }
            // When the text is already formatted nothing is rewritten, so the cursor stays where
            // the user put it.
            if (!formatted.toString().equals(s.toString())) {
                formatting = true;
                editText.setText(formatted);
                // After a rewrite the cursor always moves to the end, even when the edit was made
                // in the middle.
                editText.setSelection(formatted.length());
                formatting = false;
            }
        }
    }
}
