/*
 * Wraps the my_activity_opening layout, whose binding exposes no child views, only the
 * LinearLayout root returned by getRoot. Both inflate methods end in bind, which does no id
 * lookups.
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

public final class MyActivityOpeningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MyActivityOpeningBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityOpeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityOpeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_activity_opening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityOpeningBinding bind(@NonNull View rootView) {
    // Turns a null root into a NullPointerException with the message "rootView" before the cast. A
    // non-null root that is not a LinearLayout fails at the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MyActivityOpeningBinding((LinearLayout) rootView);
  }
}
