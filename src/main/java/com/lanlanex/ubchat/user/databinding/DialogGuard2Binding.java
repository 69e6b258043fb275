/*
 * Gives typed access to eight child views of the dialog_guard2 layout: two RelativeLayouts, two
 * ImageViews, three LinearLayouts and a TextView, held in final fields next to the
 * ConstraintLayout root. Callers either inflate the layout through one of the two inflate methods
 * or pass an existing root to bind. Both paths end in bind, which finds every view by id and
 * throws a NullPointerException naming the first one that is absent. DialogGuard3Binding and
 * DialogGuard4Binding declare the same fields in the same lookup order and differ in the layout
 * they inflate.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class DialogGuard2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as RelativeLayout, so the cl_bg view in the layout must be a RelativeLayout or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout clBg;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgHead2;

  @NonNull
  public final LinearLayout llBtnKnow;

  @NonNull
  public final LinearLayout llBtnKnow2;

  @NonNull
  public final LinearLayout llBtnNext;

  @NonNull
  public final RelativeLayout llHead;

  @NonNull
  public final TextView tvCon;

  private DialogGuard2Binding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout clBg,
      @NonNull ImageView imgHead, @NonNull ImageView imgHead2, @NonNull LinearLayout llBtnKnow,
      @NonNull LinearLayout llBtnKnow2, @NonNull LinearLayout llBtnNext,
      @NonNull RelativeLayout llHead, @NonNull TextView tvCon) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.imgHead = imgHead;
    this.imgHead2 = imgHead2;
    this.llBtnKnow = llBtnKnow;
    this.llBtnKnow2 = llBtnKnow2;
    this.llBtnNext = llBtnNext;
    this.llHead = llHead;
    this.tvCon = tvCon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuard2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only to build the root's layout params; attaching happens below so the
    // returned view stays the layout root.
    View root = inflater.inflate(R.layout.dialog_guard2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuard2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is reassigned before each lookup, so at any break it holds exactly the id that was just
    // searched for and not found.
    missingId: {
      id = R.id.cl_bg;
      RelativeLayout clBg = rootView.findViewById(id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_head2;
      ImageView imgHead2 = rootView.findViewById(id);
      if (imgHead2 == null) {
        break missingId;
      }

      id = R.id.ll_btn_know;
      LinearLayout llBtnKnow = rootView.findViewById(id);
      if (llBtnKnow == null) {
        break missingId;
      }

      id = R.id.ll_btn_know2;
      LinearLayout llBtnKnow2 = rootView.findViewById(id);
      if (llBtnKnow2 == null) {
        break missingId;
      }

      id = R.id.ll_btn_next;
      LinearLayout llBtnNext = rootView.findViewById(id);
      if (llBtnNext == null) {
        break missingId;
      }

      id = R.id.ll_head;
      RelativeLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.tv_con;
      TextView tvCon = rootView.findViewById(id);
      if (tvCon == null) {
        break missingId;
      }

      return new DialogGuard2Binding((ConstraintLayout) rootView, clBg, imgHead, imgHead2,
          llBtnKnow, llBtnKnow2, llBtnNext, llHead, tvCon);
    }
    // Resolves the failed id to its resource entry name for the message; a layout that has the
    // first five views but lacks ll_btn_next yields that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
