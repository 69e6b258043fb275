/*
 * Binds the user_activity_phone_login_yzm layout to its RelativeLayout root and eight children,
 * one of them a CustomerCodeView from the app's utils package. Both inflate overloads go through
 * bind. bind finds each id in order and either builds the binding or throws a NullPointerException
 * naming the first id that is missing.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.utils.CustomerCodeView;

public final class UserActivityPhoneLoginYzmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The binding treats this CustomerCodeView only as a view found by id and calls none of its
   * methods.
   */
  @NonNull
  public final CustomerCodeView etCode;

  @NonNull
  public final ImageView ivCodeLoad;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final RelativeLayout rlYzm;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvTitle;

  private UserActivityPhoneLoginYzmBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomerCodeView etCode, @NonNull ImageView ivCodeLoad,
      @NonNull ImageView ivLeftBack, @NonNull LinearLayout llCode,
      @NonNull RelativeLayout rlCode, @NonNull RelativeLayout rlYzm,
      @NonNull TextView tvSendCode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.ivCodeLoad = ivCodeLoad;
    this.ivLeftBack = ivLeftBack;
    this.llCode = llCode;
    this.rlCode = rlCode;
    this.rlYzm = rlYzm;
    this.tvSendCode = tvSendCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityPhoneLoginYzmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityPhoneLoginYzmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, shapes layout params only. Attaching is the separate addView step, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_phone_login_yzm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityPhoneLoginYzmBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its resource id for the error message.
    int id;
    // Lookups run from et_code through tv_title in declaration order, and the first null ends the
    // block with id left pointing at that view.
    missingId: {
      id = R.id.et_code;
      // findViewById infers CustomerCodeView here, so another view type under et_code throws
      // ClassCastException instead of being reported as missing.
      CustomerCodeView etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_code_load;
      ImageView ivCodeLoad = rootView.findViewById(id);
      if (ivCodeLoad == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView ivLeftBack = rootView.findViewById(id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = rootView.findViewById(id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.rl_code;
      RelativeLayout rlCode = rootView.findViewById(id);
      if (rlCode == null) {
        break missingId;
      }

      id = R.id.rl_yzm;
      RelativeLayout rlYzm = rootView.findViewById(id);
      if (rlYzm == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs after all eight lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new UserActivityPhoneLoginYzmBinding((RelativeLayout) rootView, etCode, ivCodeLoad,
          ivLeftBack, llCode, rlCode, rlYzm, tvSendCode, tvTitle);
    }
    // Example: with rl_yzm absent, the ids before it resolve, the rl_yzm check breaks, and the
    // message names rl_yzm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
