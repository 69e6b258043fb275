/*
 * A base fragment that drives paged list loading through a refresh layout and a quick adapter.
 * onViewCreated sets up the views first and then binds the refresh layout. Pull-to-refresh and
 * load-more both go through fetchData, which records the requested page and passes it to loadData.
 * The subclass reports back through onFetchSuccess or onFetchFailure, which compare requestPage
 * with currentPage to replace or append data, and step the page back when a load is empty or
 * fails. Two setEmptyView variants inflate a shared no-result layout: one can reload on tap, the
 * other shows a button wired to a Callback.
 */
package com.lanlanex.ubchat.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel
import com.lanlanex.ubchat.common.R
import com.lanlanex.ubchat.common.extention.RefreshExtensions
import com.lanlanex.ubchat.common.utils.AppLogger

/**
 * 刷新
 */
abstract class BaseRefreshFragment<T : AbsViewModel<*>, E, A : BaseQuickAdapter<E, *>> :
    AbsLifecycleFragment<T>(), RefreshExtensions<E, A> {
    /**
     * Page of the latest fetchData call. The result handlers read it to tell the first page (0)
     * from later ones.
     */
    private var requestPage = 0
    /**
     * Last page whose data reached the adapter. onLoadMore raises it before fetching, and it is
     * stepped back if that page comes back empty or fails.
     */
    override var currentPage = 0
    /**
     * Page size. A reply shorter than this is treated as the last page.
     */
    override var limit:Int = 20

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs before initRefreshLayout, so the list is set up before the refresh layout
        // is bound to this fragment.
        initViews()
        initRefreshLayout()
    }

    /**
     * Hook for pages that set up their views after initView, before the refresh layout is bound.
     */
    open fun initViews() {
        initRecyclerView()
    }

    override fun initRefreshLayout() {
        // Nothing is bound when smartRefreshLayout() returns null.
        smartRefreshLayout()?.a(this)
    }

    /**
     * 刷新 刷新时 必须调用 调用fetchData(0)
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fetchData(0)
    }

    /**
     * 加载更多 页码加一后调用 fetchData(currentPage)
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Example: with currentPage 2 this requests page 3; if page 3 returns no items,
        // onFetchSuccess sets currentPage back to 2.
        currentPage += 1
        fetchData(currentPage)
    }

    /**
     * 加载
     */
    override fun fetchData(page: Int) {
        this.requestPage = page
        AppLogger.logError("BaseRefreshLoadData", "pageIndex: ${page}")
        loadData(page)
    }

    /**
     * 刷新加载完成后的的布局重置策略
     */
    open fun onLoadFinished() {

    }

    /**
     * 成功处理
     */
    override fun onFetchSuccess(list: List<E>?) {
        val adapter = currentAdapter() ?: return
        val mlist = list?.toMutableList() ?: mutableListOf<E>()
        // Page 0 always replaces the adapter's data and resets currentPage, whichever path
        // requested it.
        if (requestPage == 0) {
            currentPage = 0
            adapter.setNewData(mlist)
            // Example: with limit 20, a first page of 12 items calls both i() and g(); a full page
            // of 20 calls only g(), and only while refreshing.
            if (mlist.size < limit) {
                smartRefreshLayout()?.i()
                smartRefreshLayout()?.g()
                if (smartRefreshLayout()?.state == RefreshState.Refreshing) {
                    smartRefreshLayout()?.i()
                    smartRefreshLayout()?.g()
                }
            } else {
                if (smartRefreshLayout()?.state == RefreshState.Refreshing) {
                    smartRefreshLayout()?.g()
                }
            }
        } else {
            // A later page with no items adds nothing, and currentPage returns to the page before
            // requestPage.
            if (mlist.size == 0) {
                currentPage = requestPage - 1;
                smartRefreshLayout()?.i()
                if (smartRefreshLayout()?.state == RefreshState.Loading) {
                    smartRefreshLayout()?.i()
                }
            } else if (mlist.size < limit) {
                // 1 to limit-1 items: the data is appended and currentPage advances. A full page
                // takes the next branch, which calls h() instead of i().
                currentPage = requestPage
                adapter.addData(mlist)
                if (smartRefreshLayout()?.state == RefreshState.Loading) {
                    smartRefreshLayout()?.i()
                }
            } else {
                currentPage = requestPage
                adapter.addData(mlist)
                if (smartRefreshLayout()?.state == RefreshState.Loading) {
                    smartRefreshLayout()?.h()
                }
            }
        }
    }


    /**
     * 失败处理
     */
    override fun onFetchFailure() {
        // The refresh state and the loading state are checked separately; each one found is passed
        // false.
        if (smartRefreshLayout()?.state == RefreshState.Refreshing) {
            smartRefreshLayout()?.t(false)
        }
        if (smartRefreshLayout()?.state == RefreshState.Loading) {
            // Example: if page 3 fails, currentPage becomes 2. Page 0 is never stepped back, so
            // currentPage stays at 0 or above.
            if (requestPage > 0) {
                currentPage = requestPage - 1
            }
            smartRefreshLayout()?.u(false)
        }
    }


    /**
     * Inflates into the list's parent without attaching to it. The cast throws if that parent is
     * not a ViewGroup.
     */
    protected open fun setEmptyView(
        adapter: BaseQuickAdapter<*, *>, mRvList: RecyclerView, res: Int,
        title: CharSequence?, height: Int, isNeedLoad: Boolean
    ) {
        //1 创建一个view
        val view = LayoutInflater.from(mRvList.context)
            .inflate(R.layout.common_no_result_layout, mRvList.parent as ViewGroup, false)
        if (isNeedLoad) {
            // A tap on the empty view calls pageReload, which every subclass must implement.
            view.setOnClickListener { v -> pageReload() }
        }
        val image_res = view.findViewById<View>(R.id.iv_no_title_new) as ImageView
        val title_res = view.findViewById<View>(R.id.tv_no_title_new) as TextView
        image_res.setImageResource(res)
        title_res.text = title
        //2 通知RecyclerView变化
        adapter.setEmptyView(view)
    }

    abstract fun pageReload()

    /**
     * Single action run by the button of the second setEmptyView.
     */
    interface Callback {
        fun onCallback()
    }

    /**
     * 带按钮的无数据页面
     */
    protected open fun setEmptyView(
        adapter: BaseQuickAdapter<*, *>,
        mRvList: RecyclerView, res: Int,
        title: CharSequence?, height: Int,
        mDelCallback: BaseRefreshFragment.Callback?
    ) {
        //1 创建一个view
        val view = LayoutInflater.from(mRvList.context)
            .inflate(R.layout.common_no_result_layout, mRvList.parent as ViewGroup, false)
        // Unlike the first variant, this view fills its parent in both directions.
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.layoutParams = layoutParams
        val btn = view.findViewById<View>(R.id.tv_btn) as TextView
        // With no callback the button is hidden, so only the image and title show.
        if (null == mDelCallback) {
            btn.visibility = View.GONE
        } else {
            btn.visibility = View.VISIBLE
            btn.setOnClickListener {
                mDelCallback?.onCallback()
            }
        }
        val image_res = view.findViewById<View>(R.id.iv_no_title_new) as ImageView
        val title_res = view.findViewById<View>(R.id.tv_no_title_new) as TextView
        image_res.setImageResource(res)
        title_res.text = title
        //2 通知RecyclerView变化
        adapter.setEmptyView(view)
    }

}
