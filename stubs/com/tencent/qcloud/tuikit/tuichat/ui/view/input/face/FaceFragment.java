// Stand-in for Tencent TUIChat's FaceFragment: a grid of the FaceManager emoji plus a delete key.
package com.tencent.qcloud.tuikit.tuichat.ui.view.input.face;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.component.face.Emoji;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.BaseInputFragment;

/**
 * Every key reads the one listener field at click time, so setListener works before or after the
 * view is built; onCustomFaceClick is never called here.
 */
public class FaceFragment extends BaseInputFragment {
    private OnEmojiClickListener listener;

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridLayout grid = new GridLayout(inflater.getContext());
        grid.setColumnCount(7);
        for (Emoji emoji : FaceManager.getEmojiList()) {
            grid.addView(key(grid, emoji.getText(), v -> {
                if (listener != null) listener.onEmojiClick(emoji);
            }));
        }
        grid.addView(key(grid, "\u232B", v -> {
            if (listener != null) listener.onEmojiDelete();
        }));
        return grid;
    }

    private static TextView key(ViewGroup parent, String text, View.OnClickListener onClick) {
        TextView key = new TextView(parent.getContext());
        key.setText(text);
        key.setTextSize(24);
        key.setGravity(Gravity.CENTER);
        key.setPadding(16, 16, 16, 16);
        key.setOnClickListener(onClick);
        return key;
    }

    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);

        void onCustomFaceClick(int groupIndex, Emoji emoji);
    }
}
