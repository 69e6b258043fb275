/*
 * Binds the user_adapter_gift_wall layout, whose root is a ConstraintLayout, to an image, a
 * LinearLayout and two TextViews. Unlike the other views, adhesionTabItem is not looked up: bind
 * casts the root itself into that field, so it and getRoot() return the same object. Both inflate
 * methods end in bind, which throws a NullPointerException naming the first absent id.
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

public final class UserAdapterGiftWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it from the cast root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout adhesionTabItem;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llIvBg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  private UserAdapterGiftWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adhesionTabItem, @NonNull ImageView img,
      @NonNull LinearLayout llIvBg, @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.adhesionTabItem = adhesionTabItem;
    this.img = img;
    this.llIvBg = llIvBg;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAdapterGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAdapterGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToParent false still lets the parent supply layout params
    // without adding the view. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.user_adapter_gift_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAdapterGiftWallBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before img is searched for.
      ConstraintLayout adhesionTabItem = (ConstraintLayout) rootView;

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ll_iv_bg;
      LinearLayout llIvBg = rootView.findViewById(id);
      if (llIvBg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      return new UserAdapterGiftWallBinding((ConstraintLayout) rootView, adhesionTabItem, img,
          llIvBg, tvName, tvNum);
    }
    // Example: if img and ll_iv_bg are found but tv_name is not, id still holds R.id.tv_name and
    // the message names it; tv_num is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
