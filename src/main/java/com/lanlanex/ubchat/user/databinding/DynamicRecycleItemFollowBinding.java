/*
 * Binds the dynamic_recycle_item_follow layout: a ConstraintLayout root with eight children, made
 * up of two LinearLayouts, one ImageView and five TextViews. inflate creates the tree and passes
 * its root to bind. bind looks up the children one by one, keeps them as public final fields and
 * returns them together with the root. Any absent id stops the search and raises a
 * NullPointerException naming it, so a binding never holds a null field.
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

public final class DynamicRecycleItemFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFollowStatus;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNoticeDesc;

  @NonNull
  public final TextView tvUserState;

  private DynamicRecycleItemFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull ImageView ivHead,
      @NonNull LinearLayout llName, @NonNull TextView tvContent, @NonNull TextView tvFollowStatus,
      @NonNull TextView tvNickName, @NonNull TextView tvNoticeDesc, @NonNull TextView tvUserState) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.ivHead = ivHead;
    this.llName = llName;
    this.tvContent = tvContent;
    this.tvFollowStatus = tvFollowStatus;
    this.tvNickName = tvNickName;
    this.tvNoticeDesc = tvNoticeDesc;
    this.tvUserState = tvUserState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicRecycleItemFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a container leaves the root without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicRecycleItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent serves only to build the root's layout params. The
    // addView step below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dynamic_recycle_item_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicRecycleItemFollowBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // bottomContainer is checked first. When several ids are absent, the message names the
      // earliest in this sequence, for example bottomContainer rather than tv_user_state.
      id = R.id.bottomContainer;
      LinearLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under the root, so a child nested inside llName or
      // bottomContainer is still found from here.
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

      id = R.id.tv_notice_desc;
      TextView tvNoticeDesc = rootView.findViewById(id);
      if (tvNoticeDesc == null) {
        break missingId;
      }

      id = R.id.tv_user_state;
      TextView tvUserState = rootView.findViewById(id);
      if (tvUserState == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups succeed, so a wrong root
      // type gives ClassCastException instead of the missing-view message.
      return new DynamicRecycleItemFollowBinding((ConstraintLayout) rootView, bottomContainer,
          ivHead, llName, tvContent, tvFollowStatus, tvNickName, tvNoticeDesc, tvUserState);
    }
    // The failed id is turned into its resource name, so the message identifies the missing view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
