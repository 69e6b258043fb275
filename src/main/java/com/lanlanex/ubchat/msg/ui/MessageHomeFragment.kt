/*
 * Builds the message home screen. It sets up a two-page pager of conversations and contacts under
 * a scaling tab bar, a right-side menu icon that shows only on the first page, and a limited-time
 * offer banner with a live countdown. Flow info arrives through LiveBus topics or the cached
 * AppMemContext value and goes through refreshFlowView, which replaces the single shared
 * CountDownTimer. The menu opens a popup whose two entries each open a confirmation dialog.
 * Confirming a dialog posts a readAll or clearAll event on LiveBus for other screens to act on.
 */
package com.lanlanex.ubchat.msg.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SizeUtils
import com.example.zhouwei.library.b_2
import com.gyf.immersionbar.ImmersionBar
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.base.AppMemContext
import com.lanlanex.ubchat.common.base.ShowWebActivity
import com.lanlanex.ubchat.common.data.model.FlowInfoBean
import com.lanlanex.ubchat.common.dialog.GeneralDialog
import com.lanlanex.ubchat.common.utils.AppLogger
import com.lanlanex.ubchat.common.utils.TimeUtils
import com.lanlanex.ubchat.common.utils.activity.CcProxy
import com.lanlanex.ubchat.common.utils.config.EventTopics
import com.lanlanex.ubchat.common.utils.config.UrlConfig
import com.lanlanex.ubchat.common.utils.sp.SpHelper
import com.lanlanex.ubchat.common.widget.tablayout.SlidingScaleTabLayout
import com.lanlanex.ubchat.common.widget.tablayout.listener.OnTabSelectListener
import com.lanlanex.ubchat.msg.R
import kotlinx.android.synthetic.main.message_frgment_home.*
import java.text.SimpleDateFormat

class MessageHomeFragment : AbsLifecycleFragment<MessageCenterViewModel>() {


    override fun getLayoutResId(): Int {
        return R.layout.message_frgment_home
    }

    /**
     * Titles pair with messageFragments by index. Index 0 is the messages page, which the
     * menu-visibility rule and the switch-to-message event rely on.
     */
    private var messageTitles = arrayOf("消息", "联系人")
    private var messageFragments = arrayListOf<Fragment>(SocialFragment(), CcProxy.getFriendsFragment())
    private lateinit var slidingScaleTabLayout: SlidingScaleTabLayout


    override fun initView(state: Bundle?) {
        super.initView(state)

        slidingScaleTabLayout = getViewById(R.id.tablayout)

        // With only two pages, a limit of 2 keeps both fragments alive while swiping.
        viewPager_message.offscreenPageLimit = 2

        viewPager_message.currentItem = 0

        // Binds titles and fragments to the pager by matching index, using the child fragment
        // manager so the pages belong to this fragment.
        slidingScaleTabLayout.setViewPager(
            viewPager_message,
            messageTitles,
            childFragmentManager,
            messageFragments
        )


        iv_right_menu.setOnClickListener {
            onRightMenuClick(it)
        }

        // Select and reselect apply the same rule, so the icon always follows the current tab.
        // Page 0 shows it and any other page hides it.
        slidingScaleTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(i: Int) {
                if (i == 0)
                    iv_right_menu.visibility = View.VISIBLE
                else
                    iv_right_menu.visibility = View.GONE
            }

            override fun onTabReselect(i: Int) {
                if (i == 0)
                    iv_right_menu.visibility = View.VISIBLE
                else
                    iv_right_menu.visibility = View.GONE
            }

        })



        user_first_pay.setOnClickListener {
            onFirstPayClick(it)
        }

    }

    private fun onRightMenuClick(v: View) {
        showPopWindow()
    }

    private fun onFirstPayClick(v: View) {
        ShowWebActivity.start(activity, UrlConfig.getLimitedTimeOfferUrl, false)
    }


    override fun dataObserver() {
        super.dataObserver()

        // The payload is ignored. Any post on this topic returns the pager to the messages page.
        LiveBus.getInstance().getEvent(EventTopics.switchToMessageTab, Boolean::class.java).observe(this, Observer {
            viewPager_message.currentItem = 0
        })


        // Null payloads are dropped, so the banner keeps its last state.
        LiveBus.getInstance().getLiveData("/ucenter/messagePackage/getUserFlowInfo", FlowInfoBean::class.java)
            .observe(this, Observer {
                if (it != null) refreshFlowView(it)
            })
        // This topic carries no usable data. It rereads the cached AppMemContext.flowInfo, and
        // nothing happens if that is null.
        LiveBus.getInstance().getLiveData(EventTopics.refreshFlowInfo, Any::class.java).observe(this, Observer {
            val bean = AppMemContext.flowInfo
            if (bean != null) refreshFlowView(bean)
        })
        // Applies any cached value at once, so the banner is set before any event arrives.
        AppMemContext.flowInfo?.let { refreshFlowView(it) }

    }

    /**
     * Holds the running countdown so each refresh and onDestroy can cancel it.
     */
    var timer: CountDownTimer? = null

    private fun refreshFlowView(flowBean: FlowInfoBean) {
        // lastSyncTime is used directly as the countdown length in milliseconds.
        var duration = AppMemContext.lastSyncTime
        user_first_pay.visibility = if (flowBean.isIs_show) View.VISIBLE else View.GONE

        // Cancelling first keeps one timer writing the label. Otherwise an older timer would keep
        // updating the text, and its onFinish could hide the banner early.
        timer?.cancel()
        // Ticks every 500 ms. For example, a duration of 90000 gives about 180 label updates, and
        // then onFinish hides the banner whatever isIs_show said.
        timer = object : CountDownTimer(duration, 500) {
            override fun onTick(millisUntilFinished: Long) {
                // The label is reached with ?., so a tick that arrives after the view is gone
                // updates nothing.
                first_pay_count?.text = "${TimeUtils.formatDuration(millisUntilFinished)}\n后失效"
            }

            override fun onFinish() {
                user_first_pay.visibility = View.GONE
            }
        }
        timer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it does not tick after the fragment is destroyed.
        timer?.cancel()
    }

    private fun showReadAllMessageDialog() {

        GeneralDialog(context)
            .setTitle("确定清除全部未读吗？")
            .setBtnText("取消", "确定")
            .setContent("消息小气泡将被全部清除，消息仍然保留")
            .setOnClickListener(ReadAllMessageListener())
            .show()
    }

    private fun showClearAllMessageDialog() {

        GeneralDialog(context)
            .setContent("清空后将删除全部对话消息，确认清空全部内容吗？")
            .setBtnText("取消", "确认")
            .setOnClickListener(ClearAllMessageListener())
            .show()
    }

    /**
     * 清空全部未读
     */
    class ReadAllMessageListener : GeneralDialog.ButtonListener {
        override fun onConfirm() {
            // Confirming only posts the topic with payload 0. The actual clearing happens in
            // whoever observes readAllMessages.
            LiveBus.getInstance().postEvent(EventTopics.readAllMessages, 0)
        }

        override fun onCancel() {
        }
    }

    /**
     * 清空全部消息
     */
    class ClearAllMessageListener : GeneralDialog.ButtonListener {
        override fun onConfirm() {
            LiveBus.getInstance().postEvent(EventTopics.clearAllMessages, 0)
        }

        override fun onCancel() {
        }
    }

    @SuppressLint("InflateParams")
    private fun showPopWindow() {
        // Inflated without a parent, which is why InflateParams is suppressed.
        val contentView = LayoutInflater.from(context).inflate(R.layout.pop_window_chat_more, null)
        val popupWindow = b_2.a_2(context)
            .a(contentView)
            .f(true)
            .a(0.7f)
            .a()//创建PopupWindow
        // Anchored to the menu icon, with the x offset of 75 dp converted to pixels and negated.
        val handlePop = popupWindow.a(iv_right_menu, -SizeUtils.dp2px(75f), 0)
        // Both entries receive the same handlePop, so either one handles the same popup before
        // opening its dialog.
        contentView.findViewById<LinearLayout>(R.id.ll_message_read_message).setOnClickListener {
            onReadAllClick(handlePop, it)
        }
        contentView.findViewById<LinearLayout>(R.id.ll_message_clear_message).setOnClickListener {
            onClearAllClick(handlePop, it)
        }

    }

    private fun onReadAllClick(handlePop: b_2?, view: View) {
        //清除全部未读
        if (null != handlePop) {
            handlePop.c()
            showReadAllMessageDialog()
        }
    }

    private fun onClearAllClick(handlePop: b_2?, view: View) {//清除全部消息
        if (null != handlePop) {
            handlePop.c()
            showClearAllMessageDialog()
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        updateStatusUi()
        ImmersionBar.with(this).statusBarDarkFont(false)
            .init()
    }

    private fun updateStatusUi() {
        // The cast assumes rl_title sits in a LinearLayout. Any other parent type throws
        // ClassCastException.
        val topBar = rl_title.layoutParams as LinearLayout.LayoutParams
        // A top margin equal to notchScreenHeight keeps the title bar below the notch or status
        // bar area.
        topBar.topMargin = notchScreenHeight
        rl_title.layoutParams = topBar
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            // setUserVisibleHint can run before the view exists, hence the null check. The event
            // is posted only when the messages page is showing.
            if (viewPager_message != null && viewPager_message.currentItem == 0) {
                LiveBus.getInstance().postEvent(EventTopics.messageTabVisible, true)
            }
        }
    }


    override fun onReVisible() {
        super.onReVisible()
        // Reports the currently selected tab index each time this fragment becomes visible again.
        LiveBus.getInstance().postEvent(EventTopics.messageHomeTabSelected, slidingScaleTabLayout.selecePageindex)



    }

    override fun lazyLoad() {
        super.lazyLoad()
        val currentUserInfo = AppMemContext.getUserEntity()
        // TextUtils.equals tolerates a null user or sex. Those cases fall to the else branch.
        if (TextUtils.equals(currentUserInfo?.sex, "1")) {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            // Today's date as yyyy-MM-dd is compared with the date stored under uid +
            // "matchmaker_time".
            val matchTime = simpleDateFormat.format(System.currentTimeMillis())
            val ReplyMsgTipDialogTime =
                SpHelper.getInstance().getString(
                    AppMemContext.getUserEntity()?.uid.toString() + "matchmaker_time"
                )


            // This is true when nothing is stored yet or the stored date is not today.
            if (TextUtils.isEmpty(ReplyMsgTipDialogTime) || !TextUtils.equals(ReplyMsgTipDialogTime, matchTime)) {
                AppLogger.logError(
                    "todayFateVibrator",
                    "onResume: " + AppMemContext.getUserEntity()?.matchmaker
                )
                // Today's date is stored only when matchmaker is 0. After that, later loads on the
                // same day skip this block.
                if (AppMemContext.getUserEntity()?.matchmaker == 0)
                    SpHelper.getInstance().putString(
                        AppMemContext.getUserEntity()?.uid.toString() + "matchmaker_time",
                        matchTime

                    )
            }
        } else {
            // For any sex other than "1", the ReplyMsgTipDialog preference is removed.
            SpHelper.getInstance().remove("ReplyMsgTipDialog")
        }
    }


    companion object {
        private const val TAG = "MessageHomeFragment"
    }
}
