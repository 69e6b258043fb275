/*
 * Wraps the view_user_no_dynamic layout, whose root NODataFragmeLayout is also the single bound
 * view, so bind only checks and casts the root.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.common.widget.NODataFragmeLayout;
import com.lanlanex.ubchat.user.R;

public final class ViewUserNoDynamicBinding implements ViewBinding {
  @NonNull
  private final NODataFragmeLayout rootView;

  @NonNull
  public final NODataFragmeLayout noData;

  private ViewUserNoDynamicBinding(@NonNull NODataFragmeLayout rootView,
      @NonNull NODataFragmeLayout noData) {
    this.rootView = rootView;
    this.noData = noData;
  }

  @Override
  @NonNull
  public NODataFragmeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserNoDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserNoDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; with attachToParent
    // true, a non-null parent must be given.
    View root = inflater.inflate(R.layout.view_user_no_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserNoDynamicBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // noData is the root itself, not a child found by id, so getRoot and noData return the same
    // object; a root of another class fails with ClassCastException.
    NODataFragmeLayout noData = (NODataFragmeLayout) rootView;
    return new ViewUserNoDynamicBinding((NODataFragmeLayout) rootView, noData);
  }
}
