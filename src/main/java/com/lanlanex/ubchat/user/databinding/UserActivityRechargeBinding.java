/*
 * Gives typed access to the views of the user_activity_recharge layout, whose root is a
 * ConstraintLayout holding an EditText, two FrameLayouts with icons and labels, a RecyclerView and
 * many TextViews. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up 26
 * required child views by id, stops at the first one it cannot find and throws, and otherwise
 * passes them all to the private constructor. The references are final, so a view swapped into the
 * tree after binding is not seen through this object.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

/**
 * Only bind calls the private constructor, and only after every lookup succeeded, so no public
 * field of an instance is ever null.
 */
public final class UserActivityRechargeBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMoney;

  @NonNull
  public final ConstraintLayout clRechargeContainer;

  @NonNull
  public final TextView diamondCount;

  @NonNull
  public final LinearLayout llRechargeType;

  /**
   * Despite the Btn in its name, this is held and cast as a TextView, so code using it gets only
   * TextView methods.
   */
  @NonNull
  public final TextView mywalletBtnConfirmpay;

  /**
   * The only editable field in the binding; input typed by the user is read from here.
   */
  @NonNull
  public final EditText mywalletEtMoney;

  @NonNull
  public final FrameLayout mywalletFlAli;

  @NonNull
  public final FrameLayout mywalletFlWechat;

  @NonNull
  public final ImageView mywalletIvAli;

  @NonNull
  public final ImageView mywalletIvWechat;

  @NonNull
  public final TextView mywalletTvAli;

  @NonNull
  public final TextView mywalletTvDiamonds;

  @NonNull
  public final TextView mywalletTvMoney;

  @NonNull
  public final TextView mywalletTvQq2;

  @NonNull
  public final TextView mywalletTvWechat;

  @NonNull
  public final RecyclerView rvRecharge;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvMyWallet;

  @NonNull
  public final TextView txtRecharge;

  @NonNull
  public final TextView txtRechargeRemind;

  @NonNull
  public final TextView txtRechargeType;

  /**
   * Typed as plain View, and bind does no cast for it, so the layout may use any view class under
   * this id.
   */
  @NonNull
  public final View viewRechargePlaceholder;

  @NonNull
  public final TextView xieyi;

  @NonNull
  public final TextView xiyi2;

  /**
   * Argument order must match the single call in bind exactly; every parameter is a View subtype,
   * so swapping two of the same type would still compile and quietly bind the wrong view.
   */
  private UserActivityRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMoney, @NonNull ConstraintLayout clRechargeContainer,
      @NonNull TextView diamondCount, @NonNull LinearLayout llRechargeType,
      @NonNull TextView mywalletBtnConfirmpay, @NonNull EditText mywalletEtMoney,
      @NonNull FrameLayout mywalletFlAli, @NonNull FrameLayout mywalletFlWechat,
      @NonNull ImageView mywalletIvAli, @NonNull ImageView mywalletIvWechat,
      @NonNull TextView mywalletTvAli, @NonNull TextView mywalletTvDiamonds,
      @NonNull TextView mywalletTvMoney, @NonNull TextView mywalletTvQq2,
      @NonNull TextView mywalletTvWechat, @NonNull RecyclerView rvRecharge,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView tvMyWallet, @NonNull TextView txtRecharge,
      @NonNull TextView txtRechargeRemind, @NonNull TextView txtRechargeType,
      @NonNull View viewRechargePlaceholder, @NonNull TextView xieyi, @NonNull TextView xiyi2) {
    this.rootView = rootView;
    this.clMoney = clMoney;
    this.clRechargeContainer = clRechargeContainer;
    this.diamondCount = diamondCount;
    this.llRechargeType = llRechargeType;
    this.mywalletBtnConfirmpay = mywalletBtnConfirmpay;
    this.mywalletEtMoney = mywalletEtMoney;
    this.mywalletFlAli = mywalletFlAli;
    this.mywalletFlWechat = mywalletFlWechat;
    this.mywalletIvAli = mywalletIvAli;
    this.mywalletIvWechat = mywalletIvWechat;
    this.mywalletTvAli = mywalletTvAli;
    this.mywalletTvDiamonds = mywalletTvDiamonds;
    this.mywalletTvMoney = mywalletTvMoney;
    this.mywalletTvQq2 = mywalletTvQq2;
    this.mywalletTvWechat = mywalletTvWechat;
    this.rvRecharge = rvRecharge;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvMyWallet = tvMyWallet;
    this.txtRecharge = txtRecharge;
    this.txtRechargeRemind = txtRechargeRemind;
    this.txtRechargeType = txtRechargeType;
    this.viewRechargePlaceholder = viewRechargePlaceholder;
    this.xieyi = xieyi;
    this.xiyi2 = xiyi2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that was passed to bind, not a copy.
    return rootView;
  }

  @NonNull
  public static UserActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout parameters from the XML are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but attaching
    // is always done separately below, so both overloads share one path.
    View root = inflater.inflate(R.layout.user_activity_recharge, parent, false);
    // Attaching calls addView on parent directly, so a true attachToParent needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation only builds the views; bind is what checks that every required id is present.
    return bind(root);
  }

  @NonNull
  public static UserActivityRechargeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception below.
    int id;
    // The labeled block lets any failed lookup jump to the shared throw after it; falling off the
    // end of the block is impossible because the last statement inside returns.
    missingId: {
      id = R.id.cl_money;
      // findViewById searches rootView and its descendants; if a view with this id exists but has
      // another class, the cast throws ClassCastException instead of the missing-view error.
      ConstraintLayout clMoney = (ConstraintLayout) rootView.findViewById(id);
      if (clMoney == null) {
        break missingId;
      }

      id = R.id.cl_recharge_container;
      ConstraintLayout clRechargeContainer = (ConstraintLayout) rootView.findViewById(id);
      if (clRechargeContainer == null) {
        break missingId;
      }

      id = R.id.diamondCount;
      TextView diamondCount = (TextView) rootView.findViewById(id);
      if (diamondCount == null) {
        break missingId;
      }

      id = R.id.ll_recharge_type;
      LinearLayout llRechargeType = (LinearLayout) rootView.findViewById(id);
      if (llRechargeType == null) {
        break missingId;
      }

      id = R.id.mywallet_btn_confirmpay;
      TextView mywalletBtnConfirmpay = (TextView) rootView.findViewById(id);
      if (mywalletBtnConfirmpay == null) {
        break missingId;
      }

      id = R.id.mywallet_et_money;
      EditText mywalletEtMoney = (EditText) rootView.findViewById(id);
      if (mywalletEtMoney == null) {
        break missingId;
      }

      id = R.id.mywallet_fl_ali;
      FrameLayout mywalletFlAli = (FrameLayout) rootView.findViewById(id);
      if (mywalletFlAli == null) {
        break missingId;
      }

      id = R.id.mywallet_fl_wechat;
      FrameLayout mywalletFlWechat = (FrameLayout) rootView.findViewById(id);
      if (mywalletFlWechat == null) {
        break missingId;
      }

      id = R.id.mywallet_iv_ali;
      ImageView mywalletIvAli = (ImageView) rootView.findViewById(id);
      if (mywalletIvAli == null) {
        break missingId;
      }

      id = R.id.mywallet_iv_wechat;
      ImageView mywalletIvWechat = (ImageView) rootView.findViewById(id);
      if (mywalletIvWechat == null) {
        break missingId;
      }

      id = R.id.mywallet_tv_ali;
      TextView mywalletTvAli = (TextView) rootView.findViewById(id);
      if (mywalletTvAli == null) {
        break missingId;
      }

      id = R.id.mywallet_tv_diamonds;
      TextView mywalletTvDiamonds = (TextView) rootView.findViewById(id);
      if (mywalletTvDiamonds == null) {
        break missingId;
      }

      id = R.id.mywallet_tv_money;
      TextView mywalletTvMoney = (TextView) rootView.findViewById(id);
      if (mywalletTvMoney == null) {
        break missingId;
      }

      id = R.id.mywallet_tv_qq_2;
      TextView mywalletTvQq2 = (TextView) rootView.findViewById(id);
      if (mywalletTvQq2 == null) {
        break missingId;
      }

      id = R.id.mywallet_tv_wechat;
      TextView mywalletTvWechat = (TextView) rootView.findViewById(id);
      if (mywalletTvWechat == null) {
        break missingId;
      }

      id = R.id.rv_recharge;
      RecyclerView rvRecharge = (RecyclerView) rootView.findViewById(id);
      if (rvRecharge == null) {
        // Example: if rv_recharge were absent, the block breaks here with id holding
        // R.id.rv_recharge, the 15 views already found are dropped, and textView through xiyi2 are
        // never looked up.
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

      id = R.id.tv_my_wallet;
      TextView tvMyWallet = (TextView) rootView.findViewById(id);
      if (tvMyWallet == null) {
        break missingId;
      }

      id = R.id.txt_recharge;
      TextView txtRecharge = (TextView) rootView.findViewById(id);
      if (txtRecharge == null) {
        break missingId;
      }

      id = R.id.txt_recharge_remind;
      TextView txtRechargeRemind = (TextView) rootView.findViewById(id);
      if (txtRechargeRemind == null) {
        break missingId;
      }

      id = R.id.txt_recharge_type;
      TextView txtRechargeType = (TextView) rootView.findViewById(id);
      if (txtRechargeType == null) {
        break missingId;
      }

      id = R.id.view_recharge_placeholder;
      // No cast here, matching the View-typed field, so this lookup can fail only by returning
      // null.
      View viewRechargePlaceholder = rootView.findViewById(id);
      if (viewRechargePlaceholder == null) {
        break missingId;
      }

      id = R.id.xieyi;
      TextView xieyi = (TextView) rootView.findViewById(id);
      if (xieyi == null) {
        break missingId;
      }

      id = R.id.xiyi2;
      TextView xiyi2 = (TextView) rootView.findViewById(id);
      if (xiyi2 == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so bind requires the root of this layout itself;
      // passing a child or another layout's root fails here with ClassCastException.
      return new UserActivityRechargeBinding((ConstraintLayout) rootView, clMoney,
          clRechargeContainer, diamondCount, llRechargeType, mywalletBtnConfirmpay, mywalletEtMoney,
          mywalletFlAli, mywalletFlWechat, mywalletIvAli, mywalletIvWechat, mywalletTvAli,
          mywalletTvDiamonds, mywalletTvMoney, mywalletTvQq2, mywalletTvWechat, rvRecharge,
          textView, textView2, textView3, tvMyWallet, txtRecharge, txtRechargeRemind,
          txtRechargeType, viewRechargePlaceholder, xieyi, xiyi2);
    }
    // Reached only through a break, when id holds the first id whose lookup returned null;
    // getResourceName gives a name of the form package:id/entry, for example ending in
    // id/rv_recharge.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; views after it were not checked at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
