/*
 * Binds the rv_my_attention_topic_item layout, exposing two ImageViews and three TextViews under a
 * ConstraintLayout root. Its ids are written in camelCase (ivTopicBg and similar), so the layout
 * must declare exactly those names. The inflate overloads and bind follow one path: create the
 * tree, look up each child in order, and build the binding only when none is missing.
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

public final class RvMyAttentionTopicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRightTopIcon;

  @NonNull
  public final ImageView ivTopicBg;

  @NonNull
  public final TextView tvAttentionUserCount;

  @NonNull
  public final TextView tvDynamicCount;

  @NonNull
  public final TextView tvTopicName;

  /**
   * The constructor is private, so a binding exists only after every lookup in bind has returned a
   * view.
   */
  private RvMyAttentionTopicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRightTopIcon, @NonNull ImageView ivTopicBg,
      @NonNull TextView tvAttentionUserCount, @NonNull TextView tvDynamicCount,
      @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.ivRightTopIcon = ivRightTopIcon;
    this.ivTopicBg = ivTopicBg;
    this.tvAttentionUserCount = tvAttentionUserCount;
    this.tvDynamicCount = tvDynamicCount;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvMyAttentionTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvMyAttentionTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so root is the item's own ConstraintLayout.
    // Attaching happens separately below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_my_attention_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvMyAttentionTopicItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // The first absent id ends the block with id still set to it. For example, a layout whose only
    // absent child is tvDynamicCount causes the exception to name tvDynamicCount, and no binding
    // is returned.
    missingId: {
      id = R.id.ivRightTopIcon;
      ImageView ivRightTopIcon = rootView.findViewById(id);
      if (ivRightTopIcon == null) {
        break missingId;
      }

      id = R.id.ivTopicBg;
      ImageView ivTopicBg = rootView.findViewById(id);
      if (ivTopicBg == null) {
        break missingId;
      }

      id = R.id.tvAttentionUserCount;
      TextView tvAttentionUserCount = rootView.findViewById(id);
      if (tvAttentionUserCount == null) {
        break missingId;
      }

      id = R.id.tvDynamicCount;
      TextView tvDynamicCount = rootView.findViewById(id);
      if (tvDynamicCount == null) {
        break missingId;
      }

      id = R.id.tvTopicName;
      TextView tvTopicName = rootView.findViewById(id);
      if (tvTopicName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even after all five
      // children were found.
      return new RvMyAttentionTopicItemBinding((ConstraintLayout) rootView, ivRightTopIcon,
          ivTopicBg, tvAttentionUserCount, tvDynamicCount, tvTopicName);
    }
    // getResourceName gives the readable package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
