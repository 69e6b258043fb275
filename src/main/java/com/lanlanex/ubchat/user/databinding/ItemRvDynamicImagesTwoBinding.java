/*
 * Wraps the item_rv_dynamic_images_two layout, exposing its single RoundImageView inside a
 * ConstraintLayout root. inflate loads the layout, optionally adds it to a parent and hands the
 * root to bind, which finds the image by ID and either builds the holder or throws with the
 * missing ID's name.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.common.widget.RoundImageView;
import com.lanlanex.ubchat.user.R;

public final class ItemRvDynamicImagesTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivDynamicNewImages;

  /**
   * Private, so instances are made only by bind after the image view was found.
   */
  private ItemRvDynamicImagesTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivDynamicNewImages) {
    this.rootView = rootView;
    this.ivDynamicNewImages = ivDynamicNewImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvDynamicImagesTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater does not apply the root's layout attributes as params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvDynamicImagesTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and throws
    // NullPointerException if attachToParent is true with no parent.
    View root = inflater.inflate(R.layout.item_rv_dynamic_images_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvDynamicImagesTwoBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_dynamic_new_images;
      RoundImageView ivDynamicNewImages = rootView.findViewById(id);
      if (ivDynamicNewImages == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a view of another type that contains the image
      // throws ClassCastException.
      return new ItemRvDynamicImagesTwoBinding((ConstraintLayout) rootView, ivDynamicNewImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
