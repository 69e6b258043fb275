/*
 * Binds the true_love_list_recycle_item layout, giving typed access to two ImageViews and seven
 * TextViews under a ConstraintLayout root. inflate builds the tree, optionally attaches it to a
 * parent, and delegates to bind. bind resolves the nine ids one after another and fails fast with
 * a NullPointerException naming the first one it cannot find. The resulting object only holds the
 * view references; it keeps no other state.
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

public final class TrueLoveListRecycleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final TextView tvEndorsement;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupName1;

  @NonNull
  public final TextView tvLove;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvRenew;

  /**
   * The constructor parameters mirror the lookup order in bind. Several of them share the TextView
   * type, so a misplaced argument would still compile but would bind the wrong view to a field.
   */
  private TrueLoveListRecycleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHead, @NonNull ImageView ivMedal, @NonNull TextView tvEndorsement,
      @NonNull TextView tvExpire, @NonNull TextView tvGroupName, @NonNull TextView tvGroupName1,
      @NonNull TextView tvLove, @NonNull TextView tvNickName, @NonNull TextView tvRenew) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivMedal = ivMedal;
    this.tvEndorsement = tvEndorsement;
    this.tvExpire = tvExpire;
    this.tvGroupName = tvGroupName;
    this.tvGroupName1 = tvGroupName1;
    this.tvLove = tvLove;
    this.tvNickName = tvNickName;
    this.tvRenew = tvRenew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrueLoveListRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrueLoveListRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps root as the item's own view. Without that, the inflater
    // would return the parent, and bind would search the wrong tree and cast the parent.
    View root = inflater.inflate(R.layout.true_love_list_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrueLoveListRecycleItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // The lookups run in declaration order. For example, if tv_expire and tv_renew are both
    // absent, the block exits at tv_expire, the fifth lookup is never reached, and only tv_expire
    // is reported.
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = rootView.findViewById(id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.tv_endorsement;
      TextView tvEndorsement = rootView.findViewById(id);
      if (tvEndorsement == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      TextView tvExpire = rootView.findViewById(id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      // tv_group_name1 is a separate id from tv_group_name, and both must be present in the
      // layout.
      id = R.id.tv_group_name1;
      TextView tvGroupName1 = rootView.findViewById(id);
      if (tvGroupName1 == null) {
        break missingId;
      }

      id = R.id.tv_love;
      TextView tvLove = rootView.findViewById(id);
      if (tvLove == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      TextView tvRenew = rootView.findViewById(id);
      if (tvRenew == null) {
        break missingId;
      }

      // All nine children are confirmed non-null at this point. The only remaining failure is a
      // ClassCastException if the root is not a ConstraintLayout.
      return new TrueLoveListRecycleItemBinding((ConstraintLayout) rootView, ivHead, ivMedal,
          tvEndorsement, tvExpire, tvGroupName, tvGroupName1, tvLove, tvNickName, tvRenew);
    }
    // The message carries the full resource name of the missing id, taken from the value that id
    // held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
