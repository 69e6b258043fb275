/*
 * Runs the main tabbed screen shown after login. It builds five tab fragments through CcProxy,
 * adds them to one container a single time, and then switches tabs only by showing one fragment
 * and hiding the rest. Most of the work is driven by LiveBus topics: view-model replies and other
 * screens post to them, and the observers react by chaining further requests. One startup chain
 * runs from the update-check reply to the fate config and then to the notification-permission
 * prompt. A second chain runs from config polling to the young-mode reply, then to pending room or
 * push handling and the config or meal request. The unread counters and the `AppMemContext` flags
 * are state shared across these observers.
 */
package com.lanlanex.ubchat.ui.main

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.blankj.utilcode.util.GsonUtils
import com.gyf.immersionbar.ImmersionBar
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import com.umeng.analytics.MobclickAgent
import com.lanlanex.ubchat.R
import com.lanlanex.ubchat.application.ActivityManager
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.base.AppMemContext
import com.lanlanex.ubchat.common.base.ShowWebActivity
import com.lanlanex.ubchat.common.data.model.AppInfoEntity
import com.lanlanex.ubchat.common.data.model.BaseResponse
import com.lanlanex.ubchat.common.data.model.ChooseRecommendRoomEntity
import com.lanlanex.ubchat.common.data.model.ChooseYoungBoyEntity
import com.lanlanex.ubchat.common.data.model.FateConfigEntity
import com.lanlanex.ubchat.common.data.model.IsForceIntoRoomEntity
import com.lanlanex.ubchat.common.data.model.LockStatusEntity
import com.lanlanex.ubchat.common.data.repository.AccountManager
import com.lanlanex.ubchat.common.dialog.GeneralDialog
import com.lanlanex.ubchat.common.dialog.GeneralTipDialog
import com.lanlanex.ubchat.common.dialog.UpdateAppDialog
import com.lanlanex.ubchat.common.utils.AppLogger
import com.lanlanex.ubchat.common.utils.AppUtils
import com.lanlanex.ubchat.common.utils.JsonUtils
import com.lanlanex.ubchat.common.utils.NumberUtils
import com.lanlanex.ubchat.common.utils.RoomSwitcher
import com.lanlanex.ubchat.common.utils.TimeUtil
import com.lanlanex.ubchat.common.utils.TimeUtils
import com.lanlanex.ubchat.common.utils.ToastHelper
import com.lanlanex.ubchat.common.utils.UiUtils
import com.lanlanex.ubchat.common.utils.activity.CcProxy
import com.lanlanex.ubchat.common.utils.config.EventTopics
import com.lanlanex.ubchat.common.utils.config.UrlConfig
import com.lanlanex.ubchat.common.utils.sp.SettingPrefs
import com.lanlanex.ubchat.common.utils.sp.SpHelper
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils
import com.lanlanex.ubchat.data.model.NotificeMaintabEntiry
import com.lanlanex.ubchat.data.model.NotifyRoomEntity
import com.lanlanex.ubchat.ui.splash.RoomRecommendDialogs
import com.lanlanex.ubchat.ui.splash.YongBoyDialogs
import com.lanlanex.ubchat.ui.weiget.FanqieMainTabView
import com.lanlanex.ubchat.ui.weiget.TabData
import q.rorbin.badgeview.QBadgeView
import java.io.File
import kotlin.system.exitProcess

/**
 * app首页
 */
class MainTabActivity : AbsLifecycleActivity<MainTabViewModel>() {

    companion object {
        const val KEK_CLOSE_MAIN_TAB = "close_main"

        /**
         * Holds the newest instance. `onCreate` finishes any instance stored here before replacing
         * it, so relaunching the main screen replaces the old one instead of stacking on it.
         */
        var activity: MainTabActivity? = null
    }


    /**
     * Set to true by `eventTopic51`. When it is true by the time the 3-second delayed update check
     * in `initViews` fires, that check is skipped.
     */
    private var typePck: Boolean = false
    /**
     * Passed as the argument to `checkUpdate` and also observed in `dataObserver` as the LiveBus
     * topic that carries the `AppInfoEntity` reply, so both uses depend on this one string.
     */
    private val CHECK_UPDATA_VERSION = "check_updata_version"
    /**
     * Time of the last back press that showed the exit toast. A second press within 2000 ms of it
     * exits the app.
     */
    private var lastBackTime: Long = 0
    private lateinit var transaction: FragmentTransaction
    /**
     * Unread counters fed by `eventTopic4`, `eventTopic14`, `eventTopic13` and `eventTopic12`.
     * Only `msgUnreadNum` reaches the app badge and the message-tab counter in
     * `updateBadgeNumber`; the other three are only stored, logged, or reset.
     */
    private var msgUnreadNum: Int = 0
    private var activityUnreadNum: Int = 0
    private var helperUnreadNum: Int = 0
    private var noticeUnreadNum: Int = 0
    /**
     * Tab fragments in tab order: 0 room list, 1 party, 2 square, 3 messages, 4 mine. Positions
     * from the tab view, `eventTopic88` and `handleIntent` index straight into this list, so it
     * must hold exactly five entries. An entry is null when CcProxy returned no fragment.
     */
    private val fragments: MutableList<Fragment?> = ArrayList(5)
    /**
     * Created in `initQBadgeView`, which `initViews` reaches only when all five fragments exist.
     * It is bound to the square tab icon.
     */
    private lateinit var mDynamicBadge: QBadgeView
    /**
     * The no-argument `Handler` uses the looper of the thread that builds the activity, which is
     * the main thread, so every posted block here runs on the UI thread.
     */
    private val mHandler = Handler()
    /**
     * Kept as a single field so that `removeCallbacks` can find and drop the pending copy before a
     * new one is posted.
     */
    private val checkConfig = Runnable {
        checkConfig()
    }

    /**
     * Polls every 3 seconds while "assistant_uid" (the app config) is still empty; once it is
     * stored, asks the view model for young-mode data. onResume starts it again.
     */
    private fun checkConfig() {
        // Clearing first means that repeated `onResume` calls, together with the self-repost
        // below, never leave more than one poll pending at a time.
        mHandler.removeCallbacks(checkConfig)
        val assistantUid = SpHelper.getInstance().getString("assistant_uid")
        if (TextUtils.isEmpty(assistantUid)) {
            mHandler.postDelayed(checkConfig, 3 * 1000)
        } else {
            // The reply comes back on `chooseYoungBoyTopic` and is handled in `dataObserver`; that
            // handler is what runs `initDatas` and the config or meal request.
            mViewModel?.chooseYoungBoyData()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        StatisticsUtils.onEvent("dssMain_tabActivity")

        // Posts 0 to the `phone_act_finish` topic; `closeLoginPage` posts the same value again
        // later in this method.
        LiveBus.getInstance().postValue("phone_act_finish", 0)
        // Reset on every creation. The `CHECK_UPDATA_VERSION` observer adds one for each update
        // reply it receives.
        AppMemContext.remainSeconds = 0
        initEvent()
        initData(savedInstanceState)
        // When a fragment was missing, `initData` has already called `finish()` and returned
        // without committing. Stopping here keeps intent handling, badge binding and the startup
        // requests from running on a screen that is closing.
        if (fragments.contains(null)) return
        // Needs the fragments committed and tab 0 shown, because its branches call `switchTo`. It
        // may itself relaunch the app and finish when no account is logged in.
        handleIntent()
        initQBadgeView()
        closeLoginPage()

        // The update reply starts the chain `showHeartBeatDialog` → `eventTopic49` →
        // `checkNotifiPer`. If `typePck` is already true at this point, none of that chain starts
        // from here; `eventTopic50` can still start it later.
        mHandler.postDelayed({
            if (!typePck) {
                mViewModel?.checkUpdate(CHECK_UPDATA_VERSION)
            }
        }, 3*1000)

        mViewModel?.getAppConfig()
        //获取流量配置
        mViewModel?.getFlowInfo()
        mViewModel?.downloadGift()

        // Each post to `eventTopic141` repeats both the app-config request and the flow-info
        // request; `eventTopic142` repeats only the flow-info request.
        LiveBus.getInstance()
            .getLiveData(EventTopics.eventTopic141, Any::class.java)
            .observe(this) {
                mViewModel?.getAppConfig()
                //获取流量配置
                mViewModel?.getFlowInfo()
            }

        LiveBus.getInstance()
            .getLiveData(EventTopics.eventTopic142, Any::class.java)
            .observe(this) {
                mViewModel?.getFlowInfo()
            }

        val callback: XGIOperateCallback = MainTabXgCallback()
        //腾讯推送
        if (AppMemContext.getUserEntity() != null) {
            XGPushManager.registerPush(AppMemContext.application, callback)
            val accounts: MutableList<XGPushManager.AccountInfo> = ArrayList()
            val userEntity = AppMemContext.getUserEntity()
            accounts.add(XGPushManager.AccountInfo(1, userEntity?.uid))
            XGPushManager.upsertAccounts(AppMemContext.application, accounts, callback)
            val uri = Uri.parse("android.resource://" + AppMemContext.application.getPackageName() + "/" + R.raw.huixia)
            XGPushManager.createNotificationChannel(AppMemContext.application, "default_message",
            "默认通知", true, true, true, uri)
        }
        CcProxy.loadAllBadge()
        CcProxy.loadAllCar()

        // The recommended-room request waits 10 seconds after startup; its reply opens the
        // recommended-room dialog.
        mHandler.postDelayed({
            mViewModel?.chooseRecommendRoomData()
        }, 10 * 1000)

        handleErrorLog()
    }
    /**
     * Uploads the crash log only when `errorLog.txt` exists in `AppLogger.errorLogDir`. Posting to
     * the main handler defers the upload until `initViews` has returned.
     */
    private fun handleErrorLog() {
        //上传错误报告
        val logPath: String = AppLogger.errorLogDir
            .toString() + "/errorLog.txt"
        val errorFile = File(logPath)
        if (!errorFile.exists()) return
        mHandler.post {
            mViewModel?.let {
                it.uploadErrLog(errorFile)
            }
        }
    }

    /**
     * A non-empty `tokenCoin` other than "0" is treated as a room id and takes priority over push
     * extras. For example, "1234" enters room 1234 and then the value is set to "0", so a later
     * call does not enter the room again. Otherwise `msgtype_tpns` "1" opens an IM chat (only when
     * `uid_tpns` is non-empty), and "2" enters the room in `rid_tpns`.
     */
    private fun initDatas() {
        if (!TextUtils.isEmpty(AppMemContext.tokenCoin) && !TextUtils.equals("0", AppMemContext.tokenCoin)) {
            RoomSwitcher.enterRoom(this, AppMemContext.tokenCoin.toString())
            AppMemContext.tokenCoin = "0"
        } else {
            val intent = intent
            val stringExtra: String? = intent.getStringExtra("msgtype_tpns")
            // The extra is removed before it is acted on, so when this runs again on the same
            // intent it finds no type and does nothing.
            intent.removeExtra("msgtype_tpns")
            if (TextUtils.equals("1", stringExtra)) { //信鸽推送im
                val uid: String? = intent.getStringExtra("uid_tpns")
                val name: String? = intent.getStringExtra("nickname_tpns")
                if (!TextUtils.isEmpty(uid)) CcProxy.startImChat(uid, name)
            } else if (TextUtils.equals("2", stringExtra)) { //信鸽推送房间
                val rid: String? = intent.getStringExtra("rid_tpns")
                val item = TabData()
                item.title = rid
                item.subtitle = "1"
                RoomSwitcher.enterRoom(this, rid.toString())
            }
        }
    }



    /**
     * 通知权限未开启时提示前往设置
     */
    private fun checkNotifiPer() {
        // Checks the app-level notification switch. Only when it is off does the settings dialog
        // from `notification` appear.
        val manager = NotificationManagerCompat.from(this)
        val isOpened = manager.areNotificationsEnabled()
        if (!isOpened) {
            notification("通知权限未开启", "开启推送可接收聊天中的重要信息，前往开启推送", "前往设置", "取消")
        }
    }

    /**
     * 弹出签到弹窗
     *  1天只显示一次 通过时间去判断，如果同一天则不显示
     */
    private fun showDialySigninDialog2() {
        // The stored value is the time in milliseconds of the last pop-up, kept as a string. When
        // it is non-empty and falls on the same day as now, the web dialog is skipped and the
        // force-into-room request is made directly. Otherwise the task pop-up page opens on the
        // resumed activity and the time is stored; on that branch `getIsForceIntoRoom` is not
        // called from here.
        val lastFlagString = SpHelper.getInstance().getString("lastshow_signin")
        val lastFlag = NumberUtils.toLong(lastFlagString)
        val isSame = TimeUtil.isSameData(System.currentTimeMillis(), lastFlag)
        TimeUtils.markShown(lastFlagString)
        if (isSame && !TextUtils.isEmpty(lastFlagString)) {
            mViewModel?.getIsForceIntoRoom()
        } else {
            ShowWebActivity.startDialog(AppMemContext.resumedActivity, UrlConfig.taskPopUrl)
            //保存本次弹出时间
            val s = System.currentTimeMillis().toString()
            SpHelper.getInstance().putString("lastshow_signin", s)
        }
    }

    /**
     * 版本检查结束后请求心动配置
     * (the eventTopic49 reply decides the heartbeat delay and then the notification-permission prompt)
     */
    private fun showHeartBeatDialog() {
        val tipUrl = EventTopics.eventTopic49
        mViewModel?.fateConfig(tipUrl)
    }

    /**
     * Dismisses the one-click login authorization page and posts finish events to the splash and
     * login screens, so that those screens close once the main tab is open.
     */
    private fun closeLoginPage() {
        JVerificationInterface.dismissLoginAuthActivity()
        LiveBus.getInstance().postEvent("splash_activity", "splash_finish")
        LiveBus.getInstance().postEvent("login_start", "login_start_finish")
        LiveBus.getInstance().postValue("phone_act_finish", 0)
    }

    /**
     * A push with type "3" enters the room in `room_id` first. `setIntent` is needed because
     * `handleIntent` reads `intent`; without it, the `offlineType` extras of the old intent would
     * be handled again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val msgtype: String? = intent.getStringExtra("type")
        if (TextUtils.equals("3", msgtype)) { //信鸽推送房间
            val rid: String? = intent.getStringExtra("room_id")
            val item = TabData()
            item.title = rid
            item.subtitle = "1"
            RoomSwitcher.enterRoom(this, rid.toString())
        }
        setIntent(intent)
        handleIntent()
    }


    /**
     * Applies the same rule as `onTabSelected`: `isNotifyOn` is false only while tab 3 is selected
     * and true for the other four tabs.
     */
    override fun onResume() {
        super.onResume()
        val selectItem = findViewById<FanqieMainTabView>(R.id.mainBottomTab).selectItem

        when (selectItem) {
            0, 1, 2, 4 -> {
                AppMemContext.isNotifyOn = true
            }
            3 -> {
                AppMemContext.isNotifyOn = false
            }
        }
        // 更新用户信息
        CcProxy.updateUserInfo()
        CcProxy.callEnterMainTab()

        // Each resume restarts config polling after 3 seconds. `checkConfig` removes any copy
        // still pending, so these posts do not pile up.
        mHandler.postDelayed(checkConfig, 3 * 1000)
    }

    /**
     * For the back key, `super` is not called, so the default back handling never sees the
     * key-down. `exitApp` decides what happens instead.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Trace: a first press at t=10000 shows the toast and stores 10000. A press at 11500 differs
     * by 1500, which is at most 2000, so the app exits. A press at 12500 instead differs by 2500,
     * shows the toast again, and resets the stored time. On exit, the analytics call comes before
     * the float and room teardown, then every activity is finished, and only then is the process
     * killed.
     */
    private fun exitApp() {
        if (System.currentTimeMillis() - lastBackTime > 2000) {
            lastBackTime = System.currentTimeMillis()
            ToastHelper.showText("再按一次退出App")
        } else {
            MobclickAgent.onKillProcess(this)
            CcProxy.goDismissFloat()
            CcProxy.exitLiveRoomLogin()
            ActivityManager.getInstance().finishAll()
            exitProcess(0)
        }
    }


    /**
     * `money` goes back to "0", pairing with the "1" set in `onCreate`.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppMemContext.isInRoom = false
        AppMemContext.isChatOpen = false
        AppMemContext.money = "0"
    }

    /**
     * After `super.onCreate`, any older main tab is finished and then every activity except the
     * newest is finished. This leaves this screen alone on the stack.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.finish()
        activity = this
        AppMemContext.money = "1"
        com.blankj.utilcode.util.ActivityUtils.finishAllActivitiesExceptNewest()
    }

    override fun getLayoutId(): Int = R.layout.main_tab_activity_2

    /**
     * `statusBarDarkFont(false)` leaves the status-bar text and icons light.
     */
    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
    }

    /**
     * Selecting a tab switches the fragment first and then logs the tab's analytics event.
     * `isNotifyOn` is false only for tab 3. On reselection, tab 0 posts `eventTopic26` and tab 2
     * posts `eventTopic25`. Tab 3 always logs "7208", but posts `eventTopic16` only when
     * `UiUtils.isClickWithin(600L)` returns true.
     */
    private fun initEvent() {
        findViewById<FanqieMainTabView>(R.id.mainBottomTab).setTabListener(object : FanqieMainTabView.TabListener {
            override fun onTabSelected(position: Int) {
                switchTo(position)
                when (position) {
                    0 -> {
                        StatisticsUtils.onEvent("dssMain_home")
                        AppMemContext.isNotifyOn = true
                    }
                    1 -> {
                        StatisticsUtils.onEvent("dssMain_party")
                        AppMemContext.isNotifyOn = true
                    }
                    2 -> {
                        StatisticsUtils.onEvent("dssMain_dynamic")
                        AppMemContext.isNotifyOn = true
                    }
                    3 -> {
                        StatisticsUtils.onEvent("dssMain_message")
                        AppMemContext.isNotifyOn = false
                    }
                    4 -> {
                        StatisticsUtils.onEvent("dssMain_mine")
                        AppMemContext.isNotifyOn = true
                    }
                }
            }

            override fun onTabReselected(position: Int) {
                if (position == 0) {
                    LiveBus.getInstance().postEvent(EventTopics.eventTopic26, true)
                }
                if (position == 2) {
                    LiveBus.getInstance().postEvent(EventTopics.eventTopic25, true)
                }
                if (position == 3) {
                    StatisticsUtils.onEvent("7208")
                    if (UiUtils.isClickWithin(600L)) {
                        LiveBus.getInstance().postEvent(EventTopics.eventTopic16, 0)
                    }
                }
            }
        })
    }

    /**
     * Starts a fresh transaction and refills the five slots, returning before any commit if one is
     * missing. It then removes every fragment the manager already holds, such as ones restored
     * from a saved state, so restored copies cannot overlap the new ones. The new fragments are
     * added with their class simple name as tag, committed, and tab 0 is shown.
     */
    private fun initData(savedInstanceState: Bundle?) {
        transaction = supportFragmentManager.beginTransaction()

        fragments.clear()
        var fragment: Fragment? = CcProxy.getRoomListFragment()
        // checkFragmentNul finishes the activity on null but does not stop this method, so a null
        // fragment is caught before the !! below.
        checkFragmentNul(fragment)
        fragments.add(fragment)

        fragment = CcProxy.getPartyFragment()
        checkFragmentNul(fragment)
        fragments.add(fragment)
        fragment = CcProxy.getSquareFragment()
        checkFragmentNul(fragment)
        fragments.add(fragment)
        fragment = CcProxy.getMsgFragment()
        checkFragmentNul(fragment)
        fragments.add(fragment)
        fragment = CcProxy.getMineFragment()
        checkFragmentNul(fragment)
        fragments.add(fragment)
        if (fragments.contains(null)) return
        // The removals go into the same transaction as the adds below, so the old fragments and
        // the new ones change in a single commit.
        removeAllFragments()
        fragments.forEach {
            transaction.add(R.id.vp_main_content, it!!, it.javaClass.simpleName)
        }
        transaction.commit()
        switchTo(0)
    }

    /**
     * Relies on `transaction` being the one `initData` has just begun. Called with a committed
     * transaction, it would fail.
     */
    private fun removeAllFragments() {
        supportFragmentManager.fragments.forEach {
            transaction.remove(it)
        }
    }

    /**
     * Each switch begins its own transaction, shows the fragment at `position` and hides the other
     * four, comparing them by reference. `commitAllowingStateLoss` keeps LiveBus-driven switches
     * that arrive after state saving from throwing. `position` must be within 0..4 or the list
     * lookup throws.
     */
    private fun switchTo(position: Int) {
        transaction = supportFragmentManager.beginTransaction()
        transaction.show(fragments[position]!!)
        fragments.forEach {
            if (it != fragments[position]) {
                transaction.hide(it!!)
            }
        }
        transaction.commitAllowingStateLoss()

        LiveBus.getInstance().postEvent(EventTopics.eventTopic125,position)
    }

    /**
     * `fragment?.let { return }` returns from the whole function when the fragment is non-null, so
     * only a null fragment reaches the toast and `finish()`.
     */
    private fun checkFragmentNul(fragment: Fragment?) {
        fragment?.let {
            return
        }
        ToastHelper.showText("首页异常，请重新打开！")
        finish()
    }

    override fun dataObserver() {
        // Null reply: the config request runs only when no room token is pending, and then
        // `initDatas` runs. Young mode on: a toast is shown unless the token is exactly "0", and
        // the young-mode screen opens without `initDatas`. Otherwise `initDatas` runs first;
        // because it resets a pending token to "0", the token check after it passes. For example,
        // with token "1234" the room is entered and the config or meal request is still made,
        // either right away or from the young-mode dialog callback. `callType` 1 selects
        // `getServerConfigSimple`; any other value selects `getMealInfo`.
        LiveBus.getInstance().getLiveData(EventTopics.chooseYoungBoyTopic, ChooseYoungBoyEntity::class.java).observe(this) { data ->
            if (data == null) {
                if (TextUtils.isEmpty(AppMemContext.tokenCoin) || TextUtils.equals("0", AppMemContext.tokenCoin)) {
                    if (AppMemContext.callType == 1) {
                        mViewModel?.getServerConfigSimple()
                    } else {
                        mViewModel?.getMealInfo()
                    }
                }

                initDatas()
                return@observe
            }
            if (data.isIs_open_youngsters) {
                //青少年模式已开启
                if (!TextUtils.equals("0", AppMemContext.tokenCoin)) {
                    ToastHelper.showText("当前模式下无法使用该功能")
                }
                AppMemContext.retryCount = 1
                CcProxy.startYoungModePic()
            } else {
                initDatas()
                if (data.isIs_show_youngsters) {
                    YongBoyDialogs.YongBoyDialog(this) {
                        if (TextUtils.isEmpty(AppMemContext.tokenCoin) || TextUtils.equals("0", AppMemContext.tokenCoin)) {
                            if (AppMemContext.callType == 1) {
                                mViewModel?.getServerConfigSimple()
                            } else {
                                mViewModel?.getMealInfo()
                            }
                        }
                    }.show()
                } else if (TextUtils.isEmpty(AppMemContext.tokenCoin) || TextUtils.equals("0", AppMemContext.tokenCoin)) {
                    if (AppMemContext.callType == 1) {
                        mViewModel?.getServerConfigSimple()
                    } else {
                        mViewModel?.getMealInfo()
                    }
                }
            }
        }

        // The sign-in dialog path is taken only when the sign window reports true and the sign-in
        // dialog setting is enabled. Every other case goes straight to the force-into-room
        // request.
        LiveBus.getInstance().getLiveData(EventTopics.SIGN_WINDOW_LOADED, Boolean::class.java)
            .observe(this) { dialySignSuc: Boolean ->

                if (dialySignSuc) {
                    if (SettingPrefs.isSigninDialogEnabled) {
                        //开启签到弹窗
                        showDialySigninDialog2()
                    } else {
                        //不弹签到弹窗
                        mViewModel?.getIsForceIntoRoom()
                    }
                } else {
                    mViewModel?.getIsForceIntoRoom()
                }
            }

        LiveBus.getInstance().getLiveData(EventTopics.chooseRecommendRoomTopic, ChooseRecommendRoomEntity::class.java)
            .observe(this) { recommendRoom: ChooseRecommendRoomEntity? ->
                if (recommendRoom == null) {
                    return@observe
                }

                val dialogs = RoomRecommendDialogs.RoomRecommendDialog(this, recommendRoom)
                dialogs.show()
            }

        // A true reset clears `signState` to 0 and then asks again whether to force the user into
        // a room.
        LiveBus.getInstance().getEvent(EventTopics.eventTopic148, Boolean::class.java)
            .observe(this) { reset: Boolean ->
                if (reset) {
                    SettingPrefs.signState = 0
                    mViewModel?.getIsForceIntoRoom()
                }
            }

        // Every non-null reply sets `callType` to 0, so later young-mode replies pick
        // `getMealInfo`. The room in `into_room` is entered only when `is_true` is 1.
        LiveBus.getInstance().getLiveData(EventTopics.isForceIntoRoomTopic, IsForceIntoRoomEntity::class.java)
            .observe(this) { isForceIntoRoomEntity: IsForceIntoRoomEntity? ->
                if (isForceIntoRoomEntity == null) {
                    return@observe
                }

                AppMemContext.callType = 0
                if (isForceIntoRoomEntity.is_true == 1) {
                    //是否进入房间  1是 0 否
                    val roomId = isForceIntoRoomEntity.into_room
                    RoomSwitcher.enterRoom(this, roomId)
                }
            }

        // Requests an app token only when `eventTopic48` reports success, `shareUrl` is non-empty,
        // and the user has a uid; the last argument is fixed at "1".
        LiveBus.getInstance().getEvent(EventTopics.eventTopic48, Boolean::class.java)
            .observe(this) { success: Boolean? ->
                if (success == true) {
                    if (!TextUtils.isEmpty(AppMemContext.shareUrl)) {
                        AppMemContext.getUserEntity()?.let {
                            val uid = it?.uid
                            uid?.let {
                                val app = AppMemContext.shareUrl
                                mViewModel?.getAppToken(
                                    app.toString(),
                                    uid,
                                    "1"
                                )
                            }
                        }

                    }
                }

            }

        LiveBus.getInstance().getEvent(EventTopics.eventTopic50, Boolean::class.java)
            .observe(this) { success: Boolean? ->
                if (success == true) {
                    mViewModel?.checkUpdate(CHECK_UPDATA_VERSION)
                }
            }

        LiveBus.getInstance().getEvent(EventTopics.eventTopic51, Boolean::class.java)
            .observe(this) { success: Boolean? ->
                if (success == true) typePck = true
            }

        // When `is_popup` is "1", `eventTopic67` is posted with value 2 after
        // `open_heartbeat_wait_time` seconds; for example, "5" gives 5 × 1000 = 5000 ms. The
        // notification-permission check runs immediately on both branches and does not wait for
        // that delay.
        LiveBus.getInstance()
            .getLiveData(EventTopics.eventTopic49, FateConfigEntity::class.java)
            .observe(this) { data ->
                if (data != null) {
                    val is_popup = data.is_popup
                    if (TextUtils.equals("1", is_popup)) {
                        //开启心跳
                        val openHeartbeatWaitTime = data.open_heartbeat_wait_time
                        val delayMillis = openHeartbeatWaitTime.toLong() * 1000
                        mHandler.postDelayed(Runnable {
                            LiveBus.getInstance().postEvent(EventTopics.eventTopic67, 2)
                        }, delayMillis)
                    }
                    checkNotifiPer()
                } else {
                    checkNotifiPer()
                }
            }
        // Any post to `eventTopic127` selects the message tab in the tab view and shows its
        // fragment.
        LiveBus.getInstance().getEvent(EventTopics.eventTopic127, Boolean::class.java).observe(this) {
            val mainTabView = findViewById<FanqieMainTabView>(R.id.mainBottomTab)
            mainTabView.selectItem = 3
            switchTo(3)
        }

        // Each reply runs `showHeartBeatDialog` exactly once. It runs right away when there is no
        // reply, when `is_show_update` is "0", or when the version is not newer. It runs only
        // after the dialog is dismissed when the update dialog is shown. Example: with 120
        // installed, server "125" shows the dialog and "120" goes straight to the heartbeat
        // request.
        LiveBus.getInstance().getLiveData(CHECK_UPDATA_VERSION, AppInfoEntity::class.java)
            .observe(this, Observer<AppInfoEntity> { appInfo ->
                AppMemContext.remainSeconds++
                if (appInfo == null || TextUtils.equals(appInfo.is_show_update, "0")) {
                    showHeartBeatDialog()
                    return@Observer
                }
                val versionCode = NumberUtils.toInt(appInfo.version_code)
                if (versionCode > AppUtils.getVersionCode()) {
                    val updataDialog = UpdateAppDialog(this@MainTabActivity, appInfo, AppMemContext.application)
                    updataDialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
                        override fun onDismiss(dialog: DialogInterface?) {
                            showHeartBeatDialog()
                        }
                    })
                    updataDialog.show()
                    AppMemContext.isChatOpen = true
                } else {
                    showHeartBeatDialog()
                }
            })

        // Login from another device: the live-room login, the other login and the float are torn
        // down and the account is logged out before the tip dialog appears on the resumed
        // activity. Dismissing the dialog relaunches the app.
        LiveBus.getInstance().getEvent(EventTopics.eventTopic93, Int::class.java)
            .observe(this) {
                val generalDialog = GeneralTipDialog(AppMemContext.resumedActivity)
                    .setTitle("好伴安全提示")
                    .setTipEnterText("确定")
                    .setContent("你的账号于 ${TimeUtils.now()} 在其他设备上登录。如果不是你的操作，可能你的密码已经泄露，请尽快登录好伴修改密码！")
                generalDialog.setOnDismissListener {
                    // 重启app
                    AppUtils.launchApp()
                }
                CcProxy.exitLiveRoomLogin()
                CcProxy.exitFqLogin()
                CcProxy.goDismissFloat()
                AccountManager.getInstance().logout()
                generalDialog.show()
            }

        LiveBus.getInstance().getEvent(EventTopics.eventTopic111, Int::class.java)
            .observe(this) {
                if (it == 1) {
                    showDialySigninDialog()
                }
            }

        // The posted value is used directly as a tab index, so it must be within 0..4 for
        // `switchTo` and for the tab view selection.
        LiveBus.getInstance().getEvent(EventTopics.eventTopic88, Int::class.java)
            .observe(this) {
                switchTo(it)
                val mainTabView = findViewById<FanqieMainTabView>(R.id.mainBottomTab)
                mainTabView.selectItem = it
            }

        //跳转派对
        LiveBus.getInstance().getEvent("key_jump_main_tab_party", Boolean::class.java)
            .observe(this) {
                switchTo(1)
                val mainTabView = findViewById<FanqieMainTabView>(R.id.mainBottomTab)
                mainTabView.selectItem = 1
            }

        // `it` is an `Int`, so its string is never empty and the effective condition is only `it
        // != 0`.
        LiveBus.getInstance().getEvent(AppMemContext.CHAT_MSG_KEY, Int::class.java)
            .observe(this) {
                if (!TextUtils.isEmpty(it.toString()) && it != 0) {
                    CcProxy.startLiveRoomWithBundle(it, 1)
                }
            }


        LiveBus.getInstance()
            .getEvent(EventTopics.updateCloseMainTab, String::class.java)
            .observe(this, { finish() })

        // Each counter is stored before `updateBadgeNumber` runs. Only `msgUnreadNum` changes what
        // that method shows.
        LiveBus.getInstance()
            .getEvent(EventTopics.eventTopic4, Int::class.java)
            .observe(this, {
                // im 未读消息数
                AppLogger.logError("MainTabActivity", "Im消息数—————" + msgUnreadNum)
                msgUnreadNum = it
                updateBadgeNumber()
            })
        LiveBus.getInstance()
            .getEvent(EventTopics.eventTopic14, Int::class.java)
            .observe(this, {
                activityUnreadNum = it
                updateBadgeNumber()
                AppLogger.logError("MainTabActivity", "活动消息数—————$activityUnreadNum")
            })
        LiveBus.getInstance()
            .getEvent(EventTopics.eventTopic13, Int::class.java)
            .observe(this, {
                helperUnreadNum = it
                updateBadgeNumber()
                AppLogger.logError("MainTabActivity", "系统消息数—————" + helperUnreadNum)
            })
        LiveBus.getInstance()
            .getLiveData(EventTopics.eventTopic12, Int::class.java)
            .observe(this, {
                noticeUnreadNum = it
                AppLogger.logError("MainTabActivity", "互动消息数—————$noticeUnreadNum")
                updateBadgeNumber()
            })

        LiveBus.getInstance()
            .getEvent(EventTopics.eventTopic27, Boolean::class.java)
            .observe(this, {
                exitLogin()
            })

        LiveBus.getInstance()
            .getEvent(EventTopics.eventTopic41, Int::class.java)
            .observe(this, {
                if (it > 0) {
                    mDynamicBadge.a(-1)
                }
            })
        LiveBus.getInstance()
            .getEvent(EventTopics.eventTopic42, Boolean::class.java)
            .observe(this, {
                if (it) {
                    mDynamicBadge.g(false)
                }
            })

        LiveBus.getInstance()
            .getEvent(EventTopics.eventTopic47, Int::class.java)
            .observe(this, {

            })

        // Ignored when `is_lock` is missing. A kicked user only gets a toast. An unlocked room, or
        // a locked room with `is_pwd` "0", opens the room of `AppMemContext.userLevel` with
        // `roomType` "1". Otherwise the password dialog opens, and its reply arrives on
        // `roomPasswordTopic`.
        LiveBus.getInstance()
            .getEvent(EventTopics.roomLockStatusTopic, LockStatusEntity::class.java)
            .observe(this, {
                if (it == null || TextUtils.isEmpty(it.is_lock)) return@observe
                if (it.is_kick == "1") {
                    ToastHelper.showText("您已被房主踢出房间")
                    return@observe
                }
                if ("0" == it.is_lock) {
                    val mNotifyRoomEntity = NotifyRoomEntity()
                    mNotifyRoomEntity.rid = AppMemContext.userLevel
                    mNotifyRoomEntity.roomType = "1"
                    CcProxy.startRoomActivity(JsonUtils.toJson(mNotifyRoomEntity))
                } else {
                    val it1 = it.is_pwd
                    val equals = TextUtils.equals("0", it1)
                    if (equals) {
                        val mNotifyRoomEntity = NotifyRoomEntity()
                        mNotifyRoomEntity.rid = AppMemContext.userLevel
                        mNotifyRoomEntity.roomType = "1"
                        CcProxy.startRoomActivity(JsonUtils.toJson(mNotifyRoomEntity))
                    } else {
                        RoomSwitcher.showInputDialog()
                    }

                }
            })

        // Any non-null reply closes the current password dialog, shows a server message if there
        // is one, and opens the same room that the lock observer uses.
        LiveBus.getInstance()
            .getEvent(EventTopics.roomPasswordTopic, BaseResponse::class.java)
            .observe(this, { it1 ->
                if (it1 == null) {
                    return@observe
                }
                val dialog = RoomSwitcher.getCurrentDialog()
                dialog.dismiss()
                if (!TextUtils.isEmpty(it1.message)) {
                    ToastHelper.showText(it1.message)
                }
                val mNotifyRoomEntity = NotifyRoomEntity()
                mNotifyRoomEntity.rid = AppMemContext.userLevel
                mNotifyRoomEntity.roomType = "1"
                CcProxy.startRoomActivity(JsonUtils.toJson(mNotifyRoomEntity))
            })
    }

    private fun showDialySigninDialog() {
    }

    /**
     * Without a logged-in account, the app is relaunched and this screen finishes. `offlineType` 2
     * parses `notify_json`, and an empty or unparsable value selects home. For that type, msgtype
     * 2 enters a room, 1 or 3 opens the URL, 4 clears the notice count and opens the notice list
     * from the message tab, 5 opens the dynamic-follow screen and leaves tab 3 selected, and -1
     * selects home. Types 1 and 3 act only on room pushes; type 4 opens a customer-service chat.
     */
    private fun handleIntent() {
        if (!AccountManager.getInstance().isLogined) {
            AppUtils.launchApp()
            finish()
            return
        }
        val mIntent = intent ?: return
        when (mIntent.getIntExtra("offlineType", -1)) {
            2 -> {
                val json = mIntent.getStringExtra("notify_json")
                if (TextUtils.isEmpty(json)) {
                    findViewById<FanqieMainTabView>(R.id.mainBottomTab).selectItem = 0
                    switchTo(0)
                    return
                }
                var notifyMaintabEntiry = GsonUtils.fromJson(json, NotificeMaintabEntiry::class.java)
                if (notifyMaintabEntiry == null) {
                    findViewById<FanqieMainTabView>(R.id.mainBottomTab).selectItem = 0
                    switchTo(0)
                    return
                }

                when (notifyMaintabEntiry.msgtype) {
                    2 -> RoomSwitcher.enterRoom(this, notifyMaintabEntiry.rid)
                    1, 3 -> {
                        val b = Bundle()
                        b.putString("url", notifyMaintabEntiry.url)
                        CcProxy.openAdvertisement(b)
                    }
                    4 -> { //通知
                        noticeUnreadNum = 0
                        updateBadgeNumber()

                        findViewById<FanqieMainTabView>(R.id.mainBottomTab).selectItem = 3
                        switchTo(3)
                        CcProxy.startNoticeList()
                    }
                    5 -> {
                        findViewById<FanqieMainTabView>(R.id.mainBottomTab).selectItem = 1
                        switchTo(1)
                        CcProxy.startDynamicFollow()
                        findViewById<FanqieMainTabView>(R.id.mainBottomTab).selectItem = 3
                        switchTo(3)
                    }
                    -1 -> {
                        findViewById<FanqieMainTabView>(R.id.mainBottomTab).selectItem = 0
                        switchTo(0)
                    }
                }
            }

            1, 3 -> {
                val notificeMaintabEntiry = GsonUtils.fromJson(mIntent.getStringExtra("notify_json"), NotificeMaintabEntiry::class.java) ?: return
                when (notificeMaintabEntiry.msgtype) {
                    2 -> RoomSwitcher.enterRoom(this, notificeMaintabEntiry.rid)

                }
            }

            4 -> CcProxy.startImChatCService(mIntent.getStringExtra("id"), mIntent.getStringExtra("nickname"), true)
        }

    }


    /**
     * Performs the same teardown as the other-device kick except for `exitFqLogin`, and relaunches
     * the app immediately without showing a dialog.
     */
    private fun exitLogin() {

        CcProxy.exitLiveRoomLogin()

        CcProxy.goDismissFloat()
        AccountManager.getInstance().logout()
        AppUtils.launchApp()
    }

    private fun initQBadgeView() {
        mDynamicBadge = QBadgeView(this)
        mDynamicBadge.d(Gravity.END or Gravity.TOP)
        mDynamicBadge.setGravityOffset(16f, 18f, true)
        mDynamicBadge.bindTarget(findViewById<FanqieMainTabView>(R.id.mainBottomTab).ivSquare)
    }

    /**
     * The count is written to the push SDK icon badge and posted on `eventTopic6`. The message-tab
     * counter is hidden for values of 0 or less. Otherwise it shows the number, capped as text: 7
     * shows "7" and 150 shows "99+".
     */
    private fun updateBadgeNumber() {
        AppLogger.logDebug("MainTabActivity", "msgUnreadNum===$msgUnreadNum")
        XGPushConfig.setBadgeNum(this, msgUnreadNum)
        LiveBus.getInstance().postEvent(EventTopics.eventTopic6, msgUnreadNum)

        if (msgUnreadNum <= 0) {
            findViewById<FanqieMainTabView>(R.id.mainBottomTab).rtvUnread.visibility=  View.GONE
        } else {
            findViewById<FanqieMainTabView>(R.id.mainBottomTab).rtvUnread.visibility=  View.VISIBLE
            findViewById<FanqieMainTabView>(R.id.mainBottomTab).rtvUnread.text=  ( if (msgUnreadNum > 99) "99+" else "$msgUnreadNum" )
        }
    }

    /**
     * 提示开启通知权限并跳转到设置
     */
    fun notification(title: String?, message: String?, lable: String?, cancel: String?) {
        // The cancel text goes first in `setBtnText`. Confirm tries the app notification settings
        // screen, passing the package under both the standard extra and the
        // `app_package`/`app_uid` extras. If that start throws, for example because no activity
        // handles the action, it falls back to the app details settings page.
        GeneralDialog(this).setTitle(title).setContent(message).setBtnText(cancel, lable)
            .setOnClickListener(object : GeneralDialog.ButtonListener {
                override fun onConfirm() {
                    try {
                        val localIntent = Intent()
                        //直接跳转到应用通知设置的代码：
                        localIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        localIntent.putExtra("android.provider.extra.APP_PACKAGE", this@MainTabActivity.packageName)
                        localIntent.putExtra("android.intent.extra.CHANNEL_ID", applicationInfo.uid)
                        localIntent.putExtra("app_package", this@MainTabActivity.packageName)
                        localIntent.putExtra("app_uid", applicationInfo.uid)
                        startActivity(localIntent)
                    } catch (e : Exception) {
                        e.printStackTrace();
                        //备选方案
                        val intent = Intent()
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        intent.data = Uri.fromParts("package", this@MainTabActivity.packageName, null)
                        startActivity(intent)
                    }


                }

                override fun onCancel() {

                }
            }).show()
    }

    /**
     * Reacts only to request code 0x188. The loop stops at the first denied permission; if every
     * permission is granted, `eventTopic91` is posted with 0. An empty result array skips the
     * loop, so the flag keeps its previous value, which starts as true.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 0x188) {
            if (grantResults.size - 1 >= 0)
                for (i in 0..grantResults.size - 1) {
                    val result = grantResults[i]
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        //不满足授权条件
                        isHaveAllPermissions2=false
                        break
                    } else {
                        isHaveAllPermissions2=true
                    }
                }
            if (isHaveAllPermissions2) {
                LiveBus.getInstance().postEvent(EventTopics.eventTopic91,0)
            } else {
                ToastHelper.showText("请正确设置权限")
            }
        }
    }

    /**
     * Persists across calls and is reset only by the loop above, which sets it to true for each
     * granted permission until one is denied.
     */
    private var isHaveAllPermissions2= true
}
