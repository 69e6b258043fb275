/*
 * Binds the dynamic_item_publish layout, whose FrameLayout root holds two ImageView children found
 * by id. inflate builds the tree and calls bind. bind finds iv_delete_icon and then iv_media, and
 * only after both are found does it cast the root. It stores that root both as getRoot's value and
 * as the public rootFrame field.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class DynamicItemPublishBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDeleteIcon;

  @NonNull
  public final ImageView ivMedia;

  @NonNull
  public final FrameLayout rootFrame;

  private DynamicItemPublishBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDeleteIcon,
      @NonNull ImageView ivMedia, @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.ivDeleteIcon = ivDeleteIcon;
    this.ivMedia = ivMedia;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicItemPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicItemPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the addView call below decides attachment, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dynamic_item_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicItemPublishBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // When both images are missing, the message names iv_delete_icon, because it is checked
      // first.
      id = R.id.iv_delete_icon;
      ImageView ivDeleteIcon = rootView.findViewById(id);
      if (ivDeleteIcon == null) {
        break missingId;
      }

      id = R.id.iv_media;
      ImageView ivMedia = rootView.findViewById(id);
      if (ivMedia == null) {
        break missingId;
      }

      // This cast comes after the lookups. A root that lacks a child therefore reports the missing
      // id before any ClassCastException for a wrong root type.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new DynamicItemPublishBinding((FrameLayout) rootView, ivDeleteIcon, ivMedia,
          rootFrame);
    }
    // The resource name of the failed id makes the NullPointerException message identify which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
