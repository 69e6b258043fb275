/*
 * Shows a bottom-anchored dialog where a hint and an answer are set for a guessing round in a
 * room. When the view is created it asks the repository for the room's current guess data, and an
 * observer on the data key then fills both fields, sets the button image and sets the answered
 * flag. A button click checks that both fields are non-empty and submits them along with a code
 * chosen from the answered flag. An observer on the submit key closes the dialog. setRoomId must
 * run before the view is created, because the load and every submit read roomId.
 */
package com.lanlanex.ubchat.ybliveroom.ui.guess;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.NoLeakDialogFragment;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ah;
import com.blankj.utilcode.util.u;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.repository.GuessRepository;
import com.lanlanex.ubchat.ybliveroom.data.model.GuessDataEntity;
import com.lanlanex.ubchat.ybliveroom.util.LiveBusKeys;

/**
 * 猜词 dialog
 */

public class GuessDialog extends NoLeakDialogFragment implements View.OnClickListener {
    private GuessRepository repository;
    private EditText answerEdit, hintEdit;
    private ImageView guessButton;//确认丨结束按钮

    /**
     * True only while the last data received had both a hint and an answer; it decides the code
     * sent on submit.
     */
    boolean answered;

    /**
     * Stays 0 unless setRoomId is called before onViewCreated, where the initial load reads it.
     */
    private int roomId;

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    @Override

    public void onStart() {
        super.onStart();
        // getDialog can return null when the fragment is not shown as a dialog, so window setup is
        // skipped then.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        // Clearing the decor padding lets the MATCH_PARENT width reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = u.a(400.0f);
        window.setAttributes(attributes);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(BaseDialog.DialogStyle.BOTTOM);
        window.setGravity(Gravity.BOTTOM);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_live_room_guess, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        repository = new GuessRepository();
        answerEdit = view.findViewById(R.id.guess_et_answer);
        hintEdit = view.findViewById(R.id.guess_et_hint);
        guessButton = view.findViewById(R.id.guess_button);
        guessButton.setOnClickListener(this);
        // The result is not returned here; it comes back on the GUESS_DATA bus key, which the
        // observer below listens to.
        repository.loadGuessData(LiveBusKeys.GUESS_DATA, roomId);
        LiveBus.get().subscribe(LiveBusKeys.GUESS_DATA, GuessDataEntity.class).observe(this, new Observer<GuessDataEntity>() {
            @Override
            public void onChanged(GuessDataEntity guessDataEntity) {
                // If either the hint or the answer is empty, the room counts as having no round:
                // both fields are cleared and the start image is shown.
                if (TextUtils.isEmpty(guessDataEntity.getHint()) || TextUtils.isEmpty(guessDataEntity.getAnswer())) {
                    answered = false;
                    answerEdit.setText("");
                    hintEdit.setText("");
                    guessButton.setImageResource(R.mipmap.dialog_bg_guess_start);
                } else {
                    answered = true;
                    answerEdit.setText(guessDataEntity.getAnswer());
                    hintEdit.setText(guessDataEntity.getHint());
                    guessButton.setImageResource(R.mipmap.dialog_bg_guess_end);
                }
            }
        });
        LiveBus.get().subscribe(LiveBusKeys.GUESS_SUBMIT, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                ah.b(GuessDialog.this.getView());
                // The dialog may already be gone when the submit event arrives, so it is checked
                // before dismissing.
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.guess_button) {
            if (TextUtils.isEmpty(answerEdit.getText().toString())) {
                ToastUtils.show("请输入题目");
                return;
            }
            if (TextUtils.isEmpty(hintEdit.getText().toString())) {
                ToastUtils.show("请输入提示");
                return;
            }
            // For example, after data arrived with both fields filled, answered is true and 0 is
            // sent; otherwise 2 is sent. The text is read from the fields at click time, so edits
            // made after loading are submitted. Closing the dialog waits for the GUESS_SUBMIT
            // event rather than happening here.
            repository.submitGuess(LiveBusKeys.GUESS_SUBMIT, answered ? 0 : 2, roomId, hintEdit.getText().toString(), answerEdit.getText().toString());
        }
    }

}
