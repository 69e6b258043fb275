/*
 * Gives typed access to the five child views of the item_recommend_dynamic layout: a content
 * image, a circular head image and three text views. inflate loads the layout, optionally adds it
 * to a parent, then delegates to bind. bind resolves every child by ID under the root and either
 * returns a holder with all five set or throws naming the absent one. The holder keeps only these
 * final references, so it stays tied to the one view tree it was bound to.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRecommendDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind calls it only after all five lookups have returned views, so no field is ever
   * null.
   */
  private ItemRecommendDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivContent, @NonNull CircleImageView ivHead, @NonNull TextView tvLikeNum,
      @NonNull TextView tvNickName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.ivHead = ivHead;
    this.tvLikeNum = tvLikeNum;
    this.tvNickName = tvNickName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater does not apply the root's layout attributes as params; use the
    // three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding happens on the next lines and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recommend_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendDynamicBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The block exits at the first null, so order decides the report: with tvLikeNum and tvTitle
    // both absent, only tvLikeNum is named.
    missingId: {
      id = R.id.ivContent;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ivHead;
      CircleImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tvLikeNum;
      TextView tvLikeNum = rootView.findViewById(id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting assumes the bound view is a ConstraintLayout; any other view type that still
      // contains all five children throws ClassCastException.
      return new ItemRecommendDynamicBinding((ConstraintLayout) rootView, ivContent, ivHead,
          tvLikeNum, tvNickName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
