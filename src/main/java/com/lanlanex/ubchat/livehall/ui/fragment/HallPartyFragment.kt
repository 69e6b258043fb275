/*
 * Runs the live hall's main screen: a top banner carousel, a tab strip bound to a pager of
 * room-list pages, and a refresh layout whose refresh and load-more gestures go to whichever page
 * is showing. The tab list is read from saved hall config when the view is built, and the same
 * list goes to the pager adapter and the tab strip. Banner data, sign-in data, stealth results and
 * user activity status arrive as LiveBus events from the view model and are handled in the
 * observers set up in dataObserver. Sign-in and status requests are sent after fixed delays once
 * the view exists.
 */
package com.lanlanex.ubchat.livehall.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.CollectionUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.youth.banner.listener.OnBannerListener
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.base.AppConfig
import com.lanlanex.ubchat.common.data.model.FriendTabTitleEntity
import com.lanlanex.ubchat.common.utils.RoomNavigator
import com.lanlanex.ubchat.common.utils.constant.EventKeys
import com.lanlanex.ubchat.common.utils.launcher.ChatLauncher
import com.lanlanex.ubchat.common.utils.sp.AppCnfSpHelper
import com.lanlanex.ubchat.common.utils.sp.SPUtils
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils
import com.lanlanex.ubchat.common.widget.TomatoFooter
import com.lanlanex.ubchat.common.widget.TomatoHeader
import com.lanlanex.ubchat.common.widget.tablayout.SlidingTabLayoutCopy
import com.lanlanex.ubchat.livehall.R
import com.lanlanex.ubchat.livehall.data.model.HallBannerEntity
import com.lanlanex.ubchat.livehall.data.model.SignInDataEntity
import com.lanlanex.ubchat.livehall.data.model.UserActivityStatusEntity
import com.lanlanex.ubchat.livehall.ui.adapter.HallBannerAdapter
import com.lanlanex.ubchat.livehall.ui.adapter.RoomPagerChildAdapter
import com.lanlanex.ubchat.livehall.ui.vm.HallEventKeys
import com.lanlanex.ubchat.livehall.ui.vm.HallViewModel
import com.lanlanex.ubchat.livehall.ui.widget.RoundLinesIndicator
import com.lanlanex.ubchat.livehall.ui.widget.dialog.SignInDialog
import com.lanlanex.ubchat.livehall.util.HallTabMapper
import com.lanlanex.ubchat.livehall.util.SignInListUtils
import kotlinx.android.synthetic.main.hall_fragment_home_party.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * description : 大厅主要的首页fragment
 */
class HallPartyFragment : AbsLifecycleFragment<HallViewModel>(),
    OnRefreshLoadMoreListener {

    companion object {
        /**
         * Milliseconds in 24 hours (24 × 60 × 60 × 1000), used to limit how often the recall and
         * new-user timestamps are rewritten.
         */
        const val ONE_DAY_TIME = 86400000
        fun newInstance(): HallPartyFragment {
            val bundle = Bundle()
            val fragment = HallPartyFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    private var bannerAdapter: HallBannerAdapter? = null
    private var roomPageAdapter: RoomPagerChildAdapter? = null
    /**
     * Starts empty and is replaced or filled by getRoomCategoryList; it must hold the final list
     * before the pager adapter is built.
     */
    private var roomCategoryTitles =
            mutableListOf<FriendTabTitleEntity>()

    override fun getLayoutResId(): Int {
        return R.layout.hall_fragment_home_party
    }
    override fun initView(state: Bundle?) {
        super.initView(state)
        srl.tag = 0
        initRefreshLayout()
        //获取签到数据
        getSignInData()
        val tablayout = getViewById(R.id.tablayout) as SlidingTabLayoutCopy

        // getRoomCategoryList fills roomCategoryTitles as a side effect, so it must run before the
        // adapter below is created. Exactly 4 or 5 tabs are spread evenly across the width; any
        // other count, such as 3 or 6, uses a fixed width of 84 per tab without equal spacing.
        val categoryCount = getRoomCategoryList().size
        if (categoryCount==4||categoryCount==5){
            tablayout.setTabWidth(0F)
            tablayout.setTabSpaceEqual(true)
        }else{
            tablayout.setTabWidth(84F)
            tablayout.setTabSpaceEqual(false)
        }
        roomPageAdapter = RoomPagerChildAdapter(childFragmentManager, roomCategoryTitles)
        // Keeps up to three pages on each side of the current one alive, so the child fragments
        // that refresh and load-more look up are more likely to still exist.
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = roomPageAdapter
        tablayout.setViewPager(viewPager, HallTabMapper.getTabTypeList(roomCategoryTitles))
        viewPager.currentItem = 0
    }

    /**
     * 获取大厅tabLayout列表
     */
    private fun getRoomCategoryList(): List<FriendTabTitleEntity> {
        val configStr =
                SPUtils.spUtilInstance(AppConfig.SP_HALL_CONFIG).getString(AppConfig.KEY_ROOM_CATEGORY)
        // A saved config string is parsed into the tab list and replaces the field. With no saved
        // config, a single "热门" tab with type 0 is added to the existing list.
        if (!TextUtils.isEmpty(configStr)) {
            roomCategoryTitles =
                    SPUtils.getListValue(configStr, FriendTabTitleEntity::class.java)
        } else {
            //若配置文件为空。就默认只有热门
            val friendTabTitleEntity = FriendTabTitleEntity("热门", 0)
            roomCategoryTitles.add(friendTabTitleEntity)
        }
        return roomCategoryTitles
    }

    /**
     * 初始化刷新控件的相关属性
     */
    private fun initRefreshLayout() {
        srl.setOnRefreshLoadMoreListener(this@HallPartyFragment)
        //属性设置
        srl.setRefreshHeader(TomatoHeader(activity))
        srl.setRefreshFooter(TomatoFooter(activity))
        //顶部轮播图初始化
        initBanner()
    }

    /**
     * 初始化Banner
     */
    private fun initBanner() {
        // The adapter starts with no data; items arrive later through the banner event observer in
        // dataObserver.
        bannerAdapter = HallBannerAdapter(null, context)
        (banner as com.youth.banner.Banner<HallBannerEntity, HallBannerAdapter>).setAdapter(bannerAdapter)
        banner.setBannerRound2(25f)
        .addBannerLifecycleObserver(this@HallPartyFragment)
        .isAutoLoop(true).setLoopTime(5000)
        .setIndicator(RoundLinesIndicator(context))
        .setIndicatorWidth(45, 45)
        .setOnBannerListener(object : OnBannerListener<Any?> {
            // Clicks on items with no data are ignored. Focus kind "0" opens the link in a web
            // page with the current token added as a "token" query parameter, but only if the link
            // is not empty. Kind "1" enters the room with the item's rid. Any other kind does
            // nothing.
            override fun OnBannerClick(data: Any?, position: Int) {
                if (data == null) {
                    return
                }
                val datas = data as HallBannerEntity
                StatisticsUtils.onEvent("N2")
                val focus_kind = datas.getFocus_kind()
                if (TextUtils.equals(focus_kind, "0")) {
                    val url = datas.getFocus_link_url()
                    if (!TextUtils.isEmpty(url)) {
                        val bundle = Bundle()
                        bundle.putString("url", "$url?token=${AppConfig.getToken()}")
                        bundle.putString("title", datas.getFocus_title())
                        ChatLauncher.openWeb(bundle)
                    }
                } else if (TextUtils.equals(focus_kind, "1")) { //房间id为rid
                    RoomNavigator.enterRoom(context, datas.getFocus_rid())
                }
            }
        })
        // The banner stays hidden until the banner observer gets a non-empty list.
        banner?.visibility = View.GONE


    }

    override fun dataObserver() {
        super.dataObserver()
        // A null or empty list hides the banner. Otherwise the banner is shown and the adapter's
        // data is replaced with the list before it redraws.
        LiveBus.getInstance().subscribe(mViewModel?.bannerEventKey, List::class.java)
                .observe(this, Observer { datas ->
                    if (CollectionUtils.isEmpty(datas)) {
                        //无数据，隐藏banner
                        banner?.visibility = View.GONE
                        return@Observer
                    }
                    banner?.visibility = View.VISIBLE
                    bannerAdapter?.setDatas(datas as MutableList<HallBannerEntity>)
                    bannerAdapter?.notifyDataSetChanged()
                })
       // The stealth and activity-status observers are singleton objects with no reference to this
       // fragment, so they can only change global user state and post events.
       LiveBus.getInstance().subscribe(mViewModel?.stealthEventKey, Boolean::class.java)
                .observe(this, StealthResetObserver)
       LiveBus.getInstance().subscribe(
                HallEventKeys.SIGN_IN_DATA,
                SignInDataEntity::class.java
        )
                .observe(this, Observer { o ->
                    val signInDataEntity = o ?: return@Observer
                    val list = signInDataEntity.getList()
                    //列表为空就表示没有签到活动
                    if (SignInListUtils.isEmpty(list)) {
                        return@Observer
                    }
                    if (AppConfig.isYouthMode || AppConfig.isStealthMode) {
                        return@Observer
                    }
                    showSignInDialog(signInDataEntity)
                })
       LiveBus.getInstance().subscribe(mViewModel?.activityStatusEventKey, UserActivityStatusEntity::class.java)
                .observe(this, ActivityStatusObserver)
    }


    /**
     * 请求轮播图数据
     */
    private fun getBannerData() {
        mViewModel?.requestBannerData()
    }

    /**
     * 进行签到数据的获取
     */
    private fun getSignInData() {
        // Runs in the lifecycle scope, so it is cancelled when the fragment's lifecycle ends.
        // After 2 seconds it requests sign-in data, then after another second it requests user
        // status; each request first checks login again, because login state can change during the
        // wait.
        lifecycleScope.launch {
            delay(2000)
            if (AppConfig.isLogin()) {
                mViewModel?.requestSignInData(HallEventKeys.SIGN_IN_DATA)
            }
            delay(1000)
            if (AppConfig.isLogin()) {
                mViewModel?.requestUserStatus()
            }
        }
    }

    /**
     * 触发refreshLayout的加载更多，可以选择性的需要不同的刷新
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The first page is treated as the friend page and every other index as a room-list page,
        // so the cast here must match the fragment type the adapter creates at each index.
        val currentItem = viewPager.currentItem
        if (roomPageAdapter?.getItemFragment(currentItem) == null) {
            srl.h()
        }
        if (currentItem == 0) {
            val fragment = roomPageAdapter?.getItemFragment(currentItem) as HallChildFriendFragment?
            fragment?.loadMoreData()
        } else {
            val fragment = roomPageAdapter?.getItemFragment(currentItem) as RoomListChildFragment?
            fragment?.loadMoreData()
        }
    }

    /**
     * 触发refreshLayout刷新，可以根据不同的UI界面进行不同的逻辑加载
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        //当前的位置
        val currentItem = viewPager.currentItem
        // With no fragment at the current index there is nothing to reload, so the layout is told
        // right away and the method returns before the casts below.
        if (roomPageAdapter?.getItemFragment(currentItem) == null) {
            srl.g()
            return
        }
        if (currentItem == 0) {
            val fragment = roomPageAdapter?.getItemFragment(currentItem) as HallChildFriendFragment?
            fragment?.refreshData()
        } else {
            val fragment = roomPageAdapter?.getItemFragment(currentItem) as RoomListChildFragment?
            fragment?.refreshData()
        }
    }

    /**
     * 弹出签到对话框
     * @param signInDataEntity 签到活动列表数据
     */
    private fun showSignInDialog(signInDataEntity: SignInDataEntity) {
        // The dialog gets the shared view model so it can make its own requests. The "O1"
        // statistics event is sent only after show is called.
        val signDialog = SignInDialog(activity)
                .setViewModel(mViewModel)
                .setData(signInDataEntity)
        signDialog.show()
        //增加展示统计上报
        StatisticsUtils.onEvent("O1")
    }

    private object StealthResetObserver : Observer<Boolean?> {
        override fun onChanged(aBoolean: Boolean?) {
            applyStealthResult(aBoolean)
        }
        private fun applyStealthResult(aBoolean: Boolean?) {
            // A null result is ignored. True sets the stored user's stealth flag to 0 if a user is
            // present; false shows a retry toast ("设置失败,请重试").
            if (aBoolean == null) {
                return
            }
            if (aBoolean) {
                if (AppConfig.getUserEntity() == null) {
                    return
                }
                val currentUserEntity =
                        AppConfig.getUserEntity()
                currentUserEntity?.setStealth(0)
            } else {
                ToastUtils.showShort("设置失败,请重试")
            }
        }
    }

    /**
     * Public hooks that child pages call to end their gesture or toggle load-more on this
     * fragment's refresh layout.
     */
    fun finishRefresh() {
        srl.g()
    }

    fun finishLoadMore() {
        srl.h()
    }

    fun setEnableLoadMore(isMore: Boolean) {
        srl.b(isMore)
    }

    fun setEnableLoadMore(lastDt: List<*>?, pageSize: Int) {
        // Load-more is turned on only when the last page came back full. With a pageSize of 20, 12
        // items or null turns it off, and 20 items turns it on.
        if (lastDt == null || lastDt.size < pageSize) {
            srl.b(false)
        } else {
            srl.b(true)
        }
    }

    /** 注册活动相关单一状态监听
     */
    private object ActivityStatusObserver : Observer<UserActivityStatusEntity> {
        override fun onChanged(userActivityStatusEntity: UserActivityStatusEntity) {
            handleActivityStatus(userActivityStatusEntity)
        }

        /**
         * Copies is_charge and is_one_bag into the stored user and posts USER_IS_NEW as true only
         * when user_is_new equals 1. The parameter is force-unwrapped, so a null entity throws
         * before any update.
         */
        fun handleActivityStatus(userActivityStatusEntity: UserActivityStatusEntity?) {
            //更新单一数据
            AppConfig.getUserEntity()?.setIs_charge(userActivityStatusEntity!!.is_charge)
            AppConfig.getUserEntity()?.setIs_one_bag(userActivityStatusEntity!!.is_one_bag)
            LiveBus.getInstance().postEvent(EventKeys.USER_IS_NEW, userActivityStatusEntity!!.user_is_new==1)

            //召回标示
            if (userActivityStatusEntity.is_user_recall == 1) {
                //老用户召回
                val nowTime = System.currentTimeMillis()
                val appCnfSpHelper: AppCnfSpHelper = AppCnfSpHelper.getInstance()
                if (nowTime - appCnfSpHelper.getRecallTime() > ONE_DAY_TIME) {
                    appCnfSpHelper.setRecallTime(System.currentTimeMillis())
                }
            } else if (userActivityStatusEntity.user_is_new == 1) {
                //新人
                val nowTime = System.currentTimeMillis()
                val appCnfSpHelper: AppCnfSpHelper = AppCnfSpHelper.getInstance()
                if (nowTime - appCnfSpHelper.getNewUserTime() > ONE_DAY_TIME) {
                    appCnfSpHelper.setNewUserTime(System.currentTimeMillis())
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
