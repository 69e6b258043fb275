/*
 * Binds the noble_dialog_item_buddle layout to three typed image fields. The inflate overloads
 * create the view tree and route it through bind. bind resolves the content image and two greeting
 * images by ID, in that order, before building an instance. Construction is possible only through
 * bind, so every field of a returned instance refers to a view that was found in the tree.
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

public final class NobleDialogItemBuddleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView contentImage;

    @NonNull
    public final ImageView helloImage;

    @NonNull
    public final ImageView helloBeautifulImage;

    /**
     * Private constructor, used only by bind after each view has been found.
     */
    private NobleDialogItemBuddleBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView contentImage, @NonNull ImageView helloImage,
            @NonNull ImageView helloBeautifulImage) {
        this.rootLayout = rootLayout;
        this.contentImage = contentImage;
        this.helloImage = helloImage;
        this.helloBeautifulImage = helloBeautifulImage;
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
     * Convenience form with no parent, so the root is neither attached nor given container layout
     * params.
     */
    @NonNull
    public static NobleDialogItemBuddleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NobleDialogItemBuddleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching while still passing the parent for layout params. The later
        // addView is the only attach step, and it dereferences parent.
        View root = inflater.inflate(R.layout.noble_dialog_item_buddle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NobleDialogItemBuddleBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        // Each lookup sets id first. For example, with the content image present but
        // noble_dialog_iv_hello absent, the break leaves id at noble_dialog_iv_hello, and the
        // hello_beautiful lookup never runs.
        missingId: {
            id = R.id.iv_noble_item_dialog_content;
            ImageView contentImage = rootView.findViewById(id);
            if (contentImage == null) {
                break missingId;
            }

            id = R.id.noble_dialog_iv_hello;
            ImageView helloImage = rootView.findViewById(id);
            if (helloImage == null) {
                break missingId;
            }

            id = R.id.noble_dialog_iv_hello_beautiful;
            ImageView helloBeautifulImage = rootView.findViewById(id);
            if (helloBeautifulImage == null) {
                break missingId;
            }

            // Casting the root assumes the layout's top element is a ConstraintLayout. Otherwise a
            // ClassCastException is thrown here.
            return new NobleDialogItemBuddleBinding((ConstraintLayout) rootView, contentImage,
                    helloImage, helloBeautifulImage);
        }
        // The integer ID is resolved to its resource name so the exception identifies the view
        // that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
