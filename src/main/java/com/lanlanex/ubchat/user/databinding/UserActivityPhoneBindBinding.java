/*
 * Binds the user_activity_phone_bind layout, rooted in a ConstraintLayout, to a FrameLayout, two
 * ImageViews, two LinearLayouts and two TextViews. inflate creates the tree and hands its root to
 * bind. bind resolves the seven ids in order and throws on the first one that is absent, so a
 * returned binding has every field set.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class UserActivityPhoneBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The FrameLayout found under R.id.container; the binding only exposes it and adds no views to
   * it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Bound to R.id.top, so the field name does not match the id it is looked up by.
   */
  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvRuler;

  @NonNull
  public final TextView userAgreement;

  private UserActivityPhoneBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivLeftBack, @NonNull ImageView ivTop,
      @NonNull LinearLayout llContent, @NonNull LinearLayout topLayout, @NonNull TextView tvRuler,
      @NonNull TextView userAgreement) {
    this.rootView = rootView;
    this.container = container;
    this.ivLeftBack = ivLeftBack;
    this.ivTop = ivTop;
    this.llContent = llContent;
    this.topLayout = topLayout;
    this.tvRuler = tvRuler;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityPhoneBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityPhoneBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-attach pattern: parent supplies layout params, and addView runs only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_phone_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityPhoneBindBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its resource id for the error message.
    int id;
    // Each failed check breaks out to the error path below; reaching the return inside means all
    // seven views were found.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView ivLeftBack = rootView.findViewById(id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_ruler;
      TextView tvRuler = rootView.findViewById(id);
      if (tvRuler == null) {
        break missingId;
      }

      id = R.id.userAgreement;
      TextView userAgreement = rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root type throws ClassCastException here,
      // after all child lookups have passed.
      return new UserActivityPhoneBindBinding((ConstraintLayout) rootView, container, ivLeftBack,
          ivTop, llContent, topLayout, tvRuler, userAgreement);
    }
    // Example: a layout lacking tv_ruler stops at that check, so the message names tv_ruler even
    // if userAgreement is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
