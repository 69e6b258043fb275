/*
 * Binds the cover-selection layout, a LinearLayout root holding one RecyclerView, to typed fields.
 * inflate goes through bind, which either returns a binding whose rvCover is non-null or throws a
 * NullPointerException naming the missing id.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ActivitySelectCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvCover;

  private ActivitySelectCoverBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView rvCover) {
    this.rootLayout = rootLayout;
    this.rvCover = rvCover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySelectCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but without attaching; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_select_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one lookup guards this block, so a break always leaves id as R.id.rv_cover and the
      // message always names rv_cover.
      id = R.id.rv_cover;
      RecyclerView rvCover = (RecyclerView) rootView.findViewById(id);
      if (rvCover == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a non-LinearLayout root throws ClassCastException here
      // instead.
      return new ActivitySelectCoverBinding((LinearLayout) rootView, rvCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
