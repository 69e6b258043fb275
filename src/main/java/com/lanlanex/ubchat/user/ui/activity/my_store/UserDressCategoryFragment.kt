/*
 * Shows one category of the user's owned dress items in a three-column grid, with a header row and
 * an empty-state view. Once the activity is created, the fragment builds the adapter and asks the
 * view model for items of its type. The LiveBus observer registered in dataObserver receives the
 * category, picks a default item, posts count and change events, puts a header in front and loads
 * the list. Taps change item status flags and record the chosen position in selectFrame or
 * selectCar. The refresh events reset those positions to -1 before fetching again.
 */
package com.lanlanex.ubchat.user.ui.activity.my_store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.base.AbstractCommonViewFragment
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.MineDressBean
import com.lanlanex.ubchat.user.data.model.MineDressCategory
import com.lanlanex.ubchat.user.ui.vm.StoreViewModel
import com.lanlanex.ubchat.user.utils.EventKeys
import kotlinx.android.synthetic.main.fragment_my_dressup_cateory.*

class UserDressCategoryFragment : AbstractCommonViewFragment<StoreViewModel>(),
    BaseQuickAdapter.OnItemClickListener {
    private lateinit var adapter: MineDressAdapter
    // Passed both to getMineDress and to the adapter; it stays 1 unless the arguments supply a
    // value.
    private var type: Int = 1
    private var typeName: String = ""
    // selectFrame and selectCar hold the adapter position of the chosen frame or car item, where
    // -1 means nothing has been recorded since the last load or refresh.
    private var selectFrame = -1
    private var selectCar = -1

    companion object {
        var KEY_TYPE = "key_type"
        var KEY_TYPE_NAME = "key_type_name"
        /**
         * Puts type and typeName into the arguments under the same keys that getIntentData reads
         * back.
         */
        fun newInstance(type: Int, typeName: String): UserDressCategoryFragment {
            val bundle = Bundle()
            val fragment = UserDressCategoryFragment()
            bundle.putInt(KEY_TYPE, type)
            bundle.putString(KEY_TYPE_NAME, typeName)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getIntentData(bundle: Bundle?) {
        super.getIntentData(bundle)
        if (bundle != null) {
            type = bundle.getInt(KEY_TYPE)
            // The string template turns a missing name into the text "null" rather than a null
            // value.
            typeName = "${bundle.getString(KEY_TYPE_NAME)}"
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_my_dressup_cateory
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        // The adapter starts with no data; rows arrive later through setNewData in the category
        // observer.
        adapter = MineDressAdapter(R.layout.item_my_dress_list_head, R.layout.item_mine_dress_header,null,type)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)
        initEmptyView()
        initData()
    }

    private  fun initEmptyView(){
        // Inflated against recyclerView without attaching it, so that its layout params resolve;
        // the adapter shows it while the list is empty.
        val tipView = LayoutInflater.from(context).inflate(R.layout.view_my_dress_empty_new, recyclerView, false)
        tipView.findViewById<TextView>(R.id.tip).text = context?.getString(R.string.my_store_no_data_tip)
        adapter.setEmptyView(tipView)
    }

    private fun initData() {
        mViewModel?.getMineDress(type)
    }


    // Returns the first item whose state is above 0, otherwise the first item, and null for an
    // empty list; for example, states [0, 0, 1, 2] give index 2 and [0, 0] give index 0.
    private fun formatDataList(list: List<MineDressBean>): MineDressBean? {
        var useBean: MineDressBean? = null
        if (list.isNotEmpty()) {
            for (item in list) {
                if (item.state > 0) {
                    useBean = item
                    break
                }
            }
            if (useBean == null) {
                useBean = list[0]
            }
        }
        return useBean
    }

    override fun dataObserver() {
        LiveBus.getInstance().getEvent(mViewModel?.getMineDressKey, MineDressCategory::class.java)
            .observe(this) { t: MineDressCategory? ->
                if (t == null) {
                    return@observe
                }
                var list = t.list
                // On an empty list the observer returns before the header is added, so the adapter
                // is not updated.
                if (CollectionUtils.isEmpty(list)) {
                    return@observe
                }
                // Only stock_type 2 and 3 post a count and the chosen item; other types post
                // nothing.
                formatDataList(list)?.apply {
                    when (stock_type) {
                        2 -> {//头像框
                            LiveBus.getInstance().postEvent("EVENT_MINE_DRESS_TX_COUNT", list.size)
                            LiveBus.getInstance()
                                .postEvent("EVENT_CHANGE_FRAME", this)
                        }
                        3 -> {//座驾
                            LiveBus.getInstance().postEvent("EVENT_MINE_DRESS_ZJ_COUNT", list.size)
                            LiveBus.getInstance()
                                .postEvent("EVENT_CHANGE_CAR", this)
                        }
                    }
                }

                // The header goes in at index 0 with the item count taken before insertion, so the
                // first real item moves to position 1.
                val headItem = MineDressBean(true, typeName)
                headItem.t = list.size
                headItem.sub_num = t.active_num
                list.add(0, headItem)
                // Applies to the first real item: a status of 0 becomes 3.
                if (list[1].status==0){
                    list[1].status=3
                }
                adapter.setNewData(list)
            }
        LiveBus.getInstance().getEvent(EventKeys.EVENT_REFRESH_FRAME, Boolean::class.java)
            .observe(this, Observer {
                // Clears the frame selection before fetching again, so a stale position is not
                // used against the new list.
                selectFrame = -1
                mViewModel?.getMineDress(type)
            })
        LiveBus.getInstance().getEvent(EventKeys.EVENT_REFRESH_CAR, Boolean::class.java)
            .observe(this, Observer {
                selectCar = -1
                mViewModel?.getMineDress(type)
            })
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes every adapter entry is a MineDressBean.
        val item: MineDressBean = adapter.data[position] as MineDressBean
        if (item.isHeader) {
            return
        }
        if (item.state==2){
            return
        }
        item.isnew=0
        // A tap on any position other than 1 sets the first item's status to 0 and rebinds that
        // row with the "update_select" payload.
        if (position!=1){
            (adapter.data[1] as MineDressBean).status=0
            adapter.notifyItemChanged(1, "update_select")
        }
        if (item.stock_type == 2) {//头像框
            // With nothing selected, a positive status is cleared to 0 and the position is
            // recorded only if the status was not 1; status 0 becomes 2 and is recorded. Example:
            // status 3 at position 4 ends with status 0, selectFrame = 4, a redraw and an event;
            // status 1 ends with status 0 and no event.
            if (selectFrame == -1) {
                if (item.status > 0) {
                    if (item.status != 1) {
                        selectFrame = position
                    }
                    item.status = 0
                } else {
                    selectFrame = position
                    item.status = 2
                }
                if (selectFrame > 1) {
                    adapter.notifyItemChanged(position, "update_select")
                }
            } else {
                // The earlier selection drops to status 0 and the tapped item gets 2; both rows
                // are redrawn.
                val preBean: MineDressBean = adapter.data[selectFrame] as MineDressBean
                preBean.status = 0
                adapter.notifyItemChanged(selectFrame, "update_select")
                item.status = 2
                selectFrame = position
                adapter.notifyItemChanged(position, "update_select")
            }
            // The change event is posted only when a position was recorded.
            if (selectFrame != -1) {
                LiveBus.getInstance().postEvent("EVENT_CHANGE_FRAME", item)
            }
        } else if (item.stock_type == 3) {//座驾
            // Follows the same rules as the frame branch, using selectCar and EVENT_CHANGE_CAR.
            if (selectCar == -1) {
                if (item.status > 0) {
                    if (item.status != 1) {
                        selectCar = position
                    }
                    item.status = 0
                } else {
                    selectCar = position
                    item.status = 2
                }
                if (selectCar > 1) {
                    adapter.notifyItemChanged(position, "update_select")
                }
            } else {
                val preBean: MineDressBean = adapter.data[selectCar] as MineDressBean
                preBean.status = 0
                adapter.notifyItemChanged(selectCar, "update_select")
                item.status = 2
                selectCar = position
                adapter.notifyItemChanged(position, "update_select")
            }
            if (selectCar != -1) {
                LiveBus.getInstance().postEvent("EVENT_CHANGE_CAR", item)
            }
        }
    }
}
