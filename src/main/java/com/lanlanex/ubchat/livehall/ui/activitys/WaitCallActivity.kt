/*
 * Shows a paged two-column grid of users waiting for a call and turns a tap on one into a voice or
 * video call request. A tap stores the tapped user in currentUser, checks or requests microphone
 * (and camera) permission, then call() checks the blocking state and balance and asks the view
 * model to check the chat. The view model's results come back as LiveBus events that close the
 * refresh header or footer, replace or append grid data, or start the call. currentUser is the
 * shared state linking the tap, the permission callback, call() and the call-result observer, so
 * those paths all act on the most recently tapped user.
 */
package com.lanlanex.ubchat.livehall.ui.activitys

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.base.AbstractCommonViewActivity
import com.lanlanex.ubchat.common.base.UserManager
import com.lanlanex.ubchat.common.data.model.BaseResponse
import com.lanlanex.ubchat.common.data.model.UserEntity
import com.lanlanex.ubchat.common.dialog.LoadingDialog
import com.lanlanex.ubchat.common.utils.ChargeHelper
import com.lanlanex.ubchat.common.utils.NumberUtils
import com.lanlanex.ubchat.common.utils.PermissionUtils
import com.lanlanex.ubchat.common.utils.ToastUtils
import com.lanlanex.ubchat.common.utils.action.AppActions
import com.lanlanex.ubchat.common.utils.event.EventKeys
import com.lanlanex.ubchat.common.widget.TomatoFooter
import com.lanlanex.ubchat.common.widget.TomatoHeader
import com.lanlanex.ubchat.livehall.R
import com.lanlanex.ubchat.livehall.ui.adapter.WaitCallAdapter
import com.lanlanex.ubchat.livehall.ui.vm.WaitCallVM

class WaitCallActivity : AbstractCommonViewActivity<WaitCallVM>(), OnRefreshLoadMoreListener {
    /**
     * Created on first access, which is in initViews when the click listener is attached.
     */
    private val mAdapter by lazy { WaitCallAdapter() }
    /**
     * Null until the first grid tap; each later tap overwrites it, and every later step reads
     * whichever user was tapped last.
     */
    private var currentUser: UserEntity? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_wait_call
    }

    override fun initStatusBar() {
        super.initStatusBar()
        ImmersionBar.with(this).statusBarColor("").statusBarDarkFont(false).init()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // Both counts are summed, so the banner shows if either is positive; getUser() must not be
        // null here or the activity crashes.
        val firstVideoFree = UserManager.getUser()!!.first_video_free
        val firstVoiceFree = UserManager.getUser()!!.first_voice_free
        if (firstVideoFree + firstVoiceFree > 0) {
            findViewById<TextView>(R.id.tv_first_call).visibility = View.VISIBLE
            var txt = ""
            if (firstVoiceFree > 0) {
                txt += firstVoiceFree.toString() + ""
            }
            if (firstVideoFree > 0) {
                txt += firstVideoFree.toString() + ""
            }
            txt += "通话免费哦~快找心动女生试试吧！"
            findViewById<TextView>(R.id.tv_first_call).text = txt
        } else {
            findViewById<TextView>(R.id.tv_first_call).visibility = View.GONE
        }
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener { finish() }
        findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshLoadMoreListener(this)
        findViewById<SmartRefreshLayout>(R.id.srl).setRefreshHeader(TomatoHeader(this))
        findViewById<SmartRefreshLayout>(R.id.srl).setRefreshFooter(TomatoFooter(this))
        // The header is told to close after 5000 ms even if no result event arrives;
        // REFRESH_SUCCESS or REFRESH_FAILURE closes it sooner.
        findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener { refreshLayout ->
            findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh(5000)
            mViewModel.refresh()
        }
        // Same pattern for the footer: a 5000 ms fallback, closed earlier by the
        // NEXT_PAGE_SUCCESS, NEXT_PAGE_FAILURE or NO_MORE observers.
        findViewById<SmartRefreshLayout>(R.id.srl).setOnLoadMoreListener { refreshLayout ->
            findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore(5000)
            mViewModel.nextPage()
        }
        val gridLayoutManager = GridLayoutManager(this, 2)
        // All item animations are zeroed so that data changes redraw the grid at once.
        findViewById<RecyclerView>(R.id.recycleView).setAnimation(null)
        findViewById<RecyclerView>(R.id.recycleView).itemAnimator?.addDuration = 0
        findViewById<RecyclerView>(R.id.recycleView).itemAnimator?.changeDuration = 0
        findViewById<RecyclerView>(R.id.recycleView).itemAnimator?.moveDuration = 0
        findViewById<RecyclerView>(R.id.recycleView).itemAnimator?.removeDuration = 0
        findViewById<RecyclerView>(R.id.recycleView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycleView).layoutManager = gridLayoutManager
        // The cast throws if the animator is not a SimpleItemAnimator (or a null animator is
        // cast), and the empty catch lets setup go on.
        try {
            (findViewById<RecyclerView>(R.id.recycleView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
        } catch (e: Exception) {
        }
        // Type "1" needs only the microphone; any other type, including null, is treated as video
        // and needs the camera too. If permission is missing, call() is retried in
        // onRequestPermissionsResult.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            currentUser = mAdapter.getItem(position)
            if (TextUtils.equals("1", currentUser?.type)) {
                if (PermissionUtils.hasAudioPermission(this@WaitCallActivity)) {
                    call()
                } else {
                    PermissionUtils.requestAudioPermission(
                        this,
                        "",
                        "需要使用麦克风，请允许星语访问您的麦克风"
                    )
                }
            } else {
                if (PermissionUtils.hasAudioAndCameraPermission(this@WaitCallActivity)) {
                    call()
                } else {
                    PermissionUtils.requestAudioAndCameraPermission(
                        this,
                        "请允许访问您的麦克风和相机",
                        "需要使用麦克风和相机，请允许星语访问您的麦克风和相机"
                    )
                }
            }
        }
        findViewById<RecyclerView>(R.id.recycleView).adapter = mAdapter
        // The dialog stays up until a REFRESH_SUCCESS or REFRESH_FAILURE event dismisses it.
        LoadingDialog.showDialog(this, "")
        mViewModel.refresh()
    }

    /**
     * Does nothing unless the blocking check passes and the user can pay; otherwise it shows a
     * toast or schedules the recharge dialog. 3 and 4 are passed unchanged to both ChargeHelper
     * calls.
     */
    private fun call() {
        // A value of 2 gives a toast saying the other side has set do-not-disturb; 1 or 3 gives a
        // toast saying you have blocked them; any other value goes on to the charge checks.
        if (currentUser?.is_black == 2) {
            ToastUtils.showShort("打开失败，对方已设置免打扰~")
            return
        } else if (currentUser?.is_black == 1 || currentUser?.is_black == 3) {
            ToastUtils.showShort("打开失败，你已将对方拉黑~")
            return
        } else {
            val user = UserManager.getUser()!!
            val money = NumberUtils.parseLong(UserManager.getUser()!!.money)
            if (currentUser?.type == "1") {
                if (user.first_voice_free > 0) {
                    mViewModel.chatCheck("${currentUser?.uid}", "1")
                } else {
                    // The balance string is parsed to a long before comparing; for example money
                    // "50" against voice_price 60 fails, so the recharge dialog opens unless
                    // hasFreeCall(3) is true.
                    if (ChargeHelper.hasFreeCall(3) || money >= currentUser!!.voice_price) {
                        mViewModel.chatCheck("${currentUser?.uid}", "1")
                    } else {
                        showChangeDialog2(3)
                    }
                }
            } else {
                if (user.first_video_free > 0) {
                    mViewModel.chatCheck("${currentUser?.uid}", "2")
                } else {
                    if (ChargeHelper.hasFreeCall(4) || money >= currentUser!!.video_price) {
                        mViewModel.chatCheck("${currentUser?.uid}", "2")
                    } else {
                        showChangeDialog2(4)
                    }
                }
            }
        }
    }

    /**
     * Opens the recharge dialog 300 ms later by posting to the refresh layout, and reads
     * currentUser!!.uid when it runs.
     */
    private fun showChangeDialog2(types: Int) {
        findViewById<SmartRefreshLayout>(R.id.srl).postDelayed(Runnable {
            ChargeHelper.showRechargeDialog(this@WaitCallActivity, currentUser!!.uid, types)
        }, 300)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.nextPage()
    }

    /**
     * Each subscription is tied to this activity's lifecycle through observe(this, ...).
     */
    override fun dataObserver() {
        super.dataObserver()
        LiveBus.getDefault()
            .subscribe(WaitCallVM.REFRESH_FAILURE, String::class.java)
            .observe(this, Observer {
                LoadingDialog.dismissDialog()
                findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
            })
        LiveBus.getDefault()
            .subscribe(WaitCallVM.NEXT_PAGE_FAILURE, String::class.java)
            .observe(this, Observer {
                findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
            })
        LiveBus.getDefault()
            .subscribe(WaitCallVM.NO_MORE, String::class.java)
            .observe(this, Observer {
                findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
                ToastUtils.show("", 0)
            })
        // A successful refresh replaces the whole list, while NEXT_PAGE_SUCCESS appends to it;
        // both lists are cast to MutableList<UserEntity> unchecked.
        LiveBus.getDefault()
            .subscribe(WaitCallVM.REFRESH_SUCCESS, List::class.java)
            .observe(this, Observer {
                com.lanlanex.ubchat.common.dialog.LoadingDialog.dismissDialog()
                findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
                mAdapter.setNewData(it as MutableList<UserEntity>)
            })
        LiveBus.getDefault()
            .subscribe(WaitCallVM.NEXT_PAGE_SUCCESS, List::class.java)
            .observe(this, Observer {
                findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
                mAdapter.addData(it as MutableList<UserEntity>)
            })
        // Any response whose code is not 200 is ignored here. On 200 the call starts for
        // currentUser, with its type parsed to an int, for example "2" becomes 2; a null type
        // throws.
        LiveBus.getDefault()
            .subscribe(EventKeys.CALL_RESULT, BaseResponse::class.java)
            .observe(this, Observer {
                it?.let {
                    if (it.code == 200) {
                        AppActions.startCall(
                            "${currentUser?.uid}",
                            Integer.parseInt(currentUser?.type!!),
                            "",
                            "",
                            ""
                        )
                    }
                }
            })
    }

    /**
     * The list reloads each time the activity comes back to the foreground. The first resume after
     * initViews sends a second refresh right after the first one.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.refresh()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // number of granted permissions: voice calls need one, video calls need two
        var index = 0
        for (result in grantResults) {
            if (result == 0) {
                index++
            }
        }
        // The counted grants must match exactly: one for a voice call and two for video, so a
        // partial grant does not retry call().
        if (TextUtils.equals("1", currentUser?.type)) {
            if (index == 1) {
                call()
            }
        } else {
            if (index == 2) {
                call()
            }
        }
    }
}
