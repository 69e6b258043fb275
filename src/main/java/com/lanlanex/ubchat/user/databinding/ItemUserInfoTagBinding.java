/*
 * Binds the item_user_info_tag layout, a RelativeLayout root with one TextView resolved from
 * tv_tag and exposed as tagText. Either inflate overload ends in bind, which stores the found view
 * or throws a NullPointerException carrying the tv_tag resource name.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ItemUserInfoTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tagText;

  private ItemUserInfoTagBinding(@NonNull RelativeLayout rootView, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInfoTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInfoTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The addView below does the attaching, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_info_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInfoTagBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.tv_tag;
      TextView tagText = (TextView) rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemUserInfoTagBinding((RelativeLayout) rootView, tagText);
    }
    // Reached only when tv_tag was not found, so id still holds the value from that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
