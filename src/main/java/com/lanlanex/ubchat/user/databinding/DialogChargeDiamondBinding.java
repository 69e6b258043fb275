/*
 * Holds typed references to the views of the dialog_charge_diamond layout so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root to bind directly. bind
 * looks up fifteen required child views by id and fails with a NullPointerException naming the
 * first one that is absent. Otherwise it hands them all, with the root, to the private
 * constructor, so every public field is set once and is never null afterwards.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

/**
 * 钻石充值dialog
 */
public final class DialogChargeDiamondBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so the layout root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field from here to tvWechat is bound from the id of matching meaning with the mywallet_
   * prefix, as R.id.mywallet_btn_confirmpay for btnConfirmPay. The last four fields use ids
   * spelled exactly like their own names.
   */
  @NonNull
  public final TextView btnConfirmPay;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final FrameLayout flAli;

  @NonNull
  public final FrameLayout flWechat;

  @NonNull
  public final ImageView ivAli;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final RecyclerView rvDiamonds;

  @NonNull
  public final TextView tvAli;

  @NonNull
  public final TextView tvDiamonds;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final LinearLayout topContainer;

  /**
   * Private so that bind is the only way to build an instance, which keeps the rule that every
   * argument has already been checked for null.
   */
  private DialogChargeDiamondBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnConfirmPay, @NonNull EditText etMoney, @NonNull FrameLayout flAli,
      @NonNull FrameLayout flWechat, @NonNull ImageView ivAli, @NonNull ImageView ivWechat,
      @NonNull RecyclerView rvDiamonds, @NonNull TextView tvAli, @NonNull TextView tvDiamonds,
      @NonNull TextView tvMoney, @NonNull TextView tvWechat, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull LinearLayout topContainer) {
    this.rootView = rootView;
    this.btnConfirmPay = btnConfirmPay;
    this.etMoney = etMoney;
    this.flAli = flAli;
    this.flWechat = flWechat;
    this.ivAli = ivAli;
    this.ivWechat = ivWechat;
    this.rvDiamonds = rvDiamonds;
    this.tvAli = tvAli;
    this.tvDiamonds = tvDiamonds;
    this.tvMoney = tvMoney;
    this.tvWechat = tvWechat;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DialogChargeDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, because with true the inflater would
    // return parent instead of the layout's own root, and bind needs that root. parent is still
    // used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_charge_diamond, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeDiamondBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup, so after any break it
    // still holds the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.mywallet_btn_confirmpay;
      TextView btnConfirmPay = (TextView) rootView.findViewById(id);
      if (btnConfirmPay == null) {
        break missingId;
      }

      id = R.id.mywallet_et_money;
      EditText etMoney = (EditText) rootView.findViewById(id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.mywallet_fl_ali;
      FrameLayout flAli = (FrameLayout) rootView.findViewById(id);
      if (flAli == null) {
        break missingId;
      }

      id = R.id.mywallet_fl_wechat;
      FrameLayout flWechat = (FrameLayout) rootView.findViewById(id);
      if (flWechat == null) {
        break missingId;
      }

      id = R.id.mywallet_iv_ali;
      ImageView ivAli = (ImageView) rootView.findViewById(id);
      if (ivAli == null) {
        break missingId;
      }

      id = R.id.mywallet_iv_wechat;
      ImageView ivWechat = (ImageView) rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.mywallet_rv_diamonds;
      RecyclerView rvDiamonds = (RecyclerView) rootView.findViewById(id);
      if (rvDiamonds == null) {
        break missingId;
      }

      id = R.id.mywallet_tv_ali;
      TextView tvAli = (TextView) rootView.findViewById(id);
      if (tvAli == null) {
        break missingId;
      }

      id = R.id.mywallet_tv_diamonds;
      TextView tvDiamonds = (TextView) rootView.findViewById(id);
      if (tvDiamonds == null) {
        break missingId;
      }

      id = R.id.mywallet_tv_money;
      TextView tvMoney = (TextView) rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.mywallet_tv_wechat;
      TextView tvWechat = (TextView) rootView.findViewById(id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.topContainer;
      LinearLayout topContainer = (LinearLayout) rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DialogChargeDiamondBinding((RelativeLayout) rootView, btnConfirmPay, etMoney,
          flAli, flWechat, ivAli, ivWechat, rvDiamonds, tvAli, tvDiamonds, tvMoney, tvWechat,
          textView, textView2, textView3, topContainer);
    }
    // getResourceName gives the full package:type/entry name. For example, a missing etMoney
    // yields a message ending in :id/mywallet_et_money rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
