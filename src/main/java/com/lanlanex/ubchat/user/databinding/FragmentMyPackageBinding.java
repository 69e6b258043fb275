/*
 * Wraps the fragment_my_package layout, whose root is itself a SmartRefreshLayout holding one
 * required RecyclerView. bind looks up only the recyclerView ID and throws NullPointerException
 * with its resource name when the view is absent. The refresh layout is not looked up but taken
 * from the root, so rootView and refreshLayout are the same object.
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

public final class FragmentMyPackageBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentMyPackageBinding(@NonNull SmartRefreshLayout rootView,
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
  public static FragmentMyPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the SmartRefreshLayout root itself, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_my_package, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because parent is used here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPackageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView must sit under the root with the recyclerView ID, and it is the only
      // lookup that can fail.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No ID is involved, so a wrong root class shows up as ClassCastException rather than the
      // missing-view NullPointerException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // Root and refresh layout are passed as the same cast of rootView.
      return new FragmentMyPackageBinding((SmartRefreshLayout) rootView, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
