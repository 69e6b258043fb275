/*
 * Shows the user's owned dress-up items of one type in a three-column grid, and tracks which
 * bubble item is selected. After the activity is created it builds the adapter and empty view,
 * then asks StoreViewModel for the items. The result arrives on a LiveBus event whose key comes
 * from the view model; the observer picks a default item, puts a header row first and hands the
 * list to the adapter. Clicks change item status flags in place, record the chosen bubble's
 * position in selectBubble and post EVENT_CHANGE_BUBBLE.
 */
package com.lanlanex.ubchat.user.ui.activity.my_store

import android.os.Bundle
import android.view.View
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

class UserDressCategory2Fragment : AbstractCommonViewFragment<StoreViewModel>(),
    BaseQuickAdapter.OnItemClickListener {
    companion object {
        var KEY_TYPE = "key_type"
        var KEY_TYPE_NAME = "key_type_name"

        /**
         * Puts the type and display name into the arguments bundle under KEY_TYPE and
         * KEY_TYPE_NAME.
         */
        fun newInstance(type: Int, typeName: String): UserDressCategory2Fragment {
            val bundle = Bundle()
            val fragment = UserDressCategory2Fragment()
            bundle.putInt(KEY_TYPE, type)
            bundle.putString(KEY_TYPE_NAME, typeName)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun getLayoutResId() = R.layout.fragment_my_dressup_cateory
    private lateinit var adapter: MineDress2Adapter
    private var type:Int=1
    private var typeName:String = ""
    // 选中的气泡item的位置，-1 表示未选中
    private var selectBubble = -1

    fun setType(type: Int){
        this.type = type
    }

    fun getType():Int{
        return type
    }

    // Reads type and name only from a restored state bundle; when it is null, type stays 1 and
    // typeName stays empty.
    override fun getIntentData(savedInstanceState: Bundle?) {
        super.getIntentData(savedInstanceState)
        savedInstanceState?.let {
            type = it.getInt(KEY_TYPE)
            typeName = it.getString(KEY_TYPE_NAME).toString()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        // The adapter starts with no data and is filled later by the LiveBus observer.
        adapter = MineDress2Adapter(
            R.layout.item_my_dress_list_head2,
            R.layout.item_mine_dress_header,
            null,
            type
        )
        recyclerView.adapter = adapter

        adapter.setOnItemClickListener(this)
        //加载空布局
        initEmptyView()

        // The adapter must already exist here, because the response observer calls
        // adapter.setNewData.
        initData()
    }

    private fun initEmptyView() {
        setEmptyView(adapter, recyclerView,context?.getString(R.string.my_store_no_data_tip))
    }

    private fun initData() {
        mViewModel?.getMineDress(type)
    }

    // Returns the first item with state above 0, or else the first item, or null for an empty
    // list; for states [0, 2, 1] it returns the second item.
    private fun formatDataList(list: List<MineDressBean>): MineDressBean? {
        if (list.isEmpty()) {
            return null
        }
        return list.find { it.state > 0 } ?: list[0]
    }

    override fun dataObserver() {
        LiveBus.getInstance()
            .getEvent( mViewModel?.getMineDressKey, MineDressCategory::class.java)
            .observe(this, Observer {
                if (null == it) {
                    return@Observer
                }

                val list = it.list
                if (CollectionUtils.isEmpty(list)) {
                    initEmptyView()
                } else {
                    // 求出默认选中哪一项
                    val defaultData = formatDataList(list)
                    defaultData?.let { d->
                        if (d.stock_type == 4) {
                            // The default is announced only for bubble items (stock_type 4), with
                            // the item count and the item itself.
                            LiveBus.getInstance().postEvent("EVENT_MINE_DRESS_QP_COUNT",list.size)
                            LiveBus.getInstance().postEvent("EVENT_CHANGE_BUBBLE",d)
                        }
                    }
                    // A header row carries typeName, the item count and active_num, so real items
                    // start at index 1.
                    MineDressBean(true, typeName).let { f ->
                        f.t = list.size
                        f.sub_num = it.active_num
                        list.add(0, f)
                    }
                    // After the header is inserted, index 1 is the first real item; a status of 0
                    // there is changed to 3.
                    if(list[1].status==0) list[1].status=3
                    adapter.setNewData(list)
                }
            })
        // Any event on this key clears the bubble selection and requests the list again.
        LiveBus.getInstance().getEvent(EventKeys.eventKeyW, Boolean::class.java).observe(this, Observer {
            selectBubble = -1//初始化
            mViewModel?.getMineDress(getType())
        })
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.data[position] as MineDressBean
        if (data.isHeader) {
            return
        }
        if (data.state == 2) return
        data.isnew=0
        // Clicking any item other than the first resets the first item's status to 0 and redraws
        // it with the "update_select" payload.
        if(position!=1){
            (adapter.data[1] as MineDressBean).status=0
            adapter.notifyItemChanged(1, "update_select")
        }
        if (data.stock_type == 4) {//气泡特权处理
            // With nothing selected: status 1 becomes 0 and stays unselected; any other positive
            // status becomes 0 and is selected; status 0 or below becomes 2 and is selected.
            if (selectBubble == -1) {
                if (data.status > 0) {
                    if (data.status != 1) {
                        selectBubble = position
                    }
                    data.status = 0
                } else {
                    data.status = 2
                    selectBubble = position
                }
                // Only positions above 1 are redrawn, so a selection at index 1 skips this
                // refresh.
                if(selectBubble>1) adapter.notifyItemChanged(position, "update_select")
            } else {
                (adapter.data[selectBubble] as MineDressBean).status = 0
                adapter.notifyItemChanged(selectBubble, "update_select")
                data.status = 2
                selectBubble = position
                adapter.notifyItemChanged(selectBubble, "update_select")
            }
            if(selectBubble!=-1){
                LiveBus.getInstance().postEvent("EVENT_CHANGE_BUBBLE",data)
            }
        }

    }



}
