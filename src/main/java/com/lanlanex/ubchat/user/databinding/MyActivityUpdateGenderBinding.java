/*
 * Binds the my_activity_update_gender layout: a ConstraintLayout root and two TextViews, tvBoy and
 * tvGirl, exposed as final fields. The inflate methods produce the tree and hand it to bind. bind
 * checks tv_boy and then tv_girl and throws naming whichever it cannot find first.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class MyActivityUpdateGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBoy;

  @NonNull
  public final TextView tvGirl;

  private MyActivityUpdateGenderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBoy,
      @NonNull TextView tvGirl) {
    this.rootView = rootView;
    this.tvBoy = tvBoy;
    this.tvGirl = tvGirl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityUpdateGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityUpdateGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView after inflation rather than by the inflater, so
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.my_activity_update_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityUpdateGenderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Both views are required. If tv_boy is absent, the break runs with id equal to R.id.tv_boy,
    // and tv_girl is never looked up, so at most one missing id is reported.
    missingId: {
      id = R.id.tv_boy;
      TextView tvBoy = (TextView) rootView.findViewById(id);
      if (tvBoy == null) {
        break missingId;
      }

      id = R.id.tv_girl;
      TextView tvGirl = (TextView) rootView.findViewById(id);
      if (tvGirl == null) {
        break missingId;
      }

      return new MyActivityUpdateGenderBinding((ConstraintLayout) rootView, tvBoy, tvGirl);
    }
    // The root's resources map the failing id to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
