/*
 * Binds each true-love task row of a dialog list: the item supplies the title, description and
 * completion status, while the row's layout position alone chooses the task icon, the points label
 * and the action text. A status of 1 marks a task done, with the finished background and label;
 * any other status gets the pending background and a position-specific call to action. Rows are
 * laid out for exactly five fixed task slots, positions 0 to 4.
 */
package com.lanlanex.ubchat.liveroom.ui.headview.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.TrueLoveTaskEntity;

public class TrueLoveTaskAdapter extends BaseQuickAdapter<TrueLoveTaskEntity.ListBean, BaseViewHolder> {

    public TrueLoveTaskAdapter() {
        super(R.layout.dialog_true_love_recycle_task_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, TrueLoveTaskEntity.ListBean item) {
        holder.setText(R.id.tv_title, item.getSimple_title());
        holder.setText(R.id.tv_content, item.getTask_title());
        ImageView ivTask = holder.getView(R.id.iv_task);
        TextView tvTask = holder.getView(R.id.tv_task);
        TextView tvAddNumber = holder.getView(R.id.tv_add_number);
        // The position is read from the holder, not from the item, so the icon and points follow
        // the row's place in the list. Reordering or inserting entries changes which artwork a
        // task shows.
        int layoutPosition = holder.getLayoutPosition();
        // Only status 1 counts as done; 0, 2 or any other value takes the pending branch. The done
        // label is set here once, and the switch below only overwrites the text when the task is
        // not done.
        if (item.getStatus() == 1) {
            tvTask.setBackgroundResource(R.drawable.dialog_true_love_11_shape_bg_nor);
            tvTask.setText("已完成");
        } else {
            tvTask.setBackgroundResource(R.drawable.dialog_true_love_11_shape_bg_pre);
        }
        // Example: a pending item at position 3 gets the fourth icon, +10 and the gift label,
        // while the same item at position 4 gets +5. Positions past 4 fall to default and set no
        // icon, number or pending label.
        switch (layoutPosition) {
            case 0:
                ivTask.setImageResource(R.mipmap.dialog_true_love_task1);
                tvAddNumber.setText("+2");
                if (item.getStatus() != 1) {
                    tvTask.setText("去收听");
                }
                break;
            case 1:
                ivTask.setImageResource(R.mipmap.dialog_true_love_task2);
                tvAddNumber.setText("+2");
                if (item.getStatus() != 1) {
                    tvTask.setText("去互动");
                }
                break;
            case 2:
                ivTask.setImageResource(R.mipmap.dialog_true_love_task3);
                tvAddNumber.setText("+5");
                if (item.getStatus() != 1) {
                    tvTask.setText("去分享");
                }
                break;
            case 3:
                ivTask.setImageResource(R.mipmap.dialog_true_love_task4);
                tvAddNumber.setText("+10");
                if (item.getStatus() != 1) {
                    tvTask.setText("去送礼");
                }
                break;
            case 4:
                ivTask.setImageResource(R.mipmap.dialog_true_love_task5);
                tvAddNumber.setText("+5");
                if (item.getStatus() != 1) {
                    tvTask.setText("去送礼");
                }
                break;
            default:
                break;
        }
    }

}
