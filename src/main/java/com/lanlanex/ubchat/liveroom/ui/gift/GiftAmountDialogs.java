/*
 * Shows a bottom dialog where the user types a custom gift count and passes the parsed int to an
 * AmountSelectedListener. A TextWatcher strips leading zeros and caps the field at five digits,
 * 99999. The confirm button and the keyboard's done action both ignore empty or zero input;
 * otherwise they report the value, clear the field and dismiss.
 */
package com.lanlanex.ubchat.liveroom.ui.gift;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigInteger;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.ApplyMicDialogHolder;

public class GiftAmountDialogs {

    public static final class CustomAmountDialog extends LegacyDialogs.LegacyDialogBuilder<ApplyMicDialogHolder.ApplyMicDialog> {
        private final EditText amountInput;
        private final TextView confirmButton;
        /**
         * Not final so setListener can replace it after construction; both submit paths read
         * whichever listener is current at tap time.
         */
        private AmountSelectedListener listener;

        public CustomAmountDialog(@NonNull FragmentActivity context, AmountSelectedListener listener) {
            super(context);
            this.listener = listener;
            setContentView(R.layout.dialog_gift_custom_amount);
            setAnimStyle(0);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);
            // Dimming is switched on but with an amount of zero, so the window behind is not
            // darkened.
            setBackgroundDimAmount(0);

            amountInput = findViewById(R.id.et_gift_othernum);
            confirmButton = findViewById(R.id.btn_giftnum_confirm);

            confirmButton.setOnClickListener(v -> {
                String amount = amountInput.getText().toString().trim();
                // Empty or zero input returns early and leaves the dialog open with its text
                // unchanged.
                if (TextUtils.isEmpty(amount) || Integer.parseInt(amount) == 0)
                    return;
                cn.kpswitch.b.d.b(amountInput);
                if (this.listener != null) {
                    this.listener.onAmountSelected(Integer.parseInt(amount));
                }
                // Clearing before dismiss means this builder's dialog starts empty the next time
                // it is shown.
                amountInput.setText("");
                getDialog().dismiss();
            });

            amountInput.addTextChangedListener(new TextWatcher() {
                // temp is the value before each edit: -1 for an empty field, otherwise the parsed
                // number. afterTextChanged compares against it to stop the extra passes its own
                // setText calls trigger: typing "12" gives temp 1 and value 12, so the text is
                // written back; that pass sees temp 12 and value 12 and returns.
                private int temp = 0;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (TextUtils.isEmpty(s)) {
                        temp = -1;
                    } else {
                        // Values beyond the int range are held as Integer.MAX_VALUE; such input
                        // is cut back to 99999 on the change that follows.
                        temp = parseClamped(s.toString());
                    }
                    AppLogger.logError("sch", "temp=" + temp);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The field was empty and still is, so there is nothing to normalise.
                    if (TextUtils.isEmpty(s) && temp == -1) {
                        return;
                    }
                    if (!TextUtils.isEmpty(s)) {
                        int value = parseClamped(s.toString());
                        // An all-zero string longer than one character, such as "00", must fall
                        // through even when temp is 0, so the loop below can trim it; any other
                        // value equal to temp means the number did not change, and the watcher
                        // stops.
                        if (value == 0 && s.toString().length() > 1) {
                        } else if (temp == value) {
                            return;
                        }
                    }
                    // Removes leading zeros but keeps a lone "0": "007" becomes "7" and "000"
                    // becomes "0".
                    while (s.toString().length() > 1 && s.toString().startsWith("0")) {
                        s.delete(0, 0 + 1);
                    }
                    // Longer input is replaced by 99999. The toast only shows when the field
                    // already held 99999 before this edit, so typing one more digit warns, while
                    // pasting "123456" into an empty field is cut to 99999 without a toast.
                    if (s.length() > 5) {
                        if (temp == 99999) {
                            ToastHelper.showText("已到最大数量99999个");
                        }
                        amountInput.setText("99999");
                        amountInput.setSelection(5);
                    } else {
                        // The cursor is moved to the end so further typing appends.
                        amountInput.setText(s);
                        amountInput.setSelection(s.length());
                    }
                }
            });
            amountInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the done action is handled; for every other action, returning false
                    // leaves the event to the default handling. The keyboard is hidden before
                    // validation, so it closes even when the input is rejected.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        InputMethodManager imm = (InputMethodManager)
                                v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        String amount = amountInput.getText().toString().trim();
                        if (TextUtils.isEmpty(amount) || Integer.parseInt(amount) == 0)
                            return false;
                        else {
                            listener.onAmountSelected(Integer.parseInt(amount));
                            amountInput.setText("");
                            getDialog().dismiss();
                        }
                        return true;

                    }
                    return false;
                }
            });

            addOnShowListener(new BaseDialog.OnShowListener() {

                @Override
                public void onShow(BaseDialog dialog) {

                    // The call on amountInput runs 60 ms after onShow rather than inside it.
                    amountInput.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cn.kpswitch.b.d.a(amountInput);
                        }
                    }, 60);

                }
            });


        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        public void setListener(AmountSelectedListener listener) {
            this.listener = listener;
        }

        /**
         * Parsing through BigInteger accepts any number of digits and then caps at
         * Integer.MAX_VALUE, so "99999999999" yields 2147483647. Callers check for empty text
         * first, because BigInteger rejects an empty string.
         */
        private static int parseClamped(String text) {
            return new BigInteger(text).min(BigInteger.valueOf(Integer.MAX_VALUE)).intValue();
        }

        /**
         * Both submit paths reject zero, so onAmountSelected never receives 0.
         */
        public interface AmountSelectedListener {

            void onAmountSelected(int amount);

        }
    }
}
