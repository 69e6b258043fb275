/*
 * Binds the first cancellation layout, rooted in a LinearLayout, to five typed children. inflate
 * loads R.layout.activity_cancellation1 and delegates to bind, which resolves the ids in
 * declaration order and throws on the first absent one. An instance therefore has all five
 * references set, and they stay fixed for its lifetime.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.common.round.RoundLinearLayout;
import com.lanlanex.ubchat.user.R;

public final class ActivityCancellation1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ivFqbarLeftBtn;

  /**
   * rlCancel and rlStart share the RoundLinearLayout type and differ only by id, rl_cancel versus
   * rl_start.
   */
  @NonNull
  public final RoundLinearLayout rlCancel;

  @NonNull
  public final RoundLinearLayout rlStart;

  @NonNull
  public final ConstraintLayout titleBarConcly;

  @NonNull
  public final TextView tvFqbarTitle;

  private ActivityCancellation1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ivFqbarLeftBtn, @NonNull RoundLinearLayout rlCancel,
      @NonNull RoundLinearLayout rlStart, @NonNull ConstraintLayout titleBarConcly,
      @NonNull TextView tvFqbarTitle) {
    this.rootView = rootView;
    this.ivFqbarLeftBtn = ivFqbarLeftBtn;
    this.rlCancel = rlCancel;
    this.rlStart = rlStart;
    this.titleBarConcly = titleBarConcly;
    this.tvFqbarTitle = tvFqbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellation1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the returned root is detached and carries no
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellation1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cancellation1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellation1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_fqbar_left_btn;
      ImageButton ivFqbarLeftBtn = rootView.findViewById(id);
      if (ivFqbarLeftBtn == null) {
        break missingId;
      }

      // The lookup order is iv_fqbar_left_btn, rl_cancel, rl_start, title_bar_concly,
      // tv_fqbar_title; if rl_cancel and rl_start are both absent, the message names rl_cancel.
      id = R.id.rl_cancel;
      RoundLinearLayout rlCancel = rootView.findViewById(id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_start;
      RoundLinearLayout rlStart = rootView.findViewById(id);
      if (rlStart == null) {
        break missingId;
      }

      id = R.id.title_bar_concly;
      ConstraintLayout titleBarConcly = rootView.findViewById(id);
      if (titleBarConcly == null) {
        break missingId;
      }

      id = R.id.tv_fqbar_title;
      TextView tvFqbarTitle = rootView.findViewById(id);
      if (tvFqbarTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view whose root is another type fails with
      // ClassCastException after all five lookups have succeeded.
      return new ActivityCancellation1Binding((LinearLayout) rootView, ivFqbarLeftBtn, rlCancel,
          rlStart, titleBarConcly, tvFqbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
