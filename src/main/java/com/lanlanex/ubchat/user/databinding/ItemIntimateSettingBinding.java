/*
 * Binds item_intimate_setting: two image views and a text view, found by ID under a
 * LinearLayoutCompat root that is also exposed as container. inflate always ends in bind. bind
 * either returns a filled holder or throws NullPointerException naming the first missing ID,
 * checking iv_content, iv_content2 and tv_content in that order.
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

public final class ItemIntimateSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivContent2;

  /**
   * Aliases rootView, so getRoot() and container return the same view.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView tvContent;

  private ItemIntimateSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivContent, @NonNull ImageView ivContent2,
      @NonNull LinearLayoutCompat container, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.ivContent2 = ivContent2;
    this.container = container;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntimateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntimateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. addView attaches when asked and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_intimate_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntimateSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_content2;
      ImageView ivContent2 = rootView.findViewById(id);
      if (ivContent2 == null) {
        break missingId;
      }

      // A cast of the root, not a lookup. A root of another type throws ClassCastException here,
      // before tv_content is checked.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemIntimateSettingBinding((LinearLayoutCompat) rootView, ivContent, ivContent2,
          container, tvContent);
    }
    // Reached only after a break; id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
