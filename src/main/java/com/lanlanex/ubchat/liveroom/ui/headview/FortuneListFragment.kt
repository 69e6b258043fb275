/*
 * Shows one paged ranking list for a live room, with pull-to-refresh and load-more, in one of
 * seven variants chosen by Type. The room and Type come from the fragment arguments. initView
 * creates the adapter for that type and asks RoomViewModel for page 0. Results come back as
 * LiveBus events rather than as return values, and dataObserver passes each one to updateRank,
 * updateFens or updateCharm. The shared page counter drives both the request and whether a
 * response replaces the list or is appended to it.
 */
package com.lanlanex.ubchat.liveroom.ui.headview

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.widget.TomatoFooter
import com.lanlanex.ubchat.common.widget.TomatoHeader
import com.lanlanex.ubchat.liveroom.R
import com.lanlanex.ubchat.liveroom.data.model.BeckoningListEntity
import com.lanlanex.ubchat.liveroom.data.model.BeckoningRankEntity
import com.lanlanex.ubchat.liveroom.data.model.CharmEntity
import com.lanlanex.ubchat.liveroom.data.model.CharmListEntity
import com.lanlanex.ubchat.liveroom.data.model.FensEntity
import com.lanlanex.ubchat.liveroom.data.model.FensListEntity
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity
import com.lanlanex.ubchat.liveroom.ui.headview.adapter.BeckoningRankListAdapter
import com.lanlanex.ubchat.liveroom.ui.headview.adapter.CharmAdapter
import com.lanlanex.ubchat.liveroom.ui.headview.adapter.FensAdapter
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel

/**
 * Implementing OnRefreshLoadMoreListener lets the SmartRefreshLayout gestures call onRefresh and
 * onLoadMore here. Both of those only issue requests; the list changes only when the matching
 * LiveBus event arrives.
 */
class FortuneListFragment() : AbsLifecycleFragment<RoomViewModel>(), OnRefreshLoadMoreListener {

    /**
     * Read from the arguments in getIntentData. When it is null, initView and both listeners skip
     * every request, so the list stays empty.
     */
    private var roomInfoEntity: RoomInfoEntity? = null

    /**
     * Null has the same effect as a null room, because every when on it returns from the enclosing
     * let before issuing a request.
     */
    private var type: Type? = null

    /**
     * The room and type go into the arguments, so a fragment recreated by the system through the
     * empty constructor reads them back in getIntentData.
     */
    constructor(roomInfoEntity: RoomInfoEntity? = null, type: Type) : this() {
        arguments = Bundle().apply {
            putSerializable("room_info", roomInfoEntity)
            putSerializable("type", type)
        }
    }

    override fun getIntentData(bundle: Bundle?) {
        super.getIntentData(bundle)
        // The as? casts give null instead of throwing when a key is missing or holds another type.
        roomInfoEntity = bundle?.getSerializable("room_info") as? RoomInfoEntity
        type = bundle?.getSerializable("type") as? Type
    }

    /**
     * Only the adapter for this fragment's type is created in initView. The update methods
     * therefore reach only the adapter their event filter allows, since touching an uninitialized
     * one would throw.
     */
    private lateinit var beckoningRankAdapter: BeckoningRankListAdapter

    private lateinit var fensAdapter: FensAdapter

    private lateinit var charmAdapter: CharmAdapter

    /**
     * As an enum it is Serializable, which lets the constructor store it in the Bundle. It selects
     * both the adapter family and the view-model request.
     */
    enum class Type {
        Rank, //排行榜
        DayFens,  //日榜
        WeekFens, //周榜
        MonFens,  //月榜
        DayCharm,  //魅力日榜
        WeekCharm, //魅力周榜
        MonCharm    //魅力月榜
    }

    companion object{
        /**
         * Goes through the secondary constructor, so the room and type end up in the arguments.
         */
        fun getInstance(entity: RoomInfoEntity?, type: Type)= FortuneListFragment(entity,type)
    }

    /**
     * Zero-based page index shared by the requests and the update methods. It is 0 for a fresh or
     * refreshed list and is raised by onLoadMore.
     */
    var page = 0
    /**
     * Used both as the request page length and as the end-of-list threshold in the update methods.
     */
    val size = 20

    override fun getLayoutResId() = R.layout.dialog_live_room_fens_list

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        // The header and footer supply the refresh and load-more indicators that the update
        // methods later stop with finishRefresh and finishLoadMore.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setRefreshHeader(TomatoHeader(activity))
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setRefreshFooter(TomatoFooter(activity))
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshLoadMoreListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_fens).apply {
            layoutManager = LinearLayoutManager(activity)
            setHasFixedSize(true)
        }
        // The nested return@let on a null type leaves the RecyclerView without an adapter and
        // skips the first request.
        roomInfoEntity?.let { entity ->
            when (type ?: return@let) {
                Type.Rank -> {
                    beckoningRankAdapter = BeckoningRankListAdapter()
                    requireView().findViewById<RecyclerView>(R.id.rv_fens).adapter = beckoningRankAdapter
                    // This only starts the request for page 0. The data reaches the list through
                    // the BECKONING_RANK event in dataObserver.
                    mViewModel.fetchBeckoningList(entity.rid, page, size)
                }
                Type.DayFens -> {
                    fensAdapter = FensAdapter()
                    requireView().findViewById<RecyclerView>(R.id.rv_fens).adapter = fensAdapter
                    mViewModel.getRoomHotRank(entity.rid, page, size)
                }
                Type.WeekFens -> {
                    fensAdapter = FensAdapter()
                    requireView().findViewById<RecyclerView>(R.id.rv_fens).adapter = fensAdapter
                    mViewModel.getRoomHotRankWeek(entity.rid, page, size)
                }
                Type.MonFens -> {
                    fensAdapter = FensAdapter()
                    requireView().findViewById<RecyclerView>(R.id.rv_fens).adapter = fensAdapter
                    mViewModel.getRoomHotRankMonth(entity.rid, page, size)
                }
                Type.DayCharm -> {
                    charmAdapter = CharmAdapter()
                    requireView().findViewById<RecyclerView>(R.id.rv_fens).adapter = charmAdapter
                    mViewModel.getRoomCharmRank(entity.rid, page, size)
                }
                Type.WeekCharm -> {
                    charmAdapter = CharmAdapter()
                    requireView().findViewById<RecyclerView>(R.id.rv_fens).adapter = charmAdapter
                    mViewModel.getRoomCharmRankWeek(entity.rid, page, size)
                }
                Type.MonCharm -> {
                    charmAdapter = CharmAdapter()
                    requireView().findViewById<RecyclerView>(R.id.rv_fens).adapter = charmAdapter
                    mViewModel.getRoomCharmRankMonth(entity.rid, page, size)
                }
            }
        }
    }

    override fun dataObserver() {
        super.dataObserver()
        // every fragment receives all list events and only handles the one matching its own type
        LiveBus.getInstance().getEvent(LiveEventKeys.BECKONING_RANK, BeckoningListEntity::class.java).observe(this) {
            it?.let{
                if (type == Type.Rank){
                    updateRank(it.list)
                }
            }
        }
        LiveBus.getInstance().getEvent(LiveEventKeys.DAY_FENS, FensListEntity::class.java).observe(this) {
            it?.let{
                if (type == Type.DayFens){
                    updateFens(it.room_rank)
                }
            }
        }
        LiveBus.getInstance().getEvent(LiveEventKeys.WEEK_FENS, FensListEntity::class.java).observe(this) {
            it?.let{
                if (type == Type.WeekFens){
                    updateFens(it.room_rank)
                }
            }
        }
        LiveBus.getInstance().getEvent(LiveEventKeys.MONTH_FENS, FensListEntity::class.java).observe(this) {
            it?.let{
                if (type == Type.MonFens){
                    // The monthly variants read room_rank_month, while the daily and weekly ones
                    // read room_rank from the same entity class.
                    updateFens(it.room_rank_month)
                }
            }
        }
        LiveBus.getInstance().getEvent(LiveEventKeys.DAY_CHARM, CharmListEntity::class.java).observe(this) {
            it?.let{
                if (type == Type.DayCharm){
                    updateCharm(it.room_rank)
                }
            }
        }
        LiveBus.getInstance().getEvent(LiveEventKeys.WEEK_CHARM, CharmListEntity::class.java).observe(this) {
            it?.let{
                if (type == Type.WeekCharm){
                    updateCharm(it.room_rank)
                }
            }
        }
        LiveBus.getInstance().getEvent(LiveEventKeys.MONTH_CHARM, CharmListEntity::class.java).observe(this) {
            it?.let{
                if (type == Type.MonCharm){
                    // Same field choice as the monthly fens event above.
                    updateCharm(it.room_rank_month)
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 0 before the request makes the update method treat the response as a
        // replacement and end the refresh animation.
        page = 0
        roomInfoEntity?.let { entity ->
            when (type ?: return@let) {
                Type.Rank -> {
                    mViewModel.fetchBeckoningList(entity.rid, page, size)
                }
                Type.DayFens -> {
                    mViewModel.getRoomHotRank(entity.rid, page, size)
                }
                Type.WeekFens -> {
                    mViewModel.getRoomHotRankWeek(entity.rid, page, size)
                }
                Type.MonFens -> {
                    mViewModel.getRoomHotRankMonth(entity.rid, page, size)
                }
                Type.DayCharm -> {
                    mViewModel.getRoomCharmRank(entity.rid, page, size)
                }
                Type.WeekCharm -> {
                    mViewModel.getRoomCharmRankWeek(entity.rid, page, size)
                }
                Type.MonCharm -> {
                    mViewModel.getRoomCharmRankMonth(entity.rid, page, size)
                }
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The counter is incremented before the request, so after the first page load-more asks
        // for page 1. The counter stays advanced even when no request is sent because the room or
        // type is null.
        page++
        roomInfoEntity?.let { entity ->
            when (type ?: return@let) {
                Type.Rank -> {
                    mViewModel.fetchBeckoningList(entity.rid, page, size)
                }
                Type.DayFens -> {
                    mViewModel.getRoomHotRank(entity.rid, page, size)
                }
                Type.WeekFens -> {
                    mViewModel.getRoomHotRankWeek(entity.rid, page, size)
                }
                Type.MonFens -> {
                    mViewModel.getRoomHotRankMonth(entity.rid, page, size)
                }
                Type.DayCharm -> {
                    mViewModel.getRoomCharmRank(entity.rid, page, size)
                }
                Type.WeekCharm -> {
                    mViewModel.getRoomCharmRankWeek(entity.rid, page, size)
                }
                Type.MonCharm -> {
                    mViewModel.getRoomCharmRankMonth(entity.rid, page, size)
                }
            }
        }
    }

    private fun updateRank(list: List<BeckoningRankEntity>) {
        // Worked example with size 20. A page-0 response of 20 items replaces the data and
        // re-enables load-more. A page-1 response of 7 items is appended, and because 7 < 20
        // load-more is switched off.
        if (page == 0) {
            beckoningRankAdapter.setNewData(list)
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
            // Re-enabling after a refresh undoes an earlier short page. The size check below runs
            // afterwards, so a short first page still ends with load-more disabled.
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).setEnableLoadMore(true)
        } else {
            beckoningRankAdapter.addData(list)
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
        }
        // A page shorter than size is taken as the last page. An empty list also counts, and so
        // does a full final page whose next request returns nothing.
        if (list.size < size){
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).setEnableLoadMore(false)
        }
    }

    /**
     * Follows the same replace-or-append and end-of-list rules as updateRank, applied to the fens
     * adapter for the three fens variants.
     */
    private fun updateFens(list: List<FensEntity>) {
        if (page == 0) {
            fensAdapter.setNewData(list)
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).setEnableLoadMore(true)
        } else {
            fensAdapter.addData(list)
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
        }
        if (list.size < size){
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).setEnableLoadMore(false)
        }
    }

    /**
     * Follows the same replace-or-append and end-of-list rules as updateRank, applied to the charm
     * adapter for the three charm variants.
     */
    private fun updateCharm(list: List<CharmEntity>) {
        if (page == 0) {
            charmAdapter.setNewData(list)
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).setEnableLoadMore(true)
        } else {
            charmAdapter.addData(list)
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
        }
        if (list.size < size){
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).setEnableLoadMore(false)
        }
    }

}
