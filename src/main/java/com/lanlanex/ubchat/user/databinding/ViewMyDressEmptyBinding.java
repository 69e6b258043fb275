/*
 * Binds the view_my_dress_empty layout, whose root is a LinearLayoutCompat holding two TextViews,
 * emptyTv and tip. Instances come only from bind, called either directly or after one of the
 * inflate methods, and bind fails on the first of the two ids it cannot find.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ViewMyDressEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final TextView tip;

  private ViewMyDressEmptyBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView emptyTv,
      @NonNull TextView tip) {
    this.rootView = rootView;
    this.emptyTv = emptyTv;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyDressEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyDressEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent; attaching,
    // when asked, is done by the addView below before bind runs.
    View root = inflater.inflate(R.layout.view_my_dress_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyDressEmptyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.emptyTv;
      TextView emptyTv = rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after both lookups succeed; a different root
      // type raises ClassCastException here.
      return new ViewMyDressEmptyBinding((LinearLayoutCompat) rootView, emptyTv, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
