/*
 * Wraps the layout activity_charm_level, none of whose child views are bound by id, so the binding
 * holds only its root ConstraintLayout. inflate builds the tree and hands it to bind, which checks
 * and casts the root.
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

public final class ActivityCharmLevelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    private ActivityCharmLevelBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityCharmLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCharmLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the explicit addView so that bind always gets the layout root;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_charm_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCharmLevelBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, and casting null succeeds, so without this check a
        // binding with a null root would be built and fail only later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityCharmLevelBinding((ConstraintLayout) rootView);
    }
}
