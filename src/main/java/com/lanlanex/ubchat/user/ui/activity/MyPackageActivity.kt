/*
 * Shows a three-tab screen: initViews creates one MyPackageFragment per tab and puts them on the
 * ViewPager through a pager adapter. It then binds the sliding tab strip to that pager with the
 * category titles, and the back button closes the activity.
 */
package com.lanlanex.ubchat.user.ui.activity

import android.os.Bundle
import android.widget.ImageButton
import androidx.viewpager.widget.ViewPager
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity
import com.lanlanex.ubchat.common.adapter.CommonFragmentPagerAdapter
import com.lanlanex.ubchat.common.widget.tablayout.SlidingTabLayout
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.ui.mine.fragment.MyPackageFragment
import com.lanlanex.ubchat.user.ui.vm.StoreViewModel
import kotlinx.android.synthetic.main.activity_my_package.*

/**
 * description: 我的背包界面
 */
class MyPackageActivity : AbsLifecycleActivity<StoreViewModel>() {

    private lateinit var storePagerAdapter: CommonFragmentPagerAdapter
    // Titles are matched to pages by position, so this array must keep the length and order of the
    // fragment list built in initViews.
    private val category =
        arrayOf("优惠券", "钻石券", "礼物")

    override fun getLayoutId(): Int {
        return R.layout.activity_my_package
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        val fragments = listOf(MyPackageFragment.newInstance(1), MyPackageFragment.newInstance(2), MyPackageFragment.newInstance(3))
        storePagerAdapter = CommonFragmentPagerAdapter(supportFragmentManager, fragments)

        viewPager.adapter = storePagerAdapter
        // With only three pages, this limit keeps every created fragment alive while tabs are
        // switched.
        viewPager.offscreenPageLimit = 3
        //为TabLayout添加tab名称
        slidingTabLayout.setViewPager(viewPager, category)
        iv_back.setOnClickListener { finish() }
    }

}
