/*
 * Binds the views of include_dynamic_comm_content_new, a LinearLayout root holding two
 * RecyclerViews, two TextViews, two RelativeLayouts, two ImageViews and a nested view at id top.
 * For that nested view it stores an ItemDynamicAdapterNewBinding rather than a raw view, built by
 * passing the view found at top to that class's bind. inflate inflates the layout and calls bind,
 * which checks ids in a fixed order and throws naming the first one missing. As a result, every
 * field of a returned instance, including the nested binding, is set.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class IncludeDynamicCommContentNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUnderline;

  @NonNull
  public final ImageView ivUnderline2;

  @NonNull
  public final RelativeLayout llCommNum;

  @NonNull
  public final RelativeLayout llGiveLike;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final RecyclerView rvGiveLike;

  /**
   * Child binding built from the view at id top, giving typed access to the views inside that
   * subtree through its own fields rather than through this class.
   */
  @NonNull
  public final ItemDynamicAdapterNewBinding topBinding;

  @NonNull
  public final TextView tvCommNum;

  @NonNull
  public final TextView tvGiveLikeNum;

  private IncludeDynamicCommContentNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUnderline, @NonNull ImageView ivUnderline2,
      @NonNull RelativeLayout llCommNum, @NonNull RelativeLayout llGiveLike,
      @NonNull RecyclerView rvComments, @NonNull RecyclerView rvGiveLike,
      @NonNull ItemDynamicAdapterNewBinding topBinding, @NonNull TextView tvCommNum,
      @NonNull TextView tvGiveLikeNum) {
    this.rootView = rootView;
    this.ivUnderline = ivUnderline;
    this.ivUnderline2 = ivUnderline2;
    this.llCommNum = llCommNum;
    this.llGiveLike = llGiveLike;
    this.rvComments = rvComments;
    this.rvGiveLike = rvGiveLike;
    this.topBinding = topBinding;
    this.tvCommNum = tvCommNum;
    this.tvGiveLikeNum = tvGiveLikeNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDynamicCommContentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDynamicCommContentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView after inflation keeps the returned view as the LinearLayout root
    // that bind casts to.
    View root = inflater.inflate(R.layout.include_dynamic_comm_content_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDynamicCommContentNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_underline;
      ImageView ivUnderline = rootView.findViewById(id);
      if (ivUnderline == null) {
        break missingId;
      }

      id = R.id.iv_underline2;
      ImageView ivUnderline2 = rootView.findViewById(id);
      if (ivUnderline2 == null) {
        break missingId;
      }

      id = R.id.ll_comm_num;
      RelativeLayout llCommNum = rootView.findViewById(id);
      if (llCommNum == null) {
        break missingId;
      }

      id = R.id.ll_give_like;
      RelativeLayout llGiveLike = rootView.findViewById(id);
      if (llGiveLike == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView rvComments = rootView.findViewById(id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.rv_give_like;
      RecyclerView rvGiveLike = rootView.findViewById(id);
      if (rvGiveLike == null) {
        break missingId;
      }

      // The nested view is found by its id top like any other view and is only handed on after the
      // null check, so a missing top is reported here as top rather than as one of its inner ids.
      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      // Delegates the inner lookups to ItemDynamicAdapterNewBinding.bind with the view at top as
      // its root; id still holds R.id.top while that call runs and is reassigned only at the next
      // lookup.
      ItemDynamicAdapterNewBinding topBinding = ItemDynamicAdapterNewBinding.bind(top);

      // Checked only after the nested bind has returned, so with top and tv_comm_num both missing
      // the message names top.
      id = R.id.tv_comm_num;
      TextView tvCommNum = rootView.findViewById(id);
      if (tvCommNum == null) {
        break missingId;
      }

      id = R.id.tv_give_like_num;
      TextView tvGiveLikeNum = rootView.findViewById(id);
      if (tvGiveLikeNum == null) {
        break missingId;
      }

      // The root cast requires the view passed to bind to be the LinearLayout; all nine
      // references, including the nested binding, are stored as found.
      return new IncludeDynamicCommContentNewBinding((LinearLayout) rootView, ivUnderline,
          ivUnderline2, llCommNum, llGiveLike, rvComments, rvGiveLike, topBinding, tvCommNum,
          tvGiveLikeNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
