/*
 * Shows a full-screen incoming "fate call" popup over an activity: it inflates the call layout,
 * shows the caller's pricing, loads the inviter's profile, and vibrates until the popup is
 * dismissed. The init block wires every view and starts one profile request, which is held in a
 * CompositeDisposable and disposed in the dismiss listener. show() then displays the window,
 * starts the vibration loop on the main-thread handler and registers a lifecycle observer.
 * dismiss() unregisters that observer and stops vibration, and activity destruction triggers
 * dismiss(). Answering checks permissions and balance before handing the call to CallsActivity.
 */
package com.lanlanex.ubchat.liveroom.ui.popup

import android.Manifest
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
import com.lanlanex.ubchat.common.data.model.BaseResponse
import com.lanlanex.ubchat.common.data.model.SignalCallEntity
import com.lanlanex.ubchat.common.image.loader.ImageLoader
import com.lanlanex.ubchat.common.network.RetrofitClient
import com.lanlanex.ubchat.common.network.rx.BaseObserver
import com.lanlanex.ubchat.common.network.rx.RxSchedulers
import com.lanlanex.ubchat.common.photopicker.DensityUtils
import com.lanlanex.ubchat.common.utils.ChargeHelper
import com.lanlanex.ubchat.common.utils.NumberUtils
import com.lanlanex.ubchat.common.utils.PermissionUtils
import com.lanlanex.ubchat.common.utils.action.AppActions
import com.lanlanex.ubchat.common.utils.event.EventKeys
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils
import com.lanlanex.ubchat.liveroom.data.api.CallApi
import com.lanlanex.ubchat.liveroom.data.model.UserInfoEntity
import com.lanlanex.ubchat.liveroom.ui.CallsActivity
import io.reactivex.disposables.CompositeDisposable

class FateCallPopup(val activity: Activity, cc: CC, entity: SignalCallEntity) : PopupWindow(activity) {
    // 权限请求码
    private val recordAudioRequestId = 22
    /**
     * Gives the camera request 23, so it has its own request code apart from the audio request's
     * 22.
     */
    private val cameraRequestId = 22 + 1
    val vibrator: Vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    /**
     * Bound to the main looper, so vibrateTask always runs on the UI thread, whichever thread
     * calls show().
     */
    val handler = Handler(Looper.getMainLooper())
    val lifeCycleObserver = MyLifeCycleObserver()

    init {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        // A no-argument ColorDrawable is fully transparent, so the layout's own background is what
        // shows.
        setBackgroundDrawable(ColorDrawable())
        // 设置popupwindow显示的View
        setOutsideTouchable(false)
        setTouchable(true)
        // The decor view is passed only so the root's layout params resolve; attachToRoot is
        // false, so PopupWindow owns the inflated view.
        setContentView(LayoutInflater.from(activity).inflate(R.layout.layout_dialog_fatecall, activity.window.decorView as ViewGroup, false))

        setAnimationStyle(R.style.fateCallDialogAnim)
        contentView.findViewById<IjkVideoView>(R.id.video_bg)
        val checkBox = contentView.findViewById<CheckBox>(R.id.img_sxt)
        // Each toggle updates the label and stores the choice globally as "1" when checked and "2"
        // when unchecked.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            val tv_sxt = contentView.findViewById<TextView>(R.id.tv_sxt)
            tv_sxt.text = if (isChecked) "开启摄像头" else "关闭摄像头"
            UserManager.openCamera = if (isChecked) "1" else "2"
        }
        val tv_money = contentView.findViewById<TextView>(R.id.call_pop_coin)
        tv_money.text = UserManager.getUser()?.fatematching + "钻石/分钟"
        // Posted when the popup is built, not when show() runs.
        LiveBus.getDefault().postEvent(EventKeys.FATE_CALL_SHOW, Any())
        val call_pop_coin2 = contentView.findViewById<TextView>(R.id.call_pop_coin2)
        // hasFuelPack(4) decides the pricing display; when true, the old rate appears struck
        // through beside the current rate.
        val first_video_free = ChargeHelper.hasFuelPack(4)
        if (first_video_free) {
            call_pop_coin2.visibility = View.VISIBLE

            // Assigning flags replaces all existing paint flags, so anti-aliasing has to be turned
            // back on on the next line.
            call_pop_coin2.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            call_pop_coin2.paint.isAntiAlias = true //抗锯齿

            call_pop_coin2.text = UserManager.getUser()?.fatematching_old + "钻石/分钟"

            tv_money.append("(可用加油包)")
        }

        // Disposed on dismiss, so the request is cancelled with the popup.
        val mComDisposable = CompositeDisposable()
        // Fetches the inviter's profile; the response fills the name, the avatar, the
        // blurred-style background and the optional looping video.
        mComDisposable.add(RetrofitClient.getInstance().create(CallApi::class.java).getUserInfo(entity.inviter)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : BaseObserver<BaseResponse<UserInfoEntity>>() {
                    // The callback is cancelled on dismissal. It only touches views of the
                    // content.
                    override fun onSuccess(response: BaseResponse<UserInfoEntity>?) {
                        val fate_call_name = contentView.findViewById<TextView>(R.id.fate_call_name)
                        fate_call_name.text = response?.data?.nickname
                        // The avatar is requested at 100dp converted to pixels for the current
                        // screen density.
                        ImageLoader.getInstance().load(activity,
                                response?.data?.headimage,
                                contentView.findViewById<ImageView>(R.id.fate_call_icon),
                                DensityUtils.dp2px(activity, 100f))
                        // 设置背景图片
                        val view: View? = contentView
                        if (view != null) {
                            val context: Context? = view.context
                            if (context != null) {
                                // A missing headimage becomes an empty string, so Glide gets a
                                // non-null model.
                                Glide.with(context)
                                        .load(response?.data?.headimage ?: "")
                                        .centerCrop()
                                        .into(contentView.findViewById<ImageView>(R.id.image_bg))
                            }
                        }

                        try {
                            // Blank strings count as missing, so whitespace-only URLs leave the
                            // video hidden.
                            val isVideoExist = !response?.data?.user_video.isNullOrBlank()
                            if (isVideoExist) {
                                val videoBg = contentView.findViewById<IjkVideoView>(R.id.video_bg)
                                // The prepared and completion listeners both mute and start, so
                                // the clip plays silently on a loop.
                                videoBg.setOnPreparedListener { mp ->
                                    if (mp != null) {
                                        mp.setVolume(0f, 0f)
                                        mp.start()
                                    }
                                }
                                videoBg.setOnCompletionListener { mp ->
                                    if (mp != null) {
                                        mp.setVolume(0f, 0f)
                                        mp.start()
                                    }
                                }

                                // On error the video is hidden so the static background image
                                // shows; returning false marks the error as not handled here.
                                videoBg.setOnErrorListener { _, _, _ ->
                                    videoBg.visibility = View.INVISIBLE
                                    false
                                }

                                val url = response?.data?.user_video ?: ""
                                videoBg.setVideoURI(Uri.parse(url))
                                videoBg.visibility = View.VISIBLE
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    override fun onFailure(msg: String?, code: Int) {

                    }
                }))

        // Reject logs a statistic, sends the rejection for this entity and closes the popup.
        contentView.findViewById<View>(R.id.fate_call_button1).setOnClickListener {
            StatisticsUtils.onEvent("dssFateCall_rejectCall")
            AppActions.rejectCall(entity)
            dismiss()
        }
        contentView.findViewById<View>(R.id.fate_call_button2).setOnClickListener {
            // 检测摄像机和麦克风权限

            if (!PermissionUtils.hasAudioAndCameraPermission(activity)) {
                // Shows an explanation and stops; the user has to tap answer again after granting
                // access.
                PermissionUtils.showPermissionDialog(activity, "请允许访问您的麦克风和相机", "需要使用麦克风和相机，请允许乐聊访问您的麦克风和相机")
                return@setOnClickListener
            }

            // && short-circuits, so the camera is only checked or requested once audio has been
            // granted.
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, recordAudioRequestId) && checkSelfPermission(Manifest.permission.CAMERA, cameraRequestId)) {
                StatisticsUtils.onEvent("dssFateCall_answerCall")
                val money = NumberUtils.parseLong(UserManager.getUser()?.money)
                // When a fuel pack is available, the balance check is skipped entirely.
                if (!ChargeHelper.hasFuelPack(4)) {
                    // 余额不足且没有首次免费视频
                    if (money - NumberUtils.parseInt(UserManager.getUser()?.fatematching) < 0L
                            && (UserManager.getUser()?.first_video_free ?: 0) <= 0) {
                        ChargeHelper.showRechargeDialog(activity, UserManager.getUser()?.uid, 4)
                        if (UserManager.getUser() == null) {
                            AppActions.jumpToLogin()
                        }
                        return@setOnClickListener
                    }
                }

                // Only after permissions and balance pass is the call handed on; the popup is then
                // closed.
                CallsActivity.doJumpCharmRankingActivity2(cc, entity, true)
                dismiss()
            }
        }
        // Disposing the request here keeps onSuccess from touching the views after dismissal.
        setOnDismissListener {
            stopAndRemoveVibrates()
            mComDisposable.dispose()
            contentView.findViewById<IjkVideoView>(R.id.video_bg).a() // stopPlayback
        }
    }

    // 来电期间每秒振动一次
    private val vibrateTask = object : Runnable {
        override fun run() {
            try {
                // Exceptions are swallowed so one failed vibration does not stop the loop from
                // reposting.
                vibrator.vibrate(500L)
            } catch (e: Exception) {
            }

            handler.postDelayed(this, 1000L)
        }
    }

    /**
     * Shown at the top centre of the decor view, and because the window is full size it covers the
     * activity.
     */
    fun show() {
        showAtLocation(activity.window.decorView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
        handler.post(vibrateTask)
        (activity as AppCompatActivity).lifecycle.addObserver(lifeCycleObserver)
    }

    private fun stopAndRemoveVibrates() {
        // Removing the pending runnable first means no new vibration is queued after the current
        // one is cancelled.
        handler.removeCallbacks(vibrateTask)
        try {
            vibrator.cancel()
        } catch (e: Exception) {
        }
    }

    override fun dismiss() {
        // super.dismiss() also invokes the dismiss listener, so vibration is stopped there as well
        // as below; both steps can be repeated without effect.
        super.dismiss()
        (activity as AppCompatActivity).lifecycle.removeObserver(lifeCycleObserver)
        stopAndRemoveVibrates()
    }

    /**
     * Returns true only if the permission is already granted; otherwise it starts a request whose
     * result goes to the activity, not back here.
     */
    fun checkSelfPermission(permission: String, requestCode: Int): Boolean {
        Log.i("MobclickAgent", "checkSelfPermission $permission $requestCode")
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
            return false
        } else {
            return true
        }
    }

    inner class MyLifeCycleObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onActivityResumed() {
        }

        /**
         * Closes the popup when the host activity is destroyed so the window and vibration loop do
         * not outlive it.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onActivityDestroyed() {
            dismiss()
        }
    }
}
