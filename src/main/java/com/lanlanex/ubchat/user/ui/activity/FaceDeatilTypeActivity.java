/*
 * Shows the result of checking a face photo against the user's avatar and lets the user take or
 * pick a new photo and check it again. initViews reads the starting result code, message and photo
 * path from the intent, then asks the view model for fresh user info. The user-info observer shows
 * the current avatar and the candidate photo and starts a face check, unless the code is "404".
 * The face-check observer stores the new code and message and calls initData to rebuild the
 * screen. Camera, crop and upload results come back through onActivityResult and feed checkFace or
 * fetchToken, whose LiveBus events close the loop.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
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
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.CollectionUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.EventKeys;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.dialog.LoadingDialog2;
import com.lanlanex.ubchat.common.utils.MyGlideRoundedCornersTransformation;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.PermissionUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.action.AppActions;
import com.lanlanex.ubchat.common.utils.CacheDirUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.CallBackEntity;
import com.lanlanex.ubchat.user.data.model.UserInfoDataEntity;
import com.lanlanex.ubchat.user.ui.advertise.EditPopItemAdapter;
import com.lanlanex.ubchat.user.ui.dialog.HeadTipDialogs.HeadTipDialog;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;
import com.lanlanex.ubchat.user.utils.DialogFactory;
import com.lanlanex.ubchat.user.utils.ImageCropper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 人脸检测失败页面
 */

public class FaceDeatilTypeActivity extends AbsLifecycleActivity<MineViewModel> implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_face_deatil_type;
    }

    public static final String KEY_ID = "key_id";
    /**
     * A LiveBus key created once, when the class is loaded, through EventKeys.newKey.
     */
    public static final String EVENT_RECORD = EventKeys.newKey();

    public static final String[] CAMERA_PER_LIST =
            {
                    Manifest.permission.CAMERA
            };

    private ImageView img_willpic, img_nowpic, img_errar;
    private ImageButton iv_back;
    private ImageView img_no_face_l, img_no_face_r;
    private TextView tv_name, tv_errar, tv_errar2;
    private LinearLayout ll_btn, ll_btn_t;
    private TextView tv_btn;
    private String code, message;
    private String headNetUrl;
    private String filePath;
    private String absolutePath;


    /**
     * Runs once at creation: reads the starting state, binds views and starts the user-info
     * request whose observer drives the first face check.
     */
    @Override
    public void initViews(Bundle bundle) {
        super.initViews(bundle);
        Intent intent = getIntent();
        // The code and message are the starting result; the face-check observer later overwrites
        // both, so they always hold the latest result shown.
        code = intent.getStringExtra("code");
        message = intent.getStringExtra("message");
        // Path of the photo under review; it is also written back to UserManager after a
        // successful avatar upload.
        absolutePath = intent.getStringExtra("filepath");

        // For code "404" no face check is started, so no upload spinner is shown, since nothing
        // would dismiss it until the user acts.
        if (!isToExamine()) {
            LoadingDialog2.show(this, "正在上传");
        }
        // Views must be bound before getUserInfo, because the observers and initData write
        // straight into these fields.
        initView();

        //重新获取最新用户数据
        mViewModel.getUserInfo();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    private ArrayList<Photo> photos = new ArrayList<>();
    public static final int UPDATE_NIKE_NAME = 1;
    public static final int UPDATE_SIGN = 2;
    public static final int SELECT_CITY = 3;
    public static final int UPDATE_SEX = 4;
    public static final int SELECT_ALBUM = 101; // 选择相册上传
    public static final int UPDATE_PROLOGUE = 102; // 选择开场语
    public static final int SELECT_VIDEO = 103; // 选择视频

    private boolean userInfoChange = false;// 是否保存用户信息修改
    private boolean headImageChange = false;

    @Override
    protected void dataObserver() {
        super.dataObserver();

        // Delivery of fresh user info: puts the server avatar in img_nowpic and the local
        // candidate in img_willpic, both with 5px rounded corners.
        LiveBus.getDefault().subscribe(mViewModel.userInfoEvent, UserInfoDataEntity.class).observe(this, userInfoDataEntity -> {
            if (userInfoDataEntity == null) {
                return;
            }
            String headImage = userInfoDataEntity.getHeadimage();
            ImageLoader.getInstance().loadRoundImage(this, headImage, img_nowpic, MyGlideRoundedCornersTransformation.CornerType.ALL, 5);
            ImageLoader.getInstance().loadRoundImage(this, absolutePath, img_willpic, MyGlideRoundedCornersTransformation.CornerType.ALL, 5);
            // For code "404" the screen was already built by initView, so no new check is made;
            // any other code triggers checkFace on the intent's photo.
            if (!isToExamine()) {

                mViewModel.checkFace(this, absolutePath);
            }

        });

        /**
         * 上传头像需要获取token时候对应的event
         */
        LiveBus.getDefault().subscribe((Object) mViewModel.tokenTag, CallBackEntity.class)
                .observe(this, t -> {
                    // Result of the avatar upload token request started by uploadImg; both loading
                    // dialogs are closed first so every outcome, including null, clears the
                    // spinner.
                    LogUtils.debug("qnTokenResult token = " + t);
                    dismissProgressDialog();
                    LoadingDialog2.dismiss();

                    if (t == null) {
                        ToastUtils.show("上传失败");

                    } else if (t.getCode() != 0 && !TextUtils.isEmpty(t.getData())) {
                        // The success branch requires a non-zero code together with non-empty
                        // data; the data is kept as the network avatar URL.
                        ToastUtils.show("上传成功");
                        // The locally cached user gets absolutePath, the last checked photo path,
                        // while the face check below runs on filePath, the newly uploaded file.
                        UserManager.getUserInfo().setHeadimage(absolutePath);
                        headNetUrl = t.getData();
                        userInfoChange = true;
                        headImageChange = true;
                        // filePath was set by uploadImg when the upload began, so this checks the
                        // image that was just uploaded.
                        mViewModel.checkFace(this, filePath);
                    } else if (TextUtils.isEmpty(t.getMessage())) {
                        ToastUtils.show("上传失败");
                    } else {
                        ToastUtils.show(t.getMessage());
                    }
                });

        // Each face-check result replaces code and message and redraws the screen; a null map is
        // ignored and the previous state stays on screen.
        LiveBus.getDefault().subscribe(mViewModel.faceCheckEvent, HashMap.class).observe(this, result -> {

            if (result == null) return;
            // The map values are cast to String, so the view model must put String values under
            // "message" and "code".
            message = (String) result.get("message");
            code = (String) result.get("code");

            initData();
        });

    }


    /**
     * loadings
     */
    private Dialog loadingDialog;

    /**
     * Closes only the dialog made by showProgressDialog; LoadingDialog2 is closed separately
     * wherever both may be open.
     */
    public void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Maps the current code to a screen state and sets tpye, which decides what the ll_btn button
     * does later.
     */
    private void initData() {
        dismissProgressDialog();
        LoadingDialog2.dismiss();

        // The branches run in order: "401", "402" and "403" are tested before the "404" review
        // state, then "200", then a fallback for anything else, including a null code.
        if (TextUtils.equals("401", this.code)) {
            tv_btn.setVisibility(View.VISIBLE);
            img_no_face_l.setVisibility(View.VISIBLE);
            img_no_face_r.setVisibility(View.GONE);

            img_errar.setVisibility(View.VISIBLE);

            ll_btn.setVisibility(View.VISIBLE);
            tv_name.setText("编辑头像");
            ll_btn_t.setVisibility(View.GONE);

            img_errar.setVisibility(View.VISIBLE);
            tv_errar.setTextColor(this.getResources().getColor(R.color.color_FFE7523E));
            tv_errar.setText(this.message);

            tv_errar2.setVisibility(View.INVISIBLE);

            // tpye 2 makes ll_btn open the avatar-edit dialog instead of closing the screen.
            tpye = 2;
        } else if (TextUtils.equals("402", this.code)) {
            tv_btn.setVisibility(View.GONE);
            img_no_face_l.setVisibility(View.GONE);

            ll_btn.setVisibility(View.GONE);
            ll_btn_t.setVisibility(View.VISIBLE);
            img_errar.setVisibility(View.VISIBLE);
            tv_errar.setTextColor(this.getResources().getColor(R.color.color_FFE7523E));
            tv_errar.setText(this.message);

            img_no_face_r.setVisibility(View.VISIBLE);

            tpye = 2;
        } else if (TextUtils.equals("403", this.code)) {

            img_no_face_l.setVisibility(View.GONE);
            img_no_face_r.setVisibility(View.GONE);
            ll_btn.setVisibility(View.VISIBLE);
            ll_btn_t.setVisibility(View.GONE);
            tv_name.setText("编辑头像");
            img_errar.setVisibility(View.VISIBLE);
            tv_errar.setTextColor(this.getResources().getColor(R.color.color_FFE7523E));
            tv_btn.setVisibility(View.VISIBLE);

            tv_errar2.setVisibility(View.INVISIBLE);

            tv_errar.setText(this.message);
            tpye = 2;
        } else if (isToExamine()) {
            // Review state: the same layout as "403" but with tv_errar2 shown; initView calls
            // initData directly for this code because no face check runs.
            img_no_face_l.setVisibility(View.GONE);
            img_no_face_r.setVisibility(View.GONE);
            ll_btn.setVisibility(View.VISIBLE);
            ll_btn_t.setVisibility(View.GONE);
            tv_name.setText("编辑头像");
            tv_errar2.setVisibility(View.VISIBLE);
            img_errar.setVisibility(View.VISIBLE);
            tv_errar.setTextColor(this.getResources().getColor(R.color.color_FFE7523E));
            tv_btn.setVisibility(View.VISIBLE);


            tv_errar.setText(this.message);
            tpye = 2;
        } else if (TextUtils.equals("200", this.code)) {
            // Passing state: the retake button and error icon are hidden and ll_btn becomes an
            // acknowledge button.
            img_no_face_l.setVisibility(View.GONE);
            img_no_face_r.setVisibility(View.GONE);
            tv_btn.setVisibility(View.GONE);
            img_errar.setVisibility(View.GONE);
            ll_btn.setVisibility(View.VISIBLE);
            tv_errar2.setVisibility(View.INVISIBLE);
            ll_btn_t.setVisibility(View.GONE);
            tv_errar.setTextColor(this.getResources().getColor(R.color.color_FFE7523E));
            tv_name.setText("我知道了");

            // tpye 1 makes a tap on ll_btn call finish.
            tpye = 1;
            tv_errar.setText(this.message);
            // App-wide hook fired each time a "200" result is drawn.
            AppActions.onFaceCheckPassed();

        } else {
            // Unknown or null codes only show the icon and message; visibilities and tpye keep
            // whatever earlier state they had (tpye starts at 2).
            img_errar.setVisibility(View.VISIBLE);
            tv_errar.setText(this.message);
        }
        // LoadingDialog2 is closed again at the end so every branch leaves no spinner open.
        LoadingDialog2.dismiss();


    }

    /**
     * Binds views and routes all four clickable views to onClick; for code "404" it draws the
     * screen at once, since no face-check event will come.
     */
    private void initView() {
        iv_back = findViewById(R.id.iv_fqbar_left_btn);
        img_errar = findViewById(R.id.img_errar);
        tv_name = findViewById(R.id.tv_name);
        img_nowpic = findViewById(R.id.img_nowpic);
        img_no_face_l = findViewById(R.id.img_no_face_l);
        img_willpic = findViewById(R.id.img_willpic);
        img_no_face_r = findViewById(R.id.img_no_face_r);
        tv_errar = findViewById(R.id.tv_errar);

        tv_errar2 = findViewById(R.id.tv_errar2);
        ll_btn = findViewById(R.id.ll_btn);
        ll_btn_t = findViewById(R.id.ll_btn_t);


        ll_btn.setOnClickListener(this);
        ll_btn_t.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_btn = findViewById(R.id.tv_btn);
        tv_btn.setOnClickListener(this);

        // Without this call a "404" screen would stay in its layout defaults, because the
        // user-info observer skips the face check for this code.
        if (isToExamine()) {
            initData();
        }

    }

    /**
     * Action of ll_btn: 1 closes the screen, 2 opens the avatar-edit flow; initData sets it.
     */
    private int tpye = 2;

    @Override
    public void onClick(View v) {
        // tv_btn and ll_btn_t both start a new camera shot for a face re-check; any IOException
        // from creating the temp file is only printed.
        if (v.getId() == R.id.tv_btn) {
            try {
                showUploadImgDialogT();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }

        if (v.getId() == R.id.ll_btn) {
            // After a failed or pending check ll_btn opens a tip dialog whose confirm action shows
            // the camera/gallery picker.
            if (tpye == 2) {
                // The dialog's second argument is 2 when the cached user's sex field equals "2",
                // otherwise 1.
                HeadTipDialog photoPickDialog = new HeadTipDialog(this, (TextUtils.equals(UserManager.userEntity.getSex(), "2")) ? 2 : 1, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showUploadImgDialog();
                    }
                });
                photoPickDialog.show();
            } else {
                finish();
            }
            return;
        }

        if (v.getId() == R.id.iv_fqbar_left_btn) {
            finish();
            return;
        }

        if (v.getId() == R.id.ll_btn_t) {

            try {
                showUploadImgDialogT();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return;
        }
    }


    /**
     * 是否有权限的标志
     */
    private boolean isHaveAllPermissions = true;
    /**
     * Request codes tested in onRequestPermissionsResult; 1 triggers the camera flow and 2 the
     * gallery flow after the grants come back.
     */
    private final static int MUST_PERMISSION_GRANTED_TAKE_PHOTO = 1;
    private final static int MUST_PERMISSION_GRANTED_PIC = 2;

    private static final int REQUEST_CAMERAT = 16;

    /**
     * Permission sets for the camera path (camera plus storage) and the gallery path (storage
     * only).
     */
    private static final String[] takePhotoPermission = {
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final String[] picPermission = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    /**
     * Opens the camera when permission is already held; otherwise only the request is made and the
     * user must tap again after granting.
     */
    private void showUploadImgDialogT() throws IOException {
        if (PermissionUtils.hasCameraPermission(this)) {
            takePhotoT();
        } else {
            PermissionUtils.requestCameraPermission(this);
        }
    }


    /**
     * Camera shot for the face re-check flow: the result returns under REQUEST_CAMERAT and goes
     * straight to a face check without cropping.
     */
    protected void takePhotoT() throws IOException {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        String timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());

        File.createTempFile("JPEG" + timeStamp + "_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.TITLE, timeStamp);
        // A new MediaStore row titled with the timestamp is passed as EXTRA_OUTPUT so the camera
        // writes there; photoUri is kept because many camera apps return no data Uri.
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CAMERAT);

    }

    /**
     * Bottom sheet with three choices: index 0 camera, 1 gallery, 2 cancel; the choice leads to a
     * crop and then an avatar upload.
     */
    public void showUploadImgDialog() {
        String[] items = {
                getString(R.string.update_icon_camera),
                getString(R.string.update_icon_gallery),
                getString(R.string.cancel)
        };
        //底部弹出框
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomBgTransparentDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //设置弹出框加载的布局
        View view = getLayoutInflater().inflate(R.layout.shop_poplayout, null);
        window.setContentView(view);
        TextView tv_title = view.findViewById(R.id.vipName);
        tv_title.setText("上传照片");
        ListView listView = view.findViewById(R.id.shop_pop_listview);
        EditPopItemAdapter listPopAdapter = new EditPopItemAdapter(this, items);
        listView.setAdapter(listPopAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cancel closes the dialog at once and skips the storage check.
                if (position == 2) {
                    dialog.dismiss();
                    return;
                }

                // Camera and gallery both need mounted external storage; without it only a toast
                // is shown.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 获取sd卡状态
                    if (position == 0) {
                        // 照相
                        if (PermissionUtils.hasCameraPermission(FaceDeatilTypeActivity.this)) {
                            takePhoto();
                        } else {
                            PermissionUtils.requestCameraPermission(FaceDeatilTypeActivity.this);
                        }
                    } else if (position == 1) {
                        if (PermissionUtils.hasAlbumPermission(FaceDeatilTypeActivity.this)) {
                            invokePhoto();
                        } else {
                            PermissionUtils.requestAlbumPermission(FaceDeatilTypeActivity.this);
                        }
                    }
                } else {
                    ToastUtils.show("未检测到sd卡");
                }
                // The sheet closes after any camera or gallery choice, whether permission was
                // granted, requested or storage was missing.
                dialog.dismiss();
            }
        });


    }


    /**
     * Handles grants for codes 1 and 2 and resumes the matching flow; other request codes only
     * reach the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MUST_PERMISSION_GRANTED_TAKE_PHOTO) {
            // 遍历所有权限申请结果
            for (int i = 0; i < grantResults.length; i++) {
                // The loop stops at the first denial with the flag false; if every result is
                // granted it ends true, and an empty result array leaves the flag at its previous
                // value.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isHaveAllPermissions = false;
                    break;
                } else {
                    isHaveAllPermissions = true;
                }
            }
            // 如果所有权限申请结果集都是通过
            if (isHaveAllPermissions) {
                takePhoto();
            } else {
                ToastUtils.show("请正确设置权限");
            }
        } else if (requestCode == MUST_PERMISSION_GRANTED_PIC) {
            // The gallery path needs only its first result granted; an empty array counts as
            // denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                invokePhoto();
            } else {
                ToastUtils.show("请正确设置权限");
            }
        }
    }


    /**
     * Camera shot for the avatar flow: the result returns under REQUEST_CAMERA, then goes through
     * cropping before the upload.
     */
    protected void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        String timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.TITLE, timeStamp);
        // photoUri is assigned inside the putExtra call so onActivityResult can fall back to it
        // when the camera returns no data Uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));

        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 打开相册 选定相片后的业务处理
     * 去裁剪
     */
    protected void invokePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            com.ypx.imagepicker.b_2.b(this, result -> {
                // Only the first returned item is used and cropped for the avatar upload; an empty
                // or null result leaves the screen unchanged.
                if (result != null && result.size() > 0) {
                    doCropPhoto(result.get(0).getUri(), false);
                }
            });
        } catch (ActivityNotFoundException e) {
        }
    }


    /**
     * Starts a square crop of the given image; fromAlbum chooses the result code and so which
     * upload runs afterwards.
     */
    protected void doCropPhoto(Uri uri, boolean fromAlbum) {
        File file = CacheDirUtils.getCacheDir();
        // Crop output goes to a new file in the app cache dir named after the current
        // milliseconds, for example <millis>.jpg, so each crop gets a fresh file.
        uploadUri = Uri.parse("file://" + new File(file, System.currentTimeMillis() + ".jpg").toString());
        // A second output Uri from ImageCropper; on Android Q and later the result is read from
        // this Uri instead of uploadUri.
        mediaHeadImageUri = ImageCropper.getInstance().createOutputUri(this);

        Intent intents = ImageCropper.getInstance().createCropIntent(uri, this, uploadUri, mediaHeadImageUri);
        if (intents == null) {
            ToastUtils.show("图片异常，请重新选择!");
            return;
        }
        // Fixed 1:1 aspect ratio and a 600 by 600 output size.
        intents.putExtra("aspectX", 1);
        intents.putExtra("aspectY", 1);
        intents.putExtra("outputX", 600);
        intents.putExtra("outputY", 600);
        try { // 启动加载裁剪Activity
            // true returns under REQUEST_ALBUM_PICKED, which uses uploadAlbum with type 1; false
            // returns under REQUEST_PICKED, which uploads the avatar through fetchToken.
            if (fromAlbum) {
                startActivityForResult(intents, REQUEST_ALBUM_PICKED);
            } else {
                startActivityForResult(intents, REQUEST_PICKED);
            }
        } catch (ActivityNotFoundException anfe) {
        }
    }

    /**
     * Shows the cropped image as the current avatar and asks for an upload token; the token
     * observer later reads filePath to run the face check on this file.
     */
    private void uploadImg(String filePath) {
        //上传头像
        ImageLoader.getInstance().loadRoundImage(this, filePath, img_nowpic, MyGlideRoundedCornersTransformation.CornerType.ALL, 5);
        mViewModel.fetchToken(filePath);
        this.filePath = filePath;
    }

    /**
     * Re-check path: shows the new photo in the candidate slot and runs the face check on it
     * directly, without any upload.
     */
    private void uploadImgT(String filePath) {
        ImageLoader.getInstance().loadRoundImage(this, filePath, img_willpic, MyGlideRoundedCornersTransformation.CornerType.ALL, 5);
        mViewModel.checkFace(this, filePath);
    }

    /**
     * 裁剪结束后的图片源
     */
    private Uri uploadUri;
    private Uri mPrivateHeadImageUri, mediaHeadImageUri;

    /**
     * The dialog is created on first use and reused afterwards, so the message given on later
     * calls is not applied.
     */
    public void showProgressDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createLoadingDialog(this, message, true);
        }
        loadingDialog.show();
    }

    /**
     * 相册 上传
     */
    private void uploadAlbumImg(String filePath, int type) {
        // type 1 is passed for cropped album images and type 2 for the SELECT_VIDEO result.
        mViewModel.uploadAlbum(filePath, type);
    }

    /**
     * 拍照
     */
    private static final int REQUEST_CAMERA = 6;
    private static final int REQUEST_PHOTO = 5;
    /**
     * 从图库选择 并进行剪切 之后
     */
    private static final int REQUEST_PICKED = 7;

    /**
     * 编辑的时候有剪切
     */
    private static final int REQUEST_ALBUM_PICKED = 8;


    /**
     * Resolves a content Uri to its file path by reading the MediaStore DATA column of the first
     * row; the cursor is closed in finally even when the read throws.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        try {
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 是否是审核中
     */
    private boolean isToExamine() {
        // Only the exact string "404" counts; a null code returns false.
        return TextUtils.equals("404", this.code);
    }

    /**
     * MediaStore Uri of the last camera target; it is read when the camera result carries no data
     * Uri.
     */
    private Uri photoUri;

    /**
     * Routes each returned result to the matching crop, upload or face-check step; only RESULT_OK
     * results are processed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                //相册
                case REQUEST_PHOTO:
                    if (data != null) {
                        Uri selectedImage = data.getData();

                        // The selected image is copied first, and the crop starts only in the
                        // callback once the copy is done.
                        ImageCropper.copyThen(
                                this,
                                selectedImage,
                                () -> doCropPhoto(selectedImage, false));
                    }
                    break;
                //相机
                case REQUEST_CAMERA:
                    // This spinner stays open through the crop; if the crop is cancelled the
                    // REQUEST_PICKED else-branch at the bottom closes it.
                    LoadingDialog2.show(this, "正在上传");
                    {
                        Uri uri = null;
                        if (data != null && data.getData() != null) {
                            uri = data.getData();
                        }
                        // Falls back to the Uri passed as EXTRA_OUTPUT when the camera returns no
                        // Uri in its result.
                        if (uri == null) {
                            uri = photoUri;
                        }

                        doCropPhoto(uri, false);
                    }
                    break;
                case REQUEST_PICKED:
                    {
                        // On Q and later the cropped file is obtained through resolveFileUri from
                        // mediaHeadImageUri and uploadUri; older versions read uploadUri directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (mediaHeadImageUri != null && !TextUtils.isEmpty(mediaHeadImageUri.getPath())) {
                                try {
                                    mPrivateHeadImageUri = ImageCropper.getInstance().resolveFileUri(this, mediaHeadImageUri, uploadUri);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ToastUtils.show("图片存储异常");
                                    // break here leaves the switch, so nothing is uploaded after a
                                    // storage error.
                                    break;
                                }
                                File file = new File(mPrivateHeadImageUri.getPath());

                                // The upload starts only if the crop produced a real file;
                                // otherwise a storage error toast is shown.
                                if (file.exists()) {
                                    uploadImg(file.getPath());
                                    showProgressDialog("正在上传中...请稍候");
                                } else {
                                    ToastUtils.show("图片存储异常");
                                }
                            }
                        } else {
                            if (uploadUri != null && !TextUtils.isEmpty(uploadUri.getPath())) {
                                File file = new File(uploadUri.getPath());

                                if (file.exists()) {
                                    uploadImg(file.getPath());
                                    showProgressDialog("正在上传中...请稍候");
                                } else {
                                    ToastUtils.show("图片存储异常");
                                }
                            }
                        }
                    }
                    break;
                case SELECT_ALBUM:
                    if (data == null) {
                        return;
                    }
                    // Results under this key go through the crop with fromAlbum true, so they end
                    // in uploadAlbum rather than the avatar upload.
                    photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (CollectionUtils.isEmpty(photos)) {
                        return;
                    }

                    Photo photo = photos.get(0);
                    Log.e("phtoto", "phtoto = " + photo.toString());
                    Log.e("phtoto", "type = " + photo.type);
                    doCropPhoto(photo.uri, true);
                    break;
                case REQUEST_ALBUM_PICKED:
                    //上传头像

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Same two ways of finding the crop output as REQUEST_PICKED, but the file
                        // goes to uploadAlbum with type 1.
                        if (mediaHeadImageUri != null && !TextUtils.isEmpty(mediaHeadImageUri.getPath())) {
                            try {
                                mPrivateHeadImageUri = ImageCropper.getInstance().resolveFileUri(this, mediaHeadImageUri, uploadUri);
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtils.show("图片存储异常");
                                break;
                            }
                            File file = new File(mPrivateHeadImageUri.getPath());

                            if (file.exists()) {
                                uploadAlbumImg(file.getPath(), 1);
                                showProgressDialog("正在上传中...请稍候");
                            } else {
                                ToastUtils.show("图片存储异常");
                            }
                        }
                    } else {
                        if (uploadUri != null && !TextUtils.isEmpty(uploadUri.getPath())) {
                            File file = new File(uploadUri.getPath());

                            if (file.exists()) {
                                uploadAlbumImg(file.getPath(), 1);
                                showProgressDialog("正在上传中...请稍候");
                            } else {
                                ToastUtils.show("图片存储异常");
                            }
                        }
                    }



                    break;
                case SELECT_VIDEO:
                    if (data == null) {
                        return;
                    }
                    photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (CollectionUtils.isEmpty(photos)) {
                        return;
                    }

                    Photo photo2 = photos.get(0);
                    Log.e("phtoto", "phtoto = " + photo2.toString());
                    Log.e("phtoto", "type = " + photo2.type);
                    showProgressDialog("正在上传中...请稍候");
                    // The picked item is uploaded by its path without cropping, with type 2.
                    uploadAlbumImg(photo2.path, 2);
                    break;
                case REQUEST_CAMERAT:
                    // Without both a stored photoUri and a data Uri there is no image to check, so
                    // it stops before showing the spinner.
                    if (photoUri == null && (data == null || data.getData() == null)) break;
                    LoadingDialog2.show(this, "正在上传");

                    if (data != null) {
                        Uri uri = null;
                        if (data != null && data.getData() != null) {
                            uri = data.getData();
                        }
                        if (uri == null) {
                            uri = photoUri;
                        }

                        // The resolved file path replaces absolutePath so later steps, including
                        // the token observer, refer to the newly taken photo.
                        absolutePath = getRealPathFromUri(this, uri);

                        uploadImgT(absolutePath);
                    } else {

                        absolutePath = getRealPathFromUri(this, photoUri);

                        uploadImgT(absolutePath);

                    }

                    break;
                default:
                    break;
            }
        } else if (requestCode == REQUEST_PICKED) {
            // A cancelled crop from the camera path would otherwise leave the LoadingDialog2
            // spinner shown under REQUEST_CAMERA open.
            LoadingDialog2.dismiss();
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Sets a fixed dark status bar color with light status bar icons.
        ImmersionBar.with(this)
                .statusBarColor("#FF14132F")
                .statusBarDarkFont(false).init();
    }
}
