/*
 * Binds the third cancellation layout under a LinearLayout root to nine typed children: an
 * EditText, an ImageButton, three RoundLinearLayouts, a ConstraintLayout and three TextViews. It
 * keeps the five ids shared with the other cancellation layouts and adds et_code, rl_get_code,
 * tv_code and tv_phone. Both inflate overloads delegate to bind, which checks the nine ids in
 * declaration order and throws for the first one absent, so no partly filled instance can be made.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.common.round.RoundLinearLayout;
import com.lanlanex.ubchat.user.R;

public final class ActivityCancellation3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the EditText reference is stored; its text is read from the view whenever a caller asks,
   * not captured at bind time.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageButton ivFqbarLeftBtn;

  @NonNull
  public final RoundLinearLayout rlCancel;

  /**
   * This is a third RoundLinearLayout alongside rlCancel and rlStart, and the three are told apart
   * only by their ids.
   */
  @NonNull
  public final RoundLinearLayout rlGetCode;

  @NonNull
  public final RoundLinearLayout rlStart;

  @NonNull
  public final ConstraintLayout titleBarConcly;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvFqbarTitle;

  @NonNull
  public final TextView tvPhone;

  private ActivityCancellation3Binding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull ImageButton ivFqbarLeftBtn, @NonNull RoundLinearLayout rlCancel,
      @NonNull RoundLinearLayout rlGetCode, @NonNull RoundLinearLayout rlStart,
      @NonNull ConstraintLayout titleBarConcly, @NonNull TextView tvCode,
      @NonNull TextView tvFqbarTitle, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.ivFqbarLeftBtn = ivFqbarLeftBtn;
    this.rlCancel = rlCancel;
    this.rlGetCode = rlGetCode;
    this.rlStart = rlStart;
    this.titleBarConcly = titleBarConcly;
    this.tvCode = tvCode;
    this.tvFqbarTitle = tvFqbarTitle;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellation3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellation3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This follows the same inflate pattern as the other bindings: parent supplies layout params,
    // and attaching happens only through the explicit addView when requested.
    View root = inflater.inflate(R.layout.activity_cancellation3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellation3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_fqbar_left_btn;
      ImageButton ivFqbarLeftBtn = rootView.findViewById(id);
      if (ivFqbarLeftBtn == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RoundLinearLayout rlCancel = rootView.findViewById(id);
      if (rlCancel == null) {
        break missingId;
      }

      // rl_get_code is checked between rl_cancel and rl_start, matching the field order, so it is
      // the id reported when it is the earliest absent one.
      id = R.id.rl_get_code;
      RoundLinearLayout rlGetCode = rootView.findViewById(id);
      if (rlGetCode == null) {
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

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_fqbar_title;
      TextView tvFqbarTitle = rootView.findViewById(id);
      if (tvFqbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // There are ten arguments in constructor order; the three RoundLinearLayouts and the three
      // TextViews are same-typed groups, so their order must match the field assignments exactly.
      return new ActivityCancellation3Binding((LinearLayout) rootView, etCode, ivFqbarLeftBtn,
          rlCancel, rlGetCode, rlStart, titleBarConcly, tvCode, tvFqbarTitle, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout with every view except tv_phone gets through eight lookups, breaks at the
    // ninth, and throws with a message ending in id/tv_phone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
