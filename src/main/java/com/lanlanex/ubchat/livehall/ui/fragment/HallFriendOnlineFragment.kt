/*
 * Shows a paged list of friend users filtered by a sex value. Requests go through
 * HallViewModel.getFriendCertificationList, and results come back over LiveBus under the view
 * model's friendOnlineListKey. The page and sex fields are shared between the request methods and
 * the observer: refresh resets page to 0, load-more increments it, and the observer reads page to
 * decide whether a result replaces or extends the adapter data. A FRIEND_SEX_CHANGED event
 * restarts paging with the new sex.
 */
package com.lanlanex.ubchat.livehall.ui.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.utils.bus.EventKeys
import com.lanlanex.ubchat.common.utils.sp.AppCnfSpHelper
import com.lanlanex.ubchat.livehall.R
import com.lanlanex.ubchat.livehall.ui.adapter.FriendListAdapter
import com.lanlanex.ubchat.livehall.ui.vm.HallViewModel
import kotlinx.android.synthetic.main.hall_fragment_friend_online.*

/**
 * @ClassName  HallFriendOnlineFragment
 * @Description: 好友在线
 */
class HallFriendOnlineFragment : AbsLifecycleFragment<HallViewModel>(), OnRefreshLoadMoreListener {
    // Restarting at page 0 makes the observer take its replace branch when the reply arrives.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 0
        mViewModel?.let {
            it.getFriendCertificationList(
                page,
                sex
            )
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is bumped before the request, so the reply arrives with page above 0 and is
        // appended.
        page++
        mViewModel?.let {
            it.getFriendCertificationList(
                page,
                sex
            )
        }
    }

    lateinit var adapter: FriendListAdapter
    // Zero means the first page; the observer keys replace versus append on this value.
    var page = 0
    // Sent with every request; it starts at 0 and only a FRIEND_SEX_CHANGED event changes it.
    var sex = 0
    companion object {
        /**
         * 方式(fra的创建方式)
         */
        fun newInstance(): HallFriendOnlineFragment {
            val args = Bundle()
            val fragment = HallFriendOnlineFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutResId(): Int = R.layout.hall_fragment_friend_online

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        adapter = FriendListAdapter()
        // The first load uses the field defaults, page 0 and sex 0.
        mViewModel?.getFriendCertificationList(page, sex)
    }

    override fun dataObserver() {
        LiveBus.getDefault().with(mViewModel?.friendOnlineListKey, MutableList::class.java)
            .observe(this, Observer {
                it?.let { list ->
                    if (page == 0) {
                        adapter.setNewData(list as MutableList<com.lanlanex.ubchat.common.data.model.UserEntity>?)
                        adapter.notifyDataSetChanged()
                        //设置上下拉
                        srl.setEnableLoadMore(true)
                        srl.finishRefresh()
                    } else {
                        // An empty later page disables load-more: for example, if page 3 returns
                        // nothing, no further load-more runs until a refresh resets page to 0.
                        if (list.isNotEmpty()) {
                            adapter.addData(list as MutableCollection<Nothing>)
                            adapter.notifyDataSetChanged()
                        } else {
                            srl.setEnableLoadMore(false)
                        }
                        srl.finishLoadMore()
                    }

                } ?: apply {
                    // On a null value both indicators are stopped, because which one is running is
                    // not tracked.
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })

        LiveBus.getDefault().with(EventKeys.FRIEND_SEX_CHANGED, Int::class.java)
            .observe(this, Observer { int ->
                page = 0
                sex = int
                mViewModel?.getFriendCertificationList(page, sex)
            })
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
