/*
 * Wraps the noble special power fragment layout, a ConstraintLayout root holding one RecyclerView.
 * inflate or bind returns an instance only after that list view has been found, so the field is
 * never null.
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

public final class FragmentNobleSpecialPowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView nobleRecyclerView;

  private FragmentNobleSpecialPowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView nobleRecyclerView) {
    this.rootView = rootView;
    this.nobleRecyclerView = nobleRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNobleSpecialPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNobleSpecialPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root, which bind needs. If
    // attachToParent is true, the view is added to parent afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_noble_special_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNobleSpecialPowerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This is the only required child. If it is missing, id still holds this value when the
      // block is left, so the exception names noble_recyclerview.
      id = R.id.noble_recyclerview;
      RecyclerView nobleRecyclerView = rootView.findViewById(id);
      if (nobleRecyclerView == null) {
        break missingId;
      }

      // The cast succeeds only if the root passed in is a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new FragmentNobleSpecialPowerBinding((ConstraintLayout) rootView, nobleRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
