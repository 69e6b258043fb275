/*
 * Contract for a paging list screen: it answers refresh and load-more through
 * OnRefreshLoadMoreListener and the abstract members, while the defaults give null views and use
 * limit as the page size.
 */
package com.lanlanex.ubchat.common.extention

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Paged list loading for refreshable pages: pull to refresh loads page 0, load-more the next page;
 * the page supplies its refresh layout, adapter and the request (loadData).
 */
interface RefreshExtensions<E, A> : OnRefreshLoadMoreListener {

    var currentPage: Int

    var limit: Int

    fun initRefreshLayout()

    fun fetchData(page: Int)

    /**
     * Sends the request for one page; the answer comes back through onFetchSuccess/onFetchFailure.
     */
    fun loadData(page: Int)

    fun onFetchSuccess(list: List<E>?)

    fun onFetchFailure()

    fun getRefreshLayout(): SmartRefreshLayout? = null

    fun getAdapter(): BaseQuickAdapter<*, *>? = null

    fun getRecyclerView(): RecyclerView? = null

    fun getPageSize(): Int = limit

    fun initRecyclerView() {}

    fun smartRefreshLayout(): SmartRefreshLayout? = getRefreshLayout()

    /**
     * A is erased, so this cast never fails here; an adapter of the wrong type fails only where
     * the caller uses the result as A.
     */
    @Suppress("UNCHECKED_CAST")
    fun currentAdapter(): A? = getAdapter() as A?
}
