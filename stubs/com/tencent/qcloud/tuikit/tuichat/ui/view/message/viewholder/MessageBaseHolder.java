// Stand-in for Tencent TUIChat's MessageBaseHolder: a chat row (RecyclerView holder) with the time line on top;
// the row's own layout (getVariableLayout) is inflated under it. The adapter gives a vertical LinearLayout as itemView.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemLongClickListener;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;

import java.util.List;

/**
 * The constructor adds the time line and, for holders that are not MessageContentHolder, inflates
 * getVariableLayout below it. layoutViews hides the time when the row above is at most 300 s
 * older: rows at 1000 s and 1301 s differ by 301, so the time shows.
 */
public abstract class MessageBaseHolder extends RecyclerView.ViewHolder {
    /** Rows further apart than this (seconds) show the time line. */
    private static final long TIME_GAP = 5 * 60;
    public RecyclerView.Adapter mAdapter;
    protected OnItemLongClickListener onItemLongClickListener;
    protected TextView chatTimeText;

    public MessageBaseHolder(View itemView) {
        super(itemView);
        chatTimeText = new TextView(itemView.getContext());
        chatTimeText.setGravity(Gravity.CENTER);
        ((ViewGroup) itemView).addView(chatTimeText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!(this instanceof MessageContentHolder) && getVariableLayout() != 0) {
            LayoutInflater.from(itemView.getContext()).inflate(getVariableLayout(), (ViewGroup) itemView, true);
        }
    }

    public abstract int getVariableLayout();

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void layoutViews(TUIMessageBean msg, int position) {
        long time = msg.getMessageTime();
        boolean show = time > 0;
        if (show && position > 0 && mAdapter instanceof MessageAdapter) {
            List<TUIMessageBean> data = ((MessageAdapter) mAdapter).getData();
            show = position - 1 >= data.size() || time - data.get(position - 1).getMessageTime() > TIME_GAP;
        }
        chatTimeText.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            chatTimeText.setText(DateFormat.format("MM-dd HH:mm", time * 1000));
        }
    }
}
