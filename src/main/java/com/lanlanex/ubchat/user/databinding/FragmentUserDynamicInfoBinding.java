/*
 * Wraps the fragment_user_dynamic_info layout, a RelativeLayout root holding a RecyclerView and a
 * SmartRefreshLayout, in one object with typed fields. The inflate overloads build the tree from
 * the layout resource, and bind casts the root before it checks rv_dynamic and srl_dynic in that
 * order. The first missing id raises NullPointerException naming that id.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanlanex.ubchat.user.R;

public final class FragmentUserDynamicInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final RecyclerView dynamicList;

  /**
   * A SmartRefreshLayout from the com.scwang.smartrefresh library, found under R.id.srl_dynic. No
   * refresh or load listeners are attached here.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  private FragmentUserDynamicInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull RecyclerView dynamicList,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.dynamicList = dynamicList;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDynamicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDynamicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach the view. A true attachToParent requires a
    // non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_user_dynamic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDynamicInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The root cast comes before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException before either id is checked.
    missingId: {
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.rv_dynamic;
      RecyclerView dynamicList;
      dynamicList = (RecyclerView) rootView.findViewById(id);
      if (dynamicList == null) {
        break missingId;
      }

      // If rv_dynamic was found but this id is not, id now holds R.id.srl_dynic, and that is the
      // id the exception reports.
      id = R.id.srl_dynic;
      SmartRefreshLayout refreshLayout;
      refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentUserDynamicInfoBinding((RelativeLayout) rootView, containerLayout,
          dynamicList, refreshLayout);
    }
    // Converts the stored id to its package:id/entry resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
