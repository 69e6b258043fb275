/*
 * Inflates the login_code_fragment layout, or wraps a view already inflated from it, and holds its
 * RelativeLayout root and eight child views as public fields. inflate delegates to bind, and bind
 * checks each child in a fixed order before any instance exists. A binding returned from either
 * path therefore has all of its fields set.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class LoginCodeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final FrameLayout captchaContainer;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every argument has passed a null check, which is what
   * makes the NonNull field annotations hold.
   */
  private LoginCodeFragmentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottom,
      @NonNull FrameLayout captchaContainer, @NonNull EditText etCode,
      @NonNull ImageView ivLeftBack, @NonNull ImageView ivLoad, @NonNull TextView tvSendCode,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.captchaContainer = captchaContainer;
    this.etCode = etCode;
    this.ivLeftBack = ivLeftBack;
    this.ivLoad = ivLoad;
    this.tvSendCode = tvSendCode;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root is detached and has no
    // layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the root's layout_ attributes be
    // resolved against that parent without the parent's hierarchy coming back as the result.
    View root = inflater.inflate(R.layout.login_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginCodeFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in the same order as the fields, so only the first absent view is reported; for
    // example, if both et_code and tv_tips are absent, the message names et_code.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.captchaContainer;
      FrameLayout captchaContainer = rootView.findViewById(id);
      if (captchaContainer == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView ivLeftBack = rootView.findViewById(id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.iv_load;
      ImageView ivLoad = rootView.findViewById(id);
      if (ivLoad == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind accepts only a view whose class is
      // RelativeLayout or a subclass of it.
      return new LoginCodeFragmentBinding((RelativeLayout) rootView, bottom, captchaContainer,
          etCode, ivLeftBack, ivLoad, tvSendCode, tvTips, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, which gives the
    // exception message a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
