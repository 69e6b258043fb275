/*
 * Lets the user set their fan group title. A counter beside the field shows the typed length
 * against a limit of 3, and confirm accepts only 1 to 3 characters before hiding the keyboard and
 * handing the name to the view model. The screen closes only when a BaseResponse with code 200
 * arrives on the view model's fansGroupTitleKey event. Any other code, or a null event, leaves the
 * screen open with the text intact.
 */
package com.lanlanex.ubchat.user.ui.activity.fans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.vm.UserDetailsViewModel;

public class EditFansNameActivity extends AbsLifecycleActivity<UserDetailsViewModel> {
    private ImageButton ibReturn;
    private TextView  tvConfirm;
    private EditText etName;
    private TextView tvEtCount;// 中间编辑框个数TextView

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, EditFansNameActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_fans_name;
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // The observer is bound to this activity's lifecycle, so results arriving after the screen
        // is destroyed are not delivered here.
        LiveBus.getInstance().getEvent(mViewModel.fansGroupTitleKey, BaseResponse.class).observe(this, data -> {
            if (data != null) {
                if (data.getCode() == 200) {
                    ToastHelper.showIconToast(data.getMessage(), 0);
                    finish();
                }
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // initView must run first: onViewsClick attaches listeners to the views it looks up, and
        // would otherwise hit null fields.
        initView();
        onViewsClick();
        initData();
    }

    private void initData() {
        mViewModel.loadUserFansGroupList();
    }

    private void initView() {
        ibReturn = findViewById(R.id.ib_return);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvEtCount = findViewById(R.id.tv_et_count);
        etName = findViewById(R.id.et_name);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter only reports the length and never trims it. Typing "abcd" shows
                // "4/3", and confirm then rejects that input.
                int l = editable.length();
                tvEtCount.setText(String.valueOf(l) + "/3");
            }
        });
    }

    private void onViewsClick() {
        ibReturn.setOnClickListener(v -> finish());
        tvConfirm.setOnClickListener(v -> {
            String name = etName.getText().toString();
            int inputNum = name.length();

            // length counts UTF-16 units. An empty field (0) or five characters (5) is rejected
            // with a toast, while "ab" (2) goes on to be saved. A character outside the basic
            // plane counts as 2.
            if (inputNum <= 0 || inputNum > 3) {
                ToastHelper.showIconToast("输入内容不合法", 3);
                return;
            }
            KeyboardUtils.hideSoftInput(this);
            mViewModel.saveFansGroupTitle(name);
        });
    }
}
