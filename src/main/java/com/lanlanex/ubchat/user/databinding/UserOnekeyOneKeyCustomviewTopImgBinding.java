/*
 * Binds the user_onekey_one_key_customview_top_img layout, a RelativeLayout root holding one
 * ImageView. Inflation creates the root detached, optionally adds it to parent, and then bind
 * checks the one id.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class UserOnekeyOneKeyCustomviewTopImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTopIcon;

  private UserOnekeyOneKeyCustomviewTopImgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgTopIcon) {
    this.rootView = rootView;
    this.imgTopIcon = imgTopIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserOnekeyOneKeyCustomviewTopImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOnekeyOneKeyCustomviewTopImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root parent's layout params without
    // attaching it. A true attachToParent requires parent to be non-null.
    View root = inflater.inflate(R.layout.user_onekey_one_key_customview_top_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOnekeyOneKeyCustomviewTopImgBinding bind(@NonNull View rootView) {
    int id = R.id.img_top_icon;
    ImageView imgTopIcon = (ImageView) rootView.findViewById(id);
    if (imgTopIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast requires a RelativeLayout top-level element. Otherwise a ClassCastException is
    // thrown after the image lookup succeeds.
    return new UserOnekeyOneKeyCustomviewTopImgBinding((RelativeLayout) rootView, imgTopIcon);
  }
}
