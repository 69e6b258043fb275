/*
 * Binds the my_fragment_true_love_foot_view layout, which exposes only its LinearLayout root. No
 * child views are looked up, so bind cannot fail on a missing id.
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

public final class MyFragmentTrueLoveFootViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MyFragmentTrueLoveFootViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFragmentTrueLoveFootViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFragmentTrueLoveFootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_fragment_true_love_foot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFragmentTrueLoveFootViewBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the lookups, which would otherwise be the first thing
    // to dereference rootView. The exception message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null view is accepted here, but a root that is not a LinearLayout throws
    // ClassCastException.
    return new MyFragmentTrueLoveFootViewBinding((LinearLayout) rootView);
  }
}
