/*
 * Renders relation tasks in task_progress_recycle_item rows. Each row shows a title, content, an
 * optional description, the score reward and a completed/max counter, with a TaskProgressView bar
 * drawn from the same counts. The action button tv_jump is registered as a child click, so the
 * screen handles it through the adapter's item-child click listener. When progress reaches 100,
 * the button is restyled as finished and its text is overridden.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.utils.ShapeUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.RelationTaskListEntity;
import com.lanlanex.ubchat.user.widget.TaskProgressView;

public class IntimateTaskAdapter extends BaseQuickAdapter<RelationTaskListEntity,BaseViewHolder> {
    public IntimateTaskAdapter() {
        super(R.layout.task_progress_recycle_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelationTaskListEntity item) {
        bindTaskItem(helper,item);
    }

    protected void bindTaskItem(BaseViewHolder holder,RelationTaskListEntity info){
        TaskProgressView progressView = holder.getView(R.id.view_task_progress);
        TextView tv_progress1 = holder.getView(R.id.tv_progress1);
        TextView tv_progress2 = holder.getView(R.id.tv_progress2);
        TextView tv_price_desc = holder.getView(R.id.tv_price_desc);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_gradle_num = holder.getView(R.id.tv_gradle_num);
        // With BaseQuickAdapter, clicks on tv_jump reach OnItemChildClickListener and not the
        // whole-row item click.
        holder.addOnClickListener(R.id.tv_jump);
        tv_price.setText(info.getContent());
        // Only task_type 1 shows the description line, using a fixed fallback text when the
        // description is empty. Other types use INVISIBLE, not GONE, so the layout keeps its
        // space.
        if (info.getTask_type()==1){
            tv_price_desc.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(info.getDescription())){
                tv_price_desc.setText(info.getDescription());
            }else{
                tv_price_desc.setText("只计算私聊中的对话");
            }
        }else{
            tv_price_desc.setVisibility(View.INVISIBLE);
        }
        // An add_score of 5 is shown as "+5".
        tv_gradle_num.setText("+"+info.getAdd_score());
        // The bar is reset to 0 of 0 here and given the real counts at the end of the bind, so
        // every bind moves it from zero to the actual values.
        progressView.setProgress(0,0,info.getTask_type());
        if (info.getCompleted()==0){
            tv_progress1.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }else{
            tv_progress1.setTextColor(mContext.getResources().getColor(R.color.color_FA5752));
        }
        // The counter is split across two views, so only the completed part changes colour. For
        // example, 2 of 5 shows "2/" in red and "5" in the default colour, while 0 of 5 shows "0/"
        // in grey.
        tv_progress1.setText(info.getCompleted()+"/");
        tv_progress2.setText(info.getMax_complete()+"");
        TextView tv_jump = holder.getView(R.id.tv_jump);
        // The server's button text is set first, so the branch below can override it once the task
        // is finished.
        tv_jump.setText(info.getButton());
        holder.setText(R.id.tv_title,info.getTitle());
        // Below 100, the button keeps its server text in red on a transparent 12 dp rounded
        // background. At 100 or more, it gets a fixed completed label in grey with a grey stroked
        // outline.
        if (info.getProgress()<100){
            tv_jump.setTextColor(mContext.getResources().getColor(R.color.color_FA5752));
            ShapeUtils.setRoundBackground(tv_jump,mContext.getResources().getColor(R.color.transparent), SizeUtils.dp2px(12));
        }else{
            tv_jump.setText("已完成");
            tv_jump.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            ShapeUtils.setStrokedBackground(tv_jump,mContext.getResources().getColor(R.color.transparent),SizeUtils.dp2px(12),mContext.getResources().getColor(R.color.color_999999));
        }
        progressView.setProgress(info.getCompleted(),info.getMax_complete(),info.getTask_type());
    }
}
