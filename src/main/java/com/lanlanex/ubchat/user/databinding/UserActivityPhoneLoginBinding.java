/*
 * Binds the user_activity_phone_login layout, a RelativeLayout root, to nineteen typed child
 * views: an EditText, a CheckBox, a VideoView, three TextViews, eight ImageViews, four
 * LinearLayouts and a RelativeLayout. inflate produces the view tree, and bind resolves every id
 * in a fixed order. It returns a binding only when all views are present; otherwise it throws a
 * NullPointerException naming the first absent id. The class keeps no state beyond these final
 * references to one inflated tree.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class UserActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayout, so code using this field gets container methods rather than those of a
   * Button; clBtn has the same type.
   */
  @NonNull
  public final LinearLayout btn;

  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final LinearLayout clBtn;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgTopIcon;

  @NonNull
  public final ImageView ivDeleteNumber;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final ImageView ivPasswordOrCode;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final RelativeLayout rlNext;

  /**
   * Held as a VideoView; the binding starts no playback and sets no source itself.
   */
  @NonNull
  public final VideoView sufVideo;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvHint;

  private UserActivityPhoneLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btn, @NonNull TextView btnSendCode, @NonNull CheckBox cbAgree,
      @NonNull LinearLayout clBtn, @NonNull EditText etPhone, @NonNull ImageView imgBg,
      @NonNull ImageView imgTopIcon, @NonNull ImageView ivDeleteNumber,
      @NonNull ImageView ivLeftBack, @NonNull ImageView ivLoad,
      @NonNull ImageView ivPasswordOrCode, @NonNull ImageView ivQq, @NonNull ImageView ivWechat,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llPhone,
      @NonNull RelativeLayout rlNext, @NonNull VideoView sufVideo, @NonNull TextView tvAgree,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnSendCode = btnSendCode;
    this.cbAgree = cbAgree;
    this.clBtn = clBtn;
    this.etPhone = etPhone;
    this.imgBg = imgBg;
    this.imgTopIcon = imgTopIcon;
    this.ivDeleteNumber = ivDeleteNumber;
    this.ivLeftBack = ivLeftBack;
    this.ivLoad = ivLoad;
    this.ivPasswordOrCode = ivPasswordOrCode;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.llBottom = llBottom;
    this.llPhone = llPhone;
    this.rlNext = rlNext;
    this.sufVideo = sufVideo;
    this.tvAgree = tvAgree;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout params but not attached to. Attachment follows only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.user_activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its resource id for the error message.
    int id;
    // There are nineteen lookups in declaration order; the first that returns null breaks out with
    // id still set to it, and the remaining lookups are skipped.
    missingId: {
      id = R.id.btn;
      LinearLayout btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      TextView btnSendCode = rootView.findViewById(id);
      if (btnSendCode == null) {
        break missingId;
      }

      // The CheckBox's checked state is not read here; the binding only stores the view.
      id = R.id.cb_agree;
      CheckBox cbAgree = rootView.findViewById(id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.cl_btn;
      LinearLayout clBtn = rootView.findViewById(id);
      if (clBtn == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_top_icon;
      ImageView imgTopIcon = rootView.findViewById(id);
      if (imgTopIcon == null) {
        break missingId;
      }

      id = R.id.iv_delete_number;
      ImageView ivDeleteNumber = rootView.findViewById(id);
      if (ivDeleteNumber == null) {
        break missingId;
      }

      // iv_left_back is also looked up by other bindings, but findViewById searches only this root
      // and its descendants, so each binding finds its own view.
      id = R.id.iv_left_back;
      ImageView ivLeftBack = rootView.findViewById(id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.iv_load;
      ImageView ivLoad = rootView.findViewById(id);
      if (ivLoad == null) {
        break missingId;
      }

      id = R.id.iv_password_or_code;
      ImageView ivPasswordOrCode = rootView.findViewById(id);
      if (ivPasswordOrCode == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = rootView.findViewById(id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.rl_next;
      RelativeLayout rlNext = rootView.findViewById(id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.suf_video;
      // The type is inferred as VideoView from the declaration; a different view type under
      // suf_video throws ClassCastException, not the missing-view error.
      VideoView sufVideo = rootView.findViewById(id);
      if (sufVideo == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the RelativeLayout cast throws
      // ClassCastException for any other root type.
      return new UserActivityPhoneLoginBinding((RelativeLayout) rootView, btn, btnSendCode, cbAgree,
          clBtn, etPhone, imgBg, imgTopIcon, ivDeleteNumber, ivLeftBack, ivLoad, ivPasswordOrCode,
          ivQq, ivWechat, llBottom, llPhone, rlNext, sufVideo, tvAgree, tvHint);
    }
    // Example: if iv_qq is the first absent id, id equals R.id.iv_qq here, and the message ends
    // with its resource name, whose entry part is iv_qq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
