/*
 * Collects a report against one user and sends it through ReportViewModel. The user picks one of
 * four categories, types a description and a contact, and adds one evidence image. The image comes
 * from PhotoPickerActivity as a local path in onActivityResult and is uploaded through the view
 * model. The upload result arrives on the LiveBus UPLOAD_FILE_RESULT key and stores the server
 * path in mImagePath. submitReport checks every field before sending, and the REPORT_SUBMIT_RESULT
 * event shows the server message and closes the screen, so the image must be uploaded before a
 * submit can pass.
 */
package com.lanlanex.ubchat.ybliveroom.ui.headview.report;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractAccessPerActivity;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.UploadFileEntity;
import com.lanlanex.ubchat.common.dialog.LoadingDialog2;
import com.lanlanex.ubchat.common.photopicker.PhotoPickerActivity;
import com.lanlanex.ubchat.common.utils.FastClickUtils;
import com.lanlanex.ubchat.common.utils.PermissionUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.util.LiveBusKeys;

import pub.devrel.easypermissions.EasyPermissions;

public class ReportActivity extends AbstractAccessPerActivity<ReportViewModel> implements View.OnClickListener {

    /**
     * Intent extra key for the reported user's uid; newInstance writes it and initBundleData reads
     * it.
     */
    public static final String ARG_UID = "arg_uid";

    private LinearLayout mLlSelector1;
    private CheckBox mReportSelect1;
    private LinearLayout mLlSelector2;
    private CheckBox mReportSelect2;
    private LinearLayout mLlSelector3;
    private CheckBox mReportSelect3;
    private LinearLayout mLlSelector4;
    private CheckBox mReportSelect4;
    private EditText mEtReportContent;
    private ImageView mIvAddIcon;
    private EditText mEtContactway;
    private TextView mTvSubmit;

    private String mImagePath; // 提交的图片凭证
    /**
     * -1 means no category chosen yet. Rows 1 to 4 set 0 to 3, and submitReport refuses to send
     * while it is -1.
     */
    private int mReportType = -1;
    private String mUid;  //被举报用户的UID

    /**
     * Starts true and is recomputed each time a permission result with request code 1 arrives.
     */
    private boolean isHaveAllPermissions = true;
    private static final int MUST_PERMISSION_GRANTED_TAKE_PHOTO = 1;
    private static final int MUST_PERMISSION_GRANTED_PIC = 2;
    public static final String[] CAMERA_PER_LIST = new String[]{Manifest.permission.CAMERA};

    private static final String[] takePhotoPermission = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Builds the launch intent carrying the uid; the caller still has to start it.
     */
    public static Intent newInstance(Context context, String uid) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(ARG_UID, uid);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initBundleData() {
        super.initBundleData();
        // getStringExtra gives null when the extra is absent. The value is passed to submitReport
        // as is.
        mUid = getIntent().getStringExtra(ARG_UID);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mLlSelector1 = (LinearLayout) findViewById(R.id.ll_selector_1);
        mReportSelect1 = (CheckBox) findViewById(R.id.report_select_1);
        mLlSelector2 = (LinearLayout) findViewById(R.id.ll_selector_2);
        mReportSelect2 = (CheckBox) findViewById(R.id.report_select_2);
        mLlSelector3 = (LinearLayout) findViewById(R.id.ll_selector_3);
        mReportSelect3 = (CheckBox) findViewById(R.id.report_select_3);
        mLlSelector4 = (LinearLayout) findViewById(R.id.ll_selector_4);
        mReportSelect4 = (CheckBox) findViewById(R.id.report_select_4);
        mEtReportContent = (EditText) findViewById(R.id.et_report_content);
        mIvAddIcon = (ImageView) findViewById(R.id.iv_add_icon);
        mEtContactway = (EditText) findViewById(R.id.et_contactway);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);

        // All six views share this activity as listener, and onClick dispatches by view id.
        mLlSelector1.setOnClickListener(this);
        mLlSelector2.setOnClickListener(this);
        mLlSelector3.setOnClickListener(this);
        mLlSelector4.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mIvAddIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The four rows act like radio buttons. Tapping the row that is already checked returns
        // early, so a choice can be switched but never cleared. For example, tapping row 3 checks
        // box 3, unchecks the rest and sets mReportType to 2.
        if (v.getId() == R.id.ll_selector_1) {
            if (mReportSelect1.isChecked()) {
                return;
            } else {
                mReportSelect1.setChecked(true);
                mReportSelect2.setChecked(false);
                mReportSelect3.setChecked(false);
                mReportSelect4.setChecked(false);
                mReportType = 0;
            }
        } else if (v.getId() == R.id.ll_selector_2) {
            if (mReportSelect2.isChecked()) {
                return;
            } else {
                mReportSelect1.setChecked(false);
                mReportSelect2.setChecked(true);
                mReportSelect3.setChecked(false);
                mReportSelect4.setChecked(false);
                mReportType = 1;
            }
        } else if (v.getId() == R.id.ll_selector_3) {
            if (mReportSelect3.isChecked()) {
                return;
            } else {
                mReportSelect1.setChecked(false);
                mReportSelect2.setChecked(false);
                mReportSelect3.setChecked(true);
                mReportSelect4.setChecked(false);
                mReportType = 2;
            }
        } else if (v.getId() == R.id.ll_selector_4) {
            if (mReportSelect4.isChecked()) {
                return;
            } else {
                mReportSelect1.setChecked(false);
                mReportSelect2.setChecked(false);
                mReportSelect3.setChecked(false);
                mReportSelect4.setChecked(true);
                mReportType = 3;
            }
        } else if (v.getId() == R.id.iv_add_icon) {
            // With permissions granted, the picker opens at once. Otherwise permissions are
            // requested, and onRequestPermissionsResult opens the same picker when request code 1
            // comes back fully granted.
            if (PermissionUtils.checkPermissions((Context) this)) {
                Intent intent = new Intent(this, PhotoPickerActivity.class);
                // Camera allowed, no cropping. Request code 10086 is the one onActivityResult
                // checks for the returned image path.
                intent.putExtra("select_camera", true);
                intent.putExtra("select_crop", false);
                intent.putExtra("select_class", ReportActivity.class);
                startActivityForResult(intent, 10086);
            } else {
                PermissionUtils.requestPermissions(this);
            }
        } else if (v.getId() == R.id.tv_submit) {
            // When FastClickUtils reports a rapid repeat tap on submit, the tap is dropped before
            // validation.
            if (FastClickUtils.isFastClick(v)) return;
            submitReport();
        }
    }

    /**
     * Gives the base activity its permission list, which holds only the camera permission.
     */
    @Override
    public String[] getPerList() {
        return CAMERA_PER_LIST;
    }

    @Override
    public void onPerGranted() {

    }

    //封面上传
    private void uploadCoverImg(String imgPath, int aspectRatioMode) {
        // The loading dialog stays up until the UPLOAD_FILE_RESULT observer dismisses it, on
        // success or failure.
        LoadingDialog2.show(this, "封面上传中...");
        mViewModel.uploadCover(imgPath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Stops at the first denied entry and sets the flag false. If every entry is granted
            // it ends true. An empty results array leaves the flag at its previous value.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isHaveAllPermissions = false;
                    break;
                }
                isHaveAllPermissions = true;
            }
            if (isHaveAllPermissions) {
                // Same picker launch as the add-image tap in onClick, so the result reaches
                // onActivityResult under 10086.
                Intent intent = new Intent(this, PhotoPickerActivity.class);
                intent.putExtra("select_camera", true);
                intent.putExtra("select_crop", false);
                intent.putExtra("select_class", ReportActivity.class);
                startActivityForResult(intent, 10086);
            } else {
                ToastUtils.show("请正确设置权限");
            }
        }
    }

    // 动态申请传入的权限
    private void requestPhotoPermissions(int takePhotoReqCode, String[] takePhotoPermis) {
        // Asks EasyPermissions for the given permissions under the given request code, using the
        // shared rationale string from the common module.
        EasyPermissions.requestPermissions(this,
                getString(com.lanlanex.ubchat.common.R.string.tips_access_permisson),
                takePhotoReqCode,
                takePhotoPermis);
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Toasts the server message when a response arrives, and finishes the screen in every
        // case, even when the response is null.
        LiveBus.getDefault().subscribe((Object) LiveBusKeys.REPORT_SUBMIT_RESULT, BaseResponse.class).observe(this,
                response -> {
                    if (response != null) {
                        ToastUtils.show(response.getMessage());
                    }
                    finish();
                }
        );
        LiveBus.getDefault().subscribe((Object) LiveBusKeys.UPLOAD_FILE_RESULT, UploadFileEntity.class).observe(this,
                new Observer<UploadFileEntity>() {
                    @Override
                    public void onChanged(UploadFileEntity result) {
                        handleUploadResult(result);
                    }

                    public void handleUploadResult(UploadFileEntity result) {
                        LoadingDialog2.dismiss();
                        // A null result or empty src leaves mImagePath unchanged, so an image
                        // uploaded earlier still counts as evidence.
                        if (result == null || TextUtils.isEmpty(result.getSrc())) {
                            ToastUtils.show("照片上传失败!");
                        } else {
                            // The uploaded file's src, not the local picker path, is stored and
                            // sent with the report. It is also shown in the add-image view so the
                            // user sees the evidence.
                            mImagePath = result.getSrc();
                            ImageLoader.getInstance().display(ReportActivity.this, mImagePath, mIvAddIcon);
                            ToastUtils.show("照片上传成功!");
                        }
                    }
                });
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        ((TextView) findViewById(R.id.tv_fqbar_title)).setText("举报");
        // The toolbar's left button closes the screen without submitting.
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportActivity.this.finish();
            }
        });
    }

    private void submitReport() {
        // Checks run in order: contact, category, content, image. The first failure toasts and
        // returns. For example, with a contact filled but no row chosen, only the category toast
        // shows and nothing is sent.
        if (TextUtils.isEmpty(mEtContactway.getText().toString())) {
            ToastUtils.show("联系QQ不能为空");
            return;
        }
        if (mReportType == -1) {
            ToastUtils.show("举报类型不能为空");
            return;
        }
        if (TextUtils.isEmpty(mEtReportContent.getText().toString())) {
            ToastUtils.show("举报内容不能为空");
            return;
        }
        if (TextUtils.isEmpty(mImagePath)) {
            ToastUtils.show("请提供图片作为证据！");
            return;
        }
        // Arguments follow the view model's order: type, reported uid, contact, uploaded image
        // src, description.
        mViewModel.submitReport(mReportType, mUid, mEtContactway.getText().toString(), mImagePath, mEtReportContent.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent is ignored, so nothing is uploaded.
        if (data == null) return;
        if (requestCode == 10086) {
            // The picker returns the local file path under img_path, and that path is handed
            // straight to the upload.
            String filePath = data.getStringExtra("img_path");
            uploadCoverImg(filePath, 4);
        }
    }
}
