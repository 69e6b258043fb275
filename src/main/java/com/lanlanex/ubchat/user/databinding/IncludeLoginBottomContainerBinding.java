/*
 * Binds the include_login_bottom_container layout. It holds the root twice (as rootView and
 * containerLayout), a TextView, and a nested binding built from the child with ID i_btn. bind
 * casts the root, finds the i_btn view, and hands that view to IncludePhoneNumberSendBinding.bind.
 * It then finds tv_phone, and throws with the missing ID's name if a lookup returns null.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class IncludeLoginBottomContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set from the root by cast in bind, so it is the same object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * A nested binding rather than a view, so the views inside the i_btn child are reached through
     * it.
     */
    @NonNull
    public final IncludePhoneNumberSendBinding phoneNumberSend;

    @NonNull
    public final TextView tvPhone;

    private IncludeLoginBottomContainerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout containerLayout,
            @NonNull IncludePhoneNumberSendBinding phoneNumberSend,
            @NonNull TextView tvPhone) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.phoneNumberSend = phoneNumberSend;
        this.tvPhone = tvPhone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeLoginBottomContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because the root is attached with addView after
     * inflating with attachment off.
     */
    @NonNull
    public static IncludeLoginBottomContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_login_bottom_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeLoginBottomContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes first, before any ID is set. A non-ConstraintLayout root throws
            // ClassCastException here rather than the missing-view error.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.i_btn;
            // Found as a plain View. Only its presence is checked here, and binding its contents
            // is left to the nested bind call below.
            View phoneNumberSend = rootView.findViewById(id);
            if (phoneNumberSend == null) {
                break missingId;
            }
            // Runs before tv_phone is looked up, so anything the nested bind throws surfaces ahead
            // of a missing tv_phone.
            IncludePhoneNumberSendBinding binding_phoneNumberSend = IncludePhoneNumberSendBinding.bind(phoneNumberSend);

            id = R.id.tv_phone;
            TextView tvPhone = rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            return new IncludeLoginBottomContainerBinding((ConstraintLayout) rootView,
                    containerLayout, binding_phoneNumberSend, tvPhone);
        }
        // id holds whichever of i_btn or tv_phone was not found, and its resource name goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
