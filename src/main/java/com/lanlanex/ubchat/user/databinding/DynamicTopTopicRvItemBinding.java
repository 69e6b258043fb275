/*
 * Binds the dynamic_top_topic_rv_item layout: a ConstraintLayout root with two ImageViews and one
 * TextView. inflate creates the tree and calls bind. bind finds the three ids in turn, and the
 * binding is built only when none of them is missing. On a missing id it throws a
 * NullPointerException naming the first one absent.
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

public final class DynamicTopTopicRvItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRightTopIcon;

  @NonNull
  public final ImageView ivTopicBg;

  @NonNull
  public final TextView tvTopicName;

  private DynamicTopTopicRvItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRightTopIcon, @NonNull ImageView ivTopicBg,
      @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.ivRightTopIcon = ivRightTopIcon;
    this.ivTopicBg = ivTopicBg;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicTopTopicRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicTopTopicRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params. The addView step below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dynamic_top_topic_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicTopTopicRvItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // ivRightTopIcon is checked first. If it and tvTopicName are both missing, the message names
      // ivRightTopIcon.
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

      id = R.id.tvTopicName;
      TextView tvTopicName = rootView.findViewById(id);
      if (tvTopicName == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new DynamicTopTopicRvItemBinding((ConstraintLayout) rootView, ivRightTopIcon, ivTopicBg,
          tvTopicName);
    }
    // The resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
