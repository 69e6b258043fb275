/*
 * Binds the positioning screen layout to two typed references: a title bar view and a list.
 * inflate builds the tree and calls bind, and bind can also be used on an existing tree. bind
 * looks up both children in order and throws, naming the missing ID, if either is absent.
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

public final class ActivityPositioningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View commTitleBar;

  @NonNull
  public final RecyclerView rvPositioning;

  private ActivityPositioningBinding(@NonNull LinearLayout rootView, @NonNull View commTitleBar,
      @NonNull RecyclerView rvPositioning) {
    this.rootView = rootView;
    this.commTitleBar = commTitleBar;
    this.rvPositioning = rvPositioning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPositioningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPositioningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView does when asked, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_positioning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPositioningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comm_title_bar;
      // Kept as plain View without a cast, so any widget type under this ID passes.
      View commTitleBar = rootView.findViewById(id);
      if (commTitleBar == null) {
        break missingId;
      }

      id = R.id.rv_positioning;
      RecyclerView rvPositioning = (RecyclerView) rootView.findViewById(id);
      if (rvPositioning == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root is cast to LinearLayout, so another root
      // type throws here.
      return new ActivityPositioningBinding((LinearLayout) rootView, commTitleBar, rvPositioning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
