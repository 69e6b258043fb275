/*
 * Shows a web page in an AgentWeb view and lets that page drive the room flow through a JavaScript
 * bridge named "myFun". Bridge calls open user profiles, open further pages, report statistics
 * events, or pick a room to enter. Before entering a room, the code checks the global room state
 * in AppConfig. The room id chosen last is kept in mRid, which the tip dialog and both LiveBus
 * observers read later. Lock-status and password replies arrive on LiveBus under the view model's
 * roomCreator and roomKey keys, and each reply path ends by closing the room and finishing the
 * activity.
 */
package com.lanlanex.ubchat.livehall.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppConfig;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.LockStatusEntity;
import com.lanlanex.ubchat.common.data.model.WebViewBuryingPointEntity;
import com.lanlanex.ubchat.common.data.model.WebViewHeaderEntity;
import com.lanlanex.ubchat.common.dialog.MessageDialogs;
import com.lanlanex.ubchat.common.dialog.LockInputDialogs;
import com.lanlanex.ubchat.common.utils.AssetUtils;
import com.lanlanex.ubchat.common.utils.router.ChatLauncher;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.livehall.R;
import com.lanlanex.ubchat.livehall.ui.vm.BuildRoomViewModel;

public class PlanListWebViewActivity extends AbsLifecycleActivity<BuildRoomViewModel> {
    private AgentWeb mAgentWeb;
    /**
     * Password dialog saved in its onConfirm, so the roomKey observer can dismiss it once the
     * server answers.
     */
    private BaseDialog mBaseDialog;
    private ImageView ivLoading;
    /**
     * Room id last chosen by the page; it starts empty and is set before every jump so later
     * callbacks act on the same room.
     */
    private String mRid = "";
    /**
     * Overlay holding the spinner; it stays visible until the page reports full progress.
     */
    private RelativeLayout ly_rely;


    @Override
    public int getLayoutId() {
        return R.layout.hall_paln_list_webview_activity;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ViewGroup viewGroup = findViewById(R.id.rootView);
        ivLoading = findViewById(R.id.iv_loads);
        ly_rely = findViewById(R.id.ly_rely);
        // A linear interpolator keeps the loading spin at an even speed, with no easing at the
        // start or end of each cycle.
        Animation animation = AnimationUtils.loadAnimation(this, com.lanlanex.ubchat.common.R.anim.anim_loading);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        ivLoading.startAnimation(animation);
        // Set by open(); if the activity is started some other way, the extra may be absent.
        String url = getIntent().getStringExtra("url");
        // A layout size of -1 is MATCH_PARENT, so the web view fills rootView.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(viewGroup, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        // Only progress 100 hides the overlay; every lower value leaves the
                        // spinner running.
                        if (newProgress == 100) {
                            //加载完成，取消加载框动画
                            ivLoading.clearAnimation();
                            //隐藏加载框
                            ly_rely.setVisibility(View.GONE);
                        }
                        Log.e("HHH55", "" + newProgress);
                    }
                }).createAgentWeb().ready().go(url);
        // Page scripts reach the JsBridge methods under the name "myFun", for example
        // myFun.headClick(json).
        mAgentWeb.getJsInterfaceHolder().addJavaObject("myFun", new JsBridge());
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        // This is a static WebView setting, so it turns off remote debugging for every WebView in
        // the process, not just this one.
        webView.setWebContentsDebuggingEnabled(false);
    }

    /**
     * Picks how to enter a room. Example: rid "12" with currentRoomId 12 and a live room goes to
     * dumpLiveRoom. With currentRoomId 0, it enters room 12 directly. With currentRoomId 7 and
     * linkMicState 0, it leaves 7, clears room data, then enters 12. With any other linkMicState,
     * it asks the user first.
     */
    private void jump(String rid, int uid) {
        // Prefixing "" turns both sides into strings, so a String id can be compared with the
        // numeric current id.
        if (TextUtils.equals("" + rid, "" + AppConfig.currentRoomId)) {
            if (AppConfig.isRoomAlive) {
                dumpLiveRoom(uid);
            } else {
                ChatLauncher.enterRoom(String.valueOf(rid), mViewModel.roomCreator);
            }
        } else {
            if (AppConfig.currentRoomId == 0) {
                ChatLauncher.enterRoom(String.valueOf(rid), mViewModel.roomCreator);
            } else {
                if (AppConfig.linkMicState == 0) {
                    ChatLauncher.leaveRoom();
                    ChatLauncher.clearRoomData();
                    ChatLauncher.enterRoom(String.valueOf(rid), mViewModel.roomCreator);
                } else {
                    // Bridge calls arrive on the WebView's JavaScript thread, so the dialog has to
                    // be posted to the UI thread.
                    runOnUiThread(() -> showTipDIalog());
                }
            }
        }
    }

    /**
     * A uid of 2 leaves the room open; both callers here pass 1, so the room is always closed.
     */
    private void dumpLiveRoom(int uid) {
        if (uid != 2) {
            // Reads mRid, not a parameter, so mRid must already hold a numeric id; otherwise
            // parseInt throws NumberFormatException.
            ChatLauncher.closeRoom(Integer.parseInt(mRid), 1);
        }
    }

    /**
     * Its methods run on a WebView background thread, not on the main thread.
     */
    class JsBridge {
        @JavascriptInterface
        public void finishWeb() {
            finish();
        }

        @JavascriptInterface
        public void bangdanLivingClick(String rid) {
            Log.e("lzyh5data", rid);
            // Stored before jump, because the tip dialog's cancel path reads mRid later.
            mRid = rid;
            jump(mRid, 1);
        }

        @JavascriptInterface
        public void bangdanHeaderClick(String uid) {
            ChatLauncher.openUserProfile(String.valueOf(uid));
        }

        @JavascriptInterface
        public void bangdanExplainClick(String url) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            ChatLauncher.openWebPage(bundle);
        }

        @JavascriptInterface
        public void UMStatistic(String event) {
            // The event argument is JSON; only its msg field is passed on as the statistics event.
            WebViewBuryingPointEntity entity = AssetUtils.fromJson(event, WebViewBuryingPointEntity.class);
            String analysis = entity.getMsg();
            StatisticsUtils.reportEvent(analysis);
        }

        @JavascriptInterface
        public void headClick(String valus) {
            Log.e("----kkk", valus);
            // A state of 0 opens the profile for uid, and 1 enters room rid; any other state does
            // nothing.
            WebViewHeaderEntity entity = AssetUtils.fromJson(valus, WebViewHeaderEntity.class);
            String rid = entity.getRid();
            String toUid = entity.getUid();
            int state = entity.getState();
            if (state == 0) {
                ChatLauncher.openUserProfile(String.valueOf(toUid));
            } else if (state == 1) {
                mRid = rid;
                jump(mRid, 1);
            }
        }
    }

    /**
     * 显示提示弹框
     */
    private void showTipDIalog() {
        // Cannot be dismissed by tapping outside, so the user must pick. Confirm keeps the current
        // room, and cancel switches to mRid.
        new MessageDialogs.MessageBuilder(this)
                .setTitle(null)
                .setMessage(getMessage())
                .setConfirmText("留在直播间")
                .setCancelText("退出")
                .setCancelable(false)
                .setConfirmListener(new MessageDialogs.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // Clears the mic-link flag, then runs the same leave, clear and enter
                        // sequence that jump uses when no mic is linked.
                        AppConfig.isMicLinked = false;
                        dialog.dismiss();
                        ChatLauncher.leaveRoom();
                        ChatLauncher.clearRoomData();
                        ChatLauncher.enterRoom(String.valueOf(mRid), mViewModel.roomCreator);
                    }
                }).show();
    }

    /**
     * Maps linkMicState to the prompt text. A state of 1 or 2 gets a specific warning, and values
     * above 2 give an empty message.
     */
    private String getMessage() {
        String tipsMessage;
        switch (AppConfig.linkMicState) {
            case 0:
                tipsMessage = null;
                break;
            case 1:
                tipsMessage = "退出后将断开连麦，是否退出房间?";
                break;
            case 2:
                tipsMessage = "将断开连麦并于3分钟后关闭直播间，是否退出？";
                break;
            default:
                tipsMessage = "";
                break;
        }
        return tipsMessage;
    }


    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Listens on roomCreator, the same key that enterRoom receives, for the lock status of the
        // chosen room.
        LiveBus.getDefault().subscribe(mViewModel.roomCreator, LockStatusEntity.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleLockStatus((LockStatusEntity) o);
            }

            public void handleLockStatus(LockStatusEntity lockStatusEntity) {
                if (lockStatusEntity == null) {
                    return;
                }
                // A null or empty is_lock is ignored, and no dialog is shown.
                if (TextUtils.isEmpty(lockStatusEntity.getIs_lock())) {
                    return;
                }
                // "0" closes mRid's room and finishes; any other value asks for the room password.
                if ("0".equals(lockStatusEntity.getIs_lock())) {
                    ChatLauncher.closeRoom(Integer.parseInt(mRid), 1);
                    finish();
                } else {
                    new LockInputDialogs.PasswordBuilder(PlanListWebViewActivity.this)
                            .setListener(new LockInputDialogs.PasswordListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog, String action) {
                                    mBaseDialog = dialog;
                                    // The answer comes back on roomKey and is handled by the
                                    // second observer.
                                    ChatLauncher.submitRoomPassword(String.valueOf(mRid), action, mViewModel.roomKey);
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        });

        // When the password reply arrives, it dismisses the saved dialog, shows any server
        // message, closes mRid's room and finishes.
        LiveBus.getDefault().subscribe(mViewModel.roomKey, BaseResponse.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleResponse((BaseResponse) o);
            }

            public void handleResponse(BaseResponse baseResponse) {
                if (baseResponse == null) {
                    return;
                }
                mBaseDialog.dismiss();
                if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                    ToastUtils.showShort(baseResponse.getMessage());
                }
                ChatLauncher.closeRoom(Integer.parseInt(mRid), 1);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the AgentWeb view after the activity's own teardown.
        mAgentWeb.destroy();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    /**
     * Entry point that passes the page url as the "url" extra read in initViews.
     */
    public static void open(Context context, String url) {
        Intent intent = new Intent(context, PlanListWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
