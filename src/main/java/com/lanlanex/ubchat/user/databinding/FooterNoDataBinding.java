/*
 * Wraps the footer_no_data layout, whose ConstraintLayout root is the only view the binding keeps.
 * inflate builds that root, and bind checks it and casts it without looking up any child.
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

public final class FooterNoDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FooterNoDataBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterNoDataBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only place where a null root becomes an exception.
    // It names rootView rather than a missing id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ConstraintLayout throws ClassCastException at this cast.
    return new FooterNoDataBinding((ConstraintLayout) rootView);
  }
}
