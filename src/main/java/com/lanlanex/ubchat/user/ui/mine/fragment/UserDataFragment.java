/*
 * This fragment edits a new user's profile (nickname, sex, birthday, avatar and an optional
 * invitation code) and submits it through MineViewModel, whose replies come back through LiveBus
 * observers registered in dataObserver. initView runs initViews, loadUserCache and bindListeners
 * in that order: the cache step fills views that were looked up first, and listeners are attached
 * only after the fields are seeded. An avatar goes from the picker dialog, through camera or
 * gallery and a crop activity, to fetchToken, and the reply arrives on the tokenTag observer. Each
 * edit is mirrored as JSON into the "user_cache" preference so a later visit restores it, and that
 * entry is removed once updateProfile reports success. The needChangeHead and needChangeName flags
 * decide whether server-suggested random avatars and names may overwrite the current ones.
 */
package com.lanlanex.ubchat.user.ui.mine.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.RandomNameHeadEntity;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.listener.SimpleTextWatcher;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.MyGlideRoundedCornersTransformation;
import com.lanlanex.ubchat.common.utils.PermissionUtils2;
import com.lanlanex.ubchat.common.utils.TimeUtil;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.callback.Condition;
import com.lanlanex.ubchat.common.utils.sp.SpHelper;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.common.utils.upload.QiniuUploader;
import com.lanlanex.ubchat.common.utils.CacheDirUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.CallBackEntity;
import com.lanlanex.ubchat.user.ui.advertise.EditPopItemAdapter;
import com.lanlanex.ubchat.user.ui.login.listener.DateSelectListener;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;
import com.lanlanex.ubchat.user.utils.BirthdayPicker;
import com.lanlanex.ubchat.user.utils.DialogFactory;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.user.utils.EventKeys;
import com.lanlanex.ubchat.user.utils.ImageCropper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @description 用户信息编辑页面
 */
public class UserDataFragment extends AbsLifecycleFragment<MineViewModel> implements View.OnClickListener, Condition {


    public static final String KEY_CALL_ID = "callid";


    public static final String KEY_NAME = "key_name";

    /**
     * 传入的默认头像地址
     */
    public static final String KEY_AVATAR = "key_avatar";

    /**
     * 当前档案修改从哪个页面跳转过来
     */
    public static final String KEY_FROM = "key_from";

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int REQUEST_ALBUM = 5;
    private static final int REQUEST_CAMERA = 6;
    private static final int REQUEST_CROP = 7;


    /**
     * onRequestPermissionsResult compares against the literals 1 and 2, which hold the same values
     * as these constants.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    private static final int REQUEST_STORAGE_PERMISSION = 2;
    private static final String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] STORAGE_PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Created once by showLoading and reused after that; dismissLoading closes it only while it is
     * showing.
     */
    private Dialog loadingDialog;
    private RelativeLayout rootView;
    private LinearLayout randomLayout;
    private Uri cropOutputUri, resolvedUri, cameraUri, cropFileUri;
    /**
     * The avatar value that updateProfile sends; whenever it holds no "http" it is blanked, so a
     * local path is never submitted as the avatar.
     */
    private String avatarUrl;
    private ImageView avatarImage;
    /**
     * The image currently shown and cached. It may be a remote address, a suggestion, or a local
     * file path set by uploadAvatarUrl.
     */
    private String headImage;
    private String nickName;
    private TextView manText, womanText, birthText, doneText;
    private String callId;
    private GeneralDialog manDialog, womanDialog, exitDialog;
    private EditText nickNameEdit, codeEdit;


    /**
     * Result of the last camera-permission grant check in onRequestPermissionsResult.
     */
    private boolean permissionGranted = true;
    /**
     * While true, random-avatar suggestions replace the avatar. A successful upload clears it, and
     * so does a fromType of 1 or 2.
     */
    private boolean needChangeHead = true;
    /**
     * While true, a random-name suggestion may overwrite the nickname field; the nickname watcher
     * sets it only when the typed name equals recommendName.
     */
    private boolean needChangeName = true;

    /**
     * Kept at 1 or 2; loadUserCache and updateSex turn any other value into 1.
     */
    private int sex = 1;
    /**
     * Last suggested username, compared by the nickname watcher to decide needChangeName.
     */
    private String recommendName = "";

    private String inviteCode;
    private ViewGroup codeBindLayout;
    private ImageView codeClearImage;

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        callId = bundle.getString("callId");
        nickName = bundle.getString(UserDataFragment.KEY_NAME);
        headImage = bundle.getString(UserDataFragment.KEY_AVATAR);
        // avatarUrl starts as the avatar passed in, so a preset avatar is submitted unless a later
        // step replaces or blanks it.
        avatarUrl = headImage;
        fromType = bundle.getInt(UserDataFragment.KEY_FROM, 0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_user_data_new;
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Any string posted on "userdata_fragment" closes the host activity.
        LiveEventBus.get("userdata_fragment", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                finishActivity();
            }
        });

        LiveBus.getInstance().getEvent(mViewModel.submitTag, BaseResponse.class).observe(this, response -> {
            // A 200 response on submitTag runs the same name/birthday check and profile update as
            // the end of submitInfo, but does not blank a non-http avatarUrl first.
            if (response != null && response.getCode() == 200) {
                if (TextUtils.isEmpty(nickNameEdit.getText()) || TextUtils.isEmpty(birthday)) {
                    return;
                }
                doneText.setBackgroundColor(Color.parseColor("#FA6566"));
                showLoading("用户信息同步中...");
                mViewModel.updateProfile(nickName, sex + "", avatarUrl, birthday);
            }
        });


        //图片上传
        LiveBus.getInstance().getLiveData(mViewModel.tokenTag, CallBackEntity.class)
                .observe(this, callBackEntity -> {
                    // The loading dialog closes on every upload reply. Success needs non-empty
                    // data and a non-zero code; anything else shows the server message or the
                    // default failure tip.
                    dismissLoading();
                    String tip = "头像上传失败";
                    if (callBackEntity == null) {
                        ToastHelper.showText(tip);
                        return;
                    }
                    if (!TextUtils.isEmpty(callBackEntity.getData()) && callBackEntity.getCode() != 0) {
                        ToastHelper.showText("头像上传成功");
                        ImageLoaderManager.getInstance().loadCornerImage(getContext(), headImage, avatarImage, MyGlideRoundedCornersTransformation.CornerType.ALL, 20);
                        // After success headImage holds the returned data and avatarUrl is
                        // emptied, so a later updateProfile sends an empty avatar;
                        // needChangeHead=false stops random suggestions from replacing the
                        // uploaded picture.
                        headImage = callBackEntity.getData();
                        avatarUrl = "";
                        needChangeHead = false;
                    } else {
                        ToastHelper.showText(!TextUtils.isEmpty(callBackEntity.getMessage()) ? callBackEntity.getMessage() : tip);
                    }
                    // The cache is rewritten on both success and failure, so a failed upload
                    // leaves the local path in headImg.
                    saveUserCache();
                });


        //获取用户推荐头像
        LiveBus.getInstance().getEvent(mViewModel.randomHeadTag, RandomNameHeadEntity.class)
                .observe(this, randomNameHeadEntity -> {
                    AppLogger.logError("getUserRecommendAvatar---" + randomNameHeadEntity.toString());
                    // recommendName is always updated, but the avatar is applied only while
                    // needChangeHead holds and the name only while needChangeName holds.
                    recommendName = randomNameHeadEntity.getUsername();
                    if (needChangeHead) {
                        avatarUrl = randomNameHeadEntity.getHead_img();
                        headImage = randomNameHeadEntity.getHead_img();
                        ImageLoaderManager.getInstance().loadCornerImage(getContext(), randomNameHeadEntity.getHead_img(), avatarImage, MyGlideRoundedCornersTransformation.CornerType.ALL, 20);
                    }
                    if (needChangeName)
                        nickNameEdit.setText(randomNameHeadEntity.getUsername());
                    saveUserCache();
                });

        //获取昵称推荐
        LiveBus.getInstance().getEvent(mViewModel.randomNameTag, RandomNameHeadEntity.class)
                .observe(this, randomNameHeadEntity -> {
                    recommendName = randomNameHeadEntity.getUsername();
                    if (needChangeHead) {
                        avatarUrl = randomNameHeadEntity.getHead_img();
                        headImage = randomNameHeadEntity.getHead_img();
                        ImageLoaderManager.getInstance().loadCornerImage(getContext(), randomNameHeadEntity.getHead_img(), avatarImage, MyGlideRoundedCornersTransformation.CornerType.ALL, 20);
                    }
                    nickNameEdit.setText(randomNameHeadEntity.getUsername());
                    needChangeName = true;

                    saveUserCache();
                });


        //更新用户信息的返回值
        LiveBus.getInstance().getLiveData(mViewModel.profileTag, Boolean.class)
                .observe(this, aBoolean -> {
                    AppLogger.logError("updateUserInfoEk---" + aBoolean);
                    // A false result only closes the loading dialog and leaves the page open for
                    // another try.
                    dismissLoading();
                    if (aBoolean) {
                        // On success the cache entry is removed, so the next visit starts from the
                        // argument and user-entity values instead of stale edits.
                        AppMemContext.callType = 1;
                        CcProxy.goMyLabel("IntentStartTypeLogin");
                        finishActivity();
                        SpHelper.getInstance().remove("user_cache");
                    }
                });

        LiveBus.getInstance().getEvent(EventKeys.USER_DATA_STATE, Boolean.class)
                .observe(this, aBool -> {
                    aBool.booleanValue();
                });
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private int fromType;
    private String birthday = "2000-01-01";
    private boolean firstEnter = true;
    private int step = 0;


    private void initViews() {
        // Besides the lookups, this synchronously writes bind_choose=true into the "bind_yzm"
        // preferences with commit.
        StatisticsUtils.trackEvent("dssUserData_start");
        avatarImage = getViewById(R.id.placeAvatar);
        rootView = getViewById(R.id.root_view);
        nickNameEdit = getViewById(R.id.et_nike_name);
        codeEdit = getViewById(R.id.ed_code);
        manText = getViewById(R.id.tv_man);
        womanText = getViewById(R.id.tv_woman);
        birthText = getViewById(R.id.tv_birth);
        doneText = getViewById(R.id.done);
        randomLayout = getViewById(R.id.ll_random);
        codeBindLayout = getViewById(R.id.ll_code_bind);
        codeClearImage = getViewById(R.id.img_yqm_close);
        getViewById(R.id.ll_birthday).setOnClickListener(this);

        /**
         * 将弹窗的状态改变
         */
        getActivity().getSharedPreferences("bind_yzm", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("bind_choose", true)
                .commit();
        // Resize mode lets the layout shrink above the keyboard; any exception here is printed and
        // ignored.
        try {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 缓存用户信息，用于进入页面渲染
     */
    private void loadUserCache() {
        // The clear icon empties the invitation code; the code watcher then also hides the icon
        // and resets the typeface.
        codeClearImage.setOnClickListener(it -> {
            codeEdit.setText("");
            codeClearImage.setVisibility(View.GONE);
        });
        // An imei flag of "1" or "0" hides the invitation-code row; any other value leaves the row
        // as the layout defines it.
        String imeiBind = AppMemContext.getUserEntity().getImei_used();
        if (TextUtils.equals("1", imeiBind)) {
            codeBindLayout.setVisibility(View.GONE);
        } else if (TextUtils.equals("0", imeiBind)) {
            codeBindLayout.setVisibility(View.GONE);
        }

        // saveUserCache writes keys named exactly like UserInfoCache's fields, which lets Gson map
        // them straight back.
        String userCache = SpHelper.getInstance().getString("user_cache");

        if (!TextUtils.isEmpty(userCache)) {
            UserInfoCache cache = new Gson().fromJson(userCache, UserInfoCache.class);
            headImage = cache.headImg;
            avatarUrl = cache.headImg;
            sex = cache.sex;
            nickName = cache.nikeName;
            needChangeName = cache.isNeedChangeName;
            needChangeHead = cache.isNeedChangeHead;
            birthday = cache.birthDay;
            // Any cached sex other than 2 is coerced to 1 and shown as the man option.
            if (sex == 2) {
                manText.setBackground(null);
                womanText.setBackgroundResource(R.drawable.shape_tag_sex_selected);
            } else {
                sex = 1;
                manText.setBackgroundResource(R.drawable.shape_tag_sex_selected);
                womanText.setBackground(null);
            }

        } else {
            sex = 1;
            manText.setBackgroundResource(R.drawable.shape_tag_sex_selected);
            womanText.setBackground(null);
        }

        // fromType 1 or 2 overrides the cached flags and locks both avatar and name. The
        // empty-name and empty-avatar checks below can unlock them again.
        if (fromType == 1 || fromType == 2) {
            needChangeHead = false;
            needChangeName = false;
        }

        // Name fallback order: argument or cache first, then the logged-in user's nickname; if
        // still empty, suggestions are allowed to fill it.
        if (TextUtils.isEmpty(nickName)) {
            nickName = AppMemContext.getUserEntity().getNickname();
        }
        if (TextUtils.isEmpty(nickName)) {
            needChangeName = true;
        } else {
            nickNameEdit.setText(nickName);
        }
        // birthday defaults to "2000-01-01", so the birth text and done colour are set right away
        // unless the cache stored a null or empty birthDay.
        if (!TextUtils.isEmpty(birthday)) {
            birthText.setText(birthday);
            doneText.setBackgroundColor(Color.parseColor("#FA6566"));
        }

        // Avatar fallback is the logged-in user's head image, used when neither the argument nor
        // the cache gave one.
        if (TextUtils.isEmpty(headImage)) {
            headImage = AppMemContext.getUserEntity().getHeadimage();
            avatarUrl = AppMemContext.getUserEntity().getHeadimage();
        }
        if (TextUtils.isEmpty(avatarUrl))
            needChangeHead = true;
        else
            ImageLoaderManager.getInstance().loadCornerImage(getContext(), avatarUrl, avatarImage, MyGlideRoundedCornersTransformation.CornerType.ALL, 20);

        // A non-http avatar, such as a local path cached after a failed upload, is re-uploaded
        // from headImage and avatarUrl is blanked; a null avatarUrl skips this.
        if (avatarUrl != null && !avatarUrl.contains("http")) {
            avatarUrl = "";
            mViewModel.fetchToken(headImage);
        }

        AppMemContext.loginToTxIm();
    }

    private void bindListeners() {
        // The back button goes through test(), which asks for confirmation before leaving.
        getViewById(R.id.iv_fqbar_left_btn).setOnClickListener(v -> {
            test();
        });
        avatarImage.setOnClickListener(this);
        nickNameEdit.setOnClickListener(this);
        manText.setOnClickListener(this);
        womanText.setOnClickListener(this);
        doneText.setOnClickListener(this);
        randomLayout.setOnClickListener(this);
        rootView.setOnClickListener(v -> {
            cn.kpswitch.b.d.b(nickNameEdit);
        });
        bindTextWatchers();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initViews();
        loadUserCache();
        bindListeners();
    }

    /**
     * 监听输入框中文字的变化
     */
    private void bindTextWatchers() {
        // Each edit stores the trimmed name, recomputes needChangeName and rewrites the cache. For
        // example, with recommendName "Ann", typing "Anna" sets it false, so later random-name
        // suggestions from the head reply no longer overwrite it.
        nickNameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                nickName = s.toString().trim();
                needChangeName = TextUtils.equals(nickName, recommendName);
                saveUserCache();
            }
        });
        codeEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inviteCode = s.toString().trim();
                // Bold text and a visible clear icon while the field has any text; both reset when
                // it becomes empty.
                if (s.length() > 0) {
                    codeClearImage.setVisibility(View.VISIBLE);
                    codeEdit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    codeClearImage.setVisibility(View.GONE);
                    codeEdit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_1b1941)
                .init();
    }

    @Override
    public void onClick(View view) {
        // Sex changes only after the user confirms a warning that it cannot be changed once
        // registration succeeds.
        if (view.getId() == R.id.tv_man) {
            //男
            manDialog = new GeneralDialog(getActivity())
                    .setTitle("温馨提示")
                    .setContent("注册成功后，性别不可修改！")
                    .setBtnText("取消", "确定")
                    .setOnClickListener(new GeneralDialog.ButtonListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            StatisticsUtils.trackEvent("910");
                            // Confirming applies the sex, refreshes the selection and requests a
                            // random head for that sex.
                            sex = 1;
                            updateSex();
                        }
                    });
            manDialog.show();
        } else if (view.getId() == R.id.tv_woman) {
            //女
            womanDialog = new GeneralDialog(getActivity())
                    .setTitle("温馨提示")
                    .setContent("注册成功后，性别不可修改！")
                    .setBtnText("取消", "确定")
                    .setOnClickListener(new GeneralDialog.ButtonListener() {
                        @Override
                        public void onCancel() {
                            // Cancelling closes the dialog and keeps the current sex.
                            womanDialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            StatisticsUtils.trackEvent("911");
                            // Same flow as the man option, with sex 2.
                            sex = 2;
                            updateSex();
                        }
                    });
            womanDialog.show();
        } else if (view.getId() == R.id.placeAvatar) {
            //头像
            StatisticsUtils.trackEvent("913");
            // Opens the bottom sheet for camera, gallery or cancel.
            showAvatarPicker();
        } else if (view.getId() == R.id.ll_birthday) {
            //生日
            showBirthPicker();
        } else if (view.getId() == R.id.done) {
            //保存信息
            StatisticsUtils.trackEvent("dssUserData_clickConfirm");
            submitInfo();

        } else if (view.getId() == R.id.ll_random) {
            // Requests a random name for the current sex; the reply arrives on the randomNameTag
            // observer.
            mViewModel.loadRandomName(String.valueOf(sex));
        }
    }

    /**
     * 提交用户信息
     */
    private void submitInfo() {
        String code = codeEdit.getText().toString();
        // A non-empty invitation code takes priority: only the binding is requested and the method
        // returns without updating the profile. The text is not trimmed here.
        if (!TextUtils.isEmpty(code)) {
            mViewModel.bindInvitationCode(code);
            return;
        }

        // An empty nickname or birthday aborts silently, without any toast.
        if (TextUtils.isEmpty(nickNameEdit.getText()) || TextUtils.isEmpty(birthday))
            return;

        doneText.setBackgroundColor(Color.parseColor("#FA6566"));
        showLoading("用户信息同步中...");
        // A local-path avatar is blanked so only an http address is sent; a null value passes
        // through unchanged.
        if (avatarUrl != null && !avatarUrl.contains("http")) {
            avatarUrl = "";
        }

        mViewModel.updateProfile(nickName, sex + "", avatarUrl, birthday);
    }


    private void saveUserCache() {
        // The keys match UserInfoCache's field names so loadUserCache can restore them with Gson.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("sex", sex);
        map.put("nikeName", nickName);
        map.put("birthDay", birthday);
        map.put("headImg", headImage);
        map.put("isNeedChangeHead", needChangeHead);
        map.put("isNeedChangeName", needChangeName);
        SpHelper.getInstance().putString("user_cache", new JSONObject(map).toString());
    }


    /**
     * 头像选择弹窗
     */
    private void showAvatarPicker() {
        // Row order decides the click handling below: position 0 opens the camera, 1 the gallery,
        // and 2 only dismisses the dialog.
        String[] galleryPermissions = {getString(R.string.update_icon_camera), getString(R.string.update_icon_gallery), getString(R.string.cancel)};
        AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.CustomBgTransparentDialog).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setGravity(android.view.Gravity.BOTTOM);
        View view = getLayoutInflater().inflate(R.layout.shop_poplayout, null);
        window.setContentView(view);
        TextView tv = view.findViewById(R.id.vipName);
        tv.setVisibility(View.GONE);
        ListView lv = (ListView) view.findViewById(R.id.shop_pop_listview);
        EditPopItemAdapter adapter = new EditPopItemAdapter(getContext(), galleryPermissions);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener((parent, view1, EditPosition, id) -> {
            if (EditPosition == 2) {
                alertDialog.dismiss();
                return;
            }
            // Camera and gallery both require mounted external storage, otherwise a toast is
            // shown. The dialog is dismissed on every path.
            if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
                if (EditPosition == 0) {
                    // If the permission is missing, only a request is made here; nothing opens
                    // until the grant result comes back.
                    if (PermissionUtils2.hasCameraAndStoragePermissions(getActivity()))
                        openCamera();
                    else
                        PermissionUtils2.requestCameraPermission(getActivity());
                } else if (EditPosition == 1) {
                    if (PermissionUtils2.hasStoragePermission(getActivity()))
                        openGallery();
                    else
                        PermissionUtils2.requestStoragePermission(getActivity());
                }
            } else {
                ToastHelper.showText("未检测到sd卡");
            }
            alertDialog.dismiss();
        });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 needs every result granted, and the loop stops at the first denial. An empty
        // result array leaves permissionGranted at its previous value, which starts true.
        if (requestCode == 1) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = false;
                    break;
                } else
                    permissionGranted = true;
            }
            if (permissionGranted)
                openCamera();
            else
                ToastHelper.showText("请正确设置权限");
        } else if (requestCode == 2) {
            // Code 2 checks only the first grant result.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                openGallery();
            else
                ToastHelper.showText("请正确设置权限");
        }
    }

    private void openCamera() {
        // A MediaStore row titled with a yyyy_MM_dd_HH_mm_ss timestamp becomes the capture target.
        // Its Uri is kept in cameraUri so onActivityResult can use it when the camera returns no
        // data Uri.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String filename = format.format(new Date());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, filename);
        cameraUri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        Intent localIntent = new Intent(Intent.ACTION_PICK, null);
        localIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            // Without a host activity nothing opens. The picker callback crops only the first
            // returned image, and any exception here is swallowed.
            if (getActivity() == null) {
                return;
            }
            com.ypx.imagepicker.b_2.b(getActivity(), images -> {
                if (images != null && images.size() > 0) {
                    startCrop(images.get(0).getUri());
                }
            });

        } catch (Exception ignored) {

        }
    }

    private void showBirthPicker() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the invite field's window token before the picker opens.
        imm.hideSoftInputFromWindow(codeEdit.getWindowToken(), 0); //强制隐藏键盘
        BirthdayPicker.showBirthdayPicker(getContext(), sex, new DateSelectListener() {
            @Override
            public void onTimeSelected(Date date, View v) {
                // The formatted date is stored and shown; the done colour changes only when a
                // nickname is also present.
                birthday = TimeUtil.Companion.formatDate(date.getTime());
                birthText.setText(TimeUtil.Companion.formatDate(date.getTime()));
                if (!TextUtils.isEmpty(nickNameEdit.getText()) && !TextUtils.isEmpty(birthday)) {
                    doneText.setBackgroundColor(Color.parseColor("#FA6566"));
                }
                saveUserCache();
            }
        });
    }

    private void updateSex() {
        // Any value other than 2 becomes 1. The random head requested afterwards replaces the
        // avatar only while needChangeHead holds.
        if (sex == 2) {
            manText.setBackground(null);
            // Picking a sex keeps the displayed birth text in step with the birthday field sent
            // on submit; that field changes only when the date picker is used.
            birthText.setText(birthday);
            womanText.setBackgroundResource(R.drawable.shape_tag_sex_selected);
        } else {
            sex = 1;
            birthText.setText(birthday);
            manText.setBackgroundResource(R.drawable.shape_tag_sex_selected);
            womanText.setBackground(null);
        }
        mViewModel.loadRandomHead(String.valueOf(sex));
        saveUserCache();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, including cancellations, are ignored and leave all state
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_PERMISSION:
                    openCamera();
                    break;
                case REQUEST_CAMERA:
                    // A data Uri returned by the camera is preferred; otherwise the MediaStore row
                    // from openCamera is cropped.
                    Uri uri = null;
                    if (data != null && data.getData() != null) {
                        uri = data.getData();
                    }
                    if (uri == null && cameraUri != null) {
                        uri = cameraUri;
                    }
                    startCrop(uri);
                    break;
                case 292:
                    // Uploads the path from the img_path extra through uploadImageFile, with 1 as
                    // the sex argument.
                    uploadImageFile(data.getStringExtra("img_path"), 1);
                    break;
                case REQUEST_ALBUM: {
                    if (data != null) {
                        // Cropping starts only when ImageCropper.copyThen calls back.
                        Uri uri1 = data.getData();
                        if (getActivity() != null) {
                            ImageCropper.copyThen(getActivity(),uri1,()->{
                                cropImage(uri1);
                            });


                        }

                    }
                }

                break;

                case REQUEST_CROP:
                    // On Q and later the crop result is resolved from cropOutputUri and
                    // cropFileUri. An IOException shows a toast and leaves the switch before any
                    // file is read.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (cropOutputUri != null && !TextUtils.isEmpty(cropOutputUri.getPath())) {
                            try {
                                resolvedUri = ImageCropper.getInstance().resolveFileUri(getActivity(), cropOutputUri, cropFileUri);
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastHelper.showText("图片存储异常");
                                break;
                            }
                            // Reached only when resolving did not throw.
                            File file = new File(resolvedUri.getPath());
                            if (file.exists()) {
                                uploadAvatarUrl(file.getPath());
                                // The upload is requested first and the loading dialog then shown;
                                // the tokenTag observer closes it.
                                showLoading("正在上传中...请稍候");
                            } else {
                                ToastHelper.showText("图片存储异常");
                            }
                        }
                    } else {
                        // Below Q the cropper wrote straight to cropFileUri, so that file is
                        // uploaded directly.
                        if (cropFileUri != null && !TextUtils.isEmpty(cropFileUri.getPath())) {
                            File file = new File(cropFileUri.getPath());
                            if (file.exists()) {
                                uploadAvatarUrl(file.getPath());
                                showLoading("正在上传中...请稍候");
                            } else {
                                ToastHelper.showText("图片存储异常");
                            }
                        }
                    }

                    break;

            }
        }
    }

    private void cropImage(Uri srcUri) {
        startCrop(srcUri);

    }

    private void showLoading(String msg) {
        // msg is used only when the dialog is first created; later calls reshow the same dialog.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createLoadingDialog(getContext(), msg, true);
        }
        loadingDialog.show();
    }

    private void uploadAvatarUrl(String path) {
        // headImage takes the local path right away; the tokenTag observer then replaces it with
        // the returned data on success.
        headImage = path;
        mViewModel.fetchToken(path);
    }

    private void startCrop(Uri uri) {
        File cacheDir = CacheDirUtils.getCacheDir();
        // Each crop targets a new cache file named <currentTimeMillis>.jpg, so successive crops do
        // not overwrite one another.
        cropFileUri = Uri.parse("file://" + new File(cacheDir, System.currentTimeMillis() + ".jpg").toString());
        cropOutputUri = ImageCropper.getInstance().createOutputUri(getActivity());
        Intent intent = ImageCropper.getInstance().createCropIntent(uri, getActivity(), cropFileUri, cropOutputUri);
        try {
            // A null intent from ImageCropper shows a toast; any exception while starting the
            // cropper is swallowed.
            if (intent == null) {
                ToastHelper.showText("图片异常，请重新选择!");
                return;
            }
            // Requests a square 1:1 crop scaled to 600x600.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 600);
            intent.putExtra("outputY", 600);
            startActivityForResult(intent, REQUEST_CROP);
        } catch (Exception ignored) {

        }

    }

    private void uploadImageFile(String filePath, int sex) {
        // On success the local file is shown with a corner radius of 10, compared with 20
        // elsewhere, and avatarUrl is emptied; failure changes nothing.
        QiniuUploader.getInstance().requestTokenAndUpload(filePath, sex, (isSuccess, sex2) -> {
            if (isSuccess) {
                headImage = filePath;
                avatarUrl = "";
                ImageLoaderManager.getInstance().loadCornerImage(getContext(), filePath, avatarImage, MyGlideRoundedCornersTransformation.CornerType.ALL, 10);
            }
        });
    }

    private void cancelCrop() {
        // Step 0 shows content1 with the label "确定"; any other step hides it and uses "下一步".
        if (this.step == 0) {
            getViewById(R.id.content1).setVisibility(View.VISIBLE);
        } else {
            getViewById(R.id.content1).setVisibility(View.GONE);
        }
        doneText.setText(step == 0 ? "确定" : "下一步");
    }

    @Override
    public boolean test() {
        exitDialog = new GeneralDialog(getActivity())
                .setTitle("温馨提示")
                .setContent("确定要退出应用吗？\n就差一步啦！")
                .setBtnText("狠心放弃", "继续完善")
                .setOnClickListener(new GeneralDialog.ButtonListener() {
                    @Override
                    public void onCancel() {
                        finishActivity();
                    }

                    @Override
                    public void onConfirm() {
                        exitDialog.dismiss();
                    }
                });
        exitDialog.show();
        return true;
    }


    /**
     * Gson target for the "user_cache" JSON. Because it has a no-arg constructor, any missing key
     * keeps the default here, so sex stays 1 and both flags stay true.
     */
    static class UserInfoCache {
        int sex = 1;
        String nikeName;
        String birthDay;
        String headImg;
        boolean isNeedChangeHead = true, isNeedChangeName = true;
    }

}
