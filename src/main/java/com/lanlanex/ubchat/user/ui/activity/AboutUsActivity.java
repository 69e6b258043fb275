/*
 * Runs the About screen: it shows the app version, opens the agreement and privacy pages, and
 * checks for updates. The update check shows a dialog, asks SettingViewModel for the version after
 * a 500 ms delay, and gets the answer back through a LiveBus observer keyed by the same string.
 * Two upload buttons send log files through the uploader. Voice logs are uploaded directly; IM
 * logs are first zipped on a TaskExecutor thread, and the zip path is then handed to the
 * main-thread handler for upload. The account row routes by the user's status, and four taps on
 * the logo within two seconds open AppInfoActivity.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewActivity;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.data.model.AppInfoEntity;
import com.lanlanex.ubchat.common.dialog.LoadingDialog;
import com.lanlanex.ubchat.common.dialog.LoadingDialog2;
import com.lanlanex.ubchat.common.dialog.UpdateAppDialog;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.CacheDirUtils;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.TaskExecutor;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.config.UrlConfig;
import com.lanlanex.ubchat.common.utils.upload.QiniuUploader;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AboutUsActivity extends AbstractCommonViewActivity<SettingViewModel> implements View.OnClickListener {

    private        TextView mTvVersionCode;
    /**
     * 用户协议
     */
    private        TextView mTvUserAgreement;

    /**
     * 主播管理
     */
    private TextView mTvAnchorManagement;
    /**
     * 用户管理
     */
    private TextView mTvUserManagement;
    /**
     * 版本更新
     */
    private TextView mTvAboutUpdate;
    /**
     * Used only to delay the version request after the checking dialog appears.
     */
    private final Handler mHandler = new Handler();

    /**
     * The same key is passed to loadAppVersion and to the LiveBus lookup in dataObserver, which is
     * how the version result reaches this screen's observer.
     */
    private String CHECK_UPDATA_VERSION_ABOUT = "check_updata_version_about";
    private View mVleft;
    private TextView mTvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.my_activity_about_us;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
    }

    private void initView() {
        mTvVersionCode = (TextView) findViewById(R.id.tv_version_code);
        mTvUserAgreement = (TextView) findViewById(R.id.tv_user_agreement);
        mTvAnchorManagement = (TextView) findViewById(R.id.tv_anchor_management);
        mTvUserManagement = (TextView) findViewById(R.id.tv_user_management);
        mTvAboutUpdate = (TextView) findViewById(R.id.tv_about_update);
        mVleft = findViewById(R.id.iv_fqbar_left_btn);
        mTvTitle = (TextView) findViewById(R.id.tv_fqbar_title);
        mUploadBtn = (TextView) findViewById(R.id.tv_upload_voice_log);
        mUploadBtn.setOnClickListener(this);
        mUploadIMLogBtn = (TextView) findViewById(R.id.tv_upload_im_log);
        mTvAboutUpdate.setOnClickListener(v -> {
            LoadingDialog.showDialog(AboutUsActivity.this, "正在检测更新");
            // The dialog shown here is dismissed in the observer on both the up-to-date branch and
            // the update branch.
            mHandler.postDelayed(() -> mViewModel.loadAppVersion(CHECK_UPDATA_VERSION_ABOUT), 500L);
        });
        account_cancellation = findViewById(R.id.account_cancellation);
        account_cancellation.setOnClickListener(this);
        mUploadIMLogBtn.setOnClickListener(this);
        mTvUserAgreement.setOnClickListener(this);
        mTvAnchorManagement.setOnClickListener(this);
        mTvUserManagement.setOnClickListener(this);
        findViewById(R.id.tv_license).setOnClickListener(this);
        findViewById(R.id.iv_logo).setOnClickListener(this);
        mVleft.setOnClickListener(this);
        findViewById(R.id.tv_user_privacy_statement).setOnClickListener(this);
        mTvVersionCode.setText("V" + AppUtils.getAppVersionName());
        mTvTitle.setText("关于");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_user_agreement) {
            ShowWebActivity.start(this, UrlConfig.userAgreementUrl, false);
        } else if (v.getId() == R.id.tv_user_privacy_statement) {
            ShowWebActivity.start(this, UrlConfig.privacyPolicyUrl, false);
        } else if (R.id.iv_fqbar_left_btn == v.getId()) {
            finish();
        } else if (R.id.tv_license == v.getId()) {
            LicenseActivity.open(this);
        } else if (R.id.iv_logo == v.getId()) {
            // Each logo tap feeds the tap-time window that continuousClick checks against COUNTS
            // taps within DURATION milliseconds.
            continuousClick(COUNTS, DURATION);
        } else if (R.id.tv_upload_voice_log == v.getId()) {
            LoadingDialog2.show(this, "正在上传...", R.color.color_half_transparent);
            // Uploads every file under the app's external data directory whose absolute path
            // contains "agora". The files are left in place after the upload.
            uploadLogFile("/storage/emulated/0/Android/data/" + AppMemContext.appContext.getPackageName(), "agora", false);
        } else if (R.id.tv_upload_im_log == v.getId()) {
            LoadingDialog2.show(this, "正在上传...", R.color.color_half_transparent);
            // Zipping runs on a TaskExecutor thread. Its outcome comes back to the main thread
            // through handler, either as a message carrying the zip path or as a posted
            // uploadFailed.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    final String imLogDir = "/storage/emulated/0/Android/data/" + AppMemContext.appContext.getPackageName() + "/files/log/tencent/imsdk/";
                    final String imzipPath = "/storage/emulated/0/Android/data/" + AppMemContext.appContext.getPackageName() + "/files/log/Imxlog.zip";
                    try {
                        // If zipping returns false, the loading dialog is dismissed on the main
                        // thread and a failure toast is shown.
                        if (ZipUtils.zipFile(imLogDir, imzipPath)) {
                            // The message carries the zip's path to handleMessage, which starts
                            // the upload from the main thread.
                            Message message = handler.obtainMessage();
                            message.what = MSG_UP_IMLOG;
                            message.obj = imzipPath;
                            handler.sendMessage(message);
                        } else {
                            handler.post(AboutUsActivity.this::uploadFailed);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        AppLogger.logError("FileDir", "IOException = " + e.toString());
                        handler.post(AboutUsActivity.this::uploadFailed);
                    }
                }
            });
        } else if (R.id.account_cancellation == v.getId()) {
            // Status 0 or 1 opens CancellationActivity. Status 2 or 3 only shows a toast, and any
            // other value does nothing.
            if (AppMemContext.getUserInfo().getUser_status() == 1 || AppMemContext.getUserInfo().getUser_status() == 0) {
                startActivity(new Intent(this, CancellationActivity.class));
            } else {
                if (AppMemContext.getUserInfo().getUser_status() == 2) {
                    ToastHelper.showText("已提交注销申请");
                }
                if (AppMemContext.getUserInfo().getUser_status() == 3) {
                    ToastHelper.showText("已注销成功");
                }

            }
        }
    }

    private static final int MSG_UP_IMLOG = 1;
    private TextView mUploadBtn;
    private TextView mUploadIMLogBtn;
    /**
     * Receives the IM zip path from the worker thread. It calls uploadLogFile with the match
     * string "zip", so the zip file itself matches because its name ends in .zip. Passing true
     * means the zip is deleted once every file reports success.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UP_IMLOG) {

                String path = (String) msg.obj;
                uploadLogFile(path, "zip", true);
            }
        }
    };

    /**
     * 递归
     *
     * @param szSrc 需要上传的文件夹路径
     * @param fileLst 存放路径包含strType的文件
     * @param nameSb 存储返回的文件名地址(没有后缀的文件名）
     * @param strType 文件路径需包含的字符串
     */
    private void searchFile2ListBySuffixType(File szSrc, List<String> fileLst, StringBuffer nameSb,
                                             StringBuffer suffixSb, String strType) {
        File files[];
        if (szSrc.exists()) {
            if (szSrc.isDirectory()) {
                files = szSrc.listFiles();
                for (int i = 0; i < files.length; i++) {
                    File f = files[i];
                    searchFile2ListBySuffixType(f, fileLst, nameSb, suffixSb, strType);
                }
            } else {
                // The match is a substring test on the whole absolute path, so a folder name
                // counts too. For example, every file inside a directory whose name contains
                // "agora" is collected.
                if (szSrc.getAbsolutePath().contains(strType)) {
                    fileLst.add(szSrc.getAbsolutePath());
                    // The name is split on dots: name[0] is the text before the first dot and
                    // name[1] the text up to the second. "Imxlog.zip" gives "Imxlog" and "zip",
                    // and "a.b.log" gives "a" and "b". A file with no dot is still added to
                    // fileLst but adds no name or suffix.
                    String[] name = szSrc.getName().split("\\.");
                    if (name.length > 1) {
                        AppLogger.logError("FileDir", "real file name  = " + name[0]);

                        // Every entry is followed by a comma, and uploadLogFile strips the last
                        // one before uploading.
                        nameSb.append(name[0]);
                        nameSb.append(",");
                        suffixSb.append(name[1]);
                        suffixSb.append(",");
                    }
                }
            }
        }
    }

    /** A log upload that failed: the loading dialog closes and the failure is shown. */
    private void uploadFailed() {
        LoadingDialog2.dismiss();
        ToastHelper.showText("上传失败！");
    }

    /**
     * 上传日志文件到服务器
     *
     * @param path
     * @param suffix      日志文件路径需包含的字符串
     * @param isDeletePath 上传成功后是否删除该路径
     */
    private void uploadLogFile(String path, String suffix, boolean isDeletePath) {
        AppMemContext.appContext.getApplicationContext().getFilesDir();
        //获取日志路径
        File rootPath = new File(path);
        //存放匹配suffix的文件
        List<String> fileLst = new ArrayList<>();
        //文件名
        StringBuffer nameSb = new StringBuffer();
        //后缀名
        StringBuffer suffixSb = new StringBuffer();
        // A missing root leaves all three collections empty, which leads to the nothing-to-upload
        // tip below.
        if (rootPath.exists()) {
            searchFile2ListBySuffixType(rootPath, fileLst, nameSb, suffixSb, suffix);
        }
        AppLogger.logError("FileDir", "file size = " + fileLst.size() + "nameSb = " + nameSb.toString() + " suffixSb = " + suffixSb.toString());
        // The else branch is taken only when nameSb is non-empty, so deleteCharAt is safe there.
        if (fileLst.size() == 0 || nameSb.length() == 0) {
            LoadingDialog2.dismiss();
            ToastHelper.showRes(R.string.tips_upload_null);
        } else {
            // Removes the trailing commas, so "a,b," becomes "a,b".
            nameSb.deleteCharAt(nameSb.length() - 1);
            suffixSb.deleteCharAt(suffixSb.length() - 1);
            AppLogger.logError("FileDir", "nameSb = " + nameSb.toString() + " suffixSb = " + suffixSb.toString());
            // Names, suffixes and paths are passed in the order the recursive search found them.
            QiniuUploader.getInstance().uploadFiles(nameSb.toString(), suffixSb.toString(), fileLst, new QiniuUploader.UploadCallback() {
                /**
                 * 成功上传的文件数
                 */
                private int successCount = 0;

                @Override
                public void uploadResult(boolean flag, int index) {
                    // Success is counted once every file has reported flag true. If any upload
                    // fails, the dialog is dismissed, a failure toast is shown and the path is not
                    // deleted.
                    if (!flag) {
                        uploadFailed();
                    }
                    if (flag) {
                        successCount++;
                        // The success toast, dialog dismissal and optional delete happen once,
                        // when the count reaches the number of collected files. With three files,
                        // that is the third successful report.
                        if (successCount == fileLst.size()) {
                            ToastHelper.showText("上传成功！");
                            LoadingDialog2.dismiss();
                            AppLogger.logError("FileDir", "real success = " + flag);
                            if (isDeletePath) {
                                //删除已上传的日志文件
                                CacheDirUtils.deleteFile(path);
                            }
                        }
                    }
                    AppLogger.logError("FileDir", "flag = " + flag);

                }
            });

        }
    }


    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getInstance().getLiveData((Object) CHECK_UPDATA_VERSION_ABOUT, AppInfoEntity.class).observe(this, new Observer<AppInfoEntity>() {
            @Override
            public void onChanged(AppInfoEntity appInfoEntity) {
                // "Already latest" is shown when there is no entity, when is_show_update is "0",
                // or when the server's version_code is not greater than AppUtils.getAppVersionCode().
                if (appInfoEntity == null || TextUtils.equals(appInfoEntity.getIs_show_update(), "0") || NumberUtils.toInt(appInfoEntity.getVersion_code()) <= AppUtils.getAppVersionCode()) {
                    LoadingDialog.dismissDialog();
                    ToastHelper.showText("已是最新版本");
                } else {
                    LoadingDialog.dismissDialog();
                    // Shown only when the entity is present, is_show_update is not "0" and the
                    // server's version code is higher than the installed one.
                    new UpdateAppDialog(AboutUsActivity.this, appInfoEntity, AppMemContext.application)
                            .show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the executor and clears any messages or runnables already queued on handler, so
        // a queued IM upload or failure toast is not run after the screen closes.
        TaskExecutor.getInstance().release();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A sliding window holding the times of the last COUNTS logo taps, with the oldest first.
     */
    long[]          mHits         = new long[COUNTS];
    static final long DURATION      = 2000;
    static final int  COUNTS        = 4;
    private      int  logoClickCount     = 0;
    private      long logoLastClickTime  = 0L;
    private TextView account_cancellation;

    /**
     * 监听 Logo 在限定时间内连续点击。
     *
     * @param count
     * @param duration
     */
    private void continuousClick(int count, long duration) {
        //每次点击时，数组向前移动一位
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //为数组最后一位赋值
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        // The check passes when the oldest of the last four taps falls within DURATION of now.
        // With taps at 1000, 1500, 2000 and 2800 ms, 1000 is at least 800, so AppInfoActivity
        // opens. If the first tap was at 700, it does not open.
        if (mHits[0] >= (SystemClock.uptimeMillis() - duration)) {
            // Resets the window so that a fifth quick tap needs four new taps before the screen
            // opens again.
            mHits = new long[count];//重新初始化数组
            AppInfoActivity.startActivity(this);
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Sets a dark status bar colour with light icons, the reverse of the feedback screen's
        // white bar with dark icons.
        ImmersionBar.with(this)
                .statusBarColor("#FF1B1941")
                .statusBarDarkFont(false)
                .init();
    }
}
