/*
 * Connects the phone-certification screen layout to typed view references. A caller either
 * inflates the layout through one of the two inflate methods or passes an existing view tree to
 * bind. Both paths end in bind, which looks up each required child by ID and hands them to the
 * private constructor. The resulting object only holds references and does nothing further after
 * construction. If any required child is not found, bind throws rather than returning a partial
 * binding.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.utils.CustomerCodeView;

public final class ActivityPhoneCertBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind casts whatever view it receives to LinearLayout, so
   * the layout's top-level element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomerCodeView etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivCodeLoad;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityPhoneCertBinding(@NonNull LinearLayout rootView, @NonNull CustomerCodeView etCode,
      @NonNull EditText etPhone, @NonNull ImageView ivCodeLoad, @NonNull ImageView ivLeftBack,
      @NonNull LinearLayout llCode, @NonNull LinearLayout llPhone, @NonNull RelativeLayout rlCode,
      @NonNull RelativeLayout rlNext, @NonNull TextView tvNext, @NonNull TextView tvSendCode,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivCodeLoad = ivCodeLoad;
    this.ivLeftBack = ivLeftBack;
    this.llCode = llCode;
    this.llPhone = llPhone;
    this.rlCode = rlCode;
    this.rlNext = rlNext;
    this.tvNext = tvNext;
    this.tvSendCode = tvSendCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneCertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params here.
    // Attaching happens separately through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_cert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneCertBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, and the exception can name it.
    int id;
    // Lookups run in order, and the first null result breaks out of the block. Only that first
    // missing ID is reported, even if later ones are also absent.
    missingId: {
      id = R.id.et_code;
      // findViewById searches rootView and its descendants. If a view with this ID exists but has
      // another type, the cast throws ClassCastException instead of the missing-view exception.
      CustomerCodeView etCode = (CustomerCodeView) rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_code_load;
      ImageView ivCodeLoad = (ImageView) rootView.findViewById(id);
      if (ivCodeLoad == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView ivLeftBack = (ImageView) rootView.findViewById(id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = (LinearLayout) rootView.findViewById(id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = (LinearLayout) rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.rl_code;
      RelativeLayout rlCode = (RelativeLayout) rootView.findViewById(id);
      if (rlCode == null) {
        break missingId;
      }

      id = R.id.rl_next;
      RelativeLayout rlNext = (RelativeLayout) rootView.findViewById(id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = (TextView) rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new ActivityPhoneCertBinding((LinearLayout) rootView, etCode, etPhone, ivCodeLoad,
          ivLeftBack, llCode, llPhone, rlCode, rlNext, tvNext, tvSendCode, tvTitle);
    }
    // getResourceName returns the full name in package:type/entry form. A missing tv_title
    // therefore produces a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
