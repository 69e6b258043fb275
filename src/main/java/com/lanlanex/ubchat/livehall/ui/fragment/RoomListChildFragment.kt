/*
 * Shows one hall category's rooms in a two-column grid, loading them page by page and opening a
 * room when it is tapped. Requests go through the view model, and results come back on LiveBus
 * channels keyed by the category's tab_name, so sibling fragments for other tabs do not receive
 * each other's data. The parent HallPartyFragment drives pull-to-refresh and load-more through
 * refreshData and loadMoreData and is told when each request finishes. A tap stores the room and
 * its position, and judgeFloatView settles any room already open. The lock check then either
 * enters the room or asks for a password, whose result arrives on a third channel.
 */
package com.lanlanex.ubchat.livehall.ui.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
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
import com.lanlanex.ubchat.common.utils.RoomUtils
import com.lanlanex.ubchat.livehall.R
import com.lanlanex.ubchat.livehall.helper.HallRoomConverter
import com.lanlanex.ubchat.livehall.data.model.HomeIndexEntity
import com.lanlanex.ubchat.livehall.data.model.HomeRoomEntity
import com.lanlanex.ubchat.livehall.ui.adapter.HallRoomListSquareAdapter
import com.lanlanex.ubchat.livehall.ui.vm.HallViewModel
import kotlinx.android.synthetic.main.hall_fragment_home_room_child_list.*

/**
 * @desc 大厅子频道列表fragment
 */
class RoomListChildFragment : AbsLifecycleFragment<HallViewModel>(), HallRoomListSquareAdapter.OnClickListener {
    // Tab index from the arguments; it becomes the root view's tag and is passed to judgeFloatView
    // as type.
    private var mPosition = 0
    // Its tab_id selects the rooms to request and its tab_name keys every LiveBus channel; while
    // null, no list request is sent.
    private var roomCategoryTitle: FriendTabTitleEntity? = null
    // Next page to request: at 0 a result replaces the list, above 0 it is appended; only
    // updatePageCount advances it.
    private var page = 0
    private lateinit var adapter: HallRoomListSquareAdapter

    // Adapter position of the last tapped room, read when the lock check reports the room as
    // unlocked.
    private var pos = 0
    private var isShow = false

    // Last tapped room; the lock observer ignores results while this is null.
    private var mHomeRoomEntity: HomeRoomEntity? = null
    // Password dialog kept so the enter-room observer can close it once the password check
    // answers.
    private var mBaseDialog: BaseDialog? = null
    // Loading spinner, started by setNoNetState when online and cancelled on every list result.
    private var objectAnimator: ObjectAnimator? = null

    override fun getLayoutResId(): Int = R.layout.hall_fragment_home_room_child_list

    override fun getIntentData(bundle: Bundle?) {
        super.getIntentData(bundle)
        if (bundle != null) {
            mPosition = bundle.getInt(KEY_INDEX, 0)
            // Bundles from newInstance always carry the category, so this cast holds for fragments
            // built that way.
            roomCategoryTitle = bundle.getSerializable(KEY_ROOM_CATEGORY) as FriendTabTitleEntity
        }
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        cl.tag = mPosition
        // One full turn every 500 ms, repeated with a linear interpolator so the spin speed stays
        // constant.
        objectAnimator = ObjectAnimator.ofFloat(iv_loads, "rotation", 360f)
        objectAnimator?.repeatCount = ObjectAnimator.INFINITE
        objectAnimator?.interpolator = LinearInterpolator()
        objectAnimator?.duration = 500
        setNoNetState()
        initRecycle()
    }

    // The first request waits for the base class to call lazyLoad and asks for page 0.
    override fun lazyLoad() {
        super.lazyLoad()
        initIndexData()
    }

    private fun initRecycle() {
        val manageGridView = GridLayoutManager(context, 2)
        adapter = HallRoomListSquareAdapter(context)
        rv_recommand.layoutManager = manageGridView
        // No item animator, so replacing or appending a page redraws without change animations.
        rv_recommand.itemAnimator = null
        adapter.setOnClickListener(this)
        rv_recommand.setHasFixedSize(true)
        rv_recommand.adapter = adapter
    }

    private fun initIndexData() {
        roomCategoryTitle?.let {
            // The result is not returned here; it arrives in the first observer in dataObserver.
            mViewModel?.getRoomList(it.tab_id, page, roomCategoryTitle?.tab_name)
        }
    }

    override fun dataObserver() {
        super.dataObserver()
        // Every observer is bound to this fragment's lifecycle and keyed from tab_name.
        LiveBus.get()
            .with(roomCategoryTitle?.tab_name, HomeIndexEntity::class.java).observe(this, Observer { homeIndexEntity ->
                objectAnimator?.cancel()
                if (homeIndexEntity != null) {
                    if (homeIndexEntity.list != null && !homeIndexEntity.list.isNullOrEmpty()) {
                        if (page > 0) {
                            adapter.addList(homeIndexEntity.list)
                        } else {
                            adapter.setList(homeIndexEntity.list)
                        }
                        setDataSate()
                        updatePageCount(homeIndexEntity.list)
                    } else {
                        // An empty later page keeps the rooms already shown and only turns off
                        // load-more.
                        if (page == 0) {
                            setNoDataState()
                        }
                        (parentFragment as HallPartyFragment?)?.setEnableLoadMore(false)
                    }
                } else {
                    setNoDataState()
                }
                (parentFragment as HallPartyFragment?)?.finishRefresh()
                (parentFragment as HallPartyFragment?)?.finishLoadMore()
            })

        LiveBus.get()
            .with(HallRoomConverter.getLockStatusKey(roomCategoryTitle?.tab_name), LockStatusEntity::class.java).observe(this, Observer { lockStatusEntity ->
                if (lockStatusEntity == null) return@Observer
                if (mHomeRoomEntity == null) return@Observer
                // Closes the loading dialog, presumably opened by the view model during the lock
                // check.
                LoadingDialog.dismissDialog()
                // An empty lock flag launches nothing; the user can only tap again.
                if (TextUtils.isEmpty(lockStatusEntity.is_lock)) {
                    LogUtils.log("HallFriendFragment", "onChanged: 2020/1/16状态null了。。。。。")
                    return@Observer
                }
                if ("0" == lockStatusEntity.is_lock) {
                    // Enters using the item at the stored position and passes the whole loaded
                    // list along with it.
                    RoomUtils.ChatLauncher.enterRoom(AssetUtils.convert(adapter.getItem(pos)), adapter.getData())
                } else {
                    LockInputDialogs.PasswordBuilder(activity).setListener(object : LockInputDialogs.PasswordListener {
                        override fun onConfirm(dialog: BaseDialog, content: String) {
                            mBaseDialog = dialog
                            // The outcome comes back on the enter-room channel observed below.
                            mViewModel.checkRoomPassword(mHomeRoomEntity?.getRid(), roomCategoryTitle?.tab_name, content)
                        }

                        override fun onCancel(dialog: BaseDialog) {
                            dialog.dismiss()
                        }
                    }).show()
                }
            })

        LiveBus.get()
            .with(HallRoomConverter.getEnterRoomKey(roomCategoryTitle?.tab_name), BaseResponse::class.java).observe(this, Observer { baseResponse ->
                if (baseResponse == null) return@Observer
                // For each non-null response, the password dialog closes, any message is toasted,
                // and the stored room is entered as a locked room.
                mBaseDialog?.dismiss()
                if (!TextUtils.isEmpty(baseResponse.message)) ToastUtils.showShort(baseResponse.message)
                RoomUtils.ChatLauncher.enterLockedRoom(AssetUtils.convert(mHomeRoomEntity))
            })
    }

    /**
     * 设置没网状态
     */
    private fun setNoNetState() {
        // Offline, the spinner and list hide and the hint stays visible; online, the hint and list
        // hide while the spinner runs until data arrives.
        if (!NetworkUtils.isConnected()) {
            iv_loads.visibility = View.GONE
            rv_recommand.visibility = View.GONE
        } else {
            iv_hint_bgs.visibility = View.GONE
            rv_recommand.visibility = View.GONE
            objectAnimator?.start()
        }
    }

    /*
     * 设置无数据状态
     */
    private fun setNoDataState() {
        iv_loads.visibility = View.GONE
        rv_recommand.visibility = View.GONE
        iv_hint_bgs.visibility = View.VISIBLE
    }

    /**
     * 设置有数据状态
     */
    private fun setDataSate() {
        iv_loads.visibility = View.GONE
        iv_hint_bgs.visibility = View.GONE
        rv_recommand.visibility = View.VISIBLE
    }

    /**
     * 更新分页数据
     */
    private fun updatePageCount(list: List<*>?) {
        // With pageSize 20, a page of 20 rooms moves page from 0 to 1, while 12 rooms leave it
        // unchanged, so the next load-more asks again for the same page.
        if (list != null && list.size >= pageSize) {
            page++
        }
        (parentFragment as HallPartyFragment?)?.setEnableLoadMore(list, pageSize)
    }

    // Resetting page to 0 makes the next result replace the list rather than append to it.
    fun refreshData() {
        page = 0
        initIndexData()
        (parentFragment as HallPartyFragment?)?.setEnableLoadMore(true)
    }

    override fun onClick(homeRoomEntity: HomeRoomEntity, pos: Int) {
        this.mHomeRoomEntity = homeRoomEntity
        this.pos = pos
        judgeFloatView(homeRoomEntity.getRid(), mPosition)
    }

    /**
     * 加入房间检测
     */
    private fun judgeFloatView(rid: String, type: Int) {
        // Cases: tapping the current room resumes it if minimized, otherwise rechecks its lock.
        // With no current room (id 0), the lock is checked directly. With another room open and
        // roomState 0, that room is exited and its float view hidden first; otherwise the user is
        // asked.
        if (TextUtils.equals(rid, "" + AppConfig.currentRoomId.toString())) {
            if (AppConfig.isRoomMinimized) {
                RoomUtils.ChatLauncher.resumeRoom()
            } else {
                mViewModel.checkRoomLock(rid, roomCategoryTitle?.tab_name)
            }
        } else {
            if (AppConfig.currentRoomId === 0) {
                mViewModel.checkRoomLock(rid, roomCategoryTitle?.tab_name)
            } else {
                if (AppConfig.roomState === 0) {
                    RoomUtils.ChatLauncher.exitRoom()
                    RoomUtils.ChatLauncher.hideFloatView()
                    mViewModel.checkRoomLock(rid, roomCategoryTitle?.tab_name)
                } else {
                    // Confirming keeps the user in the current room; cancelling leaves it and then
                    // checks the tapped room's lock.
                    MessageDialogs.MessageBuilder(activity)
                        .setTitle(null)
                        .setMessage(mViewModel.getLeaveRoomTip())
                        .setCancelText("退出")
                        .setConfirmText("留在直播间")
                        .setCancelable(false)
                        .setConfirmListener(object : MessageDialogs.ConfirmListener {
                            override fun onConfirm(dialog: BaseDialog) {
                                dialog.dismiss()
                            }

                            override fun onCancel(dialog: BaseDialog) {
                                dialog.dismiss()
                                // The in-room flag is cleared before the exit calls run.
                                AppConfig.isInRoom = false
                                RoomUtils.ChatLauncher.exitRoom()
                                RoomUtils.ChatLauncher.hideFloatView()
                                mViewModel.checkRoomLock(rid, roomCategoryTitle?.tab_name)
                            }
                        }).show()
                }

            }
        }
    }

    // Uses the page value already advanced by updatePageCount, so the result is appended.
    fun loadMoreData() {
        roomCategoryTitle?.let {
            mViewModel?.getRoomList(it.tab_id, page, roomCategoryTitle?.tab_name)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val KEY_ROOM_CATEGORY = "key_room_category"
        private const val KEY_INDEX = "key_index"
        /**
         * Size of a full page: a shorter page means there is nothing more to load.
         */
        private const val pageSize = 20
        /**
         * Builds the fragment with its category and tab index in the argument bundle that
         * getIntentData reads.
         */
        fun newInstance(title: FriendTabTitleEntity, pos: Int): RoomListChildFragment {
            val bundle = Bundle()
            bundle.putSerializable(KEY_ROOM_CATEGORY, title)
            bundle.putInt(KEY_INDEX, pos)
            val fragment = RoomListChildFragment()
            fragment.arguments = bundle
            return fragment
        }

    }
}
