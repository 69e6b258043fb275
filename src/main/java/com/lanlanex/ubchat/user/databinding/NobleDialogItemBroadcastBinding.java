/*
 * Binds the noble_dialog_item_broadcast layout to two typed image fields. inflate builds the view
 * tree and passes its root to bind. bind finds both required images by ID and stores them,
 * together with the ConstraintLayout root, in a new instance. All fields are final and set once,
 * so an instance stays tied to the tree it was built from.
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

public final class NobleDialogItemBroadcastBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView contentImage;

    @NonNull
    public final ImageView broadcastImage;

    /**
     * Reachable only from bind, so both images have already been checked for null.
     */
    private NobleDialogItemBroadcastBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView contentImage, @NonNull ImageView broadcastImage) {
        this.rootLayout = rootLayout;
        this.contentImage = contentImage;
        this.broadcastImage = broadcastImage;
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
     * Same as the three-argument form with a null parent and no attaching.
     */
    @NonNull
    public static NobleDialogItemBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NobleDialogItemBroadcastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView call below rather than to the inflater. When
        // attachToParent is true, the parent must not be null.
        View root = inflater.inflate(R.layout.noble_dialog_item_broadcast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NobleDialogItemBroadcastBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        // Lookups run in field order, so if both images are missing, only
        // iv_noble_item_dialog_content is reported.
        missingId: {
            id = R.id.iv_noble_item_dialog_content;
            ImageView contentImage = rootView.findViewById(id);
            if (contentImage == null) {
                break missingId;
            }

            id = R.id.noble_dialog_iv_brocast;
            ImageView broadcastImage = rootView.findViewById(id);
            if (broadcastImage == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the layout's root view is not a
            // ConstraintLayout.
            return new NobleDialogItemBroadcastBinding((ConstraintLayout) rootView, contentImage,
                    broadcastImage);
        }
        // Converts the numeric ID left in id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
