/*
 * Plays animated gift videos inside this view, using a player controller and a RelativeLayout
 * container inflated from the layout. initPlayerController must run first, because until it sets
 * mPlayerController every playback, attach and release call does nothing through its null-safe
 * calls. startEnterRoomEffect turns a gift message into a gift id and checks the cache directory
 * for "mgift<gid>.mp4". If the file is there, the directory and file name go into a DataSource,
 * which startDataSource hands to the controller. startVideoGift1 does the same from a full path,
 * and the remaining methods forward to the controller with the container.
 */
package com.lanlanex.ubchat.liveroom.widget

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.util.AttributeSet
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
import com.lanlanex.ubchat.common.alphaexoplayer.AlphaExoPlayer
import com.lanlanex.ubchat.common.utils.AppLogger
import com.lanlanex.ubchat.common.utils.AppRouter
import com.lanlanex.ubchat.liveroom.R
import com.lanlanex.ubchat.liveroom.data.model.chat.BaseMsgBodyEntity
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgBodyEntity
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgBoxBodyEntity
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgMoreBodyEntity
import java.io.File

class GiftVideoView @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null,defStyleAttr: Int = 0) : FrameLayout(context,attrs,defStyleAttr){
    /**
     * Registered on the controller in initPlayerController; its body ignores every report it gets.
     */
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
    private var mPlayerController: IPlayerController? =null
    private val videoPath:String
    private val mVideoContainer:RelativeLayout

    init {
        LayoutInflater.from(context).inflate(getResourceLayout(),this)
        mVideoContainer = findViewById<RelativeLayout>(R.id.video_view)
        // Set once at construction, and the same directory is used for both the existence check
        // and playback, so the file that is checked is the file that is played.
        videoPath = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES).toString() + "/u_cache/mp4/gift/"
        AppLogger.logError("GiftVideoView","VIDEO="+videoPath)
    }

    companion object{
        const val TAG = "GiftVideoView"
    }

    private fun getResourceLayout():Int{
        return R.layout.alpha_video_view
    }

    fun startEnterRoomEffect(baseMsgBodyEntity: BaseMsgBodyEntity) {
        // Only the three gift message types give an id; any other message gives 0.
        val gid = when(baseMsgBodyEntity){
            is GiftMsgMoreBodyEntity -> baseMsgBodyEntity.gift.gid
            is GiftMsgBodyEntity -> baseMsgBodyEntity.gift.gid
            is GiftMsgBoxBodyEntity -> baseMsgBodyEntity.gift.gid
            else -> 0
        }
        // A gid of 0, from another message type or from a gift whose gid is 0, ends the call
        // without loading or playing.
        if(gid == 0) return

        //判断是否存在礼物
        var file = File(videoPath, "mgift$gid.mp4")
        // For example, gid 123 looks for videoPath + "mgift123.mp4"; if it is missing,
        // reloadVideoGift(123, 3) is called and nothing plays for this message.
        if(!file.exists()){
            AppRouter.reloadVideoGift(gid,3)
            return
        }
        startVideoGift(videoPath,gid.toString())
    }

    //初始化加载
    fun initPlayerController(context: Context,owner:LifecycleOwner,playerAction: IPlayerAction){
        // The GL_TEXTURE_VIEW type is set on the builder before the controller is created from it
        // together with an AlphaExoPlayer.
        val alphaVideoViewBuilder = a_2(context, owner)
        alphaVideoViewBuilder.a(AlphaVideoViewType.GL_TEXTURE_VIEW)
        mPlayerController = PlayerController.k.a(alphaVideoViewBuilder, AlphaExoPlayer(context)) as IPlayerController
        mPlayerController?.let { it ->
            it.a(playerAction)
            it.a(monitor)
        }
    }

    /**启动播放礼物
     * @filePath 存储目录
     * @fileName 文件名 123456
     *  videoPath: mgift"+fileName+".mp4"
    */
    private fun startVideoGift(filePath:String,fileName:String){
        if (TextUtils.isEmpty(filePath))
            return
        AppLogger.logError("---path--",filePath)
        // fileName must be the bare id, as startEnterRoomEffect passes it, so "123" becomes
        // "mgift123.mp4".
        val dataSource = DataSource().d(filePath).a("mgift"+fileName+".mp4", 8)
            .b("mgift"+fileName+".mp4", 8)
        startDataSource(dataSource)
    }

    fun startVideoGift1(filePath:String){
        if (TextUtils.isEmpty(filePath))
            return
        AppLogger.logError("---path--",filePath)
        // For example, "/a/b/mgift5.mp4" gives filename "mgift5.mp4" and directory "/a/b/", which
        // keeps the trailing slash.
        val filename = filePath.substring(filePath.lastIndexOf("/")+1)
        val directory = filePath.substring(0, filePath.indexOf(filename))
        AppLogger.logError("hahaha","切割的路径:$directory $filename")
        val dataSource = DataSource().d(directory).a(filename, 8)
            .b(filename, 8)
        startDataSource(dataSource)
    }

    private fun startDataSource(dataSource: DataSource){
        if (!dataSource.f()) {
            AppLogger.logError(TAG, "startDataSource: dataSource is invalid.")
        }
        AppLogger.logError(TAG, "开始播放")
        // If initPlayerController has not run yet, the source is dropped without error.
        mPlayerController?.a(dataSource)
    }

    fun attachView() {
        mPlayerController?.a(mVideoContainer)
    }

    fun detachView() {
        mPlayerController?.b(mVideoContainer)
    }

    fun releasePlayerController(){
        mPlayerController?.run {
            // The container is detached the same way detachView does it before e() is called, and
            // the field still holds the controller afterwards.
            b(mVideoContainer)
            e()
        }
    }

    fun stopPlayer(){
        mPlayerController?.c()
    }
}
