/*
 * Builds a dialog whose whole view is made in code: a row of two equal-width text tabs above a
 * frame container, with a child fragment swapped into that container. onCreateView wires each tab
 * to showPage with a new page fragment for roomId(), and onViewCreated shows the first page once
 * the view exists. Both tabs and the initial page go through the same replace into the one
 * container, so only one page is attached at a time.
 */
package com.lanlanex.ubchat.liveroom.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.liveroom.ui.RedEnvelopeRocording2Fragment;
import com.lanlanex.ubchat.liveroom.ui.RedEnvelopeRocordingFragment;

/**
 * 红包记录：“收到的”与“发出的”两页，均为当前房间的记录。
 */
public class RedEnvelopeRecordingDialog2 extends DialogFragment {

    /**
     * Generated once per process and shared by every instance of the dialog. The child fragment
     * manager looks this id up in the dialog's own view, so replace() lands in the frame made in
     * onCreateView.
     */
    private static final int CONTAINER_ID = View.generateViewId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(getContext());
        TextView sent = tab("发出的");
        TextView received = tab("收到的");
        // Width 0 with weight 1 for both tabs splits the row evenly between them.
        tabs.addView(sent, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tabs.addView(received, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(tabs);
        FrameLayout content = new FrameLayout(getContext());
        content.setId(CONTAINER_ID);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Each tap builds a new fragment rather than reusing the one already shown, so the page's
        // list loads again on every switch.
        sent.setOnClickListener(v -> showPage(RedEnvelopeRocordingFragment.newInstance(roomId())));
        received.setOnClickListener(v -> showPage(RedEnvelopeRocording2Fragment.newInstance(roomId())));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The 发出的 page is shown by default. It runs here because the container has to be part of
        // the dialog's view before the transaction can place a fragment in it.
        showPage(RedEnvelopeRocordingFragment.newInstance(roomId()));
    }

    private TextView tab(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        // Padding values are raw pixels, not dp.
        tv.setPadding(24, 24, 24, 24);
        return tv;
    }

    private void showPage(Fragment fragment) {
        // replace drops whatever page was in the container. commitAllowingStateLoss lets a tap
        // that comes after the state is saved still switch pages, but that switch is not kept
        // across a restore.
        getChildFragmentManager().beginTransaction().replace(CONTAINER_ID, fragment).commitAllowingStateLoss();
    }

    private int roomId() {
        return AppMemContext.musicVolume;     // the room the user is in
    }
}
