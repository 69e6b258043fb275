/*
 * Binds the noble_dialog_item_front_row layout to a content image and a front-row image. inflate
 * creates the tree and delegates to bind. bind finds both images by ID and builds an instance only
 * when both are present. Because the constructor is private and called only from bind, neither
 * field of a returned instance is null.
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

public final class NobleDialogItemFrontRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView contentImage;

    @NonNull
    public final ImageView frontRowImage;

    /**
     * Private, so instances exist only after bind has found both images.
     */
    private NobleDialogItemFrontRowBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView contentImage, @NonNull ImageView frontRowImage) {
        this.rootLayout = rootLayout;
        this.contentImage = contentImage;
        this.frontRowImage = frontRowImage;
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
     * Convenience overload with a null parent and no attaching.
     */
    @NonNull
    public static NobleDialogItemFrontRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NobleDialogItemFrontRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, and attaching is done by the addView below. parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.noble_dialog_item_front_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NobleDialogItemFrontRowBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        // The content image is resolved first, so when both are missing, the reported ID is
        // iv_noble_item_dialog_content.
        missingId: {
            id = R.id.iv_noble_item_dialog_content;
            ImageView contentImage = rootView.findViewById(id);
            if (contentImage == null) {
                break missingId;
            }

            id = R.id.noble_dialog_iv_front_row_item;
            ImageView frontRowImage = rootView.findViewById(id);
            if (frontRowImage == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new NobleDialogItemFrontRowBinding((ConstraintLayout) rootView, contentImage,
                    frontRowImage);
        }
        // Turns the failing integer ID into its resource name so the exception is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
