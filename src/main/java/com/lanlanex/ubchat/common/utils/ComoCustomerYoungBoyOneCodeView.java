/*
 * Provides a four-slot code entry that shows characters in black or in an alternate colour, and
 * marks the most recently filled slot with a separate background. Input comes in through a hidden
 * EditText. afterTextChanged appends to inputBuffer, empties the field and repaints all filled
 * slots in the colour chosen by blackStyle. refreshDigits switches blackStyle off and repaints the
 * current digits in the alternate colour. deleteLastDigit and clearInput switch it back on.
 * inputBuffer, inputCount and editContent change together on every append or delete.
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

public class ComoCustomerYoungBoyOneCodeView extends RelativeLayout {

    private EditText inputEdit;
    private StringBuffer inputBuffer = new StringBuffer();
    /**
     * Optional; it is told when the fourth character arrives and after each deletion.
     */
    private InputCompleteListener inputListener;
    /**
     * Mirrors inputBuffer's length and gives deleteLastDigit its delete index; 4 at start, while
     * the buffer is empty.
     */
    private int inputCount = 4;
    private String editContent;
    /**
     * true paints digits black; false, set only by refreshDigits, paints them in the alternate
     * colour, and newly typed digits keep that colour until a deletion or clearInput.
     */
    private boolean blackStyle = true;
    private TextView[] digitViews = new TextView[4];

    public ComoCustomerYoungBoyOneCodeView(Context context) {
        this(context, null);
    }

    public ComoCustomerYoungBoyOneCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComoCustomerYoungBoyOneCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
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
                // Emptying the EditText below re-enters this callback with empty text, which ends
                // here.
                if (TextUtils.equals(editable.toString(), "")) {
                    return;
                }
                // Input arriving with four characters already held is dropped and the field is
                // emptied.
                if (inputBuffer.length() > 3) {
                    inputEdit.setText("");
                    return;
                }
                // Pasted text is appended only up to the remaining slots; the rest is dropped.
                inputBuffer.append(editable, 0, Math.min(editable.length(), 4 - inputBuffer.length()));
                inputEdit.setText("");
                inputCount = inputBuffer.length();
                editContent = inputBuffer.toString();
                // Fires before the slots below are painted, so getEditContent is complete while
                // the last slot is not yet drawn.
                if (inputBuffer.length() == 4 && inputListener != null) {
                    inputListener.onInputComplete();
                }
                // Both branches repaint every filled slot and differ only in text colour.
                if (blackStyle) {
                    for (int i = 0; i < inputBuffer.length(); i++) {
                        digitViews[i].setText(String.valueOf(editContent.charAt(i)));
                        digitViews[i].setTextColor(getResources().getColor(R.color.black));
                        // Only the last filled slot gets the click background; with three
                        // characters, slot 2 gets it and slots 0–1 get the plain one.
                        if (i == inputBuffer.length() - 1) {
                            digitViews[i].setBackgroundResource(R.drawable.shape_bg_yzm_young_boy_click);
                        } else {
                            digitViews[i].setBackgroundResource(R.drawable.shape_bg_yzm_young_boy);
                        }
                    }
                } else {
                    for (int i = 0; i < inputBuffer.length(); i++) {
                        digitViews[i].setText(String.valueOf(editContent.charAt(i)));
                        digitViews[i].setTextColor(getResources().getColor(R.color.color_FE3666));
                        if (i == inputBuffer.length() - 1) {
                            digitViews[i].setBackgroundResource(R.drawable.shape_bg_yzm_young_boy_click);
                        } else {
                            digitViews[i].setBackgroundResource(R.drawable.shape_bg_yzm_young_boy);
                        }
                    }
                }

            }
        });

        inputEdit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Any backspace key-down is consumed here, regardless of deleteLastDigit's result.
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
        // A 0 here means earlier deletions emptied the buffer; this press sets inputCount back to
        // 4 and deletes nothing.
        if (inputCount == 0) {
            inputCount = 4;
            return true;
        }
        if (inputBuffer.length() > 0) {
            // Only the cleared slot is recoloured black here; the digits still shown keep their
            // colour until the next keystroke repaints them.
            blackStyle = true;
            inputBuffer.delete(inputCount - 1, inputCount);
            inputCount--;
            editContent = inputBuffer.toString();
            digitViews[inputBuffer.length()].setText("");
            digitViews[inputBuffer.length()].setTextColor(getResources().getColor(R.color.black));
            digitViews[inputBuffer.length()].setBackgroundResource(R.drawable.shape_bg_yzm_young_boy);
            // Moves the click background to the new last digit. Example: deleting from "123"
            // blanks slot 2 and marks slot 1.
            if (inputBuffer.length() > 0) {
                digitViews[inputBuffer.length() - 1].setBackgroundResource(R.drawable.shape_bg_yzm_young_boy_click);
            }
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
        // inputCount is left unchanged; the next append sets it from the buffer length.
        blackStyle = true;
        int length = inputBuffer.length();
        inputBuffer.delete(0, length);
        editContent = inputBuffer.toString();
        for (int i = 0; i < digitViews.length; i++) {
            digitViews[i].setText("");
            digitViews[i].setBackgroundResource(R.drawable.shape_bg_yzm_young_boy);
            digitViews[i].setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * 刷新验证码输入框的数字
     */
    public void refreshDigits() {
        // Uses editContent, which matches inputBuffer after every change. With an empty buffer the
        // loop does not run, so a null editContent is never read. Example: "56" turns both digits
        // to the alternate colour, with slot 1 on the click background.
        blackStyle = false;
        for (int i = 0; i < inputBuffer.length(); i++) {
            digitViews[i].setText(String.valueOf(editContent.charAt(i)));
            digitViews[i].setTextColor(getResources().getColor(R.color.color_FE3666));
            if (i == inputBuffer.length() - 1) {
                digitViews[i].setBackgroundResource(R.drawable.shape_bg_yzm_young_boy_click);
            } else {
                digitViews[i].setBackgroundResource(R.drawable.shape_bg_yzm_young_boy);
            }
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
