/*
 * Binds the my_activity_true_love layout, a LinearLayout root containing a FrameLayout, the app's
 * own SlidingTabLayout and a ViewPager, to final fields. Both inflate methods end in bind, which
 * also serves callers that already hold the view tree. bind checks the three ids in sequence and
 * throws naming the first one it cannot find. The tab layout and pager are only stored here; this
 * binding does not link them to each other.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanlanex.ubchat.common.widget.tablayout.SlidingTabLayout;
import com.lanlanex.ubchat.user.R;

public final class MyActivityTrueLoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTrueLove;

  /**
   * Filled from the id tl, just as viewPager is filled from the id vp. Renaming either id in the
   * layout has to be matched in bind, not in these field names.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private MyActivityTrueLoveBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flTrueLove, @NonNull SlidingTabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flTrueLove = flTrueLove;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityTrueLoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityTrueLoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind sees the root itself, then attaches it to the parent
    // on request, which makes a null parent with a true flag fail.
    View root = inflater.inflate(R.layout.my_activity_true_love, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityTrueLoveBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // For example, if vp is missing, fl_true_love and tl are found, and the break runs with id
    // equal to R.id.vp. A view whose id matches but whose type differs fails at its cast with
    // ClassCastException, not here.
    missingId: {
      id = R.id.fl_true_love;
      FrameLayout flTrueLove = (FrameLayout) rootView.findViewById(id);
      if (flTrueLove == null) {
        break missingId;
      }

      id = R.id.tl;
      SlidingTabLayout tabLayout = (SlidingTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new MyActivityTrueLoveBinding((LinearLayout) rootView, flTrueLove, tabLayout,
          viewPager);
    }
    // The first missing id is reported by its resource name in a NullPointerException, so the
    // caller cannot get a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
