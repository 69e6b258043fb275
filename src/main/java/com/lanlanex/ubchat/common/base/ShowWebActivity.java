/*
 * Shows one web page inside a WebView, either as a full-screen page with its own top bar or as a
 * transparent dialog-style screen, and lets that page call back into the app. The static start
 * methods pack the url, optional extra query text, room id and layout flags into intent extras.
 * initBundleData reads those extras, and initViews then builds the views, the web view and its two
 * JavaScript bridges. The load callbacks drive the spinner, progress bar and error layout, and
 * keep mPageUrl current; isAppPage checks that value before the page is given user data or request
 * codes. The file chooser is answered through the camera or the gallery and onActivityResult, and
 * the static pay helpers create an order and then run the payment SDK.
 */
package com.lanlanex.ubchat.common.base;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.alipay.sdk.app.PayTask;
import com.billy.cc.core.component.m;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.JumpRoomWebPageEntity;
import com.lanlanex.ubchat.common.data.model.OrderData;
import com.lanlanex.ubchat.common.data.model.PayResult;
import com.lanlanex.ubchat.common.data.model.PublishDraftEntity;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.data.model.UserInfoVoiceEntity;
import com.lanlanex.ubchat.common.dialog.BaseSelectDialog;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.dialog.GeneralTipDialog;
import com.lanlanex.ubchat.common.network.ApiUrls;
import com.lanlanex.ubchat.common.network.CommonParamsInterceptor;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppRouter2;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.CalendarReminderUtils;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.PermissionUtils2;
import com.lanlanex.ubchat.common.utils.RoomSwitcher;
import com.lanlanex.ubchat.common.utils.StatusBarUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.api.ApiClient;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.config.UrlConfig;
import com.lanlanex.ubchat.common.utils.payment.PaymentResultChecker;
import com.lanlanex.ubchat.common.utils.payment.WeChatPayHelper;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;
import com.lanlanex.ubchat.common.utils.sp.SettingPrefs;
import com.lanlanex.ubchat.common.utils.sp.SpHelper;
import com.lanlanex.ubchat.common.utils.CacheDirUtils;
import com.lanlanex.ubchat.common.widget.webview.CustomWebView;
import com.lanlanex.ubchat.common.widget.webview.WebLoadListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 公共的WebView界面，可用与单独显示一个webView
 */
public class ShowWebActivity extends AbsLifecycleActivity<SubPageViewModel> implements WebLoadListener {

    private static final String TAG = "ShowWebActivity";

    /**
     * Intent extra keys shared by the static start methods and initBundleData. A key that is never
     * put falls back to the default passed to the getter there: true for the top bar, false for
     * dialog mode, and 0 for the room id, top margin and bottom height.
     */
    private static final String WEB_URL = "web_url";
    private static final String WEB_URL_PARAMS = "web_url_params";
    private static final String WEB_SHOWTOP = "is_show_top";
    private static final String CHAT_ROOM_ID = "CHAT_ROOM_ID";
    private static final String WEB_ISDIALOG = "is_dialog";
    private static final String WEB_MARGINTOP = "margin_top";
    private static final String WEB_HEIGHT_BOTTOM = "height_bottom";

    /**
     * Pending WebView file-chooser callback. It must receive exactly one onReceiveValue call, with
     * URIs or with null, and is then cleared so the page's file input can be used again.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ProgressBar mProgressBar;
    private ImageView ivBack;
    private ImageView ivClose;
    private TextView tvTitle;
    private RelativeLayout rlTop;
    private View viewTop;
    private FrameLayout mFlWeb;
    /**
     * One request code shared by the camera and the gallery, so onActivityResult cannot tell which
     * of the two answered and falls back to imageUri when the result carries no URIs.
     */
    private static final int PHOTO_REQUEST = 1;
    /**
     * Target of the last camera capture, kept so onActivityResult can return it when the camera
     * result has no data intent.
     */
    private Uri imageUri;
    /**
     * Set from the page through goMaterial; while it stays 0, onRestart reloads the page, and any
     * other value skips that reload.
     */
    private int mResumeType = 0;
    private static final int CALENDAR_PERMISSION_GRANTED = 10001;
    private String tag;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. Bridge calls use it to reach the web view from the JavaScript thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is sent only by getUserInfomation. The app answers by calling the page's
            // winOcx.getUserInfo with the request JSON built for the current room id.
            if (msg.what == 1) {
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:winOcx.getUserInfo(" + CommonParamsInterceptor.buildRequestJson(mChatRoomID) + ")");
                } else {
                    // The handler outlives onDestroy, which sets mWebView to null, so a late
                    // message is only logged.
                    AppLogger.logDebug(TAG, "mWebView == null ", true);
                }
            }
        }
    };

    private CustomWebView mWebView;
    private String mWebUrl;
    /** The page shown (set on the main thread, read by the bridges' thread). */
    private volatile String mPageUrl;
    /**
     * Extra query text appended with "&" to the url in initWeb; it may be null.
     */
    private String mWebUrlParams;
    private boolean showTopBar = true;
    /**
     * Room id passed to buildRequestJson when the page asks for user info; it is 0 when the
     * launching call gave no room.
     */
    private int mChatRoomID;
    /**
     * Set by onLoadError and reset in onLoadStart, so onLoadFinish sees only the result of the
     * current load.
     */
    private boolean loadErrored = false;
    private boolean isDialog = false;
    /**
     * Set when a reload is requested but this activity is not in front, and by taskStart type 5.
     */
    private boolean needRefresh = false;
    private ImageView ivLoading;
    private FrameLayout flLoading;
    private ObjectAnimator objectAnimator;
    /**
     * Pixel values put straight into the web view's FrameLayout params. marginTop becomes the top
     * margin, and bottom becomes a fixed height with the view pinned to the bottom; 0 leaves
     * either unchanged.
     */
    private int marginTop = 0;//自定义 top值
    private int bottom = 0;//自定义 高度
    /**
     * Voice-signature data loaded through the view model. It stays null until the first result
     * arrives, and helpFandFeedback case 5 and taskStart case 5 do nothing while it is null.
     */
    private UserInfoVoiceEntity mUserVoice;

    /**
     * Opens a payment string. Any value not starting with "http" is handed to the system as a VIEW
     * intent, so its scheme picks the app, and a failure shows an app-not-installed toast. An
     * "http" value opens in this activity instead. A null context or an empty string does nothing.
     */
    public static void startNowPay(Context context, String wxPayStr, boolean isShowTop) {
        if (context == null || TextUtils.isEmpty(wxPayStr)) {
            return;
        }
        if (!wxPayStr.startsWith("http")) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(wxPayStr);
                intent.setData(content_url);
                context.startActivity(intent);
            } catch (Exception e) {
                ToastHelper.showText("应用未安装");
                AppLogger.logError(TAG, e.toString());
            }
        } else {
            start(context, wxPayStr, isShowTop);
        }
    }

    /**
     * 打开网页
     *
     * @param context
     * @param url
     * @param isShowTop
     */
    public static void start(Context context, String url, boolean isShowTop) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Each start overload adds FLAG_ACTIVITY_NEW_TASK when the caller is not an Activity,
        // because Android requires a new task to start an activity from an application or service
        // context.
        Intent intent = new Intent(context, ShowWebActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_SHOWTOP, isShowTop);
        intent.putExtra(WEB_ISDIALOG, false);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    public static void start(Context context, String url, String paramsUrl, boolean isShowTop) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, ShowWebActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_URL_PARAMS, paramsUrl);
        intent.putExtra(WEB_SHOWTOP, isShowTop);
        intent.putExtra(WEB_ISDIALOG, false);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as start(context, url, isShowTop) but also stores the room id that the user-info reply
     * sends back to the page.
     */
    public static void start(Context context, int roomId, String url, boolean isShowTop) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, ShowWebActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(CHAT_ROOM_ID, roomId);
        intent.putExtra(WEB_SHOWTOP, isShowTop);
        intent.putExtra(WEB_ISDIALOG, false);
        intent.putExtra(WEB_ISDIALOG, false);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, int roomId, String url, String params, boolean isShowTop) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, ShowWebActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_URL_PARAMS, params);
        intent.putExtra(CHAT_ROOM_ID, roomId);
        intent.putExtra(WEB_SHOWTOP, isShowTop);
        intent.putExtra(WEB_ISDIALOG, false);
        intent.putExtra(WEB_ISDIALOG, false);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Dialog-mode launch with a room id. The top bar is forced off, so initWeb appends the
     * status-bar height parameter to the url.
     */
    public static void startDia(Context context, int roomId, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, ShowWebActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(CHAT_ROOM_ID, roomId);
        intent.putExtra(WEB_SHOWTOP, false);
        intent.putExtra(WEB_ISDIALOG, true);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * 弹窗
     */
    public static void startDialog(Context context, String url) {
        Intent intent = new Intent(context, ShowWebActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_SHOWTOP, false);
        intent.putExtra(WEB_ISDIALOG, true);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 弹窗-带加高度方式
     */
    public static void startDialog1(Context context, String url, int marginTop) {
        Intent intent = new Intent(context, ShowWebActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_SHOWTOP, false);
        intent.putExtra(WEB_ISDIALOG, true);
        intent.putExtra(WEB_SHOWTOP, false);
        intent.putExtra(WEB_MARGINTOP, marginTop);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 弹窗-带加高度方式
     */
    public static void startDialog2(Context context, String url, int heightBottom) {
        Intent intent = new Intent(context, ShowWebActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_SHOWTOP, false);
        intent.putExtra(WEB_ISDIALOG, true);
        intent.putExtra(WEB_SHOWTOP, false);
        intent.putExtra(WEB_HEIGHT_BOTTOM, heightBottom);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_web;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // isDialog and the other launch flags are read here, so the extras must already be loaded
        // by initBundleData before initViews runs.
        if (isDialog) {
            getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        } else {
            getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        }
        AppRouter2.trackPage(this,mWebUrl);
        // initView has to run before initWeb, because initWeb adds the web view into mFlWeb and
        // its chrome client writes to tvTitle.
        initView();
        initWeb();
        initData();
        initListener();
    }


    /**
     * Requests the current user's voice-signature data; the result arrives through the
     * userSoundKey observer in dataObserver. When no user is logged in, nothing is requested.
     */
    private void initData() {

        UserEntity userEntity = AppMemContext.getUserEntity();
        if (userEntity == null) {
            return;
        }
        mViewModel.loadUserSound(userEntity.getUid());

    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Reload request from elsewhere in the app. The page reloads at once only when the running
        // task's top activity is this class; otherwise the request is only recorded in
        // needRefresh.
        LiveBus.getInstance().getEvent(EventTopics.eventTopic108, Integer.class).observe(this, integer -> {
            if (mWebView != null) {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
                String className = cn.getClassName();
                if (TextUtils.equals(className, getClass().getName())) {
                    mWebView.reload();
                } else {
                    needRefresh = true;
                }
            }
        });

        // Stores the voice data for the bridges. A null result schedules another load 800 ms later
        // on mHandler, and that retry repeats for as long as the results stay null.
        LiveBus.getInstance().getEvent(mViewModel.userSoundKey, UserInfoVoiceEntity.class).observe(this, userInfoEntity -> {
            this.mUserVoice = userInfoEntity;
            if (userInfoEntity == null) {
                mHandler.postDelayed(() -> mViewModel.loadUserSound(AppMemContext.getUserEntity().getUid()), 800);
            }

        });
        // A true logout event closes this screen.
        LiveBus.getInstance().getEvent(EventTopics.eventTopic147, Boolean.class).observe(this, isLogout -> {
            if (isLogout) {
                finish();
            }
        });
    }

    @Override
    protected void initBundleData() {
        // Portrait is locked on every API level except 26 and 27, where the requested orientation
        // is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Intent intent = getIntent();
        mWebUrl = intent.getStringExtra(WEB_URL);
        mWebUrlParams = intent.getStringExtra(WEB_URL_PARAMS);
        mChatRoomID = intent.getIntExtra(CHAT_ROOM_ID, 0);
        showTopBar = intent.getBooleanExtra(WEB_SHOWTOP, true);
        isDialog = intent.getBooleanExtra(WEB_ISDIALOG, false);
        marginTop = intent.getIntExtra(WEB_MARGINTOP, 0);
        bottom = intent.getIntExtra(WEB_HEIGHT_BOTTOM, 0);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setLightStatusBar(this, false);
        StatusBarUtils.setTransparentStatusBar(this);
    }


    private void initView() {
        mProgressBar = findViewById(R.id.progress_bar);
        ivBack = findViewById(R.id.iv_back);
        ivClose = findViewById(R.id.iv_close);
        tvTitle = findViewById(R.id.tv_title);
        rlTop = findViewById(R.id.rl_top);
        viewTop = findViewById(R.id.view_top);
        mFlWeb = findViewById(R.id.fl_web);
        ivLoading = findViewById(R.id.iv_loading);
        flLoading = findViewById(R.id.fl_loading);


        // The spacer view gets the status-bar height, because initStatusBar makes the status bar
        // transparent and the top bar would otherwise sit under it. Without a top bar, both views
        // are hidden until a load error brings them back.
        ViewGroup.LayoutParams layoutParams = viewTop.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        viewTop.setLayoutParams(layoutParams);
        if (!showTopBar) {
            rlTop.setVisibility(View.GONE);
            viewTop.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        ivBack.setOnClickListener(v -> finish());
        ivClose.setOnClickListener(v -> finish());
        // Refresh reloads the current page. Together with the back and close buttons, it is the
        // way out of an error state, when onLoadFinish shows the top bar.
        findViewById(R.id.iv_refresh).setOnClickListener(v -> {
            if (mWebView != null) {
                mWebView.reload();
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    private void initWeb() {

        // The web view is built with the application context rather than the activity, so every
        // bridge object also holds the application context.
        mWebView = new CustomWebView(getApplicationContext(), true);
        mWebView.setWebLoadListener(this);
        mFlWeb.addView(mWebView);
        // The web view was just added without explicit params, so it received FrameLayout params
        // from mFlWeb, and the casts below rely on that.
        if (marginTop > 0) {
            FrameLayout.LayoutParams webParams = (FrameLayout.LayoutParams) mWebView.getLayoutParams();
            webParams.topMargin = marginTop;
            mWebView.setLayoutParams(webParams);
        }
        if (bottom > 0) {
            FrameLayout.LayoutParams webParams = (FrameLayout.LayoutParams) mWebView.getLayoutParams();
            webParams.height = bottom;
            webParams.gravity = Gravity.BOTTOM;
            mWebView.setLayoutParams(webParams);
        }
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Two bridge objects are exposed to page scripts, as AndroidWebView and myFun. Their
        // annotated methods run on the WebView's JavaScript thread, not the main thread.
        mWebView.addJavascriptInterface(new WebAppInterface(getApplicationContext()), "AndroidWebView");
        mWebView.addJavascriptInterface(new WebJsBridge(), "myFun");
        // Downloads are not handled in-app; the download url is handed to a browsable VIEW intent.
        mWebView.setDownloadListener((s, s1, s2, s3, l) -> {
            Uri uri = Uri.parse(s);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                AppLogger.logDebug(TAG, "onShowFileChooser");
                mUploadCallbackAboveL = filePathCallback;
                choorsePhoto(fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN);
                return true;
            }
        });
        // Without a top bar and without a custom margin, the page is told the status-bar height so
        // it can pad itself. The text after "height=" is the status-bar pixel height passed
        // through DensityUtils.pxToDp. It is joined with "&" when the url already has a "?", and
        // with "?" otherwise.
        if (!showTopBar && marginTop == 0) {
            StringBuilder builder = new StringBuilder(mWebUrl);
            if (mWebUrl.contains("?")) {
                builder.append("&height=");
            } else {
                builder.append("?height=");
            }
            builder.append(DensityUtils.pxToDp(this, StatusBarUtils.getStatusBarHeight(this)));
            mWebUrl = builder.toString();
        }
        // mWebUrlParams is always joined with "&", whatever the url already contains.
        if (!TextUtils.isEmpty(mWebUrlParams)) {
            mWebUrl += "&" + mWebUrlParams;
        }
        AppLogger.logInfo("ShowWebActivity:load url:" + mWebUrl);
        // mPageUrl is set before the first load, so isAppPage already has a url to check if the
        // page calls a bridge before onLoadStart fires.
        mPageUrl = mWebUrl;
        mWebView.loadUrl(mWebUrl);

        if (isDialog) {
            mWebView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Dialog index 1 takes a photo, index 2 opens the gallery, and any other index, such as a
     * dismissal, cancels the pending chooser. The chooser callback must be answered on every path.
     */
    private void choorsePhoto(boolean singleFile) {
        BaseSelectDialog baseSelectDialog = new BaseSelectDialog(this, "拍摄", "从相册中选择");
        baseSelectDialog.setCallback(index -> {
            switch (index) {
                case 1:
                    if (PermissionUtils2.hasCameraAndStoragePermissions(this)) {
                        selectPhoto();
                    } else {
                        // Without camera and storage permission, the chooser is cancelled before
                        // permission is requested, so the user has to pick again after granting
                        // it.
                        if (mUploadCallbackAboveL != null) {
                            mUploadCallbackAboveL.onReceiveValue(null);
                            mUploadCallbackAboveL = null;
                        }
                        PermissionUtils2.requestCameraPermission(this);
                    }
                    break;
                case 2:
                    selectAlubm(singleFile);
                    break;
                default:
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    }
                    break;
            }
        });
        baseSelectDialog.show();
    }

    private void selectPhoto() {
        // The capture file sits in the external storage root and is named after the calling
        // thread's running time in milliseconds.
        File file = new File(Environment.getExternalStorageDirectory().getPath()
                + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
        imageUri = Uri.fromFile(file);
        // From API 24, Android rejects file URIs handed to other apps, so the FileProvider
        // authority is used there and a plain file URI is used only below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(
                    this, "com.lanlanex.ubchat.fileprovider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(takePictureIntent, PHOTO_REQUEST);
    }


    private void selectAlubm(boolean singleFile) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        // Multiple selection is allowed only when the page's chooser mode is not MODE_OPEN.
        if (!singleFile) {
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Browser"), PHOTO_REQUEST);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen normally reloads the page and then reloads the voice data. A
        // nonzero resume type set by goMaterial skips only the reload.
        if (mResumeType == 0) {
            if (mWebView != null) {
                mWebView.reload();
            }
        }
        initData();
    }

    @Override
    public void onLoadError() {
        loadErrored = true;
    }

    @Override
    public void onLoadStart() {
        loadErrored = false;
        // mPageUrl follows each new page load, including links followed inside the web view, so
        // the bridge host check applies to whatever page is showing now.
        mPageUrl = mWebView.getUrl();

        ivLoading.setVisibility(View.VISIBLE);
        // A new infinite 800 ms linear rotation is started on every load start and is dropped in
        // onLoadFinish.
        objectAnimator = ObjectAnimator.ofFloat(ivLoading, "rotation", 360f);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(800);
        objectAnimator.start();
        flLoading.setVisibility(View.VISIBLE);

    }

    @Override
    public void onLoadFinish() {
        mProgressBar.setVisibility(View.GONE);
        ivLoading.clearAnimation();
        ivLoading.setVisibility(View.GONE);
        objectAnimator = null;
        flLoading.setVisibility(View.GONE);
        // On an error the web container is hidden and only the loading and top-bar views remain.
        if (loadErrored) {
            mFlWeb.setVisibility(View.GONE);
        } else {
            mFlWeb.setVisibility(View.VISIBLE);
        }

        // A page without its own top bar gets the app's top bar back on error, so back, close and
        // refresh stay reachable. The status-bar style is then chosen from markers in the url.
        if (!showTopBar) {
            if (loadErrored) {
                rlTop.setVisibility(View.VISIBLE);
                viewTop.setVisibility(View.VISIBLE);
            } else {
                rlTop.setVisibility(View.GONE);
                viewTop.setVisibility(View.GONE);
            }
            if (mWebUrl.contains("" + "w" + "e" + "a" + "l" + "t" + "hS" + "y" + "s" + "t" + "em")) {
                StatusBarUtils.setDarkStatusBar(this);
            } else if (mWebUrl.contains("" + "c" + "har" + "mS" + "y" + "stem")) {
                StatusBarUtils.setTransparentStatusBar(this);
            } else {
                StatusBarUtils.setTransparentStatusBar(this);
            }
        }

        // A dialog-style screen has no useful error layout, so a failed load closes it.
        if (isDialog) {
            if (loadErrored) {
                finish();
            }
        }
    }

    @Override
    public void hindProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void startProgress(int newProgress) {
        // The bar is shown for every progress value and hidden again when the value reaches 100.
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(newProgress);
        if (newProgress == 100) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Page-facing methods exposed as AndroidWebView. Calls that touch views go to the main thread
     * through runOnUiThread or mHandler. Only getUserInfomation checks isAppPage first.
     */
    public class WebAppInterface {
        private final Context context;

        private WebAppInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void getCopyMsg(String htmlContent, String text) {
            copyValue(text);
        }

        @JavascriptInterface
        public void getUserInfomation() {
            if (!isAppPage()) {
                return;
            }
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void goToBack() {
            // When SettingPrefs is enabled, other screens are told through eventTopic148 before
            // this one closes.
            if (SettingPrefs.instance.isEnabled()) {
                LiveBus.getInstance().postEvent(EventTopics.eventTopic148, true);
            }
            finish();
        }

        @JavascriptInterface
        public void saveImg(final String data) {
            runOnUiThread(() -> saveImage(data));

        }

        private void saveImage(String url) {
            CcProxy.downloadPicUrl(url);
        }

        @JavascriptInterface
        public void goBack() {
            goToBack();
        }

        /**
         * 实名认证
         */
        @JavascriptInterface
        public void realnameAuth() {
            CcProxy.startCertified();
        }

        @JavascriptInterface
        public void realpersonAuth() {
            CcProxy.doNothing();
        }


        /**
         * func_gotoUserInfo and checkUserData open the same profile screen.
         */
        @JavascriptInterface
        public void func_gotoUserInfo(String uid) {
            CcProxy.startOtherUserInfo(uid);
        }


        @JavascriptInterface
        public void func_gotoRoomInfo(String roomId) {
            // An empty id or "0" means there is no room, so nothing is switched.
            if (TextUtils.isEmpty(roomId) || TextUtils.equals("0", roomId)) {
                return;
            }
            RoomSwitcher.switchRoom(ShowWebActivity.this, String.valueOf(roomId));
        }

        @JavascriptInterface
        public void func_gotoretroaction() {
            CcProxy.goToAbnormalFeedback();
        }

        @JavascriptInterface
        public void checkUserData(String uid) {
            CcProxy.startOtherUserInfo(uid);
        }

        @JavascriptInterface
        public void goMaterial(int resumeType, String uid) {
            mResumeType = resumeType;
            CcProxy.startOtherUserInfo(uid);
        }

        @JavascriptInterface
        public void setOnTvType(int status) {
            // Sends a one-entry map, "on_tv" set to the given status, through the view model.
            HashMap<String, Object> permissions = new HashMap<>();
            permissions.put("on_tv", status);
            mViewModel.updateUserInfo(permissions);
        }

        @JavascriptInterface
        public void funcStartNowPays(String wxPayStr) {
            AppLogger.logDebug(TAG, wxPayStr);
            if (TextUtils.isEmpty(wxPayStr)) {
                return;
            }
            // Only non-http payment strings are acted on, opened as VIEW intents. NEW_TASK is
            // needed because context is the application context. Strings starting with "http" are
            // ignored here, unlike in startNowPay.
            if (!wxPayStr.startsWith("http")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri content_url = Uri.parse(wxPayStr);
                    intent.setData(content_url);
                    context.startActivity(intent);
                } catch (Exception e) {
                    ToastHelper.showText("支付应用未安装");
                    AppLogger.logError(TAG, e.toString());
                }
            }
        }

        @JavascriptInterface
        public void taskStart(int type) {
            boolean isClose = false;
            switch (type) {
                case 1:
                    isClose = true;
                    LiveBus.getInstance().postEvent(EventTopics.eventTopic88, 0);
                    break;
                case 2:
                    isClose = true;
                    LiveBus.getInstance().postEvent(EventTopics.eventTopic88, 1);
                    break;
                case 3:
                    CcProxy.startUserEdit();
                    break;
                case 4:
                    CcProxy.startMyPic();
                    break;
                case 5:
                    needRefresh = true;
                    if (mUserVoice == null) {
                        return;
                    }
                    CcProxy.startRecordVoice("");
                    break;
                case 6:
                    CcProxy.doNothing();
                    break;
                case 10:
                    CcProxy.startUserInfoShortcut();
                    break;
                case 11:
                    CcProxy.startCertified();
                    break;
                case 12:
                    CcProxy.startWechatCert();
                    break;
                default:
                    break;

            }
            if (isClose) {
                finish();
            }
        }

        @JavascriptInterface
        public void taskCenterAction(int taskId, String data) {
            boolean isClose = false;
            switch (taskId) {
                case 1:
                    LiveBus.getInstance().postEvent(EventTopics.eventTopicRefresh, true);
                    LiveBus.getInstance().postEvent(EventTopics.eventTopic88, 0);
                    isClose = true;
                    break;
                case 2:
                    LiveBus.getInstance().postEvent(EventTopics.eventTopicRefresh, true);
                    LiveBus.getInstance().postEvent(EventTopics.eventTopic88, 2);
                    isClose = true;
                    break;
                case 3:
                    CcProxy.startMyPic();
                    break;
                case 4:
                    CcProxy.startUserEdit();
                    break;
                case 5:
                    CcProxy.startCertified();
                    break;
                case 6: {
                    UserEntity userEntity = AppMemContext.getUserEntity();
                    if (userEntity != null) {
                        CcProxy.startRecharge(AppMemContext.getUserEntity().getUid(),0);
                    }
                }
                break;
                case 7:
                    // When AppMemContext.musicVolume is nonzero, its value is used as the room id
                    // and data is not used.
                    if (AppMemContext.musicVolume == 0) {
                        RoomSwitcher.switchRoom(ShowWebActivity.this, data);
                    } else {
                        RoomSwitcher.switchRoom(ShowWebActivity.this, String.valueOf(AppMemContext.musicVolume));
                    }
                    break;
                case 8:
                    // With storage permission, the saved draft JSON opens the publish screen, and
                    // Gson returns null draft data when nothing is stored. Without it, permission
                    // is requested and onRequestPermissionsResult repeats this launch for request
                    // code 392.
                    if (PermissionUtils2.hasStoragePermission(ShowWebActivity.this)) {
                        String jsonString = SpHelper.getInstance().getString("square_publish_draft");
                        PublishDraftEntity draftData = new Gson().fromJson(jsonString, PublishDraftEntity.class);
                        CcProxy.startPublishDynamic(ShowWebActivity.this, draftData);
                    } else {
                        PermissionUtils2.requestStoragePermission(ShowWebActivity.this);
                    }
                    break;
                case 9:
                    CcProxy.startBindWithCallback((m) null);
                    break;
                case 99:
                    CcProxy.startSpecialAction();
                    break;
                default:
                    break;
            }
            if (isClose) {
                finish();
            }
        }

        @JavascriptInterface
        public void shareLink(final String shareTitle, final String shareUrl) {
            runOnUiThread(() -> shareLinkNow(shareTitle, shareUrl));
        }


        private void shareLinkNow(String shareTitle, String shareUrl) {
            CcProxy.shareLink(shareTitle, shareUrl);
        }

        @JavascriptInterface
        public void picLink(final String imgUrl, String shareUrl) {
            runOnUiThread(() -> openPicLink(imgUrl, shareUrl));
        }

        private void openPicLink(String imgUrl, String shareUrl) {
            CcProxy.sharePic(imgUrl, shareUrl);
        }

        @JavascriptInterface
        public void helpAndFeedback(String typeId, String data) {
            // typeId arrives as text and is parsed by NumberUtils.toInt; ids not listed here do
            // nothing.
            switch (NumberUtils.toInt(typeId)) {
                case 2:// 1:账号绑定,2:绑定微信
                    CcProxy.startBindWithCallback(null);
                    break;
                case 3:// 3:修改密码
                    CcProxy.startSetPassword();
                    break;
                case 4:// 4:充值记录
                    CcProxy.startRecharge("", 0);
                    break;
                case 5:// 5:语音签名修改 6:视频签名修改

                    // Case 5 needs the voice data loaded. Status 0 shows a toast instead of
                    // opening the recorder; any other status opens it.
                    if (mUserVoice == null) {
                        return;
                    }
                    int status = NumberUtils.toInt(mUserVoice.getStatus());
                    if (status != 0) {
                        CcProxy.startRecordVoice("");
                    } else {
                        ToastHelper.showText("语音签名审核中暂无法编辑");
                    }

                    break;
                case 6:// 6:视频签名修改
                    CcProxy.doNothing();
                    break;
                case 9:
                    CcProxy.startChargeSetting();
                    break;
                case 12:// 12:我的钱包
                    CcProxy.startUserWallet();
                    break;
                case 14:// 14:客服中心
                    AppUtils.openCustomerService(ShowWebActivity.this, data);
                    break;
                case 15:// 15:实名认证
                    CcProxy.startCertified();
                    break;
                case 16:// 16:账号注销
                    CcProxy.startAccountLogout();
                    break;
                case 17:
                    // Case 17 opens data as a URI with a plain VIEW intent, leaving the target app
                    // to the system.
                    Uri uri = Uri.parse(data);
                    Intent it1 = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it1);
                    break;
                default:
                    break;
            }
        }

        @JavascriptInterface
        public void recharge() {
            CcProxy.startRecharge("", 0);
        }

        @JavascriptInterface
        public void jumpToTaskCenterPage() {
            // The task center opens from the activity recorded as resumed, and this screen then
            // closes. If that activity is null, start returns without opening anything, but this
            // screen still closes.
            ShowWebActivity.start(AppMemContext.resumedActivity, UrlConfig.taskCenterPgUrl, false);
            finish();
        }

        @JavascriptInterface
        public void payFlowPack(String amount, String moneyType, String productId) {
            AppLogger.logError("10092", "amount=" + amount + ",type=" + moneyType + ",params=" + productId);
            // The page sends the product id in brackets, and the brackets are stripped before
            // ordering. For example, "[12]" becomes "12" and "[3,4]" becomes "3,4".
            String json = productId.replace("[", "").replace("]", "");
            requestFlowPayInfo(ShowWebActivity.this, amount, moneyType, json, new PayCallback() {
                // Both outcomes show the same toast and close this screen.
                @Override
                public void onSuccess() {
                    ToastHelper.showText("支付完成");
                    finish();
                }

                @Override
                public void onCancel() {
                    ToastHelper.showText("支付完成");
                    finish();
                }
            });

        }


        @JavascriptInterface
        public void calendarReminder(String title, String description, long startTime, long endTime, int alarmTimeBefore) {
            // With calendar permission already granted, the reminder is added directly. Otherwise
            // it is added only if the request grants every permission. A partial grant is only
            // logged, a permanent denial offers the settings screen, and any other denial shows a
            // failure toast.
            if (!XXPermissions.isGranted(ShowWebActivity.this, CalendarReminderUtils.CALENDAR_PERMISSIONS)) {
                XXPermissions.with(ShowWebActivity.this).permission(CalendarReminderUtils.CALENDAR_PERMISSIONS).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            CalendarReminderUtils.addReminder(context, title, description, startTime, endTime, alarmTimeBefore);
                        } else {
                            AppLogger.logDebug(TAG, "获取部分权限成功，但部分权限未正常授予");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            new GeneralDialog(ShowWebActivity.this).setTitle("请开启日历权限")
                                    .setContent("为了正常使用事件提醒功能，请允许本应用访问您的日历")
                                    .setBtnText("取消", "去设置").setOnClickListener(new GeneralDialog.ButtonListener() {
                                @Override
                                public void onCancel() {
                                    ToastHelper.showText("事件设置失败，请在授予权限后重试。");
                                }

                                @Override
                                public void onConfirm() {
                                    XXPermissions.startPermissionActivity(context, permissions);
                                }
                            }).show();
                        } else {
                            AppLogger.logDebug(TAG, "获取日历权限失败");
                            ToastHelper.showText("事件设置失败，请在授予权限后重试。");

                        }
                    }
                });
            } else {
                CalendarReminderUtils.addReminder(context, title, description, startTime, endTime, alarmTimeBefore);
            }
        }

        @JavascriptInterface
        public void jumpRoomWebPage(String roomId, int webViewShowType, String url) {
            JumpRoomWebPageEntity entity = new JumpRoomWebPageEntity();
            // A non-numeric roomId throws from parseInt before anything is posted.
            entity.setRoomID(Integer.parseInt(roomId));
            entity.setShowType(webViewShowType);
            entity.setUrl(url);
            // The entity is posted on eventTopic171 before the room switch, and the same
            // empty-or-"0" rule then decides whether the switch happens.
            LiveBus.getInstance().postEvent(EventTopics.eventTopic171, entity);
            func_gotoRoomInfo(roomId);
        }
    }

    /**
     * True when the page shown is on one of the hosts the app loads its own pages from; only those
     * get the user's data and request codes from the bridges.
     */
    private boolean isAppPage() {
        // A null url, or one without a host, gives null and returns false. Hosts are compared
        // without regard to case against the hosts of the three ApiUrls bases.
        String host = mPageUrl == null ? null : Uri.parse(mPageUrl).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(ApiUrls.ubanHost).getHost())
                || host.equalsIgnoreCase(Uri.parse(ApiUrls.h5Host).getHost())
                || host.equalsIgnoreCase(Uri.parse(ApiUrls.webHost).getHost()));
    }

    private void copyValue(String result) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", result);
        // The success toast appears only when the clipboard service was found.
        if (cmb != null) {
            cmb.setPrimaryClip(clipData);
            ToastHelper.showText("复制成功");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles both camera and gallery results. A non-OK result leaves results null, which
        // cancels the chooser. The callback is always answered and then cleared.
        if (mUploadCallbackAboveL != null && requestCode == PHOTO_REQUEST) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (intent == null) {
                    results = new Uri[]{imageUri};
                } else {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    // Multi-select fills the array from ClipData, for example three picked images
                    // give three URIs. A non-null data string then replaces the array with a
                    // single URI, and imageUri is the last fallback.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                    if (results == null && imageUri != null) {
                        results = new Uri[]{imageUri};
                    }
                }
            }
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first walks the web view's own history and leaves the screen only when there is no
        // earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null) {
                if (mWebView.canGoBack()) {
                    AppLogger.logInfo("onkeydown url:" + mWebView.getUrl());
                    mWebView.goBack();
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        AppRouter2.untrackPage(this);
        // The teardown loads a blank page and stops loading before JavaScript is switched off and
        // the clients are removed, so the old page cannot keep running or calling back. mWebView
        // is then set to null, which the null checks in the handler, observer and listeners rely
        // on.
        if (mWebView != null) {
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.removeAllViewsInLayout();
            mWebView.removeAllViews();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Second bridge object, exposed as myFun. Its two data getters return an empty string unless
     * isAppPage is true.
     */
    public class WebJsBridge {

        @JavascriptInterface
        public String getNcodeAndTime() {
            if (!isAppPage()) {
                return "";
            }
            long currentTimeMillis = System.currentTimeMillis();
            String ncode = CommonParamsInterceptor.buildNcode(currentTimeMillis);
            return ncode + ":" + currentTimeMillis;
        }

        @JavascriptInterface
        public String getUserData() {
            if (!isAppPage()) {
                return "";
            }
            // Returns the map from CacheDirUtils.getUserDataMap("") serialized as JSON by Gson.
            return new Gson().toJson(CacheDirUtils.getUserDataMap(""));
        }

        @JavascriptInterface
        public void commonToast(String data) {
            if (!TextUtils.isEmpty(data)) {
                ToastHelper.showText(data);
            }
        }


        @JavascriptInterface
        public void setGmNewGuide(String isHaveGM) {
            PrefsManager.getInstance().putGmNewGuide(isHaveGM);
        }

        @JavascriptInterface
        public String getGmNewGuide(String data) {
            return PrefsManager.getInstance().getGmNewGuide(data);
        }

        @JavascriptInterface
        public void resetBackground() {
            // This runs on the JavaScript thread, so the change is posted to the web view's own
            // thread.
            mWebView.post(this::clearBackground);
        }

        private void clearBackground() {
            mWebView.setBackgroundColor(Color.TRANSPARENT);
            // Besides the transparent color, the background drawable's alpha is set to 0.
            mWebView.getBackground().setAlpha(0);
        }

        @JavascriptInterface
        public void openTaskLive(String roomId) {
            if (TextUtils.isEmpty(roomId)) {
                return;
            }
            // The screen closes first and then the room switch starts, with this activity passed
            // as the context.
            finish();
            RoomSwitcher.switchRoom(ShowWebActivity.this, roomId);
        }

        @JavascriptInterface
        public void goPay() {
            CcProxy.startRecharge("", 0);
        }

        @JavascriptInterface
        public void goQuicklyPay() {
            CcProxy.startRecharge("", 0);
        }

        @JavascriptInterface
        public void closePage() {
            finish();
        }

    }

    /**
     * Initializes the pay helper with the order's app id, then pays with the order's signed
     * fields. Error codes 1, 2 and 3 each show a toast, other codes show nothing, and a cancel
     * shows a toast. The helper's success handler calls callback.onCancel.
     */
    public static void startWxPay(Context
                                          context, OrderData.ParamsBean data, String orderid, PayCallback callback) {

        WeChatPayHelper.init(context, data.getAppid());
        WeChatPayHelper.getInstance().pay(data.getAppid(), data.getPartnerid(), data.getPrepayid(), data.getPackageX(),
                data.getNoncestr(), data.getTimestamp(), data.getSign(), new WeChatPayHelper.PayCallback() {
                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (errorCode == 1) {
                            ToastHelper.showText("未安装微信或微信版本过低");
                        } else if (errorCode == 2) {
                            ToastHelper.showText("参数错误");
                        } else if (errorCode == 3) {
                            ToastHelper.showText("支付失败");
                        }
                    }

                    @Override
                    public void onCancel() {
                        ToastHelper.showText("支付取消");
                    }
                });
    }

    public static void startALiPaySDK(Activity activity, String payInfo, String orderId, PayCallback callback) {
        // payV2 blocks while the payment runs, so it is called on a new thread and the result is
        // handled back on the UI thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(payInfo, true);
                final PayResult payResult = new PayResult(result);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        PaymentResultChecker checker = new PaymentResultChecker(resultInfo);
                        int resultCode = checker.check();
                        // A check result of 1 shows the verification-failure dialog and skips the
                        // status checks.
                        if (resultCode == 1) {
                            new GeneralTipDialog(activity).setTitle("提示").setContent("验证失败！你的订单信息可能已被非法篡改。").show();

                        } else {

                            // Only status "9000" reaches callback.onSuccess. "6001" shows a cancel
                            // toast, "5000" shows a repeat-request toast, and any other status
                            // shows a failure dialog.
                            if (TextUtils.equals(resultStatus, "9000")) {
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                ToastHelper.showText("支付取消");

                            } else if (TextUtils.equals(resultStatus, "5000")) {
                                ToastHelper.showText("重复请求，请稍后再试");

                            } else {
                                new GeneralTipDialog(activity).setTitle("提示").setContent("支付失败.").show();
                            }
                        }
                    }
                });
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static void requestFlowPayInfo(Activity activity, String amount, String payType, String productId, PayCallback callback) {
        // Creates a "flow_limit" order with amount and pay type parsed as ints. A null response
        // and a non-200 code each end in a toast. Order type 100 goes to startALiPaySDK with the
        // params' sign as pay info, type 110 goes to startWxPay, and any other type does nothing.
        ApiClient.getInstance().requestOrder(NumberUtils.toInt(amount), NumberUtils.toInt(payType), "", 0, productId, "flow_limit", response -> {


            if (response == null) {
                ToastHelper.showText("获取购买信息为空");
            } else {
                if (response.getCode() == 200) {
                    if (response.getData() != null) {
                        if (response.getData() != null) {
                            OrderData orderData = response.getData();
                            final String orderId = orderData.getOrderid();

                            if (orderData.getType() == 100) {
                                ShowWebActivity.startALiPaySDK(activity, orderData.getParams().getSign(), orderData.getThird_pay(), new PayCallback() {
                                    @Override
                                    public void onSuccess() {

                                        // After a successful payment, the order is reported by id
                                        // with a callback that ignores the reply. One second
                                        // later, on the main thread, eventTopic141 is posted, the
                                        // meal data is updated, and the caller is told of success.
                                        ApiClient.getInstance().requestByToken(orderId, new ApiClient.ResultCallback() {
                                            @Override
                                            public void callback(BaseResponse response) {

                                            }
                                        });
                                        Handler mHandler = new Handler(Looper.getMainLooper());
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                //更新数据
                                                LiveBus.getInstance().postValue(EventTopics.eventTopic141, new Object());
                                                CcProxy.updateMeal();
                                                if (callback != null) {
                                                    callback.onSuccess();
                                                }
                                            }
                                        }, 1000);


                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                });

                            } else if (orderData.getType() == 110) {
                                // This branch does its follow-up in onCancel, the method
                                // startWxPay's success handler calls. It repeats the order report
                                // and the delayed update, and then calls the caller's onCancel.
                                ShowWebActivity.startWxPay(activity, orderData.getParams(), orderData.getThird_pay(), new PayCallback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onCancel() {
                                        ApiClient.getInstance().requestByToken(orderId, new ApiClient.ResultCallback() {
                                            @Override
                                            public void callback(BaseResponse response) {

                                            }
                                        });
                                        Handler mHandler = new Handler(Looper.getMainLooper());
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                //更新数据
                                                LiveBus.getInstance().postValue(EventTopics.eventTopic141, new Object());
                                                CcProxy.updateMeal();
                                                if (callback != null) {
                                                    callback.onCancel();
                                                }
                                            }
                                        }, 1000);

                                    }

                                });

                            }
                        }
                    }
                } else {
                    ToastHelper.showText(response.getMessage());
                }
            }


        });
    }

    /**
     * Starts true, so an empty grant array leaves the result from the previous request in place.
     */
    private boolean isHaveAllPermissions2 = true;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 392 the loop stops at the first denial. For example, [granted, denied]
        // sets true and then false. If every permission is granted, the publish screen opens with
        // the stored draft, just as taskCenterAction case 8 does.
        if (requestCode == 392) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isHaveAllPermissions2 = false;
                    break;
                }
                isHaveAllPermissions2 = true;
            }
            if (isHaveAllPermissions2) {
                String jsonString = SpHelper.getInstance().getString("square_publish_draft");
                PublishDraftEntity draftData = new Gson().fromJson(jsonString, PublishDraftEntity.class);
                CcProxy.startPublishDynamic(this, draftData);
            } else {
                ToastHelper.showText("请正确设置权限");
            }
        }
    }
    /**
     * Outcome callback used by the pay helpers. requestFlowPayInfo passes on whichever method its
     * payment branch received.
     */
    public interface PayCallback {
        public void onSuccess();

        public void onCancel();
    }
}
