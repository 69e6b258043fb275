/*
 * Binds the live_room_view_float layout: inflate() builds the tree from it, and bind() finds nine
 * views by ID (five ImageViews, two CircleImageViews from the de.hdodenhof library, a
 * RelativeLayout and a TextView) and keeps them with the ConstraintLayout root. The float log
 * binding looks up the same IDs except iv_float1 and ivbg.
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

public final class LiveRoomViewFloatBinding implements ViewBinding {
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
   * Typed as CircleImageView; the view at iv_float must be of that class, or bind() throws
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView ivFloat;

  @NonNull
  public final CircleImageView ivFloat1;

  /**
   * Bound to R.id.ivbg, an ID the float log binding does not look up.
   */
  @NonNull
  public final ImageView ivbg;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvTitle;

  private LiveRoomViewFloatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAnimOne,
      @NonNull ImageView ivAnimThree, @NonNull ImageView ivAnimTwo, @NonNull ImageView ivClose,
      @NonNull CircleImageView ivFloat, @NonNull CircleImageView ivFloat1, @NonNull ImageView ivbg,
      @NonNull RelativeLayout rl, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAnimOne = ivAnimOne;
    this.ivAnimThree = ivAnimThree;
    this.ivAnimTwo = ivAnimTwo;
    this.ivClose = ivClose;
    this.ivFloat = ivFloat;
    this.ivFloat1 = ivFloat1;
    this.ivbg = ivbg;
    this.rl = rl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomViewFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomViewFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true, addView below attaches the root, and
    // a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.live_room_view_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomViewFloatBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the anim IDs go one, three, two, so if both iv_anim_two and
    // iv_anim_three are missing, the error names iv_anim_three.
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

      id = R.id.iv_float1;
      CircleImageView ivFloat1 = rootView.findViewById(id);
      if (ivFloat1 == null) {
        break missingId;
      }

      id = R.id.ivbg;
      ImageView ivbg = rootView.findViewById(id);
      if (ivbg == null) {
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

      // Only reached when all nine views were found; the root must be a ConstraintLayout.
      return new LiveRoomViewFloatBinding((ConstraintLayout) rootView, ivAnimOne, ivAnimThree,
          ivAnimTwo, ivClose, ivFloat, ivFloat1, ivbg, rl, tvTitle);
    }
    // Resolves id, still set to the first missing view, into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
