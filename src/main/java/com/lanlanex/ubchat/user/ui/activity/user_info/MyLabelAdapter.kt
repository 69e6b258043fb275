/*
 * Shows label groups as rows, each with a title and a LabelsView of chips, and treats each label's
 * isSelected flag as the one record of what is chosen. On bind, convert derives the group's
 * selectsList from those flags and wires a click handler that toggles a flag. That handler caps
 * selection at 10 labels, counted across the whole adapter data rather than one group. The change
 * listener must be set before the first bind. getSelectLabelCount and getSelectLabelIds read the
 * same flags to feed the hosting screen's counter and save request.
 */
package com.lanlanex.ubchat.user.ui.activity.user_info

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.lanlanex.ubchat.common.utils.ToastHelper
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.NewLabelListBean

class MyLabelAdapter :
    BaseQuickAdapter<NewLabelListBean, BaseViewHolder>(R.layout.vv_user_adapter_item_my_label) {

    /**
     * lateinit: convert reads it on every bind, so binding a row before
     * setOnLabelSelectChangeListener is called throws UninitializedPropertyAccessException.
     */
    private lateinit var mOnLabelSelectChangeListener: LabelsView.OnLabelSelectChangeListener

    fun setOnLabelSelectChangeListener(onLabelSelectChangeListener: LabelsView.OnLabelSelectChangeListener) {
        this.mOnLabelSelectChangeListener = onLabelSelectChangeListener
    }

    override fun convert(helper: BaseViewHolder, item: NewLabelListBean) {
        // selectsList is rebuilt from isSelected on every bind, so rebinding the same item adds no
        // repeat indices.
        item.selectsList.clear()
        for (index in 0 until item.list.size) {
            if (item.list[index].isSelected) {
                item.selectsList.add(index)
            }
        }

        helper.itemView.findViewById<TextView>(R.id.tv_label_title).text = item.title

        helper.itemView.findViewById<LabelsView>(R.id.labels)
            .setLabels(item.list) { view, index, data -> return@setLabels data.label_name }

        helper.itemView.findViewById<LabelsView>(R.id.labels)
            .setSelects(item.selectsList)

        helper.itemView.findViewById<LabelsView>(R.id.labels)
            .setOnLabelClickListener { view, any, index ->
                // At most 10 labels may be selected across all groups
                if (!item.list[index].isSelected && getSelectLabelCount() >= 10) {
                    ToastHelper.showText("标签最多可选10个～")
                } else {
                    // Flipping the flag first lets the following lines and later
                    // getSelectLabelCount calls see the new state; the 10 limit only blocks
                    // turning a label on, never turning one off.
                    item.list[index].isSelected = !item.list[index].isSelected

                    if (item.list[index].isSelected) {
                        item.selectsList.add(index)
                    } else {
                        item.selectsList.remove(index)
                    }

                    helper.itemView.findViewById<LabelsView>(R.id.labels)
                        .setSelects(item.selectsList)
                }
            }

        helper.itemView.findViewById<LabelsView>(R.id.labels)
            .setOnLabelSelectChangeListener(mOnLabelSelectChangeListener)

    }

    fun getSelectLabelCount(): Int {
        var labelCount = 0
        for (parentBean in data) {
            labelCount += parentBean.list.count { it.isSelected }
        }
        return labelCount
    }

    fun getSelectLabelIds(): String {
        val labelIds = StringBuilder()
        for (parentBean in data) {
            for (childBean in parentBean.list) {
                if (childBean.isSelected) {
                    labelIds.append("${childBean.id},")
                }
            }
        }

        // Each id is followed by a comma, so ids 3 and 7 build "3,7," and the trailing comma is
        // cut to give "3,7"; with nothing selected the result stays empty.
        var ids = labelIds.toString()
        if (ids.isNotEmpty()) {
            if (ids.last() == ',') {
                ids = ids.substring(0, ids.length - 1)
            }
        }

        return ids
    }
}
