/*
 * Lets a room user enter a riddle answer and a hint and submit them for the room given by
 * setRoomId. On view creation it requests the room's current riddle and listens on two LiveBus
 * keys. A GUESS_DATA value fills or clears both fields and switches the button image, and a
 * GUESS_SUBMIT value hides the keyboard and dismisses the dialog. The answerReady flag is set by
 * the data observer and read at submit to pick the status that is sent. setRoomId must be called
 * before the view is created, because the first request reads roomId there.
 */
package com.lanlanex.ubchat.liveroom.ui.guess;

import android.app.Dialog;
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

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.chat.RoomRepository;
import com.lanlanex.ubchat.liveroom.data.model.GuessDataEntity;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;

public class GuessDialog extends NoLeakDialogFragment implements View.OnClickListener {

    /**
     * Created in onViewCreated and used for both the first fetch and the submit, so onClick relies
     * on the view having been created.
     */
    private RoomRepository guessRequester;
    private EditText answerEdit;
    private EditText hintEdit;
    private ImageView guessButton;
    /**
     * Stays 0 unless setRoomId is called, and both the fetch and the submit send whatever value is
     * held here.
     */
    private int roomId;

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * True only while the last GUESS_DATA value had both a non-empty hint and a non-empty answer.
     * It starts false, so a submit before any data arrives sends status 2.
     */
    boolean answerReady;

    /**
     * Sizes the window once it exists: full width, 400dp tall and pinned to the bottom with the
     * bottom animation. Zeroing the decor padding and clearing the background lets the layout
     * reach the screen edges and show its own backdrop.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window dialogWindow = getDialog().getWindow();
            View decorView = dialogWindow.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = ConvertUtils.dp2px(400f);
            dialogWindow.setAttributes(lp);

            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            dialogWindow.setWindowAnimations(BaseDialog.AnimStyle.BOTTOM);
            dialogWindow.setGravity(Gravity.BOTTOM);

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_live_room_guess, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        guessRequester = new RoomRepository();
        answerEdit = view.findViewById(R.id.guess_et_answer);
        hintEdit = view.findViewById(R.id.guess_et_hint);
        guessButton = view.findViewById(R.id.guess_button);
        guessButton.setOnClickListener(this);
        // Passes the same key that is observed just below, with the roomId set before showing.
        guessRequester.fetchGuessData(LiveEventKeys.GUESS_DATA, roomId);
        // Bound to this fragment's lifecycle, so the callbacks stop once the fragment is
        // destroyed.
        LiveBus.getInstance().getEvent(LiveEventKeys.GUESS_DATA, GuessDataEntity.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                GuessDataEntity guessDataEntity = (GuessDataEntity) obj;
                handleGuessData(guessDataEntity);
            }

            public void handleGuessData(GuessDataEntity guessDataEntity) {
                // Either part missing counts as no riddle, so the fields are cleared and the start
                // image is shown. For example, answer "x" with an empty hint still takes this
                // branch.
                if (TextUtils.isEmpty(guessDataEntity.getHint()) || TextUtils.isEmpty(guessDataEntity.getAnswer())) {
                    answerReady = false;
                    answerEdit.setText("");
                    hintEdit.setText("");
                    guessButton.setImageResource(R.mipmap.dialog_bg_guess_start);
                    return;
                }
                answerReady = true;
                answerEdit.setText(guessDataEntity.getAnswer());
                hintEdit.setText(guessDataEntity.getHint());
                guessButton.setImageResource(R.mipmap.dialog_bg_guess_end);
            }
        });

        // The posted Integer is never inspected, so any value closes the dialog whatever the
        // result.
        LiveBus.getInstance().getEvent(LiveEventKeys.GUESS_SUBMIT, Integer.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                Integer resultCo = (Integer) obj;
                handleDismiss(resultCo);
            }

            public void handleDismiss(Integer resultCo) {
                // Hides the keyboard before dismissing, so it does not stay up over the room after
                // the dialog is gone.
                KeyboardUtils.hideSoftInput(getView());
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Checks the answer first and then the hint. The first empty one shows its toast ("please
        // enter the question" or "please enter the hint") and returns without sending a request.
        if (v.getId() == R.id.guess_button) {
            String answer = answerEdit.getText().toString();
            if (TextUtils.isEmpty(answer)) {
                ToastHelper.showText("请输入题目");
                return;
            }
            String hint = hintEdit.getText().toString();
            if (TextUtils.isEmpty(hint)) {
                ToastHelper.showText("请输入提示");
                return;
            }
            // Sends status 0 when a riddle was loaded and 2 otherwise, and passes the key whose
            // observer above dismisses this dialog.
            guessRequester.setGuessRiddleStatus(LiveEventKeys.GUESS_SUBMIT, answerReady ? 0 : 2, roomId, hint, answer);
        }
    }
}
