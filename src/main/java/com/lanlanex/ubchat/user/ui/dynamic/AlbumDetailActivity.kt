/*
 * Shows a non-looping swipe gallery of album items that opens at a given item. The list and the
 * start index arrive as intent extras read in initBundleData, and initViews then builds the Banner
 * with AlbumDetailAdapter. The adapter's userStarted flag is cleared whenever a page with
 * file_type 1 is selected and when the activity pauses.
 */
package com.lanlanex.ubchat.user.ui.dynamic

import android.os.Bundle
import android.widget.ImageView
import com.blankj.utilcode.util.CollectionUtils
import com.gyf.immersionbar.ImmersionBar
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import com.lanlanex.ubchat.arch.mvvm.base.BaseActivity
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.AlbumBean
import com.lanlanex.ubchat.user.ui.dynamic.adapter.AlbumDetailAdapter

class AlbumDetailActivity : BaseActivity() {
    private var list: ArrayList<AlbumBean>? = null
    /**
     * Start position in the list; it is 0 when the extra is absent.
     */
    private var index: Int = 0

    override fun getLayoutId(): Int = R.layout.activity_album_detail

    override fun initBundleData() {
        super.initBundleData()
        // Expects a serialized ArrayList of AlbumBean under KEY_ALBUM_LIST.
        list = intent.getSerializableExtra(KEY_ALBUM_LIST) as ArrayList<AlbumBean>
        index = intent.getIntExtra(KEY_ALBUM_INDEX, 0)
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
        setBannerDatas(list)
    }

    private fun setBannerDatas(list: List<AlbumBean?>?) {
        // With a null or empty list nothing is set up: adapter stays uninitialized and the start
        // index is never applied.
        if (CollectionUtils.isEmpty(list)) return
        adapter = AlbumDetailAdapter(list)
        findViewById<Banner<AlbumBean, AlbumDetailAdapter>>(R.id.banner)
            .addBannerLifecycleObserver(this)//添加生命周期观察者
            .setAdapter(adapter)
            .isAutoLoop(false)
            .addOnPageChangeListener(object: OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Reads the bean at the selected position from the adapter. For example,
                    // selecting position 2 whose file_type is 1 sets userStarted to false, while
                    // other file types leave it unchanged.
                    adapter.run {
                        val albumBean = getData(position) as AlbumBean
                        if (albumBean.file_type == 1) {
                            if (userStarted) {
                                userStarted = false;
                            }
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        // Jumps straight to the start index without smooth scrolling, after the adapter is
        // attached.
        findViewById<Banner<AlbumBean, AlbumDetailAdapter>>(R.id.banner).setCurrentItem(index, false)
    }

    companion object {
        const val KEY_ALBUM_LIST = "key_album_list"
        const val KEY_ALBUM_INDEX = "key_album_index"
    }

    /**
     * Assigned only in setBannerDatas, and only when the list has items.
     */
    private lateinit var adapter : AlbumDetailAdapter

    override fun onPause() {
        super.onPause()
        // The isInitialized check skips the adapter when the list was empty and it was never
        // created.
        if (::adapter.isInitialized) adapter.userStarted = false
    }
}
