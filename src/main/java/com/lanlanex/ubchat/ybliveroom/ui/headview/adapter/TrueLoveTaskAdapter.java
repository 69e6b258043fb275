/*
 * Renders the rows of a true-love task list: convert hands each row to renderTask, which fills the
 * title and content from the item and styles the action button from the item's status. The icon,
 * point label and button prompt come from the row's layout position, not from any item field, so
 * list order decides which icon and reward each task shows.
 */
package com.lanlanex.ubchat.ybliveroom.ui.headview.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.TrueLoveTaskEntity;

public class TrueLoveTaskAdapter extends BaseQuickAdapter<TrueLoveTaskEntity.TrueLoveTask, BaseViewHolder> {

    public TrueLoveTaskAdapter() {
        // Every row inflates the same item layout, and no items are given here; data reaches the
        // adapter later through the base class.
        super(R.layout.dialog_true_love_recycle_task_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrueLoveTaskEntity.TrueLoveTask item) {
        renderTask(helper, item);
    }

    protected void renderTask(final BaseViewHolder helper, final TrueLoveTaskEntity.TrueLoveTask item) {
         helper.setText(R.id.tv_title, item.getTitle());
         helper.setText(R.id.tv_content, item.getContent());
         ImageView imageView = helper.getView(R.id.iv_task);
         TextView textView = helper.getView(R.id.tv_task);
         TextView addnumber = helper.getView(R.id.tv_add_number);
         // The row's layout position picks its icon and reward. For example, the row at position 3
         // gets the task4 icon and "+10".
         int position = helper.getLayoutPosition();
         // Status 1 gets the nor background and the completed label. The switch below changes the
         // button text only when the status is not 1, so that label is kept.
         if(item.getStatus()==1){
             textView.setBackgroundResource(R.drawable.dialog_true_love_11_shape_bg_nor);
             textView.setText("已完成");
         }else{
             textView.setBackgroundResource(R.drawable.dialog_true_love_11_shape_bg_pre);
         }
         // Only positions 0 to 4 set the icon, points and prompt. Rows at any other position keep
         // whatever these views already hold.
         switch (position) {
             case 0:
                 imageView.setImageResource(R.mipmap.dialog_true_love_task1);
                 addnumber.setText("+2");
                 if(item.getStatus()!=1)
                     textView.setText("去收听");
                 break;
             case 1:
                 imageView.setImageResource(R.mipmap.dialog_true_love_task2);
                 addnumber.setText("+2");
                 if(item.getStatus()!=1)
                     textView.setText("去互动");
                 break;
             case 2:
                 imageView.setImageResource(R.mipmap.dialog_true_love_task3);
                 addnumber.setText("+5");
                 if(item.getStatus()!=1)
                 textView.setText("去分享");
                 break;
             case 3:
                 imageView.setImageResource(R.mipmap.dialog_true_love_task4);
                 addnumber.setText("+10");
                 if(item.getStatus()!=1)
                 textView.setText("去送礼");
                 break;
             case 4:
                 imageView.setImageResource(R.mipmap.dialog_true_love_task5);
                 addnumber.setText("+5");
                 if(item.getStatus()!=1)
                 textView.setText("去送礼");
                 break;
         }
    }
}
