/*
 * Binds each task to the progress row: its title, its reward with a plus sign, and a button label
 * chosen by its status.
 */
package com.lanlanex.ubchat.livehall.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.livehall.R;
import com.lanlanex.ubchat.user.data.model.TaskListEntity;

/**
 * 精选任务 (invite friends, ad videos): title, reward and button by task_staus.
 */
public class SelectTasksAdapter extends BaseQuickAdapter<TaskListEntity, BaseViewHolder> {

    public SelectTasksAdapter() {
        super(R.layout.task_progress_recycle_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListEntity item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_price, "+" + item.getGive_num());
        // Status 0 gives 去完成, 1 gives 领取, and any other value, such as 2, gives 已完成.
        helper.setText(R.id.tv_jump, item.getTask_staus() == 0 ? "去完成" : item.getTask_staus() == 1 ? "领取" : "已完成");
    }
}
