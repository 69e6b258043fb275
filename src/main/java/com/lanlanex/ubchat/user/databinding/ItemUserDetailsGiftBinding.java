/*
 * Wraps the item_user_details_gift layout and gives access only to its ConstraintLayout root,
 * because the binding holds no child views. inflate builds the tree and attaches it if asked; bind
 * checks the root and casts it.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ItemUserDetailsGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemUserDetailsGiftBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserDetailsGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserDetailsGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_details_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserDetailsGiftBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at runtime, so bind checks explicitly and throws
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException unless the layout root is a ConstraintLayout.
    return new ItemUserDetailsGiftBinding((ConstraintLayout) rootView);
  }
}
