/*
 * Hosts a two-tab notice list. The tabs are fragments built with arguments 3 and 2, and their
 * titles come from CATEGORY. When the user first enters, switches tabs or leaves, the shown tab's
 * title and the current millisecond time are stored through MsgCacheHelper. The cache therefore
 * holds the last viewed category and when it was seen.
 */
package com.lanlanex.ubchat.msg.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity
import com.lanlanex.ubchat.common.adapter.CommonFragmentPagerAdapter
import com.lanlanex.ubchat.msg.R
import com.lanlanex.ubchat.msg.helper.MsgCacheHelper
import kotlinx.android.synthetic.main.im_notice_list_activity.*

class NoticeListActivity : AbsLifecycleActivity<NoticeListViewModel>(), View.OnClickListener {

    private var myPagerAdapter: CommonFragmentPagerAdapter? = null
    private val fragmentList: MutableList<Fragment> = ArrayList(3)
    companion object {
        // These are the tab titles. Their indexes must match the fragmentList order, because pager
        // positions index into this array when saving.
        val CATEGORY = arrayOf("评论", "点赞")
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).
                statusBarDarkFont(false).
            init()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // On first entry nothing is cached yet, so the first tab is recorded as viewed now.
        if (MsgCacheHelper.instance.lastCategory==null){
            MsgCacheHelper.instance.saveCategory(CATEGORY[0],System.currentTimeMillis().toString())
        }
        // Position 0 gets the fragment built with 3 and position 1 the one built with 2, matching
        // the CATEGORY titles at the same indexes.
        fragmentList.add(NoticeListFragment3.newInstance(3))
        fragmentList.add(NoticeListFragment3.newInstance(2))

        myPagerAdapter = CommonFragmentPagerAdapter(
            supportFragmentManager,
            fragmentList
        )
        viewPager.adapter = myPagerAdapter
        slidingTabLayout.setViewPager(viewPager, CATEGORY)
        // Keeps the other page alive instead of recreating it when the user swipes back to it.
        viewPager.offscreenPageLimit=2

        // Remember the shown category together with the time it was viewed
        iv_back.setOnClickListener {
            MsgCacheHelper.instance.saveCategory(CATEGORY[viewPager.currentItem],System.currentTimeMillis().toString())
            finish()
        }

        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener(){
            override fun onPageSelected(position: Int) {
                MsgCacheHelper.instance.saveCategory(CATEGORY[position],System.currentTimeMillis().toString())
            }
        })
    }

    override fun onClick(v: View) {

    }

    override fun getLayoutId(): Int {
        return R.layout.im_notice_list_activity
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Records the shown tab when the system back action leaves, just as the toolbar back
        // button does.
        MsgCacheHelper.instance.saveCategory(CATEGORY[viewPager.currentItem],System.currentTimeMillis().toString())

    }

}
