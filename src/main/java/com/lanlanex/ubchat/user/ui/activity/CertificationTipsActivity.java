/*
 * Shows a face-verification tips screen whose picture depends on the stored user sex. Tapping the
 * button checks permissions and then starts the camera, which writes to a new MediaStore entry.
 * When the camera returns, the photo's file path is resolved and passed to the view model for
 * upload. The upload result arrives through a LiveBus subscription on the view model's image tag,
 * which opens FaceDeatilTypeActivity with the code, message and path and closes this screen.
 * photoUri and absolutePath are written to the saved instance state and read back in initViews, so
 * a camera result that arrives after recreation can still find the capture.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.dialog.LoadingDialog2;
import com.lanlanex.ubchat.common.utils.PermissionUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.CacheDirUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;
import com.lanlanex.ubchat.user.utils.DialogFactory;
import com.lanlanex.ubchat.user.utils.ImageCropper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class CertificationTipsActivity extends AbsLifecycleActivity<MineViewModel> {


    private LinearLayout llBtn;
    /**
     * These request codes tell the results apart in onActivityResult; the REQUEST_ALBUM_PICKED
     * branch there takes no action.
     */
    private static final int REQUEST_CAMERA = 6;
    private static final int REQUEST_PICKED = 7;
    private static final int REQUEST_ALBUM_PICKED = 8;
    private static final int MUST_PERMISSION_GRANTED_TAKE_PHOTO = 1; //拍照相机存储
    private static final int MUST_PERMISSION_GRANTED_PIC = 2;
    private static final String[] takePhotoPermission = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] picPermission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Set only on Android Q and later, to the private copy that the REQUEST_PICKED branch makes of
     * the cropper's output.
     */
    private Uri mPrivateHeadImageUri;
    /**
     * Both crop Uris are set by doCropPhoto and read back when the REQUEST_PICKED result arrives.
     */
    private Uri mediaHeadImageUri;
    private Uri uploadUri;
    private ImageView img_bg_sex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification_tips;
    }

    private String sex;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        sex = getIntent().getStringExtra("sex");
        // Restores the capture target saved in onSaveInstanceState, so onActivityResult can still
        // locate the photo after the activity was recreated.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            absolutePath = savedInstanceState.getString("absolutePath");
        }
        intiView();
    }

    /**
     * Reads the sex from UserManager, not from the intent extra; any value other than "1" or "2"
     * keeps the layout's default background.
     */
    private void initData() {
        String sex = UserManager.getInstance().getSex();
        if (TextUtils.equals("1",sex)){//男
            img_bg_sex.setBackgroundResource(R.mipmap.men_face_show);
        }else if (TextUtils.equals("2",sex)){
            img_bg_sex.setBackgroundResource(R.mipmap.women_face_show);
        }

    }

    private void intiView() {
        llBtn = findViewById(R.id.ll_btn);
        img_bg_sex = findViewById(R.id.img_bg_sex);
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An IOException from creating the temporary file is only printed, and the camera
                // is not started.
                try {
                    showUploadImgDialog();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        // Must run after img_bg_sex has been looked up, because initData sets its background.
        initData();
    }



    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getDefault().subscribe(mViewModel.imageTag, HashMap.class).observe(this, new Observer<HashMap>() {
            @Override
            public void onChanged(@Nullable HashMap hashMap) {
                // Null payloads are dropped, so only a real upload result leaves this screen.
                if (null == hashMap) {
                    return;
                }
                initRealPersonAuthData(hashMap);
            }
        });
    }

    /**
     * Casts the "code" and "message" values to String. A missing code is passed on as the text
     * "null", because "" + null gives "null".
     */
    private void initRealPersonAuthData(HashMap hashMap) {
        LoadingDialog2.dismiss();
        Intent intent = new Intent(this,FaceDeatilTypeActivity.class);
        String code = (String) hashMap.get("code");
        String msg = (String) hashMap.get("message");
        intent.putExtra("code", "" + code);
        intent.putExtra("message", msg);
        intent.putExtra("filepath", absolutePath);
        startActivity(intent);
        // Finishing here means that Back from the result screen does not return to the tips
        // screen.
        finish();
    }

    private void showUploadImgDialog() throws IOException {
        // When permissions are missing, this only requests them, and takePhoto is not called on
        // this path.
        if (PermissionUtils.hasPermissions((Context) this)) {
            takePhoto();
        } else {
            PermissionUtils.requestPermissions(this);
        }
    }

    protected void takePhoto() throws IOException {


        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("camerasensortype", 2);// 调用前置摄像头
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);


        // The timestamp makes each capture's title and temp-file prefix unique to the second.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String filename = timeStampFormat.format(new Date());

        // The temp file sits in the app-specific pictures directory. Its path becomes
        // absolutePath, which is the copy target when the camera returns a data Uri and is the
        // path handed to the next screen.
        File tmpFile = File.createTempFile("JPEG" + filename + "_", ".jpg", this.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        absolutePath = tmpFile.getAbsolutePath();


        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, filename);
        // The camera writes the full-size image to this new row in the shared images collection,
        // because "output" is the EXTRA_OUTPUT key.
        photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        intent.putExtra("output", photoUri);

        startActivityForResult(intent, REQUEST_CAMERA);
    }

    protected void doCropPhoto(Uri uri, boolean album) {
        File cacheDir = CacheDirUtils.getCacheDir();
        uploadUri = Uri.parse("file://" + new File(cacheDir, System.currentTimeMillis() + ".jpg").toString());

        // On Android Q and later the cropper writes here, and the result is later copied into
        // uploadUri.
        mediaHeadImageUri = ImageCropper.getInstance().createOutputUri(this);

        // 对目标图像进行尺寸的缩放
        Intent intent = ImageCropper.getInstance().createCropIntent(uri, this, uploadUri, mediaHeadImageUri);
        // Requests a 1:1 crop scaled to 150 by 150 pixels.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);


        try {

            if (intent != null) {
                // The album flag only selects the request code; the REQUEST_ALBUM_PICKED result is
                // ignored.
                if (album) {
                    startActivityForResult(intent, REQUEST_ALBUM_PICKED);
                } else {
                    startActivityForResult(intent, REQUEST_PICKED);
                }
            } else {
                ToastUtils.showToast("图片异常，请重新选择!");
            }
        } catch (ActivityNotFoundException e) {
            // no crop activity available; ignored
        }
    }

    /**
     * 获取读写sdk卡的权限
     **/
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Checks only the write permission but requests both read and write, using request code 1.
     */
    public static void verifyStoragePermissions(Activity activity) {

        // Check if we have write permission
        int readpermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (readpermission != PackageManager.PERMISSION_GRANTED) {
            // Read and write account storage permissions have not been granted.
            //请求权限,第一个参数是上下文环境context，第二个参数是请求的权限，第三个参数是请求码便于在onRequestPermissionsResult方法中根据requestCode进行判断
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 1);
        }
    }

    private void uploadImg(String filePath) {
        // Does nothing while the view model has not been created.
        if (mViewModel != null) {
            mViewModel.uploadImage(this, filePath);
        }
    }

    private Dialog loadingDialog;

    public void showProgressDialog(String message) {
        // The dialog is built once, so the message from the first call is kept for later calls.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createLoadingDialog(this, message, true);
        }
        loadingDialog.show();
    }

    /**
     * Looks up the DATA column for the Uri and returns the first row's value. Exceptions from the
     * query or column lookup reach the caller, and the cursor is closed in either case.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private String filePath;
    private Uri photoUri;
    private String absolutePath;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending capture's Uri and temp path so that they survive recreation while the
        // camera app is in front.
        outState.putParcelable("photoUri", photoUri);
        outState.putString("absolutePath", absolutePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, and no loading dialog is shown for them.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case REQUEST_CAMERA:
                    // Every path that does not call uploadImg dismisses this dialog. After an
                    // upload it is dismissed in initRealPersonAuthData.
                    LoadingDialog2.show(this,"正在上传");
                    if (data != null){

                        Uri cutUri = null;
                        if (data.getData() != null) {
                            cutUri = data.getData();
                        }

                        // With no data Uri, the MediaStore entry passed as output is used. Its
                        // DATA path replaces absolutePath and is uploaded.
                        if ( cutUri==null){
                            if (photoUri != null) {
                                cutUri = photoUri;
                            } else {
                                LoadingDialog2.dismiss();
                                break;
                            }

                            absolutePath = getRealPathFromUri(this, cutUri);
                            uploadImg(absolutePath);

                        }else {
                            // With a data Uri, its content is copied into the temp file at
                            // absolutePath and that file is uploaded. Any failure only dismisses
                            // the dialog.
                            try {
                                ImageCropper.getInstance().resolveFileUri(this, cutUri, Uri.fromFile(new File(absolutePath)));
                                uploadImg(absolutePath);

                            } catch (Exception e) {
                                e.printStackTrace();
                                LoadingDialog2.dismiss();
                            }
                        }

                    } else {
                        // A null result intent takes the same fallback to photoUri as a missing
                        // data Uri.
                        if (photoUri == null) {
                            LoadingDialog2.dismiss();
                            break;
                        }
                        absolutePath = getRealPathFromUri(this, photoUri);
                        uploadImg(absolutePath);
                    }
                    break;
                case REQUEST_PICKED:
                    if (data == null){
                        return;
                    }

                    // On Android Q and later the crop output sits in mediaHeadImageUri. It is
                    // copied into uploadUri, and the returned private Uri's file is uploaded only
                    // if it exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (null != mediaHeadImageUri && !TextUtils.isEmpty(mediaHeadImageUri.getPath())) {
                            try {
                                mPrivateHeadImageUri = ImageCropper.getInstance().resolveFileUri(this, mediaHeadImageUri, uploadUri);
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtils.showToast("图片存储异常");
                                break;
                            }
                            File file = new File(mPrivateHeadImageUri.getPath());
                            if (file.exists()) {
                                uploadImg(file.getPath());
                                showProgressDialog("正在上传中...请稍候");

                            } else {
                                ToastUtils.showToast("图片存储异常");
                            }
                        }
                    } else {
                        // Before Android Q the cropper writes straight to uploadUri, so that file
                        // is checked and uploaded.
                        if (uploadUri != null && !TextUtils.isEmpty(uploadUri.getPath())) {
                            File file = new File(uploadUri.getPath());
                            if (file.exists()) {
                                uploadImg(file.getPath());
                                showProgressDialog("正在上传中...请稍候");

                            } else {
                                ToastUtils.showToast("图片存储异常");
                            }
                        }
                    }
                    break;
                case REQUEST_ALBUM_PICKED:
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Dark status bar colour with light icons, because statusBarDarkFont is false.
        ImmersionBar.with(this).statusBarColor("#FF14132F").statusBarDarkFont(false)
                .init();
    }
}
