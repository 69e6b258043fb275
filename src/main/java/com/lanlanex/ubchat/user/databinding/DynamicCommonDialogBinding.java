/*
 * Binds the two-row dialog layout to typed fields. Each row has an icon, a text and a
 * RelativeLayout container, and a divider view sits between them, all under a LinearLayout root.
 * inflate builds the tree and calls bind, which looks up the seven views in order and throws a
 * NullPointerException naming the first absent id. When all are present, the constructor stores
 * them, and getRoot returns the LinearLayout.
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
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class DynamicCommonDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind supplies it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomIcon;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView topText;

  @NonNull
  public final View divider;

  private DynamicCommonDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomIcon, @NonNull ImageView topIcon,
      @NonNull RelativeLayout bottomContainer, @NonNull RelativeLayout topContainer,
      @NonNull TextView bottomText, @NonNull TextView topText, @NonNull View divider) {
    this.rootView = rootView;
    this.bottomIcon = bottomIcon;
    this.topIcon = topIcon;
    this.bottomContainer = bottomContainer;
    this.topContainer = topContainer;
    this.bottomText = bottomText;
    this.topText = topText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams while attach stays false, so the returned view is the
    // layout root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dynamic_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicCommonDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, so after a break id holds the first one that was not
    // found; later ids are not checked.
    missingId: {
      id = R.id.iv_bottom;
      ImageView bottomIcon = rootView.findViewById(id);
      if (bottomIcon == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView topIcon = rootView.findViewById(id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView bottomText = rootView.findViewById(id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView topText = rootView.findViewById(id);
      if (topText == null) {
        break missingId;
      }

      // view_line is bound as a plain View, so any widget type in the layout satisfies this
      // lookup.
      id = R.id.view_line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all seven lookups, so a different root type throws
      // ClassCastException here instead of the missing-view error.
      return new DynamicCommonDialogBinding((LinearLayout) rootView, bottomIcon, topIcon,
          bottomContainer, topContainer, bottomText, topText, divider);
    }
    // getResourceName gives the full name of the failing id, for example one ending in id/rl_top,
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
