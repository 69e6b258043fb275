/*
 * Binds the view_my_dress_empty_new layout, whose LinearLayoutCompat root must contain one
 * TextView with id tip; the inflate overloads create the views and bind checks for tip before
 * wrapping both.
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

public final class ViewMyDressEmptyNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tip;

  private ViewMyDressEmptyNewBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tip) {
    this.rootView = rootView;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyDressEmptyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyDressEmptyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching, if asked, happens
    // through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_my_dress_empty_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyDressEmptyNewBinding bind(@NonNull View rootView) {
    int id = R.id.tip;
    TextView tip = (TextView) rootView.findViewById(id);
    // With a single view there is no labeled block; the missing-id message is built right here
    // from the one id.
    if (tip == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must itself be a LinearLayoutCompat, or this cast throws ClassCastException.
    return new ViewMyDressEmptyNewBinding((LinearLayoutCompat) rootView, tip);
  }
}
