package com.lanlanex.ubchat.user.ui.mine.fragment

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.DressBean
import com.lanlanex.ubchat.user.data.model.DressCategory
import com.lanlanex.ubchat.user.ui.activity.ToolsStoreActivity
import com.lanlanex.ubchat.user.ui.vm.StoreViewModel

/**
 * 装扮商城分类页: 0 推荐, 1 勋章, 2 头像框, 3 座驾
 */
class DressCategoryFragment : AbsLifecycleFragment<StoreViewModel>() {

    companion object {
        const val KEY_TYPE = "key_type"

        fun newInstance(type: Int): DressCategoryFragment {
            val fragment = DressCategoryFragment()
            val args = Bundle()
            args.putInt(KEY_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    private var type = 0
    private val adapter = object : BaseQuickAdapter<DressBean, BaseViewHolder>(R.layout.item_store_list) {
        override fun convert(helper: BaseViewHolder, item: DressBean) {
            helper.setText(R.id.desc, "${item.name}  ${item.price}")
            helper.setText(R.id.type, item.stockTypeDesc)
            Glide.with(helper.itemView.context).load(item.img_url).into(helper.getView<ImageView>(R.id.badgeImg))
        }
    }

    override fun getIntentData(bundle: Bundle) {
        super.getIntentData(bundle)
        type = bundle.getInt(KEY_TYPE)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_dressup_cateory
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val recyclerView = getViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.adapter = adapter
        // 勋章看详情, 头像框和座驾去购买
        adapter.setOnItemClickListener { _, _, position ->
            val dress = adapter.getItem(position)
            val event = when {
                dress.isFrameType -> ToolsStoreActivity.EVENT_PURCHASE_FRAME
                dress.isCarType -> ToolsStoreActivity.EVENT_PURCHASE_CAR
                else -> ToolsStoreActivity.EVENT_SHOW_DIALOG
            }
            LiveBus.getDefault().postEvent(event, dress)
        }
        refresh()
    }

    override fun dataObserver() {
        LiveBus.getDefault().subscribe(mViewModel.getListKey(type), DressCategory::class.java).observe(this) {
            adapter.setNewData(it?.list)
        }
    }

    fun refresh() {
        mViewModel?.getDressList(type, 0, 1)
    }
}
