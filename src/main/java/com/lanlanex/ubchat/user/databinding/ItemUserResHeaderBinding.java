/*
 * Binds the item_user_res_header layout: a LinearLayoutCompat root holding two required TextViews,
 * looked up as headerTitle and resCount. Both inflate overloads lead to bind, which resolves the
 * two children in that order and throws an exception naming the first one it cannot find.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ItemUserResHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView resCount;

  private ItemUserResHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView headerTitle, @NonNull TextView resCount) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.resCount = resCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserResHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserResHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is decided only by attachToParent, through addView below, and that call requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_user_res_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserResHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the error path can name whichever view was not found.
    missingId: {
      id = R.id.headerTitle;
      TextView headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.resCount;
      TextView resCount = rootView.findViewById(id);
      if (resCount == null) {
        break missingId;
      }

      // Both lookups succeeded here; the root cast requires the layout's top view to be a
      // LinearLayoutCompat.
      return new ItemUserResHeaderBinding((LinearLayoutCompat) rootView, headerTitle, resCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
