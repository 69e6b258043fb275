/*
 * Lets the user exchange a gold balance for diamonds, where 1000 gold buys 1K diamonds. On start,
 * the activity asks the view model for the balance, and the balance observer fills goldCount and
 * the cap maxTransCount. The text watcher and the exchange-all button both write transformCount.
 * The confirm button reads transformCount to show a dialog and call exchange. A success event on
 * the bus deducts the gold locally, clears the input and posts a wallet update.
 */
package com.lanlanex.ubchat.user.ui.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.base.BaseDialog
import com.lanlanex.ubchat.common.listener.SimpleTextWatcher
import com.lanlanex.ubchat.common.data.model.BalanceData
import com.lanlanex.ubchat.common.dialog.MessageDialogs
import com.lanlanex.ubchat.common.utils.ToastUtils
import com.lanlanex.ubchat.common.utils.SpanUtils
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.utils.EventKeys

class TransGoldActivity : AbsLifecycleActivity<WalletViewModel>() {

    /**
     * Gold balance shown on screen; it is 0 until the balance event arrives and is reduced locally
     * after each successful exchange.
     */
    private var goldCount: Long = 0

    /**
     * Number of 1000-gold units chosen for exchange; written by the watcher and the exchange-all
     * button, read by the confirm button and the success observer.
     */
    private var transformCount = 0

    private var maxLength: Int = 0

    /**
     * Upper bound for transformCount, the balance divided by 1000 with the remainder dropped;
     * while it is 0, any positive input is rejected.
     */
    private var maxTransCount: Int = 0

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        findViewById<View>(R.id.iv_fqbar_left_btn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_fqbar_title).setText("兑换钻石")
        findViewById<TextView>(R.id.goldCountTv).setText(SpanUtils.formatCount(goldCount))

        // Validates every edit and keeps transformCount in step with the field; the setText calls
        // inside run this watcher again with the corrected text.
        findViewById<EditText>(R.id.goldEditText).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                Log.e("dddddddddddddd", "start")
                val count = s?.toString()
                if (count.isNullOrEmpty()) {
                    transformCount = 0
                    findViewById<TextView>(R.id.transCountTips).visibility = View.GONE
                } else {
                    //判断是否以0开头
                    if (count.startsWith("0")) {
                        // Clearing the field re-enters the watcher with empty text, which resets
                        // transformCount to 0 and hides the tip.
                        findViewById<EditText>(R.id.goldEditText).setText("")
                    } else {
                        //当兑换分钻石超过可兑换分钻石的上限时
                        val countNum = count.toIntOrNull()
                        // toIntOrNull gives null for text beyond Int range, so that is handled
                        // like an over-limit value; with maxTransCount 2, typing "25" trims back
                        // to "2".
                        if (countNum == null || countNum > maxTransCount) {
                            Log.e("dddddddddddddd", "after")
                            ToastUtils.show("超过可兑换额度")
                            findViewById<EditText>(R.id.goldEditText).setText(count.substring(0, count.length - 1))
                        } else {
                            Log.e("dddddddddddddd", "end")
                            transformCount = countNum
                            if (transformCount > 0) {
                                findViewById<TextView>(R.id.transCountTips).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.transCountTips).setText("(可兑换${count}K钻石)")
                            }
                        }
                    }
                }
            }
        })

        findViewById<TextView>(R.id.transAll).setOnClickListener {
            // Integer division floors, so a balance of 2500 gives 2 units, and a balance under
            // 1000 gives 0 and leaves the screen unchanged.
            transformCount = goldCount.div(1000).toInt()
            if (transformCount > 0) {
                findViewById<TextView>(R.id.transCountTips).visibility = View.VISIBLE
                findViewById<TextView>(R.id.transCountTips).setText("(可兑换${transformCount}K钻石)")
                // Setting the text runs the watcher, which checks the same value against
                // maxTransCount.
                findViewById<EditText>(R.id.goldEditText).setText(transformCount.toString())
                // Puts the cursor after the inserted digits so further typing appends.
                findViewById<EditText>(R.id.goldEditText).setSelection(findViewById<EditText>(R.id.goldEditText).text.length)
            }
        }

        findViewById<LinearLayout>(R.id.transConform).setOnClickListener {
            if (transformCount > 0) {
                MessageDialogs.MessageBuilder(this@TransGoldActivity)
                        .setTitle(null)
                        .setMessage("是否确认兑换${transformCount}K钻石")
                        .setCancelText("否")
                        .setCancelable(true)
                        .setConfirmText("是")
                        .setConfirmListener(object : MessageDialogs.ConfirmListener {
                            override fun onConfirm(dialog: BaseDialog) {
                                // Only starts the request; the result comes back through the
                                // TRANS_GOLD_SUCCESS event observed in dataObserver.
                                mViewModel?.exchange(transformCount)
                            }

                            override fun onCancel(dialog: BaseDialog) {
                                dialog.dismiss()
                            }
                        })
                        .show()
            } else {
                ToastUtils.show("输入金额")
            }
        }
        // The balance is delivered on the bus key observed in dataObserver, not returned here.
        mViewModel?.loadBalance()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_trans_gold
    }


    override fun dataObserver() {
        // Reduces the balance locally instead of reloading it; for example, 2500 gold minus 2
        // units leaves 500.
        LiveBus.get().with(EventKeys.TRANS_GOLD_SUCCESS, Boolean::class.java).observe(this, Observer {
            LiveBus.get().postEvent(EventKeys.UPDATE_WALLET, "update")
            ToastUtils.show("兑换成功")
            goldCount -= transformCount * 1000
            transformCount = 0
            findViewById<TextView>(R.id.goldCountTv).setText(SpanUtils.formatCount(goldCount))
            // Clearing the field also runs the watcher's empty branch.
            findViewById<EditText>(R.id.goldEditText).setText("")
            findViewById<TextView>(R.id.transCountTips).visibility = View.GONE
        })
        LiveBus.get().with("ucenter/user/getBalance", BalanceData::class.java).observe(this, Observer {
            if (it != null) {
                goldCount = it.tokencoin
                // Recomputes the cap from the fresh balance, so later input is checked against the
                // new value.
                maxTransCount = goldCount.div(1000).toInt()
                maxLength = maxTransCount.toString().length
                findViewById<TextView>(R.id.goldCountTv).setText(SpanUtils.formatCount(goldCount))
            }
        })

    }

    companion object {

        const val KEY_GOLD_COUNT = "key_gold_count"

        /**
         * 启动方法
         *
         * @param context   Context对象
         * @param goldCount 金币数量
         */
        @JvmStatic
        fun open(context: Context, goldCount: Long) {
            val intent = Intent(context, TransGoldActivity::class.java)
            // Uses the same key string as KEY_GOLD_COUNT.
            intent.putExtra(
                    "key_gold_count",
                    goldCount
            )
            context.startActivity(intent)
        }
    }

}
