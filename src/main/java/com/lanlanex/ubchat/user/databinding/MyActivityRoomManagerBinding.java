/*
 * Binds the my_activity_room_manager layout, whose ConstraintLayout root holds a title bar, a
 * RecyclerView and a tips TextView, to typed final fields. The inflate methods inflate the layout
 * and pass its root to bind. bind resolves the three ids in order and either constructs the
 * binding or throws for the first missing one.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class MyActivityRoomManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View. bind does not cast it, so any view type carrying the comm_title_bar id
   * is accepted.
   */
  @NonNull
  public final View commTitleBar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTips;

  private MyActivityRoomManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View commTitleBar, @NonNull RecyclerView rvList, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.commTitleBar = commTitleBar;
    this.rvList = rvList;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityRoomManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityRoomManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens through addView below when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.my_activity_room_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityRoomManagerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id is updated before each search, so it names the view that was not found. For example, if
    // rv_list is absent, comm_title_bar is found, the break runs with id equal to R.id.rv_list,
    // and tv_tips is never searched.
    missingId: {
      id = R.id.comm_title_bar;
      View commTitleBar = rootView.findViewById(id);
      if (commTitleBar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new MyActivityRoomManagerBinding((ConstraintLayout) rootView, commTitleBar, rvList,
          tvTips);
    }
    // The resource name replaces the raw number in the exception message; the root must still have
    // resources that can resolve the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
