/*
 * Collects a report against the user whose uid arrives in the ARG_UID extra: one of four exclusive
 * report types, a description, a contact entry and a required evidence image. The image path runs
 * from the add-icon tap through a permission check to the photo picker (request code 10086), then
 * onActivityResult, then ReportViewModel.uploadReportImage. The outcome returns as an
 * UPLOAD_IMAGE_RESULT LiveBus event, which stores the uploaded src in mImagePath. Submitting
 * validates the fields and calls reportUser; the REPORT_USER_RESULT event shows the server message
 * and closes the screen. So an image must finish uploading before a submit can pass validation.
 */
package com.lanlanex.ubchat.liveroom.ui.headview.report;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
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
import com.lanlanex.ubchat.common.utils.PermissionUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.FastClickUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.util.LiveBusKeys;

import pub.devrel.easypermissions.EasyPermissions;

public class ReportActivity extends AbstractAccessPerActivity<ReportViewModel> implements View.OnClickListener {

    /**
     * Intent extra key under which newInstance stores the reported user's uid and initBundleData
     * reads it back.
     */
    public final static String ARG_UID = "arg_uid";
    /**
     * 申请相机必要权限的请求码
     */
    private static final int MUST_PERMISSION_GRANTED_TAKE_PHOTO = 1;
    /**
     * 申请图片选择器必要权限的请求码
     */
    private static final int MUST_PERMISSION_GRANTED_PIC = 2;
    /**
     * Returned by getPerList, so the base access-permission activity works with the camera
     * permission alone.
     */
    public final static String[] CAMERA_PER_LIST = {Manifest.permission.CAMERA};
    private static final String[] takePhotoPermission = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private LinearLayout mLlSelector1;
    private CheckBox mReportSelect1;
    private LinearLayout mLlSelector2;
    private CheckBox mReportSelect2;
    private LinearLayout mLlSelector3;
    private CheckBox mReportSelect3;
    private LinearLayout mLlSelector4;
    private CheckBox mReportSelect4;
    /**
     * Holds the selected report type: -1 means none chosen and blocks submitReport, while 0 to 3
     * match selectors 1 to 4.
     */
    private int mReportType = -1;
    private EditText mEtReportContent;
    private ImageView mIvAddIcon;
    private EditText mEtContactway;
    private TextView mTvSubmit;
    private String mUid;
    /**
     * Starts true and is rewritten only by the camera permission callback. An empty grant array
     * leaves it at its previous value.
     */
    private boolean isHaveAllPermissions = true;
    /**
     * Server-side src of the uploaded evidence image, set only by a successful upload event. It
     * stays null until then, which fails the last submit check.
     */
    private String mImagePath;

    /**
     * Builds the launch intent; callers start it themselves. A null uid is stored as-is and later
     * sent unchanged to reportUser.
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
        mUid = getIntent().getStringExtra(ARG_UID);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mLlSelector1 = findViewById(R.id.ll_selector_1);
        mReportSelect1 = findViewById(R.id.report_select_1);
        mLlSelector2 = findViewById(R.id.ll_selector_2);
        mReportSelect2 = findViewById(R.id.report_select_2);
        mLlSelector3 = findViewById(R.id.ll_selector_3);
        mReportSelect3 = findViewById(R.id.report_select_3);
        mLlSelector4 = findViewById(R.id.ll_selector_4);
        mReportSelect4 = findViewById(R.id.report_select_4);
        mEtReportContent = findViewById(R.id.et_report_content);
        mIvAddIcon = findViewById(R.id.iv_add_icon);
        mEtContactway = findViewById(R.id.et_contactway);
        mTvSubmit = findViewById(R.id.tv_submit);

        mLlSelector1.setOnClickListener(this);
        mLlSelector2.setOnClickListener(this);
        mLlSelector3.setOnClickListener(this);
        mLlSelector4.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mIvAddIcon.setOnClickListener(this);
    }

    /**
     * The four selector rows act as a radio group. Each one checks its own box, clears the other
     * three and sets mReportType, so exactly one box is checked after any selection.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_selector_1) {
            // Tapping an already checked row returns early, so a selection can be switched but
            // never cleared back to -1.
            if (mReportSelect1.isChecked()) {
                return;
            }
            mReportSelect1.setChecked(true);
            mReportSelect2.setChecked(false);
            mReportSelect3.setChecked(false);
            mReportSelect4.setChecked(false);
            mReportType = 0;
        } else if (view.getId() == R.id.ll_selector_2) {
            if (mReportSelect2.isChecked()) {
                return;
            }
            mReportSelect1.setChecked(false);
            mReportSelect2.setChecked(true);
            mReportSelect3.setChecked(false);
            mReportSelect4.setChecked(false);
            mReportType = 1;
        } else if (view.getId() == R.id.ll_selector_3) {
            if (mReportSelect3.isChecked()) {
                return;
            }
            mReportSelect1.setChecked(false);
            mReportSelect2.setChecked(false);
            mReportSelect3.setChecked(true);
            mReportSelect4.setChecked(false);
            mReportType = 2;
        } else if (view.getId() == R.id.ll_selector_4) {
            if (mReportSelect4.isChecked()) {
                return;
            }
            mReportSelect1.setChecked(false);
            mReportSelect2.setChecked(false);
            mReportSelect3.setChecked(false);
            mReportSelect4.setChecked(true);
            mReportType = 3;
        } else if (view.getId() == R.id.iv_add_icon) {
            // Without permissions, only the request is made here and the picker is not opened. The
            // picker then opens from onRequestPermissionsResult once every permission is granted.
            if (!PermissionUtils.hasPermissions((Context) this)) {
                PermissionUtils.requestPermissions(this);
            } else {
                Intent intent = new Intent(this, PhotoPickerActivity.class);
                intent.putExtra("select_camera", true);
                intent.putExtra("select_crop", false);
                intent.putExtra("select_class", ReportActivity.class);
                // 10086 must match the case in onActivityResult; with any other code the chosen
                // image would never be uploaded.
                startActivityForResult(intent, 10086);
            }
        } else if (view.getId() == R.id.tv_submit) {
            // Skips the submit when FastClickUtils.isFastClick reports a repeated tap, so rapid
            // taps do not send duplicate reports.
            if (FastClickUtils.isFastClick(view)) {
                return;
            }
            submitReport();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 (MUST_PERMISSION_GRANTED_TAKE_PHOTO) is handled here; other codes
        // are left to the superclass call above.
        switch (requestCode) {
            case MUST_PERMISSION_GRANTED_TAKE_PHOTO:
                for (int i = 0; i < grantResults.length; i++) {
                    // 0 is PackageManager.PERMISSION_GRANTED. The loop stops at the first denial
                    // with the flag false; otherwise the last result leaves it true. Example: {0,
                    // -1, 0} ends false at index 1.
                    if (grantResults[i] != 0) {
                        isHaveAllPermissions = false;
                        break;
                    } else {
                        isHaveAllPermissions = true;
                    }
                }
                if (isHaveAllPermissions) {
                    Intent intent = new Intent(this, PhotoPickerActivity.class);
                    intent.putExtra("select_camera", true);
                    intent.putExtra("select_crop", false);
                    intent.putExtra("select_class", ReportActivity.class);
                    startActivityForResult(intent, 10086);
                } else {
                    ToastUtils.showToast("请正确设置权限");
                }
                break;
        }
    }

    private void requestPhotoPermissions(int requestCode, String[] perList) {
        EasyPermissions.requestPermissions(this, getString(com.lanlanex.ubchat.common.R.string.tips_access_permisson), requestCode, perList);
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Observed with this activity as lifecycle owner, so events arrive only while it is
        // active. The screen finishes on any posted result, including the null the repository
        // posts for a non-200 response.
        LiveBus.getDefault().subscribe((Object) LiveBusKeys.REPORT_USER_RESULT, BaseResponse.class).observe(this,
                baseResponse -> {
                    if (baseResponse != null) {
                        ToastUtils.showToast(baseResponse.getMessage());
                    }
                    finish();
                });
        LiveBus.getDefault().subscribe((Object) LiveBusKeys.UPLOAD_IMAGE_RESULT, UploadFileEntity.class).observe(this, new Observer<UploadFileEntity>() {
            @Override
            public void onChanged(UploadFileEntity uploadFileEntity) {
                // Dismissed on every upload event, because the repository posts a value or null on
                // success, on non-200 responses and on failure. This closes the dialog opened in
                // uploadCoverImg.
                LoadingDialog2.dismiss();
                if (uploadFileEntity != null && !TextUtils.isEmpty(uploadFileEntity.getSrc())) {
                    mImagePath = uploadFileEntity.getSrc();
                    // Shows the uploaded image in the add button itself. Tapping it again starts a
                    // new pick and upload, which replaces mImagePath.
                    ImageLoader.getInstance().loadImage(ReportActivity.this, mImagePath, mIvAddIcon);
                    ToastUtils.showToast("照片上传成功!");
                } else {
                    ToastUtils.showToast("照片上传失败!");
                }
            }
        });
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        TextView tvTitle = (TextView) findViewById(R.id.tv_fqbar_title);
        tvTitle.setText("举报");
        findViewById(R.id.iv_fqbar_left_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * The checks run in a fixed order (contact, type, content, image), and the first one that
     * fails shows its toast and stops. TextUtils.isEmpty only rejects zero-length text, so
     * whitespace-only input passes.
     */
    private void submitReport() {
        if (TextUtils.isEmpty(mEtContactway.getText().toString())) {
            ToastUtils.showToast("联系QQ不能为空");
            return;
        }
        if (mReportType == -1) {
            ToastUtils.showToast("举报类型不能为空");
            return;
        }
        if (TextUtils.isEmpty(mEtReportContent.getText().toString())) {
            ToastUtils.showToast("举报内容不能为空");
            return;
        }
        if (TextUtils.isEmpty(mImagePath)) {
            ToastUtils.showToast("请提供图片作为证据！");
            return;
        }
        // Sends the trimmed-nothing text of both fields together with the stored server image
        // path; the result returns through REPORT_USER_RESULT, not a return value.
        mViewModel.reportUser(mReportType, mUid, mEtContactway.getText().toString(), mImagePath, mEtReportContent.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent, as when the picker closes without returning data, skips the upload
        // entirely.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 10086:
                // Reads the local path under the img_path key that the picker returns and uploads
                // it straight away.
                uploadCoverImg(data.getStringExtra("img_path"), 4);
                break;
        }
    }

    @Override
    public void onPerGranted() {
    }

    @Override
    public String[] getPerList() {
        return CAMERA_PER_LIST;
    }

    /**
     * Shows the blocking loading dialog before starting the upload; the UPLOAD_IMAGE_RESULT
     * observer is what dismisses it.
     */
    private void uploadCoverImg(String path, int width) {
        LoadingDialog2.show(this, "封面上传中...");
        mViewModel.uploadReportImage(path);
    }
}
