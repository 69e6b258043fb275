/*
 * Binds the user_onekey_one_key_customview_another_phone layout, a RelativeLayout root with one
 * TextView under the id tv_other_login. Both inflate overloads produce a detached or
 * parent-attached root and pass it to bind, the only place an instance is constructed.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class UserOnekeyOneKeyCustomviewAnotherPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvOtherLogin;

  private UserOnekeyOneKeyCustomviewAnotherPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvOtherLogin) {
    this.rootView = rootView;
    this.tvOtherLogin = tvOtherLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserOnekeyOneKeyCustomviewAnotherPhoneBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOnekeyOneKeyCustomviewAnotherPhoneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false here and handled by addView below, so the root is added to parent
    // once, and only when asked.
    View root = inflater.inflate(R.layout.user_onekey_one_key_customview_another_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOnekeyOneKeyCustomviewAnotherPhoneBinding bind(@NonNull View rootView) {
    int id = R.id.tv_other_login;
    TextView tvOtherLogin = (TextView) rootView.findViewById(id);
    // Fails fast: a missing tv_other_login throws with its resource name. A view of another type
    // under that id fails the TextView cast instead.
    if (tvOtherLogin == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new UserOnekeyOneKeyCustomviewAnotherPhoneBinding((RelativeLayout) rootView,
        tvOtherLogin);
  }
}
