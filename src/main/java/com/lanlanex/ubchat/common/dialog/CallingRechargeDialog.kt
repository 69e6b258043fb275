/*
 * Shows a recharge dialog during a call: it lists the recharge packages marked for call arrears,
 * lets the user pick one package and a payment method, then creates an order and hands it to a
 * payment SDK. onCreate wires the views and fetches the package list into ListAdapter. The pay
 * button reads the adapter's selection and payMode. A companion-held reference keeps a single
 * registered instance: show cancels a previous instance that is still showing, and dismiss clears
 * the reference.
 */
package com.lanlanex.ubchat.common.dialog

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlanex.ubchat.common.R
import com.lanlanex.ubchat.common.base.BaseDialog
import com.lanlanex.ubchat.common.base.ShowWebActivity
import com.lanlanex.ubchat.common.data.model.UserRechargeEntity
import com.lanlanex.ubchat.common.utils.NumberUtils
import com.lanlanex.ubchat.common.utils.ToastHelper
import com.lanlanex.ubchat.common.utils.api.ApiClient

class CallingRechargeDialog(val activity: Activity) : BaseDialog(activity) {

    private companion object {
        @Deprecated("")
        var dialog: CallingRechargeDialog? = null

        /**
         * Dialog.cancel goes through dismiss, so the shared reference is cleared before the toast
         * appears.
         */
        private fun onRechargeFinished(owner: CallingRechargeDialog) {
            owner.cancel()
            ToastHelper.showText("充值完成")
        }
    }

    override fun show() {
        // The previous instance is cancelled before this one is assigned. Its dismiss sets the
        // reference to null, so doing these steps in the other order would wipe out the new
        // registration.
        dialog?.apply {
            if (isShowing) {
                cancel()
            }
        }
        dialog = this
        super.show()
    }

    override fun dismiss() {
        dialog = null
        super.dismiss()
    }

    var adapter: ListAdapter? = null
    /**
     * Payment type sent to createOrder. The WeChat area sets 110 and the Alipay area sets 100, and
     * 110 applies until either area is tapped.
     */
    private var payMode = 110

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_calling_charge)
        // Captured so the lambdas and anonymous callbacks below can reach the dialog, since this
        // inside them refers to the callback object.
        val owner = this
        val rvView = findViewById<RecyclerView>(R.id.charge_rv)
        rvView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val close = findViewById<View>(R.id.call_charge_close)
        close?.setOnClickListener { cancel() }
        val payWx = findViewById<CheckBox>(R.id.pay_wx_cb)  //110
        val payAlipay = findViewById<CheckBox>(R.id.pay_alipay_cb)  //100

        // The two areas act as a radio pair: each tap checks its own box, unchecks the other and
        // sets payMode.
        findViewById<View>(R.id.pay_wx_area)?.setOnClickListener {
            payWx?.isChecked = true
            payAlipay?.isChecked = false
            payMode = 110
        }

        findViewById<View>(R.id.pay_alipay_area)?.setOnClickListener {
            payWx?.isChecked = false
            payAlipay?.isChecked = true
            payMode = 100
        }

        // If the result is null, no adapter is set, so the list stays empty and the pay button
        // sends money 0.
        ApiClient.getInstance().fetchUserRecharge {
            if (it != null) {
                val callList: MutableList<UserRechargeEntity.RechargeListBean> = ArrayList()
                // Keeps only the entries whose call_arrears parses to 1. For example, entries with
                // "1", "0" and "1" yield a two-item list.
                it.data.recharge_list.forEach { item ->
                    if (NumberUtils.parseInt(item.call_arrears) == 1) {
                        callList.add(item)
                    }
                }
                val adapter = ListAdapter(callList)
                // Stored in the field so the pay handler can read the current selection.
                owner.adapter = adapter
                rvView?.adapter = adapter
            }
        }
        // 支付
        findViewById<View>(R.id.pay_action)?.setOnClickListener {
            // Sends the selected package's money, or 0 when the list has not loaded or is empty.
            ApiClient.getInstance().createOrder(adapter?.getSelectedItem()?.money
                    ?: 0, payMode, "") {
                val data = it?.data
                val orderId = data?.orderid
                // The response type picks the SDK: 100 goes to Alipay with the sign and third_pay,
                // and 110 goes to WeChat with the params. Any other type, or a null response, does
                // nothing.
                if (data?.type == 100) {
                    // 阿里支付
                    ShowWebActivity.startALiPaySDK(owner.activity, data.params.sign, data.third_pay, object : ShowWebActivity.PayCallback {
                        override fun onSuccess() {
                            // Posting to the main looper makes the close and the toast run on the
                            // UI thread one second after the callback.
                            Handler(Looper.getMainLooper()).postDelayed(
                                {
                                    onRechargeFinished(owner)
                                },
                                1000
                            )
                        }

                        override fun onCancel() {
                        }
                    })
                } else if (data?.type == 110) {
                    // 微信支付
                    ShowWebActivity.startWxPay(
                        owner.activity,
                        data.params,
                        data.third_pay,
                        object : ShowWebActivity.PayCallback {
                            override fun onSuccess() {
                            }

                            override fun onCancel() {
                                Handler(Looper.getMainLooper()).postDelayed(
                                    {
                                        onRechargeFinished(owner)
                                    },
                                    1000
                                )
                            }
                        }
                    )
                }
            }
        }
    }

    inner class ListAdapter(val datas: List<UserRechargeEntity.RechargeListBean>?) : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return createItemView(parent, viewType)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            bindItem(holder, position)
        }

        override fun getItemCount(): Int {
            return datas?.size ?: 0
        }

        /**
         * Index of the chosen package; defaults to the first entry, so getSelectedItem returns
         * null on an empty list.
         */
        var selected = 0
        fun getSelectedItem(): UserRechargeEntity.RechargeListBean? {
            return datas?.getOrNull(selected)
        }

        fun createItemView(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_calling_pay, parent, false)
            return ViewHolder(view)
        }

        /**
         * A give_gold of 50 shows "送50钻石". A give_gold of 0 hides that label with INVISIBLE, which
         * keeps its space, while the hot tag uses GONE.
         */
        fun bindItem(holder: ViewHolder, position: Int) {
            val data = datas?.get(position)
            holder.goldText().text = data?.gold.toString() // 原价
            val giveGold = data?.give_gold ?: 0
            holder.giveGoldText().visibility = if (giveGold > 0) View.VISIBLE else View.INVISIBLE // 赠送
            if (giveGold > 0) {
                holder.giveGoldText().text = "送${data?.give_gold}钻石"
            }
            holder.priceText().text = "¥${data?.money}" // 价格
            holder.hotTag().visibility = if (data?.hot == 1) View.VISIBLE else View.GONE // 最热
            val isSelected = selected == position
            holder.itemLayout().setBackgroundResource(if (isSelected) R.drawable.shape_call_buy1 else R.drawable.shape_call_buy2)
            holder.itemView.setOnClickListener {
                // adapterPosition is read at click time because the position bound earlier can be
                // stale. notifyDataSetChanged then rebinds every row, so the previously chosen row
                // switches back to the unselected background.
                selected = holder.adapterPosition
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Row of the package list: gold, bonus gold, price, the "hot" mark and the row background.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each accessor calls findViewById again on every bind; nothing is cached.
         */
        fun goldText(): TextView = itemView.findViewById(R.id.tv_gold)
        fun giveGoldText(): TextView = itemView.findViewById(R.id.tv_give_gold)
        fun priceText(): TextView = itemView.findViewById(R.id.tv_price)
        fun hotTag(): View = itemView.findViewById(R.id.iv_hot_tag)
        fun itemLayout(): View = itemView.findViewById(R.id.item_layout)
    }
}
