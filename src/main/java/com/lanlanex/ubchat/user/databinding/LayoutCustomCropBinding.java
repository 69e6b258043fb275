/*
 * Binds the layout_custom_crop layout: a RelativeLayout root holding two required ImageViews,
 * found under mCloseImg and mOkImg. The inflate overloads create the view tree and hand the root
 * to bind. bind resolves both images in that order and throws on the first one that is missing.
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

public final class LayoutCustomCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView okImage;

  private LayoutCustomCropBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeImage,
      @NonNull ImageView okImage) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.okImage = okImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a given parent only supplies layout params. addView attaches the
    // root only if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomCropBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mCloseImg;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.mOkImg;
      ImageView okImage = rootView.findViewById(id);
      if (okImage == null) {
        break missingId;
      }

      // Both images are non-null here; the cast assumes the layout's top view is a RelativeLayout.
      return new LayoutCustomCropBinding((RelativeLayout) rootView, closeImage, okImage);
    }
    // Resolves the failed int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
