/*
 * Inflates the my_square_fragment layout, or wraps a view already inflated from it, and exposes
 * seven child views under a ConstraintLayout root. The child views include a ViewPager and a
 * SlidingScaleTabLayout from the common widget package. Every path to an instance goes through
 * bind, which validates the children in order and throws on the first one it cannot find.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanlanex.ubchat.common.widget.tablayout.SlidingScaleTabLayout;
import com.lanlanex.ubchat.user.R;

public final class MySquareFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ivDeployNew;

  @NonNull
  public final ImageView ivUnReadMessage;

  @NonNull
  public final ConstraintLayout lnyMsg;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SlidingScaleTabLayout tablayout;

  /**
   * Typed as plain View, so any widget carrying the view_line id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager vp;

  private MySquareFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ivDeployNew, @NonNull ImageView ivUnReadMessage,
      @NonNull ConstraintLayout lnyMsg, @NonNull RelativeLayout rlTitle,
      @NonNull SlidingScaleTabLayout tablayout, @NonNull View viewLine, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.ivDeployNew = ivDeployNew;
    this.ivUnReadMessage = ivUnReadMessage;
    this.lnyMsg = lnyMsg;
    this.rlTitle = rlTitle;
    this.tablayout = tablayout;
    this.viewLine = viewLine;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySquareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached; the caller owns adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySquareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is always this layout's root; it is added
    // to the parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.my_square_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySquareFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each findViewById searches the whole subtree under rootView, so a child does not need to be
    // a direct child of the root to be found.
    missingId: {
      id = R.id.ivDeployNew;
      LinearLayout ivDeployNew = rootView.findViewById(id);
      if (ivDeployNew == null) {
        break missingId;
      }

      id = R.id.ivUnReadMessage;
      ImageView ivUnReadMessage = rootView.findViewById(id);
      if (ivUnReadMessage == null) {
        break missingId;
      }

      id = R.id.lnyMsg;
      // The returned view is used as a ConstraintLayout field, so a view with this id must be that
      // class or a subclass of it.
      ConstraintLayout lnyMsg = rootView.findViewById(id);
      if (lnyMsg == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tablayout;
      SlidingScaleTabLayout tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException even though
      // every child was found.
      return new MySquareFragmentBinding((ConstraintLayout) rootView, ivDeployNew, ivUnReadMessage,
          lnyMsg, rlTitle, tablayout, viewLine, vp);
    }
    // When the block is left early, id is the first of the seven ids whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
