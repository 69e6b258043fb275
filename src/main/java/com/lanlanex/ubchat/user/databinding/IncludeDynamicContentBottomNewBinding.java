/*
 * Binds the include_dynamic_content_bottom_new layout to a set of typed, final view references.
 * The inflate overloads inflate the layout resource and delegate to bind. bind resolves every
 * required child by ID beneath the root, in a fixed order, before calling the private constructor.
 * A missing child aborts binding with the name of the first absent ID. A root that is not a
 * ConstraintLayout fails on the cast. Once built, the binding refers to exactly one view tree and
 * never changes.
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

public final class IncludeDynamicContentBottomNewBinding implements ViewBinding {
    /**
     * Private root, exposed only through getRoot. It is the object passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AutoSoftImgView asiv;

    /**
     * Filled by casting the root in bind rather than by a child lookup, so it is identical to what
     * getRoot returns.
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
     * Private, so the only way to obtain an instance is through bind, which has already confirmed
     * every argument is present.
     */
    private IncludeDynamicContentBottomNewBinding(@NonNull ConstraintLayout rootView,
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
     * Convenience overload. The view is neither given a parent nor attached, and the caller is
     * responsible for adding getRoot to a hierarchy.
     */
    @NonNull
    public static IncludeDynamicContentBottomNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeDynamicContentBottomNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always receives attachToParent false, so it returns the layout root instead
        // of the parent. Attaching is done separately below. A true flag with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.include_dynamic_content_bottom_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds every required ID. The lookups follow field order, and
     * the first failure ends the method.
     */
    @NonNull
    public static IncludeDynamicContentBottomNewBinding bind(@NonNull View rootView) {
        // Last ID attempted. The throw after the block depends on it to name the missing view.
        int id;
        // A break from inside this block jumps straight to the error path, skipping the
        // constructor call.
        missingId: {
            id = R.id.asiv;
            // The lookup covers rootView's whole subtree, not only its direct children, so views
            // inside nested containers are found too.
            AutoSoftImgView asiv = rootView.findViewById(id);
            if (asiv == null) {
                break missingId;
            }

            // Taken from the root by cast. This step cannot hit the missing-view path, though a
            // root of another type throws ClassCastException here.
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

            // rootView is cast again for the private field, so rootContainer and getRoot share the
            // same instance.
            return new IncludeDynamicContentBottomNewBinding((ConstraintLayout) rootView, asiv,
                    rootContainer, clVoice, dynamicTopicFly, flFunc, ivAnim, ivPlay, ivPraise,
                    llComment, llLike, llLoca, loadingImg, playControl, tvCommCount, tvContent,
                    tvLikeCount, tvLoca, tvPoint, tvTime, tvVoiceTime);
        }
        // Converts the stored ID to its package:type/entry resource name for the message. For
        // example, a missing playControl reports a name ending in id/playControl.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, and no partial binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
