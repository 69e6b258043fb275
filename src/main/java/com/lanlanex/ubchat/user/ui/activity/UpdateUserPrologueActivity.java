/*
 * Edits an opening line of up to 30 characters, filled from the "content" extra, with a live
 * "n/30" counter and truncation on every change. Confirm returns the trimmed text as "value" with
 * RESULT_OK, while the back button closes without setting a result.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.common.listener.SimpleTextWatcher;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;

/**
 * 修改开场白界面
 */
public class UpdateUserPrologueActivity extends AbsLifecycleActivity<MineViewModel> {

  private EditText mEtText;
  private TextView mTvTextNumber;
  //最大字数限制
  private final int mMaxMun = 30;

  @Override
  public int getLayoutId() {
    return R.layout.my_activity_update_user_prologue;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    mEtText = findViewById(R.id.et_text);
    mTvTextNumber = findViewById(R.id.tv_text_number);
    TextView tvCheck = findViewById(R.id.btn_confirm);
    // Text containing the checked character is refused with a toast. Otherwise the text is
    // returned, with no minimum length.
    tvCheck.setOnClickListener(v -> {
      if (mEtText.getText().toString().contains("ئ")) {
        ToastHelper.showText("名称包含特殊字符ئ～");
        return;
      }
      finishUpdateInfo();
    });
    // Example: typing past 30 characters cuts the text to its first 30 and clamps the cursor to at
    // most 30. The nested setText re-runs this watcher with length 30, so it stops there.
    mEtText.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        mTvTextNumber.setText(mEtText.getText().toString().length() + "/" + mMaxMun);
        //超出最大字数时截断，并尽量保持光标位置
        if (editable.toString().length() > mMaxMun) {
          int selectionEnd = Selection.getSelectionEnd(editable);
          String trim = editable.toString().substring(0, mMaxMun);
          mEtText.setText(trim);
          Editable newable = mEtText.getText();
          Selection.setSelection(newable, selectionEnd > newable.length() ? newable.length() : selectionEnd);
        }
      }
    });
    // Filled in after the watcher is added, so the counter shows the starting content's length.
    String content = getIntent().getStringExtra("content");
    mEtText.setText(content);
    mEtText.setSelection(mEtText.getText().length());
  }

  private void finishUpdateInfo() {
    Intent intent = new Intent();

    intent.putExtra("value", mEtText.getText().toString().trim());
    setResult(RESULT_OK, intent);

    finish();
  }

  @Override
  protected void initToolBar() {
    TextView tvTitle = findViewById(R.id.tv_fqbar_title);

    tvTitle.setText("专属开场白");


    findViewById(R.id.iv_fqbar_left_btn)
      .setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // No setResult here, so the caller gets the cancelled result code.
          finish();
        }
      });
  }
}
