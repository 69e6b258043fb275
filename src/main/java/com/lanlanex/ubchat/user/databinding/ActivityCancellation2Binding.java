/*
 * Binds the second cancellation layout under a LinearLayout root. It adds a CheckBox and a
 * tv_agree TextView to the five children that the first cancellation layout also declares under
 * the same ids. inflate loads the layout and passes it to bind, and bind can also wrap an already
 * inflated view. Lookups run in declaration order, starting with cb_agree, and the first absent id
 * ends binding with an exception, so an instance always holds seven non-null references.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.common.round.RoundLinearLayout;
import com.lanlanex.ubchat.user.R;

public final class ActivityCancellation2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding keeps the CheckBox itself, not its checked state, so callers read isChecked at the
   * moment they need it.
   */
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ImageButton ivFqbarLeftBtn;

  @NonNull
  public final RoundLinearLayout rlCancel;

  @NonNull
  public final RoundLinearLayout rlStart;

  @NonNull
  public final ConstraintLayout titleBarConcly;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvFqbarTitle;

  private ActivityCancellation2Binding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull ImageButton ivFqbarLeftBtn, @NonNull RoundLinearLayout rlCancel,
      @NonNull RoundLinearLayout rlStart, @NonNull ConstraintLayout titleBarConcly,
      @NonNull TextView tvAgree, @NonNull TextView tvFqbarTitle) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.ivFqbarLeftBtn = ivFqbarLeftBtn;
    this.rlCancel = rlCancel;
    this.rlStart = rlStart;
    this.titleBarConcly = titleBarConcly;
    this.tvAgree = tvAgree;
    this.tvFqbarTitle = tvFqbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellation2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_cancellation2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellation2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // cb_agree comes first, so a layout lacking it fails before any of the other six ids are
      // checked.
      id = R.id.cb_agree;
      CheckBox cbAgree = rootView.findViewById(id);
      if (cbAgree == null) {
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

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_fqbar_title;
      TextView tvFqbarTitle = rootView.findViewById(id);
      if (tvFqbarTitle == null) {
        break missingId;
      }

      // Argument order must track the constructor: rlCancel and rlStart, and also tvAgree and
      // tvFqbarTitle, are same-typed pairs that the compiler would not catch if swapped.
      return new ActivityCancellation2Binding((LinearLayout) rootView, cbAgree, ivFqbarLeftBtn,
          rlCancel, rlStart, titleBarConcly, tvAgree, tvFqbarTitle);
    }
    // id still holds the value set just before the failed lookup, for example R.id.tv_agree when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
