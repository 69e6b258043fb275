/*
 * Collects a malfunction report and submits it through SettingViewModel together with a zip of the
 * app's log directory. The report holds a required description, a required time picked from a
 * dialog, and an optional phone number. A tap on the submit row checks the inputs, disables the
 * row and calls exportLogsZip, which opens a loading dialog. The zip path then goes to
 * submitAbnormalFeedback, and both of its callbacks close that dialog and re-enable the row. The
 * time row opens a picker whose selection is written into tv_time, and the submit step reads that
 * label back as the time of the fault.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.common.base.AbstractCommonViewActivity;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.dialog.LoadingDialog;
import com.lanlanex.ubchat.common.network.inter.ResultCallback;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.TimeUtil;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

import java.io.IOException;
import java.util.Date;

public class AbnormalFeedbackActivity extends AbstractCommonViewActivity<SettingViewModel> implements View.OnClickListener {

    private static final String TAG = "AbnormalFeedbackActivity";
    private ImageButton iv_fqbar_left_btn;

    private EditText ed_content, ed_phone;
    private TextView tv_time;
    private TextView tv_num_max;
    private LinearLayout ll_time_choose;
    /**
     * Holds the last picked time, already formatted by TimeUtil. Only the picker's selection
     * callback writes it, and it is then copied into tv_time.
     */
    private String mBirthday = "";
    private TimePickerView pvTime;
    /**
     * These three are overwritten from the inputs on every submit tap and are then passed straight
     * to the view model.
     */
    private String explain = "";
    private String phone = "";
    private String happen_time = "";
    private LinearLayout ll_ok;
    /**
     * Set to the path returned by exportLogsZip: the zip's location, or an empty string when
     * zipping threw an IOException.
     */
    private String logFilePath = "";
    /**
     * Serves both as the zip file's extension and as the suffix argument handed to
     * submitAbnormalFeedback.
     */
    private String logSuffix = "zip";
    private String all_log_zip_dir = "";

    @Override
    public int getLayoutId() {
        return R.layout.my_activity_abnormal_freedback;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initView();
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, AbnormalFeedbackActivity.class);
    }

    private void initView() {
        iv_fqbar_left_btn = (ImageButton) findViewById(R.id.iv_fqbar_left_btn);
        iv_fqbar_left_btn.setOnClickListener(this);
        ed_content = (EditText) findViewById(R.id.ed_content);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_num_max = (TextView) findViewById(R.id.tv_num_max);
        ll_time_choose = (LinearLayout) findViewById(R.id.ll_time_choose);
        ll_time_choose.setOnClickListener(this);
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        ll_ok = (LinearLayout) findViewById(R.id.ll_ok);
        ll_ok.setOnClickListener(this);
        // Keeps the counter label in step with the description length, so 12 characters give
        // "12/300". The listener only updates the label and does not cap the input.
        ed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_num_max.setText(ed_content.getText().length() + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_ok) {
            /**
             * 提交bug
             */
            explain = ed_content.getText().toString();
            // Only the description and the time are checked for emptiness; the phone number is
            // sent as typed, and it may be empty.
            if (TextUtils.isEmpty(explain)) {
                ToastHelper.showText("功能异常描述不能为空");
                return;
            }
            // The time is read from the label rather than from a field, so it is whatever text the
            // picker last wrote there.
            happen_time = tv_time.getText().toString();
            if (TextUtils.isEmpty(happen_time)) {
                ToastHelper.showText("发生时间不能为空");
                return;
            }
            phone = ed_phone.getText().toString();
            // Disabled so that repeated taps cannot start a second zip and submission while one is
            // running; each callback below turns it back on.
            ll_ok.setEnabled(false);
            /**
             * 打包日志
             */
            logFilePath = exportLogsZip();

            // On success the server's message is shown and the screen closes. On failure the error
            // is shown and the screen stays open with its inputs, so the user can submit again.
            mViewModel.submitAbnormalFeedback(explain, happen_time, phone, logSuffix, logFilePath, true, new ResultCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    ll_ok.setEnabled(true);
                    LoadingDialog.dismissDialog();
                    ToastHelper.showText(data.getMessage());
                    finish();
                }

                @Override
                public void onFail(String errorMsg) {
                    ll_ok.setEnabled(true);
                    LoadingDialog.dismissDialog();
                    ToastHelper.showText(errorMsg);
                }
            });
        } else if (view.getId() == R.id.ll_time_choose) {
            // Hides the soft keyboard first so it does not cover the picker.
            KeyboardUtils.hideSoftInput(this);
            timerPlayer();
        } else if (view.getId() == R.id.iv_fqbar_left_btn) {
            finish();
        }
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this)
                .statusBarColor("#ffffff")
                .statusBarDarkFont(true)
                .init();
    }


    /**
     * 弹出时间选择器
     */
    private void timerPlayer() {
        // A new picker is built on every tap on the time row and replaces the one held in pvTime.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mBirthday = TimeUtil.instance.formatDateTimeCn(date.getTime());
                // The label turns dark, and shows the time, only when the formatted string is
                // non-empty.
                if (!TextUtils.isEmpty(mBirthday)) {
                    tv_time.setTextColor(getResources().getColor(R.color.color_222222));
                    tv_time.setText(mBirthday);
                }

            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .b("取消")
                .a("确认")
                .i(18)
                .setLayoutRes(R.layout.time_choose_dialog, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = v.findViewById(R.id.tvTitle); // 标题
                        final Button btnCancel = v.findViewById(R.id.btnCancel); // 取消
                        final Button btnSubmit = v.findViewById(R.id.btnSubmit); // 确定
                        tvTitle.setText("发生时间");
                        //完成按钮
                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.m();
                                pvTime.f();
                            }
                        });
                        //取消按钮
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.f();
                            }
                        });
                    }
                })
                .c("发生时间")
                .h(16)
                .j(0xFFFFFFFF)
                .c(true)
                .e(0xFFFFFFFF)
                .m(getResources().getColor(R.color.black))
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .b(false)
                .b(Color.parseColor("#FF050505"))
                .c(Color.parseColor("#FF9A9A9A"))
                .f(Color.parseColor("#FF000000"))
                .d(0xFFFFFFFF)
                .e(false)
                .a(false)
                .build();
        pvTime.d();
    }

    /**
     * Shows the loading dialog, zips AppLogger.logDir into a file under AppLogger.cacheDir and
     * returns that file's full path. The file name is a fixed prefix, the current time from
     * TimeUtils.getNowString(), a dot and logSuffix. When zipFile reports success, the source log
     * directory is deleted. An IOException is logged and gives an empty string. When zipFile
     * returns false without throwing, the path is still returned and the logs are kept.
     */
    private String exportLogsZip() {
        LoadingDialog.showDefaultDialog(this);
        //压缩全部文件的路径
        all_log_zip_dir = "acme_app_android_all_logs_" + TimeUtils.getNowString() + "." + logSuffix;
        try {
            if (ZipUtils.zipFile(AppLogger.logDir, AppLogger.cacheDir + all_log_zip_dir)) {
                AppLogger.logDebug(TAG, "日志导出成功，路径：" + AppLogger.cacheDir + all_log_zip_dir);
                //删除源文件
                FileUtils.delete(AppLogger.logDir);
            }
        } catch (IOException e) {
            AppLogger.logError(TAG, "日志导出失败，错误：" + e);
            e.printStackTrace();
            return "";
        }
        return AppLogger.cacheDir + all_log_zip_dir;
    }

}
