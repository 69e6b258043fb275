/*
 * Runs the hall home screen: a two-tab pager of RecommendedFragment pages, entry points to video
 * and voice matching, a fate-call button for users whose sex is "2", and a rotating "on TV"
 * banner. initView wires the views, requests page 0 of the hall user list and registers
 * fateReceiver, which onDestroyView unregisters. Banner messages arrive over LiveBus in
 * dataObserver and are queued in tvList or tvList2. setTvText then takes them one at a time on
 * mHandler and reschedules itself until both queues are empty, when matched becomes true again.
 * Other LiveBus observers react to view-model results such as filter params, today-fate lists, low
 * balance and beckon responses.
 */
package com.lanlanex.ubchat.livehall.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Address
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.google.gson.Gson
import com.huantansheng.easyphotos.utils.h.b_2
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.call.CallStatus
import com.lanlanex.ubchat.common.base.ShowWebActivity
import com.lanlanex.ubchat.common.base.UserManager
import com.lanlanex.ubchat.common.image.loader.ImageLoader
import com.lanlanex.ubchat.common.data.model.BaseResponse
import com.lanlanex.ubchat.common.dialog.FirstTimePayDialog
import com.lanlanex.ubchat.common.dialog.GeneralDialog
import com.lanlanex.ubchat.common.dialog.GeneralPackDialog
import com.lanlanex.ubchat.common.dialog.LackBalanceDialog
import com.lanlanex.ubchat.common.round.RoundLinearLayout
import com.lanlanex.ubchat.common.utils.CommonEvents.ApiUrls
import com.lanlanex.ubchat.common.utils.CommonEvents.EventKeys
import com.lanlanex.ubchat.common.utils.LocationHelper
import com.lanlanex.ubchat.common.utils.LogUtils
import com.lanlanex.ubchat.common.utils.NumberUtils
import com.lanlanex.ubchat.common.utils.PermissionUtils
import com.lanlanex.ubchat.common.utils.ToastUtils
import com.lanlanex.ubchat.common.utils.MicUtils.ConfigHolder
import com.lanlanex.ubchat.common.utils.MicUtils.DraftStore
import com.lanlanex.ubchat.common.utils.router.AppActions
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils
import com.lanlanex.ubchat.common.widget.tablayout.SlidingScaleTabLayout
import com.lanlanex.ubchat.livehall.R
import com.lanlanex.ubchat.livehall.data.OnTvBean
import com.lanlanex.ubchat.livehall.data.model.MySearchEntity
import com.lanlanex.ubchat.livehall.data.model.TodayFateEntity
import com.lanlanex.ubchat.livehall.service.FatePairFloatingService
import com.lanlanex.ubchat.livehall.ui.activitys.OtherSearchActivity
import com.lanlanex.ubchat.livehall.ui.activitys.VideoMatchActivity
import com.lanlanex.ubchat.livehall.ui.activitys.VoiceMatchActivity
import com.lanlanex.ubchat.livehall.ui.dialog.ConventionDialog
import com.lanlanex.ubchat.livehall.ui.dialog.FateCallDialog
import com.lanlanex.ubchat.livehall.ui.dialog.ScreenDialog
import com.lanlanex.ubchat.livehall.ui.dialog.TodayFateDialog
import com.lanlanex.ubchat.livehall.ui.vm.HallViewModel

class HallHomeFragment2 : AbsLifecycleFragment<HallViewModel>(),  OnRefreshLoadMoreListener {
    /**
     * Zero-based page index sent as "page" in hall list requests; initView and onRefresh reset it
     * to 0, and onLoadMore increments it before building its request.
     */
    private var page = 0
    private lateinit var screenDialog: ScreenDialog
    /**
     * Filled from ConfigHolder's sex filter just before ScreenDialog is created with it.
     */
    private var sex = 0
    /**
     * True while a lock-screen countdown is still ticking; while true, taps on the
     * how-to-get-on-TV link are ignored.
     */
    private var isEnd: Boolean = false
    /**
     * Seconds left in the current lock countdown, decremented once per tick of runnable.
     */
    private var time = 0
    private lateinit var runnable: Runnable
    /**
     * Set when a match is reported, so a later DESTROYED broadcast leaves the fate button hidden;
     * cleared on timeout or reset_match.
     */
    private var isLock = false
    private var mySearchList: List<MySearchEntity>? = null
    /**
     * Compared against search entries when a beckon succeeds; this class never changes it from
     * "0".
     */
    private var click_uid: String ="0"
    /**
     * Background of rl_how_to_ontv while a locked banner item counts down; lockColor is the
     * background restored by resetTv.
     */
    private val defaultColor = -0x5e6004
    private val lockColor = -0x6a8108

    /**
     * Banner queue for message types "1" to "3"; setTvText drains it before tvList2, which holds
     * types "4" and "5".
     */
    private val tvList: MutableList<OnTvBean> = ArrayList()
    private val tvList2: MutableList<OnTvBean> = ArrayList()
    /**
     * Carries both the lock countdown ticks and the delayed setTvText calls; all of them are
     * dropped in onDestroyView.
     */
    private val mHandler = Handler()

    private val mTitles = arrayOf("推荐", "附近")

    /**
     * True while the banner is idle, so the next incoming message starts setTvText at once; false
     * while a rotation is already scheduled.
     */
    private var matched: Boolean = true

    /**
     * Lazy so the same receiver instance is both registered and unregistered. STARTED hides the
     * fate button; MATCHED sets isLock; TIMEOUT and reset_match clear isLock and show the button
     * for women; DESTROYED shows it only if isLock is false. Example: MATCHED then DESTROYED
     * leaves the button hidden, while TIMEOUT then DESTROYED shows it.
     */
    private val fateReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (FatePairFloatingService.ACTION_FATE_MATCHING_STARTED == intent?.action) {
                    view?.findViewById<ImageView>(R.id.iv_fate_call)?.visibility = View.GONE
                }
                if (FatePairFloatingService.ACTION_FATE_MATCHING_TIMEOUT == intent?.action) {
                    isLock = false
                    if (isWoMan()) {
                        view?.findViewById<ImageView>(R.id.iv_fate_call)?.visibility = View.VISIBLE
                    }
                }
                if (FatePairFloatingService.ACTION_FATE_MATCHING_DESTROYED == intent?.action && !isLock) {
                    if (isWoMan()) {
                        view?.findViewById<ImageView>(R.id.iv_fate_call)?.visibility = View.VISIBLE
                    }
                }
                if (FatePairFloatingService.ACTION_FATE_MATCHING_MATCHED == intent?.action) {
                    isLock = true
                }
                if ("reset_match" == intent?.action) {
                    isLock = false
                    if (isWoMan()) {
                        view?.findViewById<ImageView>(R.id.iv_fate_call)?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    fun getPage(): Int {
        return page
    }

    fun setPage(page: Int) {
        this.page = page
    }

    fun getSex(): Int {
        return sex
    }

    fun setSex(sex: Int) {
        this.sex = sex
    }

    /**
     * Layout inflated by the base fragment before initView runs.
     */
    override fun getLayoutResId(): Int {
        return R.layout.hall_fragment_friend_online2
    }

    /**
     * Builds the two tabs, issues the first hall list request, sets up click handlers and the
     * banner, and registers fateReceiver; every lookup uses requireView, so this must run after
     * the view exists.
     */
    override fun initView(state: Bundle?) {
        super.initView(state)
        val mFragments = ArrayList<Fragment>()
        mFragments.add(RecommendedFragment.newInstance(1))
        mFragments.add(RecommendedFragment.newInstance(2))
        // With a limit of 2 both tab fragments stay alive when switching between them.
        requireView().findViewById<ViewPager>(R.id.viewpager_hall_home).offscreenPageLimit = 2
        requireView().findViewById<SlidingScaleTabLayout>(R.id.tablayout_hall_home).setViewPager(requireView().findViewById<ViewPager>(R.id.viewpager_hall_home), mTitles, childFragmentManager, mFragments)
        requireView().findViewById<ViewPager>(R.id.viewpager_hall_home).currentItem = 0
        requireView().findViewById<ViewPager>(R.id.viewpager_hall_home).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Opening the second tab asks for microphone permission at most once, because
            // UserManager.permissionRequested is set right after the first request.
            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    if(!UserManager.permissionRequested&& !PermissionUtils.hasMicPermission(context)){
                        PermissionUtils.requestMicPermission(requireActivity())
                        UserManager.permissionRequested = true
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        val layoutParams = requireView().findViewById<View>(R.id.view_top).layoutParams
        // The top spacer's height is taken from b_2.a().a(context) and applied back through
        // setLayoutParams.
        layoutParams.height = b_2.a().a(context)
        requireView().findViewById<View>(R.id.view_top).setLayoutParams(layoutParams)
        val user = UserManager.currentUser()
        val sex2 = user?.sex
        // Request asks for the opposite sex: a user sex of "1" sends "2", "2" sends "1", and any
        // other value sends no sex key. onRefresh and onLoadMore build the same map.
        val map1 = HashMap<String, String>()
        map1["type"] = "1"
        if (TextUtils.equals("1", sex2)) {
            map1["sex"] = "2"
        } else if (TextUtils.equals("2", sex2)) {
            map1["sex"] = "1"
        }
        page = 0
        map1["page"] = page.toString() + ""
        mViewModel?.loadHallUserList(map1)
        // INVISIBLE rather than GONE keeps the button's space in the layout for users who cannot
        // use fate call.
        if (isWoMan()) {
            requireView().findViewById<ImageView>(R.id.iv_fate_call)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_fate_call)?.visibility = View.INVISIBLE
        }
        requireView().findViewById<ImageView>(R.id.iv_fate_call).setOnClickListener {
            toFateCall()
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_tv).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rl_video_dating).setOnClickListener {
            // An active fate call asks first; confirming cancels the fate call and opens the
            // match screen.
            if (CallStatus.isFateCalling) {
                GeneralDialog(UserManager.resumedActivity)
                        .setTitle("")
                        .setContent("当前缘分呼叫中，确定要取消呼叫并进入速配通话")
                        .setBtnText("取消", "确定")
                        .setOnClickListener(object :GeneralDialog.ButtonListener{
                            override fun onConfirm() {
                                toCancelFateDialog()
                                startActivity(Intent(activity, VideoMatchActivity::class.java))
                            }

                            override fun onCancel() {

                            }

                        }).show()
                return@setOnClickListener
            } else if (CallStatus.isSomeoneCalling) {
                ToastUtils.show(getString(R.string.hall_home_someone_is_calling))
                return@setOnClickListener
            }

            // First-use gate: with no stored value, the tap only stores a non-empty marker and
            // shows ConventionDialog; every later tap opens VideoMatchActivity directly.
            val sharedPreferences = requireContext().getSharedPreferences("convontion_name",Context.MODE_PRIVATE)
            val convontion = sharedPreferences.getString("convontion", "")
            if (!TextUtils.equals("", convontion)) {
                startActivity(Intent(activity, VideoMatchActivity::class.java))
            } else {
                val edit = requireContext().getSharedPreferences("convontion_name", Context.MODE_PRIVATE).edit()
                edit.putString("convontion", "dick")
                edit.apply()
                ConventionDialog(activity).show()
            }
        }
        // Same checks as the video entry: an active fate call must be confirmed and cancelled
        // first, another incoming call blocks with a toast, and the convention dialog is shown on
        // first use.
        requireView().findViewById<RelativeLayout>(R.id.rl_voice_dating).setOnClickListener {
            if (CallStatus.isFateCalling) {
               GeneralDialog(UserManager.resumedActivity)
                       .setTitle("")
                       .setContent("当前缘分呼叫中，确定要取消呼叫并进入速配通话")
                       .setBtnText("取消", "确定")
                       .setOnClickListener(object :GeneralDialog.ButtonListener{
                           override fun onConfirm() {
                               toCancelFateDialog()
                               startActivity(Intent(activity, VoiceMatchActivity::class.java))
                           }

                           override fun onCancel() {

                           }

                       }).show()
                return@setOnClickListener
            } else if (CallStatus.isSomeoneCalling) {
                ToastUtils.show(getString(R.string.hall_home_someone_is_calling))
                return@setOnClickListener
            }
            val sharedPreferences = requireContext().getSharedPreferences("convontion_name",Context.MODE_PRIVATE)
            val convontion = sharedPreferences.getString("convontion", "")
            if (!TextUtils.equals("", convontion)) {
                startActivity(Intent(activity, VoiceMatchActivity::class.java))
            } else {
                val edit = requireContext().getSharedPreferences("convontion_name", Context.MODE_PRIVATE).edit()
                edit.putString("convontion", "dick")
                edit.apply()
                ConventionDialog(activity).show()
            }
        }

        // isEnd is true while a locked banner item is counting down, so the link only opens when
        // no countdown is running.
        requireView().findViewById<RoundLinearLayout>(R.id.rl_how_to_ontv).setOnClickListener {
            if (!isEnd) {
                ShowWebActivity.start(context, ApiUrls.HOW_TO_ON_TV_URL, false)
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_task).setOnClickListener {
            ShowWebActivity.start(context, ApiUrls.TASK_URL,false);
        }
        requireView().findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            // Adds 1 to the pager index, so the recommended tab passes 1 and the nearby tab passes
            // 2, the same values given to RecommendedFragment.newInstance.
            val index = requireView().findViewById<ViewPager>(R.id.viewpager_hall_home).currentItem+1
            OtherSearchActivity.start(context,index)
        }

        // LinkMovementMethod is needed so the clickable spans built in setTvText respond to taps
        // inside the switcher's text views.
        requireView().findViewById<TextSwitcher>(R.id.tv_tv).setFactory {
            val textView = TextView(activity)
            textView.textSize = 11f
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView
        }

        // The banner starts with the avatar hidden and a fixed notice until the first on-TV
        // message arrives.
        requireView().findViewById<FrameLayout>(R.id.fl_head).visibility = View.GONE
        requireView().findViewById<TextSwitcher>(R.id.tv_tv).setText("好伴提示您：好伴提倡文明交友，若对方以线下见面为由向您索要红包或要求转账，请您及时举报、谨防被骗！")

        // Location is read and uploaded only when the microphone permission check passes;
        // onRequestPermissionsResult retries the same gate.
        if(PermissionUtils.hasMicPermission(context)){
            getLocation()
        }

        // Registration errors are swallowed, and unregistering in onDestroyView is wrapped the
        // same way.
        activity?.let {
            try {
                it.registerReceiver(fateReceiver, IntentFilter().apply {
                    addAction(FatePairFloatingService.ACTION_FATE_MATCHING_STARTED)
                    addAction(FatePairFloatingService.ACTION_FATE_MATCHING_MATCHED)
                    addAction(FatePairFloatingService.ACTION_FATE_MATCHING_DESTROYED)
                    addAction(FatePairFloatingService.ACTION_FATE_MATCHING_TIMEOUT)
                    addAction("reset_match")
                })
            } catch (_: Exception) {
            }
        }

    }

    /**
     * Cancels the fate call through AppActions, then stops the floating pairing service that
     * drives it.
     */
    private fun toCancelFateDialog() {
        AppActions.cancelFateCall()
        activity?.stopService(Intent(activity, FatePairFloatingService::class.java))
    }

    /**
     * Fate call: any is_black of 1, 3 or 2 stops with a toast. It then needs a resumed activity
     * and camera permission, and sex "2" also needs real-person auth. The first call shows
     * FateCallDialog, where position 0 starts FatePairFloatingService and position 1 only closes;
     * later calls start the service directly. Users of any other sex get no action.
     */
    private fun toFateCall() {
        StatisticsUtils.onEvent("dssFateCall_packUp")
        // The !! throws if there is no current user.
        when (UserManager.currentUser()!!.is_black) {
            1, 3 -> {
                ToastUtils.showError("发送失败，你已将对方拉黑~")
                return
            }
            2 -> {
                ToastUtils.showError("发送失败，对方已设置免打扰~")
                return
            }
        }

        // If no activity is resumed, the whole let block is skipped and nothing happens.
        UserManager.resumedActivity?.let { topActivity ->
            if (!PermissionUtils.hasCameraPermission(UserManager.resumedActivity)) {
                PermissionUtils.showPermissionDialog(topActivity,
                    "请允许访问您的麦克风和相机",
                    "需要使用麦克风和相机，请允许" + context?.resources?.getString(R.string.app_real_name) + "访问您的麦克风和相机")
                return
            }
            if (TextUtils.equals("2", UserManager.currentUser()!!.sex) && !TextUtils.equals("1", UserManager.currentUser()!!.is_realperson_auth)) {
                val name = context?.resources?.getString(R.string.app_real_name)
                GeneralPackDialog(UserManager.resumedActivity)
                    .setTitle("温馨提示")
                    .setContent(name + "提倡真实交友，真人认证后可继续缘分呼叫")
                    .setBtnText("稍后再说", "真人认证").setOnClickListener(FateCallAuthListener())
                    .show()
                return
            }
            if (TextUtils.equals("2", UserManager.currentUser()!!.sex) && TextUtils.equals("1", UserManager.currentUser()!!.is_realperson_auth)) {
                // The first-time flag is cleared before the dialog is shown, so closing the dialog
                // without choosing still counts as the first call.
                if (DraftStore.get().getBoolean("FateCallFirst", true)) {
                    DraftStore.get().putBoolean("FateCallFirst", false)
                    val dialog = FateCallDialog(requireActivity())
                    dialog.setCallback { position ->
                        when (position) {
                            0 -> {
                                dialog.cancel()
                                val intent1 = Intent(activity, FatePairFloatingService::class.java)
                                requireActivity().startService(intent1)
                            }
                            1 -> dialog.cancel()
                        }
                    }
                    dialog.show()
                    return
                } else {
                    val intent1 = Intent(activity, FatePairFloatingService::class.java)
                    requireActivity().startService(intent1)
                }
                return
            }
        }
    }

    /**
     * Uses the last known location and the first reverse-geocoded address for the province and
     * city fields. It returns quietly without a location, and the helper is stopped only after a
     * successful upload.
     */
    private fun getLocation() {
        var location = LocationHelper.getInstance(context).lastLocation
        if (location == null) {
            return
        }

        val addresses: List<Address>? = LocationHelper.getInstance(context).getAddresses(location)
        if (addresses != null && addresses.size > 0) {
            mViewModel?.updateLocation((location.latitude).toString(), (location.longitude).toString(), (addresses.get(0).adminArea), (addresses.get(0).locality))
            LocationHelper.getInstance(context).stop()
        }

    }

    /**
     * Sex "2" decides whether the fate-call button is offered; the !! throws when no user is
     * logged in.
     */
    fun isWoMan(): Boolean {
        return TextUtils.equals("2", UserManager.currentUser()!!.sex)
    }

    /**
     * Any permission result, including the one from the nearby tab, retries the location upload if
     * the microphone check now passes.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(PermissionUtils.hasMicPermission(context)){
            getLocation()
        }
    }

    fun setMySearchList(mySearchList: List<MySearchEntity>?) {
        this.mySearchList = mySearchList
    }

    fun getMySearchList(): List<MySearchEntity>? {
        return mySearchList
    }

    /**
     * Dropping all handler callbacks stops both the countdown and the scheduled banner rotation.
     * Resetting matched lets the next view's first message start rotation again; isEnd is cleared
     * so the how-to link works.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mHandler.removeCallbacksAndMessages(null)
        matched = true
        isEnd = false
        activity?.let {
            try {
                it.unregisterReceiver(fateReceiver)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Restores the idle banner chip: icon shown, default label, and lockColor background.
     */
    private fun resetTv() {
        requireView().findViewById<ImageView>(R.id.iv_show_tv_icon).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_on_tv).text = "如何上电视"
        requireView().findViewById<RoundLinearLayout>(R.id.rl_how_to_ontv).delegate.setBackgroundColor(lockColor)
    }

    /**
     * 更新电视直播内容
     */
    private fun setTvText() {
        if (tvList.isEmpty() && tvList2.isEmpty()) {
            matched = true
            resetTv()
            requireView().findViewById<FrameLayout>(R.id.fl_head).visibility = View.GONE
            requireView().findViewById<TextSwitcher>(R.id.tv_tv).setText(context?.resources?.getString(R.string.app_real_name) + "提示您：" + context?.resources?.getString(R.string.app_real_name) + "提倡文明交友，若对方以线下见面为由向您索要红包或要求转账，请您及时举报、谨防被骗！")
            return
        }
        matched = false
        // The chosen item is removed only at the end, after the next call has been scheduled;
        // removal runs on both lists, so it leaves whichever one holds it.
        val onTvBean = if (tvList.isNotEmpty()) tvList[0] else tvList2[0]
        if (onTvBean.on_tv == 1) {
            requireView().findViewById<FrameLayout>(R.id.fl_head).visibility = View.VISIBLE
            ImageLoader.getInstance().load(context, onTvBean.headimage, requireView().findViewById<ImageView>(R.id.iv_head))
            requireView().findViewById<FrameLayout>(R.id.fl_head).setOnClickListener {
                AppActions.openProfile(onTvBean.uid)
            }
        } else {
            requireView().findViewById<FrameLayout>(R.id.fl_head).visibility = View.GONE
        }
        if (!TextUtils.isEmpty(onTvBean.headimage)) {
            requireView().findViewById<FrameLayout>(R.id.fl_head).visibility = View.VISIBLE
            ImageLoader.getInstance().load(context, onTvBean.headimage, requireView().findViewById<ImageView>(R.id.iv_head))
        } else {
            requireView().findViewById<FrameLayout>(R.id.fl_head).visibility = View.GONE
        }
        // With lock_screen non-zero, the countdown starts from seconds. Example: seconds 3 shows
        // 3, 2 and 1 one second apart, then the next tick finds time at 0, calls resetTv and
        // clears isEnd.
        if (onTvBean.lock_screen == 0) {
            resetTv()
        } else {
            requireView().findViewById<ImageView>(R.id.iv_show_tv_icon).visibility = View.GONE
            requireView().findViewById<RoundLinearLayout>(R.id.rl_how_to_ontv).delegate.setBackgroundColor(defaultColor)

            // Removing the old runnable before replacing it keeps two countdowns from updating the
            // label at once.
            if (::runnable.isInitialized) mHandler.removeCallbacks(runnable)
            time = onTvBean.seconds
            // runnable is replaced on each locked item; the earlier instance is removed from the
            // handler first, so only one countdown runs.
            runnable = Runnable {
                if (time <= 0) {
                    time = 0
                    isEnd = false
                    resetTv()
                } else {
                    isEnd = true
                    requireView().findViewById<TextView>(R.id.tv_on_tv).text = "锁屏中(" + time + "')"
                    // This re-posts the runnable field for the next tick.
                    mHandler.postDelayed(runnable, 1000L)
                }
                time--
            }
            mHandler.post(runnable)
        }
        val spannableStringBuilder = SpannableStringBuilder("")
        for (temp in onTvBean.content_list) {
            val contentStr = temp.text
            // jump_type 12 and 10 each get their own colour and all others a default one; only
            // jump_type 10 with a non-null info uid opens a profile when tapped.
            val color = when (temp.jump_type) {
                12 -> -0x12b3c6
                10 -> -0x7c7f03
                else -> -0xcccccd
            }
            spannableStringBuilder.append(NumberUtils.clickableSpan(contentStr, color) {
                if (temp.jump_type == 10) {
                    if (temp.info?.uid != null) {
                        AppActions.openProfile(temp.info.uid)
                    }
                }
            })
        }

        requireView().findViewById<TextSwitcher>(R.id.tv_tv).setText(spannableStringBuilder)
        // Next item after seconds × 1000 ms, or 3000 ms when seconds is 0; for example, seconds 5
        // gives 5000 ms.
        mHandler.postDelayed({ setTvText() }, 1000L * (if (onTvBean.seconds == 0) 3 else onTvBean.seconds))
        tvList.remove(onTvBean)
        tvList2.remove(onTvBean)
    }

    /**
     * Subscribes to all LiveBus events this screen needs; every observer is tied to this
     * fragment's lifecycle.
     */
    override fun dataObserver() {
        LiveBus.get().with(EventKeys.ON_TV_MESSAGE, String::class.java).observe(this, Observer { s: String? ->
            LogUtils.d("NewMessage:--" + s)
            // Message types other than "1" to "5" are not queued, yet they still start setTvText
            // when the banner is idle.
            val onTvBean = Gson().fromJson(s, OnTvBean::class.java)
            if (TextUtils.equals("1", onTvBean.message_type) ||
                    TextUtils.equals("2", onTvBean.message_type) ||
                    TextUtils.equals("3", onTvBean.message_type)) {
                tvList.add(onTvBean)
            } else if (TextUtils.equals("4", onTvBean.message_type) ||
                    TextUtils.equals("5", onTvBean.message_type)) {
                tvList2.add(onTvBean)
            }
            // While a rotation is scheduled, new messages just wait in the queues for the next
            // setTvText call.
            if (matched) {
                setTvText()
            }
        })

        // A beckon response with code 200 sets heartbeat to 1 on every search entry whose uid
        // equals click_uid; null responses, other codes and a missing list are ignored.
        LiveBus.get().with(mViewModel!!.beckonKey, BaseResponse::class.java).observe(this, Observer { response ->
            if (response == null) return@Observer
            if (response.code != 200) return@Observer
            if (getMySearchList() == null) return@Observer
            for (i in 0 until getMySearchList()!!.size) {
                if (TextUtils.equals(click_uid, getMySearchList()!![i].uid)) {
                    getMySearchList()!![i].heartbeat = 1
                }
            }
        })

        // Filter parameters from the screening UI are cast to string maps and sent directly as a
        // hall list request.
        LiveBus.get().with(EventKeys.FILTER_PARAMS, HashMap::class.java).observe(this,{map: HashMap<*, *>? ->
            if (map == null) return@observe
            mViewModel?.loadHallUserList(map as HashMap<String, String>)
        })

        // Any value on coinKey opens a new ScreenDialog using the sex filter from ConfigHolder.
        LiveBus.get().with(mViewModel?.coinKey, Boolean::class.java).observe(this,{
            setSex(ConfigHolder.get().sexFilter())
            screenDialog= ScreenDialog.newInstance(sex)
            screenDialog.show(childFragmentManager, "screen")
        })

        // Only cancel types 1 and 2 trigger loading today's fate list.
        LiveBus.get().with(EventKeys.CANCEL_MATCH_TYPE, Int::class.java).observe(this,{ screen: Int? ->
            if (screen == 1 || screen == 2) {
                mViewModel?.loadTodayFate()
            }
        })

        // TODAY_FATE_FINISHED is posted once either way: at once for a null or empty list, or when
        // the TodayFateDialog is dismissed.
        LiveBus.get().with(mViewModel?.todayFateKey, List::class.java).observe(this,{ list ->
            if (list == null || list.isEmpty()) {
                LiveBus.get().post(EventKeys.TODAY_FATE_FINISHED, 1)
                return@observe
            }
            StatisticsUtils.onEvent("dssTodayFate_show")
            val dialog = TodayFateDialog(context, list as List<TodayFateEntity>)
            dialog.addOnDismissListener { dialog1 ->
                LiveBus.get().post(EventKeys.TODAY_FATE_FINISHED, 1)
            }
            dialog.show()
        })
        // Low balance opens the recharge dialog with type 4.
        LiveBus.get().with(EventKeys.LACK_BALANCE, Boolean::class.java).observe(this,{
            showChangeDialog(4)
        })
    }

    /**
     * Users with is_charge 0 get the first-time pay dialog and all others get the low-balance
     * dialog; both receive the user id and type.
     */
    private fun showChangeDialog(type: Int) {
        if (UserManager.currentUser()!!.is_charge == 0) {
            val dialog = FirstTimePayDialog(activity, UserManager.currentUser()?.uid, type)
            dialog.show()
        } else {
            val dialog = LackBalanceDialog(activity, UserManager.currentUser()?.uid, type)
            dialog.show()
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Transparent status bar with light icons, so the screen's own top spacer shows behind it.
        ImmersionBar.with(this, true)
                .statusBarColor(R.color.transparent)  //状态栏颜色
                .statusBarDarkFont(false)
                .init()
    }

    /**
     * Pull-to-refresh requests page 0 again with the same type and opposite-sex parameters as
     * initView.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 0

        val user = UserManager.currentUser()
        val sex2 = user?.sex
        val map1 = HashMap<String, String>()
        map1["type"] = "1"
        if (TextUtils.equals("1", sex2)) {
            map1["sex"] = "2"
        } else if (TextUtils.equals("2", sex2)) {
            map1["sex"] = "1"
        }
        map1["page"] = page.toString() + ""

        mViewModel?.loadHallUserList(map1)
    }

    /**
     * page is incremented before the request is built, so the first load-more asks for page 1.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        val user = UserManager.currentUser()
        val sex2 = user?.sex
        val map1 = HashMap<String, String>()
        map1["type"] = "1"
        if (TextUtils.equals("1", sex2)) {
            map1["sex"] = "2"
        } else if (TextUtils.equals("2", sex2)) {
            map1["sex"] = "1"
        }
        map1["page"] = page.toString() + ""
        mViewModel?.loadHallUserList(map1)
    }

    /**
     * Forwards the base stop-play hook as a STOP_PLAY event on LiveBus.
     */
    override fun onstopPlay() {
        super.onstopPlay()
        LiveBus.get().post(EventKeys.STOP_PLAY, true)
    }

    /**
     * Confirm opens real-person authentication; cancel does nothing, so the fate call is simply
     * not made.
     */
    class FateCallAuthListener : GeneralPackDialog.ButtonListener{
        override fun onConfirm() {
            AppActions.openRealPersonAuth()
        }
        override fun onCancel() {

        }
    }

}
