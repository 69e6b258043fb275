/*
 * Binds the fragment_dress_store_item layout, whose root is a LinearLayout, to nine typed view
 * fields. inflate builds the tree and calls bind, which looks up eight IDs in order and throws on
 * the first missing one. rootLayout is taken from the root itself rather than looked up. The root
 * therefore appears twice: as the private rootView returned by getRoot and as the public
 * rootLayout.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class FragmentDressStoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the ID cl, not an ID matching the field name; iconImage and picImage likewise come
   * from img_icon and img_pic.
   */
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView picImage;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llYulan;

  @NonNull
  public final TextView tvHave;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  private FragmentDressStoreItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cardLayout, @NonNull ImageView iconImage, @NonNull ImageView picImage,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout llStatus,
      @NonNull LinearLayout llYulan, @NonNull TextView tvHave, @NonNull TextView tvName,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.iconImage = iconImage;
    this.picImage = picImage;
    this.rootLayout = rootLayout;
    this.llStatus = llStatus;
    this.llYulan = llYulan;
    this.tvHave = tvHave;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDressStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDressStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here; attaching is done explicitly below, so root stays
    // the inflated item root.
    View root = inflater.inflate(R.layout.fragment_dress_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDressStoreItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl;
      ConstraintLayout cardLayout = (ConstraintLayout) rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.img_pic;
      ImageView picImage = (ImageView) rootView.findViewById(id);
      if (picImage == null) {
        break missingId;
      }

      // No lookup or null check is needed because this is rootView itself, cast to LinearLayout;
      // id is left at img_pic, and no break follows this line.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ll_status;
      LinearLayout llStatus = (LinearLayout) rootView.findViewById(id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.ll_yulan;
      LinearLayout llYulan = (LinearLayout) rootView.findViewById(id);
      if (llYulan == null) {
        break missingId;
      }

      id = R.id.tv_have;
      TextView tvHave = (TextView) rootView.findViewById(id);
      if (tvHave == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object, so calls through either field act on the
      // same view.
      return new FragmentDressStoreItemBinding((LinearLayout) rootView, cardLayout, iconImage,
          picImage, rootLayout, llStatus, llYulan, tvHave, tvName, tvStatus);
    }
    // Reached only through a break; id then holds the first ID, in lookup order, that had no
    // matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
