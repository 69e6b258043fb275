/*
 * Shows one category of the user's owned dress-up items in a three-column grid and tracks which of
 * them the user selects. The fragment reads its category number from the arguments, asks
 * StoreViewModel to load that category, and gets the result back through a LiveBus subscription.
 * The result is prefixed with a header row and handed to MineDressAdapter. Taps change each bean's
 * status in place, redraw the affected rows with the "update_select" payload, and post change
 * events on LiveBus. Three refresh events clear one saved selection each and reload the list.
 */
package com.lanlanex.ubchat.user.ui.mine.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.MineDressBean
import com.lanlanex.ubchat.user.data.model.MineDressCategory
import com.lanlanex.ubchat.user.ui.activity.my_store.MineDressAdapter
import com.lanlanex.ubchat.user.ui.vm.StoreViewModel
import com.lanlanex.ubchat.user.utils.EventKeys
import kotlinx.android.synthetic.main.fragment_my_dressup_cateory.*
import java.util.ArrayDeque

/**
 * 我的装扮分类页面
 */
class UserDressCategoryFragment : AbsLifecycleFragment<StoreViewModel>(), BaseQuickAdapter.OnItemClickListener {

    companion object {

        /**
         * The type is stored in the arguments under KEY_TYPE so that getIntentData can read it
         * back when the fragment is created.
         */
        fun newInstance(type: Int): UserDressCategoryFragment {
            val args = Bundle()
            val fragment = UserDressCategoryFragment()
            args.putInt(KEY_TYPE, type)
            fragment.arguments = args
            return fragment
        }

        var KEY_TYPE = "key_type"
        /**
         * Both arrays are indexed with type - 1, so type must be between 1 and 4. The first array
         * names the category in the empty-view text, and the second titles the header row.
         */
        var category = arrayOf("勋章", "头像框", "座驾", "气泡")
        var myCategory = arrayOf("勋章", "我的头像框", "我的座驾", "气泡")

    }

    private lateinit var adapter: MineDressAdapter
    private val emptyFormat = "还没有获得%s哦~"
    private val tipFormat = "装扮商城-%s"
    /**
     * Category number from the arguments; it stays 1 when no bundle is given.
     */
    var type = 1
    /**
     * Adapter positions of the selected stock_type 4 beans, oldest first. The constructor argument
     * is only an initial capacity; onItemClick is what caps the selection at three.
     */
    private val selectBadges = ArrayDeque<Int>(3)
    /**
     * A value of -1 means nothing is selected yet. selectCar is used by the stock_type 2 branch
     * and selectFrame by the stock_type 3 branch.
     */
    private var selectCar = -1
    private var selectFrame = -1
    override fun getIntentData(bundle: Bundle?) {
        super.getIntentData(bundle)
        if (bundle != null) {
            type = bundle.getInt(KEY_TYPE)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_my_dressup_cateory
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter gets type along with the item and header layouts. The empty view must be
        // attached after the adapter exists, and loadData runs last.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        adapter = MineDressAdapter(R.layout.item_my_dress_list_head, R.layout.item_mine_dress_header, null, type)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)
        initEmptyView()
        loadData()
    }

    private fun initEmptyView() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_my_dress_empty_new, recyclerView, false)
        val textTips = view.findViewById<TextView>(R.id.tip)

        // For type 2, category[1] fills the format, which gives "还没有获得头像框哦~".
        textTips.text = String.format(emptyFormat, category[type - 1])
        adapter.setEmptyView(view)

    }

    private fun loadData() {
        mViewModel?.getMineDress(type)
    }

    /**
     * Returns the first bean whose state is above 0, falls back to the first bean, and returns
     * null only for an empty list.
     */
    private fun findSelectedBean(datas: List<MineDressBean>): MineDressBean? {
        return if (!datas.isNullOrEmpty()) {
            var bean = datas.firstOrNull {
                it.state > 0
            }
            if (bean == null) {
                bean = datas[0]
            }
            bean
        } else
            null
    }

    override fun dataObserver() {
        LiveBus.getDefault().subscribe(mViewModel?.getMineDressKey, MineDressCategory::class.java)
            .observe(this, Observer<MineDressCategory> {
                it ?: return@Observer
                val datas = it.list
                // Empty results are dropped here, so the empty view set in initEmptyView is what
                // shows in that case.
                if (CollectionUtils.isEmpty(datas)) return@Observer

                // The default pick is posted before the header is inserted. Its list size is a
                // count of real items only, and it goes out as a frame event for stock_type 2 or a
                // car event for stock_type 3.
                val defaultChecked = findSelectedBean(datas)
                defaultChecked?.let {
                    if (it.stock_type == 2)//头像框
                    {
                        LiveBus.getDefault().postEvent("EVENT_MINE_DRESS_TX_COUNTK", datas.size)
                        LiveBus.getDefault().postEvent("EVENT_CHANGE_FRAME", it)
                    } else if (it.stock_type == 3)//座驾
                    {
                        LiveBus.getDefault().postEvent("EVENT_MINE_DRESS_ZJ_COUNTK", datas.size)
                        LiveBus.getDefault().postEvent("EVENT_CHANGE_CAR", it)
                    }
                }


                // The header row carries the item count in t and the active_num from the response
                // in sub_num.
                val beanHead = MineDressBean(true, myCategory[type - 1])
                beanHead.t = datas.size
                beanHead.sub_num = it.active_num
                // Inserting at index 0 moves every item down by one, so adapter position 1 is
                // always the first real item. onItemClick relies on this.
                datas.add(0, beanHead)
                // 表头之后的第一项状态为0时改为3
                if (datas[1].status == 0)
                    datas[1].status = 3
                adapter.setNewData(datas)
            })
        // Each refresh event resets one saved selection before reloading, because the positions it
        // held refer to the old list.
        LiveBus.getDefault().subscribe(EventKeys.DragRefresh_MyBag_FRAME, Boolean::class.java).observe(this, Observer {
            selectCar = -1
            mViewModel?.getMineDress(type)
        })

        LiveBus.getDefault().subscribe(EventKeys.DragRefresh_MyBag, Boolean::class.java).observe(this, Observer {
            selectFrame = -1
            mViewModel?.getMineDress(type)
        })
        LiveBus.getDefault().subscribe(EventKeys.DragRefresh_MyBag_All, Boolean::class.java).observe(this, Observer {
            selectBadges.clear()
            mViewModel?.getMineDress(type)
        })
    }

    /**
     * Header rows are ignored. A bean with state 2 only opens the dialog event and keeps its
     * status. Any other tap clears isnew and then applies the selection rules for its stock_type.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = adapter.data[position] as MineDressBean
        if (bean.isHeader) return
        if (bean.state == 2) {
            LiveBus.getDefault().postEvent("EVENT_SHOW_MINE_DIALOG", bean)
            return
        }
        bean.isnew = 0

        // Clears the status of the first real item, which may carry the status 3 that dataObserver
        // sets by default, whenever a different row is tapped.
        if (position != 1) {
            val adata = adapter.data[1] as MineDressBean
            adata.status = 0
            adapter.notifyItemChanged(1, "update_select")
        }

        if (bean.stock_type == 3)//座驾
        {
            // On the first tap, a bean with status 0 becomes 2 and its position is saved. A bean
            // with status 2 or 3 has its position saved and is set to 0. A bean with status 1 is
            // set to 0 and nothing is saved. The event is posted only when a position was saved.
            if (selectFrame == -1) {//第一次
                if (bean.status > 0) {
                    if (bean.status != 1)
                        selectFrame = position
                    bean.status = 0
                } else {
                    bean.status = 2
                    selectFrame = position
                }
                if (selectFrame != 1)
                    adapter.notifyItemChanged(position, "update_select")

            } else {//再次点击
                // Once a position is saved, the previous bean is cleared, the tapped bean becomes
                // status 2 and its position is saved. Both rows are redrawn.
                var lastBean = adapter.data[selectFrame] as MineDressBean
                lastBean.status = 0
                adapter.notifyItemChanged(selectFrame, "update_select")
                bean.status = 2
                selectFrame = position
                adapter.notifyItemChanged(position, "update_select")
            }
            if (selectFrame != -1)
                LiveBus.getDefault().postEvent("EVENT_CHANGE_CAR", bean)
        } else if (bean.stock_type == 2)//头像框
        {
            // Same rules as the stock_type 3 branch, applied to selectCar, and the bean is posted
            // as a frame change.
            if (selectCar == -1) {//第一次
                if (bean.status > 0) {
                    if (bean.status != 1)
                        selectCar = position
                    bean.status = 0
                } else {
                    bean.status = 2
                    selectCar = position
                }
                if (selectFrame != 1)
                    adapter.notifyItemChanged(position, "update_select")

            } else {//再次点击
                var lastBean = adapter.data[selectCar] as MineDressBean
                lastBean.status = 0
                adapter.notifyItemChanged(selectCar, "update_select")
                bean.status = 2
                selectCar = position
                adapter.notifyItemChanged(position, "update_select")
            }
            if (selectCar != -1)
                LiveBus.getDefault().postEvent("EVENT_CHANGE_FRAME", bean)

        } else if (bean.stock_type == 4)//气泡
        {

            // A bean without an id is left untouched, and no event is posted for it.
            if (TextUtils.isEmpty(bean.id)) {
                return
            }

            // With no saved badges, status 0 becomes 2 and its position is saved, while status 1
            // or 2 is cleared to 0.
            if (selectBadges.isEmpty()) {
                when (bean.status) {
                    0 -> {
                        bean.status = 2
                        selectBadges.addLast(position)
                    }
                    1 -> {
                        bean.status = 0
                    }
                    2 -> {
                        bean.status = 0
                    }
                }

            } else {
                if (selectBadges.contains(position)) {
                    if (bean.status > 0) {
                        //取消佩戴
                        bean.status = 0
                        selectBadges.remove(position)
                    } else {
                        bean.status = 2
                    }
                } else {
                    when (bean.status) {
                        0 -> {
                            // The oldest selection is dropped when a fourth is added. For example,
                            // with saved positions [2, 5, 7] and a tap on position 9 with status
                            // 0, position 2 is cleared and redrawn, and the deque becomes [5, 7,
                            // 9].
                            if (selectBadges.size >= 3) {
                                val lastIndex = selectBadges.removeFirst()
                                val ddata = adapter.data
                                (ddata[lastIndex] as MineDressBean).apply {
                                    status = 0
                                }
                                selectBadges.remove(lastIndex)
                                adapter.notifyItemChanged(lastIndex, "update_select")
                            }
                            bean.status = 2
                            selectBadges.addLast(position)
                        }
                        1 -> {
                            bean.status = 0
                        }
                        2 -> {
                            bean.status = 0
                        }
                    }
                }

            }
            // Every path that gets past the id check ends here, so the tapped row is redrawn and
            // its bean is posted even when its status did not change.
            adapter.notifyItemChanged(position, "update_select")
            LiveBus.getDefault().postEvent("EVENT_CHANGE_BADGE", bean)
        }


    }

}
