/*
 * Binds the views of the dynamic_deploy_metia_item layout. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up four child views by id and keeps them
 * in public final fields next to the LinearLayout root. bind also works on a tree inflated
 * elsewhere, as long as its root is a LinearLayout and all four ids are present; otherwise it
 * throws before any binding exists.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class DynamicDeployMetiaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddIcon;

  @NonNull
  public final ImageView ivDeleteIcon;

  @NonNull
  public final ImageView ivMedia;

  @NonNull
  public final View vvTapHeader;

  private DynamicDeployMetiaItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddIcon,
      @NonNull ImageView ivDeleteIcon, @NonNull ImageView ivMedia, @NonNull View vvTapHeader) {
    this.rootView = rootView;
    this.ivAddIcon = ivAddIcon;
    this.ivDeleteIcon = ivDeleteIcon;
    this.ivMedia = ivMedia;
    this.vvTapHeader = vvTapHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicDeployMetiaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout_ attributes into layout params,
    // so any container that later takes the root sets its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicDeployMetiaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from that container without adding it. Attaching is done by the next step, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dynamic_deploy_metia_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicDeployMetiaItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in this order and stop at the first null. If both iv_add_icon and iv_media are
    // missing, the exception names only iv_add_icon, because the later lookups never run.
    missingId: {
      id = R.id.iv_add_icon;
      ImageView ivAddIcon = rootView.findViewById(id);
      if (ivAddIcon == null) {
        break missingId;
      }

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

      id = R.id.vv_tap_header;
      View vvTapHeader = rootView.findViewById(id);
      if (vvTapHeader == null) {
        break missingId;
      }

      // The cast is reached only after all four ids are found. A root that is not a LinearLayout
      // then fails with ClassCastException rather than the missing-view message.
      return new DynamicDeployMetiaItemBinding((LinearLayout) rootView, ivAddIcon, ivDeleteIcon,
          ivMedia, vvTapHeader);
    }
    // getResourceName turns the int id into its full package:type/name form, so the message shows
    // a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
