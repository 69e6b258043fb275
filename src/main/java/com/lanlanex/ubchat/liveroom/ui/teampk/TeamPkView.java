/*
 * A red-versus-blue PK bar built on a SeekBar that cannot be dragged. The bar's progress is red's
 * share of the total score, with score texts on each side and win/lose images once a result
 * exists. bindData is the entry point: it picks the live or finished layout from gameStatus,
 * writes the score strings, then calls updateProgress. updateProgress clamps the bar position and
 * calls showResult. For pkResult 1 or 2, showResult swaps in the result layout, narrows the bar
 * and sets the images. The punishment topic is set separately.
 */
package com.lanlanex.ubchat.liveroom.ui.teampk;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.chat.GrabHatInfoBodyEntity;

public class TeamPkView extends ConstraintLayout {

    public TeamPkView(Context context) {
        this(context, null);
    }

    public TeamPkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeamPkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        initViews();
    }

    private ImageView leftResultImage;
    private TextView leftResultText;
    private TextView leftNumText;
    private TextView rightNumText;
    private TextView rightResultText;
    private ImageView rightResultImage;
    private TextView punishText;
    private SeekBar progressBar;

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_live_room_team_pk, this);
        punishText = findViewById(R.id.tv_punish_topic);
        progressBar = findViewById(R.id.pKSeekBar);
        leftResultImage = (ImageView) findViewById(R.id.iv_pk_result_left);
        rightResultImage = (ImageView) findViewById(R.id.iv_pk_result_right);
        leftResultText = (TextView) findViewById(R.id.tv_left_num_result);
        leftNumText = (TextView) findViewById(R.id.tv_left_num);
        rightNumText = (TextView) findViewById(R.id.tv_right_num);
        rightResultText = (TextView) findViewById(R.id.tv_right_num_result);

        // 50 is the even starting point. Zero padding removes the SeekBar's default inset so the
        // track spans the view.
        progressBar.setProgress(50);
        progressBar.setPadding(0, 0, 0, 0);
        progressBar.setOnTouchListener((v, event) -> consumeTouch(v,event));
    }



    public void setPunishTopic(String topic) {
        // The topic is shown after a fixed label prefix.
        punishText.setText("本次惩罚:" + topic);
    }


    // 拦截进度条的触摸，禁止用户拖动
    private static boolean consumeTouch(View view, MotionEvent motionEvent) {
        return true;
    }
    public void bindData(GrabHatInfoBodyEntity data, int state) {
        if (data == null) {
            return;
        }


        // gameStatus 3 switches to the result texts and images unless the caller's state is 3, in
        // which case visibility is left as it was. Any other status restores the live score
        // numbers and hides the result images.
        if (data.getGameStatus() == 3) {
            // 显示结果图
            if (state != 3) {
                rightResultText.setVisibility(View.VISIBLE);
                leftResultText.setVisibility(View.VISIBLE);
                leftNumText.setVisibility(View.GONE);
                rightNumText.setVisibility(View.GONE);
                leftResultImage.setVisibility(View.VISIBLE);
                rightResultImage.setVisibility(View.VISIBLE);
            }
        } else {
            rightResultText.setVisibility(View.GONE);
            leftResultText.setVisibility(View.GONE);
            leftNumText.setVisibility(View.VISIBLE);
            rightNumText.setVisibility(View.VISIBLE);
            leftResultImage.setVisibility(View.INVISIBLE);
            rightResultImage.setVisibility(View.INVISIBLE);

        }
        // The bar is driven by the integer scores, while the texts come from the string fields; an
        // empty string shows "0".
        int pkResult = data.getPkResult();
        int score1 = data.getRedScore();
        int score2 = data.getBlueScore();
        //赋值分数
        if(leftNumText != null){
            if (!TextUtils.isEmpty(data.getRedScore_new())) {
                leftNumText.setText(data.getRedScore_new());
            } else {
                leftNumText.setText("0");
            }
        }

        if(leftResultText != null){
            if (!TextUtils.isEmpty(data.getRedScore_new())) {
                leftResultText.setText(data.getRedScore_new());
            } else {
                leftResultText.setText("0");
            }
        }

        if(rightNumText != null){
            if (!TextUtils.isEmpty(data.getBlueScore_new())) {
                rightNumText.setText(data.getBlueScore_new());
            } else {
                rightNumText.setText("0");
            }
        }

        if(rightResultText != null){
            if (!TextUtils.isEmpty(data.getBlueScore_new())) {
                rightResultText.setText(data.getBlueScore_new());
            } else {
                rightResultText.setText("0");
            }
        }
        updateProgress(pkResult, score1, score2);
    }

    private void updateProgress(int pkResult, int score1, int score2) {
        if (progressBar == null) {

            return;
        }
        int progress = 50;
        // Equal scores, including both 0, give 50; a zero blue score gives 85 and a zero red score
        // gives 15. Otherwise red's percentage is truncated and kept within 15 to 85, so neither
        // side's segment disappears. For example, red 1 and blue 2 give 33. Red 95 and blue 5 give
        // 95, clamped to 85. Red 10 and blue 90 give 10, raised to 15.
        if (score1 == score2) {
            progress = 50;
        } else if (score2 == 0) {
            progress = 100 - 15;
        } else if (score1 == 0) {
            progress = 15;
        } else {
            int tx = (int) (score1 * 1.0 / (score2 + score1) * 100);
            if (tx > 15 && tx < 100 - 15) {
                progress = tx;
            } else if (tx <= 15) {
                progress = 15;
            } else if (tx >= 85) {
                progress = 100 - 15;
            }
        }
        progressBar.setProgress(progress);
        // This runs after setProgress so that resetProgressLayout narrows the value just set.
        showResult(pkResult);

    }

    /**
     * Result 1 shows the left (red) side as winner and 2 the right (blue) side. Either one forces
     * the result layout whatever gameStatus was; other values change nothing.
     */
    public void showResult(int pkResult) {
        if (pkResult == 1) {
            resetProgressLayout();
            leftResultImage.setImageResource(R.mipmap.icon_team_pk_win);
            rightResultImage.setImageResource(R.mipmap.icon_team_pk_lose);
        } else if (pkResult == 2) {
            resetProgressLayout();
            leftResultImage.setImageResource(R.mipmap.icon_team_pk_lose);
            rightResultImage.setImageResource(R.mipmap.icon_team_pk_win);
        }
    }

    /**
     * Narrows the bar to 20 to 80 once a result is shown. For example, 85 becomes 80, 15 becomes
     * 20 and 50 stays 50.
     */
    private void resetProgressLayout() {
        rightResultText.setVisibility(View.VISIBLE);
        leftResultText.setVisibility(View.VISIBLE);
        leftNumText.setVisibility(View.GONE);
        rightNumText.setVisibility(View.GONE);
        leftResultImage.setVisibility(View.VISIBLE);
        rightResultImage.setVisibility(View.VISIBLE);
        if (progressBar != null) {
            int progress = progressBar.getProgress();
            if (progress <= 20) {
                progress = 20;
            } else if (progress >= 80) {
                progress = 80;
            }
            progressBar.setProgress(progress);
        }
    }
}
