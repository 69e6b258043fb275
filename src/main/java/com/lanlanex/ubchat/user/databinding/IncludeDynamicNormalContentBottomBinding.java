/*
 * Binds the include_dynamic_normal_content_bottom layout, the section that
 * IncludeDynamicCommContentBinding reaches through its content field. bind looks up ten children
 * by ID: an AutoSoftImgView, an AutoFlowLayout, a DynamicVoiceView, an ImageView, three
 * LinearLayouts and three TextViews. It keeps them, along with the ConstraintLayout root, in final
 * fields. The class is used either through its own inflate methods or by the parent binding
 * passing an already inflated included view to bind.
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
import com.lanlanex.ubchat.user.widget.autoflow.AutoFlowLayout;
import com.lanlanex.ubchat.user.widget.dynamic.DynamicVoiceView;

public final class IncludeDynamicNormalContentBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoSoftImgView asiv;

  @NonNull
  public final AutoFlowLayout dynamicTopicFly;

  @NonNull
  public final DynamicVoiceView dynamicVoiceView;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout mediaContainer;

  @NonNull
  public final TextView tvCommCount;

  /**
   * Looked up here as a plain TextView. The same R.id.tv_content is cast to MyExpandableTextView
   * in IncludeDynamicContentBottomBinding, so each layout decides which class that ID holds.
   */
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeCount;

  private IncludeDynamicNormalContentBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoSoftImgView asiv, @NonNull AutoFlowLayout dynamicTopicFly,
      @NonNull DynamicVoiceView dynamicVoiceView, @NonNull ImageView ivPraise,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llLike,
      @NonNull LinearLayout mediaContainer, @NonNull TextView tvCommCount,
      @NonNull TextView tvContent, @NonNull TextView tvLikeCount) {
    this.rootView = rootView;
    this.asiv = asiv;
    this.dynamicTopicFly = dynamicTopicFly;
    this.dynamicVoiceView = dynamicVoiceView;
    this.ivPraise = ivPraise;
    this.llComment = llComment;
    this.llLike = llLike;
    this.mediaContainer = mediaContainer;
    this.tvCommCount = tvCommCount;
    this.tvContent = tvContent;
    this.tvLikeCount = tvLikeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDynamicNormalContentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDynamicNormalContentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the same inflate-then-addView pattern as the other bindings, so a non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.include_dynamic_normal_content_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from IncludeDynamicCommContentBinding.bind, rootView is the included view with ID
   * content, and every search covers only that subtree.
   */
  @NonNull
  public static IncludeDynamicNormalContentBottomBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the ID of the missing view.
    int id;
    // Lookups run in field order and stop at the first absent view. For example, if mediaContainer
    // and tv_like_count are both missing, id is left at R.id.mediaContainer, and only that name is
    // reported.
    missingId: {
      id = R.id.asiv;
      AutoSoftImgView asiv = (AutoSoftImgView) rootView.findViewById(id);
      if (asiv == null) {
        break missingId;
      }

      id = R.id.dynamic_topic_fly;
      AutoFlowLayout dynamicTopicFly = (AutoFlowLayout) rootView.findViewById(id);
      if (dynamicTopicFly == null) {
        break missingId;
      }

      id = R.id.dynamicVoiceView;
      DynamicVoiceView dynamicVoiceView = (DynamicVoiceView) rootView.findViewById(id);
      if (dynamicVoiceView == null) {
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

      id = R.id.mediaContainer;
      LinearLayout mediaContainer = (LinearLayout) rootView.findViewById(id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.tv_comm_count;
      TextView tvCommCount = (TextView) rootView.findViewById(id);
      if (tvCommCount == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = (TextView) rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten lookups succeed. An included view
      // of another type fails here with ClassCastException.
      return new IncludeDynamicNormalContentBottomBinding((ConstraintLayout) rootView, asiv,
          dynamicTopicFly, dynamicVoiceView, ivPraise, llComment, llLike, mediaContainer,
          tvCommCount, tvContent, tvLikeCount);
    }
    // id holds the ID whose lookup broke out of the block. getResourceName turns it into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
