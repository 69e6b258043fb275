/*
 * Inflates the recharge_guide_dialog layout, or wraps a view already inflated from it, and gives
 * typed access to four ImageViews and two Space views under a ConstraintLayout root. The Space
 * views take part in the same required check as the images. Inflate and bind form one path that
 * either returns a complete binding or throws NullPointerException naming the view that was not
 * found.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class RechargeGuideDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView charge;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Space space;

  @NonNull
  public final Space space2;

  @NonNull
  public final ImageView top;

  private RechargeGuideDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView charge, @NonNull ImageView close, @NonNull Space space,
      @NonNull Space space2, @NonNull ImageView top) {
    this.rootView = rootView;
    this.bg = bg;
    this.charge = charge;
    this.close = close;
    this.space = space;
    this.space2 = space2;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent, so bind always sees the layout's own root; the
    // addView below is what attaches it.
    View root = inflater.inflate(R.layout.recharge_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeGuideDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The checks go bg, charge, close, space, space2, top, and the first one that returns null
    // ends the block and decides which id the error names.
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.charge;
      ImageView charge = rootView.findViewById(id);
      if (charge == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = rootView.findViewById(id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.top;
      ImageView top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast then requires a ConstraintLayout
      // root.
      return new RechargeGuideDialogBinding((ConstraintLayout) rootView, bg, charge, close, space,
          space2, top);
    }
    // Converts the failing id into its resource name so the exception text identifies the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
