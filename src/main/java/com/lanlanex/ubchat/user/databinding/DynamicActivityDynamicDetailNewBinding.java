/*
 * Binds R.layout.dynamic_activity_dynamic_detail_new, a RelativeLayout root holding eighteen
 * required views: app bar, collapsing toolbar and coordinator layouts, two image buttons, three
 * image views, four relative layouts, two linear layouts, three text views and a ViewPager.
 * inflate creates the tree from the resource and calls bind. bind finds every child by id in a
 * fixed order and builds the instance only when all are present. The finished binding exposes
 * those views as final fields and does not attach listeners or change any view.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lanlanex.ubchat.user.R;

public final class DynamicActivityDynamicDetailNewBinding implements ViewBinding {
  /**
   * The layout's root, returned by both getRoot and getRootLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final CollapsingToolbarLayout clLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * ibMore and ivBack are both typed ImageButton, so a view with either id that is not an
   * ImageButton makes binding fail with ClassCastException.
   */
  @NonNull
  public final ImageButton ibMore;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageView ivLoads;

  @NonNull
  public final ImageView ivUnderline;

  @NonNull
  public final ImageView ivUnderline2;

  @NonNull
  public final RelativeLayout llCommNum;

  @NonNull
  public final RelativeLayout llGiveLike;

  @NonNull
  public final RelativeLayout moreGroups;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView tvCommNum;

  @NonNull
  public final TextView tvGiveLikeNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vp;

  /**
   * Private and reached only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private DynamicActivityDynamicDetailNewBinding(@NonNull RelativeLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout bottom,
      @NonNull CollapsingToolbarLayout clLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageButton ibMore, @NonNull ImageButton ivBack, @NonNull ImageView ivLoads,
      @NonNull ImageView ivUnderline, @NonNull ImageView ivUnderline2,
      @NonNull RelativeLayout llCommNum, @NonNull RelativeLayout llGiveLike,
      @NonNull RelativeLayout moreGroups, @NonNull RelativeLayout rlTitleBar,
      @NonNull LinearLayout top, @NonNull TextView tvCommNum, @NonNull TextView tvGiveLikeNum,
      @NonNull TextView tvTitle, @NonNull ViewPager vp) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.bottom = bottom;
    this.clLayout = clLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.ibMore = ibMore;
    this.ivBack = ivBack;
    this.ivLoads = ivLoads;
    this.ivUnderline = ivUnderline;
    this.ivUnderline2 = ivUnderline2;
    this.llCommNum = llCommNum;
    this.llGiveLike = llGiveLike;
    this.moreGroups = moreGroups;
    this.rlTitleBar = rlTitleBar;
    this.top = top;
    this.tvCommNum = tvCommNum;
    this.tvGiveLikeNum = tvGiveLikeNum;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Returns the same object as getRoot, typed as RelativeLayout so callers can use its methods
   * without casting.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static DynamicActivityDynamicDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicActivityDynamicDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the inflater returns the root rather than parent. Attaching
    // happens afterwards only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dynamic_activity_dynamic_detail_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicActivityDynamicDetailNewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block runs eighteen lookups in field order, and each one records its id first,
    // so a break carries the id of the first missing view out to the exception. For example, a
    // layout that has everything up to ll_comm_num but lacks ll_give_like reports ll_give_like,
    // and more_groups through vp are never looked up.
    missingId: {
      id = R.id.appBarLayout;
      // findViewById's result is cast to the variable's declared type. A child that has the right
      // id but a different class therefore fails here with ClassCastException instead of reaching
      // the missing-view error.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cl_Layout;
      CollapsingToolbarLayout clLayout = rootView.findViewById(id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.ib_more;
      ImageButton ibMore = rootView.findViewById(id);
      if (ibMore == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_loads;
      ImageView ivLoads = rootView.findViewById(id);
      if (ivLoads == null) {
        break missingId;
      }

      id = R.id.iv_underline;
      ImageView ivUnderline = rootView.findViewById(id);
      if (ivUnderline == null) {
        break missingId;
      }

      id = R.id.iv_underline2;
      ImageView ivUnderline2 = rootView.findViewById(id);
      if (ivUnderline2 == null) {
        break missingId;
      }

      id = R.id.ll_comm_num;
      RelativeLayout llCommNum = rootView.findViewById(id);
      if (llCommNum == null) {
        break missingId;
      }

      id = R.id.ll_give_like;
      RelativeLayout llGiveLike = rootView.findViewById(id);
      if (llGiveLike == null) {
        break missingId;
      }

      id = R.id.more_groups;
      RelativeLayout moreGroups = rootView.findViewById(id);
      if (moreGroups == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = rootView.findViewById(id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_comm_num;
      TextView tvCommNum = rootView.findViewById(id);
      if (tvCommNum == null) {
        break missingId;
      }

      id = R.id.tv_give_like_num;
      TextView tvGiveLikeNum = rootView.findViewById(id);
      if (tvGiveLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // vp is the last lookup, so once it passes, every required child is known to exist.
      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout throws ClassCastException
      // even though all children were found.
      return new DynamicActivityDynamicDetailNewBinding((RelativeLayout) rootView, appBarLayout,
          bottom, clLayout, coordinatorLayout, ibMore, ivBack, ivLoads, ivUnderline, ivUnderline2,
          llCommNum, llGiveLike, moreGroups, rlTitleBar, top, tvCommNum, tvGiveLikeNum, tvTitle, vp);
    }
    // getResourceName turns the saved integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
