/*
 * Wraps the relational bit fragment layout, a ConstraintLayout root with a title bar view and a
 * RecyclerView. bind finds both children in order before constructing, so neither field is ever
 * null on a returned instance.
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

import com.lanlanex.ubchat.user.R;

public final class FragmentRelationalBitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is typed as plain View, so whatever widget class sits under comm_title_bar passes the
   * lookup. Callers must cast it to use anything specific to that widget.
   */
  @NonNull
  public final View commTitleBar;

  @NonNull
  public final RecyclerView rvList;

  private FragmentRelationalBitBinding(@NonNull ConstraintLayout rootView,
      @NonNull View commTitleBar, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.commTitleBar = commTitleBar;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRelationalBitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRelationalBitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the ConstraintLayout root. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_relational_bit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelationalBitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // comm_title_bar is checked first. If both views are missing, the exception names
    // comm_title_bar, and rv_list is never searched.
    missingId: {
      id = R.id.comm_title_bar;
      View commTitleBar = rootView.findViewById(id);
      if (commTitleBar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both lookups succeed. A wrong root type
      // therefore fails here with ClassCastException.
      return new FragmentRelationalBitBinding((ConstraintLayout) rootView, commTitleBar, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
