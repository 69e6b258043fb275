/*
 * Holds typed references to the views of the account-setting layout, so callers can use them
 * without repeated lookups. Both inflate overloads create the view tree and end in bind. A caller
 * can also pass an already inflated view straight to bind. bind finds all six required child views
 * by id and builds the instance only when every one is present; otherwise it throws, naming the
 * first missing id.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

/**
 * @desc 账户设置
 */
public final class FragmentAccountSettingBinding implements ViewBinding {
  /**
   * Root of the layout, returned as a View by getRoot and as a LinearLayout by getRootLayout.
   */
  private final LinearLayout root;

  public final RelativeLayout phoneLayout;

  public final RelativeLayout setPasswordLayout;

  public final TextView bindPhone;

  public final TextView passwordState;

  public final TextView phone;

  public final TextView setPassword;

  private FragmentAccountSettingBinding(LinearLayout root,
      RelativeLayout phoneLayout, RelativeLayout setPasswordLayout,
      TextView bindPhone, TextView passwordState, TextView phone,
      TextView setPassword) {
    this.root = root;
    this.phoneLayout = phoneLayout;
    this.setPasswordLayout = setPasswordLayout;
    this.bindPhone = bindPhone;
    this.passwordState = passwordState;
    this.phone = phone;
    this.setPassword = setPassword;
  }

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return root;
  }

  public static FragmentAccountSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAccountSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is always
    // false here and is done by hand below.
    View root = inflater.inflate(R.layout.fragment_account_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAccountSettingBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first view not found;
    // when several are absent, this order decides which one is reported.
    missingId: {
      id = R.id.rl_phone;
      RelativeLayout phoneLayout = (RelativeLayout) rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.rl_set_password;
      RelativeLayout setPasswordLayout = (RelativeLayout) rootView.findViewById(id);
      if (setPasswordLayout == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone;
      TextView bindPhone = (TextView) rootView.findViewById(id);
      if (bindPhone == null) {
        break missingId;
      }

      id = R.id.tv_password_state;
      TextView passwordState = (TextView) rootView.findViewById(id);
      if (passwordState == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView phone = (TextView) rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.tv_set_password;
      TextView setPassword = (TextView) rootView.findViewById(id);
      if (setPassword == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a root of another type throws ClassCastException
      // instead of the missing-id error.
      return new FragmentAccountSettingBinding((LinearLayout) rootView, phoneLayout,
          setPasswordLayout, bindPhone, passwordState, phone, setPassword);
    }
    // Reached only through a break; getResourceName turns the int id back into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
