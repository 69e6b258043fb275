/*
 * A bottom-anchored gift panel for a live room. It lays out gift categories as swipeable pages of
 * eight-item grids, and the user picks a gift, a quantity and one or more mic-seat recipients; the
 * send then goes to giftSender or to the dialog's RoomViewModel. newInstance stores the categories
 * in companion state and fixes the indices of the two pages that follow them, the fan-club page
 * and then the backpack page. onViewCreated builds those pages empty and asks giftLoader for data,
 * and callers fill them through buildGiftContentView, updateStockGift and updateSpecialGift. The
 * selection lives in currentGifEntry, giftNum and the mic adapter's isSelect flags, and
 * setSendLayoutStyle redraws the send bar from them after every change. giftLoader, giftSender and
 * the mic list come from the caller; nothing here creates them.
 */
package com.lanlanex.ubchat.liveroom.ui.gift

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.NoLeakDialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.base.AppMemContext
import com.lanlanex.ubchat.common.base.BaseDialog
import com.lanlanex.ubchat.common.base.ShowWebActivity
import com.lanlanex.ubchat.common.data.model.BaseResponse
import com.lanlanex.ubchat.common.data.model.FollowStateEntity
import com.lanlanex.ubchat.common.dialog.MessageDialogs
import com.lanlanex.ubchat.common.network.ApiUrls
import com.lanlanex.ubchat.common.round.RoundTextView
import com.lanlanex.ubchat.common.utils.AppLogger
import com.lanlanex.ubchat.common.utils.AppUtils
import com.lanlanex.ubchat.common.utils.DisplayUtils
import com.lanlanex.ubchat.common.utils.ToastHelper
import com.lanlanex.ubchat.common.utils.activity.CcProxy
import com.lanlanex.ubchat.common.utils.config.EventTopics
import com.lanlanex.ubchat.common.utils.config.UrlConfig
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils
import com.lanlanex.ubchat.liveroom.R
import com.lanlanex.ubchat.liveroom.data.model.GiftEntity
import com.lanlanex.ubchat.liveroom.data.model.GiftFatherEntity
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity
import com.lanlanex.ubchat.liveroom.data.model.SendGiftBackEntity
import com.lanlanex.ubchat.liveroom.data.model.TruthRedPackArg
import com.lanlanex.ubchat.liveroom.data.model.chat.DiscountBodyEntity
import com.lanlanex.ubchat.liveroom.data.model.chat.StockGiftMsgEntity
import com.lanlanex.ubchat.liveroom.ui.RoomChatFragment
import com.lanlanex.ubchat.liveroom.ui.adapter.GiftMicUserAdapter
import com.lanlanex.ubchat.liveroom.ui.adapter.GiftNewAdapter
import com.lanlanex.ubchat.liveroom.ui.adapter.GiftPagerAdapter
import com.lanlanex.ubchat.liveroom.ui.dialog.RoomDialogFacade
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel
import com.lanlanex.ubchat.liveroom.widget.CustomViewPager2
import com.lanlanex.ubchat.liveroom.widget.indicator.CirclePageIndicator
import q.rorbin.badgeview.DisplayUtil

/**
 * 礼物面板
 */
class RoomGiftDialog : NoLeakDialogFragment(), View.OnClickListener, GiftNewAdapter.GiftClickListener {

    companion object {
        const val TAG = "RoomGiftDialog"

        const val KEY_ROOM_INFO = "key_room_info"

        const val FLOWER_FREE = 0

        /**
         * The pageType value for any pick made outside the backpack page. A pick on the backpack
         * page uses 1 instead.
         */
        const val PAGE_GIFT = 2

        /**
         * A backpack gift with this gid is not sent to mic users. doSendGiftAction passes it, one
         * at a time, to RoomViewModel.operateUserMicType and returns before any recipient check.
         */
        const val STOCK_GIFT_RED_PACK_ID = 3000263

        /**
         * These three ids form LIST_GIFT_BLIND_BOX_ID. That list gives them the three-option
         * quantity picker and the restore of lastNum in setSendLayoutStyle. In giftClick each of
         * them also shows its own rule tip icon.
         */
        const val GIFT_FIVE_BLIND_BOX_ID = 3000129
        const val GIFT_TEN_BLIND_BOX_ID = 3000311
        const val GIFT_ALL_SAINTS_ID = 3000262

        /**
         * giftClick treats GIFT_VALENTINE_ID through GIFT_VALENTINE_ID6 as one continuous range
         * and tests GIFT_VALENTINE_ID7 on its own. So 3000351 is not among the gifts that show the
         * valentine tip.
         */
        const val GIFT_VALENTINE_ID = 3000345
        const val GIFT_VALENTINE_ID2 = 3000346
        const val GIFT_VALENTINE_ID3 = 3000347
        const val GIFT_VALENTINE_ID4 = 3000348
        const val GIFT_VALENTINE_ID5 = 3000349
        const val GIFT_VALENTINE_ID6 = 3000350
        const val GIFT_VALENTINE_ID7 = 3000352

        // 特殊礼物
        val LIST_GIFT_BLIND_BOX_ID = listOf(
                GIFT_FIVE_BLIND_BOX_ID,
                GIFT_TEN_BLIND_BOX_ID,
                GIFT_ALL_SAINTS_ID,
        )

        /**
         * These are the outer page indices of the backpack page (PAGE_STOCK) and the fan-club page
         * (PAGE_STOCK2). They live in the companion, so every instance reads whatever the latest
         * newInstance call wrote. The default of 1 holds only until that first call.
         */
        var PAGE_STOCK: Int = 1
        var PAGE_STOCK2: Int = 1

        /**
         * This is written by newInstance and read in onViewCreated. A panel the system makes again
         * (after a rotation or the process's end) closes before it reads it.
         */
        lateinit var info2: List<GiftFatherEntity>

        /**
         * Only the room info travels in the Bundle; the category list goes through info2. Example:
         * with three categories, pages 0 to 2 hold the categories, PAGE_STOCK2 becomes 3 for the
         * fan-club page and PAGE_STOCK becomes 4 for the backpack. This matches the order in which
         * initGiftPager appends those two pages after the categories.
         */
        fun newInstance(roomInfoEntity: RoomInfoEntity, info: List<GiftFatherEntity>): RoomGiftDialog {
            val bundle = Bundle()
            PAGE_STOCK2 = info.size
            PAGE_STOCK = info.size + 1
            bundle.putSerializable(KEY_ROOM_INFO, roomInfoEntity)
            // info2 is a single shared field. A second newInstance call before the first panel's
            // view exists replaces the categories that the first panel will show.
            info2 = info
            return RoomGiftDialog().apply {
                arguments = bundle
            }
        }
    }

    private var roomInfoEntity: RoomInfoEntity? = null
    /**
     * The caller sets this before the view is created. While it is null, the safe calls in
     * initDataIfNeed and in the page listener request nothing.
     */
    var giftLoader: GiftLoader? = null
    /**
     * hasLoadStockGift and hasLoadStockGift1 stop the outer page listener from requesting the
     * backpack list and the fan-club list more than once for this instance.
     */
    private var hasLoadStockGift = false
    private var hasLoadStockGift1 = false
    /**
     * When showSingle is true, initMicUser preselects the mic entry with the same uid.
     * doSendGiftAction also accepts a non-null value here in place of a selection.
     */
    var singleOnMicEntity: OnlineMicEntity? = null   //礼物要赠送的单个麦位用户数据
    var showSingle = false //是否展示单人发送礼物布局
    var giftSender: GiftSender? = null   //赠送礼物发送接口
    /**
     * This same list instance is handed to the mic adapter. setMicListData clears and refills it
     * rather than replacing it, after copying selection flags across by uid.
     */
    private val onlineMicUserList: MutableList<OnlineMicEntity> = ArrayList()
    private lateinit var userListAdapter: GiftMicUserAdapter
    /**
     * This mirrors whether every mic user is selected. setAllSelectedState re-derives it from the
     * adapter after each tap, and both send paths pass it as a 1 or 0 flag.
     */
    private var allMicChecked = false  //是否全选麦上用户
    /**
     * This stays false until onViewCreated finishes or show runs. setMicListData touches views
     * only while it is true; otherwise it just stores the list for initMicUser.
     */
    private var dataInitialized = false
    private lateinit var mViewModel: RoomViewModel
    private var isStock = false
    private var enableFirstChargeClick = false
    private var enableOneBagClick = false
    private var sendTruthRedPack = false  //发送真爱红包
    private var sendWelfareRedPack = false //发送福利红包

    // 数量按钮选中时更新礼物数量
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (isChecked) {
            // Quantity buttons carry their number as text, so that text must parse as an Int.
            // lastNum is updated as well, and setSendLayoutStyle restores that value when a blind
            // box is picked.
            giftNum = buttonView.text.toString().toInt()
            view!!.findViewById<TextView>(R.id.tv_gift_num).text = giftNum.toString()
            lastNum = giftNum
        }
    }
    /**
     * Example: choosing 9 in the blind-box picker sets lastNum to 9. Picking 520 for an ordinary
     * gift then changes only giftNum, so selecting a blind box again brings the count back to 9.
     */
    private var lastNum = 1

    /**
     * 当前选择的优惠券对应的gid
     */
    private var couponGid = 0
    /**
     * This is set in giftClick: 1 when the tap happened on the backpack page, otherwise PAGE_GIFT.
     * The send calls pass it along. updateStockGiftCount also reads it to decide whether removing
     * a sold-out item clears the current pick.
     */
    private var pageType = PAGE_GIFT
    /**
     * These record the category and inner page of the previous pick. giftClick uses them to reset
     * that page's adapter when the new pick lies on a different page.
     */
    private var preCategory = 0
    private var prePageInCategory = 0
    private var giftNum: Int = 1   //自定的礼物数量
    private var currentGifEntry: GiftEntity? = null  //礼物
    /**
     * Both popups are built on their first use and then kept. Each later showing only refreshes
     * their selection marks.
     */
    private var popupWindow: PopupWindow? = null
    private var popupWindowBox: PopupWindow? = null
    private lateinit var giftPagerAdapter: GiftPagerAdapter
    /**
     * The list holds one outer page per category, then the fan-club page, then the backpack page.
     * PAGE_STOCK2 and PAGE_STOCK are positions in this list.
     */
    private val giftPagerViews: MutableList<View> = ArrayList()

    /**
     * There are two separate adapters because only the regular picker gets the header with the
     * send-all and custom buttons.
     */
    private val amountAdapter: AmountAdapter by lazy {
        AmountAdapter()
    }
    private val amountAdapterBox: AmountAdapter by lazy {
        AmountAdapter()
    }

    /**
     * The window is styled each time the dialog starts: no dimming, full width, two thirds of the
     * screen height, transparent background, and bottom gravity with the bottom slide animation.
     * Example: on a screen 2400 pixels tall the panel is 2400 * 2 / 3 = 1600 pixels high.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            decorView?.setPadding(0, 0, 0, 0)
            attributes = attributes?.apply {
                dimAmount = 0f
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = getScreenHeight(requireContext()) * 2 / 3
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(BaseDialog.AnimStyle.BOTTOM)
            setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Returns the default display's height in pixels, as reported by its DisplayMetrics.
     */
    fun getScreenHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        var screenHeight = 0
        screenHeight = dm.heightPixels
        return screenHeight
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing or has the wrong type, the safe cast leaves roomInfoEntity
        // null. The backpack red-pack path and sendMoreMicGift check for null before sending.
        roomInfoEntity = arguments?.getSerializable(KEY_ROOM_INFO) as? RoomInfoEntity
        // The provider is scoped to this dialog fragment, so this RoomViewModel is a separate
        // instance from any model the hosting screen holds.
        mViewModel = ViewModelProvider(this)[RoomViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_room_gift, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Made again by the system, the panel has neither its categories nor the room's loader and
        // sender, which only newInstance and the room give it: it closes.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        // Order matters here. initGiftPager creates the outer pages that the update methods index
        // into. initMicUser creates userListAdapter, which setSendLayoutStyle reads inside
        // initOtherView. initListener comes after both because its handlers use them.
        // dataInitialized is set last, so setMicListData keeps only storing lists until this
        // point.
        initObserver()
        initGiftPager(info2)
        initMicUser()
        initDataIfNeed()
        initOtherView()
        initListener()
        CcProxy.getWallet()
        dataInitialized = true
    }

    /**
     * Both observers use the fragment as their lifecycle owner. Each one checks that its TextView
     * is still reachable through view before writing. An empty event value is shown as 0.
     */
    private fun initObserver() {
        LiveBus.getInstance().getEvent(EventTopics.BALANCE_CHANGED, String::class.java).observe(this, Observer { balance ->
            if (view?.findViewById<View?>(R.id.tv_balance) != null) {
                updateAccount(if (TextUtils.isEmpty(balance)) "0" else balance)
            }
        })
        LiveBus.getInstance().getEvent(EventTopics.GOLD_CHANGED, String::class.java).observe(this, Observer { glod ->
            if (view?.findViewById<View?>(R.id.tv_gold) != null) {
                updateAccountGold(if (TextUtils.isEmpty(glod)) "0" else glod)
            }
        })
    }

    /**
     * Pages are inflated empty here; buildGiftContentView and the two update methods later fill
     * their inner pagers. Titles are the category names followed by the fan-club and backpack
     * labels, so titles and page views stay aligned by index.
     */
    private fun initGiftPager(list: List<GiftFatherEntity>) {
        giftPagerViews.clear()
        val titles: MutableList<String?> = ArrayList()
        for (i in list.indices) {
            val giftPager: View = View.inflate(getActivity(), R.layout.room_live_gift_pager_new, null)
            giftPagerViews.add(giftPager)
            titles.add(list[i].name)
        }
        val singlePager = View.inflate(getActivity(), R.layout.room_live_gift_pager_new, null)
        giftPagerViews.add(singlePager)
        val singlePager2 = View.inflate(getActivity(), R.layout.room_live_gift_pager_new, null)
        giftPagerViews.add(singlePager2)

        titles.add("粉丝团")
        titles.add("背包")

        giftPagerAdapter = GiftPagerAdapter(giftPagerViews).apply {
            setTitles(titles)
        }

        view!!.findViewById<CustomViewPager2>(R.id.viewPager).adapter = giftPagerAdapter
        // The offscreen limit equals the page count, so the pager keeps every outer page alive
        // while the user swipes.
        view!!.findViewById<CustomViewPager2>(R.id.viewPager).offscreenPageLimit = titles.size
        view!!.findViewById<CustomViewPager2>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // The first visit to the backpack page or the fan-club page requests that list again,
            // and the flags stop later visits from reloading it. initDataIfNeed has already
            // requested both lists once when the view was created.
            override fun onPageSelected(position: Int) {
                if (position == PAGE_STOCK && !hasLoadStockGift) {
                    giftLoader?.loadStockGift(AppMemContext.getToken())
                    hasLoadStockGift = true
                }
                if (position == PAGE_STOCK2 && !hasLoadStockGift1) {
                    giftLoader?.loadSpecialGift()
                    hasLoadStockGift1 = true
                }
            }
        })

        // The tabs take their labels from the titles given to giftPagerAdapter.
        view!!.findViewById<TabLayout>(R.id.tl_menu).setupWithViewPager(view?.findViewById<ViewPager?>(R.id.viewPager))
    }

    private fun initOtherView() {
        updateAccount(if (AppMemContext.userEntity?.money != null) AppMemContext.userEntity?.money!! else "0")
        updateAccountGold(AppMemContext.userEntity?.goldcoin.toString())
        setSendLayoutStyle()
        updateFirstPayGift()
    }

    private fun initListener() {
        view!!.findViewById<TextView>(R.id.tv_balance).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.ivFirstPayGift).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_send_ok).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_send_ok).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_give_to_user).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_main_list).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.iv_gift_five_blind_box).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.iv_valentine_gift_tips).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.iv_gift_ten_blind_box).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.iv_all_saints_gift_tips).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.iv_gold_gift_tips).setOnClickListener(this)
        // The handler flips the all-users state, pushes it into the adapter, and redraws the send
        // bar. setAllSelectedState is not needed here because the adapter now agrees with
        // allMicChecked.
        view!!.findViewById<ImageView>(R.id.allMicSwitch).setOnClickListener {
            allMicChecked = !allMicChecked
            if (allMicChecked) {
                view!!.findViewById<ImageView>(R.id.allMicSwitch).setImageResource(R.mipmap.ic_user_all_selected)
                userListAdapter.selectAll()
            } else {
                view!!.findViewById<ImageView>(R.id.allMicSwitch).setImageResource(R.mipmap.ic_user_all_select)
                userListAdapter.unSelectAll()
            }
            updateGiftEntity(currentGifEntry)
            setSendLayoutStyle()
        }
        // A tap on ll_main closes the panel through dismissInternal.
        view!!.findViewById<LinearLayout>(R.id.ll_main).setOnClickListener { v: View? -> dismissInternal() }
    }

    /**
     * Requests the regular list (passing 1), the backpack list with the session token, and the
     * fan-club list. With no loader set, nothing is requested.
     */
    private fun initDataIfNeed() {
        giftLoader?.loadGiftList(1)
        giftLoader?.loadStockGift(AppMemContext.getToken())
        giftLoader?.loadSpecialGift()
    }

    private fun initMicUser() {
        userListAdapter = GiftMicUserAdapter(getActivity())
        view!!.findViewById<RecyclerView>(R.id.micUserList).layoutManager = LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false)
        view!!.findViewById<RecyclerView>(R.id.micUserList).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.micUserList).adapter = userListAdapter
        userListAdapter.setNewData(onlineMicUserList)
        // Outside all-select mode, an entry with stealth 1 cannot be toggled while a true-love red
        // pack is being sent; a toast appears instead. In all-select mode every tap just toggles
        // the entry. Either way, setAllSelectedState then re-derives allMicChecked, so deselecting
        // one user turns the all-select switch off.
        userListAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = adapter.data[position] as OnlineMicEntity
            if (!allMicChecked) {
                if (entity.stealth == 1 && sendTruthRedPack)
                    ToastHelper.showText("不能给神秘人发送真爱红包")
                else {
                    entity.isSelect = !entity.isSelect
                    userListAdapter.notifyDataSetChanged()
                }
            } else {
                entity.isSelect = !entity.isSelect
                userListAdapter.notifyDataSetChanged()
            }
            updateGiftEntity(currentGifEntry)
            setAllSelectedState()
        }
        // Single mode selects only the user passed in singleOnMicEntity. Otherwise an empty list
        // hides the recipient row and the sw_set switch and shows the no-one text.
        if (showSingle) {
            view!!.findViewById<ImageView>(R.id.allMicSwitch).visibility = View.VISIBLE //显示全麦引导切换
            selectMicUser(singleOnMicEntity)
        } else {
            if (userListAdapter.data.isEmpty()) {
                view!!.findViewById<LinearLayout>(R.id.ll_give_to_user).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_no_man).visibility = View.VISIBLE
                view!!.findViewById<Switch>(R.id.sw_set).visibility = View.GONE
            } else {
                view!!.findViewById<LinearLayout>(R.id.ll_give_to_user).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_no_man).visibility = View.GONE
            }
        }
        setAllSelectedState()
    }

    /**
     * Marks exactly the entries whose uid equals the given one. A null argument leaves every flag
     * as it was.
     */
    private fun selectMicUser(singleOnMicEntity: OnlineMicEntity?) {
        singleOnMicEntity?.let {
            for (entity in userListAdapter.data) {
                entity.isSelect = it.uid == entity.uid
            }
            userListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Entries without a uid are dropped and the rest are sorted with MicUserComparator. Once the
     * views exist, each new entry takes the isSelect of the old entry with the same uid; an entry
     * that has no match keeps the flag it arrived with. Example: old list [A selected, B], new
     * list [B, C] gives B unselected and C with its own flag.
     */
    fun setMicListData(micList: List<OnlineMicEntity>) {
        val micUserList = micList.filter { it.uid != null }.sortedWith(MicUserComparator())

        if (dataInitialized) {
            micUserList.forEach {
                onlineMicUserList.forEach { oldItem ->
                    if (it.uid == oldItem.uid) {
                        it.isSelect = oldItem.isSelect
                    }
                }
            }
            onlineMicUserList.clear()
            onlineMicUserList.addAll(micUserList)
            // Any exception from updating the adapter or the views is logged here rather than
            // thrown to the caller.
            try {
                userListAdapter.setNewData(onlineMicUserList)
                if (userListAdapter.data.isEmpty()) {
                    view!!.findViewById<LinearLayout>(R.id.ll_give_to_user).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tv_no_man).visibility = View.VISIBLE
                    view!!.findViewById<Switch>(R.id.sw_set).visibility = View.GONE
                } else {
                    view!!.findViewById<LinearLayout>(R.id.ll_give_to_user).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_no_man).visibility = View.GONE
                    setAllSelectedState()
                }
            } catch (e: Exception) {
                AppLogger.logError(TAG, e.message)
            }
        } else {
            onlineMicUserList.clear()
            onlineMicUserList.addAll(micUserList)
        }
    }

    /**
     * Keeps allMicChecked and the switch icon in step with the adapter's isAllSelect, then redraws
     * the send bar. The tap handler and setMicListData both end up here after a selection change.
     */
    private fun setAllSelectedState() {
        if (userListAdapter.isAllSelect()) {
            allMicChecked = true
            view!!.findViewById<ImageView>(R.id.allMicSwitch).setImageResource(R.mipmap.ic_user_all_selected)
        } else {
            allMicChecked = false
            view!!.findViewById<ImageView>(R.id.allMicSwitch).setImageResource(R.mipmap.ic_user_all_select)
        }
        setSendLayoutStyle()
    }

    /**
     * Category i goes into outer page i. Once the index reaches the number of prepared pages, the
     * break drops the remaining categories. Each category is split into inner pages of eight gifts
     * in a four-column grid, which makes two rows. Example: 17 gifts give 17 / 8 = 2 full pages
     * plus one for the remainder, so three inner pages holding 8, 8 and 1. Each gift is stamped
     * with its category and inner page index, which giftClick reads later.
     */
    fun buildGiftContentView(list: List<GiftFatherEntity>) {
        if (!isAdded) return
        if (list.isEmpty()) return
        for ((giftPagerPos, value) in list.withIndex()) {
            if (giftPagerViews.size > giftPagerPos) {
                val giftPager = giftPagerViews[giftPagerPos]
                val giftList: List<GiftEntity> = value.list
                var pageCount = if (giftList.size % 8 == 0) giftList.size / 8 else giftList.size / 8 + 1
                val pageList: MutableList<RecyclerView> = ArrayList()
                // 构建item内容
                if (pageCount > 0) {
                    for (pagePos in 0 until pageCount) {
                        val pageGiftList: MutableList<GiftEntity> = ArrayList()
                        // This is the index range of one inner page. On the last page, the break
                        // stops at the end of the list.
                        for (posInPage in pagePos * 8 until 8 * (pagePos + 1)) {
                            if (posInPage < giftList.size) {
                                val giftEntity: GiftEntity = giftList[posInPage]
                                giftEntity.giftCategory = giftPagerPos
                                giftEntity.giftPageIndex = pagePos
                                pageGiftList.add(giftEntity)
                            } else {
                                break
                            }
                        }
                        val page = View.inflate(getActivity(), R.layout.room_live_gift_recycler, null)
                        val giftRecycler: RecyclerView = page as RecyclerView
                        giftRecycler.layoutManager = GridLayoutManager(getActivity(), 4)
                        val adapter = GiftNewAdapter(pageGiftList)
                        // The dialog is the click listener of every grid it builds, so every pick
                        // goes through giftClick.
                        adapter.giftClickListener = this
                        giftRecycler.adapter = adapter
                        pageList.add(giftRecycler)
                    }
                }
                val giftPagerAdapter = LiveGiftPagerAdapter(pageList)
                giftPager.findViewById<ViewPager>(R.id.innerViewPager).adapter = giftPagerAdapter
                giftPager.findViewById<CirclePageIndicator>(R.id.indicator).setViewPager(giftPager.findViewById<ViewPager>(R.id.innerViewPager))
            } else {
                break
            }
        }
    }

    /**
     * Rebuilds the backpack page from scratch with the same eight-per-page split. Every gift is
     * stamped with PAGE_STOCK as its category, which is how doSendGiftAction and the quantity
     * check recognise backpack gifts. An empty list leaves the inner pager with no pages and shows
     * the empty-backpack hint instead.
     */
    fun updateStockGift(listGift: List<GiftEntity>) {
        if (!isAdded) return
        // The page is read directly by the current PAGE_STOCK index, so initGiftPager must already
        // have built the page list.
        val giftPager = giftPagerViews[PAGE_STOCK]
        val giftList: List<GiftEntity> = listGift
        var pageCount = if (giftList.size % 8 == 0) giftList.size / 8 else giftList.size / 8 + 1
        val pageList: MutableList<RecyclerView> = ArrayList()

        if (pageCount > 0) {
            for (pagePos in 0 until pageCount) {
                val pageGiftList: MutableList<GiftEntity> = ArrayList()
                for (posInPage in pagePos * 8 until 8 * (pagePos + 1)) {
                    if (posInPage < giftList.size) {
                        val giftEntity: GiftEntity = giftList[posInPage]
                        giftEntity.giftCategory = PAGE_STOCK
                        giftEntity.giftPageIndex = pagePos
                        pageGiftList.add(giftEntity)
                    } else {
                        break
                    }
                }
                val page = View.inflate(getActivity(), R.layout.room_live_gift_recycler, null)
                val giftRecycler: RecyclerView = page as RecyclerView
                giftRecycler.layoutManager = GridLayoutManager(getActivity(), 4)
                val adapter = GiftNewAdapter(pageGiftList)
                giftRecycler.adapter = adapter
                pageList.add(giftRecycler)
                adapter.giftClickListener = this
            }
        }
        val giftPagerAdapter = LiveGiftPagerAdapter(pageList)
        giftPager.findViewById<ViewPager>(R.id.innerViewPager).adapter = giftPagerAdapter
        giftPager.findViewById<CirclePageIndicator>(R.id.indicator).setViewPager(giftPager.findViewById<ViewPager>(R.id.innerViewPager))
        if (pageList.size == 0) {
            giftPager.findViewById<TextView>(R.id.tv_hint).visibility = View.VISIBLE
            giftPager.findViewById<TextView>(R.id.tv_hint).text = "你的背包里什么都没有哦～"
        } else {
            giftPager.findViewById<TextView>(R.id.tv_hint).visibility = View.GONE
        }
    }

    /**
     * Works like updateStockGift, but for the fan-club page. Gifts are stamped with PAGE_STOCK2,
     * and an empty list shows the no-fan-club-gifts hint.
     */
    fun updateSpecialGift(listGift: List<GiftEntity>) {
        if (!isAdded) return
        val giftPager = giftPagerViews[PAGE_STOCK2]
        val giftList: List<GiftEntity> = listGift
        var pageCount = if (giftList.size % 8 == 0) giftList.size / 8 else giftList.size / 8 + 1
        val pageList: MutableList<RecyclerView> = ArrayList()

        if (pageCount > 0) {
            for (pagePos in 0 until pageCount) {
                val pageGiftList: MutableList<GiftEntity> = ArrayList()
                for (posInPage in pagePos * 8 until 8 * (pagePos + 1)) {
                    if (posInPage < giftList.size) {
                        val giftEntity: GiftEntity = giftList[posInPage]
                        giftEntity.giftCategory = PAGE_STOCK2
                        giftEntity.giftPageIndex = pagePos
                        pageGiftList.add(giftEntity)
                    } else {
                        break
                    }
                }
                val page = View.inflate(getActivity(), R.layout.room_live_gift_recycler, null)
                val giftRecycler: RecyclerView = page as RecyclerView
                giftRecycler.layoutManager = GridLayoutManager(getActivity(), 4)
                val adapter = GiftNewAdapter(pageGiftList)
                giftRecycler.adapter = adapter
                pageList.add(giftRecycler)
                adapter.giftClickListener = this
            }
        }
        val giftPagerAdapter = LiveGiftPagerAdapter(pageList)
        giftPager.findViewById<ViewPager>(R.id.innerViewPager).adapter = giftPagerAdapter
        giftPager.findViewById<CirclePageIndicator>(R.id.indicator).setViewPager(giftPager.findViewById<ViewPager>(R.id.innerViewPager))
        if (pageList.size == 0) {
            giftPager.findViewById<TextView>(R.id.tv_hint).visibility = View.VISIBLE
            giftPager.findViewById<TextView>(R.id.tv_hint).text = "你没有粉丝团礼物哦～"
        } else {
            giftPager.findViewById<TextView>(R.id.tv_hint).visibility = View.GONE
        }
    }

    /**
     * Resets the pick, quantity, single-user and red-pack state, so the same instance opens with
     * defaults if it is shown again. The mic list and page views are kept until onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (couponGid != 0) {
            couponGid = 0
        }
        currentGifEntry = null
        singleOnMicEntity = null
        allMicChecked = false
        view!!.findViewById<Switch>(R.id.sw_set).isChecked = false
        enableFirstChargeClick = false
        sendTruthRedPack = false
        sendWelfareRedPack = false
        showSingle = false
        giftNum = 1
        dataInitialized = false
    }

    /**
     * The mic list, the page views and the room info are released only when the fragment itself is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        onlineMicUserList.clear()
        giftPagerViews.clear()
        roomInfoEntity = null
    }

    /**
     * 更新礼物赠送结果,无论成功或失败
     *
     */
    fun updateSendResult(baseResponse: BaseResponse<SendGiftBackEntity>) {
        // Codes 4202 and 4602 bring up a recharge prompt. Confirming opens the recharge dialog on
        // the parent fragment manager and closes this panel. Any other code except 200 shows the
        // server message as a toast; 200 itself changes nothing here.
        if (baseResponse.code == 4202 || baseResponse.code == 4602) {
            StatisticsUtils.onEvent("E14")
            MessageDialogs.MessageBuilder(getActivity())
                    .setTitle(null)
                    .setMessage(requireActivity().getString(R.string.room_live_diamond_empty_go_charge))
                    .setCancelText("取消")
                    .setAutoDismiss(true)
                    .setConfirmText(requireActivity().getString(R.string.room_live_charge))
                    .setConfirmListener(object : MessageDialogs.ConfirmListener {
                        override fun onConfirm(dialog: BaseDialog) {
                            RoomDialogFacade.getInstance().showRecharge(getParentFragmentManager(), 1)
                            dismissInternal()
                        }

                        override fun onCancel(dialog: BaseDialog) {}
                    })
                    .show()
        } else if (baseResponse.code != 200) {
            ToastHelper.showText(baseResponse.message)
        }
    }

    /**
     * 更新库存礼物数量
     */
    fun updateStockGiftCount(stockGiftMsgEntity: StockGiftMsgEntity) {
        // A count that comes before the backpack has loaded is left to the backpack list.
        val pagerAdapter = giftPagerViews[PAGE_STOCK].findViewById<ViewPager>(R.id.innerViewPager).adapter as? LiveGiftPagerAdapter ?: return
        // A message with no type matches by gid, and one with a type matches by type; only the
        // first match is handled. A count of 0 removes the item, resets the adapter's remembered
        // position and reloads the backpack. In that case the current pick is dropped only if the
        // gift is not the coupon gift and the last pick came from the backpack page. Any other
        // count replaces num; for example, nums 3 sets num to 3 and keeps the item.
        for (pageRv in pagerAdapter.pages) {
            val adapter = pageRv.adapter as GiftNewAdapter
            for (i in 0 until adapter.data.size) {
                if (stockGiftMsgEntity.type.isNullOrEmpty() && adapter.data[i].gid == stockGiftMsgEntity.gid || (!stockGiftMsgEntity.type.isNullOrEmpty() && adapter.data[i].type == stockGiftMsgEntity.type)) {
                    val gift = adapter.data[i]
                    if (stockGiftMsgEntity.nums == 0) {
                        adapter.data.removeAt(i)
                        if (stockGiftMsgEntity.gid != couponGid && pageType == 1) {
                            currentGifEntry = null
                        }
                        adapter.resetPrePos()
                        giftLoader?.loadStockGift(AppMemContext.getToken())
                    } else {
                        adapter.data[i].num = stockGiftMsgEntity.nums
                    }
                    // If the changed gift is the one marked as the coupon gift, its coupon mark is
                    // cleared and couponGid goes back to 0.
                    if (stockGiftMsgEntity.gid == couponGid) {
                        gift.setUsedCoupon(false)
                        couponGid = 0
                    }
                    adapter.notifyDataSetChanged()
                    return
                }
            }
        }
    }

    /**
     * Only the first category page is searched. The first gift whose gid matches ends the search,
     * and its discount_num takes odd_num only if the gift has a discount object. Because the
     * adapter is cast directly, buildGiftContentView must have filled page 0 first.
     */
    fun updateGiftDiscount(discountBodyEntity: DiscountBodyEntity) {
        val pagerAdapter = giftPagerViews[0].findViewById<ViewPager>(R.id.innerViewPager).adapter as LiveGiftPagerAdapter
        for (pageRv in pagerAdapter.pages) {
            val adapter = pageRv.adapter as GiftNewAdapter
            for (i in 0 until adapter.data.size) {
                if (adapter.data[i].gid == discountBodyEntity.gid) {
                    adapter.data[i].discount?.let {
                        it.discount_num = discountBodyEntity.odd_num
                        adapter.notifyDataSetChanged()
                    }
                    return
                }
            }
        }
    }

    /**
     * 更新账户余额
     *
     * @param money
     */
    fun updateAccount(money: String) {
        // Writes the balance exactly as given. The event observer turns an empty value into 0
        // before calling this.
        view!!.findViewById<TextView>(R.id.tv_balance).text = money
    }

    /**
     * 更新金币
     *
     * @param gold
     */
    fun updateAccountGold(gold: String) {
        if (gold.isEmpty())
            view!!.findViewById<TextView>(R.id.tv_gold).text = "0"
        else
            view!!.findViewById<TextView>(R.id.tv_gold).text = gold
    }

    fun updateFollowResult(boolean: Boolean?) {
    }

    /**
     * The first-pay icon is shown when AppMemContext.lastErrorCode is -1 or higher and hidden
     * below that. For example, -1 shows it and -2 hides it.
     */
    fun updateFirstPayGift() {
        if (AppMemContext.lastErrorCode >= -1) {
            view!!.findViewById<ImageView>(R.id.ivFirstPayGift).visibility = View.VISIBLE
        } else {
            view!!.findViewById<ImageView>(R.id.ivFirstPayGift).visibility = View.GONE
        }
    }

    fun updateFollowState(followStateEntity: FollowStateEntity) {
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_send_ok) {
            doSendGiftAction()
        } else if (v?.id == R.id.ll_send_ok) {
            // With gid 2 picked, the quantity row does nothing. Blind-box gifts get the
            // three-option picker, and every other gift, or no pick at all, gets the six-option
            // picker.
            if (currentGifEntry != null && currentGifEntry!!.gid == 2) {
                return
            }
            if (currentGifEntry?.gid != null && LIST_GIFT_BLIND_BOX_ID.contains(currentGifEntry?.gid)) {
                showSelectBoxAmountView()
            } else {
                showSelectAmountView()
            }

        } else if (v?.id == R.id.tv_balance) {
            // The recharge dialog is opened on the parent fragment manager, not on this panel's
            // child manager, and this panel then closes.
            RoomDialogFacade.getInstance().showRecharge(getParentFragmentManager(), 1)
            dismissInternal()
        } else if (v?.id == R.id.iv_gift_five_blind_box) {
            // The rule pages open as a 260dp-high web dialog. The valentine and gold-coin tips
            // open a full web page, and the valentine one appends the app's version name as a
            // query value.
            ShowWebActivity.startDialog1(getContext(), UrlConfig.luckyBoxRuleUrl, DisplayUtil.dp2px(getContext(), 260f))
        } else if (v?.id == R.id.iv_gift_ten_blind_box) {
            ShowWebActivity.startDialog1(getContext(), UrlConfig.blindBoxRuleUrl, DisplayUtil.dp2px(getContext(), 260f))
        } else if (v?.id == R.id.iv_all_saints_gift_tips) {
            ShowWebActivity.startDialog1(getContext(), UrlConfig.allSaintsDayBoxRuleUrl, DisplayUtil.dp2px(getContext(), 260f))
        } else if (v?.id == R.id.iv_valentine_gift_tips) {
            ShowWebActivity.start(getContext(), ApiUrls.ubanHost + "/mobile/#/valentineIndex?versions=" + AppUtils.getVersionName(), false)
        } else if (v?.id == R.id.iv_gold_gift_tips) {
            ShowWebActivity.start(getContext(), UrlConfig.taskCenterPgUrl, false)
        } else if (v?.id == R.id.ivFirstPayGift) {
            // This needs a logged-in user, because userEntity is dereferenced with !!.
            RoomDialogFacade.getInstance().showFirstFillGiftBag(getChildFragmentManager(), AppMemContext.userEntity!!.uid, "artificial")
            dismissInternal()
        }
    }

    /**
     * 发送礼物文字样式
     */
    private fun setSendLayoutStyle() {
        // There are three states: nothing picked, a locked gift (is_unlock 0) and an unlocked
        // gift. In the first two, the default label shows and the send row and the sw_set switch
        // are hidden; a locked gift also shows its unlock_level text. An unlocked gift shows the
        // send row, and shows the switch only when there are mic users.
        if (currentGifEntry != null) {
            // Blind boxes restore the last quantity picked from a button or the blind-box picker
            // instead of keeping a quantity chosen for another gift.
            if (LIST_GIFT_BLIND_BOX_ID.contains(currentGifEntry?.gid)) {
                giftNum = lastNum
                view!!.findViewById<TextView>(R.id.tv_gift_num).text = giftNum.toString()
            }
            if (currentGifEntry?.is_unlock == 0) {
                view!!.findViewById<TextView>(R.id.tv_send_default).visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.ll_send_ok).visibility = View.GONE
                view!!.findViewById<Switch>(R.id.sw_set).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.gift_not_unlock_hint).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.gift_not_unlock_hint).text = currentGifEntry?.unlock_level
            } else {
                view!!.findViewById<TextView>(R.id.tv_send_default).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_send_ok).visibility = View.VISIBLE
                //未解锁文案处理
                view!!.findViewById<TextView>(R.id.gift_not_unlock_hint).visibility = View.GONE
                if (userListAdapter.data.isNotEmpty()) {
                    view!!.findViewById<Switch>(R.id.sw_set).visibility = View.VISIBLE
                }
            }
        } else {
            view!!.findViewById<TextView>(R.id.tv_send_default).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.ll_send_ok).visibility = View.GONE
            view!!.findViewById<Switch>(R.id.sw_set).visibility = View.GONE
        }
    }

    /**
     * 更新背包指定id的礼物使用状态
     * @param giftEntry
     */
    private fun updateGiftCoupon(giftEntry: GiftEntity?, isUsed: Boolean) {
        val pagerAdapter = giftPagerViews[PAGE_STOCK].findViewById<ViewPager>(R.id.innerViewPager).adapter as LiveGiftPagerAdapter
        for (pageRv in pagerAdapter.pages) {
            val adapter: GiftNewAdapter = pageRv.adapter as GiftNewAdapter
            for (i in 0 until adapter.data.size) {
                if (giftEntry != null && adapter.data[i].tid == giftEntry.tid
                        && adapter.data[i].type == "1") {
                    couponGid = if (isUsed) adapter.data[i].tid else 0
                    adapter.data[i].setUsedCoupon(isUsed)
                    adapter.notifyItemChanged(i)
                    return
                }
            }
        }
    }


    /**
     * 触发发送礼物的点击事件.
     */
    private fun doSendGiftAction() {
        //判断未选中礼物
        if (currentGifEntry == null) {
            ToastHelper.showText("请选择礼物")
            return
        }
        // The checks run in a fixed order, and each failure stops the send. First, a backpack red
        // pack needs no recipient and goes to operateUserMicType with a count of exactly 1. Then
        // come the recipient check, the room lock for first-charge red packs, the gift's lock
        // state, the one-recipient limits for gids 2 and 3, and the backpack count. Example: a
        // backpack gift with num 5 and giftNum 9 stops with the not-enough toast.
        if (currentGifEntry?.giftCategory == PAGE_STOCK) {  //判断是否是库存礼物
            if (currentGifEntry?.gid == STOCK_GIFT_RED_PACK_ID) {
                if (giftNum > 1) {
                    ToastHelper.showText("一次只能使用一个红包")
                } else if (roomInfoEntity != null && currentGifEntry != null) {
                    mViewModel.operateUserMicType(roomInfoEntity!!.rid, currentGifEntry!!.gid, giftNum)
                } else {
                    AppLogger.logDebug(TAG, "mViewModel.sendStockGiftRedPack Error rid==${roomInfoEntity?.rid}，gid==${currentGifEntry?.gid}")
                }
                return
            }
        }
        // A non-null singleOnMicEntity passes this check even with nothing selected.
        // multiSendPreHandle then shows its own prompt, because it looks only at the adapter's
        // selection.
        if (userListAdapter.selectUserList().isEmpty() && singleOnMicEntity == null) {
            ToastHelper.showText("请先选择要赠送的人")
            return
        }
        if (enableFirstChargeClick && RoomChatFragment.isEnterPending) {
            ToastHelper.showText("房间上锁状态不能发红包哦~")
            return
        }
        // A locked gift stops here without any toast.
        if (currentGifEntry!!.is_unlock == 0) {
            return
        }
        //鲜花类礼物走特殊逻辑处理
        if (currentGifEntry?.gid == 2) {
            if (userListAdapter.selectUserList().size > 1) {
                ToastHelper.showText("鲜花只能送给主持人哦")
                return
            }
        }
        if (currentGifEntry?.gid == 3) {
            if (userListAdapter.selectUserList().size > 1) {
                ToastHelper.showText("每个真爱红包只能送给一个人噢")
                return
            }
        }
        if (currentGifEntry?.giftCategory == PAGE_STOCK) {
            if (currentGifEntry!!.num < giftNum) {
                ToastHelper.showText("当前礼物数量不足，无法送礼")
                return
            }
        }
        //发送礼物预处理
        multiSendPreHandle()
        if (currentGifEntry!!.streamer_num == "1") {
            doubleHitSwitch(true)
        }
    }

    /**
     * 多人送礼
     */
    private fun sendMoreMicGift() {
        // Joins the selected uids with commas and strips the trailing comma, so uids 11 and 22
        // become 11,22. A welfare red pack goes through sendRedPack with the literal "4" and the
        // gift price as an Int; everything else goes through sendMultiGift. sendMultiGift gets 0
        // when sw_set is checked and 1 when it is not, and both calls send allMicChecked as 1 or
        // 0.
        AppLogger.logDebug(TAG, "送礼：多人送礼")
        val userIds = StringBuilder()
        for (entity in userListAdapter.selectUserList()) {
            userIds.append(entity.uid)
            userIds.append(",")
        }
        if (userIds.isNotEmpty()) {
            userIds.replace(userIds.length - 1, userIds.length, "")
        }
        // If the room info is null, the send stops here with a debug log.
        val entity = roomInfoEntity
        if (entity == null) {
            AppLogger.logDebug(TAG, "roomInfoEntity=$entity")
            return
        }
        if (sendWelfareRedPack) {  //福利红包
            AppLogger.logDebug(TAG, "送礼：多人送礼 福利红包")
            giftSender?.sendRedPack(userIds.toString(), roomInfoEntity!!.rid, "4", giftNum, 1, currentGifEntry!!.price.toInt(), if (allMicChecked) 1 else 0)
        } else {
            AppLogger.logDebug(TAG, "送礼：多人送礼 其他礼物")
            giftSender?.sendMultiGift(roomInfoEntity!!.rid, userIds.toString(), currentGifEntry!!.gid, giftNum, pageType, 1,
                    if (view!!.findViewById<Switch>(R.id.sw_set).isChecked) 0 else 1, if (allMicChecked) 1 else 0)
        }
    }

    /**
     * 发送礼物预处理
     */
    private fun multiSendPreHandle() {
        // Dispatches on the size of the adapter's selection: none shows a prompt, one goes to
        // singleSendGift, and more than one goes to sendMoreMicGift.
        AppLogger.logDebug(TAG, "送礼：${"multiSendPreHandle"}")
        if (userListAdapter.selectUserList().isEmpty()) {
            ToastHelper.showText("请选择要送礼的人")
        } else if (userListAdapter.selectUserList().size == 1) {
            singleSendGift(userListAdapter.selectUserList()[0])
        } else {
            sendMoreMicGift()
        }
    }

    /**
     * 单人送礼
     * @param entity
     */
    private fun singleSendGift(entity: OnlineMicEntity?) {
        // While enableFirstChargeClick is set, only the red-pack branches run and no ordinary gift
        // is sent; a welfare red pack goes to sendRedPack with the single uid. Otherwise
        // sendSingleGift gets the same argument layout as sendMultiGift. Any exception raised
        // while building or sending that call, for example from a null room or gift, is logged.
        AppLogger.logDebug(TAG, "送礼：单人送礼")
        entity?.apply {
            if (enableFirstChargeClick) { //真爱红包, 福利红包
                if (sendTruthRedPack) {
                    AppLogger.logDebug(TAG, "送礼：真爱红包")
                    val truthRedPackArg = TruthRedPackArg()
                    truthRedPackArg.dstuid = entity.uid
                    truthRedPackArg.rid = roomInfoEntity!!.rid
                } else if (sendWelfareRedPack) {
                    AppLogger.logDebug(TAG, "送礼：福利红包")
                    giftSender?.sendRedPack(entity.uid, roomInfoEntity!!.rid, "4", giftNum, 1, currentGifEntry!!.price.toInt(), if (allMicChecked) 1 else 0)
                }
            } else {
                try {
                    giftSender?.sendSingleGift(
                        roomInfoEntity!!.rid,
                        entity.uid,
                        currentGifEntry!!.gid,
                        giftNum,
                        pageType,
                        1,
                        if (view!!.findViewById<Switch>(R.id.sw_set).isChecked) 0 else 1,
                        if (allMicChecked) 1 else 0
                    )
                } catch (e: Exception) {
                    AppLogger.logError(TAG, e.localizedMessage + "")
                }
            }
        }
    }


    override fun giftClick(adapter: GiftNewAdapter, position: Int, giftEntry: GiftEntity) {
        // pageType comes from the outer page on screen when the tap happens: 1 on the backpack
        // page, otherwise PAGE_GIFT.
        pageType = if (view!!.findViewById<CustomViewPager2>(R.id.viewPager).currentItem == PAGE_STOCK) 1 else PAGE_GIFT
        updateGiftEntity(giftEntry)
        doubleHitSwitch(false)

        // 单item内分类
        if (giftEntry.giftCategory == preCategory) {
            if (giftEntry.giftPageIndex != prePageInCategory) {
                resetDifferentPageSelect(preCategory, prePageInCategory)
            }
        } else {    // 跨item内分类
            resetDifferentPageSelect(preCategory, prePageInCategory)
        }
        preCategory = giftEntry.giftCategory
        prePageInCategory = giftEntry.giftPageIndex
        currentGifEntry = giftEntry

        // Gid 2 may go to only one recipient, and its toast names the host as that recipient. An
        // active all-select is turned off by running the switch's own click handler, which also
        // clears the adapter. The switch then stays unclickable until a different gift is picked.
        if (giftEntry.gid == 2) {
            if (allMicChecked) {
                view!!.findViewById<ImageView>(R.id.allMicSwitch).performClick()
            }
            view!!.findViewById<ImageView>(R.id.allMicSwitch).isClickable = false
        } else {
            view!!.findViewById<ImageView>(R.id.allMicSwitch).isClickable = true
        }

        // Picking any gift clears the red-pack flags, so they can hold only for the gift that set
        // them.
        enableFirstChargeClick = false
        sendTruthRedPack = false
        sendWelfareRedPack = false
        enableOneBagClick = false
        isStock = false
        // At most one rule tip stays visible. The five blind box, the ten blind box, the
        // all-saints gift and the valentine gifts each show their own tip. Any other gift shows
        // the gold tip only when is_gold_coin is true.
        if (currentGifEntry?.gid == GIFT_FIVE_BLIND_BOX_ID) {
            view!!.findViewById<ImageView>(R.id.iv_all_saints_gift_tips).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.iv_gold_gift_tips).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.iv_gift_ten_blind_box).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.iv_valentine_gift_tips).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.iv_gift_five_blind_box).visibility = View.VISIBLE
        } else if (currentGifEntry?.gid == GIFT_TEN_BLIND_BOX_ID) {
            view!!.findViewById<ImageView>(R.id.iv_all_saints_gift_tips).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.iv_gold_gift_tips).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.iv_gift_five_blind_box).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.iv_valentine_gift_tips).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.iv_gift_ten_blind_box).visibility = View.VISIBLE
        } else if (currentGifEntry?.gid == GIFT_ALL_SAINTS_ID) {
            view!!.findViewById<ImageView>(R.id.iv_gift_five_blind_box).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.iv_valentine_gift_tips).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.iv_gift_ten_blind_box).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.iv_gold_gift_tips).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.iv_all_saints_gift_tips).visibility = View.VISIBLE
        } else if (currentGifEntry?.gid != null && ((currentGifEntry?.gid in GIFT_VALENTINE_ID..GIFT_VALENTINE_ID6) || currentGifEntry?.gid == GIFT_VALENTINE_ID7)) {
            view!!.findViewById<ImageView>(R.id.iv_gift_five_blind_box).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.iv_valentine_gift_tips).visibility = View.VISIBLE
            view!!.findViewById<ImageView>(R.id.iv_gift_ten_blind_box).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.iv_gold_gift_tips).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.iv_all_saints_gift_tips).visibility = View.GONE
        } else {
            view!!.findViewById<ImageView>(R.id.iv_gift_five_blind_box).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.iv_valentine_gift_tips).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.iv_gift_ten_blind_box).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.iv_all_saints_gift_tips).visibility = View.GONE
            if (giftEntry.is_gold_coin) {
                view!!.findViewById<ImageView>(R.id.iv_gold_gift_tips).visibility = View.VISIBLE
            } else {
                view!!.findViewById<ImageView>(R.id.iv_gold_gift_tips).visibility = View.GONE
            }

        }
        setSendLayoutStyle()
        if (TextUtils.isEmpty(giftEntry.tab)) {
        }
    }

    /**
     * The data is marked initialized as soon as show returns, so a mic list that arrives after
     * this call takes the update path in setMicListData.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        dataInitialized = true
    }

    /**
     * 重置其他页中礼物的选中状态
     */
    private fun resetDifferentPageSelect(category: Int, pageInCategory: Int) {
        // An out-of-range category or inner page, or a page whose adapter has another type, is
        // skipped silently. This covers the initial 0/0 before any pick, and pages rebuilt with
        // fewer inner pages.
        if (giftPagerViews.size > category) {
            val pagerAdapter = giftPagerViews[category].findViewById<ViewPager>(R.id.innerViewPager).adapter
            if (pagerAdapter is LiveGiftPagerAdapter) {
                val pageList = pagerAdapter.pages
                if (pageList.size > pageInCategory) {
                    val pageListAdapter = pageList[pageInCategory].adapter
                    if (pageListAdapter is GiftNewAdapter) {
                        pageListAdapter.updateGift()
                    }
                }
            }
        }
    }

    /**
     * 展示数量选择
     */
    private fun showSelectAmountView() {
        // The popup, its preset list and its header are built only on the first call. Later calls
        // only refresh the selection marks and the visibility of the send-all button. Send-all
        // sets the count to the picked gift's num and appears only on the backpack page. Picks
        // from this list set giftNum but not lastNum.
        if (popupWindow === null) {
            val numList = mutableListOf<AmountAdapter.AmountItem>()
            numList.add(AmountAdapter.AmountItem(1, "1314", "一生一世"))
            numList.add(AmountAdapter.AmountItem(2, "520", "我爱你"))
            numList.add(AmountAdapter.AmountItem(3, "99", "长厢厮守"))
            numList.add(AmountAdapter.AmountItem(4, "33", "三生三世"))
            numList.add(AmountAdapter.AmountItem(5, "9", "坚定的爱"))
            numList.add(AmountAdapter.AmountItem(6, "1", "一心一意"))
            val vPopupWindow = LayoutInflater.from(getActivity()).inflate(R.layout.room_live_gift_select_amount, null, false)
            val rvAmount = vPopupWindow.findViewById<RecyclerView>(R.id.rv_amount)
            rvAmount.layoutManager = LinearLayoutManager(getActivity())
            rvAmount.setHasFixedSize(true)
            rvAmount.adapter = amountAdapter
            val headerView = LayoutInflater.from(getActivity()).inflate(R.layout.room_live_gift_other_num, null, false)
            amountAdapter.addHeaderView(headerView)
            //背包全送
            headerView.findViewById<RoundTextView>(R.id.giftAllNum).setOnClickListener {
                popupWindow?.dismiss()
                currentGifEntry?.let {
                    giftNum = it.num
                    view?.findViewById<TextView?>(R.id.tv_gift_num)?.text = giftNum.toString()
                }

            }

            //自定义
            headerView.findViewById<RoundTextView>(R.id.giftOtherNum).setOnClickListener {
                // The panel's main layout is hidden while the custom-count dialog is open and
                // shown again when that dialog closes. The count label changes only for a positive
                // number.
                popupWindow?.dismiss()
                view?.findViewById<LinearLayout?>(R.id.ll_main)?.visibility = View.INVISIBLE
                val numInput = GiftAmountDialogs.CustomAmountDialog(requireActivity()) { num ->
                    giftNum = num
                    if (giftNum > 0) {
                        view!!.findViewById<TextView>(R.id.tv_gift_num).text = num.toString()
                    }
                }
                numInput.addOnDismissListener(BaseDialog.OnDismissListener {
                    view?.findViewById<LinearLayout?>(R.id.ll_main)?.visibility = View.VISIBLE
                })
                numInput.show()
            }

            amountAdapter.addData(numList)
            amountAdapter.setOnItemClickListener { _, _, position ->
                val item: AmountAdapter.AmountItem = amountAdapter.getItem(position) as AmountAdapter.AmountItem
                for (i in amountAdapter.data) {
                    i.isSelected = i == item
                }
                amountAdapter.notifyDataSetChanged()
                view!!.findViewById<TextView>(R.id.tv_gift_num).text = numList[position].amountText
                //记录最后一次选中的数量
                giftNum = numList[position].amountText.toInt()
                updateGiftEntity(currentGifEntry)
                popupWindow?.dismiss()
            }
            // The popup is focusable and outside-touchable and has a background drawable, so a tap
            // outside it closes it.
            popupWindow = PopupWindow(vPopupWindow, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            popupWindow?.apply {
                isClippingEnabled = true
                setBackgroundDrawable(ColorDrawable())
                isOutsideTouchable = true
                isFocusable = true
            }
        }
        // Marks the preset equal to giftNum. A count that matches no preset, such as 7, leaves
        // every row unmarked. Each amountText must be numeric for toInt.
        amountAdapter.data.forEach {
            it.isSelected = it.amountText.toInt() == giftNum
        }
        if (view!!.findViewById<CustomViewPager2>(R.id.viewPager).currentItem == PAGE_STOCK) {
            amountAdapter.headerLayout.findViewById<RoundTextView>(R.id.giftAllNum).visibility = View.VISIBLE
        } else {
            amountAdapter.headerLayout.findViewById<RoundTextView>(R.id.giftAllNum).visibility = View.GONE
        }
        amountAdapter.notifyDataSetChanged()
        // The popup appears at the window's bottom-end corner, 16dp in from the end edge and 53dp
        // up from the bottom. ll_send_ok only supplies the window it attaches to.
        popupWindow?.showAtLocation(view?.findViewById<View?>(R.id.ll_send_ok), Gravity.BOTTOM or Gravity.END, DisplayUtils.dp2px(getActivity(), 16f), DisplayUtils.dp2px(getActivity(), 53f))

    }

    /**
     * 展示数量选择
     */
    private fun showSelectBoxAmountView() {
        // Built the same way as showSelectAmountView, but with three presets and no header. A pick
        // here also updates lastNum, which setSendLayoutStyle restores whenever a blind box is
        // picked.
        if (popupWindowBox === null) {
            val numList = mutableListOf<AmountAdapter.AmountItem>()
            numList.add(AmountAdapter.AmountItem(1, "33", "三生三世"))
            numList.add(AmountAdapter.AmountItem(2, "9", "坚定的爱"))
            numList.add(AmountAdapter.AmountItem(3, "1", "一心一意"))
            val vPopupWindow = LayoutInflater.from(getActivity()).inflate(R.layout.room_live_gift_select_amount, null, false)
            val rvAmount = vPopupWindow.findViewById<RecyclerView>(R.id.rv_amount)
            rvAmount.layoutManager = LinearLayoutManager(getActivity())
            rvAmount.setHasFixedSize(true)
            rvAmount.adapter = amountAdapterBox
            amountAdapterBox.addData(numList)
            amountAdapterBox.setOnItemClickListener { _, _, position ->
                val item: AmountAdapter.AmountItem = amountAdapterBox.getItem(position) as AmountAdapter.AmountItem
                for (i in amountAdapterBox.data) {
                    i.isSelected = i == item
                }
                amountAdapterBox.notifyDataSetChanged()
                view!!.findViewById<TextView>(R.id.tv_gift_num).text = numList[position].amountText
                //记录最后一次选中的数量
                giftNum = numList[position].amountText.toInt()
                lastNum = giftNum
                updateGiftEntity(currentGifEntry)
                popupWindowBox?.dismiss()
            }
            popupWindowBox = PopupWindow(vPopupWindow, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            popupWindowBox?.apply {
                isClippingEnabled = true
                setBackgroundDrawable(ColorDrawable())
                isOutsideTouchable = true
                isFocusable = true
            }
        }
        amountAdapterBox.data.forEach {
            it.isSelected = it.amountText.toInt() == giftNum
        }
        amountAdapterBox.notifyDataSetChanged()
        popupWindowBox?.showAtLocation(view?.findViewById<View?>(R.id.ll_send_ok), Gravity.BOTTOM or Gravity.END, DisplayUtils.dp2px(getActivity(), 16f), DisplayUtils.dp2px(getActivity(), 53f))
    }

    private fun updateGiftEntity(giftEntity: GiftEntity?) {
    }

    private fun doubleHitSwitch(isDoubleHit: Boolean) {
    }

    /**
     * couponGid is cleared whenever the dialog is dismissed, so the next showing starts with no
     * coupon gift id recorded.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (couponGid != 0) {
            couponGid = 0
        }
    }

}
