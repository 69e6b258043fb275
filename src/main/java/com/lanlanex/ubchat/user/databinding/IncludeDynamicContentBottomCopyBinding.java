/*
 * Holds typed references to the views of the include_dynamic_content_bottom_copy layout, so
 * callers can use them without repeated lookups. Both inflate overloads load the layout and pass
 * the root to bind. bind finds each required child by ID under that root and hands them all to the
 * private constructor. bind can also be called directly on a view that was inflated elsewhere. The
 * root must be a ConstraintLayout and every listed child must be present, or bind throws before a
 * binding is built. All fields are final and set once, so a binding stays tied to the one view
 * tree it came from.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.widget.AutoSoftImgView;
import com.lanlanex.ubchat.user.widget.MyExpandableTextView;
import com.lanlanex.ubchat.user.widget.autoflow.AutoFlowLayout;

public final class IncludeDynamicContentBottomCopyBinding implements ViewBinding {
    /**
     * Root of the bound layout. It is kept private, so callers reach it only through getRoot from
     * the ViewBinding interface.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AutoSoftImgView asiv;

    /**
     * Not a separate child view. bind fills it with the root itself, so this field and getRoot
     * return the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final ConstraintLayout clVoice;

    @NonNull
    public final AutoFlowLayout dynamicTopicFly;

    @NonNull
    public final LinearLayout flFunc;

    @NonNull
    public final ImageView ivAnim;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivPraise;

    @NonNull
    public final LinearLayout llComment;

    @NonNull
    public final LinearLayout llLike;

    @NonNull
    public final LinearLayout llLoca;

    @NonNull
    public final ImageView loadingImg;

    @NonNull
    public final FrameLayout playControl;

    @NonNull
    public final TextView tvCommCount;

    @NonNull
    public final MyExpandableTextView tvContent;

    @NonNull
    public final TextView tvLikeCount;

    @NonNull
    public final TextView tvLoca;

    @NonNull
    public final TextView tvPoint;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvVoiceTime;

    /**
     * Only reached from bind after every lookup has succeeded, so it stores each argument as given
     * and does no checks of its own.
     */
    private IncludeDynamicContentBottomCopyBinding(@NonNull ConstraintLayout rootView,
            @NonNull AutoSoftImgView asiv, @NonNull ConstraintLayout rootContainer,
            @NonNull ConstraintLayout clVoice, @NonNull AutoFlowLayout dynamicTopicFly,
            @NonNull LinearLayout flFunc, @NonNull ImageView ivAnim, @NonNull ImageView ivPlay,
            @NonNull ImageView ivPraise, @NonNull LinearLayout llComment,
            @NonNull LinearLayout llLike, @NonNull LinearLayout llLoca,
            @NonNull ImageView loadingImg, @NonNull FrameLayout playControl,
            @NonNull TextView tvCommCount, @NonNull MyExpandableTextView tvContent,
            @NonNull TextView tvLikeCount, @NonNull TextView tvLoca, @NonNull TextView tvPoint,
            @NonNull TextView tvTime, @NonNull TextView tvVoiceTime) {
        this.rootView = rootView;
        this.asiv = asiv;
        this.rootContainer = rootContainer;
        this.clVoice = clVoice;
        this.dynamicTopicFly = dynamicTopicFly;
        this.flFunc = flFunc;
        this.ivAnim = ivAnim;
        this.ivPlay = ivPlay;
        this.ivPraise = ivPraise;
        this.llComment = llComment;
        this.llLike = llLike;
        this.llLoca = llLoca;
        this.loadingImg = loadingImg;
        this.playControl = playControl;
        this.tvCommCount = tvCommCount;
        this.tvContent = tvContent;
        this.tvLikeCount = tvLikeCount;
        this.tvLoca = tvLoca;
        this.tvPoint = tvPoint;
        this.tvTime = tvTime;
        this.tvVoiceTime = tvVoiceTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is supplied, so the root's layout_ attributes cannot become layout params until
     * the caller adds the view to a parent.
     */
    @NonNull
    public static IncludeDynamicContentBottomCopyBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeDynamicContentBottomCopyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and then calling addView lets the parent shape the layout params during
        // inflation while the inflated root, not the parent, is still returned. When
        // attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.include_dynamic_content_bottom_copy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the children in a fixed order and stops at the first one missing. The error names
     * only that ID, so a layout with several missing views reports them one at a time.
     */
    @NonNull
    public static IncludeDynamicContentBottomCopyBinding bind(@NonNull View rootView) {
        // Records the ID being looked up, so that after a break it still names the view that
        // failed.
        int id;
        // Labelled block: any break skips the return and falls through to the throw below. The
        // constructor therefore runs only when every lookup has succeeded.
        missingId: {
            id = R.id.asiv;
            // findViewById searches the root and all its descendants and returns the first match.
            // If an ID repeats inside nested layouts, the view that comes first in traversal is
            // the one bound.
            AutoSoftImgView asiv = rootView.findViewById(id);
            if (asiv == null) {
                break missingId;
            }

            // The root is cast rather than looked up. A layout whose root is not a
            // ConstraintLayout fails here with ClassCastException, not with the missing-view
            // message.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            id = R.id.cl_voice;
            ConstraintLayout clVoice = rootView.findViewById(id);
            if (clVoice == null) {
                break missingId;
            }

            id = R.id.dynamic_topic_fly;
            AutoFlowLayout dynamicTopicFly = rootView.findViewById(id);
            if (dynamicTopicFly == null) {
                break missingId;
            }

            id = R.id.fl_func;
            LinearLayout flFunc = rootView.findViewById(id);
            if (flFunc == null) {
                break missingId;
            }

            id = R.id.iv_anim;
            ImageView ivAnim = rootView.findViewById(id);
            if (ivAnim == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_praise;
            ImageView ivPraise = rootView.findViewById(id);
            if (ivPraise == null) {
                break missingId;
            }

            id = R.id.ll_comment;
            LinearLayout llComment = rootView.findViewById(id);
            if (llComment == null) {
                break missingId;
            }

            id = R.id.ll_like;
            LinearLayout llLike = rootView.findViewById(id);
            if (llLike == null) {
                break missingId;
            }

            id = R.id.ll_loca;
            LinearLayout llLoca = rootView.findViewById(id);
            if (llLoca == null) {
                break missingId;
            }

            id = R.id.loadingImg;
            ImageView loadingImg = rootView.findViewById(id);
            if (loadingImg == null) {
                break missingId;
            }

            id = R.id.playControl;
            FrameLayout playControl = rootView.findViewById(id);
            if (playControl == null) {
                break missingId;
            }

            id = R.id.tv_comm_count;
            TextView tvCommCount = rootView.findViewById(id);
            if (tvCommCount == null) {
                break missingId;
            }

            id = R.id.tv_content;
            MyExpandableTextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_like_count;
            TextView tvLikeCount = rootView.findViewById(id);
            if (tvLikeCount == null) {
                break missingId;
            }

            id = R.id.tv_loca;
            TextView tvLoca = rootView.findViewById(id);
            if (tvLoca == null) {
                break missingId;
            }

            id = R.id.tv_point;
            TextView tvPoint = rootView.findViewById(id);
            if (tvPoint == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_voice_time;
            TextView tvVoiceTime = rootView.findViewById(id);
            if (tvVoiceTime == null) {
                break missingId;
            }

            // The root is cast a second time for the private rootView field, which gives the same
            // object as rootContainer.
            return new IncludeDynamicContentBottomCopyBinding((ConstraintLayout) rootView, asiv,
                    rootContainer, clVoice, dynamicTopicFly, flFunc, ivAnim, ivPlay, ivPraise,
                    llComment, llLike, llLoca, loadingImg, playControl, tvCommCount, tvContent,
                    tvLikeCount, tvLoca, tvPoint, tvTime, tvVoiceTime);
        }
        // getResourceName turns the numeric ID back into its full resource name. For example, if
        // tv_time is absent, the message ends in id/tv_time.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException. Nothing is returned on this path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
