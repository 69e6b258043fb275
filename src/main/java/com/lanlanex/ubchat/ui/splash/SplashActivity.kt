/*
 * Runs the app's launch screen: it gets privacy consent, resolves the API hosts, initializes push
 * and other SDKs, optionally shows an opening ad, and then routes to the main tabs, login or
 * profile completion. initViews either shows the privacy dialog or starts the domain request
 * directly. The domain result observer sets the ApiUrls hosts and calls initData, which starts the
 * OAID lookup and a one-second fallback timer. jumpToOther is the single navigation gate. It
 * passes only after the OAID callback, the timer or an empty ad list has set its flag, and it acts
 * at most once. With a saved account, the oneKeyInitResult event loads ads first, and the ad
 * countdown triggers the jump when it ends.
 */
package com.lanlanex.ubchat.ui.splash

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import com.lanlanex.ubchat.R
import com.lanlanex.ubchat.application.SdkInitHelper
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.base.AppMemContext
import com.lanlanex.ubchat.common.base.ShowWebActivity
import com.lanlanex.ubchat.common.data.model.BaseUrlEntity
import com.lanlanex.ubchat.common.image.ImageLoaderManager
import com.lanlanex.ubchat.common.network.ApiUrls
import com.lanlanex.ubchat.common.utils.AppUtils
import com.lanlanex.ubchat.common.utils.AppLogger
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader
import com.lanlanex.ubchat.common.utils.CountdownTimer
import com.lanlanex.ubchat.common.utils.JsonUtils
import com.lanlanex.ubchat.common.utils.OaidHelper
import com.lanlanex.ubchat.common.utils.activity.CcProxy
import com.lanlanex.ubchat.common.utils.config.EventTopics
import com.lanlanex.ubchat.common.utils.device.DeviceInfo
import com.lanlanex.ubchat.common.utils.sp.PrefsManager
import com.lanlanex.ubchat.common.utils.sp.SpHelper
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils
import com.lanlanex.ubchat.data.model.AdvertiseEntity
import com.lanlanex.ubchat.ui.main.MainTabActivity
import java.lang.ref.WeakReference
import java.util.Random
import java.util.Timer
import java.util.TimerTask

/**
 * Its flags are shared by UI callbacks, the OAID callback and MyTimerTask, which runs on the
 * Timer's own thread rather than the main thread.
 */
class SplashActivity : AbsLifecycleActivity<SplashViewModel>(), View.OnClickListener {
    /**
     * Created with the no-argument Handler constructor, so its messages run on the looper of the
     * thread that builds the activity. onDestroy removes every pending message.
     */
    private val mHandler: SplashHandler = SplashHandler(this)

    private var mPrivacyStatementDialog: Dialog? = null
    var mPrivacyStatementDialog2: Dialog? = null
    /**
     * uid, nickname, msgtype and rid come from the launch URI's query parameters. goMainTab
     * forwards them as the *_tpns extras, null when absent.
     */
    private var uid: String? = null
    private var nickname: String? = null
    private var msgtype: String? = null
    private var rid: String? = null
    /**
     * Kept as a field so that onDestroy can drop the reference before releasing OaidHelper.
     */
    private var appIdsUpdater: OaidHelper.OaidCallback? = null
    /**
     * isOaidOk and isTimeOut are the two ways past the first check in jumpToOther; at least one of
     * them must be true.
     */
    private var isOaidOk = false
    private var isTimeOut = false
    /**
     * Makes sure goLoginActivity starts the login screen only once.
     */
    private var isGoLogin = false
    /**
     * Both are lazy, so the Timer thread exists only after first use. onDestroy touches both, so
     * they are created there if initData never ran.
     */
    private val mTimer: Timer by lazy { Timer() }
    private val mTimerTask: MyTimerTask by lazy { MyTimerTask() }

    /**
     * 是否已开始跳转
     */
    private var isJumpToOtherDoing = false

    /**
     * 是否获取广告相关信息
     */
    private var isGetAdData: Boolean = false

    private var mAdvertiseEntity: AdvertiseEntity? = null

    /**
     * Created in initViews and set to null by cancelAdTimer and onDestroy. handlerAdData
     * dereferences it with !!, so it must run before either of those.
     */
    private var rxAdTimer: CountdownTimer? = null
    private var isAdOnClick: Boolean = false
    /**
     * Chooses which entry of the ad list is shown.
     */
    private var mRandom: Random? = null

    /**
     * 广告的跳转类型
     */
    companion object {
        /**
         * h5
         */
        const val AD_JUMP_H5 = "1"

        /**
         * 直播间
         */
        const val AD_JUMP_ROOM = "2"

        /**
         * 内部
         */
        const val AD_JUMP_PAGE = "3"

        /**
         * 个人主页
         */
        const val AD_JUMP_PEOPLE = "4"

        /**
         * 进入主tab页面无广告
         */
        private const val ENTER_MAIN_TAB_NO_AD = 4
        private const val WAIT_AD_TIME = 800
    }

    override fun getLayoutId(): Int {
        return R.layout.splash_activity
    }

    /**
     * Tapping the ad marks it clicked so the countdown no longer auto-jumps. Skip tries to
     * navigate first and then stops the countdown.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.iv_splash) {
            isAdOnClick = true
            adJumpHandle()
        } else if (v.id == R.id.tv_skip) {
            jumpToOther()
            cancelAdTimer()
        }
    }

    private fun getAdvertiseInfo() {
        mViewModel?.loadOpenAppAd()
    }

    /**
     * The countdown runs for down_time + 1 and shows each tick minus one. For example, down_time
     * "3" starts a count of 4, and a tick of 1 displays 0 and triggers the jump. A non-numeric
     * down_time makes parseInt throw NumberFormatException.
     */
    private fun handlerAdData() {
        rxAdTimer!!.start((Integer.parseInt(mAdvertiseEntity!!.down_time) + 1).toLong()) { t: Long? ->
            val skipTime = (t!! - 1).toInt()
            if (skipTime != 0) {
                findViewById<TextView?>(R.id.tv_skip)?.text = "跳过广告 $skipTime"
            } else if (!isAdOnClick) {
                findViewById<TextView?>(R.id.tv_skip)?.text = "跳过广告 $skipTime"
                jumpToOther()
            }
        }
    }

    /**
     * Dispatches on ad_type. H5 opens the link with a versions query and stops the countdown
     * without navigating; onResume later jumps because isAdOnClick is still set. ROOM acts only on
     * a real click and stores the ad's rid in AppMemContext.tokenCoin before navigating. PAGE and
     * PEOPLE clear isAdOnClick, so the countdown still auto-jumps.
     */
    private fun adJumpHandle() {
        if (mAdvertiseEntity == null) return
        when (mAdvertiseEntity?.ad_type) {
            AD_JUMP_H5 -> {
                ShowWebActivity.start(
                    this@SplashActivity,
                    mAdvertiseEntity?.link_url,
                    "versions=${AppUtils.getVersionName()}",
                    false
                )
                //跳转到H5
                cancelAdTimer()
            }
            AD_JUMP_ROOM -> {
                if (!isAdOnClick) return
                //房间  跳转到直播
                AppMemContext.tokenCoin = mAdvertiseEntity!!.rid
                jumpToOther()
                cancelAdTimer()
            }
            AD_JUMP_PAGE -> {
                isAdOnClick = false
            }
            AD_JUMP_PEOPLE -> {
                isAdOnClick = false
            }
            else -> {
            }
        }
    }

    /**
     * Idempotent: it is safe to call when the countdown was never started or has already been
     * cancelled.
     */
    private fun cancelAdTimer() {
        if (rxAdTimer != null) {
            rxAdTimer!!.cancel()
        }
        rxAdTimer = null
    }

    /**
     * Reads deep-link data, wires the two click targets and creates the ad countdown and random
     * source. It then branches on whether consent was already recorded.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        StatisticsUtils.onEvent("dssSplash")
        AppMemContext.isBackground = false
        if (AppMemContext.isFirstOpen) {
            CcProxy.goDismissFloat()
        }
        val data = intent.data
        AppLogger.logInfo("onCreate_get_data_uri", "onCreate get data uri: $data")
        // Clearing intent.data after reading means later reads in this activity, such as the log
        // in onDestroy, see null.
        if (data != null) {
            uid = data.getQueryParameter("uid")
            nickname = data.getQueryParameter("nickname")
            msgtype = data.getQueryParameter("msgtype")
            rid = data.getQueryParameter("rid")
            intent.data = null
        }

        findViewById<ImageView>(R.id.iv_splash).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_skip).setOnClickListener(this)
        rxAdTimer = CountdownTimer()
        mRandom = Random()
        // isFirstOpen becomes true only when the privacy dialog is accepted. False means consent
        // is still needed, so the domain request waits for onAgree.
        if (!AppMemContext.isFirstOpen) {
            showPrivacyStatementDialog1()
        } else {
            mViewModel?.retryDomainRequest()
        }
    }

    /**
     * Only on API 26 and above. Below that, navigation depends on MyTimerTask setting isTimeOut
     * after one second.
     */
    private fun getOaId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appIdsUpdater =
                OaidHelper.OaidCallback { supported: Boolean, oaId: String? ->
                    if (supported) {
                        if (!TextUtils.isEmpty(oaId)) {
                            DeviceInfo.getInstance().info.oaid = oaId
                            DeviceInfo.getInstance().saveDeviceIdIfAbsent()
                        }
                        mTimer.cancel()
                        mTimerTask.cancel()
                        isOaidOk = true
                        // When an account is saved, navigation waits for the one-key init result or
                        // ad flow rather than jumping here.
                        if (!AppMemContext.isAccountSaved()) {
                            jumpToOther()
                        }
                    }
                }
            OaidHelper.getInstance().setCallback(appIdsUpdater)
            OaidHelper.getInstance().fetchOaid(application)
        }
    }

    /**
     * Runs only from the domain observer, once the hosts are set. It marks consent as active, then
     * does SDK pre-init, push vendor setup and registration, notification channel creation and
     * full SDK init. After that it starts the OAID lookup with the timer, then the config and
     * token checks.
     */
    private fun initData() {
        AppMemContext.isAgreed = true
        SdkInitHelper.preInit(AppMemContext.application)
        XGPushConfig.enableDebug(AppMemContext.application, false)
        XGPushConfig.setMiPushAppId(AppMemContext.application, "YOUR_MIPUSH_APP_ID")
        XGPushConfig.setMiPushAppKey(AppMemContext.application, "YOUR_MIPUSH_APP_KEY")
        XGPushConfig.enableOtherPush(AppMemContext.application, true)
        //设置魅族APPID和APPKEY
        XGPushConfig.setMzPushAppId(AppMemContext.application, "YOUR_MZPUSH_APP_ID")
        XGPushConfig.setMzPushAppKey(
            AppMemContext.application,
            "YOUR_MZPUSH_APP_KEY"
        )
        XGPushConfig.setOppoPushAppId(
            AppMemContext.application,
            "YOUR_OPPOPUSH_APP_ID"
        )
        XGPushConfig.setOppoPushAppKey(
            AppMemContext.application,
            "YOUR_OPPOPUSH_APP_KEY"
        )

        XGPushManager.registerPush(
            AppMemContext.application,
            object : XGIOperateCallback {
                override fun onSuccess(data: Any, flag: Int) {
                }

                override fun onFail(data: Any?, errCode: Int, msg: String?) {
                }
            })

        // Creates the default_message channel with a custom sound, addressed as an
        // android.resource URI to a raw resource.
        val notificationChannelId = "default_message"
        val ringUrl =
            Uri.parse("android.resource://" + AppMemContext.application?.packageName + "/" + R.raw.ruanqing)
        XGPushManager.createNotificationChannel(
            AppMemContext.application, notificationChannelId, "默认通知", true, true, true,
            ringUrl
        )
        SdkInitHelper.init(application)
        DeviceInfo.getInstance().refreshMacInfo()
        mViewModel?.checkJgPush()
        getOaId()
        CcProxy.updateUserInfo()
        // The one-second fallback: if the OAID has not arrived by then, MyTimerTask opens the
        // navigation gate instead.
        mTimer.schedule(mTimerTask, 1000)
        mViewModel?.loadAppConfig()
        StatisticsUtils.onEvent("901")
        mViewModel?.checkToken()
    }

    /**
     * Four subscriptions drive the flow: the domain result, an external finish request, the
     * one-key init result and the ad list.
     */
    override fun dataObserver() {
        super.dataObserver()
        LiveBus.getInstance().getEvent(
            mViewModel?.domainRequestKey,
            BaseUrlEntity::class.java
        )
            .observe(
                this, Observer {
                    // A null result is treated as a failed domain request. The hosts are restored
                    // from the last cached JSON under "domain"; if no cache exists, ApiUrls keeps
                    // its current values. Both branches go on to initData, and any exception from
                    // it is only logged.
                    if (null == it) {
                        val urlStr = SpHelper.getInstance().getString("domain") ?: ""
                        if (!TextUtils.isEmpty(urlStr)) {
                            val urlEntity = JsonUtils.fromJson(urlStr, BaseUrlEntity::class.java)
                            ApiUrls.defaultApiHost = "https://" + urlEntity.api_url
                            ApiUrls.ubanHost = "https://" + urlEntity.uban_url
                            ApiUrls.h5Host = "https://" + urlEntity.h5_url
                            ApiUrls.payHost = "https://" + urlEntity.pay_url
                            ApiUrls.staticHost = "https://" + urlEntity.static_url
                            // The image CDN host is built with http, while every other host uses
                            // https.
                            ApiUrls.imgCdnHost = "http://" + urlEntity.img_url
                        }
                        try {
                            initData()
                        } catch (ex: Exception) {
                            AppLogger.logError("hahaha", "initData:" + ex.localizedMessage)
                        }
                    } else {
                        // A successful result is cached so that a later failed request can restore
                        // the same hosts.
                        SpHelper.getInstance().putString("domain", JsonUtils.toJson(it))
                        ApiUrls.defaultApiHost = "https://" + it.api_url
                        ApiUrls.ubanHost = "https://" + it.uban_url
                        ApiUrls.h5Host = "https://" + it.h5_url
                        ApiUrls.payHost = "https://" + it.pay_url
                        ApiUrls.staticHost = "https://" + it.static_url
                        ApiUrls.imgCdnHost = "http://" + it.img_url
                        try {
                            initData()
                        } catch (ex: Exception) {
                            AppLogger.logError("hahaha", "initData:" + ex.localizedMessage)
                        }
                    }
                })
        // Lets other screens close the splash through a LiveBus event. The isFinishing check
        // avoids a second finish.
        LiveBus.getInstance().getEvent("splash_activity", String::class.java)
            .observe(
                this,
                Observer<String?> {
                    AppLogger.logError("----- splash finish ------")
                    if (!isFinishing) {
                        finish()
                    }
                })

        // The posted value is ignored. A saved account leads to loading the opening ad; otherwise
        // the flow navigates directly.
        LiveBus.getInstance().getLiveData(EventTopics.oneKeyInitResult, Int::class.java)
            .observe(this, Observer {
                if (AppMemContext.isAccountSaved()) {
                    getAdvertiseInfo()
                } else {
                    jumpToOther()
                }
            })

        LiveBus.getInstance().getLiveData(EventTopics.KEY_ADVERTISE_LIST, List::class.java)
            .observe(this, Observer {
                // An empty or null list sets isTimeOut so the gate in jumpToOther opens even
                // without an OAID.
                val data = it ?: listOf<Any>()
                if (data.isEmpty()) {
                    //如果广告数据为空
                    isTimeOut = true
                    jumpToOther()
                    return@Observer
                }
                // nextInt(size) gives an index from 0 to size - 1. For example, three ads give
                // index 0, 1 or 2.
                val index = mRandom!!.nextInt(data.size);
                mAdvertiseEntity = data[index] as AdvertiseEntity
                if (mAdvertiseEntity != null) {
                    // An ad without pic_url is skipped, and the flow goes straight on. Otherwise
                    // the image is requested at screen width, both views are shown and the
                    // countdown starts.
                    if (!TextUtils.isEmpty(mAdvertiseEntity!!.pic_url)) {
                        ImageLoaderManager.getInstance().loadDrawableImage(
                            this, AvatarFrameLoader.buildImageUrl(
                                mAdvertiseEntity!!.pic_url,
                                0, ScreenUtils.getScreenWidth(), "?imageView2/0/h/"
                            ),
                            findViewById(R.id.iv_splash)
                        )
                        findViewById<TextView?>(R.id.tv_skip)?.visibility = View.VISIBLE
                        findViewById<ImageView?>(R.id.iv_splash)?.visibility = View.VISIBLE
                        handlerAdData()
                    } else {
                        jumpToOther()
                    }
                } else {
                    jumpToOther()
                }
            })
    }


    /**
     * 跳转到其他页面(登录/主页)
     */
    private fun jumpToOther() {
        if (!isTimeOut && !isOaidOk) {
            return
        }
        if (!AppMemContext.isNotified) return
        if (isJumpToOtherDoing) {
            return
        }
        isJumpToOtherDoing = true
        //判断是否需要补全资料
        val user = AppMemContext.getUserEntity()
        //用户存在，但用户的资料信息是0，表示用户未完善个人资料
        if (user != null && user.is_perfect == 0) {
            CcProxy.startVerifyCodeWithCallback { _, _ ->
                getSharedPreferences("bind_yzm", 0)
                    .edit().putBoolean("bind_choose", false).apply()
            }
        } else {
            // With privacy accepted, the main tab opens through the handler after 800 ms.
            // SplashHandler then calls goMainTab unless isGetAdData is set.
            if (mViewModel?.isPrivacyAccepted() == true) {
                mHandler.sendEmptyMessageDelayed(ENTER_MAIN_TAB_NO_AD, 800)
            } else {
                if (isGoLogin) {
                    return
                }
                isGoLogin = true
                goLoginActivity()
            }
        }
    }

    /**
     * Requires isAgreed, which initData sets. hasJumpToMain keeps a second delayed message from
     * starting MainTabActivity twice.
     */
    private fun goMainTab() {
        if (!AppMemContext.isAgreed) {
            return
        }
        if (hasJumpToMain) {
            return
        }
        hasJumpToMain = true
        val intent = Intent(this@SplashActivity, MainTabActivity::class.java)
        val intent1 = getIntent()
        if (intent1 != null) {
            val offlineType = intent1.getIntExtra("offlineType", -1)
            AppLogger.logDebug("离线消息", "offlineType:$offlineType")
            // offlineType 1 copies the notification JSON through unchanged. Any other value asks
            // CcProxy for IM offline data, and a non-empty result is forwarded as offlineType 2.
            if (offlineType == 1) {
                intent.putExtra("offlineType", offlineType)
                val jsonData = intent1.getStringExtra("notify_json")
                intent.putExtra("notify_json", jsonData)
                AppLogger.logDebug("离线消息", "splashActivity jsonData:$jsonData")
            } else {
                //非通知 离线消息
                val jsonData = CcProxy.getImOfflineData(intent1)
                AppLogger.logDebug("离线消息", "msgImInfo:=$jsonData")
                if (!TextUtils.isEmpty(jsonData)) {
                    intent.putExtra("offlineType", 2)
                    intent.putExtra("notify_json", jsonData)
                }
            }
        }
        intent.putExtra("uid_tpns", uid)
        intent.putExtra("nickname_tpns", nickname)
        intent.putExtra("msgtype_tpns", msgtype)
        intent.putExtra("rid_tpns", rid)
        startActivity(intent)
        finish()
    }


    //跳转登陆
    private fun goLoginActivity() {
        CcProxy.startUserLogin()
        finish()
    }

    /**
     * The WeakReference keeps a pending delayed message from holding the activity. If the activity
     * was collected, the message is dropped.
     */
    class SplashHandler(splashActivity: SplashActivity) : Handler() {
        private val weakReference: WeakReference<SplashActivity?> =
            WeakReference(splashActivity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val splashActivity = weakReference.get()
            when (msg.what) {
                ENTER_MAIN_TAB_NO_AD -> {
                    splashActivity ?: return
                    if (!splashActivity.isGetAdData) {
                        splashActivity.goMainTab()
                    }
                }
                else -> {
                }
            }
        }

    }

    /**
     * 处理用户拒绝隐私政策
     */
    private inner class InPrivacyDialogCallbackImpl(activity: SplashActivity) :
        InPrivacyDialogs.InPrivacyDialogCallback {
        override fun onAgree() {
            if (mPrivacyStatementDialog2 != null) {
                mPrivacyStatementDialog2!!.dismiss()
            }
            showPrivacyStatementDialog1()
        }

        override fun onDeny() {
        }
    }

    /**
     * Set only by goMainTab.
     */
    private var hasJumpToMain = false;

    //隐私政策弹窗
    private fun showPrivacyStatementDialog1() {
        mPrivacyStatementDialog = PrivacyDialogs.PrivacyDialog(
            this@SplashActivity,
            object : PrivacyDialogs.PrivacyDialogCallback {
                override fun onAgree() {
                    if (mPrivacyStatementDialog != null) {
                        mPrivacyStatementDialog!!.dismiss()
                    }
                    PrefsManager.getInstance().privacyAgreed = true
                    AppMemContext.isFirstOpen = true
                    mViewModel?.retryDomainRequest()
                    SdkInitHelper.initRuntime(application)
                }

                override fun onDeny() {
                    if (mPrivacyStatementDialog != null) {
                        mPrivacyStatementDialog!!.dismiss()
                    }
                    mPrivacyStatementDialog2 =
                        InPrivacyDialogs.InPrivacyDialog(
                            this@SplashActivity,
                            InPrivacyDialogCallbackImpl(
                                this@SplashActivity
                            )
                        ).create()
                    if (mPrivacyStatementDialog2 != null) {
                        mPrivacyStatementDialog2!!.show()
                    }
                }

            }).create()
        mPrivacyStatementDialog?.show()

    }

    /**
     * Light status-bar icons, with no keyboard adjustment.
     */
    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .keyboardEnable(false).init()
    }

    /**
     * After an ad click opened another screen, returning here completes navigation and stops the
     * countdown. Otherwise it does nothing.
     */
    override fun onResume() {
        super.onResume()
        if (isAdOnClick) {
            jumpToOther()
            cancelAdTimer()
        }
    }

    /**
     * Removes the pending main-tab message so nothing navigates after destruction. It also stops
     * the fallback timer, lets OaidHelper release its resources and cancels the ad countdown.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppLogger.logError("SplashActivity", "-----onDestroy-----")
        mHandler.removeCallbacksAndMessages(null)
        mTimer.purge()
        mTimer.cancel()
        mTimerTask.cancel()
        if (appIdsUpdater != null) {
            appIdsUpdater = null
        }
        OaidHelper.getInstance().release()
        if (rxAdTimer != null) rxAdTimer!!.cancel()
        rxAdTimer = null

        val intent = intent
        if (intent != null) {
            intent.data = null
        }

        AppLogger.logInfo("onCreate_get_data_uri", "onDestory " + getIntent().data)

    }

    /**
     * Runs once, one second after initData, on the Timer thread. It saves a device ID if none is
     * stored yet and opens the gate. With a saved account, navigation still waits for
     * oneKeyInitResult.
     */
    private inner class MyTimerTask : TimerTask() {
        override fun run() {
            AppLogger.logError("SplashActivity", "-----mTimerTask-----")
            DeviceInfo.getInstance().saveDeviceIdIfAbsent()
            isTimeOut = true
            if (!AppMemContext.isAccountSaved()) {
                jumpToOther()
            }
        }
    }
}
