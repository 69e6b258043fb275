/*
 * Drives the live-hall home screen: a collapsing header, a two-tab pager of user lists, video and
 * voice quick-match entries with rotating waiting-count text, a fate-call button and a wait-call
 * entry view. initView builds the views and click handlers, loads the first page of the hall list,
 * registers a receiver for fate-call service broadcasts and starts a repeating wait-call request.
 * dataObserver subscribes to LiveBus keys for lock state, new messages, list reloads, the filter
 * dialog, today's-fate results and wait-call data. The two text carousels are Runnables on
 * mHandler that repost themselves every two seconds while their waiting count is nonzero, and the
 * wait-call observer recomputes both counts and reposts them. Handler callbacks are cleared in
 * onDestroyView and onDestroy, and the receiver is unregistered in onDestroyView.
 */
package com.lanlanex.ubchat.livehall.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.base.ShowWebActivity
import com.lanlanex.ubchat.common.base.UserManager
import com.lanlanex.ubchat.common.call.CallStatus
import com.lanlanex.ubchat.common.data.model.BaseResponse
import com.lanlanex.ubchat.common.data.model.UserEntity
import com.lanlanex.ubchat.common.dialog.GeneralDialog
import com.lanlanex.ubchat.common.dialog.GeneralPackDialog
import com.lanlanex.ubchat.common.utils.CountDownHelper
import com.lanlanex.ubchat.common.utils.DialogHelper
import com.lanlanex.ubchat.common.utils.LocationHelper
import com.lanlanex.ubchat.common.utils.LogUtils
import com.lanlanex.ubchat.common.utils.PermissionUtils
import com.lanlanex.ubchat.common.utils.ScreenUtils
import com.lanlanex.ubchat.common.utils.ToastUtils
import com.lanlanex.ubchat.common.utils.charge.ChargeHelper
import com.lanlanex.ubchat.common.utils.constant.ApiUrls
import com.lanlanex.ubchat.common.utils.constant.EventKeys
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils
import com.lanlanex.ubchat.common.utils.storage.ConfigHolder
import com.lanlanex.ubchat.common.utils.storage.DraftStore
import com.lanlanex.ubchat.common.widget.tablayout.SlidingScaleTabLayout
import com.lanlanex.ubchat.livehall.R
import com.lanlanex.ubchat.livehall.data.OnTvBean
import com.lanlanex.ubchat.livehall.data.model.MySearchEntity
import com.lanlanex.ubchat.livehall.data.model.TodayFateEntity
import com.lanlanex.ubchat.livehall.data.model.WaitCallEntity
import com.lanlanex.ubchat.livehall.service.FatePairFloatingService
import com.lanlanex.ubchat.livehall.service.VideoMatchService
import com.lanlanex.ubchat.livehall.service.VoiceMatchService
import com.lanlanex.ubchat.livehall.ui.activitys.OtherSearchActivity
import com.lanlanex.ubchat.livehall.ui.activitys.VideoMatchActivity
import com.lanlanex.ubchat.livehall.ui.activitys.VoiceMatchActivity
import com.lanlanex.ubchat.livehall.ui.activitys.WaitCallActivity
import com.lanlanex.ubchat.livehall.ui.dialog.ConventionDialog
import com.lanlanex.ubchat.livehall.ui.dialog.FateCallDialog
import com.lanlanex.ubchat.livehall.ui.dialog.ScreenDialog
import com.lanlanex.ubchat.livehall.ui.dialog.TodayFateDialog
import com.lanlanex.ubchat.livehall.ui.view.HallAnimHelper
import com.lanlanex.ubchat.livehall.ui.view.WaitCallView
import com.lanlanex.ubchat.livehall.ui.vm.HallViewModel
import kotlin.math.abs

/**
 * 首页在线好友
 */

class HallHomeFragment: AbsLifecycleFragment<HallViewModel>(), OnRefreshLoadMoreListener {

    /**
     * Page index sent as the "page" request parameter; reset to 0 by initView and onRefresh, and
     * incremented by onLoadMore before each request.
     */
    var page = 0
    /**
     * Holds the filter value read from ConfigHolder just before the ScreenDialog is created in the
     * coinKey observer.
     */
    var sex = 0
    var i = 0

    private var screenDialog: ScreenDialog? = null   //筛选框

    /**
     * Compared against each MySearchEntity uid when a beckon response with code 200 arrives; the
     * matching entries get heartbeat set to 1.
     */
    private var click_uid = "0"

    private var isHide = false
    /**
     * Starts true, and while it is true each parsed NEW_MESSAGE bean is also handed to
     * mHallAnimHelper.addTvMessage.
     */
    private var isEnd = true

    private val defaultColor = -6184964
    private val lockColor = -6979848

    private var time = 0

    /**
     * Read by the beckon observer, which marks the entry whose uid equals click_uid; a null list
     * makes that observer skip the update.
     */
    var mySearchList: List<MySearchEntity>? = null
    private var runnable: Runnable? = null

    /**
     * Assigned in initTsVoiceView, which initView calls before anything else; the wait-call
     * observer calls removeCallbacks on it, which would throw if the property were still
     * uninitialized.
     */
    private lateinit var runnableVoice: Runnable
    private lateinit var runnableVideo: Runnable

    /**
     * Created in initOnTvView and released and set to null in onDestroy; the lock-state and
     * new-message observers dereference it with !!.
     */
    private var mHallAnimHelper: HallAnimHelper? = null

    private var mTsVoice: TextSwitcher? = null
    private var mTsVideo: TextSwitcher? = null

    override fun getLayoutResId(): Int {
        return R.layout.hall_fragment_friend_online
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The two carousel initialisers must run before freeStatus, because freeStatus
        // dereferences mTsVoice and mTsVideo with !!.
        super.initView(savedInstanceState)
        initTsVideoView()
        initTsVoiceView()
        // Throws if no user is logged in, so this screen requires UserManager to hold a current
        // user.
        val currentUser = UserManager.currentUser()!!
        freeStatus(currentUser)

        // Toolbar 高度设为状态栏高度，折叠超过该高度时显示 v_bar
        val statusBarPx = ScreenUtils.getStatusBarHeight(requireActivity())
        // Sizing the toolbar to the status bar makes that strip the collapsed height of the app
        // bar.
        requireView().findViewById<Toolbar>(R.id.toolbar).run {
            val lp = layoutParams
            lp.height = statusBarPx
            layoutParams = lp
        }
        requireView().findViewById<AppBarLayout>(R.id.appBar).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val distance = abs(verticalOffset)
                // Example: with a 72 px status bar, a collapse offset of -100 gives distance 100,
                // so v_bar becomes visible; an offset of -40 hides it again.
                if (distance > statusBarPx) {
                    requireView().findViewById<View>(R.id.v_bar).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<View>(R.id.v_bar).visibility = View.GONE
                }
            })

        requireView().findViewById<Button>(R.id.btnEnterRoom).setOnClickListener { }
        var list: ArrayList<Fragment> = ArrayList()
        // The arguments 1 and 2 line up with the two titles in mTitles; the search button passes
        // currentItem + 1, so tab 0 maps to 1 and tab 1 maps to 2.
        list.add(RecommendedFragment.newInstance(1))
        list.add(RecommendedFragment.newInstance(2))

        initOnTvView()

        // A limit of 2 keeps both tab fragments alive, so switching tabs does not recreate either
        // list.
        requireView().findViewById<ViewPager>(R.id.viewpager_hall_home).offscreenPageLimit = 2
        requireView().findViewById<SlidingScaleTabLayout>(R.id.tablayout_hall_home).setupWithPager(
            requireView().findViewById<ViewPager>(R.id.viewpager_hall_home), mTitles, childFragmentManager, list)
        requireView().findViewById<ViewPager>(R.id.viewpager_hall_home).currentItem = 0
        requireView().findViewById<ViewPager>(R.id.viewpager_hall_home).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // 当切换到“附近”页签（index=1）时请求定位权限，只弹一次
                if (position == 1) {
                    // The shared hasShownLocationTip flag is set right after the request, so the
                    // prompt is raised at most once even if the user denies it.
                    if (!UserManager.hasShownLocationTip && !PermissionUtils.hasLocationPermission(context)) {
                        PermissionUtils.requestLocationPermission(requireActivity())
                        UserManager.hasShownLocationTip = true
                    }
                }
            }
        })
        val userEntity = UserManager.currentUser()
        val sex = userEntity?.sex
        // The request asks for the opposite sex: a user with sex "1" sends sex "2" and the
        // reverse; any other value, including a null user, sends no sex key, so the list is
        // unfiltered. onRefresh and onLoadMore build the same map.
        val params = HashMap<String, String>()
        params["type"] = "1"
        if ("1" == sex) {//男性
            params["sex"] = "2"
        } else if ("2" == sex) {//女性
            params["sex"] = "1"
        }
        page = 0
        params["page"] = page.toString()
        mViewModel?.loadHallUserList(params)

        // Evaluated here and again in onResume and onReVisible, because the result depends on the
        // match services, which can start or stop while this screen is away.
        refreshFateCallVisibility()

        requireView().findViewById<ImageView>(R.id.iv_fate_call).setOnClickListener(View.OnClickListener {
            toFateCall()
        })

        requireView().findViewById<ConstraintLayout>(R.id.clVideo).setOnClickListener(View.OnClickListener {

            // While a fate call is in progress, a dialog asks first. Confirming runs resetTv,
            // stops the fate call service and opens the match screen.
            if (CallStatus.isFateCalling) {
                // The dialog is shown on UserManager.resumedActivity rather than this fragment's
                // activity.
                GeneralDialog(UserManager.resumedActivity)
                    .setTitle("")
                    .setContent("当前缘分呼叫中，确定要取消呼叫并进入速配通话")
                    .setBtnText("取消", "确定")
                    .setOnClickListener(object : GeneralDialog.ButtonListener {
                        override fun onConfirm() {
                            resetTv()
                            activity?.stopService(Intent(activity, FatePairFloatingService::class.java))
                            startActivity(Intent(getActivity(), VideoMatchActivity::class.java))
                        }

                        override fun onCancel() {

                        }
                    })
                    .show()
                return@OnClickListener
            }

            // A call that is not a fate call blocks the match screen outright, with no option to
            // cancel it from here.
            if (CallStatus.isOtherCalling) {
                ToastUtils.show(getString(R.string.hall_home_someone_is_calling))
                return@OnClickListener
            }
            // The first tap only shows ConventionDialog and stores a non-empty marker under
            // "convontion"; from then on the stored value is non-empty, so every later tap goes on
            // to the match checks below.
            var conventionSp = requireContext().getSharedPreferences("convontion_name", Context.MODE_PRIVATE)
            var conventionTag=conventionSp.getString("convontion","")
            if  (TextUtils.equals("",conventionTag) ){
                var conventionEdit=requireContext().getSharedPreferences("convontion_name", Context.MODE_PRIVATE).edit()
                conventionEdit.putString("convontion", "dick")
                conventionEdit.apply()

                val conventionDialog = ConventionDialog(getActivity())
                conventionDialog.show()

            }else{//语音匹配正在进行中
                // A running voice match service means the user is asked before switching;
                // confirming stops that service and then opens the video match screen, and
                // declining does nothing.
                if (VoiceMatchService.getInstance() != null) {
                    val activity = this.getActivity()
                    // The fragment can be detached while this click is handled; returning avoids
                    // building the dialog on a null activity.
                    if (activity == null) {
                        return@OnClickListener
                    }
                    GeneralDialog(activity).setTitle("提示")
                        .setContent("正在进行音频匹配，是否退出音频匹配并进入视频匹配？")
                        .setBtnText("否", "是")
                        .setOnClickListener(object :
                            GeneralDialog.ButtonListener {
                            override fun onConfirm() {
                                activity.stopService(
                                    Intent(
                                        activity,
                                        VoiceMatchService::class.java
                                    )
                                )
                                startActivity(
                                    Intent(
                                        getActivity(),
                                        VideoMatchActivity::class.java
                                    )
                                )
                            }

                            override fun onCancel() {
                            }
                        }).show()
                } else {
                    startActivity(Intent(getActivity(), VideoMatchActivity::class.java))
                }
            }
        })

        // Mirrors the clVideo handler with the roles swapped: it opens VoiceMatchActivity and
        // checks for a running VideoMatchService instead.
        requireView().findViewById<ConstraintLayout>(R.id.clVoice).setOnClickListener(View.OnClickListener {

            if (CallStatus.isFateCalling) {
                GeneralDialog(UserManager.resumedActivity)
                    .setTitle("")
                    .setContent("当前缘分呼叫中，确定要取消呼叫并进入速配通话")
                    .setBtnText("取消", "确定")
                    .setOnClickListener(object : GeneralDialog.ButtonListener {
                        override fun onConfirm() {
                            resetTv()
                            activity?.stopService(Intent(activity, FatePairFloatingService::class.java))
                            startActivity(Intent(getActivity(), VoiceMatchActivity::class.java))
                        }

                        override fun onCancel() {

                        }
                    })
                    .show()
                return@OnClickListener
            }


            if (CallStatus.isOtherCalling) {
                ToastUtils.show(getString(R.string.hall_home_someone_is_calling))
                return@OnClickListener
            }

            var conventionSp = requireContext().getSharedPreferences("convontion_name", Context.MODE_PRIVATE)
            var conventionTag=conventionSp.getString("convontion","")
            if  (TextUtils.equals("",conventionTag) ){
                var conventionEdit=requireContext().getSharedPreferences("convontion_name", Context.MODE_PRIVATE).edit()
                conventionEdit.putString("convontion", "dick")
                conventionEdit.apply()

                val conventionDialog = ConventionDialog(getActivity())
                conventionDialog.show()

            }else{//视频匹配正在进行中
                if (VideoMatchService.getInstance() != null) {
                    val activity = this.getActivity()
                    if (activity == null) {
                        return@OnClickListener
                    }
                    GeneralDialog(activity).setTitle("提示")
                        .setContent("正在进行视频匹配，是否退出视频匹配并进入音频匹配？")
                        .setBtnText("否", "是")
                        .setOnClickListener(object :
                            GeneralDialog.ButtonListener {
                            override fun onConfirm() {
                                activity.stopService(
                                    Intent(
                                        activity,
                                        VideoMatchService::class.java
                                    )
                                )
                                startActivity(
                                    Intent(
                                        getActivity(),
                                        VoiceMatchActivity::class.java
                                    )
                                )
                            }

                            override fun onCancel() {
                            }
                        }).show()
                } else {
                    startActivity(Intent(getActivity(), VoiceMatchActivity::class.java))
                }


            }

        })

        requireView().findViewById<ImageView>(R.id.iv_television).setOnClickListener {
            // isHide starts false, so the TV page opens unless something has set it to true.
            if (!isHide){
                ShowWebActivity.start(this.context, ApiUrls.tvUrl, false)
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_task).setOnClickListener {
            ShowWebActivity.start(this.context, ApiUrls.taskUrl, false)
        }

        requireView().findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            // The second argument is the 1-based index of the selected tab, the same numbering
            // given to RecommendedFragment.newInstance.
            OtherSearchActivity.start(
                this.context,
                requireView().findViewById<ViewPager>(R.id.viewpager_hall_home).currentItem + 1
            )
        }

        // Without permission the location is fetched later, from onRequestPermissionsResult once
        // the permission is granted.
        if (PermissionUtils.hasLocationPermission(context)) {//有权限
            getLocation()
        }

        activity?.let { activity ->
            try {
                // fateReceiver is lazy, so this line creates the single instance that
                // onDestroyView later unregisters.
                val fateReceiver = fateReceiver
                val filter = IntentFilter()
                filter.addAction(FatePairFloatingService.ACTION_FATE_MATCHING_STARTED)
                filter.addAction(FatePairFloatingService.ACTION_FATE_MATCHING_MATCHED)
                filter.addAction(FatePairFloatingService.ACTION_FATE_MATCHING_DESTROYED)
                filter.addAction(FatePairFloatingService.ACTION_FATE_MATCHING_TIMEOUT)
                filter.addAction("reset_match")
                // Registered on the host activity, not the fragment, so it has to be unregistered
                // explicitly in onDestroyView; a failing registration is swallowed and leaves
                // matched unchanged.
                activity.registerReceiver(fateReceiver, filter)
            } catch (e: Exception) {
            }
        }

        // 接待通知事件
        requireView().findViewById<WaitCallView>(R.id.wait_call_view).setOnClickListener {
            startActivity(Intent(context, WaitCallActivity::class.java))
        }

        // 拉取接待通知，并每 30 秒刷新一次
        mViewModel?.requestWaitCall()
        // Each tick calls requestWaitCall, whose result comes back through the waitCallEventKeyBus
        // observer in dataObserver.
        CountDownHelper().start(30 * 1000L) {
            mViewModel?.requestWaitCall()
        }

    }


    /**
     * Switches the quick-match labels by sex. For sex "1" the carousels are hidden, the static
     * labels are shown, and each free icon is shown only when its first_*_free count is above 0.
     * For every other value the carousels are shown and the icons and static labels are hidden.
     * The carousel runnables can later override the label and switcher visibility from the waiting
     * counts.
     */
    private fun freeStatus(entity: UserEntity) {
        if (entity.sex.equals("1")) {
            //男生（显示免费标识）
            mTsVoice!!.visibility = View.GONE
            mTsVideo!!.visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivVideos).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivVoices).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvVoices).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvVideos).visibility = View.VISIBLE
            // Example: first_video_free = 2 and first_voice_free = 0 keep the video icon and hide
            // the voice icon.
            if (entity.first_video_free > 0) {
                requireView().findViewById<ImageView>(R.id.ivVideos).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.ivVideos).visibility = View.GONE
            }
            if (entity.first_voice_free > 0) {
                requireView().findViewById<ImageView>(R.id.ivVoices).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.ivVoices).visibility = View.GONE
            }
        } else {
            //女生（沿用文字轮播）
            mTsVoice!!.visibility = View.VISIBLE
            mTsVideo!!.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivVideos).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivVoices).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvVoices).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvVideos).visibility = View.GONE
        }
    }

    /**
     * Called when the fragment becomes visible again, so the fate-call button reflects any match
     * service that started or stopped meanwhile.
     */
    override fun onReVisible() {
        super.onReVisible()
        refreshFateCallVisibility()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the charge state and re-requests wait-call data on every resume, in addition
        // to the 30-second timer started in initView.
        ChargeHelper.refresh()
        refreshFateCallVisibility()
        // Paired with pauseRotation in onPause, so the wait-call view animates only while the
        // screen is in the foreground.
        requireView().findViewById<WaitCallView>(R.id.wait_call_view).resumeRotation()
        mViewModel?.requestWaitCall()

    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<WaitCallView>(R.id.wait_call_view).pauseRotation()
    }

    /**
     * 刷新缘分呼叫按钮状态（非女用户或速配进行中时隐藏）
     */
    private fun refreshFateCallVisibility() {
        // The button is hidden while the conditions hold and shown again once they no longer do.
        if (!isWoMan() || VoiceMatchService.getInstance() != null|| VideoMatchService.getInstance() != null) {
            //隐藏缘分呼叫按钮 立即生效
            val fateView = view?.findViewById<ImageView>(R.id.iv_fate_call)
            // INVISIBLE keeps the button's layout space, so the surrounding views do not shift
            // when the button appears or disappears.
            if (fateView != null) {
                fateView.visibility = View.INVISIBLE
            }
        } else {
            // Shown only for a user whom isWoMan accepts, and only while neither match service
            // instance exists.
            view?.findViewById<ImageView>(R.id.iv_fate_call)?.visibility = View.VISIBLE
        }
    }

    private fun initTsVoiceView() {
        // Throws if the layout has no tsVoice view, because childCount is dereferenced with !! on
        // the next line.
        mTsVoice = getViewById(R.id.tsVoice) as TextSwitcher?
        val itSkyColor = activity?.let { ContextCompat.getColor(it, R.color.color_777aa3) }
        // ViewSwitcher allows at most two children, and setFactory adds two; this guard stops a
        // repeated call from adding a third child, which would throw.
        if (mTsVoice?.childCount!! < 2) {
            mTsVoice?.setFactory { // 提供 createView() 中需要的 View
                var textView = TextView(activity)
                textView.textSize = 10f
                if (itSkyColor != null) {
                    textView.setTextColor(itSkyColor)
                }
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView
            }
        }
        mTsVoice?.setText("语音速配")
        runnableVoice = Runnable {
            // The array is rebuilt on every run, so the second entry always shows the latest
            // waitingVoiceNumber.
            var texts = arrayOf("语音速配", waitingVoiceNumber.toString() + "人正在等待")
            // A count of 0 shows the static label, hides the switcher and returns without
            // reposting, which ends the loop until the wait-call observer posts the runnable
            // again.
            if (waitingVoiceNumber == 0) {
                requireView().findViewById<TextView>(R.id.tvVoices).visibility = View.VISIBLE


                mTsVoice?.visibility = View.GONE
                return@Runnable
            } else {
                requireView().findViewById<TextView>(R.id.tvVoices).visibility = View.GONE

                mTsVoice?.visibility = View.VISIBLE
            }
            // The index goes 0 → 1 (shows "N waiting") → 2 (shows the label) and is then reset to
            // 0, so the two texts alternate.
            voiceIndex++
            mTsVoice?.setText(texts[voiceIndex % 2])
            if (voiceIndex == 2) {
                voiceIndex = 0
            }

            // Reposting itself every 2000 ms keeps the carousel running until the count drops to 0
            // or the handler is cleared.
            mHandler.postDelayed(runnableVoice, 2000)
        }

        // Post rather than a direct call, so the first run happens after the current layout pass.
        mHandler.post(runnableVoice)
    }

    private fun initTsVideoView() {
        val itSkyColor = activity?.let { ContextCompat.getColor(it, R.color.color_777aa3) }
        // Same pattern as initTsVoiceView, driven by waitingNumber; here the label lookups go
        // through the nullable view, so a run after the view is destroyed does nothing to the
        // labels instead of throwing.
        mTsVideo = getViewById(R.id.tsVideo) as TextSwitcher?
        if (mTsVideo?.childCount!! < 2) {
            mTsVideo?.setFactory {
                // 提供 createView() 中需要的 View
                var textView = TextView(activity)
                textView.textSize = 10f
                if (itSkyColor != null) {
                    textView.setTextColor(itSkyColor)
                }
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView
            }
        }
        mTsVideo?.setText("视频速配")

        // Each call replaces runnableVideo with a new instance, so a removeCallbacks made before
        // this call cannot remove the instance created here.
        runnableVideo = Runnable {
            var texts = arrayOf("视频速配", waitingNumber.toString() + "人正在等待")

            // A count of 0 ends the loop without reposting, the same as in the voice carousel.
            if (waitingNumber == 0) {
                view?.findViewById<TextView>(R.id.tvVideos)?.visibility = View.VISIBLE

                mTsVideo?.visibility = View.GONE
                return@Runnable
            } else {
                view?.findViewById<TextView>(R.id.tvVideos)?.visibility = View.GONE

                mTsVideo?.visibility = View.VISIBLE
            }
            videoIndex++
            mTsVideo?.setText(texts[videoIndex % 2])
            if (videoIndex == 2) {
                videoIndex = 0
            }

            mHandler.postDelayed(runnableVideo, 2000)
        }

        mHandler.post(runnableVideo)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.let { activity ->
            try {
                // Unregistering a receiver that was never registered throws, and that exception is
                // swallowed here.
                activity.unregisterReceiver(fateReceiver)
            } catch (e: Exception) {
            }
        }
        // Clears both carousel loops and any pending delayed animation stop, so no runnable
        // touches views after they are gone.
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun setTvText() {}
    private fun speedMatchingTreatment() {}
    private fun toCancelFateDialog() {}

    /**
     * Created on the thread that constructs the fragment, and the carousels and the delayed
     * animation stop all run on it.
     */
    private val mHandler = Handler()

    /**
     * Tracks whether the lock animation is running, so repeated lock or unlock events do not start
     * or stop it twice.
     */
    private var isLock = false  // 是否已进入锁屏动画
    override fun dataObserver() {
        // 接收锁屏状态变更（true=锁屏，false=解锁）
        LiveBus.get().with(EventKeys.LOCK_STATE, Boolean::class.java)
            .observe(this as LifecycleOwner, Observer { locked ->
                if (locked) {
                    // 已在动画中则不重复触发
                    if (isLock) return@Observer

                    isLock = true
                    // Start and stop alternate strictly: a second true is ignored while isLock
                    // holds, and a false is ignored unless a lock came first.
                    mHallAnimHelper!!.start()
                } else {
                    // 未处于锁屏状态则不触发解锁
                    if (!isLock) return@Observer

                    isLock = false
                    // The stop runs 500 ms after the unlock event; onDestroyView and onDestroy
                    // clear it if it is still pending.
                    mHandler.postDelayed({ mHallAnimHelper!!.stop() }, 500)
                }
            })

        // 接收新消息
        LiveBus.get().with(EventKeys.NEW_MESSAGE, String::class.java).observe(
            this as LifecycleOwner,
            Observer { data ->

                LogUtils.log("NewMessage:--$data")


                val gson = Gson()
                // Malformed JSON makes Gson throw inside this observer, and no exception is caught
                // here.
                var listData = gson.fromJson(data, OnTvBean::class.java) as OnTvBean
                // Types "1", "2", "3" and "6" go to tvList and "4" and "5" go to tvList2; any
                // other type is stored in neither list but can still reach the animation below.
                when (listData.message_type) {
                    "1", "2", "3" -> {
                        tvList.add(listData)
                    }
                }

                when (listData.message_type) {
                    "4", "5" -> {
                        tvList2.add(listData)
                    }
                }

                when (listData.message_type) {
                    "6" -> {
                        tvList.add(listData)

                    }
                }

                if (isEnd) {
                    mHallAnimHelper!!.addTvMessage(listData)
                }
            }
        )

        LiveBus.get().with(mViewModel!!.beckonKey, BaseResponse::class.java).observe(
            this,
            Observer { baseResponse ->
                if (baseResponse == null) {
                    return@Observer
                }
                // Only code 200 changes anything; for any other code the list is left as it is.
                if (baseResponse.code == 200) {  //点亮成功刷新
                    if (mySearchList != null) {
                        for (i in mySearchList!!.indices) {
                            // The whole list is scanned without stopping, so every entry with that
                            // uid is marked, not only the first.
                            if (click_uid == mySearchList!![i].uid) {
                                mySearchList!![i].heartbeat = 1
                            }
                        }
                    }
                }
            })

        //更改筛选条件重新列表
        LiveBus.get().with(EventKeys.REQUEST_HALL_LIST, HashMap::class.java).observe(
            this,
            Observer { params ->
                if (params == null) {
                    return@Observer
                }
                // The unchecked cast trusts the poster to send a map of String to String; this
                // observer does not check the entries.
                mViewModel?.loadHallUserList(params as HashMap<String, String>)
            })

        //显示筛选框
        LiveBus.get().with(mViewModel?.coinKey, Boolean::class.java).observe(
            this,
            Observer {
                // The dialog is created from the stored sex filter each time the event arrives, so
                // it always opens with the last saved choice.
                sex = ConfigHolder.get().sexFilter
                screenDialog = ScreenDialog.newInstance(sex)
                screenDialog!!.show(childFragmentManager, "screen")
            })

        (LiveBus.get().with(EventKeys.CHANGE_TYPE, Int::class.java)).observe(this, Observer { type ->
            if (type == 1 || type == 2) {
                mViewModel?.loadTodayFate()
            }
        })
        LiveBus.get().with(mViewModel?.todayFateListKey, List::class.java).observe(this, Observer {
            // TODAY_FATE_DONE is posted in both branches, either at once for an empty or null list
            // or when the dialog is dismissed, so anything waiting on it is released in both
            // cases.
            if (null==it || it.isNullOrEmpty()){
                LiveBus.get().post(EventKeys.TODAY_FATE_DONE, 1)

                return@Observer
            }
            StatisticsUtils.track("dssTodayFate_show")
            // The unchecked cast assumes the list items are TodayFateEntity.
            val todayFateDialog = TodayFateDialog(context,it as List<TodayFateEntity>)
            todayFateDialog.addOnDismissListener { baseDialog ->
                kotlin.run {
                    LiveBus.get().post(EventKeys.TODAY_FATE_DONE, 1)
                }
            }

            todayFateDialog.show()
        })
        // true maps to dialog type 3 and false to type 4.
        LiveBus.get().with(EventKeys.STATUS_TOGGLE, Boolean::class.java).observe(this, Observer { clear ->
            showChangeDialog(if (clear) 3 else 4)
        })
        // 接待通知数据更新
        LiveBus.get().with(mViewModel?.waitCallEventKeyBus, WaitCallEntity::class.java).observe(this, Observer { waitCallEntity: WaitCallEntity ->
            // The carousels' waiting counts: the voice callers (type "1") and the video callers
            waitingVoiceNumber = waitCallEntity.list?.count { "1" == it.type } ?: 0
            waitingNumber = (waitCallEntity.list?.size ?: 0) - waitingVoiceNumber
            // 先释放旧的回调，避免重复设置
            mHandler.removeCallbacks(runnableVoice)
            mHandler.removeCallbacks(runnableVideo)
            // 重启速配文字轮播
            mHandler.post(runnableVoice)
            mHandler.post(runnableVideo)
            // Rebinds the video switcher, resets its text to the label, and creates and posts a
            // new video runnable.
            initTsVideoView()

            val userEntity = UserManager.currentUser()
            // The entry is shown only for a user with sex "1", while neither match service is
            // running and the reported count is positive; in every other case it is paused and
            // hidden.
            if ("1" == userEntity?.sex && VideoMatchService.getInstance() == null && VoiceMatchService.getInstance() == null && waitCallEntity.count > 0) {
                val waitView = requireView().findViewById<WaitCallView>(R.id.wait_call_view)
                // Rotation is resumed only on the change from GONE to VISIBLE, so an entry that is
                // already showing is not restarted.
                if (waitView.visibility == View.GONE) {
                    waitView.visibility = View.VISIBLE
                    waitView.resumeRotation()
                }

                requireView().findViewById<WaitCallView>(R.id.wait_call_view)
                    .setData(waitCallEntity.list)
            } else {
                requireView().findViewById<WaitCallView>(R.id.wait_call_view).pauseRotation()
                requireView().findViewById<WaitCallView>(R.id.wait_call_view).visibility =
                    View.GONE
            }
        })
        // 隐藏接待通知入口
        LiveBus.get().with(EventKeys.WAIT_CALL_HIDDEN, String::class.java).observe(
            this,
            Observer {
                // Hides the entry whatever the payload, pausing its rotation first so it does not
                // keep animating while hidden.
                requireView().findViewById<WaitCallView>(R.id.wait_call_view).pauseRotation()
                requireView().findViewById<WaitCallView>(R.id.wait_call_view).visibility = View.GONE
            }
        )
        LiveBus.get().with(EventKeys.USER_UPDATED, Any::class.java).observe(this, Observer {
            // Re-applies the free-icon and carousel visibility to the updated user; it throws if
            // no user is logged in.
            val userEntity = UserManager.currentUser()!!
            freeStatus(userEntity)
        })
    }

    /**
     * Set true when the fate service reports that matching started, and false on matched,
     * destroyed, timeout or "reset_match".
     */
    private var matched: Boolean = false
    /**
     * Video waiting count: the wait-call list size minus the voice callers.
     */
    private var waitingNumber = 0
    private var waitingVoiceNumber = 0

    override fun onstopPlay() {
        super.onstopPlay()
        // Forwards the stop to LiveBus subscribers under STOP_PLAY.
        LiveBus.get().post(EventKeys.STOP_PLAY, true)
    }

    private val tvList = ArrayList<OnTvBean>()
    private val tvList2 = ArrayList<OnTvBean>()

    private var videoIndex = 0

    private var voiceIndex = 0

    /**
     * Lazy, so the instance passed to registerReceiver in initView is the same one unregistered in
     * onDestroyView.
     */
    private val fateReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    FatePairFloatingService.ACTION_FATE_MATCHING_STARTED -> {
                        matched = true
                    }

                    // Matched, destroyed, timeout and the plain "reset_match" action all end the
                    // matching state the same way.
                    FatePairFloatingService.ACTION_FATE_MATCHING_MATCHED,
                    FatePairFloatingService.ACTION_FATE_MATCHING_DESTROYED,
                    FatePairFloatingService.ACTION_FATE_MATCHING_TIMEOUT,
                    "reset_match" -> {
                        matched = false
                    }
                }
            }
        }
    }

    /**
     * 显示切换弹框
     */
    private fun showChangeDialog(type: Int) {
        // A null current user passes a null uid through to DialogHelper.
        DialogHelper.showChangeDialog(activity, UserManager.currentUser()?.uid, type)
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        // Gives the fragment a transparent status bar with light icons, over which the collapsing
        // header draws.
        ImmersionBar
            .with(this, true)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(false)
            .init()
    }

    /**
     * Order matters: index 1 is the tab whose selection triggers the location permission request.
     */
    private val mTitles = arrayOf("推荐", "附近")

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull-to-refresh always goes back to page 0, with the same type and sex parameters as
        // the first load in initView.
        page = 0
        val userEntity = UserManager.currentUser()
        val sex = userEntity?.sex
        val params = HashMap<String, String>()
        val type = 1
        params["type"] = "$type"
        if ("1" == sex) {//男性
            params["sex"] = "2"
        } else if ("2" == sex) {//女性
            params["sex"] = "1"
        }
        params["page"] = page.toString()
        mViewModel?.loadHallUserList(params)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request, so loads after an initial page 0 ask for pages 1, 2 and
        // so on; the counter is not rolled back if a request fails.
        page++
        val userEntity = UserManager.currentUser()

        val sex = userEntity?.sex
        val params = HashMap<String, String>()
        val type = 1
        params["type"] = "$type"
        if ("1" == sex) {//男性
            params["sex"] = "2"
        } else if ("2" == sex) {//女性
            params["sex"] = "1"
        }
        params["page"] = page.toString()
        mViewModel?.loadHallUserList(params)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cleared again here so no carousel or animation-stop runnable outlives the fragment
        // itself.
        mHandler.removeCallbacksAndMessages(null)
        // Releases the animation helper once and nulls it, so a later call does not release it a
        // second time.
        mHallAnimHelper?.run {
            release()
            mHallAnimHelper = null
        }
    }

    /**
     * 首页缘分呼叫按钮与上电视动画
     */
    private fun initOnTvView() {
        // Binds the fate-call button and the on-TV container to one helper, which the lock and
        // new-message observers then drive.
        mHallAnimHelper = HallAnimHelper(activity)
        mHallAnimHelper!!.bindFateCallView(view?.findViewById<ImageView>(R.id.iv_fate_call))
        mHallAnimHelper!!.bindOnTvView(view?.findViewById<View>(R.id.clOnTv))
    }

    /**
     * 启动缘分呼叫悬浮服务（女用户专属）
     */
    private fun toFateCall() {
        // The tracking event is recorded before any check, so it counts taps even when the call is
        // refused below.
        StatisticsUtils.track("dssFateCall_packUp")
        val user = UserManager.currentUser()!!

        // Values 1, 2 and 3 of is_black each refuse the call with an error toast; 1 and 3 share
        // the same message.
        if (user.is_black == 1) {
            ToastUtils.showError("发送失败，你已将对方拉黑~")
            return
        }
        if (user.is_black == 2) {
            ToastUtils.showError("发送失败，对方已设置免打扰~")
            return
        }
        if (user.is_black == 3) {
            ToastUtils.showError("发送失败，你已将对方拉黑~")
            return
        }
        // The permission and verification dialogs below need a resumed activity, so with none the
        // tap does nothing.
        if (UserManager.resumedActivity == null) return

        // 需要相机和麦克风权限
        if (!PermissionUtils.hasCameraAndMic(UserManager.resumedActivity)) {
            PermissionUtils.showPermissionDialog(
                UserManager.resumedActivity,
                "请允许访问您的麦克风和相机",
                "需要使用麦克风和相机，请允许${context?.resources?.getString(R.string.app_real_name)}访问您的麦克风和相机"
            )
            return
        }

        //女性需要真人认证才能发起缘分呼叫
        if ("2" == UserManager.currentUser()!!.sex && "1" != UserManager.currentUser()!!.is_realperson_auth) {
            GeneralPackDialog(UserManager.resumedActivity)
                .setTitle("温馨提示")
                .setContent("${context?.resources?.getString(R.string.app_real_name)}提倡真实交友，真人认证后可继续缘分呼叫")
                .setBtnText("稍后再说", "真人认证")
                .setOnClickListener(RealPersonAuthListener())
                .show()
            return
        }

        // A user whose sex is not "2" passes every earlier check and still starts nothing, because
        // this branch is the only one that starts the service.
        if ("2" == UserManager.currentUser()!!.sex && "1" == UserManager.currentUser()!!.is_realperson_auth) {

            // The FateCallFirst flag defaults to true and is cleared before the dialog appears, so
            // the explanatory dialog is shown once even if the user dismisses it without choosing.
            if (DraftStore.get().getBoolean("FateCallFirst", true)) {
                DraftStore.get().putBoolean("FateCallFirst", false)
                val dialog = FateCallDialog(requireActivity())
                dialog.setCallback { idx ->
                    when (idx) {
                        // Choice 0 closes the dialog and starts the fate service; choice 1 only
                        // closes the dialog.
                        0 -> {
                            dialog.cancel()
                            val intent = Intent(activity, FatePairFloatingService::class.java)
                            requireActivity().startService(intent)
                            StatisticsUtils.track("dssHome_fateCall")
                        }

                        1 -> dialog.cancel()
                    }
                }
                dialog.show()
            } else {
                val intent = Intent(activity, FatePairFloatingService::class.java)
                requireActivity().startService(intent)
                StatisticsUtils.track("dssHome_fateCall")
            }
        }
    }

    private fun resetTv() {
        // Used just before a fate call is cancelled to enter a match screen, so the charge state
        // is reset before the service stops.
        ChargeHelper.resetCharge()
    }

    private class RealPersonAuthListener : GeneralPackDialog.ButtonListener {
        override fun onCancel() {
        }

        override fun onConfirm() {
        }
    }

    /**
     * 获取位置
     */
    private fun getLocation() {
        //获取坐标
        val location = LocationHelper.get(context).lastLocation ?: return
        //获取地址
        val list = LocationHelper.get(context).getAddress(location)
        // Only the first geocoded address is used, and only when the lookup returned one, so no
        // update is sent without an address.
        if (list != null && list.isNotEmpty()) {
            mViewModel?.updateLocation(
                location.latitude.toString() + "",
                location.longitude.toString() + "",
                list[0].adminArea,
                list[0].locality
            )
            // Stopped only after a successful update; when the address lookup returns nothing, the
            // helper keeps running.
            LocationHelper.get(context).stop()
        }
    }

    fun isWoMan(): Boolean {
        // True only for sex "2", and it throws if no user is logged in.
        return TextUtils.equals("2", UserManager.currentUser()!!.sex)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any request code re-checks the permission, so a grant from any permission prompt
        // triggers the location update.
        if (PermissionUtils.hasLocationPermission(context)) {//有权限
            getLocation()
        }
    }

}
