/*
 * Binds the my_activity_update_user_info layout, a LinearLayout root with fourteen child views, to
 * final fields. These cover a text field with its counters, several title bar buttons and texts,
 * and two ConstraintLayouts. The two inflate methods inflate the layout and pass it to bind. bind
 * searches every id in declaration order and stops at the first one missing. After construction
 * the instance only holds the found references for the caller to wire up.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class MyActivityUpdateUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the id cl. It is a different view from titleBarConcly, although both are
   * ConstraintLayouts, so the two ids must stay distinct in the layout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageButton ibTips;

  @NonNull
  public final ImageButton ivFqbarLeftBtn;

  @NonNull
  public final ImageButton ivFqbarRightBtn;

  /**
   * Typed TextView despite its prefix. bind casts the view found under iv_fqbar_right_text to
   * TextView, and an ImageButton there would fail the cast.
   */
  @NonNull
  public final TextView ivFqbarRightText;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final ConstraintLayout titleBarConcly;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvFqbarDeployDnayic;

  @NonNull
  public final TextView tvFqbarTitle;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTextNumber;

  /**
   * Thirteen of the fourteen child parameters share their type with at least one other parameter,
   * TextView, ImageButton or ConstraintLayout. Arguments in the wrong position would compile, so
   * bind's call has to follow this exact order.
   */
  private MyActivityUpdateUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull EditText etText,
      @NonNull ImageButton ibTips, @NonNull ImageButton ivFqbarLeftBtn,
      @NonNull ImageButton ivFqbarRightBtn, @NonNull TextView ivFqbarRightText,
      @NonNull LinearLayout llClose, @NonNull ConstraintLayout titleBarConcly,
      @NonNull TextView tvClear, @NonNull TextView tvCustomerService,
      @NonNull TextView tvFqbarDeployDnayic, @NonNull TextView tvFqbarTitle, @NonNull TextView tvNum,
      @NonNull TextView tvTextNumber) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.etText = etText;
    this.ibTips = ibTips;
    this.ivFqbarLeftBtn = ivFqbarLeftBtn;
    this.ivFqbarRightBtn = ivFqbarRightBtn;
    this.ivFqbarRightText = ivFqbarRightText;
    this.llClose = llClose;
    this.titleBarConcly = titleBarConcly;
    this.tvClear = tvClear;
    this.tvCustomerService = tvCustomerService;
    this.tvFqbarDeployDnayic = tvFqbarDeployDnayic;
    this.tvFqbarTitle = tvFqbarTitle;
    this.tvNum = tvNum;
    this.tvTextNumber = tvTextNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityUpdateUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityUpdateUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params, and the root is added to it
    // afterwards on request, so true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.my_activity_update_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityUpdateUserInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Fourteen lookups run in the order of the field declarations. For example, if ll_close is
    // missing, six views are already found, the break runs with id equal to R.id.ll_close, and the
    // seven ids after it are not searched.
    missingId: {
      id = R.id.cl;
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = (EditText) rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.ib_tips;
      ImageButton ibTips = (ImageButton) rootView.findViewById(id);
      if (ibTips == null) {
        break missingId;
      }

      // The same id also appears in the dress store binding. findViewById searches only the tree
      // under rootView, so the id resolves independently in each inflated layout.
      id = R.id.iv_fqbar_left_btn;
      ImageButton ivFqbarLeftBtn = (ImageButton) rootView.findViewById(id);
      if (ivFqbarLeftBtn == null) {
        break missingId;
      }

      id = R.id.iv_fqbar_right_btn;
      ImageButton ivFqbarRightBtn = (ImageButton) rootView.findViewById(id);
      if (ivFqbarRightBtn == null) {
        break missingId;
      }

      id = R.id.iv_fqbar_right_text;
      TextView ivFqbarRightText = (TextView) rootView.findViewById(id);
      if (ivFqbarRightText == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = (LinearLayout) rootView.findViewById(id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.title_bar_concly;
      ConstraintLayout titleBarConcly = (ConstraintLayout) rootView.findViewById(id);
      if (titleBarConcly == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = (TextView) rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      TextView tvCustomerService = (TextView) rootView.findViewById(id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_fqbar_deploy_dnayic;
      TextView tvFqbarDeployDnayic = (TextView) rootView.findViewById(id);
      if (tvFqbarDeployDnayic == null) {
        break missingId;
      }

      id = R.id.tv_fqbar_title;
      TextView tvFqbarTitle = (TextView) rootView.findViewById(id);
      if (tvFqbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = (TextView) rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_text_number;
      TextView tvTextNumber = (TextView) rootView.findViewById(id);
      if (tvTextNumber == null) {
        break missingId;
      }

      // Reached only after all fourteen views are found. The root cast to LinearLayout happens
      // here, after the child lookups, so a wrong root type surfaces only once every child exists.
      return new MyActivityUpdateUserInfoBinding((LinearLayout) rootView, constraintLayout, etText,
          ibTips, ivFqbarLeftBtn, ivFqbarRightBtn, ivFqbarRightText, llClose, titleBarConcly,
          tvClear, tvCustomerService, tvFqbarDeployDnayic, tvFqbarTitle, tvNum, tvTextNumber);
    }
    // The missing view's id is turned into its resource name, and the result is thrown as a
    // NullPointerException rather than returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
