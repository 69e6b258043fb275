/*
 * Binds the user_phone_login_bottom_btn layout, a LinearLayout root with a button row, an
 * agreement checkbox and text, three icon images and a bottom bar. The inflate overloads converge
 * on bind. bind looks up seven ids in order and throws a NullPointerException naming the first
 * missing one, so a returned instance always has every field set. The container field is the root
 * itself rather than a child.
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
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class UserPhoneLoginBottomBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from the id btn. findViewById searches the root and its descendants, so the first
   * match in that subtree is used.
   */
  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivPasswordOrCode;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvAgree;

  private UserPhoneLoginBottomBtnBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull CheckBox cbAgree, @NonNull LinearLayout container,
      @NonNull ImageView ivPasswordOrCode, @NonNull ImageView ivQq, @NonNull ImageView ivWechat,
      @NonNull LinearLayout llBottom, @NonNull TextView tvAgree) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.cbAgree = cbAgree;
    this.container = container;
    this.ivPasswordOrCode = ivPasswordOrCode;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.llBottom = llBottom;
    this.tvAgree = tvAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPhoneLoginBottomBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPhoneLoginBottomBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params but never attaches. addView below does so when
    // asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.user_phone_login_bottom_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPhoneLoginBottomBtnBinding bind(@NonNull View rootView) {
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

      // No lookup and no failure path: the root is reused as container after being cast to
      // LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.iv_password_or_code;
      ImageView ivPasswordOrCode = (ImageView) rootView.findViewById(id);
      if (ivPasswordOrCode == null) {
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

      // Last check. For example, a layout lacking ll_bottom and tv_agree reports ll_bottom, since
      // id is overwritten only when a check is reached.
      id = R.id.tv_agree;
      TextView tvAgree = (TextView) rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      return new UserPhoneLoginBottomBtnBinding((LinearLayout) rootView, btnLayout, cbAgree,
          container, ivPasswordOrCode, ivQq, ivWechat, llBottom, tvAgree);
    }
    // Reached only through break, with id holding the failed lookup's resource id. getResourceName
    // maps it to package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
