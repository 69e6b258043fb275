/*
 * Binds the intimate_task_recycler_item layout, exposing only its ConstraintLayout root through
 * getRoot, with no child fields.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class IntimateTaskRecyclerItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private IntimateTaskRecyclerItemBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IntimateTaskRecyclerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntimateTaskRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so the inflater returns the item root rather than the parent.
        // Attaching, when asked, is done by addView below.
        View root = inflater.inflate(R.layout.intimate_task_recycler_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IntimateTaskRecyclerItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // bind only casts: a null root is rejected first, and a root that is not a
        // ConstraintLayout throws ClassCastException.
        return new IntimateTaskRecyclerItemBinding((ConstraintLayout) rootView);
    }
}
