/*
 * Shows one tab of a room hall: a header with a banner carousel and a two-column grid of up to
 * four featured rooms, above a main two-column grid with the remaining rooms. Requests go out
 * through HallViewModel, and results come back as LiveBus events observed in dataObserver. Those
 * observers fill the two RoomListAdapters and switch between the loading, no-data and data views.
 * Paging is tracked in page, and the parent HallPartyFragment is told when to finish refresh or
 * load-more. A click in the main grid stores the room in mHomeRoomEntity and mPosition, which the
 * lock-status and response observers read afterwards.
 */
package com.lanlanex.ubchat.livehall.ui.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.base.AppConfig
import com.lanlanex.ubchat.common.base.BaseDialog
import com.lanlanex.ubchat.common.data.model.BaseResponse
import com.lanlanex.ubchat.common.data.model.FriendTabTitleEntity
import com.lanlanex.ubchat.common.data.model.LockStatusEntity
import com.lanlanex.ubchat.common.dialog.MessageDialogs
import com.lanlanex.ubchat.common.dialog.LoadingDialog
import com.lanlanex.ubchat.common.dialog.LockInputDialogs
import com.lanlanex.ubchat.common.utils.AssetUtils
import com.lanlanex.ubchat.common.utils.LogUtils
import com.lanlanex.ubchat.common.utils.NetworkUtils
import com.lanlanex.ubchat.common.utils.RoomNavigator
import com.lanlanex.ubchat.common.utils.event.EventKeys
import com.lanlanex.ubchat.common.utils.route.ChatLauncher
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils
import com.lanlanex.ubchat.common.widget.NoDataRecyclerView
import com.lanlanex.ubchat.livehall.R
import com.lanlanex.ubchat.livehall.helper.HallRoomConverter
import com.lanlanex.ubchat.livehall.data.model.HallBannerEntity
import com.lanlanex.ubchat.livehall.data.model.HomeIndexEntity
import com.lanlanex.ubchat.livehall.data.model.HomeRoomEntity
import com.lanlanex.ubchat.livehall.ui.adapter.HallBannerAdapter
import com.lanlanex.ubchat.livehall.ui.adapter.RoomListAdapter
import com.lanlanex.ubchat.livehall.ui.vm.HallViewModel
import com.lanlanex.ubchat.livehall.ui.widget.RoundLinesIndicator
import kotlinx.android.synthetic.main.hall_child_head_view.*
import kotlinx.android.synthetic.main.hall_child_head_view.view.*
import kotlinx.android.synthetic.main.hall_fragment_home_friend_child_radio.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HallChildFriendFragment : AbsLifecycleFragment<HallViewModel>(), BaseQuickAdapter.OnItemClickListener {

    companion object {
        private const val TAG = "RoomListFragment"
        private const val KEY_ROOM_CATEGORY = "key_room_category"
        private const val KEY_INDEX = "key_index"

        /**
         * Packs the tab title and index into the arguments; getIntentData reads them back under
         * the same keys, so both must be set together.
         */
        fun newInstance(
                title: FriendTabTitleEntity,
                pos: Int
        ): HallChildFriendFragment {
            val bundle = Bundle()
            bundle.putSerializable(KEY_ROOM_CATEGORY, title)
            bundle.putInt(KEY_INDEX, pos)

            val fragment = HallChildFriendFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Index of the next page to request. refreshData resets it to 0, updatePageCount raises it
     * only when a result fills a whole page, and loadMoreData sends it with pageSize.
     */
    private var page = 0
    private val pageSize = 50

    /**
     * 房间类型
     */
    private val roomType = 1
    /**
     * The room last clicked in the main grid. The lock-status observer returns early while it is
     * null, and the response observer saves it as JSON.
     */
    private var mHomeRoomEntity: HomeRoomEntity? = null
    private var mBaseDialog: BaseDialog? = null

    /**
     * Set to true on resume and not cleared anywhere in this class, so scroll-to-top events work
     * once the fragment has resumed at least once.
     */
    private var isShow: Boolean = false
    private var roomListAdapter: RoomListAdapter? = null
    /**
     * Adapter for the featured-room grid inside the header view; roomListAdapter drives the main
     * grid below it.
     */
    private var roomListAdapter2: RoomListAdapter? = null
    private var newAllTypeDataList: List<HomeRoomEntity>? = null
    private var homeIndexEntity: HomeIndexEntity? = null
    private var roomCategoryTitle: FriendTabTitleEntity? = null
    /**
     * Adapter position of the clicked room, passed to getSelectableRooms when the lock status
     * comes back unlocked.
     */
    private var mPosition = 0
    /**
     * Tab index read from the arguments and stored as the tag of cl.
     */
    private var pos: Int = 0
    private var objectAnimator: ObjectAnimator? = null

    override fun getLayoutResId(): Int {
        return R.layout.hall_fragment_home_friend_child_radio
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)

        // Spinner on iv_loads: one full turn every 500 ms, repeating forever (-1), at constant
        // speed. It is started by setNoNetState and cancelled by the home-index observer and by
        // onDestroyView.
        objectAnimator = ObjectAnimator.ofFloat(iv_loads, "rotation", 360f)
        objectAnimator?.repeatCount = -1
        objectAnimator?.interpolator = LinearInterpolator()
        objectAnimator?.duration = 500L

        // The order matters. The animator must exist before setNoNetState can start it, and
        // initRecycle must create roomListAdapter before addHeadView attaches the header to it;
        // otherwise the null-safe call would add no header.
        setNoNetState()
        cl.tag = pos
        initRecycle()
        // Waits 500 ms before the saved-room check. The coroutine runs in lifecycleScope, so it is
        // cancelled if the fragment is destroyed first.
        lifecycleScope.launch {
            delay(500)
            reEnterRecommendIntoRoom()
        }
        addHeadView()
        // Reading this property sends the banner request; the list comes back through the
        // bannerKey observer.
        bannerData
    }

    /**
     * 读取时触发数据请求
     */
    private val bannerData: Unit?
        get() = mViewModel?.loadHallBanner()

    /**
     * 添加头部
     */
    private fun addHeadView() {
        // Inflated against rv_recommand so it gets the right layout params, but not attached to
        // it, because the adapter adds it as a header row.
        var headView = LayoutInflater.from(activity).inflate(R.layout.hall_child_head_view,rv_recommand,false)
        roomListAdapter?.addHeaderView(headView)
        initHeadView(headView)
    }

    private fun initHeadView(headView:View) {
        addBannerHeader(headView)
        // Uses the same item and title layouts as the main grid, so the featured rooms look like
        // the list below them.
        roomListAdapter2 = RoomListAdapter(R.layout.item_room_list_new,R.layout.item_room_title)
        var manager = GridLayoutManager(activity,2)
        headView.rv_recommend.layoutManager = manager
        headView.rv_recommend.itemAnimator = null
        headView.rv_recommend.setHasFixedSize(true)
        headView.rv_recommend.adapter = roomListAdapter2
        // Featured rooms open straight away through RoomNavigator. They skip judgeFloatView and
        // the lock-status flow that clicks in the main grid go through.
        roomListAdapter2?.setOnItemClickListener { adapter, view, position ->
            val room = adapter.data[position] as HomeRoomEntity
            StatisticsUtils.onEvent("N1")
            RoomNavigator.enterRoom(activity, room.rid)
        }
    }

    private fun addBannerHeader(headView: View?) {
        // Starts with no data; the banner observer fills it later with setDatas.
        bannerAdapter = HallBannerAdapter(null, context)
        (headView?.banner as com.youth.banner.Banner<HallBannerEntity, HallBannerAdapter>?)?.setAdapter(bannerAdapter)
        // Rounded corners, a lifecycle observer so auto-looping follows the fragment, a 5000 ms
        // loop interval, and a right-aligned custom indicator.
        headView?.banner?.setBannerRound2(25f)
            ?.addBannerLifecycleObserver(this)
            ?.isAutoLoop(true)
            ?.setLoopTime(5000)
            ?.setIndicator(RoundLinesIndicator(context))
            ?.setIndicatorGravity(com.youth.banner.config.IndicatorConfig.Direction.RIGHT)
            ?.setIndicatorWidth(45, 45)
            ?.setOnBannerListener { data: Any?, position: Int ->
                if (data == null) {
                    return@setOnBannerListener
                }
                val entity = data as HallBannerEntity
                StatisticsUtils.onEvent("N2")
                val focus_kind = entity.focus_kind
                // focus_kind "0" opens focus_link_url in ChatLauncher with "?token=" plus the
                // current token appended, and only when the link is non-empty. Kind "1" enters the
                // room focus_rid. Any other kind does nothing.
                if (TextUtils.equals(focus_kind, "0")) {
                    val url = entity.focus_link_url
                    if (!TextUtils.isEmpty(url)) {
                        val bundle = Bundle()
                        bundle.putString("url", url + "?token=" + AppConfig.getToken())
                        bundle.putString("title", entity.focus_title)
                        ChatLauncher.open(bundle)
                    }
                } else if (TextUtils.equals(focus_kind, "1")) {
                    RoomNavigator.enterRoom(context, entity.focus_rid)
                }
            }
        // The banner stays hidden until the banner observer receives a non-empty list.
        banner?.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // This flag gates the scroll-to-top handling in dataObserver.
        isShow = true
    }

    private fun initRecycle() {
        // Main grid with two columns. A null item animator means that setNewData and addData swap
        // rows without change animations.
        var manager = GridLayoutManager(context,2)
        roomListAdapter = RoomListAdapter(R.layout.item_room_list_new,R.layout.item_room_title)
        rv_recommand.layoutManager = manager
        rv_recommand.itemAnimator = null
        rv_recommand.setHasFixedSize(true)
        rv_recommand.adapter = roomListAdapter
        // Clicks are handled by this fragment's onItemClick, which runs the float-window and join
        // flow.
        roomListAdapter?.setOnItemClickListener(this)
    }

    /**
     * Registers all LiveBus observers with this fragment as the lifecycle owner, so events are
     * delivered only while it is active.
     */
    override fun dataObserver() {
        super.dataObserver()
        //房间列表
        LiveBus.getInstance().get(mViewModel?.roomListKey, List::class.java)
            .observe(this, ListChangeObserver)

        //首页头部数据
        LiveBus.getInstance()
            .get(mViewModel?.homeIndexKey(roomType), HomeIndexEntity::class.java)
            .observe(this, object : Observer<HomeIndexEntity?> {
                override fun onChanged(entity: HomeIndexEntity?) {
                    handleHomeIndex(entity)
                }

                private fun handleHomeIndex(entity: HomeIndexEntity?) {
                    // Stops the spinner whatever the outcome, because every branch below swaps in
                    // a final view state.
                    objectAnimator?.cancel()
                    if (entity == null) {
                        setNoDataState()
                    } else {
                        val roomList = entity.recommendRoom
                        if (roomList == null) {
                            setNoDataState()
                        } else {
                            if (roomList.isNotEmpty()) {
                                // The first recommended room's rid, parsed as an Int, becomes
                                // AppConfig.currentRoomId.
                                AppConfig.currentRoomId = roomList[0].rid.toInt()
                                homeIndexEntity = entity
                                newAllTypeDataList = HallRoomConverter.converter.convert(entity)
                                // Splits the converted list: the first up to four items go to the
                                // header grid and the rest to the main grid. With 10 items, the
                                // header gets 0–3 and the main grid gets 4–9. With 3 items,
                                // headCount is 3 and the main grid gets an empty sublist.
                                val headCount = minOf(4, newAllTypeDataList!!.size)
                                roomListAdapter?.setNewData(newAllTypeDataList!!.subList(headCount,newAllTypeDataList!!.size))
                                roomListAdapter2?.setNewData(newAllTypeDataList!!.subList(0,headCount))
                                // Paging is judged on the raw recommendRoom list, not on the
                                // converted list, which can differ in size.
                                updatePageCount(roomList)
                                setDataSate()

                            } else {
                                setNoDataState()
                            }
                        }
                    }
                    // Runs in every branch, including null or empty data, so the parent always
                    // ends its refresh. The cast yields null when there is no parent and throws if
                    // the parent is another fragment type.
                    var parent = parentFragment as HallPartyFragment?
                    parent?.finishRefresh()
                }
            })

        //推荐房间
        LiveBus.getInstance()
            .get(mViewModel?.recommendKey(roomType), List::class.java)
            .observe(this, object : Observer<List<*>?> {
                override fun onChanged(list: List<*>?) {
                    handleRoomList(list)
                }

                private fun handleRoomList(list: List<*>?) {

                    // A null or empty result returns before anything else, so page is not advanced
                    // and finishLoadMore is not called.
                    if (CollectionUtils.isEmpty(list)) {
                        return
                    }

                    // Appends the new page to the main grid below the rows already shown; the
                    // element type is cast unchecked.
                    list?.let { roomListAdapter?.addData(it as MutableList<HomeRoomEntity>) }
                    // Example: a result of 50 rooms moves page from 0 to 1, while a result of 49
                    // leaves page unchanged.
                    updatePageCount(list)

                    var parent = parentFragment as HallPartyFragment?
                    parent?.finishLoadMore()
                }
            })

        //房间上锁状态
        LiveBus.getInstance()
            .get(
                mViewModel?.lockStatusKey(roomType), LockStatusEntity::class.java
            )
            .observe(this, object : Observer<LockStatusEntity?> {
                override fun onChanged(entity: LockStatusEntity?) {
                    handleLockStatus(entity)
                }

                private fun handleLockStatus(entity: LockStatusEntity?) {
                    // Ignores the event unless there is both a status and a clicked room. The
                    // loading dialog is dismissed only after both checks pass.
                    if (entity == null) {
                        return
                    }
                    if (mHomeRoomEntity == null) {
                        return
                    }
                    LoadingDialog.dismissDialog()
                    if (TextUtils.isEmpty(entity.is_lock)) {
                        return
                    }
                    // is_lock "0" opens the rooms that getSelectableRooms returns for the clicked
                    // position, serialized as JSON, with the adapter's resizePos (0 if there is no
                    // adapter). Any other non-empty value asks for a password first.
                    if ("0" == entity.is_lock) {
                        ChatLauncher.open(AssetUtils.toJson(roomListAdapter?.getSelectableRooms(mPosition)),roomListAdapter?.resizePos ?: 0)
                    } else {
                        LockInputDialogs.PasswordBuilder(activity)
                            .setListener(object : LockInputDialogs.PasswordListener {
                                override fun onConfirm(dialog: BaseDialog, content: String) {
                                    // Keeps the dialog so the response observer can dismiss it
                                    // when the server replies to joinLockedRoom.
                                    this@HallChildFriendFragment.mBaseDialog = dialog
                                    mViewModel?.joinLockedRoom(
                                        roomType,
                                        mHomeRoomEntity?.rid,
                                        content
                                    )
                                }

                                override fun onCancel(dialog: BaseDialog) {
                                    dialog.dismiss()
                                }
                            })
                            .show()
                    }
                }
            })

        //后端响应码和响应提示信息
        LiveBus.getInstance()
            .get(mViewModel?.responseKey(roomType), BaseResponse::class.java)
            .observe(this, object : Observer<BaseResponse<*>?> {
                override fun onChanged(response: BaseResponse<*>?) {
                    handleResponse(response)
                }

                private fun handleResponse(response: BaseResponse<*>?) {
                    // Every non-null response closes any open password dialog, shows its message
                    // if there is one, and saves the clicked room as JSON, whatever the response
                    // code.
                    if (response == null) {
                        return
                    }
                    //隐藏输入房间密码弹框
                    mBaseDialog?.dismiss()
                    if (!TextUtils.isEmpty(response.message)) {
                        ToastUtils.showShort(response.message)
                    }
                    ChatLauncher.saveRoom(AssetUtils.toJson(mHomeRoomEntity))
                }
            })

        LiveBus.getInstance().get(EventKeys.SCROLL_TO_TOP, Boolean::class.java)
            .observe(this,object: Observer<Boolean?> {
                override fun onChanged(b: Boolean?) {
                    handleVisible(b)
                }
                private fun handleVisible(b: Boolean?) {
                    // Only the main grid is scrolled, and only after the fragment has resumed; the
                    // Boolean value itself is not read.
                    if (isShow){
                        LogUtils.d("setUserVisibleHint", "更新啦")
                        rv_recommand.scrollToPosition(0)
                    }
                }
            })

        //首页轮播图
        LiveBus.getInstance()
            .get(mViewModel?.bannerKey, List::class.java)
            .observe(this, object : Observer<List<*>?> {
                override fun onChanged(datas: List<*>?) {
                    handleBanners(datas)
                }

                private fun handleBanners(datas: List<*>?) {
                    // A null or empty list hides the banner instead of showing an empty carousel.
                    if (CollectionUtils.isEmpty(datas)) {
                        banner?.visibility = View.GONE
                        return
                    }
                    banner?.visibility = View.VISIBLE
                    // Replaces the banner data, cast unchecked to HallBannerEntity, and redraws
                    // the pages.
                    bannerAdapter?.setDatas(datas as MutableList<HallBannerEntity>)
                    bannerAdapter?.notifyDataSetChanged()
                }
            })
    }

    /**
     * Assigned in addBannerHeader during initView and refilled by the banner observer; it stays
     * null until then.
     */
    private var bannerAdapter: HallBannerAdapter? = null

    /**
     * 初始化首页头部数据
     */
    private fun initIndexData() {
        // The result arrives on the homeIndexKey observer, which fills both grids.
        mViewModel?.loadHomeIndex(
            roomType
        )
    }

    //提供懒加载
    override fun lazyLoad() {
        super.lazyLoad()
        // The first home-index request waits for lazy loading instead of running in initView.
        initIndexData()
    }

    override fun getIntentData(bundle: Bundle?) {
        super.getIntentData(bundle)
        // Without arguments, pos stays 0 and roomCategoryTitle stays null.
        if (bundle == null) {
            return
        }
        pos = bundle.getInt(KEY_INDEX, 0)
        // A non-null cast, so this throws if the bundle lacks KEY_ROOM_CATEGORY; the arguments
        // should come from newInstance.
        roomCategoryTitle = bundle.getSerializable(KEY_ROOM_CATEGORY) as FriendTabTitleEntity
        Log.e(TAG, "pos==$pos")
        Log.e(TAG, "roomCategoryTitle==$roomCategoryTitle")
    }

    private object ListChangeObserver : Observer<List<*>?> {
        /**
         * Receives room-list events for roomListKey; the list is passed to handleList.
         */
        override fun onChanged(list: List<*>?) {
            handleList(list)
        }

        private fun handleList(list: List<*>?) {

        }
    }

    /**
     * 刷新数据
     */
    fun refreshData() {
        // Resets paging, then asks again for the home index (header and grids) and for the
        // recommended rooms; both answers return through their observers.
        page = 0
        mViewModel?.loadHomeIndex(
            roomType
        )
        mViewModel?.loadRecommend()
    }

    /**
     * 加载更多
     */
    fun loadMoreData() {
        // Requests the page numbered by page, with pageSize rooms per page.
        mViewModel?.loadRooms(
            roomType,
            pageSize,
            page
        )
    }

    private fun updatePageCount(lastDt: List<*>?) {
        // A page counts as full at pageSize (50) or more items. The same list and size are passed
        // to the parent, which decides whether load-more stays enabled.
        if (lastDt != null && lastDt.size >= pageSize) {
            page++
        }
        var parent = parentFragment as HallPartyFragment?
        parent?.setEnableLoadMore(lastDt, pageSize)
    }

    /**
     * 判断悬浮窗口处理逻辑和进入房间的流程
     */
    private fun judgeFloatView(rid: String?) {
        // Compares the target rid with AppConfig.joinState as a string. Example: rid "123" with
        // joinState 123 takes the else branch, which rejoins if the user is already in a room and
        // joins otherwise.
        if (!TextUtils.equals(rid, AppConfig.joinState.toString() + "")) {
            // When the states differ, a joinState of 0 joins directly. A savedState of 0 clears
            // the current and saved rooms, then joins. Any other savedState asks the user to
            // choose.
            if (AppConfig.joinState == 0) {
                mViewModel?.joinRoom(roomType, rid)
            } else {
                if (AppConfig.savedState == 0) {
                    ChatLauncher.clearCurrentRoom()
                    ChatLauncher.clearSavedRoom()
                    mViewModel?.joinRoom(roomType, rid)
                } else {
                    // Not cancelable, so the user must choose. Confirm keeps the current room.
                    // Cancel clears isRoomKept and the stored rooms, then joins the new one.
                    MessageDialogs.MessageBuilder(activity)
                            .setTitle(null)
                            .setMessage(mViewModel?.getFloatTitle())
                            .setConfirmText("留在直播间")
                            .setCancelText("退出")
                            .setCancelable(false)
                            .setConfirmListener(object : MessageDialogs.ConfirmListener {
                                override fun onConfirm(dialog: BaseDialog) {
                                    dialog.dismiss()
                                }

                                override fun onCancel(dialog: BaseDialog) {
                                    dialog.dismiss()
                                    AppConfig.isRoomKept = false
                                    ChatLauncher.clearCurrentRoom()
                                    ChatLauncher.clearSavedRoom()
                                    mViewModel?.joinRoom(roomType, rid)
                                }
                            })
                            .show()
                }
            }
        } else {
            if (AppConfig.isInRoom) {
                ChatLauncher.rejoinRoom()
            } else {
                mViewModel?.joinRoom(roomType, rid)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity = adapter.data[position] as HomeRoomEntity
        // Section title rows are not rooms, so clicks on them are ignored.
        if(entity.isHeader){
            return
        }
        // Both values are stored before joining because the lock-status and response observers
        // read them later.
        mHomeRoomEntity = entity
        mPosition = position
        StatisticsUtils.onEvent("N1")
        judgeFloatView(mHomeRoomEntity?.rid)
    }



    private fun setNoNetState() {
        // Offline, the spinner and the list are hidden and iv_hint_bgs is left unchanged. Online,
        // the hint is hidden and the spinner starts until the home-index observer settles the
        // view.
        if (!NetworkUtils.isNetworkAvailable()) {
            iv_loads.visibility = View.GONE
            rv_recommand.visibility = View.GONE
        } else {
            iv_hint_bgs.visibility = View.GONE
            rv_recommand.visibility = View.GONE
            objectAnimator?.start()
        }
    }

    /**
     * 显示无数据的状态
     */
    private fun setNoDataState() {
        // Shows only the hint view; used when the home index is null or has no recommended rooms.
        iv_loads.visibility = View.GONE
        rv_recommand.visibility = View.GONE
        iv_hint_bgs.visibility = View.VISIBLE
    }

    private fun setDataSate() {
        // Shows only the main grid, once the home index has filled the adapters.
        iv_loads.visibility = View.GONE
        iv_hint_bgs.visibility = View.GONE
        rv_recommand.visibility = View.VISIBLE
    }

    private fun reEnterRecommendIntoRoom() {
        // Re-enters a saved room only when saved JSON exists and the view model allows it. The
        // saved room is then cleared, so this happens once.
        if (!TextUtils.isEmpty(AppConfig.savedRoomJson)) {
            if (mViewModel!!.canEnterSavedRoom()) {
                val roomEntity = AssetUtils.fromJson(
                        AppConfig.savedRoomJson,
                        HomeRoomEntity::class.java
                )
                RoomNavigator.enterRoom(context, roomEntity.rid)
                mViewModel!!.clearSavedRoom()
            }
        }
    }

    override fun onDestroyView() {
        // Cancels and drops the endless animator before the view goes away, because it targets
        // iv_loads.
        objectAnimator?.cancel()
        objectAnimator = null
        super.onDestroyView()
    }
}
