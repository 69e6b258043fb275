/*
 * Binds item_mine_dress_header: a LinearLayoutCompat root with one text view found by the
 * canWearCount ID. inflate inflates and then binds; bind returns the holder or throws naming the
 * missing ID.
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

public final class ItemMineDressHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView canWearCount;

  private ItemMineDressHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView canWearCount) {
    this.rootView = rootView;
    this.canWearCount = canWearCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineDressHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineDressHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching, if asked, goes through addView
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mine_dress_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineDressHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The only lookup, so any NullPointerException from this bind names canWearCount.
      id = R.id.canWearCount;
      TextView canWearCount = rootView.findViewById(id);
      if (canWearCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ItemMineDressHeaderBinding((LinearLayoutCompat) rootView, canWearCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
