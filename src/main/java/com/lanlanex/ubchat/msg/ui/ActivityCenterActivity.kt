/*
 * Shows the activity-center feed: it reads the history of a single IM conversation, parses each
 * message's custom payload as JSON, and lists the results in a RecyclerView whose rows open a web
 * page when tapped. Each fetch asks for ten messages. The last message of a page is kept as the
 * anchor for the next page. A shared mode flag tells the async callback which pull indicator to
 * finish. Pull-to-refresh clears the list and the anchor before fetching again, load-more just
 * fetches again, and every successful fetch marks the conversation read.
 */
package com.lanlanex.ubchat.msg.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.lanlanex.ubchat.common.base.AbstractCommonViewActivity
import com.lanlanex.ubchat.common.base.ShowWebActivity
import com.lanlanex.ubchat.common.utils.AppLogger
import com.lanlanex.ubchat.common.utils.CommUtils
import com.lanlanex.ubchat.common.utils.sp.SpHelper
import com.lanlanex.ubchat.msg.R
import com.lanlanex.ubchat.msg.data.model.ActivityCenterMessageEntity
import kotlinx.android.synthetic.main.activity_center_activity.*

class ActivityCenterActivity : AbstractCommonViewActivity<NoticeListViewModel>() {
    // Collects the parsed entities from every page. It is cleared on the first load and on
    // refresh. The click handler indexes it by adapter position, so its order must match the
    // adapter's rows.
    private val mActivityCenterList = mutableListOf<ActivityCenterMessageEntity>()
    // Anchor for the next page; null means start from the newest message.
    private var lastMsg: V2TIMMessage? = null
    // Mode 0 is the first load. For mode 0 the callbacks finish neither indicator.
    private var refreshOrLoadMore: Int = 0 //1 刷新 2 。加载更多

    companion object {
        private const val TAG = "ActivityCenterActivity"
        /**
         * Read once when the companion is first initialized and shared by every instance of the
         * screen. If it is empty, the first load is skipped, but refresh and load-more still query
         * with it.
         */
        private val mActivityCenterUid = SpHelper.getInstance().getImUserId("activity_center_uid")
        fun startAct(context: Context) {
            CommUtils.startActivity(context, Intent(context, ActivityCenterActivity::class.java))
        }
    }

    private val mActivityCenterAdapter: ActivityCenterAdapter by lazy {
        ActivityCenterAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_center_activity
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        findViewById<ImageButton>(R.id.ib_return).setOnClickListener {
            finish()
        }

        rv_activity_center.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_activity_center.adapter = mActivityCenterAdapter

        srl_activity_center.c(true)
        srl_activity_center.setEnableLoadMore(true)

        initSmartRefreshLayout(this, srl_activity_center)
        mActivityCenterAdapter.bindToRecyclerView(rv_activity_center)

        // The position is used directly as an index into mActivityCenterList, which the adapter
        // shows.
        mActivityCenterAdapter.setOnItemClickListener { _, _, position ->
            ShowWebActivity.start(
                this,
                mActivityCenterList[position].data.link_url, false
            )
        }

        //刷新
        srl_activity_center.setOnRefreshListener {
            // Resetting the anchor and the list makes the query start again from the newest
            // message. Load-more is re-enabled because an earlier empty page may have turned it
            // off.
            refreshOrLoadMore = 1
            lastMsg = null
            mActivityCenterList.clear()
            srl_activity_center.setEnableLoadMore(true)
            getActivityCenterData(lastMsg)
        }

        //加载更多
        srl_activity_center.setOnLoadMoreListener {
            refreshOrLoadMore = 2
            getActivityCenterData(lastMsg)
        }

        // Only fetches when a conversation id is configured; otherwise the screen stays empty and
        // the event is only logged.
        if (!TextUtils.isEmpty(mActivityCenterUid)) {
            refreshOrLoadMore = 0
            lastMsg = null
            mActivityCenterList.clear()
            getActivityCenterData(lastMsg)
        } else {
            AppLogger.logDebug(TAG, "活动中心 ID 为空")
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    /**
     * 获取活动中心数据
     */
    private fun getActivityCenterData(message: V2TIMMessage?) {
        // Requests up to 10 messages before the given anchor, or from the newest one when the
        // anchor is null.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(
            mActivityCenterUid,
            10,
            message,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(v2TIMMessages: List<V2TIMMessage>) {
                    AppLogger.logInfo(
                        TAG,
                        "V2TIMManager.getMessageManager().getC2CHistoryMessageList onSuccess"
                    )

                    // Example: a page of 10 makes the 10th message the anchor, and the next
                    // load-more asks for the 10 before it. The read mark below is sent after every
                    // successful fetch, even an empty one.
                    if (v2TIMMessages.isNotEmpty()) {
                        lastMsg = v2TIMMessages[v2TIMMessages.size - 1]
                        parserActivityCenterData(v2TIMMessages)
                        // The same list object is handed over on each page, so the adapter shows
                        // everything gathered so far.
                        mActivityCenterAdapter.setNewData(mActivityCenterList)
                    } else {
                        //activity center 没有消息 显示空
                        setEmptyViewNew(
                            mActivityCenterAdapter,
                            rv_activity_center,
                            "暂无消息"
                        )
                        // Load-more stays off until the next refresh turns it back on.
                        srl_activity_center.setEnableLoadMore(false)
                    }

                    when (refreshOrLoadMore) {
                        1 -> srl_activity_center.finishRefresh()
                        2 -> srl_activity_center.finishLoadMore()
                    }

                    //mark read
                    markC2CMessageAsRead()
                }

                // On failure the refresh or load-more indicator is finished and messages are
                // not marked read.
                override fun onError(code: Int, desc: String) {
                    AppLogger.logError(
                        TAG, "V2TIMManager.getMessageManager().getC2CHistoryMessageList onError, $code, $desc"
                    )
                    when (refreshOrLoadMore) {
                        1 -> srl_activity_center.finishRefresh()
                        2 -> srl_activity_center.finishLoadMore()
                    }
                }
            }
        )
    }

    /**
     * 解析推送过来的活动推送内容
     */
    private fun parserActivityCenterData(msgList: List<V2TIMMessage>) {
        for (message in msgList) {
            val elem = message.customElem
            val data = elem.data
            // Kotlin's String(ByteArray) decodes the payload as UTF-8 before Gson parses it.
            val string = String(data)
            val entity = Gson().fromJson(
                string,
                ActivityCenterMessageEntity::class.java
            )

            // An entity equal to one already listed is skipped, so overlapping pages add no
            // duplicate rows.
            if (!mActivityCenterList.contains(entity)) {
                mActivityCenterList.add(entity)
            }
        }
    }

    /**
     * mark c2c msg
     */
    private fun markC2CMessageAsRead() {
        // Marks the whole conversation with mActivityCenterUid as read. A failure is only logged
        // and is not retried.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(
            mActivityCenterUid,
            object : V2TIMCallback {
                override fun onSuccess() {
                    AppLogger.logDebug(
                        TAG,
                        "V2TIMManager.getMessageManager().markC2CMessageAsRead onSuccess"
                    )
                }

                override fun onError(code: Int, desc: String) {
                    AppLogger.logError(
                        TAG,
                        "V2TIMManager.getMessageManager().markC2CMessageAsRead onError, code:$code, desc:$desc"
                    )
                }
            }
        )
    }
}
