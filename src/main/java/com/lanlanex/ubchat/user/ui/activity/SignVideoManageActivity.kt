/*
 * Lets the user preview, save, replace or remove a signature video by calling VideoSignVM and
 * reacting to its results through keyed LiveBus events. A video_path extra holds a locally picked
 * file, which plays at once and can be saved through requestUploadToken. A sign_state extra
 * instead starts loading the user's existing video from the server. Every handler registered in
 * dataObserver first dismisses the loading dialog shown by the call that started the request. The
 * review status received in signSuccessKey is kept in currentState, and it decides whether delete
 * and replace are allowed.
 */
package com.lanlanex.ubchat.user.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.Observer

import com.gyf.immersionbar.ImmersionBar
import com.ypx.imagepicker.b_2
import com.ypx.imagepicker.data.OnImagePickCompleteListener
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.base.BaseDialog
import com.lanlanex.ubchat.common.base.AppMemContext
import com.lanlanex.ubchat.common.dialog.LoadingDialog
import com.lanlanex.ubchat.common.dialog.MessageDialogs
import com.lanlanex.ubchat.common.utils.ToastHelper
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.SignVideoEntity
import com.lanlanex.ubchat.user.ui.vm.VideoSignVM
import kotlinx.android.synthetic.main.activity_sign_video_manage.*

class SignVideoManageActivity : AbsLifecycleActivity<VideoSignVM>() {

    // Holds a path only when this activity was reopened after picking a file; otherwise it is null
    // and no local playback starts.
    private val currentPath by lazy { intent.getStringExtra("video_path") }
    // -1 is the default when the extra is absent, and in that case no server load is started.
    private val signState by lazy { intent.getIntExtra("sign_state", -1) }
    // This starts as "0", so delete and replace stay blocked until a signSuccessKey event supplies
    // the real status.
    private var currentState = "0"
    override fun getLayoutId(): Int {
        return R.layout.activity_sign_video_manage
    }
    override fun initStatusBar() {
        super.initStatusBar()
        ImmersionBar.with(this).statusBarColor("#ff0f0c1d").statusBarDarkFont(false).init()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            // Status "0" is the under-review state, matching the text that the signSuccessKey
            // handler puts on video_state.
            if (currentState == "0") return@setOnClickListener ToastHelper.showIconToast("视频签名审核中，不能删除", 3)
            MessageDialogs.MessageBuilder(this)
                .setTitle("是否确定删除视频")
                .setMessage(" ")
                .setCancelText("取消")
                .setConfirmText("确定")
                .setAutoDismiss(false)
                .setConfirmListener(object : MessageDialogs.ConfirmListener {
                    override fun onConfirm(dialog: BaseDialog) {
                        dialog.dismiss()
                        //删除视频
                        LoadingDialog.showDialog(this@SignVideoManageActivity, "")
                        mViewModel.fetchSignVideoStatus()
                    }

                    override fun onCancel(dialog: BaseDialog) {
                        dialog.dismiss()
                    }

                }).show()
        }
        findViewById<Button>(R.id.bt_left).setOnClickListener {
            // Both buttons share one handler that branches on the button's current label.
            click(it as Button)
        }
        findViewById<Button>(R.id.bt_right).setOnClickListener {
            click(it as Button)
        }
        findViewById<View>(R.id.v_click).setOnClickListener {
            // The play icon is shown only while the video is paused.
            if (videoView.isPlaying) {
                iv_play.visibility = View.VISIBLE
                videoView.pause()
            } else {
                iv_play.visibility = View.GONE
                videoView.start()
            }
        }
        // Restarting on completion makes the preview loop.
        videoView.setOnCompletionListener {
            videoView.start()
        }
        if (!currentPath.isNullOrEmpty()) {
            videoView.setVideoPath(currentPath)
            videoView.start()
        }
        if (signState > -1) {
            LoadingDialog.showDialog(this, "")
            // The uid is passed on as is, even when no user entity is stored and it is null.
            mViewModel.loadSignVideo(AppMemContext.getUserEntity()?.uid)
        }
    }

    private fun click(button: Button) {
        // Dispatch depends on the displayed text, so changing a label in the layout or in the
        // signSuccessKey handler changes which branch runs.
        when (button.text.toString()) {
            "取消" -> {
                // Only the first picked item is used. The activity is reopened with video_path and
                // the current one finishes, so the new instance starts again with currentState
                // "0".
                b_2.a(this, OnImagePickCompleteListener { result ->
                    val filePath = result[0].path
                    val i = Intent(this, SignVideoManageActivity::class.java)
                    i.putExtra("video_path", filePath)
                    startActivity(i)
                    finish()
                })
            }
            "保存" -> {
                LoadingDialog.showDialog(this, "正在保存")
                // Uploads the path from the intent; currentPath is null if the activity was opened
                // without one.
                mViewModel.requestUploadToken(currentPath)
            }
            "更换" -> {
                // This uses the same reopen flow as the cancel branch, but it is refused while the
                // video is under review.
                if (currentState == "0") return ToastHelper.showIconToast("视频签名审核中，不能更换", 3)
                b_2.a(this, OnImagePickCompleteListener { result ->
                    val filePath = result[0].path
                    val i = Intent(this, SignVideoManageActivity::class.java)
                    i.putExtra("video_path", filePath)
                    startActivity(i)
                    finish()
                })
            }
        }
    }

    override fun dataObserver() {
        super.dataObserver()
        LiveBus.getInstance()
            .getEvent(VideoSignVM.uploadErrorKey, String::class.java)
            .observe(this, Observer {
                LoadingDialog.dismissDialog()
                ToastHelper.showIconToast(it, 3)
            })

        LiveBus.getInstance()
            .getEvent(VideoSignVM.uploadSuccessKey, String::class.java)
            .observe(this, Observer {
                LoadingDialog.dismissDialog()
                ToastHelper.showIconToast(it, 0)
                // The dialog is shown again for the reload started on the next line.
                LoadingDialog.showDialog(this, "")
                //重新获取视频数据
                mViewModel.loadSignVideo(AppMemContext.getUserEntity()?.uid)
            })


        LiveBus.getInstance()
            .getEvent(VideoSignVM.signSuccessKey, SignVideoEntity::class.java)
            .observe(this, Observer {
                LoadingDialog.dismissDialog()
                video_state.visibility = View.VISIBLE
                // After any server result, only the right button stays visible and it is
                // relabelled for replacing.
                bt_left.visibility = View.GONE
                bt_right.visibility = View.VISIBLE
                bt_right.text = "更换"
                // Appending "" makes a String even from null, so a null status becomes "null".
                // That value matches no branch below and leaves delete and replace unblocked.
                currentState = it.status + ""
                when (it.status) {
                    "0" -> {
                        video_state.text = "视频签名审核中"
                        tv_delete.visibility = View.VISIBLE
                    }
                    "1" -> {
                        tv_delete.visibility = View.VISIBLE
                        video_state.text = "视频签名已通过"
                    }
                    "2" -> {
                        // A rejected video cannot be deleted from here; only states "0" and "1"
                        // show the delete action.
                        tv_delete.visibility = View.GONE
                        video_state.text = "视频签名已拒绝"
                    }
                }
                // When the URL is empty, the current playback is left unchanged.
                if (!it.video_url.isNullOrEmpty()) {
                    videoView.a()
                    videoView.setVideoURI(Uri.parse(it.video_url))
                    videoView.start()
                }
            })

        LiveBus.getInstance()
            .getEvent(VideoSignVM.signErrorKey, String::class.java)
            .observe(this, Observer {
                LoadingDialog.dismissDialog()
                ToastHelper.showIconToast(it, 3)
            })
        LiveBus.getInstance()
            .getEvent(VideoSignVM.loadSuccessKey, String::class.java)
            .observe(this, Observer {
                LoadingDialog.dismissDialog()
                // A loadSuccessKey event replaces this screen with SignVideoUploadActivity.
                val i = Intent(this, SignVideoUploadActivity::class.java)
                startActivity(i)
                finish()
            })
        LiveBus.getInstance()
            .getEvent(VideoSignVM.loadErrorKey, String::class.java)
            .observe(this, Observer {
                LoadingDialog.dismissDialog()
                ToastHelper.showIconToast(it, 3)
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the loading dialog from outliving the activity if it closes before
        // a result arrives.
        LoadingDialog.dismissDialog()
        videoView.a()
    }
}
