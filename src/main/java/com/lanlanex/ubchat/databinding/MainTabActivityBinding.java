/*
 * Gives typed access to the views in the main_tab_activity layout: the root ConstraintLayout, the
 * tab view and a UnScrollViewPager holding the main pages. An instance is created only after bind
 * has found every required child under the root. Its fields are therefore set once, in the private
 * constructor, and none is null.
 */
package com.lanlanex.ubchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.common.widget.UnScrollViewPager;
import com.lanlanex.ubchat.ui.weiget.FanqieMainTabView;

public final class MainTabActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a separate child view; bind assigns the root itself here.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FanqieMainTabView tabView;

  @NonNull
  public final UnScrollViewPager viewPager;

  private MainTabActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FanqieMainTabView tabView,
      @NonNull UnScrollViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.tabView = tabView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so the returned view is the layout root, which bind
    // requires; when attachToParent is true the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.main_tab_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a layout whose root is not a ConstraintLayout fails
      // with ClassCastException rather than a missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tab_view;
      FanqieMainTabView tabView = rootView.findViewById(id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.mainViewPager;
      UnScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new MainTabActivityBinding((ConstraintLayout) rootView, container, tabView, viewPager);
    }
    // getResourceName gives the package-qualified name of the form package:id/mainViewPager, so
    // the message names the exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
