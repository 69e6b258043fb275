/*
 * Shows the user's stocked gifts in a refreshable list backed by MyStoreGiftAdapter. initView
 * binds the adapter to rv_my_store_gift and wires the refresh listener to loadData. lazyLoad on
 * first visibility and onReVisible on each return also call loadData, so the list is fetched again
 * every time the page comes back. loadData asks StoreViewModel for the list, then fills the
 * adapter, shows an empty view or shows a toast.
 */
package com.lanlanex.ubchat.user.ui.activity.my_store

import android.os.Bundle
import com.scwang.smartrefresh.layout.b.d
import com.lanlanex.ubchat.common.base.AbstractCommonViewFragment
import com.lanlanex.ubchat.common.data.model.BaseResponse
import com.lanlanex.ubchat.common.network.inter.OnResponseListener
import com.lanlanex.ubchat.common.utils.ToastHelper
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.UserStockGiftEntity
import com.lanlanex.ubchat.user.ui.vm.StoreViewModel
import kotlinx.android.synthetic.main.vv_user_fragment_my_store_gift.*

class MyStoreGiftFragment : AbstractCommonViewFragment<StoreViewModel>() {

    // Created once on first use and reused, so every loadData result replaces data in the same
    // adapter that is bound to the RecyclerView.
    private val mMyStoreGiftAdapter by lazy {
        MyStoreGiftAdapter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.vv_user_fragment_my_store_gift
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)

        srl_my_store_gift.b(false)

        initRefreshLayout(context, srl_my_store_gift)

        mMyStoreGiftAdapter.let {
            it.bindToRecyclerView(rv_my_store_gift)
        }

        // The lambda passed here runs loadData, so a refresh refetches the whole list instead of
        // appending to it.
        srl_my_store_gift.a(d {
            loadData()
        })
    }

    /**
     * 页面可见触发 用于懒加载
     */
    override fun lazyLoad() {
        super.lazyLoad()
        loadData()
    }

    /**
     * 恢复可见调用该方法
     */
    override fun onReVisible() {
        super.onReVisible()
        loadData()
    }

    fun loadData() {
        // If mViewModel is null the safe call skips the request, no callback runs, and the list
        // keeps whatever it showed before.
        mViewModel?.getUserStockGift(object : OnResponseListener<BaseResponse<MutableList<UserStockGiftEntity>>> {
            override fun onSuccess(result: BaseResponse<MutableList<UserStockGiftEntity>>?) {
                srl_my_store_gift?.g()
                // A null response or null data counts as a network problem: only the toast is
                // shown and the adapter keeps its previous rows.
                if (result == null || result.data == null) {
                    ToastHelper.showText(getString(R.string.network_is_not_available_tip))
                } else {
                    // setNewData replaces the whole list rather than adding to it, so duplicates
                    // from repeated loads do not pile up.
                    mMyStoreGiftAdapter.setNewData(result.data as MutableList<UserStockGiftEntity>)

                    //显示无数据
                    if (mMyStoreGiftAdapter.data.isEmpty()) {
                        showEmptyView(
                            mMyStoreGiftAdapter,
                            rv_my_store_gift,
                            context?.getString(R.string.my_store_no_data_tip)
                        )
                    }
                }
            }

            // On failure the same no-data view is shown as for an empty list, and the toast then
            // shows the message passed in, which may be null.
            override fun onFail(msg: String?) {
                //显示无网络空数据
                showEmptyView(
                    mMyStoreGiftAdapter,
                    rv_my_store_gift,
                    context?.getString(R.string.my_store_no_data_tip)
                )
                srl_my_store_gift.g()
                ToastHelper.showText(msg)
            }

        })
    }
}
