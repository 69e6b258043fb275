/*
 * Binds the noble_dialog_item_car layout to a background image, a content image and a
 * NobleCarAlphaVideoView. inflate produces the tree and bind resolves the three children by ID
 * before calling the private constructor. Because bind is the only path to the constructor, no
 * field of a returned instance is null. The first child that cannot be found aborts binding with
 * an exception naming its resource.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.widget.NobleCarAlphaVideoView;

public final class NobleDialogItemCarBinding implements ViewBinding {
    /**
     * Root view cast from the tree passed to bind, and returned by both getRoot and getRootLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView contentImage;

    @NonNull
    public final NobleCarAlphaVideoView mediaPlayerView;

    /**
     * Private, so bind's null checks guard every instance.
     */
    private NobleDialogItemCarBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView backgroundImage, @NonNull ImageView contentImage,
            @NonNull NobleCarAlphaVideoView mediaPlayerView) {
        this.rootLayout = rootLayout;
        this.backgroundImage = backgroundImage;
        this.contentImage = contentImage;
        this.mediaPlayerView = mediaPlayerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Equivalent to inflate(inflater, null, false).
     */
    @NonNull
    public static NobleDialogItemCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NobleDialogItemCarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied after inflation through addView, so the inflater only uses
        // parent to compute layout params. A null parent with true fails at addView.
        View root = inflater.inflate(R.layout.noble_dialog_item_car, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NobleDialogItemCarBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        // The background image is looked up first, so it is the one reported when several views
        // are absent.
        missingId: {
            id = R.id.iv_noble_item_dialog_bg;
            ImageView backgroundImage = rootView.findViewById(id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.iv_noble_item_dialog_content;
            ImageView contentImage = rootView.findViewById(id);
            if (contentImage == null) {
                break missingId;
            }

            id = R.id.media_player_view;
            // findViewById infers its return type from this assignment. If the view with this ID
            // is of another class, a ClassCastException is thrown here instead of taking the
            // missing-ID path.
            NobleCarAlphaVideoView mediaPlayerView = rootView.findViewById(id);
            if (mediaPlayerView == null) {
                break missingId;
            }

            // Only reached after all three lookups return non-null.
            return new NobleDialogItemCarBinding((ConstraintLayout) rootView, backgroundImage,
                    contentImage, mediaPlayerView);
        }
        // Names the missing view by its resource entry rather than its raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
