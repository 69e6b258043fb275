/*
 * Exposes the dialog_guard3 layout's root and eight named children as final, non-null fields.
 * inflate turns the layout into views and hands the root to bind. bind searches the tree for each
 * id in declaration order and stops at the first one it cannot find, reporting it. Otherwise it
 * builds the object through the private constructor. The fields and lookup order match
 * DialogGuard2Binding; only the inflated layout differs.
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

public final class DialogGuard3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RelativeLayout, so the view with id cl_bg must be one; a different widget type makes
   * bind throw ClassCastException.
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

  /**
   * Must also be a RelativeLayout in the layout, even though the ll_btn fields are LinearLayouts.
   */
  @NonNull
  public final RelativeLayout llHead;

  @NonNull
  public final TextView tvCon;

  private DialogGuard3Binding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout clBg,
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
  public static DialogGuard3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout_ attributes get no parent to turn them into
    // layout params, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuard3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_guard3, parent, false);
    // Attaching after inflation keeps root as the layout's own top view; inflating with
    // attachToRoot true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuard3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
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

      // Runs only when all eight lookups succeeded; the cast requires the layout's top view to be
      // a ConstraintLayout.
      return new DialogGuard3Binding((ConstraintLayout) rootView, clBg, imgHead, imgHead2,
          llBtnKnow, llBtnKnow2, llBtnNext, llHead, tvCon);
    }
    // Because id is reassigned before each lookup, it holds exactly the id that failed when
    // control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
