/*
 * Binds the user_onekey_bind_top layout, a ConstraintLayout root containing two images and a
 * LinearLayout, into public final fields. Callers either inflate, which runs bind on the new root,
 * or call bind on a view they already have. Both paths either return a complete binding or throw a
 * NullPointerException naming the first missing id.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class UserOnekeyBindTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final ImageView ivTop;

  /**
   * Found under the id top, not under a name matching the field.
   */
  @NonNull
  public final LinearLayout topLayout;

  private UserOnekeyBindTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLeftBack, @NonNull ImageView ivTop, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.ivLeftBack = ivLeftBack;
    this.ivTop = ivTop;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserOnekeyBindTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOnekeyBindTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attachment is left to the addView call, so it happens at
    // most once.
    View root = inflater.inflate(R.layout.user_onekey_bind_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOnekeyBindTopBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_left_back;
      ImageView ivLeftBack = (ImageView) rootView.findViewById(id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = (ImageView) rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      // Last of three lookups: if iv_top and top are both missing, the error names iv_top because
      // it is checked first.
      id = R.id.top;
      LinearLayout topLayout = (LinearLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      return new UserOnekeyBindTopBinding((ConstraintLayout) rootView, ivLeftBack, ivTop,
          topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
