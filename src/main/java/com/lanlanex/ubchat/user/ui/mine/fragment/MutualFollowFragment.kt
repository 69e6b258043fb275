/*
 * Shows a paged list of mutual-follow users, lets the user mark one row, and sends the dress item
 * passed in the arguments to that user. onViewCreated sets up the list and refresh layout, then
 * refreshBalance shows the balances and asks the view model for the current page. Pages come back
 * through a LiveBus key into onListLoaded, which replaces the rows on page 0 and appends them
 * otherwise. currentSelectPos and selectedBean hold the one marked row; onItemClick keeps them in
 * step and page 0 resets them. A purchase-failure event with code 403 opens a recharge dialog.
 */
package com.lanlanex.ubchat.user.ui.mine.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.base.BaseDialog
import com.lanlanex.ubchat.common.base.UserManager
import com.lanlanex.ubchat.common.dialog.MessageDialogs
import com.lanlanex.ubchat.common.utils.SpanUtils
import com.lanlanex.ubchat.common.utils.ToastUtils
import com.lanlanex.ubchat.common.widget.TomatoFooter
import com.lanlanex.ubchat.common.widget.TomatoHeader
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.DressBean
import com.lanlanex.ubchat.user.data.model.MutualFollowBean
import com.lanlanex.ubchat.user.data.model.MutualFollowEntity
import com.lanlanex.ubchat.user.ui.mine.adapter.MutualFollowAdapter
import com.lanlanex.ubchat.user.ui.pay.MyWalletActivity
import com.lanlanex.ubchat.user.ui.vm.StoreViewModel
import com.lanlanex.ubchat.user.utils.EventKeys

class MutualFollowFragment : AbsLifecycleFragment<StoreViewModel>(), BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    /**
     * Assigned in onViewCreated; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MutualFollowAdapter
    /**
     * Page index starting at 0. Each loaded entity overwrites it, and onLoadMore increments it
     * before requesting.
     */
    private var currentPage = 0

    private var selectedBean: MutualFollowBean? = null
    /**
     * Read from the arguments under KEY_DRESS; while it is null, sendGift returns without doing
     * anything.
     */
    private var dressBean: DressBean? = null

    companion object {
        const val KEY_DRESS = "key_dress"


        /**
         * The Bundle holds no KEY_DRESS entry, so dressBean stays null unless one is added to the
         * arguments later.
         */
        fun newInstance() : MutualFollowFragment {
            val args = Bundle()
            val fragment = MutualFollowFragment()
            fragment.arguments = args
            return fragment
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_mutaual_follow
    }

    override fun getIntentData(bundle: Bundle?) {
        super.getIntentData(bundle)
        // A missing key gives null, but a stored value of another type throws ClassCastException
        // here.
        dressBean = bundle?.getSerializable(KEY_DRESS) as DressBean?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        adapter = MutualFollowAdapter(R.layout.item_mutual_follow, null)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        val smartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        // This fragment receives both the pull-to-refresh and the load-more callbacks.
        smartRefreshLayout.setOnRefreshLoadMoreListener(this)
        smartRefreshLayout.setRefreshFooter(TomatoFooter(context))
        smartRefreshLayout.setRefreshHeader(TomatoHeader(context))
        adapter.onItemClickListener = this
        (getViewById(R.id.iv_fqbar_left_btn) as View).setOnClickListener { finishActivity() }
        (getViewById(R.id.send) as View).setOnClickListener { sendGift() }
        (getViewById(R.id.tv_fqbar_title) as TextView).text = "选择赠送"
        // Besides the balances, this sends the first list request, for page 0 at this point.
        refreshBalance()
    }

    /**
     * 更新余额显示
     */
    private fun refreshBalance() {
        // If there is no current user or no money value, the text is set to null and the view
        // shows nothing.
        requireView().findViewById<TextView>(R.id.diamondCount).text = UserManager.currentUser()?.money?.let { SpanUtils.formatCount(it.toLong()) }
        requireView().findViewById<TextView>(R.id.goldCount).text = UserManager.currentUser()?.tokencoin?.let { SpanUtils.formatCount(it.toLong()) }
        // The reply arrives later through the LiveBus key observed in dataObserver.
        mViewModel?.getMutualFollowList(currentPage)
    }


    override fun dataObserver() {
        // Bound to this fragment's lifecycle, so onListLoaded only runs while it is active.
        LiveBus.get().get<MutualFollowEntity>(mViewModel?.getMutualFollowKey, MutualFollowEntity::class.java).observe(this, Observer {
            onListLoaded(it)
        })

        LiveBus.get().get<Int>(EventKeys.DRESS_BUY_FAILED, Int::class.java).observe(this, Observer {
            showRechargeDialog(it)
        })
    }

    private fun showRechargeDialog(code: Int?) {
        if (code != null) {
            // Only code 403 opens the dialog; null and other codes are ignored.
            if (code == 403) {
                MessageDialogs.MessageBuilder(activity)
                    // 取消按钮字符串
                    .setCancelText("取消")
                    // 确定按钮文本
                    .setConfirmText("去充值")
                    // 内容
                    .setMessage("你的钻石余额不足")
                    // 监听器
                    .setConfirmListener(object : MessageDialogs.ConfirmListener {
                        override fun onConfirm(dialog: BaseDialog) {
                            MyWalletActivity.open(context)
                            dialog.dismiss()
                        }

                        override fun onCancel(dialog: BaseDialog) {
                            dialog.dismiss()
                        }

                    }).show()
            }
        }
    }


    private fun onListLoaded(entity: MutualFollowEntity?) {
        entity?.let {
            // The page comes from the response, so the next load-more counts up from the page the
            // server reports.
            currentPage = it.page
            val list = it.list
            // When this check on the list is true, nothing is added to the adapter. On page 0 the
            // existing rows are cleared; on other pages they stay as they are.
            if (CollectionUtils.isEmpty(list)) {
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).b(false)
                if (currentPage == 0) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).g()
                    currentSelectPos = -1
                    selectedBean = null
                    // Passing the empty list clears the old rows, so a refresh with no results
                    // shows an empty list.
                    adapter.setNewData(list)
                }
                return
            }
            // A page shorter than pageSize, for example 12 of 20, makes the same refresh-layout
            // call as the empty case but still shows its rows.
            if (list.size < it.pageSize) {
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).b(false)
            }
            // Page 0 replaces every row, so the old selection index would point at a different
            // user and must be cleared.
            if (currentPage == 0) {
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).g()
                currentSelectPos = -1
                selectedBean = null
                adapter.setNewData(list)
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).h()
                // Appending leaves earlier positions unchanged, so the current selection stays
                // valid.
                adapter.addData(list)
            }

        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Pre-increment: if currentPage is 2, page 3 is requested and currentPage becomes 3.
        loadListData(++currentPage)
    }

    private fun loadListData(page: Int) {
        mViewModel?.getMutualFollowList(page)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Sets currentPage to 0 and passes 0 in a single expression.
        loadListData(0.also { currentPage = it })
    }

    private fun sendGift() {
        if (selectedBean == null) {
            ToastUtils.showShort("请选择要赠送的人")
            return
        }
        // Without a dress item the send does nothing and shows no message.
        val dressBean = dressBean ?: return

        // A stock_type of 1, 2 or 3 chooses the view-model call; any other value sends nothing.
        when (dressBean.stock_type) {
            1 -> {
                // selectedBean was checked above, so the uid comes from the marked user.
                mViewModel?.sendOrBuyBadge(selectedBean?.uid,dressBean.id)
            }
            2 -> {
                mViewModel?.sendOrBuyFrame(selectedBean?.uid,dressBean.id)
            }
            3 -> {
                mViewModel?.sendOrBuyCar(selectedBean?.uid,dressBean.id)
            }
            else -> {

            }
        }
    }


    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true) //使用该属性,必须指定状态栏颜色
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()
    }

    /**
     * -1 means no row is marked. Any other value is an index into the adapter data, kept in step
     * with selectedBean.
     */
    private var currentSelectPos = -1
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // There are three cases: nothing marked yet, the marked row tapped again (unmark it), or
        // another row tapped (move the mark).
        when (currentSelectPos) {
            //表示一个都未选中
            -1 -> {
                selectedBean = adapter.data[position] as MutualFollowBean
                selectedBean?.isChecked = true
                currentSelectPos = position
                adapter.notifyItemChanged(position)
            }
            position -> {
                // For example, tapping row 3 while row 3 is marked unchecks it, refreshes it, and
                // leaves the position at -1 with no bean.
                selectedBean = adapter.data[currentSelectPos] as MutualFollowBean
                selectedBean?.isChecked = false
                adapter.notifyItemChanged(currentSelectPos)
                currentSelectPos = -1
                selectedBean = null
            }
            else -> {
                //取消上一个按钮选中状态
                selectedBean = adapter.data[currentSelectPos] as MutualFollowBean
                selectedBean?.isChecked = false
                adapter.notifyItemChanged(currentSelectPos)
                //更新到当前位置
                currentSelectPos = position
                // For example, with row 2 marked, tapping row 5 unchecks and refreshes row 2
                // first, then checks and refreshes row 5.
                selectedBean = adapter.data[currentSelectPos] as MutualFollowBean
                selectedBean?.isChecked = true
                adapter.notifyItemChanged(currentSelectPos)
            }
        }
    }
}
