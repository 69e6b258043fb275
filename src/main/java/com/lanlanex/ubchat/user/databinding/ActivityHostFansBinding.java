/*
 * Binds the views of the activity_host_fans layout, including a SmartRefreshLayout and a
 * RecyclerView, to typed final fields. Both inflate overloads create the layout and pass its root
 * to bind. bind checks every required id in order and throws a NullPointerException naming the
 * first one that is missing. The root must be a ConstraintLayout.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanlanex.ubchat.common.widget.CommonFansIconView;
import com.lanlanex.ubchat.user.R;

public final class ActivityHostFansBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts to ConstraintLayout, so any other root
   * class fails once all lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonFansIconView cfiv;

  @NonNull
  public final ImageButton ibReturn;

  @NonNull
  public final ImageView ivEditHostFansName;

  /**
   * Held as a plain View, so any view class under this id satisfies bind, but callers get only
   * View methods without a cast of their own.
   */
  @NonNull
  public final View recyclerViewNoData;

  @NonNull
  public final RecyclerView rvHostFans;

  @NonNull
  public final SmartRefreshLayout srlHostFans;

  @NonNull
  public final TextView tvHostFansHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and called only from bind after every lookup returned a view, which keeps every field
   * non-null.
   */
  private ActivityHostFansBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonFansIconView cfiv, @NonNull ImageButton ibReturn,
      @NonNull ImageView ivEditHostFansName, @NonNull View recyclerViewNoData,
      @NonNull RecyclerView rvHostFans, @NonNull SmartRefreshLayout srlHostFans,
      @NonNull TextView tvHostFansHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cfiv = cfiv;
    this.ibReturn = ibReturn;
    this.ivEditHostFansName = ivEditHostFansName;
    this.recyclerViewNoData = recyclerViewNoData;
    this.rvHostFans = rvHostFans;
    this.srlHostFans = srlHostFans;
    this.tvHostFansHint = tvHostFansHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHostFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHostFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching by hand below keeps the returned root
    // the layout's own view rather than the parent.
    View root = inflater.inflate(R.layout.activity_host_fans, parent, false);
    // Needs a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHostFansBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // The first null in this fixed order ends the search, so only the earliest missing id is
      // reported.
      id = R.id.cfiv;
      CommonFansIconView cfiv = rootView.findViewById(id);
      if (cfiv == null) {
        break missingId;
      }

      id = R.id.ib_return;
      ImageButton ibReturn = rootView.findViewById(id);
      if (ibReturn == null) {
        break missingId;
      }

      id = R.id.iv_edit_host_fans_name;
      ImageView ivEditHostFansName = rootView.findViewById(id);
      if (ivEditHostFansName == null) {
        break missingId;
      }

      id = R.id.recycler_view_no_data;
      View recyclerViewNoData = rootView.findViewById(id);
      if (recyclerViewNoData == null) {
        break missingId;
      }

      id = R.id.rv_host_fans;
      RecyclerView rvHostFans = rootView.findViewById(id);
      if (rvHostFans == null) {
        break missingId;
      }

      id = R.id.srl_host_fans;
      SmartRefreshLayout srlHostFans = rootView.findViewById(id);
      if (srlHostFans == null) {
        break missingId;
      }

      id = R.id.tv_host_fans_hint;
      TextView tvHostFansHint = rootView.findViewById(id);
      if (tvHostFansHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new ActivityHostFansBinding((ConstraintLayout) rootView, cfiv, ibReturn,
          ivEditHostFansName, recyclerViewNoData, rvHostFans, srlHostFans, tvHostFansHint, tvTitle);
    }
    // getResourceName expands the failing constant into its qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
