/*
 * Binds the dialog_down_back layout to typed fields. inflate creates the view tree from that
 * layout, and bind resolves its four required children ll_back, ll_down, tv_down and view_noll. A
 * missing id makes bind throw a NullPointerException with that id's resource name. Otherwise the
 * root, cast to ConstraintLayout, and the four views go to the private constructor, the only place
 * the final fields are set.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

/**
 * 取消和下载 dialog
 */
public final class DialogDownBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llDown;

  @NonNull
  public final TextView tvDown;

  @NonNull
  public final View viewNoll;

  private DialogDownBackBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llDown, @NonNull TextView tvDown, @NonNull View viewNoll) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.llDown = llDown;
    this.tvDown = tvDown;
    this.viewNoll = viewNoll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DialogDownBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_down_back, parent, false);
    // parent must not be null when attachToParent is true, as addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownBackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_back;
      LinearLayout llBack = (LinearLayout) rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_down;
      LinearLayout llDown = (LinearLayout) rootView.findViewById(id);
      if (llDown == null) {
        break missingId;
      }

      id = R.id.tv_down;
      TextView tvDown = (TextView) rootView.findViewById(id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.view_noll;
      View viewNoll = rootView.findViewById(id);
      if (viewNoll == null) {
        break missingId;
      }

      return new DialogDownBackBinding((ConstraintLayout) rootView, llBack, llDown, tvDown,
          viewNoll);
    }
    // Runs only after a break out of the labeled block. id then holds the id that findViewById did
    // not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
