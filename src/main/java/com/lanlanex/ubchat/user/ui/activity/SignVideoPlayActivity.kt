/*
 * Plays a video passed in the intent in a loop and lets the viewer send a heart gift to another
 * user. initViews wires the back button, a tap area that toggles pause and resume, and the heart
 * button, which calls MineViewModel.sendHeart. dataObserver subscribes to the view model's
 * heartGiftEvent on LiveBus, shows a toast when the code is 200, and plays a gift animation from
 * the entry stored under the uid key. The video path and uid come from the "video_path" and "uid"
 * intent extras.
 */
package com.lanlanex.ubchat.user.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.gson.internal.LinkedTreeMap
import com.gyf.immersionbar.ImmersionBar
import com.ijkplayer.widget.media.IjkVideoView
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.data.model.BaseResponse
import com.lanlanex.ubchat.common.dialog.LoadingDialog
import com.lanlanex.ubchat.common.utils.ChatMessageUtils
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.ui.mine.MineViewModel
import org.json.JSONObject

class SignVideoPlayActivity  : AbsLifecycleActivity<MineViewModel>() {

    /**
     * Lazy, so the extra is read on first use; it is null if the caller did not supply it.
     */
    private val currentPath: String? by lazy { intent.getStringExtra("video_path") }
    private val uid by lazy { intent.getStringExtra("uid") }

    override fun getLayoutId(): Int = R.layout.activity_sign_video_play

    override fun initStatusBar() {
        super.initStatusBar()
        ImmersionBar.with(this).statusBarColor("#ff0f0c1d").statusBarDarkFont(false).init()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.ll_heart).setOnClickListener {
            // The uid is passed on as read, even when the extra was absent.
            mViewModel.sendHeart( uid)
        }
        //播放视频
        findViewById<View>(R.id.v_click).setOnClickListener {

            // The tap acts on the current state: if playing, it shows the play icon and pauses;
            // otherwise it hides the icon and starts.
            if (findViewById<IjkVideoView>(R.id.videoView).isPlaying) {
                findViewById<ImageView>(R.id.iv_play).setVisibility(View.VISIBLE);
                findViewById<IjkVideoView>(R.id.videoView).pause()
            } else {
                findViewById<ImageView>(R.id.iv_play).setVisibility(View.GONE);
                findViewById<IjkVideoView>(R.id.videoView).start()

            }

        }
        // Restarting on completion makes the video loop until the screen closes.
        findViewById<IjkVideoView>(R.id.videoView).setOnCompletionListener {
            findViewById<IjkVideoView>(R.id.videoView).start()
        }
        findViewById<IjkVideoView>(R.id.videoView).setVideoPath(currentPath)
        findViewById<IjkVideoView>(R.id.videoView).start()
    }


    override fun dataObserver() {
        super.dataObserver()
        // The observer is bound to this activity's lifecycle, so events are delivered only while
        // the activity is active.
        LiveBus.getInstance().getEvent(mViewModel.heartGiftEvent, BaseResponse::class.java)
            .observe(this, {
                if (it == null)
                    return@observe

                // The toast depends only on the code; the gift step below still runs for other
                // codes if data is present.
                if (it.code == 200) {
                    ToastUtil.toastShortMessage("心动已送达")
                }
                // Any cast or JSON error is caught and printed, so malformed data is ignored and
                // does not crash the screen.
                try {
                    if (it.data == null)
                        return@observe
                    // the response data maps the user id to the gift that was sent
                    val linkedTreeMap = it.data as LinkedTreeMap<*, *>
                    val jsonObject = JSONObject(linkedTreeMap)
                    // Looks up the entry keyed by the same uid that was sent.
                    val jsonObject2 = jsonObject.getJSONObject(uid)
                    if (jsonObject2 == null)
                        return@observe

                    val giftImg = jsonObject2.getString("gift_img")

                    if (TextUtils.isEmpty(giftImg)) {
                        return@observe
                    }
                    // Reached only with a non-empty gift_img value from that entry.
                    ChatMessageUtils.showGiftAnimation(giftImg, true, this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any loading dialog still showing before the player is torn down.
        LoadingDialog.dismissDialog()
        findViewById<IjkVideoView>(R.id.videoView).a()
    }

}
