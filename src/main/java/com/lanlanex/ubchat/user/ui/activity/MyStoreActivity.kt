/*
 * Shows the user's dress-up screen, with three tabs for badges, avatar frames and cars, and a live
 * preview of how the user's entry line will look in a live room. Child fragments and dialogs send
 * their choices over LiveBus events. The observers here apply each choice to the pending state,
 * redraw the preview and switch the confirm button to its highlighted icon. Tapping confirm sends
 * the pending choice for the current tab to StoreViewModel. The view model's result events then
 * reset the icon or reload the data, and each reload rebuilds every preview from the server's
 * dressed state.
 */
package com.lanlanex.ubchat.user.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ConvertUtils
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.base.BaseDialog
import com.lanlanex.ubchat.common.base.UserManager
import com.lanlanex.ubchat.common.data.model.UserUseBadgeEntity
import com.lanlanex.ubchat.common.image.loader.ImageLoader
import com.lanlanex.ubchat.common.dialog.MessageDialogs
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader
import com.lanlanex.ubchat.common.utils.LevelUtils
import com.lanlanex.ubchat.common.utils.LogUtils
import com.lanlanex.ubchat.common.utils.actions.AppActions
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.MineDressBean
import com.lanlanex.ubchat.user.data.model.MineDressedBean
import com.lanlanex.ubchat.user.data.model.NewDressBean
import com.lanlanex.ubchat.user.ui.adapter.StorePagerAdapter
import com.lanlanex.ubchat.user.ui.mine.dialog.CarPreviewDialogs
import com.lanlanex.ubchat.user.ui.mine.dialog.MineCarShowDialog
import com.lanlanex.ubchat.user.ui.mine.dialog.MineFrameShowDialog
import com.lanlanex.ubchat.user.ui.mine.fragment.UserDressCategoryFragment
import com.lanlanex.ubchat.user.ui.pay.MyWalletActivity
import com.lanlanex.ubchat.user.ui.vm.StoreViewModel
import com.lanlanex.ubchat.user.utils.EventKeys
import kotlinx.android.synthetic.main.activity_my_store.*
import java.io.File

/**
 * 我的商店/装扮（勋章，头像框，座驾）
 */

class MyStoreActivity : AbsLifecycleActivity<StoreViewModel>(), View.OnClickListener {

    /**
     * Frame purchase dialog builder; assigned in initViews, so any LiveBus callback that reads it
     * before then throws, as Kotlin does for lateinit.
     */
    private lateinit var builder: MineFrameShowDialog.Builder
    private lateinit var carDialog: MineCarShowDialog.Builder
    /**
     * Frame id that confirm will save; 0 means no frame. It is seeded from the server in
     * fillDressedContainer and toggled by EVENT_CHANGE_FRAME.
     */
    private var currentFrameId = 0
    private var currentCarId = 0
    private var selectCarDress: MineDressBean? = null
    private var selectFrameDress: MineDressBean? = null
    /**
     * Pending-change flags, one per tab. A click event sets them, and confirm clears only the flag
     * of the tab being saved. They decide both the confirm icon and whether confirm sends
     * anything.
     */
    private var isFrameChange = false
    private var isCarChange = false
    private var isBadgeChange = false
    /**
     * Latest dressed state from the server. Car and badge events edit its car_id, car_img and
     * badge_list in place, so the preview reflects unsaved edits.
     */
    private var userDressedBean: MineDressedBean? = null
    private var jumpFragmentPos = 0
    /**
     * Local folder where badge and car PNGs are looked up by id, for example 12 becomes
     * <cache>/badgeResource/12.png.
     */
    private var badgeFilePath: String? = null
    private var carResourcePath: String? = null
    private lateinit var carPreviewDialog: CarPreviewDialogs.CarPreviewDialog

    companion object {
        const val KEY_NEW_DRESS_BEAN = "KEY_NEW_DRESS_BEAN"
        const val EVENT_SHOW_MINE_DIALOG = "EVENT_SHOW_MINE_DIALOG" //展示dialog
        const val EVENT_CHANGE_FRAME = "EVENT_CHANGE_FRAME"
        const val EVENT_CHANGE_BADGE = "EVENT_CHANGE_BADGE"
        const val EVENT_CHANGE_CAR = "EVENT_CHANGE_CAR"
        const val EVENT_PURCHASE_FRAME = "EVENT_PURCHASE_FRAME" //购买头像框
        const val EVENT_PURCHASE_CAR = "EVENT_PURCHASE_CAR" //购买座驾
        const val EVENT_PREVIEW_MY_CAR = "EVENT_PREVIEW_MY_CAR"
        /**
         * Tab titles; their order must match the fragments added in initViews and the positions 0,
         * 1 and 2 used by onPageSelected, onClick and setNewTipState.
         */
        var CATEGORY = arrayOf("勋章", "头像框", "座驾")

        /**
         * Puts the bean under KEY_NEW_DRESS_BEAN and starts the screen; the bean may be null.
         */
        fun open(context: Context, newDressBean: NewDressBean?) {
            val intent = Intent(context, MyStoreActivity::class.java)
            intent.putExtra(KEY_NEW_DRESS_BEAN, newDressBean)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_store
    }

    /**
     * Reads the tab to open first from the "jump_fragment_pos" extra; it is 0 (badges) when the
     * extra is absent.
     */
    override fun initBundleData() {
        super.initBundleData()
        val intent = intent
        intent?.let {
            jumpFragmentPos = it.getIntExtra("jump_fragment_pos", 0)
        }

    }

    /**
     * Holds the three category fragments in tab order.
     */
    private val fragmentList: MutableList<Fragment> = ArrayList(3)
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        StatisticsUtils.trackEvent("I8")

        //vp
        val adapter = StorePagerAdapter(supportFragmentManager, 1)

        // Category codes 1, 2 and 3 map to tab positions 0, 1 and 2, so position = code - 1.
        var fragment = UserDressCategoryFragment.newInstance(1) // 勋章
        fragmentList.add(fragment)

        fragment = UserDressCategoryFragment.newInstance(2) // 头像框
        fragmentList.add(fragment)

        fragment = UserDressCategoryFragment.newInstance(3) // 座驾
        fragmentList.add(fragment)

        adapter.setFragments(fragmentList)
        viewPager.adapter = adapter
        slidingTabLayout.setViewPager(viewPager, CATEGORY)
        // With three pages, a limit of 2 keeps every fragment alive, so switching tabs never
        // recreates a list or loses its selection.
        viewPager.offscreenPageLimit = 2
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            // Keeps the flipper below the pager on the same index as the tab and redraws the
            // confirm icon from that tab's pending flag. Without this, a change made on one tab
            // would light the button on another.
            override fun onPageSelected(position: Int) {
                viewFlipper.displayedChild = position
                when (position) {
                    0 -> {
                        if (!isBadgeChange) {
                            confirm.setImageResource(R.mipmap.icon_my_dress_confirm_normal)
                        } else {
                            confirm.setImageResource(R.mipmap.icon_my_dress_confirm_select)
                        }
                    }

                    1 -> {
                        StatisticsUtils.trackEvent("I9")
                        if (!isFrameChange) {
                            confirm.setImageResource(R.mipmap.icon_my_dress_confirm_normal)
                        } else {
                            confirm.setImageResource(R.mipmap.icon_my_dress_confirm_select)
                        }
                    }

                    else -> {
                        if (!isCarChange) {
                            confirm.setImageResource(R.mipmap.icon_my_dress_confirm_normal)
                        } else {
                            confirm.setImageResource(R.mipmap.icon_my_dress_confirm_select)
                        }
                    }
                }
                slidingTabLayout.currentTab = position
            }
        })
        // Dialog builders must exist before any LiveBus event that shows them can arrive.
        builder = MineFrameShowDialog.Builder(this)
        carDialog = MineCarShowDialog.Builder(this)

        iv_back.setOnClickListener(this)
        confirm.setOnClickListener(this)
        // Starts the load whose results come back through the getMineDressedKey and getNewDressKey
        // events observed in dataObserver.
        mViewModel?.loadData()

        // badge cache file
        val cacheDir = cacheDir
        val badgeCacheFileName = "/badgeResource/"
        // Derived once here; setSrcNameTag and setCarEffectTag append "<id>.png" to it.
        badgeFilePath = cacheDir.absolutePath + badgeCacheFileName

        // Car preview videos are stored here as <id>.mp4; EVENT_PREVIEW_MY_CAR checks for that
        // file.
        carResourcePath = "${getExternalFilesDir(Environment.DIRECTORY_MOVIES)}/u_cache/mp4/car/"


        carPreviewDialog = CarPreviewDialogs.CarPreviewDialog(this)
        // Position 0 is already the default page, so only another position needs a jump, which
        // also runs onPageSelected.
        if (jumpFragmentPos != 0) {
            viewPager.currentItem = jumpFragmentPos
        }
        val imageLoader: ImageLoader = ImageLoader.getInstance()
        imageLoader.load(this, UserManager.getUserEntity()?.headimage, avatar)

        tv_store.setOnClickListener {
            ToolsStoreActivity.open(this, null)
        }
    }

    /**
     * Templates hold placeholder tokens that later become ImageSpans. %s is filled once with the
     * nickname, and the filled copy is kept in tag, carEnterContent or noCarEnterContent.
     */
    private val tagFormat = "[level] [badge] [badge] [badge] %s 进入了直播间"
    private var tag: String = tagFormat

    private val carEnterFormat = "[level] %s 乘座着 [car] 进入直播间"
    private val noCarEnterFormat = "[level] %s 进入直播间"
    /**
     * Both hold the raw template until the first fillDressedContainer call fills in the nickname.
     */
    private var carEnterContent: String = carEnterFormat
    private var noCarEnterContent: String = noCarEnterFormat
    private val format = "是否购买“%s”头像框"
    private val levelTag = "[level]"
    private val badgeTag = "[badge]"
    private val carTag = "[car]"
    /**
     * Badge ids the user will wear, in wear order, at most three. The list is reset from the
     * server on every reload and edited by EVENT_CHANGE_BADGE.
     */
    private val userBadges: MutableList<String> = mutableListOf()


    override fun dataObserver() {
        super.dataObserver()
        // Previews an owned car. If its video has not been downloaded, the handler starts the
        // download and shows nothing, so the user has to tap again once the file exists.
        LiveBus.get().with(EVENT_PREVIEW_MY_CAR, MineDressBean::class.java).observe(this, { dressBean ->
            val file = File(carResourcePath, "${dressBean.id}.mp4")
            if (!file.exists()) {
                AppActions.downloadCar(dressBean.id.toInt(), false)
                return@observe
            }
            // Passes the path without an extension and gives "mp4" as the type separately.
            carPreviewDialog.playVideo(carResourcePath + dressBean.id, "mp4")
            if (carPreviewDialog.dialog != null) {
                carPreviewDialog.dialog.show()
            } else {
                carPreviewDialog.show()
            }
        })

        LiveBus.get().with(EVENT_SHOW_MINE_DIALOG, MineDressBean::class.java).observe(this, { bean ->
            if (bean == null) {
                return@observe
            }
            // Only frame and car beans open a purchase dialog; a bean of any other type is
            // ignored.
            if (bean.isFrameType) {
                builder.setData(bean)
                if (builder.dialog != null) {
                    builder.dialog.show()
                } else {
                    builder.show()
                }
            } else if (bean.isCarType) {
                carDialog.setData(bean)
                if (carDialog.dialog != null) {
                    carDialog.dialog.show()
                } else {
                    carDialog.show()
                }
            }
        })

        // 新图标标识刷新
        LiveBus.get().with(mViewModel?.getNewDressKey, NewDressBean::class.java).observe(this, { b ->
            setNewTipState(b)
        })
        // 点击头像框
        LiveBus.get().with(EVENT_CHANGE_FRAME, MineDressBean::class.java)
                .observe(this, { bean ->
                    isFrameChange = true
                    confirm.setImageResource(R.mipmap.icon_my_dress_confirm_select)

                    //当传空的时候，点击保存表示取下头像框
                    if (bean == null) {
                        // Empty URL makes updateFrame hide the frame and show the bare avatar.
                        updateFrame("", 1.0f)
                        currentFrameId = 0
                        return@observe
                    }
                    selectFrameDress = bean
                    val newFrameId = bean.id.toInt()
                    // Tapping the frame already selected removes it. For example, with frame 7
                    // worn, tapping 7 sets currentFrameId to 0, while tapping 9 sets it to 9 and
                    // draws frame 9 with the bean's frame_ratio.
                    if (currentFrameId == newFrameId) { //再次点击，表示取下
                        currentFrameId = 0
                        updateFrame("", 1.0f)
                    } else {
                        currentFrameId = newFrameId
                        updateFrame(bean.img_url, bean.frame_ratio.toFloat())
                    }
                })
        // 点击车辆 0 为未选中
        LiveBus.get().with(EVENT_CHANGE_CAR, MineDressBean::class.java).observe(this, { bean ->
            isCarChange = true
            confirm.setImageResource(R.mipmap.icon_my_dress_confirm_select)
            //当传空的时候，点击保存表示取下车辆
            if (bean == null) {
                // Setting car_id to 0 makes setCarEffectTag stop before it draws any car image.
                userDressedBean?.car_id = 0L
                val builder1 = SpannableStringBuilder(noCarEnterContent)
                setCarEffectTag(noCarEnterContent, userDressedBean, builder1)
                currentCarId = 0
                return@observe
            }
            selectCarDress = bean
            val newCarId = bean.id.toInt()
            // Same toggle as frames: tapping the current car removes it and confirm will save car
            // id 0.
            if (currentCarId == newCarId) { //再次点击，表示取下
                userDressedBean?.car_id = 0L
                val builder1 = SpannableStringBuilder(noCarEnterContent)
                setCarEffectTag(noCarEnterContent, userDressedBean, builder1)
                currentCarId = 0
            } else {
                currentCarId = newCarId
                // car_id and car_img must both be set before setCarEffectTag, which skips the car
                // image when either is empty or zero.
                userDressedBean?.car_id = newCarId.toLong()
                userDressedBean?.car_img = bean.img_url
                val builder1 = SpannableStringBuilder(carEnterContent)
                setCarEffectTag(carEnterContent, userDressedBean, builder1)
            }
        })
        //点击勋章记录
        LiveBus.get().with(EVENT_CHANGE_BADGE, MineDressBean::class.java).observe(this, { bean ->
            isBadgeChange = true
            confirm.setImageResource(R.mipmap.icon_my_dress_confirm_select)
            val badgeId = bean.id
            // Status 0 removes the badge from the worn list; if it was not worn, nothing changes
            // and the preview is not redrawn.
            if (bean.status == 0) { //展示，显示再直播间，需要加入，最多佩戴三个，多的替换第一位。
                if (!userBadges.contains(badgeId)) {
                    return@observe
                }
                userBadges.remove(badgeId)
            } else {
                if (!userBadges.contains(badgeId)) {
                    // Keeps at most three badges, dropping the oldest. For example, with [a, b, c]
                    // worn, adding d gives [b, c, d]; adding a badge already worn changes nothing.
                    if (userBadges.size >= 3) {
                        userBadges.removeAt(0) //超过三个，移除第一个
                    }
                    userBadges.add(userBadges.size, badgeId)
                }
            }
            // The preview is rebuilt from the nickname-filled tag, with its badge tokens cut down
            // to match the new count.
            val tempTag = removeTag(userBadges)
            // setSrcNameTag draws from badge_list, not from userBadges, so the list is copied over
            // first to keep the images in step with the tokens.
            userDressedBean?.badge_list = ArrayList(userBadges.map { UserUseBadgeEntity(it, "") })
            val builder1 = SpannableStringBuilder(tempTag)
            setSrcNameTag(tempTag, userDressedBean, builder1)
        })
        // 刷新已使用装扮
        LiveBus.get().with(mViewModel?.getMineDressedKey, MineDressedBean::class.java).observe(this, { dressedBean ->
            this.userDressedBean = dressedBean
            // Drops any unsaved badge edits and takes the server's list, so a reload after a save
            // shows what was actually stored.
            userBadges.clear()
            dressedBean.badge_list?.let { list -> userBadges.addAll(list.map { it.badge_id }) }
            fillDressedContainer(dressedBean)
        })

        // 保存头像框状态
        LiveBus.get().with(mViewModel?.activeFrameKey, Boolean::class.java).observe(this, {
            // A successful save means nothing is pending any more, so the button goes back to its
            // normal icon.
            confirm.setImageResource(R.mipmap.icon_my_dress_confirm_normal)
        })

        // 保存勋章状态
        LiveBus.get().with(EventKeys.BADGE_ACTIVATED, Boolean::class.java).observe(this, {
            confirm.setImageResource(R.mipmap.icon_my_dress_confirm_normal)
        })
        // 保存座驾状态
        LiveBus.get().with(mViewModel?.activeCarKey, Boolean::class.java).observe(this, {
            confirm.setImageResource(R.mipmap.icon_my_dress_confirm_normal)
        })

        LiveBus.get().with(EVENT_PURCHASE_FRAME, MineDressBean::class.java).observe(this, { bean ->
            val dialogBuilder = MessageDialogs.MessageBuilder(this)
                    .setCancelText("取消")
                    .setConfirmText("购买")
            // Fills the item name into the frame purchase question.
            val s1 = String.format(format, bean.name)
            dialogBuilder.setMessage(s1)
                    .setConfirmListener(object : MessageDialogs.ConfirmListener {
                        // Confirming sends the purchase for the current user's uid; the result
                        // comes back through sendOrBuyFrameKey and PURCHASE_RESULT.
                        override fun onConfirm(dialog: BaseDialog) {
                            // 购买头像框
                            mViewModel?.sendOrBuyFrame(UserManager.userEntity.uid, bean.id)

                        }

                        override fun onCancel(dialog: BaseDialog) {

                        }
                    }).show()
        })
        LiveBus.get().with(EVENT_PURCHASE_CAR, MineDressBean::class.java).observe(this, { bean ->
            val dialogBuilder = MessageDialogs.MessageBuilder(this)
                    .setCancelText("取消")
                    .setConfirmText("购买")
            val content = String.format("是否购买“%s”座驾", bean.name)
            dialogBuilder.setMessage(content)
                    .setConfirmListener(object : MessageDialogs.ConfirmListener {
                        override fun onConfirm(dialog: BaseDialog) {
                            // 购买座驾
                            mViewModel?.sendOrBuyCar(UserManager.userEntity.uid, bean.id)

                        }

                        override fun onCancel(dialog: BaseDialog) {

                        }
                    }).show()
        })


        LiveBus.get().with(mViewModel?.sendOrBuyFrameKey, Boolean::class.java).observe(this, {
            // After a frame purchase, the lists and the dressed state are reloaded.
            mViewModel?.loadData()
        })
        LiveBus.get().with(EventKeys.PURCHASE_RESULT, Int::class.java).observe(this, { integer ->
            //购买结果刷新，关闭购买弹窗，刷新列表
            if (builder.dialog != null) {
                builder.dialog.dismiss()
            }
            if (integer != null) {
                // A result of 403 opens a prompt saying the diamond balance is too low, with a
                // button to the wallet screen; other results show nothing.
                if (integer == 403) {
                    MessageDialogs.MessageBuilder(this)
                            .setCancelText("取消")
                            .setConfirmText("去充值")
                            .setMessage("你的钻石余额不足")
                            .setConfirmListener(object : MessageDialogs.ConfirmListener {
                                override fun onConfirm(dialog: BaseDialog) {
                                    // 去充值
                                    MyWalletActivity.open(this@MyStoreActivity)
                                    dialog.dismiss()
                                }

                                override fun onCancel(dialog: BaseDialog) {
                                    // 取消
                                    dialog.dismiss()
                                }

                            }).show()
                }
            }
        })
    }

    /**
     * 填充装扮容器
     */
    private fun fillDressedContainer(dressedBean: MineDressedBean) {
        // Takes the server's frame as the current selection and draws it at ratio 1.0, so a later
        // tap on the same frame counts as removing it.
        currentFrameId = dressedBean.frameId.toInt()
        updateFrame(dressedBean.img_url, 1.0f)
        // Each refresh fills the nickname into the untouched template, so the text follows the
        // latest name and a % in it is not read as a format.
        tag = String.format(tagFormat, dressedBean.nickname)
        // The badge count decides how many badge tokens stay in the template; see removeTag.
        val tempTag = removeTag(dressedBean.badge_list?.map { it.badge_id }?.toMutableList())
        val builder = SpannableStringBuilder(tempTag)
        setSrcNameTag(tempTag, dressedBean, builder)

        currentCarId = dressedBean.car_id.toInt()
        // Both car texts are filled from their templates, as the badge text above.
        carEnterContent = String.format(carEnterFormat, dressedBean.nickname)
        noCarEnterContent = String.format(noCarEnterFormat, dressedBean.nickname)
        // A car is shown only when both an id and an image are present; otherwise the no-car text
        // is used.
        if (dressedBean.car_id == 0L || TextUtils.isEmpty(dressedBean.car_img)) {
            val builder2 = SpannableStringBuilder(noCarEnterContent)
            setCarEffectTag(noCarEnterContent, dressedBean, builder2)
        } else {
            val builder1 = SpannableStringBuilder(carEnterContent)
            setCarEffectTag(carEnterContent, dressedBean, builder1)
        }

    }


    /**
     * 更换头像框
     */
    private fun updateFrame(imgUrl: String, frameRatio: Float) {
        // An empty URL means no frame: the plain avatar shows and the frame view is hidden.
        if (TextUtils.isEmpty(imgUrl)) {
            avatar.visibility = View.VISIBLE
            frameImg.visibility = View.GONE
            return
        }
        LogUtils.log("svga_resize", "updateframe${ConvertUtils.dp2px(60f)}")

        frameImg.visibility = View.VISIBLE
        // The frame is drawn 84 dp wide, scaled by the given ratio.
        AvatarFrameLoader.load(this, imgUrl, frameImg, ConvertUtils.dp2px(84f), frameRatio)
    }

    /**
     * 去除标签
     */
    private fun removeTag(badges: MutableList<String>?): String {
        var tempTag: String = tag
        // Cuts the three-badge template down to the number of badges worn. Empty or null removes
        // all three tokens, one leaves one token, two leaves two, and three or more leaves the
        // text unchanged.
        if (CollectionUtils.isEmpty(badges)) {
            tempTag = tempTag.replace("$badgeTag $badgeTag $badgeTag ", "")
        } else {
            badges?.let {
                // String.replace changes every match, but the tokens appear only once in a row, so
                // only the leading tokens after [level] are affected; for one badge the first two
                // of the three are removed.
                when (it.size) {
                    1 -> {
                        tempTag = tempTag.replace("$badgeTag $badgeTag ", "")
                    }
                    2 -> {
                        tempTag = tempTag.replace("$badgeTag $badgeTag $badgeTag ", "$badgeTag $badgeTag ")
                    }
                    0 -> {
                        tempTag = tempTag.replace("$badgeTag $badgeTag $badgeTag ", "")
                    }
                }
            }
        }
        return tempTag
    }

    /**
     * Puts the level icon on the [level] token and a badge image on each [badge] token, then shows
     * the result. dressedBean must be non-null whenever the text contains either token.
     */
    private fun setSrcNameTag(tempTag: String, dressedBean: MineDressedBean?, builder: SpannableStringBuilder) {
        if (tempTag.contains(levelTag)) {
            val startIndex = tempTag.indexOf(levelTag, 0)
            val endIndex = startIndex + levelTag.length
            val hostLevel = if (dressedBean!!.isHost) 1 else 0
            setLevelDrawable(builder, hostLevel, dressedBean.level, startIndex, endIndex, dressedBean.isNewUser)
        }
        var startIndex: Int
        if (tempTag.contains(badgeTag)) {
            val userBadge = dressedBean!!.badge_list
            if (userBadge.isNotEmpty()) {
                for (i in 0 until userBadge.size) {
                    val badgeName = userBadge[i].badge_id
                    // Searches from i * 7 + 7, because both tokens are seven characters long. In
                    // "[level] [badge] [badge] [badge] ..." this finds the badges at 8, 16 and 24
                    // for i = 0, 1 and 2.
                    startIndex = tempTag.indexOf(badgeTag, i * badgeTag.length + levelTag.length)
                    val endIndex = startIndex + badgeTag.length
                    // If a badge image is missing, the download starts and the method returns
                    // without setting badgeTv, so the old text stays until a later refresh.
                    val bitmap = BitmapFactory.decodeFile(badgeFilePath + badgeName + ".png")
                    if (bitmap == null) {
                        AppActions.downloadBadge(badgeName)
                        return
                    } else {
                        builder.setSpan(ImageSpan(this, bitmap), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
        badgeTv.text = builder
    }

    /**
     * Draws the level icon into the entry text and shows it right away, so the text appears even
     * with no car. The car image is added afterwards, when one is set and its bitmap exists.
     */
    private fun setCarEffectTag(s: String, dressedBean: MineDressedBean?, builder: SpannableStringBuilder) {
        var startIndex: Int
        var endIndex: Int
        if (s.contains(levelTag)) {
            startIndex = s.indexOf(levelTag, 0)
            endIndex = startIndex + levelTag.length
            val hostLevel = if (dressedBean!!.isHost) 1 else 0
            setLevelDrawable(builder, hostLevel, dressedBean.level, startIndex, endIndex, dressedBean.isNewUser)
        }
        // Shown now so the level icon appears even if the car image is missing or not needed.
        carEffect.text = builder
        // No car image is needed without an image URL or with car id 0; this also covers a null
        // bean, because isEmpty treats null as empty.
        if (TextUtils.isEmpty(dressedBean?.car_img) || (dressedBean != null && dressedBean.car_id == 0L)) {
            return
        }
        // Callers pass carEnterContent whenever a car is set, so this index matches s. With the
        // nickname Ann, [car] starts at 16 and ends at 21.
        startIndex = carEnterContent.indexOf(carTag, 0)
        endIndex = startIndex + carTag.length
        // The car's image is looked up in the badge folder by car id; a missing file starts a
        // download and keeps the text shown above.
        val bitmap = BitmapFactory.decodeFile("$badgeFilePath${dressedBean?.car_id}.png")
        if (bitmap == null) {
            dressedBean?.car_id?.let { AppActions.downloadCar(it.toInt(), true) }
            return
        } else {
            builder.setSpan(ImageSpan(this, bitmap), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        carEffect.text = builder
    }

    /**
     * A level above 0 uses the level icon for a host or a viewer, chosen by hostLevel 1 or 0.
     * Level 0 or below shows the new-user icon when newUser is true; otherwise it uses the level
     * icon for that level.
     */
    private fun setLevelDrawable(builder: SpannableStringBuilder, hostLevel: Int, level: Int, startIndex: Int, endIndex: Int, newUser: Boolean) {
        val bitmap = if (level > 0) {
            BitmapFactory.decodeResource(resources, LevelUtils.getLevelIcon(this, level, hostLevel))
        } else if (newUser) {
            BitmapFactory.decodeResource(resources, R.mipmap.ic_live_room_new_user)
        } else {
            BitmapFactory.decodeResource(resources, LevelUtils.getLevelIcon(this, level, hostLevel))
        }
        builder.setSpan(ImageSpan(this, bitmap), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    /**
     * Only adds dots for tabs that have new items; dots already shown are never hidden here.
     */
    private fun setNewTipState(b: NewDressBean?) {
        if (b == null) {
            return
        }
        if (b.hasNewBadge()) {
            slidingTabLayout.showDot(0)
        }
        if (b.hasNewFrame()) {
            slidingTabLayout.showDot(1)
        }
        if (b.hasNewCar()) {
            slidingTabLayout.showDot(2)
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.confirm -> {
                // Saves only the tab currently shown; edits made on other tabs stay pending until
                // the user goes back to that tab and confirms.
                val currentTabPosition = slidingTabLayout.currentTab
                when (currentTabPosition) {
                    0 -> { //勋章保存
                        if (!isBadgeChange) {
                            return
                        }
                        isBadgeChange = false
                        // Always sends three slots, with empty strings for slots not used; an
                        // empty list sends three empty strings to take every badge off.
                        if (CollectionUtils.isEmpty(userBadges)) {
                            mViewModel?.wearBadges("", "", "")
                        } else {
                            if (userBadges.size == 1) {
                                mViewModel?.wearBadges(userBadges[0], "", "")
                                StatisticsUtils.trackEvent("I9", "badge_wear", "" + userBadges[0])
                            }
                            if (userBadges.size == 2) {
                                mViewModel?.wearBadges(userBadges[0], userBadges[1], "")
                                StatisticsUtils.trackEvent("I9", "badge_wear", "" + userBadges[0])
                                StatisticsUtils.trackEvent("I9", "badge_wear", "" + userBadges[1])
                            }
                            if (userBadges.size == 3) {
                                mViewModel?.wearBadges(userBadges[0], userBadges[1], userBadges[2])
                                StatisticsUtils.trackEvent("I9", "badge_wear", "" + userBadges[0])
                                StatisticsUtils.trackEvent("I9", "badge_wear", "" + userBadges[1])
                                StatisticsUtils.trackEvent("I9", "badge_wear", "" + userBadges[2])
                            }
                        }
                    }

                    1 -> { // 头像框保存
                        if (isFrameChange) {
                            // Sends currentFrameId, which is 0 when the frame was removed, and
                            // tracks the name of the last frame clicked.
                            mViewModel?.activeFrame(currentFrameId.toLong())
                            isFrameChange = false
                            selectFrameDress?.let {
                                StatisticsUtils.trackEvent("I9", "frame_wear", it.name)
                            }
                        }
                    }
                    2 -> { // 座驾保存
                        if (isCarChange) {
                            // Same as frames: 0 removes the car, and the statistics use the name
                            // of the last car clicked.
                            mViewModel?.activeCar(currentCarId.toLong())
                            isCarChange = false
                            selectCarDress?.let {
                                StatisticsUtils.trackEvent("I19", "car_wear", it.name)
                            }
                        }
                    }

                }
            }
        }
    }


}
