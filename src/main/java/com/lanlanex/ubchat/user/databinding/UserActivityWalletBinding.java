/*
 * Collects typed references to the 38 child views of the user_activity_wallet layout, whose root
 * is a RelativeLayout. The two inflate methods create the hierarchy and pass its root to bind.
 * bind alone resolves each id with findViewById in one fixed order, and only once all have been
 * found does it call the private constructor. An instance therefore always carries a full set of
 * non-null views, and any absent id ends binding in a NullPointerException carrying that id's
 * resource name. All fields are final and set once, so a binding stays tied to the hierarchy it
 * was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class UserActivityWalletBinding implements ViewBinding {
  /**
   * Root returned by getRoot. Not to be confused with chargeRoot, a RelativeLayout that bind looks
   * up separately by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout chargeDialog;

  @NonNull
  public final TextView chargeDiamond;

  @NonNull
  public final RelativeLayout chargeRoot;

  /**
   * Kept as plain View, like diamondDivider and goldDivider, so only View methods apply unless a
   * caller casts it.
   */
  @NonNull
  public final View commTitleBar;

  @NonNull
  public final TextView desc;

  /**
   * diamondContainer and goldContainer are the only ConstraintLayout fields. Each has a same-named
   * divider View and record ImageView declared alongside it.
   */
  @NonNull
  public final ConstraintLayout diamondContainer;

  @NonNull
  public final TextView diamondCount;

  @NonNull
  public final View diamondDivider;

  @NonNull
  public final ImageView diamondRecord;

  @NonNull
  public final ConstraintLayout goldContainer;

  @NonNull
  public final TextView goldDesc;

  @NonNull
  public final View goldDivider;

  @NonNull
  public final ImageView goldRecord;

  @NonNull
  public final ImageView iconDiamond;

  @NonNull
  public final ImageView iconGold;

  /**
   * Typed as TextView, not Button, so click handling goes through the listener methods it inherits
   * from View.
   */
  @NonNull
  public final TextView mywalletBtnConfirmpay;

  /**
   * The only editable view among the bound fields.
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

  /**
   * The only RecyclerView bound here. bind only checks that it exists and attaches nothing to it,
   * so the caller sets up any adapter.
   */
  @NonNull
  public final RecyclerView mywalletRvDiamonds;

  @NonNull
  public final TextView mywalletTvAli;

  @NonNull
  public final TextView mywalletTvDiamonds;

  @NonNull
  public final TextView mywalletTvDiamondsAmount;

  @NonNull
  public final TextView mywalletTvMoney;

  @NonNull
  public final TextView mywalletTvQq;

  /**
   * Bound from id mywallet_tv_qq_2; the underscore before the digit is dropped in the field name,
   * so search for that id, not mywallet_tv_qq2, when editing the layout.
   */
  @NonNull
  public final TextView mywalletTvQq2;

  @NonNull
  public final TextView mywalletTvWechat;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView transDiamond;

  @NonNull
  public final TextView tvGoldAmount;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final TextView txtRechargeRemind;

  @NonNull
  public final TextView xieyi;

  @NonNull
  public final TextView xiyi2;

  /**
   * Parameters follow the alphabetical id order that bind resolves them in. Many share the type
   * TextView, so swapping two arguments in the call compiles but binds the wrong views. Adding a
   * view means inserting it consistently in the fields, this signature, the assignments and the
   * call in bind.
   */
  private UserActivityWalletBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout chargeDialog, @NonNull TextView chargeDiamond,
      @NonNull RelativeLayout chargeRoot, @NonNull View commTitleBar, @NonNull TextView desc,
      @NonNull ConstraintLayout diamondContainer, @NonNull TextView diamondCount,
      @NonNull View diamondDivider, @NonNull ImageView diamondRecord,
      @NonNull ConstraintLayout goldContainer, @NonNull TextView goldDesc,
      @NonNull View goldDivider, @NonNull ImageView goldRecord, @NonNull ImageView iconDiamond,
      @NonNull ImageView iconGold, @NonNull TextView mywalletBtnConfirmpay,
      @NonNull EditText mywalletEtMoney, @NonNull FrameLayout mywalletFlAli,
      @NonNull FrameLayout mywalletFlWechat, @NonNull ImageView mywalletIvAli,
      @NonNull ImageView mywalletIvWechat, @NonNull RecyclerView mywalletRvDiamonds,
      @NonNull TextView mywalletTvAli, @NonNull TextView mywalletTvDiamonds,
      @NonNull TextView mywalletTvDiamondsAmount, @NonNull TextView mywalletTvMoney,
      @NonNull TextView mywalletTvQq, @NonNull TextView mywalletTvQq2,
      @NonNull TextView mywalletTvWechat, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView transDiamond, @NonNull TextView tvGoldAmount,
      @NonNull TextView tvServer, @NonNull TextView txtRechargeRemind, @NonNull TextView xieyi,
      @NonNull TextView xiyi2) {
    this.rootView = rootView;
    this.chargeDialog = chargeDialog;
    this.chargeDiamond = chargeDiamond;
    this.chargeRoot = chargeRoot;
    this.commTitleBar = commTitleBar;
    this.desc = desc;
    this.diamondContainer = diamondContainer;
    this.diamondCount = diamondCount;
    this.diamondDivider = diamondDivider;
    this.diamondRecord = diamondRecord;
    this.goldContainer = goldContainer;
    this.goldDesc = goldDesc;
    this.goldDivider = goldDivider;
    this.goldRecord = goldRecord;
    this.iconDiamond = iconDiamond;
    this.iconGold = iconGold;
    this.mywalletBtnConfirmpay = mywalletBtnConfirmpay;
    this.mywalletEtMoney = mywalletEtMoney;
    this.mywalletFlAli = mywalletFlAli;
    this.mywalletFlWechat = mywalletFlWechat;
    this.mywalletIvAli = mywalletIvAli;
    this.mywalletIvWechat = mywalletIvWechat;
    this.mywalletRvDiamonds = mywalletRvDiamonds;
    this.mywalletTvAli = mywalletTvAli;
    this.mywalletTvDiamonds = mywalletTvDiamonds;
    this.mywalletTvDiamondsAmount = mywalletTvDiamondsAmount;
    this.mywalletTvMoney = mywalletTvMoney;
    this.mywalletTvQq = mywalletTvQq;
    this.mywalletTvQq2 = mywalletTvQq2;
    this.mywalletTvWechat = mywalletTvWechat;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.transDiamond = transDiamond;
    this.tvGoldAmount = tvGoldAmount;
    this.tvServer = tvServer;
    this.txtRechargeRemind = txtRechargeRemind;
    this.xieyi = xieyi;
    this.xiyi2 = xiyi2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent-supplied layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case. Attaching is done by addView below so that bind
    // receives the inflated RelativeLayout itself rather than the parent.
    View root = inflater.inflate(R.layout.user_activity_wallet, parent, false);
    // Requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityWalletBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported below.
    int id;
    // findViewById searches rootView and all its descendants. If an id is used twice in the
    // layout, it returns the first match it meets.
    missingId: {
      // chargeDialog is checked first, so it is the id reported whenever it is absent, whatever
      // else is missing too.
      id = R.id.chargeDialog;
      LinearLayout chargeDialog = rootView.findViewById(id);
      if (chargeDialog == null) {
        break missingId;
      }

      id = R.id.chargeDiamond;
      TextView chargeDiamond = rootView.findViewById(id);
      if (chargeDiamond == null) {
        break missingId;
      }

      id = R.id.chargeRoot;
      RelativeLayout chargeRoot = rootView.findViewById(id);
      if (chargeRoot == null) {
        break missingId;
      }

      id = R.id.comm_title_bar;
      View commTitleBar = rootView.findViewById(id);
      if (commTitleBar == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.diamondContainer;
      ConstraintLayout diamondContainer = rootView.findViewById(id);
      if (diamondContainer == null) {
        break missingId;
      }

      id = R.id.diamondCount;
      TextView diamondCount = rootView.findViewById(id);
      if (diamondCount == null) {
        break missingId;
      }

      id = R.id.diamondDivider;
      View diamondDivider = rootView.findViewById(id);
      if (diamondDivider == null) {
        break missingId;
      }

      id = R.id.diamondRecord;
      ImageView diamondRecord = rootView.findViewById(id);
      if (diamondRecord == null) {
        break missingId;
      }

      id = R.id.goldContainer;
      ConstraintLayout goldContainer = rootView.findViewById(id);
      if (goldContainer == null) {
        break missingId;
      }

      id = R.id.goldDesc;
      TextView goldDesc = rootView.findViewById(id);
      if (goldDesc == null) {
        break missingId;
      }

      id = R.id.goldDivider;
      View goldDivider = rootView.findViewById(id);
      if (goldDivider == null) {
        break missingId;
      }

      id = R.id.goldRecord;
      ImageView goldRecord = rootView.findViewById(id);
      if (goldRecord == null) {
        break missingId;
      }

      id = R.id.iconDiamond;
      ImageView iconDiamond = rootView.findViewById(id);
      if (iconDiamond == null) {
        break missingId;
      }

      id = R.id.iconGold;
      ImageView iconGold = rootView.findViewById(id);
      if (iconGold == null) {
        break missingId;
      }

      id = R.id.mywallet_btn_confirmpay;
      TextView mywalletBtnConfirmpay = rootView.findViewById(id);
      if (mywalletBtnConfirmpay == null) {
        break missingId;
      }

      id = R.id.mywallet_et_money;
      EditText mywalletEtMoney = rootView.findViewById(id);
      if (mywalletEtMoney == null) {
        break missingId;
      }

      id = R.id.mywallet_fl_ali;
      FrameLayout mywalletFlAli = rootView.findViewById(id);
      if (mywalletFlAli == null) {
        break missingId;
      }

      id = R.id.mywallet_fl_wechat;
      FrameLayout mywalletFlWechat = rootView.findViewById(id);
      if (mywalletFlWechat == null) {
        break missingId;
      }

      id = R.id.mywallet_iv_ali;
      ImageView mywalletIvAli = rootView.findViewById(id);
      if (mywalletIvAli == null) {
        break missingId;
      }

      id = R.id.mywallet_iv_wechat;
      ImageView mywalletIvWechat = rootView.findViewById(id);
      if (mywalletIvWechat == null) {
        break missingId;
      }

      id = R.id.mywallet_rv_diamonds;
      RecyclerView mywalletRvDiamonds = rootView.findViewById(id);
      if (mywalletRvDiamonds == null) {
        break missingId;
      }

      id = R.id.mywallet_tv_ali;
      TextView mywalletTvAli = rootView.findViewById(id);
      if (mywalletTvAli == null) {
        break missingId;
      }

      id = R.id.mywallet_tv_diamonds;
      TextView mywalletTvDiamonds = rootView.findViewById(id);
      if (mywalletTvDiamonds == null) {
        break missingId;
      }

      id = R.id.mywallet_tv_diamonds_amount;
      TextView mywalletTvDiamondsAmount = rootView.findViewById(id);
      if (mywalletTvDiamondsAmount == null) {
        break missingId;
      }

      id = R.id.mywallet_tv_money;
      TextView mywalletTvMoney = rootView.findViewById(id);
      if (mywalletTvMoney == null) {
        break missingId;
      }

      id = R.id.mywallet_tv_qq;
      TextView mywalletTvQq = rootView.findViewById(id);
      if (mywalletTvQq == null) {
        break missingId;
      }

      id = R.id.mywallet_tv_qq_2;
      TextView mywalletTvQq2 = rootView.findViewById(id);
      if (mywalletTvQq2 == null) {
        break missingId;
      }

      id = R.id.mywallet_tv_wechat;
      TextView mywalletTvWechat = rootView.findViewById(id);
      if (mywalletTvWechat == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.transDiamond;
      TextView transDiamond = rootView.findViewById(id);
      if (transDiamond == null) {
        break missingId;
      }

      id = R.id.tv_gold_amount;
      TextView tvGoldAmount = rootView.findViewById(id);
      if (tvGoldAmount == null) {
        break missingId;
      }

      id = R.id.tv_server;
      TextView tvServer = rootView.findViewById(id);
      if (tvServer == null) {
        break missingId;
      }

      id = R.id.txt_recharge_remind;
      TextView txtRechargeRemind = rootView.findViewById(id);
      if (txtRechargeRemind == null) {
        break missingId;
      }

      id = R.id.xieyi;
      TextView xieyi = rootView.findViewById(id);
      if (xieyi == null) {
        break missingId;
      }

      id = R.id.xiyi2;
      TextView xiyi2 = rootView.findViewById(id);
      if (xiyi2 == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only at this point, so a root of another type passes
      // every lookup and then fails with ClassCastException instead of the missing-view error.
      return new UserActivityWalletBinding((RelativeLayout) rootView, chargeDialog, chargeDiamond,
          chargeRoot, commTitleBar, desc, diamondContainer, diamondCount, diamondDivider,
          diamondRecord, goldContainer, goldDesc, goldDivider, goldRecord, iconDiamond, iconGold,
          mywalletBtnConfirmpay, mywalletEtMoney, mywalletFlAli, mywalletFlWechat, mywalletIvAli,
          mywalletIvWechat, mywalletRvDiamonds, mywalletTvAli, mywalletTvDiamonds,
          mywalletTvDiamondsAmount, mywalletTvMoney, mywalletTvQq, mywalletTvQq2, mywalletTvWechat,
          textView, textView2, textView3, transDiamond, tvGoldAmount, tvServer, txtRechargeRemind,
          xieyi, xiyi2);
    }
    // Example: with chargeDialog through desc present and diamondContainer absent, the sixth
    // lookup breaks with id equal to R.id.diamondContainer. getResourceName then yields its
    // package:id/diamondContainer name, and the exception message ends with it; the 32 later ids
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
