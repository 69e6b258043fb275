/*
 * Hosts the label picker, loading the label groups through MineViewModel and sending the chosen
 * label ids back to be saved. A start type read from the intent switches between a login flow and
 * an edit flow. In the login flow the user can skip to the main tab or save and start; in the edit
 * flow one button saves. Results arrive over LiveBus: the label list fills MyLabelAdapter and the
 * selected-count title, and a successful save response finishes the screen. initViews sets the
 * adapter's change listener before initData requests the list, which the adapter needs before it
 * binds any row.
 */
package com.lanlanex.ubchat.user.ui.activity.user_info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.data.model.BaseResponse
import com.lanlanex.ubchat.common.utils.ToastHelper
import com.lanlanex.ubchat.common.utils.AppRouter
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.LabelListBean
import com.lanlanex.ubchat.user.data.model.NewLabelListBean
import com.lanlanex.ubchat.user.ui.mine.MineViewModel
import com.lanlanex.ubchat.user.utils.EventKeys

class MyLabelEditActivity : AbsLifecycleActivity<MineViewModel>() {

    /**
     * Replaced, not merged, on each non-empty label list result before being handed to the
     * adapter.
     */
    private var allLabelList: MutableList<NewLabelListBean> = mutableListOf()

    private val mMyLabelAdapter: MyLabelAdapter by lazy {
        MyLabelAdapter()
    }

    /**
     * 启动模式
     */
    private var startType: String = ""

    override fun getLayoutId(): Int {
        return R.layout.my_activity_my_label_edit
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        findViewById<ImageButton>(R.id.iv_return_btn).setOnClickListener {
            finish()
        }

        // Any start type other than the login value, including the empty default, gives the edit
        // layout with a single confirm button.
        if (startType == IntentStartTypeLogin) {
            StatisticsUtils.onEvent("dssMyLabelEdit_start")
            findViewById<TextView>(R.id.tv_operation).text = "跳过"
            findViewById<TextView>(R.id.tv_start_app).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_operation).text = "确认"
            findViewById<TextView>(R.id.tv_start_app).visibility = View.GONE
        }

        findViewById<RecyclerView>(R.id.rv_my_labels).layoutManager = LinearLayoutManager(this)

        mMyLabelAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_my_labels))

        // The adapter's click handler has already flipped isSelected; setting it to isSelect here
        // keeps the bean matched to the view, and the title count is then refreshed.
        mMyLabelAdapter.setOnLabelSelectChangeListener { label, data, isSelect, position ->
            data as LabelListBean
            data.isSelected = isSelect
            setSelectLabelCount()
        }

        findViewById<TextView>(R.id.tv_operation).setOnClickListener {
            if (startType == IntentStartTypeLogin) {
                StatisticsUtils.onEvent("dssMyLabelEdit_clickJump")
                AppRouter.startMainTab()
                finish()
            } else {
                saveUserLabel()
            }
        }

        findViewById<TextView>(R.id.tv_start_app).setOnClickListener {
            StatisticsUtils.onEvent("dssMyLabelEdit_clickStartApp")
            saveUserLabel()
        }

        initData()
    }

    private fun initData() {
        //获取标签列表
        mViewModel.loadNewLabelList()
    }


    override fun initBundleData() {
        super.initBundleData()
        // startType stays empty unless the extra is present and non-empty.
        if (!intent.getStringExtra(IntentStartType).isNullOrEmpty()) {
            startType = intent.getStringExtra(IntentStartType)!!
        }
    }


    override fun dataObserver() {
        super.dataObserver()
        LiveBus.getInstance().subscribe(mViewModel.newLabelTag, List::class.java)
            .observe(this) { labels ->
                if (labels.isNotEmpty()) {
                    allLabelList = labels.toMutableList() as MutableList<NewLabelListBean>
                    mMyLabelAdapter.setNewData(allLabelList)
                    setSelectLabelCount()
                } else {
                    ToastHelper.showText("标签列表加载失败，请稍后重试")
                }
            }

        //保存标签
        LiveBus.getInstance().subscribe(mViewModel.saveLabelKey, BaseResponse::class.java)
            .observe(this) { response ->
                response?.run {
                    // Any code other than 200 is ignored here, so the screen stays open.
                    if (this.code == 200) {
                        if (startType == IntentStartTypeLogin) {
                            AppRouter.startMainTab()
                        } else {
                            ToastHelper.showText("保存成功")
                            // Only the edit flow posts LABELS_SAVED; the login flow goes straight
                            // to the main tab.
                            LiveBus.getInstance().postEvent(EventKeys.LABELS_SAVED, true)
                        }
                        finish()
                    }
                }

            }
    }

    private fun setSelectLabelCount() {
        findViewById<TextView>(R.id.tv_label_page_title).text = String.format(
            getString(R.string.tv_label_page_title_content),
            mMyLabelAdapter.getSelectLabelCount()
        )
    }


    private fun saveUserLabel() {
        StatisticsUtils.onEvent("919")
        StatisticsUtils.onPageEvent("B7")
        // With no labels selected this is an empty string, and it is still sent.
        val labelIds = mMyLabelAdapter.getSelectLabelIds()
        mViewModel.saveUserLabels(labelIds)
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
    }

    companion object {
        private const val IntentStartType = "IntentStartType"
        private const val IntentStartTypeLogin = "IntentStartTypeLogin"

        /**
         * Only builds the Intent; the caller must start it, and passing the login value turns on
         * the skip flow.
         */
        @JvmStatic
        fun start(context: Context, type: String): Intent {
            return Intent(context, MyLabelEditActivity::class.java).putExtra(IntentStartType, type)
        }

    }
}
