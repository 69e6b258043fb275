/*
 * Binds the user_onekey_test_tips layout, a RelativeLayout root with one child view under the id
 * test. The child is kept as a plain View, so bind only checks that it exists, not its type.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class UserOnekeyTestTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View testView;

  private UserOnekeyTestTipsBinding(@NonNull RelativeLayout rootView, @NonNull View testView) {
    this.rootView = rootView;
    this.testView = testView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserOnekeyTestTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOnekeyTestTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView after inflation rather than by the inflater. A null
    // parent with true throws there.
    View root = inflater.inflate(R.layout.user_onekey_test_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOnekeyTestTipsBinding bind(@NonNull View rootView) {
    int id = R.id.test;
    View testView = rootView.findViewById(id);
    // Absence is the only failure in this lookup. The message carries the id's package:id/name
    // resource name.
    if (testView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new UserOnekeyTestTipsBinding((RelativeLayout) rootView, testView);
  }
}
