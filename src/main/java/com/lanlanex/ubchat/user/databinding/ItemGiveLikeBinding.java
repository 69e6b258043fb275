/*
 * Binds the five required child views of the item_give_like layout, under a LinearLayout root, to
 * typed final fields. inflate creates the layout and passes its root to bind; bind looks the ids
 * up in a fixed order and builds the binding only when all five exist, otherwise throwing with the
 * first missing id. Two fields use shared or third-party widget classes, so the layout must supply
 * exactly those classes or subclasses.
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
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.common.round.RoundTextView;
import com.lanlanex.ubchat.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemGiveLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CircleImageView, so a plain ImageView under iv_comments_img fails bind with
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView ivCommentsImg;

  /**
   * Typed as TextView despite its prefix; bind requires a TextView or subclass under
   * iv_comments_time.
   */
  @NonNull
  public final TextView ivCommentsTime;

  @NonNull
  public final ImageView ivSofa;

  @NonNull
  public final TextView tvCommentsNickname;

  /**
   * Typed as RoundTextView, so a plain TextView under this id fails the cast in bind.
   */
  @NonNull
  public final RoundTextView tvCommentsOriginalPoster;

  /**
   * Private, so bind is the sole creator and passes only non-null references.
   */
  private ItemGiveLikeBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivCommentsImg,
      @NonNull TextView ivCommentsTime, @NonNull ImageView ivSofa,
      @NonNull TextView tvCommentsNickname, @NonNull RoundTextView tvCommentsOriginalPoster) {
    this.rootView = rootView;
    this.ivCommentsImg = ivCommentsImg;
    this.ivCommentsTime = ivCommentsTime;
    this.ivSofa = ivSofa;
    this.tvCommentsNickname = tvCommentsNickname;
    this.tvCommentsOriginalPoster = tvCommentsOriginalPoster;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiveLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiveLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root; a non-null parent only supplies its
    // layout params.
    View root = inflater.inflate(R.layout.item_give_like, parent, false);
    // Attaching needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiveLikeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, leaving its id for the error message.
    int id;
    // Each id is stored before its lookup, so the id left when the block breaks is the first one
    // not found; e.g. a missing iv_sofa is reported even if tv_comments_nickname is missing too.
    missingId: {
      id = R.id.iv_comments_img;
      CircleImageView ivCommentsImg = rootView.findViewById(id);
      if (ivCommentsImg == null) {
        break missingId;
      }

      id = R.id.iv_comments_time;
      TextView ivCommentsTime = rootView.findViewById(id);
      if (ivCommentsTime == null) {
        break missingId;
      }

      id = R.id.iv_sofa;
      ImageView ivSofa = rootView.findViewById(id);
      if (ivSofa == null) {
        break missingId;
      }

      id = R.id.tv_comments_nickname;
      TextView tvCommentsNickname = rootView.findViewById(id);
      if (tvCommentsNickname == null) {
        break missingId;
      }

      id = R.id.tv_comments_original_poster;
      RoundTextView tvCommentsOriginalPoster = rootView.findViewById(id);
      if (tvCommentsOriginalPoster == null) {
        break missingId;
      }

      return new ItemGiveLikeBinding((LinearLayout) rootView, ivCommentsImg, ivCommentsTime,
          ivSofa, tvCommentsNickname, tvCommentsOriginalPoster);
    }
    // Turns the numeric id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
