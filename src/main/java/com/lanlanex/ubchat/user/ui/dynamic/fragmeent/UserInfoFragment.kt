/*
 * Shows a user's profile card: a header view with birthday, constellation, city, a voice clip and
 * label chips, above a four-column grid of the user's resources grouped into sections. newInstance
 * stores the user id in the arguments, getIntentData reads it back and sets isSelf by comparing it
 * with the logged-in user, and lazyLoad then asks the view model for labels, base info and dress
 * info. Results arrive on LiveBus channels observed in dataObserver, which fill the header and
 * rebuild the grid list. Label chips switch between a collapsed and an expanded flow-layout
 * adapter. The voice clip plays through the shared AudioPlayer, with voiceUrl and isPlaying
 * tracking its state.
 */
package com.lanlanex.ubchat.user.ui.dynamic.fragmeent

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.base.SubPageActivity
import com.lanlanex.ubchat.common.base.UserManager
import com.lanlanex.ubchat.common.data.model.UserEntity
import com.lanlanex.ubchat.common.data.model.UserInfoVoiceEntity
import com.lanlanex.ubchat.common.utils.AudioPlayer
import com.lanlanex.ubchat.common.utils.ScreenUtils
import com.lanlanex.ubchat.common.utils.SpanUtils
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.UserDressInfo
import com.lanlanex.ubchat.user.data.model.UserLabelListEntity
import com.lanlanex.ubchat.user.data.model.UserResBean
import com.lanlanex.ubchat.user.data.model.UserResBean.ResBean
import com.lanlanex.ubchat.user.ui.activity.user_info.MyLabelEditActivity
import com.lanlanex.ubchat.user.ui.dynamic.SquareViewModel
import com.lanlanex.ubchat.user.ui.dynamic.UserAlbumListActivity
import com.lanlanex.ubchat.user.ui.dynamic.UserDressActivity
import com.lanlanex.ubchat.user.ui.dynamic.adapter.UserInfoAdapter
import com.lanlanex.ubchat.user.ui.fragment.RelationalBitListFragment
import com.lanlanex.ubchat.user.utils.EventKeys
import com.lanlanex.ubchat.user.widget.autoflow.AutoFlowAdapter as FlowAdapter
import com.lanlanex.ubchat.user.widget.autoflow.OneAutoFlowLayout
import kotlinx.android.synthetic.main.fragment_person_info_card.*
import kotlinx.android.synthetic.main.view_self_person_info.view.*
import java.util.Locale

/**
 * Acts as click listener for the voice and add-tag containers and as chip-tap and expand/collapse
 * listener for the header's flow layout, so every header interaction is handled in this class.
 */
class UserInfoFragment : AbsLifecycleFragment<SquareViewModel>(), View.OnClickListener, OneAutoFlowLayout.ItemClickListener,OneAutoFlowLayout.AddDownClickListener {

    private lateinit var userInfoAdapter: UserInfoAdapter
    private lateinit var headView: View
    private var uid: String? = null
    private var isSelf = false//是否是自己看自己

    /**
     * Set by setUserBaseInfo and updateVoice; onClick reads it and does nothing while it is null
     * or empty.
     */
    var voiceUrl: String? = null
    /**
     * Changed only through updateVoicePlayState, so the play/pause icon and this flag are updated
     * in the same call.
     */
    var isPlaying = false

    /**
     * Refilled in place by the label observer; both chip adapters copy their label names from this
     * list when they are built.
     */
    private val labelList: MutableList<UserLabelListEntity> = ArrayList()

    override fun getLayoutResId() = R.layout.fragment_person_info_card

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The adapter gets no initial data, because the list comes later from the dress-info
        // observer, and it takes the screen width in pixels.
        userInfoAdapter = UserInfoAdapter(
            R.layout.item_user_res_list,
            R.layout.item_user_res_header,
            null,
            ScreenUtils.DpConverter.getScreenWidth(context)
        )
        userInfoRecyclerView.layoutManager = GridLayoutManager(context, 4)
        userInfoRecyclerView.adapter = userInfoAdapter
        // Inflated without a parent and added as an adapter header, so the profile block scrolls
        // together with the resource grid.
        headView = LayoutInflater.from(context).inflate(R.layout.view_self_person_info, null)
        userInfoAdapter.addHeaderView(headView)
        headView.userTag.setOnItemClickListener(this)
        headView.userTag.setmOnAddDownClickListener(this)
        headView.voiceContainer.setOnClickListener(this)
        headView.addTagContainer.setOnClickListener(this)

        // Only section header rows react to taps. The type values match those set in the dress
        // observer: 1 gift wall, 2 avatar frame and 3 badge open UserDressActivity with that type,
        // 4 opens the photo album list and 5 opens the relation list in a sub-page.
        userInfoAdapter.setOnItemClickListener { adapter, _, position ->
            val resBean: ResBean = adapter.data[position] as ResBean
            if (resBean.isHeader) {
                when (resBean.getType()) {
                    1 -> UserDressActivity.open(context, uid, 1)
                    2 -> UserDressActivity.open(context, uid, 2)
                    3 -> UserDressActivity.open(context, uid, 3)
                    4 -> startActivity(Intent(context, UserAlbumListActivity::class.java).apply {
                        putExtra("key_uid", uid)
                    })
                    5 -> {
                        val bundle = Bundle().apply {
                            putString("bind_uid", uid)
                        }
                        SubPageActivity.startSubPageActivity(
                            activity,
                            RelationalBitListFragment::class.java,
                            bundle
                        )
                    }
                }
            }
        }
    }

    override fun getIntentData(bundle: Bundle?) {
        super.getIntentData(bundle)
        // uid stays null when the arguments are missing or lack USER_ID.
        uid = bundle?.getString(USER_ID)
        // With nobody logged in, isSelf keeps its default of false. TextUtils.equals also counts
        // two nulls as equal.
        UserManager.getUser()?.let {
            isSelf = TextUtils.equals(uid, it.uid)
        }
    }

    override fun lazyLoad() {
        // With a null or empty uid none of the three loads runs, and the card stays empty.
        if (!uid.isNullOrEmpty()) {
            mViewModel.loadUserLabels(uid)
            mViewModel?.loadUserInfo(uid)
            mViewModel?.loadDressInfo(uid)
        }
    }

    override fun dataObserver() {
        // Every observer is bound to this fragment's lifecycle, so updates stop once the fragment
        // is destroyed.
        LiveBus.getInstance()
            .with(EventKeys.USER_INFO, UserEntity::class.java)
            .observe(this, Observer {

                it?.let {
                    setUserBaseInfo(it)
                }

            })
        LiveBus.getInstance()
            .with(EventKeys.USER_DRESS_INFO, UserDressInfo::class.java)
            .observe(this, Observer {
                // A new list is built on each emission and passed to setNewData, so the grid is
                // fully replaced rather than appended to. Sections come in a fixed order:
                // relation, photo wall, gift wall, avatar frame, badge.
                val resList: MutableList<ResBean> = ArrayList()
                resList.clear()
                it?.let {
                    it.relation?.let {
                        if (it.list.isNotEmpty()) {
                            // Each section starts with a header ResBean (isHeader true) that
                            // carries the section's total count and a type code; the item click
                            // switch uses that type code.
                            val headRelation = ResBean(true, "关系位")
                            headRelation.count = it.count
                            headRelation.type = 5
                            resList.add(headRelation)

                            resList.addAll(it.list)
                        }
                    }

                    it.photo?.also {


                        if (it.list.isNotEmpty()) {
                            val headAlbum = ResBean(true, "照片墙")
                            headAlbum.count = it.count
                            headAlbum.type = 4
                            resList.add(headAlbum)
                            resList.addAll(it.list)

                        } else{
                            // On the user's own profile an empty photo wall still gets a header
                            // with count 0 plus one item with id "0" and type 4, so the section is
                            // still listed.
                            if (isSelf){
                                val headAlbum = ResBean(true, "照片墙")
                                headAlbum.count = 0
                                headAlbum.type = 4
                                resList.add(headAlbum)
                                resList.add(UserResBean.ResBean(false, "").apply { id="0";type=4 })
                            }
                        }
                    }
                    it.giftwall?.let {
                        if (it.list.isNotEmpty()) {
                            val headGiftwall = ResBean(true, "礼物墙")
                            headGiftwall.count = it.count
                            headGiftwall.type = 1
                            resList.add(headGiftwall)
                            resList.addAll(it.list)
                        }
                    }
                    it.frame?.let {
                        if (it.list.isNotEmpty()) {
                            val headFrame = ResBean(true, "头像框")
                            headFrame.count = it.count
                            headFrame.type = 2
                            resList.add(headFrame)
                            resList.addAll(it.list)
                        }
                    }
                    it.badge?.let {
                        if (it.list.isNotEmpty()) {
                            val headBadge = ResBean(true, "勋章")
                            headBadge.count = it.count
                            headBadge.type = 3
                            resList.add(headBadge)
                            resList.addAll(it.list)
                        }
                    }

                    // A null emission skips this call and leaves the previous list on screen.
                    userInfoAdapter.setNewData(resList)
                }
            })

        LiveBus.getInstance()
            .with(mViewModel.userLabelTag, List::class.java)
            .observe(this, Observer {
                labelList.clear()
                labelList.addAll(it as List<UserLabelListEntity>)
                setUserLabelData()
            })

        LiveBus.getInstance()
            .with(EventKeys.USER_LABEL_CHANGED, Boolean::class.java)
            .observe(this, Observer {
                UserManager.getUser()?.let {
                    mViewModel.loadUserLabels(uid)
                }
            })

        LiveBus.getInstance()
            .with(mViewModel.userVoiceKey, UserInfoVoiceEntity::class.java)
            .observe(this, Observer {
                updateVoice(it)
                UserManager.setVoiceInfo(it)
            })

    }

    /**
     * 初始化用户信息
     */
    fun setUserBaseInfo(userEntity: UserEntity) {
        // The birthday line is always filled. An empty constellation or city hides its row.
        headView.birthDate.text = "生日：${userEntity.birthday}"
        if (userEntity.constellation.isNullOrEmpty())
            headView.xingzuo.visibility = View.GONE
        else
            headView.xingzuo.text = "星座：${userEntity.constellation}"
        if (userEntity.city.isNullOrEmpty())
            headView.city.visibility = View.GONE
        else
            headView.city.text = "地区：${userEntity.city}"

        if (TextUtils.isEmpty(userEntity.user_sound))
            headView.voiceContainer.visibility = View.GONE
        else {
            // The clip URL is kept for onClick. Duration is formatted as a whole number with a
            // double-prime mark, e.g. truthDuration 15 gives "15″", and the icon starts in the
            // play state.
            voiceUrl = userEntity.user_sound
            headView.voiceContainer.visibility = View.VISIBLE
            headView.voiceTime.text = String.format(
                Locale.CHINA,
                "%d″",
                userEntity.truthDuration
            )
            headView.voicePlayState.setImageResource(R.mipmap.ic_voice_play)

        }

    }

    private fun updateVoice(userVoiceInfo: UserInfoVoiceEntity?) {
        // The container is hidden first and shown again only when a sound URL is present. The
        // URL, icon and duration text are refreshed.
        headView.voiceContainer.visibility = View.GONE
        // A null entity leaves the container hidden and voiceUrl unchanged.
        userVoiceInfo?.let {
            voiceUrl = it.sound_url
            if (!voiceUrl.isNullOrEmpty()) {
                headView.voiceContainer.visibility = View.VISIBLE
                headView.voicePlayState.setImageResource(R.mipmap.ic_voice_play)
                headView.voiceTime.text = String.format(
                    Locale.CHINA,
                    "%d″",
                    userVoiceInfo.duration
                )
            }
        }

    }

    /**
     * 刷新所有标签
     */
    private fun setUserLabelData() {
        // An empty list hides the chip row. The add-tag container is made visible only on the
        // user's own profile, so other viewers see neither.
        if (labelList.isEmpty()) {
            if (isSelf)
                headView.addTagContainer.visibility = View.VISIBLE
            headView.userTag.visibility = View.GONE
        } else {
            headView.addTagContainer.visibility = View.GONE
            headView.userTag.visibility = View.VISIBLE
        }

        // Chips are rebuilt on every refresh, and they always come back in the collapsed form even
        // if the row was expanded.
        updateOneTag()
    }


    /**
     * 修改成单行显示
     */
    private fun updateOneTag() {

        // The collapsed form shows one line on one's own profile and two lines on anyone else's.
        if (isSelf) {
            headView.userTag.setMaxLines(1)
        } else {
            headView.userTag.setMaxLines(2)
        }

        val mData: MutableList<String?> =
            ArrayList()
        for (entity in labelList) {
            mData.add(entity.label_name)
        }
        // Each getView inflates a new chip layout and puts the label name at that position in it;
        // views are not reused.
        val adapter: FlowAdapter<String> =
            object : FlowAdapter<String>(mData) {
                override fun getView(position: Int): View? {
                    var view = LayoutInflater.from(context).inflate(
                        R.layout.item_self_tag_new,
                        null
                    )
                    val tv = view.findViewById<View>(R.id.tv_tag) as TextView
                    tv.text = mData[position]
                    return view
                }
            }
        // The collapsed form passes true and isSelf here, while the expanded form passes false and
        // false.
        headView.userTag.setAdapter(adapter, true,isSelf)
    }

    /**
     * 修改成单行多行显示
     */
    private fun updateMutiLineTag() {

        // The expanded form allows up to ten lines of chips.
        headView.userTag.setMaxLines(10)

        val mData: MutableList<String?> = java.util.ArrayList()
        for (entity in labelList) {
            mData.add(entity.label_name)
        }
        val adapter: FlowAdapter<String> =
            object : FlowAdapter<String>(mData) {
                override fun getView(position: Int): View? {
                    var view = LayoutInflater.from(context).inflate(
                        R.layout.item_self_tag_new,
                        null
                    )
                    val tv = view.findViewById<View>(R.id.tv_tag) as TextView
                    tv.text = mData[position]
                    return view
                }
            }
        headView.userTag.setAdapter(adapter, false,false)
    }


    companion object {
        const val USER_ID = "user_id"

        /**
         * The uid is stored under USER_ID, the key that getIntentData reads when the fragment
         * starts.
         */
        fun newInstance(uid: String?): UserInfoFragment {
            val bundle = Bundle().apply {
                putString(USER_ID, uid)
            }
            val personCardFragment = UserInfoFragment()
            personCardFragment.arguments = bundle
            return personCardFragment
        }
    }

    /**
     * 跳转添加标签界面
     */
    override fun onItemClick(position: Int, v: View?) {
        // Tapping any chip opens the label editor, but only on the user's own profile; the
        // position is ignored.
        if (isSelf) {
            val intent = Intent(context, MyLabelEditActivity::class.java)
            context?.startActivity(intent)
        }
    }

    /**
     * 展开更多标签
     */
    override fun onExpandClick() {
        // The layout swaps to the expanded adapter; onCollapseClick goes back through
        // updateOneTag.
        updateMutiLineTag()
    }

    /**
     * 收缩更多标签
     */
    override fun onCollapseClick() {
        updateOneTag()
    }

    /**
     * 跳转添加标签界面
     */
    override fun onAddTagClick() {
        // This handler is also reached from onClick when the add-tag container is tapped.
        if (isSelf) {
            val intent = Intent(context, MyLabelEditActivity::class.java)
            context?.startActivity(intent)
        }
    }


    private fun updateVoicePlayState(isPlaying: Boolean) {

        // The flag is recorded even when voiceUrl is null; only the icon update is skipped.
        this.isPlaying = isPlaying
        if (voiceUrl == null) return
        if (isPlaying) {
            headView.voicePlayState.setImageResource(R.mipmap.ic_voice_pause)
        } else {
            headView.voicePlayState.setImageResource(R.mipmap.ic_voice_play)
        }

    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.voiceContainer -> {
                Log.e("UserInfoFragment", "播放")
                if (!voiceUrl.isNullOrEmpty()) {
                    // Tapping while a clip plays stops the player and resets the icon, so the
                    // container works as a play/stop toggle.
                    if (isPlaying) {
                        AudioPlayer.getInstance().stop()
                        updateVoicePlayState(false)
                    } else {
                        // Other audio is paused and the shared player stopped before the new clip
                        // starts, so only one clip plays at a time. The completion callback resets
                        // the icon to play, and the pause icon is set right away, without waiting
                        // for playback to begin.
                        SpanUtils.pauseOtherAudio()
                        AudioPlayer.getInstance().stop()
                        AudioPlayer.getInstance().play(voiceUrl) {
                            updateVoicePlayState(false)
                        }
                        updateVoicePlayState(true)
                    }
                }

            }
            R.id.addTagContainer ->{
                onAddTagClick()
            }

        }
    }

}
