// Stand-in for Tencent TUIChat's BaseInputFragment: base of the panels shown under the chat input, with the chat
// view they belong to.
package com.tencent.qcloud.tuikit.tuichat.ui.view.input;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

public class BaseInputFragment extends Fragment {
    private ChatView chatLayout;

    public BaseInputFragment setChatLayout(ChatView chatLayout) {
        this.chatLayout = chatLayout;
        return this;
    }

    /** A panel shown outside a chat (e.g. a post's voice note) gets a detached chat view of its own. */
    public ChatView getChatLayout() {
        if (chatLayout == null) chatLayout = new ChatView(requireContext());
        return chatLayout;
    }
}
