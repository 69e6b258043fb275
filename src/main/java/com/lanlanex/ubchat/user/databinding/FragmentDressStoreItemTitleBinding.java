/*
 * Binds the fragment_dress_store_item_title layout, a LinearLayout root holding one required
 * TextView, tvTitle. With a single lookup, bind checks it directly instead of using a labeled
 * block, then casts the root for the constructor.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class FragmentDressStoreItemTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private FragmentDressStoreItemTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDressStoreItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDressStoreItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own root; adding it to parent happens
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dress_store_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDressStoreItemTitleBinding bind(@NonNull View rootView) {
    int id = R.id.tv_title;
    TextView tvTitle = (TextView) rootView.findViewById(id);
    // A missing tv_title is reported by its resource name; a root that is not a LinearLayout would
    // instead fail the cast below with ClassCastException.
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentDressStoreItemTitleBinding((LinearLayout) rootView, tvTitle);
  }
}
