/*
 * Plays gift effect videos inside a FrameLayout. A chat message is mapped to a gift id, the id
 * names an mp4 in the app's external Movies cache folder, and an existing file is wrapped in a
 * DataSource and handed to the player controller. initPlayerController must run before the
 * playback and attach calls; until then playerController is null and the safe calls do nothing.
 * The attach, detach and release methods pass the inflated videoContainer to the controller.
 */
package com.lanlanex.ubchat.ybliveroom.widget

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.controller.IPlayerController
import com.ss.ugc.android.alpha_player.controller.PlayerController
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.ss.ugc.android.alpha_player.model.DataSource
import com.ss.ugc.android.alpha_player.model.a_2
import com.lanlanex.ubchat.common.alphaexoplayer.ExoPlayerAdapter
import com.lanlanex.ubchat.common.utils.AppActions
import com.lanlanex.ubchat.common.utils.LogUtils
import com.lanlanex.ubchat.liveroom.R
import com.lanlanex.ubchat.ybliveroom.data.model.chat.BaseMsgBodyEntity
import com.lanlanex.ubchat.ybliveroom.data.model.chat.GiftMsgBodyEntity
import com.lanlanex.ubchat.ybliveroom.data.model.chat.GiftMsgBoxBodyEntity
import com.lanlanex.ubchat.ybliveroom.data.model.chat.GiftMsgMoreBodyEntity
import java.io.File

class GiftVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val videoContainer: RelativeLayout

    private var playerController: IPlayerController? = null
    /**
     * Gift files sit in this folder as "<gid>.mp4", so gift 57 is read from this path plus
     * "57.mp4".
     */
    private val videoPath: String = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        .toString() + "/u_cache/mp4/gift/"
    private val monitor = object : IMonitor {
        override fun monitor(
            state: Boolean,
            playType: String,
            what: Int,
            extra: Int,
            errorInfo: String
        ) {

        }
    }

    init {
        val view = LayoutInflater.from(context).inflate(getResourceLayout(), this)
        videoContainer = view.findViewById(R.id.video_view)
        Log.e(TAG, "VIDEO=$videoPath")
    }

    private fun getResourceLayout(): Int {
        return R.layout.alpha_video_view
    }


    fun startEnterRoomEffect(baseMsgBodyEntity: BaseMsgBodyEntity) {
        // Message types not listed here get 0, which the check below treats as having no gift to
        // play.
        val mId = when (baseMsgBodyEntity) {
            is GiftMsgMoreBodyEntity -> (baseMsgBodyEntity).gift.gid
            is GiftMsgBodyEntity -> baseMsgBodyEntity.gift.gid
            is GiftMsgBoxBodyEntity -> (baseMsgBodyEntity).gift.gid
            else -> 0
        }
        if (mId == 0) {
            return
        }
        val giftPath = File(videoPath, "$mId.mp4")
        // When the file is missing, the gift id and 3 go to AppActions.requestGiftVideo and
        // nothing plays on this call.
        if (!giftPath.exists()) {
            AppActions.requestGiftVideo(mId,3)
            return
        }
        //加载本地资源文件
        startVideoGift(videoPath, mId.toString())
    }

    /**
     * 初始化播放器
     */
    fun initPlayerController(context: Context, owner: LifecycleOwner, playerAction: IPlayerAction) {
        // The GL_TEXTURE_VIEW type is set on the config before the controller is built from it
        // with an ExoPlayerAdapter.
        val videoViewConfig =
            a_2(context, owner)
        videoViewConfig.a(AlphaVideoViewType.GL_TEXTURE_VIEW)
        // The cast throws ClassCastException if the built object is not an IPlayerController.
        playerController = PlayerController.k.a(
            videoViewConfig,
            ExoPlayerAdapter(context)
        ) as IPlayerController

        // The caller's playerAction and the local monitor are both registered here; the monitor's
        // callback body is empty, so its reports are dropped.
        playerController?.apply {
            a(playerAction)
            a(monitor)
        }
    }

    /**
     * 加载本地资源文件
     */
    private fun startVideoGift(filePath: String, fileName: String) {
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        LogUtils.log("---path--", filePath)
        // The same "<fileName>.mp4" name and the value 8 go to both a and b.
        val dataSource = DataSource().apply {
            this.d(filePath).a("$fileName.mp4", 8).b(
                "$fileName.mp4",
                8
            )
        }
        startDataSource(dataSource)
    }

    /**
     * 开始播放资源文件
     */
    private fun startDataSource(dataSource: DataSource) {
        if (dataSource.f().not()) {
            LogUtils.log(TAG, "startDataSource: dataSource is invalid.")
        }
        LogUtils.log(TAG, "开始播放")
        playerController?.a(dataSource)
    }

    fun attachView() {
        playerController?.a(videoContainer)
    }

    fun detachView() {
        playerController?.b(videoContainer)
    }

    /**
     * Passes videoContainer to b as detachView does, then calls e.
     */
    fun releasePlayerController() {
        playerController?.b(videoContainer)
        playerController?.e()
    }

    private fun stopPlayer() {
        playerController?.c()
    }

    companion object {
        /**
         * Tag shared by Log and LogUtils messages in this view.
         */
        const val TAG = "GiftVideoView"
    }
}
