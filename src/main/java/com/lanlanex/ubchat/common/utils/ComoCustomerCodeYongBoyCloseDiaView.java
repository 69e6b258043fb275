/*
 * Provides a four-slot code entry backed by a hidden EditText whose cursor is hidden and which is
 * emptied after every change. afterTextChanged copies new text into inputBuffer, keeps inputCount
 * and editContent in step with it, and writes each buffered character into its TextView. A
 * backspace key-down removes the last character through deleteLastDigit and blanks that slot. A
 * registered InputCompleteListener hears about a completed code and about each deletion. Filled
 * and emptied slots get the same background drawable.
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

public class ComoCustomerCodeYongBoyCloseDiaView extends RelativeLayout {

    private EditText inputEdit;
    /**
     * Entered characters; capped at four by the append below.
     */
    private StringBuffer inputBuffer = new StringBuffer();
    private InputCompleteListener inputListener;
    /**
     * Tracks the buffer length and marks the position deleteLastDigit removes; its initial 4 does
     * nothing while the buffer is empty, because deleteLastDigit checks the length first.
     */
    private int inputCount = 4;
    private String editContent;
    private TextView[] digitViews = new TextView[4];

    public ComoCustomerCodeYongBoyCloseDiaView(Context context) {
        this(context, null);
    }

    public ComoCustomerCodeYongBoyCloseDiaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComoCustomerCodeYongBoyCloseDiaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_customer_code_com_dia_close_yb, this);
        inputEdit = findViewById(R.id.et);
        digitViews[0] = findViewById(R.id.item_iv1);
        digitViews[1] = findViewById(R.id.item_iv2);
        digitViews[2] = findViewById(R.id.item_iv3);
        digitViews[3] = findViewById(R.id.item_iv4);
        inputEdit.setCursorVisible(false);
        initListeners();
    }

    private void initListeners() {
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // setText("") below triggers this callback again with empty text, and that call
                // stops here.
                if (TextUtils.equals(editable.toString(), "")) {
                    return;
                }
                // A full buffer ignores further input but still empties the EditText.
                if (inputBuffer.length() > 3) {
                    inputEdit.setText("");
                    return;
                }
                // A multi-character paste is appended only up to the four slots; the rest is
                // dropped.
                inputBuffer.append(editable, 0, Math.min(editable.length(), 4 - inputBuffer.length()));
                inputEdit.setText("");
                inputCount = inputBuffer.length();
                editContent = inputBuffer.toString();
                // The listener is called before the slots are repainted, so the fourth slot is
                // still blank during onInputComplete.
                if (inputBuffer.length() == 4 && inputListener != null) {
                    inputListener.onInputComplete();
                }
                for (int i = 0; i < inputBuffer.length(); i++) {
                    digitViews[i].setText(String.valueOf(editContent.charAt(i)));
                    digitViews[i].setBackgroundResource(R.drawable.shape_bg_yzm_f_com_dia_close_yb);
                }
            }
        });

        inputEdit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Returns true for any backspace key-down, so the event never reaches the
                // EditText's default handling.
                if ((keyCode == KeyEvent.KEYCODE_DEL) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (deleteLastDigit()) {

                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 退格删除最后位数字
     */

    public boolean deleteLastDigit() {
        // Reached with 0 only after the buffer has been emptied by deletions; this press restores
        // inputCount to 4 and removes nothing. Delete index is inputCount - 1, so with "4821" and
        // inputCount 4 the "1" is removed and slot 3 blanked.
        if (inputCount == 0) {
            inputCount = 4;
            return true;
        }
        if (inputBuffer.length() > 0) {
            inputBuffer.delete(inputCount - 1, inputCount);
            inputCount--;
            editContent = inputBuffer.toString();
            digitViews[inputBuffer.length()].setText("");
            digitViews[inputBuffer.length()].setBackgroundResource(R.drawable.shape_bg_yzm_f_com_dia_close_yb);
            // onDeleted always receives true.
            if (inputListener != null) {
                inputListener.onDeleted(true);
            }
        }
        return false;
    }

    /**
     * 清空输入框数字
     */
    public void clearInput() {
        // Only the buffer, editContent and slots are reset; inputCount keeps its old value until
        // the next append.
        int length = inputBuffer.length();
        inputBuffer.delete(0, length);
        editContent = inputBuffer.toString();
        for (int i = 0; i < digitViews.length; i++) {
            digitViews[i].setText("");
            digitViews[i].setBackgroundResource(R.drawable.shape_bg_yzm_f_com_dia_close_yb);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void setInputCompleteListener(InputCompleteListener inputListener) {
        this.inputListener = inputListener;
    }

    public String getEditContent() {
        return editContent;
    }

    public interface InputCompleteListener {
        void onInputComplete();

        void onDeleted(boolean fullInput);
    }

}
