/*
 * Shows the user's owned dress items for one category in a three-column grid and lets them pick
 * one item per stock_type. newInstance stores the category number in the arguments, getIntentData
 * reads it back into type, and onActivityCreated builds the adapter and asks the view model for
 * the list. dataObserver receives the resulting MineDressCategory over LiveBus, puts a header row
 * first and hands the list to the adapter. Clicks change item status, track the chosen position in
 * selectCar, selectFrame or selectBadges and post the chosen item on LiveBus. Reset events clear a
 * tracked position and fetch the list again.
 */
package com.lanlanex.ubchat.user.ui.mine.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.MineDressBean
import com.lanlanex.ubchat.user.data.model.MineDressCategory
import com.lanlanex.ubchat.user.ui.activity.my_store.MineDress2Adapter
import com.lanlanex.ubchat.user.ui.vm.StoreViewModel
import com.lanlanex.ubchat.user.utils.EventKeys

class UserDressCategory2Fragment : AbsLifecycleFragment<StoreViewModel>(),
    BaseQuickAdapter.OnItemClickListener {
    /**
     * Counts from 1, because category and myCategory are read at type - 1, so values 1 to 4 work;
     * for example, type 3 gives "座驾" and "我的座驾".
     */
    var type = 1
    private lateinit var adapter: MineDress2Adapter

    private val emptyFormat = "还没有获得%s哦~"
    private val tipFormat = "装扮商城-%s"
    /**
     * Each select field holds the adapter position of the chosen item of one stock_type, or -1
     * when none is tracked; positions include the header row at 0.
     */
    private var selectBadges: Int = -1
    private var selectFrame: Int = -1
    private var selectCar: Int = -1

    override fun getIntentData(bundle: Bundle?) {
        super.getIntentData(bundle)
        bundle?.let {
            // The bundle must carry KEY_TYPE: getInt yields 0 when it is absent, and type - 1
            // would then fall outside category.
            type = it.getInt(KEY_TYPE)
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_my_dressup_cateory
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val layoutManager = GridLayoutManager(context, 3)
        recyclerView.layoutManager = layoutManager
        // Starts with null data; the real list arrives later through dataObserver.
        adapter = MineDress2Adapter(R.layout.item_my_dress_list_head2, R.layout.item_mine_dress_header, null, type)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)
        // Must come after the adapter is assigned, since initEmptyView calls setEmptyView on the
        // lateinit adapter.
        initEmptyView()
        loadData()
    }

    private fun initEmptyView() {
        val layoutInflater = LayoutInflater.from(this.context)
        val parent = view?.findViewById<ViewGroup>(R.id.recyclerView)
        // The parent only supplies layout params; attachToRoot is false because the adapter shows
        // the view.
        val emptyView = layoutInflater.inflate(R.layout.view_my_dress_empty_new, parent, false)

        val tip = emptyView.findViewById<TextView>(R.id.tip)
        // For example, type 2 gives "还没有获得头像框哦~".
        val format = String.format(emptyFormat, category[type - 1])
        tip.text = format
        adapter.setEmptyView(emptyView)
    }

    private fun loadData() {
        mViewModel?.getMineDress(type)
    }

    /**
     * 找被选中的项,没有则取第一项
     */
    private fun findSelectedBean(list : List<MineDressBean>) : MineDressBean? {
        if (list.isEmpty()) {
            return null
        }
        // Any positive state counts as selected; states [0, 1, 0] return the second bean, and all
        // zeros return the first.
        val item = list.firstOrNull { it.state > 0 }
        if (item != null) {
            return item
        }
        return list[0]
    }

    override fun dataObserver() {
        LiveBus.getInstance().subscribe(mViewModel?.getMineDressKey, MineDressCategory::class.java).observe(this,{ data: MineDressCategory? ->
            if (data==null) return@observe
            val list = data.list
            // A null or empty list leaves the grid showing whatever it had before.
            if (CollectionUtils.isEmpty(list)) return@observe
            val selectedBean = findSelectedBean(list)
            // Only for the badge category: posts the item count and the preselected badge so
            // listeners know the current badge before any click.
            if (selectedBean!=null&&selectedBean.stock_type == 4) {
                LiveBus.getInstance().post("EVENT_MINE_DRESS_QP_COUNTK",list.size)
                LiveBus.getInstance().post("EVENT_CHANGE_BADGE",selectedBean)
            }

            // The true flag marks a header row; t carries the item count and sub_num carries
            // active_num.
            val title: MineDressBean = MineDressBean(true, myCategory[type - 1])
            title.t = list.size
            title.sub_num = data.active_num
            //在顶部插入标题
            list.add(0, title)
            // For example, if the first item had status 0 before the insert, it now sits at index
            // 1 with status 3.
            if (list[1].status==0) list[1].status = 3
            adapter.setNewData(list)
        })

        //重置头像框
        LiveBus.getInstance().subscribe(EventKeys.EVENT_RESET_FRAME, Boolean::class.java).observe(this,{
            // The Boolean payload is ignored; the reset clears the tracked position and refetches,
            // and the new list comes back through the first observer.
            resetFrameSelection(it)
        })
        //重置座驾
        LiveBus.getInstance().subscribe(EventKeys.EVENT_RESET_CAR, Boolean::class.java).observe(this,{
            resetCarSelection(it)
        })
        //重置家族徽章
        LiveBus.getInstance().subscribe(EventKeys.EVENT_RESET_BADGE, Boolean::class.java).observe(this,{
            resetBadgeSelection(it)
        })
    }

    /**
     * 重置头像框
     */
    private fun resetFrameSelection(it: Boolean?) {
        selectFrame = -1
        mViewModel?.getMineDress(type)
    }

    /**
     * 重置座驾
     */
    private fun resetCarSelection(it: Boolean?) {
        selectCar = -1
        mViewModel?.getMineDress(type)
    }

    /**
     * 重置徽章
     */
    private fun resetBadgeSelection(it: Boolean?) {
        selectBadges = -1
        mViewModel?.getMineDress(type)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position includes the header row at 0, so the cast only fails if adapter data holds
        // other types.
        val item = adapter.data[position] as MineDressBean
        if (item.isHeader) {
            return
        }

        // Items in state 2 open a dialog instead of being selected, and their isnew flag is left
        // unchanged.
        if (item.state == 2) {
            LiveBus.getInstance().post("EVENT_SHOW_MINE_DIALOG", item)
            return
        }
        item.isnew = 0

        //idx=1 是指 已装备的index,改变选中状态
        if (position != 1) {
            (adapter.data[1] as MineDressBean).status = 0
            // Clicking any row but 1 clears the equipped row's status; the "update_select" payload
            // asks for a partial rebind.
            adapter.notifyItemChanged(1, "update_select")
        }
        //判断type
        if (item.stock_type == 3) {
            //座驾 只能选一个
            val idx = selectCar
            // With nothing tracked, a row with status above 0 is switched off and tracked unless
            // its status was 1. A row at 0 becomes 2 and is tracked; for example, status 3 goes to
            // 0 with selectCar = position.
            if (idx == -1) {
                if (item.status > 0) {
                    if (item.status != 1) {
                        selectCar = position
                    }
                    item.status = 0
                } else {
                    item.status = 2
                    selectCar = position
                }
                adapter.notifyItemChanged(position, "update_select")
            } else if (idx != position) {
                //改变上一个的状态
                (adapter.data[selectCar] as MineDressBean).status = 0
                // Switches the previous row to 0 and the clicked row to 2; clicking the tracked
                // row again changes nothing.
                adapter.notifyItemChanged(selectCar, "update_select")
                item.status = 2
                selectCar = position
                adapter.notifyItemChanged(position, "update_select")
            }
            // Posts the clicked item whenever a position is tracked, even if that item just went
            // to status 0; null goes out only when nothing is tracked.
            if (selectCar != -1) {
                LiveBus.getInstance().post("EVENT_CHANGE_CAR", item)
            } else {
                LiveBus.getInstance().post("EVENT_CHANGE_CAR", null)
            }
        } else if (item.stock_type == 2) {
            //头像框
            val idx = selectFrame
            // Same rules as the car branch, applied to frames.
            if (idx == -1) {
                if (item.status > 0) {
                    if (item.status != 1) {
                        selectFrame = position
                    }
                    item.status = 0
                } else {
                    item.status = 2
                    selectFrame = position
                }
                adapter.notifyItemChanged(position, "update_select")
            } else if (idx != position) {
                //改变上一个的状态
                (adapter.data[selectFrame] as MineDressBean).status = 0
                adapter.notifyItemChanged(selectFrame, "update_select")
                item.status = 2
                selectFrame = position
                adapter.notifyItemChanged(position, "update_select")
            }
            if (selectFrame != -1) {
                LiveBus.getInstance().post("EVENT_CHANGE_FRAME", item)
            } else {
                LiveBus.getInstance().post("EVENT_CHANGE_FRAME", null)
            }
        } else if (item.stock_type == 4) {
            //徽章
            val idx = selectBadges
            // First-click rules match the car branch.
            if (idx == -1) {
                if (item.status > 0) {
                    if (item.status != 1) {
                        selectBadges = position
                    }
                    item.status = 0
                } else {
                    item.status = 2
                    selectBadges = position
                }

                if (selectCar != 1) adapter.notifyItemChanged(position, "update_select")
            } else {
                //改变上一个的状态
                (adapter.data[selectBadges] as MineDressBean).status = 0
                // Unlike car and frame, this branch also runs when the tracked row is clicked
                // again: it goes to 0, then straight back to 2.
                adapter.notifyItemChanged(selectBadges, "update_select")
                item.status = 2
                selectBadges = position
                adapter.notifyItemChanged(position, "update_select")
            }
            // No null is posted for badges when nothing is tracked.
            if (selectBadges != -1) {
                LiveBus.getInstance().post("EVENT_CHANGE_BADGE", item)
            }
        }
    }

    companion object {
        var category = arrayOf("勋章", "头像框", "座驾", "气泡")
        var myCategory = arrayOf("勋章", "我的头像框", "我的座驾", "气泡")
        var KEY_TYPE = "key_type"
        /**
         * Stores type under KEY_TYPE, which getIntentData reads when the fragment starts.
         */
        fun newInstance(type:Int): UserDressCategory2Fragment {
            val bundle = Bundle()
            val fragment = UserDressCategory2Fragment()
            bundle.putInt(KEY_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
