/*
 * Binds the friends-list layout to four typed child views plus its RelativeLayout root. inflate
 * builds the tree and defers to bind, which looks up iv_loads, rv_list_follow, srl_friends and
 * title_bar in that order. A missing id ends the lookups with a NullPointerException naming it;
 * otherwise the constructor stores the views in public final fields.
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

public final class DynamicActivityFriendsListBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object that bind also stores in root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView loadsIcon;

  @NonNull
  public final NoDataRecyclerView followList;

  @NonNull
  public final FollowSmartRefreshLayout friendsRefresh;

  @NonNull
  public final View titleBar;

  private DynamicActivityFriendsListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout root, @NonNull ImageView loadsIcon,
      @NonNull NoDataRecyclerView followList, @NonNull FollowSmartRefreshLayout friendsRefresh,
      @NonNull View titleBar) {
    this.rootView = rootView;
    this.root = root;
    this.loadsIcon = loadsIcon;
    this.followList = followList;
    this.friendsRefresh = friendsRefresh;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicActivityFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicActivityFriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams while attach stays false, so the returned view is the
    // layout root and not the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dynamic_activity_friends_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicActivityFriendsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that a break leaves the failing id for the error message
    // below.
    missingId: {
      // This cast throws ClassCastException before any lookup if the layout root is not a
      // RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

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

      id = R.id.srl_friends;
      FollowSmartRefreshLayout friendsRefresh = rootView.findViewById(id);
      if (friendsRefresh == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // All four lookups succeeded; the root is passed twice, once as rootView and once as root.
      return new DynamicActivityFriendsListBinding((RelativeLayout) rootView, root, loadsIcon,
          followList, friendsRefresh, titleBar);
    }
    // The message carries the full resource name of the first absent id, for example one ending in
    // id/srl_friends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
