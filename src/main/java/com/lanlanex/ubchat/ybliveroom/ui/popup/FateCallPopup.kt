/*
 * Shows an incoming matched-call invitation as a full-screen popup over the given activity, with
 * the caller's name, avatar and optional muted looping video fetched from MusicApi by the inviter
 * id. The constructor builds and wires the whole view, and show() displays it, starts a repeating
 * vibration and ties the popup to the activity lifecycle. The answer button checks permissions and
 * balance before handing off to CallsActivity; the reject button reports the rejection. Every way
 * of closing runs through dismiss(), which stops the vibration and detaches the lifecycle
 * observer; the activity must be an AppCompatActivity.
 */
package com.lanlanex.ubchat.ybliveroom.ui.popup

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.billy.cc.core.component.CC
import com.bumptech.glide.Glide
import com.ijkplayer.widget.media.IjkVideoView
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.R
import com.lanlanex.ubchat.common.base.UserManager
import com.lanlanex.ubchat.common.image.loader.ImageLoader
import com.lanlanex.ubchat.common.data.model.BaseResponse
import com.lanlanex.ubchat.common.data.model.SignalCallEntity
import com.lanlanex.ubchat.common.network.RetrofitClient
import com.lanlanex.ubchat.common.network.rx.BaseObserver
import com.lanlanex.ubchat.common.network.rx.RxSchedulers
import com.lanlanex.ubchat.common.photopicker.DensityUtils
import com.lanlanex.ubchat.common.utils.ChargeHelper
import com.lanlanex.ubchat.common.utils.NumberUtils
import com.lanlanex.ubchat.common.utils.PermissionUtils
import com.lanlanex.ubchat.common.utils.constant.EventKeys
import com.lanlanex.ubchat.common.utils.action.AppActions
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils
import com.lanlanex.ubchat.ybliveroom.data.api.MusicApi
import com.lanlanex.ubchat.ybliveroom.data.model.UserInfoEntity
import com.lanlanex.ubchat.ybliveroom.ui.CallsActivity
import io.reactivex.disposables.CompositeDisposable
import tv.danmaku.ijk.media.player.IMediaPlayer

class FateCallPopup(val activity: Activity, cc: CC,entity: SignalCallEntity) : PopupWindow(activity) {

    val vibrator: Vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    val handler = Handler(Looper.getMainLooper())
    val lifeCycleObserver = MyLifeCycleObserver()
    /**
     * Request codes passed to ActivityCompat.requestPermissions: 22 for the microphone, 23 for the
     * camera.
     */
    private val permissionRecordAudioReqId = 22
    private val permissionCameraReqId = permissionRecordAudioReqId + 1



    /**
     * Vibrates for 500 ms, then reposts itself on the main handler every 1000 ms, so it keeps
     * buzzing until stopAndRemoveVibrates() removes the pending callback.
     */
    private val vibrateTask = object : Runnable {
        override fun run() {
            try {
                vibrator.vibrate(500)
            } catch (ignored: Exception) {
            }

            handler.postDelayed(this, 1000)
        }
    }

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // A default ColorDrawable is transparent, so the layout's own background is what shows.
        setBackgroundDrawable(ColorDrawable())
        isOutsideTouchable = false
        isTouchable = true
        // Passing the decor view as parent with attach false lets the root's layout params resolve
        // without adding the view there; the popup owns it through contentView.
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_fatecall, activity.window.decorView as ViewGroup, false)
        contentView = view
        animationStyle = R.style.fateCallDialogAnim


        val videoView = view.findViewById<View>(R.id.video_bg) as IjkVideoView

        val sxtCheckBox = view.findViewById<CheckBox>(R.id.img_sxt)
        val sxtTv = view.findViewById<TextView>(R.id.tv_sxt)
        //是否打开摄像头
        sxtCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            sxtTv.text = if (isChecked) "开启摄像头" else "关闭摄像头"
            // The camera choice is kept globally in UserManager as "1" when on and "2" when off.
            UserManager.cameraState = if (isChecked) "1" else "2"
        }

        val coinTv2 = view.findViewById<TextView>(R.id.call_pop_coin)
        coinTv2.text = UserManager.getUser()?.fatematching + "钻石/分钟"
        // Posted once when the popup is built, before show() is called.
        LiveBus.getDefault().postEvent(EventKeys.FATE_CALL_SHOWN, Any())
        val coinTv1 = view.findViewById<TextView>(R.id.call_pop_coin2)
        //有可用加油包时划线显示原价
        if (ChargeHelper.hasProp(4)) {
            coinTv1.visibility = View.VISIBLE
            // Assigning flags replaces all paint flags, which is why anti-aliasing is switched
            // back on in the next line.
            coinTv1.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            coinTv1.paint.isAntiAlias = true
            coinTv1.text = UserManager.getUser()?.fatematching_old + "钻石/分钟"
            coinTv2.append("(可用加油包)")
        }

        val musicApi = RetrofitClient.getInstance().create(MusicApi::class.java)
        // The fetch runs on the IO scheduler and delivers on the main thread, so onSuccess can
        // touch views directly; onFailure leaves the layout as inflated.
        CompositeDisposable().add(musicApi.getUserInfo(entity.inviter).compose(RxSchedulers.ioToMain())
                .subscribeWith(object : BaseObserver<BaseResponse<UserInfoEntity>>() {
                    override fun onSuccess(response: BaseResponse<UserInfoEntity>?) {
                        view.findViewById<TextView>(R.id.fate_call_name).text = response?.data?.nickname
                        ImageLoader.getInstance()
                                .loadRoundImage(activity, response?.data?.headimage, view.findViewById<ImageView>(R.id.fate_call_icon), DensityUtils.dp2px(activity, 100.0f))
                        //设置动态背景图
                        view?.context?.let {
                            Glide.with(it).load(response?.data?.headimage ?: "").k().into(view.findViewById<ImageView>(R.id.image_bg))
                        }

                        //设置动态视频背景
                        try {
                            // The video background is set up only when the caller has a non-blank
                            // video URL; otherwise the image background stays in view.
                            if (!response?.data?.user_video.isNullOrBlank()) {
                                // Playback starts muted once prepared, and the completion listener
                                // restarts it muted, so the clip loops silently.
                                videoView.setOnPreparedListener(IMediaPlayer.OnPreparedListener { mp ->
                                    mp?.apply {
                                        setVolume(0f, 0f)
                                        start()
                                    }

                                })
                                videoView.setOnCompletionListener(IMediaPlayer.OnCompletionListener { mp ->
                                    mp?.apply {
                                        setVolume(0f, 0f)
                                        start()
                                    }
                                })
                                // On a playback error the video is hidden so the image background
                                // behind it shows.
                                videoView.setOnErrorListener { mp, what, extra -> videoView.visibility = View.INVISIBLE
                                    false }
                                videoView.setVideoURI(Uri.parse(response?.data?.user_video ?: ""))
                                videoView.setVisibility(View.VISIBLE)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(msg: String?, code: Int) {}
                }))
        view.findViewById<View>(R.id.fate_call_button1).setOnClickListener {
            StatisticsUtils.onEvent("dssFateCall_rejectCall")
            AppActions.rejectCall(entity)
            dismiss()
        }
        view.findViewById<View>(R.id.fate_call_button2).setOnClickListener {
            //判断权限
            if (!PermissionUtils.hasCallPermissions(activity)) {
                PermissionUtils.showPermissionDialog(activity, "请允许访问您的麦克风和相机", "需要使用麦克风和相机，请允许乐聊访问您的麦克风和相机")
                return@setOnClickListener
            }
            if(!checkSelfPermission(android.Manifest.permission.RECORD_AUDIO, permissionRecordAudioReqId)) {
                return@setOnClickListener
            }
            if(!checkSelfPermission(android.Manifest.permission.CAMERA, permissionCameraReqId)) {
                return@setOnClickListener
            }
            StatisticsUtils.onEvent("dssFateCall_answerCall")
            val b = NumberUtils.parseLong(UserManager.getUser()?.money)
            val entityc = UserManager.getUser()?.fatematching
            // Recharge is required only when prop 4 is absent, the balance minus the per-minute
            // rate is negative and no free first video remains; for example money "30" and rate
            // "50" give -20, so with first_video_free 0 or missing the recharge screen opens.
            if (!ChargeHelper.hasProp(4) && b - NumberUtils.parseInt(entityc) < 0L && UserManager.getUser()?.first_video_free ?: 0 <= 0) {
                ChargeHelper.showRecharge(activity, UserManager.getUser()?.uid, 4)
                // With no logged-in user, the login screen is opened as well.
                if (UserManager.getUser() == null) {
                    AppActions.toLogin()
                }
                return@setOnClickListener
            }
            CallsActivity.doJumpCharmRankingActivity2(cc,entity,true)
            dismiss()
        }

        // Covers dismissals that skip the overridden dismiss(); stopping the vibration twice is
        // harmless because removing callbacks and cancelling are repeatable.
        setOnDismissListener {
            stopAndRemoveVibrates()
            videoView.a() // stopPlayback
        }
    }

    /**
     * Returns true only when the permission is already granted; otherwise it starts the system
     * request with the given code and returns false at once.
     */
    fun checkSelfPermission(permission: String, requestCode: Int): Boolean {
        Log.i("MobclickAgent", "checkSelfPermission " + permission + " " + requestCode)
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
            return false
        }
        return true
    }

    fun show() {
        // Anchored at the top of the decor view; with MATCH_PARENT sizes it covers the whole
        // window.
        showAtLocation(activity.window.decorView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
        handler.post(vibrateTask)
        (activity as AppCompatActivity).lifecycle.addObserver(lifeCycleObserver)
    }

    private fun stopAndRemoveVibrates() {
        handler.removeCallbacks(vibrateTask)
        try {
            vibrator.cancel()
        } catch (ignored: Exception) {
        }

    }

    /**
     * Removing the observer here keeps the popup from being held by the activity lifecycle after
     * it closes.
     */
    override fun dismiss() {
        super.dismiss()
        (activity as AppCompatActivity).lifecycle.removeObserver(lifeCycleObserver)
        stopAndRemoveVibrates()
    }

    inner class MyLifeCycleObserver : LifecycleObserver {

        /**
         * Closes the popup when the activity is destroyed so the window and vibration loop do not
         * outlive it.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onActivityDestroyed() {
            dismiss()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onActivityResumed() {
        }
    }
}
