/*
 * Builds its views in code and fills them from the IM SDK's conversation list, which
 * loadConversations reloads on creation, on resume and on every conversation topic. Each load
 * rebuilds rows, keeps earlier ConversBean data by peer uid, and asks the view model for any peer
 * profile not yet requested and for server info on the whole page. The answers come back on
 * LiveBus keys held by the view model and are merged into rows and users before the adapter
 * redraws. Read-all and clear-all loop the SDK over the current rows and then reload.
 */
package com.lanlanex.ubchat.msg.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.ConversBean;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.msg.data.MsgKeys;
import com.lanlanex.ubchat.msg.data.model.ConversListEntity;
import com.lanlanex.ubchat.msg.dialog.SocialItemDialog;
import com.lanlanex.ubchat.msg.third.config.TxImUikitWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The conversation list of the message tab: the IM conversations of the logged-in user, newest
 * first, each with the peer's name, the last message and its unread count. A tap opens the chat,
 * a long press the pin/delete sheet. The tab's "read all" and "clear all" menu items act here.
 */
public class SocialFragment extends AbsLifecycleFragment<SocialViewModel> {

    /**
     * Rows in the SDK's order, rebuilt on every load; the adapter reads this list directly.
     */
    private final List<ConversListEntity> rows = new ArrayList<>();
    /** Peer uid -> profile, filled by loadUserInfo. */
    private final Map<String, UserEntity> users = new HashMap<>();
    /**
     * The adapter is an inner class, so it reads rows, users and nameOf of this fragment.
     */
    private final ConversationAdapter adapter = new ConversationAdapter();
    /**
     * Null until onCreateView runs, which is why loadConversations checks it.
     */
    private TextView emptyView;

    @Override
    public int getLayoutResId() {
        // Returns 0 because the view is built in code by onCreateView instead.
        return 0;
    }

    /** The hosting page (message tab or dialog) owns the status bar. */
    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list is built in code: a RecyclerView with an empty-state text above it.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        emptyView = new TextView(inflater.getContext());
        // The empty text starts visible and is hidden only after a successful load finds rows.
        emptyView.setText("暂无消息");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(0, dp(40), 0, dp(40));
        root.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        // Height 0 with weight 1 gives the list all the space below the empty text.
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // With onResume this can load twice at start; each load rebuilds rows from scratch, so a
        // repeat only redraws.
        loadConversations();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Every conversation change reloads the whole first page instead of patching single rows.
        LiveBus.getInstance().getEvent(MsgKeys.conversationChanged, List.class).observe(this, list -> loadConversations());
        // SocialItemDialog posts a delete on the channel map (postValue).
        LiveBus.getInstance().getLiveData(EventTopics.CONVERSATION_CHANGED, Object.class).observe(this, o -> loadConversations());
        LiveBus.getInstance().getEvent(EventTopics.readAllMessages, Integer.class).observe(this, i -> readAll());
        LiveBus.getInstance().getEvent(EventTopics.clearAllMessages, Integer.class).observe(this, i -> clearAll());
        // The view model's answers arrive on topics named by its request ids, so only these two
        // observers receive them.
        LiveBus.getInstance().getEvent(mViewModel.conversationRequestId, Map.class).observe(this, this::onConversBeans);
        LiveBus.getInstance().getEvent(mViewModel.userInfoRequestId, UserEntity.class).observe(this, this::onUserInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on return, so unread counts changed in an opened chat show up.
        loadConversations();
    }

    private void loadConversations() {
        // Requests one page of up to 100 conversations from position 0; no next page is requested.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                // Keeps the server info of the old rows by peer uid, so a reload does not blank
                // it; a peer seen for the first time has a null bean until onConversBeans fills
                // it.
                Map<String, ConversBean> beans = new HashMap<>();
                for (ConversListEntity row : rows) {
                    beans.put(row.getConversation().getUserID(), row.getBean());
                }
                rows.clear();
                List<V2TIMConversation> list = result.getConversationList();
                for (V2TIMConversation conversation : list) {
                    ConversListEntity row = new ConversListEntity();
                    row.setConversation(conversation);
                    row.setBean(beans.get(conversation.getUserID()));
                    rows.add(row);
                    // A null placeholder marks the profile as requested, so each peer is asked for
                    // once per fragment even if loads repeat before the answer; until it arrives
                    // nameOf shows the uid.
                    if (!users.containsKey(conversation.getUserID())) {
                        users.put(conversation.getUserID(), null);
                        mViewModel.loadUserInfo(conversation.getUserID());
                    }
                }
                if (emptyView != null) {
                    emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                }
                adapter.notifyDataSetChanged();
                // An empty page sends no request to the view model.
                if (!list.isEmpty()) {
                    mViewModel.loadConversationInfo(list);
                }
                // The unread badges are refreshed after every successful load.
                TxImUikitWrapper.getInstance().refreshTotalUnread();
            }

            // On error the rows and the empty text stay as they were.
            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * Entries are matched by peer uid; only values that are ConversBean are applied, and rows with
     * no entry keep their bean. For example, {"u1": bean} updates only the row for u1.
     */
    private void onConversBeans(Map map) {
        if (map == null) {
            return;
        }
        for (ConversListEntity row : rows) {
            Object bean = map.get(row.getConversation().getUserID());
            if (bean instanceof ConversBean) {
                row.setBean((ConversBean) bean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the null placeholder for that uid; a profile without a uid is ignored.
     */
    private void onUserInfo(UserEntity user) {
        if (user == null || TextUtils.isEmpty(user.getUid())) {
            return;
        }
        users.put(user.getUid(), user);
        adapter.notifyDataSetChanged();
    }

    private void readAll() {
        for (ConversListEntity row : new ArrayList<>(rows)) {
            // The read calls run asynchronously with no callback, so the reload below can still
            // show old counts; a later conversation change reloads again through the
            // conversationChanged observer.
            V2TIMManager.getMessageManager().markC2CMessageAsRead(row.getConversation().getUserID(), null);
        }
        loadConversations();
    }

    private void clearAll() {
        for (ConversListEntity row : new ArrayList<>(rows)) {
            // The cast picks the deleteConversation overload that takes a V2TIMCallback, since a
            // bare null would not choose between overloads.
            V2TIMManager.getConversationManager().deleteConversation(row.getConversation().getConversationID(), (V2TIMCallback) null);
        }
        loadConversations();
    }

    /**
     * Falls back to the peer uid while the profile is missing or still a placeholder, or when its
     * nickname is empty.
     */
    private String nameOf(V2TIMConversation conversation) {
        UserEntity user = users.get(conversation.getUserID());
        return user != null && !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : conversation.getUserID();
    }

    /**
     * A draft wins over the last message, even when there is none: draft "hi" gives "[草稿]hi".
     * Without a draft or a message the preview is empty.
     */
    private static String preview(V2TIMConversation conversation) {
        V2TIMMessage message = conversation.getLastMessage();
        if (!TextUtils.isEmpty(conversation.getDraftText())) {
            return "[草稿]" + conversation.getDraftText();
        }
        if (message == null) {
            return "";
        }
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return message.getTextElem().getText();
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return "[图片]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return "[语音]";
            // Any other element type shows the custom element's description when it has one,
            // otherwise "[消息]".
            default:
                String description = message.getCustomElem() != null ? message.getCustomElem().getDescription() : null;
                return TextUtils.isEmpty(description) ? "[消息]" : description;
        }
    }

    private int dp(int value) {
        // The cast truncates: 6 dp at density 2.625 is 15.75, giving 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class ConversationAdapter extends RecyclerView.Adapter<RowHolder> {
        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            ConversListEntity row = rows.get(position);
            V2TIMConversation conversation = row.getConversation();
            // The pin state is shown as a text suffix on the name.
            holder.name.setText(nameOf(conversation) + (conversation.isPinned() ? " [置顶]" : ""));
            holder.message.setText(preview(conversation));
            int unread = conversation.getUnreadCount();
            // Counts above 99 are capped: 120 shows "99+"; a count of 0 hides the badge.
            holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            // Listeners are set on every bind and capture this row's conversation; the name is
            // read at tap time, so a profile that arrived later is used.
            holder.itemView.setOnClickListener(v -> CcProxy.startImChat(conversation.getUserID(), nameOf(conversation)));
            holder.itemView.setOnLongClickListener(v -> {
                new SocialItemDialog(v.getContext(), conversation).show();
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    /**
     * An inner class so the constructor can use the fragment's dp().
     */
    private class RowHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView message;
        final TextView unread;

        RowHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            // The row is built without a parent, so it gets list params here to span the full
            // width.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), dp(12), dp(16), dp(12));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            name = new TextView(context);
            name.setTextColor(Color.BLACK);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            message = new TextView(context);
            message.setSingleLine(true);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            texts.addView(name);
            texts.addView(message);
            // Width 0 with weight 1 lets the texts take what the unread badge, at the right end,
            // leaves.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            unread = new TextView(context);
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(Color.RED);
            unread.setPadding(dp(6), 0, dp(6), 0);
            row.addView(unread);
        }
    }
}
