/*
 * Binds the activity_friends layout, rooted in a RelativeLayout. It gives typed access to a title
 * bar with its text and left image, two LinearLayout containers, a SlidingTabLayout and a
 * ViewPager. inflate builds the tree and bind resolves each id, stopping at the first one not
 * found, so a returned binding never has an unset field.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanlanex.ubchat.common.widget.tablayout.SlidingTabLayout;
import com.lanlanex.ubchat.user.R;

public final class ActivityFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * The tab layout and pager are only found here. Linking the tabs to the pager and giving the
   * pager an adapter are left to the code holding the binding.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Reached only from bind. The parameter order must match the new call there, because two
   * adjacent LinearLayout arguments could be swapped and still compile.
   */
  private ActivityFriendsBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView leftButton, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout contentLayout, @NonNull ConstraintLayout titleBar,
      @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.leftButton = leftButton;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is manual so that bind inspects the
    // inflated RelativeLayout, never the parent. A true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // Lookup order is friends_head, iv_left_btn, ll_bottom, ll_content, rl_title, tablayout,
    // view_pager. A layout lacking only view_pager fails after six successful lookups.
    missingId: {
      id = R.id.friends_head;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iv_left_btn;
      ImageView leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      ConstraintLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tablayout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new ActivityFriendsBinding((RelativeLayout) rootView, titleText, leftButton,
          bottomLayout, contentLayout, titleBar, tabLayout, viewPager);
    }
    // The resource name of the failing id goes into the exception message, so the log shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
