/*
 * Binds the dialog_center_mine_guardian layout: a ConstraintLayout root and five children, a
 * RelativeLayout, an ImageView, two LinearLayouts and a TextView. inflate passes its result to
 * bind, which looks the children up by id in field order and returns a binding of final
 * references, or throws naming the first id it cannot find.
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

public final class DialogCenterMineGuardianBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stored as a RelativeLayout, so the view under cl_bg must be a RelativeLayout or a subclass,
   * else bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout clBg;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final TextView tvCon;

  private DialogCenterMineGuardianBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout clBg, @NonNull ImageView imgHead, @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llHead, @NonNull TextView tvCon) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.imgHead = imgHead;
    this.llBtn = llBtn;
    this.llHead = llHead;
    this.tvCon = tvCon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCenterMineGuardianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCenterMineGuardianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root while still taking layout params from
    // parent; the addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_center_mine_guardian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCenterMineGuardianBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so the error can name the missing one.
    int id;
    // All five checks share this block; the first null breaks out with id naming that view, and
    // later lookups are skipped.
    missingId: {
      id = R.id.cl_bg;
      RelativeLayout clBg = (RelativeLayout) rootView.findViewById(id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = (ImageView) rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = (LinearLayout) rootView.findViewById(id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = (LinearLayout) rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.tv_con;
      TextView tvCon = (TextView) rootView.findViewById(id);
      if (tvCon == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all five children are found, so a root of
      // another type fails here.
      return new DialogCenterMineGuardianBinding((ConstraintLayout) rootView, clBg, imgHead, llBtn,
          llHead, tvCon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
