/*
 * Builds the hall friends page. It has a pager of child friend lists and buttons that start
 * matching or open the screen dialog. The hot-room and heart-beat buttons log an event and, when
 * the network is up, show a MatchingDialog in the matching mode. The screen icon does not open its
 * dialog directly. It posts an event on the view model's key, and dataObserver answers by reading
 * the saved sex and showing ScreenDialog. Whether the pager has one page or two depends on
 * AppConfig.showOnlineFriendTab, and this decides which page index hides the screen icon.
 */
package com.lanlanex.ubchat.livehall.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ToastUtils
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.base.AppConfig
import com.lanlanex.ubchat.common.utils.sp.AppCnfSpHelper
import com.lanlanex.ubchat.common.utils.NetworkUtils
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils
import com.lanlanex.ubchat.common.widget.tablayout.SlidingTabLayout
import com.lanlanex.ubchat.livehall.R
import com.lanlanex.ubchat.livehall.ui.activitys.OnLineMatchingActivity
import com.lanlanex.ubchat.livehall.ui.adapter.RoomFriendChildAdapter
import com.lanlanex.ubchat.livehall.ui.dialog.MatchingDialog
import com.lanlanex.ubchat.livehall.ui.dialog.ScreenDialog
import com.lanlanex.ubchat.livehall.ui.vm.HallViewModel

/**
 * Desc 大厅 - 好友 - 在线好友 & 交友房妖
 */

class HallFriendFragment : AbsLifecycleFragment<HallViewModel>() , View.OnClickListener {
    companion object {
        fun newInstance(): HallFriendFragment {
            val args = Bundle()
            val fragment = HallFriendFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Replaced by a new instance each time the screen event arrives.
     */
    private var screenDialog: ScreenDialog? = null
    /**
     * Overwritten on every matching click, so it holds only the latest dialog.
     */
    private var matchingDialog : MatchingDialog? = null
    var page = 0
    /**
     * The screen sex last read from AppCnfSpHelper. It is refreshed on every screen event before
     * ScreenDialog is built.
     */
    var sex = 0
    override fun getLayoutResId(): Int = R.layout.hall_fragment_home_friend


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        rootView.tag = 1


        // Opens online matching as a separate activity.
        requireView().findViewById<ImageView>(R.id.online).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(activity, OnLineMatchingActivity::class.java)
                startActivity(intent)
            }
        })

        requireView().findViewById<ImageView>(R.id.iv_screen).setOnClickListener(this)

        /**
         * 热门房间&心动速配
         */
        requireView().findViewById<ImageView>(R.id.party).setOnClickListener(object : View.OnClickListener{
            // Logs P2, then shows a hot-room MatchingDialog only when connected. With no network,
            // a toast is shown and no match request is made.
            override fun onClick(v: View) {
                StatisticsUtils.onEvent("P2")
                if (NetworkUtils.isConnected()) {
                    matchingDialog = MatchingDialog.newInstance(MatchingDialog.HotRoom)
                    matchingDialog?.show(childFragmentManager, "HotRoom")
                }else{
                    ToastUtils.showShort(R.string.network_is_not_available)
                }
            }
        })
        requireView().findViewById<ImageView>(R.id.heartbeat).setOnClickListener(object : View.OnClickListener{
            // Same flow as the hot-room button, with event P3 and the HeartBeat mode.
            override fun onClick(v: View) {
                StatisticsUtils.onEvent("P3")
                if (NetworkUtils.isConnected()) {
                    matchingDialog = MatchingDialog.newInstance(MatchingDialog.HeartBeat)
                    matchingDialog?.show(childFragmentManager, "HeartBeat")
                }else{
                    ToastUtils.showShort(R.string.network_is_not_available)
                }
            }
        })

        initViewPager()
    }

    /**
     * The tab titles passed below must match this fragment list in both count and order.
     */
    private fun initViewPager(){
        val fragments = ArrayList<Fragment>()
        /*屏蔽扩列*/
        if (AppConfig.showOnlineFriendTab) {
            fragments.add(HallFriendOnlineFragment.newInstance())
        }

        fragments.add(HallFriendXWFragment.newInstance())
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = RoomFriendChildAdapter(childFragmentManager, fragments)
        // With the online tab, the pages are online then XW, so currentItem 1 opens on XW. Without
        // it, XW is the only page, at index 0.
        if (AppConfig.showOnlineFriendTab) {
            requireView().findViewById<SlidingTabLayout>(R.id.slidingTabLayout)
                .setViewPager(requireView().findViewById(R.id.viewPager), arrayOf("扩列","小窝"))
            viewPager.currentItem = 1
        }else{
            requireView().findViewById<SlidingTabLayout>(R.id.slidingTabLayout)
                .setViewPager(requireView().findViewById(R.id.viewPager), arrayOf("小窝"))
            viewPager.currentItem = 0
        }

        // The listener is added after currentItem is set, so the first selection is not reported.
        // The screen icon keeps its layout visibility until the user changes page.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Page 0 is the online list when that tab is shown, and the XW page when it is
                // not. The screen icon is hidden on page 0 in both cases.
                if (position == 0){
                    requireView().findViewById<ImageView>(R.id.iv_screen).visibility = View.GONE
                }else{
                    requireView().findViewById<ImageView>(R.id.iv_screen).visibility = View.VISIBLE
                }

            }
        })
    }


    /**
     * Each posted screen event opens a new ScreenDialog. It is built from the sex saved in
     * AppCnfSpHelper at that moment.
     */
    override fun dataObserver() {
        LiveBus.getDefault().subscribe(mViewModel?.eventKeyScreen, Boolean::class.java).observe(this, Observer {
            sex = AppCnfSpHelper.getInstance().getScreenSex()
            screenDialog = ScreenDialog.newInstance(sex)
            screenDialog?.show(childFragmentManager, "screen")
        })
    }

    /**
     * Posts to the view model's screen key instead of opening the dialog here. dataObserver does
     * the showing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_screen -> {
                LiveBus.getDefault().postEvent(mViewModel?.eventKeyScreen, true)
            }
        }
    }
}
