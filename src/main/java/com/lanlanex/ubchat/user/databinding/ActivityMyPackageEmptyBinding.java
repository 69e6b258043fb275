/*
 * Binds the activity_my_package_empty layout, a ConstraintLayout root holding an ImageView and a
 * TextView. inflate builds the layout, and bind looks up icon_empty then msg, returning a binding
 * only when both exist and otherwise throwing with the missing id's name.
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

public final class ActivityMyPackageEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconEmpty;

  @NonNull
  public final TextView msg;

  /**
   * Private; called only from bind once both lookups have returned non-null views.
   */
  private ActivityMyPackageEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconEmpty, @NonNull TextView msg) {
    this.rootView = rootView;
    this.iconEmpty = iconEmpty;
    this.msg = msg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPackageEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent must be non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static ActivityMyPackageEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_package_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPackageEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon_empty;
      ImageView iconEmpty = rootView.findViewById(id);
      if (iconEmpty == null) {
        break missingId;
      }

      // Checked only after icon_empty was found, so if both are missing the exception names
      // icon_empty.
      id = R.id.msg;
      TextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException even though
      // both children were found.
      return new ActivityMyPackageEmptyBinding((ConstraintLayout) rootView, iconEmpty, msg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
