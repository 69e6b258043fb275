/*
 * Hosts two guard-list pages in a ViewPager under a custom two-tab header. initViews sets up the
 * pager adapter, keeps the header in step through onPageSelected calling changeTab, and lets a tap
 * on either tab label move the pager to page 0 or 1. The tab views are looked up once in initViews
 * and stay null until then, so changeTab has no visible effect if called earlier.
 */
package com.lanlanex.ubchat.user.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.ui.fragment.GuardMeFragment
import com.lanlanex.ubchat.user.ui.fragment.MyGuardsFragment
import com.lanlanex.ubchat.user.ui.mine.GuardViewModel

class GuardDetailActivity : AbsLifecycleActivity<GuardViewModel>() {

    /**
     * These are nullable fields because they are found in initViews rather than at construction.
     */
    var tvTab1: TextView? = null
    var tvTab2: TextView? = null
    var bgTab1: View? = null
    var bgTab2: View? = null

    override fun getLayoutId(): Int {
        return R.layout.guard_detail
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        tvTab1 = findViewById(R.id.tab_guard1_text)
        tvTab2 = findViewById(R.id.tab_guard2_text)
        bgTab1 = findViewById(R.id.tab_guard1)
        bgTab2 = findViewById(R.id.tab_guard2)
        findViewById<View>(R.id.guard_detail_back).setOnClickListener { onBackPressed() }
        val pager = findViewById<ViewPager>(R.id.guard_detail)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state.
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            // Both fragments are created once per adapter. Page 0 is MyGuardsFragment and page 1
            // is GuardMeFragment, matching the tab indexes used by changeTab.
            val fragments = arrayOf<AbsLifecycleFragment<GuardViewModel>>(MyGuardsFragment(), GuardMeFragment())

            override fun getItem(position: Int): androidx.fragment.app.Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                // This must match the size of the fragments array, or getItem would index past its
                // end.
                return 2
            }
        }
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // This runs for swipes and for the tab clicks below. It is not called for the page
            // shown on first open, so the starting tab look comes from the layout.
            override fun onPageSelected(position: Int) {
                changeTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        tvTab1?.setOnClickListener {
            pager.currentItem = 0
        }
        tvTab2?.setOnClickListener {
            pager.currentItem = 1
        }
    }

    override fun initStatusBar() {
        super.initStatusBar()
        ImmersionBar.with(this)
                .statusBarColor("#FF0E0B0C")
                .statusBarDarkFont(false)
                .init()
    }

    private fun changeTab(i: Int) {
        // The selected tab gets white text and a visible background, and the other gets grey text
        // and INVISIBLE, which keeps its layout space. For i = 1, tab 1 turns grey and hidden
        // while tab 2 turns white and shown.
        tvTab1?.setTextColor(Color.parseColor(if (i == 0) "#FFFFFFFF" else "#FF5A565A"))
        tvTab2?.setTextColor(Color.parseColor(if (i == 1) "#FFFFFFFF" else "#FF5A565A"))
        bgTab1?.visibility = if (i == 0) View.VISIBLE else View.INVISIBLE
        bgTab2?.visibility = if (i == 1) View.VISIBLE else View.INVISIBLE
    }
}
