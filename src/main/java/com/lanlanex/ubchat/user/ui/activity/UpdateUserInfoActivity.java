/*
 * Edits one profile text field chosen by the int extra "type" (1 nickname, 2 signature, 102
 * opening line) and filled from the "content" extra. A text watcher keeps the "n/max" counters,
 * the save and clear controls, and truncation to the per-type limit in step with every edit.
 * Saving from the toolbar button or from the back dialog runs the same checks. Nickname changes go
 * through the view model, and the activity finishes only when the LiveBus event on nicknameField
 * reports true. Every other type returns the trimmed text as "value" with RESULT_OK at once.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.listener.SimpleTextWatcher;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;

/**
 * 修改用户相关界面
 */
public class UpdateUserInfoActivity extends AbsLifecycleActivity<MineViewModel> {

    private EditText mEtText;
    private TextView mTvTextNumber;
    /**
     * Toolbar save text: grey while the field is empty, white once it holds text.
     */
    private TextView tvSubmit;
    //修改类型
    private int type;
    //默认最小限制数
    private final int mMinNum = 3;
    /**
     * Character limit for the current type, set in initViews from the "type" extra: 10 for 1, 36
     * for 2, 20 for 102; any other value leaves it at -1.
     */
    private int mMaxMun = -1;
    /**
     * Container shown for type 2 and hidden for type 1.
     */
    private ConstraintLayout cl;
    private TextView tv_clear;
    private TextView tv_num;
    /**
     * Clear control used by the nickname layout; tv_clear plays the same role for the signature.
     */
    private LinearLayout ll_close;

    @Override
    public int getLayoutId() {
        return R.layout.my_activity_update_user_info;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this).statusBarColor("#FF1B1941").statusBarDarkFont(false).init();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mEtText = findViewById(R.id.et_text);
        cl = (ConstraintLayout) findViewById(R.id.cl);
        tv_clear = (TextView) findViewById(R.id.tv_clear);
        ll_close = (LinearLayout) findViewById(R.id.ll_close);
        // Clearing also resets both counters to white, because the watcher's empty branch updates
        // the counter text but not its colour.
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtText.setText("");
                tv_num.setTextColor(0xFFFFFFFF);
                mTvTextNumber.setTextColor(0xFFFFFFFF);
            }
        });
        tv_num = (TextView) findViewById(R.id.tv_num);
        tvSubmit = findViewById(R.id.iv_fqbar_right_text);
        mTvTextNumber = findViewById(R.id.tv_text_number);
        // Text containing the checked character is refused first. Nicknames then need at least
        // three characters after trim, so "  ab " (trimmed length 2) shows a toast and nothing is
        // saved.
        tvSubmit.setOnClickListener(v -> {
            String nickName = mEtText.getText().toString();
            if (nickName.contains("ئ")) {
                ToastHelper.showText("名称包含特殊字符ئ～");
                return;
            }
            if (type == 1) {
                if (TextUtils.isEmpty(nickName) || nickName.trim().length() < 3) {
                    ToastHelper.showText("昵称长度至少为3个字符～");
                } else {
                    finishUpdateInfo();
                }
            } else {
                finishUpdateInfo();
            }

        });
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtText.setText("");
                tv_num.setTextColor(0xFFFFFFFF);
                mTvTextNumber.setTextColor(0xFFFFFFFF);
            }
        });
        mEtText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Empty field: save goes grey, both clear controls hide and the counters read
                // "0/max".
                if (editable.length() == 0) {
                    tvSubmit.setText("保存");
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvSubmit.setTextColor(0xFFCBCBCB);
                    tv_clear.setVisibility(View.GONE);
                    ll_close.setVisibility(View.GONE);
                    mTvTextNumber.setText(mEtText.getText().toString().length() + "/" + mMaxMun);
                    tv_num.setText(mEtText.getText().toString().length() + "/" + mMaxMun);
                } else {
                    // The over-limit toast runs before the truncation below, so it shows when a
                    // paste or keystroke goes past 36 or 10 characters. Type 102 skips this
                    // styling block.
                    if (type == 2) {
                        if (mEtText.getText().toString().length() > 36) {
                            ToastHelper.showLong("已超出最大字数限制");
                        }
                        tvSubmit.setText("保存");
                        tvSubmit.setVisibility(View.VISIBLE);
                        tvSubmit.setTextColor(0xFFFFFFFF);
                        tv_clear.setVisibility(View.VISIBLE);
                        ll_close.setVisibility(View.GONE);
                    } else if (type == 1) {
                        if (mEtText.getText().toString().length() > 10) {
                            ToastHelper.showLong("已超出最大字数限制");
                        }
                        tvSubmit.setText("保存");
                        tvSubmit.setVisibility(View.VISIBLE);
                        tvSubmit.setTextColor(0xFFFFFFFF);
                        tv_clear.setVisibility(View.VISIBLE);
                        ll_close.setVisibility(View.VISIBLE);
                    }


                    mTvTextNumber.setText(mEtText.getText().toString().length() + "/" + mMaxMun);
                    tv_num.setText(mEtText.getText().toString().length() + "/" + mMaxMun);
                    //超出最大字数时截断，并尽量保持光标位置
                    if (editable.toString().length() > mMaxMun) {
                        // Example with limit 10: pasting into "abcdefgh" at the end gives 14
                        // characters with the cursor at 14. The text is cut to its first 10 and
                        // the cursor is clamped to 10. setText re-enters this watcher, but the new
                        // length equals the limit, so it does not truncate again.
                        int selectionEnd = Selection.getSelectionEnd(editable);
                        String trim = editable.toString().substring(0, mMaxMun);
                        mEtText.setText(trim);
                        Editable newable = mEtText.getText();
                        Selection.setSelection(newable, selectionEnd > newable.length() ? newable.length() : selectionEnd);
                    }
                    // Counters turn red exactly when the length equals the limit, and white
                    // otherwise.
                    if (mEtText.getText().toString().length() == mMaxMun) {
                        mTvTextNumber.setTextColor(0xFFF85E5E);
                        tv_num.setTextColor(0xFFF85E5E);
                    } else {
                        mTvTextNumber.setTextColor(0xFFFFFFFF);
                        tv_num.setTextColor(0xFFFFFFFF);
                    }
                }
            }
        });
        // Read here apart from the field type, which is only assigned in initToolBar.
        int typeExtra = getIntent().getIntExtra("type", 1);
        if (typeExtra == 1) {
            mMaxMun = 10;
        } else if (typeExtra == 2) {
            mMaxMun = 36;
        } else if (typeExtra == 102) {
            mMaxMun = 20;
        }
        String content = getIntent().getStringExtra("content");
        // The watcher is registered before this setText, so filling in the content runs it once
        // and sets the counters and controls. A null extra leaves the field empty.
        mEtText.setText(content);
        mEtText.setSelection(mEtText.getText().length());
        String v = mEtText.getText().toString();
        // The watcher branches on the field type, which initToolBar assigns, so the starting
        // clear-control visibility is set here straight from the extra.
        if (typeExtra == 2) {
            if (!TextUtils.equals("", v)) {
                tv_clear.setVisibility(View.VISIBLE);
            } else {
                tv_clear.setVisibility(View.GONE);
            }
        } else if (typeExtra == 1) {
            if (!TextUtils.equals("", v)) {
                ll_close.setVisibility(View.VISIBLE);
            } else {
                ll_close.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Nicknames go to the view model, and the screen stays open until dataObserver sees the
     * outcome. Every other type returns the trimmed text as "value" and finishes.
     */
    private void finishUpdateInfo() {

        if (type == 1) {
            mViewModel.updateNickname(mEtText.getText().toString().trim());
        } else {
            Intent intent = new Intent();

            intent.putExtra("value", mEtText.getText().toString().trim());
            setResult(RESULT_OK, intent);

            finish();
        }
    }

    @Override
    protected void initToolBar() {
        // Uses mEtText, cl and mTvTextNumber, so it depends on initViews having already looked
        // them up. It also sets type, which the submit, dialog and watcher logic all read.
        TextView tvTitle = findViewById(R.id.tv_fqbar_title);
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            tvTitle.setText("昵称");
            mEtText.setHint("请填写昵称");
            cl.setVisibility(View.GONE);
            mTvTextNumber.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mEtText.getLayoutParams(); //取输入框当前的布局参数
            linearParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 39, getResources().getDisplayMetrics());// 输入框的高设成39dp
            mEtText.setLayoutParams(linearParams);
        } else if (type == 2) {
            cl.setVisibility(View.VISIBLE);
            mTvTextNumber.setVisibility(View.GONE);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mEtText.getLayoutParams(); //取输入框当前的布局参数
            linearParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());// 输入框的高设成100dp
            mEtText.setLayoutParams(linearParams);
            tvTitle.setText("个性签名");
            mEtText.setHint("填写个性签名更容易获得关注哦～");
        } else if (type == 102) {
            tvTitle.setText("修改开场白");
        }

        findViewById(R.id.iv_fqbar_left_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Back always asks first. Discarding finishes with no result. Saving
                        // repeats the submit button's checks, so a failed check keeps the screen
                        // open.
                        new GeneralDialog(UpdateUserInfoActivity.this)
                                .setContent("是否保存修改")
                                .setBtnText("放弃", "保存")
                                .setOnClickListener(new GeneralDialog.ButtonListener() {
                                    @Override
                                    public void onCancel() {
                                        finish();
                                    }

                                    @Override
                                    public void onConfirm() {
                                        String nickName = mEtText.getText().toString();
                                        if (nickName.contains("ئ")) {
                                            ToastHelper.showText("名称包含特殊字符ئ～");
                                            return;
                                        }
                                        if (type == 1) {
                                            if (TextUtils.isEmpty(nickName) || nickName.trim().length() < 3) {
                                                ToastHelper.showText("昵称长度至少为3个字符～");
                                            } else {
                                                finishUpdateInfo();
                                            }
                                        } else {
                                            finishUpdateInfo();
                                        }
                                    }
                                })
                                .show();
                    }
                });
        // Starts in the grey empty-state style; the watcher turns it white once text appears.
        tvSubmit.setText("保存");
        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setTextColor(0xFFCBCBCB);
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Fires after updateNickname. Only a true value returns the trimmed field text as "value"
        // with RESULT_OK and closes the screen; false leaves the user on the page.
        LiveBus.getInstance().getEvent((Object) mViewModel.nicknameField, Boolean.class).observe(this, aBoolean -> {
            if (aBoolean) {
                Intent intent = new Intent();

                intent.putExtra("value", mEtText.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


}
