/*
 * Binds the noble_dialog_item_gift layout, whose only required child is the content image. inflate
 * builds the tree and calls bind. bind resolves that one image and wraps it with the
 * ConstraintLayout root. If the image is absent, bind throws with its resource name.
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

public final class NobleDialogItemGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView contentImage;

    /**
     * Private, reached only from bind once the content image is known to be non-null.
     */
    private NobleDialogItemGiftBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView contentImage) {
        this.rootLayout = rootLayout;
        this.contentImage = contentImage;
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
     * Same as inflating with a null parent and attachToParent false.
     */
    @NonNull
    public static NobleDialogItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NobleDialogItemGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below rather than by the inflater, so a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.noble_dialog_item_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NobleDialogItemGiftBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        // With a single lookup, a break can only report iv_noble_item_dialog_content.
        missingId: {
            id = R.id.iv_noble_item_dialog_content;
            ImageView contentImage = rootView.findViewById(id);
            if (contentImage == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a ConstraintLayout.
            return new NobleDialogItemGiftBinding((ConstraintLayout) rootView, contentImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
