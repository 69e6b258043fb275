/*
 * Gives typed access to the fragment_friends_fans layout: a RelativeLayout root holding a
 * SmartRefreshLayout, a RecyclerView, image views under iv_loads and img_nodata, and text under
 * tv_nodata. Either inflate overload builds the hierarchy and passes its root to bind. bind can
 * also be called directly on a view already inflated from this layout. No binding is produced
 * unless all five ids resolve.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanlanex.ubchat.user.R;

public final class FragmentFriendsFansBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView nodataImage;

  @NonNull
  public final ImageView loadImage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Comes from the SmartRefreshLayout library and is found under srl_social, the same id the focus
   * layout's binding uses.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView nodataText;

  private FragmentFriendsFansBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView nodataImage, @NonNull ImageView loadImage,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView nodataText) {
    this.rootView = rootView;
    this.nodataImage = nodataImage;
    this.loadImage = loadImage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.nodataText = nodataText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendsFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendsFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to LayoutInflater. The manual addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_friends_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendsFansBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits either by returning a complete binding or by a break to the throw.
    // No path returns null.
    missingId: {
      id = R.id.img_nodata;
      ImageView nodataImage = rootView.findViewById(id);
      if (nodataImage == null) {
        break missingId;
      }

      id = R.id.iv_loads;
      ImageView loadImage = rootView.findViewById(id);
      if (loadImage == null) {
        break missingId;
      }

      // recy, img_nodata and tv_nodata also appear in other bindings here. findViewById searches
      // only beneath rootView, so each binding gets its own instances.
      id = R.id.recy;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl_social;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView nodataText = rootView.findViewById(id);
      if (nodataText == null) {
        break missingId;
      }

      return new FragmentFriendsFansBinding((RelativeLayout) rootView, nodataImage, loadImage,
          recyclerView, refreshLayout, nodataText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
