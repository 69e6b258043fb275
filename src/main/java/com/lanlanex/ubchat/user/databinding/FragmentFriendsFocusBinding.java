/*
 * Binds the fragment_friends_focus layout. It has the same list, refresh, loading and nodata views
 * as fragment_friends_fans, plus a ClassicsHeader and ClassicsFooter from the SmartRefreshLayout
 * library. Both inflate overloads inflate the layout and hand its root to bind. bind resolves the
 * seven ids in declaration order and builds the binding only when every one is found. Otherwise it
 * reports the first absent id in a NullPointerException and creates no instance.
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.lanlanex.ubchat.user.R;

public final class FragmentFriendsFocusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under class_foot. The cast to ClassicsFooter happens on assignment, so another view type
   * under that id throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ClassicsFooter footer;

  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final ImageView nodataImage;

  @NonNull
  public final ImageView loadImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView nodataText;

  /**
   * Stores the seven children and the root without further checks, since bind has already
   * confirmed that none is null.
   */
  private FragmentFriendsFocusBinding(@NonNull RelativeLayout rootView,
      @NonNull ClassicsFooter footer, @NonNull ClassicsHeader header,
      @NonNull ImageView nodataImage, @NonNull ImageView loadImage,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView nodataText) {
    this.rootView = rootView;
    this.footer = footer;
    this.header = header;
    this.nodataImage = nodataImage;
    this.loadImage = loadImage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.nodataText = nodataText;
  }

  /**
   * Returns the exact view passed to bind, not a copy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendsFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendsFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A malformed layout fails here, inside LayoutInflater, before bind runs.
    View root = inflater.inflate(R.layout.fragment_friends_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendsFocusBinding bind(@NonNull View rootView) {
    int id;
    // Example: for a root that has everything except iv_loads, class_foot, class_heard and
    // img_nodata pass. The search stops at iv_loads and the message names it, while recy and the
    // later ids are never checked.
    missingId: {
      id = R.id.class_foot;
      ClassicsFooter footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.class_heard;
      ClassicsHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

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

      return new FragmentFriendsFocusBinding((RelativeLayout) rootView, footer, header, nodataImage,
          loadImage, recyclerView, refreshLayout, nodataText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
