/*
 * Binds the tag_male_female layout, a ConstraintLayout holding an icon and a number text. bind
 * finds the icon and the number by id. It then reuses the root itself as layoutView, so the
 * binding exposes the root under two names.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class TagMaleFemaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final TextView tagNum;

  /**
   * This is not a child view. bind sets it to the same ConstraintLayout object as rootLayout, so a
   * change made through either field affects the same view.
   */
  @NonNull
  public final ConstraintLayout layoutView;

  private TagMaleFemaleBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView tagIcon,
      @NonNull TextView tagNum, @NonNull ConstraintLayout layoutView) {
    this.rootLayout = rootLayout;
    this.tagIcon = tagIcon;
    this.tagNum = tagNum;
    this.layoutView = layoutView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TagMaleFemaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagMaleFemaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_male_female, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagMaleFemaleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is looked up before the number. If both are absent, the exception names only
      // male_tag_icon, because the block exits at the first null.
      id = R.id.male_tag_icon;
      ImageView tagIcon = rootView.findViewById(id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.male_tag_num;
      TextView tagNum = rootView.findViewById(id);
      if (tagNum == null) {
        break missingId;
      }

      // No id lookup is made for this field, so it cannot fail with the missing-view exception;
      // only the cast can fail.
      ConstraintLayout layoutView = (ConstraintLayout) rootView;

      return new TagMaleFemaleBinding((ConstraintLayout) rootView, tagIcon, tagNum, layoutView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
