/*
 * Wraps the user_activity_null layout and binds no child views, so the binding carries only its
 * LinearLayout root.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class UserActivityNullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UserActivityNullBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then attaches by hand; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.user_activity_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are no id lookups here. bind only checks for a null root and then casts it, and the cast
   * throws ClassCastException if the root is not a LinearLayout.
   */
  @NonNull
  public static UserActivityNullBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UserActivityNullBinding((LinearLayout) rootView);
  }
}
