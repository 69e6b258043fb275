/*
 * Binds the item_young_boy_pic layout: a LinearLayout root, a RoundImageView under img_pic and a
 * TextView under tv_pic. contentLayout is not a separate child; bind casts the root into it, so
 * contentLayout and getRoot return the same view. A missing img_pic or tv_pic stops bind with an
 * exception naming that ID.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.common.widget.RoundImageView;
import com.lanlanex.ubchat.user.R;

public final class ItemYoungBoyPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView picImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView picText;

  private ItemYoungBoyPicBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView picImage, @NonNull LinearLayout contentLayout,
      @NonNull TextView picText) {
    this.rootView = rootView;
    this.picImage = picImage;
    this.contentLayout = contentLayout;
    this.picText = picText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYoungBoyPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYoungBoyPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_young_boy_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYoungBoyPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_pic;
      RoundImageView picImage = rootView.findViewById(id);
      if (picImage == null) {
        break missingId;
      }

      // The root doubles as contentLayout. This cast sits between the two lookups and leaves id
      // unchanged, so it can only fail with ClassCastException, never with the missing-view error.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // id is reassigned before the second lookup, so a missing tv_pic is reported as tv_pic and
      // not as img_pic.
      id = R.id.tv_pic;
      TextView picText = rootView.findViewById(id);
      if (picText == null) {
        break missingId;
      }

      return new ItemYoungBoyPicBinding((LinearLayout) rootView, picImage, contentLayout, picText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
