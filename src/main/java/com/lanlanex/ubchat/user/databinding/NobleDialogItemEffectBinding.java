/*
 * Binds the noble_dialog_item_effect layout to a content image and an SVGAImageView from the
 * svgaplayer library. Inflation goes through inflate, which hands the new root to bind. bind
 * checks both children in turn and constructs the instance only when both exist. All references
 * are final and are fixed at construction.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.user.R;

public final class NobleDialogItemEffectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView contentImage;

    @NonNull
    public final SVGAImageView identitySvga;

    /**
     * Private, so bind is the only caller and has already null-checked both views.
     */
    private NobleDialogItemEffectBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView contentImage, @NonNull SVGAImageView identitySvga) {
        this.rootLayout = rootLayout;
        this.contentImage = contentImage;
        this.identitySvga = identitySvga;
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
     * Single-argument form that inflates with a null parent and no attaching.
     */
    @NonNull
    public static NobleDialogItemEffectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NobleDialogItemEffectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, and the branch below does it explicitly. This keeps parent
        // usable for layout params even when attachToParent is false.
        View root = inflater.inflate(R.layout.noble_dialog_item_effect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NobleDialogItemEffectBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        // The content image is checked before the SVGA view, so a layout missing both reports
        // iv_noble_item_dialog_content.
        missingId: {
            id = R.id.iv_noble_item_dialog_content;
            ImageView contentImage = rootView.findViewById(id);
            if (contentImage == null) {
                break missingId;
            }

            id = R.id.noble_dialog_svga_identity_id;
            // If this ID resolves to a view that is not an SVGAImageView, the inferred cast throws
            // a ClassCastException before the null check.
            SVGAImageView identitySvga = rootView.findViewById(id);
            if (identitySvga == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a ConstraintLayout.
            return new NobleDialogItemEffectBinding((ConstraintLayout) rootView, contentImage,
                    identitySvga);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
