/*
 * Binds the user_onekey_bottom_custom_view layout, a ConstraintLayout root holding a button row,
 * an agreement checkbox, three icon images, a bottom bar and a text view. Inflation passes the new
 * root to bind. bind looks up seven ids in a fixed order and aborts with a NullPointerException
 * naming the first one not found. The container field is the root itself, so container and getRoot
 * refer to one view.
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

public final class UserOnekeyBottomCustomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the id btn. The view must be a LinearLayout, or the cast fails.
   */
  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivPassword;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvRuler;

  private UserOnekeyBottomCustomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull CheckBox cbAgree,
      @NonNull ConstraintLayout container, @NonNull ImageView ivPassword, @NonNull ImageView ivQq,
      @NonNull ImageView ivWechat, @NonNull LinearLayout llBottom, @NonNull TextView tvRuler) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.cbAgree = cbAgree;
    this.container = container;
    this.ivPassword = ivPassword;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.llBottom = llBottom;
    this.tvRuler = tvRuler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserOnekeyBottomCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOnekeyBottomCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, then adds the root to parent
    // explicitly. Parent must be non-null in that case, or addView throws.
    View root = inflater.inflate(R.layout.user_onekey_bottom_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOnekeyBottomCustomViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn;
      LinearLayout btnLayout = (LinearLayout) rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = (CheckBox) rootView.findViewById(id);
      if (cbAgree == null) {
        break missingId;
      }

      // Taken from rootView directly, so it cannot trigger the missing-view exit. It sits between
      // the cb_agree and iv_password checks without affecting their order.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_password;
      ImageView ivPassword = (ImageView) rootView.findViewById(id);
      if (ivPassword == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = (ImageView) rootView.findViewById(id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = (ImageView) rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      // With seven checks, a layout missing iv_qq and tv_ruler reports only iv_qq, the earlier
      // one, since the block exits at the first failure.
      id = R.id.tv_ruler;
      TextView tvRuler = (TextView) rootView.findViewById(id);
      if (tvRuler == null) {
        break missingId;
      }

      return new UserOnekeyBottomCustomViewBinding((ConstraintLayout) rootView, btnLayout, cbAgree,
          container, ivPassword, ivQq, ivWechat, llBottom, tvRuler);
    }
    // getResourceName turns the numeric id into its package:id/name form for a readable message.
    // This line is reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
