/*
 * Lets the user submit a WeChat QR image for review and shows the review state held in the user's
 * wechat_auth value: 2 is approved, 1 is under review, 3 is rejected, and any other value means
 * not yet submitted. Tapping tvSwich picks a gallery image, onActivityResult sends it to a crop
 * screen and keeps the cropped result in file, and tvUpload hands that file's path to the view
 * model, whose answer arrives on the photoUploadKey event. The file field is shared by every step:
 * it can be restored from a draft path saved under "wechat_code_save", and it is cleared once the
 * state becomes 1 or 2. Leaving with an unsent image offers to save or drop that draft.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.FileUtils;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.dialog.LoadingDialog;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.StatusBarUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.sp.SpHelper;
import com.lanlanex.ubchat.common.utils.CacheDirUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.CallBackEntity;
import com.lanlanex.ubchat.user.ui.vm.CertificationViewModel;
import com.lanlanex.ubchat.user.utils.ImageCropper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 认证微信二维码
 */
public class WeChatCertActivity extends AbsLifecycleActivity<CertificationViewModel> {

    /**
     * Request code for the gallery pick; onActivityResult uses it and CROP_PHOTO to tell the two
     * results apart.
     */
    private final static int REQUEST_CODE = 1;  //请求码
    private final static int CROP_PHOTO = 2;  //裁剪图片的请求码

    private ImageView ivWeChatQr;
    private TextView tvErrorReson;
    private TextView tvSwich;
    private TextView tvUpload;
    private UserEntity mUserEntity;

    private TextView tvTitle;
    private View viewTop;

    /**
     * File URI in the cache directory that the crop screen is told to write to; below Android Q it
     * is read back directly as the cropped image.
     */
    private Uri uploadUri;//裁剪图片存放的uri

    /**
     * Output URI from ImageCropper for the crop result; on Android Q and later it is resolved to a
     * file together with uploadUri.
     */
    private Uri mediaHeadImageUri;  //媒体库获取裁剪图片的Uri
    /**
     * Image waiting to be submitted; null means nothing new has been chosen, which keeps the
     * submit button inactive and decides the labels in showQrInfo and onResume.
     */
    private File file;//二维码图片文件

    @Override
    public int getLayoutId() {
        return R.layout.vv_user_activity_wechat_cert;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this)
                .statusBarColor("#FF1B1941")
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initViews(Bundle bundle) {
        super.initViews(bundle);
        initView();
        initData();
        initEvent();

    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Takes the user from the event and falls back to the in-memory user when the event value
        // is null; if both are null it asks the view model to load the user and leaves the screen
        // as it is.
        LiveBus.getInstance().getLiveData(mViewModel.certifyEventKey, UserEntity.class)
                .observe(this, userEntity -> {
                    if (userEntity == null) {
                        userEntity = AppMemContext.getUserEntity();
                    }
                    mUserEntity = userEntity;
                    if (mUserEntity == null) {
                        mViewModel.loadUser();
                        return;
                    }
                    showQrInfo();
                });

        // Upload result: code 0 is a failure, and code 1 with non-empty data is a success; any
        // other code, or a success with empty data, only closes the loading dialog.
        LiveBus.getInstance().getLiveData((Object) mViewModel.photoUploadKey, CallBackEntity.class)
                .observe(this, new Observer<CallBackEntity>() {
                    @Override
                    public void onChanged(CallBackEntity callBackEntity) {
                        LoadingDialog.dismissDialog();
                        if (callBackEntity == null) return;
                        // On failure the server message is shown, or "上传失败" when the message is
                        // empty.
                        if (callBackEntity.getCode() == 0) {
                            ToastHelper.showText(TextUtils.isEmpty(callBackEntity.getMessage()) ? "上传失败" : callBackEntity.getMessage());
                        } else if (callBackEntity.getCode() == 1) {
                            if (!TextUtils.isEmpty(callBackEntity.getData())) {
                                ToastHelper.showText("上传成功");
                                if (mUserEntity != null) {
                                    // The returned data is stored as the new QR value and the
                                    // state is set to "1" locally, so the screen switches to the
                                    // under-review layout at once, before loadUser brings back the
                                    // server copy.
                                    mUserEntity.setWechat(callBackEntity.getData());
                                    mUserEntity.setWechat_auth("1");
                                    showQrInfo();
                                }
                                mViewModel.loadUser();
                            }
                        }
                    }
                });
    }

    /**
     * Sets the image and both buttons from the review state; with no user yet it only asks for a
     * reload.
     */
    private void showQrInfo() {
        if (mUserEntity == null) {
            mViewModel.loadUser();
            return;
        }
        int status = NumberUtils.parseInt(mUserEntity.getWechat_auth());
        switch (status) {
            //已认证
            case 2:
                Glide.with(this).load(this.mUserEntity.getWechat()).error(R.mipmap.ic_upload_wechatqr).into(ivWeChatQr);
                tvErrorReson.setVisibility(View.GONE);
                tvSwich.setVisibility(View.VISIBLE);
                tvSwich.setAlpha(0.5f);
                tvSwich.setText("审核通过");
                tvUpload.setVisibility(View.GONE);

                // Once the image is under review or approved, the saved draft and the pending file
                // are no longer needed, so both are cleared and later visits start from the server
                // image.
                SpHelper.getInstance().remove("wechat_code_save");
                file = null;
                break;
            //认证中
            case 1:
                Glide.with(this).load(this.mUserEntity.getWechat()).error(R.mipmap.ic_upload_wechatqr).into(ivWeChatQr);
                tvErrorReson.setVisibility(View.GONE);
                tvSwich.setVisibility(View.VISIBLE);
                tvSwich.setAlpha(0.5f);
                tvSwich.setText("审核中");
                tvUpload.setVisibility(View.GONE);

                SpHelper.getInstance().remove("wechat_code_save");
                file = null;
                break;
            //未通过
            case 3:
                // A rejected state with no new file shows the rejected image and dims the submit
                // button, matching the click handler that ignores taps while file is null; a new
                // file is previewed instead and the button becomes fully opaque.
                if (file == null) {
                    Glide.with(this).load(this.mUserEntity.getWechat()).error(R.mipmap.ic_upload_wechatqr).into(ivWeChatQr);
                    tvUpload.setAlpha(0.5f);

                } else {
                    Glide.with(this).load(file).error(R.mipmap.ic_upload_wechatqr).into(ivWeChatQr);
                    tvUpload.setAlpha(1.0f);
                }
                tvErrorReson.setVisibility(View.VISIBLE);
                // The rejection reason is shown on a second line under a fixed heading.
                tvErrorReson.setText("审核未通过\n原因：" + this.mUserEntity.getWechat_reason());
                tvSwich.setVisibility(View.VISIBLE);
                tvSwich.setAlpha(1.0f);
                tvSwich.setText("重新上传");
                tvUpload.setVisibility(View.VISIBLE);
                tvUpload.setText("提交审核");
                break;
            default:
                tvErrorReson.setVisibility(View.GONE);
                tvSwich.setVisibility(View.VISIBLE);
                tvSwich.setAlpha(1.0f);
                tvUpload.setVisibility(View.VISIBLE);
                tvUpload.setText("提交审核");
                // Without a chosen file the placeholder is shown and the button invites a first
                // upload; with one, the file is previewed and the button offers to replace it.
                if (file == null) {
                    ivWeChatQr.setImageResource(R.mipmap.ic_upload_wechatqr);
                    tvSwich.setText("立即上传");
                    tvUpload.setAlpha(0.5f);
                } else {
                    Glide.with(this).load(file).error(R.mipmap.ic_upload_wechatqr).into(ivWeChatQr);
                    tvSwich.setText("重新上传");
                    tvUpload.setAlpha(1.0f);
                }
                break;
        }
    }

    private void initEvent() {
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(v -> {
            showBackDialog();
        });
        //立即上传&重新上传
        tvSwich.setOnClickListener(v -> {
            // Picking is blocked while the image is under review (1) or approved (2), the states
            // where showQrInfo dims this button.
            if (mUserEntity == null) return;
            int status = NumberUtils.parseInt(mUserEntity.getWechat_auth());
            if (status == 1 || status == 2) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CODE);
        });

        tvUpload.setOnClickListener(v -> {
            // Nothing is sent until both the user and a chosen file exist.
            if (mUserEntity == null || file == null) return;

            // The dialog is closed by the photoUploadKey observer or in onDestroy.
            LoadingDialog.showDialog(this, "正在上传");
            // The argument 6 is passed to fetchUploadToken as given. The result comes back
            // through photoUploadKey.
            mViewModel.fetchUploadToken(file.getPath(), 6);
        });
    }

    private void initData() {
        // Sizes the spacer view to the status bar height so the title bar sits below the status
        // bar.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
        layoutParams1.height = StatusBarUtils.getStatusBarHeight(this);
        viewTop.setLayoutParams(layoutParams1);
        tvTitle.setText("微信二维码");

        mUserEntity = AppMemContext.getUserEntity();

        // A draft is restored only if the stored path is non-empty and the file still exists;
        // otherwise file stays null.
        String filePath = SpHelper.getInstance().getString("wechat_code_save");
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                this.file = file;
            }
        }
        showQrInfo();
    }


    private void initView() {
        ivWeChatQr = findViewById(R.id.iv_wechat_code);
        tvErrorReson = findViewById(R.id.tv_error_desc);
        tvSwich = findViewById(R.id.tv_swich);
        tvUpload = findViewById(R.id.tv_upload);
        viewTop = findViewById(R.id.view_status);
        tvTitle = findViewById(R.id.tv_fqbar_title);
    }

    //进入裁剪图片页面
    private void doCropPhoto(Uri data) {
        File dir = CacheDirUtils.getDir();
        // The target name is the current time in milliseconds plus ".jpg", so each crop writes to
        // a new file in the cache directory.
        uploadUri = Uri.parse("file://" + new File(dir, System.currentTimeMillis() + ".jpg"));
        mediaHeadImageUri = ImageCropper.getInstance().createOutputUri(this);
        Intent cropIntent = ImageCropper.getInstance().createCropIntent(data, this, uploadUri, mediaHeadImageUri);
        try {
            // A null crop intent means the picked image could not be prepared, and the user is
            // asked to pick again.
            if (cropIntent == null) {
                ToastHelper.showText("图片异常，请重新选择!");
            } else {
                startActivityForResult(cropIntent, CROP_PHOTO);
            }
        } catch (Exception e) {
        }
    }

    /*解析uri生成文件*/
    public File uriToFileApiQ(Uri uri, Context context) {
        File file = null;
        if (uri == null) {
            return file;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            file = new File(uri.getPath());
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            //把文件保存到沙盒
            ContentResolver contentResolver = context.getContentResolver();
            // The current milliseconds and a random value from 1000 to 2000 are added as numbers
            // before the dot; for example, 5000 ms and a random 0.25 give 5000 + 1250 = 6250, so
            // an image/jpeg source becomes "6250.jpg".
            String displayName = System.currentTimeMillis() + Math.round((Math.random() + 1) * 1000)
                    + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));
            try {
                InputStream is = contentResolver.openInputStream(uri);
                File cache = new File(context.getCacheDir().getAbsolutePath(), displayName);
                FileOutputStream fos = new FileOutputStream(cache);
                FileUtils.copy(is, fos);
                file = cache;
                fos.close();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case REQUEST_CODE:
                //选择图片
                if (data != null) {
                    doCropPhoto(data.getData());
                }
                break;


            case CROP_PHOTO:
                //裁剪图片
                if (resultCode != RESULT_OK) break;
                // From Android Q the crop output is reached through mediaHeadImageUri, which
                // ImageCropper resolves to a file URI; if that throws, file keeps its previous
                // value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (mediaHeadImageUri != null && !TextUtils.isEmpty(mediaHeadImageUri.getPath())) {
                        try {
                            Uri uri = ImageCropper.getInstance().resolveFileUri(this, mediaHeadImageUri, uploadUri);
                            file = new File(uri.getPath());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    //uploadUri是已经设定好路径的临时文件
                    if (uploadUri != null && !TextUtils.isEmpty(uploadUri.getPath())) {
                        file = new File(uploadUri.getPath());
                    }
                }

                //显示二维码
                if (file != null && file.exists()) {
                    tvUpload.setAlpha(1.0f);
                    tvSwich.setText("重新上传");
                    Glide.with(this).load(file).error(R.mipmap.ic_upload_wechatqr).into(ivWeChatQr);
                }


                break;


        }

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the button labels on each return, so a draft file removed from the cache while
        // away turns the screen back to the first-upload state; states 1 and 2 are left alone.
        if (mUserEntity != null) {
            int status = NumberUtils.parseInt(mUserEntity.getWechat_auth());

            if (status != 1 && status != 2) {
                if (file != null && file.exists()) {
                    tvUpload.setAlpha(1.0f);
                    tvSwich.setText("重新上传");
                } else {
                    tvUpload.setAlpha(0.5f);
                    tvSwich.setText("立即上传");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the upload dialog if the activity goes away before the result arrives.
        LoadingDialog.dismissDialog();
    }


    @Override
    public void onBackPressed() {
        showBackDialog();
    }

    /**
     * Under review, approved, or with no user, the screen just closes; otherwise the user is asked
     * to confirm leaving, and with a chosen file a second dialog either saves its path as a draft
     * or removes the old draft.
     */
    private void showBackDialog() {
        if (mUserEntity == null) {
            this.finish();
            return;
        }
        int status = NumberUtils.parseInt(mUserEntity.getWechat_auth());

        if (status == 1 || status == 2) {
            this.finish();
        } else {
            new GeneralDialog(this)
                    .setTitle("确定退出微信认证吗？")
                    .setBtnText("稍后认证", "继续认证")
                    .setOnClickListener(new GeneralDialog.ButtonListener() {
                        @Override
                        public void onCancel() {
                            if (file == null) {
                                WeChatCertActivity.this.finish();
                                return;
                            }

                            new GeneralDialog(WeChatCertActivity.this)
                                    .setTitle("要保存草稿吗？")
                                    .setBtnText("放弃", "保存")
                                    .setOnClickListener(new GeneralDialog.ButtonListener() {
                                        @Override
                                        public void onCancel() {
                                            SpHelper.getInstance().remove("wechat_code_save");
                                            WeChatCertActivity.this.finish();
                                        }

                                        @Override
                                        public void onConfirm() {
                                            SpHelper.getInstance().putString("wechat_code_save", file.getPath());
                                            WeChatCertActivity.this.finish();
                                        }
                                    })
                                    .show();
                        }

                        @Override
                        public void onConfirm() {

                        }
                    })
                    .show();

        }

    }
}
