/*
 * Gives typed, non-null access to the root LinearLayout of the fragment_user_recharge layout and
 * to eleven views inside it, each found by id. Both inflate overloads inflate the layout without
 * attaching it and then pass the root to bind. bind looks up every id once, in a fixed order. It
 * either builds the binding or throws, naming the first id it could not find, so a constructed
 * binding never holds a null view.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.common.round.RoundRelativeLayout;
import com.lanlanex.ubchat.common.round.RoundTextView;
import com.lanlanex.ubchat.user.R;

public final class FragmentUserRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public view fields are final and set once by the constructor. They are non-null because
   * the private constructor is called in this class only by bind, after every lookup has returned
   * a view.
   */
  @NonNull
  public final ImageButton ivFqbarLeftBtn;

  @NonNull
  public final ImageView ivHotPaySelect;

  @NonNull
  public final ImageView ivUserRechargeWayAlipaySelect;

  @NonNull
  public final ImageView ivUserRechargeWayWxSelect;

  @NonNull
  public final RecyclerView rcUserRecharge;

  @NonNull
  public final RoundRelativeLayout rlAlipay;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RoundRelativeLayout rlWx;

  @NonNull
  public final TextView tvUserRechargeNumber;

  @NonNull
  public final TextView tvUserRechargeTitle;

  @NonNull
  public final RoundTextView txPrepaidPay;

  /**
   * Stores the references without checking them, relying on bind to have already rejected any
   * missing view.
   */
  private FragmentUserRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ivFqbarLeftBtn, @NonNull ImageView ivHotPaySelect,
      @NonNull ImageView ivUserRechargeWayAlipaySelect,
      @NonNull ImageView ivUserRechargeWayWxSelect, @NonNull RecyclerView rcUserRecharge,
      @NonNull RoundRelativeLayout rlAlipay, @NonNull RelativeLayout rlTitle,
      @NonNull RoundRelativeLayout rlWx, @NonNull TextView tvUserRechargeNumber,
      @NonNull TextView tvUserRechargeTitle, @NonNull RoundTextView txPrepaidPay) {
    this.rootView = rootView;
    this.ivFqbarLeftBtn = ivFqbarLeftBtn;
    this.ivHotPaySelect = ivHotPaySelect;
    this.ivUserRechargeWayAlipaySelect = ivUserRechargeWayAlipaySelect;
    this.ivUserRechargeWayWxSelect = ivUserRechargeWayWxSelect;
    this.rcUserRecharge = rcUserRecharge;
    this.rlAlipay = rlAlipay;
    this.rlTitle = rlTitle;
    this.rlWx = rlWx;
    this.tvUserRechargeNumber = tvUserRechargeNumber;
    this.tvUserRechargeTitle = tvUserRechargeTitle;
    this.txPrepaidPay = txPrepaidPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, so the root
    // element's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root; attachment
    // is always false here and done by hand below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.fragment_user_recharge, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserRechargeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below; the block is left normally
    // only through its return.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the earliest one is
      // reported. For example, if both rl_title and rl_wx are missing, the message names rl_title.
      id = R.id.iv_fqbar_left_btn;
      // findViewById searches rootView and its descendants. Its result is cast to the declared
      // type, so a different view type under this id throws ClassCastException rather than
      // reaching the null check.
      ImageButton ivFqbarLeftBtn = rootView.findViewById(id);
      if (ivFqbarLeftBtn == null) {
        break missingId;
      }

      id = R.id.iv_hot_pay_select;
      ImageView ivHotPaySelect = rootView.findViewById(id);
      if (ivHotPaySelect == null) {
        break missingId;
      }

      id = R.id.iv_user_recharge_way_alipay_select;
      ImageView ivUserRechargeWayAlipaySelect = rootView.findViewById(id);
      if (ivUserRechargeWayAlipaySelect == null) {
        break missingId;
      }

      id = R.id.iv_user_recharge_way_wx_select;
      ImageView ivUserRechargeWayWxSelect = rootView.findViewById(id);
      if (ivUserRechargeWayWxSelect == null) {
        break missingId;
      }

      id = R.id.rc_user_recharge;
      RecyclerView rcUserRecharge = rootView.findViewById(id);
      if (rcUserRecharge == null) {
        break missingId;
      }

      id = R.id.rl_alipay;
      RoundRelativeLayout rlAlipay = rootView.findViewById(id);
      if (rlAlipay == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_wx;
      RoundRelativeLayout rlWx = rootView.findViewById(id);
      if (rlWx == null) {
        break missingId;
      }

      id = R.id.tv_user_recharge_number;
      TextView tvUserRechargeNumber = rootView.findViewById(id);
      if (tvUserRechargeNumber == null) {
        break missingId;
      }

      id = R.id.tv_user_recharge_title;
      TextView tvUserRechargeTitle = rootView.findViewById(id);
      if (tvUserRechargeTitle == null) {
        break missingId;
      }

      id = R.id.tx_prepaid_pay;
      RoundTextView txPrepaidPay = rootView.findViewById(id);
      if (txPrepaidPay == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root throws ClassCastException
      // here, even after every child was found.
      return new FragmentUserRechargeBinding((LinearLayout) rootView, ivFqbarLeftBtn,
          ivHotPaySelect, ivUserRechargeWayAlipaySelect, ivUserRechargeWayWxSelect, rcUserRecharge,
          rlAlipay, rlTitle, rlWx, tvUserRechargeNumber, tvUserRechargeTitle, txPrepaidPay);
    }
    // Turns the numeric id held in id into its resource name, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
