/*
 * Shows a web page inside the app and connects it to native features. The page comes from the
 * "url" extra, and a JavaScript bridge registered as "myFun" forwards page calls to this activity:
 * titles, statistics, sharing, room jumps and image uploads. An image upload goes from a bottom
 * sheet to the camera or gallery, then to a crop step, then to mViewModel.postAdvertise; the
 * result comes back over LiveBus and is pushed into the page through javascript:upLoadImgResult. A
 * room jump first asks CcProxy for the room's lock status, and LiveBus events on eventIdLoad and
 * eventIdSuccess decide between opening the room and asking for a password. HTML file inputs go
 * through the chrome client and are answered in handlerChoseMedia, which clears the pending
 * callback after answering.
 */
package com.lanlanex.ubchat.user.ui.advertise;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractAccessPerActivity;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.HtmlUserInfoEntiry;
import com.lanlanex.ubchat.common.data.model.LockStatusEntity;
import com.lanlanex.ubchat.common.data.model.UploadFileEntity;
import com.lanlanex.ubchat.common.data.model.WebViewBuryingPointEntity;
import com.lanlanex.ubchat.common.data.model.WebViewHeaderEntity;
import com.lanlanex.ubchat.common.dialog.LockInputDialogs;
import com.lanlanex.ubchat.common.dialog.MessageDialogs;
import com.lanlanex.ubchat.common.dialog.ShareDialogs;
import com.lanlanex.ubchat.common.umeng.Platform;
import com.lanlanex.ubchat.common.umeng.ShareBean;
import com.lanlanex.ubchat.common.umeng.ShareEntity;
import com.lanlanex.ubchat.common.umeng.ShareHelper;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.JsonUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.common.utils.CacheDirUtils;
import com.lanlanex.ubchat.common.widget.webview.WebViewCallback;
import com.lanlanex.ubchat.common.widget.webview.WebViewJsInterface;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.pay.dialog.WithDrawTipsDialog;
import com.lanlanex.ubchat.user.utils.DialogFactory;
import com.lanlanex.ubchat.user.utils.EventKeys;
import com.lanlanex.ubchat.user.utils.ImageCropper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Camera permission is requested only when the camera option of the upload sheet is chosen. That
 * option stores the wanted action in ask_permission_form, and onPerGranted runs it once access is
 * granted.
 */
public class AdvertiseActivity extends AbstractAccessPerActivity<AdvertiseViewModel> {

    //用于上传文件回调
    private ValueCallback<Uri> fileCallback;
    /**
     * Holds the callback from onShowFileChooser until handlerChoseMedia answers it and sets it
     * back to null. A new chooser request first answers any older callback with null, so the page
     * is never left waiting on two at once.
     */
    private ValueCallback<Uri[]> fileCallbackArray;
    /**
     * Shared by every file-chooser path; handlerChoseMedia only returns chosen Uris for results
     * carrying this code.
     */
    private static final int REQUEST_FILE_CHOOSER = 98;
    /**
     * Holds "file:" plus the absolute path of the temp file that the camera writes. It is used as
     * the chosen file when the chooser result has no data string.
     */
    private String cameraImagePath;

    private TextView tvTitle;
    private TextView rightTip;
    /**
     * Comes from the "ad_title" extra. When it is non-empty, titles reported by the page in
     * onReceivedTitle are ignored.
     */
    private String titleStr;
    private String desc;
    public String advertiseMentTitle;
    private WebView webView;
    private ProgressBar mProgressBar;
    /**
     * Starts as the "url" extra. onTopUpUrl and onPageUrl overwrite it, and the reload after
     * result 20 on request 30 opens the latest value.
     */
    private String url;//请求url
    /**
     * Filled by initHtmlInfo, which runs before initWebView; initWebView reads info.getRid() to
     * build the bridge callback, so it must not be null by then.
     */
    private HtmlUserInfoEntiry info = null;
    private String dialog_tip;
    /**
     * Set to false while a file chooser is open and back to true as soon as any activity result
     * arrives.
     */
    private boolean webViewPause = true;

    private boolean noShareBtn = false;
    //创建bitmap文件使用
    private Uri uploadUri;
    /**
     * Request codes matched in onActivityResult; REQUEST_CAMERA and REQUEST_FACE_DETECTION also
     * serve as values of ask_permission_form.
     */
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_PICKED = 3;
    private static final int REQUEST_FACE_DETECTION = 4;
    /**
     * MediaStore row created by takePhoto for the camera to write into. It is the fallback image
     * when the camera result has no data Uri.
     */
    private Uri photoUri;
    private Dialog loadingDialog;
    /**
     * File Uri returned by ImageCropper.resolveFileUri from mediaHeadImageUri; on Android Q and
     * later this is the file that gets uploaded.
     */
    private Uri mPrivateHeadImageUri;
    /**
     * Crop output location created by ImageCropper.createOutputUri for each crop; on Android Q and
     * later it is read back after REQUEST_PICKED.
     */
    private Uri mediaHeadImageUri;
    /**
     * The bridge instance registered under "myFun" by initWebView.
     */
    private com.lanlanex.ubchat.common.widget.webview.WebViewJsInterface webViewInterface;
    public static final String[] CAMERA_PER_LIST = new String[]{
            Manifest.permission.CAMERA};

    /**
     * Records which action to run once the camera permission is granted. The value -1 matches
     * neither branch of onPerGranted, so nothing runs.
     */
    private int ask_permission_form = -1;
    /**
     * The password dialog captured in onConfirm, so that handleResponse can close it after the
     * server confirms the password.
     */
    private BaseDialog mBaseDialog;

    /**
     * 通过 _data 列将 content Uri 转为文件 Uri
     */
    public static Uri getFilePathFromContentUri(Uri selectedVideoUri,
                                                ContentResolver resolver) {
        // Takes the DATA column of the first row. The caller must pass a Uri whose query returns a
        // cursor with at least one row and a filled path, because the cursor and the path are used
        // without checks.
        String[] filePathColumn = {MediaStore.Video.Media.DATA};
        Cursor cursor = resolver.query(selectedVideoUri, filePathColumn, null, null, null);
        cursor.moveToFirst();
        String videoPath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
        cursor.close();
        return Uri.fromFile(new File(videoPath));
    }

    /*
    //详情
     */
    public static void open(Context context, String url, String title) {
        // Opens the page without a "dialog_tip" extra; if the title is the withdraw title, the
        // notice dialog then gets a null tip.
        Intent i = new Intent(context, AdvertiseActivity.class);
        i.putExtra("url", url);
        i.putExtra("ad_title", title);
        context.startActivity(i);
    }

    /*
     * 提现说明
     */
    public static void open(Context context, String url, String title, String tip) {
        // Same as the other open overload, plus the tip text that WithDrawTipsDialog shows from
        // the withdraw title bar.
        Intent i = new Intent(context, AdvertiseActivity.class);
        i.putExtra("url", url);
        i.putExtra("ad_title", title);
        i.putExtra("dialog_tip", tip);
        context.startActivity(i);
    }


    @Override
    public int getLayoutId() {
        // The layout must provide advertise_detail_content, web_progressbar and the fqbar title,
        // right-text and left-button ids that the lookups below use.
        return R.layout.ns_advertise_detail;
    }

    @Override
    protected void initBundleData() {
        super.initBundleData();
        // Extras are read only when an intent is present; otherwise url and titleStr stay null.
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            titleStr = intent.getStringExtra("ad_title");
            dialog_tip = intent.getStringExtra("dialog_tip");
            // When this equals "liveroom", the page was opened from a live room, and jump only
            // finishes instead of opening a room itself.
            liveroom = intent.getStringExtra("liveroom");
            // Both title fields get the same extra, so the second fallback in setNavTitle only
            // matters if one of them is changed later.
            advertiseMentTitle = desc = titleStr;
            isThirdWeb = false;
            noShareBtn = false;
        }


    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        AppLogger.logError("initViews");
        super.initViews(savedInstanceState);
        // Runs before webView is assigned. The back-button listener it installs reads webView only
        // when clicked, by which time it is set.
        initTitleBar();
        // Must come before initWebView, which reads info.getRid() while building the bridge
        // callback.
        initHtmlInfo();
        webView = findViewById(R.id.advertise_detail_content);
        webView.getSettings().setAllowContentAccess(true);
        mProgressBar = findViewById(R.id.web_progressbar);
        initTitleBar();
        // 初始化WebView设置
        initWebView();
        // Gives a default upload target before any crop has happened; doCropPhoto replaces it on
        // every crop.
        String fileName = System.currentTimeMillis() + ".jpg";
        File dir = CacheDirUtils.getCacheDir();
        //保存拍照图片的空文件
        uploadUri = Uri.parse("file://" + new File(dir, fileName).toString());
    }

    /**
     * Room id taken from headClick. It is parsed with Integer.parseInt when a room opens, so a
     * non-numeric id throws NumberFormatException there.
     */
    private String mRid;
    /**
     * Alias of tvTitle set in initTitleBar; setNavTitle writes the page-provided title through it.
     */
    TextView titleTextView;

    /**
     * Applies the settings first, then the clients, the key and download listeners and the bridge,
     * and loads url last. That way the page scripts can reach "myFun" from the first load.
     */
    public void initWebView() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // JavaScript must be on, or the "myFun" bridge and the javascript: upload callback cannot
        // run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        //打开本地缓存提供JS调用,至关重要
        webSettings.setDatabaseEnabled(true);
        //设置是否使用画面缩放机制，使用覆盖模式
        webSettings.setUseWideViewPort(true);
        //设置此属性,可任意比例缩放。
        webSettings.setLoadWithOverviewMode(true);
        //开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);

        // From Lollipop on, mixed-content compatibility mode lets an https page load some http
        // resources. Both branches draw the WebView on a hardware layer.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebSettings settings = webView.getSettings();
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new MyWebViewClent());
        webView.setWebChromeClient(new AdvertiseWebChromeClient());
        // A back key-down steps back in page history when there is history. Returning false in
        // every other case leaves the key to the activity, which ends in onBackPressed.
        webView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only ACTION_DOWN is handled, so one back press moves back one page rather than
                // two.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                    }
                }
                return false;

            }
        });
        // Downloads are not saved in the app; the download URL is handed to whatever app handles
        // ACTION_VIEW for it.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // The callback is built with the cached user's rid as a string and the number 1.
        // Overridden methods below route page requests into this activity.
        webViewInterface = new WebViewJsInterface(this, info,
                new WebViewCallback(this, String.valueOf(info.getRid()), 1) {

                    // Only stores the URL. It is loaded again only by the reload after result 20
                    // on request 30.
                    public void onTopUpUrl(String topUpUrl) {
                        url = topUpUrl;
                    }

                    @Override
                    public void closePage() {
                        // 关闭 当前 Webview 界面
                        finish();
                    }

                    @Override
                    public void giftTypeClick(String gift) {
                        // The event id is "I4" followed by the gift string; for example, gift "12"
                        // logs "I412".
                        StatisticsUtils.logEvent("I4" + gift);
                    }

                    @Override
                    public void umStatistic(String json) {
                        // The page sends JSON; only its msg field is logged as the statistics
                        // event name.
                        WebViewBuryingPointEntity webViewBuryingPointEntity = JsonUtils.fromJson(json, WebViewBuryingPointEntity.class);
                        String msg = webViewBuryingPointEntity.getMsg();
                        StatisticsUtils.logEvent(msg);
                    }

                    @Override
                    public void setNavTitle(String title) {
                        //设置标题：优先使用传入标题，其次 titleStr、advertiseMentTitle，最后使用默认标题
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Title choice order: the title from the page, then titleStr, then
                                // advertiseMentTitle, then the default detail title. The work is
                                // posted to the UI thread because it touches a view.
                                if (TextUtils.isEmpty(title)) {
                                    if (!TextUtils.isEmpty(titleStr)) {
                                        titleTextView.setText(titleStr);
                                    } else if (!TextUtils.isEmpty(advertiseMentTitle)) {
                                        titleTextView.setText(advertiseMentTitle);
                                    } else {
                                        titleTextView.setText(R.string.title_activity_detail);
                                    }
                                } else {
                                    titleTextView.setText(title);
                                }
                            }
                        });
                    }

                    @Override
                    public void headClick(String jsonStr) {

                        AppLogger.logError("fdfdfff", "ff");
                        AppLogger.logError("fdfdfff", jsonStr);

                        // state 0 opens the user's dynamic page by uid. state 1 stores rid in mRid
                        // before calling jump, because the later lock-status and password handlers
                        // open the room from mRid. Any other state is ignored.
                        WebViewHeaderEntity webViewHeaderEntity = JsonUtils.fromJson(jsonStr, WebViewHeaderEntity.class);
                        String rid = webViewHeaderEntity.getRid();
                        String uid = webViewHeaderEntity.getUid();
                        int state = webViewHeaderEntity.getState();
                        if (state == 0) {//跳转主页
                            CcProxy.startUserDynamic(String.valueOf(uid));
                        } else if (state == 1) {//跳直播间
                            mRid = rid;
                            jump(mRid);
                        }
                    }

                    public void onAmount(int amount) {
                    }

                    @Override
                    public void refreshMoney(int amount) {
                        // Broadcasts the new amount on EventKeys.amountEvent for other screens to
                        // observe.
                        LiveBus.getInstance().postEvent(EventKeys.amountEvent, amount);
                    }

                    @Override
                    public void getUploadImg(String s) {
                        // Opens the camera/gallery sheet; the finished upload reaches the page
                        // later through upLoadImgResult.
                        showUploadImgDialog();
                    }

                    @Override
                    public void doShare(final String title) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                shareAdvertise(title);
                            }
                        });
                    }

                    public void onShowLoading() {
                        // Reuses the shared loading dialog; see showProgressDialog for how its
                        // text is kept.
                        showProgressDialog("加载中...请稍候");
                    }

                    public void onTitleClick() {
                    }

                    public void onPageShow() {
                    }

                    public void onPageHide() {
                    }

                    public void onBuyTrafficTip() {
                    }

                    public void onPageUrl(String hqUrl) {
                        // Same effect as onTopUpUrl: it replaces url for the next reload.
                        url = hqUrl;
                    }

                    @Override
                    public void showGiftWall(String s) {
                        CcProxy.startGiftWall(s);
                    }

                    public void onBalanceMessage(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            s.contains("余额不足");
                        }
                    }

                    @Override
                    public void postShare(String json) {

                        // The share fields keep the latest payload; handleShare reads them when
                        // the user picks a platform, so they must be filled before the dialog
                        // shows.
                        ShareBean bean = new Gson().fromJson(json, ShareBean.class);
                        shareUrl = bean.getShareUrl();
                        thumbUrl = bean.getThumbUrl();
                        shareTitle = bean.getShareTitle();
                        shareContent = bean.getShareContent();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The builder is created once and tagged with sharePlatformEvent,
                                // which is the event dataObserver listens to for the chosen
                                // platform.
                                if (shareBuilder == null) {
                                    shareBuilder = new ShareDialogs.ShareBuilder(AdvertiseActivity.this).setTitle("分享至").setEventKey(EventTopics.sharePlatformEvent);
                                }
                                // The first request builds and shows the dialog through the
                                // builder; later requests re-show the dialog that already exists.
                                if (shareBuilder.getDialog() == null) {
                                    shareBuilder.show();
                                } else {
                                    shareBuilder.getDialog().show();
                                }
                            }
                        });


                    }
                });
        // The page reaches these methods as window.myFun.
        webView.addJavascriptInterface(this.webViewInterface, "myFun");
        webView.loadUrl(this.url);
    }

    /**
     * Share state shared between postShare, which fills it, and the platform observer in
     * dataObserver, which reads it.
     */
    private ShareDialogs.ShareBuilder shareBuilder;
    private String shareUrl;
    private String thumbUrl;
    private String shareTitle;
    private String shareContent;

    private void shareAdvertise(String title) {
    }

    /**
     * Subscribes to five LiveBus channels tied to this activity's lifecycle: share platform, share
     * result, upload result, room lock status and password verification.
     */
    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Fires when a platform is tapped in the share dialog that postShare opened.
        LiveBus.getInstance().getEvent(EventTopics.sharePlatformEvent, Platform.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleShare((Platform) o);
            }

            public void handleShare(Platform platform) {
                // Builds the share from the stored fields and asks ShareHelper to report success
                // or failure on shareResultEvent, which the next observer turns into a toast.
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.setUrl(shareUrl);
                shareEntity.setImage(thumbUrl);
                shareEntity.setTitle(shareTitle);
                shareEntity.setContent(shareContent);
                ShareHelper.share(AdvertiseActivity.this, shareEntity,
                        platform, EventTopics.shareResultEvent);
                //dismiss dialog
                if (shareBuilder != null && shareBuilder.getDialog().isShowing()) {
                    shareBuilder.getDialog().dismiss();
                }
            }
        });
        //获取分享结果
        LiveBus.getInstance().getLiveData(EventTopics.shareResultEvent, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleShareResult((Boolean) o);
            }

            public void handleShareResult(Boolean result) {
                // true shows the share-success text and false the share-failure text; the value is
                // unboxed, so a null event would throw.
                if (result) {
                    ToastHelper.showText(getResources().getString(R.string.common_share_success));
                } else {
                    ToastHelper.showText(getResources().getString(R.string.common_share_fail));
                }
            }
        });
        //上传图片结果
        LiveBus.getInstance().getLiveData(mViewModel.getTitle(), UploadFileEntity.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The channel key is mViewModel.getTitle(), the same key handed to postAdvertise,
                // so only this screen's uploads arrive here.
                handleUploadResult((UploadFileEntity) o);
            }

            public void handleUploadResult(UploadFileEntity result) {
                if (result != null) {
                    ToastHelper.showText("照片上传成功!");
                    // The returned src is placed inside a single-quoted JavaScript string and
                    // passed to the page's upLoadImgResult. The loading dialog is closed whether
                    // or not a result arrived.
                    webView.loadUrl("javascript:upLoadImgResult('" + result.getSrc() + "')");
                }
                dismissProgressDialog();
            }
        });
        // Carries the answer to CcProxy.setRoomLockStatus(rid, eventIdLoad), which jump and
        // showTipDIalog issue.
        LiveBus.getInstance().getEvent(mViewModel.eventIdLoad, LockStatusEntity.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleLockStatus((LockStatusEntity) o);
            }

            public void handleLockStatus(LockStatusEntity entity) {
                // A null entity or an empty is_lock value is ignored, so no room opens. "0" means
                // the room is not locked; any other non-empty value asks for a password.
                if (entity == null) {
                    return;
                }
                if (TextUtils.isEmpty(entity.getIs_lock())) {
                    return;
                }
                // Open room: enterRoomEvent is posted first, then the room opens from mRid, then
                // this page closes.
                if (TextUtils.equals("0", entity.getIs_lock())) {
                    //非加密房间
                    LiveBus.getInstance().postEvent(EventTopics.enterRoomEvent, true);
                    CcProxy.startLiveRoomWithBundle(Integer.parseInt(mRid), 1);
                    finish();
                } else {
                    //加密房间
                    //输入框
                    new LockInputDialogs.PasswordBuilder(AdvertiseActivity.this)
                            .setListener(new LockInputDialogs.PasswordListener() {
                                @Override
                                public void onConfirm(final BaseDialog dialog, String mobile) {
                                    // The dialog is kept so the verification handler can close it.
                                    // The result comes back on eventIdSuccess.
                                    mBaseDialog = dialog;
                                    CcProxy.verifyRoomPassword(String.valueOf(mRid), mobile,
                                            mViewModel.eventIdSuccess);
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }
        });
        // A password check that passed: close the password dialog, show any server message, open
        // the room and finish. mBaseDialog must already have been set by onConfirm.
        LiveBus.getInstance().getEvent(mViewModel.eventIdSuccess, BaseResponse.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleResponse((BaseResponse) o);
            }

            public void handleResponse(BaseResponse baseResponse) {
                if (baseResponse == null) {
                    return;
                }
                // Relies on onConfirm having run first; a response arriving without it would find
                // mBaseDialog null.
                mBaseDialog.dismiss();
                if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                    ToastHelper.showText(baseResponse.getMessage());
                }
                CcProxy.startLiveRoomWithBundle(Integer.parseInt(mRid), 1);
                finish();
            }
        });

    }

    //需要是来源房间，直接关闭即可
    private String liveroom = "";
    /**
     * Set only when a page opened from a room asks for a different room; onDestroy then posts mRid
     * so the room screen can switch.
     */
    private boolean jumpRoomFlag = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy, on "EVENT_UI_H5_FROM_ROOM_JUMP_ROOM" with the target rid
        // as payload.
        if (jumpRoomFlag) {
            LiveBus.getInstance().postEvent("EVENT_UI_H5_FROM_ROOM_JUMP_ROOM", mRid);
        }
    }

    /**
     * Decides how to reach room rid. The choice depends on whether this page came from a room, how
     * rid compares with AppMemContext.musicVolume, and AppMemContext.callStatus and isBackground.
     */
    private void jump(final String rid) {
        //跳转之前先获取当前直播间状态
        AppLogger.logError("sss===+", rid);
        // When opened from a room, this page never opens a room itself. The same id simply
        // finishes; a different id sets jumpRoomFlag and finishes, so onDestroy hands the id back.
        if (TextUtils.equals(liveroom, "liveroom")) {
            // Both sides are turned into strings before comparing; for example, rid "123" and
            // musicVolume 123 both become "123" and count as equal.
            if (TextUtils.equals("" + rid, "" + AppMemContext.musicVolume)) {
                AppLogger.logError("sss====__", rid);
                finish();
            } else {
                jumpRoomFlag = true;
                finish();
            }
            return;
        }
        // Different id: when musicVolume is 0 the lock status is queried at once. Otherwise
        // callStatus 0 closes the float, exits the current room and then queries. Any other
        // callStatus asks the user first.
        if (!TextUtils.equals("" + rid, "" + AppMemContext.musicVolume)) {
            if (AppMemContext.musicVolume == 0) {
                CcProxy.setRoomLockStatus(rid, mViewModel.eventIdLoad);
            } else {
                // Exiting comes before the lock query, so the new room's status is handled after
                // the old room has been left.
                if (AppMemContext.callStatus == 0) {
                    CcProxy.goDismissFloat();
                    CcProxy.exitLiveRoomLogin();
                    CcProxy.setRoomLockStatus(rid, mViewModel.eventIdLoad);
                } else {
                    // Posted to the UI thread because jump can be reached from the page bridge
                    // callback, and a dialog must be shown on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showTipDIalog();
                        }
                    });
                }
            }
        } else {
            //跳转的当前直播间

            if (AppMemContext.isBackground) {
                // Same room while the app is in the background: reopen it directly without a lock
                // check; in the foreground the lock status is queried as usual.
                dumpLiveRoom();
            } else {
                CcProxy.setRoomLockStatus(rid, mViewModel.eventIdLoad);
            }
        }
    }

    /**
     * Opens mRid, not a parameter, so mRid must hold the target id before this is called.
     */
    private void dumpLiveRoom() {
        CcProxy.startLiveRoomWithBundle(Integer.parseInt(mRid), 1);
    }

    /**
     * Maps callStatus 1 and 2 to warning texts and 0 to null; other values return the empty
     * initial text. showTipDIalog is only reached when callStatus is not 0.
     */
    private String getMessage() {
        String message = "";
        switch (AppMemContext.callStatus) {
            case 0:
                message = null;
                break;
            case 1:
                message = "退出后将断开连麦，是否退出房间?";
                break;
            case 2:
                message = "将断开连麦并于3分钟后关闭直播间，是否退出？";
                break;
        }
        return message;
    }


    /**
     * Auto-dismiss is off, so each listener closes the dialog itself. "留在直播间" only closes it; "退出"
     * clears audioBusy, exits the current room and then queries the lock status of mRid.
     */
    private void showTipDIalog() {
        new MessageDialogs.MessageBuilder(AdvertiseActivity.this)
                .setTitle((CharSequence) null)
                .setMessage(getMessage())
                .setCancelText("退出")
                .setConfirmText("留在直播间")
                .setAutoDismiss(false)
                .setConfirmListener(new MessageDialogs.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                        AppMemContext.audioBusy = false;
                        CcProxy.goDismissFloat();
                        CcProxy.exitLiveRoomLogin();
                        CcProxy.setRoomLockStatus(String.valueOf(mRid),
                                mViewModel.eventIdLoad);
                    }
                }).show();
    }

    private boolean isThirdWeb = false;

    /**
     * Binds the title bar. The left button steps back in page history when possible and otherwise
     * closes the screen, matching onBackPressed.
     */
    private void initTitleBar() {
        tvTitle = findViewById(R.id.tv_fqbar_title);
        titleTextView = tvTitle;
        rightTip = findViewById(R.id.iv_fqbar_right_text);
        rightTip.setVisibility(View.GONE);
        tvTitle.setText(titleStr);
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        // Only the exact withdraw title shows the right-hand "提现说明" link, which opens
        // WithDrawTipsDialog with dialog_tip.
        if ("我要提现".equalsIgnoreCase(titleStr)) {
            rightTip.setText("提现说明");
            rightTip.setTextColor(getResources().getColor(R.color.fanqie_primary_color));
            rightTip.setVisibility(View.VISIBLE);
            rightTip.setOnClickListener(view -> WithDrawTipsDialog.newInstance(WithDrawTipsDialog.TYPE_WITHDRAW_NOTICE, dialog_tip)
                    .show(getSupportFragmentManager(), "withdraw"));
        }
    }

    /**
     * Reads the cached user info. It is called again after result 20 on request 30 so the rebuilt
     * bridge gets the current rid.
     */
    private void initHtmlInfo() {
        info = CacheDirUtils.getHtmlUserInfo("");
    }

    @Override
    public void onBackPressed() {
        // While webView is still null the press is consumed and the screen stays open.
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    /**
     * Handles requests and navigation inside the page: web schemes stay in the WebView, and other
     * schemes are sent to external apps.
     */
    public class MyWebViewClent extends WebViewClient {
        @Override //返回WebResourceResponse
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            AppLogger.logError("shouldInterceptRequest = " + url);
            // Any URL that does not start with "http" is treated as a non-web scheme. blob:, data
            // and about: are left alone; everything else is launched as an external VIEW intent,
            // and a failure only shows a toast.
            if (!url.startsWith("http") && !url.startsWith("https")) {
                try {
                    if (url.startsWith("blob:") || url.startsWith("data") || url.startsWith("about:")) {
                        //Nothing to do
                    } else {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        startActivity(intent);
                    }
                } catch (Exception ex) {
                    ToastHelper.showText("暂未安装相关应用");
                }

                // Returning null lets the WebView perform the request itself in every case.
                return null;
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override  //使用WebView加载显示url，必须返回true
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLogger.logError("shouldOverrideUrlLoading = " + url);

            // An empty URL returns false, so the WebView handles it by default.
            if (TextUtils.isEmpty(url)) //空链接不操作
                return false;

            if (isThirdWeb && (url.startsWith("weixin://") || url.startsWith("mailto://")
                    || url.startsWith("tel://") || url.startsWith("dianping://")
                    || url.startsWith("openapp.jdmobile://") || url.startsWith("alipays://"))) {
                openBrowser(url);
            } else if (url.startsWith("alipays://")){
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                startActivity(intent);
            } else {
                view.loadUrl(url);
            }
            // Every non-empty URL is reported as handled; ordinary links load through view.loadUrl
            // in this same WebView.
            return true;
        }

        @Override
        public void onReceivedError(WebView webView, int errCode, String description, String failingUrl) {
            // Every load error is logged with its code and failing URL, and a generic toast is
            // shown.
            AppLogger.logError("onReceivedError = " + errCode + " description = " + description + " failingUrl = " + failingUrl);
            ToastHelper.showText("Failed loading app!");
        }
    }

    /**
     * Starts the browser and closes this screen only when some app can handle the URL; otherwise
     * nothing happens and the page stays.
     */
    private void openBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity returning null means no app matches, so startActivity would fail; that
        // case is skipped.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
            finish();
        }
    }

    /**
     * Drives the progress bar and the page title, and routes HTML file inputs to system pickers
     * whose results come back through onActivityResult.
     */
    class AdvertiseWebChromeClient extends WebChromeClient {

        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            mProgressBar.setProgress(newProgress);
            // The bar stays visible until progress reaches exactly 100.
            if (newProgress != 100) {
                mProgressBar.setVisibility(View.VISIBLE);
            } else {
                mProgressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page's own title shows only when no title came in with the intent.
            if (TextUtils.isEmpty(titleStr)) {
                tvTitle.setText(title);
            }
        }

        /**
         * Single-Uri chooser hook: the callback is stored in fileCallback and an image picker
         * opens; handlerChoseMedia answers on pre-Lollipop devices.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            webViewPause = false;
            fileCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_CHOOSER);
        }

        /**
         * Same as the image variant, but the picker accepts any file type.
         */
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            webViewPause = false;
            fileCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), REQUEST_FILE_CHOOSER);
        }

        /**
         * Image-only picker; the capture argument does not change the behaviour.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            webViewPause = false;
            fileCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_CHOOSER);
        }

        //For Android > 5.0
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            webViewPause = false;
            // Answers any earlier pending callback with null before storing the new one, so each
            // request gets exactly one reply.
            if (fileCallbackArray != null) {
                fileCallbackArray.onReceiveValue(null);
            }
            fileCallbackArray = filePathCallback;
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera is offered only when some app handles image capture and the temp file was
            // created; otherwise only the gallery is shown.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // 创建File存放拍照后图片
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    takePictureIntent.putExtra("PhotoPath", cameraImagePath);
                } catch (IOException ex) {

                }
                // cameraImagePath is set only when the file exists, so handlerChoseMedia falls
                // back to a real path.
                if (photoFile != null) {
                    cameraImagePath = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                } else {
                    takePictureIntent = null;
                }
            }
            // Gallery picker used as the chooser's main intent, with the camera intent added as an
            // extra initial option.
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("image/*");

            Intent[] intentArray;
            if (takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[0];
            }

            // Combines gallery and camera in one system chooser; the result comes back as
            // REQUEST_FILE_CHOOSER.
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            startActivityForResult(chooserIntent, REQUEST_FILE_CHOOSER);
            // Returning true tells the WebView that the callback is now owned here and will be
            // answered.
            return true;
        }
    }

    /**
     * Creates an empty file in the public Pictures directory named "img_" plus a yyyyMMdd_HHmmss
     * stamp, a random suffix from createTempFile, and ".jpg". It throws IOException if the file
     * cannot be made.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // createTempFile adds a unique suffix, so two captures within the same second do not
        // collide.
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        return imageFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        AppLogger.logError("onActivityResult = " + requestCode);
        webViewPause = true;
        // Result 20 on request 30 reloads the user info and the current url, then installs a new
        // download listener and a new "myFun" bridge built from the fresh info.
        if (resultCode == 20 && requestCode == 30) {
            initHtmlInfo();
            webView.loadUrl(url);
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            // The replacement bridge overrides only onTopUpUrl, so the other page callbacks fall
            // back to WebViewCallback's own behaviour.
            webView.addJavascriptInterface(new WebViewJsInterface(this, info, new WebViewCallback(this, String.valueOf(info.getRid()), 1) {
                public void onTopUpUrl(String topUpUrl) {
                    url = topUpUrl;
                }
            }), "myFun");
        } else if (requestCode == REQUEST_CAMERA) {//拍照的返回码
            // Takes the Uri from the returned intent when present, otherwise photoUri from
            // takePhoto, and sends it to the crop step.
            if (resultCode == RESULT_OK) {
                Uri uri = null;
                if (imageReturnedIntent != null && imageReturnedIntent.getData() != null) {
                    uri = imageReturnedIntent.getData();
                }
                // Some camera apps return no data when EXTRA_OUTPUT was given, so the MediaStore
                // row made in takePhoto is used instead.
                if (uri == null && photoUri != null) {
                    uri = photoUri;
                }
                doCropPhoto(uri);
            }
            return;
        } else if (requestCode == REQUEST_PHOTO) {//图库返回
            if (resultCode == RESULT_OK) {
                if (imageReturnedIntent != null) {
                    doCropPhoto(imageReturnedIntent.getData());
                }
            }
        } else if (requestCode == REQUEST_PICKED) {//剪切图片返回处理
            // Android Q and later: the crop output in mediaHeadImageUri is copied into a private
            // file through resolveFileUri before upload. An IOException leaves
            // mPrivateHeadImageUri null and ends in the storage-error toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (resultCode == RESULT_OK && mediaHeadImageUri != null && !TextUtils.isEmpty(mediaHeadImageUri.getPath())) {
                    try {
                        // uploadUri is passed as the destination, and the returned Uri is the file
                        // that gets uploaded.
                        mPrivateHeadImageUri = ImageCropper.getInstance().resolveFileUri(this, mediaHeadImageUri, uploadUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                        mPrivateHeadImageUri = null;
                    }
                    File file = new File(mPrivateHeadImageUri == null ? "" : mPrivateHeadImageUri.getPath());
                    String path = "";
                    if (file.exists()) {
                        path = file.getPath();
                        mViewModel.postAdvertise(mViewModel.getTitle(), path);
                        showProgressDialog("正在上传中...请稍候");
                    } else {
                        ToastHelper.showText("图片存储异常");
                    }
                }
            } else {
                // Before Q, the crop tool wrote straight to uploadUri, so that file is uploaded if
                // it exists; a missing file shows the storage-error toast.
                if (resultCode == RESULT_OK) {
                    if (uploadUri != null && !TextUtils.isEmpty(uploadUri.getPath())) {
                        File file = new File(uploadUri.getPath());
                        String path = "";
                        if (file.exists()) {
                            path = file.getPath();
                            mViewModel.postAdvertise(mViewModel.getTitle(), path);
                            showProgressDialog("正在上传中...请稍候");
                        } else {
                            ToastHelper.showText("图片存储异常");

                        }
                    }
                }

            }


        }

        // On Lollipop and later, any result that arrives while fileCallbackArray is set answers
        // it. The answer is null unless the result is an OK REQUEST_FILE_CHOOSER result.
        handlerChoseMedia(requestCode, resultCode, imageReturnedIntent);
        // Forwards every result to the share SDK so it can finish share flows that return to this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, imageReturnedIntent);
    }

    /**
     * Answers the page's pending file input and clears the callback, so the same callback is never
     * answered twice.
     */
    public void handlerChoseMedia(int requestCode, int resultCode, Intent imageReturnedIntent) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Nothing is pending, so results from the upload flow or share flows are ignored here.
            if (fileCallbackArray == null) return;

            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == RESULT_OK) {
                // Any cancelled result, or a result with another request code, leaves results
                // null; the callback still fires, so the page learns that no file was chosen.
                if (requestCode == REQUEST_FILE_CHOOSER) {
                    if (fileCallbackArray == null) return;

                    // A capture with no returned intent uses cameraImagePath. For example,
                    // "file:/…/img_<stamp>_<n>.jpg" becomes a one-element array.
                    if (imageReturnedIntent == null) {
                        // If there is not data, then we may have taken a photo
                        if (cameraImagePath != null) {
                            results = new Uri[]{Uri.parse(cameraImagePath)};
                        }
                    } else {
                        // A data string from the gallery wins over cameraImagePath; if there is
                        // none, the camera file is used.
                        String dataString = imageReturnedIntent.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        } else if (cameraImagePath != null) {
                            results = new Uri[]{Uri.parse(cameraImagePath)};
                        }
                    }
                }
            }
            fileCallbackArray.onReceiveValue(results);
            fileCallbackArray = null;

        } else {
            // Pre-Lollipop path: only chooser results are handled, and only while fileCallback is
            // set.
            if (requestCode == REQUEST_FILE_CHOOSER) { //当之前没有全局的 fileCallback的时候出现报错
                if (fileCallback == null) return;

                // A content Uri is turned into a file Uri through its _data column before it is
                // returned to the page.
                Uri result = imageReturnedIntent == null || resultCode != RESULT_OK ? null : imageReturnedIntent.getData();
                if (result != null) {
                    result = getFilePathFromContentUri(result, getContentResolver());
                }
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        }
    }

    /**
     * Bottom sheet with rows 0 camera, 1 gallery, 2 cancel. The dialog is shown before its window
     * content is replaced, so the custom layout takes over the shown window.
     */
    public void showUploadImgDialog() {
        final String[] items = {
                getString(R.string.update_icon_camera),
                getString(R.string.update_icon_gallery),
                getString(R.string.cancel)
        };
        final AlertDialog dialog = new AlertDialog.Builder(this,
                R.style.CustomBgTransparentDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View view = getLayoutInflater().inflate(R.layout.shop_poplayout, null);
        window.setContentView(view);
        TextView edit_pop_title = view.findViewById(R.id.vipName);
        edit_pop_title.setText("上传照片");
        ListView edit_pop_list = view.findViewById(R.id.shop_pop_listview);
        EditPopItemAdapter menuAdapter = new EditPopItemAdapter(this, items);
        edit_pop_list.setAdapter(menuAdapter);

        edit_pop_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                // Camera: store REQUEST_CAMERA and request permission; onPerGranted then calls
                // takePhoto. Both camera and gallery need mounted external storage; without it, a
                // toast is shown and the sheet stays open because of the return.
                if (which == 0) {
                    String state = Environment.getExternalStorageState();
                    if (TextUtils.equals(state, android.os.Environment.MEDIA_MOUNTED)) {
                        ask_permission_form = REQUEST_CAMERA;
                        appPermissionTask();
                    } else {
                        ToastHelper.showText("未检测到sd卡");
                        return;
                    }
                } else if (which == 1) {
                    String state = Environment.getExternalStorageState();
                    if (TextUtils.equals(state, android.os.Environment.MEDIA_MOUNTED)) {
                        invokePhoto();
                    } else {
                        ToastHelper.showText("未检测到sd卡");
                        return;
                    }
                }
                // Reached for a started camera or gallery action and for the cancel row.
                dialog.dismiss();
            }
        });
    }


    // 调用图库相册
    protected void invokePhoto() {
        // 获取相册列表
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Picks from external images; the chosen Uri comes back on REQUEST_PHOTO and goes to
        // doCropPhoto.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // If no app can pick, the exception is dropped and nothing is shown.
        try {
            startActivityForResult(intent, REQUEST_PHOTO);
        } catch (Exception exception) {
        }
    }

    // 启动照相机
    protected void takePhoto() {
        // The camera writes into a new MediaStore row titled with a yyyy_MM_dd_HH_mm_ss stamp, and
        // the result comes back on REQUEST_CAMERA.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String filename = dateFormat.format(new Date());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, filename);
        // Kept in photoUri as the fallback image for camera results without data.
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Prepares fresh output targets and starts the crop; the cropped image comes back on
     * REQUEST_PICKED.
     */
    protected void doCropPhoto(Uri uri) {
        String fileName = System.currentTimeMillis() + ".jpg";
        File dir = CacheDirUtils.getCacheDir();
        // Both uploadUri and mediaHeadImageUri are renewed before every crop, so each upload reads
        // this crop's output and not an older one.
        uploadUri = Uri.parse("file://" + new File(dir, fileName).toString());
        mediaHeadImageUri = ImageCropper.getInstance().createOutputUri(this);
        Intent intent = ImageCropper.getInstance().createCropIntent(uri, this, uploadUri, mediaHeadImageUri);

        try {
            // ImageCropper returns null when it cannot build a crop intent, for example for a null
            // source Uri, and the user is asked to pick again.
            if (intent == null) {
                ToastHelper.showText("图片异常，请重新选择!");
                return;
            }
            startActivityForResult(intent, REQUEST_PICKED);
        } catch (Exception e) {
        }
    }

    /**
     * Builds a system crop intent that writes a scaled JPEG to uploadUri instead of returning
     * bitmap data, with face detection turned off.
     */
    private Intent getCropImageIntent(Uri photoUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(photoUri, "image/*");
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uploadUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        return intent;
    }

    /**
     * The dialog is made on the first call with that call's message; later calls re-show the same
     * dialog and do not pass their own message.
     */
    public void showProgressDialog(String dialogMessage) {
        // One instance is shared by the loading and upload steps, and dismissProgressDialog closes
        // it.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createLoadingDialog(this, dialogMessage, true);
        }
        loadingDialog.show();
    }

    /**
     * Safe to call when nothing is showing; a dialog that was never created is skipped.
     */
    public void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public String[] getPerList() {
        return CAMERA_PER_LIST;
    }

    @Override
    public boolean isAutoCheckPer() {
        return false;
    }

    @Override
    public void onPerGranted() {
        if (ask_permission_form == REQUEST_CAMERA) {
            takePhoto();
        } else if (ask_permission_form == REQUEST_FACE_DETECTION) {
            jump2FaceDetection();
        }
    }

    public boolean isMustPer() {
        return true;
    }

    public void jump2FaceDetection() {
    }

}
