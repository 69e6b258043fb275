/*
 * Binds the item_recycler_black_list layout, exposing its head image and the age, black, nickname
 * and sign text views as final fields. inflate loads the layout and optionally attaches it before
 * handing the root to bind. bind checks every child by ID and builds the holder only when all five
 * exist; otherwise it throws with the name of the first missing ID.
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

public final class ItemRecyclerBlackListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBlack;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSign;

  /**
   * Only bind calls this, and only once all five lookups have returned views, so none of these
   * fields is ever null.
   */
  private ItemRecyclerBlackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHead, @NonNull TextView tvAge, @NonNull TextView tvBlack,
      @NonNull TextView tvNickName, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvAge = tvAge;
    this.tvBlack = tvBlack;
    this.tvNickName = tvNickName;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; adding to it happens
    // below, and that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recycler_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerBlackListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The snake_case IDs map to camelCase fields, e.g. iv_head becomes ivHead and tv_nick_name
      // becomes tvNickName.
      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_black;
      TextView tvBlack = rootView.findViewById(id);
      if (tvBlack == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      return new ItemRecyclerBlackListBinding((ConstraintLayout) rootView, ivHead, tvAge, tvBlack,
          tvNickName, tvSign);
    }
    // Reached only through a break, when id holds the failed lookup; getResourceName turns that
    // number into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
