/*
 * Holds typed references to the fourteen public view fields of the include_phone_password_login
 * layout, which has a ConstraintLayout at its root. The inflate overloads build the tree and pass
 * it to bind. bind looks up each required child by id in the listed order and builds the instance
 * only when every lookup succeeds; the first id that returns null ends the search and is named in
 * the thrown exception. The root is stored twice: once as the private rootView behind getRoot and
 * once as the public rootLayout field.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class IncludePhonePasswordLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final CheckBox cbShowPassword;
    /**
     * Same object as rootView. bind fills both from the one cast of the root, so this field is
     * never looked up by id and can never cause the missing-view error.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout clPasswordContainer;
    @NonNull
    public final ConstraintLayout clPhoneContainer;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final ImageView ivDeleteNumber;
    @NonNull
    public final ImageView ivDeletePassword;
    /**
     * Typed as plain View, so only View methods are available without a cast, and bind accepts any
     * view type under this id.
     */
    @NonNull
    public final View lineLoginPasswordV;
    @NonNull
    public final View lineLoginPhoneV;
    @NonNull
    public final TextView tvForgetPassword;
    @NonNull
    public final TextView tvWrongPassword;
    @NonNull
    public final TextView txt86;

    private IncludePhonePasswordLoginBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Button btnLogin,
        @NonNull CheckBox cbShowPassword,
        @NonNull ConstraintLayout rootLayout,
        @NonNull ConstraintLayout clPasswordContainer,
        @NonNull ConstraintLayout clPhoneContainer,
        @NonNull EditText etPassword,
        @NonNull EditText etPhone,
        @NonNull ImageView ivDeleteNumber,
        @NonNull ImageView ivDeletePassword,
        @NonNull View lineLoginPasswordV,
        @NonNull View lineLoginPhoneV,
        @NonNull TextView tvForgetPassword,
        @NonNull TextView tvWrongPassword,
        @NonNull TextView txt86
    ) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.cbShowPassword = cbShowPassword;
        this.rootLayout = rootLayout;
        this.clPasswordContainer = clPasswordContainer;
        this.clPhoneContainer = clPhoneContainer;
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.ivDeleteNumber = ivDeleteNumber;
        this.ivDeletePassword = ivDeletePassword;
        this.lineLoginPasswordV = lineLoginPasswordV;
        this.lineLoginPhoneV = lineLoginPhoneV;
        this.tvForgetPassword = tvForgetPassword;
        this.tvWrongPassword = tvWrongPassword;
        this.txt86 = txt86;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludePhonePasswordLoginBinding inflate(LayoutInflater inflater) {
        // A null parent with false leaves the root detached and without layout params from any
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludePhonePasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false is passed here even when the caller wants attaching, since LayoutInflater would
        // otherwise return the parent instead of the new root. The parent still supplies layout
        // params.
        View root = inflater.inflate(R.layout.include_phone_password_login, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludePhonePasswordLoginBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error below can name the missing one.
        int id;
        // For example, if btn_login and cb_show_password are found but cl_password_container is
        // not, the break leaves id set to R.id.cl_password_container and all later lookups are
        // skipped.
        missingId: {
            id = R.id.btn_login;
            Button btnLogin = rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.cb_show_password;
            CheckBox cbShowPassword = rootView.findViewById(id);
            if (cbShowPassword == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the passed root is not a ConstraintLayout. It
            // runs before the remaining lookups, so a wrong root type fails even when the first
            // two children exist.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.cl_password_container;
            ConstraintLayout clPasswordContainer = rootView.findViewById(id);
            if (clPasswordContainer == null) {
                break missingId;
            }

            id = R.id.cl_phone_container;
            ConstraintLayout clPhoneContainer = rootView.findViewById(id);
            if (clPhoneContainer == null) {
                break missingId;
            }

            id = R.id.et_password;
            EditText etPassword = rootView.findViewById(id);
            if (etPassword == null) {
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

            id = R.id.iv_delete_password;
            ImageView ivDeletePassword = rootView.findViewById(id);
            if (ivDeletePassword == null) {
                break missingId;
            }

            id = R.id.line_login_password_v;
            View lineLoginPasswordV = rootView.findViewById(id);
            if (lineLoginPasswordV == null) {
                break missingId;
            }

            id = R.id.line_login_phone_v;
            View lineLoginPhoneV = rootView.findViewById(id);
            if (lineLoginPhoneV == null) {
                break missingId;
            }

            id = R.id.tv_forget_password;
            TextView tvForgetPassword = rootView.findViewById(id);
            if (tvForgetPassword == null) {
                break missingId;
            }

            id = R.id.tv_wrong_password;
            TextView tvWrongPassword = rootView.findViewById(id);
            if (tvWrongPassword == null) {
                break missingId;
            }

            id = R.id.txt_86;
            TextView txt86 = rootView.findViewById(id);
            if (txt86 == null) {
                break missingId;
            }

            // rootLayout is passed for both the rootView and rootLayout parameters, so getRoot()
            // and the public field return the same instance.
            return new IncludePhonePasswordLoginBinding(rootLayout, btnLogin,
                cbShowPassword, rootLayout, clPasswordContainer, clPhoneContainer, etPassword, etPhone,
                ivDeleteNumber, ivDeletePassword, lineLoginPasswordV, lineLoginPhoneV,
                tvForgetPassword, tvWrongPassword, txt86);
        }
        // getResourceName turns the numeric id into its package:id/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
