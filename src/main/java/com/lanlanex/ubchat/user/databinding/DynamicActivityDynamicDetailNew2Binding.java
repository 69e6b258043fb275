/*
 * Binds R.layout.dynamic_activity_dynamic_detail_new2, whose root is a ConstraintLayout with no
 * child looked up by id. bind checks only that the view is non-null and casts it, so root and the
 * public rootView field end up as the same object.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

import java.util.Objects;

public final class DynamicActivityDynamicDetailNew2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Holds the same object as root, giving callers public access to it as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private DynamicActivityDynamicDetailNew2Binding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static DynamicActivityDynamicDetailNew2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicActivityDynamicDetailNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dynamic_activity_dynamic_detail_new2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicActivityDynamicDetailNew2Binding bind(@NonNull View rootView) {
    // There are no id lookups and so no missing-view path. A null view is rejected here instead,
    // with a NullPointerException whose message is rootView.
    Objects.requireNonNull(rootView, "rootView");

    ConstraintLayout rootView1 = (ConstraintLayout) rootView;

    return new DynamicActivityDynamicDetailNew2Binding((ConstraintLayout) rootView, rootView1);
  }
}
