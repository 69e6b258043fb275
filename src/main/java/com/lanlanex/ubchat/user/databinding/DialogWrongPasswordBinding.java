/*
 * Binds R.layout.dialog_wrong_password, a ConstraintLayout root with four required text views.
 * inflate creates the tree from the resource and calls bind. bind searches the children in the
 * order tv_cancel, tv_login_verification_code, tv_reset_password, txt_wrong_phone_or_password and
 * stops at the first one not found. The resulting instance only holds references and does not
 * change any view.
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

public final class DialogWrongPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLoginVerificationCode;

  @NonNull
  public final TextView tvResetPassword;

  @NonNull
  public final TextView txtWrongPhoneOrPassword;

  /**
   * Private; bind passes only non-null views it found in the tree, which is what keeps the NonNull
   * fields true.
   */
  private DialogWrongPasswordBinding(@NonNull ConstraintLayout root, @NonNull TextView tvCancel,
      @NonNull TextView tvLoginVerificationCode, @NonNull TextView tvResetPassword,
      @NonNull TextView txtWrongPhoneOrPassword) {
    this.root = root;
    this.tvCancel = tvCancel;
    this.tvLoginVerificationCode = tvLoginVerificationCode;
    this.tvResetPassword = tvResetPassword;
    this.txtWrongPhoneOrPassword = txtWrongPhoneOrPassword;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static DialogWrongPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching leave the caller to place the root view and give it layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWrongPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wrong_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWrongPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still identifies the view that was
    // null, and the later lookups are skipped.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_login_verification_code;
      TextView tvLoginVerificationCode = rootView.findViewById(id);
      if (tvLoginVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_reset_password;
      TextView tvResetPassword = rootView.findViewById(id);
      if (tvResetPassword == null) {
        break missingId;
      }

      id = R.id.txt_wrong_phone_or_password;
      TextView txtWrongPhoneOrPassword = rootView.findViewById(id);
      if (txtWrongPhoneOrPassword == null) {
        break missingId;
      }

      // Casts the root only after every lookup has passed. A root that is not a ConstraintLayout
      // fails with ClassCastException, not with the missing-view error.
      return new DialogWrongPasswordBinding((ConstraintLayout) rootView, tvCancel,
          tvLoginVerificationCode, tvResetPassword, txtWrongPhoneOrPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
