/*
 * Binds the item_cover layout, a FrameLayout root holding one required ImageView with id iv_photo,
 * exposed as photo. bind checks that one id and builds the instance, or throws a
 * NullPointerException naming iv_photo when it is absent.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ItemCoverBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView photo;

    private ItemCoverBinding(@NonNull FrameLayout rootView, @NonNull ImageView photo) {
        this.rootView = rootView;
        this.photo = photo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCoverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCoverBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so bind gets the inflated FrameLayout rather than the parent.
        View root = inflater.inflate(R.layout.item_cover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCoverBinding bind(@NonNull View rootView) {
        // With a single lookup, a break always leaves id at R.id.iv_photo.
        int id;
        missingId: {
            id = R.id.iv_photo;
            ImageView photo = rootView.findViewById(id);
            if (photo == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new ItemCoverBinding((FrameLayout) rootView, photo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
