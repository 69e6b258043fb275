/*
 * Shows SocialFragment as a child fragment inside a dialog pinned to the bottom of the screen.
 * onCreateView supplies a plain white FrameLayout as the container, onViewCreated puts the list
 * into it once, and onStart sizes the dialog window after the dialog exists.
 */
package com.lanlanex.ubchat.msg.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.NoLeakDialogFragment;

import com.lanlanex.ubchat.msg.ui.SocialFragment;

/**
 * The conversation list (SocialFragment) in a bottom dialog, for screens such as the live room
 * that show the messages over their own content.
 */
public class ConversationDialog extends NoLeakDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        // The container takes android.R.id.content as its id, and onViewCreated uses view.getId()
        // as the replace target, so the list lands in this layout.
        content.setId(android.R.id.content);
        content.setBackgroundColor(0xFFFFFFFF);
        return content;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child fragment manager already holds the tagged list, so this check
        // stops a second copy being added; commitAllowingStateLoss lets the commit go through even
        // after state was saved.
        if (getChildFragmentManager().findFragmentByTag("conversation_list") == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(view.getId(), new SocialFragment(), "conversation_list")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings wait for onStart, when the dialog exists. The height is integer math: a
        // 2340 px tall screen gives 2340 * 2 / 3 = 1560 px, at full width.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels * 2 / 3);
        }
    }
}
