/*
 * Inflates a layout that holds a container for transparent MP4 playback and an SVGAImageView. With
 * an empty animationType, startAnimation builds an alpha-player controller wired to this view's
 * callbacks and plays the named cache file after 200 ms. The end callback replays the current
 * fileName while the monitor's last report was true, so the video loops until releasePlayer or
 * resetPlayer clears fileName. SVGA sources are parsed from a URL, or from the car cache directory
 * on the IO pool.
 */
package com.lanlanex.ubchat.user.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ThreadUtils
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.controller.IPlayerController
import com.ss.ugc.android.alpha_player.controller.PlayerController
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.ss.ugc.android.alpha_player.model.Configuration
import com.ss.ugc.android.alpha_player.model.DataSource
import com.ss.ugc.android.alpha_player.model.ScaleType
import com.lanlanex.ubchat.common.alphaexoplayer.ExoMediaPlayer
import com.lanlanex.ubchat.common.utils.AppLogger
import com.lanlanex.ubchat.common.utils.AppRouter
import com.lanlanex.ubchat.common.utils.CacheUtils
import com.lanlanex.ubchat.common.utils.CommonKeys
import com.lanlanex.ubchat.common.utils.FileUtils2
import com.lanlanex.ubchat.common.utils.ToastHelper
import com.lanlanex.ubchat.user.R
import java.io.File
import java.net.MalformedURLException
import java.net.URL

//播放MP4透明视频或SVGA动画的视图
class  NobleCarAlphaVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    companion object{
        const val TAG = "AlphaVideoView"
    }
    private val mResPath: String = CacheUtils.getCacheDir(context).absolutePath + File.separator //动画资源所在路径
    private val mVideoContainer: RelativeLayout  //MP4容器
    private val mSVGAContainer: SVGAImageView //SVGA容器
    private var mPlayerController: IPlayerController? = null  //MP4播放器
    private var svgaParser: SVGAParser? = null  //SVGA播放器

    /**
     * Starts true and is overwritten by every monitor report. While it is false, the end callback
     * does not replay.
     */
    private var isPlayStatus = true//是否是播放状态(true:是)
    /**
     * Name of the video now looping. Empty means nothing is replayed; the monitor also takes the
     * car key from it.
     */
    var fileName: String = ""
    private val monitor: IMonitor = object : IMonitor {
        // On a false state, the user is told the resource is still being prepared and the car is
        // reloaded by the integer before the first dot. For example, "1024.mp4" gives key 1024, so
        // fileName must contain a dot after a numeric prefix.
        override fun a(state: Boolean, playType: String, code: Int, subCode: Int, errorInfo: String) {
            isPlayStatus = state
            if (!isPlayStatus){
                ToastHelper.showText("资源准备中，请稍后再试哦")
                val dotIndex = fileName.indexOf(".")
                var carKey = fileName.substring(0, dotIndex)
                AppRouter.CcProxy.reloadCar(carKey.toInt(),"")
            }
        }
    }
    private val playerAction: IPlayerAction = object : IPlayerAction {
        override fun a() {
            AppLogger.logInfo(TAG,"call startAction()")
        }

        // Runs when a video ends. It plays the same file again only if the last monitor state was
        // true and fileName has not been cleared, which is what makes playback loop.
        override fun b() {
            AppLogger.logInfo(TAG,"call endAction")
            if (isPlayStatus && fileName.isNotEmpty()){
                startVideoAnimation(fileName)
            }
        }

        override fun a(width: Int, height: Int, scaleType: ScaleType) {

        }
    }



    private fun getResourceLayout(): Int {
        return R.layout.alpha_video_view
    }

    /**
     * The containers are non-null vals assigned here, so the inflated layout must contain both
     * ids.
     */
    init {
        LayoutInflater.from(context).inflate(getResourceLayout(), this)
        mVideoContainer = findViewById(R.id.video_view);
        mSVGAContainer = findViewById(R.id.svga_view);
    }

    fun startAnimation(context: Context, owner: LifecycleOwner,fileName: String, animationType: String) {
        AppLogger.logInfo(TAG,"$fileName---$animationType")
        // An empty animationType selects MP4 playback. The controller is built first, and the
        // first play is posted 200 ms later to the main thread.
        if (animationType == "") {
            initVideoPlayerController(context, owner)
            ThreadUtils.getMainHandler().postDelayed(
                {
                    ThreadUtils.runOnUiThread {
                        startVideoAnimation(fileName)
                    }
                },
                200
            )
        } else if (animationType == "") {
            initSVGAPlayerController(context)
            startSVGAAnimation(fileName)
        }

    }


    /**
     * Each call builds a new controller over a GL texture view with an ExoMediaPlayer and replaces
     * the earlier reference. It then registers playerAction and monitor and attaches the video
     * container.
     */
    private fun initVideoPlayerController(context: Context, owner: LifecycleOwner) {
        val config = Configuration(context, owner)
        config.a(AlphaVideoViewType.GL_TEXTURE_VIEW)
        mPlayerController = PlayerController.k.a(config, ExoMediaPlayer(context))
        mPlayerController?.apply {
            a(playerAction)
            a(monitor)
            a(mVideoContainer)
        }
    }

    /*
		*@Description:初始化SVGA播放器
    */
    private fun initSVGAPlayerController(context: Context) {
        svgaParser = SVGAParser.a.b()
        svgaParser?.a(context)
    }


    private fun startVideoAnimation(fileName: String) {
        AppLogger.logInfo(TAG,"开始播放MP4动画----$fileName")
        if (TextUtils.isEmpty(mResPath)) {
            return
        }
        // Stored before playing so that the end callback and monitor act on this file. The
        // DataSource receives the same name twice, each time with 8, relative to the cache path.
        this.fileName = fileName
        val config = DataSource()
            .d(mResPath)
            .a(fileName, 8)
            .b(fileName, 8)
        if (!config.f()) {
            AppLogger.logError(TAG,"startVideoAnimation: dataSource is invalid.")
        }
        mPlayerController?.a(config)
    }

    private fun startSVGAAnimation(element: String) {
        AppLogger.logInfo(TAG,element)
        mSVGAContainer.setLoops(0)
        // Set to true while parsing; onComplete and onError both set it back to false.
        mSVGAContainer.setTag(R.id.room_tag_svg_loading, true)
        val callback = object : SVGAParser.ParseCallback {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                AppLogger.logInfo(TAG, "解析动画文件完成")
                val drawable = SVGADrawable(videoItem)
                mSVGAContainer.setImageDrawable(drawable)
                mSVGAContainer.b()
                mSVGAContainer.setTag(R.id.room_tag_svg_loading, false)
            }

            override fun onError() {
                mSVGAContainer.setTag(R.id.room_tag_svg_loading, false)
            }
        }
        // Strings starting with http are parsed as a URL. Anything else is treated as a local file
        // and read on the IO pool, off the main thread.
        if (element.startsWith("http") || element.startsWith("https")) {
            try {
                svgaParser?.a(URL(element), callback)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
        } else {
            ThreadUtils.getIoPool().execute {
                parseSVGAFile(element, element, this, callback)
            }
        }
    }

    /*
		*@Description: 销毁播放器
    */
    fun releasePlayer(){
        AppLogger.logInfo(TAG,"")
        // Cleared before the controller is stopped, so a later end callback finds it empty and
        // does not start the video again.
        fileName=""
        mPlayerController?.apply {
            c()
            b(mVideoContainer)
            e()
        }
        mSVGAContainer.c()
    }

    fun resetPlayer(){
        // Clearing fileName stops the looping in the end callback, while the controller reference
        // is kept.
        fileName=""
        mPlayerController?.apply {
            d()
        }
    }

    //本地文件不在座驾缓存目录时，拼接缓存目录路径后解析
    private fun parseSVGAFile(filePath: String, fileName: String, view: NobleCarAlphaVideoView, completion: SVGAParser.ParseCallback) {
        var filePath = filePath
        // Paths outside the car cache directory are replaced by that directory plus fileName. The
        // caller passes the same string for both, so "car.svga" becomes U_CACHE_CAR_FILE_DIR +
        // "car.svga".
        if (!filePath.contains(CommonKeys.AppConfig.U_CACHE_CAR_FILE_DIR))
            filePath=CommonKeys.AppConfig.U_CACHE_CAR_FILE_DIR + fileName
        val mSVGAFile = FileUtils2.getInputStream(filePath)

        // If no stream opens, only an error is logged and neither callback method runs.
        if (mSVGAFile != null)
            view.svgaParser?.a(mSVGAFile, filePath, completion, true)
        else
            AppLogger.logError(TAG,"startSVGAAnimation mSVGAFile == null , file path == $filePath")
    }


}
