package com.lanlanex.ubchat.ybliveroom.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.c
import com.ss.ugc.android.alpha_player.controller.IPlayerController
import com.ss.ugc.android.alpha_player.controller.PlayerController
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.ss.ugc.android.alpha_player.model.DataSource
import com.ss.ugc.android.alpha_player.model.ScaleType
import com.ss.ugc.android.alpha_player.model.a
import com.lanlanex.ubchat.common.alphaexoplayer.ExoPlayerAdapter
import com.lanlanex.ubchat.common.utils.FileUtils
import com.lanlanex.ubchat.common.utils.LogUtils
import com.lanlanex.ubchat.common.utils.actions.AppActions
import com.lanlanex.ubchat.liveroom.R
import com.lanlanex.ubchat.ybliveroom.data.model.chat.EnterMsgBodyEntity
import java.io.File
import java.util.ArrayDeque

class AlphaVideoView : FrameLayout {

    companion object {
        const val TAG = "AlphaVideoView"
    }

    private var mPlayerController: IPlayerController? = null

    /**
     * initPlayerController must run first, otherwise every controller call here is skipped through
     * the null check.
     */
    fun handleEnterMsg(enterMsgBodyEntity: EnterMsgBodyEntity) {
        // The queue is created lazily on the first message; until then displayFromMsgQue treats a
        // null queue like an empty one.
        if (msgQue == null) {
            msgQue = ArrayDeque()
        }
        show(enterMsgBodyEntity)
    }

    private var isPlaying = false
    private var msgQue: ArrayDeque<EnterMsgBodyEntity>? = null
    private fun show(msg: EnterMsgBodyEntity) {
        // While no clip is running the message plays at once and never enters the queue; isPlaying
        // only turns true when the start callback fires, so messages arriving before that also
        // start immediately.
        if (!isPlaying) {
            startEnterRoomEffect(msg)
        } else {
            // Once more than 30 messages are waiting, the oldest is dropped before the new one is
            // appended, so the backlog stays near 30 and the newest arrivals survive.
            if (msgQue?.size!! > 30) {
                //阻止消息队列不断累计
                msgQue?.removeFirst()
            }
            //添加到等待播放队列尾部
            msgQue?.addLast(msg)
        }

    }

    /**
     * 展示队列中的动画
     */
    private fun displayFromMsgQue() {
        msgQue?.let {
            if (it.isEmpty()) {
                releasePlayerController()
            } else {
                startEnterRoomEffect(it.removeFirst())
            }
        } ?: run {
            releasePlayerController()
        }
    }

    private val playerAction = object : c {
        override fun a() {
            LogUtils.log(TAG, "call startAction()")
            isPlaying = true
        }

        override fun a(videoWidth: Int, videoHeight: Int, scaleType: ScaleType) {
        }

        override fun b() {
            LogUtils.log(TAG, "call endAction")
            isPlaying = false
            // The end callback is what drains the queue: each finished clip pulls the next waiting
            // message, and an empty queue releases the controller.
            displayFromMsgQue()
        }
    }

    private val monitor = object : IMonitor {
        override fun monitor(state: Boolean, playType: String, what: Int, extra: Int, errorInfo: String) {
        }
    }

    private fun releasePlayerController() {
        mPlayerController?.c()
    }

    fun initPlayerController(context: Context, owner: LifecycleOwner) {
        val builder = a(context, owner)
        //设置视频播放类型
        builder.a(AlphaVideoViewType.GL_TEXTURE_VIEW)
        //构建controller
        mPlayerController = PlayerController.a(builder, ExoPlayerAdapter(context))
        //设置action钩子
        mPlayerController?.a(playerAction)
        mPlayerController?.a(monitor)
    }

    private fun startEnterRoomEffect(enterMsgBodyEntity: EnterMsgBodyEntity) {

        val giftId = enterMsgBodyEntity.userinfo.carInfo.car_id
        // A car_id of 0 means there is no effect to play; the message is discarded and the next
        // queued message, if any, is shown; an empty queue leaves a starting effect alone.
        if (giftId == 0) {
            if (!msgQue.isNullOrEmpty()) displayFromMsgQue()
            return
        }
        if (TextUtils.isEmpty(giftId.toString())) return
        val mp4Path = FileUtils.getGiftVideoDir(this@AlphaVideoView.context).absolutePath + File.separator
        val gitMp4File = File(mp4Path, "$giftId.mp4")
        if (!gitMp4File.exists()) {
            AppActions.downloadCarResource(giftId, false)
            // A missing file triggers a download and skips straight to the next queued message, so
            // this message is never shown even after its video arrives.
            displayFromMsgQue()
            return
        }
        this.startVideoGift(
            FileUtils.getGiftVideoDir(context).absolutePath + File.separator,
            giftId.toString()
        )
    }

    private val mVideoContainer: RelativeLayout

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(getResourceLayout(), this)
        mVideoContainer = findViewById(R.id.video_view)
    }

    private fun getResourceLayout(): Int {
        return R.layout.alpha_video_view
    }

    /**
     * 配置播放器信息
     */
    private fun startVideoGift(filePath: String, fileName: String) {

        if (TextUtils.isEmpty(filePath)) return
        LogUtils.log("---path--", filePath)
        // The same file name is passed to both source setters, so one video serves either
        // orientation handled by the data source.
        val prepareDataSource = DataSource().d(filePath)
            .a(fileName + ".mp4", 8)
            .b(fileName + ".mp4", 8)
        startDataSource(prepareDataSource)
    }

    /**
     * 开始播放
     * @param dataSource 播放数据源
     */
    private fun startDataSource(dataSource: DataSource) {
        // An invalid source is only logged; it is still handed to the controller.
        if (!dataSource.f()) {
            LogUtils.log(TAG, "startDataSource: dataSource is invalid.")
        }
        LogUtils.log(TAG, "开始播放")
        mPlayerController?.a(dataSource)
    }

    /**
     * 绑定播放视图
     */
    fun attachView() {
        mPlayerController?.a(mVideoContainer)
    }

    /**
     * 解绑播放视图
     */
    fun detachView() {
        mPlayerController?.b(mVideoContainer)
    }

    fun stopPlayer() {
        mPlayerController?.apply {
            // The view is detached from the container before the controller's e() is called.
            b(mVideoContainer)
            e()
        }
    }

    fun reset() {

    }

}
