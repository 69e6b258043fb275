/*
 * Holds typed references to the views of the user_activity_phone_password_login layout, whose root
 * is a RelativeLayout. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated root to bind. Both inflate paths end in bind, which looks up all
 * sixteen child views by id and hands them to the private constructor. Because that constructor is
 * private, an instance exists only after every lookup succeeded, so all public fields stay
 * non-null for the binding's life. A failed lookup stops binding with a NullPointerException that
 * names the absent id.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class UserActivityPhonePasswordLoginBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, exposed only through getRoot. Every child field below was
   * found by searching under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final CheckBox cbShowPassword;

  @NonNull
  public final ConstraintLayout clPasswordContainer;

  @NonNull
  public final ConstraintLayout clPhoneContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivDeleteNumber;

  @NonNull
  public final ImageView ivDeletePassword;

  @NonNull
  public final ImageView ivLeftBack;

  /**
   * Typed as plain View, as is lineLoginPhoneV, so only View methods are available without a cast.
   */
  @NonNull
  public final View lineLoginPasswordV;

  @NonNull
  public final View lineLoginPhoneV;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvWrongPassword;

  @NonNull
  public final TextView txt86;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so no field is
   * ever null.
   */
  private UserActivityPhonePasswordLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnLogin, @NonNull CheckBox cbShowPassword,
      @NonNull ConstraintLayout clPasswordContainer, @NonNull ConstraintLayout clPhoneContainer,
      @NonNull LinearLayout container, @NonNull EditText etPassword, @NonNull EditText etPhone,
      @NonNull ImageView ivDeleteNumber, @NonNull ImageView ivDeletePassword,
      @NonNull ImageView ivLeftBack, @NonNull View lineLoginPasswordV,
      @NonNull View lineLoginPhoneV, @NonNull ImageView logo, @NonNull TextView tvForgetPassword,
      @NonNull TextView tvWrongPassword,@NonNull TextView txt86) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbShowPassword = cbShowPassword;
    this.clPasswordContainer = clPasswordContainer;
    this.clPhoneContainer = clPhoneContainer;
    this.container = container;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivDeleteNumber = ivDeleteNumber;
    this.ivDeletePassword = ivDeletePassword;
    this.ivLeftBack = ivLeftBack;
    this.lineLoginPasswordV = lineLoginPasswordV;
    this.lineLoginPhoneV = lineLoginPhoneV;
    this.logo = logo;
    this.tvForgetPassword = tvForgetPassword;
    this.tvWrongPassword = tvWrongPassword;
    this.txt86 = txt86;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root gets no layout params from a parent and is left unattached;
   * the caller must place getRoot() in a window or container itself.
   */
  @NonNull
  public static UserActivityPhonePasswordLoginBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityPhonePasswordLoginBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the inflater returns the
    // layout's own root rather than the parent and bind receives the RelativeLayout it casts to. A
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.user_activity_phone_password_login, parent, false);
    // Passing attachToParent true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityPhonePasswordLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported below.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below with id still set to
    // the view that was not found, while success returns from inside the block. Lookups run in a
    // fixed order, so when several views are absent only the first one, btn_login before
    // cb_show_password and so on, is reported.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_show_password;
      CheckBox cbShowPassword = rootView.findViewById(id);
      if (cbShowPassword == null) {
        break missingId;
      }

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

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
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

      id = R.id.iv_left_back;
      ImageView ivLeftBack = rootView.findViewById(id);
      if (ivLeftBack == null) {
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

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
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

      // The cast to RelativeLayout comes only after all sixteen lookups have passed, so a root of
      // another type fails here with ClassCastException instead of the missing-view error.
      return new UserActivityPhonePasswordLoginBinding((RelativeLayout) rootView, btnLogin,
          cbShowPassword, clPasswordContainer, clPhoneContainer, container, etPassword, etPhone,
          ivDeleteNumber, ivDeletePassword, ivLeftBack, lineLoginPasswordV, lineLoginPhoneV, logo,
          tvForgetPassword, tvWrongPassword, txt86);
    }
    // Example: if btn_login and cb_show_password are found but cl_password_container is not, id
    // still equals R.id.cl_password_container here. getResourceName turns it into its
    // package:id/cl_password_container form, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
