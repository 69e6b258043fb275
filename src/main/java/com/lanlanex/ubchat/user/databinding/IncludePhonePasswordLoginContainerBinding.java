/*
 * Binds the include_phone_password_login_container layout, whose root LinearLayout is itself the
 * only exposed child. bind does no id lookups: it checks for null and casts, so container and the
 * root returned by getRoot are the same object.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class IncludePhonePasswordLoginContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout container;

    private IncludePhonePasswordLoginContainerBinding(
        @NonNull LinearLayout rootView,
        @NonNull LinearLayout container
    ) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludePhonePasswordLoginContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludePhonePasswordLoginContainerBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_phone_password_login_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludePhonePasswordLoginContainerBinding bind(@NonNull View rootView) {
        // The explicit check is needed because the @NonNull annotation is not enforced at runtime.
        // The message names the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a LinearLayout, for example when bind is
        // handed a view from another layout.
        LinearLayout container = (LinearLayout) rootView;

        return new IncludePhonePasswordLoginContainerBinding((LinearLayout) rootView, container);
    }
}
