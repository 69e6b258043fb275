/*
 * Binds item_intimacy_privilege_list, whose LinearLayoutCompat root is also exposed as the
 * container field. bind looks up five children by ID in a fixed order and stops at the first
 * absent one, turning its ID into a resource name for the exception. Otherwise it returns a holder
 * built from the root and those views. Both inflate forms end in bind.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ItemIntimacyPrivilegeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView badgeImg;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivDefault;

  /**
   * The same object as the root view, not a separate child: bind takes it by casting rootView
   * rather than by an ID lookup.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ItemIntimacyPrivilegeListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView badgeImg, @NonNull ImageView img, @NonNull ImageView ivDefault,
      @NonNull LinearLayoutCompat container, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.badgeImg = badgeImg;
    this.img = img;
    this.ivDefault = ivDefault;
    this.container = container;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntimacyPrivilegeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntimacyPrivilegeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches through addView if asked. A null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_intimacy_privilege_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntimacyPrivilegeListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the error: with badgeImg and img both absent, the message names
      // badgeImg.
      id = R.id.badgeImg;
      ImageView badgeImg = rootView.findViewById(id);
      if (badgeImg == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.iv_default;
      ImageView ivDefault = rootView.findViewById(id);
      if (ivDefault == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root itself is the container. Only a root of
      // the wrong type can fail, and it fails with ClassCastException.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemIntimacyPrivilegeListBinding((LinearLayoutCompat) rootView, badgeImg, img,
          ivDefault, container, tvDesc, tvTitle);
    }
    // Only reached through a break, so id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
