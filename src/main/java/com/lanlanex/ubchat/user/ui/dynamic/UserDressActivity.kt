/*
 * Shows one section of a user's dress info in a three-column grid. open() puts the uid and the
 * section type into the intent. initViews asks the view model to load the info, and dataObserver
 * picks the section matching "type" from each UserDressInfo delivered under USER_DRESS_INFO.
 */
package com.lanlanex.ubchat.user.ui.dynamic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.UserDressInfo
import com.lanlanex.ubchat.user.ui.dynamic.adapter.UserDressAdapter
import com.lanlanex.ubchat.user.utils.EventKeys

/**
 * A user's dress of one kind, from the user-info page's section header: 1 gift wall, 2 frames, 3 badges.
 */
class UserDressActivity : AbsLifecycleActivity<SquareViewModel>() {
    private val adapter = UserDressAdapter(R.layout.item_user_dress_list)

    companion object {
        // A null context starts nothing.
        fun open(context: Context?, uid: String?, type: Int) {
            context?.startActivity(Intent(context, UserDressActivity::class.java)
                .putExtra("key_uid", uid).putExtra("type", type))
        }
    }

    override fun getLayoutId() = R.layout.activity_user_dress_list

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // With no view model, nothing is requested and the grid stays empty.
        mViewModel?.loadDressInfo(intent.getStringExtra("key_uid"))
    }

    override fun dataObserver() {
        super.dataObserver()
        LiveBus.getInstance().getLiveData(EventKeys.USER_DRESS_INFO, UserDressInfo::class.java)
            .observe(this, Observer {
                // The type is read again on every delivery; a missing type or any value other than
                // 2 or 3 falls back to the gift wall.
                val section = when (intent.getIntExtra("type", 1)) {
                    2 -> it?.frame
                    3 -> it?.badge
                    else -> it?.giftwall
                }
                // A null info or a null section hands a null list to the adapter.
                adapter.setNewData(section?.list)
            })
    }
}
