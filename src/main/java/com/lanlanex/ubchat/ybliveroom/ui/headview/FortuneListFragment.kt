/*
 * Shows one paged ranking list for a live room, chosen by Type from one beckoning rank, three fans
 * lists (day, week, month) and three charm lists (day, week, month). The room and Type travel in
 * the fragment arguments and are read back in getIntentData. initView then builds the matching
 * adapter and asks RoomViewModel for page 0. Results come back through LiveBus, and each observer
 * passes its list on only when the fragment's Type matches. The update methods read the shared
 * page counter to choose between replacing and appending rows, while onRefresh resets that counter
 * to 0 and onLoadMore increments it.
 */
package com.lanlanex.ubchat.ybliveroom.ui.headview

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.widget.TomatoFooter
import com.lanlanex.ubchat.common.widget.TomatoHeader
import com.lanlanex.ubchat.liveroom.R
import com.lanlanex.ubchat.ybliveroom.data.model.BeckoningListEntity
import com.lanlanex.ubchat.ybliveroom.data.model.BeckoningRankEntity
import com.lanlanex.ubchat.ybliveroom.data.model.CharmEntity
import com.lanlanex.ubchat.ybliveroom.data.model.CharmListEntity
import com.lanlanex.ubchat.ybliveroom.data.model.FensEntity
import com.lanlanex.ubchat.ybliveroom.data.model.FensListEntity
import com.lanlanex.ubchat.ybliveroom.data.model.RoomInfoEntity
import com.lanlanex.ubchat.ybliveroom.ui.RoomViewModel
import com.lanlanex.ubchat.ybliveroom.ui.headview.adapter.BeckoningRankListAdapter
import com.lanlanex.ubchat.ybliveroom.ui.headview.adapter.CharmAdapter
import com.lanlanex.ubchat.ybliveroom.ui.headview.adapter.FensAdapter
import com.lanlanex.ubchat.ybliveroom.util.LiveBusKeys
import kotlinx.android.synthetic.main.dialog_live_room_fens_list.*

class FortuneListFragment()
    : AbsLifecycleFragment<RoomViewModel>(),
        OnRefreshLoadMoreListener {

    // Both fields are read from the arguments that the secondary constructor writes, so a fragment
    // the system recreates through the no-arg constructor gets them back in getIntentData.
    private var roomInfoEntity: RoomInfoEntity? = null
    private var type: Type? = null

    // A null roomInfoEntity is accepted and stored, but initView, onRefresh and onLoadMore then
    // request nothing and no adapter is created.
    constructor(roomInfoEntity: RoomInfoEntity? = null, type: Type) : this() {
        arguments = Bundle().apply {
            putSerializable("room_info", roomInfoEntity)
            putSerializable("type", type)
        }
    }

    // The as? casts give null when a key is missing or holds another type, and with a null type
    // the when blocks match no branch.
    override fun getIntentData(bundle: Bundle?) {
        super.getIntentData(bundle)
        roomInfoEntity = bundle?.getSerializable("room_info") as? RoomInfoEntity
        type = bundle?.getSerializable("type") as? Type
    }

    // Zero-based page number, read when a response arrives rather than stored with each request,
    // which is how the update methods tell a first page from a later one.
    var page: Int = 0
    // Page size sent with every request, and also the count below which a response counts as the
    // last page.
    val size: Int = 20
    // Enum values are Serializable, which is what lets the secondary constructor put a Type into
    // the Bundle.
    enum class Type{Rank, DayFens, WeekFens, MonFens, DayCharm, WeekCharm, MonCharm}

    // Only the adapter matching type is assigned in initView, and accessing any of the others
    // throws UninitializedPropertyAccessException.
    private lateinit var beckoningRankAdapter: BeckoningRankListAdapter
    private lateinit var fensAdapter: FensAdapter
    private lateinit var charmAdapter: CharmAdapter

    override fun getLayoutResId(): Int {
        return R.layout.dialog_live_room_fens_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        srl.a(TomatoHeader(activity))
        srl.a(TomatoFooter(activity))
        srl.a(this)
        rv_fens.layoutManager = LinearLayoutManager(activity)
        rv_fens.setHasFixedSize(true)
        // Every first request uses page 0, so its response goes through the setNewData branch of
        // the update methods.
        roomInfoEntity?.let { r->
            when (type) {
                Type.Rank -> {
                    beckoningRankAdapter = BeckoningRankListAdapter()
                    rv_fens.adapter = beckoningRankAdapter

                    mViewModel.getBeckoningRankList(r.rid, page, size)
                }
                // The three fans types share FensAdapter and differ only in the ViewModel call,
                // and likewise for the three charm types with CharmAdapter.
                Type.DayFens -> {
                    fensAdapter = FensAdapter()
                    rv_fens.adapter = fensAdapter

                    mViewModel.getDayFensList(r.rid, page, size)
                }
                Type.WeekFens -> {
                    fensAdapter = FensAdapter()
                    rv_fens.adapter = fensAdapter

                    mViewModel.getWeekFensList(r.rid, page, size)
                }
                Type.MonFens -> {
                    fensAdapter = FensAdapter()
                    rv_fens.adapter = fensAdapter

                    mViewModel.getMonthFensList(r.rid, page, size)
                }
                Type.DayCharm -> {
                    charmAdapter = CharmAdapter()
                    rv_fens.adapter = charmAdapter

                    mViewModel.getDayCharmList(r.rid, page, size)
                }
                Type.WeekCharm -> {
                    charmAdapter = CharmAdapter()
                    rv_fens.adapter = charmAdapter

                    mViewModel.getWeekCharmList(r.rid, page, size)
                }
                Type.MonCharm -> {
                    charmAdapter = CharmAdapter()
                    rv_fens.adapter = charmAdapter

                    mViewModel.getMonthCharmList(r.rid, page, size)
                }
            }
        }


    }

    // Each subscription uses the fragment as lifecycle owner, and the type check keeps a result
    // from touching an adapter that was never assigned: for example, a WeekFens fragment ignores
    // DAY_FENS_LIST results.
    override fun dataObserver() {
        super.dataObserver()
        LiveBus.getDefault().subscribe(LiveBusKeys.BECKONING_RANK_LIST, BeckoningListEntity::class.java).observe(this) {
            if (it != null && this@FortuneListFragment.type == Type.Rank) {
                updateRank(it.list)
            }
        }

        LiveBus.getDefault().subscribe(LiveBusKeys.DAY_FENS_LIST, FensListEntity::class.java).observe(this) {
            if (it != null && this@FortuneListFragment.type == Type.DayFens) {
                updateFens(it.room_rank)
            }
        }

        LiveBus.getDefault().subscribe(LiveBusKeys.WEEK_FENS_LIST, FensListEntity::class.java).observe(this) {
            if (it != null && this@FortuneListFragment.type == Type.WeekFens) {
                updateFens(it.room_rank)
            }
        }

        // Month results are read from room_rank_month, while day and week results use room_rank.
        LiveBus.getDefault().subscribe(LiveBusKeys.MONTH_FENS_LIST, FensListEntity::class.java).observe(this) {
            if (it != null && this@FortuneListFragment.type == Type.MonFens) {
                updateFens(it.room_rank_month)
            }
        }

        LiveBus.getDefault().subscribe(LiveBusKeys.DAY_CHARM_LIST, CharmListEntity::class.java).observe(this) {
            if (it != null && this@FortuneListFragment.type == Type.DayCharm) {
                updateCharm(it.room_rank)
            }
        }

        LiveBus.getDefault().subscribe(LiveBusKeys.WEEK_CHARM_LIST, CharmListEntity::class.java).observe(this) {
            if (it != null && this@FortuneListFragment.type == Type.WeekCharm) {
                updateCharm(it.room_rank)
            }
        }

        // As with fans, the monthly charm list comes from room_rank_month.
        LiveBus.getDefault().subscribe(LiveBusKeys.MONTH_CHARM_LIST, CharmListEntity::class.java).observe(this) {
            if (it != null && this@FortuneListFragment.type == Type.MonCharm) {
                updateCharm(it.room_rank_month)
            }
        }

    }

    // Setting page to 0 before the request makes the response replace the whole list instead of
    // being appended.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 0
        roomInfoEntity?.let { r ->
            when(type){
                Type.Rank -> {
                    mViewModel.getBeckoningRankList(r.rid, page, size)
                }

                Type.DayFens -> {
                    mViewModel.getDayFensList(r.rid, page, size)
                }
                Type.WeekFens -> {
                    mViewModel.getWeekFensList(r.rid, page, size)
                }
                Type.MonFens -> {
                    mViewModel.getMonthFensList(r.rid, page, size)
                }
                Type.DayCharm -> {
                    mViewModel.getDayCharmList(r.rid, page, size)
                }
                Type.WeekCharm -> {
                    mViewModel.getWeekCharmList(r.rid, page, size)
                }
                Type.MonCharm -> {
                    mViewModel.getMonthCharmList(r.rid, page, size)
                }
            }
        }

    }

    // The counter moves before the request is sent, so after the first load, the first load-more
    // asks for page 1 and its response is appended because page is no longer 0.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        roomInfoEntity?.let { r ->
            when(type){
                Type.Rank -> {
                    mViewModel.getBeckoningRankList(r.rid, page, size)
                }

                Type.DayFens -> {
                    mViewModel.getDayFensList(r.rid, page, size)
                }
                Type.WeekFens -> {
                    mViewModel.getWeekFensList(r.rid, page, size)
                }
                Type.MonFens -> {
                    mViewModel.getMonthFensList(r.rid, page, size)
                }
                Type.DayCharm -> {
                    mViewModel.getDayCharmList(r.rid, page, size)
                }
                Type.WeekCharm -> {
                    mViewModel.getWeekCharmList(r.rid, page, size)
                }
                Type.MonCharm -> {
                    mViewModel.getMonthCharmList(r.rid, page, size)
                }
            }
        }
    }

    // Example: page 0 with 20 rows replaces the list and calls srl.g and srl.b(true), while page 2
    // with 7 rows is appended, calls srl.h and then meets the 7 < 20 check below.
    private fun updateRank(beckoningRankEntityList: List<BeckoningRankEntity>) {
        if (page == 0) {
            beckoningRankAdapter.setNewData(beckoningRankEntityList)

            srl.g()
            srl.b(true)
        } else {
            beckoningRankAdapter.addData(beckoningRankEntityList)
            srl.h()
        }

        // An empty response also meets this check, since 0 < 20, but a last page with exactly 20
        // rows does not, so the end is only found on the next, empty request.
        if (beckoningRankEntityList.size < size) {
            // 最后一页
            srl.b(false)
        }
    }

    // Same replace-or-append and short-page rule as updateRank, applied to fansAdapter for all
    // three fans periods.
    private fun updateFens(fensEntityList: List<FensEntity>) {
        if (page == 0) {
            fensAdapter.setNewData(fensEntityList)

            srl.g()
            srl.b(true)
        } else {
            fensAdapter.addData(fensEntityList)
            srl.h()
        }

        if (fensEntityList.size < size) {
            // 最后一页
            srl.b(false)
        }
    }

    // Same rule again for charmAdapter, shared by the three charm periods.
    private fun updateCharm(charmEntityList: List<CharmEntity>) {
        if (page == 0) {
            charmAdapter.setNewData(charmEntityList)

            srl.g()
            srl.b(true)
        } else {
            charmAdapter.addData(charmEntityList)
            srl.h()
        }

        if (charmEntityList.size < size) {
            // 最后一页
            srl.b(false)
        }
    }

    companion object {

        /**
         * Builds the fragment through the secondary constructor, so room and type are written into
         * the arguments and survive the fragment being recreated.
         */
        fun getInstance(roomInfoEntity: RoomInfoEntity?, type: Type): FortuneListFragment {
            val fragment = FortuneListFragment(roomInfoEntity, type)
            return fragment
        }
    }
}
