/*
 * Shows a bottom-anchored gift panel in a live room. An outer three-page pager holds gift
 * categories, with the last page holding the user's stock. Each category page gets an inner pager
 * of four-column grids, eight gifts per grid, and tapping a gift makes it the current selection
 * that drives banners, switches, the coupon button and sending. Gift lists, stock counts,
 * discounts, balances, follow state and send results come in through the public update and build
 * methods, while loads and sends go out through giftLoader and giftSender using the room id from
 * the fragment arguments. Coupon state is shared through couponGid, the RoomViewModel and LiveBus
 * events, and it is released when the dialog is dismissed or its view is destroyed.
 */
package com.lanlanex.ubchat.ybliveroom.ui.gift

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.NoLeakDialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.bc
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.base.BaseDialog
import com.lanlanex.ubchat.common.base.UserManager
import com.lanlanex.ubchat.common.image.loader.ImageLoader
import com.lanlanex.ubchat.common.data.model.BaseResponse
import com.lanlanex.ubchat.common.data.model.FollowStateEntity
import com.lanlanex.ubchat.common.dialog.MessageDialog
import com.lanlanex.ubchat.common.utils.router.AppActions
import com.lanlanex.ubchat.common.utils.DpConverter
import com.lanlanex.ubchat.common.utils.LogUtils
import com.lanlanex.ubchat.common.utils.ToastUtils
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils
import com.lanlanex.ubchat.liveroom.R
import com.lanlanex.ubchat.liveroom.widget.CircleGressBarDoubleHit
import com.lanlanex.ubchat.liveroom.widget.CustomViewPager2
import com.lanlanex.ubchat.liveroom.widget.MarqueeTextView
import com.lanlanex.ubchat.liveroom.widget.indicator.CirclePageIndicator
import com.lanlanex.ubchat.ybliveroom.data.model.GiftEntity
import com.lanlanex.ubchat.ybliveroom.data.model.OnlineMicEntity
import com.lanlanex.ubchat.ybliveroom.data.model.RoomInfoEntity
import com.lanlanex.ubchat.ybliveroom.data.model.SendGiftBackEntity
import com.lanlanex.ubchat.ybliveroom.data.model.TruthRedPackArg
import com.lanlanex.ubchat.ybliveroom.data.model.UseCouponEntity
import com.lanlanex.ubchat.ybliveroom.data.model.chat.DiscountBodyEntity
import com.lanlanex.ubchat.ybliveroom.data.model.chat.StockGiftMsgEntity
import com.lanlanex.ubchat.ybliveroom.ui.FirstChargeActivity
import com.lanlanex.ubchat.ybliveroom.ui.OneChargeActivity
import com.lanlanex.ubchat.ybliveroom.ui.RoomChatFragment
import com.lanlanex.ubchat.ybliveroom.ui.RoomManager
import com.lanlanex.ubchat.ybliveroom.ui.RoomViewModel
import com.lanlanex.ubchat.ybliveroom.ui.adapter.GiftMicUserAdapter
import com.lanlanex.ubchat.ybliveroom.ui.adapter.GiftNewAdapter
import com.lanlanex.ubchat.ybliveroom.ui.adapter.GiftPagerAdapter
import com.lanlanex.ubchat.ybliveroom.ui.chat.ChatTypeDialog
import com.lanlanex.ubchat.ybliveroom.ui.game.LiveRoomH5ContainerActivity
import com.lanlanex.ubchat.ybliveroom.util.LiveBusKeys
import com.lanlanex.ubchat.ybliveroom.util.RoomUtils
import java.io.Serializable

/**
 * 礼物对话框
 * 支持按照类型进行分页，类型中的子页之间使用ViewPager
 */
class GiftDialogNew : NoLeakDialogFragment(), View.OnClickListener, GiftNewAdapter.GiftClickListener {
    /**
     * The gift last tapped in any grid; sending, the coupon button, the amount selector and the
     * detail popup read it. It is nulled when a selected stock gift runs out, when a truth red
     * pack is refused, and in onDestroyView.
     */
    private var currentGifEntry: GiftEntity? = null//当前选中礼物
    /**
     * Amount picker built on the first call to showSelectAmountView and reused on later calls, so
     * its list and listener are set up once.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Created lazily on the first tap of the last amount entry, so the amount listener is attached
     * only once.
     */
    private var amountBuilder: CustomAmountDialog.Builder? = null
    /**
     * Adapter for the outer pager, created in initGiftPager over giftPagerViews.
     */
    private lateinit var giftPagerAdapter: GiftPagerAdapter
    /**
     * Three inflated pages, one per outer tab; index 0 is PAGE_GIFT, 1 is the middle tab and 2 is
     * PAGE_STOCK, matching the giftCategory stamped on each gift.
     */
    private val giftPagerViews: MutableList<View> = ArrayList()//礼物ViewPager的页面
    /**
     * Supplied by the owner before the dialog is shown; every use goes through a safe call, so
     * with no loader the list, stock and follow requests are skipped.
     */
    var giftLoader: GiftLoader? = null
    /**
     * Supplied by the owner; when null, a send passes all checks but nothing is sent.
     */
    var giftSender: GiftSender? = null
    /**
     * Passed as-is into each giftSender call. giftClick sets it to 1 when the tap happens while
     * the outer pager shows PAGE_STOCK and to 2 otherwise, and showCouponPrice hides the discount
     * row when it is 1.
     */
    private var isStock = 2//1 库存页礼物，2 其他礼物
    /**
     * Set only by giftClick for tab "13" gifts. It sends singleSendGift into the red pack branches
     * and blocks any send while RoomChatFragment.isActive.
     */
    private var isSendRedPack = false//是否发红包
    /**
     * True only when the tab "13" gift has gid 3; the mic list then refuses to select stealth
     * users and the all-mic switch is locked.
     */
    private var sendTruthRedPack = false //是否真爱红包
    /**
     * True for tab "13" gifts other than gid 3; these go through sendRedPack, with the gift price
     * as the amount.
     */
    private var sendWelfareRedPack = false//是否福利红包
    /**
     * Set by the fallback banner in giftClick so that a tap on giftDescImg opens OneChargeActivity
     * before any tab action runs.
     */
    private var enableOneBagClick = false
    /**
     * Likewise routes a banner tap to FirstChargeActivity; it is set only when the one-bag banner
     * was not chosen.
     */
    private var enableFirstChargeClick = false//是否开启首充点击
    /**
     * Read from the arguments in onCreate; its rid goes into every send and the H5 page extra. It
     * is cleared in onDestroy.
     */
    private var roomInfoEntity: RoomInfoEntity? = null
    /**
     * Prevents a repeat stock load on later visits to the stock tab. It is never reset, so only
     * the first arrival on PAGE_STOCK triggers a load.
     */
    private var hasLoadStockGift = false
    /**
     * Recipient when the panel is opened for one user. If it is non-null and the all-mic switch is
     * off, sends go to this user instead of the list selection.
     */
    var singleOnMicEntity: OnlineMicEntity? = null //单个麦上用户模型
    /**
     * Read once in initMicUser; when true, the single-user row is shown instead of the mic list.
     */
    var showSingle = false
    private lateinit var userListAdapter: GiftMicUserAdapter//麦上用户list
    /**
     * The same list instance is handed to userListAdapter; setMicListData replaces its contents in
     * place.
     */
    private val onlineMicUserList: MutableList<OnlineMicEntity> = ArrayList() //麦上用户

    /**
     * Scoped to this fragment by ViewModelProvider(this); changeCouponState is called on it to
     * mark a coupon used (1) or released (0).
     */
    private lateinit var mViewModel: RoomViewModel
    /**
     * Despite its name, it holds the tid of the stock coupon gift now in use, and 0 means none.
     * updateGiftCoupon sets it, a stock message on that gift clears it, and dismiss or view
     * destruction sends state 0 for it.
     */
    private var couponGid = 0
    /**
     * Count per recipient, starting at 1. It is set from the amount popup or the custom dialog and
     * forced back to 1 for gid 2.
     */
    private var giftNum = 1
    /**
     * Category and inner page of the previous selection, both starting at 0. giftClick compares
     * them with the new gift to clear the selection left on another grid.
     */
    private var preCategory = 0
    private var prePageInCategory = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.d(TAG, "onCreate")
        // The safe cast leaves roomInfoEntity null when the argument is missing or of another
        // type; the send paths then either skip or depend on it being set.
        roomInfoEntity = arguments?.getSerializable(KEY_ROOM_INFO) as? RoomInfoEntity
        // Each dialog instance gets its own RoomViewModel, separate from any activity-scoped one.
        this.mViewModel =
            ViewModelProvider(this).get(RoomViewModel::class.java)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.room_live_gift_new_2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val entity = UserManager.currentUser()
        // Shows the cached user's balance, or "0" with no user. updateAccount parses this string
        // as a Long.
        updateAccount(entity?.money ?: "0")
        // The outer pages must exist before initDataIfNeed starts loads whose results are written
        // into giftPagerViews by buildGiftContentView and updateStockGift.
        initGiftPager()
        initOtherView()
        initListener()
        // Runs before initDataIfNeed, so userListAdapter is ready before any load result or click
        // reaches it.
        initMicUser()
        initDataIfNeed()



        initObserver()
    }

    /**
     * Registers three LiveBus observers bound to viewLifecycleOwner, so they stop when the view is
     * destroyed and are registered again for a new view.
     */
    private fun initObserver() {
        // SHOW_COUPON_BUTTON swaps the amount selector for the coupon button (true) or back
        // (false). It then labels the button from the current gift: type "1" reads as cancel while
        // its coupon is in use, and types "2" and "3" always read as use.
        LiveBus.get().with(LiveBusKeys.SHOW_COUPON_BUTTON, Boolean::class.java)
            .observe(
                viewLifecycleOwner
            ) { isShow: Boolean? ->

                if (isShow!!) {
                    requireView().findViewById<LinearLayout>(R.id.ll_send_amount)?.visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.tv_send_coupon)?.visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_send_amount)?.visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_send_coupon)?.visibility =
                        View.GONE
                }

                if (currentGifEntry?.type=="1"){
                    if (currentGifEntry!!.isUsedCoupon){
                    requireView().findViewById<TextView>(R.id.tv_send_coupon)?.text = "取消"}else{
                    requireView().findViewById<TextView>(R.id.tv_send_coupon)?.text = "使用"
                    }
                }else if (currentGifEntry?.type=="2"){
                    requireView().findViewById<TextView>(R.id.tv_send_coupon)?.text = "使用"
                }else if (currentGifEntry?.type=="3"){
                    requireView().findViewById<TextView>(R.id.tv_send_coupon)?.text = "使用"
                }
            }

        //优惠券使用状态
        LiveBus.get().with(LiveBusKeys.USE_COUPON, UseCouponEntity::class.java).observe(viewLifecycleOwner
        ) { useCouponEntity: UseCouponEntity? ->
            if (useCouponEntity == null) return@observe
            // The event can reach a detached fragment; without a view, requireView below would
            // throw.
            if(!isAdded){
                LogUtils.d(TAG, "EVENT_USE_COUPON")
                return@observe
            }
            LogUtils.d(TAG, "EVENT_USE_COUPON====>"+useCouponEntity.state)
            if (useCouponEntity.state == 1){
                updateGiftCoupon(currentGifEntry, true)
                requireView().findViewById<TextView>(R.id.tv_send_coupon)?.text = "取消"
            }else if (useCouponEntity.state == 0){
               updateGiftCoupon(currentGifEntry, false)
                requireView().findViewById<TextView>(R.id.tv_send_coupon)?.text = "使用"
            }

        }
        // SHOW_PROP_PANEL shows the prop row in place of the switch row (true) or the reverse
        // (false).
        LiveBus.get().with(LiveBusKeys.SHOW_PROP_PANEL, Boolean::class.java)
            .observe(
                viewLifecycleOwner
            ) { isShow: Boolean? ->
                Log.e("devtag","11111")

                if (isShow!!) {
                    requireView().findViewById<LinearLayout>(R.id.ll_switch)?.visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_prop)?.visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_switch)?.visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_prop)?.visibility =
                        View.GONE
                }

                // Gift types "4" and "5" hide both rows whatever the event value was.
                if (currentGifEntry?.type=="4"||currentGifEntry?.type=="5"){
                    requireView().findViewById<LinearLayout>(R.id.ll_switch)?.visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_prop)?.visibility =
                        View.GONE
                }
            }
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Releases a held coupon through the ViewModel when the dialog closes, so the coupon does not
     * stay marked as used after the panel is gone.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if(couponGid != 0){
            this.mViewModel.changeCouponState(0,couponGid)
            couponGid = 0
        }
    }

    /**
     * Applied on each start: no dim, full width, height wrapping content, transparent background,
     * bottom gravity and bottom animation, with decor padding removed so the panel reaches the
     * screen edges.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.dimAmount = 0.0f
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setWindowAnimations(BaseDialog.AnimStyle.BOTTOM)
        window?.setGravity(Gravity.BOTTOM)
    }

    private fun initGiftPager() {
        giftPagerViews.clear()
        // 0..2 is inclusive, so three pages are inflated.
        for (i in 0..2) {
            val view = View.inflate(requireActivity(), R.layout.room_live_gift_pager_new, null)
            giftPagerViews.add(view)
        }
        giftPagerAdapter = GiftPagerAdapter(giftPagerViews)
        requireView().findViewById<CustomViewPager2>(R.id.viewPager).adapter = giftPagerAdapter
        requireView().findViewById<CustomViewPager2>(R.id.viewPager).addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            // Recolors the tab strip for every page change. A stock load starts only on the first
            // arrival at PAGE_STOCK; initDataIfNeed already requested stock once when the view
            // opened.
            override fun onPageSelected(position: Int) {
                changeGiftTabBg(position)
                if (position == PAGE_STOCK && !hasLoadStockGift) {
                    giftLoader?.loadStockGift(UserManager.token())
                    hasLoadStockGift = true
                }
            }
        })

    }

    /**
     * Shows the starting amount and wires the detail button, which builds a new AlertDialog on
     * each tap from the current gift's image, name, ticket description and expiry.
     */
    private fun initOtherView() {
        requireView().findViewById<TextView>(R.id.tv_amount)?.text = giftNum.toString()
        val amount = requireView().findViewById<ImageView>(R.id.btn_prop_detail)
        amount.setOnClickListener { v ->
            val view = layoutInflater.inflate(R.layout.dialog_gice_deatil, null)

            // With no gift selected, the image request gets a null URL and the text fields below
            // receive null.
            Glide.with(view.findViewById<ImageView>(R.id.img).context).load(currentGifEntry?.img_url).m()
                .a(R.mipmap.default_fanqie).into(view.findViewById<ImageView>(R.id.img))



            val name: TextView = view.findViewById(R.id.name)
            name.setText(currentGifEntry?.name)
            val desc: TextView = view.findViewById(R.id.desc)
            desc.setText(currentGifEntry?.ticket_desc)

            val expire_time: TextView = view.findViewById(R.id.expire_time)
            expire_time.setText(currentGifEntry?.expire_time)


           // The dialog is rebuilt on each tap, and its close icon dismisses only this instance.
           val alertDialog = AlertDialog.Builder(requireActivity())
                .setView(view)
                .create()

            view.findViewById<ImageView>(R.id.close).setOnClickListener { v ->
                if (alertDialog.isShowing) {
                    alertDialog.dismiss()
                }
            }

            alertDialog.show()
            // The background and width are changed after show(), on the window the shown dialog
            // uses.
            alertDialog.window?.setBackgroundDrawable(ColorDrawable())
            val params = alertDialog.window!!.attributes
            params.width = bc.a(270f)
            alertDialog.window!!.attributes = params

        }

    }

    private fun initListener() {
        requireView().findViewById<TextView>(R.id.tv_hot).setOnClickListener(this)//热门礼物
        requireView().findViewById<TextView>(R.id.tv_exclusive).setOnClickListener(this)//专属礼物
        requireView().findViewById<TextView>(R.id.tv_special).setOnClickListener(this)//特权礼物
        requireView().findViewById<ImageView>(R.id.giftDescImg).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.rl_charge).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_send).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_send_coupon).setOnClickListener(this)
        // The touch listener only shows a toast for gid 2 or 3 and returns false, so the switch
        // still handles the touch. The switch is actually blocked by isClickable in giftClick.
        requireView().findViewById<Switch>(R.id.allMicSwitch)
            .setOnTouchListener { v: View, event: MotionEvent ->
                currentGifEntry?.apply {
                    if (gid == 2) {
                        ToastUtils.show("鲜花礼物不能全麦赠送")
                    } else if (gid == 3) {
                        ToastUtils.show("真爱红包不能全麦赠送")
                    }
                }
                return@setOnTouchListener false
            }
        requireView().findViewById<Switch>(R.id.allMicSwitch)
            .setOnCheckedChangeListener { view: CompoundButton, isChecked: Boolean ->
                if (isChecked) {
                    userListAdapter.selectAll()
                    requireView().findViewById<RecyclerView>(R.id.micUserList)?.visibility =
                        View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.ll_single)?.visibility =
                        View.GONE
                } else {
                    userListAdapter.clearSelect()
                    if (singleOnMicEntity != null) {
                        requireView().findViewById<RecyclerView>(R.id.micUserList)?.visibility =
                            View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.ll_single)?.visibility =
                            View.VISIBLE
                    }
                }
                showCouponPrice(currentGifEntry)
            }

        // When the combo progress bar reports through its callback, the combo button is hidden
        // again and the amount row is shown.
        requireView().findViewById<CircleGressBarDoubleHit>(R.id.pb_double_hit_less_progress)
            .setProgressCallBack {
                doubleHitSwitch(false)
            }
        requireView().findViewById<TextView>(R.id.btn_follow)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_data)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.countSelect)
            .setOnClickListener(this)
        requireView().findViewById<View>(R.id.placeHolderView).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.fl_send_double_hit).setOnClickListener(this)
    }

    /**
     * 加载礼物列表和库存礼物
     */
    private fun initDataIfNeed() {
        // Results come back through buildGiftContentView and updateStockGift, which the caller
        // forwards from the loader.
        giftLoader?.loadGiftList(1)
        giftLoader?.loadStockGift(UserManager.token())
    }

    /**
     * 初始化麦上用户的list
     */
    private fun initMicUser() {
        // Sets up a horizontal list of mic users that shares onlineMicUserList, then chooses
        // between the list and the single-user row.
        userListAdapter = GiftMicUserAdapter(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.micUserList)
            ?.layoutManager = LinearLayoutManager(
            requireActivity(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        requireView().findViewById<RecyclerView>(R.id.micUserList)?.setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.micUserList).adapter = userListAdapter
        userListAdapter.setNewData(onlineMicUserList)
        // Taps change the selection only while all-mic is off, and a stealth user cannot be
        // toggled while a truth red pack is chosen. The coupon price is refreshed after every tap.
        userListAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View?, position: Int ->
            val user = adapter.data[position] as OnlineMicEntity
            if (!requireView().findViewById<Switch>(R.id.allMicSwitch).isChecked) {
                if (user.stealth == 1 && sendTruthRedPack) {
                    ToastUtils.show("不能给神秘人发送真爱红包")
                } else {
                    user.isSelect = !user.isSelect
                    userListAdapter.notifyDataSetChanged()
                }
            }
            showCouponPrice(currentGifEntry)
        }
        // showSingle and singleOnMicEntity must be set before the view is created, because they
        // are read only here.
        if (showSingle) {
            showSingleMic(singleOnMicEntity)
        } else {
            requireView().findViewById<RecyclerView>(R.id.micUserList)?.visibility = View.VISIBLE
        }
    }

    /**
     * Runs after the framework restores view state, so both switches start unchecked. If all-mic
     * was restored as checked, its listener fires here and clears the selection.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        requireView().findViewById<Switch>(R.id.allMicSwitch).isChecked = false
        requireView().findViewById<Switch>(R.id.runwaySwitch).isChecked = false

    }

    /**
     * 显示单个麦上用户头像
     */
    private fun showSingleMic(entity: OnlineMicEntity?) {
        entity?.apply {
            requireView().findViewById<RelativeLayout>(R.id.ll_single)?.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.micUserList)?.visibility = View.GONE
            ImageLoader.instance()
                .load(requireActivity(), headimage, requireView().findViewById<ImageView>(R.id.iv_anchor))
            if (stealth == 1) {
                requireView().findViewById<TextView>(R.id.tv_anchor)?.text = "神秘人"
                ImageLoader.instance().loadResource(
                    requireActivity(),
                    R.mipmap.icon_head_image_shenmiren,
                    requireView().findViewById<ImageView>(R.id.iv_anchor)
                )
            } else {
                requireView().findViewById<TextView>(R.id.tv_anchor)?.text = nickname
                ImageLoader.instance().load(
                    requireActivity(),
                    headimage,
                    requireView().findViewById<ImageView>(R.id.iv_anchor)
                )
            }
            if (UserManager.currentUser()?.uid == uid) {
                requireView().findViewById<TextView>(R.id.btn_follow)?.visibility = View.GONE
            } else {
                giftLoader?.loadFollowState(uid)
            }
        }
    }

    /**
     * 设置麦上用户列表
     * @param micList List<OnlineMicEntity>
     */
    fun setMicListData(micList: List<OnlineMicEntity>) {
        LogUtils.d(TAG, "原始数据：" + micList.size)

        val uidFilter = micList.filter { t -> (t.uid != null) }
        val finalList = uidFilter.sortedWith(OnlineMicComparator())
        LogUtils.d(TAG, "filter :" + finalList.size)
        onlineMicUserList.clear()
        onlineMicUserList.addAll(finalList)
    }

    /**
     * 构建礼物内页
     * @param list  List<List<GiftEntity>>
     */
    fun buildGiftContentView(list: List<List<GiftEntity>>) {
        // Load results can arrive after the fragment is detached; requireActivity would throw
        // then.
        if (!isAdded) {
            return
        }
        if (list.isEmpty()) {
            return
        }
        for (category in list.withIndex()) {
            if (giftPagerViews.size <= category.index) {
                break
            }
            val parentV: View = giftPagerViews[category.index]
            val pageCount =
                if (category.value.size % 8 == 0) category.value.size / 8 else category.value.size / 8 + 1
            val pageList: MutableList<RecyclerView> = ArrayList()
            var inPageIndex = 0
            while (inPageIndex < pageCount) {
                val subGiftList: MutableList<GiftEntity> = ArrayList()
                for (giftPosition in inPageIndex * 8 until (inPageIndex + 1) * 8) {
                    if (giftPosition < category.value.size) {
                        val gift = category.value[giftPosition]
                        gift.apply {
                            // These stamps let giftClick and resetDifferentPageSelect find the
                            // grid a gift lives in.
                            giftCategory = category.index
                            giftPageIndex = inPageIndex
                        }
                        subGiftList.add(gift)
                    }
                }
                val view = View.inflate(
                    requireActivity(),
                    R.layout.room_live_gift_recycler,
                    null
                )
                // Four columns, so a full grid of eight shows as two rows.
                val layoutManager = GridLayoutManager(requireActivity(), 4)
                view.findViewById<RecyclerView>(R.id.secondPageRecycle).layoutManager = layoutManager
                val giftAdapter = GiftNewAdapter(subGiftList)
                view.findViewById<RecyclerView>(R.id.secondPageRecycle).adapter = giftAdapter
                pageList.add(view.findViewById(R.id.secondPageRecycle))
                    // Every grid reports taps to giftClick on this dialog.
                    giftAdapter.setGiftClickListener(this)
                inPageIndex++
            }
            // Setting a new adapter replaces all earlier grids of this category, along with any
            // selection they held.
            parentV.findViewById<ViewPager>(R.id.innerViewPager).adapter = LiveGiftPagerAdapter(pageList)
            parentV.findViewById<CirclePageIndicator>(R.id.indicator)
                .setViewPager(parentV.findViewById<ViewPager>(R.id.innerViewPager))
        }
    }

    /**
     * 更新库存礼物列表
     * @param listGift  List<GiftEntity>
     */
    fun updateStockGift(listGift: List<GiftEntity>) {
        if (!isAdded) {
            return
        }
        // Expects the three outer pages built by initGiftPager to still be present.
        val parentV: View = giftPagerViews[PAGE_STOCK]
        val pageCount = if (listGift.size % 8 == 0) listGift.size / 8 else listGift.size / 8 + 1
        val pageList: MutableList<RecyclerView> = ArrayList()
        var inPageIndex = 0
        while (inPageIndex < pageCount) {
            val subGiftList: MutableList<GiftEntity> = ArrayList()
            for (giftPosition in inPageIndex * 8 until (inPageIndex + 1) * 8) {
                if (giftPosition < listGift.size) {
                    val gift = listGift[giftPosition]
                    gift.apply {
                        giftCategory = PAGE_STOCK
                        giftPageIndex = inPageIndex
                    }
                    subGiftList.add(gift)
                }
            }
            val view =
                View.inflate(requireActivity(), R.layout.room_live_gift_recycler, null)
            val layoutManager = GridLayoutManager(requireActivity(), 4)
            view.findViewById<RecyclerView>(R.id.secondPageRecycle).layoutManager = layoutManager
            val giftAdapter = GiftNewAdapter(subGiftList)
            view.findViewById<RecyclerView>(R.id.secondPageRecycle).adapter = giftAdapter
            giftAdapter.setGiftClickListener(this)
            pageList.add(view.findViewById(R.id.secondPageRecycle))
            inPageIndex++
        }
        parentV.findViewById<ViewPager>(R.id.innerViewPager).adapter = LiveGiftPagerAdapter(pageList)
        parentV.findViewById<CirclePageIndicator>(R.id.indicator)
            .setViewPager(parentV.findViewById<ViewPager>(R.id.innerViewPager))
    }

    /**
     * 是否展示关注按钮
     * @param followStateEntity  FollowStateEntity?
     */
    fun updateFollowState(followStateEntity: FollowStateEntity?) {
        if (followStateEntity == null) {
            getView()?.findViewById<TextView>(R.id.btn_follow)?.visibility = View.GONE
        } else if (followStateEntity.isFollow == 1) {
            getView()?.findViewById<TextView>(R.id.btn_follow)?.visibility = View.GONE
        } else {
            getView()?.findViewById<TextView>(R.id.btn_follow)?.visibility = View.VISIBLE
        }
    }

    /**
     * 关注主播结果
     * @param boolean  Boolean?
     */
    fun updateFollowResult(boolean: Boolean?) {
        if (boolean != null && boolean) {
            ToastUtils.show("关注成功!")
            getView()?.findViewById<TextView>(R.id.btn_follow)?.visibility = View.GONE
            if (RoomManager.instance().currentRoom().hostId == singleOnMicEntity?.uid.toString()) {
                LiveBus.get().post(LiveBusKeys.FOLLOW_HOST_SUCCESS, true)
            }
            LiveBus.get().post(LiveBusKeys.FOLLOW_SUCCESS, true)
        } else {
            getView()?.findViewById<TextView>(R.id.btn_follow)?.visibility = View.GONE
        }
    }

    /**
     * Releases a held coupon, clears the mic selection and resets the per-view flags, including
     * showSingle and singleOnMicEntity. A caller reusing this instance must set those two again
     * before showing it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if(couponGid != 0){
            this.mViewModel.changeCouponState(0,couponGid)
            couponGid = 0
        }
        userListAdapter.clearSelect()
        currentGifEntry = null
        requireView().findViewById<CircleGressBarDoubleHit>(R.id.pb_double_hit_less_progress)
            .setProgressCallBack(null)
        singleOnMicEntity = null
        isSendRedPack = false
        sendTruthRedPack = false
        sendWelfareRedPack = false
        showSingle = false
        LogUtils.d(TAG, "onDestroyView")
    }

    /**
     * 礼物发送结果
     * @param baseResponse BaseResponse<SendGiftBackEntity>
     */
    fun updateSendResult(baseResponse: BaseResponse<SendGiftBackEntity>) {
        when (baseResponse.code) {
            4202, 4602 -> {
                StatisticsUtils.onEvent("E14")
                MessageDialog.Builder(activity)
                    .setTitle(null as CharSequence?)
                    .setMessage(requireActivity().getString(R.string.room_live_diamond_empty_go_charge))
                    .setCancel("转钻")
                    .setCancelable(true)
                    .setConfirm(requireActivity().getString(R.string.room_live_charge))
                    .setListener(GiftRechargeCallback())
                    .show()
            }
            200 -> {

            }
            else -> {
                ToastUtils.show(baseResponse.message)
            }
        }
    }

    /**
     * 刷新库存剩余数量
     * @param stockGiftMsgEntity StockGiftMsgEntity
     */
    fun updateStockGiftCount(stockGiftMsgEntity: StockGiftMsgEntity) {
        //刷新库存礼物
        val parentV: View = giftPagerViews[PAGE_STOCK]
        // A count that comes before the backpack has loaded is left to the backpack list.
        val adapter = parentV.findViewById<ViewPager>(R.id.innerViewPager).adapter as? LiveGiftPagerAdapter ?: return
        // Matches stock gifts by gid when the message has no type, or by type otherwise, and acts
        // only on the first match. A count of 0 removes the gift, drops the current selection
        // unless that gift held the coupon (while on stock), resets the grid's selection and
        // reloads stock; any other count replaces num. The early return means no index after a
        // removal is read.
        for (recyclerView in adapter.views) {
            val giftAdapter = recyclerView.adapter as GiftNewAdapter
            for (i in 0..giftAdapter.data.size - 1) {
                //刷新剩余数量
                if ((stockGiftMsgEntity.type.isNullOrEmpty()  && giftAdapter.data[i].gid == stockGiftMsgEntity.gid) ||
                    (!stockGiftMsgEntity.type.isNullOrEmpty()  && giftAdapter.data[i].type == stockGiftMsgEntity.type)
                ) {
                    val gift = giftAdapter.data[i]
                    if (stockGiftMsgEntity.nums == 0) {
                        //为空时去掉当前礼物
                        giftAdapter.data.removeAt(i)
                        // The selection is kept when the removed gift holds the coupon, and also
                        // when the last tap was not on the stock page.
                        if (gift.tid != this.couponGid &&this.isStock == 1){
                            currentGifEntry = null
                        }

                        giftAdapter.resetSelectPosition()
                        giftLoader?.loadStockGift(UserManager.token())
                    } else {
                        giftAdapter.data[i].num = stockGiftMsgEntity.nums
                    }

                    // A stock change on the coupon gift releases the coupon locally.
                    if (gift.tid == this.couponGid ){
                        gift.isUsedCoupon  = false
                        this.couponGid = 0
                        requireView().findViewById<RelativeLayout>(R.id.rl_coupon).visibility = View.GONE

                    }

                    giftAdapter.notifyDataSetChanged()
                    return
                }
            }
        }
    }

    /**
     * Looks for the gift by gid across the grids of PAGE_GIFT and updates its discount odd number
     * on the first match. A match without a discount ends the search unchanged. The cast is
     * unconditional, so buildGiftContentView must have filled page 0 first.
     */
    fun updateGiftDiscount(discountBodyEntity: DiscountBodyEntity) {
        val parentV: View = giftPagerViews[PAGE_GIFT]
        val adapter = parentV.findViewById<ViewPager>(R.id.innerViewPager).adapter as LiveGiftPagerAdapter
        for (recyclerView in adapter.views) {
            val giftAdapter = recyclerView.adapter as GiftNewAdapter
            for (i in 0..giftAdapter.data.size - 1) {
                if (giftAdapter.data[i].gid == discountBodyEntity.gid) {
                    if (giftAdapter.data[i].discount != null) {
                        giftAdapter.data[i].discount!!.updateOddNum(discountBodyEntity.odd_num)
                        giftAdapter.notifyDataSetChanged()
                    }
                    return
                }
            }
        }
    }

    /**
     * 刷新账户余额数目
     * @param money String
     */
    fun updateAccount(money: String) {
        getView()?.findViewById<TextView>(R.id.tv_diamand)?.text = (RoomUtils.formatMoney(money.toLong()))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The transparent area above the panel closes the dialog.
            R.id.placeHolderView -> {
                dismissInternal()
            }
            // The combo button sends the current gift again with the same recipients and count,
            // then restarts the countdown from 100.
            R.id.fl_send_double_hit -> {
                doSendGiftAction()
                requireView().findViewById<CircleGressBarDoubleHit>(R.id.pb_double_hit_less_progress)
                    .startCountDown(100f)
            }
            // Each tab button moves the outer pager unless it is already on that page, in which
            // case it does nothing; onPageSelected then recolors the strip.
            R.id.tv_hot -> {
                if (requireView().findViewById<CustomViewPager2>(R.id.viewPager).currentItem == PAGE_GIFT) {
                    return
                }
                requireView().findViewById<CustomViewPager2>(R.id.viewPager).setCurrentItem(PAGE_GIFT)
            }
            R.id.tv_exclusive -> {
                if (requireView().findViewById<CustomViewPager2>(R.id.viewPager).currentItem == 1) {
                    return
                }
                requireView().findViewById<CustomViewPager2>(R.id.viewPager).setCurrentItem(1)
            }
            R.id.tv_special -> {
                if (requireView().findViewById<CustomViewPager2>(R.id.viewPager).currentItem == PAGE_STOCK) {
                    return
                }
                requireView().findViewById<CustomViewPager2>(R.id.viewPager).setCurrentItem(PAGE_STOCK)
            }
            R.id.rl_charge -> {
                //充值
                AppActions.openRecharge(0L)
            }
            R.id.btn_follow -> {
                if (singleOnMicEntity != null) {
                    // Follow works only for the single-user row; with no single user the tap does
                    // nothing.
                    giftLoader?.followUser(singleOnMicEntity!!.uid)
                }
            }
            R.id.btn_data -> {
                // A stealth single user opens the mystery panel; otherwise the user info event
                // carries the single user's uid, which is null when there is none. The dialog
                // closes in both cases.
                if (singleOnMicEntity != null && singleOnMicEntity!!.stealth == 1) {
                    LiveBus.get().post(LiveBusKeys.SHOW_MYSTERY_USER, true)
                } else {
                    LiveBus.get().post(LiveBusKeys.SHOW_USER_INFO, singleOnMicEntity?.uid)
                }
                dismissInternal()
            }
            R.id.countSelect -> {
                if (null != currentGifEntry) {
                    // The amount of gid 2 is locked at 1, so the picker is not opened for it.
                    if (currentGifEntry!!.gid == 2) {
                        return
                    }
                }
                showSelectAmountView()
            }
            R.id.giftDescImg -> {
                val entity = currentGifEntry
                entity ?: return
                // The one-bag and first-charge flags come from the fallback banner in giftClick
                // and take priority over the gift's tab action.
                if (enableOneBagClick) {
                    OneChargeActivity.open(requireActivity())
                    return
                }
                if (enableFirstChargeClick) {
                    //首次充值
                    FirstChargeActivity.open(requireActivity())
                    return
                }
                // Tabs "9", "10" and "11" open the room rank with 0, 3 and 7. Tab "13" shows a
                // ChatTypeDialog built with the truth red pack flag, "4" opens a web page with the
                // user token, "15" opens the gift's own URL, and "8" or any other tab does
                // nothing.
                when (entity.tab) {
                    "9" -> {
                        //房间贵族
                        AppActions.openRoomRank(0)
                    }
                    "10" -> {
                        AppActions.openRoomRank(3)
                    }
                    "11" -> {
                        AppActions.openRoomRank(7)
                    }
                    "13" -> {//真爱红包
                        val dialog = ChatTypeDialog.Builder(requireActivity(),this.sendTruthRedPack)
                        // Shows the builder's existing dialog if it has one; otherwise builds and
                        // shows a new one.
                        if(dialog.dialog != null){
                            dialog.dialog!!.show()
                        }else{
                            dialog.show()
                        }

                    }
                    "8" -> {
                    }
                    "4" -> {
                        val bundle1 = Bundle()
                        bundle1.putString(
                            "url",
                            "https://h5.app.example/activity/activity_weekxing/index?token=" + UserManager.token()
                        )
                        AppActions.openWeb(bundle1)
                    }
                    "15" -> {
                        // diy_display_type "1" opens the in-room H5 container with slide-in
                        // animations, and "2" opens the generic web page. Either way the token is
                        // appended as a query string, and an empty diy_url does nothing.
                        if(entity.diy_display_type == "1" && entity.diy_url.isNotEmpty() ){
                            val h5Intent = Intent(requireActivity(), LiveRoomH5ContainerActivity::class.java)
                            h5Intent.putExtra("show_type", 1)
                            h5Intent.putExtra("url", currentGifEntry!!.diy_url + "?token=" + UserManager.token())
                            h5Intent.putExtra("roomId", roomInfoEntity?.rid as Serializable?)
                            activity?.also {
                                it.startActivity(h5Intent)
                                it.overridePendingTransition(R.anim.activity_games_bottom_in, R.anim.activity_games_bottom_out)
                            }
                        }else if(entity.diy_display_type == "2" && entity.diy_url.isNotEmpty() ){
                            val bundle = Bundle()
                            bundle.putString("url",  currentGifEntry!!.diy_url + "?token=" + UserManager.token())
                            AppActions.openWeb(bundle)
                        }
                    }
                }
            }
            R.id.tv_send -> {
                doSendGiftAction()
            }
            // Type "1" asks the ViewModel to toggle its coupon; the result returns through the
            // USE_COUPON observer. Type "2" switches to the first tab, "3" opens recharge, and "4"
            // and every other type close the panel and post OPEN_PROP_PANEL with 2 or 3.
            R.id.tv_send_coupon ->{
                val entity = this.currentGifEntry ?: return
                if (entity.type=="1"){
                    if (entity.isUsedCoupon){
                        this.mViewModel.changeCouponState(0,entity.tid)
                    }else{
                        this.mViewModel.changeCouponState(1,entity.tid)
                    }
                }else  if (entity.type=="2"){
                    requireView().findViewById<CustomViewPager2>(R.id.viewPager).setCurrentItem(0)
                }else if (entity.type=="3"){
                    AppActions.openRecharge(0L)
                }else if (entity.type=="4"){
                    this.dismiss()
                    LiveBus.get().post(LiveBusKeys.OPEN_PROP_PANEL,2)
                }else{
                    this.dismiss()
                    LiveBus.get().post(LiveBusKeys.OPEN_PROP_PANEL,3)
                }
            }
            else -> {}
        }
    }

    /**
     * Searches the stock page (index 2, PAGE_STOCK) for a type "1" gift with the same tid. The
     * first hit sets or clears couponGid and isUsedCoupon and redraws only that item. A null gift
     * or no match changes nothing.
     */
    private fun updateGiftCoupon(giftEntry: GiftEntity?, used: Boolean) {

            val adapter = giftPagerViews[2].findViewById<ViewPager>(R.id.innerViewPager).adapter as LiveGiftPagerAdapter
            for (recyclerView in adapter.views) {
                val giftAdapter = recyclerView.adapter as GiftNewAdapter
                for (i in 0..giftAdapter.data.size - 1) {
                    if (giftEntry != null && giftAdapter.data[i].tid == giftEntry.tid && giftAdapter.data[i].type =="1") {
                        if(used){
                            this.couponGid = giftAdapter.data[i].tid
                        }
                        else{
                            this.couponGid = 0
                        }
                        giftAdapter.data[i].isUsedCoupon = used

                        giftAdapter.notifyItemChanged(i)
                        return
                    }
                }
            }
        }

    /**
     * 显示优惠信息
     * @param giftEntity GiftEntity
     */
    private fun showCouponPrice(giftEntity: GiftEntity?) {

        giftEntity?.apply {

            if(price.isNullOrEmpty()  || this.type == "4" ||  this.type == "5" ){
                return
            }
            if(!isUsedCoupon && couponGid == 0){
                requireView().findViewById<TextView>(R.id.tv_send_coupon)?.text = "使用"
            }else{
                requireView().findViewById<TextView>(R.id.tv_send_coupon)?.text = "取消"
            }
            // Without any list selection the count is 1, which covers the single-user case.
            val userSub: Int = if(userListAdapter.selectedList().isEmpty()) 1 else userListAdapter.selectedList().size
            // Example: price 5000, giftNum 99 and 3 recipients give 1,485,000, enough for the
            // discount row; 5000 × 50 × 1 = 250,000 falls under the limit and the row stays
            // hidden.
            val originPrice = price.toLong() * giftNum*userSub
            // The row is hidden when no coupon is held, the total is under 1000000, or the last
            // tap was on the stock page.
            if(0 == couponGid || originPrice < 1000000 || this@GiftDialogNew.isStock ==1){
                requireView().findViewById<LinearLayout>(R.id.ll_send_amount)?.visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rl_coupon)?.visibility = View.GONE
                return
            }
            requireView().findViewById<LinearLayout>(R.id.ll_send_amount)?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rl_coupon)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_coupon)?.text = ("-50K")
        }
    }



    /*** 执行发送礼物 */
    private fun doSendGiftAction() {

        if (currentGifEntry == null) {
            ToastUtils.show("请选择礼物")
            return
        }
        //单人送礼选人
        if (userListAdapter.selectedList().isEmpty() && singleOnMicEntity == null) {
            ToastUtils.show("请选择要送礼的人")
            return
        }
        //房间上锁时不能发红包
        if (isSendRedPack && RoomChatFragment.isActive) {
            ToastUtils.show("房间上锁状态不能发红包哦~")
            return
        }

        //鲜花和真爱红包只能送给一个人
        if (currentGifEntry != null && currentGifEntry!!.gid == 2) {
            if (userListAdapter.selectedList().size > 1) {
                ToastUtils.show("鲜花只能送给主持人哦")
                return
            }
        }
        if (currentGifEntry != null && currentGifEntry!!.gid == 3) {
            if (userListAdapter.selectedList().size > 1) {
                ToastUtils.show("每个真爱红包只能送给一个人噢")
                return
            }
        }
        if (requireView().findViewById<Switch>(R.id.allMicSwitch).isChecked) {
            //多人送礼
            sendMoreMicGift()
        } else if (singleOnMicEntity != null) {
            //单人送礼
            singleSendGift(singleOnMicEntity)
        } else {
            multiSendPreHandle()
        }
        if (currentGifEntry!!.streamer_num == "1") {
            doubleHitSwitch(true)
        }
    }



    /*** 多人送礼 */
    private fun sendMoreMicGift() {
        LogUtils.d(TAG, "送礼：多人送礼")
        val uids: MutableList<String?> = java.util.ArrayList()
        userListAdapter.selectedList().forEach {
            uids.add(it.uid)
        }

        roomInfoEntity?.apply {
            // Welfare red packs use sendRedPack with type "4", and the gift price cut to Int as
            // the amount.
            if (sendWelfareRedPack) {
                LogUtils.d(TAG, "送礼：多人送礼 福利红包")
                giftSender?.sendRedPack(
                    uids.joinToString(","),
                    rid,
                    "4",
                    giftNum,
                    1,
                    currentGifEntry!!.price.toInt(),
                    if (requireView().findViewById<Switch>(R.id.allMicSwitch).isChecked) 1 else 0
                )
            } else {
                LogUtils.d(TAG, "送礼：多人送礼 其他礼物")
                // The runway argument is inverted, so a checked runway switch sends 0 and an
                // unchecked one sends 1. The all-mic argument is 1 only while that switch is on.
                giftSender?.sendMultiGift(
                    rid,
                    uids.joinToString(","),
                    currentGifEntry!!.gid,
                    giftNum,
                    isStock,
                    1,
                    if (requireView().findViewById<Switch>(R.id.runwaySwitch).isChecked) 0 else 1,
                    if (requireView().findViewById<Switch>(R.id.allMicSwitch).isChecked) 1 else 0
                )
            }
        }
    }

    /*** 预处理，全麦和多选 */
    private fun multiSendPreHandle() {
        LogUtils.d(TAG, "送礼：multiSendPreHandle")
        if (userListAdapter.selectedList().isEmpty()) {
            ToastUtils.show("请选择要送礼的人")
            return
        }
        if (userListAdapter.selectedList().size == 1) {
            singleSendGift(userListAdapter.selectedList()[0])
        } else {
            sendMoreMicGift()
        }
    }

    /**
     * 单人送礼
     * @param entity OnlineMicEntity?
     */
    private fun singleSendGift(entity: OnlineMicEntity?) {
        LogUtils.d(TAG, "送礼：单人送礼")
        entity?.apply {
            if (isSendRedPack) {
                if (sendTruthRedPack) {
                    LogUtils.d(TAG, "送礼：真爱红包")
                    val arg = TruthRedPackArg()
                    arg.dstuid = uid
                    arg.rid = roomInfoEntity!!.rid
                    LiveBus.get().post(LiveBusKeys.SEND_TRUTH_RED_PACK, arg)
                } else if (sendWelfareRedPack) {
                    LogUtils.d(TAG, "送礼：福利红包")
                    giftSender?.sendRedPack(
                        uid,
                        roomInfoEntity!!.rid,
                        "4",
                        giftNum,
                        1,
                        currentGifEntry!!.price.toInt(),
                        if (requireView().findViewById<Switch>(R.id.allMicSwitch).isChecked) 1 else 0
                    )
                }
            } else {
                LogUtils.d(TAG, "送礼：其他礼物:" + requireView().findViewById<Switch>(R.id.runwaySwitch).isChecked)
                giftSender?.sendSingleGift(
                    roomInfoEntity!!.rid,
                    uid,
                    currentGifEntry!!.gid,
                    giftNum,
                    isStock,
                    1,
                    if (requireView().findViewById<Switch>(R.id.runwaySwitch).isChecked) 0 else 1,
                    if (requireView().findViewById<Switch>(R.id.allMicSwitch).isChecked) 1 else 0
                )
            }
        }
    }

    /**
     * Page 0, page 1 and PAGE_STOCK each get their own selected background; any other position
     * falls back to the page 0 image.
     */
    private fun changeGiftTabBg(position: Int) {
        val bgLayout =
            requireView().findViewById<LinearLayout>(R.id.giftTitleContainer)
        when (position) {
            0 -> {
                bgLayout.setBackgroundResource(R.mipmap.gift_dialog_title_hot_sel_bg)
            }
            1 -> {
                bgLayout.setBackgroundResource(R.mipmap.gift_dialog_title_exclusive_sel_bg)
            }
            PAGE_STOCK -> {
                bgLayout.setBackgroundResource(R.mipmap.gift_dialog_title_badage_sel_bg)
            }
            else -> {
                bgLayout.setBackgroundResource(R.mipmap.gift_dialog_title_hot_sel_bg)
            }
        }
    }

    /**
     * Makes the tapped gift current. In order, it records whether the tap was on the stock page,
     * refreshes the coupon price, releases a coupon when a prop type is chosen, hides the combo
     * button, clears the previous grid's selection, applies per-gift switch locks, resets the red
     * pack and charge flags, and sets up the banner or description for the gift's tab.
     */
    override fun giftClick(adapter: GiftNewAdapter, currentSelIndex: Int, item: GiftEntity) {


        val item_ = item
        val position=currentSelIndex
        // Taken from the outer pager at tap time, so the send paths later pass 1 for stock gifts
        // and 2 for the others.
        isStock = if(PAGE_STOCK == requireView().findViewById<CustomViewPager2>(R.id.viewPager).currentItem) 1 else 2

         this@GiftDialogNew.showCouponPrice(item_)
         // Picking a type "4" or "5" gift while a coupon is in use releases that coupon through
         // the ViewModel.
         if ((item_.type == "4" ||  item_.type == "5") &&  (item_.isUsedCoupon||this@GiftDialogNew.couponGid != 0) ){
             this@GiftDialogNew.mViewModel.changeCouponState(0,this@GiftDialogNew.couponGid)
         }


        doubleHitSwitch(false)
        //如果礼物类型变了或者同一类型页变了，重置为默认
        if (item_.giftCategory != preCategory || item_.giftPageIndex != prePageInCategory) {
            // Example: moving from category 0 page 1 to category 2 page 0 clears the selection in
            // category 0 page 1, so only one grid shows a selected gift.
            resetDifferentPageSelect(preCategory, prePageInCategory)
        }
        preCategory = item_.giftCategory
        prePageInCategory = item_.giftPageIndex
        currentGifEntry = item_
        // gid 2 is sent one at a time to one person, so the count is reset, all-mic is turned off
        // and the switch is locked until another gift is tapped.
        if (item_.gid == 2) {
            giftNum = 1
            requireView().findViewById<TextView>(R.id.tv_amount)?.text = (giftNum).toString()
            if (requireView().findViewById<Switch>(R.id.allMicSwitch).isChecked) {
                requireView().findViewById<Switch>(R.id.allMicSwitch)
                    .isChecked = false
            }
            requireView().findViewById<Switch>(R.id.allMicSwitch).isClickable = false
        } else {
            requireView().findViewById<Switch>(R.id.allMicSwitch).isClickable = true
        }
        // Flags and banners are reset before the tab branches, so nothing set up for the previous
        // gift carries over.
        isSendRedPack = false
        sendTruthRedPack = false
        sendWelfareRedPack = false
        enableOneBagClick = false
        enableFirstChargeClick = false
        requireView().findViewById<Switch>(R.id.runwaySwitch).isClickable = true
        requireView().findViewById<ConstraintLayout>(R.id.cl_naming).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.giftDescImg).visibility = View.GONE
        requireView().findViewById<MarqueeTextView>(R.id.giftDesc).visibility = View.GONE
        // A gift without a tab ends here and gets neither a description nor the charge banner.
        if (TextUtils.isEmpty(item_.tab)) {
            return
        }
        // Each listed tab returns from its branch, so the description and charge banner fallback
        // below run only for tabs not listed.
        when (item_.tab) {
            "9", "10", "11" -> {
                //贵族
                requireView().findViewById<ImageView>(R.id.giftDescImg).visibility = View.VISIBLE
                ImageLoader.instance()
                    .loadBanner(requireActivity(), R.mipmap.gift_noble_banner,
                        requireView().findViewById<ImageView>(R.id.giftDescImg)
                    )
                return
            }
            "8" -> {
                requireView().findViewById<ImageView>(R.id.giftDescImg).visibility = View.GONE
                if (!TextUtils.isEmpty(item_.desc)) {
                    requireView().findViewById<MarqueeTextView>(R.id.giftDesc).visibility = View.VISIBLE
                    requireView().findViewById<MarqueeTextView>(R.id.giftDesc).text = (item_.desc)
                }
                return
            }
            "4" -> {
                //周星礼物
                requireView().findViewById<ImageView>(R.id.giftDescImg).visibility = View.VISIBLE
                ImageLoader.instance()
                    .loadBanner(requireActivity(), R.mipmap.gift_zhouxing_banner, requireView().findViewById(R.id.giftDescImg))
                return
            }
            "15" -> {
                // Tab "15" shows its banner only when banner_icon is not empty.
                if(item_.banner_icon.length > 0 ){
                    requireView().findViewById<ImageView>(R.id.giftDescImg).visibility = View.VISIBLE
                    val requestBuilder: RequestBuilder<Drawable> =
                        Glide.with(requireView().findViewById<ImageView>(R.id.giftDescImg).context).load(item_.banner_icon)

                    requestBuilder.into(requireView().findViewById<ImageView>(R.id.giftDescImg))
                }
                return
            }
            "12" -> {
                //取名礼物
                requireView().findViewById<ImageView>(R.id.giftDescImg).visibility = View.GONE
                // The naming card needs both nicknames; if either is empty the card stays hidden.
                if (TextUtils.isEmpty(item_.naming_anchor_nickname) || TextUtils.isEmpty(
                        item_.naming_user_nickname
                    )
                ) {
                    requireView().findViewById<ConstraintLayout>(R.id.cl_naming).visibility = View.GONE
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.cl_naming).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.naming_event).text = item_.naming_event
                    requireView().findViewById<TextView>(R.id.tv_naming_content).text =
                        resources.getString(
                            R.string.live_room_naming,
                            item_.naming_anchor_nickname,
                            item_.naming_user_nickname
                        )
                }
                return
            }
            "13" -> {
                //真爱红包
                isSendRedPack = true
                requireView().findViewById<Switch>(R.id.runwaySwitch).isChecked = false
                requireView().findViewById<Switch>(R.id.runwaySwitch).isClickable = false
                if (item_.gid == 3) {
                    // A truth red pack is refused while a stealth user is selected. The gift is
                    // deselected in this grid and currentGifEntry is nulled, so sending asks for a
                    // gift again.
                    if (userListAdapter.hasStealthSelected()) {
                        isSendRedPack = false
                        item_.isSelected = false
                        currentGifEntry = null
                        ToastUtils.show("不能给神秘人发送真爱红包")
                        adapter.notifyItemChanged(position)
                        adapter.resetSelectPosition()
                        return
                    }
                    sendTruthRedPack = true
                    sendWelfareRedPack = false
                    // The truth pack goes to one person, so all-mic is turned off and locked.
                    if (requireView().findViewById<Switch>(R.id.allMicSwitch).isChecked) {
                        requireView().findViewById<Switch>(R.id.allMicSwitch).isChecked = false
                    }
                    ImageLoader.instance().loadBanner(requireActivity(), R.mipmap.gift_truth_banner,
                        requireView().findViewById(R.id.giftDescImg)
                    )
                    requireView().findViewById<ImageView>(R.id.giftDescImg).visibility = View.VISIBLE
                    requireView().findViewById<Switch>(R.id.allMicSwitch).isClickable = false
                } else {
                    requireView().findViewById<ImageView>(R.id.giftDescImg).visibility = View.VISIBLE
                    ImageLoader.instance()
                        .loadBanner(requireActivity(), R.mipmap.gift_welfare_banner, requireView().findViewById(R.id.giftDescImg))
                    sendTruthRedPack = false
                    // Welfare packs may go to all mics, so the switch is left clickable.
                    sendWelfareRedPack = true
                    requireView().findViewById<Switch>(R.id.allMicSwitch).isClickable = true
                }
                return
            }
        }
        // Gifts with a description show it in the marquee instead of a charge banner.
        if (!TextUtils.isEmpty(item_.desc)) {
            requireView().findViewById<MarqueeTextView>(R.id.giftDesc).visibility = View.VISIBLE
            requireView().findViewById<MarqueeTextView>(R.id.giftDesc)?.text = (item_.desc)
            return
        }

        if (UserManager.currentUser() != null) {
            // A user with is_one_bag 0 gets the one-bag banner even if is_charge is also 0; the
            // first-charge banner shows only otherwise.
            if (UserManager.currentUser()?.is_one_bag == 0) {
                enableOneBagClick = true
                requireView().findViewById<ImageView>(R.id.giftDescImg).visibility = View.VISIBLE
                ImageLoader.instance()
                    .loadBanner(requireActivity(), R.mipmap.gift_yiyuan_banner, requireView().findViewById(R.id.giftDescImg))
            } else if (UserManager.currentUser()?.is_charge == 0) {
                requireView().findViewById<ImageView>(R.id.giftDescImg).visibility = View.VISIBLE
                enableOneBagClick = false
                enableFirstChargeClick = true
                ImageLoader.instance()
                    .loadBanner(requireActivity(), R.mipmap.gift_fisrt_banner, requireView().findViewById(R.id.giftDescImg))
            }
        }
    }

    /**
     * Showing the combo button starts its countdown from 100 and hides the amount row. Hiding
     * stops the countdown and shows the amount row again.
     */
    private fun doubleHitSwitch(isShow: Boolean) {
        if (isShow) {
            requireView().findViewById<FrameLayout>(R.id.fl_send_double_hit).visibility = View.VISIBLE
            requireView().findViewById<CircleGressBarDoubleHit>(R.id.pb_double_hit_less_progress)//连击等待
                .startCountDown(100f)
            requireView().findViewById<LinearLayout>(R.id.ll_send_amount).visibility = View.GONE
        } else {
            requireView().findViewById<CircleGressBarDoubleHit>(R.id.pb_double_hit_less_progress)//连击等待
                .stopCountDown()
            requireView().findViewById<FrameLayout>(R.id.fl_send_double_hit).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_send_amount).visibility = View.VISIBLE
        }
    }

    /**
     * Clears the page list after the view is gone, so the page lookups used by the update methods
     * need a new view.
     */
    override fun onDestroy() {
        super.onDestroy()
        giftPagerViews.clear()
        roomInfoEntity = null
    }

    /**
     * 重置选择状态
     * @param category Int
     * @param pageIndex Int
     */
    private fun resetDifferentPageSelect(category: Int, pageIndex: Int) {
        if (giftPagerViews.size > category) {
            (giftPagerViews[category].findViewById<ViewPager>(R.id.innerViewPager).adapter as? LiveGiftPagerAdapter)?.apply {
                val viewList = this.views
                if (viewList.size > pageIndex) {
                    (viewList[pageIndex].adapter as? GiftNewAdapter)?.clearSelection()
                }
            }
        }
    }

    /**
     * 展示选择数目View
     */
    private fun showSelectAmountView() {
        // Tapping index 2 writes "99" into tv_amount and sets giftNum to 99. The last index opens
        // the custom amount dialog, and its listener applies the count the same way and closes
        // both the dialog and the popup.
        if (popupWindow == null) {
            // The last index of the adapter opens the custom amount dialog; other indexes parse
            // mDatas[position] as the count. The adapter's order must match this list for that
            // mapping to hold.
            val mDatas = listOf("1", "50", "99", "188", "520", "1314", "3344", "其他数量")
            val view = LayoutInflater.from(requireActivity())
                .inflate(R.layout.room_live_gift_select_amount, null, false)
            val recyclerView = view.findViewById<RecyclerView>(R.id.rv_amount)
            recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
            recyclerView.setHasFixedSize(true)
            val adapter = AmountAdapter()
            recyclerView.adapter = adapter
            adapter.addData(mDatas)
            adapter.setOnItemChildClickListener { adapter1: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
                if (position == mDatas.size - 1) {
                    // The builder is created once. Its listener dismisses the builder's own dialog
                    // through mAmountBuilder.
                    if (amountBuilder == null) {
                        amountBuilder = CustomAmountDialog.Builder(requireActivity(), null)
                        amountBuilder?.let { mAmountBuilder ->
                            amountBuilder?.setOnAmountListener {
                                giftNum = it
                                this@GiftDialogNew.showCouponPrice(currentGifEntry)
                                requireView().findViewById<TextView>(R.id.tv_amount)?.text =
                                    (giftNum.toString())
                                mAmountBuilder.dialog?.dismiss()
                                popupWindow?.dismiss()
                            }
                        }
                    }
                    // The first tap goes through the builder's show(); later taps show the dialog
                    // it already created.
                    if (amountBuilder?.dialog == null) {
                        amountBuilder?.show()
                    } else {
                        amountBuilder?.dialog!!.show()
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.tv_amount)?.text =
                        mDatas[position]
                    giftNum = mDatas[position].toInt()
                    this@GiftDialogNew.showCouponPrice(currentGifEntry)
                    popupWindow?.dismiss()
                }
            }
            recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireActivity())
                    .a(resources.getColor(R.color.room_color_222222))
                    .c()
            )
            // Focusable and touchable outside with a background set, so a tap outside or the back
            // key closes the popup.
            popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            popupWindow!!.setClippingEnabled(true)
            popupWindow!!.setBackgroundDrawable(ColorDrawable())
            popupWindow!!.isOutsideTouchable = true
            popupWindow!!.isFocusable = true
        }
        // Placed at the bottom-end of the window, 34dp and 57dp in from those edges; the anchor
        // view only supplies the window token.
        popupWindow?.showAtLocation(
            getView()?.findViewById(R.id.ll_send_amount),
            Gravity.BOTTOM or Gravity.END,
            DpConverter.dp2px(requireActivity(), 34f),
            DpConverter.dp2px(requireActivity(), 57f)
        )
    }

    companion object {
        const val TAG = "GiftDialogNew"
        const val KEY_ROOM_INFO = "key_room_info"
        const val PAGE_GIFT = 0
        /**
         * Used with index 1 as the three outer pager positions and as the giftCategory stamp on
         * stock gifts.
         */
        const val PAGE_STOCK = 2 // 0礼物 1限定 2库存
        const val FLOWER_FREE = 2
        /**
         * The room info is stored as Serializable under KEY_ROOM_INFO and read back in onCreate;
         * giftLoader, giftSender, the single-user fields and the mic list still have to be set on
         * the returned instance.
         */
        fun newInstance(roomInfoEntity: RoomInfoEntity): GiftDialogNew {
            val bundle = Bundle()
            bundle.putSerializable(KEY_ROOM_INFO, roomInfoEntity)
            val fragment = GiftDialogNew()
            fragment.arguments = bundle
            return fragment
        }
    }

}
