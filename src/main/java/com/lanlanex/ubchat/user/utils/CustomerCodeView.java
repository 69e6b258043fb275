package com.lanlanex.ubchat.user.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input for a six-digit SMS code: reports every change and the moment all six digits are in.
 */
public class CustomerCodeView extends AppCompatEditText {
    private static final int CODE_LENGTH = 6;
    private InputCompleteListener inputCompleteListener;

    public CustomerCodeView(Context context) {
        this(context, null);
    }

    public CustomerCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputCompleteListener == null) {
                    return;
                }
                inputCompleteListener.onInputChanged(s.length() > 0);
                if (s.length() == CODE_LENGTH) {
                    inputCompleteListener.onInputComplete();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public String getEditContent() {
        return getText() == null ? "" : getText().toString();
    }

    public interface InputCompleteListener {
        void onInputComplete();

        void onInputChanged(boolean haveContent);
    }
}
