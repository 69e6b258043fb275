/*
 * Shows the user's owned dress items on three tabs (frames, cars, chat bubbles), previews the
 * chosen item on a sample avatar, room-entry line and bubble, and lets the user wear or take off
 * that item. The tab fragments and the view model talk to this activity only through LiveBus keys.
 * Change events set the previewed id for a tab, result events set the worn id, and the confirm
 * button's label comes from comparing the two. onClick reads that label back to decide whether to
 * send 0 (take off) or the previewed id to the view model. showType tracks the visible page, so
 * only that page's button state is redrawn when events arrive.
 */
package com.lanlanex.ubchat.user.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.base.UserManager
import com.lanlanex.ubchat.common.image.loader.ImageLoader
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader
import com.lanlanex.ubchat.common.utils.CarResourceHelper
import com.lanlanex.ubchat.common.utils.CommonEvents
import com.lanlanex.ubchat.common.utils.ImageUtils
import com.lanlanex.ubchat.common.utils.LevelUtils
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.MineDressBean
import com.lanlanex.ubchat.user.data.model.MineDressedBean
import com.lanlanex.ubchat.user.data.model.NewDressBean
import com.lanlanex.ubchat.user.ui.adapter.StorePagerAdapter
import com.lanlanex.ubchat.user.ui.mine.dialog.CarPreviewDialogs
import com.lanlanex.ubchat.user.ui.mine.fragment.UserDressCategory2Fragment
import com.lanlanex.ubchat.user.ui.mine.fragment.UserDressCategoryFragment
import com.lanlanex.ubchat.user.ui.vm.StoreViewModel
import kotlinx.android.synthetic.main.activity_my_store_new.*
import java.io.File

/**
 * @desc 我的商店页面
 */
class MyStoreNewActivity : AbsLifecycleActivity<StoreViewModel>(),View.OnClickListener {
    /**
     * Dressed state from the last view-model event; car change events edit its car_id and car_img
     * in place before redrawing the entry line, and it stays null (so those edits are skipped)
     * until the first such event.
     */
    private var userDressedBean: MineDressedBean? = null
    /**
     * The last item chosen on each tab; these are read only for the statistics names sent from
     * onClick.
     */
    private var selectFrameDress: MineDressBean?= null
    private var selectCarDress: MineDressBean?=null
    private var selectBadDress: MineDressBean?=null
    /**
     * Previewed ids per tab (bubble, frame, car); 0 means nothing is previewed, and a repeat of
     * the same id is ignored by the change observers.
     */
    private var currentBadges = 0
    private var currentFrameId: Int = 0
    private var currentCarId: Int = 0
    /**
     * Owned-item counts per tab, pushed by the fragments; a count of 0 hides the confirm button
     * for that tab.
     */
    private var mineDressTXCount: Int = 0
    private var mineDressZJCount: Int = 0
    private var mineDressQPCount: Int = 0
    /**
     * Index of the visible page: 0 frame, 1 car, 2 bubble. It stays 0 until a page change,
     * matching the first page shown.
     */
    private var showType: Int = 0
    /**
     * Worn ids per tab as reported by the server results; a tab's button reads cancel exactly when
     * its worn id equals its previewed id.
     */
    private var currentWearBadges: Int =0
    private var currentWearFrameId: Int =0
    private var currentWearCarId: Int =0
    /**
     * The button text doubles as toggle state: onClick compares tv_confirm.text with these two
     * strings, so both must be loaded before any click.
     */
    private lateinit var strConfirmWearText:String
    private lateinit var strCancelWearText:String
    /**
     * Image pieces, id and text color of the previewed bubble, copied into UserManager when the
     * server confirms the bubble is worn.
     */
    private var select_qp: String? = null
    private var select_qp_rd: String? = null
    private var select_qp_lo: String? = null
    private var select_qp_ld: String? = null
    private var select_qp_ro: String? = null
    private var select_qp_id: String? = null
    private var select_qp_text_color: String? = null
    /**
     * Fragments in tab order; positions 0 to 2 here are the same indexes used by onPageSelected,
     * setNewTipState and onClick.
     */
    private val fragmentList = ArrayList<Fragment>(2)
    /**
     * Directory holding downloaded car videos named "<id>.mp4".
     */
    private var carResourcePath:String? = null
    /**
     * Tab to open first, from the intent; 0 keeps the first tab.
     */
    private var jumpFragmentPos:Int = 0
    /**
     * Directory searched for a car icon named "<car_id>.png" before it is fetched with Glide.
     */
    private var badgeFilePath:String? = null
    private lateinit var carPreviewDialog: CarPreviewDialogs.CarPreviewDialog
    override fun getLayoutId(): Int {
        return R.layout.activity_my_store_new
    }

    /**
     * Reads the starting tab; a missing extra gives 0.
     */
    override fun initBundleData() {
        super.initBundleData()
        val intent = intent
        if (intent != null) {
            jumpFragmentPos = intent.getIntExtra("jump_fragment_pos", 0)
        }

    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        StatisticsUtils.trackEvent("I8")
        strConfirmWearText = getString(R.string.confirm_wear)
        strCancelWearText = getString(R.string.cancel_wear)
        // With this behavior only the visible fragment is moved to RESUMED; the others stay
        // started.
        val pagerAdapter = StorePagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        fragmentList.add(UserDressCategoryFragment.newInstance(2))
        fragmentList.add(UserDressCategoryFragment.newInstance(3))
        fragmentList.add(UserDressCategory2Fragment.newInstance(4))
        pagerAdapter.setFragments(fragmentList)
        viewPager.adapter = pagerAdapter
        slidingTabLayout.setViewPager(viewPager, CATEGORY)
        // A limit of 3 keeps all three pages created, so each fragment keeps posting its count and
        // change events while off screen.
        viewPager.offscreenPageLimit = 3
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The preview panel in viewFlipper has one child per tab, in the same order as the
                // pages.
                viewFlipper.displayedChild = position
                showType = position
                // Each case redraws the button for the newly shown tab. Example: worn frame 5 and
                // previewed frame 5 gives the cancel label; previewed frame 7 gives the confirm
                // label.
                when(showType){
                    0->{
                        StatisticsUtils.trackEvent("I9")
                        if(mineDressTXCount >0){
                            tv_confirm.visibility = View.VISIBLE
                        }else{
                            tv_confirm.visibility = View.GONE
                        }
                        tv_num.text = "数量$mineDressTXCount"
                        if(currentWearFrameId == currentFrameId){
                            tv_confirm.text = strCancelWearText
                        }else{
                            tv_confirm.text = strConfirmWearText
                        }
                    }
                    1->{
                        if(mineDressZJCount >0){
                            tv_confirm.visibility = View.VISIBLE
                        }else{
                            tv_confirm.visibility = View.GONE
                        }
                        tv_num.text = "数量$mineDressZJCount"
                        if(currentWearCarId == currentCarId){
                            tv_confirm.text = strCancelWearText
                        }else{
                            tv_confirm.text = strConfirmWearText
                        }
                    }
                    2->{
                        if(mineDressQPCount >0){
                            tv_confirm.visibility = View.VISIBLE
                        }else{
                            tv_confirm.visibility = View.GONE
                        }
                        tv_num.text = "数量$mineDressQPCount"
                        if(currentWearBadges == currentBadges){
                            tv_confirm.text = strCancelWearText
                        }else{
                            tv_confirm.text = strConfirmWearText
                        }
                    }
                }

                // The new-item dot set by setNewTipState is removed once its tab has been opened.
                slidingTabLayout.hideDot(position)
            }
        })

        ll_confirm.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        // Results of this load arrive later on the LiveBus keys observed in dataObserver, not as a
        // return value.
        mViewModel?.loadData()
        badgeFilePath = cacheDir.absolutePath + "/badgeResource/"
        // Car videos are looked up here by id in the car preview observer.
        carResourcePath = getExternalFilesDir(Environment.DIRECTORY_MOVIES).toString() + "/u_cache/mp4/car/"
        carPreviewDialog = CarPreviewDialogs.CarPreviewDialog(this@MyStoreNewActivity)
        // Changing the page fires onPageSelected, which sets showType and the button for that tab;
        // position 0 is skipped because it is already current.
        if(jumpFragmentPos!=0){
            viewPager.setCurrentItem(jumpFragmentPos)
        }
        // UserManager.getUser() may be null, in which case null is passed as the image source.
        ImageLoader.getInstance().loadAvatar(this,UserManager.getUser()?.headimage, avatar)

        tv_store.setOnClickListener {
            ToolsStoreActivity.open(this,null)
        }
    }

    override fun dataObserver() {
        super.dataObserver()
        // Car preview request: when "<id>.mp4" is not in carResourcePath a download is started and
        // nothing plays this time; otherwise the dialog plays the path without extension, with
        // "mp4" passed separately.
        LiveBus.getInstance().get(CommonEvents.EventKeys.MINE_DRESS_BEAN, MineDressBean::class.java).observe(this, Observer { dressBean->
            val carFile = File(carResourcePath,dressBean.id + ".mp4")
            if(!carFile.exists()){
                CarResourceHelper.AppActions.downloadCar(dressBean.id.toInt(),false)
            }else{
                carPreviewDialog.playVideo(carResourcePath + dressBean.id, "mp4")
                // Shows the inner dialog if the wrapper has one, else the wrapper itself.
                if( carPreviewDialog.dialog!= null){
                    carPreviewDialog.dialog.show()
                }else{
                    carPreviewDialog.show()
                }
            }
        })
        LiveBus.getInstance().get(mViewModel?.getNewDressKey, NewDressBean::class.java).observe(this, Observer { resource->
            setNewTipState(resource)
        })
        // Frame chosen in the frame fragment. Null clears the preview frame and sets the previewed
        // id to 0; the same id again returns early so the frame image is not reloaded.
        LiveBus.getInstance().get(EVENT_CHANGE_FRAME, MineDressBean::class.java).observe(this, Observer { resource->
            if(resource == null){
                updateFrame("",1.0F)
                currentFrameId = 0
            }else{
                selectFrameDress = resource
                val id = resource.id.toInt()
                if(currentFrameId == id){
                    return@Observer
                }
                currentFrameId = id
                updateFrame(resource.img_url,resource.frame_ratio.toFloat())
            }

        })
        // Car chosen in the car fragment. Null sets car_id to 0 so setCarEffectTag shows the plain
        // entry line; a new id stores the car id and image on userDressedBean first, because
        // setCarEffectTag reads them from there.
        LiveBus.getInstance().get(EVENT_CHANGE_CAR, MineDressBean::class.java).observe(this, Observer { resource->
            if(resource == null){
                userDressedBean?.car_id = 0L
                val contentBuilder = SpannableStringBuilder(noCarEnterContent)
                setCarEffectTag(noCarEnterContent, userDressedBean,contentBuilder)
                currentCarId = 0
            }else{
                selectCarDress = resource
                val id = resource.id.toInt()
                if(currentCarId == id){
                    return@Observer
                }
                currentCarId = id
                userDressedBean?.car_id = currentCarId.toLong()
                userDressedBean?.car_img = resource.img_url
                val contentBuilder = SpannableStringBuilder(carEnterContent)
                setCarEffectTag(carEnterContent, userDressedBean,contentBuilder)
            }

        })
        // Each dressed event replaces the stored state and redraws frame, bubble and entry line
        // from it.
        LiveBus.getInstance().get(mViewModel?.getMineDressedKey, MineDressedBean::class.java).observe(this, Observer { resource->

            userDressedBean = resource
            fillDressedContainer(resource)
        })
        // Bubble wear result. On true the previewed bubble becomes the worn one and its pieces are
        // copied to UserManager, with all six image fields cleared when the image or id is empty;
        // text color is copied on its own. On false every UserManager bubble field is cleared.
        LiveBus.getInstance().get(mViewModel?.activeBubbleKey, Boolean::class.java).observe(this, Observer { result->
            if(result){
                currentWearBadges = currentBadges

                tv_confirm.text = strCancelWearText
                if(TextUtils.isEmpty(select_qp) || TextUtils.isEmpty(select_qp_id)
                    || TextUtils.equals(select_qp,"") || TextUtils.equals(select_qp_id,"")){
                    UserManager.qp = ""
                    UserManager.qpId = ""
                    UserManager.qpLo = ""
                    UserManager.qpLd = ""
                    UserManager.qpRd = ""
                    UserManager.qpRo = ""
                }else{
                    UserManager.qp = select_qp
                    UserManager.qpId = select_qp_id
                    UserManager.qpLo = select_qp_lo
                    UserManager.qpLd = select_qp_ld
                    UserManager.qpRd = select_qp_rd
                    UserManager.qpRo = select_qp_ro
                }
                if(select_qp_text_color.isNullOrBlank()){
                    UserManager.qpTextColor =""
                }else{
                    UserManager.qpTextColor = select_qp_text_color
                }

            }else{
                currentWearBadges = 0
                tv_confirm.text = strConfirmWearText
                UserManager.qp=""
                UserManager.qpId=""
                UserManager.qpLo=""
                UserManager.qpLd=""
                UserManager.qpRd=""
                UserManager.qpRo=""
                UserManager.qpTextColor=""
            }
        })
        // Frame wear result: true marks the previewed frame as worn, false marks none.
        LiveBus.getInstance().get(mViewModel?.activeFrameKey, Boolean::class.java).observe(this, Observer { result->
            if(result){
                currentWearFrameId = currentFrameId
                tv_confirm.text = strCancelWearText
            }else{
                currentWearFrameId = 0
                tv_confirm.text = strConfirmWearText
            }
        })
        // Bubble wear result again, setting only the worn id and the label.
        LiveBus.getInstance().get(mViewModel?.activeBubbleKey, Boolean::class.java).observe(this, Observer { result->
            if(result){
                currentWearBadges = currentBadges
                tv_confirm.text = strCancelWearText
            }else{
                currentWearBadges = 0
                tv_confirm.text = strConfirmWearText
            }
        })
        // Car wear result: true marks the previewed car as worn, false marks none.
        LiveBus.getInstance().get(mViewModel?.activeCarKey, Boolean::class.java).observe(this, Observer { result->
            if(result){
                currentWearCarId = currentCarId
                tv_confirm.text = strCancelWearText
            }else{
                currentWearCarId = 0
                tv_confirm.text = strConfirmWearText
            }
        })
        // Bubble chosen in the bubble fragment. Null clears the preview and every select_qp field;
        // a new id stores its pieces and then draws it through updateBadge.
        LiveBus.getInstance().get(EVENT_CHANGE_BADGE, MineDressBean::class.java).observe(this, Observer { resource->
            if(resource == null){
                currentBadges = 0
                img_badge.setBackgroundResource(R.drawable.bg_mine_dress_shape)
                img_rd?.visibility = View.GONE
                img_ld?.visibility = View.GONE
                img_ru?.visibility = View.GONE
                img_lu?.visibility = View.GONE
                select_qp = ""
                select_qp_rd = ""
                select_qp_lo = ""
                select_qp_ld = ""
                select_qp_ro = ""
                select_qp_id=""
                select_qp_text_color = ""
            }else{
                selectBadDress = resource

                val id = resource.id.toInt()
                if(currentBadges == id){
                    return@Observer
                }
                currentBadges = id

                select_qp = resource.bubble_img_backage
                select_qp_rd = resource.bubble_img_rd
                select_qp_lo = resource.bubble_img_lo
                select_qp_ld = resource.bubble_img_ld
                select_qp_ro = resource.bubble_img_ro
                select_qp_id = resource.id
                select_qp_text_color = resource.font_color
                updateBadge(resource.bubble_img_backage,resource)
            }

        })
        // Each count changes the button right away only while its tab is showing; otherwise it
        // is used when that tab is selected.
        LiveBus.getInstance().get(EVENT_MINE_DRESS_TX_COUNTK, Int::class.java).observe(this, Observer { resource->
            mineDressTXCount=resource
            if(showType == 0){
                if(mineDressTXCount >0){
                   tv_confirm.visibility = View.VISIBLE
                }else{
                    tv_confirm.visibility = View.GONE
                }
                tv_num.text = "数量$mineDressTXCount"
            }

        })
        // Same handling as the frame count, for the car tab.
        LiveBus.getInstance().get(EVENT_MINE_DRESS_ZJ_COUNTK, Int::class.java).observe(this, Observer { resource->
            mineDressZJCount = resource
            if(showType == 1){
                tv_confirm.visibility = if(mineDressZJCount >0) View.VISIBLE else View.GONE
                tv_num.text = "数量$mineDressZJCount"
            }
        })
        // Same handling as the frame count, for the bubble tab.
        LiveBus.getInstance().get(EVENT_MINE_DRESS_QP_COUNTK, Int::class.java).observe(this, Observer { resource->
            mineDressQPCount=resource
            if(showType == 2){
                tv_confirm.visibility = if(mineDressQPCount >0) View.VISIBLE else View.GONE
                tv_num.text = "数量$mineDressQPCount"
            }

        })
    }
    
    /**
     * 填充已佩戴的头像框和气泡
     */
    private fun fillDressedContainer(dressedBean: MineDressedBean) {
        // Previewed and worn ids are both taken from the server's dressed state, so after each
        // dressed event every tab starts with nothing newly previewed. The frame is drawn with
        // ratio 1.0 here, while frame change events pass the item's own frame_ratio.
        currentFrameId = dressedBean.frameId.toInt()
        currentWearFrameId = dressedBean.frameId.toInt()
        updateFrame(dressedBean.img_url,1.0F)
        // tag, noCarEnterContent and carEnterContent are filled from their untouched templates, so
        // each dressed event shows the latest nickname and a % in it is not read as a format.
        tag = String.format(tagFormat,dressedBean.nickname)
        currentBadges = dressedBean.bubble_id.toInt()
        currentWearBadges = dressedBean.bubble_id.toInt()
        noCarEnterContent = String.format(noCarEnterFormat,dressedBean.nickname)
        // Draws the worn bubble and its text color from the dressed state.
        setSrcNameTag(noCarEnterContent,dressedBean)
        currentCarId = dressedBean.car_id.toInt()
        currentWearCarId = dressedBean.car_id.toInt()
        carEnterContent = String.format(carEnterFormat,dressedBean.nickname)
        // The same text as above, filled again from its template.
        noCarEnterContent = String.format(noCarEnterFormat,dressedBean.nickname)
        // The car line is used only when both a car id and a car image are present; otherwise the
        // line without a car is shown.
        if(dressedBean.car_id != 0L && !TextUtils.isEmpty(dressedBean.car_img)){
            val contentBuilder = SpannableStringBuilder(carEnterContent)
            setCarEffectTag(carEnterContent, dressedBean,contentBuilder)
        }else{
            val contentBuilder = SpannableStringBuilder(noCarEnterContent)
            setCarEffectTag(noCarEnterContent, dressedBean,contentBuilder)
        }
    }

    /**
     * An empty url hides the frame image and shows the bare avatar. Otherwise the frame is loaded
     * at 120 dp with the given ratio, and the button label is refreshed if the frame tab is
     * showing.
     */
    private fun updateFrame(url: String,ratio: Float) {
        if (TextUtils.isEmpty(url)) {
            avatar.visibility = View.VISIBLE
            frameImg.visibility = View.GONE
        } else {
            AvatarFrameLoader.load(this,url, frameImg, ConvertUtils.dp2px(120F),ratio)
            frameImg.visibility = View.VISIBLE
            if(showType == 0){
                if(currentWearFrameId == currentFrameId){
                    tv_confirm.text = strCancelWearText
                }else{
                    tv_confirm.text = strConfirmWearText
                }
            }
        }
    }

    /**
     * 气泡
     */
    private fun updateBadge(url: String,m: MineDressBean) {
        // An empty background url resets the preview and clears the select_qp fields. The
        // change-badge observer fills those fields before calling here, so for such an item they
        // end up empty, and a later successful wear writes empty values to UserManager.
        if (TextUtils.isEmpty(url)) {
            img_badge.setBackgroundResource(R.drawable.bg_mine_dress_shape)
            img_rd?.isVisible = false
            img_ld?.isVisible = false
            img_ru?.isVisible = false
            img_lu?.isVisible = false
            select_qp = ""
            select_qp_rd = ""
            select_qp_lo = ""
            select_qp_ld = ""
            select_qp_ro = ""
            select_qp_id=""
            select_qp_text_color = ""
        } else {
            img_rd?.isVisible = true
            img_ld?.isVisible = true
            img_ru?.isVisible = true
            img_lu?.isVisible = true
            // Corner images map as ld to img_ld, lo to img_lu, rd to img_rd and ro to img_ru, the
            // same mapping setSrcNameTag uses.
            ImageUtils.loadBadge(
                    this,
                    img_badge,
                    url
            )
            ImageLoader.getInstance().loadImage(this,m.bubble_img_ld,img_ld)
            ImageLoader.getInstance().loadImage(this,m.bubble_img_lo ,img_lu)
            ImageLoader.getInstance().loadImage(this,m.bubble_img_rd,img_rd)
            ImageLoader.getInstance().loadImage(this,m.bubble_img_ro ,img_ru)
            if(showType == 2){
                if(currentWearBadges == currentBadges){
                    tv_confirm.text = strCancelWearText
                }else{
                    tv_confirm.text = strConfirmWearText
                }
            }
            // A non-blank font_color must be a string Color.parseColor accepts, such as "#RRGGBB",
            // or parseColor throws; a blank one falls back to white.
            if(!m.font_color.isNullOrBlank()){
                badgeTv.setTextColor(Color.parseColor(m.font_color))
            }else{
                badgeTv.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
    }

    /**
     * 显示已佩戴的气泡
     */
    private fun setSrcNameTag(content: String, dressedBean: MineDressedBean?) {

        // The sample bubble always shows this fixed text; only its color and images depend on the
        // dressed state.
        badgeTv.text = "我的聊天气泡~"


        //气泡
        //气泡文字颜色
        val fontColor = dressedBean?.font_color
        // Text color comes from the dressed font_color when present, else white.
        if(dressedBean!=null && !fontColor.isNullOrBlank()){
            badgeTv.setTextColor(Color.parseColor(fontColor))
        }else{
            badgeTv.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // With no bubble background the default shape is shown and the four corner images are
        // hidden.
        if(TextUtils.isEmpty(dressedBean?.bubble_img_backage)){
            img_badge.setBackgroundResource(R.drawable.bg_mine_dress_shape)

            img_rd?.isVisible = false
            img_ld?.isVisible = false
            img_ru?.isVisible = false
            img_lu?.isVisible = false
        } else {
            img_rd?.isVisible = true
            img_ld?.isVisible = true
            img_ru?.isVisible = true
            img_lu?.isVisible = true
            ImageUtils.loadBadge(
                    this,
                    img_badge,
                    dressedBean?.bubble_img_backage
            )
            ImageLoader.getInstance().loadImage(this,dressedBean?.bubble_img_ld,img_ld)
            ImageLoader.getInstance().loadImage(this,dressedBean?.bubble_img_lo ,img_lu)
            ImageLoader.getInstance().loadImage(this,dressedBean?.bubble_img_rd,img_rd)
            ImageLoader.getInstance().loadImage(this,dressedBean?.bubble_img_ro ,img_ru)
        }

    }

    private fun setCarEffectTag(
        content: String,
        dressedBean: MineDressedBean?,
        builder: SpannableStringBuilder
    ) {
        // Puts the level icon over levelTag's range in the builder, using icon type 1 for a host
        // and 0 otherwise.
        if (dressedBean != null && content.contains(levelTag)) {
            val index = content.indexOf(levelTag)
            setLevelDrawable(
                builder,
                if (dressedBean.isHost) 1 else 0,
                dressedBean.level,
                index,
                index + levelTag.length,
                dressedBean.isNewUser
            )
        }
        // The view is held in a local so the Glide callback below writes to the same view.
        val carEffect = carEffect
        // The text is set at once with only the level icon; the car icon span is added afterwards,
        // maybe after a download, and the text is set again.
        carEffect.text = builder

        // The car icon is added only when the bean has a car image and a non-zero car id.
        if (!TextUtils.isEmpty(dressedBean?.car_img) && dressedBean?.car_id != 0L) {
            // The span range is found in carEnterContent, so the builder must have been made from
            // carEnterContent, which both callers do when a car is set. Example: nickname "Ann"
            // gives " Ann 乘坐着 [car] 进入直播间", so [car] spans 9 to 14.
            val carStartIndex = carEnterContent.indexOf(carTag)
            val carEndIndex = carStartIndex + carTag.length
            // decodeFile returns null when there is no local icon for this car id, which sends
            // control to the download branch.
            val bitmap = BitmapFactory.decodeFile(badgeFilePath + dressedBean?.car_id + ".png")
            if (bitmap == null) {
                // The image is fetched at 17 dp square so the span fits the line; the span is
                // applied when the bitmap arrives, and any exception while applying it is logged.
                val height = ConvertUtils.dp2px(17F)
                val width = ConvertUtils.dp2px(17F)

                Glide.with(this).asBitmap().load(dressedBean?.car_img).override(width, height)
                    .dontAnimate().into(object : SimpleTarget<Bitmap>(width, height) {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            try {
                                val span = ImageSpan(this@MyStoreNewActivity, resource)
                                builder.setSpan(span, carStartIndex, carEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                carEffect.text = builder
                            } catch (e: java.lang.Exception) {
                                Log.e("hahaha", e.message)
                            }
                        }
                    })
            } else {
                val span1 = ImageSpan(this, bitmap)
                builder.setSpan(span1, carStartIndex, carEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                carEffect.text = builder
            }
            // The car tab's button label is refreshed only while that tab is showing.
            if(showType == 1){
                if(currentWearCarId == currentCarId){
                    tv_confirm.text = strCancelWearText
                }else{
                    tv_confirm.text = strConfirmWearText
                }
            }
        }
    }

    /**等级标签*/
    private fun setLevelDrawable(builder: SpannableStringBuilder, type: Int, level: Int, start: Int, end: Int,isNewUser:Boolean) {
        // Icon choice: a level above 0 uses the level icon; a level of 0 or below uses the
        // new-user icon for a new user, else the level icon for that level.
        val bitmap = if (level > 0) {
            BitmapFactory.decodeResource(
                resources,
                LevelUtils.getLevelIcon(this,level, type)
            )
        } else {
            if(isNewUser){
                BitmapFactory.decodeResource(
                    resources,
                    R.mipmap.ic_live_room_new_user
                )
            } else{
                BitmapFactory.decodeResource(
                    resources,
                    LevelUtils.getLevelIcon(this,level, type)
                )
            }

        }

        val span1 = ImageSpan(
            this,
            bitmap
        )
        // SPAN_INCLUSIVE_EXCLUSIVE makes the span grow with text typed at its start but not at its
        // end.
        builder.setSpan(span1, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    /**
     * Templates whose %s is filled with the nickname in fillDressedContainer.
     */
    private val tagFormat = " [badge] [badge] [badge] %s 进入了直播间"
    private val carEnterFormat = " %s 乘坐着 [car] 进入直播间"
    private val noCarEnterFormat = " %s 进入直播间"
    /**
     * These hold the raw templates until the first dressed event fills them.
     */
    private var tag = tagFormat
    private var carEnterContent = carEnterFormat
    private var noCarEnterContent = noCarEnterFormat
    private val badgeTag = "[badge]"
    private val carTag = "[car]"
    private val levelTag = ""

    /**
     * 设置新涌现状态
     */
    private fun setNewTipState(newDressBean: NewDressBean?) {
        // A null bean is ignored; each true flag puts a dot on its tab (0 frame, 1 car, 2 bubble),
        // and later onPageSelected removes it.
        if (newDressBean == null) return
        if (newDressBean.hasNewFrame()) {
            slidingTabLayout.showDot(0)
        }
        if (newDressBean.hasNewCar()) {
            slidingTabLayout.showDot(1)
        }
        if (newDressBean.hasNewBadge()) {
            slidingTabLayout.showDot(2)
        }
    }

    /**
     * The confirm button acts on the tab shown in slidingTabLayout. A cancel label sends 0 to take
     * the item off; otherwise the previewed id is sent. The outcome comes back on that tab's
     * active key, which sets the worn id and the label.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_back->finish()
            R.id.ll_confirm->{
                when (slidingTabLayout.currentTab) {
                    0 -> {
                        if(tv_confirm.text == strCancelWearText){
                            mViewModel?.activeFrame(0)
                        }else{
                            mViewModel?.activeFrame(currentFrameId.toLong())
                        }
                        selectFrameDress?.let {
                            StatisticsUtils.trackEvent("I9","frame_wear",it.name)
                        }

                    }
                    1 -> {
                        if (tv_confirm.text == strCancelWearText) {
                            mViewModel?.activeCar(0)
                        } else {
                            mViewModel?.activeCar(currentCarId.toLong())
                        }
                        selectCarDress?.let {
                            StatisticsUtils.trackEvent("I19","car_wear",it.name)
                        }

                    }
                    2 -> {
                        if(tv_confirm.text == strCancelWearText){
                            mViewModel?.activeBubble(0)
                        }else{
                            mViewModel?.activeBubble(currentBadges.toLong())
                        }
                       selectBadDress?.let {
                           StatisticsUtils.trackEvent("I19","car_wear",it.name)
                       }

                    }
                }
            }
        }
    }

    /**
     * Light status bar text, drawn over the page's dark header.
     */
    override fun initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    /**
     * LiveBus keys and intent keys shared with the dress fragments and dialogs.
     */
    companion object {
        const val EVENT_CHANGE_FRAME = "EVENT_CHANGE_FRAME"
        const val EVENT_CHANGE_CAR = "EVENT_CHANGE_CAR"
        const val EVENT_CHANGE_BADGE = "EVENT_CHANGE_BADGE"
        const val EVENT_PURCHASE_FRAME = "EVENT_PURCHASE_FRAME"
        const val EVENT_PURCHASE_CAR = "EVENT_PURCHASE_CAR"
        const val EVENT_PREVIEW_MY_CAR = "EVENT_PREVIEW_MY_CAR"
        const val EVENT_SHOW_MINE_DIALOG = "EVENT_SHOW_MINE_DIALOG"
        const val EVENT_MINE_DRESS_TX_COUNTK = "EVENT_MINE_DRESS_TX_COUNTK"
        const val EVENT_MINE_DRESS_ZJ_COUNTK = "EVENT_MINE_DRESS_ZJ_COUNTK"
        const val EVENT_MINE_DRESS_QP_COUNTK = "EVENT_MINE_DRESS_QP_COUNTK"
        const val KEY_NEW_DRESS_BEAN = "KEY_NEW_DRESS_BEAN"
        /**
         * Tab titles in page order: frame, car, bubble.
         */
        var CATEGORY = arrayOf("头像框", "座驾", "气泡")

        /**
         * Starts this activity with the given bean (possibly null) under KEY_NEW_DRESS_BEAN.
         */
        fun open(context: Context, newDressBean: NewDressBean?) {
            val intent = Intent(context, MyStoreNewActivity::class.java)
            intent.putExtra(KEY_NEW_DRESS_BEAN, newDressBean)
            context.startActivity(intent)
        }
    }
}
