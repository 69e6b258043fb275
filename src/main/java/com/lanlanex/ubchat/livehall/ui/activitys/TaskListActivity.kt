/*
 * Drives a task screen whose single list shows a seven-day sign-in grid, an optional featured list
 * and an invite image as headers, followed by sectioned task rows. initViews builds the views,
 * then asks the view model for sign-in info, tasks and balance; the answers and every later result
 * arrive as LiveBus events handled in dataObserver. Click handlers record the tapped index in
 * mTaskPosition or mPosition before calling the view model, and the matching reward observer reads
 * that index back and resets it to -1. Reward dialogs run on two timers from the main looper: one
 * shows the dialog, a later one hides it.
 */
package com.lanlanex.ubchat.livehall.ui.activitys

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity
import com.lanlanex.ubchat.arch.mvvm.event.EventKeyUtil
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.base.AppConfig
import com.lanlanex.ubchat.common.base.BaseDialog
import com.lanlanex.ubchat.common.data.model.BalanceData
import com.lanlanex.ubchat.common.data.model.BaseResponse
import com.lanlanex.ubchat.common.data.model.GameInfoEntity
import com.lanlanex.ubchat.common.data.model.LockStatusEntity
import com.lanlanex.ubchat.common.dialog.LockInputDialogs
import com.lanlanex.ubchat.common.dialog.MessageDialogs
import com.lanlanex.ubchat.common.dialog.HelpDialog
import com.lanlanex.ubchat.common.dialog.ShareDialogs
import com.lanlanex.ubchat.common.umeng.Platform
import com.lanlanex.ubchat.common.umeng.ShareEntity
import com.lanlanex.ubchat.common.umeng.ShareUtils
import com.lanlanex.ubchat.common.utils.AssetUtils
import com.lanlanex.ubchat.common.utils.BitmapUtils
import com.lanlanex.ubchat.common.utils.DimenUtils
import com.lanlanex.ubchat.common.utils.LogUtils
import com.lanlanex.ubchat.common.utils.ShapeUtils
import com.lanlanex.ubchat.common.utils.event.EventKeys
import com.lanlanex.ubchat.common.utils.launcher.ChatLauncher
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils
import com.lanlanex.ubchat.livehall.R
import com.lanlanex.ubchat.livehall.data.model.HomeRoomEntity
import com.lanlanex.ubchat.common.data.model.ProgressViewEntity
import com.lanlanex.ubchat.livehall.data.model.SignInDataEntity
import com.lanlanex.ubchat.livehall.data.model.SignInResultEntity
import com.lanlanex.ubchat.user.data.model.TaskDataEntity
import com.lanlanex.ubchat.user.data.model.TaskListEntity
import com.lanlanex.ubchat.livehall.ui.adapter.SelectTasksAdapter
import com.lanlanex.ubchat.livehall.ui.adapter.SignInDialogAdapter1
import com.lanlanex.ubchat.livehall.ui.adapter.TaskListAdapter1
import com.lanlanex.ubchat.livehall.ui.vm.HallEventKeys
import com.lanlanex.ubchat.livehall.ui.vm.TaskListViewModel
import com.lanlanex.ubchat.livehall.ui.widget.RewardDialog
import com.lanlanex.ubchat.livehall.util.SignInListUtils

/**
 * @des 我的任务
 */
class TaskListActivity : AbsLifecycleActivity<TaskListViewModel>() , View.OnClickListener{

    private var immersionBar: ImmersionBar? = null
    private var mClTitle: ConstraintLayout? = null
    /**
     * Running sum of every vertical scroll delta on the task list; the title bar's alpha,
     * background and status bar font are derived from it.
     */
    private var offSetY:Int = 0
    private var mTvPlayCoin: TextView? = null
    private var mTvExchange: TextView? = null
    private val gameUrl:String = "https://h5.example/v2/activity/index.html#/goldTurntable"
    private val exchangeUrl:String = "https://h5.example/task/goldWall"
    /**
     * Built once when the activity is created, so it holds the uid of the user stored in AppConfig
     * at that time, or an empty uid if there is none.
     */
    private val shareUrl:String = "https://h5.example/v2/Invitation/index.html?uid=${AppConfig.getUserEntity()?.uid ?: ""}"

    /**
     * Rebuilt on each sign-in info event in day order, so index 0 to 6 always means day 1 to 7;
     * the sign-in click handler depends on this order.
     */
    private val list: MutableList<SignInDataEntity.InfoListBean.SignInDataInfo> = mutableListOf()
    private var mAdapter: SignInDialogAdapter1 = SignInDialogAdapter1()
    private var mSignInInfo7: SignInDataEntity.InfoListBean.SignInDataInfo? = null
    private var selectRv: RecyclerView? = null
    private var mSelectTaskAdapter: SelectTasksAdapter = SelectTasksAdapter()
    private var mTaskListAdapter: TaskListAdapter1? = null
    private var mGetRewardDialog: BaseDialog? = null
    /**
     * Kept so the day-seven click and the auto sign-in check can call SignInListUtils without the
     * adapter.
     */
    private var mSignInStatus:SignInDataEntity.ListBean? = null //连续七日签到状态
    /**
     * Index of the tapped featured task, or -1 when no featured reward is pending; the featured
     * reward observer ignores responses while it is -1.
     */
    private var mPosition:Int = -1
    private var mShareDialog:BaseDialog? = null
    private lateinit var inviteView:ImageView
    private var mBaseDialog: BaseDialog? = null
    private val listTask:MutableList<TaskListEntity> = mutableListOf()
    /**
     * Event key taken from EventKeyUtil and passed to openHomePage when a task opens the home
     * page.
     */
    val EVENT_RECORD: String = EventKeyUtil.getEventKey()
    /**
     * Index of the tapped task row whose reward was requested, or -1; set on every row tap and
     * cleared by the EVENT_SIGN_IN_REWARD observer.
     */
    private var mTaskPosition:Int = -1
    private var isLoad = false
    /**
     * Set once the sign-in list response has six or more entries; it stops the sign-in info
     * observer from calling signIn itself, because postDelayedSingIn has already scheduled that
     * call.
     */
    private var isSunSign  = false

    override fun getLayoutId(): Int {
        return R.layout.hall_activity_my_task
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        mClTitle = findViewById(R.id.cl_title)
        val statusBarView = findViewById<View>(R.id.statusBarView)
        val layoutParams = statusBarView.layoutParams as ConstraintLayout.LayoutParams
        // Sizes the status bar spacer to the notch height so the title bar sits below it.
        layoutParams.height = notchScreenHeight
        statusBarView.layoutParams = layoutParams
        initTitleBar()
        // Must run before addHeadView: headers are added through mTaskListAdapter?.addHeaderView,
        // and while the adapter is still null the safe call would silently drop both headers.
        initTaskView()
        addHeadView()
        initData()
        initAd()
    }

    /**
     * HeadView
     */
    private fun addHeadView() {
        // Inflated with the task RecyclerView as parent but not attached (false), so the layout
        // params match the list while the adapter does the attaching.
        val headView = LayoutInflater.from(this).inflate(R.layout.hall_activity_task_head_view,findViewById<RecyclerView>(R.id.rv_list_task),false)
        mTaskListAdapter?.addHeaderView(headView)
        initSelectView(headView)
        initOrdinaryView(headView)
        // Added after the first header, so the invite image sits below the featured list and the
        // sign-in grid.
        val headView1 = LayoutInflater.from(this).inflate(R.layout.hall_activity_task_newer,findViewById<RecyclerView>(R.id.rv_list_task),false)
        inviteView = headView1.findViewById(R.id.inviteGift)
        mTaskListAdapter?.addHeaderView(headView1)
        // Hidden until a task list event reports invite_new == 1.
        inviteView.visibility = View.GONE
        inviteView.setOnClickListener { }
    }

    /**
     * 初始化任务
     */
    private fun initTaskView() {
        // Animations are turned off so the notifyDataSetChanged after a reward claim redraws the
        // list without an item animation.
        findViewById<RecyclerView>(R.id.rv_list_task).itemAnimator = null
        findViewById<RecyclerView>(R.id.rv_list_task).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_list_task).setHasFixedSize(true)
        mTaskListAdapter = TaskListAdapter1()
        findViewById<RecyclerView>(R.id.rv_list_task).adapter = mTaskListAdapter
        mTaskListAdapter?.setOnItemClickListener { baseQuickAdapter, view, i ->
            val entity = mTaskListAdapter?.getItem(i)
            // Stored before any branch, so the EVENT_SIGN_IN_REWARD observer can find this row
            // when the reward response arrives.
            mTaskPosition = i
            entity?.run {
                // task_staus 0 means the task is not done, so tapping opens the screen for
                // link_type; 1 means the task can be claimed; any other value, such as the 2 set
                // after a claim, does nothing.
                if (task_staus == 0){
                    when(link_type) {
                        1 -> {
                            ChatLauncher.openUserInfo()
                            StatisticsUtils.onEvent("O8")
                        }
                        2 -> {
                            ChatLauncher.openSignature()
                            StatisticsUtils.onEvent("O9")
                        }
                        3 -> {
                            ChatLauncher.openHomePage(EVENT_RECORD)
                            StatisticsUtils.onEvent("10")
                        }
                        4 -> {
                            ChatLauncher.openVideoEdit()
                            StatisticsUtils.onEvent("13")
                        }
                        5 -> {
                            ChatLauncher.openVoiceCard()
                            StatisticsUtils.onEvent("11")
                        }
                        6 -> {
                            ChatLauncher.openBackgroundSetting()
                            StatisticsUtils.onEvent("12")
                        }
                        7 -> {
                            StatisticsUtils.onEvent("O14")
                            LiveBus.get().post(EventKeys.EVENT_GO_VOICE_ROOM,true)
                            // The event is posted before finish(), so any observer of
                            // EVENT_GO_VOICE_ROOM receives it while this screen closes.
                            finish()
                        }
                        8 -> {
                            StatisticsUtils.onEvent("O16")
                            // Types 8 and 9 both go to the first room id from AppConfig through
                            // the room-entry flow in judgeFloatView.
                            judgeFloatView(AppConfig.getFirstRid,1)
                        }
                        9 ->{
                            StatisticsUtils.onEvent("O18")
                            judgeFloatView(AppConfig.getFirstRid,1)
                        }
                        10 ->{
                            ToastUtils.showShort("维护中")
                        }
                    }
                }else if (task_staus == 1){
                    // Rows with video_type 1 go to loadTtAd with their coin amount; all other
                    // claimable rows request the reward with the EVENT_SIGN_IN_REWARD key, which
                    // the list's reward observer handles.
                    if (video_type == 1){//视频
                        StatisticsUtils.onEvent("O24")
                        loadTtAd(give_num,true)
                    }else{
                        StatisticsUtils.onEvent("O4")
                        getTaskReward("" + task_id.toString(), HallEventKeys.EVENT_SIGN_IN_REWARD)
                    }
                }
            }
        }
    }

    private fun initOrdinaryView(headView: View) {
        mTvPlayCoin = headView.findViewById(R.id.tv_play_coin)
        mTvExchange = headView.findViewById(R.id.tv_exchange)

        mTvPlayCoin?.setOnClickListener(this)
        mTvExchange?.setOnClickListener(this)

        val rvList = headView.findViewById<RecyclerView>(R.id.rv_list)

        // Four columns with vertical scrolling turned off, so the whole grid scrolls as part of
        // the outer task list.
        val layoutManager = object: GridLayoutManager(this@TaskListActivity, 4){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mAdapter.setSpanSizeLookup(object : BaseQuickAdapter.SpanSizeLookup {
            override fun getSpanSize(gridLayoutManager: GridLayoutManager, i: Int): Int {
                // Only day seven has isSun set, so with 4 columns days 1 to 4 fill the first row,
                // and days 5 and 6 (1 span each) plus day 7 (2 spans) fill the second.
                return if (mAdapter.getItem(i)?.isSun!!) 2 else 1//第七天的item占两列宽度
            }
        })
        rvList.layoutManager = layoutManager
        rvList.adapter = mAdapter

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val infoListBean = adapter.data[position] as SignInDataEntity.InfoListBean.SignInDataInfo
            // Position maps to a day because list is filled in day order; days 1 to 6 call signDay
            // with the day number only when that day's status string is exactly "0", so an empty
            // or other status ignores the tap.
            when (position){
                0 -> {
                    if (!TextUtils.isEmpty(mAdapter.signStatus.day1) && TextUtils.equals(mAdapter.signStatus.day1,"0")){
                        mViewModel!!.signDay("1")
                    }
                }
                1 -> {
                    if (!TextUtils.isEmpty(mAdapter.signStatus.day2) && TextUtils.equals(mAdapter.signStatus.day2,"0")){
                        mViewModel!!.signDay("2")
                    }
                }
                2 -> {
                    if (!TextUtils.isEmpty(mAdapter.signStatus.day3) && TextUtils.equals(mAdapter.signStatus.day3,"0")){
                        mViewModel!!.signDay("3")
                    }
                }
                3 -> {
                    if (!TextUtils.isEmpty(mAdapter.signStatus.day4) && TextUtils.equals(mAdapter.signStatus.day4,"0")){
                        mViewModel!!.signDay("4")
                    }
                }
                4 -> {
                    if (!TextUtils.isEmpty(mAdapter.signStatus.day5) && TextUtils.equals(mAdapter.signStatus.day5,"0")){
                        mViewModel!!.signDay("5")
                    }
                }
                5 -> {
                    if (!TextUtils.isEmpty(mAdapter.signStatus.day6) && TextUtils.equals(mAdapter.signStatus.day6,"0")){
                        mViewModel!!.signDay("6")
                    }
                }
                6 -> {
                    // Day seven has no status check of its own; it calls signIn only when
                    // SignInListUtils says the seventh day is ready.
                    if (mSignInStatus != null && SignInListUtils.isSeventhDayReady(mSignInStatus!!)){//签到
                        mViewModel!!.signIn()
                    }
                }
            }
        }
    }


    /***
     *精选
     */
    private fun initSelectView(headView: View) {
        selectRv = headView.findViewById(R.id.rv_select_list)
        // Hidden until a task list event brings a non-empty featured list.
        selectRv?.visibility = View.GONE
        // White background with corners of 10 dp converted to pixels.
        ShapeUtils.setBackground(selectRv!!,resources.getColor(R.color.white), ConvertUtils.dp2px(10f).toFloat())
        selectRv?.itemAnimator = null
        selectRv?.layoutManager = object : LinearLayoutManager(this){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        selectRv?.setHasFixedSize(true)
        selectRv?.adapter = mSelectTaskAdapter
        mSelectTaskAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            val tasksEntity = mSelectTaskAdapter.data[i] as TaskListEntity
            mPosition = i
            tasksEntity.run {
                if (task_staus == 0){
                    // Featured tasks are told apart by their exact title text, so a server title
                    // that matches none of these strings does nothing on tap.
                    when(title){
                        "邀请好友"->{
                            // The share dialog is built with EVENT_SHARE_PLATFORM, the same key
                            // the share observer in dataObserver listens on for the chosen
                            // Platform.
                            ShareDialogs.ShareBuilder(this@TaskListActivity).setEventKey(EventKeys.EVENT_SHARE_PLATFORM).show()
                        }
                        "看精选广告视频"->{
                            loadTtAd(tasksEntity.give_num,true)
                            LogUtils.log("task","金币数000。。。。。。" +tasksEntity.give_num)
                        }
                        "好友邀请礼包"->{
                            // Claims with the featured-task key, so the response reaches the
                            // observer that uses mPosition rather than mTaskPosition.
                            getTaskReward("" + task_id.toString(), HallEventKeys.EVENT_SIGN_IN_REWARD_SELECT_TASK)
                        }
                    }
                }else if (task_staus == 1){
                    if (title == "看精选广告视频"){
                        LogUtils.log("task","金币数1111。。。。。。" +tasksEntity.give_num)
                        loadTtAd(tasksEntity.give_num,true)
                    }else{
                        StatisticsUtils.onEvent("O4")
                        getTaskReward("" + task_id.toString(), HallEventKeys.EVENT_SIGN_IN_REWARD_SELECT_TASK)
                    }
                }

            }
        }
    }

    private fun changeStatus(isDark: Boolean) {
        // immersionBar is created in initStatusBar; this must run only after that, since both
        // lines dereference it with !!.
        immersionBar!!.statusBarDarkFont(isDark)
        immersionBar!!.init()
    }


    override fun dataObserver() {
        super.dataObserver()
        //签到
        LiveBus.get().with(HallEventKeys.EVENT_SIGN_IN_INFO, SignInDataEntity::class.java).observe(this, Observer {
            // Both the status list and info_list must be present; otherwise the event is ignored
            // and the grid keeps its old data.
            if (null != it && it.list != null && it.info_list != null){
                list.clear()
                val signInfoList = it.info_list
                list.add(signInfoList.day1)
                list.add(signInfoList.day2)
                list.add(signInfoList.day3)
                list.add(signInfoList.day4)
                list.add(signInfoList.day5)
                list.add(signInfoList.day6)
                // Flagged here instead of relying on the server, so the span lookup gives the last
                // cell two columns.
                signInfoList.day7.isSun = true
                list.add(signInfoList.day7)
                mAdapter.signStatus = it.list
                mSignInStatus = it.list
                mAdapter.setNewData(list)
                mSignInInfo7 = it.info_list.day7
                // 当列表获取到时，再判断 可以签到
                if (!SignInListUtils.hasSignedToday(it.list) && !SignInListUtils.isSeventhDayReady(it.list) && !isSunSign){
                    LogUtils.log("task","满足条件签到。。。。。。")
                    mViewModel!!.signIn()
                }
            }
        })

        //任务
        LiveBus.get().with(HallEventKeys.EVENT_TASK_LIST, TaskDataEntity::class.java).observe(this, Observer {
            it?.let {
                listTask.clear()
                it.new_user_task_list?.let { newer ->
                    if (newer.isNotEmpty()){
                        val progressViewEntity = ProgressViewEntity()
                        val progressNum:Int = SignInListUtils.getFinishedCount(newer)
                        // A full section shows one step less than its size: with 5 tasks all
                        // finished the progress is 4, while 3 finished out of 5 stays 3.
                        progressViewEntity.progressNum = if (progressNum == newer.size) newer.size - 1 else progressNum
                        progressViewEntity.type = 1
                        progressViewEntity.size = newer.size
                        // Section header rows are TaskListEntity values built with true and a
                        // title; their t field carries the progress data, with type 1, 2 or 3
                        // telling the sections apart.
                        val newTaskBean = TaskListEntity(true,"新手任务")
                        newTaskBean.t = progressViewEntity
                        listTask.add(newTaskBean)
                        listTask.addAll(newer)
                    }
                }
                it.voice_task_list?.let { voice->
                    if (voice.isNotEmpty()){
                        val progressViewEntity = ProgressViewEntity()
                        val progressNum:Int = SignInListUtils.getFinishedCount(voice)
                        progressViewEntity.progressNum = if (progressNum == voice.size) voice.size - 1 else progressNum
                        progressViewEntity.type = 2
                        progressViewEntity.size = voice.size
                        val voiceTaskBean = TaskListEntity(true,"每日语音房基础任务")
                        voiceTaskBean.t = progressViewEntity
                        listTask.add(voiceTaskBean)
                        listTask.addAll(voice)
                    }
                }
                it.dynamic_task_list?.let { dynamic ->
                    if (dynamic.isNotEmpty()){
                        val progressViewEntity = ProgressViewEntity()
                        val progressNum:Int = SignInListUtils.getFinishedCount(dynamic)
                        progressViewEntity.progressNum = if (progressNum == dynamic.size) dynamic.size - 1 else progressNum
                        progressViewEntity.type = 3
                        progressViewEntity.size = dynamic.size
                        val dynamicTaskBean = TaskListEntity(true,"每日动态任务")
                        dynamicTaskBean.t = progressViewEntity
                        listTask.add(dynamicTaskBean)
                        listTask.addAll(dynamic)
                    }
                }
                // Sections with a null or empty list are left out, so the list can contain any mix
                // of the three sections, or none.
                mTaskListAdapter?.setNewData(listTask)
                // When the featured list is empty, visibility is left unchanged, so it stays
                // hidden at first or keeps whatever an earlier event set.
                if (it.video_invitefriends_task_list!!.isNotEmpty()){//精选列表有数据时才显示
                    selectRv?.visibility = View.VISIBLE
                    mSelectTaskAdapter.setNewData(it.video_invitefriends_task_list)
                }
                //新人邀请礼物是否显示
                if (it.invite_new == 1){
                    inviteView.setImageBitmap(BitmapUtils.loadBitmap(this, R.mipmap.ic_task_newer))
                    inviteView.visibility = View.VISIBLE
                }else{
                    inviteView.visibility = View.GONE
                }

            }
        })

        //用户金币余额
        LiveBus.get().with(HallEventKeys.EVENT_BALANCE, BalanceData::class.java).observe(this, Observer {
            if (it != null){
                findViewById<TextView>(R.id.tv_coin_num_text).text = it.gold.toString()
            }
        })

        //签到回调
        LiveBus.get().with(HallEventKeys.EVENT_SIGN_IN_RESULT, SignInResultEntity::class.java).observe(this, Observer {
            if (it != null){
                // showGetRewardDialog opens the dialog after 300 ms and dismissGetRewardDialog
                // closes it after 2000 ms, so calling them back to back shows it for about 1.7 s.
                showGetRewardDialog(it.give_num)
                dismissGetRewardDialog()
                // Sign-in info is requested again with the key the sign-in observer listens on, so
                // the grid redraws with the new statuses.
                mViewModel!!.getSignInfo(HallEventKeys.EVENT_SIGN_IN_INFO)
                mViewModel!!.getBalance()
            }
        })

        //签到回调
        LiveBus.get().with(HallEventKeys.EVENT_SIGN_IN_LIST_RESULT, SignInResultEntity::class.java).observe(this, Observer {
            if (it != null){
                showGetRewardDialog(it.give_num)
                dismissGetRewardDialog()
                mViewModel!!.getBalance()
                // Six or more signed entries means the next sign-in is day seven, so signIn is
                // scheduled 2.5 s later and isSunSign keeps the info observer from also calling
                // signIn.
                if (it.signList?.size!! >= 6) {
                    isSunSign = true
                    postDelayedSingIn()
                }
                mViewModel!!.getSignInfo(HallEventKeys.EVENT_SIGN_IN_INFO)
            }
        })

        // Gold count events overwrite the same text view as the balance observer; whichever event
        // arrives last wins.
        LiveBus.get().with(EventKeys.EVENT_GOLD_COUNT, Int::class.java).observe(this, Observer {
            findViewById<TextView>(R.id.tv_coin_num_text).text = it.toString()
        })

        //分享功能
        LiveBus.get().with(EventKeys.EVENT_SHARE_PLATFORM, Platform::class.java).observe(this, Observer {
            // The share payload uses the invite URL, the user's head image and the shared title
            // and content strings, and the result is reported on EVENT_SHARE_RESULT.
            ShareEntity().apply {
                url = shareUrl
                image = AppConfig.getUserEntity()!!.headimage
                content = resources.getString(R.string.common_share_content)
                title =  resources.getString(R.string.common_share_title)
            }.run { ShareUtils.share(this@TaskListActivity, this,it, EventKeys.EVENT_SHARE_RESULT) }

            mShareDialog?.run {
                if (isShowing) mShareDialog?.dismiss()
            }
        })

        LiveBus.get().with(EventKeys.EVENT_SHARE_RESULT, Boolean::class.java).observe(this,
            Observer {
                if (it) ToastUtils.showShort(resources.getString(R.string.common_share_success)) else ToastUtils.showShort(resources.getString(R.string.common_share_fail))
            })

        //精选任务领取奖励回调
        LiveBus.get().with(HallEventKeys.EVENT_SIGN_IN_REWARD_SELECT_TASK, BaseResponse::class.java).observe(this, Observer {
            // The response is handled only while a featured tap is recorded; the task list is
            // fetched again instead of changing the row here.
            if (mPosition != -1){
                if (it != null){
                    mViewModel!!.getTaskList()
                    mViewModel!!.getBalance()
                    val tasksEntity = mSelectTaskAdapter.data[mPosition] as TaskListEntity
                    showGetRewardDialog(tasksEntity.give_num)
                    dismissGetRewardDialog()
                    mPosition = -1
                }
            }
        })

        //锁房状态回调
        LiveBus.get().with(HallEventKeys.EVENT_ROOM_LOCK_STATUS, LockStatusEntity::class.java).observe(this, Observer {
            // A missing or empty is_lock leaves the user where they are.
            if (it == null || TextUtils.isEmpty(it.is_lock)) return@Observer
            // "0" enters the first room directly; any other value asks for a password first.
            if ("0" == it.is_lock) { //未锁
                val joinRoom = HomeRoomEntity()
                joinRoom.rid = AppConfig.getFirstRid
                joinRoom.roomType = "1"
                ChatLauncher.enterRoom(AssetUtils.toJson(joinRoom))
            } else {    //锁房
                LockInputDialogs.PasswordBuilder(this)
                    .setListener(object : LockInputDialogs.PasswordListener{
                        override fun onConfirm(baseDialog: BaseDialog, content: String) {
                            // Stored before the password check starts, so the EVENT_ROOM_PASSWORD
                            // observer can close this dialog when the answer arrives.
                            mBaseDialog = baseDialog
                            ChatLauncher.verifyRoomPassword(AppConfig.getFirstRid.toString(), content,
                                HallEventKeys.EVENT_ROOM_PASSWORD)
                        }

                        override fun onCancel(baseDialog: BaseDialog) {
                            baseDialog.dismiss()
                        }
                    }).show()
            }
        })

        LiveBus.get().with(HallEventKeys.EVENT_ROOM_PASSWORD, BaseResponse::class.java).observe(this, Observer {
            it ?: return@Observer
            // Relies on mBaseDialog having been set by the password dialog's onConfirm before this
            // response comes in.
            mBaseDialog!!.dismiss()
            if (!TextUtils.isEmpty(it.message)) {
                ToastUtils.showShort(it.message)
            }
            val joinRoom = HomeRoomEntity()
            joinRoom.rid = AppConfig.getFirstRid
            joinRoom.roomType = "1"
            ChatLauncher.enterRoom(AssetUtils.toJson(joinRoom))
        })
        LiveBus.get().with(HallEventKeys.EVENT_SIGN_IN_REWARD, BaseResponse::class.java).observe(this, Observer {
           // Handles the reward only if a row tap was recorded; the row is marked 2 locally, so it
           // no longer counts as claimable on the next tap.
           if (mTaskPosition !=-1){
                if (it != null){
                    val tasksEntity = mTaskListAdapter!!.data[mTaskPosition] as TaskListEntity
                    tasksEntity.task_staus = 2
                    mTaskListAdapter!!.notifyDataSetChanged()
                    mViewModel!!.getBalance()
                    val entity = mTaskListAdapter!!.data[mTaskPosition] as TaskListEntity
                    showGetRewardDialog(entity.give_num)
                    dismissGetRewardDialog()
                    mTaskPosition = -1
                }
            }
        })

    }

    private fun initTitleBar() {
        val titleBar = findViewById<TextView>(R.id.tv_fqbar_title)
        titleBar.text = "我的任务"
        findViewById<View>(R.id.iv_fqbar_left_btn).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        val helpView = findViewById<ImageButton>(R.id.ib_tips)
        helpView.visibility = View.VISIBLE
        helpView.setImageResource(R.mipmap.common_icon_help)
        helpView.setOnClickListener(this)

        // Scroll distance for a full fade: 100 dp plus the notch height.
        val b = DimenUtils.dp(this, 100f) + notchScreenHeight

        findViewById<RecyclerView>(R.id.rv_list_task).addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                offSetY +=  dy
                // Alpha grows with scroll: with b at 300 px, 150 px of scroll gives alpha 0.5; at
                // exactly 0 the alpha is reset to 1 over a transparent background.
                val percent = offSetY.toFloat() / b
                mClTitle?.alpha = percent
                if (offSetY == 0) {

                    mClTitle?.alpha = 1f

                    mClTitle?.setBackgroundResource(R.color.transparent)

                } else {

                    mClTitle?.setBackgroundResource(R.color.white)
                    mClTitle?.setOnClickListener (null)

                }

                // Dark status bar icons switch on once the scroll passes half of b, for example
                // past 150 px when b is 300.
                changeStatus(offSetY > b / 2)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Refreshes tasks and balance each time the screen comes back, so work done on screens
        // opened from a task shows up here.
        mViewModel?.getTaskList()
        mViewModel?.getBalance()
    }

    override fun onClick(v: View?) {
        // Requires a non-null view; only the play-coin text, the exchange text and the help button
        // are registered with this listener.
        if (v!!.id == R.id.tv_play_coin){
            // The game entity is serialised to JSON with GsonUtils and passed to openGame.
            GameInfoEntity().run {
                game_type = 1
                show_type = 1
                game_name = "幸运大转盘"
                game_url = gameUrl
                isGame = true
                ChatLauncher.openGame(GsonUtils.toJson(this))
            }
            StatisticsUtils.onEvent("O7")
        }else if (v.id == R.id.tv_exchange){
            ChatLauncher.openWebView(exchangeUrl,"")
            StatisticsUtils.onEvent("O6")
        }else if (v.id == R.id.ib_tips){//帮助
            HelpDialog.Builder(this)
                .show()
        }
    }

    private fun initData() {
        // Sign-in info, tasks and balance are each requested once here; their answers come back
        // through the LiveBus observers in dataObserver.
        mViewModel!!.getSignInfo(HallEventKeys.EVENT_SIGN_IN_INFO)
        mViewModel!!.getTaskList()
        mViewModel!!.getBalance()
    }

    private fun initAd(){
        loadTtAd(200,false)
    }

    fun dismissGetRewardDialog() {
        // Runs 2000 ms later and expects showGetRewardDialog's 300 ms task to have assigned
        // mGetRewardDialog by then.
        Handler(Looper.getMainLooper()).postDelayed({
            if (mGetRewardDialog!!.isShowing) {
                mGetRewardDialog?.dismiss()
            }
        }, 2000)
    }

    private fun postDelayedSingIn(){
        // The 2500 ms delay comes after the 2000 ms reward dialog dismiss, so the day-seven signIn
        // request starts once that dialog has closed.
        Handler(Looper.getMainLooper()).postDelayed({
            LogUtils.log("task","延时调用签到。。。。。。")
            mViewModel?.signIn()
        }, 2500)
    }

    fun showGetRewardDialog(giveNum: Int?) {
        // A new RewardDialog is built on each call and replaces the reference, so a later dismiss
        // only reaches the newest dialog.
        Handler(Looper.getMainLooper()).postDelayed({
            mGetRewardDialog = RewardDialog.Builder(this@TaskListActivity).setGiveNum(giveNum).show()
        }, 300L)
    }

    fun getTaskReward(taskId: String?, key: String) {
        // The task id must not be null; the key decides which reward observer receives the
        // response.
        mViewModel!!.getTaskReward(taskId!!,key)
    }

    override fun initStatusBar() {
        immersionBar = ImmersionBar.with(this)
        // The status bar starts transparent; changeStatus later switches only the font colour on
        // this same instance.
        immersionBar!!.statusBarColor(R.color.transparent)
        immersionBar!!.init()
    }

    private fun dumpLiveRoom(currentRid: Int) {
        if (currentRid == 2) {
            return
        }
        ChatLauncher.startLiveRoom(Integer.valueOf(AppConfig.getFirstRid), 1)

    }

    private fun getMessage(): String? {
        // Room mode 0 gives no message, 1 and 2 give their warning texts, and any other mode gives
        // an empty string.
        return when (AppConfig.roomMode) {
            0 -> null
            1 -> "退出后将断开连麦，是否退出房间?"
            2 -> "将断开连麦并于3分钟后关闭直播间，是否退出？"
            else ->  ""
        }
    }
    private fun judgeFloatView(rid: String, enterFrom: Int) {
        // If the user is already in a room, they go back to it whatever rid is passed.
        if (AppConfig.isInRoom) {
            ChatLauncher.backToRoom()
        } else {
            val current = AppConfig.getCurrentRid
            if (!TextUtils.equals(
                    rid, current.toString() + "")
            ) { //点击两个不同直播间
                // A current rid of 0 means there is no room to leave, so the lock check starts
                // right away.
                if (AppConfig.getCurrentRid == 0) {
                    ChatLauncher.checkRoomLock(rid, HallEventKeys.EVENT_ROOM_LOCK_STATUS)
                } else {
                    // In room mode 0 the current room is left without asking; other modes ask
                    // first through the confirm dialog.
                    if (AppConfig.roomMode == 0) {
                        ChatLauncher.quitRoom()
                        ChatLauncher.closeFloatWindow()
                        ChatLauncher.checkRoomLock(rid, HallEventKeys.EVENT_ROOM_LOCK_STATUS)
                    } else {
                        MessageDialogs.MessageBuilder(this)
                                .setTitle(null as CharSequence?)
                                .setMessage(getMessage() as CharSequence?)
                                .setConfirmText("退出" as CharSequence?)
                                .setCancelText("留在直播间" as CharSequence?)
                                .setCancelable(false)
                                .setConfirmListener(FloatViewConfirmListener(rid))
                                .show()
                    }
                }
            } else { //同一个直播间
                if (AppConfig.isInRoom) {
                    ChatLauncher.backToRoom()
                } else {
                    ChatLauncher.checkRoomLock(rid, HallEventKeys.EVENT_ROOM_LOCK_STATUS)
                }
            }
        }
    }

    /**
     * On confirm it runs the same quit, close float window and lock check sequence as the room
     * mode 0 branch, then closes the dialog; cancel does nothing.
     */
    private class FloatViewConfirmListener(
            private val rid: String
    ) : MessageDialogs.ConfirmListener {


        override fun onConfirm(baseDialog: BaseDialog) {
            ChatLauncher.quitRoom()
            ChatLauncher.closeFloatWindow()
            ChatLauncher.checkRoomLock(rid, HallEventKeys.EVENT_ROOM_LOCK_STATUS)
            baseDialog.dismiss()
        }

        override fun onCancel(baseDialog: BaseDialog) {
        }
    }

    fun showAd(){
        LogUtils.log("Task","Callback --> showAd观看广告"
        )
        // Stops the loading image's animation, hides it and clears isLoad.
        findViewById<ImageView>(R.id.iv_load).clearAnimation()
        findViewById<ImageView>(R.id.iv_load).visibility = View.GONE
        isLoad = false
    }

    fun loadTtAd(coin:Int,reward:Boolean){
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with this request code return early; all other results go to ShareUtils so a
        // share flow can finish.
        if (requestCode == 16061){
            return
        }
        ShareUtils.onActivityResult(this, requestCode, resultCode, data)
    }

}
