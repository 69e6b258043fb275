/*
 * Binds the views of the sign-video-play layout to typed, non-null fields so callers reach them
 * without repeated lookups. Both inflate overloads build the layout and pass its root to bind.
 * bind looks up each required child by ID in a fixed order, stops at the first one that is absent
 * and throws, and otherwise builds the holder. getRoot hands back the outer LinearLayout for use
 * as the screen's content.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ijkplayer.widget.media.IjkVideoView;
import com.lanlanex.ubchat.user.R;

public final class ActivitySignVideoPlayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final LinearLayout llHeart;

    @NonNull
    public final View vClick;

    @NonNull
    public final IjkVideoView videoView;

    private ActivitySignVideoPlayBinding(@NonNull LinearLayout rootView,
                                         @NonNull ImageButton ibBack,
                                         @NonNull ImageView ivPlay,
                                         @NonNull LinearLayout llHeart,
                                         @NonNull View vClick, @NonNull IjkVideoView videoView) {
        this.rootView = rootView;
        this.ibBack = ibBack;
        this.ivPlay = ivPlay;
        this.llHeart = llHeart;
        this.vClick = vClick;
        this.videoView = videoView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySignVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached layout with no parent, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySignVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent lets the root take the parent's layout params. Passing false
        // keeps inflate returning the layout's own root rather than the parent, so attaching is
        // done by hand and parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_sign_video_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySignVideoPlayBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up, so after any break it names exactly
        // the view that was missing.
        int id;
        missingId:
        {
            id = R.id.ib_back;
            ImageButton ibBack = rootView.findViewById(id);
            if (ibBack == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.ll_heart;
            LinearLayout llHeart = rootView.findViewById(id);
            if (llHeart == null) {
                break missingId;
            }

            id = R.id.v_click;
            View vClick = rootView.findViewById(id);
            if (vClick == null) {
                break missingId;
            }

            id = R.id.videoView;
            // The lookup result is cast to IjkVideoView, so a view with this ID of another type
            // throws ClassCastException here rather than returning null.
            IjkVideoView videoView = (IjkVideoView) rootView.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast means bind throws
            // ClassCastException if the root is not a LinearLayout.
            return new ActivitySignVideoPlayBinding((LinearLayout) rootView, ibBack, ivPlay, llHeart, vClick,videoView);
        }
        // getResourceName turns the failing numeric ID into its resource name, so the message
        // names the view, for example ib_back, instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
