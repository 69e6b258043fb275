/*
 * Wraps the translate screen's layout, whose root is a ConstraintLayout with no child views bound
 * to fields. inflate builds the layout and hands it to bind, which only checks the root for null
 * and casts it, so getRoot is the sole accessor.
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

public final class ActivityTranslateActBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only the root is stored; no child references exist to keep in sync.
     */
    private ActivityTranslateActBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTranslateActBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTranslateActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by hand, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_translate_act, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTranslateActBinding bind(@NonNull View rootView) {
        // With no children to look up, this explicit check is the only thing that reports a null
        // root, using the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a ConstraintLayout.
        return new ActivityTranslateActBinding((ConstraintLayout) rootView);
    }
}
