/*
 * Wraps the item_rv_dynamic_images layout, exposing its single RoundImageView as
 * ivDynamicNewImages. inflate loads the layout, optionally adds it to a parent and calls bind,
 * which finds the image by ID and either returns the holder or throws naming the missing ID.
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

public final class ItemRvDynamicImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivDynamicNewImages;

  /**
   * Private, so a holder exists only once bind has found the image view.
   */
  private ItemRvDynamicImagesBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemRvDynamicImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvDynamicImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params without attaching; when attachToParent is true the next
    // lines add the view and need a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_dynamic_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvDynamicImagesBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      // The Two and Three bindings look up this same ID, each against its own layout, so the three
      // classes differ only in which layout inflate loads.
      id = R.id.iv_dynamic_new_images;
      RoundImageView ivDynamicNewImages = rootView.findViewById(id);
      if (ivDynamicNewImages == null) {
        break missingId;
      }

      return new ItemRvDynamicImagesBinding((ConstraintLayout) rootView, ivDynamicNewImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
