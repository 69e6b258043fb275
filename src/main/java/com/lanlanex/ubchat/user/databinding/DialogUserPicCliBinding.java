/*
 * Wraps the view tree of R.layout.dialog_user_pic_cli, whose root is a ConstraintLayout, and
 * exposes four linear layouts, two image views and one text view as final fields. inflate creates
 * the tree from the resource and delegates to bind. bind checks each child by id and builds the
 * instance through the private constructor only when all seven exist.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class DialogUserPicCliBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout btnLlClick;

  @NonNull
  public final ImageView imgCloce;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llPic;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final LinearLayout vvUserLinearlayout;

  private DialogUserPicCliBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout btnLlClick,
      @NonNull ImageView imgCloce, @NonNull ImageView imgPic, @NonNull LinearLayout llClose,
      @NonNull LinearLayout llPic, @NonNull TextView tvHint,
      @NonNull LinearLayout vvUserLinearlayout) {
    this.root = root;
    this.btnLlClick = btnLlClick;
    this.imgCloce = imgCloce;
    this.imgPic = imgPic;
    this.llClose = llClose;
    this.llPic = llPic;
    this.tvHint = tvHint;
    this.vvUserLinearlayout = vvUserLinearlayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout for callers that need
   * layout-specific methods.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static DialogUserPicCliBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container, and the caller
    // must supply them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserPicCliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than passed to the inflater. An inflater that
    // attaches returns the parent, so this keeps bind receiving the layout's own root view.
    View root = inflater.inflate(R.layout.dialog_user_pic_cli, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserPicCliBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. The break skips the rest and leaves id on the missing view.
    // For example, if img_pic is absent the message names img_pic, and ll_close through
    // vv_userLinearlayout are never searched.
    missingId: {
      id = R.id.btn_ll_click;
      LinearLayout btnLlClick = rootView.findViewById(id);
      if (btnLlClick == null) {
        break missingId;
      }

      id = R.id.img_cloce;
      ImageView imgCloce = rootView.findViewById(id);
      if (imgCloce == null) {
        break missingId;
      }

      id = R.id.img_pic;
      ImageView imgPic = rootView.findViewById(id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = rootView.findViewById(id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_pic;
      LinearLayout llPic = rootView.findViewById(id);
      if (llPic == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.vv_userLinearlayout;
      LinearLayout vvUserLinearlayout = rootView.findViewById(id);
      if (vvUserLinearlayout == null) {
        break missingId;
      }

      return new DialogUserPicCliBinding((ConstraintLayout) rootView, btnLlClick, imgCloce, imgPic,
          llClose, llPic, tvHint, vvUserLinearlayout);
    }
    // Reached only through a break; getResourceName gives the missing id in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
