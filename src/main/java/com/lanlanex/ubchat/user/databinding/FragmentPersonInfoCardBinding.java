/*
 * Wraps the person info card fragment layout, a RelativeLayout root that holds a RecyclerView.
 * bind needs to find only the list view; the root is exposed both through getRoot and as the
 * rootLayout field.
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

import com.lanlanex.ubchat.user.R;

public final class FragmentPersonInfoCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView. bind fills it by casting the root itself, not by looking
   * up a child id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView userInfoRecyclerView;

  private FragmentPersonInfoCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull RecyclerView userInfoRecyclerView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.userInfoRecyclerView = userInfoRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the RelativeLayout root. If attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_person_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonInfoCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before id is assigned and is not a null check. A root of another class
      // throws ClassCastException here, never the missing-view exception.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // This is the only lookup that can break out of the block, so it is the only id the
      // exception can name.
      id = R.id.userInfoRecyclerView;
      RecyclerView userInfoRecyclerView = rootView.findViewById(id);
      if (userInfoRecyclerView == null) {
        break missingId;
      }

      return new FragmentPersonInfoCardBinding((RelativeLayout) rootView, rootLayout,
          userInfoRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
