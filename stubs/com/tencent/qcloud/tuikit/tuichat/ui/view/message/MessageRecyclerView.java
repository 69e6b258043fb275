// Stand-in for Tencent TUIChat's MessageRecyclerView: the message list with the long-press menu
// (copy a text, revoke an own message, report another user's message).
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemLongClickListener;

/**
 * showItemPopMenu builds a new menu on every press: copy for text messages, then, if a listener is
 * set and the bean carries a V2TIMMessage, revoke for the user's own messages or report for
 * others'. setOnItemClickListener does nothing unless the adapter is a MessageAdapter, and it
 * rebinds all rows so existing holders get the listener.
 */
public class MessageRecyclerView extends RecyclerView {
    private OnPopActionClickListener popActionClickListener;

    public MessageRecyclerView(Context context) {
        this(context, null);
    }

    public MessageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setOnItemClickListener(OnItemLongClickListener listener) {
        if (getAdapter() instanceof MessageAdapter) {
            ((MessageAdapter) getAdapter()).setOnItemLongClickListener(listener);
            getAdapter().notifyDataSetChanged();
        }
    }

    public void setPopActionClickListener(OnPopActionClickListener popActionClickListener) {
        this.popActionClickListener = popActionClickListener;
    }

    public void showItemPopMenu(int position, TUIMessageBean messageInfo, View view) {
        PopupMenu menu = new PopupMenu(getContext(), view);
        if (messageInfo instanceof TextMessageBean) {
            menu.getMenu().add("复制").setOnMenuItemClickListener(item -> {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", ((TextMessageBean) messageInfo).getText()));
                return true;
            });
        }
        if (popActionClickListener != null && messageInfo.getV2TIMMessage() != null) {
            if (messageInfo.isSelf()) {
                menu.getMenu().add("撤回").setOnMenuItemClickListener(item -> {
                    popActionClickListener.onRevokeMessageClick(position, messageInfo);
                    return true;
                });
            } else {
                menu.getMenu().add("举报").setOnMenuItemClickListener(item -> {
                    popActionClickListener.onReportMessageClick(position, messageInfo);
                    return true;
                });
            }
        }
        menu.show();
    }

    public interface OnPopActionClickListener {
        void onRevokeMessageClick(int position, TUIMessageBean messageInfo);

        void onReportMessageClick(int position, TUIMessageBean messageInfo);
    }
}
