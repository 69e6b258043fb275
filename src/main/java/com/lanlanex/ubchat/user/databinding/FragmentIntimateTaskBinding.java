/*
 * Wraps the fragment_intimate_task layout and holds a title bar, a RecyclerView and a TextView,
 * checking them in that order. Inflating the layout leads into bind, which builds the instance
 * only when all three IDs resolve under a ConstraintLayout root. Otherwise it throws
 * NullPointerException naming the first ID that was not found.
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

public final class FragmentIntimateTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View titleBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView content;

  private FragmentIntimateTaskBinding(@NonNull ConstraintLayout rootView, @NonNull View titleBar,
      @NonNull RecyclerView list, @NonNull TextView content) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.list = list;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntimateTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntimateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects, not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_intimate_task, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because the nullable parent is
      // used without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntimateTaskBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it identifies exactly which view was
    // missing.
    missingId: {
      id = R.id.comm_title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new FragmentIntimateTaskBinding((ConstraintLayout) rootView, titleBar, list, content);
    }
    // Builds the exception message from the resource name of the failed ID. For example, a missing
    // rv_list gives a name ending in "id/rv_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
