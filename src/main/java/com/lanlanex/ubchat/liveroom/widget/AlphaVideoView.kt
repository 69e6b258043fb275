/*
 * A FrameLayout that plays room-entry car effects, either as an MP4 through a player controller
 * backed by ExoPlayerImpl or as an SVGA animation in an SVGAImageView. Entry messages arrive
 * through handleEnterMsg. When nothing is playing, the car is shown at once; otherwise the message
 * waits in a bounded queue. The isPlaying flag is shared by the controller callbacks and the SVGA
 * callbacks. Whenever an effect ends, fails or has no file, displayFromMsgQue takes the next
 * message, or calls stopPlayer when none is left. Join events from LiveBus skip the queue and
 * start a car directly, and initPlayerController must run before either kind of effect can take
 * effect.
 */
package com.lanlanex.ubchat.liveroom.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ThreadUtils
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.c
import com.ss.ugc.android.alpha_player.controller.IPlayerController
import com.ss.ugc.android.alpha_player.controller.PlayerController
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.ss.ugc.android.alpha_player.model.DataSource
import com.ss.ugc.android.alpha_player.model.ScaleType
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.alphaexoplayer.ExoPlayerImpl
import com.lanlanex.ubchat.common.data.model.UserUseJoinRoomEntity
import com.lanlanex.ubchat.common.utils.AppLogger
import com.lanlanex.ubchat.common.utils.AppRouter
import com.lanlanex.ubchat.common.utils.CacheUtils
import com.lanlanex.ubchat.common.utils.CommonKeys
import com.lanlanex.ubchat.common.utils.FileUtils2
import com.lanlanex.ubchat.liveroom.R
import com.lanlanex.ubchat.liveroom.data.model.chat.EnterMsgBodyEntity
import java.io.File
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayDeque

class AlphaVideoView @JvmOverloads constructor(   //定义了一个名为AlphaVideoView的类，继承自FrameLayout，并且在构造时使用了@JvmOverloads注解，使得在Java中可以使用默认值。
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0 //定义构造函数，接受3个参数
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mVideoContainer: RelativeLayout //定义了一个名为mVideoContainer的变量，类型为RelativeLayout。
    private lateinit var mSVGAContainer: SVGAImageView //定义了一个名为mSVGAContainer的变量，类型为SVGAImageView，并使用了lateinit关键字表示它将在稍后被初始化。
    private var mPlayerController: IPlayerController? = null //定义了一个名为mPlayerController的可空变量，类型为IPlayerController。
    private var svgaParser: SVGAParser? = null //定义了一个名为svgaParser的可空变量，类型为SVGAParser。
    /**
     * This flag decides whether messages are queued. It is set true in playerAction's a() and when
     * an SVGA load starts, and set false in b(), in the SVGA finish callback and on the SVGA error
     * path; handleUserJoin does not read it.
     */
    private var isPlaying: Boolean = false //定义了一个名为isPlaying的布尔变量，初始值为false，表示是否正在播放。
    /**
     * It is created lazily by handleEnterMsg, and startEnterRoomEffect dereferences it with !!, so
     * entry messages must come in through handleEnterMsg.
     */
    private var msgQue: ArrayDeque<EnterMsgBodyEntity>? = null //定义了一个名为msgQue的可空变量，类型为ArrayDeque<EnterMsgBodyEntity>，用于存储消息队列。

    /**
     * It ends with a separator, so File(mCarVideoPath, "12.mp4") resolves directly inside the
     * cache directory.
     */
    private val mCarVideoPath: String = CacheUtils.getCacheDir(context).absolutePath + File.separator //定义了一个名为mCarVideoPath的变量，表示车辆视频文件路径。
    /**
     * It serves as the directory in show's existence check and as a plain string prefix in
     * startSVGAAnimation, which appends the file name to it directly.
     */
    private val mCarSvgaPath = CommonKeys.AppConfig.U_CACHE_CAR_FILE_DIR //定义了一个名为mCarSvgaPath的变量，表示车辆SVGA动画文件路径。

    //接下来定义了一些方法

    fun reset(){

    }

    /**
     * It is registered on the controller in initPlayerController. Here a() marks an effect as
     * playing, b() clears the flag and advances the queue, and the three-argument a() is left
     * empty.
     */
    private val playerAction: c = object : c {

        override fun a() { //开始播放时回调。
            AppLogger.e(TAG, "call startAction()")
            isPlaying = true
        }

        override fun b() { //结束播放时回调，接着播放队列中的下一条消息。
            AppLogger.e(TAG, "call endAction")
            isPlaying = false
            displayFromMsgQue()
        }

        override fun a(width: Int, height: Int, scaleType: ScaleType) {

        }
    }

    private val monitor = object : IMonitor { //定义了一个名为monitor的变量，实现了IMonitor接口。
        override fun monitor(state: Boolean, playType: String, what: Int, extra: Int, errorInfo: String) { //实现了IMonitor接口的monitor方法，用于监控播放状态。

        }
    }

    /**
     * 布局文件
     */
    private fun getResourceLayout(): Int {
        return R.layout.alpha_video_view //返回布局文件的资源ID。
    }

    init { //初始化块，在构造函数中执行。
        // bind view
        LayoutInflater.from(context).inflate(getResourceLayout(), this) //使用LayoutInflater将布局文件绑定到当前视图上。
        mVideoContainer = findViewById(R.id.video_view) //通过findViewById找到ID为video_view的视频容器视图。
        mSVGAContainer = findViewById(R.id.svga_view) //通过findViewById找到ID为svga_view的SVGA图片视图。

        // The context must be a LifecycleOwner, or the cast throws during construction; each join
        // event received is passed to handleUserJoin.
        LiveBus.getInstance().getEvent(CommonKeys.EventTopics.USER_USE_JOIN_ROOM, UserUseJoinRoomEntity::class.java)
                .observe(context as LifecycleOwner, Observer {
                    handleUserJoin(it)
                })
    }

    fun handleEnterMsg(enterMsgBodyEntity: EnterMsgBodyEntity) { //定义了处理进入消息的方法。
        if (msgQue == null) { //检查消息队列是否为空。
            msgQue = ArrayDeque() //如果为空，则创建新的消息队列。
        }
        startEnterRoomEffect(enterMsgBodyEntity) //调用startEnterRoomEffect方法展示或加入队列。
    }

    /**
     * Messages go to the queue only while isPlaying is true. isPlaying changes in the
     * playerAction callbacks and around an SVGA animation, so the next queued message starts
     * from there or from the missing-file path.
     */
    private fun startEnterRoomEffect(enterMsgBodyEntity: EnterMsgBodyEntity) { //未在播放时直接展示，否则将消息加入队列。
        if (!isPlaying) {
            show(enterMsgBodyEntity)
        } else {
            // The queue is capped at 31 entries. At size 30 the message is simply added, making
            // 31; at size 31 the oldest entry is dropped first, so the size returns to 31 after
            // the add.
            if ((msgQue?.size!!) > 30) {
                msgQue?.removeFirst()
            }
            msgQue?.addLast(enterMsgBodyEntity)
        }
    }

    private fun show(msg: EnterMsgBodyEntity) {
        val car_id = msg.userinfo.user.car_id //获取用户的 car_id
        val car_resource_type = msg.userinfo.user.car_resource_type //获取用户的 car_resource_type
        // A car_id of 0 or a blank resource type means there is nothing to play. The message is
        // skipped and the next queued message, if any, plays; an empty queue leaves a running
        // effect alone.
        if (car_id == 0 || car_resource_type.isNullOrBlank()) {
            if (!msgQue.isNullOrEmpty()) displayFromMsgQue()
            return
        } //如果 car_id 为0或者 car_resource_type 为空或空白，则直接返回
        if (TextUtils.isEmpty(car_id.toString())) {
            return
        } //如果 car_id 的字符串表示是空字符串，则直接返回

        // This picks the directory for the existence check. For car 12 of type "svga" the file
        // checked is 12.svga under mCarSvgaPath, and for "mp4" it is 12.mp4 under the cache
        // directory; any other type gets an empty directory string.
        val carResource = when { //使用 when 表达式根据不同的车辆资源类型设置 carResource 变量的值
            car_resource_type == "mp4" -> mCarVideoPath
            car_resource_type == "svga" -> mCarSvgaPath
            else -> ""
        }

        // 如果入场特效文件不存在，则重新获取
        val notExist = !File(carResource, "${car_id}.${car_resource_type}").exists() //判断入场特效文件是否不存在
        // A missing file is passed to AppRouter with true as the last argument, and this message
        // is not requeued. The queue then moves on, and an empty queue leads to stopPlayer.
        if (notExist) { //如果入场特效文件不存在，则执行以下代码
            AppRouter.CcProxy.reloadCarWithAutoPlay(car_id, car_resource_type, true) //通过 CcProxy 去重新加载入场特效并自动播放
            displayFromMsgQue() //播放下一个消息队列中的消息
            return //返回，不执行后续代码
        }
        startCarAnimation(car_id.toString(), car_resource_type) //调用startCarAnimation方法开始播放车辆动画。
    }

    // 取出消息开始播放
    private fun displayFromMsgQue() {
        // Each call removes exactly one message. Because show calls back here for skipped or
        // missing cars, a run of unplayable messages is drained in one pass until a playable one
        // starts or the queue is empty, and then stopPlayer runs.
        var entity: EnterMsgBodyEntity = if (msgQue.isNullOrEmpty()) {
            stopPlayer()
            return
        } else {
            msgQue!!.removeFirst()
        }
        show(entity)
    }


    companion object {
        const val TAG = "AlphaVideoView"
    }


    /**
     * 初始化播放器
     */
    fun initPlayerController(context: Context, owner: LifecycleOwner) {   //定义了一个名为initPlayerController的方法，接受Context和LifecycleOwner参数。
        // This must be called before any car can play. Until then mPlayerController and svgaParser
        // are null, and every ?. call on them does nothing.
        val playerModel =               //创建播放器配置，使用GL_TEXTURE_VIEW。
                com.ss.ugc.android.alpha_player.model.a_2(context, owner)
        playerModel.a(AlphaVideoViewType.GL_TEXTURE_VIEW)

        mPlayerController =               //获取播放器控制器。
                PlayerController.k.a(playerModel, ExoPlayerImpl(context))
        mPlayerController?.apply { //使用mPlayerController?.apply对控制器进行操作。
            a(playerAction) //设置播放器动作。
            a(monitor) //设置监听器。
        }



        svgaParser = SVGAParser.a.b() //获取SVGAParser的共享实例。
        svgaParser?.a(context) //初始化SVGAParser。

    }

    /**
     * This is reached from show, which has already confirmed the file exists, and from
     * handleUserJoin, which has not. Types other than mp4 and svga match neither branch, and
     * nothing plays.
     */
    private fun startCarAnimation(fileName: String, carResourceType: String) {
        AppLogger.d(TAG, "---fileName--$fileName")
        AppLogger.d(TAG, "---carResourceType--$carResourceType")
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(carResourceType)) { //如果文件名或车辆资源类型为空，则直接返回，不执行后续操作
            return
        }
        when {
            carResourceType == "mp4" -> { //如果车辆资源类型是 mp4，则调用开始视频礼物效果函数
                startVideoGift(mCarVideoPath, fileName)
            }
            carResourceType == "svga" -> { //如果车辆资源类型是 svga，则调用开始SVGA动画函数，传入SVGA文件路径和文件名
                startSVGAAnimation(mCarSvgaPath, fileName)
            }
        }
    }

    private fun startVideoGift(filePath: String, fileName: String) {
        AppLogger.d(TAG, "---path--$filePath")
        // For car 12, the source is rooted at mCarVideoPath, and "12.mp4" is given to both a and
        // b.
        startDataSource(DataSource().d(filePath).a("$fileName.mp4", 8) //调用开始数据源函数，传入数据源对象
            .b("$fileName.mp4", 8))
    }

    private fun startSVGAAnimation(filePath: String, fileName: String) {
        AppLogger.d(TAG, "---path--$filePath")
        // For car 12 this is mCarSvgaPath followed by "12.svga". It is a var because the
        // background branch may replace it.
        var carFile = filePath + fileName + ".svga"
        AppLogger.d(TAG, "开始播放SVGA动画----$carFile")
        mSVGAContainer.setLoops(1)
        // An SVGA car counts as playing from its parse until it ends or fails; then the queue moves on.
        isPlaying = true
        mSVGAContainer.setCallback(object : SVGACallback {
            override fun b() { //动画播放结束
                isPlaying = false
                displayFromMsgQue()
            }
        })
        // The tag is true while a load is in progress and is cleared on both completion and error,
        // so other code can read the loading state from the view.
        mSVGAContainer.setTag(R.id.room_tag_svg_loading, true)
        val parseCompletion = object : SVGAParser.d {
            override fun onComplete(videoItem: com.opensource.svgaplayer.i) {
                AppLogger.d(TAG, "解析动画文件完成")
                val drawable = com.opensource.svgaplayer.e(videoItem)
                mSVGAContainer.setImageDrawable(drawable)
                mSVGAContainer.b()
                mSVGAContainer.setTag(R.id.room_tag_svg_loading, false)
            }

            override fun onError() {
                mSVGAContainer.setTag(R.id.room_tag_svg_loading, false)
                isPlaying = false
                displayFromMsgQue()
            }
        }

        if (!carFile.startsWith("http") && !carFile.startsWith("https")) {//本地文件播放
            // The local stream is opened on a pooled background thread, and the parser is called
            // from that thread. The failure path posts onError back to the UI thread because it
            // touches the view and the queue.
            ThreadUtils.getCachedPool().execute(Runnable {
                //路径不在车辆缓存目录下时，改用缓存目录下的文件
                if (!carFile.contains(CommonKeys.AppConfig.U_CACHE_CAR_FILE_DIR)) {
                    carFile = CommonKeys.AppConfig.U_CACHE_CAR_FILE_DIR + fileName
                }
                var mSVGAFile: InputStream? = FileUtils2.getInputStream(carFile)
                // When no stream can be opened, nothing plays: an error is logged and the queue moves on.
                if (mSVGAFile != null) {
                    svgaParser?.a(mSVGAFile, carFile, parseCompletion, true)
                } else {
                    AppLogger.e(TAG, "startSVGAAnimation mSVGAFile == null , file path == $carFile")
                    ThreadUtils.runOnUiThread { parseCompletion.onError() }
                }
            })
        } else {//网络加载
            try {
                // Any path starting with "http" is treated as a URL and handed to the parser from
                // the calling thread.
                svgaParser?.a(URL(carFile), parseCompletion)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
        }
    }

    private fun startDataSource(dataSource: DataSource) { //定义了一个名为startDataSource的方法
        // An invalid source is only logged; it is still passed to the controller below.
        if (!dataSource.f()) { //如果dataSource不合法
            AppLogger.e(TAG, "startDataSource: dataSource is invalid.") //打印错误日志
        }
        AppLogger.e(TAG,"开始播放") //启动播放。
        mPlayerController?.apply {
            a(dataSource)
        }
    }

    /**
     * 添加view
     */
    fun attachView() {
        // This has an effect only after initPlayerController has created the controller.
        mPlayerController?.a(mVideoContainer) //将播放容器视图加入播放器控制器中。

    }

    /**
     * 移除view
     */
    fun detachView() {
        mPlayerController?.b(mVideoContainer) //将播放容器视图从播放器控制器中移除。

    }

    /**
     * 注销播放器控制器
     */
    fun releasePlayerController() { //移除视图，然后释放控制器。

        // This hands the container to b(), as detachView does, then calls e(), and finally calls
        // c() on the SVGA view. That last call needs no null guard because the view is bound in
        // init.
        mPlayerController?.apply {
            b(mVideoContainer)

            e()
        }
        mSVGAContainer.c()
    }

    /**
     * 停止播放
     */
    private fun stopPlayer() {
        // This is reached from displayFromMsgQue when the queue is empty. It calls c() on the
        // controller and e() on the SVGA view, whichever kind of effect was shown last.
        mPlayerController?.apply {
            c()
        }
        // svga
        mSVGAContainer.e()
    }

    private fun handleUserJoin(it: UserUseJoinRoomEntity) {
        // The join entity's id is used as the file name, so id 12 with type "svga" plays 12.svga.
        // This path neither checks isPlaying nor queues the message, and it does not confirm the
        // file exists.
        val fileName = it.id.toString()
        val car_resource_type = it.car_resource_type
        startCarAnimation(fileName, car_resource_type)
    }
}
