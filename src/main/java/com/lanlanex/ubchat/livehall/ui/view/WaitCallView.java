/*
 * A waiting-call panel shows the number of waiting users and a circular avatar that spins around
 * its Y axis. Each full turn swaps in a random user's picture. setData supplies the list.
 * resumeRotation and pauseRotation drive the endless animator, and detaching from the window
 * cancels it.
 */
package com.lanlanex.ubchat.livehall.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.livehall.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Random;

public class WaitCallView extends FrameLayout {

    private CircleImageView avatarView;
    private TextView descView;
    private List<UserEntity> users;
    private ObjectAnimator rotateAnimator;

    public WaitCallView(Context context) {
        super(context);
        initViews();
    }

    public WaitCallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WaitCallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public WaitCallView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_wait_call, this, true);
        avatarView = findViewById(R.id.iv_head);
        descView = findViewById(R.id.tv_desc);
        // A 0 to 360 degree turn lasting 3000 ms, repeated forever; onAnimationRepeat fires once
        // per completed turn.
        rotateAnimator = ObjectAnimator.ofFloat(avatarView, "rotationY", 0, 360);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setDuration(3000);
        rotateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Show another waiting user's avatar on every turn
                if (users == null) return;
                // The null check above covers turns that finish before setData has been called.
                showRandomAvatar();
            }
        });
    }

    /**
     * Keeps the list reference, shows its size as the text, and loads an avatar at once instead of
     * waiting for the first turn to end; the list must be non-null.
     */
    public void setData(List<UserEntity> waitCallUsers) {
        users = waitCallUsers;
        descView.setText("" + users.size() + "");
        showRandomAvatar();
    }

    /**
     * An empty list leaves the current picture. Otherwise the index is uniform in 0 to size-1
     * (0..2 for three users), so the same user can appear twice in a row.
     */
    private void showRandomAvatar() {
        if (users.isEmpty()) return;
        Random random = new Random();
        int index = random.nextInt(users.size());
        UserEntity userEntity = users.get(index);
        ImageLoader.getInstance().loadImage(getContext(), userEntity.getHeadimage(), avatarView);
    }

    public void pauseRotation() {
        rotateAnimator.pause();
    }

    /**
     * start() is needed only the first time or after a cancel, because isStarted is then false.
     * resume() clears a pause set by pauseRotation.
     */
    public void resumeRotation() {
        if (!rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
        rotateAnimator.resume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clearAnimation only affects view animations; cancelling the ObjectAnimator is what stops
        // the endless rotation once the view leaves the window.
        avatarView.clearAnimation();
        rotateAnimator.cancel();
    }
}
