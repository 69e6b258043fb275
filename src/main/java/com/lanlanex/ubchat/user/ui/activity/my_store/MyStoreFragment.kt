/*
 * Shows the user's owned dress-up items (avatar frames, cars, badges and chat bubbles) in four
 * pager tabs, with a live preview and one confirm button that wears or takes off the item selected
 * in the visible tab. initView builds the pager and asks the view model to load data. dataObserver
 * then subscribes to LiveBus topics. Child tab fragments post item selections and counts, and the
 * view model posts the dressed set and the result of each activate call. Each item type keeps a
 * selected id and a worn id. The button label comes from comparing the two, and onClick reads that
 * label back to choose between sending the selected id and sending 0.
 */
package com.lanlanex.ubchat.user.ui.activity.my_store

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGAImageView
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.base.AppMemContext
import com.lanlanex.ubchat.common.base.SubPageActivity
import com.lanlanex.ubchat.common.data.model.UserUseBadgeEntity
import com.lanlanex.ubchat.common.dialog.LoadingDialog
import com.lanlanex.ubchat.common.image.ImageLoaderManager
import com.lanlanex.ubchat.common.utils.AppLogger
import com.lanlanex.ubchat.common.utils.AppUtils
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader
import com.lanlanex.ubchat.common.utils.BubbleImageLoader
import com.lanlanex.ubchat.common.utils.ToastHelper
import com.lanlanex.ubchat.common.utils.AppRouter
import com.lanlanex.ubchat.common.utils.config.AppConfig
import com.lanlanex.ubchat.common.utils.config.EventTopics
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils
import com.lanlanex.ubchat.common.widget.BadgeSpan
import com.lanlanex.ubchat.common.widget.tablayout.SlidingTabLayout
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.MineDressBean
import com.lanlanex.ubchat.user.data.model.MineDressedBean
import com.lanlanex.ubchat.user.data.model.NewDressBean
import com.lanlanex.ubchat.user.ui.activity.fragment.UserDressBadgeFragment
import com.lanlanex.ubchat.user.ui.adapter.StorePagerAdapter
import com.lanlanex.ubchat.user.ui.mine.dialog.CarPreviewDialogs
import com.lanlanex.ubchat.user.ui.vm.StoreViewModel
import java.io.File

/**
 * Hosts the four category pages and keeps the preview panels, the new-item dots and the confirm
 * button in sync with the LiveBus events those pages and the view model post.
 */
class MyStoreFragment : AbsLifecycleFragment<StoreViewModel>(), View.OnClickListener {

    /**
     * Each helper looks the view up again on every call through requireView, so calling it before
     * the view exists or after it is destroyed throws IllegalStateException.
     */
    private fun tv(id: Int) = requireView().findViewById<TextView>(id)
    private fun iv(id: Int) = requireView().findViewById<ImageView>(id)
    private fun stab() = requireView().findViewById<SlidingTabLayout>(R.id.slidingTabLayout)

    companion object {

        private const val TAG = "MyStoreFragment"
        // Bundle key under which open stores the NewDressBean argument.
        private const val KEY_NEW_DRESS_BEAN = "KEY_NEW_DRESS_BEAN"

        // LiveBus topic names shared with the child pages. dataObserver observes the frame, car
        // and bubble topics as MineDressBean, where null clears the preview. It observes the badge
        // topic as UserUseBadgeEntity and the worn-badge topic as a list.
        const val EVENT_CHANGE_FRAME = "EVENT_CHANGE_FRAME"  //头像框
        const val EVENT_CHANGE_CAR = "EVENT_CHANGE_CAR"  //座驾
        const val EVENT_CHANGE_BADGE = "EVENT_CHANGE_BADGE"  //当前选中的勋章
        const val EVENT_WEAR_CHANGE_BADGE = "EVENT_WEAR_CHANGE_BADGE"  //佩戴的勋章集合
        const val EVENT_CHANGE_BUBBLE = "EVENT_CHANGE_BUBBLE"  //气泡
        const val EVENT_PURCHASE_FRAME = "EVENT_PURCHASE_FRAME"  //购买新的头像框
        const val EVENT_PURCHASE_CAR = "EVENT_PURCHASE_CAR"  //购买新的座驾

        // Each count topic carries an Int for one tab: TX is position 0, ZJ is 1, XZ is 2 and QP
        // is 3, matching onPageSelected.
        const val EVENT_MINE_DRESS_TX_COUNT = "EVENT_MINE_DRESS_TX_COUNT"
        const val EVENT_MINE_DRESS_ZJ_COUNT = "EVENT_MINE_DRESS_ZJ_COUNT"
        const val EVENT_MINE_DRESS_XZ_COUNT = "EVENT_MINE_DRESS_XZ_COUNT"
        const val EVENT_MINE_DRESS_QP_COUNT = "EVENT_MINE_DRESS_QP_COUNT"

        // Tab titles handed to SlidingTabLayout; their order must match fragmentList, because the
        // tab index doubles as pager position, showType and the branch key in onClick.
        var CATEGORY = arrayOf("头像框", "座驾", "勋章", "气泡")

        // Starts SubPageActivity hosting this fragment, with newDressBean (possibly null)
        // serialized into the arguments.
        fun open(context: Context, newDressBean: NewDressBean?) {
            SubPageActivity.startSubPageActivity(context, MyStoreFragment::class.java, Bundle().apply {
                putSerializable(KEY_NEW_DRESS_BEAN, newDressBean)
            })
        }

    }

    /**
     * Ids without "Wear" are the item picked for preview; the Wear ids are what the server reports
     * as worn. When the two are equal the button shows the cancel-wear text. 0 means none.
     */
    private var currentFrameId = 0L // 当前头像框
    private var currentCarId = 0L //当前座驾
    private var currentBadge: UserUseBadgeEntity? = null  //当前选中的勋章
    private var currentBubbleID = 0L //当前气泡
    private var currentWearFrameId = 0L // 当前佩戴头像框
    private var currentWearCarId = 0L //当前佩戴座驾
    private var currentWearBubbleID = 0L //当前佩戴气泡
    /**
     * The bubble URL fields are cached from the last selected bubble so onBubbleWearState can copy
     * them into AppMemContext once wearing succeeds; they are reset to "" when the bubble is
     * cleared.
     */
    private var bubbleBackageUrl: String? = null //气泡背景图地址
    private var bubbleRdUrl: String? = null //气泡右下角图片地址
    private var bubbleLdUrl: String? = null //气泡左下角图片地址
    private var bubbleRoUrl: String? = null //气泡右上角图片地址
    private var bubbleLoUrl: String? = null //气泡左上角图片地址
    private var bubbleId: String? = null //气泡ID
    private var bubbleFontColor: String? = null //字体颜色
    /*座驾预览对话框*/
    private lateinit var carPreviewDialog: CarPreviewDialogs.CarPreviewDialog

    /**
     * Last dressed set from the view model; onCarChanged rewrites its car_id and car_img so
     * setCarEffectTag renders the selected car rather than the worn one.
     */
    private var userDressedBean: MineDressedBean? = null
    /**
     * Both image paths are set in initView and used as prefixes for "<id>.png" local cache
     * lookups.
     */
    private var carImageFilepath: String? = null
    private var badgeImageFilePath: String? = null
    /**
     * Directory in which showCarPreview looks for "<id>.<car_resource_type>" before asking for a
     * download.
     */
    private var carResourcePath: String? = null
    /**
     * Per-tab item counts cached so onPageSelected can refresh the count and button without
     * waiting for a new event.
     */
    private var mineDressTXCount = 0
    private var mineDressZJCount = 0
    private var mineDressXZCount = 0
    private var mineDressQPCount = 0

    /**
     * Mirrors the selected pager position; the update methods touch the confirm label only when
     * their own tab is showing.
     */
    private var showType = 0
    private val fragmentList = ArrayList<Fragment>(3)
    private var bubbleContent = "我的聊天气泡~"
    /**
     * In these templates, %s is filled with the nickname by fillDressedContainer. The bracketed
     * tags stay in the text and are covered by image spans in setCarEffectTag and
     * setBadgeEffectTag.
     */
    private var badgeEnterContent = "%s [badge1] [badge2] [badge3] 进入了直播间"
    private var carEnterContent = "%s 乘坐着 [car] 进入直播间"
    private var noEnterContent = "%s 进入直播间"
    private val badgeTag1 = "[badge1]"//替换字符
    private val badgeTag2 = "[badge2]"//替换字符
    private val badgeTag3 = "[badge3]"//替换字符
    private val carTag = "[car]"//替换字符
    /**
     * Worn badges; onClick adds or removes the current badge in this list in place and sends the
     * whole list to the view model.
     */
    private var currentWearBadgeList = ArrayList<UserUseBadgeEntity>()
    /**
     * Loaded in initView; onClick compares the button's current text with these strings to decide
     * whether to wear or take off.
     */
    private lateinit var strConfirmWearText: String
    private lateinit var strCancelWearText: String

    override fun getLayoutResId(): Int = R.layout.vv_user_fragment_my_store


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        StatisticsUtils.onEvent("I8")

        strConfirmWearText = getString(R.string.confirm_wear)
        strCancelWearText = getString(R.string.cancel_wear)

        // With this behavior only the visible page is resumed; the others stay at most started.
        val storePagerAdapter =
            StorePagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)

        // The order of these four pages fixes tab positions 0 to 3 used throughout this class.
        fragmentList.add(UserDressCategoryFragment.newInstance(2, "头像框"))
        fragmentList.add(UserDressCategoryFragment.newInstance(3, "座驾"))
        fragmentList.add(UserDressBadgeFragment.newInstance(1, "勋章"))
        fragmentList.add(UserDressCategory2Fragment.newInstance(4, "气泡"))
        storePagerAdapter.setFragments(fragmentList)

        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = storePagerAdapter
        stab().setViewPager(requireView().findViewById(R.id.viewPager), CATEGORY)
        // A limit equal to the page count keeps every page alive, so each can keep posting
        // selections and counts while off screen.
        requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = fragmentList.size
        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Switches the preview flipper to the same index, records showType, and rebuilds the
            // count and button label from cached values for that tab.
            override fun onPageSelected(position: Int) {
                requireView().findViewById<ViewFlipper>(R.id.viewFlipper).displayedChild = position
                showType = position

                when (position) {
                    0 -> {
                        StatisticsUtils.onEvent("I9")
                        updateConfirmView(mineDressTXCount, currentWearFrameId == currentFrameId)
                    }
                    1 -> {
                        updateConfirmView(mineDressZJCount, currentWearCarId == currentCarId)
                    }
                    2 -> {
                        updateConfirmView(mineDressXZCount, getBadgeIsWearStatus())
                    }
                    3 -> {
                        updateConfirmView(mineDressQPCount, currentWearBubbleID == currentBubbleID)
                    }
                }
                // Clears the new-item dot that setNewTipState may have set on this tab.
                stab().hideDot(position)
            }
        })
        requireView().findViewById<LinearLayout>(R.id.ll_confirm).setOnClickListener(this)
        // The result arrives later through the getMineDressedKey observer in dataObserver.
        mViewModel?.loadData()

        carImageFilepath = AppConfig.CAR_IMAGE_DIR
        badgeImageFilePath = AppConfig.BADGE_IMAGE_DIR
        // Car resource files are looked up under the app's external Movies directory.
        carResourcePath = context?.getExternalFilesDir(Environment.DIRECTORY_MOVIES).toString() + "/u_cache/mp4/car/"

        carPreviewDialog = CarPreviewDialogs.CarPreviewDialog(activity)
        val manager = ImageLoaderManager.getInstance()
        // The avatar preview uses the logged-in user's head image; frames are drawn over it by
        // updateFrame.
        manager.loadListImage(context,
            AppMemContext.getUserEntity()?.headimage, iv(R.id.avatar))
    }

    /**
     * Every observer is bound to this fragment as LifecycleOwner, so events are delivered only
     * while it is at least started.
     */
    override fun dataObserver() {
        super.dataObserver()
        LiveBus.getInstance().getLiveData(EventTopics.CAR_PREVIEW, MineDressBean::class.java).observe(this) {
            showCarPreview(it)
        }

        LiveBus.getInstance().getLiveData(mViewModel?.getNewDressKey, NewDressBean::class.java).observe(
            this) {
            setNewTipState(it)
        }

        LiveBus.getInstance().getLiveData(EVENT_CHANGE_FRAME, MineDressBean::class.java).observe(this
        ) {
            onFrameChanged(it)
        }

        LiveBus.getInstance().getLiveData(EVENT_CHANGE_CAR, MineDressBean::class.java).observe(this
        ) {
            onCarChanged(it)
        }

        LiveBus.getInstance().getLiveData(EVENT_CHANGE_BADGE, UserUseBadgeEntity::class.java).observe(
            this) {
            onBadgeChanged(it)
        }

        LiveBus.getInstance().getLiveData(EVENT_CHANGE_BUBBLE, MineDressBean::class.java).observe(this
        ) {
            onBubbleChanged(it)
        }

        // The dressed set ends the loading state, is cached for later car edits, and seeds every
        // preview panel.
        LiveBus.getInstance().getLiveData(mViewModel?.getMineDressedKey,
            MineDressedBean::class.java).observe(this) {
            LoadingDialog.dismissDialog()
            userDressedBean = it
            fillDressedContainer(it)
        }

        LiveBus.getInstance().getLiveData(mViewModel?.activeFrameKey, Boolean::class.java).observe(
            this) {
            onFrameWearState(it)
        }

        LiveBus.getInstance().getLiveData(mViewModel?.activeCarKey, Boolean::class.java).observe(
            this) {
            onCarWearState(it)
        }

        LiveBus.getInstance().getLiveData(EVENT_WEAR_CHANGE_BADGE, ArrayList::class.java).observe(this) {
            // The topic is observed as a raw ArrayList, so the element type is an unchecked cast.
            onWearBadgeListChanged(it as ArrayList<UserUseBadgeEntity>)
        }

        LiveBus.getInstance().getLiveData(mViewModel?.activeBubbleKey, Boolean::class.java).observe(this) {
            onBubbleWearState(it)
        }
        LiveBus.getInstance().getLiveData(EVENT_MINE_DRESS_TX_COUNT, Int::class.java).observe(this) {
            onMineDressTxCount(it)
        }
        LiveBus.getInstance().getLiveData(EVENT_MINE_DRESS_ZJ_COUNT, Int::class.java).observe(this) {
            onMineDressZjCount(it)
        }
        LiveBus.getInstance().getLiveData(EVENT_MINE_DRESS_XZ_COUNT, Int::class.java).observe(this) {
            onMineDressXzCount(it)
        }
        LiveBus.getInstance().getLiveData(EVENT_MINE_DRESS_QP_COUNT, Int::class.java).observe(this) {
            onMineDressQpCount(it)
        }
    }


    /**
     * Plays the selected car's preview video if its resource file is already on disk; otherwise it
     * starts a download and leaves the dialog closed.
     */
    private fun showCarPreview(dressBean: MineDressBean) {
        LoadingDialog.dismissDialog()
        val id = dressBean.id
        // An empty id or "0" means there is nothing to preview, so a download-failed toast is
        // shown instead.
        if (id.isNullOrBlank() || TextUtils.equals(id, "0")) {
            ToastHelper.showText("资源下载失败，请稍后再试")
            return
        }

        val carResourceFile = File(carResourcePath, dressBean.id + "." + dressBean.car_resource_type)
        if (!carResourceFile.exists()) {
            LoadingDialog.showDefaultDialog(context)
            // id.toInt() throws NumberFormatException for a non-numeric id; the loading dialog
            // stays up until the next CAR_PREVIEW event dismisses it.
            AppRouter.reloadCarWithAutoPlay(dressBean.id.toInt(), dressBean.car_resource_type, true)
            return
        } else {
            carPreviewDialog.playVideo(dressBean.id, dressBean.car_resource_type)
        }
        // Shows the wrapped dialog when the preview object exposes one, otherwise calls the
        // preview object's own show.
        if (carPreviewDialog.dialog != null) {
            carPreviewDialog.dialog!!.show()
        } else {
            carPreviewDialog.show()
        }
    }

    /**
     * 更新当前头像框
     */
    private fun onFrameChanged(frameBean: MineDressBean?) {
        // Null clears the frame overlay and the selection; in this case the confirm label is left
        // as it was.
        if (frameBean == null) {
            updateFrame("", 1.0f)
            currentFrameId = 0L
        } else {
            val frameId = frameBean.id.toLong()
            // Skips reloading when the same frame is selected again.
            if (currentFrameId == frameId) {
                return
            }
            currentFrameId = frameId
            updateFrame(frameBean.img_url, frameBean.frame_ratio.toFloat())
        }
    }

    /**
     * 更新当前座驾
     */
    private fun onCarChanged(carBean: MineDressBean?) {
        // Null stores car_id 0 in the cached bean and renders the no-car template; setCarEffectTag
        // then sets plain text only, because car_id is 0.
        if (carBean == null) {
            userDressedBean?.car_id = 0
            val builder = SpannableStringBuilder(noEnterContent)
            setCarEffectTag(userDressedBean, builder)
            currentCarId = 0L
        } else {
            val carId = carBean.id.toLong()
            if (currentCarId == carId) {
                return
            }
            currentCarId = carId
            // When no dressed set has arrived yet, these writes are skipped and setCarEffectTag
            // receives null, which shows the template text without an image.
            userDressedBean?.car_id = carId
            userDressedBean?.car_img = carBean.img_url
            val builder = SpannableStringBuilder(carEnterContent)
            setCarEffectTag(userDressedBean, builder)
        }
    }

    /**
     * 更新当前勋章
     */
    private fun onBadgeChanged(badgeBean: UserUseBadgeEntity?) {
        // No duplicate check: each event rebuilds the whole badge preview.
        currentBadge = badgeBean
        setBadgeEffectTag()
    }

    /**
     * 更新当前气泡
     */
    private fun onBubbleChanged(bubbleBean: MineDressBean?) {
        // Null resets to the default shape background, hides the four corner images and blanks the
        // cached URLs used by onBubbleWearState.
        if (bubbleBean == null) {
            currentBubbleID = 0L
            iv(R.id.img_bubble).setBackgroundResource(R.drawable.bg_mine_dress_shape)
            setBubbleBorders(View.GONE)
            bubbleBackageUrl = ""
            bubbleRdUrl = ""
            bubbleLoUrl = ""
            bubbleLdUrl = ""
            bubbleRoUrl = ""
            bubbleId = ""
            bubbleFontColor = ""
        } else {
            val newBubbleId = bubbleBean.id.toLong()
            // Same id means the bubble preview is already showing, so nothing is reloaded.
            if (currentBubbleID == newBubbleId) {
                return
            }
            currentBubbleID = newBubbleId
            bubbleBackageUrl = bubbleBean.bubble_img_backage
            bubbleRdUrl = bubbleBean.bubble_img_rd
            bubbleLoUrl = bubbleBean.bubble_img_lo
            bubbleLdUrl = bubbleBean.bubble_img_ld
            bubbleRoUrl = bubbleBean.bubble_img_ro
            bubbleId = bubbleBean.id
            bubbleFontColor = bubbleBean.font_color
            updateBubble(bubbleBean.bubble_img_backage, bubbleBean)
        }

    }

    /**
     * Seeds the previews from the server's dressed set. It sets selected and worn ids to the same
     * values, so every tab starts with the cancel-wear label for its worn item.
     */
    private fun fillDressedContainer(bean: MineDressedBean) {
        // The nickname is cut by AppUtils.truncateText with limit 6 before being formatted into
        // all three templates.
        val nickname = AppUtils.truncateText(bean.nickname, 6)
        currentFrameId = bean.getFrameId()
        currentWearFrameId = bean.getFrameId()
        updateFrame(bean.img_url, 1f)
        badgeEnterContent = String.format(badgeEnterContent, nickname)
        currentWearBadgeList = bean.badge_list

        currentBubbleID = bean.bubble_id
        currentWearBubbleID = bean.bubble_id
        noEnterContent = String.format(noEnterContent, nickname)
        setSrcNameTag(bean)

        currentCarId = bean.car_id
        currentWearCarId = bean.car_id
        carEnterContent = String.format(carEnterContent, nickname)

        if (bean.car_id != 0L && !TextUtils.isEmpty(bean.car_img)) {
            val builder = SpannableStringBuilder(carEnterContent)
            setCarEffectTag(bean, builder)
        } else {
            val builder = SpannableStringBuilder(noEnterContent)
            setCarEffectTag(bean, builder)
        }

        // With no worn badges, the badge panel shows the plain entrance text. Otherwise
        // setBadgeEffectTag draws nothing until a badge has been selected through
        // EVENT_CHANGE_BADGE.
        if (currentWearBadgeList.isEmpty()) {
            val builder = SpannableStringBuilder(noEnterContent)
            tv(R.id.badgeEffect).text = builder

        } else {
            setBadgeEffectTag()
        }
    }

    /**
     * 更新头像框
     * @param frameUrl 头像框地址
     */
    private fun updateFrame(frameUrl: String, frame_ratio: Float) {
        // An empty URL shows the bare avatar and hides the SVGA frame view.
        if (TextUtils.isEmpty(frameUrl)) {
            iv(R.id.avatar).visibility = View.VISIBLE
            requireView().findViewById<SVGAImageView>(R.id.frameImg).visibility = View.GONE
        } else {
            // The frame is sized from ConvertUtils.dp2px(120f), scaled by frame_ratio. Clearing a frame passes
            // 1.0f.
            AvatarFrameLoader.loadFrame(context, frameUrl, requireView().findViewById(R.id.frameImg),
                ConvertUtils.dp2px(120f), frame_ratio)
            requireView().findViewById<SVGAImageView>(R.id.frameImg).visibility = View.VISIBLE
            // The label is refreshed only while the frame tab is visible; otherwise onPageSelected
            // sets it on the next switch.
            if (showType == 0) {
                if (currentWearFrameId == currentFrameId) {
                    tv(R.id.tv_confirm).text = strCancelWearText
                } else {
                    tv(R.id.tv_confirm).text = strConfirmWearText
                }
            }
        }

    }

    /**
     * 更新气泡
     */
    private fun updateBubble(bubbleUrl: String, bubbleBean: MineDressBean) {
        // An empty background URL resets the bubble exactly as a null selection does in
        // onBubbleChanged.
        if (TextUtils.isEmpty(bubbleUrl)) {
            iv(R.id.img_bubble).setBackgroundResource(R.drawable.bg_mine_dress_shape)
            setBubbleBorders(View.GONE)
            bubbleBackageUrl = ""
            bubbleRdUrl = ""
            bubbleLoUrl = ""
            bubbleLdUrl = ""
            bubbleRoUrl = ""
            bubbleId = ""
            bubbleFontColor = ""
        } else {
            setBubbleBorders(View.VISIBLE)
            BubbleImageLoader.loadBackground(context, iv(R.id.img_bubble), bubbleUrl)
            loadBubbleImages(bubbleBean.bubble_img_ld, bubbleBean.bubble_img_lo,
                bubbleBean.bubble_img_rd, bubbleBean.bubble_img_ro)
            if (showType == 3) {
                if (currentWearBubbleID == currentBubbleID) {
                    tv(R.id.tv_confirm).text = strCancelWearText
                } else {
                    tv(R.id.tv_confirm).text = strConfirmWearText
                }
            }

            // Color.parseColor throws IllegalArgumentException for a malformed color string; a
            // blank color falls back to white.
            if (bubbleBean.font_color.isNotBlank()) {
                tv(R.id.bubbleTv).setTextColor(Color.parseColor(bubbleBean.font_color))
            } else {
                tv(R.id.bubbleTv).setTextColor(Color.parseColor(
                    "#FFFFFF"))
            }
        }
    }

    /**
     * Draws the initial bubble preview from the dressed set: sample text, font color (white if
     * blank), then either the default shape or the background with four corner images.
     */
    private fun setSrcNameTag(bean: MineDressedBean?) {
        tv(R.id.bubbleTv).text = bubbleContent
        if (bean?.font_color.isNullOrBlank()) {
            tv(R.id.bubbleTv).setTextColor(Color.parseColor(
                "#FFFFFF"))
        } else {
            tv(R.id.bubbleTv).setTextColor(Color.parseColor(bean?.font_color))
        }
        if (TextUtils.isEmpty(bean?.bubble_img_backage)) {
            iv(R.id.img_bubble).setBackgroundResource(R.drawable.bg_mine_dress_shape)
            setBubbleBorders(View.GONE)
        } else {
            setBubbleBorders(View.VISIBLE)
            BubbleImageLoader.loadBackground(context, iv(R.id.img_bubble), bean?.bubble_img_backage)
            loadBubbleImages(bean?.bubble_img_ld, bean?.bubble_img_lo, bean?.bubble_img_rd,
                bean?.bubble_img_ro)
        }
    }
    private fun setBubbleBorders(newState: Int) {
        // Uses view?. so it does nothing when the view is null, unlike the tv/iv helpers.
        view?.findViewById<ImageView>(R.id.img_rd)?.visibility = newState
        view?.findViewById<ImageView>(R.id.img_ld)?.visibility = newState
        view?.findViewById<ImageView>(R.id.img_ru)?.visibility = newState
        view?.findViewById<ImageView>(R.id.img_lu)?.visibility = newState
    }
    private fun loadBubbleImages(
        leftDown: String?,
        leftUp: String?,
        rightDown: String?,
        rightUp: String?
    ) {
        // Callers pass the bubble's ld, lo, rd, ro images in that order, landing in img_ld,
        // img_lu, img_rd and img_ru.
        ImageLoaderManager.getInstance().loadGifImage(context, leftDown, iv(R.id.img_ld))
        ImageLoaderManager.getInstance().loadGifImage(context, leftUp, iv(R.id.img_lu))
        ImageLoaderManager.getInstance().loadGifImage(context, rightDown, iv(R.id.img_rd))
        ImageLoaderManager.getInstance().loadGifImage(context, rightUp, iv(R.id.img_ru))
    }

    /**
     * The plain text is set first so the entrance line shows even if the car image never loads.
     * The image branch runs only for a non-empty car_img and a non-zero car_id, and in every
     * caller the builder then holds carEnterContent, so the tag indices match. For example, with
     * nickname "Nick" the text is "Nick 乘坐着 [car] 进入直播间" and the span covers indices 9 to 14.
     */
    private fun setCarEffectTag(bean: MineDressedBean?, builder: SpannableStringBuilder) {
        tv(R.id.carEffect).text = builder

        if (!TextUtils.isEmpty(bean?.car_img)) {
            if (bean?.car_id == 0L) {
                return
            }
            val carStart = carEnterContent.indexOf(carTag)
            val carEnd = carStart + carTag.length
            // The locally cached PNG is tried first; only when decoding returns null is the image
            // downloaded at 17dp square.
            val srcImage = BitmapFactory.decodeFile(carImageFilepath + bean?.car_id + ".png")
            if (srcImage == null) {
                val lineHeight = ConvertUtils.dp2px(17f)
                val lineWidth = ConvertUtils.dp2px(17f)
                Glide.with(this)
                    .asBitmap()
                    .load(bean?.car_img)
                    .override(lineWidth, lineHeight)
                    .dontAnimate()
                    .into(object : SimpleTarget<Bitmap>(
                        lineWidth, lineHeight) {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // The callback may arrive after the fragment is detached, when
                            // requireContext or tv throw; the exception is logged and the text
                            // keeps no image.
                            try {
                                val imageSpan = ImageSpan(requireContext(), resource)
                                builder.setSpan(imageSpan, carStart, carEnd,
                                    android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                tv(R.id.carEffect).setText(builder)
                            } catch (e: java.lang.Exception) {
                                AppLogger.logError(TAG, "setCarEffectTag error" + e.message)
                            }

                        }
                    })
            } else {
                val imageSpan = ImageSpan(requireContext(), srcImage)
                builder.setSpan(imageSpan, carStart, carEnd,
                    android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                tv(R.id.carEffect).setText(builder)
            }

            if(showType==1){
                if (currentWearCarId == currentCarId) {
                    tv(R.id.tv_confirm).text = strCancelWearText
                } else {
                    tv(R.id.tv_confirm).text = strConfirmWearText
                }
            }
        }

    }

    /**
     * Previews the entrance line as if the selected badge were worn: it takes the worn list and
     * appends the current badge when that badge is not already worn.
     */
    private fun setBadgeEffectTag() {
        if (currentBadge == null) {
            return
        }
        var badgeContent = badgeEnterContent
        var start = 0
        var end = 0
        val newList = ArrayList<UserUseBadgeEntity>()
        newList.addAll(currentWearBadgeList)
        if (!getBadgeIsWearStatus()) {
            newList.add(currentBadge!!)
        }

        // Unused placeholders are removed together with their trailing space. For example, with
        // nickname "Nick" and one badge the text becomes "Nick [badge1] 进入了直播间", and the span
        // covers indices 5 to 13.
        when (newList.size) {
            0 -> {
                badgeContent = badgeContent.replace(badgeTag1 + " ", "")
                badgeContent = badgeContent.replace(badgeTag2 + " ", "")
                badgeContent = badgeContent.replace(badgeTag3 + " ", "")
            }
            1 -> {
                badgeContent = badgeContent.replace(badgeTag2 + " ", "")
                badgeContent = badgeContent.replace(badgeTag3 + " ", "")
            }
            2 -> {
                badgeContent = badgeContent.replace(badgeTag3 + " ", "")
            }
        }
        val builder = SpannableStringBuilder(badgeContent)

        newList.forEachIndexed { index, badge ->
            when (index) {
                0 -> {
                    // Indices are searched in the builder after the removals above, so they match
                    // the final text.
                    start = builder.indexOf(badgeTag1)
                    end = start + badgeTag1.length

                }
                1 -> {
                    start = builder.indexOf(badgeTag2)
                    end = start + badgeTag2.length
                }
                2 -> {
                    start = builder.indexOf(badgeTag3)
                    end = start + badgeTag3.length
                }
            }
            // 异步回调时使用本条勋章自己的位置
            val spanStart = start
            val spanEnd = end
            // Each badge's cached PNG is tried first, keyed by badge_id; otherwise badge_url is
            // downloaded and the span is set when it arrives.
            val srcImage = BitmapFactory.decodeFile(badgeImageFilePath + badge.badge_id + ".png")
            if (srcImage == null) {
                Glide.with(this)
                    .asBitmap()
                    .load(badge.badge_url)
                    .dontAnimate()
                    .into(object : SimpleTarget<Bitmap>() {

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            try {
                                // The same builder is shared by every pending download, so each
                                // late arrival re-sets the whole text with all spans placed so
                                // far.
                                val badgeSpan = BadgeSpan(requireContext(), resource)
                                builder.setSpan(badgeSpan,
                                    spanStart, spanEnd,
                                    android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                tv(R.id.badgeEffect).setText(builder)
                            } catch (e: java.lang.Exception) {
                                AppLogger.logError(TAG, "setBadgeEffectTag error" + e.message)
                            }

                        }
                    })
            } else {
                val badgeSpan = BadgeSpan(requireContext(), srcImage)
                builder.setSpan(badgeSpan, spanStart, spanEnd,
                    android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                tv(R.id.badgeEffect).setText(builder)
            }
        }
        // The label reflects whether the selected badge is already worn, but only while the badge
        // tab is visible.
        if(showType==2){
            if (getBadgeIsWearStatus()) {
                tv(R.id.tv_confirm).text = strCancelWearText
            } else {
                tv(R.id.tv_confirm).text = strConfirmWearText
            }
        }
    }

    /**
     * True when any worn badge has the same badge_id as the current badge; with no current badge
     * it compares against null.
     */
    private fun getBadgeIsWearStatus(): Boolean {
        var mIsWear = false
        currentWearBadgeList.forEach {
            if (TextUtils.equals(it.badge_id, currentBadge?.badge_id)) {
                mIsWear = true
            }
        }
        return mIsWear
    }

    /**
     * Marks only the frame, car and badge tabs; the bubble tab never gets a dot here.
     * onPageSelected clears the dots.
     */
    private fun setNewTipState(newDressBean: NewDressBean) {
        if (newDressBean.hasNewFrame()) {
            stab().showDot(0)
        }
        if (newDressBean.hasNewCar()) {
            stab().showDot(1)
        }
        if (newDressBean.hasNewBadge()) {
            stab().showDot(2)
        }
    }

    /**
     * Result of activeFrame: on success the selection becomes the worn frame, otherwise nothing is
     * worn. The label is updated whatever tab is showing.
     */
    private fun onFrameWearState(isDressUpShop: Boolean) {
        if (isDressUpShop) {
            currentWearFrameId = currentFrameId
            tv(R.id.tv_confirm).text = strCancelWearText
        } else {
            currentWearFrameId = 0
            tv(R.id.tv_confirm).text = strConfirmWearText
        }
    }

    /**
     * Result of activeCar, handled the same way as frames.
     */
    private fun onCarWearState(isMineDress: Boolean) {
        if (isMineDress) {
            currentWearCarId = currentCarId
            tv(R.id.tv_confirm).text = strCancelWearText
        } else {
            currentWearCarId = 0
            tv(R.id.tv_confirm).text = strConfirmWearText
        }
    }

    /**
     * Result of activeBubble. On success it also publishes the cached bubble images, id and font
     * color to AppMemContext for use outside this screen. It publishes them only when both the
     * background URL and the id are non-empty, and blanks them otherwise.
     */
    private fun onBubbleWearState(isDressUpShop: Boolean) {
        if (isDressUpShop) {
            currentWearBubbleID = currentBubbleID
            tv(R.id.tv_confirm).text = strCancelWearText
            if (!bubbleBackageUrl.isNullOrEmpty() && !bubbleId.isNullOrEmpty()) {
                AppMemContext.wearBubbleImg = bubbleBackageUrl
                AppMemContext.wearBubbleId = bubbleId
                AppMemContext.wearBubbleImgLo = bubbleLoUrl
                AppMemContext.wearBubbleImgLd = bubbleLdUrl
                AppMemContext.wearBubbleImgRd = bubbleRdUrl
                AppMemContext.wearBubbleImgRo = bubbleRoUrl
            } else {
                AppMemContext.wearBubbleImg = ""
                AppMemContext.wearBubbleId = ""
                AppMemContext.wearBubbleImgLo = ""
                AppMemContext.wearBubbleImgLd = ""
                AppMemContext.wearBubbleImgRd = ""
                AppMemContext.wearBubbleImgRo = ""
            }
            AppMemContext.wearBubbleFontColor = if (!bubbleFontColor.isNullOrBlank()) bubbleFontColor else ""
        } else {
            currentWearBubbleID = 0
            tv(R.id.tv_confirm).text = strConfirmWearText

            AppMemContext.wearBubbleImg = ""
            AppMemContext.wearBubbleId = ""
            AppMemContext.wearBubbleImgLo = ""
            AppMemContext.wearBubbleImgLd = ""
            AppMemContext.wearBubbleImgRd = ""
            AppMemContext.wearBubbleImgRo = ""
            AppMemContext.wearBubbleFontColor = ""
        }
    }

    /**
     * The received list replaces both the local worn list and the one held in AppMemContext.
     */
    private fun onWearBadgeListChanged(list: ArrayList<UserUseBadgeEntity>) {
        AppMemContext.wearBadgeList.clear()
        currentWearBadgeList = list
        AppMemContext.wearBadgeList = list
    }

    /**
     * Only the frame count refreshes the views at once, since the frame tab is the first page; the
     * other counts wait for onPageSelected.
     */
    private fun onMineDressTxCount(count: Int) {
        mineDressTXCount = count
        updateCountView(count)
    }
    private fun onMineDressZjCount(count: Int) {
        mineDressZJCount = count
    }
    private fun onMineDressXzCount(count: Int) {
        mineDressXZCount = count
    }
    private fun onMineDressQpCount(count: Int) {
        mineDressQPCount = count
    }

    /**
     * A zero count hides the confirm button, so nothing can be worn from an empty tab.
     */
    private fun updateCountView(count:Int){
        if (count > 0) {
            tv(R.id.tv_confirm).visibility = View.VISIBLE
        } else {
            tv(R.id.tv_confirm).visibility = View.GONE
        }
        tv(R.id.tv_num).text = "数量" + count.toString()
    }

    private fun updateConfirmView(count: Int, isWearing: Boolean) {
        updateCountView(count)

        if (isWearing) {
            tv(R.id.tv_confirm).text = strCancelWearText
        } else {
            tv(R.id.tv_confirm).text = strConfirmWearText
        }
    }

    /**
     * Chooses the action from the current tab and the button label: the cancel-wear label sends 0
     * to take the item off, any other label sends the selected id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_confirm -> {
                when (stab().currentTab) {
                    0 -> {
                        val confirmText = tv(R.id.tv_confirm).text
                        if (TextUtils.equals(confirmText, strCancelWearText)) {
                            mViewModel?.activeFrame(0L)
                        } else {
                            mViewModel?.activeFrame(currentFrameId)
                        }
                    }
                    1 -> {
                        val confirmText = tv(R.id.tv_confirm).text
                        if (TextUtils.equals(confirmText, strCancelWearText)) {
                            mViewModel?.activeCar(0L)
                        } else {
                            mViewModel?.activeCar(currentCarId)
                        }
                    }
                    2 -> {
                        // Nothing is sent until a badge has been selected.
                        if (currentBadge == null) {
                            return
                        }
                        val confirmText = tv(R.id.tv_confirm).text
                        if (TextUtils.equals(confirmText, strCancelWearText)) {
                            // The worn list is edited in place before sending, so it already
                            // reflects the request before the server answers.
                            currentWearBadgeList.removeAll { (it.badge_id == currentBadge?.badge_id) }
                            mViewModel?.activeBadge(currentWearBadgeList)
                        } else {
                            currentWearBadgeList.add(currentBadge!!)
                            mViewModel?.activeBadge(currentWearBadgeList)
                        }
                    }
                    3 -> {
                        val confirmText = tv(R.id.tv_confirm).text
                        if (TextUtils.equals(confirmText, strCancelWearText)) {
                            mViewModel?.activeBubble(0L)
                        } else {
                            mViewModel?.activeBubble(currentBubbleID)
                        }
                    }
                }
            }
        }
    }
}
