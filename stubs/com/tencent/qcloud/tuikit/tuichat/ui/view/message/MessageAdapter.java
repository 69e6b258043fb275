// Stand-in for Tencent TUIChat's MessageAdapter: the chat rows (oldest first), each bean type bound by its holder.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomAideMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomFocusMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomGiftMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomHeartBeatMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomImageBurnMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomTipMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomVideoCallMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomVoiceCallMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomYuelaoTextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SendDressMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemLongClickListener;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.CustomAideMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.CustomFocusMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.CustomGiftMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.CustomHeartBeatMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.CustomImageBurnMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.CustomTipMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.CustomVideoCallMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.CustomVoiceCallMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageTextHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.SendDressMessageHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * onDataSourceChanged replaces the whole list and redraws every row. getItemViewType maps each
 * bean by instanceof to a fixed code, and onCreateViewHolder builds the matching holder around a
 * fresh vertical row; any bean that matches nothing is drawn by MessageTextHolder.
 * onBindViewHolder gives each holder this adapter and the current long-click listener before
 * layoutViews, which reads getData to compare times with the row above.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageBaseHolder> {
    private static final int TEXT = 0, AIDE = 1, FOCUS = 2, GIFT = 3, HEARTBEAT = 4, BURN = 5, TIP = 6, VIDEO = 7, VOICE = 8, DRESS = 9;
    private final List<TUIMessageBean> data = new ArrayList<>();
    private RecyclerView recyclerView;
    private OnItemLongClickListener onItemLongClickListener;

    public List<TUIMessageBean> getData() {
        return data;
    }

    public void onDataSourceChanged(List<TUIMessageBean> messages) {
        data.clear();
        data.addAll(messages);
        notifyDataSetChanged();
    }

    public void onScrollToEnd() {
        // Does nothing until onAttachedToRecyclerView has run or while the list is empty.
        if (recyclerView != null && !data.isEmpty()) recyclerView.scrollToPosition(data.size() - 1);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        TUIMessageBean msg = data.get(position);
        if (msg instanceof CustomAideMessageBean) return AIDE;
        if (msg instanceof CustomFocusMessageBean) return FOCUS;
        if (msg instanceof CustomGiftMessageBean) return GIFT;
        if (msg instanceof CustomHeartBeatMessageBean || msg instanceof CustomYuelaoTextMessageBean) return HEARTBEAT;
        if (msg instanceof CustomImageBurnMessageBean) return BURN;
        if (msg instanceof CustomTipMessageBean) return TIP;
        if (msg instanceof CustomVideoCallMessageBean) return VIDEO;
        if (msg instanceof CustomVoiceCallMessageBean) return VOICE;
        if (msg instanceof SendDressMessageBean) return DRESS;
        return TEXT;
    }

    @NonNull
    @Override
    public MessageBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        switch (viewType) {
            case AIDE: return new CustomAideMessageHolder(row);
            case FOCUS: return new CustomFocusMessageHolder(row);
            case GIFT: return new CustomGiftMessageHolder(row);
            case HEARTBEAT: return new CustomHeartBeatMessageHolder(row);
            case BURN: return new CustomImageBurnMessageHolder(row);
            case TIP: return new CustomTipMessageHolder(row);
            case VIDEO: return new CustomVideoCallMessageHolder(row);
            case VOICE: return new CustomVoiceCallMessageHolder(row);
            case DRESS: return new SendDressMessageHolder(row);
            default: return new MessageTextHolder(row);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MessageBaseHolder holder, int position) {
        holder.mAdapter = this;
        holder.setOnItemLongClickListener(onItemLongClickListener);
        holder.layoutViews(data.get(position), position);
    }
}
