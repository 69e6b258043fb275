/*
 * Shows a sectioned task list. Header items use the section layout and show their header text, and
 * the other items use the task row with title, reward and button label.
 */
package com.lanlanex.ubchat.livehall.ui.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.livehall.R;
import com.lanlanex.ubchat.user.data.model.TaskListEntity;

/**
 * 任务列表: section titles, then each task with its reward and its button (去完成 / 领取 / 已完成 by
 * task_staus 0 / 1 / other, or the server's button_title).
 */
public class TaskListAdapter1 extends BaseSectionQuickAdapter<TaskListEntity, BaseViewHolder> {

    public TaskListAdapter1() {
        // Passing null starts the adapter empty, and the items are supplied later.
        super(R.layout.task_progress_recycle_item, R.layout.hall_activity_task_list_progress_view, null);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, TaskListEntity item) {
        helper.setText(R.id.tv_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListEntity item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_price, "+" + item.getGive_num());
        String button = item.getTask_staus() == 0 ? "去完成" : item.getTask_staus() == 1 ? "领取" : "已完成";
        // The server's button title replaces the label only for status 0; for example, status 1
        // shows 领取 even when a title is set.
        helper.setText(R.id.tv_jump, item.getButton_title() != null && item.getTask_staus() == 0 ? item.getButton_title() : button);
    }
}
