/*
 * Wraps the view_stub_user_banned layout, whose root is itself the one bound view, so bind does no
 * id lookup.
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

public final class ViewStubUserBannedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannedView;

  private ViewStubUserBannedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannedView) {
    this.rootView = rootView;
    this.bannedView = bannedView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubUserBannedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubUserBannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stub_user_banned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubUserBannedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bannedView and the root are the same object, so a change made through either field shows in
    // the other; a root that is not a LinearLayout throws ClassCastException here.
    LinearLayout bannedView = (LinearLayout) rootView;
    return new ViewStubUserBannedBinding((LinearLayout) rootView, bannedView);
  }
}
