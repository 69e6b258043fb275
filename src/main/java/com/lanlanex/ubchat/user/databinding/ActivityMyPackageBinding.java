/*
 * Binds the activity_my_package layout. inflate builds it from its resource, and bind looks up an
 * ImageButton, the common module's SlidingTabLayout, a nested ConstraintLayout and a ViewPager in
 * that order, throwing with the first missing id's name. The binding only stores these references
 * and does not connect the tab layout to the pager.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanlanex.ubchat.common.widget.tablayout.SlidingTabLayout;
import com.lanlanex.ubchat.user.R;

public final class ActivityMyPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ivBack;

  /**
   * The project's own tab widget from the common module; bind needs that class or a subclass at
   * R.id.slidingTabLayout.
   */
  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  /**
   * A ConstraintLayout under the root, separate from rootView even though both have that type.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMyPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ivBack, @NonNull SlidingTabLayout slidingTabLayout,
      @NonNull ConstraintLayout titleBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.slidingTabLayout = slidingTabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it after
   * inflating with attachToRoot false.
   */
  @NonNull
  public static ActivityMyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPackageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageButton ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = rootView.findViewById(id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a root of another type throws
      // ClassCastException here.
      return new ActivityMyPackageBinding((ConstraintLayout) rootView, ivBack, slidingTabLayout,
          titleBar, viewPager);
    }
    // If several are missing, only the first in the order iv_back, slidingTabLayout, title_bar,
    // viewPager is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
