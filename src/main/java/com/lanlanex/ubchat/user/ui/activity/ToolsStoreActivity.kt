/*
 * Shows a four-tab dress-up store (recommended, badges, avatar frames, cars) with a promo banner
 * and a vertical notice ticker, and turns bus events into confirm, preview and top-up dialogs. The
 * open() helpers pass either a NewDressBean, which drives the red dot on "my decoration", or a tab
 * index. initBundleData reads these before initViews builds the pager and asks the view model for
 * store data. Data moves through LiveBus: store tips arrive on getDressUpShopKey, item actions on
 * the EVENT_* keys, and buy results on the sendOrBuy*Key and PURCHASE_RESULT keys. isResume, set
 * in onResume and onPause, limits the low-balance dialog to when the screen is in the foreground.
 */
package com.lanlanex.ubchat.user.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.youth.banner.Banner
import com.youth.banner.indicator.RoundLinesIndicator
import com.youth.banner.transformer.AlphaPageTransformer
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.adapter.CommonFragmentPagerAdapter
import com.lanlanex.ubchat.common.base.BaseDialog
import com.lanlanex.ubchat.common.base.UserManager
import com.lanlanex.ubchat.common.dialog.MessageDialogs
import com.lanlanex.ubchat.common.utils.AppActions
import com.lanlanex.ubchat.common.utils.CommonEvents
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.DressBean
import com.lanlanex.ubchat.user.data.model.DressNoticeEntity
import com.lanlanex.ubchat.user.data.model.DressStoreBanner
import com.lanlanex.ubchat.user.data.model.NewDressBean
import com.lanlanex.ubchat.user.data.model.StoreTip
import com.lanlanex.ubchat.user.ui.adapter.StoreBannerAdapter
import com.lanlanex.ubchat.user.ui.adapter.TipBannerAdapter
import com.lanlanex.ubchat.user.ui.mine.dialog.BadgeDialogs
import com.lanlanex.ubchat.user.ui.mine.dialog.CarPreviewDialogs
import com.lanlanex.ubchat.user.ui.mine.fragment.DressCategoryFragment
import com.lanlanex.ubchat.user.ui.pay.MyWalletActivity
import com.lanlanex.ubchat.user.ui.vm.StoreViewModel
import com.lanlanex.ubchat.user.utils.EventKeys
import kotlinx.android.synthetic.main.activity_tools_store.*
import java.io.File
import kotlin.math.abs

/**
 * 用户个人道具商店
 */
class ToolsStoreActivity : AbsLifecycleActivity<StoreViewModel>(), View.OnClickListener {

    /**
     * Set only when opened through open(context, bean); when it is null the red dot is hidden, and
     * it is forwarded unchanged to MyStoreNewActivity.
     */
    private var newDressBean: NewDressBean? = null

    private lateinit var storePagerAdapter: CommonFragmentPagerAdapter

    /**
     * Tab index read from the EVENT_JUMP_TAB extra; 0, which is also the default when the extra is
     * absent, leaves the pager on the first tab.
     */
    private var jumpFragmentPos = 0

    companion object {
        /**
         * Order must match the DressCategoryFragment indices 0..3 built in initViews, because the
         * tab layout pairs titles with pages by position.
         */
        private val categoryNames = arrayOf("推荐", "勋章", "头像框", "座驾")

        const val EVENT_SHOW_DIALOG = "EVENT_SHOW_DIALOG"
        const val EVENT_PURCHASE_FRAME = "EVENT_PURCHASE_FRAME"
        const val EVENT_PURCHASE_CAR = "EVENT_PURCHASE_CAR"
        const val EVENT_PREVIEW_CAR = "EVENT_PREVIEW_CAR"

        const val KEY_NEW_DRESS_BEAN = "KEY_NEW_DRESS_BEAN"
        /**
         * Despite the EVENT_ prefix, this is an Intent extra key for the tab index, not a LiveBus
         * event.
         */
        const val EVENT_JUMP_TAB = "jump_fragment_pos"

        /**
         * The bean is read back in initBundleData with getSerializableExtra.
         */
        fun open(context: Context, bean: NewDressBean?) {
            val intent = Intent(context, ToolsStoreActivity::class.java)
            intent.putExtra(KEY_NEW_DRESS_BEAN, bean)
            context.startActivity(intent)
        }

        /**
         * page should be 0..3, the indices of the four category pages; it becomes
         * viewPager.currentItem.
         */
        fun open(context: Context, page: Int) {
            val intent = Intent(context, ToolsStoreActivity::class.java)
            intent.putExtra(EVENT_JUMP_TAB, page)
            context.startActivity(intent)
        }

        fun getCategory(): Array<String> {
            return categoryNames
        }
    }

    private lateinit var messageDialog: MessageDialogs.MessageBuilder
    private lateinit var badgeBuilder: BadgeDialogs.BadgeDialog
    private lateinit var carPreviewDialog: CarPreviewDialogs.CarPreviewDialog
    /**
     * Confirmation text for buying a frame; %s is replaced with the item name.
     */
    private val format = "是否购买“%s”头像框"
    /**
     * Folder where car previews are looked up as <id>.mp4; assigned in initViews.
     */
    private lateinit var carResourcePath: String

    override fun getLayoutId(): Int {
        return R.layout.activity_tools_store
    }

    override fun initBundleData() {
        super.initBundleData()
        intent?.let {
            // The nullable cast yields null when the extra is missing.
            newDressBean = it.getSerializableExtra(KEY_NEW_DRESS_BEAN) as NewDressBean?
            jumpFragmentPos = it.getIntExtra(EVENT_JUMP_TAB, 0)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        val categoryFragmentList = listOf(
            DressCategoryFragment.newInstance(0), DressCategoryFragment.newInstance(1),
            DressCategoryFragment.newInstance(2), DressCategoryFragment.newInstance(3)
        )

        storePagerAdapter = CommonFragmentPagerAdapter(supportFragmentManager, categoryFragmentList)

        viewPager.adapter = storePagerAdapter
        //预加载3页
        viewPager.offscreenPageLimit = 3
        // Tab titles come from getCategory(), so changing the array changes the tabs.
        slidingTabLayout.setViewPager(viewPager, getCategory())

        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The selected page is refreshed on every selection; position indexes
                // categoryFragmentList, which works because the list order matches the pager.
                categoryFragmentList[position].refresh()
                // Position 0, the recommended tab, sends no statistics event.
                when (position) {
                    1 -> {
                        StatisticsUtils.trackEventId("I7")
                    }
                    2 -> {
                        StatisticsUtils.trackEventId("I6")
                    }
                    3 -> {
                        StatisticsUtils.trackEventId("I20")
                    }
                }
            }

        })

        // The dot shows only when a bean was passed and hasNewDress() is true; a null bean falls
        // through to run and hides it.
        newDressBean?.let {
            if(it.hasNewDress()){
                redPoint.visibility = View.VISIBLE
            }else{
                redPoint.visibility = View.GONE
            }
        }?: run{
            redPoint.visibility = View.GONE
        }
        tv_my_decoration.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        messageDialog = MessageDialogs.MessageBuilder(this)
        badgeBuilder = BadgeDialogs.BadgeDialog(this)
        carPreviewDialog = CarPreviewDialogs.CarPreviewDialog(this)

        // For example, a car with id 12 is expected at this folder plus "12.mp4".
        carResourcePath="${getExternalFilesDir(Environment.DIRECTORY_MOVIES)}/u_cache/mp4/car/"
        // Store data is requested before the optional tab jump; the reply is handled by the
        // getDressUpShopKey observer.
        initData()
        // The jump happens after the adapter is attached, so the target page exists.
        if(jumpFragmentPos != 0){
            viewPager.currentItem = jumpFragmentPos
        }
    }

    private fun initData() {
        // Reads the view model's dressUpShopIndex property and discards the value; it is called
        // again after each frame or car purchase result to reload the store.
        mViewModel.dressUpShopIndex
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent without the tab extra resets to 0; unlike initViews, this moves the pager
        // even when the index is 0.
        jumpFragmentPos = intent?.getIntExtra(EVENT_JUMP_TAB, 0) ?: 0
        viewPager.currentItem = jumpFragmentPos
    }

    override fun dataObserver() {
        LiveBus.get().with(mViewModel.getDressUpShopKey, StoreTip::class.java).observe(this, Observer {
            val tips = it.notice
            val bannerList = it.banner_list

            // Each call hides its banner when its list is null or empty.
            startTipBanner(tips)
            startBanner(bannerList)
        })

        LiveBus.get().with(EVENT_SHOW_DIALOG, DressBean::class.java).observe(this, Observer {
            // Null events are dropped, and only badge-type items open a dialog here.
            it ?: return@Observer
            if (it.isBadgeType) {
                badgeBuilder.bind(it)
                // If the badge dialog already exists, it is shown directly; otherwise the
                // builder's own show() is used.
                if (badgeBuilder.dialog != null) {
                    badgeBuilder.dialog.show()
                } else {
                    badgeBuilder.show()
                }

                // Records the badge click with the item name as its value.
                StatisticsUtils.trackEvent(
                    "J",
                    "badge_click",
                    it.name
                )
            }
        })


        //购买头像框
        LiveBus.get().with(EVENT_PURCHASE_FRAME, DressBean::class.java).observe(this, Observer<DressBean> {
            // A new builder is made for each request, unlike the shared messageDialog; confirming
            // buys the frame for the current uid and item id, while cancelling does nothing.
            MessageDialogs.MessageBuilder(this).setCancelText("取消").setConfirmText("购买").setMessage(String.format(format, it.name)).setConfirmListener(object : MessageDialogs.ConfirmListener {
                override fun onConfirm(dialog: BaseDialog) {
                    mViewModel.sendOrBuyFrame(UserManager.getUid(), it.id)
                }

                override fun onCancel(dialog: BaseDialog) {

                }
            }).show()
        })


        //购买座驾
        LiveBus.get().with(EVENT_PURCHASE_CAR, DressBean::class.java).observe(this, Observer<DressBean> {
            // Same flow as the frame purchase, but with an inline message format and sendOrBuyCar.
            MessageDialogs.MessageBuilder(this).setCancelText("取消").setConfirmText("购买").setMessage(String.format("是否购买“%s”座驾", it.name)).setConfirmListener(object : MessageDialogs.ConfirmListener {
                override fun onConfirm(dialog: BaseDialog) {
                    mViewModel.sendOrBuyCar(UserManager.getUid(), it.id)
                }

                override fun onCancel(dialog: BaseDialog) {

                }
            }).show()
        })

        //预览座驾
        LiveBus.get().with(EVENT_PREVIEW_CAR, DressBean::class.java).observe(this, Observer<DressBean> { it ->
            val fileName="${it.id}.mp4"
            // File name comes from the item id; for example, id 7 is checked as "7.mp4" in
            // carResourcePath.
            val exists=File(carResourcePath,fileName).exists()

            if(!exists){
                // If the video is missing, only a download is requested with the id as Int; no
                // preview opens for this event.
                AppActions.fetchCarResource(it.id.toInt(),false)
            }else{
                // The path is passed without its extension; the type "mp4" is given separately.
                carPreviewDialog.playVideo(carResourcePath + it.id, "mp4")
                if (carPreviewDialog.dialog != null) {
                    carPreviewDialog.dialog.show()
                } else {
                    carPreviewDialog.show()
                }
            }
        })

        // Runs on any result on this key, without checking the Boolean; it reloads the store,
        // shows the red dot and posts DRESS_UPDATED with 1L.
        LiveBus.get().with(mViewModel.sendOrBuyFrameKey, Boolean::class.java).observe(this, Observer { it ->
            initData()
            redPoint.visibility = View.VISIBLE
            LiveBus.get().post(CommonEvents.EventKeys.DRESS_UPDATED, 1L)
        })
        // Car results reload the store and show the red dot, but they do not post DRESS_UPDATED.
        LiveBus.get().with(mViewModel.sendOrBuyCarKey, Boolean::class.java).observe(this, Observer<Boolean> {
            initData()
            redPoint.visibility = View.VISIBLE
        })

        LiveBus.get().with(EventKeys.PURCHASE_RESULT, Int::class.java).observe(this, Observer { it ->
            //是否前台
            if (!isResume) {
                // Results that arrive while this activity is not resumed are dropped, not
                // deferred.
                return@Observer
            }
            it?.let {
                // Only code 403, shown as insufficient diamond balance, is handled; other codes
                // are ignored.
                if (it == 403) {
                    // The shared messageDialog is reconfigured each time, so its text and listener
                    // are overwritten by the latest 403.
                    messageDialog.setCancelText("取消")
                    messageDialog.setConfirmText("去充值")
                    messageDialog.setMessage("你的钻石余额不足")
                    messageDialog.setConfirmListener(object : MessageDialogs.ConfirmListener {
                        override fun onConfirm(dialog: BaseDialog) {
                            MyWalletActivity.open(this@ToolsStoreActivity)
                            dialog.dismiss()
                        }

                        override fun onCancel(dialog: BaseDialog) {
                            dialog.dismiss()
                        }
                    })

                    if (messageDialog.dialog != null) {
                        messageDialog.dialog.show()
                    } else {
                        messageDialog.show()
                    }
                }
            }

        })

    }


    /**
     * Stays false until the first onResume, so results that arrive before that are ignored.
     */
    private var isResume = false

    override fun onResume() {
        super.onResume()
        isResume = true
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }

    private fun startBanner(bannerList: List<DressStoreBanner?>?) {
        // An empty or null list hides the promo banner and skips setup.
        if (bannerList.isNullOrEmpty()) {
            banner.visibility = View.GONE
            return
        }
        // Uses 20f rounded corners, a 10/10 gallery effect, and an alpha transformer between the
        // pages.
        banner.addBannerLifecycleObserver(this).setAdapter(StoreBannerAdapter(bannerList))
            .setBannerRound2(20f).setBannerGalleryEffect(10, 10)
            .addPageTransformer(AlphaPageTransformer())
            .setIndicator(RoundLinesIndicator(this))
            .addBannerLifecycleObserver(this)
            .start()
    }

    private fun startTipBanner(bannerList: List<DressNoticeEntity?>?) {
        if (bannerList.isNullOrEmpty()) {
            tipBanner.visibility = View.GONE
            return
        }
        // Visibility is set again because an earlier empty load may have hidden the ticker.
        tipBanner.visibility = View.VISIBLE
        // Scrolls vertically every 2000 ms, with touch swiping turned off.
        tipBanner.addBannerLifecycleObserver(this)
            .setLoopTime(2000.toLong())
            .setUserInputEnabled(false)
            .setOrientation(Banner.VERTICAL)
            .setAdapter(TipBannerAdapter(bannerList))
            .setPageTransformer(MyTransForm())
            .addBannerLifecycleObserver(this)
            .start()


    }

    /**
     * Fades the ticker pages in and out as they scroll; pages more than one position away are
     * hidden.
     */
    class MyTransForm : ViewPager2.PageTransformer {
        companion object {
            /**
             * With this set to 1, the scale branch in transformPage always yields 1, so only alpha
             * changes.
             */
            private const val defaultMinScale = 1f // 默认最小缩放系数
            private const val defaultMinAlpha = .5f // 默认最小透明度
        }

        // 自定义view的最小缩放系数
        private val minScale =
            defaultMinScale

        // 自定义view的最小透明系数
        private val minAlpha =
            defaultMinAlpha

        override fun transformPage(page: View, position: Float) {
            when {
                // More than one page above the current one, so the page is fully transparent.
                position < -1 -> { // 当前View已经滑出屏幕，隐藏
                    page.alpha = 0f
                }
                position <= 1 -> {
                    // coerceAtLeast(1 - |position|) with minScale 1 always gives 1, so scaleY
                    // stays at 1.
                    val scaleFactor = minScale.coerceAtLeast(1 - abs(position))
                    page.scaleY = scaleFactor
                    // Because minScale is not below 1, the second formula runs: 0.5 + (1 -
                    // |position|) * 0.5, for example position 0 gives 1, ±0.5 gives 0.75, and ±1
                    // gives 0.5.
                    val alphaFactor = if (minScale < 1) minAlpha + (scaleFactor - minScale) / (1 - minScale) * (1 - minAlpha) else minAlpha + (1 - abs(position)) * (1 - minAlpha)
                    page.alpha = alphaFactor
                }
                else -> { // 当前View已经滑出屏幕，隐藏
                    page.alpha = 0f
                }
            }
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops car preview playback when the activity is destroyed.
        carPreviewDialog.stopVideo()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_my_decoration -> {
                // Opening "my decoration" clears the red dot and passes along the same bean this
                // screen received.
                redPoint.visibility = View.GONE
                MyStoreNewActivity.open(this, newDressBean)

            }
            else -> {

            }
        }
    }
}
