/*
 * Wraps the views of the include_phone_number_send layout so callers reach them through typed
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind finds each required child by id in a fixed order and builds the instance only when
 * all five are present; otherwise it throws, naming the first id it could not find. Once built,
 * the instance just holds the references and exposes the LinearLayout root through getRoot.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class IncludePhoneNumberSendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btnSendCode;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final ImageView ivDeleteNumber;
    @NonNull
    public final ImageView ivLoad;
    @NonNull
    public final LinearLayout rl;

    private IncludePhoneNumberSendBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView btnSendCode,
        @NonNull EditText etPhone,
        @NonNull ImageView ivDeleteNumber,
        @NonNull ImageView ivLoad,
        @NonNull LinearLayout rl
    ) {
        this.rootView = rootView;
        this.btnSendCode = btnSendCode;
        this.etPhone = etPhone;
        this.ivDeleteNumber = ivDeleteNumber;
        this.ivLoad = ivLoad;
        this.rl = rl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludePhoneNumberSendBinding inflate(LayoutInflater inflater) {
        // Passing a null parent and false means the root gets no layout params from a parent and
        // is left detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludePhoneNumberSendBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because LayoutInflater would then return
        // the parent rather than the inflated root, and bind needs the root. The parent is still
        // passed so the root gets its layout params.
        View root = inflater.inflate(R.layout.include_phone_number_send, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludePhoneNumberSendBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error below can name the missing one.
        int id;
        missingId: {
            id = R.id.btn_send_code;
            TextView btnSendCode = rootView.findViewById(id);
            if (btnSendCode == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditText etPhone = rootView.findViewById(id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.iv_delete_number;
            ImageView ivDeleteNumber = rootView.findViewById(id);
            if (ivDeleteNumber == null) {
                break missingId;
            }

            id = R.id.iv_load;
            ImageView ivLoad = rootView.findViewById(id);
            if (ivLoad == null) {
                break missingId;
            }

            id = R.id.rl_;
            LinearLayout rl = rootView.findViewById(id);
            if (rl == null) {
                break missingId;
            }

            return new IncludePhoneNumberSendBinding((LinearLayout) rootView, btnSendCode, etPhone,
                ivDeleteNumber, ivLoad, rl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
