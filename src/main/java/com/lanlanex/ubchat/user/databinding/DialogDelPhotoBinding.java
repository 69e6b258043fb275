/*
 * Gives typed access to the dialog_del_photo layout, whose root must be a ConstraintLayout. bind
 * looks up seven required children, three LinearLayouts, two TextViews and two plain Views, and
 * stops at the first missing one, throwing a NullPointerException with its resource name. After
 * all lookups succeed, the private constructor stores the views, so all public fields are
 * non-null. Both inflate overloads inflate the layout and then call bind, so they fail the same
 * way.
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

public final class DialogDelPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvSelect;

  /**
   * view and viewNoll are kept as plain View, so bind needs no cast for them and any view class at
   * those ids is accepted.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewNoll;

  private DialogDelPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llDel, @NonNull LinearLayout llSelect, @NonNull TextView tvDel,
      @NonNull TextView tvSelect, @NonNull View view, @NonNull View viewNoll) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.llDel = llDel;
    this.llSelect = llSelect;
    this.tvDel = tvDel;
    this.tvSelect = tvSelect;
    this.view = view;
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
  public static DialogDelPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDelPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root. With true the
    // inflater would return parent, and the ConstraintLayout cast in bind would apply to parent
    // instead.
    View root = inflater.inflate(R.layout.dialog_del_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDelPhotoBinding bind(@NonNull View rootView) {
    // Updated before each findViewById so that the failure path reports the first missing id. For
    // example, if ll_select is absent, ll_back and ll_del are found, id ends as R.id.ll_select,
    // and the message names ll_select.
    int id;
    missingId: {
      id = R.id.ll_back;
      LinearLayout llBack = (LinearLayout) rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_del;
      LinearLayout llDel = (LinearLayout) rootView.findViewById(id);
      if (llDel == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = (LinearLayout) rootView.findViewById(id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = (TextView) rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = (TextView) rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_noll;
      View viewNoll = rootView.findViewById(id);
      if (viewNoll == null) {
        break missingId;
      }

      return new DialogDelPhotoBinding((ConstraintLayout) rootView, llBack, llDel, llSelect, tvDel,
          tvSelect, view, viewNoll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
