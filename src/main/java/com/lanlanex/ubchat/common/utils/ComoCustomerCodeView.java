/*
 * Collects a four-character code through a hidden EditText and shows each character in its own
 * TextView slot. Each keystroke or paste goes through afterTextChanged, which moves the text into
 * inputBuffer, empties the EditText and repaints the filled slots. The delete key goes to
 * deleteLastDigit, which removes the last character and clears its slot. Both paths update
 * inputBuffer, inputCount and editContent together. An optional InputCompleteListener is told when
 * the fourth character arrives and after each deletion.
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

public class ComoCustomerCodeView extends RelativeLayout {

    private EditText inputEdit;
    /**
     * Characters entered so far; the watcher never lets it grow past four.
     */
    private StringBuffer inputBuffer = new StringBuffer();
    private InputCompleteListener inputListener;
    /**
     * Kept equal to inputBuffer's length after each append or delete, and used by deleteLastDigit
     * as the delete position; it starts at 4 while the buffer is still empty.
     */
    private int inputCount = 4;
    /**
     * Text of inputBuffer as returned by getEditContent; it stays null until the first character
     * is entered.
     */
    private String editContent;
    private TextView[] digitViews = new TextView[4];

    public ComoCustomerCodeView(Context context) {
        this(context, null);
    }

    public ComoCustomerCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComoCustomerCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_customer_code_com, this);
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
                // Emptying the EditText below fires this watcher a second time, and this check
                // ends that nested call.
                if (TextUtils.equals(editable.toString(), "")) {
                    return;
                }
                // When four characters are already held, the new keystroke is thrown away and the
                // field is emptied.
                if (inputBuffer.length() > 3) {
                    inputEdit.setText("");
                    return;
                }
                // Appends only as much of the editable as fits in the four slots, so a paste of
                // several characters lands at once but cannot push the buffer past 4.
                inputBuffer.append(editable, 0, Math.min(editable.length(), 4 - inputBuffer.length()));
                inputEdit.setText("");
                inputCount = inputBuffer.length();
                editContent = inputBuffer.toString();
                // The listener runs before the loop below paints the slots, so getEditContent
                // already returns four characters while the fourth slot still shows its old text.
                if (inputBuffer.length() == 4 && inputListener != null) {
                    inputListener.onInputComplete();
                }
                for (int i = 0; i < inputBuffer.length(); i++) {
                    digitViews[i].setText(String.valueOf(editContent.charAt(i)));
                    digitViews[i].setBackgroundResource(R.drawable.shape_bg_yzm_f_com);
                }
            }
        });

        inputEdit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Every backspace key-down is consumed, whatever deleteLastDigit returns, so the
                // EditText never handles backspace itself.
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
        // After deletions empty the buffer, inputCount is 0, and the next press only resets it to
        // 4 without deleting anything. For example, with buffer "12" and inputCount 2, index 1 is
        // removed, leaving "1", and slot 1 is cleared.
        if (inputCount == 0) {
            inputCount = 4;
            return true;
        }
        if (inputBuffer.length() > 0) {
            inputBuffer.delete(inputCount - 1, inputCount);
            inputCount--;
            editContent = inputBuffer.toString();
            digitViews[inputBuffer.length()].setText("");
            digitViews[inputBuffer.length()].setBackgroundResource(R.drawable.shape_bg_yzm_f_com);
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
        // inputCount is not reset here; the next character typed sets it again from the buffer
        // length.
        int length = inputBuffer.length();
        inputBuffer.delete(0, length);
        editContent = inputBuffer.toString();
        for (int i = 0; i < digitViews.length; i++) {
            digitViews[i].setText("");
            digitViews[i].setBackgroundResource(R.drawable.shape_bg_yzm_f_com);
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
