/*
 * Shows a bottom-anchored dialog where the user picks a gift and sends it to one or more users on
 * the room's mic. Three category pages each hold an inner pager of four-column grids with up to
 * eight gifts per grid. Lists arrive from giftLoader through build and updateStockGift, and sends
 * go out through giftSender. Tapping a gift runs giftClick, which sets currentGifEntry,
 * sendCategory, the red-pack flags and the banner. The send button runs doSendGiftAction, which
 * picks a single or multi send from the all-mic switch, singleOnMicEntity and the adapter's
 * selection. The applied coupon is kept in couponGid, which LiveBus observers, updateGiftCoupon,
 * showCouponPrice and updateStockGiftCount share, and which is released again on dismiss and view
 * destruction.
 */
package com.lanlanex.ubchat.liveroom.ui.gift

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.base.BaseDialog
import com.lanlanex.ubchat.common.base.UserManager
import com.lanlanex.ubchat.common.image.loader.ImageLoader
import com.lanlanex.ubchat.common.data.model.BaseResponse
import com.lanlanex.ubchat.common.data.model.FollowStateEntity
import com.lanlanex.ubchat.common.dialog.MessageDialog
import com.lanlanex.ubchat.common.utils.action.AppActions
import com.lanlanex.ubchat.common.utils.LogUtils
import com.lanlanex.ubchat.common.utils.ScreenUtils
import com.lanlanex.ubchat.common.utils.ToastUtils
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils
import com.lanlanex.ubchat.liveroom.R
import com.lanlanex.ubchat.liveroom.data.model.GiftEntity
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity
import com.lanlanex.ubchat.liveroom.data.model.SendGiftBackEntity
import com.lanlanex.ubchat.liveroom.data.model.TruthRedPackArg
import com.lanlanex.ubchat.liveroom.data.model.UseCouponEntity
import com.lanlanex.ubchat.liveroom.data.model.chat.DiscountBodyEntity
import com.lanlanex.ubchat.liveroom.data.model.chat.StockGiftMsgEntity
import com.lanlanex.ubchat.liveroom.ui.FirstChargeActivity
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager
import com.lanlanex.ubchat.liveroom.ui.OneChargeActivity
import com.lanlanex.ubchat.liveroom.ui.RoomChatFragment
import com.lanlanex.ubchat.liveroom.ui.redpack.TruthBannerDialog
import com.lanlanex.ubchat.liveroom.ui.adapter.GiftMicUserAdapter
import com.lanlanex.ubchat.liveroom.ui.adapter.GiftNewAdapter
import com.lanlanex.ubchat.liveroom.ui.adapter.GiftPagerAdapter
import com.lanlanex.ubchat.liveroom.ui.game.LiveRoomH5ContainerActivity
import com.lanlanex.ubchat.liveroom.util.LiveBusKeys
import com.lanlanex.ubchat.liveroom.util.NumberFormatter
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel
import com.lanlanex.ubchat.liveroom.widget.CircleGressBarDoubleHit
import com.lanlanex.ubchat.liveroom.widget.CustomViewPager2
import com.lanlanex.ubchat.liveroom.widget.MarqueeTextView
import com.lanlanex.ubchat.liveroom.widget.indicator.CirclePageIndicator

import java.util.ArrayList

/**
 * 新礼物弹窗
 */
@Deprecated("未使用废弃")
class GiftDialogNew : NoLeakDialogFragment(),View.OnClickListener ,GiftNewAdapter.GiftClickListener {
    /**
     * Host-supplied loader for gift lists and follow state. Every call goes through ?., so a null
     * loader skips the request silently. Results come back through build, updateStockGift,
     * updateFollowState and updateFollowResult. It must be set before onViewCreated, because
     * initDataIfNeed uses it there.
     */
    var giftLoader: GiftLoader?=null
    /**
     * Host-supplied sender used by singleSendGift and sendMoreMicGift. When it is null, those
     * paths issue no request. The truth red pack is the exception: it is posted on LiveBus
     * instead.
     */
    var giftSender: GiftSender ?=null

    /**
     * Wraps the three inflated category pages created in initGiftPager.
     */
    private lateinit var giftPagerAdapter: GiftPagerAdapter
    /**
     * Read from the fragment arguments in onCreate. Its rid is passed with every send, and
     * sendMoreMicGift returns without sending when this is null.
     */
    private var roomInfoEntity: RoomInfoEntity?=null     // 当前房间信息
    /**
     * Set by giftClick and read by nearly every handler. It is cleared in three places: when the
     * stock item it points at runs out (outside the coupon case), when a truth red pack is refused
     * for a stealth user, and in onDestroyView. Handlers that need it return early or do nothing
     * while it is null.
     */
    private var currentGifEntry: GiftEntity? = null    // 当前选中的礼物
    // 是否已经加载了库存礼物
    private var hasLoadStockGift: Boolean = false
    /**
     * Guards a one-time flower-list reload on the first visit to RoomGiftDialog.PAGE_FLOWER. It is
     * separate from hasLoadStockGift so the two page triggers do not block each other.
     */
    private var hasLoadStockGift1: Boolean = false
    /**
     * tid of the stock coupon currently applied, where 0 means none. Only updateGiftCoupon sets it
     * to a non-zero value. It is reset to 0 when the coupon's stock item reports a count, and on
     * dismiss or view destruction, which also tell the view model to release it.
     */
    private var couponGid: Int = 0//当前使用的优惠券id
    /**
     * Scoped to this fragment through ViewModelProvider(this). Used here only for useCoupon(flag,
     * tid), where 1 applies a coupon and 0 releases it.
     */
    private lateinit var roomViewModel: RoomViewModel
    //发送礼物数量.默认为1
    private var giftNum: Int = 1

    /**
     * When non-null, the dialog targets this single user: doSendGiftAction sends to it directly,
     * and the follow and profile buttons act on its uid. It is cleared in onDestroyView, so the
     * host must set it again before each showing.
     */
    var singleOnMicEntity: OnlineMicEntity? = null
    //是否是单人
    var showSingle:Boolean= false
    /**
     * Created in initMicUser. Its selection list decides the recipients, and the recipient count
     * used in the price check.
     */
    private lateinit var userListAdapter: GiftMicUserAdapter
    /**
     * Category and inner page index of the previously selected gift. giftClick uses them to clear
     * that grid's selection when the new pick lies on another grid.
     */
    private var preCategory = 0
    private var prePageInCategory = 0
    /**
     * Chosen in giftClick from the outer pager: 1 when the pick was made on page index 2 (stock),
     * otherwise 2. It is passed unchanged to sendGift and sendMultiGift.
     */
    private var sendCategory = 2  //发送礼物:1库存，2普通
    /**
     * Created on the first showSelectAmountView call and reused afterwards.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * These three red-pack flags are cleared on every giftClick and set only for tab "13". Exactly
     * one of sendTruthRedPack and sendWelfareRedPack is true whenever isSendRedPack stays true.
     */
    private var isSendRedPack = false    // 当前是否选中的是红包礼物
    private var sendTruthRedPack = false    // 是否是真爱红包

    private var sendWelfareRedPack = false    // 是否是福利红包
    /**
     * Set in giftClick's fallback tab branch. The banner click in onClick checks these before the
     * tab, so one-yuan takes priority over first charge.
     */
    private var enableOneBagClick = false    // 是否进入一元充值页
    private var enableFirstChargeClick = false    // 是否进入首充大礼包页

    private var amountBuilder: CustomAmountDialog.Builder? = null

    // 礼物面板页
    private var giftPagerViews: MutableList<View> = mutableListOf()


    // 送礼界面房间在麦上的人员列表
    private var onlineMicUserList: MutableList<OnlineMicEntity> = mutableListOf()
    /**
     * The view model is scoped to this fragment, so coupon calls made on dismiss still reach the
     * same instance. A missing or wrong-typed argument leaves roomInfoEntity null through the safe
     * cast.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        LogUtils.debug(TAG, "onCreate")
        roomInfoEntity = arguments?.getSerializable(KEY_ROOM_INFO) as? RoomInfoEntity
        roomViewModel = ViewModelProvider(this).get(
            RoomViewModel::class.java
        )
    }

    /**
     * Only inflates the layout. All wiring happens in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.room_live_gift_new_2, container, false)
    }

    /**
     * Order matters. initGiftPager must create the three pages before loads started in
     * initDataIfNeed can return into build. initMicUser creates userListAdapter, which the switch
     * and click listeners from initListener use once the user touches them. initObserver runs
     * last, so LiveBus events find every view in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the cached balance at once, using "0" when there is no user or no money value.
        // Later changes arrive through updateAccount.
        updateAccount(UserManager.getUser()?.money ?: "0")
        initGiftPager()
        initOtherView()
        initListener()
        initMicUser()
        initDataIfNeed()
        initObserver()
    }
    /**
     * Registers three LiveBus observers bound to viewLifecycleOwner, so they stop with the view
     * rather than with the fragment.
     */
    private fun initObserver() {
        //优惠券使用情况
        LiveBus.get()
            .with(LiveBusKeys.EVENT_SHOW_COUPON, Boolean::class.java).observe(
                viewLifecycleOwner
            ) { isSend ->
                if (isSend) {
                    // A true event swaps the amount selector for the coupon button. False swaps
                    // them back.
                    view?.findViewById<LinearLayout>(R.id.ll_send_amount)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.tv_send_coupon)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<LinearLayout>(R.id.ll_send_amount)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.tv_send_coupon)?.visibility = View.GONE
                }

                // Type "1" items show "取消" or "使用" depending on whether the coupon is applied now.
                // Types "2" and "3" always show "使用". Other types leave the label unchanged.
                currentGifEntry?.let {
                    if (it.type == "1") {
                        if (currentGifEntry!!.isUsedCoupon) {
                            view?.findViewById<TextView>(R.id.tv_send_coupon)?.text = "取消"
                        } else {
                            view?.findViewById<TextView>(R.id.tv_send_coupon)?.text = "使用"
                        }
                    } else if (it.type == "2") {

                        view?.findViewById<TextView>(R.id.tv_send_coupon)?.text = "使用"
                    } else if (it.type == "3") {
                        view?.findViewById<TextView>(R.id.tv_send_coupon)?.text = "使用"
                    }
                }
            }
        //使用优惠券事件
        LiveBus.get()
            .with(LiveBusKeys.EVENT_USE_COUPON, UseCouponEntity::class.java).observe(
                viewLifecycleOwner
            ) { useCouponEntity ->
                if (useCouponEntity == null) return@observe
                // Events that arrive while the fragment is detached are only logged, so couponGid
                // and the grid stay unchanged.
                if (isAdded) {
                    LogUtils.debug(TAG, "EVENT_USE_COUPON====>" + useCouponEntity.state)
                    // State 1 marks currentGifEntry's coupon as applied and state 0 marks it
                    // released. Any other state changes nothing.
                    if (useCouponEntity.state == 1) {
                        updateGiftCoupon(currentGifEntry, true)
                        view?.findViewById<TextView>(R.id.tv_send_coupon)?.text = "取消"
                    } else if (useCouponEntity.state == 0) {
                        updateGiftCoupon(currentGifEntry, false)
                        view?.findViewById<TextView>(R.id.tv_send_coupon)?.text = "使用"
                    }
                } else {
                    LogUtils.debug(TAG, "EVENT_USE_COUPON")
                }

            }
        //是否展示道具
        LiveBus.get()
            .with(LiveBusKeys.EVENT_SHOW_PROP, Boolean::class.java).observe(
                viewLifecycleOwner
            ) { isProp ->
                Log.e("dev22","11111")
                // true shows the prop row in place of the switch row, and false does the reverse.
                if (isProp) {
                    view?.findViewById<LinearLayout>(R.id.ll_switch)?.visibility = View.GONE
                    view?.findViewById<LinearLayout>(R.id.ll_prop)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<LinearLayout>(R.id.ll_switch)?.visibility = View.VISIBLE
                    view?.findViewById<LinearLayout>(R.id.ll_prop)?.visibility = View.GONE
                }
                // For type "4" or "5" items this runs after the branch above, so both rows end up
                // hidden whatever the event said.
                currentGifEntry?.let {
                    if (it.type == "4" || it.type == "5") {
                        view?.findViewById<LinearLayout>(R.id.ll_switch)?.visibility = View.GONE
                        view?.findViewById<LinearLayout>(R.id.ll_prop)?.visibility = View.GONE
                    }
                }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Releases an applied coupon when the dialog closes. couponGid is zeroed so onDestroyView does
     * not send a second release.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if(couponGid!=0) {
            roomViewModel.useCoupon(0, couponGid)
            couponGid=0
        }
    }
    /**
     * Applied on every start: full width, content-height window at the bottom, no dim, a
     * transparent background and the bottom slide animation.
     */
    override fun onStart() {
        super.onStart()
        // 去掉黑色透明遮罩
        val window = dialog?.window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.dimAmount = 0.0f
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setWindowAnimations(BaseDialog.DialogStyle.ANIM_BOTTOM)
        window?.setGravity(Gravity.BOTTOM)
    }

    /**
     * Builds the three category pages. It also hooks page changes to the tab background and to
     * one-time list reloads.
     */
    private fun initGiftPager() {
        // 创建三个礼物面板
        giftPagerViews.clear()
        // Exactly three pages, indexed 0..2. build, updateStockGift and resetDifferentPageSelect
        // all index into this list.
        for (i in 1..3) {
            giftPagerViews.add(View.inflate(activity, R.layout.room_live_gift_pager_new, null))
        }

        giftPagerAdapter = GiftPagerAdapter(giftPagerViews)
        view?.findViewById<CustomViewPager2>(R.id.viewPager)?.adapter = giftPagerAdapter

        view?.findViewById<CustomViewPager2>(R.id.viewPager)?.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The tab background follows the page. Selecting page 2 for the first time
                // requests the stock list again, even though initDataIfNeed already requested it
                // when the dialog opened.
                changeGiftTabBg(position)
                // 第3个页面，加载库存礼物
                if (position == 2 && !hasLoadStockGift) {
                    giftLoader?.loadStockGiftList(UserManager.getToken())
                    hasLoadStockGift = true
                }
                if (position == RoomGiftDialog.PAGE_FLOWER && !hasLoadStockGift1) {
                    giftLoader?.loadFlowerGiftList()
                    hasLoadStockGift1 = true
                }
            }
        })
    }

    /**
     * Sets the initial amount text and wires the prop-detail button. That button shows a
     * 270dp-wide dialog with currentGifEntry's image, name, description and expiry.
     */
    private fun initOtherView() {
        //设置默认的送礼数量
        view?.findViewById<TextView>(R.id.tv_amount)?.text = giftNum.toString()
        //道具
        view?.findViewById<ImageView>(R.id.btn_prop_detail)?.setOnClickListener { v ->
            val layoutInflater = layoutInflater
            // This local view shadows the fragment's view, so the lookups up to dialog.show()
            // search the detail layout, not the gift panel.
            val view = layoutInflater.inflate(R.layout.dialog_gice_deatil, null)
            view?.findViewById<ImageView>(R.id.img)?.let { imageView ->
                Glide.with(imageView.context).load(currentGifEntry?.img_url).m()
                    .a(R.mipmap.default_fanqie).into(imageView)
            }
            view?.findViewById<TextView>(R.id.name)?.text = currentGifEntry?.name
            view?.findViewById<TextView>(R.id.desc)?.text = currentGifEntry?.ticket_desc
            view?.findViewById<TextView>(R.id.expire_time)?.text = currentGifEntry?.expire_time ?: null
            val dialog = AlertDialog.Builder(
                requireActivity() as Context
            )
                .setView(view)
                .create()
            view?.findViewById<ImageView>(R.id.close)?.setOnClickListener { v ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
            // The width is applied after show(), once the dialog's window exists with its
            // attributes. dp2px turns 270 dp into pixels for the current density.
            dialog.show()
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable())
            val params = dialog.window!!.attributes
            params.width = SizeUtils.dp2px(270F)
            dialog.window!!.attributes = params
        }
    }

    /**
     * Routes the tab, send, coupon, charge, follow, data, amount, placeholder and double-hit views
     * to onClick. The two switches and the progress bar get their own listeners.
     */
    private fun initListener() {
        view?.findViewById<TextView>(R.id.tv_hot)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tv_exclusive)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tv_special)?.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id.giftDescImg)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.rl_charge)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tv_send)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tv_send_coupon)?.setOnClickListener(this)
        //全麦
        view?.findViewById<Switch>(R.id.allMicSwitch)
            ?.setOnTouchListener { view, event ->
                if (currentGifEntry?.gid == 2) {
                    // 送鲜花礼物时，不能设置全麦
                    ToastUtils.show("鲜花礼物不能全麦赠送")
                    // Every path returns false, so the touch is never consumed here and the Switch
                    // still receives it. giftClick separately sets isClickable to false for gid 2
                    // and the truth red pack.
                    return@setOnTouchListener false
                }
                if (currentGifEntry?.gid == 3) {
                    ToastUtils.show("真爱红包不能全麦赠送")
                    return@setOnTouchListener false
                }
                false
            }
        // Checking the switch selects every user and shows the list. Unchecking it clears the
        // selection and, when a single target exists, goes back to the single-user layout.
        view?.findViewById<Switch>(R.id.allMicSwitch)
            ?.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    userListAdapter.selectAll()
                    // 全麦时，只需要处理list中的显示和隐藏，上报为用户id相加
                    view?.findViewById<RecyclerView>(R.id.micUserList)?.visibility = View.VISIBLE
                    view?.findViewById<RelativeLayout>(R.id.ll_single)?.visibility = View.GONE
                } else {
                    userListAdapter.clearSelect()
                    // 如果当前展示单人左右结构
                    if (singleOnMicEntity != null) {
                        view?.findViewById<RecyclerView>(R.id.micUserList)?.visibility = View.GONE
                        view?.findViewById<RelativeLayout>(R.id.ll_single)?.visibility =
                            View.VISIBLE
                    }
                }
                // Recipient count changed, so the coupon threshold is checked again.
                showCouponPrice(currentGifEntry)
            }
        // 连击进度动画结束回调
        view?.findViewById<CircleGressBarDoubleHit>(R.id.pb_double_hit_less_progress)
            ?.setProgressCallBack {
                // 连击消失
                doubleHitSwitch(false)
            }
        view?.findViewById<TextView>(R.id.btn_follow)?.setOnClickListener(this)
        //查看主播详细资料
        view?.findViewById<TextView>(R.id.btn_data)?.setOnClickListener(this)
        //选择发送个数
        view?.findViewById<LinearLayout>(R.id.countSelect)?.setOnClickListener(this)
        // Tapping the placeholder area outside the panel closes the dialog.
        view?.findViewById<View>(R.id.placeHolderView)?.setOnClickListener(this)


        view?.findViewById<FrameLayout>(R.id.fl_send_double_hit)?.setOnClickListener(this)

    }

    /**
     * The adapter gets onlineMicUserList, so the users shown are those passed to setMicListData
     * before the view was created.
     */
    private fun initMicUser() {
        userListAdapter = GiftMicUserAdapter(activity as Context)
        view?.findViewById<RecyclerView>(R.id.micUserList)?.layoutManager = LinearLayoutManager(activity as Context,
            RecyclerView.HORIZONTAL,false
        )
        view?.findViewById<RecyclerView>(R.id.micUserList)?.setHasFixedSize(true)
        view?.findViewById<RecyclerView>(R.id.micUserList)?.adapter = userListAdapter
        userListAdapter.setNewData(onlineMicUserList)
        // While all-mic is on, taps do not change the selection, but the price check still reruns.
        // While it is off, each tap toggles one user, so several can be selected. A stealth user
        // cannot be selected while a truth red pack is chosen.
        userListAdapter.setOnItemClickListener { adapter, itemView, position ->
            val selectUserEntity= adapter.data[position]
            selectUserEntity as OnlineMicEntity
            if(view?.findViewById<Switch>(R.id.allMicSwitch)?.isChecked==false){
                //是神秘人，且发送的是真爱红包
                if(selectUserEntity.stealth==1&&sendTruthRedPack){
                    ToastUtils.show("不能给神秘人发送真爱红包")
                }else{
                    //可多选
                    selectUserEntity.isSelect=!selectUserEntity.isSelect
                    userListAdapter.notifyDataSetChanged()
                }
            }
            //判断是否可发
            showCouponPrice(currentGifEntry)
        }
        // showSingle picks the single-user layout. Otherwise the horizontal list is shown.
        if (showSingle) {
            showSingleMic(singleOnMicEntity)
        } else {
            view?.findViewById<RecyclerView>(R.id.micUserList)?.visibility = View.VISIBLE
        }
    }

    /**
     * Requests the list with argument 1, plus the flower and stock lists, each time the view is
     * created. Results arrive through build and updateStockGift.
     */
    private fun initDataIfNeed() {
        giftLoader?.loadGiftList(1)
        giftLoader?.loadFlowerGiftList()
        giftLoader?.loadStockGiftList(UserManager.getToken())
    }

    /**
     * Forces both switches off after restore, so a restored checked state never carries into a new
     * session.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // 重置开关状态
        view?.findViewById<Switch>(R.id.allMicSwitch)?.isChecked =false
        view?.findViewById<Switch>(R.id.runwaySwitch)?.isChecked =false
    }

    /**
     * A null entity leaves the layout unchanged. For a stealth user, the avatar loaded first is
     * replaced by the placeholder image and the name by "神秘人".
     */
    private fun showSingleMic(entity: OnlineMicEntity?) {
        if (entity==null)return
        view?.findViewById<RelativeLayout>(R.id.ll_single)?.visibility = View.VISIBLE
        view?.findViewById<RecyclerView>(R.id.micUserList)?.visibility = View.GONE
        ImageLoader.getInstance().loadAvatar(activity as Context, entity.headimage, view?.findViewById(R.id.iv_anchor))
        if (entity.stealth == 1) {
            view?.findViewById<TextView>(R.id.tv_anchor)?.text = "神秘人"
            ImageLoader.getInstance().loadAvatarRes(activity as Context, R.mipmap.icon_head_image_shenmiren,
                view?.findViewById(R.id.iv_anchor)
            )
        } else {
            view?.findViewById<TextView>(R.id.tv_anchor)?.text = entity.nickname
            ImageLoader.getInstance().loadAvatar(activity as Context, entity.headimage, view?.findViewById(R.id.iv_anchor)
            )
        }
        val mUserInfo = UserManager.getUser()

        // The follow button is hidden for the current user. For anyone else, the follow state is
        // requested and the answer arrives in updateFollowState.
        if (mUserInfo?.uid == entity.uid) {
            view?.findViewById<TextView>(R.id.btn_follow)?.visibility = View.GONE
        } else {
            giftLoader?.loadFollowState(entity.uid)
        }
    }

    // 设置该房间麦上用户信息
    fun setMicListData(micList: MutableList<OnlineMicEntity>) {
        // Drops entries whose uid is null and ranks the rest by level: owner 3, manager 2, others
        // 1. level02-level01 sorts in descending order; for example, owner then manager gives
        // 2-3=-1, so the owner stays first. sortedWith is stable, so equal levels keep their
        // incoming order. The shared list is then refilled in place.
        LogUtils.debug(TAG,"原始数据："+micList.size)
        val filter=micList.filter {
            it.uid!=null
        }.sortedWith(Comparator { entity01,entity02->
            //房主>管理>普通
            val level01=if(entity01.houseOwner==1) 3 else if(entity01.roomManager==1) 2 else 1
            val level02=if(entity02.houseOwner==1) 3 else if(entity02.roomManager==1) 2 else 1
            level02-level01
        })
        LogUtils.debug(TAG,"filter :"+filter.size)
        onlineMicUserList.clear()
        onlineMicUserList.addAll(filter)
    }

    /**
     * Each outer list fills the page with the same index. Lists beyond the three pages are
     * skipped. The gifts are cut into grids of eight: 17 gifts give 17/8+1=3 grids holding 8, 8
     * and 1. An empty inner list gives 0 grids and an empty inner pager. Nothing happens when the
     * fragment is not added or the outer list is empty.
     */
    fun build(list: List<List<GiftEntity>>) {
        if (!isAdded) {
            return
        }
        if (list.isEmpty()) {
            return
        }
        list.forEachIndexed { index, item ->
            if(giftPagerViews.size<=index){
                return@forEachIndexed
            }
            val page1 = giftPagerViews[index]
            val innerList: MutableList<RecyclerView> = ArrayList()
            val pageSize = if (item.size % 8 == 0) item.size / 8 else item.size / 8 + 1
            for (i in 0 until pageSize) {
                var giftEntityList: MutableList<GiftEntity> = ArrayList()
                for (j in i * 8 until (i + 1) * 8) {
                    // 多个空页要处理
                    if (j < item.size) {
                        // These tags let giftClick find the grid of the previous pick for
                        // resetDifferentPageSelect.
                        item[j].giftCategory = index
                        item[j].giftPageIndex = i
                        giftEntityList.add(item[j])
                    }
                }
                val rootView: View = View.inflate(activity as Context, R.layout.room_live_gift_recycler, null)
                // Four columns with at most eight items gives at most two rows per grid.
                val gridLayoutManager = GridLayoutManager(activity as Context, 4)
                rootView.findViewById<RecyclerView>(R.id.secondPageRecycle).layoutManager = gridLayoutManager
                val adapter01 = GiftNewAdapter( giftEntityList)

                adapter01.setCategory(index)

                rootView.findViewById<RecyclerView>(R.id.secondPageRecycle).adapter = adapter01
                innerList.add(rootView.findViewById(R.id.secondPageRecycle))
                adapter01.setGiftClickListener(this@GiftDialogNew)
            }
            // Replaces the page's inner pager adapter and points the dot indicator at it.
            val pagerAdapter = LiveGiftPagerAdapter(innerList)
            page1.findViewById<ViewPager>(R.id.innerViewPager).adapter = pagerAdapter
            page1.findViewById<CirclePageIndicator>(R.id.indicator).setViewPager(
                page1.findViewById<ViewPager>(R.id.innerViewPager)
            )
        }
    }

    /**
     * 加载库存礼物
     */
    fun updateStockGift(listGift: List<GiftEntity>) {
        // Rebuilds only the stock page, with the same eight-per-grid paging as build, tagging
        // every item with PAGE_STOCK. It indexes giftPagerViews directly, so it needs
        // initGiftPager to have run. It returns early when the fragment is not added.
        if (!isAdded) {
            return
        }
        val page1 = giftPagerViews[PAGE_STOCK]
        val innerList: MutableList<RecyclerView> = ArrayList()
        val pageSize = if (listGift.size % 8 == 0) listGift.size / 8 else listGift.size / 8 + 1
        for (i in 0 until pageSize) {
            val giftEntityList: MutableList<GiftEntity> = ArrayList()
            for (j in i * 8 until (i + 1) * 8) {
                // 多个空页要处理
                if (j < listGift.size) {
                    listGift[j].giftCategory = PAGE_STOCK
                    listGift[j].giftPageIndex = i
                    giftEntityList.add(listGift[j])
                }
            }
            val rootView = View.inflate(activity as Context, R.layout.room_live_gift_recycler, null)
            val gridLayoutManager = GridLayoutManager(activity as Context, 4)
            rootView.findViewById<RecyclerView>(R.id.secondPageRecycle).layoutManager = gridLayoutManager
            val adapter01 = GiftNewAdapter(giftEntityList)
            adapter01.setCategory(1)
            rootView.findViewById<RecyclerView>(R.id.secondPageRecycle).adapter = adapter01
            innerList.add(rootView.findViewById(R.id.secondPageRecycle))
            adapter01.setGiftClickListener(this@GiftDialogNew)
        }
        val pagerAdapter = LiveGiftPagerAdapter(innerList)
        page1.findViewById<ViewPager>(R.id.innerViewPager).adapter = pagerAdapter
        page1.findViewById<CirclePageIndicator>(R.id.indicator).setViewPager(
            page1.findViewById<ViewPager>(R.id.innerViewPager)
        )
    }

    /**
     * 展示关注按钮
     */
    fun updateFollowState(result: FollowStateEntity?) {
        // isFollow equal to 1 hides the follow button, and any other value shows it. A null
        // result, from a failed request, also hides it.
        result?.run {
            if (result.isFollow == 1) {
                view?.findViewById<TextView>(R.id.btn_follow)?.visibility = View.GONE
            } else {
                view?.findViewById<TextView>(R.id.btn_follow)?.visibility = View.VISIBLE
            }
        } ?: run {
            // 获取异常
            view?.findViewById<TextView>(R.id.btn_follow)?.visibility = View.GONE
        }
    }

    /**
     * On success, hides the button and always posts EVENT_FOLLOW_SUCCESS. EVENT_FOLLOW_HOST is
     * posted only when the single target's uid, as text, equals the room's hostId. With no single
     * target, the compared text is "null".
     */
    fun updateFollowResult(result: Boolean?) {
        if (result != null && result) {
            ToastUtils.show("关注成功!")
            view?.findViewById<TextView>(R.id.btn_follow)?.visibility = View.GONE
            val hostId = MicStatusManager.getInstance().getRoomInfo().hostId
            if(hostId==(singleOnMicEntity?.uid).toString()) {
                LiveBus.get().post(LiveBusKeys.EVENT_FOLLOW_HOST,true)
            }
            LiveBus.get().post(LiveBusKeys.EVENT_FOLLOW_SUCCESS,true)
        } else {
            // 获取异常或者关注失败
            view?.findViewById<TextView>(R.id.btn_follow)?.visibility = View.GONE
        }
    }

    /**
     * Releases any applied coupon, clears recipient selection and the current gift, and detaches
     * the progress callback. It also resets the single-target and red-pack state, so a reopened
     * dialog starts clean.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if(couponGid!=0) {
            roomViewModel.useCoupon(0, couponGid)
            couponGid=0
        }
        userListAdapter.clearSelect()
        currentGifEntry=null
        //取消监听
        view?.findViewById<CircleGressBarDoubleHit>(R.id.pb_double_hit_less_progress)
            ?.setProgressCallBack(null)
        singleOnMicEntity = null
        isSendRedPack = false
        sendTruthRedPack = false
        sendWelfareRedPack=false
        showSingle=false
        LogUtils.debug(TAG, "onDestroyView")
    }

    // 更新送礼结果
    fun updateSendResult(result: BaseResponse<SendGiftBackEntity>) {
        // Result codes 4202 and 4602 open a prompt with charge and "转钻" buttons, handled by
        // GiftDialogNewButtonListener. Any other code except 200 shows the server message as a
        // toast.
        if (result.code == 4202 || result.code == 4602) {
            StatisticsUtils.onEvent("E14")
            //弹出充值弹窗
            MessageDialog.Builder(activity).setTitle(null)
                .setMessage(requireActivity().getString(R.string.room_live_diamond_empty_go_charge))
                .setNegativeText("转钻")
                .setCancelable(true).setPositiveText(requireActivity().getString(R.string.room_live_charge))
                .setOnClickListener(GiftDialogNewButtonListener()).show()

        } else if (result.code != 200) {
            ToastUtils.show(result.message)
        }
    }

    /**
     * 更新库存礼物个数
     */
    fun updateStockGiftCount(result: StockGiftMsgEntity) {
        // A count that comes before the backpack has loaded is left to the backpack list.
        val page1 =
            giftPagerViews[PAGE_STOCK].findViewById<ViewPager>(R.id.innerViewPager).adapter  as? LiveGiftPagerAdapter ?: return
        // Scans every stock grid. An item matches by gid when result.type is null or empty, and by
        // type otherwise. Only the first match is handled, because the return below leaves the
        // whole function from inside the inline forEach.
        page1.views.forEach{recyclerView->
            val rv= recyclerView.adapter as GiftNewAdapter
            (0..rv.data.size - 1).forEach { index ->
                // 类型为空时按礼物id匹配，否则按类型匹配
                val isCount = if (result.type.isNullOrEmpty()) {
                    (rv.data[index] as GiftEntity).gid == result.gid
                } else {
                    (rv.data[index] as GiftEntity).type == result.type
                }
                if (isCount) {
                    val entity = rv.data[index] as GiftEntity
                    // A count of 0 removes the item, clears grid selection and reloads the stock
                    // list. currentGifEntry is cleared only when the removed item is not the
                    // applied coupon and the last pick came from the stock page.
                    if (result.nums == 0) {
                        // The function returns right after this match, so removing by index here
                        // never shifts an index the loop still visits.
                        rv.data.removeAt(index)
                        if (entity.tid != couponGid&&sendCategory==1) {
                            currentGifEntry = null
                        }
                        rv.resetSelect()
                        giftLoader?.loadStockGiftList(UserManager.getToken())
                    } else {
                        (rv.data[index] as GiftEntity).num = result.nums
                    }

                    // When the matched item is the applied coupon, the coupon is treated as used
                    // up: the flag clears, couponGid returns to 0 and the coupon row hides.
                    if(entity.tid==couponGid){
                        entity.isUsedCoupon=false
                        couponGid=0

                        view?.findViewById<RelativeLayout>(R.id.rl_coupon)?.visibility = View.GONE
                    }

                    rv.notifyDataSetChanged()
                    return
                }
            }

        }
    }

    //礼物优惠刷新
    fun updateGiftDiscount(result: DiscountBodyEntity) {
        // Looks in the PAGE_GIFT page only, which requires build to have installed a
        // LiveGiftPagerAdapter there. The first item with a matching gid gets result.odd_num as
        // its discount count, if it has a discount object, and the search stops.
        val innerAdapter = giftPagerViews[PAGE_GIFT].findViewById<ViewPager>(R.id.innerViewPager).adapter as LiveGiftPagerAdapter
        innerAdapter.views.forEach{view->
            val rv= view.adapter as GiftNewAdapter
            (0..rv.data.size - 1).forEach { index ->
                val isCount =
                    (rv.data.get(index) as GiftEntity).gid == result.gid
                if (isCount){
                    if ((rv.data.get(index) as GiftEntity).discount != null) {
                        (rv.data.get(index) as GiftEntity).discount.discount_num = result.odd_num
                        rv.notifyDataSetChanged()
                    }
                    return
                }
            }

        }
    }

    /**
     * 更新账号
     * */
    fun updateAccount(money: String) {
        // money must be an integer string for toLong. When the view does not exist yet, the call
        // changes nothing.
        view?.findViewById<TextView>(R.id.tv_diamand)?.let {
            it.text = NumberFormatter.format(money.toLong())
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Tab taps switch the outer pager unless it already shows that page. The pager's
            // listener then updates the tab background and the lazy loads.
            R.id.placeHolderView -> {
                dismissInternal()
            }
            R.id.tv_hot -> {
                if (view?.findViewById<CustomViewPager2>(R.id.viewPager)?.currentItem == PAGE_GIFT) return
                view?.findViewById<CustomViewPager2>(R.id.viewPager)?.setCurrentItem(
                    PAGE_GIFT
                )
            }
            R.id.tv_exclusive -> {
                if (view?.findViewById<CustomViewPager2>(R.id.viewPager)?.currentItem == 1) return
                view?.findViewById<CustomViewPager2>(R.id.viewPager)?.setCurrentItem(
                    1
                )
            }
            R.id.tv_special -> {
                if (view?.findViewById<CustomViewPager2>(R.id.viewPager)?.currentItem == PAGE_STOCK) return
                view?.findViewById<CustomViewPager2>(R.id.viewPager)?.setCurrentItem(
                    PAGE_STOCK
                )
            }
            // Asks the host for either the stealth card or the user card by uid, then closes the
            // dialog.
            R.id.btn_data -> {
                //神秘人判断
                if (singleOnMicEntity?.stealth == 1) {
                    LiveBus.get().post(LiveBusKeys.EVENT_SHOW_STEALTH_INFO, true)
                } else LiveBus.get().post(LiveBusKeys.EVENT_SHOW_USER_INFO, singleOnMicEntity?.uid)
                dismissInternal()

            }
            R.id.btn_follow -> {
                //关注
                singleOnMicEntity?.run {
                    // Result arrives in updateFollowResult.
                    giftLoader?.follow(uid)
                }
            }
            R.id.rl_charge -> {
                //充值钻石
                AppActions.openRecharge(0L)
            }
            R.id.countSelect -> {
                // The amount picker stays closed for gid 2, whose amount giftClick fixes at 1.
                if (currentGifEntry?.gid == 2) {
                    return
                }
                showSelectAmountView()
            }
            R.id.tv_send -> {
                // 送礼
                doSendGiftAction()
            }
            // Acts by item type. "1" toggles the coupon through the view model, and the outcome
            // comes back as EVENT_USE_COUPON. "2" jumps to the gift page and "3" opens recharge.
            // "4" and every other type close the dialog and post EVENT_PROP_USE with 2 or 3.
            R.id.tv_send_coupon -> {
                currentGifEntry?.let {
                    if (it.type == "1") {
                        if (!currentGifEntry!!.isUsedCoupon) {
                            roomViewModel.useCoupon(1, currentGifEntry!!.tid)
                        } else {
                            roomViewModel.useCoupon(0, currentGifEntry!!.tid)
                        }
                    } else if (it.type == "2") {
                        view?.findViewById<CustomViewPager2>(R.id.viewPager)?.setCurrentItem(PAGE_GIFT)
                    } else if (it.type == "3") {
                        AppActions.openRecharge(0L)
                    } else if (it.type == "4") {
                        dismiss()
                        LiveBus.get().post(LiveBusKeys.EVENT_PROP_USE, 2)
                    } else {
                        dismiss()
                        LiveBus.get().post(LiveBusKeys.EVENT_PROP_USE, 3)
                    }
                }

                }
            // Sends once more and refills the countdown ring. When the ring runs out, its callback
            // hides the double-hit button.
            R.id.fl_send_double_hit -> {
                // 送礼
                doSendGiftAction()
                // 送礼后重置连击进度到满进度状态
                view?.findViewById<CircleGressBarDoubleHit>(R.id.pb_double_hit_less_progress)
                    ?.startProgress(100f)
            }
            // One-yuan and first-charge flags take priority over the item's tab. Tab "8", a blank
            // tab or any unlisted tab does nothing.
            R.id.giftDescImg -> {
                if (currentGifEntry == null) return
                if (enableOneBagClick) {
                    //一元礼包
                    OneChargeActivity.open(activity as Context)
                    return
                }
                if (enableFirstChargeClick) {
                    //首充大礼包
                    FirstChargeActivity.open(activity as Context)
                    return
                }
                when (currentGifEntry!!.tab) {
                    "4" -> {
                        //周星活动页
                        val mBooble = Bundle()
                        // The address carries the current token as a query parameter.
                        mBooble.putString("url", "https://h5.liveroom.example/activity/activity_weekxing/index?token=${UserManager.getToken()}")
                        AppActions.openWeb(mBooble)
                    }
                    "9" -> {
                        AppActions.openPage(0)
                    }
                    "10" -> {
                        AppActions.openPage(3)
                    }
                    "11" -> {
                        AppActions.openPage(7)
                    }
                    "13" -> {
                        //真爱红包
                        val rankDialog = TruthBannerDialog.Builder(activity, sendTruthRedPack)
                        // Shows the builder's prepared dialog when it has one, otherwise asks the
                        // builder to show itself.
                        if (rankDialog.dialog != null) {
                            rankDialog.dialog.show()
                        } else {
                            rankDialog.show()
                        }
                    }
                    "15" -> {
                        // Display type "1" opens the in-app H5 container with the token-appended
                        // URL and the room id, sliding up from the bottom. Type "2" opens the same
                        // URL as a web page. An empty URL or another type does nothing.
                        if (currentGifEntry!!.diy_display_type == "1" && currentGifEntry!!.diy_url.length > 0) {
                            //跳转H5界面
                            val intent = Intent(activity as Context, LiveRoomH5ContainerActivity::class.java)
                            intent.putExtra("show_type",1)
                            intent.putExtra("url",currentGifEntry!!.diy_url + "?token=${UserManager.getToken()}")
                            intent.putExtra("roomId",roomInfoEntity?.rid)
                            activity?.startActivity(intent)
                            activity?.overridePendingTransition(
                                R.anim.activity_games_bottom_in,
                                R.anim.activity_games_bottom_out
                            )
                        } else if (currentGifEntry!!.diy_display_type == "2" && currentGifEntry!!.diy_url.length > 0) {
                            //打开网页
                            val bundle = Bundle()
                            bundle.putString(
                                "url",
                                currentGifEntry!!.diy_url + "?token=${UserManager.getToken()}"
                            )
                            AppActions.openWeb(bundle)
                        }
                    }
                    "8" -> {

                    }
                }
            }
        }
    }

    /**
     * Finds the stock item with the same tid as entity, but only when its type is "1". It sets
     * couponGid to that tid, or to 0 when releasing, and refreshes just that cell. A null entity
     * matches nothing, so the state stays unchanged.
     */
    private fun updateGiftCoupon(entity: GiftEntity?, isSelect: Boolean) {
        val innerAdapter = giftPagerViews[PAGE_STOCK].findViewById<ViewPager>(R.id.innerViewPager).adapter as LiveGiftPagerAdapter
        innerAdapter.views.forEach{view->
            val rv= view.adapter as GiftNewAdapter
            (0..rv.data.size - 1).forEach { index ->
                val isCount =
                    entity != null && (rv.data.get(index) as GiftEntity).tid == entity.tid
                if (isCount && (rv.data.get(index) as GiftEntity).type == "1") {
                    couponGid = if (isSelect) (rv.data.get(index) as GiftEntity).tid else 0
                    (rv.data.get(index) as GiftEntity).isUsedCoupon = isSelect
                    rv.notifyItemChanged(index)
                    return
                }
            }
        }
    }

    /**
     * Updates the coupon label and decides whether to show the -50K coupon row. Items with no
     * price, and props of type "4" or "5", return before anything changes.
     */
    private fun showCouponPrice(entry: GiftEntity?) {
        entry?.let {
            if (it.price.isNullOrEmpty()) {
                return
            }
            if (it.type == "4" || it.type == "5") {// 道具
                return
            }
            // The label reads "取消" when this item carries the coupon, or when any coupon is
            // applied.
            if (entry.isUsedCoupon || couponGid != 0) {
                view?.findViewById<TextView>(R.id.tv_send_coupon)?.text = "取消"
            } else {
                view?.findViewById<TextView>(R.id.tv_send_coupon)?.text = "使用"
            }

            // 未选择用户时按一人计算
            val count = if (userListAdapter.getSelectList().isEmpty()) 1 else userListAdapter.getSelectList().size

            // Example: price 20000 × amount 50 × 1 recipient = 1,000,000, which reaches the
            // threshold. The row then shows when a coupon is applied and the pick did not come
            // from the stock page. With no one selected, the count is 1.
            val allMoney = it.price.toLong() * giftNum * count
            if (couponGid != 0 && allMoney >= 1000000 && sendCategory != 1) {
                view?.findViewById<LinearLayout>(R.id.ll_send_amount)?.visibility = View.VISIBLE
                view?.findViewById<RelativeLayout>(R.id.rl_coupon)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.tv_coupon)?.text = "-50K"
            } else {
                view?.findViewById<LinearLayout>(R.id.ll_send_amount)?.visibility = View.VISIBLE
                view?.findViewById<RelativeLayout>(R.id.rl_coupon)?.visibility = View.GONE
            }
        }
    }

    /**
     * 送礼
     */
    private fun doSendGiftAction() {
        // Checks run in order: a gift must be chosen, and there must be a recipient, either
        // selected or the single target. A red pack is refused in a locked room. Gid 2 and gid 3
        // allow at most one selected user. Only then is the send routed.
        if (currentGifEntry == null) {
            ToastUtils.show("请选择礼物")

            return
        }
        // A single target counts as a recipient even when nothing is selected in the list.
        if (userListAdapter.getSelectList().isEmpty()&&singleOnMicEntity == null) {
            ToastUtils.show("请选择要送礼的人")
            return
        }

        if (isSendRedPack && RoomChatFragment.isRoomLocked) {
            ToastUtils.show("房间上锁状态不能发红包哦~")
            return
        }
        if(currentGifEntry?.gid==2){
            if (userListAdapter.getSelectList().size > 1) {
                ToastUtils.show("鲜花只能送给主持人哦")
                return
            }
        }
        if(currentGifEntry?.gid==3){
            if (userListAdapter.getSelectList().size > 1) {
                ToastUtils.show("每个真爱红包只能送给一个人噢")
                return
            }
        }
        // All-mic sends to every selected user at once. Otherwise the single target takes priority
        // over the list selection.
        if (view?.findViewById<Switch>(R.id.allMicSwitch)?.isChecked == true) {
           sendMoreMicGift()
        } else {
            singleOnMicEntity?.let {
                singleSendGift(it)
            } ?: kotlin.run {
                multiSendPreHandle()
            }

        }
        //连击
        if (currentGifEntry!!.streamer_num == "1") {
            // The double-hit button appears as soon as the request is issued, without waiting for
            // its result.
            doubleHitSwitch(true)
        }


    }

    /**
     * Joins the selected uids with commas, for example "12,34", trimming the final comma. An empty
     * selection yields an empty string. The welfare red pack and all other gifts use different
     * sender calls. The runway switch is sent as 0 when checked and 1 when not, and all-mic as 1
     * or 0.
     */
    private fun sendMoreMicGift() {
        LogUtils.debug(TAG,"送礼：多人送礼")
        val sb = StringBuilder()
        userListAdapter.getSelectList().forEach{ uid ->
            sb.append(uid.uid).append(",")
        }
        if (sb.isNotEmpty()) { // 去掉，号
            sb.replace(sb.length - 1, sb.length, "")
        }
        // No request is made without room info.
        if(roomInfoEntity==null) return
        if (sendWelfareRedPack) {
            LogUtils.debug(TAG,"送礼：多人送礼 福利红包")
            // 福利
            giftSender?.sendWelfareRedPack(
                sb.toString(),
                roomInfoEntity!!.rid,
                "4",
                giftNum,
                1,
                Integer.parseInt(currentGifEntry!!.price),
                if (view?.findViewById<Switch>(R.id.allMicSwitch)?.isChecked == true) 1 else 0
            )
        } else {
            LogUtils.debug(TAG,"送礼：多人送礼 其他礼物")
            giftSender?.let{
                roomInfoEntity?.let { roomInfoEntity ->
                    it.sendMultiGift(
                        roomInfoEntity.rid,
                        sb.toString(),
                        currentGifEntry!!.gid,
                        giftNum,
                        sendCategory,
                        1,

                        if (view?.findViewById<Switch>(R.id.runwaySwitch)?.isChecked == true) {
                            0
                        } else {
                            1
                        },
                        if (view?.findViewById<Switch>(R.id.allMicSwitch)?.isChecked == true) 1 else 0
                    )
                }
            }

        }
    }

    /**
     * 多人送礼预处理
     */
    private fun multiSendPreHandle() {
        // With one selected user the single-send path is used, which keeps the red-pack handling.
        // With more users it sends one multi request.
        LogUtils.debug(TAG,"送礼：multiSendPreHandle")
        if (userListAdapter.getSelectList().isEmpty()) {
            ToastUtils.show("请选择要送礼的人")
            return;
        }

        //多人送礼或者单人送礼
        if (userListAdapter.getSelectList().size == 1) {
            singleSendGift(userListAdapter.getSelectList()[0])
        } else {
            sendMoreMicGift()
        }
    }

    /**
     * 单人送礼，发麦上参数
     */
    private fun singleSendGift(entity: OnlineMicEntity?) {
        // A null entity sends nothing. The truth red pack is not sent here directly: a
        // TruthRedPackArg with target uid and room id is posted on LiveBus. The welfare pack and
        // ordinary gifts go through giftSender. The runway and all-mic flags are mapped the same
        // way as in sendMoreMicGift.
        LogUtils.debug(TAG,"送礼：单人送礼")
        entity?: return
        //调用发生接口
        if (isSendRedPack) { //发送红包
            if (sendTruthRedPack) { // 发送真爱红包
                LogUtils.debug(TAG,"送礼：真爱红包")
                val truthRedPackArg = TruthRedPackArg()
                truthRedPackArg.dstuid = entity.uid
                truthRedPackArg.rid = roomInfoEntity!!.rid
                LiveBus.get().post(LiveBusKeys.EVENT_SEND_TRUTH_RED_PACK, truthRedPackArg)
            } else if (sendWelfareRedPack) {
                LogUtils.debug(TAG,"送礼：福利红包")
                // 福利
                giftSender?.sendWelfareRedPack(
                    entity.uid,
                    roomInfoEntity!!.rid,
                    "4",
                    giftNum,
                    1,
                    Integer.parseInt(currentGifEntry!!.price),
                    if (view?.findViewById<Switch>(R.id.allMicSwitch)?.isChecked == true) 1 else 0
                    )

            }
        }
        //发送其他礼物
        else{
            LogUtils.debug(TAG,"送礼：其他礼物:"+(view?.findViewById<Switch>(R.id.runwaySwitch)?.isChecked).toString())
            giftSender?.let {
                it.sendGift(
                    roomInfoEntity!!.rid,
                    entity.uid,
                    currentGifEntry!!.gid,
                    giftNum,
                    sendCategory,
                    1,
                    if (view?.findViewById<Switch>(R.id.runwaySwitch)?.isChecked == true) {
                        0
                    } else {
                        1
                    },
                    if (view?.findViewById<Switch>(R.id.allMicSwitch)?.isChecked == true) 1 else 0
                )
            }

        }

    }

    /**
     * 改变tabBg颜色
     * @param position 第几个Page
     */
    private fun changeGiftTabBg(position: Int) {
        // Page 0 and any unexpected position use the hot background.
        var bgRes = R.mipmap.gift_dialog_title_hot_sel_bg
        when (position) {
            PAGE_GIFT -> bgRes = R.mipmap.gift_dialog_title_hot_sel_bg
            1 -> bgRes = R.mipmap.gift_dialog_title_exclusive_sel_bg
            PAGE_STOCK -> bgRes = R.mipmap.gift_dialog_title_badage_sel_bg
        }
        view?.findViewById<LinearLayout>(R.id.giftTitleContainer)
            ?.setBackgroundResource(bgRes)
    }
    /**
     * Central selection handler. It fixes sendCategory from the visible page and refreshes the
     * coupon label, releasing the coupon when a prop is picked. It clears the previous grid's
     * selection, then resets flags and banners before applying the rules of the item's tab.
     */
    override fun giftClick(
        mAdapter: GiftNewAdapter,
        pos: Int,
        item: GiftEntity
    ) {

        // The stock page is index 2, so picks made there send with category 1.
        sendCategory=if(view?.findViewById<CustomViewPager2>(R.id.viewPager)?.currentItem==2) 1 else 2
        showCouponPrice(item)

        // Picking a prop (type "4" or "5") releases any applied coupon. couponGid is only zeroed
        // once the EVENT_USE_COUPON answer reaches updateGiftCoupon.
        if (item.type == "4"|| item.type == "5") {
            //取消优惠券
            if(item.isUsedCoupon || couponGid != 0){
                roomViewModel.useCoupon(0, couponGid)
            }
        }

        doubleHitSwitch(false)
        // The previous grid is cleared when the category or the inner page differs. For example, a
        // previous pick at 0/1 followed by a new pick at 0/0 clears grid 0/1. A pick on the same
        // grid leaves its selection to the adapter.
        if (item.giftCategory == preCategory) {
            if (item.giftPageIndex != prePageInCategory) {
                // 如果不是同一个页面，做不同页面选中的排他处理
                resetDifferentPageSelect(preCategory, prePageInCategory)
            }
        } else {
            resetDifferentPageSelect(preCategory, prePageInCategory)
        }
        preCategory = item.giftCategory
        prePageInCategory = item.giftPageIndex
        currentGifEntry = item
        // Gid 2 forces amount 1 and turns all-mic off and unclickable. Any other gift makes it
        // clickable again.
        if (currentGifEntry?.gid == 2) {
            giftNum = 1
            view?.findViewById<TextView>(R.id.tv_amount)?.text = "1"
            if (view?.findViewById<Switch>(R.id.allMicSwitch)?.isChecked==true) {
                view?.findViewById<Switch>(R.id.allMicSwitch)?.isChecked=false
            }
            view?.findViewById<Switch>(R.id.allMicSwitch)?.isClickable=false
        } else {
            view?.findViewById<Switch>(R.id.allMicSwitch)?.isClickable=true
        }
        // Resets every tab-driven flag and hides the banner, the marquee and the naming card, so
        // nothing carries over from the previous pick.
        isSendRedPack = false
        sendTruthRedPack = false
        sendWelfareRedPack = false
        enableOneBagClick = false
        enableFirstChargeClick = false
        view?.findViewById<Switch>(R.id.runwaySwitch)?.isClickable=true
        view?.findViewById<ConstraintLayout>(R.id.cl_naming)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.giftDescImg)?.visibility = View.GONE
        view?.findViewById<MarqueeTextView>(R.id.giftDesc)?.visibility = View.GONE
        // With no tab, the item keeps the reset, empty state.
        if (TextUtils.isEmpty(currentGifEntry?.tab)) {

            return
        }
        when (item.tab) {
            "4" -> {
                view?.findViewById<ImageView>(R.id.giftDescImg)?.visibility = View.VISIBLE
                ImageLoader.getInstance().loadBanner(
                    activity as Context,
                    R.mipmap.gift_zhouxing_banner,
                    view?.findViewById(R.id.giftDescImg)
                )
            }
            "8"->{
                view?.findViewById<ImageView>(R.id.giftDescImg)?.visibility =View.GONE
                if (!TextUtils.isEmpty(item.desc)) {
                    view?.findViewById<MarqueeTextView>(R.id.giftDesc)?.visibility = View.VISIBLE
                    view?.findViewById<MarqueeTextView>(R.id.giftDesc)?.text =item.desc
                }
            }
            "15" -> {
                // The banner image is fetched only when banner_icon is non-empty.
                if (item.banner_icon.length > 0) {
                    view?.findViewById<ImageView>(R.id.giftDescImg)?.visibility = View.VISIBLE
                    if (view?.findViewById<ImageView>(R.id.giftDescImg)?.context != null) {
                        Glide.with(view!!.findViewById<ImageView>(R.id.giftDescImg).context)
                            .load(item.banner_icon)
                            .into(view!!.findViewById<ImageView>(R.id.giftDescImg))
                    }
                }
            }
            "9" -> {
                view?.findViewById<ImageView>(R.id.giftDescImg)?.visibility = View.VISIBLE
                ImageLoader.getInstance().loadBanner(
                    activity as Context,
                    R.mipmap.gift_noble_banner,
                    view?.findViewById(R.id.giftDescImg)
                )
            }
            "10" -> {
                view?.findViewById<ImageView>(R.id.giftDescImg)?.visibility = View.VISIBLE
                ImageLoader.getInstance().loadBanner(
                    activity as Context,
                    R.mipmap.gift_noble_banner,
                    view?.findViewById(R.id.giftDescImg)
                )
            }
            "11" -> {
                view?.findViewById<ImageView>(R.id.giftDescImg)?.visibility = View.VISIBLE
                ImageLoader.getInstance().loadBanner(
                    activity as Context,
                    R.mipmap.gift_noble_banner,
                    view?.findViewById(R.id.giftDescImg)
                )
            }
            "12" -> {
                view?.findViewById<ImageView>(R.id.giftDescImg)?.visibility = View.GONE
                // The naming card shows only when both nicknames are present. It fills the event
                // text and a formatted line from both names.
                if (!TextUtils.isEmpty(item.naming_anchor_nickname) && !TextUtils.isEmpty(item.naming_user_nickname)) {
                    view?.findViewById<ConstraintLayout>(R.id.cl_naming)?.let {
                        it.visibility = View.VISIBLE
                        //自定义事件
                        view?.findViewById<TextView>(R.id.naming_event)?.text = item.naming_event
                        view?.findViewById<TextView>(R.id.tv_naming_content)?.text = resources.getString(
                            R.string.live_room_naming, item.naming_anchor_nickname,
                            item.naming_user_nickname
                        )
                    }

                } else {
                    view?.findViewById<ConstraintLayout>(R.id.cl_naming)?.visibility = View.GONE
                }
            }
            "13" -> {
                //真爱红包
                isSendRedPack = true
                // Red packs cannot use the runway, so that switch is forced off and locked.
                view?.findViewById<Switch>(R.id.runwaySwitch)?.isChecked=false
                view?.findViewById<Switch>(R.id.runwaySwitch)?.isClickable=false
                // For gid 3, a stealth user already in the selection cancels the pick. The flag
                // and current gift are cleared, and the grid selection resets.
                if (item.gid == 3) {
                    if(userListAdapter.hasStealthSelected()){
                        isSendRedPack = false
                        item.selected = false
                        currentGifEntry=null
                        ToastUtils.show("不能给神秘人发送真爱红包")
                        mAdapter.notifyItemChanged(pos)
                        mAdapter.resetSelect()
                        return
                    }
                    // The truth red pack goes to one person, so all-mic is switched off and
                    // locked.
                    sendTruthRedPack = true
                    sendWelfareRedPack = false
                    //送真爱红包时取消全麦
                    if(view?.findViewById<Switch>(R.id.allMicSwitch)?.isChecked==true) view?.findViewById<Switch>(R.id.allMicSwitch)?.isChecked=false
                    ImageLoader.getInstance().loadBanner(activity as Context, R.mipmap.gift_truth_banner,view?.findViewById(R.id.giftDescImg))
                    view?.findViewById<ImageView>(R.id.giftDescImg)?.visibility = View.VISIBLE
                    view?.findViewById<Switch>(R.id.allMicSwitch)?.isClickable=false
                } else {
                    // Any other tab "13" gift is treated as the welfare pack, which allows
                    // all-mic.
                    view?.findViewById<ImageView>(R.id.giftDescImg)?.visibility = View.VISIBLE
                    ImageLoader.getInstance().loadBanner(
                        activity as Context,R.mipmap.gift_welfare_banner, view?.findViewById(R.id.giftDescImg)
                    )
                    sendTruthRedPack = false
                    sendWelfareRedPack = true
                    view?.findViewById<Switch>(R.id.allMicSwitch)?.isClickable=true
                }
            }
            else -> {
                // A description takes priority. Without one, the one-yuan banner shows when
                // is_one_bag is 0. Otherwise the first-charge banner shows when is_charge is 0,
                // and the matching flag routes the banner tap.
                if (!TextUtils.isEmpty(item.desc)) {
                    view?.findViewById<MarqueeTextView>(R.id.giftDesc)?.visibility = View.VISIBLE
                    view?.findViewById<MarqueeTextView>(R.id.giftDesc)?.text =item.desc
                } else {
                    if (UserManager.getUser()!=null) {
                        if (UserManager.getUser()?.is_one_bag == 0) {
                            // 没有领取一元充值
                            enableOneBagClick = true
                            view?.findViewById<ImageView>(R.id.giftDescImg)?.visibility = View.VISIBLE
                            ImageLoader.getInstance().loadBanner(activity as Context, R.mipmap.gift_yiyuan_banner, view?.findViewById(R.id.giftDescImg))
                        }
                        else if ( UserManager.getUser()?.is_charge == 0) {
                            //首冲大礼包
                            view?.findViewById<ImageView>(R.id.giftDescImg)?.visibility = View.VISIBLE
                            enableOneBagClick = false
                            enableFirstChargeClick = true
                            ImageLoader.getInstance().loadBanner(
                                activity as Context,
                                R.mipmap.gift_fisrt_banner,
                                view?.findViewById(R.id.giftDescImg)
                            )

                        }
                    }
                }
            }
        }
    }
    /**
     * On, it shows the double-hit button, starts the ring full and hides the amount selector. Off,
     * it stops the ring and restores the selector.
     */
    private fun doubleHitSwitch(flag: Boolean) {
        if (flag) {
            view?.findViewById<FrameLayout>(R.id.fl_send_double_hit)?.visibility = View.VISIBLE
            // 连击立刻开始
            view?.findViewById<CircleGressBarDoubleHit>(R.id.pb_double_hit_less_progress)?.startProgress(100f)
            // 连击时要隐藏自定义送礼
            view?.findViewById<LinearLayout>(R.id.ll_send_amount)?.visibility = View.GONE
        } else {
            view?.findViewById<CircleGressBarDoubleHit>(R.id.pb_double_hit_less_progress)?.stopProgress()
            view?.findViewById<FrameLayout>(R.id.fl_send_double_hit)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.ll_send_amount)?.visibility = View.VISIBLE
        }
    }
    /**
     * Drops the page views and room info when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        giftPagerViews.clear()
        roomInfoEntity = null
    }

    /**
     * Clears selection in the grid at the given category and inner page. Out-of-range indices, or
     * a page whose inner adapter is not a LiveGiftPagerAdapter, leave everything unchanged.
     */
    private fun resetDifferentPageSelect(preCategory: Int, prePageInCategory: Int) {
        if (giftPagerViews.size > preCategory) {
            val innerAdapter = giftPagerViews[preCategory].findViewById<ViewPager>(R.id.innerViewPager).adapter as? LiveGiftPagerAdapter
            innerAdapter?.let {
                val rcList = it.views
                if (rcList.size > prePageInCategory) {
                    (rcList[prePageInCategory].adapter as? GiftNewAdapter)?.clearSelect()
                }
            }
        }
    }

    /**
     * The popup is built only once. The non-numeric last entry, "其他数量", fails toIntOrNull and only
     * closes the popup. A numeric pick sets the label and giftNum, then reruns the coupon price
     * check.
     */
    private fun showSelectAmountView() {
        val amountList = arrayListOf("1", "50", "99", "188", "520", "1314", "3344", "其他数量")
        if (popupWindow == null) {
            val popView = LayoutInflater.from(activity).inflate(R.layout.room_live_gift_select_amount, null, false)
            val mRecyclerView = popView?.findViewById<RecyclerView>(R.id.rv_amount)
            // 垂直布局
            mRecyclerView?.layoutManager = LinearLayoutManager(activity)
            mRecyclerView?.setHasFixedSize(true)
            val adapter = AmountAdapter()
            mRecyclerView?.adapter = adapter
            adapter.setOnItemChildClickListener { _, _, position ->
                val num = amountList[position].toIntOrNull()
                if (num == null) {
                    popupWindow?.dismiss()
                    return@setOnItemChildClickListener
                }
                view?.findViewById<TextView>(R.id.tv_amount)?.text = amountList[position]
                giftNum = num
                showCouponPrice(currentGifEntry)
                popupWindow?.dismiss()
            }
            mRecyclerView?.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(activity).a(getResources().getColor(R.color.room_color_222222))
                    .build()
            )
            popupWindow = PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            popupWindow?.isClippingEnabled = true
            popupWindow?.setBackgroundDrawable(ColorDrawable())
            popupWindow?.isOutsideTouchable = true
            popupWindow?.isFocusable = true
        }
        // Shown at the window's bottom-end corner, offset 34dp from the side and 57dp from the
        // bottom.
        popupWindow?.showAtLocation(view?.findViewById<View>(R.id.ll_send_amount), Gravity.END or Gravity.BOTTOM,
            ScreenUtils.dp2px(activity as Context, 34f),
            ScreenUtils.dp2px(activity as Context, 57f)
        )
    }

    companion object{
        /**
         * Puts the room info in the arguments, where onCreate reads it back.
         */
        fun newInstance(roomInfo: RoomInfoEntity): GiftDialogNew {
            val args = Bundle()
            args.putSerializable(KEY_ROOM_INFO, roomInfo)
            val fragment = GiftDialogNew()
            fragment.arguments = args
            return fragment
        }
        const val KEY_ROOM_INFO = "key_room_info"
        const val TAG="GiftDialogNew"
        const val PAGE_GIFT = 0
        /**
         * Index of the stock page. giftClick and onPageSelected compare against the literal 2,
         * which must stay equal to this.
         */
        const val PAGE_STOCK = 2
        const val FLOWER_FREE = 2
    }

}
