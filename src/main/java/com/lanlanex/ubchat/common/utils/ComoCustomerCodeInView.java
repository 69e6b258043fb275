/*
 * Collects a four-character code into four display cells. Text typed into a hidden-cursor EditText
 * is moved into codeBuffer at once, the EditText is emptied, and the filled cells are redrawn. The
 * listener hears when the fourth character arrives and whenever deleteLast removes one. The
 * watcher, deleteLast and clearCode all update the shared codeBuffer, inputLength and editContent.
 */
package com.lanlanex.ubchat.common.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlanex.ubchat.common.R;

public class ComoCustomerCodeInView extends RelativeLayout {

    private EditText codeEdit;
    private TextView[] codeViews;
    private StringBuffer codeBuffer = new StringBuffer();
    private int inputLength = 4;
    private String editContent;


    public ComoCustomerCodeInView(Context context) {
        this(context, null);
    }

    public ComoCustomerCodeInView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComoCustomerCodeInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cell count 4 is also written as a literal in the watcher and in deleteLast; all of
        // them must change together.
        codeViews = new TextView[4];
        View.inflate(context, R.layout.view_in_customer_code_com, this);
        codeEdit = findViewById(R.id.et);
        codeViews[0] = findViewById(R.id.item_iv1);
        codeViews[1] = findViewById(R.id.item_iv2);
        codeViews[2] = findViewById(R.id.item_iv3);
        codeViews[3] = findViewById(R.id.item_iv4);
        codeEdit.setCursorVisible(false);
        setupListeners();
    }

    private void setupListeners() {
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The setText("") calls below re-enter this watcher with empty text, and this
                // check makes that pass do nothing.
                if (!TextUtils.equals(editable.toString(), "")) {
                    // A full buffer throws away new input.
                    if (codeBuffer.length() > 3) {
                        codeEdit.setText("");
                    } else {
                        // Appends what was typed since the last clear, up to the free cells,
                        // usually a single character.
                        codeBuffer.append(editable, 0, Math.min(editable.length(), 4 - codeBuffer.length()));
                        codeEdit.setText("");
                        inputLength = codeBuffer.length();
                        editContent = codeBuffer.toString();
                        // This fires before the loop below redraws the cells.
                        if (codeBuffer.length() == 4 && null != inputCompleteListener) {
                            inputCompleteListener.onInputComplete();
                        }
                        for (int i = 0; i < codeBuffer.length(); i++) {
                            codeViews[i].setText(String.valueOf(editContent.charAt(i)));
                            codeViews[i].setBackgroundResource(R.drawable.shape_bg_yzm_f_com_in);
                        }
                    }
                }
            }
        });
        codeEdit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Each ACTION_DOWN of delete runs deleteLast once and is consumed whatever it
                // returns; the up event is passed on.
                if (i == KeyEvent.KEYCODE_DEL) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        if (deleteLast()) {

                        }
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });

    }

    public boolean deleteLast() {
        // After a delete has emptied the buffer this is 0, so this call only resets it to 4 and
        // returns true without touching any cells; every other path returns false.
        if (inputLength == 0) {
            inputLength = 4;
            return true;
        } else if (codeBuffer.length() > 0) {
            // inputLength equals the buffer length here, so this removes the last character; for
            // "123" it deletes index 2 and clears cell 2.
            codeBuffer.delete(inputLength - 1, inputLength);
            inputLength--;
            editContent = codeBuffer.toString();
            codeViews[codeBuffer.length()].setText("");
            codeViews[codeBuffer.length()].setBackgroundResource(R.drawable.shape_bg_yzm_f_com_in);
            if (inputCompleteListener != null) {
                inputCompleteListener.onCodeDeleted(true);
            }
        }
        return false;
    }

    /**
     * Sets editContent to "" and leaves inputLength as it is, without calling the listener.
     */
    public void clearCode() {
        codeBuffer.delete(0, codeBuffer.length());
        editContent = codeBuffer.toString();
        for (int i = 0; i < codeViews.length; i++) {
            codeViews[i].setText("");
            codeViews[i].setBackgroundResource(R.drawable.shape_bg_yzm_f_com_in);
        }
    }

    /**
     * The text goes through the watcher just like typing, so it is appended to what is already
     * held rather than replacing it: with an empty buffer, "123456" yields "1234" and fires
     * onInputComplete, while an empty string has no effect.
     */
    public void setCode(String editContent) {
        codeEdit.setText(editContent);

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 回调监听
     */
    private InputCompleteListener inputCompleteListener;

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * Returns null until the first character arrives or clearCode runs.
     */
    public String getEditContent() {
        return editContent;
    }

    public interface InputCompleteListener {
        void onInputComplete();

        void onCodeDeleted(boolean hasFocus);
    }
}
