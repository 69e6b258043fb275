/*
 * Binds the fragment_dressup_cateory layout, whose root is a SmartRefreshLayout wrapping a
 * RecyclerView. inflate hands the inflated root to bind. bind requires only the recyclerView ID
 * and takes refreshLayout from the root itself. The root object therefore backs both the private
 * rootView and the public refreshLayout.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanlanex.ubchat.user.R;

public final class FragmentDressupCateoryBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same instance as rootView, held under a second, public name.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentDressupCateoryBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDressupCateoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDressupCateoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dressup_cateory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDressupCateoryBinding bind(@NonNull View rootView) {
    // The only lookup: the ID literally named recyclerView, searched in the root and its
    // descendants.
    int id = R.id.recyclerView;
    RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast comes after the lookup, so a missing recyclerView is reported before a wrong root
    // class could surface as ClassCastException.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    // refreshLayout is passed for both the root and the refreshLayout field.
    return new FragmentDressupCateoryBinding(refreshLayout, recyclerView, refreshLayout);
  }
}
