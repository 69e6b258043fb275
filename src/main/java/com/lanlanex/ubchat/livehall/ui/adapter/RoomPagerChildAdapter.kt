/*
 * Supplies the pages of a tab pager from a list of tab entities. Tab 0 gets a friend fragment, and
 * every later tab gets a room-list fragment whose event keys are registered with HallRoomConverter
 * as the fragment is created. Each created fragment is also stored in fragmentMap by position, so
 * callers can reach it through getItemFragment.
 */
package com.lanlanex.ubchat.livehall.ui.adapter

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lanlanex.ubchat.arch.mvvm.event.EventKeyUtil
import com.lanlanex.ubchat.common.data.model.FriendTabTitleEntity
import com.lanlanex.ubchat.livehall.helper.HallRoomConverter
import com.lanlanex.ubchat.livehall.ui.fragment.HallChildFriendFragment
import com.lanlanex.ubchat.livehall.ui.fragment.RoomListChildFragment

/**
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible tab's fragment in RESUMED; the
 * other fragments stop at STARTED.
 */
class RoomPagerChildAdapter(
    fragmentManager: FragmentManager,
    val list: List<FriendTabTitleEntity>
) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * 保存每个Fragment的引用的Map
     */
    var fragmentMap: MutableMap<Int, Fragment> = mutableMapOf()

    override fun getItem(position: Int): Fragment {
        val fragment : Fragment
        if (position == 0) {
            fragment = HallChildFriendFragment.newInstance((list[position]), position)
        } else {
            fragment = RoomListChildFragment.newInstance((list[position]), position)
            // Two keys are registered per tab. One comes from the tab name alone, and one from the
            // name with the position appended: tab "Hot" at position 2 gives "Hot2", so tabs that
            // share a name still get distinct position keys.
            HallRoomConverter.putTabEventKey(
                list[position].tab_name,
                EventKeyUtil.getEventKey(list[position].tab_name)
            )
            HallRoomConverter.putTabPositionEventKey(
                list[position].tab_name,
                EventKeyUtil.getEventKey(list[position].tab_name+position)
            )
        }
        // Replaced each time getItem builds a fragment for this position, so the map holds the
        // latest one.
        fragmentMap[position] = fragment
        return fragment
    }

    fun getItemFragment(index: Int):Fragment? {
        return fragmentMap[index]
    }

    override fun getCount() = list.size

    /**
     * Uses the Int tag when the object is a View; any other object is reported as POSITION_NONE.
     */
    override fun getItemPosition(`object`: Any): Int {
        // The pager's items are Fragments, not Views, so they get POSITION_NONE and are rebuilt on
        // notifyDataSetChanged. A View's tag is read as its position and must be an Int.
        val tag = (`object` as? View)?.tag ?: return POSITION_NONE
        return tag as Int
    }

}
