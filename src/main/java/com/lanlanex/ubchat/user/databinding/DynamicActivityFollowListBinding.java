/*
 * Keeps typed references to the views of the follow-list screen, so callers need no lookups of
 * their own. Both inflate overloads build the view tree and pass it to bind. bind finds eight
 * child views by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. When every lookup succeeds, the private constructor stores
 * the views in public final fields, and getRoot returns the top RelativeLayout. The instance holds
 * no other state, so a caller binds once and then reads the fields.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.common.widget.NoDataRecyclerView;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.widget.FollowSmartRefreshLayout;

public final class DynamicActivityFollowListBinding implements ViewBinding {
  /**
   * Backs getRoot. bind passes the same object here and to root, so both fields refer to one
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView closeRecommendButton;

  @NonNull
  public final ImageView loadsIcon;

  @NonNull
  public final NoDataRecyclerView followList;

  @NonNull
  public final RecyclerView recommendList;

  @NonNull
  public final FollowSmartRefreshLayout followRefresh;

  @NonNull
  public final View titleBar;

  @NonNull
  public final TextView followTab;

  @NonNull
  public final TextView recommendTab;

  private DynamicActivityFollowListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout root, @NonNull ImageView closeRecommendButton,
      @NonNull ImageView loadsIcon, @NonNull NoDataRecyclerView followList,
      @NonNull RecyclerView recommendList, @NonNull FollowSmartRefreshLayout followRefresh,
      @NonNull View titleBar, @NonNull TextView followTab, @NonNull TextView recommendTab) {
    this.rootView = rootView;
    this.root = root;
    this.closeRecommendButton = closeRecommendButton;
    this.loadsIcon = loadsIcon;
    this.followList = followList;
    this.recommendList = recommendList;
    this.followRefresh = followRefresh;
    this.titleBar = titleBar;
    this.followTab = followTab;
    this.recommendTab = recommendTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicActivityFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and stays detached until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicActivityFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams of the parent's type from the
    // root element's layout attributes. Attach is always false here, so the call returns the
    // layout root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dynamic_activity_follow_list, parent, false);
    // A true attachToParent needs a non-null parent, because the view is added to it by hand here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicActivityFollowListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before calling findViewById, so when a break leaves this block, id
    // still holds the id that was not found. Only the first absent view in this order gets
    // reported.
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than with the missing-view message.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.iv_close_recommend_list;
      ImageView closeRecommendButton = rootView.findViewById(id);
      if (closeRecommendButton == null) {
        break missingId;
      }

      id = R.id.iv_loads;
      ImageView loadsIcon = rootView.findViewById(id);
      if (loadsIcon == null) {
        break missingId;
      }

      id = R.id.rv_list_follow;
      NoDataRecyclerView followList = rootView.findViewById(id);
      if (followList == null) {
        break missingId;
      }

      id = R.id.rv_list_recommend;
      RecyclerView recommendList = rootView.findViewById(id);
      if (recommendList == null) {
        break missingId;
      }

      id = R.id.srl_follow;
      FollowSmartRefreshLayout followRefresh = rootView.findViewById(id);
      if (followRefresh == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView followTab = rootView.findViewById(id);
      if (followTab == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView recommendTab = rootView.findViewById(id);
      if (recommendTab == null) {
        break missingId;
      }

      // This is reached only when all eight lookups returned non-null, and rootView and root are
      // passed as the same object.
      return new DynamicActivityFollowListBinding((RelativeLayout) rootView, root,
          closeRecommendButton, loadsIcon, followList, recommendList, followRefresh, titleBar,
          followTab, recommendTab);
    }
    // getResourceName expands the saved id into its full package:type/entry name. For example, an
    // absent iv_loads gives a message ending in id/iv_loads.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
