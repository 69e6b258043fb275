/*
 * Binds the live_room_view_float_log layout: inflate() builds the tree, and bind() finds seven
 * views by ID and keeps them with the ConstraintLayout root. Its IDs are those of the float
 * binding minus iv_float1 and ivbg, so the two classes use matching field names for the shared
 * views but are separate types. A failed lookup throws with the name of the first missing ID.
 */
package com.lanlanex.ubchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LiveRoomViewFloatLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnimOne;

  @NonNull
  public final ImageView ivAnimThree;

  @NonNull
  public final ImageView ivAnimTwo;

  @NonNull
  public final ImageView ivClose;

  /**
   * The only CircleImageView here; the view at iv_float must be of that class.
   */
  @NonNull
  public final CircleImageView ivFloat;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvTitle;

  private LiveRoomViewFloatLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnimOne, @NonNull ImageView ivAnimThree, @NonNull ImageView ivAnimTwo,
      @NonNull ImageView ivClose, @NonNull CircleImageView ivFloat, @NonNull RelativeLayout rl,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAnimOne = ivAnimOne;
    this.ivAnimThree = ivAnimThree;
    this.ivAnimTwo = ivAnimTwo;
    this.ivClose = ivClose;
    this.ivFloat = ivFloat;
    this.rl = rl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomViewFloatLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomViewFloatLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent, when given, only shapes the layout params until addView
    // below, which requires it to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.live_room_view_float_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomViewFloatLogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before findViewById, so a break carries the missing ID out of the block;
    // with iv_anim_one absent, no later view is looked up.
    missingId: {
      id = R.id.iv_anim_one;
      ImageView ivAnimOne = rootView.findViewById(id);
      if (ivAnimOne == null) {
        break missingId;
      }

      id = R.id.iv_anim_three;
      ImageView ivAnimThree = rootView.findViewById(id);
      if (ivAnimThree == null) {
        break missingId;
      }

      id = R.id.iv_anim_two;
      ImageView ivAnimTwo = rootView.findViewById(id);
      if (ivAnimTwo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_float;
      CircleImageView ivFloat = rootView.findViewById(id);
      if (ivFloat == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven views were found; the cast needs a ConstraintLayout root.
      return new LiveRoomViewFloatLogBinding((ConstraintLayout) rootView, ivAnimOne, ivAnimThree,
          ivAnimTwo, ivClose, ivFloat, rl, tvTitle);
    }
    // Converts id to a name like package:id/tv_title so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
