/*
 * Binds the noble_dialog_item_identity layout to a content image and an identity image. inflate
 * produces the view tree and passes its root to bind. bind resolves the two images by ID in that
 * order and constructs the instance only when both are present. All fields are final and are
 * assigned once in the private constructor.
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

public final class NobleDialogItemIdentityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView contentImage;

    @NonNull
    public final ImageView identityImage;

    /**
     * Private, so bind's null checks apply to every instance.
     */
    private NobleDialogItemIdentityBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView contentImage, @NonNull ImageView identityImage) {
        this.rootLayout = rootLayout;
        this.contentImage = contentImage;
        this.identityImage = identityImage;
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
     * Inflates with no parent, so the root is detached and gets no container layout params.
     */
    @NonNull
    public static NobleDialogItemIdentityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NobleDialogItemIdentityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params during inflation. The explicit addView below
        // performs the attach and needs a non-null parent.
        View root = inflater.inflate(R.layout.noble_dialog_item_identity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NobleDialogItemIdentityBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        // Because content is checked first, a layout lacking noble_dialog_iv_identity_id breaks
        // only after the content lookup has succeeded, leaving id at the identity ID.
        missingId: {
            id = R.id.iv_noble_item_dialog_content;
            ImageView contentImage = rootView.findViewById(id);
            if (contentImage == null) {
                break missingId;
            }

            id = R.id.noble_dialog_iv_identity_id;
            ImageView identityImage = rootView.findViewById(id);
            if (identityImage == null) {
                break missingId;
            }

            // ClassCastException results if the layout's root is not a ConstraintLayout.
            return new NobleDialogItemIdentityBinding((ConstraintLayout) rootView, contentImage,
                    identityImage);
        }
        // Supplies the human-readable resource name of the failed ID to the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
