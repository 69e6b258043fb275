/*
 * Binds the include_dynamic_content_bottom layout, a ConstraintLayout with an AutoSoftImgView, a
 * DynamicVoiceView, a MyExpandableTextView, an inner ConstraintLayout, LinearLayouts, an ImageView
 * and TextViews. The inflate methods build the view tree and pass its root to bind. bind finds
 * each required child by ID, stops at the first absent one, and stores the references in final
 * fields. Unlike every other field, blca is not looked up: it is the root view itself, so blca and
 * getRoot return the same object.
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
import com.lanlanex.ubchat.user.widget.AutoSoftImgView;
import com.lanlanex.ubchat.user.widget.MyExpandableTextView;
import com.lanlanex.ubchat.user.widget.dynamic.DynamicVoiceView;

public final class IncludeDynamicContentBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoSoftImgView asiv;

  /**
   * Same object as rootView. bind assigns it from the root instead of a lookup, so no ID check
   * guards it.
   */
  @NonNull
  public final ConstraintLayout blca;

  @NonNull
  public final DynamicVoiceView dvv;

  @NonNull
  public final ConstraintLayout flFunc;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llLoca;

  @NonNull
  public final TextView tvCommCount;

  /**
   * The view at tv_content must be a MyExpandableTextView. If it is a plain TextView, the cast in
   * bind throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final MyExpandableTextView tvContent;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvLoca;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvTime;

  private IncludeDynamicContentBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoSoftImgView asiv, @NonNull ConstraintLayout blca, @NonNull DynamicVoiceView dvv,
      @NonNull ConstraintLayout flFunc, @NonNull ImageView ivPraise, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llLike, @NonNull LinearLayout llLoca, @NonNull TextView tvCommCount,
      @NonNull MyExpandableTextView tvContent, @NonNull TextView tvLikeCount, @NonNull TextView tvLoca,
      @NonNull TextView tvPoint, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.asiv = asiv;
    this.blca = blca;
    this.dvv = dvv;
    this.flFunc = flFunc;
    this.ivPraise = ivPraise;
    this.llComment = llComment;
    this.llLike = llLike;
    this.llLoca = llLoca;
    this.tvCommCount = tvCommCount;
    this.tvContent = tvContent;
    this.tvLikeCount = tvLikeCount;
    this.tvLoca = tvLoca;
    this.tvPoint = tvPoint;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDynamicContentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDynamicContentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns this layout's root, which bind needs.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_dynamic_content_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDynamicContentBottomBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the ID of the missing view.
    int id;
    // Lookups run in field order, with blca skipped. For example, if dvv and tv_time are both
    // absent, the break at dvv leaves id = R.id.dvv, and that is the only name reported.
    missingId: {
      id = R.id.asiv;
      AutoSoftImgView asiv = (AutoSoftImgView) rootView.findViewById(id);
      if (asiv == null) {
        break missingId;
      }

      // No findViewById here; the root itself becomes blca. This cast is the first point where a
      // non-ConstraintLayout root fails with ClassCastException, after the asiv lookup has already
      // passed.
      ConstraintLayout blca = (ConstraintLayout) rootView;

      id = R.id.dvv;
      DynamicVoiceView dvv = (DynamicVoiceView) rootView.findViewById(id);
      if (dvv == null) {
        break missingId;
      }

      id = R.id.fl_func;
      // The inner ConstraintLayout at fl_func is a separate view from the root-level blca.
      ConstraintLayout flFunc = (ConstraintLayout) rootView.findViewById(id);
      if (flFunc == null) {
        break missingId;
      }

      id = R.id.iv_praise;
      ImageView ivPraise = (ImageView) rootView.findViewById(id);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = (LinearLayout) rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = (LinearLayout) rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_loca;
      LinearLayout llLoca = (LinearLayout) rootView.findViewById(id);
      if (llLoca == null) {
        break missingId;
      }

      id = R.id.tv_comm_count;
      TextView tvCommCount = (TextView) rootView.findViewById(id);
      if (tvCommCount == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MyExpandableTextView tvContent = (MyExpandableTextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = (TextView) rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_loca;
      TextView tvLoca = (TextView) rootView.findViewById(id);
      if (tvLoca == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = (TextView) rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast again for rootView; this always gives the same object as blca.
      return new IncludeDynamicContentBottomBinding((ConstraintLayout) rootView, asiv, blca, dvv,
          flFunc, ivPraise, llComment, llLike, llLoca, tvCommCount, tvContent, tvLikeCount, tvLoca,
          tvPoint, tvTime);
    }
    // Reached only through a break, so id names the first view in lookup order that findViewById
    // could not find under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
