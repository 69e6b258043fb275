/*
 * Inflates or binds the vv_user_activity_my_store layout and holds its LinearLayout root, a back
 * ImageButton, a SlidingScaleTabLayout and a ViewPager. inflate delegates to bind, which finds all
 * three by id or throws. The binding only stores the references; it does nothing to connect the
 * tab layout to the pager.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanlanex.ubchat.common.widget.tablayout.SlidingScaleTabLayout;
import com.lanlanex.ubchat.user.R;

public final class VvUserActivityMyStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final SlidingScaleTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private VvUserActivityMyStoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull SlidingScaleTabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VvUserActivityMyStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VvUserActivityMyStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false keeps the parent's layout params while leaving
    // the attaching to the explicit addView call below.
    View root = inflater.inflate(R.layout.vv_user_activity_my_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VvUserActivityMyStoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The lookups run in the order iv_back, tabLayout, viewPager. The first null ends the block
    // with id left pointing at that view.
    missingId: {
      id = R.id.iv_back;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The view under tabLayout must be a SlidingScaleTabLayout or a subclass. A different class
      // throws ClassCastException instead of the missing-view exception.
      SlidingScaleTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout for this cast to hold.
      return new VvUserActivityMyStoreBinding((LinearLayout) rootView, backButton, tabLayout,
          viewPager);
    }
    // Only a break reaches this line, so id always names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
