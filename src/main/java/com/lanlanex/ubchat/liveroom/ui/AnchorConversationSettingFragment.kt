/*
 * Lets the user edit up to three hike texts in three input rows, loading saved entries and sending
 * them back as one JSON array through RoomViewModel. Results come back over three LiveBus
 * channels: the list channel fills the rows and stores myHikeList, the save channel closes the
 * screen on success, and the delete channel clears the row at delPos. Text watchers copy each row
 * into firstStr, secondStr and thirdStr and cap it at maxNum characters. Row i always pairs with
 * myHikeList[i], so saving reuses the id stored at the same index to mark an existing entry.
 */
package com.lanlanex.ubchat.liveroom.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.base.AbstractCommonViewFragment
import com.lanlanex.ubchat.liveroom.R
import com.lanlanex.ubchat.liveroom.data.model.AnchorHikeEntity
import com.lanlanex.ubchat.liveroom.util.LiveBusKeys
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel

import kotlinx.android.synthetic.main.fragment_anchor_new_user_setting.*

import org.json.JSONArray
import org.json.JSONObject

class AnchorConversationSettingFragment :
    AbstractCommonViewFragment<RoomViewModel>() {

    /**
     * Index of the row whose delete is pending. delHike sets it before the request, and the
     * ANCHOR_HIKE_DELETE observer reads it when the answer arrives, so a second delete sent before
     * the first answer replaces it.
     */
    private var delPos = 0
    /**
     * Entries as last loaded, indexed like the rows. It starts empty and is replaced only when a
     * non-empty list arrives.
     */
    private var myHikeList: List<AnchorHikeEntity> = ArrayList()
    /**
     * Character cap per row, also shown in each counter, as in "12/20".
     */
    private val maxNum = 20
    /**
     * Copies of each row's text kept by the watchers; saveHike reads these instead of the views.
     */
    private var firstStr = ""
    private var secondStr = ""
    private var thirdStr = ""
    /**
     * Number of rows now visible, from 1 to 3; updateAddEtView and the list observer keep it in
     * step with the layout.
     */
    private var etNum = 1 //当前第几个输入框

    override fun getLayoutResId() = R.layout.fragment_anchor_new_user_setting


    override fun pageReload() {
    }

    /**
     * Sets the title, wires the buttons and watchers, and then asks for the saved list. Text that
     * the list observer puts into a row goes through its watcher, so the copied strings match what
     * the rows show.
     */
    private fun initViewInFragmentKotlin() {
        (getViewById(R.id.tv_fqbar_title) as TextView?)?.text = "搭讪语"
        (getViewById(R.id.iv_fqbar_left_btn) as ImageView?)?.setOnClickListener {
            activity?.finish()
        }
        initEtListener()

        tvAddAgain?.setOnClickListener {
            //再次添加
            updateAddEtView()
        }
        tvSave?.setOnClickListener {
            saveHike()
        }
        ivDelFirst?.setOnClickListener {
            //删除第一个
            delHike(0)
        }
        ivDelSecond?.setOnClickListener {
            //删除第二个
            delHike(1)
        }
        ivDelThird?.setOnClickListener {
            //删除第三个
            delHike(2)
        }
        mViewModel.loadHikeList()
    }

    /**
     * Only sends the request. The row is cleared later, when the delete result arrives and finds
     * delPos still at this index.
     */
    private fun delHike(pos: Int) {
        delPos = pos
        mViewModel.deleteHike(myHikeList[pos].hitchhike_id)
    }

    private fun saveHike() {
        // When all three rows are empty, only a toast is shown and nothing is submitted.
        if (firstStr.isEmpty() && secondStr.isEmpty() && thirdStr.isEmpty()) {
            ToastUtils.showShort("请输入搭讪语")
        } else {
            // Each non-empty row adds one object and empty rows are skipped, so the array can hold
            // fewer than three. Example: one loaded entry with id a and rows "x", "", "y" give
            // [{"hitchhike_id":"a","hitchhike":"x"},{"hitchhike":"y"}].
            val jsonArray = JSONArray()
            if (firstStr.isNotEmpty()) {
                val jsonObject = JSONObject()
                // The id is added only when an entry exists at this index and its id is non-empty.
                // A deleted entry has its id blanked, so its row is sent without an id.
                if (myHikeList.isNotEmpty()) {
                    if (!myHikeList[0].hitchhike_id.isNullOrEmpty()) {
                        jsonObject.put("hitchhike_id", myHikeList[0].hitchhike_id)
                    }
                }
                jsonObject.put("hitchhike", firstStr)
                jsonArray.put(jsonObject)
            }

            if (secondStr.isNotEmpty()) {
                val jsonObject = JSONObject()
                if (myHikeList.size > 1) {
                    if (!myHikeList[1].hitchhike_id.isNullOrEmpty()) {
                        jsonObject.put("hitchhike_id", myHikeList[1].hitchhike_id)
                    }
                }
                jsonObject.put("hitchhike", secondStr)
                jsonArray.put(jsonObject)
            }

            if (thirdStr.isNotEmpty()) {
                val jsonObject = JSONObject()
                if (myHikeList.size > 2) {
                    if (!myHikeList[2].hitchhike_id.isNullOrEmpty()) {
                        jsonObject.put("hitchhike_id", myHikeList[2].hitchhike_id)
                    }
                }
                jsonObject.put("hitchhike", thirdStr)
                jsonArray.put(jsonObject)
            }
            mViewModel.submitHikeList(jsonArray.toString())
        }
    }

    private fun updateAddEtView() {
        // At 1 the second row appears; at 2 the third row appears and the add button is hidden. At
        // 3 no branch matches, and the button is already gone.
        when (etNum) {
            1 -> {
                //显示第二个输入框
                conLySecond.visibility = View.VISIBLE
                etNum++
            }
            2 -> {
                //显示第三个输入框
                conLyThird.visibility = View.VISIBLE
                tvAddAgain?.visibility = View.GONE
                etNum++
            }
        }
    }

    override fun dataObserver() {
        super.dataObserver()

        //搭讪语列表
        LiveBus.getInstance().with(LiveBusKeys.ANCHOR_HIKE_LIST, MutableList::class.java).observe(this, Observer {
            // A null or empty list only hides the delete icons. The rows keep their text and
            // myHikeList keeps its old value.
            if (it == null || it.isEmpty()) {
                ivDelFirst?.visibility = View.GONE
                ivDelSecond?.visibility = View.GONE
                ivDelThird?.visibility = View.GONE
            } else {
                //有设置
                myHikeList = it as List<AnchorHikeEntity>
                // Sizes 1 to 3 fill that many rows and set etNum to match, so "add again" goes on
                // from the last shown row. Any other size fills nothing.
                when (myHikeList.size) {
                    1 -> {
                        etTextFirst?.setText(myHikeList[0].hitchhike)
                        ivDelSecond?.visibility = View.GONE
                        ivDelThird?.visibility = View.GONE
                    }
                    2 -> {
                        conLySecond.visibility = View.VISIBLE
                        etTextFirst?.setText(myHikeList[0].hitchhike)
                        etTextSecond.setText(myHikeList[1].hitchhike)
                        ivDelThird?.visibility = View.GONE
                        etNum = 2
                    }
                    3 -> {
                        conLySecond.visibility = View.VISIBLE
                        etTextFirst?.setText(myHikeList[0].hitchhike)
                        etTextSecond.setText(myHikeList[1].hitchhike)
                        conLyThird.visibility = View.VISIBLE
                        etTextThird.setText(myHikeList[2].hitchhike)
                        tvAddAgain?.visibility = View.GONE
                        etNum = 3
                    }
                }
            }
        })

        //保存结果
        LiveBus.getInstance().with(LiveBusKeys.ANCHOR_HIKE_SAVE, String::class.java).observe(this, Observer {
            // A null payload counts as failure. Any string counts as success and closes the
            // screen.
            if (it == null) {
                ToastUtils.showShort("保存失败，请重试！")
            } else {
                ToastUtils.showShort("设置成功")
                activity?.finish()
            }
        })

        //删除结果
        LiveBus.getInstance().with(LiveBusKeys.ANCHOR_HIKE_DELETE, Boolean::class.java).observe(this, Observer {
            // On success the row text is cleared, and its watcher blanks the copied string too.
            // The stored id is blanked and the entry is kept in myHikeList, so the other indexes
            // do not shift.
            if (it) {
                when (delPos) {
                    0 -> {
                        etTextFirst.setText("")
                        myHikeList[delPos].hitchhike_id = ""
                        ivDelFirst.visibility = View.GONE
                    }
                    1 -> {
                        etTextSecond.setText("")
                        myHikeList[delPos].hitchhike_id = ""
                        ivDelSecond.visibility = View.GONE
                    }
                    2 -> {
                        etTextThird.setText("")
                        myHikeList[delPos].hitchhike_id = ""
                        ivDelThird.visibility = View.GONE
                    }
                }
                ToastUtils.showShort("删除成功")
            } else {
                ToastUtils.showShort("删除失败")
            }
        })
    }

    private fun initEtListener() {
        // beforeTextChanged saves the text as it was before the edit. If the edit goes past
        // maxNum, the saved text is put back and the caret moves to the end. For example, pasting
        // 5 characters into 18 returns the row to those 18. Putting the text back calls this
        // watcher again with a text within the cap, so it does not loop.
        etTextFirst.addTextChangedListener(object : TextWatcher {
            var lastText = ""
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
                lastText = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.length!! > maxNum) {
                    etTextFirst?.setText(lastText)
                    etTextFirst?.setSelection(etTextFirst?.length()!!)
                }
            }

            // Runs after every change, including one that was reverted, so the counter and
            // firstStr always show the row's current text.
            override fun afterTextChanged(s: Editable?) {
                tvTextNumFirst?.text = "${etTextFirst?.length()}/$maxNum"
                firstStr = etTextFirst?.text.toString()
            }
        })
        // Works like the first row's watcher, but for the second row and secondStr.
        etTextSecond.addTextChangedListener(object : TextWatcher {
            var lastText = ""
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
                lastText = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.length!! > maxNum) {
                    etTextSecond?.setText(lastText)
                    etTextSecond?.setSelection(etTextSecond?.length()!!)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                tvTextNumSecond?.text = "${etTextSecond?.length()}/$maxNum"
                secondStr = etTextSecond?.text.toString()
            }
        })
        // Works like the first row's watcher, but for the third row and thirdStr.
        etTextThird.addTextChangedListener(object : TextWatcher {
            var lastText = ""
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
                lastText = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.length!! > maxNum) {
                    etTextThird?.setText(lastText)
                    etTextThird?.setSelection(etTextThird?.length()!!)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                tvTextNumThird?.text = "${etTextThird?.length()}/$maxNum"
                thirdStr = etTextThird?.text.toString()
            }
        })

    }

    /**
     * Uses dark status bar icons on white and keeps the keyboard from covering the inputs.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.white)
            .init()
    }

    /**
     * The setup runs after super, because it needs the views from the inflated layout.
     */
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initViewInFragmentKotlin()
    }
}
