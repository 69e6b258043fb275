/*
 * Holds typed references to the views of the main_tab_activity_2 layout: the root
 * ConstraintLayout, the tab view and a FrameLayout for the main content. Callers either inflate
 * the layout through this class or pass an already inflated root to bind. bind looks up each
 * required child by id and fails at once if one is absent. The finished binding exposes the views
 * as final fields and the root through getRoot.
 */
package com.lanlanex.ubchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.ui.weiget.FanqieMainTabView;

public final class MainTabActivity2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FanqieMainTabView tabView;

  @NonNull
  public final FrameLayout viewPager;

  private MainTabActivity2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FanqieMainTabView tabView,
      @NonNull FrameLayout viewPager) {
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
  public static MainTabActivity2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabActivity2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, so bind receives the ConstraintLayout; attaching is then done by hand.
    View root = inflater.inflate(R.layout.main_tab_activity_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabActivity2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any lookup
      // runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tab_view;
      FanqieMainTabView tabView = rootView.findViewById(id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.vp_main_content;
      FrameLayout viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new MainTabActivity2Binding((ConstraintLayout) rootView, container, tabView,
          viewPager);
    }
    // For example, if tab_view exists but vp_main_content does not, id still holds
    // R.id.vp_main_content here and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
