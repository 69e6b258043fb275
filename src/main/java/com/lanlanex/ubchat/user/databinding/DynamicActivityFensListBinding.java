/*
 * Binds R.layout.dynamic_activity_fens_list, a RelativeLayout root holding an image view, a
 * NoDataRecyclerView, a FollowSmartRefreshLayout and a view with id title_bar. inflate builds the
 * tree and calls bind. bind casts the root first, then looks up the four children in order and
 * throws on the first one missing.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.common.widget.NoDataRecyclerView;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.widget.FollowSmartRefreshLayout;

public final class DynamicActivityFensListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * The same object as root, exposed publicly as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoads;

  @NonNull
  public final NoDataRecyclerView rvListFollow;

  @NonNull
  public final FollowSmartRefreshLayout srlFollow;

  /**
   * Typed as a plain View, so a view of any class with id title_bar satisfies the lookup.
   */
  @NonNull
  public final View titleBar;

  private DynamicActivityFensListBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout rootView, @NonNull ImageView ivLoads,
      @NonNull NoDataRecyclerView rvListFollow, @NonNull FollowSmartRefreshLayout srlFollow,
      @NonNull View titleBar) {
    this.root = root;
    this.rootView = rootView;
    this.ivLoads = ivLoads;
    this.rvListFollow = rvListFollow;
    this.srlFollow = srlFollow;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static DynamicActivityFensListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicActivityFensListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. When attachToParent is true the root is added below, and
    // parent must not be null.
    View root = inflater.inflate(R.layout.dynamic_activity_fens_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicActivityFensListBinding bind(@NonNull View rootView) {
    // This cast runs before the lookups below, so a root that is not a RelativeLayout throws
    // ClassCastException before any child is checked.
    RelativeLayout rootView1 = (RelativeLayout) rootView;
    int id;
    missingId: {
      // id is set before each lookup, so a break reports the first absent child. For example, it
      // reports srl_follow when iv_loads and rv_list_follow exist but srl_follow does not.
      id = R.id.iv_loads;
      ImageView ivLoads = rootView.findViewById(id);
      if (ivLoads == null) {
        break missingId;
      }

      id = R.id.rv_list_follow;
      NoDataRecyclerView rvListFollow = rootView.findViewById(id);
      if (rvListFollow == null) {
        break missingId;
      }

      id = R.id.srl_follow;
      FollowSmartRefreshLayout srlFollow = rootView.findViewById(id);
      if (srlFollow == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new DynamicActivityFensListBinding((RelativeLayout) rootView, rootView1, ivLoads,
          rvListFollow, srlFollow, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
