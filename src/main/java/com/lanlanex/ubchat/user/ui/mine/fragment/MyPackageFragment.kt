/*
 * Shows the user's backpack items of one type in a three-column grid, with the type passed in
 * through the fragment arguments. The type is read from the arguments into packageType, and
 * lazyLoad asks StoreViewModel for the list of that type. Results come back through a LiveBus
 * channel keyed by the view model's backpackKetList, and the observer either fills the adapter or
 * shows an empty view whose message depends on the type. onViewCreated sets up the grid, spacing,
 * footer and load-more listener before that subscription starts.
 */
package com.lanlanex.ubchat.user.ui.mine.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.widget.TomatoFooter
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.MyPackageBean
import com.lanlanex.ubchat.user.ui.mine.adapter.MyPackageAdapter
import com.lanlanex.ubchat.user.ui.vm.StoreViewModel

class MyPackageFragment : AbsLifecycleFragment<StoreViewModel>(), OnLoadMoreListener {

    /**
     * Stays 0 unless getIntentData reads a value; both the adapter and the request in lazyLoad use
     * whatever it holds at that time.
     */
    private var packageType: Int = 0
    private lateinit var myPackageAdapter: MyPackageAdapter

    companion object {
        var KEY_TYPE = "key_type"

        /**
         * Puts the type under KEY_TYPE in a new arguments Bundle, so the fragment can be rebuilt
         * from its arguments alone.
         */
        fun newInstance(type: Int): MyPackageFragment {
            val mPackageFragment = MyPackageFragment()
            val agrs = Bundle()
            agrs.putInt(KEY_TYPE, type)
            mPackageFragment.arguments = agrs

            return mPackageFragment
        }
    }

    /**
     * Adds spacing above the top row only, which gives the grid a gap under its top edge without
     * doubling gaps between rows.
     */
    class MyPackageItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val adapterPosition = parent.getChildAdapterPosition(view)
            // Assumes the RecyclerView uses a grid; with the three spans set in onViewCreated,
            // positions 0, 1 and 2 get the top offset and position 3 gets none.
            val layoutManager = (parent.layoutManager) as GridLayoutManager
            // Only the items of the first row get a top offset
            if (adapterPosition < layoutManager.spanCount) {
                outRect.top = spacing
            }
        }
    }

    override fun getIntentData(bundle: Bundle) {
        super.getIntentData(bundle)
        // The type is read with the key constant declared on DressCategoryFragment.
        packageType = bundle.getInt(DressCategoryFragment.KEY_TYPE)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_my_package
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // Sends the current packageType to the view model; the answer arrives through the LiveBus
        // subscription in onViewCreated.
        mViewModel.getBackpackList(packageType, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            GridLayoutManager(context, 3)
        // The adapter receives the type when it is built, so it keeps the value packageType had at
        // view creation.
        myPackageAdapter = MyPackageAdapter(packageType)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = myPackageAdapter

        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(MyPackageItemDecoration(SizeUtils.dp2px(8.0f)))

        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).c(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).b(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setRefreshFooter(TomatoFooter(context) as RefreshFooter)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener(this)

        // Observing with this ties the subscription to the fragment's lifecycle. A null list is
        // handled the same way as an empty one.
        LiveBus.getDefault().subscribe(mViewModel.backpackKetList, List::class.java).observe(this,
            Observer<List<*>?> { listData ->
                if (null == listData || listData.isEmpty()) {
                    // Inflated without a parent. For types other than 1, 2 and 3, the message
                    // keeps the text set in the layout.
                    val emptyView = LayoutInflater.from(activity).inflate(
                        R.layout.activity_my_package_empty,
                        null
                    )
                    when (packageType) {
                        1 -> {
                            emptyView.findViewById<TextView>(R.id.msg).text = "暂无优惠券哦~"
                        }
                        2 -> {
                            emptyView.findViewById<TextView>(R.id.msg).text = "暂无钻石券哦~"
                        }
                        3 -> {
                            emptyView.findViewById<TextView>(R.id.msg).text = "暂无礼物哦~"
                        }
                    }
                    myPackageAdapter.setEmptyView(emptyView)
                } else {

                    // The unchecked cast relies on the channel delivering MyPackageBean elements.
                    myPackageAdapter.setNewData(listData as MutableList<MyPackageBean?>)
                }
                // Runs in both branches, so the list redraws after an empty view is set as well as
                // after new data.
                myPackageAdapter.notifyDataSetChanged()
            })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

}
