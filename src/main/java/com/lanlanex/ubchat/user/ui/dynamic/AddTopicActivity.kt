/*
 * Lets the user pick topics for a new post from recent history, recommendations, search results or
 * a typed new name, then hands the picks back to the caller as result code 103. Picked topics live
 * in four parallel lists (name, id, activity type, new flag). addTopic appends to all four and
 * delSelectedTopic removes the same index from all four, so they always stay the same length.
 * initViews asks the view model for history and recommendations. Those answers, along with search
 * results and the outcome of clearing history, arrive on the LiveBus tags subscribed in
 * dataObserver. The search results and the recommend list take turns on screen, isSearchShow
 * records which one is showing, and any edit to the search box switches back to the recommend
 * list.
 */
package com.lanlanex.ubchat.user.ui.dynamic

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.base.SubPageActivity
import com.lanlanex.ubchat.common.utils.LogUtils
import com.lanlanex.ubchat.common.utils.ToastUtils
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.TopicDetailEntity
import com.lanlanex.ubchat.user.ui.dynamic.adapter.AddTopicRecommendAdapter
import com.lanlanex.ubchat.user.ui.dynamic.adapter.SearchTopicRVAdapter
import com.lanlanex.ubchat.user.widget.autoflow.AutoFlowAdapter
import com.lanlanex.ubchat.user.widget.autoflow.AutoFlowLayout
import kotlinx.android.synthetic.main.activity_add_topic.*

/**
 * 创建动态添加话题页面
 */
class AddTopicActivity : AbsLifecycleActivity<SquareViewModel>(), View.OnClickListener {
    // The title-bar confirm button. Its selected state marks whether at least one topic is picked,
    // and onClick only returns a result when it is selected.
    private var tvSave: TextView? = null
    // Count of topics the caller already has on the post, read from the intent. addTopic allows at
    // most 3 - topicNum new picks, so topicNum 1 leaves room for 2.
    private var topicNum = 0
    /**
     * 搜索
     */
    private var searchPage = 0
    /**
     * 是否展示
     */
    private var isSearchShow = false
    //添加的话题名称
    private val topicSelectedList = ArrayList<String>()
    //添加的话题id
    private val topicSelectedIdList = ArrayList<String>()

    /**
     * 添加动态话题类型
     */
    private val topicSelectedActivityTypeList = ArrayList<String>()
    /**
     * 添加的话题是否为新建话题
     */
    private val topicTypeList = ArrayList<Int>()
    /**
     * 历史添加名称
     */
    private val historyTopicStrList = ArrayList<String>()
    /**
     * 历史添加id
     */
    private val historyTopicIdList = ArrayList<String>()
    /**
     * 历史添加类型
     */
    private val historyTopicTypeList = ArrayList<String>()
    /**
     * 历史话题活动类型
     */
    private val historyTopicActivityTypeList = ArrayList<String>()
    /**
     * 已添加的话题(用于比较是否添加重复)
     */
    private val topicHadSelectedList = ArrayList<String>()

    /**
     * 推荐话题adapter
     */
    private var addTopicRecommendAdapter: AddTopicRecommendAdapter? = null
    /**
     * 搜索话题adapter
     */
    private var addTopicSearchAdapter: SearchTopicRVAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_add_topic
    }

    // Adapters, text listeners and flow-layout click handlers are all set up before history and
    // recommendations are requested, so the views that show that data already exist.
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        initTitleBar()
        initRecommendTopicRecyclerView()
        initEditTextSearchTopic()//搜索
        initAutoTopicFlyViewClickListener()
        // The history delete icon is handled in onClick, which asks the view model to clear
        // history; the result comes back on clearTopicHistoryTag.
        ivTopicHistoryDel?.setOnClickListener(this)
        //获取历史添加
        mViewModel.loadTopicList()
        //获取推荐话题
        mViewModel.loadAllTopics()
    }

    /**
     * 初始化头部
     */
    private fun initTitleBar() {
        tv_fqbar_title?.text = "添加话题"
        iv_fqbar_left_btn?.setOnClickListener { finish() }
        // The reused title-bar view becomes the confirm button and is kept in tvSave; its click
        // reaches onClick under the id tv_fqbar_deploy_dnayic.
        tv_fqbar_deploy_dnayic?.run {
            tvSave = this
            visibility = View.VISIBLE
            text = "确定"
            setOnClickListener(this@AddTopicActivity)
        }
        tvCreateTopicContent?.setOnClickListener {
            // The create entry adds the typed text as a new topic with isNew 1, id "-1" and
            // activity type "1". The selected-topic click handler checks for that "-1" id.
            addTopic(etTopicSearch?.text.toString(), 1, "-1", "1")
        }
    }

    override fun initBundleData() {
        super.initBundleData()
        intent.run {
            topicNum = getIntExtra("topicNum", 0)
            // These names are already on the post, and addTopic refuses them. The caller must pass
            // this extra, because a missing list makes the !! throw.
            topicHadSelectedList.addAll(getStringArrayListExtra("TOPIC_SELECTED_LIST")!!)
        }
    }

    /**
     * 推荐话题
     */
    private fun initRecommendTopicRecyclerView() {
        addTopicRecommendAdapter = AddTopicRecommendAdapter(R.layout.rv_add_topic_recommend_item_view)
        rvRecommendTopic?.run {
            layoutManager = LinearLayoutManager(this@AddTopicActivity)
            setHasFixedSize(true)
            adapter = addTopicRecommendAdapter
        }
        // Recommend items supply their id from the id field, while search items (below) supply it
        // from topic_id.
        addTopicRecommendAdapter?.setOnItemClickListener { adapter, _, position ->
            StatisticsUtils.onEvent("G14")
            val topicName = (adapter.data[position] as TopicDetailEntity).name
            val id = (adapter.data[position] as TopicDetailEntity).id
            val type = (adapter.data[position] as TopicDetailEntity).type
            addTopic(topicName, 0, id, type)
        }

        addTopicSearchAdapter = SearchTopicRVAdapter(R.layout.rv_add_topic_search_item_view)
        rvTopicSearch?.run {
            layoutManager = LinearLayoutManager(this@AddTopicActivity)
            setHasFixedSize(true)
            adapter = addTopicSearchAdapter
        }
        addTopicSearchAdapter?.setOnItemClickListener { adapter, _, position ->
            StatisticsUtils.onEvent("G17")
            val searchTopic = (adapter.data[position] as TopicDetailEntity).name
            val topicId = (adapter.data[position] as TopicDetailEntity).topic_id
            val type = (adapter.data[position] as TopicDetailEntity).type
            addTopic(searchTopic, 0, topicId, type)
        }
    }

    /**
     * 刷新已选话题列表展示
     */
    private fun refreshSelectedAutoTopicFly() {
        // Reached after the last selected topic is deleted: the confirm button loses its selected
        // state and the selected-topic flow is hidden.
        if (topicSelectedList.isEmpty()) {
            tvSave?.isSelected = false
            topAutoAddTopicFly?.visibility = View.GONE
            return
        }
        topAutoAddTopicFly?.run {
            visibility = View.VISIBLE
            // A new adapter is built on each refresh over the live topicSelectedList, so position
            // here indexes all four parallel selected lists.
            setAdapter(object : AutoFlowAdapter<String>(topicSelectedList) {
                override fun getView(position: Int): View {
                    val selectedTopicItemView = LayoutInflater.from(this@AddTopicActivity)
                            .inflate(R.layout.add_topic_autofly_item_view, null)
                    selectedTopicItemView.findViewById<TextView>(R.id.tvTopicName)?.run { text = topicSelectedList[position] }
                    selectedTopicItemView.findViewById<ImageView>(R.id.ivRightIcon)?.run {
                        // The right icon is shown only when the topic's activity type equals "2".
                        visibility = if (TextUtils.equals("2", topicSelectedActivityTypeList[position])) View.VISIBLE else View.GONE
                    }
                    // Both the delete icon and the wider delete view remove the topic at the
                    // position captured here. That position stays correct because every delete
                    // rebuilds this adapter.
                    selectedTopicItemView.findViewById<ImageView>(R.id.ivTopicDelIcon)?.run { setOnClickListener { delSelectedTopic(position) } }
                    selectedTopicItemView.findViewById<View>(R.id.viewDelView)?.run { setOnClickListener { delSelectedTopic(position) } }
                    return selectedTopicItemView
                }
            })

        }
    }

    /**
     * 删除选中话题
     */
    private fun delSelectedTopic(pos: Int) {
        // The same index is removed from all four lists so they stay aligned. For example,
        // deleting position 1 from [A, B, C] leaves [A, C] in each list.
        topicSelectedList.removeAt(pos)
        topicSelectedIdList.removeAt(pos)
        topicSelectedActivityTypeList.removeAt(pos)
        topicTypeList.removeAt(pos)
        refreshSelectedAutoTopicFly()
    }

    /**
     * 历史添加流布局
     */
    private fun refreshHistoryAutoTopicFly(b: List<String>) {
        //流布局adapter
        midAutoHistoryTopicFly?.setAdapter(object : AutoFlowAdapter<String>(b) {
            // History chips reuse the selected-topic layout with the delete icon hidden, since
            // history entries can only be tapped to add them.
            override fun getView(position: Int): View {
                val itemView = LayoutInflater.from(this@AddTopicActivity)
                        .inflate(R.layout.add_topic_autofly_item_view, null)
                itemView.findViewById<ImageView>(R.id.ivTopicDelIcon)?.run {
                    visibility = View.GONE
                }
                itemView.findViewById<TextView>(R.id.tvTopicName)?.run {
                    text = b[position]
                }
                itemView.findViewById<ImageView>(R.id.ivRightIcon)?.run {
                    // The icon check uses historyTopicTypeList, which the history observer fills
                    // from the same item.type as historyTopicActivityTypeList.
                    visibility = if (TextUtils.equals("2", historyTopicTypeList[position])) View.VISIBLE else View.GONE
                }
                return itemView
            }
        })
    }

    /**
     * 流布局的点击监听
     */
    private fun initAutoTopicFlyViewClickListener() {
        topAutoAddTopicFly?.setOnItemClickListener { position2, _ ->
            //判断新添加的话题是否已发出动态成功，若未则返回创建后使用
            if (topicSelectedIdList[position2] == "-1") {
                ToastUtils.show("动态发出后，才可成功创建该话题")
            } else {
                //已选定话题流布局的监听
                val bundle = Bundle()
                bundle.run {
                    putString("topicId", topicSelectedIdList[position2])
                }
                SubPageActivity.startSubPageActivity(this@AddTopicActivity, TopicDetailFragment::class.java, bundle)
            }
        }
        midAutoHistoryTopicFly?.setOnItemClickListener { position1, _ ->
            //历史添加流布局的点击
            StatisticsUtils.onEvent("G15")
            // A history chip is added through the same checks as any other source, using the
            // parallel history lists at the tapped position.
            addTopic(historyTopicStrList[position1], 0, historyTopicIdList[position1], historyTopicActivityTypeList[position1])
        }
    }

    /**
     * 隐藏历史auto布局
     */
    private fun hideHistoryAutoFly() {
        tvRecentAddHistoryTitle?.visibility = View.GONE
        ivTopicHistoryDel?.visibility = View.GONE
        midAutoHistoryTopicFly?.visibility = View.GONE
    }

    /**
     * 展示历史auto布局
     */
    private fun showHistoryAutoFly() {
        // Returns early when there is no history. After a clear or an empty load, the section
        // stays hidden even when search results are dismissed.
        if (historyTopicStrList.isEmpty()) {
            return
        }
        tvRecentAddHistoryTitle?.visibility = View.VISIBLE
        ivTopicHistoryDel?.visibility = View.VISIBLE
        midAutoHistoryTopicFly?.visibility = View.VISIBLE
    }

    override fun dataObserver() {
        super.dataObserver()
        //历史添加返回
        LiveBus.getDefault().subscribe(mViewModel.loadTopicListTag, MutableList::class.java).observe(this as LifecycleOwner, Observer {
            LogUtils.log("-----话题---")
            if (it.isNullOrEmpty()) {
                hideHistoryAutoFly()
            } else {
                // Entries are appended, not replaced, and all four history lists grow in step so a
                // chip position indexes each of them.
                for (item in it as List<TopicDetailEntity>) {
                    historyTopicStrList.add(item.name)
                    historyTopicIdList.add(item.id)
                    historyTopicTypeList.add(item.type)
                    historyTopicActivityTypeList.add(item.type)
                }
                showHistoryAutoFly()
                // The adapter is given historyTopicStrList itself, so later appends and clears
                // change the same list the chips were built from.
                refreshHistoryAutoTopicFly(historyTopicStrList)
            }
        })

        //推荐话题返回
        LiveBus.getDefault().subscribe(mViewModel.loadAllTopicsTag, MutableList::class.java).observe(this as LifecycleOwner, Observer {
            // Each delivery replaces the whole recommend list.
            addTopicRecommendAdapter?.setNewData(it as MutableList<TopicDetailEntity>)
        })

        //搜索话题返回
        LiveBus.getDefault().subscribe(mViewModel.searchTopicsTag, MutableList::class.java).observe(this as LifecycleOwner, Observer {
            updateSearchViewShow(it as MutableList<TopicDetailEntity>)
        })

        //清空历史添加
        LiveBus.getDefault().subscribe(mViewModel.clearTopicHistoryTag, String::class.java).observe(this as LifecycleOwner, Observer {
            // A non-null string payload is taken as a successful clear; null is reported as a
            // failure, and the history is left as it was.
            if (it != null) {
                historyTopicStrList.clear()
                historyTopicTypeList.clear()
                historyTopicActivityTypeList.clear()
                historyTopicIdList.clear()
                hideHistoryAutoFly()
                ToastUtils.show("添加历史记录已清空")
            } else {
                ToastUtils.show("暂时无法清空，请稍后再试！")
            }
        })
    }

    /**
     * 搜索话题
     */
    private fun initEditTextSearchTopic() {
        etTopicSearch?.addTextChangedListener(object : TextWatcher {
            // Holds the text as it was before each change, so overlong input can be put back.
            var lastText = ""
            override fun afterTextChanged(editable: Editable?) {
                // Any edit while results are shown returns to the recommend and history view, so
                // old results never sit under new text.
                if (isSearchShow) {
                    updateSearchViewHide()
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                lastText = sequence?.toString().toString()
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Input over 10 characters is rolled back to lastText and the cursor moves to the
                // end. The setText call fires the watcher again with text of 10 characters or
                // fewer, so no second rollback happens.
                if (sequence?.length!! > 10) {
                    ToastUtils.show("话题名称最多10个字哦")
                    etTopicSearch?.setText(lastText)
                    etTopicSearch?.setSelection(etTopicSearch?.length()!!)
                }
            }
        })

        etTopicSearch?.setOnKeyListener { view, keyCode, keyEvent ->
            val flag = (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN)
            StatisticsUtils.onEvent("G16")
            if (flag) {
                if (etTopicSearch?.text.isNullOrEmpty()) {
                    ToastUtils.show("输入内容不能为空")
                } else {
                    // Results come back on searchTopicsTag and go to updateSearchViewShow;
                    // searchPage stays 0 in this class.
                    mViewModel.searchTopics(etTopicSearch?.text.toString(), searchPage)
                }
            }
            flag
        }
    }

    /**
     * 添加话题
     * @param name 话题名称
     * @param isNew 是否是新添加话题
     * @param id 话题id
     * @param activityType 话题type
     */
    private fun addTopic(name: String, isNew: Int, id: String, activityType: String) {
        // The checks run in order: empty name, already on the post, limit reached, already picked
        // here. The limit compares size to 3 - topicNum; with topicNum 2, a second pick is refused
        // once one topic is chosen.
        if (name.isEmpty()) {
            return
        }
        if (topicHadSelectedList.contains(name)) {
            ToastUtils.show("您已添加此话题")
            return
        }
        if (topicSelectedList.size == 3 - topicNum) {
            ToastUtils.show("一个动态最多添加3个话题哦")
            return
        }
        // Duplicates are matched by name only, so the same name picked from history,
        // recommendations or search is added just once.
        for (item in topicSelectedList) {
            if (item == name) {
                ToastUtils.show("您已添加此话题")
                return
            }
        }
        // All four lists get their entry in the same call, which keeps a single index describing
        // one topic.
        topicSelectedActivityTypeList.add(activityType)
        topicSelectedList.add(name)
        topicSelectedIdList.add(id)
        topicTypeList.add(isNew)
        // Picking a search result hides the results and brings back the recommend list.
        updateSearchViewHide()
        refreshSelectedAutoTopicFly()
        // Selecting tvSave is what lets onClick return the picks.
        if (!tvSave?.isSelected!!) {
            tvSave?.isSelected = true
        }
    }

    /**
     * 显示搜索结果
     */
    private fun updateSearchViewShow(list: List<TopicDetailEntity>) {
        // An empty result list shows the create entry with the typed text prefixed by "# ".
        addTopicSearchAdapter?.setNewData(list)
        hideHistoryAutoFly()
        if (list.isEmpty()) {
            tvCreateTopicTitle.visibility = View.VISIBLE
            tvCreateTopicContent.visibility = View.VISIBLE
            tvCreateTopicContent.text = "# ${etTopicSearch?.text}"
        }
        // The create-topic entry stays visible unless some result's name equals the typed text
        // exactly; the loop stops at the first such match.
        for (item in list) {
            if (item.name != etTopicSearch?.text.toString()) {
                tvCreateTopicTitle.visibility = View.VISIBLE
                tvCreateTopicContent.visibility = View.VISIBLE
                tvCreateTopicContent.text = "# ${etTopicSearch?.text}"
            } else {
                tvCreateTopicTitle.visibility = View.GONE
                tvCreateTopicContent.visibility = View.GONE
                break
            }
        }
        // Set so the next text change hides these results again.
        isSearchShow = true
        tvRecommendTopicTitle?.visibility = View.GONE
        rvRecommendTopic?.visibility = View.GONE
        laySearchRV?.visibility = View.VISIBLE
    }

    /**
     * 隐藏搜索结果
     */
    private fun updateSearchViewHide() {
        // Switches back to the recommend list and hides the create entry; the history section
        // comes back only if it has entries.
        isSearchShow = false
        showHistoryAutoFly()
        tvCreateTopicTitle?.visibility = View.GONE
        tvCreateTopicContent?.visibility = View.GONE
        laySearchRV?.visibility = View.GONE
        tvRecommendTopicTitle?.visibility = View.VISIBLE
        rvRecommendTopic?.visibility = View.VISIBLE
    }

    /**
     * 初始化状态栏
     */
    override fun initStatusBar() {
        // SOFT_INPUT_ADJUST_RESIZE with keyboardEnable makes the layout resize when the soft
        // keyboard opens, keeping the search box and lists above it.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .keyboardEnable(true)
                .statusBarColor(R.color.white)
                .init()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_fqbar_deploy_dnayic -> {
                // The four lists go out in matching order under fixed keys, so index i in each
                // list describes the same topic. Result code 103 is returned only when at least
                // one topic is picked.
                if (tvSave?.isSelected!!) {
                    val intent = Intent().apply {
                        putStringArrayListExtra("topicNameData", topicSelectedList)
                        putStringArrayListExtra("topicIdData", topicSelectedIdList)
                        putIntegerArrayListExtra("topicTypeList", topicTypeList)
                        putStringArrayListExtra("topicActivityTypeList", topicSelectedActivityTypeList)
                    }
                    this.setResult(103, intent)
                    finish()
                } else {
                    ToastUtils.show("您还未添加话题")
                }
            }
            // Only sends the request; the lists and views are cleared when clearTopicHistoryTag
            // reports success.
            R.id.ivTopicHistoryDel -> mViewModel.clearTopicHistory()
        }
    }
}
