/*
 * Shows a paged list of room entries and opens a room when one is tapped. Requests go through
 * HallViewModel.getFriendXWList with a fixed first argument of 1, and results come back over
 * LiveBus under xwRoomListKey. Refresh sets page to 0 and load-more increments it. The observer
 * reads page to choose between replacing and appending the adapter data, and it turns load-more
 * off when a later page comes back empty. Item clicks pass the entry's rid to
 * LiveRoomLauncher.enterRoom.
 */
package com.lanlanex.ubchat.livehall.ui.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.utils.LiveRoomLauncher
import com.lanlanex.ubchat.livehall.R
import com.lanlanex.ubchat.livehall.data.model.XwRoomListEntity
import com.lanlanex.ubchat.livehall.ui.adapter.HallXWAdapter
import com.lanlanex.ubchat.livehall.ui.vm.HallViewModel
import kotlinx.android.synthetic.main.hall_fragment_friend_xw.*

/**
 * @ClassName  HallFriendXWFragment
 * @Description: 有巡家
 */
class HallFriendXWFragment : AbsLifecycleFragment<HallViewModel>(), OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Page 0 routes the reply into the observer's replace branch.
        page = 0
        mViewModel?.let {
            it.getFriendXWList(1, page)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The increment happens before the request, so the reply is appended because page is above
        // 0.
        page++
        mViewModel?.let {
            it.getFriendXWList(1, page)
        }
    }

    lateinit var adapter: HallXWAdapter
    // Shared by the request methods and the observer; 0 marks the first page.
    var page = 0
    companion object {
        /**
         * 方式(fra的创建方式)
         */
        fun newInstance(): HallFriendXWFragment {
            val args = Bundle()
            val fragment = HallFriendXWFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutResId(): Int = R.layout.hall_fragment_friend_xw

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        adapter = HallXWAdapter()
        // The first load uses page 0, and the first argument is 1 here as in both listeners.
        mViewModel?.getFriendXWList(1, page)
        adapter.setOnItemClickListener { adapter, _, position ->
            var item = adapter.data[position] as XwRoomListEntity
            LiveRoomLauncher.enterRoom(activity, item.rid)
        }
    }

    override fun dataObserver() {
        LiveBus.getDefault().with(mViewModel?.xwRoomListKey, MutableList::class.java)
            .observe(this, Observer {
                it?.let { list ->
                    if (page == 0) {
                        adapter.setNewData(list as MutableList<XwRoomListEntity>?)
                        adapter.notifyDataSetChanged()
                        //设置上下拉
                        srl.setEnableLoadMore(true)
                        srl.finishRefresh()
                    } else {
                        // An empty later page, for example page 4 after three full ones, disables
                        // load-more until the next refresh.
                        if (list.isNotEmpty()) {
                            adapter.addData(list as MutableCollection<Nothing>)
                            adapter.notifyDataSetChanged()
                        } else {
                            srl.setEnableLoadMore(false)
                        }
                        srl.finishLoadMore()
                    }

                } ?: apply {
                    // A null value stops both indicators, since it is unknown which one was
                    // running.
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
