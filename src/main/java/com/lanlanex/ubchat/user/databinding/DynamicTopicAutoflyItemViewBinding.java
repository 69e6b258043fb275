/*
 * Binds the dynamic_topic_autofly_item_view layout, a LinearLayout root with one ImageView and one
 * TextView found by id. inflate builds the tree and hands it to bind. bind returns the binding
 * only when both ids are found, and otherwise throws a NullPointerException naming the missing
 * one.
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
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class DynamicTopicAutoflyItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final TextView tvTopicName;

  private DynamicTopicAutoflyItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRightIcon, @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.ivRightIcon = ivRightIcon;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicTopicAutoflyItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so inflation creates no layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicTopicAutoflyItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachToRoot is false. The addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dynamic_topic_autofly_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicTopicAutoflyItemViewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // ivRightIcon is looked up before tv_topic_name, so when both are absent only ivRightIcon is
      // reported.
      id = R.id.ivRightIcon;
      ImageView ivRightIcon = rootView.findViewById(id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = rootView.findViewById(id);
      if (tvTopicName == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only after both children are found, so a wrong root type
      // gives ClassCastException.
      return new DynamicTopicAutoflyItemViewBinding((LinearLayout) rootView, ivRightIcon,
          tvTopicName);
    }
    // The failing id's resource name is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
