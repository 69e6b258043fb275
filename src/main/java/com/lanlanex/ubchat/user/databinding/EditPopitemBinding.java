/*
 * Binds the edit_popitem layout, a LinearLayout root holding one TextView with id shop_mounth.
 * inflate builds the tree and passes it to bind. bind returns a binding only when that single id
 * is present.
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

public final class EditPopitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shopMounth;

  private EditPopitemBinding(@NonNull LinearLayout rootView, @NonNull TextView shopMounth) {
    this.rootView = rootView;
    this.shopMounth = shopMounth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPopitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflation without a parent leaves the root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPopitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching depends on the addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_popitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPopitemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // This is the only lookup, so a failure here always reports shop_mounth.
      id = R.id.shop_mounth;
      TextView shopMounth = rootView.findViewById(id);
      if (shopMounth == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new EditPopitemBinding((LinearLayout) rootView, shopMounth);
    }
    // The message gives the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
