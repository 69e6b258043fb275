/*
 * Wraps the fragment_user_details_dy layout, a ConstraintLayout root holding a RecyclerView and a
 * UserDetailsDyEmptyListView, in one object with typed fields. The inflate overloads build the
 * tree and pass its root to bind, which checks emptyView and then rvList. bind stops at the first
 * missing id and throws NullPointerException naming it.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.common.widget.UserDetailsDyEmptyListView;
import com.lanlanex.ubchat.user.R;

public final class FragmentUserDetailsDyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.emptyView and cast to UserDetailsDyEmptyListView. Only the reference is
   * bound, and nothing here switches between it and the list.
   */
  @NonNull
  public final UserDetailsDyEmptyListView emptyListView;

  /**
   * The same object as rootView, because the root is cast and not looked up.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final RecyclerView listView;

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  private FragmentUserDetailsDyBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserDetailsDyEmptyListView emptyListView,
      @NonNull ConstraintLayout containerLayout, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.emptyListView = emptyListView;
    this.containerLayout = containerLayout;
    this.listView = listView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDetailsDyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailsDyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it after
    // an inflate that never attaches.
    View root = inflater.inflate(R.layout.fragment_user_details_dy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDetailsDyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id is set before each search, so if rvList is missing, id holds R.id.rvList when the
    // block is left.
    missingId: {
      id = R.id.emptyView;
      UserDetailsDyEmptyListView emptyListView;
      emptyListView = (UserDetailsDyEmptyListView) rootView.findViewById(id);
      if (emptyListView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after emptyView
      // has been found but before rvList is checked.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.rvList;
      RecyclerView listView;
      listView = (RecyclerView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      return new FragmentUserDetailsDyBinding((ConstraintLayout) rootView, emptyListView,
          containerLayout, listView);
    }
    // Resolves the failing id to its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
