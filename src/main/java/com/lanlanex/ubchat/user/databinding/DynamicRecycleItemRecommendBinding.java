/*
 * Binds the dynamic_recycle_item_recommend layout, a ConstraintLayout root holding one ImageView
 * and four TextViews. inflate builds the tree from the layout and passes it to bind. bind searches
 * for the five ids in order and wraps them with the root only when all are found. Otherwise it
 * throws a NullPointerException naming the first missing id.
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

public final class DynamicRecycleItemRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFollowStatus;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvOnlineTime;

  private DynamicRecycleItemRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHead, @NonNull TextView tvContent, @NonNull TextView tvFollowStatus,
      @NonNull TextView tvNickName, @NonNull TextView tvOnlineTime) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvContent = tvContent;
    this.tvFollowStatus = tvFollowStatus;
    this.tvNickName = tvNickName;
    this.tvOnlineTime = tvOnlineTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicRecycleItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no container, so it carries no layout params until something adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicRecycleItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, because attachToRoot is false. Attaching is done
    // by the addView below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dynamic_recycle_item_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicRecycleItemRecommendBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The order of these lookups sets which id is reported. With iv_head present but tv_content
      // and tv_online_time missing, the exception names tv_content.
      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_follow_status;
      TextView tvFollowStatus = rootView.findViewById(id);
      if (tvFollowStatus == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // tv_online_time is searched only after the four earlier ids have all been found.
      id = R.id.tv_online_time;
      TextView tvOnlineTime = rootView.findViewById(id);
      if (tvOnlineTime == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after every lookup succeeds, so a root of another type
      // fails here with ClassCastException.
      return new DynamicRecycleItemRecommendBinding((ConstraintLayout) rootView, ivHead, tvContent,
          tvFollowStatus, tvNickName, tvOnlineTime);
    }
    // The id left by the break becomes its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
