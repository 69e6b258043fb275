/*
 * Wraps the dialog_first_fill_gift_bag_cz layout in an object whose final fields point at eleven
 * of its child views and its root, so callers never repeat the lookups. The one-argument inflate
 * delegates to the three-argument one with no parent. That one inflates the layout, optionally
 * adds it to the parent, and hands the root to bind. bind finds each view by id and throws if any
 * is absent, so a built object never holds a null field.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

/**
 * Instances come only from the static inflate and bind methods, since the constructor is private.
 */
public final class DialogFirstFillGiftBagCzBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the same view object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWx;

  @NonNull
  public final ConstraintLayout clZfb;

  @NonNull
  public final ImageView imgWx;

  @NonNull
  public final ImageView imgZfb;

  @NonNull
  public final LinearLayout llCz;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final LinearLayout llZfb;

  @NonNull
  public final CheckBox payWxCb;

  @NonNull
  public final CheckBox payZfbCb;

  @NonNull
  public final TextView tvTil;

  @NonNull
  public final View viewLine;

  /**
   * Only stores references; every argument was already checked for null in bind.
   */
  private DialogFirstFillGiftBagCzBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWx, @NonNull ConstraintLayout clZfb, @NonNull ImageView imgWx,
      @NonNull ImageView imgZfb, @NonNull LinearLayout llCz, @NonNull LinearLayout llWx,
      @NonNull LinearLayout llZfb, @NonNull CheckBox payWxCb, @NonNull CheckBox payZfbCb,
      @NonNull TextView tvTil, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clWx = clWx;
    this.clZfb = clZfb;
    this.imgWx = imgWx;
    this.imgZfb = imgZfb;
    this.llCz = llCz;
    this.llWx = llWx;
    this.llZfb = llZfb;
    this.payWxCb = payWxCb;
    this.payZfbCb = payZfbCb;
    this.tvTil = tvTil;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstFillGiftBagCzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstFillGiftBagCzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root from that parent, while the call still returns the layout's own root instead of the
    // parent.
    View root = inflater.inflate(R.layout.dialog_first_fill_gift_bag_cz, parent, false);
    if (attachToParent) {
      // Adding the view here, rather than letting inflate attach it, keeps root pointing at the
      // layout's top view, which is what bind expects.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstFillGiftBagCzBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cl_wx;
      ConstraintLayout clWx = rootView.findViewById(id);
      if (clWx == null) {
        break missingId;
      }

      id = R.id.cl_zfb;
      ConstraintLayout clZfb = rootView.findViewById(id);
      if (clZfb == null) {
        break missingId;
      }

      id = R.id.img_wx;
      ImageView imgWx = rootView.findViewById(id);
      if (imgWx == null) {
        break missingId;
      }

      id = R.id.img_zfb;
      ImageView imgZfb = rootView.findViewById(id);
      if (imgZfb == null) {
        break missingId;
      }

      id = R.id.ll_cz;
      LinearLayout llCz = rootView.findViewById(id);
      if (llCz == null) {
        break missingId;
      }

      id = R.id.ll_wx;
      LinearLayout llWx = rootView.findViewById(id);
      if (llWx == null) {
        break missingId;
      }

      id = R.id.ll_zfb;
      LinearLayout llZfb = rootView.findViewById(id);
      if (llZfb == null) {
        break missingId;
      }

      id = R.id.pay_wx_cb;
      CheckBox payWxCb = rootView.findViewById(id);
      if (payWxCb == null) {
        break missingId;
      }

      id = R.id.pay_zfb_cb;
      CheckBox payZfbCb = rootView.findViewById(id);
      if (payZfbCb == null) {
        break missingId;
      }

      id = R.id.tv_til;
      TextView tvTil = rootView.findViewById(id);
      if (tvTil == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all lookups have succeeded.
      return new DialogFirstFillGiftBagCzBinding((ConstraintLayout) rootView, clWx, clZfb, imgWx,
          imgZfb, llCz, llWx, llZfb, payWxCb, payZfbCb, tvTil, viewLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, if cl_wx
    // is found but cl_zfb is not, id still holds R.id.cl_zfb and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
