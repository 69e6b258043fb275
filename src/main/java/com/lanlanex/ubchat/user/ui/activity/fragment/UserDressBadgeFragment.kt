/*
 * Shows the user's badges of one item type in a three-column grid and broadcasts which badges are
 * worn and which one is selected. The fragment reads its type from the arguments, asks the view
 * model to load that type, and rebuilds its state when the loaded category arrives on the LiveBus
 * key exposed by the view model. A tap moves the selection and posts it as an event. A refresh
 * event resets the selection to position 0 and reloads. The observer and the click handler share
 * useBadgeList, selectBadgeBean and lastSelectBadgePosition, so tap checks depend on a load having
 * arrived first.
 */
package com.lanlanex.ubchat.user.ui.activity.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.base.AbstractCommonViewFragment
import com.lanlanex.ubchat.common.data.model.UserUseBadgeEntity
import com.lanlanex.ubchat.common.utils.ToastHelper
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.MineDressBean
import com.lanlanex.ubchat.user.data.model.MineDressCategory
import com.lanlanex.ubchat.user.ui.vm.StoreViewModel
import com.lanlanex.ubchat.user.utils.EventKeys
import kotlinx.android.synthetic.main.fragment_my_dressup_cateory.*

class UserDressBadgeFragment : AbstractCommonViewFragment<StoreViewModel>(), BaseQuickAdapter.OnItemClickListener {
    // Item type passed to getMineDress; it stays 1 when no arguments bundle is given.
    private var type = 1
    private lateinit var adapter: MineDressBadgeAdapter
    private var typeName = ""
    // Holds the entries whose status is 1 and is rebuilt on every load; its size gates the wear
    // limit in onItemClick.
    private var useBadgeList = ArrayList<UserUseBadgeEntity>()
    // Adapter position of the current selection; it starts at 0, matching the first item that each
    // load reports as selected.
    private var lastSelectBadgePosition = 0
    private var selectBadgeBean: UserUseBadgeEntity? = null

    override fun getIntentData(bundle: Bundle?) {
        super.getIntentData(bundle)
        if (null != bundle) {
            type = bundle.getInt(KEY_TYPE)
            // When the key is absent, getString returns null and toString turns it into the text
            // "null" rather than an empty name.
            typeName = bundle.getString(KEY_TYPE_NAME).toString()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_my_dressup_cateory
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        // The adapter is created with no data; items arrive later through setNewData in the
        // observer.
        adapter = MineDressBadgeAdapter(R.layout.item_my_dress_list_head2, null).apply {
            this@UserDressBadgeFragment.recyclerView.adapter = this
            setOnItemClickListener(this@UserDressBadgeFragment)
        }
        // Must run after the adapter is assigned, because setEmptyView reads the lateinit adapter.
        initEmptyView()
        initData()
    }

    private fun initEmptyView() {
        setEmptyView(adapter, recyclerView, context?.getString(R.string.my_store_no_data_tip))
    }

    private fun initData() {
        mViewModel?.getMineDress(type)
    }

    companion object {

        var KEY_TYPE = "key_type"
        var KEY_TYPE_NAME = "key_type_name"
        fun newInstance(type: Int, typeName: String): UserDressBadgeFragment {
            val bundle = Bundle()
            val fragment = UserDressBadgeFragment()
            bundle.putInt(KEY_TYPE, type)
            bundle.putString(KEY_TYPE_NAME, typeName)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 勋章使用注意:
     * 最多可佩戴3个勋章
     */

    private fun getSelectBadgeList(dataList: List<MineDressBean>): ArrayList<UserUseBadgeEntity> {
        val useBadgeList = arrayListOf<UserUseBadgeEntity>()
        dataList.forEach {
            // Only status 1 counts as worn; for example, statuses [1, 0, 1] give a two-entry list
            // in input order.
            if (it.status == 1) {
                useBadgeList.add(
                    UserUseBadgeEntity(it.id, it.img_url)
                )
            }
        }
        return useBadgeList
    }

    override fun dataObserver() {

        LiveBus.getInstance()
            .getLiveData<MineDressCategory>(
                mViewModel?.getMineDressKey,
                MineDressCategory::class.java
            )
            .observe(
                this
            ) {
                if (it == null) {
                    return@observe
                }

                val list = it.list
                // An empty or missing list clears counts, wear list, selection and adapter, then
                // returns early.
                if (CollectionUtils.isEmpty(list)) {
                    useBadgeList = ArrayList()
                    selectBadgeBean = null
                    LiveBus.getInstance().postEvent("EVENT_MINE_DRESS_XZ_COUNT", 0)
                    LiveBus.getInstance().postEvent("EVENT_WEAR_CHANGE_BADGE", useBadgeList)
                    LiveBus.getInstance().postEvent("EVENT_CHANGE_BADGE", selectBadgeBean)
                    adapter.setNewData(null)
                    return@observe
                }

                useBadgeList = getSelectBadgeList(list)
                //发送勋章列表数量
                LiveBus.getInstance().postEvent("EVENT_MINE_DRESS_XZ_COUNT", list.size)
                // Each load reports the first item as selected, whatever its status or the value
                // of lastSelectBadgePosition.
                selectBadgeBean = list.get(0).let { bean ->
                    UserUseBadgeEntity(bean.id, bean.img_url)
                }
                //发送佩戴列表数据
                LiveBus.getInstance().postEvent("EVENT_WEAR_CHANGE_BADGE", useBadgeList)
                LiveBus.getInstance().postEvent("EVENT_CHANGE_BADGE", selectBadgeBean)
                adapter.setNewData(list)
            }

        LiveBus.getInstance().getLiveData(EventKeys.REFRESH_BADGE_LIST, Boolean::class.java)
            .observe(this) {
                // Resetting before the reload keeps the adapter highlight on item 0, which the
                // observer then reports as selected.
                lastSelectBadgePosition = 0
                adapter.setSelectedPosition(lastSelectBadgePosition)
                mViewModel?.getMineDress(type)
            }
    }

    override fun onItemClick(itemAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes every adapter item is a MineDressBean.
        val dBean = this.adapter.data.get(position) as MineDressBean
        // Tapping the position already selected does nothing, so the same selection is not posted
        // again.
        if (lastSelectBadgePosition == position){
            return
        }
        if (dBean.isHeader) {
            return
        }
        // Items with state 2 cannot be selected.
        if (dBean.state == 2) {
            return
        }
        // A badge that is not worn is refused once three are worn; for example, with three worn
        // entries, tapping a status 0 item shows the toast and keeps the old selection, while a
        // worn badge still passes.
        if (dBean.status != 1) {//不是佩戴中
            if (useBadgeList.size >= 3) {
                ToastHelper.showText("\u52cb\u7ae0\u6700\u591a\u53ef\u4f69\u6234\u4e09\u4e2a\uff0c\u53ef\u9009\u62e9\u5378\u6389\u4e00\u4e2a\u540e\u91cd\u8bd5~")
                return
            }
        }
        // Only stock_type 1 items change the selection; other items fall through without any
        // event.
        if (dBean.stock_type == 1) {
            lastSelectBadgePosition = position
            this.adapter.setSelectedPosition(position)
            // 重构当次选择的Bean
            selectBadgeBean = UserUseBadgeEntity(dBean.id, dBean.img_url)

            LiveBus.getInstance()
                .postEvent("EVENT_CHANGE_BADGE", selectBadgeBean)
        }

    }


}
