/*
 * Binds the include_my_dynamic_top layout and exposes only its ConstraintLayout root, with no
 * child views. The inflate overloads inflate the layout and pass the root to bind, which checks
 * for null, casts, and wraps it.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

import java.util.Objects;

public final class IncludeMyDynamicTopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private IncludeMyDynamicTopBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeMyDynamicTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachment off, then adds the root itself. A true flag with a null parent
     * fails at addView.
     */
    @NonNull
    public static IncludeMyDynamicTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_my_dynamic_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeMyDynamicTopBinding bind(@NonNull View rootView) {
        // A null rootView throws NullPointerException with the message rootView. There is no child
        // lookup, so this is the only presence check.
        Objects.requireNonNull(rootView, "rootView");

        // The cast throws ClassCastException when the root is not a ConstraintLayout.
        return new IncludeMyDynamicTopBinding((ConstraintLayout) rootView);
    }
}
